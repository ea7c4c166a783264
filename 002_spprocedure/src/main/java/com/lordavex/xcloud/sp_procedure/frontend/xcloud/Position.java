package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

/**
 * A place in the source: line number and position in the line.
 */
public class Position {

    private int lineNum;
    private int position;

    public Position(int lineNum, int position) {
        this.lineNum = lineNum;
        this.position = position;
    }

    public int getLineNum() {
        return lineNum;
    }

    public int getPosition() {
        return position;
    }
}
