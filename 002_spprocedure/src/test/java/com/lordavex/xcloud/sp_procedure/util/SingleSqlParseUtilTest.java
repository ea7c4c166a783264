/*
 * Checks that SingleSqlParseUtil.parseSql turns each single INSERT form into its own syntax class:
 * a VALUES list into InsertIntoFromValue, a quoted CLIENT: path with options into
 * InsertIntoFromCsv, an INSERT … SELECT into InsertIntoFromDB, and an @Client prefix into
 * InsertIntoFromClient. Each test casts the returned tree to the class it expects, so a parse into
 * another class fails with a ClassCastException. The expected strings fix the exact re-spaced
 * token text the parser returns, and the last test checks the message of the ProcParseException
 * each bad statement raises.
 */
package com.lordavex.xcloud.sp_procedure.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lordavex.xcloud.sp_procedure.base.ProcParseException;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromClient;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromCsv;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromDB;
import com.lordavex.xcloud.sp_procedure.intermediate.syntax.sql.InsertIntoFromValue;

import java.util.Arrays;

import org.junit.Test;

public class SingleSqlParseUtilTest {

    @Test
    public void valuesInsert() throws Exception {
        InsertIntoFromValue insert = (InsertIntoFromValue) SingleSqlParseUtil
                .parseSql("INSERT INTO t(a,b) VALUES (1,'x')");
        assertEquals("t", insert.getTableName());
        assertEquals(Arrays.asList("a", "b"), insert.getColumnList());
        // Each value comes back as its tokens joined with a trailing space, so 1 reads as "1 " and
        // 'x' as "'x' ", and any change in token spacing breaks these expectations.
        assertEquals(Arrays.asList(Arrays.asList("1 ", "'x' ")), insert.getValueExpression());

        insert = (InsertIntoFromValue) SingleSqlParseUtil.parseSql("insert into t(a,b) values (?, ?)");
        assertEquals(Arrays.asList(Arrays.asList("? ", "? ")), insert.getValueExpression());

        // calls, nested groups, signed numbers, dotted names and intervals are one value each
        insert = (InsertIntoFromValue) SingleSqlParseUtil.parseSql(
                "INSERT INTO s.t(a,b,c,d) VALUES (f(1, (2)), -1, q.nextval, INTERVAL '1' DAY), (2, 'it''s', NULL, 3)");
        assertEquals("s", insert.getSchemaName());
        // Keyword casing follows the parser, not the input: the DAY of INTERVAL '1' DAY comes back
        // lowercase with two trailing spaces, while the doubled quote in 'it''s' is kept as
        // written.
        assertEquals(Arrays.asList(Arrays.asList("f ( 1 , ( 2 ))", "-1 ", "q.nextval ", "INTERVAL '1' day  "),
                Arrays.asList("2 ", "'it''s' ", "NULL ", "3 ")), insert.getValueExpression());
    }

    @Test
    public void csvInsert() throws Exception {
        InsertIntoFromCsv insert = (InsertIntoFromCsv) SingleSqlParseUtil
                .parseSql("INSERT INTO t(a,b) 'CLIENT:/p/f.csv' ENCODE 'UTF-8' SEPARATOR ','");
        assertEquals("t", insert.getTableName());
        assertEquals(Arrays.asList("a", "b"), insert.getColumnList());
        assertEquals("CLIENT:/p/f.csv", insert.getFilePath());
        // Only the file path loses its quotes; the ENCODE and SEPARATOR values keep theirs.
        assertEquals("'UTF-8'", insert.getEncodeChar());
        assertEquals("','", insert.getSeparatorChar());
        // The statement has no quoting clause, so the quote key stays null.
        assertNull(insert.getQuoteKey());
    }

    @Test
    public void queryInsert() throws Exception {
        InsertIntoFromDB insert = (InsertIntoFromDB) SingleSqlParseUtil
                .parseSql("INSERT INTO t SELECT a, b FROM s WHERE a <= 1 AND b <> 'x'");
        assertEquals("t", insert.getTableName());
        assertNull(insert.getColumnList());
        // The SELECT is rebuilt from its tokens with a space on each side of the comma, and trim
        // removes only the outer whitespace; the operators <= and <> stay whole.
        assertEquals("SELECT a , b FROM s WHERE a <= 1 AND b <> 'x'", insert.getSelectSql().trim());
    }

    @Test
    public void clientInsert() throws Exception {
        InsertIntoFromClient insert = (InsertIntoFromClient) SingleSqlParseUtil
                .parseSql("/* load */ @Client '/p/f.csv' INSERT into t(C1, C2)");
        assertEquals("/p/f.csv", insert.getFilePath());
        assertNull(insert.getEncoding());
        assertEquals(Arrays.asList("C1", "C2"), insert.getColumnList());
        // The leading block comment is kept as the annotation, and toSql rebuilds the statement
        // with INTO uppercased and no spaces in the column list.
        assertEquals("/* load */", insert.getAnnotation());
        assertEquals("INSERT INTO t(C1,C2)", insert.toSql(null));

        insert = (InsertIntoFromClient) SingleSqlParseUtil
                .parseSql("@client 'C:\\1_gbk.csv' 'UTF-8'\ninsert /*+ direct */ into s.t PARTITION ON (p = 1, q = 2)");
        // The Java literal holds a single backslash, which the path keeps as it is, while the
        // encoding loses its quotes.
        assertEquals("C:\\1_gbk.csv", insert.getFilePath());
        assertEquals("UTF-8", insert.getEncoding());
        // The optimizer hint and the PARTITION ON clause both survive toSql, with their spacing
        // normalized.
        assertEquals("INSERT INTO /*+direct */ s.t PARTITION ON (p=1, q=2)", insert.toSql(null));
    }

    @Test
    public void malformedInsertsThrowTheirSyntaxErrors() throws Exception {
        String[][] cases = {
                { "INSERT t VALUES (1)", "Missing INTO at line 1, position 7, near 't'" },
                { "INSERT INTO t(a,b) VALUES (1, 'x'", "Missing )" },
                { "@Client '/p/f.csv' INSERT INTO t(a b)", "Missing )" },
                { "@Client '/p/f.csv' INSERT INTO t(a) VALUES (1)", "Invalid statement" } };
        for (String[] malformed : cases) {
            try {
                SingleSqlParseUtil.parseSql(malformed[0]);
                // fail throws an AssertionError, which the catch below does not take, so any case
                // that parses ends the test.
                fail(malformed[0]);
            } catch (ProcParseException e) {
                // The actual message is the assertion text, so a mismatch shows it; only the part
                // after "description: " is matched, and only the first case also fixes its line
                // and position.
                assertTrue(e.getMessage(), e.getMessage().contains("description: " + malformed[1]));
            }
        }
        // the errors belonged to those parses only
        assertTrue(SingleSqlParseUtil.parseSql("INSERT INTO t(a) VALUES (1)") instanceof InsertIntoFromValue);
    }
}
