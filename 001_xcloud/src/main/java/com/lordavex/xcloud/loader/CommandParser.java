/*
 * Splits a client-side load command of the form @CLIENT 'path' ['encoding'] INSERT INTO ... into a
 * file path, an encoding and the INSERT statement. Callers run parse first and then read the
 * pieces through the getters.
 */
package com.lordavex.xcloud.loader;

import com.lordavex.xcloud.common.ExceptionMgr;

import java.sql.SQLException;
import java.util.Locale;

public class CommandParser{
	/**
	 * GBK stays the encoding until a parsed command names another, and later commands without an
	 * encoding keep the last one named.
	 */
	public CommandParser()
	{
		m_encoding = "GBK";
	}
	
	public Boolean parse(String command) throws SQLException
	{
		Boolean ret = false;
		int indexOfClient = -1;
		m_command = command.trim();
		// Searches run on an upper-cased copy so @client also matches, but each piece is cut from
		// m_command and keeps its case.
		indexOfClient = command.trim().toUpperCase(Locale.ROOT).indexOf(COMMAND_CLIENTLOAD);
		if(-1 == indexOfClient)
		{
			return ret;
		}else
		{
			ret = true;
		}
		// For example, @CLIENT 'a.txt' 'UTF-8' INSERT INTO t VALUES(1) yields path a.txt, encoding
		// UTF-8 and SQL INSERT INTO t VALUES(1).
		int indexOfPathBegin = command.trim().toUpperCase(Locale.ROOT).indexOf("'",indexOfClient + COMMAND_CLIENTLOAD_LEN);
		if(-1 == indexOfPathBegin)
		{
			String throw_message = ExceptionMgr.getConvertedErrorMsg("FilePath Format is wrong, cannot find begin flag ");
			ExceptionMgr.throwSQLExp(throw_message);
		}

		int indexOfPathEnd = command.trim().toUpperCase(Locale.ROOT).indexOf("'",indexOfPathBegin + 1);
		if(-1 == indexOfPathEnd)
		{
			String throw_message = ExceptionMgr.getConvertedErrorMsg("FilePath Format is wrong, cannot find end flag ");
			ExceptionMgr.throwSQLExp(throw_message);
		}
		int indexOfInsert = command.trim().toUpperCase(Locale.ROOT).indexOf(COMMAND_INSERT,indexOfPathEnd + 1);
		// A second quoted string after the path and before INSERT INTO replaces the GBK default
		// encoding; a quoted literal inside the INSERT is not one.
		int indexOfEncodingBegin = command.trim().toUpperCase(Locale.ROOT).indexOf("'",indexOfPathEnd + 1);
		// Without INSERT INTO, indexOfInsert is -1, so no encoding is read before the missing
		// keyword is reported below.
		if(-1 != indexOfEncodingBegin && indexOfEncodingBegin < indexOfInsert)
		{
			int indexOfEncodingEnd = command.trim().toUpperCase(Locale.ROOT).indexOf("'",indexOfEncodingBegin + 1);
			if(-1 == indexOfEncodingEnd)
			{
				String throw_message = ExceptionMgr.getConvertedErrorMsg("Encoding Format is wrong, cannot find end flag ");
				ExceptionMgr.throwSQLExp(throw_message);
			}
			m_encoding = m_command.substring(indexOfEncodingBegin + 1,indexOfEncodingEnd);
		}
		m_path = m_command.substring(indexOfPathBegin + 1,indexOfPathEnd);

		if(-1 == indexOfInsert)
		{
			String throw_message = ExceptionMgr.getConvertedErrorMsg("SQL Format is wrong, cannot find insert into ");
			ExceptionMgr.throwSQLExp(throw_message);
		}		
		m_sql = m_command.substring(indexOfInsert);
		return ret;
	}

	public String getPath()
	{
		return m_path;
	}

	public String getSQL()
	{
		return m_sql;
	}

	public String getEncoding()
	{
		return m_encoding;
	}
	private String m_command = "";
	private String m_sql = "";
	private String m_path = "";
	private String m_encoding = "";
	private static final String COMMAND_CLIENTLOAD = "@CLIENT";
	private static final int COMMAND_CLIENTLOAD_LEN = COMMAND_CLIENTLOAD.length();
	private static final String COMMAND_INSERT = "INSERT INTO";
}
