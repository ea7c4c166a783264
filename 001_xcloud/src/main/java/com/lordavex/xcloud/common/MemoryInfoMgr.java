/*
 * Works out how many rows fit in a fixed buffer memory budget for a result set. The budget covers
 * each column's data width per row plus one null bitmap per column, and the result is capped at
 * 4096 rows. Call calcEffectiveRows (or calcEffectiveRowsExplain for a single row) after
 * construction, then read getEfftRows and getColumnBvCnt. The budget is also compared with the
 * memory the JVM can still use.
 */
package com.lordavex.xcloud.common;

import com.lordavex.xcloud.xserver.TPrimitiveType;
import com.lordavex.xcloud.xserver.TResultSetMetaData;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemoryInfoMgr
{
	private static Logger logger = LoggerFactory.getLogger(MemoryInfoMgr.class);
	private int m_buffMemory = 0; 		// 缓冲区可用内存大小
	private int m_efftRows = 0; 		// 有效的行数 
	private int m_rowCapacity = 0;	  	// 单行大小 
	private int m_rowsCapacity = 0; 		// 所有列的数据总大小 
	private int m_columnBvCnt = 0; 		// 每列的位图大小 
	private int m_columnsBvCapacity = 0; 	// 所有列的位图总大小				
	
	/**
	 * calcEffectiveRows restores m_buffMemory from this value on every call, so repeated calls do
	 * not subtract the VARCHAR allowance twice.
	 */
	private int m_buffMemoryTemp = 0;  	// 为了防止多次计算有效行数时，而产生的影响
	/**
	 * When false, a budget larger than unused JVM memory is only logged and the calculation goes
	 * on.
	 */
	private boolean m_throwInsufficientMemoryExceptionSwitch = true;
	
	public MemoryInfoMgr(int buffMemory) 
	{
		m_buffMemoryTemp = buffMemory;
	}

	public int getEfftRows() {return m_efftRows;}
	
	public void setEfftRows(int efftRows) {m_efftRows = efftRows;}
	//设置内存不足时是否抛出异常
	public void setThrowInsufficientMemoryExceptionSwitch(boolean throwInsufficientMemoryExceptionSwitch) 
	{
		m_throwInsufficientMemoryExceptionSwitch = throwInsufficientMemoryExceptionSwitch;
	}
	
	private int getRowCapacity() {return m_rowCapacity;}

	private int getRowsCapacity() {return m_rowsCapacity;}

	public int getColumnBvCnt() {return m_columnBvCnt;}
	
	private int getColumnsBvCapacity() {return m_columnsBvCapacity;}
	
	private void setRowCapacity(int rowCapacity) 
	{
		this.m_rowCapacity = rowCapacity;
	}
	
	private void setRowsCapacity(int rowsCapacity)
	{
		this.m_rowsCapacity = rowsCapacity;
	}

	private void setColumnBvCnt(int columnBvCnt) 
	{
		this.m_columnBvCnt = columnBvCnt;
	}

	private void setColumnsBvCapacity(int columnsBvCapacity)
	{
		this.m_columnsBvCapacity = columnsBvCapacity;
	}
		
	/**
	 * Sums the per-row bytes of all columns. For example, INTEGER width 4 plus VARCHAR width 20
	 * (24) plus a CLOB (4140) gives 4168. NULLTYPE adds nothing, and an unknown type throws.
	 */
	private void calcRowCapacity(TResultSetMetaData meta) throws SQLException 
	{
		
		m_rowCapacity = 0;
		//单行大小等于所有列的数据大小加起来
		for (int i = 0; i < meta.columndescs.size(); i++) 
		{						
			TPrimitiveType col_type = meta.columndescs.get(i).getColtype();				
			int width = meta.columndescs.get(i).getColwidth();
			switch (col_type) 
			{
			case NULLTYPE:
				m_rowCapacity += 0;
				break;
			case INTEGER:
			case LONG:
			case DOUBLE:
			case CHAR:
			case DATETIME:
			case YMINTERVAL:
			case DSINTERVAL:
			case TIMESTAMP:
			case NUMBER:
				m_rowCapacity += width;
				break;
			case BLOB:
			case CLOB:
				//内联的话是4KB+40B，外联暂时不占用内存
				m_rowCapacity += LobBuffer.LOB_INLINE_SIZE + LobBuffer.LOB_INFO_SIZE + Integer.SIZE/Byte.SIZE;
				break;
			case VARCHAR:
				m_rowCapacity += width + Integer.SIZE/Byte.SIZE;
				break;
				
			default:
				String retMsg = ExceptionMgr.getConvertedErrorMsg("\nunknown type for MemoryInfoMgr to calc useful memory.");
				logger.error(retMsg);
				ExceptionMgr.throwSQLExp(retMsg);
			}
		}
	}
	
	/**
	 * Always ends in an SQLException reporting the budget, column count and row capacity.
	 */
	private void dealError(int columnCount) throws SQLException{
		String retMsg = ExceptionMgr.getConvertedErrorMsg("\n" +
				"Calculate the effective rows but not enough memory !\n" +
				"Max Memory:" + m_buffMemory +"\n" +
				"Columndesc count:" +columnCount +"\n" +
				"Row Capacity" +m_rowCapacity
				); 
		logger.error(retMsg);
		ExceptionMgr.throwSQLExp(retMsg);

	}
	
	private void logInfo(int columnCount)
	{
		if (logger.isDebugEnabled()){
			logger.debug("Max Memory =["+m_buffMemory+"]");
			logger.debug("Columndescs size =["+columnCount+"]");
			logger.debug("Row Capacity =["+m_rowCapacity+"]");
			logger.debug("Rows Capacity =["+m_rowsCapacity+"]");
			logger.debug("Column Bv Cnt =["+m_columnBvCnt+"]");
			logger.debug("Columns Bv Capacity =["+m_columnsBvCapacity+"]");
			logger.debug("Effective Rows =["+m_efftRows+"]");
		}
	}
	
	/**
	 * Heap the JVM may still grow into (max minus total) plus the free part of the current heap.
	 */
	private long getUnusedMemory(){
		return Runtime.getRuntime().maxMemory()-Runtime.getRuntime().totalMemory()+
			     Runtime.getRuntime().freeMemory();
	}
	
	/**
	 * Used when no column has data bytes, so each row costs only one bitmap bit per column. A
	 * budget of 1000 with 4 columns gives 8*1000/4-8 = 1992 rows and (1992+8)/8 = 250 bitmap bytes
	 * per column, 1000 in all.
	 */
	private void dealEffectiveRowsWithAllNullColumn(TResultSetMetaData meta) throws SQLException{
		int columnCount = meta.columndescs.size();
	    m_efftRows = 8 * m_buffMemory/columnCount -8; 
		if (m_efftRows <= 0){
			this.dealError(columnCount);			
		}
		if (m_efftRows > 4096)
			m_efftRows = 4096;
		// Adding 8 before dividing always leaves at least one spare byte: 4096 rows need 513
		// bytes.
		m_columnBvCnt = (m_efftRows+8)/8 ;  	
		m_columnsBvCapacity =  m_columnBvCnt * columnCount; 		
		m_rowsCapacity = 0;
		
		this.logInfo(columnCount);
	}
	
	//计算 有效的行数
	public void calcEffectiveRows(TResultSetMetaData meta) throws SQLException	
	{
		// Subtracts 4 bytes per VARCHAR column, so two VARCHAR columns turn 10000 into 9992.
		m_buffMemory = m_buffMemoryTemp;		
		for (int i = 0; i < meta.columndescs.size(); i++) 
		{
			if (meta.columndescs.get(i).getColtype() == TPrimitiveType.VARCHAR ) 
				m_buffMemory -= Integer.SIZE/Byte.SIZE;
		}
		
		long unusedMem = getUnusedMemory();
		if (m_buffMemory >= unusedMem   )
		{
			String retMsg =ExceptionMgr.getConvertedErrorMsg("\n" +
					"Setting BufferMemory Is Bigger Than Java Virtual Machine Total Memory!\n" +
					"Java Virtual Machine Unused Memory:" + unusedMem +"\n" +
				
					"Java Virtual Machine MaxMemory :" + Runtime.getRuntime().maxMemory() +"\n" +
					"Java Virtual Machine totalMemory :" + Runtime.getRuntime().totalMemory() +"\n" +
					"Java Virtual Machine freeMemory :" + Runtime.getRuntime().freeMemory() +"\n" +
					"BuffMemory:" + m_buffMemory +"\n" +
					"Please Close Some Edit Window.");
			logger.error(retMsg);
			if(m_throwInsufficientMemoryExceptionSwitch)
			{
				ExceptionMgr.throwSQLExp(retMsg);
			}
		}
		this.calcRowCapacity(meta);
		// A zero capacity would make the division below impossible, so all-NULLTYPE rows are sized
		// by bitmap bits alone.
		if (m_rowCapacity == 0 ){
			this.dealEffectiveRowsWithAllNullColumn(meta);
			return;
		}				
		// This first estimate ignores the bitmaps, which the loop below corrects.
		m_efftRows = m_buffMemory/m_rowCapacity ; //计算结果集有效的行数
		if (m_efftRows <= 0)
			this.dealError(meta.columndescs.size());	
		
		m_rowsCapacity = m_rowCapacity * m_efftRows;
		// A negative product means the int multiplication wrapped around.
		if (m_rowsCapacity < 0){
			this.dealError(meta.columndescs.size());	
		}
		m_columnBvCnt = (m_efftRows+8)/8 ;  							
		m_columnsBvCapacity =  m_columnBvCnt * meta.columndescs.size(); 
		
		//验证有效行数计算的正确性	
		int bvRowsCount = 1;			
		// Each pass drops one row's bytes, and every eighth pass also drops one bitmap byte per
		// column. With a budget of 10000, a row of 100 and 3 columns, 10000+39 is too big, so one
		// pass leaves 9900+39 and gives 99 rows.
		while((m_rowsCapacity + m_columnsBvCapacity ) > m_buffMemory)			
		{			
			m_rowsCapacity -= m_rowCapacity;	
			if(bvRowsCount == 8)
			{
				bvRowsCount = 1;
				m_columnBvCnt --;			
				m_columnsBvCapacity =  m_columnBvCnt * meta.columndescs.size(); //每列的位图大小=（有效的行数+8）/8								
			}												
			else
			{				
				bvRowsCount++;
			}
		}
		m_efftRows = m_rowsCapacity/m_rowCapacity;
		if (m_efftRows <= 0)
			this.dealError(meta.columndescs.size());
		
		// With a row of 10 and a large budget, the cap gives 4096 rows, 40960 data bytes and 513
		// bitmap bytes per column.
		if ( m_efftRows > 4096 ) 
		{
			m_efftRows = 4096;
			m_rowsCapacity = m_rowCapacity * m_efftRows;		
			m_columnBvCnt = (m_efftRows+8)/8 ;  							
			m_columnsBvCapacity =  m_columnBvCnt * meta.columndescs.size(); 
		}
		this.logInfo(meta.columndescs.size());
	}
	
	/**
	 * Sizes exactly one row with a 1-byte bitmap per column. It sums in long so the check cannot
	 * wrap, and it always throws when short, whatever the switch says.
	 */
	public void calcEffectiveRowsExplain(TResultSetMetaData meta) throws SQLException	
	{
		this.calcRowCapacity(meta);
		
		m_efftRows = 1; 
		m_columnBvCnt = (m_efftRows+8)/8 ;  							
		m_columnsBvCapacity =  m_columnBvCnt * meta.columndescs.size(); 
		m_rowsCapacity = m_rowCapacity * m_efftRows;
		long unusedMem = getUnusedMemory();
		long allCapacity  = (long)m_rowsCapacity + m_columnsBvCapacity;
		if (allCapacity   >= unusedMem )
		{
			String retMsg =ExceptionMgr.getConvertedErrorMsg("\n" +
					"Explain SQL Rows Capacity Is Bigger Than Java Virtual Machine Total Memory!\n" +
					"Java Virtual Machine Total Memory:" + unusedMem +"\n" +
				
					"Rows Capacity:" + allCapacity +"Please Close Some Edit Window.");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}	
		this.logInfo(meta.columndescs.size());
	}
}
