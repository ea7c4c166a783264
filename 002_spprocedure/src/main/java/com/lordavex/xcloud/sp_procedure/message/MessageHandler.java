/*
 * Passes each message to every registered listener, synchronously and in the order they were
 * added. A listener added twice receives each message twice.
 */
package com.lordavex.xcloud.sp_procedure.message;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息处理器：将消息发送给所有监听器
 */
public class MessageHandler {

	private List<MessageListener> listeners = new ArrayList<MessageListener>();

	public void addListener(MessageListener listener) {
		listeners.add(listener);
	}

	public void removeListener(MessageListener listener) {
		listeners.remove(listener);
	}

	public void sendMessage(Message message) {
		for (MessageListener listener : listeners) {
			listener.messageReceived(message);
		}
	}
}
