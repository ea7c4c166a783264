/*
 * Holds what ParserSQL learns from one command, such as its type, full text, insert prefix, file
 * path, encoding and per-column values, for SqlBuilder to turn back into SQL. Every string starts
 * empty and the type starts as UNKNOW, so a field no parse step sets reads as "" and never as
 * null. The column list grows with each addColumnInfo call and is never cleared, so reusing one
 * context for several commands adds up their columns.
 */
package com.lordavex.xcloud.sql.parser;

import java.util.ArrayList;

public class CommandContext {

	public enum CmdType {
		UNKNOW, CLIENT_OLD, CLIENT_NEW, BATCH
	}
	
	private CmdType m_cmdType = CmdType.UNKNOW;
	private String m_command = "";
	private String m_encode = "";
	private String m_filePath = "";
	private String m_insertSQL = "";
	private String m_prefix = "";
	private ArrayList<ColumnInfo> m_colInfo = new ArrayList<ColumnInfo>();

	public void setCommandType(CmdType type) {
		m_cmdType = type;
	}
	
	public void setCommand(String command) {
		m_command = command;
	}

	public void setPrefix(String prefix) {
		m_prefix = prefix;
	}
	
	public void setFileEncode(String encode) {
		m_encode = encode;
	}

	public void setFilePath(String filePath) {
		m_filePath = filePath;
	}

	public void setInsertSQL(String insertSQL) {
		m_insertSQL = insertSQL;
	}

	public String getCommand() {
		return m_command;
	}

	public String getPrefix() {
		return m_prefix;
	}
	
	public String getFileEncode() {
		return m_encode;
	}

	public String getFilePath() {
		return m_filePath;
	}

	public String getInsertSQL() {
		return m_insertSQL;
	}

	public CmdType getCommandType() {
		return m_cmdType;
	}
	
	public void addColumnInfo(ColumnInfo info) {
		m_colInfo.add(info);
	}

	/**
	 * Returns the live list rather than a copy, so changes made by a caller show up in this
	 * context.
	 */
	public ArrayList<ColumnInfo> getAllColumnInfo() {
		return m_colInfo;
	}

	/**
	 * Prints to standard output; the prefix is not printed.
	 */
	public void print() {
		System.out.println("Type      =[" + m_cmdType + "]");
		System.out.println("CMD       =[" + m_command + "]");
		System.out.println("Encode    =[" + m_encode + "]");
		System.out.println("FilePath  =[" + m_filePath + "]");
		System.out.println("InsertSQL =[" + m_insertSQL + "]");
		for(int i = 0; i < m_colInfo.size(); i++) {
			ColumnInfo  info = m_colInfo.get(i);
			System.out.println("Column idx=[" + info.getColumnIndex() + "], name=[" + info.getColumnName() + "], value=[" + info.getColumnValue() + "]");
		}
	}
}
