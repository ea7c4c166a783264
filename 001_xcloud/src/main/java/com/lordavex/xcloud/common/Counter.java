/*
 * Measures wall-clock time between start() and stop() and shows either instant as HH:mm:ss in the
 * default time zone.
 */
package com.lordavex.xcloud.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Counter {

	private long m_startTime = 0;
	private long m_stopTime = 0;
	
	public Counter()
	{
		m_startTime = 0;
		m_stopTime = 0;
	}

	
	public void start()
	{
		m_startTime = System.currentTimeMillis();
	}
	
	public void stop()
	{
		m_stopTime = System.currentTimeMillis();
	}
	
	public long timeElapsed()
	{
		// Truncates to whole seconds, so 2500 ms gives 2; before stop() the stop time is 0 and the
		// result is negative.
		return (m_stopTime - m_startTime) / 1000;
	}

	public String getStartTime()
	{
		if (m_startTime == 0)
			return "Not recorded";
		return new SimpleDateFormat("HH:mm:ss").format(
				new Date(m_startTime));		
	}

	public String getStopTime()
	{
		if (m_stopTime == 0)
			return "Not recorded";
		return new SimpleDateFormat("HH:mm:ss").format(
				new Date(m_stopTime));
	}
}
