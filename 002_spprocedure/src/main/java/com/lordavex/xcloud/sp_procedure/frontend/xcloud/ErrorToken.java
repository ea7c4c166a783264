package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.Source;

/**
 * A token the lexer could not read: type ERROR, the error code as value, the bad text as text.
 * It consumes nothing.
 */
public class ErrorToken extends XcloudToken {

    public ErrorToken(Source source, ParserErrorCode errorCode, String tokenText) throws Exception {
        super(source);
        this.type = XcloudTokenType.ERROR;
        this.value = errorCode;
        this.text = tokenText;
    }

    @Override
    protected void extract() throws Exception {
    }
}
