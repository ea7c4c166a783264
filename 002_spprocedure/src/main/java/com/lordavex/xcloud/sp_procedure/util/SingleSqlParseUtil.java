/*
 * Parses a single SQL statement given as a string into a syntax tree. The text is wrapped in a
 * StringSource whose messages go to SourceMessageListener. A lexer skips a leading comment and
 * reads the first token, which chooses the parser: INSERT or AT are accepted and anything else is
 * rejected. The chosen parser wraps a freshly initialized XcloudParse that reports to a
 * ParserMessageListener. Any thrown exception, or a nonzero error count after parsing, becomes a
 * ProcParseException whose detail starts with "description: ".
 */
package com.lordavex.xcloud.sp_procedure.util;

import com.lordavex.xcloud.sp_procedure.base.ProcParseException;
import com.lordavex.xcloud.sp_procedure.frontend.Lexer;
import com.lordavex.xcloud.sp_procedure.frontend.Source;
import com.lordavex.xcloud.sp_procedure.frontend.StringSource;
import com.lordavex.xcloud.sp_procedure.frontend.Token;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudLexer;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudParse;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.XcloudTokenType;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.plparsers.StatementParser;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.sqlparser.InsertIntoFromClientParser;
import com.lordavex.xcloud.sp_procedure.frontend.xcloud.sqlparser.InsertIntoStatmentParser;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoStatement;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.syntaximpl.SyntaxTree;
import com.lordavex.xcloud.sp_procedure.message.MessageHandler;

import org.apache.log4j.Logger;

public class SingleSqlParseUtil {

    private static Logger logger = Logger.getLogger(SourceMessageListener.class);

    /**
     * sql语句解析方法
     */
    public static SyntaxTree parseSql(String sql) throws Exception {

        StatementParser statmentParser = null;

        SyntaxTree syntaxTree = null;

        // Null and empty input fail early; text made only of whitespace passes this check and goes
        // on to the lexer.
        if(sql == null || "".equals(sql)){
            throw toProcException("No sql statement can be found!");
        }

        /*创建词法分析源*/
        Source source = new StringSource(sql);

        /*1. 消息处理器*/
        source.setMessageHandler(new MessageHandler());
        source.addMessageListener(new SourceMessageListener());

        Lexer lexer = new XcloudLexer(source);

        // The skipped comment text is kept and attached to the resulting statement after a
        // successful parse.
        String annotation = lexer.skipAnnotation();

        // 确定当前Statement
        Token token = lexer.nextToken();

        // This cast assumes the lexer yields XcloudTokenType tokens.
        XcloudTokenType tokenType = (XcloudTokenType) token.getType();

        ParserMessageListener parserListener = new ParserMessageListener();

		/* 根据类型分配执行语句分析器 */
        switch (tokenType) {

            case INSERT:

                // Both branches share the lexer that has already consumed the first token; that
                // token is passed to parse below.
                statmentParser = new InsertIntoStatmentParser(initParentParser(lexer,parserListener));

                break;
            case AT:

                statmentParser = new InsertIntoFromClientParser(initParentParser(lexer,parserListener));

                break;
            default:

                break;
        }

        // This covers the default branch: any first token other than INSERT or AT.
        if(statmentParser == null){
            throw toProcException("Unsupported Statement!!");
        }

        String errorMessage = null;

        try{

            syntaxTree = statmentParser.parse(token);

            // The cast assumes an InsertIntoStatement; if it fails, the catch below turns the
            // ClassCastException into a ProcParseException.
            if(syntaxTree != null){
                ((InsertIntoStatement) syntaxTree).setAnnotation(annotation);
            }

        }catch (Exception e){

            // An exception without a message, such as a bare NullPointerException, falls back to
            // toString, so the detail never reads just "null".
            errorMessage = (e.getMessage() == null) ? e.toString() : e.getMessage();

            throw toProcException(errorMessage);
        }

        // Checked only after a parse that did not throw: the parser can record errors as messages
        // without throwing, and the listener gathers their text.
        if (statmentParser.getErrorCount() != 0) {
            // 如果分析错误的数量不为0的时候(即分析过程有错误)
            errorMessage = parserListener.getExceptionMessages();

            throw toProcException(errorMessage);
        }

        return syntaxTree;
    }

    /**
     * 添加到异常
     */
    private static ProcParseException toProcException(String message) {

        // Only the detail message is set; the caught exception is not attached as a cause.
        ProcParseException parseException = new ProcParseException();

        parseException.setDetailMessage("description: " + message);

        return parseException;
    }

    /**
     * 初始化父级解析器
     */
    private static XcloudParse initParentParser(Lexer lexer, ParserMessageListener parserListener) {

        XcloudParse parser = new XcloudParse(lexer);

        parser.initialize();

        parser.addMessageListener(parserListener);

        return parser;
    }

    public static void main(String[] args) {
    }
}
