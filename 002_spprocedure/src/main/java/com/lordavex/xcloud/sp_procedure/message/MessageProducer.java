package com.lordavex.xcloud.sp_procedure.message;

/**
 * 消息生产者接口
 */
public interface MessageProducer {

	/** 添加消息监听器 */
	void addMessageListener(MessageListener listener);
	
	/** 移除消息监听器 */
	void removeMessageListener(MessageListener listener);
	
	/** 发送消息 */
	void sendMessage(Message message);
}
