package com.lordavex.xcloud.sp_procedure.frontend;

import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;

/**
 * The end of input: type END_OF_FILE, empty text, nothing consumed.
 */
public class EofToken extends Token {

    public EofToken(Source source) throws Exception {
        super(source);
    }

    @Override
    protected void extract() throws Exception {
        type = XcloudTokenType.END_OF_FILE;
        text = "";
    }
}
