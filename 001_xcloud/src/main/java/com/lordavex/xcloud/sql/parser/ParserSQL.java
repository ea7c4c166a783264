/*
 * Sorts an SQL command into one of three insert forms and fills a CommandContext for it. doParser
 * first presets the context to type BATCH with the whole command as its insert SQL, then lexes one
 * token and goes on only for INSERT or AT. SingleSqlParseUtil then builds a syntax tree, and its
 * class picks the step: parseBatchInsert for inserts with VALUES, parseOldClient for client
 * inserts, and parseNewClient for CSV inserts whose path begins with CLIENT:. The steps record
 * their form in instance fields that isInsert and getInsertStmtType report afterwards.
 */
package com.lordavex.xcloud.sql.parser;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.log.XCloudJDBCLogger;
import com.lordavex.xcloud.sp_procedure.frontend.Lexer;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudLexer;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromClient;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromCsv;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromValue;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTree;
import com.lordavex.xcloud.sp_procedure.util.SingleSqlParseUtil;

import java.sql.SQLException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParserSQL implements IParser {

	private static Logger logger = LoggerFactory.getLogger(ParserSQL.class);
	/**
	 * Set to true by any recognised insert; nothing in this class sets it back to false, so an
	 * instance reused for a non-insert still reports true.
	 */
	private boolean m_is_insert = false;
	private InsertStmtType m_insert_stmt_type = InsertStmtType.UNKNOWN;

	private static final String BATCH_TOKEN = "VALUES";
	private static final CommandContext.CmdType TYPE = CommandContext.CmdType.BATCH;
	private static final String ENCODE = "UTF-8";
	private static final String CLIENT_TOKEN = "CLIENT:";
	protected XCloudJDBCLogger m_jdbcLogger = null;
	
	private void parseBatchInsert(String command, CommandContext context, SyntaxTree tree) throws SQLException{
		
		m_insert_stmt_type = InsertStmtType.INSERT_VALUES_BATCH;
		InsertIntoFromValue insert_from_value = (InsertIntoFromValue)tree;
		
		List<String> column_list = insert_from_value.getColumnList();
		if(column_list == null){
			String throw_message = ExceptionMgr.getConvertedErrorMsg("Batch insert column list is null!");
			ExceptionMgr.throwSQLExp(throw_message);
		}
		
		List<List<String>> value_list = insert_from_value.getValueExpression();
		if(value_list == null){
			String throw_message = ExceptionMgr.getConvertedErrorMsg("Batch insert values list is null!");
			ExceptionMgr.throwSQLExp(throw_message);
		}
		
		int cs = column_list.size();
		for(int i=0; i<value_list.size(); i++){
			if(cs != value_list.get(i).size()){
				String throw_message = ExceptionMgr.getConvertedErrorMsg("Batch insert column and value list not a same!");
				ExceptionMgr.throwSQLExp(throw_message);
			}
		}
		
		// Column info is built from the first row only; the loop above only checked that all rows
		// have the same width.
		for (int i = 0; i < cs; i++) {
			ColumnInfo info = null;
			String value = value_list.get(0).get(i);

			// A value of '' or null in any case becomes a null column value, so an empty string
			// and SQL NULL are not told apart.
			if (value.trim().equals("''") || value.trim().toLowerCase().equals("null")) {
				info = new ColumnInfo(i, column_list.get(i), null);
			} else {
				// Drops the outer quotes, e.g. " 'abc' " becomes "abc"; an unquoted value such as
				// 42 keeps its spaces as well.
				if (value.trim().startsWith("'") && value.trim().endsWith("'")) {
					value = value.substring(value.indexOf("'") + 1, value.lastIndexOf("'"));
				}
				info = new ColumnInfo(i, column_list.get(i), value);
			}
			context.addColumnInfo(info);
		}

		String cmd = "";
		String insertSQL = "";
		cmd = command.trim();
		// strip the VALUES (...) clause, keeping only the INSERT INTO part
		String rex = "(?s)\\b(VALUES)[\\s]*\\(.*\\)";
		Pattern par = Pattern.compile(rex, Pattern.CASE_INSENSITIVE);
		Matcher mat = par.matcher(cmd);
		// The greedy .* with (?s) takes everything from VALUES to the last ')', e.g. "INSERT INTO
		// t(a,b) VALUES (1,2),(3,4)" becomes "INSERT INTO t(a,b)" once trimmed.
		insertSQL = mat.replaceAll("");

		context.setCommandType(TYPE);
		// Batch inserts are always marked UTF-8; the file path is not set and stays "".
		context.setFileEncode(ENCODE);
		context.setCommand(command);
		context.setInsertSQL(insertSQL.trim());
	}

	private void parseNewClient(String command, CommandContext context, SyntaxTree tree) throws SQLException {
		
		m_insert_stmt_type = InsertStmtType.INSERT_CLIENT_NEW;
		InsertIntoFromCsv insert_from_client_new = (InsertIntoFromCsv) tree;
		String cmd = command.trim();
		String encode = insert_from_client_new.getEncodeChar();
		String filePath = insert_from_client_new.getFilePath();
		// The tree's path still starts with CLIENT:, so the seven characters of that token are cut
		// off, e.g. "CLIENT:/d/a.csv" becomes "/d/a.csv".
		int index = CLIENT_TOKEN.length();
		filePath = filePath.substring(index);
		System.out.println("parseNewClient path:=" + filePath);
		
		context.setCommandType(CommandContext.CmdType.CLIENT_NEW);
		context.setCommand(command);
		// With no encoding in the statement, the context keeps the encoding it already had.
		if (encode != null)
			context.setFileEncode(encode.trim());
		context.setFilePath(filePath.trim());
		// The whole command stays the insert SQL, which SqlBuilder returns unchanged for
		// CLIENT_NEW.
		context.setInsertSQL(command);
	}

	private void parseOldClient(String command, CommandContext context, SyntaxTree tree) throws SQLException {

		m_insert_stmt_type = InsertStmtType.INSERT_CLIENT_OLD;
		String cmd = "";
		// Old client inserts always get GBK; the statement gives no encoding of its own.
		String encode = "GBK";
		String filePath = "";
		String insertSQL = "";

		InsertIntoFromClient insert_from_client = (InsertIntoFromClient) tree;
		filePath = insert_from_client.getFilePath();
		// Unlike the new form, the insert SQL here is rebuilt from the tree, with the file part
		// left for SqlBuilder to add.
		insertSQL = insert_from_client.toSql(null);
		System.out.println("parseOldClient path:=" + filePath);

		context.setCommandType(CommandContext.CmdType.CLIENT_OLD);
		context.setCommand(command);
		context.setFileEncode(encode.trim());
		context.setFilePath(filePath.trim());
		context.setInsertSQL(insertSQL.trim());
		context.setPrefix(insert_from_client.getAnnotation());

	}

	@Override
	public void doParser(String command, CommandContext context, boolean isNeedToCheck) throws SQLException {

		if (context == null){
			String throw_message = ExceptionMgr.getConvertedErrorMsg("ParserSQL context is null!");
			ExceptionMgr.throwSQLExp(throw_message);
		}

		// The preset means a command that is not an insert, or fails to parse, leaves the context
		// as a BATCH with the raw command as its SQL.
		context.setInsertSQL(command);
		context.setCommandType(TYPE);
		if(command == null || command.length() == 0){
			String throw_message = ExceptionMgr.getConvertedErrorMsg("Command is empty!");
			ExceptionMgr.throwSQLExp(throw_message);
		}

		SyntaxTree tree;
		Lexer sql_lex;
		try {
			sql_lex = new XcloudLexer(command);
			Token first_token = sql_lex.nextToken();
			// Only the first token is checked here, so commands starting with any other keyword
			// skip the full parse.
			if (first_token.getType() != XcloudTokenType.INSERT && first_token.getType() != XcloudTokenType.AT) {
				return;
			}
			tree = SingleSqlParseUtil.parseSql(command);
			if (tree instanceof InsertIntoFromValue) {
				m_is_insert = true;
				// Without the check flag the command still counts as an insert, but the context
				// keeps the preset and no column info is added.
				if(isNeedToCheck)
					parseBatchInsert(command, context, tree);
			} else if (tree instanceof InsertIntoFromClient) {
				m_is_insert = true;
				parseOldClient(command, context, tree);
			} else if (tree instanceof InsertIntoFromCsv) {
				InsertIntoFromCsv insert_from_csv = (InsertIntoFromCsv) tree;
				// The prefix test ignores case and leading spaces; other CSV paths do not count as
				// inserts.
				if (insert_from_csv.getFilePath().trim().toUpperCase().startsWith(CLIENT_TOKEN.toUpperCase())) {
					m_is_insert = true;
					parseNewClient(command, context, tree);
				} else
					return;
			} else
				return;
		} catch (SQLException e) {
			// The checks of a recognised insert, such as a row whose width differs from the column
			// list, fail the command: the context they were filling is not usable.
			XCloudJDBCLogger.Write_Log(e.getMessage());
			logger.error(e.getMessage());
			throw e;
		} catch (Exception e) {
			// Lexer and parser errors are only logged here and not rethrown; the command is then
			// no insert and keeps the preset context.
			String retMsg = ExceptionMgr.getConvertedErrorMsg("ParserSQL doParse Error:" + e.getMessage());
			XCloudJDBCLogger.Write_Log(retMsg);
			logger.error(retMsg);
		}
		return;
	}

	public boolean isInsert() {
		return m_is_insert;
	}

	public InsertStmtType getInsertStmtType() {
		return m_insert_stmt_type;
	}
}
