/*
 * Scans a numeric literal from the current character: a run of digits, then an optional fraction
 * and an optional exponent. Each part is taken only when a digit really follows, and taking either
 * one turns the token from INTEGER into REAL.
 */
package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.Source;

import java.math.BigDecimal;

/**
 * An INTEGER (digits) or a REAL (digits with a fraction or an exponent); the value is a BigDecimal.
 */
public class NumberToken extends XcloudToken {

    public NumberToken(Source source) throws Exception {
        super(source);
    }

    @Override
    protected void extract() throws Exception {
        StringBuilder number = new StringBuilder();
        type = XcloudTokenType.INTEGER;
        appendDigits(number);
        // A '.' joins the number only when a digit follows it, so in "1.x" or "1." the dot is left
        // for the next token.
        if (currentChar() == '.' && Character.isDigit(peekChar(1))) {
            type = XcloudTokenType.REAL;
            number.append(currentChar());
            nextChar();
            appendDigits(number);
        }
        char ch = currentChar();
        // An exponent needs a digit after the 'e', or a sign and then a digit; otherwise "2e" ends
        // at "2" and the 'e' is left for the next token.
        if ((ch == 'e' || ch == 'E') && (Character.isDigit(peekChar(1))
                || ((peekChar(1) == '+' || peekChar(1) == '-') && Character.isDigit(peekChar(2))))) {
            type = XcloudTokenType.REAL;
            number.append(ch);
            ch = nextChar();
            if (ch == '+' || ch == '-') {
                number.append(ch);
                nextChar();
            }
            appendDigits(number);
        }
        text = number.toString();
        // The collected text is always a form BigDecimal accepts, e.g. "12.5e3" gives a value
        // equal to 12500.
        value = new BigDecimal(text);
    }

    private void appendDigits(StringBuilder number) throws Exception {
        char ch = currentChar();
        while (Character.isDigit(ch)) {
            number.append(ch);
            ch = nextChar();
        }
    }
}
