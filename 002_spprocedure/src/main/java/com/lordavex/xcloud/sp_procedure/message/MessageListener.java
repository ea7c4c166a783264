/*
 * Callback that receives messages; listeners are registered through
 * MessageProducer.addMessageListener.
 */
package com.lordavex.xcloud.sp_procedure.message;

/**
 * 【Interface】消息监听器接口
 */
public interface MessageListener {
	 void messageReceived(Message message);
}
