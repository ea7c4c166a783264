package com.lordavex.xcloud.sp_procedure.frontend;

import com.lordavex.xcloud.sp_procedure.message.Message;
import com.lordavex.xcloud.sp_procedure.message.MessageHandler;
import com.lordavex.xcloud.sp_procedure.message.MessageListener;
import com.lordavex.xcloud.sp_procedure.message.MessageProducer;
import com.lordavex.xcloud.sp_procedure.message.MessageType;

/**
 * Characters of a program text, read line by line. Every line ends with EOL, and EOF is returned
 * once the text is used up, again on every later call. Each line read is sent as a SOURCE_LINE
 * message {line number, text}.
 */
public abstract class Source implements MessageProducer {

    public static final char EOL = '\n';
    public static final char EOF = '\0';

    // the current line with its EOL, null at the end of the text
    private String line;
    private int lineNum = 0;
    private int currentPos = 0;
    private boolean started = false;

    // a source works without a handler set by its user
    private MessageHandler messageHandler = new MessageHandler();

    /**
     * @return the next line without its line break, or null at the end of the text
     */
    protected abstract String readLine() throws Exception;

    public char currentChar() throws Exception {
        if (!started) {
            started = true;
            readNextLine();
        }
        return (line == null) ? EOF : line.charAt(currentPos);
    }

    public char nextChar() throws Exception {
        if (currentChar() == EOF) {
            return EOF;
        }
        if (++currentPos >= line.length()) {
            readNextLine();
        }
        return currentChar();
    }

    /**
     * Looks ahead in the current line; past its end the answer is EOL.
     */
    public char peekChar(int offset) throws Exception {
        if (currentChar() == EOF) {
            return EOF;
        }
        int pos = currentPos + offset;
        return (pos < line.length()) ? line.charAt(pos) : EOL;
    }

    private void readNextLine() throws Exception {
        String text = readLine();
        if (text == null) {
            // the end of input keeps the place after the last line
            line = null;
            return;
        }
        line = text + EOL;
        currentPos = 0;
        lineNum++;
        sendMessage(new Message(MessageType.SOURCE_LINE, new Object[] {lineNum, text}));
    }

    public int getLineNum() {
        return lineNum;
    }

    public int getPosition() {
        return currentPos;
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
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
