/*
 * Declares one named entry bound to its owning symbol table. An entry records source positions,
 * holds attributes keyed by SymTabkey, and carries a definition and a type specification.
 */
package com.lordavex.xcloud.sp_procedure.intermediate;

import com.lordavex.xcloud.sp_procedure.frontend.xcloud.Position;

import java.util.ArrayList;

/**
 * 解释： <br>
 * 符号表条目
 *
 */
public interface SymTabEntry {


    String getName();

    SymTab getSymTab();

    void appendPositionRecord(Position position);

    ArrayList<Position> getPositionRecords();

    void setAttribute(SymTabkey key, Object value);

    Object getAttribute(SymTabkey key);

    void setDefinition(Definition definition);

    Definition getDefinition();

    void setTypeSpec(TypeSpec typeSpec);

    TypeSpec getTypeSpec();
}
