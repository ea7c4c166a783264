package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.EofToken;
import com.lordavex.xcloud.sp_procedure.frontend.Lexer;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.message.Message;
import com.lordavex.xcloud.sp_procedure.message.MessageHandler;
import com.lordavex.xcloud.sp_procedure.message.MessageListener;
import com.lordavex.xcloud.sp_procedure.message.MessageProducer;

/**
 * Base of the statement parsers. A parser made from a parent reads from the parent's lexer and
 * shares its message handler and error handler, so the errors of one parse are counted and
 * reported in one place, whichever parser finds them.
 */
public class XcloudParse implements MessageProducer {

    protected Lexer lexer;

    protected MessageHandler messageHandler;

    protected XcloudErrorHandler errorHandler;

    public XcloudParse(Lexer lexer) {
        this.lexer = lexer;
        this.messageHandler = new MessageHandler();
        this.errorHandler = new XcloudErrorHandler();
    }

    public XcloudParse(XcloudParse parent) {
        this.lexer = parent.lexer;
        this.messageHandler = parent.messageHandler;
        this.errorHandler = parent.errorHandler;
    }

    /**
     * Starts a new parse: the error count goes back to 0.
     */
    public void initialize() {
        errorHandler.reset();
    }

    public int getErrorCount() {
        return errorHandler.getErrorCount();
    }

    protected Token currentToken() {
        return lexer.currentToken();
    }

    protected Token nextToken() throws Exception {
        return lexer.nextToken();
    }

    /**
     * @return the token after the current one, which stays current
     */
    protected Token peekToken() throws Exception {
        return lexer.peekToken(1);
    }

    protected Token peekToken(int k) throws Exception {
        return lexer.peekToken(k);
    }

    /**
     * Skips tokens until the current one is a semicolon or the end of input.
     */
    protected void skipToSemicolon() throws Exception {
        Token token = currentToken();
        while (!(token instanceof EofToken) && token.getType() != XcloudTokenType.SEMICOLON) {
            token = nextToken();
        }
    }

    public void addMessageListener(MessageListener listener) {
        messageHandler.addListener(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageHandler.removeListener(listener);
    }

    public void sendMessage(Message message) {
        messageHandler.sendMessage(message);
    }
}
