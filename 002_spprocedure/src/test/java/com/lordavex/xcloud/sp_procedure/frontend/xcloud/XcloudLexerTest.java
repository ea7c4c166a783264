/*
 * Tests the lexer by feeding it short inputs and checking the type, text and value of each token
 * in turn. The first test covers reserved words in any case, double-quoted identifiers, strings
 * with doubled quotes, exponent reals, two-character symbols, an end-of-input token that repeats,
 * and an unclosed string. The second covers comments before a statement, hints read as separate
 * symbol tokens, and line numbers after a line comment.
 */
package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import static org.junit.Assert.assertEquals;

import com.lordavex.xcloud.sp_procedure.frontend.Lexer;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.TokenType;

import java.math.BigDecimal;

import org.junit.Test;

public class XcloudLexerTest {

    private static void assertToken(Token token, TokenType type, String text) {
        assertEquals(type, token.getType());
        assertEquals(text, token.getText());
    }

    @Test
    public void tokensKeepTheirSpellingAndEndOfInputRepeats() throws Exception {
        // Expected tokens are INSERT, a double-quoted identifier, a string, a REAL, an INTEGER,
        // then a, <=, b, ||, c, with <= and || each read as one token.
        Lexer lexer = new XcloudLexer("Insert \"My Col\" 'it''s' 12.5e3 7 a<=b||c");
        // look-ahead does not change the order of the tokens
        assertToken(lexer.peekToken(2), XcloudTokenType.IDENTIFIER, "\"My Col\"");
        assertToken(lexer.nextToken(), XcloudTokenType.INSERT, "Insert");
        Token quoted = lexer.nextToken();
        // The identifier's value drops the double quotes, while its text, checked by the peek
        // above, keeps them.
        assertEquals("My Col", quoted.getValue());
        Token string = lexer.nextToken();
        assertToken(string, XcloudTokenType.STRING, "'it''s'");
        assertEquals("it's", string.getValue());
        Token real = lexer.nextToken();
        assertToken(real, XcloudTokenType.REAL, "12.5e3");
        // compareTo is used because BigDecimal.equals also compares scale, and the value read from
        // "12.5e3" does not have the scale of "12500".
        assertEquals(0, new BigDecimal("12500").compareTo((BigDecimal) real.getValue()));
        assertToken(lexer.nextToken(), XcloudTokenType.INTEGER, "7");
        assertToken(lexer.nextToken(), XcloudTokenType.IDENTIFIER, "a");
        assertToken(lexer.nextToken(), XcloudTokenType.LESS_EQUALS, "<=");
        assertToken(lexer.nextToken(), XcloudTokenType.IDENTIFIER, "b");
        assertToken(lexer.nextToken(), XcloudTokenType.CONCAT, "||");
        assertToken(lexer.nextToken(), XcloudTokenType.IDENTIFIER, "c");
        assertToken(lexer.nextToken(), XcloudTokenType.END_OF_FILE, "");
        assertToken(lexer.nextToken(), XcloudTokenType.END_OF_FILE, "");
        Token open = new XcloudLexer("'open").nextToken();
        assertEquals(XcloudTokenType.ERROR, open.getType());
        assertEquals(ParserErrorCode.UNTERMINATED_STRING, open.getValue());
    }

    @Test
    public void commentsEndAtTheLineAndHintsStaySymbols() throws Exception {
        Lexer lexer = new XcloudLexer("/* head */ -- note\nINSERT /*+ a */ x -- tail\ny /* c */ z");
        // skipAnnotation returns the comments in front of the first token as written, up to the
        // line break.
        assertEquals("/* head */ -- note", lexer.skipAnnotation());
        XcloudTokenType[] types = { XcloudTokenType.INSERT, XcloudTokenType.SLASH, XcloudTokenType.STAR,
                XcloudTokenType.PLUS, XcloudTokenType.IDENTIFIER, XcloudTokenType.STAR, XcloudTokenType.SLASH };
        for (XcloudTokenType type : types) {
            assertEquals(type, lexer.nextToken().getType());
        }
        assertToken(lexer.nextToken(), XcloudTokenType.IDENTIFIER, "x");
        Token y = lexer.nextToken();
        assertToken(y, XcloudTokenType.IDENTIFIER, "y");
        assertEquals(3, y.getLineNum());
        assertToken(lexer.nextToken(), XcloudTokenType.IDENTIFIER, "z");
        assertToken(lexer.nextToken(), XcloudTokenType.END_OF_FILE, "");
    }
}
