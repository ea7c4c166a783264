/*
 * Holds the attribute values of an implicit cursor: whether it is open, whether a row was found,
 * how many rows were affected, and a null flag. Both constructors leave it closed, and only the
 * found flag, row count and null flag have setters.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.expression.ImplicitCursorAttributeExpression;

public class ImplicitCursorAtrribute {

    private boolean isOpen;

    private boolean wasFound;

    private int rowCount;


    /**
     * Starts true and neither constructor changes it, so a new instance reports null until
     * setWasNull is called.
     */
    private boolean wasNull = true;

    public ImplicitCursorAtrribute(){
        isOpen=false;
    }

    public ImplicitCursorAtrribute(boolean wasFound,int rowCount){
        isOpen=false;
        this.wasFound=wasFound;
        this.rowCount=rowCount;

    }

    public boolean isOpen() {
        return isOpen;
    }


    public boolean isWasFound() {
        return wasFound;
    }

    public void setWasFound(boolean wasFound) {
        this.wasFound = wasFound;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public boolean isWasNull() {
        return wasNull;
    }

    public void setWasNull(boolean wasNull) {
        this.wasNull = wasNull;
    }
}
