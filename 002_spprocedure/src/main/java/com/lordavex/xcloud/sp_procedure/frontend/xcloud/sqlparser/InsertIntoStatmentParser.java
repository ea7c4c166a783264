/*
 * Parses an INSERT statement into one of three syntax nodes: a values insert, an insert from a
 * query (local or across a link), or an insert from a CSV file. parse walks the header one step at
 * a time: an optional hint after INSERT, INTO or OVERWRITE INTO, another optional hint, an
 * optionally schema-qualified table, an optional @link, an optional column list, NOLOGGING, and
 * PARTITION ON (...). It then picks a helper from the next token and hands it everything collected
 * so far. All methods share the parent parser's token stream through nextToken, currentToken and
 * peekToken, so each step reads from where the previous one stopped. Every syntax error flags the
 * error handler, logs the code, skips to the semicolon and returns null.
 */
package com.lordavex.xcloud.sp_procedure.frontend.xcloud.sqlparser;

import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.INCOMPATIBLE_TYPES;
import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.INVALID_IDENTIFIER;
import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.INVALID_STATEMENT;
import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.MISSING_INTO;
import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.MISSING_KEYWORD;
import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.MISSING_LEFT_PAREN;
import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.MISSING_ON;
import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.MISSING_RIGHT_BRACE;
import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.MISSING_RIGHT_PAREN;
import static com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode.NOT_TYPE_IDENTIFIER;
import static com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTreeKeyImpl.LINE;
import static com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTreeKeyImpl.POSITION;

