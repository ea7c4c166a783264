/*
 * Runs as a background thread that sleeps for the given milliseconds, then sets the shared cancel
 * signal to true.
 */
package com.lordavex.xcloud.common;

/**
 * 用于时间控制的线程。
 */
public class TimeOutTask extends Thread {
    
    private CancelSignal<Boolean> m_isTimeOut = null;
    private int m_millis = 0;
    public TimeOutTask(CancelSignal<Boolean> isTimeOut, int millis) {
        m_isTimeOut = isTimeOut;
        m_millis = millis;
    }
    
    public void run() {
        try {
            Thread.sleep(m_millis);
        } catch (InterruptedException e) {
        }
        // Reached even after an interrupt, so interrupting ends the wait early but still sets the
        // signal.
        m_isTimeOut.setValue(true);
    }
}
