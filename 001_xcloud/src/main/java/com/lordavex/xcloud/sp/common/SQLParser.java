/*
 * Classifies a SQL string as stored-procedure SQL by reading its first few tokens from an
 * XcloudLexer. Three shapes are recognized: DROP followed by FUNCTION, PROCEDURE or PACKAGE;
 * CREATE with an optional OR REPLACE followed by one of those kinds; and a call whose first token,
 * or second after "{", is CALL or a question mark. trimSQLComment is meant to run first, so a
 * leading block comment does not hide the first keyword. Any exception from lexing is logged and
 * rethrown through ExceptionMgr.throwSQLExp.
 */
package com.lordavex.xcloud.sp.common;

import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.sp_procedure.frontend.Lexer;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.TokenType;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudLexer;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SQLParser {

	public static Logger logger = LoggerFactory
			.getLogger(SQLParser.class);
	
	//CREATE [OR REPLACE] FUNCTION | PROCEDURE | PACKAGE
	//DROP FUNCTION | PROCEDURE | PACKAGE
	public static XcloudTokenType[] pl_create_match_type_prefix = { XcloudTokenType.CREATE,
			XcloudTokenType.OR, XcloudTokenType.REPLACE };
	
	/**
	 * Object kinds accepted after DROP or after the CREATE [OR REPLACE] prefix.
	 */
	public static XcloudTokenType[] pl_match_type = { XcloudTokenType.FUNCTION, XcloudTokenType.PROCEDURE, XcloudTokenType.PACKAGE};
	public static XcloudTokenType pl_drop_match_type = XcloudTokenType.DROP;
	
	public static String trimSQLComment(String sql){
		String ret = sql;
		if (sql.toLowerCase().startsWith("/*")) {
			int index = sql.toLowerCase().indexOf("*/");
			if (index != -1) {
				ret = sql.substring(index+2).trim();
			}
		}
		return ret;
	}
	
	/**
	 * Reads at most two tokens and returns true only for DROP followed by a listed kind. For
	 * example, "DROP TABLE t" gives false.
	 */
	public static boolean isSPSupportDropSQL(String sql) throws SQLException {
		boolean ret = false;
		TokenType token_type = null;
		try{
			Lexer sql_lexer = new XcloudLexer(sql);
			token_type = sql_lexer.nextToken().getType();
			if (token_type == pl_drop_match_type) {
				// "DROP" match
				token_type = sql_lexer.nextToken().getType();
				for (TokenType type : pl_match_type) {
					if (type == token_type) {
						ret = true;
					}
				}
			}
		}catch (Exception e) {
			String info = "SQL Parse Error";
			String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP "+info);
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return ret;
	}
	
	/**
	 * Matches on token text, so "call" in any case counts. "{call p(?)}" matches through CALL, and
	 * "{? = call f}" through the question mark.
	 */
	public static boolean isSPSupportCallSQL(String sql) throws SQLException {
		boolean ret = false;
		TokenType token_type = XcloudTokenType.IDENTIFIER;
		try {
			Lexer sql_lexer = new XcloudLexer(sql);
			
			Token first_token = sql_lexer.nextToken();
			String first = first_token.getText().toUpperCase();
			if (first.equals("{")) {
				Token second_token = sql_lexer.nextToken();
				if (second_token.getText().toUpperCase().equals("CALL") || second_token.getType() == XcloudTokenType.QUESTION_MARK) 
					ret = true;
			} else {
				if (first.equals("CALL") || first_token.getType() == XcloudTokenType.QUESTION_MARK) 
					ret = true;
			}
		} catch (Exception e) {
			String info = "SQL Parse Error";
			String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP "+info);
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return ret;
	}
	
	/**
	 * Trace: for "CREATE PROCEDURE p", i=1 sees PROCEDURE instead of OR, and i==1 checks the kind,
	 * giving true. For "CREATE OR REPLACE PACKAGE", all three match, so i reaches 3 and the next
	 * token PACKAGE gives true. "CREATE OR PROCEDURE" breaks at i=2 and stays false.
	 */
	public static boolean isSPSupportCreateSQL(String sql) throws SQLException {
		boolean ret = false;
		TokenType token_type = XcloudTokenType.IDENTIFIER;
		try {
			Lexer sql_lexer = new XcloudLexer(sql);
			// 1. CREATE 2.[OR] 3. [REPLACE]
			int i = 0;
			for (; i < pl_create_match_type_prefix.length; i++) {
				token_type = sql_lexer.nextToken().getType();
				if (token_type != pl_create_match_type_prefix[i]) {
					// about no "OR REPLACE"
					if (i == 1) {
						// "CREATE" match
						for (TokenType type : pl_match_type) {
							if (type == token_type) {
								ret = true;
							}
						}
					}
					break;
				}
			}
			// final,check match type
			if (i == pl_create_match_type_prefix.length) {
				token_type = sql_lexer.nextToken().getType();
				for (TokenType type : pl_match_type) {
					if (type == token_type) {
						ret = true;
					}
				}
			}
		} catch (Exception e) {
			String info = "SQL Parse Error";
			String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP "+info);
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return ret;
	}
	
	/**
	 * Each check builds its own lexer from the start of the string. They run in the order drop,
	 * create, call and stop at the first match.
	 */
	public static boolean isSPSupportSQL(String sql) throws SQLException {
		return isSPSupportDropSQL(sql) || isSPSupportCreateSQL(sql) || isSPSupportCallSQL(sql);
	}
	
}
