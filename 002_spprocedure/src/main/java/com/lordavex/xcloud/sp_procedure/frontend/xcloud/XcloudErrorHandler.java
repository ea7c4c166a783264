package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.message.Message;
import com.lordavex.xcloud.sp_procedure.message.MessageType;

/**
 * Counts the syntax errors of one parse and reports each as a SYNTAX_ERROR message
 * {line number, position, token text, error text} through the parser that found it.
 */
public class XcloudErrorHandler {

    private int errorCount = 0;

    public void flag(Token token, ParserErrorCode errorCode, XcloudParse parser) {
        errorCount++;
        parser.sendMessage(new Message(MessageType.SYNTAX_ERROR, new Object[] {token.getLineNum(),
                token.getPosition(), token.getText(), errorCode.toString()}));
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void reset() {
        errorCount = 0;
    }
}
