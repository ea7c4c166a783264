/*
 * Recognises a day-to-second interval literal and rebuilds its text by walking the tokens one at a
 * time: INTERVAL, a string, a leading field with optional precision, then an optional TO and end
 * field. Field words are matched on lowercased token text, so any case is accepted, and the field
 * is always written out in lowercase. Each accepted piece is appended and the next token is
 * fetched, so on success the parser has already moved past the literal. Each rejected shape is
 * logged, flagged with the error handler, skipped to the next semicolon and reported as a null
 * result.
 */
package com.lordavex.xcloud.sp_procedure.frontend.xcloud.plparsers;

import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudParse;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;

import org.apache.log4j.Logger;

//IntervalDS → INTERVAL STRING (DAY | HOUR | MINUTE) ['(' INTEGER ')'] [TO EndField]
//            | INTERVAL STRING SECOND ['(' INTEGER [',' INTEGER] ')'] [TO EndField]
//EndField   → DAY | HOUR | MINUTE | SECOND ['(' INTEGER ')']
public class IntervalDSParser extends StatementParser {

    /**
     * Records each error code alongside the report made to the error handler.
     */
    private static Logger logger = Logger.getLogger(IntervalDSParser.class);

    public IntervalDSParser(XcloudParse parent) {
        super(parent);
    }

    /**
     * Returns null without consuming anything when the given token is not INTERVAL, so the caller
     * passes the INTERVAL token itself. Example with string text T: INTERVAL T DAY(2) TO MINUTE
     * gives "INTERVAL T day(2) to minute", while INTERVAL T DAY TO HOUR gives "INTERVAL T day  to
     * hour" with two spaces, because a field without precision appends a space before " to" is
     * added.
     */
    public String parseAsString(Token token) throws Exception {
        String intervalds_str = null;
        if (token.getType() == XcloudTokenType.INTERVAL) {
            token = nextToken();
            if (token.getType() == XcloudTokenType.STRING) {
                intervalds_str = "INTERVAL " + token.getText();
                token = nextToken();
                // Anything other than day, hour or minute must be SECOND, the only leading field
                // that may take a second, fractional precision.
                if (!(token.getText().toLowerCase().equals("day") || token.getText().toLowerCase().equals("hour") || token.getText().toLowerCase().equals("minute"))) {
                    if (token.getText().toLowerCase().equals("second")) {
                        intervalds_str += " second";
                        token = nextToken();
                        if (token.getType() == XcloudTokenType.LEFT_PAREN) {
                            intervalds_str += "(";
                            token = nextToken();
                            if (token.getType() == XcloudTokenType.INTEGER) {
                                intervalds_str += token.getText();
                                token = nextToken();
                                // A comma after the leading precision is only accepted for SECOND,
                                // and it must be followed by a second integer or the whole literal
                                // is rejected with the precision error.
                                if (token.getType() == XcloudTokenType.COMMA) {
                                    intervalds_str += ",";
                                    token = nextToken();
                                    if (token.getType() == XcloudTokenType.INTEGER) {
                                        intervalds_str += token.getText();
                                        token = nextToken();
                                    } else {
                                        logger.error(ParserErrorCode.INTERVALDS_PRECISION_ERROR.toString());
                                        errorHandler.flag(token, ParserErrorCode.INTERVALDS_PRECISION_ERROR, this);
                                        skipToSemicolon();
                                        return null;
                                    }
                                }
                                if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
                                    intervalds_str += ")";
                                    token = nextToken();
                                }
                            } else {
                                logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                                errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                                skipToSemicolon();
                                return null;
                            }
                        } else {
                            // With no precision the field is followed by a space, which keeps it
                            // apart from a following " to".
                            intervalds_str += " ";
                        }
                    } else {
                        logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                        errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                        skipToSemicolon();
                        return null;
                    }
                } else {
                    // The three names are checked again only to pick the lowercase text to emit.
                    if (token.getText().toLowerCase().equals("day")) {
                        intervalds_str += " day";
                    } else if (token.getText().toLowerCase().equals("hour")) {
                        intervalds_str += " hour";
                    } else if (token.getText().toLowerCase().equals("minute")) {
                        intervalds_str += " minute";
                    }
                    token = nextToken();
                    if (token.getType() == XcloudTokenType.LEFT_PAREN) {
                        intervalds_str += "(";
                        token = nextToken();
                        // DAY, HOUR and MINUTE take a single precision integer; anything else
                        // after the left parenthesis rejects the literal.
                        if (token.getType() == XcloudTokenType.INTEGER) {
                            intervalds_str += token.getText();
                            token = nextToken();
                            if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
                                intervalds_str += ")";
                                token = nextToken();
                            }
                        } else {
                            logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                            errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                            skipToSemicolon();
                            return null;
                        }
                    } else {
                        intervalds_str += " ";
                    }
                }
                // TO is matched by token type, unlike the field names, which are matched by text;
                // without TO the literal ends after the leading field.
                if (token.getType() == XcloudTokenType.TO) {
                    intervalds_str += " to";
                    token = nextToken();
                    if (!(token.getText().toLowerCase().equals("day") || token.getText().toLowerCase().equals("hour") || token.getText().toLowerCase().equals("minute"))) {
                        // As an end field, SECOND may carry one precision in parentheses, but no
                        // comma and second integer.
                        if (token.getText().toLowerCase().equals("second")) {
                            intervalds_str += " second";
                            token = nextToken();
                            if (token.getType() == XcloudTokenType.LEFT_PAREN) {
                                intervalds_str += "(";
                                token = nextToken();
                                if (token.getType() == XcloudTokenType.INTEGER) {
                                    intervalds_str += token.getText();
                                    token = nextToken();
                                    if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
                                        intervalds_str += ")";
                                        token = nextToken();
                                    }
                                } else {
                                    logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                                    errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                                    skipToSemicolon();
                                    return null;
                                }
                            }
                        } else {
                            logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                            errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                            skipToSemicolon();
                            return null;
                        }
                    } else {
                        if (token.getText().toLowerCase().equals("day")) {
                            intervalds_str += " day";
                        } else if (token.getText().toLowerCase().equals("hour")) {
                            intervalds_str += " hour";
                        } else if (token.getText().toLowerCase().equals("minute")) {
                            intervalds_str += " minute";
                        }
                        token = nextToken();
                        // DAY, HOUR or MINUTE as the end field may not take a precision, so a left
                        // parenthesis here rejects the literal with a general parser error.
                        if (token.getType() == XcloudTokenType.LEFT_PAREN) {
                            logger.error(ParserErrorCode.PARSERERROR.toString());
                            errorHandler.flag(token, ParserErrorCode.PARSERERROR, this);
                            skipToSemicolon();
                            return null;
                        }

                    }
                }
            } else {
                // INTERVAL must be followed directly by a string token.
                logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                skipToSemicolon();
                return null;
            }
        }
        // Reached with the built text on success, or with null when the first token was not
        // INTERVAL.
        return intervalds_str;
    }
}
