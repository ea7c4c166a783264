/*
 * Pairs a Statement with a child index. The statement is fixed at construction; only the index
 * changes, through setCurrentIndex, so a pointer on the CallStack advances in place.
 */
package com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud;

import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.statement.Statement;

/**
 * A statement being stepped through and the index of its current child.
 */
public class RuntimeStatementPointer {

	private Statement statement;
	private int currentIndex;

	public RuntimeStatementPointer(Statement statement, int currentIndex) {
		this.statement = statement;
		this.currentIndex = currentIndex;
	}

	public Statement getStatement() {
		return statement;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
}
