/*
 * Provides the shared base for statement parsers: the token types that may start or follow a
 * statement, tagging of syntax nodes with source positions, and a loop that parses a
 * semicolon-separated statement list by calling parse repeatedly. The base parse yields no node,
 * so parseList produces statements only through a subclass that overrides parse; the loop
 * dispatches to that override. Token movement, error flagging and skipping to a semicolon come
 * from XcloudParse.
 */
package com.lordavex.xcloud.sp_procedure.frontend.xcloud.plparsers;

import com.lordavex.xcloud.sp_procedure.frontend.EofToken;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.TokenType;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.ParserErrorCode;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudParse;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTree;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTreeKeyImpl;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.statement.Statement;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.log4j.Logger;

public class StatementParser extends XcloudParse {


    /**
     * Token types that can begin a statement; SEMICOLON is included, so a bare semicolon also
     * counts as a start.
     */
    protected static final EnumSet<XcloudTokenType> STMT_START_SET = EnumSet.
            of(XcloudTokenType.BEGIN, XcloudTokenType.CASE, XcloudTokenType.FOR,
                    XcloudTokenType.IF, XcloudTokenType.LOOP,
                    XcloudTokenType.WHILE, XcloudTokenType.IDENTIFIER, XcloudTokenType.SEMICOLON, XcloudTokenType.INSERT,
                    XcloudTokenType.UPDATE, XcloudTokenType.DELETE, XcloudTokenType.EXECUTE, XcloudTokenType.RETURN,XcloudTokenType.SELECT);

    /**
     * Token types that can come right after a statement, such as END, ELSE or WHEN closing an
     * enclosing construct.
     */
    protected static final EnumSet<XcloudTokenType> STMT_FOLLOW_SET = EnumSet.
            of(XcloudTokenType.SEMICOLON, XcloudTokenType.END,
                    XcloudTokenType.ELSE, XcloudTokenType.UNTIL,
                    XcloudTokenType.DOT, XcloudTokenType.EXIT, XcloudTokenType.WHEN);

    // 日志
    private static Logger logger = Logger.getLogger(StatementParser.class);

    /**
     * the Parse of statement
     * @param parent
     */
    public StatementParser(XcloudParse parent) {
        super(parent);
    }

    /**
     * Yields no node; subclasses override it to build their statement, and parseList casts the
     * result to Statement, so an override must return a Statement or null.
     */
    public SyntaxTree parse(Token token) throws Exception {
        return null;
    }

    /**
     * Tags a node with the token's line number and position; a null node is ignored, so a failed
     * parse result can be passed straight in.
     */
    public void setLineNumber(SyntaxTree item, Token token) {
        if (item != null) {
            int lineNum = token.getLineNum();
            int pos = token.getPosition();
            item.setAttribute(SyntaxTreeKeyImpl.LINE, lineNum);
            item.setAttribute(SyntaxTreeKeyImpl.POSITION, pos);
        }
    }

    /**
     * 语句序列
     * @param token 序列的第一个单词
     * @param terminators 语句结束符号
     * @return one block result
     * @throws Exception 异常信息
     */
    public List<Statement> parseList(Token token, List<XcloudTokenType> terminators, ParserErrorCode errorCode) throws Exception{
        // Returns an empty list when the first token is already EOF or one of the terminators.
        List<Statement> statements = new ArrayList<Statement>();

        EnumSet<XcloudTokenType> terminatorSet = STMT_START_SET.clone();
        terminatorSet.addAll(terminators);

        // Stops only on EOF or a type in terminators; the terminator itself is left as the current
        // token for the caller to consume.
        while (!((token instanceof EofToken) || (terminators.contains(token.getType())))) {
            Statement statementNode = (Statement) parse(token);
            // A null node, such as one from a statement whose parse yielded nothing, is dropped
            // rather than stored.
            if (statementNode != null) {
                statements.add(statementNode);
            }
            // The current token is read again because parse has consumed the statement's tokens,
            // so the token passed in is stale.
            token = currentToken();
            TokenType tokenType = token.getType();
            if (tokenType == XcloudTokenType.SEMICOLON) {
                token = nextToken();
            } else {
                // Each statement must end in a semicolon; otherwise the error is flagged, input is
                // skipped to the next semicolon and the whole list is abandoned as null, so
                // callers must handle a null result.
                errorHandler.flag(token, ParserErrorCode.MISSING_SEMICOLON, this);
                skipToSemicolon();
                logger.error(ParserErrorCode.MISSING_SEMICOLON.toString());
                return null;
            }
        }
        return statements;
    }

    /**
     * Runs the same loop with the same results as the other overload, also taking the unuseType
     * types out of the combined start and terminator set.
     */
    public List<Statement> parseList(Token token, List<XcloudTokenType> terminators, List<XcloudTokenType> unuseType, ParserErrorCode errorCode) throws Exception{
        List<Statement> statements = new ArrayList<Statement>();

        EnumSet<XcloudTokenType> terminatorSet = STMT_START_SET.clone();
        terminatorSet.addAll(terminators);
        terminatorSet.removeAll(unuseType);

        while (!((token instanceof EofToken) || (terminators.contains(token.getType())))) {
            Statement statementNode = (Statement) parse(token);
            if (statementNode != null) {
                statements.add(statementNode);
            }
            token = currentToken();
            TokenType tokenType = token.getType();
            if (tokenType == XcloudTokenType.SEMICOLON) {
                token = nextToken();
            } else {
                errorHandler.flag(token, ParserErrorCode.MISSING_SEMICOLON, this);
                skipToSemicolon();
                logger.error(ParserErrorCode.MISSING_SEMICOLON.toString());
                return null;
            }
        }
        return statements;
    }
}
