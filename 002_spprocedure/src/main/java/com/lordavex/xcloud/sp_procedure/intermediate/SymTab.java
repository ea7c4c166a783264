/*
 * Declares a symbol table at one nesting level, where entries are entered by name or object and
 * looked up.
 */
package com.lordavex.xcloud.sp_procedure.intermediate;

import java.util.ArrayList;

/**
 * 解释： <br>
 * 符号表
 *
 */
public interface SymTab {

    int getNestingLevel();

    ArrayList<SymTabEntry> sortedEntries();

    SymTabEntry enter(String name);

    SymTabEntry enter(SymTabEntry entry);

    SymTabEntry lookup(String name);
}
