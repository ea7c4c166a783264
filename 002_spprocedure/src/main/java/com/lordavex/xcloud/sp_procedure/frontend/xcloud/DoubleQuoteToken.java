package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.Source;

/**
 * A double-quoted identifier, read like a string: the text keeps the quotes, the value drops them.
 */
public class DoubleQuoteToken extends StringToken {

    public DoubleQuoteToken(Source source) throws Exception {
        super(source);
    }

    @Override
    protected void extract() throws Exception {
        super.extract();
        if (type == XcloudTokenType.STRING) {
            type = XcloudTokenType.IDENTIFIER;
        }
    }
}
