/*
 * Static helpers that turn exceptions and messages into display strings. One wraps a full stack
 * trace in "StackTrace=[\n...\n]", and the others tag a message as a JDBC error or as coming from
 * a JDBC or Thrift call.
 */
package com.lordavex.xcloud.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * ExceptionTranslator:
 * Formats stack traces and error messages for JDBC and Thrift callers
 */

public class ExceptionTranslator {
    public static String getStackTrace(Exception ex){
    	StringWriter sw = new StringWriter();
    	// printStackTrace writes into the StringWriter, so the trace can be returned as text
    	// instead of going to stderr.
    	ex.printStackTrace(new PrintWriter(sw));
    	String exceptionAsString = sw.toString();
    	if(exceptionAsString.length()==0 && exceptionAsString==null)
    		return("Stack Trace is Empty");
    	else
    		return new StringBuilder()
    				.append("StackTrace=[\n")
    				.append(exceptionAsString)
    				.append("\n]")
    				.toString();
    }
    
    public static String getConvertedErrorMsg(String msg){
    	return new StringBuilder("JDBC error mssage =[")
    	        .append(msg)   		        
    		    .append("]")
    		    .toString();
    }
    
    public static String getConvertedJDBCCallerMsg(String msg){
    	// For example, "timeout" becomes "[Execute JDBC API] --timeout", with no space after the
    	// dashes.
    	return new StringBuilder("[Execute JDBC API] --")
    		   .append(msg)
    		   .toString();
    }
    
    public static String getConvertedThriftCallerMsg(String msg) {
    	return new StringBuilder("[Execute Thrift API] --")
    		   .append(msg)
    		   .toString();
   }
}
