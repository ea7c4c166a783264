package com.lordavex.xcloud.sp_procedure.frontend.xcloud.sqlparser;

import com.lordavex.xcloud.sp_procedure.frontend.EofToken;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudParse;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.plparsers.FactorExpressionParser;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.plparsers.StatementParser;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.UpsertValueStatement;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTree;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTreeKeyImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class UpsertStatmentParser extends StatementParser {

    /**
     * Each error path logs the name of the same ParserErrorCode it flags, in addition to reporting
     * it through errorHandler.
     */
    private  static Logger logger = Logger.getLogger(UpsertStatmentParser.class);

    public UpsertStatmentParser(XcloudParse parent) {
        super(parent);
    }

    /**
     * Returns null when the token is not UPSERT, and in that case it neither flags an error nor
     * consumes a token.
     */
    @Override
    public SyntaxTree parse(Token token) throws Exception {

        String hint=null;
        String schemaName=null;
        String tableName=null;
        String dblink = null;
        List<String> columnList = null;
        List<String> conditions =null;

        // The position comes from the UPSERT token before anything is consumed, so the built node
        // reports where the statement begins.
        int line = token.getLineNum();
        int pos  = token.getPosition();

        if (token.getType() == XcloudTokenType.UPSERT) {
            // 是UPSERT关键字
            token = nextToken();
            // A hint must be the exact token sequence SLASH, STAR, PLUS. If any one of them is
            // missing, the whole statement is rejected as MISSING_KEYWORD.
            if (token.getType() == XcloudTokenType.SLASH) {
                // 有hint信息
                StringBuilder sqlBuilder=new StringBuilder();
                sqlBuilder.append("/");
                token = nextToken();
                if (token.getType() == XcloudTokenType.STAR) {
                    sqlBuilder.append("*");
                    token = nextToken();
                    token = currentToken();
                    if(token.getType() == XcloudTokenType.PLUS) {
                        sqlBuilder.append("+");
                        for(token=nextToken();(token.getType()!=XcloudTokenType.STAR)&&(!(token instanceof EofToken));token=nextToken()) {
                            sqlBuilder.append(token.getText()+" ");
                        }
                        // The "*" is appended even when the loop stopped on EOF. In that case the
                        // following SLASH check fails and the statement is rejected.
                        sqlBuilder.append("*");
                        token=nextToken();
                        if (token.getType()==XcloudTokenType.SLASH) {
                            sqlBuilder.append("/");
                            token = nextToken();
                        }else{
                            this.errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                            logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                            this.skipToSemicolon();
                            return null;
                        }
                    }else{
                        this.errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                        logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                        this.skipToSemicolon();
                        return null;
                    }
                }else{
                    this.errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                    logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                    this.skipToSemicolon();
                    return null;
                }
                hint = sqlBuilder.toString();
            }
            // The table name is taken from whatever token is current, with no check of its type.
            token = currentToken();
            tableName = token.getText();
            token = nextToken();
            // With a DOT, the name read first becomes the schema. For example, hr.emp gives
            // schemaName "hr" and tableName "emp".
            if(token.getType()==XcloudTokenType.DOT) {
                token = nextToken();
                schemaName = tableName;
                tableName = token.getText();
                token = nextToken();
            }
            token = currentToken();
            if ( token.getType() == XcloudTokenType.AT ) {
                token = nextToken();
                // A database link must be a single IDENTIFIER token after AT. Anything else is
                // reported as NOT_TYPE_IDENTIFIER.
                if ( token.getType() == XcloudTokenType.IDENTIFIER) {
                    dblink = token.getText();
                    token=nextToken();
                }else{
                    this.errorHandler.flag(token, ParserErrorCode.NOT_TYPE_IDENTIFIER, this);
                    logger.error(ParserErrorCode.NOT_TYPE_IDENTIFIER.toString());
                    this.skipToSemicolon();
                    return null;
                }
            }
            token = currentToken();
            // Reads one token text per column and skips the separating comma at the top of the
            // loop. For example, (a, b) gives ["a", "b"]. Any token other than a comma or a right
            // parenthesis after a name ends with MISSING_RIGHT_PAREN.
            if (token.getType()==XcloudTokenType.LEFT_PAREN) {
                token = nextToken();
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
                    } else {
                        token = currentToken();
                        if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
                            token = nextToken();
                            token = currentToken();
                            break;
                        }else{
                            this.errorHandler.flag(token, ParserErrorCode.MISSING_RIGHT_PAREN, this);
                            logger.error(ParserErrorCode.MISSING_RIGHT_PAREN.toString());
                            this.skipToSemicolon();
                            return null;
                        }
                    }
                }
            }
            // The partition clause must be written as PARTITION ON followed by a left parenthesis.
            // The list is only created once that parenthesis has been seen.
            if ( token.getType() == XcloudTokenType.PARTITION ) {
                token=nextToken();
                if ( token.getType() == XcloudTokenType.ON ) {
                    token=nextToken();
                    if ( token.getType() == XcloudTokenType.LEFT_PAREN ) {
                        conditions =new ArrayList<String>();
                    }else {
                        this.errorHandler.flag(token, ParserErrorCode.MISSING_LEFT_PAREN, this);
                        logger.error(ParserErrorCode.MISSING_LEFT_PAREN.toString());
                        this.skipToSemicolon();
                        return null;
                    }
                }else {
                    this.errorHandler.flag(token, ParserErrorCode.MISSING_ON, this);
                    logger.error(ParserErrorCode.MISSING_ON.toString());
                    this.skipToSemicolon();
                    return null;
                }
                token=nextToken();
                // An empty list such as PARTITION ON () is rejected as INVALID_STATEMENT.
                if ( token.getType() == XcloudTokenType.RIGHT_PAREN) {
                    this.errorHandler.flag(token, ParserErrorCode.INVALID_STATEMENT, this);
                    logger.error(ParserErrorCode.INVALID_STATEMENT.toString());
                    this.skipToSemicolon();
                    return null;
                }
                // Java passes this string by value, so it only supplies the empty starting text.
                // extractPartition returns its results solely by adding them to conditions.
                String pcondition="";
                extractPartition(token, conditions, pcondition);
                // extractPartition advances the shared token stream, so the current token is the
                // one it stopped on, which must be the closing parenthesis.
                token=currentToken();
                if ( token.getType() == XcloudTokenType.RIGHT_PAREN ) {
                    token=nextToken();
                    token=currentToken();
                } else {
                    this.errorHandler.flag(token, ParserErrorCode.MISSING_RIGHT_PAREN, this);
                    logger.error(ParserErrorCode.MISSING_RIGHT_PAREN.toString());
                    this.skipToSemicolon();
                    return null;
                }
            }
            token = currentToken();
            // The VALUES token is left current here, and extractedFromValue consumes it first.
            if (token.getType() == XcloudTokenType.VALUES ){
                return  extractedFromValue(hint, schemaName, tableName, dblink, columnList, conditions, line, pos);
            }else {
                this.errorHandler.flag(token, ParserErrorCode.MISSING_KEYWORD, this);
                logger.error(ParserErrorCode.MISSING_KEYWORD.toString());
                this.skipToSemicolon();
                return null;
            }
        }
        return null;
    }

    /**
     * Reads one or more parenthesised rows into a list of rows, each a list of value strings. It
     * then builds the node with the UPSERT token's line and position and with the dblink. For
     * example, VALUES (1, 2), (3, 4) gives two rows of two values each.
     */
    private SyntaxTree extractedFromValue(String hint, String schemaName, String tableName, String dblink,
            List<String> columnList, List<String> conditions, int line, int pos) throws Exception {
        List<List<String>> valuesExpression = new ArrayList<List<String>>();
        Token token;
        token=nextToken();
        int j=0;
        while(true) {
            // Skips the comma between rows. A comma before the first row is also skipped.
            if ( token.getType() == XcloudTokenType.COMMA) {
                token = nextToken();
            }
            if ( token.getType() == XcloudTokenType.LEFT_PAREN ) {
                String value="";
                token=nextToken();
                Token errorToken = null;
                // An empty row such as () is rejected as INVALID_STATEMENT.
                if ( token.getType() == XcloudTokenType.RIGHT_PAREN ) {
                    this.errorHandler.flag(token, ParserErrorCode.INVALID_STATEMENT, this);
                    logger.error(ParserErrorCode.INVALID_STATEMENT.toString());
                    this.skipToSemicolon();
                    return null;
                }
                List<String> valueExpression=new ArrayList<String>();
                int i=0;
                while(true) {
                    if ( token.getType() == XcloudTokenType.COMMA) {
                        token = nextToken();
                    }
                    // Remembers the first token of the value so that placeholder errors point at
                    // the value itself, not at the token that ended it.
                    errorToken = token;
                    // A value may span several factor expressions. Each parsed piece is appended
                    // followed by a space, so stored values end with a trailing space. The loop
                    // stops on a comma, a right parenthesis or EOF.
                    while ((token.getType() != XcloudTokenType.COMMA) && (!(token instanceof EofToken))) {
                        FactorExpressionParser factorExpressionParser = new FactorExpressionParser(this);
                        String temp = factorExpressionParser.parseAsString(token);
                        token = currentToken();
                        value += temp + " ";
                        token = currentToken();
                        if (!((token.getType() == XcloudTokenType.RIGHT_PAREN) || (token instanceof EofToken))) {
                        } else {
                            break;
                        }
                    }
                    valueExpression.add(value);
                    // Enforces the placeholder rule. "?" is accepted only when it is the first row
                    // and every value in that row is "?". A later row is rejected when the first
                    // row started with "?", and "?" is rejected inside any row whose first value
                    // is not "?". Because each trimmed value is compared with "?", (?, ?) is
                    // accepted, while (?, 1), (1, ?) and (?), (?) are each reported as
                    // INCOMPATIBLE_TYPES.
                    if("?".equals(valueExpression.get(0).trim())) {
                        if("?".equals(value.trim())&&(valuesExpression.size()==0)) {
                        } else {
                            this.errorHandler.flag(errorToken, ParserErrorCode.INCOMPATIBLE_TYPES, this);
                            logger.error(ParserErrorCode.INCOMPATIBLE_TYPES.toString());
                            this.skipToSemicolon();
                            return null;
                        }
                    } else {
                        if ( "?".equals(value.trim()))  {
                            this.errorHandler.flag(errorToken, ParserErrorCode.INCOMPATIBLE_TYPES, this);
                            logger.error(ParserErrorCode.INCOMPATIBLE_TYPES.toString());
                            this.skipToSemicolon();
                            return null;
                        } else {
                            if(valuesExpression.size()>0) {
                                if(valuesExpression.get(0).get(0).trim().equals("?")) {
                                    this.errorHandler.flag(errorToken, ParserErrorCode.INCOMPATIBLE_TYPES, this);
                                    logger.error(ParserErrorCode.INCOMPATIBLE_TYPES.toString());
                                    this.skipToSemicolon();
                                    return null;
                                }
                            }
                        }
                    }
                    // Clears the accumulator because value is reused for the next item in the row.
                    value="";
                    token=currentToken();
                    if( token.getType() == XcloudTokenType.COMMA) {
                        i++;
                    } else {
                        token = currentToken();
                        // A row is added to the result only after its closing parenthesis, so a
                        // rejected row is never stored.
                        if (token.getType() == XcloudTokenType.RIGHT_PAREN) {
                            token = nextToken();
                            valuesExpression.add(valueExpression);
                            break;
                        }else {
                            this.errorHandler.flag(token, ParserErrorCode.MISSING_RIGHT_PAREN, this);
                            logger.error(ParserErrorCode.MISSING_RIGHT_PAREN.toString());
                            this.skipToSemicolon();
                            return null;
                        }
                    }
                }
                // A comma after a row means another row follows. Any other token ends the VALUES
                // clause and is left for the caller.
                if (token.getType() == XcloudTokenType.COMMA) {
                    j++;
                } else {
                    break;
                }
            } else {
                this.errorHandler.flag(token, ParserErrorCode.MISSING_LEFT_PAREN, this);
                logger.error(ParserErrorCode.MISSING_LEFT_PAREN.toString());
                this.skipToSemicolon();
                return null;
            }
        }
        // The line and position stored here come from the UPSERT token that parse received.
        UpsertValueStatement upsertValueStatement = new UpsertValueStatement(schemaName, tableName,
                                    columnList, hint, conditions, valuesExpression);

        upsertValueStatement.setAttribute(SyntaxTreeKeyImpl.LINE, line);
        upsertValueStatement.setAttribute(SyntaxTreeKeyImpl.POSITION, pos);
        upsertValueStatement.setDblink(dblink);
        return upsertValueStatement;
    }
    /**
     * Splits the partition list at top-level commas into separate condition strings. Token texts
     * are joined without spaces, so (a = 1, b = 2) gives ["a=1", "b=2"]. A right parenthesis or
     * EOF stores the last condition and stops without consuming that token.
     */
    private void extractPartition(Token token, List<String> conditions, String pcondition) throws Exception {
        while(true) {
            if ( (token.getType() == XcloudTokenType.RIGHT_PAREN)||(token instanceof EofToken)) {
                conditions.add(pcondition);
                break;
            } else {
                if ( token.getType() == XcloudTokenType.COMMA) {
                    conditions.add(pcondition);
                    token = nextToken();
                    pcondition="";
                } else {
                    // An INTERVAL expression is parsed as a whole by FactorExpressionParser, which
                    // advances the stream itself. Because of this, the next token is taken from
                    // currentToken rather than nextToken.
                    if (token.getType() == XcloudTokenType.INTERVAL) {
                        FactorExpressionParser factorExpressionParser = new FactorExpressionParser(this);
                        String temp = factorExpressionParser.parseAsString(token);
                        pcondition += temp;
                        token = currentToken();
                    } else {
                        // Any other token contributes its raw text and is consumed one token at a
                        // time.
                        pcondition += token.getText();
                        token = nextToken();
                    }
                }
            }
        }
    }
}
