package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.Source;

/**
 * A quoted string. The text keeps the quotes as written; the value drops them, with a doubled
 * quote read as one. There are no backslash escapes. Without its closing quote the token is an
 * ERROR whose value is UNTERMINATED_STRING.
 */
public class StringToken extends XcloudToken {

    public StringToken(Source source) throws Exception {
        super(source);
    }

    @Override
    protected void extract() throws Exception {
        char quote = currentChar();
        StringBuilder spelling = new StringBuilder().append(quote);
        StringBuilder content = new StringBuilder();
        char ch = nextChar();
        while (true) {
            if (ch == Source.EOF) {
                type = XcloudTokenType.ERROR;
                value = ParserErrorCode.UNTERMINATED_STRING;
                break;
            }
            if (ch == quote) {
                spelling.append(quote);
                ch = nextChar();
                if (ch != quote) {
                    type = XcloudTokenType.STRING;
                    value = content.toString();
                    break;
                }
            }
            spelling.append(ch);
            content.append(ch);
            ch = nextChar();
        }
        text = spelling.toString();
    }
}
