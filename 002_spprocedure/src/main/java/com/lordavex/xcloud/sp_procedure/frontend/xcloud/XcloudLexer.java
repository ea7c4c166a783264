package com.lordavex.xcloud.sp_procedure.frontend.xcloud;

import com.lordavex.xcloud.sp_procedure.frontend.EofToken;
import com.lordavex.xcloud.sp_procedure.frontend.Lexer;
import com.lordavex.xcloud.sp_procedure.frontend.Source;
import com.lordavex.xcloud.sp_procedure.frontend.Token;

/**
 * Splits procedure text into tokens. Whitespace and comments are skipped first, then the kind of
 * token is chosen from its first character.
 */
public class XcloudLexer
        extends Lexer {

    /**
     * 根据传入的 Source 对象创建 Lexer
     * @param source
     * -- the source to be used
     */
    public XcloudLexer(Source source) {
        super(source);
    }

    /**
     * 根据一段输入的过程拼接sql构建 Lexer
     * @param sourceText
     * -- input text from manual entry or script execution
     */
    public XcloudLexer(String sourceText) throws Exception {
        super(sourceText);
    }

    /**
     * 从源程序中抽取下一个单词
     * @return 返回抽取的单词
     * @throws Exception
     */
    @Override
    public Token extractToken() throws Exception {
        // Blanks and comments must go first so the tests below never see them. A '-' or '/' that
        // does not open a comment is left in place.
        skipWhiteSpace();

        Token token;
        char currentChar = currentChar();
        Source source = this.source;

        // end of file

        if (currentChar == Source.EOF) {
            token = new EofToken(source);
        }else if (Character.isLetter(currentChar) || (currentChar == '_')) {
            // letters, underscore: first char of identifier or reserved word
            token = new WordToken(source);
        }else if (Character.isDigit(currentChar)) {
            // digits - first char of number literal
            token = new NumberToken(source);
        }else if (currentChar == '\'') {
            // quote: first char of string literal
            token = new StringToken(source);
        }else if (XcloudTokenType.SPECIAL_SYMBOLS.containsKey(Character.toString(currentChar))) {
            // special symbol
            token = new SpecialSymbolToken(source);
        }else if (currentChar == '"') {
            // double quote: first char of double quoted identifier
            token = new DoubleQuoteToken(source);
        }else {
            // unknown character, consume and flag error
            token = new ErrorToken(source, ParserErrorCode.INVALID_CHARACTER,
                    Character.toString(currentChar));
            // The bad character must be consumed here, or the next call would see it again and
            // never advance.
            nextChar();
        }
        return token;
    }

    /**
     * 将所有的空格, 换行, 制表符以及注释消除
     * @throws Exception
     */
    private void skipWhiteSpace() throws Exception {
        char currentChar = currentChar();

        while (Character.isWhitespace(currentChar) ||
                (currentChar == '/') || (currentChar == '-')) {
            if (currentChar == '-') {
                // 查看下一个字符, 判断是否为 -- 注释
                char nextFirstChar = source.peekChar(1);
                if (nextFirstChar == '-') {
                    do {
                        currentChar = nextChar();
                    } while (currentChar != Source.EOL && currentChar != Source.EOF);
                    // Step past the '\n' that ended the line comment.
                    currentChar = nextChar();
                }
                else {
                    // A single '-' is an operator, not a comment, so it is left for extractToken.
                    break;
                }
            }
            else if (currentChar == '/') {
                // comment starter, i.e. /* comment */ (but not a /*+ hint)

                char nextFirstChar = source.peekChar(1);
                if (nextFirstChar == '*') {
                    char nextSecondChar = source.peekChar(2);
                    if (nextSecondChar != '+') {
                        nextChar();
                        do {
                            currentChar = nextChar();
                        } while ((currentChar != Source.EOF) &&
                                ((currentChar != '*') || (source.peekChar(1) != '/')));

                        currentChar = nextChar();
                        currentChar = nextChar();
                    }
                    else {
                        break;
                    }
                }
                else {
                    break;
                }
            }
            else {
                // whitespace character

                currentChar = nextChar();
            }
        }
    }

    public static void main(String[] args) {
        char ch = '\n';
        String string = "abcdef";
        System.out.println(string.charAt(0));
        System.out.println(Character.isWhitespace(ch));
    }
}
