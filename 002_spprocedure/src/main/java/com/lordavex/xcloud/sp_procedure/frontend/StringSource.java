/*
 * Feeds Source one line at a time from a string through a BufferedReader. readLine drops line
 * terminators and returns null at the end, which Source turns into EOF.
 */
package com.lordavex.xcloud.sp_procedure.frontend;

import java.io.BufferedReader;
import java.io.StringReader;

/**
 * A source over a string.
 */
public class StringSource extends Source {

    private BufferedReader reader;

    public StringSource(String text) {
        this.reader = new BufferedReader(new StringReader(text));
    }

    @Override
    protected String readLine() throws Exception {
        return reader.readLine();
    }
}
