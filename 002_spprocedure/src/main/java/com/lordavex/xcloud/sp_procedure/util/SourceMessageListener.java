/*
 * Receives messages from the parse source and logs each SOURCE_LINE message at debug level as a
 * zero-padded line number followed by the line text; every other message type is ignored.
 */
package com.lordavex.xcloud.sp_procedure.util;

import com.lordavex.xcloud.sp_procedure.message.Message;
import com.lordavex.xcloud.sp_procedure.message.MessageListener;
import com.lordavex.xcloud.sp_procedure.message.MessageType;

import org.apache.log4j.Logger;

/**
 * 源消息监听器：对源消息进行处理
 */
class SourceMessageListener implements MessageListener {

    private static Logger logger = Logger.getLogger(SourceMessageListener.class);

    private final static String SOURCE_LINE_FORMAT = "%03d %s";

    public void messageReceived(Message message) {

        MessageType type = message.getType();

        // The body is cast before the type is checked, so a body that is not an Object[] throws
        // ClassCastException even for ignored types.
        Object body[] = (Object[]) message.getBody();

        switch (type) {

            case SOURCE_LINE: {

                // For this message type, index 0 of the body holds the line number and index 1
                // holds the text.
                int lineNumber = (Integer) body[0];

                String lineText = (String) body[1];

                logger.debug(String.format(SOURCE_LINE_FORMAT,lineNumber,lineText));

                break;
            }
            default:

                break;
        }

    }
}
