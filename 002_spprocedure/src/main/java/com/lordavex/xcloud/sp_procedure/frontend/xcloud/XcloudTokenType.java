package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.TokenType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Token types: reserved words (matched in any case), special symbols, and the other kinds of
 * token. Words not listed here, such as CALL or CLIENT, are identifiers.
 */
public enum XcloudTokenType implements TokenType {
    // Reserved words.
    BEGIN, CASE, CREATE, DELETE, DELIMITER, DROP, ELSE, ENCODE, END, ESCAPE, EXECUTE, EXIT, FOR,
    FUNCTION, IF, INSERT, INTERVAL, INTO, LOOP, NOLOGGING, ON, OR, OVERWRITE, PACKAGE, PARTITION,
    PROCEDURE, QUOTED, REPLACE, RETURN, SELECT, SEPARATOR, TO, UNQUOTED, UNTIL, UPDATE, UPSERT,
    VALUES, WHEN, WHILE, WITH,

    // Special symbols.
    AT("@"), COMMA(","), DOT("."), SEMICOLON(";"), COLON(":"), LEFT_PAREN("("), RIGHT_PAREN(")"),
    LEFT_BRACE("{"), RIGHT_BRACE("}"), QUESTION_MARK("?"), SLASH("/"), STAR("*"), PLUS("+"),
    MINUS("-"), EQUALS("="), LESS_THAN("<"), GREATER_THAN(">"), EXCLAMATION("!"),
    VERTICAL_BAR("|"), PERCENT("%"), LESS_EQUALS("<="), GREATER_EQUALS(">="), NOT_EQUALS("<>"),
    CONCAT("||"), ASSIGN(":="), ARROW("=>"),

    IDENTIFIER, INTEGER, REAL, STRING, ERROR, END_OF_FILE;

    private String text;

    XcloudTokenType() {
    }

    XcloudTokenType(String text) {
        this.text = text;
    }

    // reserved words by upper-case spelling
    private static Map<String, XcloudTokenType> RESERVED_WORDS = new HashMap<String, XcloudTokenType>();

    // special symbols by spelling; every symbol's first character is a key too
    public static Map<String, XcloudTokenType> SPECIAL_SYMBOLS = new HashMap<String, XcloudTokenType>();

    static {
        for (XcloudTokenType type : values()) {
            if (type.ordinal() <= WITH.ordinal()) {
                RESERVED_WORDS.put(type.name(), type);
            } else if (type.text != null) {
                SPECIAL_SYMBOLS.put(type.text, type);
            }
        }
        SPECIAL_SYMBOLS.put("!=", NOT_EQUALS);
    }

    /**
     * @return the reserved word spelt so, in any case, or null
     */
    public static XcloudTokenType reservedWord(String word) {
        return RESERVED_WORDS.get(word.toUpperCase(Locale.ROOT));
    }
}
