/*
 * Parser contract: handles a SQL command with a CommandContext, failing with SQLException.
 */
package com.lordavex.xcloud.sql.parser;

import java.sql.SQLException;

public interface IParser {
	public void doParser(String command, CommandContext context,boolean isNeedToCheck) throws SQLException;
}
