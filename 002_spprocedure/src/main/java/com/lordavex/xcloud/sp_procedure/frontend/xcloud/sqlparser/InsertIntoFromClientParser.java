/*
 * Parses a client-file load token by token, checking each keyword in a fixed order. It collects
 * the file path, optional encoding, hint, target table, dblink, columns and partition conditions
 * into an InsertIntoFromClient. Every failed check goes through error, which counts and reports
 * the failure through the shared error handler, logs it, skips to the next semicolon and returns
 * null. The partition list is read by an InsertIntoStatmentParser built on this parser, so the two
 * share one lexer, and the token that parser leaves current is the one checked next.
 */
package com.lordavex.xcloud.sp_procedure.frontend.xcloud.sqlparser;

import static com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTreeKeyImpl.LINE;
import static com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTreeKeyImpl.POSITION;

import com.lordavex.xcloud.sp_procedure.frontend.EofToken;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudParse;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.plparsers.StatementParser;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromClient;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTree;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Parses the old client load: @CLIENT 'path' ['encoding'] INSERT [hint] INTO [hint]
 * [schema.]table[@dblink] [(columns)] [PARTITION ON (...)], into an InsertIntoFromClient. Returns
 * null after a reported error, with the input skipped to the next semicolon.
 */
public class InsertIntoFromClientParser extends StatementParser {
	private static Logger logger = Logger.getLogger(InsertIntoFromClientParser.class);

	public InsertIntoFromClientParser(XcloudParse parent) {
		super(parent);
	}

