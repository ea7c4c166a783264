/*
 * Declares something that can report a definition's text.
 */
package com.lordavex.xcloud.sp_procedure.intermediate;

public interface Definition {

    String getText();

}
