package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.Source;
import com.lordavex.xcloud.sp_procedure.frontend.Token;

/**
 * Adds nothing to Token and passes the given source straight to its constructor.
 */
public class XcloudToken
        extends Token {

    /**
     * Xcloud token constructor.
     * @param source . the source from which to fetch the token
     * @throws Exception . if an error occurred
     */
    public XcloudToken(Source source)
            throws Exception {
        super(source);
    }
}
