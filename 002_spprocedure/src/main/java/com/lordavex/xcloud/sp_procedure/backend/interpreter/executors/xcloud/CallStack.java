/*
 * A last-in-first-out stack of RuntimeStatementPointer kept in a LinkedList with the top at its
 * head. push adds at the front, while peek and pop read from the front and give null on an empty
 * stack. getTopStatement returns the top pointer's statement, or null.
 */
package com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud;

import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.statement.Statement;

import java.util.LinkedList;

/**
 * Runtime statement pointers of a step execution; peek and getTopStatement give null when empty.
 */
public class CallStack {

	private LinkedList<RuntimeStatementPointer> pointers = new LinkedList<RuntimeStatementPointer>();

	public RuntimeStatementPointer peek() {
		return pointers.peekFirst();
	}

	public void push(RuntimeStatementPointer pointer) {
		pointers.addFirst(pointer);
	}

	public RuntimeStatementPointer pop() {
		return pointers.pollFirst();
	}

	public Statement getTopStatement() {
		RuntimeStatementPointer top = peek();
		return (top == null) ? null : top.getStatement();
	}
}
