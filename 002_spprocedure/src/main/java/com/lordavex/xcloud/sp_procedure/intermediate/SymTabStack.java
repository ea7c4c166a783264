/*
 * Declares a stack of symbol tables that can be pushed and popped, with local and general entry
 * and lookup, and a separately held program id entry.
 */
package com.lordavex.xcloud.sp_procedure.intermediate;

/**
 * 解释： <br>
 *     符号表栈
 */
public interface SymTabStack {

    void setProgramId(SymTabEntry id);

    SymTabEntry getProgramId();

    SymTab push();

    SymTab push(SymTab symTab);

    SymTab pop();

    int getCurrentNestingLevel();

    SymTab getLocalSymTab();

    SymTabEntry enterLocal(String name);

    SymTabEntry enterLocal(SymTabEntry entry);

    SymTabEntry lookupLocal(String name);

    SymTabEntry lookup(String name);

    SymTab getIndexSymTab(int i);
}