import com.lordavex.xcloud.sp_procedure.frontend.EofToken;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudParse;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.plparsers.FactorExpressionParser;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.plparsers.StatementParser;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromCsv;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromDB;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromValue;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTree;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class InsertIntoStatmentParser extends StatementParser {
	private static Logger logger = Logger.getLogger(InsertIntoStatmentParser.class);

	public InsertIntoStatmentParser(XcloudParse parent) {
		super(parent);
	}

	/**
	 * Returns null without flagging anything when the first token is not INSERT; otherwise returns
	 * the node built by the chosen helper, or null after a flagged error.
	 */
	@Override
	public SyntaxTree parse(Token token) throws Exception {

		String pocHint = null;
		String hint = null;
		String schemaName = null;
		String tableName = null;
		String dblink = null;
		List<String> columnList = null;
		List<String> conditions = null;
		String dblinkName = null;

		// These CSV options stay null here and are only passed on, so they reach the CSV node as
		// null unless the CSV clauses set them.
		String filePath = null;
		String encodeChar = null;
		String separatorChar = null;
		String quoteKey = null;
		String delimiterChar = null;
		String escapeChar = null;
		// Position is taken from the INSERT token, so every node built below reports the start of
		// the statement.
		int line = token.getLineNum();
		int pos = token.getPosition();

		if (token.getType() == XcloudTokenType.INSERT) {
			token = nextToken();
			if (token.getType() == XcloudTokenType.SLASH) {
				StringBuilder sqlBuilder = new StringBuilder();
				sqlBuilder.append("/");
				token = nextToken();
				if (token.getType() != XcloudTokenType.STAR) {
					errorHandler.flag(token, MISSING_KEYWORD, this);
					logger.error(MISSING_KEYWORD.toString());
					skipToSemicolon();
					return null;
				}
				sqlBuilder.append("*");
				token = nextToken();
				token = currentToken();
				if (token.getType() != XcloudTokenType.PLUS) {
					errorHandler.flag(token, MISSING_KEYWORD, this);
					logger.error(MISSING_KEYWORD.toString());
					skipToSemicolon();
					return null;
				}
				sqlBuilder.append("+");
				token = nextToken();
				// Stops at the first STAR, so the hint body cannot contain a star; EOF also ends
				// it, and the SLASH check below then flags it.
				while (!(token.getType() == XcloudTokenType.STAR || token instanceof EofToken)) {
					sqlBuilder.append(token.getText() + " ");
					token = nextToken();
				}
				sqlBuilder.append("*");
				token = nextToken();
				if (token.getType() != XcloudTokenType.SLASH) {
					errorHandler.flag(token, MISSING_KEYWORD, this);
					logger.error(MISSING_KEYWORD.toString());
					skipToSemicolon();
					return null;
				}
				sqlBuilder.append("/");
				token = nextToken();
				// This first hint is kept apart from the second one; only hint, set after INTO, is
				// handed to the node constructors.
				pocHint = sqlBuilder.toString();
			}

			token = currentToken();
			if (token.getType() != XcloudTokenType.OVERWRITE && token.getType() != XcloudTokenType.INTO) {
				errorHandler.flag(token, MISSING_INTO, this);
				logger.error(MISSING_INTO.toString());
				skipToSemicolon();
				return null;
			}
			// With OVERWRITE two tokens are consumed (OVERWRITE and the one after it), otherwise
			// only INTO, so the table name or second hint is current afterwards.
			if (token.getType() == XcloudTokenType.OVERWRITE) {
				token = nextToken();
			}
			token = nextToken();
			if (token.getType() == XcloudTokenType.SLASH) {
				StringBuilder sqlBuilder = new StringBuilder();
				sqlBuilder.append("/");
				token = nextToken();
				if (token.getType() != XcloudTokenType.STAR) {
					errorHandler.flag(token, MISSING_KEYWORD, this);
					logger.error(MISSING_KEYWORD.toString());
					skipToSemicolon();
					return null;
				}
				sqlBuilder.append("*");
				token = nextToken();
				token = currentToken();
				if (token.getType() != XcloudTokenType.PLUS) {
					errorHandler.flag(token, MISSING_KEYWORD, this);
					logger.error(MISSING_KEYWORD.toString());
					skipToSemicolon();
					return null;
				}
				sqlBuilder.append("+");
				token = nextToken();
				while (!(token.getType() == XcloudTokenType.STAR || token instanceof EofToken)) {
					sqlBuilder.append(token.getText() + " ");
					token = nextToken();
				}
				sqlBuilder.append("*");
				token = nextToken();
				if (token.getType() != XcloudTokenType.SLASH) {
					errorHandler.flag(token, MISSING_KEYWORD, this);
					logger.error(MISSING_KEYWORD.toString());
					skipToSemicolon();
					return null;
				}
				sqlBuilder.append("/");
				token = nextToken();
				hint = sqlBuilder.toString();
				token = currentToken();
			}

			token = currentToken();
			// Whatever token is current is taken as the table name without a type check.
			tableName = token.getText();
			token = nextToken();

			// For "s.t" the first name becomes the schema and the token after the dot becomes the
			// table.
			if (token.getType() == XcloudTokenType.DOT) {
				token = nextToken();
				schemaName = tableName;
				tableName = token.getText();
				token = nextToken();
			}

			token = currentToken();
			// The @link here belongs to the target table and is stored with setDblink; it is
			// separate from the @link after a braced query.
			if (token.getType() == XcloudTokenType.AT) {
				token = nextToken();
				if (token.getType() != XcloudTokenType.IDENTIFIER) {
					errorHandler.flag(token, NOT_TYPE_IDENTIFIER, this);
					logger.error(NOT_TYPE_IDENTIFIER.toString());
					skipToSemicolon();
					return null;
				}
				dblink = token.getText();
				token = nextToken();
			}

			token = currentToken();
			boolean isSelect = false;
			// Looks ahead past any run of opening parentheses, so "(SELECT" and "((SELECT" are
			// treated as a parenthesised query rather than a column list; the tokens are only
			// peeked and not consumed.
			if (token.getType() == XcloudTokenType.LEFT_PAREN) {
				Token temp_token = peekToken();
				int i = 1;
				while (temp_token.getType() == XcloudTokenType.LEFT_PAREN && (!(temp_token instanceof EofToken))) {
					i++;
					temp_token = peekToken(i);
				}
				if (temp_token.getType() == XcloudTokenType.SELECT) {
					isSelect = true;
				}
			}
			if (token.getType() == XcloudTokenType.LEFT_PAREN) {
				if (!isSelect) {
					token = nextToken();
					// Each column is the text of a single token; for example, "(a, b)" gives [a,
					// b]. Anything other than a comma or right paren after a name is flagged as a
					// missing right paren.
					columnList = new ArrayList<String>();
					int i = 0;
					while (true) {
						if (token.getType() == XcloudTokenType.COMMA) {
							token = nextToken();
						}
						columnList.add(token.getText());
						token = nextToken();
						if (token.getType() == XcloudTokenType.COMMA) {
							i++;
							continue;
						} else {
							token = currentToken();
							if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
								token = nextToken();
								break;
							} else {
								errorHandler.flag(token, MISSING_RIGHT_PAREN, this);
								logger.error(MISSING_RIGHT_PAREN.toString());
								skipToSemicolon();
								return null;
							}
						}
					}

				}
				// When a query was detected, the LEFT_PAREN stays current, so the dispatch below
				// sends it to extracted_LocationDB.
				token = currentToken();
			}

			// 忽略nologging
			if (token.getType() == XcloudTokenType.NOLOGGING) {
				token = nextToken();
			}

			if (token.getType() == XcloudTokenType.PARTITION) {
				token = nextToken();
				if (token.getType() != XcloudTokenType.ON) {
					errorHandler.flag(token, MISSING_ON, this);
					logger.error(MISSING_ON.toString());
					skipToSemicolon();
					return null;
				}
				token = nextToken();
				if (token.getType() != XcloudTokenType.LEFT_PAREN) {
					errorHandler.flag(token, MISSING_LEFT_PAREN, this);
					logger.error(MISSING_LEFT_PAREN.toString());
					skipToSemicolon();
					return null;
				}
				// The list is created before the empty-parentheses check, so "PARTITION ON ()" is
				// flagged as an invalid statement rather than yielding an empty list.
				conditions = new ArrayList<String>();
				token = nextToken();
				if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
					errorHandler.flag(token, INVALID_STATEMENT, this);
					logger.error(INVALID_STATEMENT.toString());
					skipToSemicolon();
					return null;
				}
				String pcondition = "";
				// extractPartition leaves the closing paren (or EOF) as the current token, which
				// is why it is re-read and checked just below.
				extractPartition(token, conditions, pcondition);

				token = currentToken();
				if (token.getType() != XcloudTokenType.RIGHT_PAREN) {
					errorHandler.flag(token, MISSING_RIGHT_PAREN, this);
					logger.error(MISSING_RIGHT_PAREN.toString());
					skipToSemicolon();
					return null;
				}
				token = nextToken();
				token = currentToken();
			}

			token = currentToken();
			// SELECT, WITH or a parenthesised query go to the local query path; "{" goes to the
			// braced remote query; VALUES goes to the row list; anything else is tried as a CSV
			// file path.
			if (token.getType() != XcloudTokenType.SELECT && token.getType() != XcloudTokenType.WITH
					&& token.getType() != XcloudTokenType.LEFT_PAREN) {
				if (token.getType() == XcloudTokenType.LEFT_BRACE) {
					return extracted_DBlink(pocHint, schemaName, tableName, dblink, columnList, conditions, line, pos,
							hint);

				} else if (token.getType() == XcloudTokenType.VALUES) {
					return extractedFromValue(pocHint, hint, schemaName, tableName, dblink, columnList, conditions, line,
							pos);
				}

				return extractedFromCSV(pocHint, token, hint, schemaName, tableName, dblink, columnList, conditions,
						filePath, encodeChar, separatorChar, quoteKey, delimiterChar, escapeChar, line, pos);

			} else if (token.getType() == XcloudTokenType.SELECT || token.getType() == XcloudTokenType.WITH
					|| token.getType() == XcloudTokenType.LEFT_PAREN) {
				// dblinkName is still null here because parse never assigns it.
				return extracted_LocationDB(pocHint, token, schemaName, tableName, dblink, columnList, conditions,
						dblinkName, line, pos, hint);
			}
		}
		return null;
	}

	/**
	 * Returns a values node once a row closes without a following comma, leaving the token after
	 * ")" current.
	 */
	private SyntaxTree extractedFromValue(String pocHint, String hint, String schemaName, String tableName,
			String dblink, List<String> columnList, List<String> conditions, int line, int pos) throws Exception {
		List<List<String>> valuesExpression = new ArrayList<List<String>>();
		List<String> valueExpression;
		// Consumes the VALUES keyword, so the first row's "(" or an error token is current.
		Token token = nextToken();
		int j = 0;
		while (true) {
			// The comma between rows was left current by the break below and is skipped here
			// before the next "(" is required.
			if (token.getType() == XcloudTokenType.COMMA) {
				token = nextToken();
			}
			if (token.getType() == XcloudTokenType.LEFT_PAREN) {
				int i = 0;
				String value = "";
				token = nextToken();
				Token errorToken = null;
				if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
					errorHandler.flag(token, INVALID_STATEMENT, this);
					logger.error(INVALID_STATEMENT.toString());
					skipToSemicolon();
					return null;
				}
				valueExpression = new ArrayList<String>();
				while (true) {
					if (token.getType() == XcloudTokenType.COMMA) {
						token = nextToken();
					}
					// The first token of each value is remembered so that placeholder errors point
					// at the start of that value rather than at where parsing stopped.
					errorToken = token;
					// A value may span several factors, for example "a + b", so pieces are parsed
					// until a comma, the row's closing paren or EOF; each piece is followed by a
					// space, which is why the checks below trim.
					while (token.getType() != XcloudTokenType.COMMA) {
						FactorExpressionParser factorExpressionParser = new FactorExpressionParser(this);
						String temp = factorExpressionParser.parseAsString(token);
						token = currentToken();
						value += temp + " ";
						if (token.getType() == XcloudTokenType.LEFT_PAREN) {
							// A "(" left after a factor is read as a group by parserParen and
							// added to the same value.
							value = parserParen(token, value);
						}
						token = currentToken();
						if (token.getType() == XcloudTokenType.RIGHT_PAREN || token instanceof EofToken) {
							break;
						}

					}

					valueExpression.add(value);
					// ? 占位符不能与其它值混用，也不能用于多行
					if ("?".equals(valueExpression.get(0).trim())) {
						if (!"?".equals(value.trim()) || valuesExpression.size() != 0) {
							errorHandler.flag(errorToken, INCOMPATIBLE_TYPES, this);
							logger.error(INCOMPATIBLE_TYPES.toString());
							skipToSemicolon();
							return null;
						}
					} else if ("?".equals(value.trim())) {
						errorHandler.flag(errorToken, INCOMPATIBLE_TYPES, this);
						logger.error(INCOMPATIBLE_TYPES.toString());
						skipToSemicolon();
						return null;
					} else if (valuesExpression.size() > 0 && valuesExpression.get(0).get(0).trim().equals("?")) {
						errorHandler.flag(errorToken, INCOMPATIBLE_TYPES, this);
						logger.error(INCOMPATIBLE_TYPES.toString());
						skipToSemicolon();
						return null;
					}
					value = "";
					token = currentToken();
					if (token.getType() == XcloudTokenType.COMMA) {
						i++;
						continue;
					} else {
						token = currentToken();
						if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
							token = nextToken();
							// The row is stored before the comma check, so the placeholder checks
							// on later rows can see it.
							valuesExpression.add(valueExpression);
							if (token.getType() == XcloudTokenType.COMMA) {
								j++;
								// Leaves the inner loop with the comma current, returning to the
								// outer loop for the next row.
								break;
							}
							InsertIntoFromValue insertIntoFromValue = new InsertIntoFromValue(schemaName, tableName,
									columnList, hint, conditions, valuesExpression);
							insertIntoFromValue.setAttribute(LINE, line);
							insertIntoFromValue.setAttribute(POSITION, pos);
							insertIntoFromValue.setDblink(dblink);
							return insertIntoFromValue;
						} else {
							errorHandler.flag(token, MISSING_RIGHT_PAREN, this);
							logger.error(MISSING_RIGHT_PAREN.toString());
							skipToSemicolon();
							return null;
						}
					}

				}

			} else {
				errorHandler.flag(token, MISSING_LEFT_PAREN, this);
				logger.error(MISSING_LEFT_PAREN.toString());
				skipToSemicolon();
				return null;
			}

		}
	}

	/**
	 * Appends a parenthesised group as text, recursing for nested groups; for example, "(a (b))"
	 * adds "( a ( b ) )" with the spacing shown. Returns value unchanged when token is not "(".
	 */
	private String parserParen(Token token, String value) throws Exception {
		if (token.getType() == XcloudTokenType.LEFT_PAREN) {
			value += token.getText() + " ";
			token = nextToken();
			// EOF ends the loop, but ")" is still appended and one more token is consumed.
			while (token.getType() != XcloudTokenType.RIGHT_PAREN) {
				FactorExpressionParser factorExpressionParser = new FactorExpressionParser(this);
				String temp = factorExpressionParser.parseAsString(token);
				value += temp + " ";
				token = currentToken();
				if (token.getType() == XcloudTokenType.LEFT_PAREN) {
					value = parserParen(token, value);
					token = currentToken();
				}
				if (token instanceof EofToken) {
					break;
				}
			}
			value += ")";
			// Consumes the closing paren so the caller's currentToken sees what follows the group.
			token = nextToken();
			return value;
		}
		return value;

	}

	private SyntaxTree extracted_DBlink(String pocHint, String schemaName, String tableName, String dblink,
			List<String> columnList, List<String> conditions, int line, int pos, String hint) throws Exception {

		Token token;
		String condition = "";
		token = nextToken();
		// A "}" ends the query only when "@" follows it, so braces inside the query are kept; for
		// example, "{ select a from t } @ lnk" gives "select a from t " and the link lnk.
		while (!(token.getType() == XcloudTokenType.RIGHT_BRACE && peekToken().getType() == XcloudTokenType.AT
				|| token instanceof EofToken)) {
			condition += token.getText() + " ";
			token = nextToken();
		}
		String sel = condition;
		token = currentToken();
		if (token.getType() == XcloudTokenType.RIGHT_BRACE) {
			token = nextToken();
			if (token.getType() == XcloudTokenType.AT) {
				token = nextToken();
				if (token.getType() == XcloudTokenType.IDENTIFIER) {
					String dblinkName = token.getText();
					token = nextToken();
					InsertIntoFromDB insertIntoFromDB = new InsertIntoFromDB(schemaName, tableName, columnList, hint,
							conditions, sel, dblinkName);
					insertIntoFromDB.setAttribute(LINE, line);
					insertIntoFromDB.setAttribute(POSITION, pos);
					insertIntoFromDB.setDblink(dblink);
					return insertIntoFromDB;
				} else {
					errorHandler.flag(token, NOT_TYPE_IDENTIFIER, this);
					logger.error(NOT_TYPE_IDENTIFIER.toString());
					skipToSemicolon();
					return null;
				}
			} else {
				errorHandler.flag(token, MISSING_KEYWORD, this);
				logger.error(MISSING_KEYWORD.toString());
				skipToSemicolon();
				return null;
			}

		} else {
			errorHandler.flag(token, MISSING_RIGHT_BRACE, this);
			logger.error(MISSING_RIGHT_BRACE.toString());
			skipToSemicolon();
			return null;
		}

	}

	/**
	 * Takes every remaining token up to the semicolon as the query text, including the SELECT,
	 * WITH or "(" passed in; for example, "SELECT a FROM t;" gives " SELECT a FROM t ".
	 */
	private SyntaxTree extracted_LocationDB(String pocHint, Token token, String schemaName, String tableName,
			String dblink, List<String> columnList, List<String> conditions, String dblinkName, int line, int pos,
			String hint) throws Exception {
		String condition = " " + token.getText() + " ";
		token = nextToken();
		while (!(token.getType() == XcloudTokenType.SEMICOLON || token instanceof EofToken)) {
			condition += token.getText() + " ";
			token = nextToken();
		}
		String sel = condition;
		// The semicolon is left current and not consumed.
		token = currentToken();
		InsertIntoFromDB insertIntoFromDB = new InsertIntoFromDB(schemaName, tableName, columnList, hint, conditions,
				sel, dblinkName);
		insertIntoFromDB.setAttribute(LINE, line);
		insertIntoFromDB.setAttribute(POSITION, pos);
		insertIntoFromDB.setDblink(dblink);
		return insertIntoFromDB;
	}

	/**
	 * Splits partition text on commas into the given list and stops at the first ")" or EOF,
	 * leaving that token current. Plain tokens are joined with no spaces; for example, "(p = 1, q
	 * = 2)" adds "p=1" and "q=2".
	 */
	void extractPartition(Token token, List<String> conditions, String pcondition) throws Exception {

		while (!((token.getType() == XcloudTokenType.RIGHT_PAREN) || (token instanceof EofToken))) {
			if (token.getType() == XcloudTokenType.COMMA) {
				// The last condition has no comma after it and is added after the loop, so a
				// trailing comma adds an empty string.
				conditions.add(pcondition);
				token = nextToken();
				pcondition = "";
			} else {
				// An INTERVAL expression is handed to FactorExpressionParser so that its parts are
				// read as one factor; that parser advances the stream, so the current token is
				// re-read instead of calling nextToken.
				if (token.getType() == XcloudTokenType.INTERVAL) {
					FactorExpressionParser factorExpressionParser = new FactorExpressionParser(this);
					String temp = factorExpressionParser.parseAsString(token);
					pcondition += temp;
					token = currentToken();
				} else {
					pcondition += token.getText();
					token = nextToken();
				}
			}
		}
		// pcondition is a local copy, so callers see the conditions only through the list.
		conditions.add(pcondition);
	}

	/**
	 * The file path must be a string literal; the optional clauses follow in a fixed order:
	 * ENCODE, SEPARATOR, then either QUOTED/UNQUOTED or DELIMITER and ESCAPE.
	 */
	private SyntaxTree extractedFromCSV(String pocHint, Token token, String hint, String schemaName, String tableName,
			String dblink, List<String> columnList, List<String> conditions, String filePath, String encodeChar,
			String separatorChar, String quoteKey, String delimiterChar, String escapeChar, int line, int pos)
			throws Exception {
		if (token.getType() == XcloudTokenType.STRING) {
			// The path comes from the token's value, while the option strings below use getText,
			// so the two may differ in form.
			filePath = (String) token.getValue();
			token = nextToken();
			if (token.getType() == XcloudTokenType.ENCODE) {
				token = nextToken();
				if (token.getType() != XcloudTokenType.STRING) {
					errorHandler.flag(token, INCOMPATIBLE_TYPES, this);
					logger.error(INCOMPATIBLE_TYPES.toString());
					skipToSemicolon();
					return null;
				}
				encodeChar = token.getText();
				token = nextToken();
			}

			token = currentToken();
			if (token.getType() == XcloudTokenType.SEPARATOR) {
				token = nextToken();
				if (token.getType() == XcloudTokenType.STRING) {
					separatorChar = token.getText();
					token = nextToken();
				} else {
					errorHandler.flag(token, INCOMPATIBLE_TYPES, this);
					logger.error(INCOMPATIBLE_TYPES.toString());
					skipToSemicolon();
					return null;
				}
			}

			token = currentToken();
			// A QUOTED or UNQUOTED keyword makes the parser skip looking for DELIMITER and ESCAPE,
			// so those two stay null in that case.
			if (token.getType() == XcloudTokenType.QUOTED || token.getType() == XcloudTokenType.UNQUOTED) {
				quoteKey = token.getText();
				token = nextToken();
			} else {
				if (token.getType() == XcloudTokenType.DELIMITER) {
					token = nextToken();
					if (token.getType() == XcloudTokenType.STRING) {
						delimiterChar = token.getText();
						token = nextToken();
					} else {
						errorHandler.flag(token, INCOMPATIBLE_TYPES, this);
						logger.error(INCOMPATIBLE_TYPES.toString());
						skipToSemicolon();
						return null;
					}
				}

				token = currentToken();
				if (token.getType() == XcloudTokenType.ESCAPE) {
					token = nextToken();
					if (token.getType() == XcloudTokenType.STRING) {
						escapeChar = token.getText();
						token = nextToken();
					} else {
						errorHandler.flag(token, INCOMPATIBLE_TYPES, this);
						logger.error(INCOMPATIBLE_TYPES.toString());
						skipToSemicolon();
						return null;
					}
				}
			}

			// The node is built without checking what follows, so any tokens after the last clause
			// are left for the caller.
			InsertIntoFromCsv insertIntoFromCsv = new InsertIntoFromCsv(schemaName, tableName, columnList, hint,
					conditions, filePath, encodeChar, separatorChar, quoteKey, delimiterChar, escapeChar);
			insertIntoFromCsv.setAttribute(LINE, line);
			insertIntoFromCsv.setAttribute(POSITION, pos);
			insertIntoFromCsv.setDblink(dblink);
			return insertIntoFromCsv;
		} else {
			// A token that is neither a query start, "{", VALUES nor a string path ends up here
			// and is flagged as an invalid identifier.
			errorHandler.flag(token, INVALID_IDENTIFIER, this);
			logger.error(INVALID_IDENTIFIER.toString());
			skipToSemicolon();
			return null;
		}
	}

}
