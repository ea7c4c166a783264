/*
 * Lists the syntax errors a parser can flag. The text each constant carries is what toString
 * returns, and that text is what XcloudErrorHandler puts in the SYNTAX_ERROR message.
 */
package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

/**
 * Syntax errors, each with the readable text toString gives.
 */
public enum ParserErrorCode {
    INCOMPATIBLE_TYPES("Incompatible types"),
    INTERVALDS_PRECISION_ERROR("Invalid interval precision"),
    INVALID_CHARACTER("Invalid character"),
    INVALID_IDENTIFIER("Invalid identifier"),
    INVALID_STATEMENT("Invalid statement"),
    MISSING_INTO("Missing INTO"),
    MISSING_KEYWORD("Missing keyword"),
    MISSING_LEFT_PAREN("Missing ("),
    MISSING_ON("Missing ON"),
    MISSING_RIGHT_BRACE("Missing }"),
    MISSING_RIGHT_PAREN("Missing )"),
    MISSING_SEMICOLON("Missing ;"),
    NOT_TYPE_IDENTIFIER("Not an identifier"),
    PARSERERROR("Syntax error"),
    UNTERMINATED_STRING("Unterminated string");

    private String message;

    ParserErrorCode(String message) {
        this.message = message;
    }

    /**
     * Returns the readable text instead of the constant name, so a report reads "Missing INTO"
     * rather than MISSING_INTO.
     */
    @Override
    public String toString() {
        return message;
    }
}
