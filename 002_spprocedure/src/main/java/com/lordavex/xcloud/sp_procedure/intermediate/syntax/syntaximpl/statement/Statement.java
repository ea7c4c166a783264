/*
 * Base for executable statement nodes that the interpreter steps through with a call stack of
 * RuntimeStatementPointer frames, each holding a statement and its current child index. Entering
 * pushes a frame at index 0 unless this statement is already on top. Exiting pops the frame and
 * asks the enclosing statement to advance to its next child, exiting that statement in turn when
 * it has none. nextSubStatement raises the index and calls stepExecute, so size must be set on
 * compound statements before they are stepped.
 */
package com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.statement;

import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.CallStack;
import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.FunctionCallContext;
import com.lordavex.xcloud.sp_procedure.backend.interpreter.executors.xcloud.RuntimeStatementPointer;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTree;

/**
 * @file Statement.java
 * 
 * @brief 语句表示以分号或出现关键字结尾的一段语句
 */
public abstract class Statement extends SyntaxTree {

	private static final long serialVersionUID = 1L;
	
	/** statement为复合的子节点数，否则为null */
	protected Integer size;

	public Integer getSize() {
		
		return this.size;
	}

	public void setSize(Integer size) {
		
		this.size = size;
	}
	
	/**
	 * @brief 进入语句，先从堆栈获得运行时语句指针，然后将当前语句指针与该语句进行对比， 相同则返回false，代表入语句失败，否则将该语句进栈并返回true。
	 */
	public boolean onEnteringStatement(FunctionCallContext ctx, CallStack callStack) throws Exception {

		RuntimeStatementPointer ptr = callStack.peek();

		// This compares object identity: entering again while this statement's frame is on top
		// pushes nothing and reports false.
		if (ptr != null && ptr.getStatement() == this) {

			return false;

		} else {

			RuntimeStatementPointer newptr = new RuntimeStatementPointer(this, 0);
			
			callStack.push(newptr);
			
			return true;
		}
	}

	/**
	 * @brief 退出语句，栈顶为该语句时将其出栈，然后尝试执行外层语句的下一条子语句，没有下一条时退出外层语句，
	 *        返回true；栈顶不是该语句时返回false。
	 */
	public boolean onExitingStatement(FunctionCallContext ctx, CallStack callStack) throws Exception {

		RuntimeStatementPointer ptr = callStack.peek();
		
		// The result of peek is dereferenced without a null check, so this needs a non-empty
		// stack.
		Statement stmt = ptr.getStatement();

		if (stmt != null && stmt == this) {

			callStack.pop();
			
			Statement top = callStack.getTopStatement();
	
			if (top == null) {

				return true;
			}
			
			// Exiting cascades outward: an enclosing statement with no further child exits too,
			// which advances its own parent.
			boolean canNext = top.nextSubStatement(ctx, callStack);
	
			if (!canNext)
				top.onExitingStatement(ctx, callStack);
			
			return true;

		} else {

			return false;
		}

	}

	/**
	 * @brief 获取堆栈的运行时语句指针，然后与语句进行对比，相同则获得当前索引，当索引小于子语句数-1时，
	 *        将指针的索引+1，然后执行该语句的步执行操作，返回true，否则返回false。
	 */
	public boolean nextSubStatement(FunctionCallContext ctx, CallStack callStack) throws Exception {

		RuntimeStatementPointer ptr = callStack.peek();
		
		Statement stmt = ptr.getStatement();

		if (stmt != null && stmt == this) {

			int index = ptr.getCurrentIndex();
	
			// Example: with size 3 and index 1, the index moves to 2 and the child executes; at
			// index 2 the test fails and false is returned. A null size throws here on unboxing.
			if (index < stmt.getSize() - 1) {

				index++;
		
				ptr.setCurrentIndex(index);
		
				stmt.stepExecute(ctx, callStack);
		
				return true;

			} else {

				return false;
			}

		} else {

			return false;
		}
	}

	/**
	 * @brief 直接退出语句，即将该语句的对应堆栈置出栈。
	 */
	public void exitStatementImmediately(FunctionCallContext ctx, CallStack callStack) throws Exception {
		
		// Pops whatever frame is on top, without checking that it belongs to this statement.
		callStack.pop();
	}
}
