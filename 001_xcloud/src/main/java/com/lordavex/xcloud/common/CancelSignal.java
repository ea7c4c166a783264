package com.lordavex.xcloud.common;

/**
 * A value shared between the caller's thread and the threads that cancel it (cancel(),
 * TimeOutTask); volatile, so a write is seen by the next read in the other thread.
 */
public class CancelSignal<T> {
	private volatile T m_value = null;

	public CancelSignal() {
	}

	public T getValue() {
		return m_value;
	}

	public void setValue(T value) {
		m_value = value;
	}
}
