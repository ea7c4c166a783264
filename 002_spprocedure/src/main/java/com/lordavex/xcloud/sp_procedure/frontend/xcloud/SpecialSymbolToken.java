package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.Source;

/**
 * A symbol of one character, or of two when the pair is a symbol itself (such as {@code <=} or
 * {@code ||}). Pairs that are not symbols, like the start or end of a hint, stay two tokens.
 */
public class SpecialSymbolToken extends XcloudToken {

    public SpecialSymbolToken(Source source) throws Exception {
        super(source);
    }

    @Override
    protected void extract() throws Exception {
        text = Character.toString(currentChar());
        String pair = text + peekChar(1);
        if (XcloudTokenType.SPECIAL_SYMBOLS.containsKey(pair)) {
            text = pair;
            nextChar();
        }
        nextChar();
        type = XcloudTokenType.SPECIAL_SYMBOLS.get(text);
    }
}
