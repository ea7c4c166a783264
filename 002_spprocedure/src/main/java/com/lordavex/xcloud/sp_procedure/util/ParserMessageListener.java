/*
 * Gathers SYNTAX_ERROR messages into one text, separated by "; ", and ignores every other message
 * type; getExceptionMessages returns what has been gathered so far.
 */
package com.lordavex.xcloud.sp_procedure.util;

import com.lordavex.xcloud.sp_procedure.message.Message;
import com.lordavex.xcloud.sp_procedure.message.MessageListener;
import com.lordavex.xcloud.sp_procedure.message.MessageType;

/**
 * 语法错误监听器：收集语法错误，拼接成异常信息
 */
class ParserMessageListener implements MessageListener {

    /**
     * For example "Missing INTO at line 1, position 7, near 't'".
     */
    private final static String SYNTAX_ERROR_FORMAT = "%s at line %d, position %d, near '%s'";

    private StringBuilder messages = new StringBuilder();

    public void messageReceived(Message message) {
        if (message.getType() == MessageType.SYNTAX_ERROR) {
            Object body[] = (Object[]) message.getBody();
            if (messages.length() > 0) {
                messages.append("; ");
            }
            // The body holds {line, position, token text, error text}, so the error text goes
            // first in the format: {1, 7, "t", "Missing INTO"} produces the example above.
            messages.append(String.format(SYNTAX_ERROR_FORMAT, body[3], body[0], body[1], body[2]));
        }
    }

    public String getExceptionMessages() {
        return messages.toString();
    }
}
