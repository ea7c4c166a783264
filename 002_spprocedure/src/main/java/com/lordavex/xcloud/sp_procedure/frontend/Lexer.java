package com.lordavex.xcloud.sp_procedure.frontend;

import java.util.LinkedList;

/**
 * Turns a source into tokens. Tokens looked at ahead by peekToken wait in a queue that nextToken
 * drains before it extracts new ones.
 */
public abstract class Lexer {

    protected Source source;

    private Token currentToken;

    private LinkedList<Token> lookAhead = new LinkedList<Token>();

    public Lexer(Source source) {
        this.source = source;
    }

    public Lexer(String sourceText) throws Exception {
        this(new StringSource(sourceText));
    }

    /**
     * Reads the next token from the source.
     */
    public abstract Token extractToken() throws Exception;

    public Token currentToken() {
        return currentToken;
    }

    public Token nextToken() throws Exception {
        currentToken = lookAhead.isEmpty() ? extractToken() : lookAhead.removeFirst();
        return currentToken;
    }

    /**
     * @param k 1 for the token after the current one, 2 for the one after that, ...
     */
    public Token peekToken(int k) throws Exception {
        while (lookAhead.size() < k) {
            lookAhead.addLast(extractToken());
        }
        return lookAhead.get(k - 1);
    }

    public char currentChar() throws Exception {
        return source.currentChar();
    }

    public char nextChar() throws Exception {
        return source.nextChar();
    }

    /**
     * Skips the blanks and comments (-- to the end of the line, and slash-star comments other than
     * hints) in front of the first token.
     * @return the skipped comments as written, "" when there are none
     */
    public String skipAnnotation() throws Exception {
        StringBuilder skipped = new StringBuilder();
        char ch = currentChar();
        while (true) {
            if (Character.isWhitespace(ch)) {
                skipped.append(ch);
                ch = nextChar();
            } else if (ch == '-' && source.peekChar(1) == '-') {
                while (ch != Source.EOL && ch != Source.EOF) {
                    skipped.append(ch);
                    ch = nextChar();
                }
            } else if (ch == '/' && source.peekChar(1) == '*' && source.peekChar(2) != '+') {
                skipped.append("/*");
                nextChar();
                ch = nextChar();
                while (ch != Source.EOF && !(ch == '*' && source.peekChar(1) == '/')) {
                    skipped.append(ch);
                    ch = nextChar();
                }
                if (ch != Source.EOF) {
                    skipped.append("*/");
                    nextChar();
                    ch = nextChar();
                }
            } else {
                break;
            }
        }
        return skipped.toString().trim();
    }
}
