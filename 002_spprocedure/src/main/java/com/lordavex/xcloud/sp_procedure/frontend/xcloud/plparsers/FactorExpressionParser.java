package com.lordavex.xcloud.sp_procedure.frontend.xcloud.plparsers;

import com.lordavex.xcloud.sp_procedure.frontend.EofToken;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.TokenType;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudParse;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;

/**
 * Reads one factor of a value as text.
 */
public class FactorExpressionParser extends StatementParser {

    public FactorExpressionParser(XcloudParse parent) {
        super(parent);
    }

    /**
     * Returns the text of the factor starting at token and leaves the token after it current. It
     * always consumes at least one token, so callers looping to a comma or ')' move on. An INTERVAL
     * literal goes to IntervalDSParser, a parenthesised group is copied whole with its tokens
     * separated by spaces, a sign joins the number after it ("-1"), and a name joins the
     * dotted names after it ("a.b"). Any other token stands alone.
     */
    public String parseAsString(Token token) throws Exception {
        TokenType type = token.getType();
        if (type == XcloudTokenType.INTERVAL) {
            return new IntervalDSParser(this).parseAsString(token);
        }
        String text = token.getText();
        if (type == XcloudTokenType.LEFT_PAREN) {
            int depth = 0;
            StringBuilder group = new StringBuilder();
            do {
                if (token.getType() == XcloudTokenType.LEFT_PAREN) {
                    depth++;
                } else if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
                    depth--;
                }
                group.append(token.getText()).append(' ');
                token = nextToken();
            } while (depth > 0 && !(token instanceof EofToken));
            return group.toString().trim();
        }
        token = nextToken();
        if ((type == XcloudTokenType.MINUS || type == XcloudTokenType.PLUS)
                && (token.getType() == XcloudTokenType.INTEGER || token.getType() == XcloudTokenType.REAL)) {
            text += token.getText();
            nextToken();
        } else if (type == XcloudTokenType.IDENTIFIER) {
            while (token.getType() == XcloudTokenType.DOT) {
                token = nextToken();
                text += "." + token.getText();
                token = nextToken();
            }
        }
        return text;
    }
}
