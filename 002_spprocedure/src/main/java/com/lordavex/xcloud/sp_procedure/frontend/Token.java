package com.lordavex.xcloud.sp_procedure.frontend;

/**
 * A token read from a source. The constructor records where the token starts and then consumes its
 * characters. The text is the source spelling, case and quotes kept.
 */
public class Token {

    protected TokenType type;
    protected String text;
    protected Object value;
    protected Source source;
    protected int lineNum;
    protected int position;

    public Token(Source source) throws Exception {
        this.source = source;
        this.lineNum = source.getLineNum();
        this.position = source.getPosition();
        extract();
    }

    /**
     * Default extraction: a token of the current character alone.
     */
    protected void extract() throws Exception {
        text = Character.toString(currentChar());
        value = null;
        nextChar();
    }

    protected char currentChar() throws Exception {
        return source.currentChar();
    }

    protected char nextChar() throws Exception {
        return source.nextChar();
    }

    protected char peekChar(int offset) throws Exception {
        return source.peekChar(offset);
    }

    public TokenType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public Object getValue() {
        return value;
    }

    public int getLineNum() {
        return lineNum;
    }

    public int getPosition() {
        return position;
    }
}
