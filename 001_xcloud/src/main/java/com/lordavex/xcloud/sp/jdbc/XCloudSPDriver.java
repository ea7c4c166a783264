/*
 * Implements a JDBC driver that registers one instance of itself with DriverManager and opens a
 * shared log file when the class loads. connect strips tabs and line breaks, then accepts one URL
 * or two joined by '|'. It runs each URL through the private acceptsURL parser, which fills a
 * ConnInfoPack with host, port, database and option values and reports whether the URL names an
 * XCloud or an SP target. Some options pass through driver fields rather than going straight into
 * the pack, so parsing and copying run under one lock on the instance. The targets then decide the
 * result: an XCloud URL followed by an SP URL gives an XCloudSPConnection over both packs, a
 * single URL of either kind gives an XCloudConnection, and any other mix is an error.
 */
package com.lordavex.xcloud.sp.jdbc;

import com.lordavex.xcloud.common.ConnInfo;
import com.lordavex.xcloud.common.ConnInfoPack;
import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.jdbc.XCloudConnection;
import com.lordavex.xcloud.jdbc.XCloudDriver;
import com.lordavex.xcloud.log.XCloudJDBCLogger;
import com.lordavex.xcloud.sp.common.ConnTarget;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XCloudSPDriver implements Driver
{
    /**
     * Shared by all instances; records each received URL and every parse error.
     */
    private static Logger logger = LoggerFactory.getLogger(XCloudSPDriver.class);
    /**
     * Defaults copied into every ConnInfoPack before parsing. No code here changes these three
     * fields, so a URL changes them only through its connectRetry, socketTimeOut or connectDirect
     * options, which the parser writes directly into the pack.
     */
    private int m_connectRetry = 3;
    private int m_socketTimeOut = 3600000;
    private boolean m_connectDirect = false;
    /**
     * Buffer size in bytes for the URL being parsed. The parser resets it to 4194304 and a
     * buffMemory option may overwrite it; connect copies it into the pack afterwards.
     */
    private int m_buffMemory = 1024*1024*4;//4M
    /**
     * Same life cycle as m_buffMemory, driven by the clientLoadBlockSize option.
     */
    private int m_clientLoadBlockSize = 1024*1024*4;
    /**
     * Meta store address from the MetaStoreIP and MetaStorePort options; null and 0 mean none was
     * given, and connect clears both after copying them.
     */
    private String m_metaStoreIP = null;
    private int m_metaStorePort = 0;
    
    /**
     * 536870912 bytes. buffMemory may equal this value, but clientLoadBlockSize must stay below
     * it.
     */
    private final static int MAX_BUFFER_SIZE = 512*1024*1024;
    
    // 日志文件
    private static XCloudJDBCLogger m_jdbcLogger = null;
    
    static
    {
        try
        {
            // Runs once during class initialization, so loading the class makes DriverManager
            // offer this driver. A RuntimeException thrown from this block reaches the loader
            // wrapped in an ExceptionInInitializerError.
            DriverManager.registerDriver(new XCloudSPDriver());
        }
        catch (SQLException e)
        {
                String retMsg = ExceptionMgr.getConvertedErrorMsg("Can't Register XCloud SP Driver!");
                logger.error(retMsg);
                throw new RuntimeException(retMsg);
        }
        
        // Both branches open the same relative file, ./xcloud_jdbc.log, resolved against the JVM
        // working directory. A failure to open it aborts class initialization.
        String osName = System.getProperty("os.name").toLowerCase();
        if (osName.startsWith("windows"))
        {
            try
            {
                m_jdbcLogger = new XCloudJDBCLogger("./xcloud_jdbc.log");
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
        else
        {
            try
            {
                m_jdbcLogger = new XCloudJDBCLogger("./xcloud_jdbc.log");
            }
            catch (SQLException e)
            {
                throw new RuntimeException(e);
            }
        }
  
    }
    
             
    // jdbc url前缀
    private static String XC_URL_PREFIX = "jdbc:xcloud:";
    /**
     * acceptsURL uses these as literal prefixes followed by '.*'. Neither prefix contains a regex
     * metacharacter, so no quoting is needed.
     */
    private static String SP_URL_PREFIX = "jdbc:sp:";

    @Override
    public Connection connect(String connectUrl, Properties props)
        throws SQLException
    {
        // Strips CR, LF and tab anywhere in the URL, so a URL wrapped across lines still parses;
        // the '.*' in acceptsURL does not match across a line break.
        connectUrl = connectUrl.replaceAll("\r|\n|\t", "");
        if(false == acceptsURL(connectUrl))
        {
            // Returning null rather than throwing tells DriverManager to try the next registered
            // driver, as the Driver contract expects for URLs meant for other drivers.
            return null;
        }
        
        String[] firstTemp = connectUrl.split("\\|");
        if(firstTemp.length > 2)
        {
            urlWrongThrow("No suitable driver found for url=["+connectUrl+"]");
        }
        
        int urlCount = firstTemp.length;    
        
        // 解析URL
        ConnInfoPack[] infoPack = new ConnInfoPack[urlCount];        
        ConnTarget[] connTarget = new ConnTarget[urlCount]; 
        
        String url = null;    
        // Each index holds the position of the last URL with that target, or -1. With two XCloud
        // URLs, xcloudIndex ends at 1 and plIndex stays -1, so the request falls to the error
        // branch below.
        int xcloudIndex = -1;
        int plIndex = -1;
        
        // The options are parsed into fields of this one registered instance: another thread's
        // connect must not run between the parse and the copies.
        synchronized (this)
        {
            for(int i = 0; i < urlCount; i++)
            {
                url = firstTemp[i];    
                
                if (logger.isInfoEnabled())
                {
                    logger.info("Receive arg=[" + url + "]");
                }

                // 解析URL
                infoPack[i] = new ConnInfoPack();
                // These defaults go in before the parse, so connectRetry, socketTimeOut and
                // connectDirect options written by the parser override them.
                infoPack[i].setConnectDirect(m_connectDirect);
                infoPack[i].setConnectRetry(m_connectRetry);
                infoPack[i].setSocketTimeOut(m_socketTimeOut);
                
                // Fills the pack's host list and options and may throw; an exception leaves the
                // lock and aborts the whole connect.
                connTarget[i] = acceptsURL(url, infoPack[i]);
                if (connTarget[i] == ConnTarget.XCLOUD)
                {
                	xcloudIndex = i;
                }
                else if (connTarget[i] == ConnTarget.PLSQL)
                {
                	plIndex = i;
                }
                
                infoPack[i].setURL(url);
                // buffMemory and clientLoadBlockSize are read from driver fields that the parse above
                // may have just changed, so these copies must come after it. The parse starts those
                // fields from their defaults, so a value set by one URL applies to that URL alone.
                infoPack[i].setBuffMemory(m_buffMemory);
                infoPack[i].setClientLoadBlockSize(m_clientLoadBlockSize);          
                // Both URLs get the same user and password from props.
                infoPack[i].setDBUserName(props.getProperty("user"));
                infoPack[i].setDBPassWd(props.getProperty("password"));   
                infoPack[i].setMetaStoreIP(m_metaStoreIP);
                infoPack[i].setMetaStorePort(m_metaStorePort);      

                // Clears the meta store values so this call's values do not stay in the shared
                // instance after connect; the next parse also clears them first.
                m_metaStoreIP = null;
                m_metaStorePort=0;
            }
        }
        
        // For 'jdbc:xcloud:@...|jdbc:sp:@...', xcloudIndex is 0 and plIndex is 1, so that request
        // lands here. The reverse order gives xcloudIndex 1 and plIndex 0, which falls through to
        // the error branch.
        if (xcloudIndex == 0 && plIndex == 1)
        {
        	// 创建XCloud SP数据库连接
            XCloudSPConnection conn = new XCloudSPConnection(infoPack[0], infoPack[1],m_jdbcLogger);
            
            // 输出连接信息
            if (logger.isInfoEnabled())
            {
            	// Both packs' messages go into one log entry, XCloud first.
            	String infoMsg = infoPack[0].getConnInfoPackMsg() + infoPack[1].getConnInfoPackMsg();
            	logger.info(infoMsg);
            	m_jdbcLogger.Write_Log(infoMsg);
            }

            // Unlike the single-URL branches, this branch calls no connectInit and records no
            // connection ID before returning.
            return conn;
        }
        else if (xcloudIndex == 0  && plIndex == -1)
        {
        	// 创建XCloud数据库连接
            XCloudConnection conn = new XCloudConnection(infoPack[0],m_jdbcLogger);
            
            // 连接初始化
            conn.connectInit();
            // The ID is the JVM identity hash of the connection object. It is set after
            // connectInit and before the info message is built.
            infoPack[0].setCurrentConnID(System.identityHashCode(conn));
                        
            // 输出连接信息
            if (logger.isInfoEnabled())
            {
            	String infoMsg = infoPack[0].getConnInfoPackMsg();
            	logger.info(infoMsg);
            	m_jdbcLogger.Write_Log(infoMsg);
            }

            return conn;
        }
        else if (xcloudIndex == -1  && plIndex == 0)
        {
        	// 创建XCloud数据库连接
            XCloudConnection conn = new XCloudConnection(infoPack[0],m_jdbcLogger);
            
            // 连接初始化
            conn.connectInit();
            
            // 输出连接信息
            if (logger.isInfoEnabled())
            {
            	String infoMsg = infoPack[0].getConnInfoPackMsg();
            	logger.info(infoMsg);
            	m_jdbcLogger.Write_Log(infoMsg);
            }    
            // A lone jdbc:sp URL is served by a plain XCloudConnection over its PLSQL-parsed pack.
            // Unlike the XCloud branch, the ID is set only after the info message has been built
            // and logged.
            infoPack[0].setCurrentConnID(System.identityHashCode(conn));
            return conn;
        }
        else
        {
            // Only two-URL requests reach this branch: two URLs of the same target, or an SP URL
            // placed before an XCloud URL.
            String retMsg = ExceptionMgr.getConvertedErrorMsg("No suitable driver found for url=["
                + connectUrl + "]");
            logger.error(retMsg);
            ExceptionMgr.throwSQLExp(retMsg);
            
            // Reached only if throwSQLExp returns without throwing.
            return null;
        }
    }
    
    /**
     * Accepts the URL when the single piece, or either of two '|'-separated pieces, starts with
     * jdbc:xcloud: or jdbc:sp:. 'jdbc:other:x|jdbc:sp:@...' is therefore accepted here, and the
     * parser later rejects the first piece.
     */
    @SuppressWarnings("static-access")
	@Override
    public boolean acceptsURL(String url)
        throws SQLException
    {
        boolean ret = false;                
    	String[] firstTemp = url.split("\\|");
    	if(firstTemp.length == 1 )
    	{
    		// Pattern.matches must match the whole string, so the prefix has to stand at the very
    		// start; 'xjdbc:sp:...' does not match.
    		ret = Pattern.matches(XC_URL_PREFIX + ".*", firstTemp[0]) || Pattern.matches(SP_URL_PREFIX + ".*", firstTemp[0]);	
    	}
    	else if(firstTemp.length == 2)
    	{
    		ret = Pattern.matches(XC_URL_PREFIX + ".*", firstTemp[0]) || Pattern.matches(XC_URL_PREFIX + ".*", firstTemp[1])||
    			  Pattern.matches(SP_URL_PREFIX + ".*", firstTemp[0]) || Pattern.matches(SP_URL_PREFIX + ".*", firstTemp[1]);			
    	}
    	else
    	{
    		ret = Pattern.matches(XC_URL_PREFIX + ".*", firstTemp[0]) || Pattern.matches(SP_URL_PREFIX + ".*", firstTemp[0]);
    		// With three or more pieces only the first is checked. A match there raises an error,
    		// while a non-match returns false so other drivers can try.
    		if(ret)urlWrongThrow("No suitable driver found for url=["+url+"]");
    	}              
        return ret;
    }
    
    /**
     * Every parse error passes through here: the message gets an 'XCloud SP ' prefix, is converted
     * by ExceptionMgr and logged, then goes to throwSQLExp.
     */
    public void urlWrongThrow(String info)
        throws SQLException
    {
        String retMsg = ExceptionMgr.getConvertedErrorMsg("XCloud SP " + info);
        logger.error(retMsg);
        ExceptionMgr.throwSQLExp(retMsg);
    }
    
    // 解析URL
    private ConnTarget acceptsURL(String url, ConnInfoPack infoPack)
        throws SQLException
    {
    	// Returns XCLOUD for jdbc:xcloud and PLSQL for jdbc:sp. The target is fixed before any
    	// option is read, so the SP restrictions below can consult it.
    	ConnTarget conn_target = ConnTarget.XCLOUD;
        // Each URL starts from the defaults, so options of an earlier URL do not carry over.
        m_buffMemory = 1024*1024*4;
        m_clientLoadBlockSize = 1024*1024*4;
        m_metaStoreIP = null;
        m_metaStorePort = 0;
                
        // 解析URL
        // url=jdbc:xcloud:@203.0.113.53:9000/qhDB
        // url=jdbc:xcloud:@203.0.113.53:9000/qhDB@203.0.113.33:9000/qhDB
        // url=jdbc:xcloud:@localhost:10000/dsmartdb
        // url=jdbc:sp:@203.0.113.53:9000/qhDB
        
        if (null == url || 0 == url.length())
        {
            urlWrongThrow("URL format not right ,check this content=["+url+"]");
        }
        // 先用?切分信息
        String[] firstTemp = url.split("\\?");
        // A second '?' gives three pieces and is refused. A trailing '?' with nothing after it
        // leaves one piece, meaning no options.
        if (firstTemp.length > 2)
        {
            urlWrongThrow("URL format not right ,check this content=["+url+"]");
        }
         
        String[] secondTemp = firstTemp[0].split(":@");
        if (secondTemp.length != 2)
        {
            urlWrongThrow("URL format not right ,check this content=["+firstTemp[0]+"]");
        }
        
        if (secondTemp[0].equals("jdbc:xcloud"))
        {
        	conn_target = ConnTarget.XCLOUD;
        }
        else if (secondTemp[0].equals("jdbc:sp"))
        {
        	conn_target = ConnTarget.PLSQL;
        }
        else
        {
        	urlWrongThrow("URL format not right ,check this content=["+secondTemp[0]+"]");
        }
                
        // Each '@'-separated host becomes one ConnInfo. The length is 0 only when the host part is
        // made of '@' characters alone, since split drops every empty piece.
        String[] thridTemp = secondTemp[1].split("@");
        if (thridTemp.length == 0)
        {
            urlWrongThrow("URL format not right ,check this content=["+secondTemp[1]+"]");
        }
        
        for (int idx = 0; idx < thridTemp.length; ++idx)
        {        	
	        ConnInfo info = new ConnInfo();
	        // At most one '/' per host: 'ip:port' gives an empty database name, 'ip:port/db' names
	        // the database, and 'ip:port/a/b' is refused.
	        String[] strTmp = thridTemp[idx].split("/");
	        if (strTmp.length > 2)
	        {
	            urlWrongThrow("URL format not right ,check this content=["+firstTemp[0]+"]");
	        }
	        if(strTmp.length == 1)
	        {
	        	 info.setDBName("");
	        }
	        else
	        {
	        	info.setDBName(strTmp[1]);
	        }
	        byte[] bytes;
			try {
				// Characters outside US-ASCII encode as '?' (63), which is above 58 and so
				// rejected. Letters are rejected as well, so only numeric addresses pass, not host
				// names.
				bytes = strTmp[0].getBytes("US-ASCII");
				// 只允许数字、'.'、'/'和':'
				for ( int i = 0; i < bytes.length; i++ )
				{
	                if ( bytes[i] < 46|| bytes[i] > 58)
	                {
	                	urlWrongThrow("URL format not right ,check this content=["+strTmp[0]+"]");
	                }
	            }
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}			            
	        
	        strTmp = strTmp[0].split(":");
	        if (strTmp.length != 2)
	        {
	            urlWrongThrow("URL format not right ,check this content=["+strTmp[0]+"]");
	        }        
	        info.setRemoteIP(strTmp[0]);
	        info.setRemotePort(strTmp[1]);
	        
	        infoPack.addConnInfo(info);        
        }
        
        // 解析URL
        if (firstTemp.length == 2)
        {
            // Keys are trimmed and compared without regard to case. A pair with no value, such as
            // 'a=', or with a second '=' fails the length check.
            String[] strTemp = firstTemp[1].split("&");
            
            for (int idx = 0; idx < strTemp.length; ++idx)
            {
                // ?XXX=YYY&TTT=EEE
                String[] temp = strTemp[idx].split("=");
                if (temp.length != 2)
                {
                    urlWrongThrow("URL format not right ,check this content=["+strTemp[idx]+"]");
                }
                
                // 获得URL中的配置信息
                if (temp[0].trim().equalsIgnoreCase("connectRetry"))
                {
                    try
                    {
                        // Written directly into the pack, overriding the default that connect
                        // copied in.
                        infoPack.setConnectRetry(Integer.parseInt(temp[1].trim()));
                    }
                    catch (NumberFormatException e)
                    {
                        urlWrongThrow("URL format not right, connectRetry value should be a number!");
                    }
                }
                else if (temp[0].trim().equalsIgnoreCase("socketTimeOut"))
                {
                    try
                    {
                        infoPack.setSocketTimeOut(Integer.parseInt(temp[1].trim()));
                    }
                    catch (NumberFormatException e)
                    {
                         urlWrongThrow("URL format not right, socketTimeOut value should be a number!");
                    }
                }
                else if (temp[0].trim().equalsIgnoreCase("connectDirect"))
                {                                        
                    // Boolean.parseBoolean gives true only for 'true' in any case; any other text,
                    // including 'yes' or '1', means false.
                    infoPack.setConnectDirect(Boolean.parseBoolean(temp[1].trim()));
                }
                else if (temp[0].trim().equalsIgnoreCase("buffMemory"))
                {
                	// buffMemory, clientLoadBlockSize, fieldSensitive, MetaStoreIP and
                	// MetaStorePort are all refused on jdbc:sp URLs.
                	if(conn_target == ConnTarget.PLSQL)
                    {
                    	urlWrongThrow("URL format not right, not support set buffer memory for SP");
                    }
                    try
                    {
                        // 单位为字节
                        m_buffMemory = Integer.parseInt(temp[1].trim());
                        // 536870912 passes and 536870913 is refused. A number beyond int range
                        // already fails parseInt and goes to the NumberFormatException branch.
                        if ( m_buffMemory > MAX_BUFFER_SIZE )
                        {
                        	urlWrongThrow("URL format not right, buffer memory > 256M, it's not support");
                        }
                        // 不能大于Byte []的大小
                        if ( m_buffMemory > Integer.MAX_VALUE )
                        {
                        	urlWrongThrow("URL format not right, buffer memory > Byte array can allocate size!");
                        }
                    }
                    catch (NumberFormatException e)
                    {                        
                        urlWrongThrow("URL format not right, maxMemory value should be a number!");
                    }
                }
                else if (temp[0].trim().equalsIgnoreCase("clientLoadBlockSize"))
                {
                    if(conn_target == ConnTarget.PLSQL)
                    {
                    	urlWrongThrow("URL format not right, not support set client Load block size for SP");
                    }
                    try
                    {
                        // 单位为字节
                        m_clientLoadBlockSize = Integer.parseInt(temp[1].trim());
                    }
                    catch (NumberFormatException e)
                    {
                        urlWrongThrow("URL format not right, clientLoadBlockSize value should be a number!");
                    }
                    // Unlike the buffMemory limit, this bound is exclusive: 536870911 passes and
                    // 536870912 is refused.
                    if ( m_clientLoadBlockSize >= MAX_BUFFER_SIZE )
                    {
                    	urlWrongThrow("URL format not right, client Load Block Size > 256M, it's not support");
                    }
                }
                else if (temp[0].trim().equalsIgnoreCase("fieldSensitive"))
                {
                	if(conn_target == ConnTarget.PLSQL)
                	{
                		urlWrongThrow("URL format not right, not support set fieldSensitive for SP");
                	}
                    // Sets a static field of XCloudDriver, so the value reaches beyond this URL
                    // and is not reset by the defaults at the start of the parse.
                    XCloudDriver.FIELD_SENSITIVE = Boolean.parseBoolean(temp[1].trim());
                }
                else if (temp[0].trim().equalsIgnoreCase("MetaStoreIP"))
                {
                	if(conn_target == ConnTarget.PLSQL)
                	{
                		urlWrongThrow("URL format not right, not support set MetaStoreIP for SP");
                	}
                	byte[] bytes;
        			try {
        				// Same character check as for host addresses, but it runs on the untrimmed
        				// value, so surrounding spaces are refused. The error names the key, not
        				// the value.
        				bytes = temp[1].getBytes("US-ASCII");
        				for ( int i = 0; i < bytes.length; i++ )
        				{
        	                if ( bytes[i] < 46 || bytes[i] > 58)
        	                {
        	                	String retMsg = ExceptionMgr.getConvertedErrorMsg("URL format not right ,check this content=["
        	                            + temp[0] + "]");            
        	                    logger.error(retMsg);
        	                    ExceptionMgr.throwSQLExp(retMsg);               	    
        	                }
        	            }
        			} catch (UnsupportedEncodingException e) {
        				e.printStackTrace();
        			}
                    m_metaStoreIP = temp[1].trim();
                }
                else if (temp[0].trim().equalsIgnoreCase("MetaStorePort"))
                {
                	if(conn_target == ConnTarget.PLSQL)
                	{
                		urlWrongThrow("URL format not right, not support set MetaStorePort for SP");
                	}
                    try
                    {
                        m_metaStorePort = Integer.parseInt(temp[1].trim());
                    }
                    catch (NumberFormatException e)
                    {
                        String retMsg = ExceptionMgr.getConvertedErrorMsg("URL format not right, metaStorePort value should be a number!");                        
                        ExceptionMgr.throwSQLExp(retMsg);
                    }
                }
                else
                {
                    // An unknown key fails the whole URL instead of being ignored.
                    urlWrongThrow("URL format not right ,check this content=[" + strTemp[idx] + "]");
                }          
            }
        }
        return conn_target;
    }

    @Override
    public int getMajorVersion()
    {
        // Both version numbers are reported as 0.
        return 0;
    }

    @Override
    public int getMinorVersion()
    {
        return 0;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException
    {
        // No property descriptions are offered; callers get null, not an empty array.
        return null;
    }

    @Override
    public boolean jdbcCompliant()
    {
        // The driver does not claim full JDBC compliance.
        return false;
    }

    /**
     * The driver logs through slf4j, not java.util.logging.
     */
    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException("[XCloudSPDriver getParentLogger] Not Implemented yet.");
    }
}