	@Override
	public SyntaxTree parse(Token token) throws Exception {
		String schemaName = null;
		String dblink = null;
		String hint = null;
		String encoding = null;
		List<String> columnList = null;
		List<String> conditions = null;
		// The statement's line and position come from the token passed in, which starts the
		// statement, before any token is consumed.
		int line = token.getLineNum();
		int pos = token.getPosition();

		token = nextToken();
		// CLIENT is not a reserved word, so it arrives as an IDENTIFIER and is matched by its text
		// in any case.
		if (!"CLIENT".equalsIgnoreCase(token.getText())) {
			return error(token, ParserErrorCode.MISSING_KEYWORD);
		}
		token = nextToken();
		if (token.getType() != XcloudTokenType.STRING) {
			return error(token, ParserErrorCode.INVALID_IDENTIFIER);
		}
		// A STRING value has its quotes removed and doubled quotes collapsed, so 'a''b.csv' gives
		// the path a'b.csv.
		String filePath = (String) token.getValue();
		token = nextToken();
		// A second string right after the path is the encoding; without one, encoding stays null.
		if (token.getType() == XcloudTokenType.STRING) {
			encoding = (String) token.getValue();
			token = nextToken();
		}

		if (token.getType() != XcloudTokenType.INSERT) {
			return error(token, ParserErrorCode.MISSING_KEYWORD);
		}
		token = nextToken();
		// A hint may stand after INSERT or after INTO; it is kept as the hint after INTO.
		if (token.getType() == XcloudTokenType.SLASH) {
			// parseHint consumes the whole hint and leaves the token after it current, which is
			// why token is read again through currentToken.
			hint = parseHint();
			if (hint == null) {
				return error(currentToken(), ParserErrorCode.MISSING_KEYWORD);
			}
			token = currentToken();
		}
		if (token.getType() != XcloudTokenType.INTO) {
			return error(token, ParserErrorCode.MISSING_INTO);
		}
		token = nextToken();
		if (token.getType() == XcloudTokenType.SLASH) {
			// A hint here overwrites one read after INSERT, so when both are written only this
			// second one is kept.
			hint = parseHint();
			if (hint == null) {
				return error(currentToken(), ParserErrorCode.MISSING_KEYWORD);
			}
			token = currentToken();
		}

		if (token.getType() != XcloudTokenType.IDENTIFIER) {
			return error(token, ParserErrorCode.INVALID_IDENTIFIER);
		}
		String tableName = token.getText();
		token = nextToken();
		// A dot makes the first name the schema, and the next token's text becomes the table
		// without a type check, e.g. s.t gives schema s and table t.
		if (token.getType() == XcloudTokenType.DOT) {
			schemaName = tableName;
			tableName = nextToken().getText();
			token = nextToken();
		}
		// An '@' after the table name introduces a dblink, which must be an IDENTIFIER or
		// NOT_TYPE_IDENTIFIER is reported.
		if (token.getType() == XcloudTokenType.AT) {
			token = nextToken();
			if (token.getType() != XcloudTokenType.IDENTIFIER) {
				return error(token, ParserErrorCode.NOT_TYPE_IDENTIFIER);
			}
			dblink = token.getText();
			token = nextToken();
		}

		if (token.getType() == XcloudTokenType.LEFT_PAREN) {
			columnList = new ArrayList<String>();
			do {
				// Each column is the text of the token after '(' or ',', taken without a type
				// check. For example, (a,b) yields [a, b]. Any token other than ',' or ')' after a
				// name leads to MISSING_RIGHT_PAREN.
				columnList.add(nextToken().getText());
				token = nextToken();
			} while (token.getType() == XcloudTokenType.COMMA);
			if (token.getType() != XcloudTokenType.RIGHT_PAREN) {
				return error(token, ParserErrorCode.MISSING_RIGHT_PAREN);
			}
			token = nextToken();
		}

		// Partition conditions are split at commas as the INSERT parser splits them.
		if (token.getType() == XcloudTokenType.PARTITION) {
			token = nextToken();
			if (token.getType() != XcloudTokenType.ON) {
				return error(token, ParserErrorCode.MISSING_ON);
			}
			token = nextToken();
			if (token.getType() != XcloudTokenType.LEFT_PAREN) {
				return error(token, ParserErrorCode.MISSING_LEFT_PAREN);
			}
			conditions = new ArrayList<String>();
			// extractPartition fills conditions starting at the token after '('. The check that
			// follows requires it to stop with the closing ')' current.
			new InsertIntoStatmentParser(this).extractPartition(nextToken(), conditions, "");
			token = currentToken();
			if (token.getType() != XcloudTokenType.RIGHT_PAREN) {
				return error(token, ParserErrorCode.MISSING_RIGHT_PAREN);
			}
			token = nextToken();
		}

		// Nothing may follow but the end of the statement.
		if (!(token instanceof EofToken) && token.getType() != XcloudTokenType.SEMICOLON) {
			return error(token, ParserErrorCode.INVALID_STATEMENT);
		}

		// columnList and conditions stay null when their clauses are absent, and insertHead then
		// leaves those clauses out; encoding may also be null.
		InsertIntoFromClient insertIntoFromClient = new InsertIntoFromClient(schemaName, tableName, columnList,
				hint, conditions, filePath, encoding);
		insertIntoFromClient.setAttribute(LINE, line);
		insertIntoFromClient.setAttribute(POSITION, pos);
		// The dblink is set afterwards because the constructor takes no dblink; it is null when no
		// '@' followed the table name.
		insertIntoFromClient.setDblink(dblink);
		return insertIntoFromClient;
	}

	/**
	 * Reads a hint; the current token is its opening '/'. Returns the hint with its tokens separated
	 * by spaces and the token after it current, or null when it is malformed.
	 */
	private String parseHint() throws Exception {
		// Both calls advance the lexer, and || stops at the first mismatch, so after a bad opening
		// the current token is whichever one failed the check, and the caller reports there.
		if (nextToken().getType() != XcloudTokenType.STAR || nextToken().getType() != XcloudTokenType.PLUS) {
			return null;
		}
		StringBuilder hint = new StringBuilder("/*+");
		Token token = nextToken();
		while (token.getType() != XcloudTokenType.STAR && !(token instanceof EofToken)) {
			hint.append(token.getText()).append(' ');
			token = nextToken();
		}
		// The '*' must be followed by '/' to close the hint; reaching end of input inside the hint
		// also gives null.
		if (token.getType() != XcloudTokenType.STAR || nextToken().getType() != XcloudTokenType.SLASH) {
			return null;
		}
		// Steps past the closing '/' so that the token after the hint is current when this
		// returns.
		nextToken();
		return hint.append("*/").toString();
	}

	/**
	 * After skipToSemicolon the semicolon or the end of input is current, so the next parse starts
	 * after the failed statement.
	 */
	private SyntaxTree error(Token token, ParserErrorCode errorCode) throws Exception {
		errorHandler.flag(token, errorCode, this);
		logger.error(errorCode.toString());
		skipToSemicolon();
		return null;
	}
}
