/*
 * Reads characters while they are letters, digits, '_', '$' or '#', then types the word as a
 * reserved word, matched in any case, or else as an IDENTIFIER.
 */
package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.Source;

/**
 * A reserved word or an identifier: a letter or '_', then letters, digits, '_', '$' or '#'.
 */
public class WordToken extends XcloudToken {

    public WordToken(Source source) throws Exception {
        super(source);
    }

    @Override
    protected void extract() throws Exception {
        StringBuilder word = new StringBuilder();
        char ch = currentChar();
        while (Character.isLetterOrDigit(ch) || ch == '_' || ch == '$' || ch == '#') {
            word.append(ch);
            ch = nextChar();
        }
        text = word.toString();
        // reservedWord gives null for a word it does not list, e.g. "CLIENT", which then becomes
        // an IDENTIFIER.
        type = XcloudTokenType.reservedWord(text);
        if (type == null) {
            type = XcloudTokenType.IDENTIFIER;
        }
    }
}
