/*
 * Pairs a MessageType with a body that listeners cast according to the type, e.g. an Object[] for
 * SYNTAX_ERROR.
 */
package com.lordavex.xcloud.sp_procedure.message;

/**
 * 消息：类型和消息体（消息体均为 Object[]）
 */
public class Message {

	private MessageType type;
	private Object body;

	public Message(MessageType type, Object body) {
		this.type = type;
		this.body = body;
	}

	public MessageType getType() {
		return type;
	}

	public Object getBody() {
		return body;
	}
}
