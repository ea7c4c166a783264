/*
 * Turns a CommandContext back into one SQL string, picking the form by its command type. For
 * CLIENT_OLD and BATCH it fills a fixed template with the insert SQL, file path and encoding; for
 * CLIENT_NEW it returns the stored insert SQL, and for any other type it returns "".
 */
package com.lordavex.xcloud.sql.parser;

public class SqlBuilder {

	private static final String INSERTINTO_TOKEN = "${INSERTINTO_TOKEN}";
	private static final String FILEPATH_TOKEN = "${FILEPATH_TOKEN}";
	private static final String ENCODE_TOKEN = "${ENCODE_TOKEN}";

	/**
	 * For example, insert SQL "INSERT INTO t", path "/d/f.txt" and encoding GBK give "INSERT INTO
	 * t 'CLIENT:/d/f.txt' Encode 'GBK' SEPARATOR ';'".
	 */
	String m_clientOldTemplate = INSERTINTO_TOKEN + 
	                           " 'CLIENT:" + FILEPATH_TOKEN +
	                           "' Encode '" + ENCODE_TOKEN +
	                           "' SEPARATOR ';'";

	/**
	 * A context filled by parseBatchInsert has an empty path, so this yields "... 'BATCH:' Encode
	 * 'UTF-8' " with a trailing space.
	 */
	String m_batchTemplate = INSERTINTO_TOKEN + 
            					" 'BATCH:" + FILEPATH_TOKEN + 
            					"' Encode '" + ENCODE_TOKEN + 
            					"' ";
	
	public String toSQL(CommandContext context){

		String sql = "";
		CommandContext.CmdType type = context.getCommandType();
		switch (type) {
		case CLIENT_OLD:
			sql = m_clientOldTemplate
					.replace(INSERTINTO_TOKEN, context.getInsertSQL())
					.replace(FILEPATH_TOKEN, context.getFilePath())
					.replace(ENCODE_TOKEN, context.getFileEncode());
			break;
		case CLIENT_NEW:
			sql = context.getInsertSQL();
			break;
		case BATCH:
			// Each replace swaps every match as plain text, in order, so a value that itself holds
			// a later token would be replaced again.
			sql = m_batchTemplate
					.replace(INSERTINTO_TOKEN, context.getInsertSQL())
					.replace(FILEPATH_TOKEN, context.getFilePath())
					.replace(ENCODE_TOKEN, context.getFileEncode());
			break;
		default:
			break;
		}		
		return sql;
	}
}
