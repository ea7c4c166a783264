package com.lordavex.xcloud.exec;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class Main_me{
	public static void main(String[] args) throws SQLException {
		  Connection conDB =null;
        Statement stmt =null;
        ResultSet res =null;
        ResultSetMetaData rmd =null;
        DatabaseMetaData dbmd =null;

        // The settings xcloud.file and xcloud.url give the file and the URL. Backslashes are doubled
        // for Java, so the default path sent is C:\1_gbk.csv.
        String  execSQL         =  "@Client '" + System.getProperty("xcloud.file", "C:\\1_gbk.csv") + "'"
        						  +" INSERT into"
        		  				  +" jdoe_test_int_vchar(C1, C2)";
        try {
        	//create the connection --------------
        	Class.forName("com.lordavex.xcloud.jdbc.XCloudDriver");
        	// The URL comes from the xcloud.url system property, falling back to the built-in
        	// address.
        	conDB = DriverManager.getConnection(System.getProperty("xcloud.url", "jdbc:xcloud:@192.168.8.154:11314/db_jdoe"),"jdoe","<password>");
        	
        	dbmd = conDB.getMetaData();
            
            stmt = conDB.createStatement();
            stmt.execute(execSQL);
            long updateCount = 0;
            // Counts are added into a long until getUpdateCount returns -1, the JDBC value for no
            // update count available.
            while (true) {
            	int count=stmt.getUpdateCount();
            	if (count == -1) {
            		break;
            	}
            	else updateCount += count;
            }
            System.out.println("updateCount=" + updateCount);
            
            //close the connection -----------------
            conDB.close();
        	
        } catch (ClassNotFoundException e) {
        	e.printStackTrace();		
        }catch (SQLException e) {

        	// The connection is closed only if getConnection succeeded; if close itself throws,
        	// the exception leaves main before the stack trace is printed.
        	if (conDB != null) {
        		conDB.close();
        	}
			e.printStackTrace();
		}
	}
	
}
