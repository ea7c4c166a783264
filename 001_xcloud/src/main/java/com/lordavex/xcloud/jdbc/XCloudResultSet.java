/*
 * Implements a forward-only JDBC result set over rows that the server sends in batches of
 * LZ4-compressed, column-wise blocks. The constructor takes the statement, a buffer factory, the
 * query handle and a fetch size. Once the buffer factory reports its last row, next() fetches the
 * following batch through the service manager, decompresses each column's null bitmap and data
 * block into that column's LocalBuffer, and moves the cursor. The typed getters read the current
 * row back from the buffer factory and record the null flag that wasNull() returns. Column labels
 * become 1-based indexes through metadata that is loaded the first time it is needed, and close()
 * releases the server handle and drops local state.
 */
package com.lordavex.xcloud.jdbc;

import com.lordavex.xcloud.common.BufferFactory;
import com.lordavex.xcloud.common.CancelSignal;
import com.lordavex.xcloud.common.ExceptionMgr;
import com.lordavex.xcloud.common.LocalBuffer;
import com.lordavex.xcloud.common.MemoryInfoMgr;
import com.lordavex.xcloud.common.NumberBuffer;
import com.lordavex.xcloud.component.ServiceManager;
import com.lordavex.xcloud.convert.ByteOrderConv;
import com.lordavex.xcloud.enumdef.CursorModeType;
import com.lordavex.xcloud.error.handle.ErrorHandler;
import com.lordavex.xcloud.log.XCloudJDBCLogger;
import com.lordavex.xcloud.type.INTERVALDS;
import com.lordavex.xcloud.type.INTERVALYM;
import com.lordavex.xcloud.util.NullValue;
import com.lordavex.xcloud.xserver.TColumnDesc;
import com.lordavex.xcloud.xserver.TMemDataPack;
import com.lordavex.xcloud.xserver.TResultSet;
import com.lordavex.xcloud.xserver.TResultSetMetaData;
import com.lordavex.xcloud.xserver.TStatus;
import com.lordavex.xcloud.xserver.TStatusCode;
import com.lordavex.xcloud.xserver.TUniqueId;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jpountz.lz4.LZ4Exception;
import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4FastDecompressor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The buffer factory's cursor is the only row state shared between next() and the getters. Apart
 * from the synchronized block in getInternalMetaData, no member guards that state, so one caller
 * at a time is assumed.
 */
public class XCloudResultSet implements ResultSet {
	private static Logger logger = LoggerFactory.getLogger(XCloudResultSet.class);

	/**
	 * Server metadata for the result columns. It may start null, in which case getInternalMetaData
	 * fetches it on demand, and objRelease sets it back to null.
	 */
	private TResultSetMetaData m_trsmd = null;
	/**
	 * Holds the per-column LocalBuffers, the row count of the current batch and the cursor. next()
	 * refills it and every value getter reads from it. objRelease sets it to null, which is why
	 * the getters run the status checks before touching it.
	 */
	private BufferFactory m_bf = null;
	/**
	 * Server-side handle of the open query. A reserve value of -1 marks it closed; the status
	 * checks and isClosed() treat null and -1 alike.
	 */
	private TUniqueId m_tqueryhandle = null;
	private ServiceManager m_servicemanager = null;
	/**
	 * Passed to moveCursor on every successful next(). Only FORWARD is ever assigned here.
	 */
	private CursorModeType m_mode = CursorModeType.FORWARD;
	/**
	 * Receives each server status that next(), close() or metadata loading do not accept, and is
	 * also the source for getWarnings and clearWarnings.
	 */
	private ErrorHandler m_errorHandler = null;
	byte[] arr = null;
	/**
	 * Reused for every block of every batch. This fast LZ4 decompressor must be told the exact
	 * decompressed length, which next() computes per block as allLen.
	 */
	private LZ4FastDecompressor m_decompressor = null;
	/**
	 * When the statement has a positive max rows, m_maxRowLimit counts down once per next() call
	 * that passes the status and cancel checks. Once it reaches 0, next() returns false. Example:
	 * a max rows of 3 lets three calls proceed, and the fourth returns false without any fetch.
	 */
	private boolean m_hasMaxRowLimit = false;
	private int m_maxRowLimit = 0;
	/**
	 * Row count requested from the server on each fetch. It stays 0 when the constructor receives
	 * 0.
	 */
	private int m_fetchSize = 0;
	/**
	 * Destination of the block currently being decompressed: the column's null bitmap for even
	 * blocks and its data array for odd ones.
	 */
	byte[] decompressed = null;
	/**
	 * checkCancel polls this at the start of each next() and reads it without a null check, so
	 * setCancelSignal must run before the first next().
	 */
	private CancelSignal<Boolean> m_isCancel; // 使用者取消
	private MemoryInfoMgr m_memInfo = null;
	/**
	 * Null flag from the most recent getter call, returned by wasNull(). Each getter overwrites
	 * it.
	 */
	private boolean wasNull = false;
	/**
	 * Set by setProcedure. It decides whether next() decodes the last data block of each batch.
	 */
	private boolean isProcedure = false;
	private boolean hasDealStoreProcedure = false;

	/**
	 * Marks this result as coming from a stored procedure, so next() decodes every block of a
	 * batch instead of leaving the final one out.
	 */
	public void setProcedure() {
		isProcedure = true;
	}

	public void setHasDealProcedure() {
		hasDealStoreProcedure = true;
	}

	private XCloudJDBCLogger m_jdbcLogger = null;

	/**
	 * Starts true and is cleared only at the end of the constructor; objRelease sets it again.
	 * While it is true, checkExecuteStatus runs checkRsStatus first.
	 */
	private boolean isClosed = true;
	
	/**
	 * The owning statement. It supplies max rows, the service manager, the memory manager and the
	 * statement info pack sent with each fetch, and getStatement returns it.
	 */
	private XCloudStatement m_xs;


	/**
	 * Reads max rows, the memory manager and the service manager from the statement once, so later
	 * changes to the statement's max rows do not reach this result set. The cancel signal is not
	 * set here and must be supplied separately.
	 */
	public XCloudResultSet(XCloudStatement xs,TResultSetMetaData trsmd, BufferFactory bf, TUniqueId tuid, int fetchSize, XCloudJDBCLogger jdbcLogger) throws SQLException {
		m_xs = xs;
		
		m_trsmd = trsmd;
		m_errorHandler = new ErrorHandler();
		m_decompressor = LZ4Factory.fastestInstance().fastDecompressor();
		m_tqueryhandle = tuid;
		m_bf = bf;
		arr = new byte[4];

		if (0 != fetchSize) {
			m_fetchSize = fetchSize;
		}
		// Only a positive max rows limits next(); 0 or a negative value leaves m_hasMaxRowLimit
		// false.
		if(m_xs.getMaxRows()>0){
			m_hasMaxRowLimit = true;
			m_maxRowLimit = m_xs.getMaxRows();
		}
		
		m_memInfo = m_xs.getMemoryInfoMgr();
		m_jdbcLogger = jdbcLogger;
		m_servicemanager = m_xs.getServiceManager();
		// The result set is marked open only after every field that the status checks and next()
		// depend on has been set.
		isClosed = false;
	}

	/**
	 * The debug message is built only when debug logging is on, so the string work is skipped
	 * otherwise.
	 */
	public void setCancelSignal(CancelSignal<Boolean> isCancel) {
		String retMsg = null;
		if (logger.isDebugEnabled()) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("setCancelSignal");
			logger.debug(retMsg);
		}
		m_isCancel = isCancel;
	}

	/**
	 * Replaces the handle that fetches, close() and the status checks all use. Passing null makes
	 * the next status check report the result set as closed.
	 */
	public void setQueryHandle(TUniqueId tuid) {
		String retMsg = null;
		if (logger.isDebugEnabled()) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("setQueryHandle");
			logger.debug(retMsg);
		}
		m_tqueryhandle = tuid;
	}
	
	public TUniqueId getQueryHandle() {
		return m_tqueryhandle;
	}

	private Map<String, String> m_fieldNameMap = null; // 字段别名映射
	private TColumnDesc[] m_fakeFields = null;

	/**
	 * The map is kept by reference, and objRelease calls clear() on it, so the caller hands over
	 * ownership of the map.
	 */
	public void setFieldNameMapping(Map<String, String> map) {
		m_fieldNameMap = map;
	}

	/**
	 * Checks that the connection is still usable. A null service manager, as objRelease leaves it,
	 * or one that reports it is not open, is reported as a recoverable SQL exception with the same
	 * message.
	 */
	protected void checkConnStatus() throws SQLException {
		String retMsg = ExceptionMgr.getConvertedErrorMsg("Connection has closed");
		if (m_servicemanager == null) {
			logger.error(retMsg);
			ExceptionMgr.throwSQLRecoverableExp(retMsg);
		}

		if (!m_servicemanager.isOpen()) {
			logger.error(retMsg);
			ExceptionMgr.throwSQLRecoverableExp(retMsg);
		}
	}

	/**
	 * Applies the same two tests to the query handle: a null handle or a reserve of -1 means the
	 * server-side query is closed.
	 */
	private void checkSQLStatus() throws SQLException {
		String retMsg = ExceptionMgr.getConvertedErrorMsg("SQL handle has closed");

		if (m_tqueryhandle == null) {
			logger.error(retMsg);
			ExceptionMgr.throwSQLRecoverableExp(retMsg);
		}

		if (m_tqueryhandle.getReserve() == -1) {
			logger.error(retMsg);
			ExceptionMgr.throwSQLRecoverableExp(retMsg);
		}
	}

	/**
	 * isNormal_API chooses both the message and the exception kind. true gives "ResultSet has
	 * closed" as a recoverable exception; false gives "Loss of the ResultSet" as a plain SQL
	 * exception. next(), getMetaData and getType pass true, while the value getters, wasNull and
	 * findColumn pass false.
	 */
	protected void checkRsStatus(boolean isNormal_API) throws SQLException {
		String msg = "Loss of the ResultSet";
		if (isNormal_API) {
			msg = "ResultSet has closed";
		}

		String retMsg = ExceptionMgr.getConvertedErrorMsg(msg);
		logger.error(retMsg);

		if (m_tqueryhandle == null) {
			if (isNormal_API) {
				ExceptionMgr.throwSQLRecoverableExp(retMsg);
			}
			ExceptionMgr.throwSQLExp(retMsg);
		}

		if (m_tqueryhandle.getReserve() == -1) {
			if (isNormal_API) {
				ExceptionMgr.throwSQLRecoverableExp(retMsg);
			}
			ExceptionMgr.throwSQLExp(retMsg);
		}
	}

	/**
	 * The checks run in this order: result-set state, then query handle, then connection. A closed
	 * result set therefore reports its own message before the handle or connection message, and
	 * checkSQLStatus still catches a closed handle while isClosed is false.
	 */
	private void checkExecuteStatus(boolean isNormal_API) throws SQLException {
		if (isClosed) {
			checkRsStatus(isNormal_API);
		}

		checkSQLStatus();

		checkConnStatus();
	}

	/**
	 * Writes the caller message to the driver's own log on every call, and to SLF4J only at debug
	 * level.
	 */
	protected void writerLog(String methodName) throws SQLException {
		XCloudJDBCLogger.Write_Log(ExceptionMgr.getConvertedJDBCCallerMsg(methodName));
		String retMsg = null;
		if (logger.isDebugEnabled()) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg(methodName);
			logger.debug(retMsg);
		}
	}

	/**
	 * When the shared cancel flag is set, this builds a report with the remote IP, thread,
	 * connection and query IDs. It writes the report to the driver log and as a warning, then
	 * raises it as a SQL exception, so next() stops before any limit count or fetch.
	 */
	protected void checkCancel() throws SQLException{
		if (m_isCancel.getValue()) {
			StringBuffer cancelMsg = new StringBuffer();
			cancelMsg.append("Remote IP = [" + m_servicemanager.getConnInfoPack().getCurrentRemoteIP() + "] \n");
			cancelMsg.append("Thread ID = [" + Thread.currentThread().getId() + "] \n");
			cancelMsg.append("Conn   ID = [" + m_servicemanager.getConnInfoPack().getCurrentConnID() + "] \n");
			cancelMsg.append("Query  ID = [" + m_xs.getStmtInfoPack().getCurrentQueryID() + "] \n");
			cancelMsg.append("Err msg   = [" + "ResultSet cancel signal interrupt!] \n");
			XCloudJDBCLogger.Write_Log(cancelMsg.toString());
			if (logger.isWarnEnabled()) {
				logger.warn(cancelMsg.toString());
			}
			ExceptionMgr.throwSQLExp(cancelMsg.toString());
		}
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new RuntimeException("[XCloudResultSet isWrapperFor] Not Implemented yet.");
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new RuntimeException("[XCloudResultSet unwrap] Not Implemented yet.");
	}

	/**
	 * Advances one row. While rows remain in the buffered batch, only the cursor moves. When the
	 * buffer factory is at its last row, it is reset, the next batch is fetched from the server,
	 * and every decoded column block is decompressed into the LocalBuffers before moveCursor runs.
	 */
	@Override
	public boolean next() throws SQLException {
		writerLog("next");
		checkExecuteStatus(true);
		checkCancel();

		// The limit is consumed before any fetch, so a call that then finds no more rows from the
		// server still uses up one count.
		if (m_hasMaxRowLimit) {
			if (m_maxRowLimit <= 0) {
				return false;
			}
			m_maxRowLimit--;
		}

		// A new batch is fetched only when the buffered one is used up; otherwise the rows already
		// decompressed are served without a server round trip.
		if (m_bf.isLastRow()) {
			m_bf.Reset();
			TResultSet tmp_tResultSet = m_servicemanager.fetchResultSet_N(
                    m_tqueryhandle, m_fetchSize, m_xs.getStmtInfoPack());
			// OK, EXEC_READY and EXEC_COMPLETE all count as success. Any other status goes to the
			// error handler before the pack is read.
			if (TStatusCode.OK != tmp_tResultSet.getStatus().getStatus_code()
					&& TStatusCode.EXEC_READY != tmp_tResultSet.getStatus().getStatus_code()
					&& TStatusCode.EXEC_COMPLETE != tmp_tResultSet.getStatus().getStatus_code()) {
				m_errorHandler.Handle(tmp_tResultSet.getStatus(), m_servicemanager.getConnInfoPack(), m_xs.getStmtInfoPack());
			}
			// The pack carries the batch's row count and its list of compressed blocks, which the
			// loop below reads by the same index i.
			TMemDataPack tmp_tmdp = tmp_tResultSet.getPack();
			// A missing pack or a batch of zero rows ends the result set. false is returned
			// without calling moveCursor.
			if (null == tmp_tmdp || 0 == tmp_tmdp.num_rows) {
				return false;
			} else {
				// The row count stored here drives every size computed in the loop below, so it
				// must be in place before the loop starts.
				m_bf.SetRowCount(tmp_tmdp.getNum_rows());
			}

			// For an ordinary query the last data block of the pack is left out of the loop, while
			// a procedure result decodes all of them. Example: a pack of 7 blocks gives a
			// block_count of 6, so blocks 0 to 5, that is columns 1 to 3, are decoded.
			int block_count = 0;
			if (isProcedure) {
				block_count = tmp_tmdp.getDataSize();
			} else {
				block_count = tmp_tmdp.getDataSize() - 1;
			}

			String info = "num_rows=[" + m_bf.GetRowCount() + "] column_count=[" + block_count + "]";
			XCloudJDBCLogger.Write_Log(info);
			if (logger.isDebugEnabled()) {
				logger.debug(info);
			}

			info = null;
			// Buffers are keyed by 1-based column index, the same numbering that local_col_index
			// produces.
			HashMap<Integer, LocalBuffer> tmp_lbs = m_bf.getBuffers();

			// 每列占两个数据块：偶数下标为空值位图(BV)，奇数下标为列数据
			for (int i = 0; i < block_count; i++) {
				// Data blocks come in pairs, one pair per column, so block index i maps to the
				// 1-based column i/2+1. Blocks 0 and 1 feed column 1, and blocks 4 and 5 feed
				// column 3.
				int local_col_index = (i / 2) + 1;
				// allLen is the exact decompressed byte count for block i. It is both the LZ4
				// output length and, for data blocks, the array size set on the column buffer.
				int allLen = 0;

				// Every case computes the same bitmap size for even blocks and a type-specific
				// data size for odd ones. The type comes from the column's LocalBuffer, not from
				// the block.
				switch (tmp_lbs.get(local_col_index).getDBType()) {
				case NULLTYPE:
					// NULLTYPE columns skip both of their blocks entirely, including logging and
					// decompression.
					continue;
				case INTEGER:
					if (i % 2 == 0) {
						// The null bitmap holds one bit per row, rounded up to whole bytes.
						// Example: 20 rows give 20/8 = 2 with remainder 4, so 3 bytes, while 16
						// rows need exactly 2.
						if (m_bf.GetRowCount() % 8 == 0) {
							allLen = m_bf.GetRowCount() / 8;
						} else {
							allLen = (m_bf.GetRowCount() / 8) + 1;
						}
						info = "Type=[INTEGER-BV], Col idx=[" + local_col_index
								+ "], real len =[" + allLen + "]";

					} else {
						// INTEGER data is a fixed 4 bytes per row, so 100 rows decompress to 400
						// bytes.
						allLen = 4 * m_bf.GetRowCount();
						info = "Type=[INTEGER-Data], Col idx=[" + local_col_index
								+ "], real len =[" + allLen + "]";
					}
					break;

				case DOUBLE:
				// These three types share a fixed 8 bytes per row, so 100 rows decompress to 800
				// bytes.
				case DATETIME:
				case LONG:
					if (i % 2 == 0) {
						if (m_bf.GetRowCount() % 8 == 0) {
							allLen = m_bf.GetRowCount() / 8;
						} else {
							allLen = (m_bf.GetRowCount() / 8) + 1;
						}

						info = "Type=[DOUBLE or LONG-BV], Col idx=["
								+ local_col_index + "], real len =[" + allLen
								+ "]";
					} else {
						allLen = 8 * m_bf.GetRowCount();
						info = "Type=[DOUBLE or LONG-Data], Col idx=["
								+ local_col_index + "], real len =[" + allLen
								+ "]";
					}
					break;

				case YMINTERVAL:
					if (i % 2 == 0) {
						if (m_bf.GetRowCount() % 8 == 0) {
							allLen = m_bf.GetRowCount() / 8;
						} else {
							allLen = (m_bf.GetRowCount() / 8) + 1;
						}

						info = "Type=[YMINTERVAL], Col idx=[" + local_col_index
								+ "], real len =[" + allLen + "]";
					} else {
						// Year-month intervals also take 8 bytes per row.
						allLen = 8 * m_bf.GetRowCount();

						info = "Type=[YMINTERVAL], Col idx=[" + local_col_index
								+ "], real len =[" + allLen + "]";
					}
					break;

				case DSINTERVAL:
					if (i % 2 == 0) {
						if (m_bf.GetRowCount() % 8 == 0) {
							allLen = m_bf.GetRowCount() / 8;
						} else {
							allLen = (m_bf.GetRowCount() / 8) + 1;
						}

						info = "Type=[DSINTERVAL], Col idx=["
								+ local_col_index + "], real len =[" + allLen
								+ "]";
					} else {
						// Day-second intervals take 12 bytes per row, so 50 rows decompress to 600
						// bytes.
						allLen = 12 * m_bf.GetRowCount();

						info = "Type=[DSINTERVAL], Col idx=["
								+ local_col_index + "], real len =[" + allLen
								+ "]";
					}
					break;

				case TIMESTAMP:
					if (i % 2 == 0) {
						if (m_bf.GetRowCount() % 8 == 0) {
							allLen = m_bf.GetRowCount() / 8;
						} else {
							allLen = (m_bf.GetRowCount() / 8) + 1;
						}

						info = "Type=[TIMESTAMP], Col idx=["
								+ local_col_index + "], real len =[" + allLen
								+ "]";
					} else {
						// Timestamps use the same 12 bytes per row as day-second intervals.
						allLen = 12 * m_bf.GetRowCount();

						info = "Type=[TIMESTAMP], Col idx=["
								+ local_col_index + "], real len =[" + allLen
								+ "]";
					}
					break;

				case NUMBER:

					if (i % 2 == 0) {
						if (m_bf.GetRowCount() % 8 == 0) {
							allLen = m_bf.GetRowCount() / 8;
						} else {
							allLen = (m_bf.GetRowCount() / 8) + 1;
						}

						info = "Type=[NUMBER], Col idx=[" + local_col_index
								+ "], real len =[" + allLen + "]";
					} else {
						// Each NUMBER value occupies the fixed NumberBuffer.size bytes, so the
						// total scales with the row count as for the other fixed types.
						allLen = NumberBuffer.size * m_bf.GetRowCount();

						info = "Type=[NUMBER], Col idx=[" + local_col_index
								+ "], real len =[" + allLen + "]";
					}
					break;

				case CHAR:
					if (i % 2 == 0) {
						if (m_bf.GetRowCount() % 8 == 0) {
							allLen = m_bf.GetRowCount() / 8;
						} else {
							allLen = (m_bf.GetRowCount() / 8) + 1;
						}
						info = "Type=[CHAR-BV], Col idx=[" + local_col_index
								+ "], real len =[" + allLen + "]";
					} else {
						// CHAR is fixed width: the column's type size times the row count.
						// Example: a type size of 10 with 30 rows gives 300 bytes.
						allLen = tmp_lbs.get(local_col_index).GetTypeSize();
						allLen *= m_bf.GetRowCount();
						info = "Type=[CHAR-Data], Col idx=["
								+ local_col_index + "], real len =[" + allLen
								+ "]";
					}
					break;

				case VARCHAR:
				case CLOB:
				case BLOB:
					if (i % 2 == 0) {
						if (m_bf.GetRowCount() % 8 == 0) {
							allLen = m_bf.GetRowCount() / 8;
						} else {
							allLen = (m_bf.GetRowCount() / 8) + 1;
						}
						info = "Type=[VARCHAR-BV], Col idx=["+local_col_index+"], real len =["+allLen+"]";
					} else {
						if (tmp_tmdp.data.get(i).array().length > 4) // 末尾4字节存放解压后的总长度
						{
							// Variable-length data cannot be sized from the row count, so the
							// total is read from the block's trailer. It is read little-endian
							// when the buffer factory reports a little-endian server, and
							// otherwise with the ByteBuffer's own getInt in that buffer's
							// configured order.
							if (m_bf.isServerLE()) {
								allLen = ByteOrderConv.ConvByteToIntLE(tmp_tmdp.data.get(i).array(),
										(tmp_tmdp.data.get(i).array().length - 4));
							} else {
								allLen = tmp_tmdp.data.get(i).getInt((tmp_tmdp.data.get(i).array().length - 4));
							}

							// The data array is resized only when this batch needs more than its
							// current length, so a smaller later batch reuses the larger array.
							int preMaxLen = ((LocalBuffer) m_bf.getBuffers().get(local_col_index)).getArray().length;
							if (allLen > preMaxLen) {
								((LocalBuffer) m_bf.getBuffers().get(local_col_index)).resizeArray(allLen);
							}

							info = "Type=[VARCHAR or LOB-Data], Col idx="+
								"["+local_col_index+"], real len =["+allLen+"]";
						} else {
							// Without the length trailer the decompressed size is unknown, so the
							// whole batch is rejected with a SQL exception.
							String retMsg = ExceptionMgr.getConvertedErrorMsg("Varchar Column length <= 4");
							logger.error(retMsg);
							ExceptionMgr.throwSQLExp(retMsg);
						}
					}
					break;
				}

				// Every case that reaches this point has set info, so each decoded block is logged
				// with its type, column and length.
				XCloudJDBCLogger.Write_Log(info);
				if (logger.isDebugEnabled()) {
					logger.debug(info);
				}

				// Even blocks decompress straight into the column's null bitmap. Odd blocks first
				// set the array size to allLen and then decompress into the data array.
				if (i % 2 == 0) {
					decompressed = ((LocalBuffer) m_bf.getBuffers().get(local_col_index)).getBV();
				} else {
					((LocalBuffer) m_bf.getBuffers().get(local_col_index)).setArraySize(allLen);
					decompressed = ((LocalBuffer) m_bf.getBuffers().get(local_col_index)).getArray();
				}
				try{
					// The fast decompressor writes exactly allLen bytes from offset 0 of the
					// destination. If the destination is too short, or the compressed input does
					// not match that length, one of the two exceptions below is raised.
					m_decompressor.decompress(tmp_tmdp.data.get(i).array(), 0, decompressed, 0, allLen);
				}catch(java.lang.ArrayIndexOutOfBoundsException e){
					String retMsg = ExceptionMgr.getConvertedErrorMsg("\nArrayIndexOutOfBoundsException when lz4 decompress.\n"
							+"i="+i + ", allLen="+allLen+", maxLen="+decompressed.length);
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}catch(LZ4Exception e){
					String retMsg = ExceptionMgr.getConvertedErrorMsg("\nLZ4Exception when lz4 decompress.\n"+
							"i="+i + ", colIdx="+local_col_index + ", type="+
							((LocalBuffer) m_bf.getBuffers().get(local_col_index)).getDBType());
					logger.error(retMsg);
					ExceptionMgr.throwSQLExp(retMsg);
				}

				// arrayUpdate runs only after a data block. By then the same column's bitmap
				// block, which always has the lower even index, has already been decoded.
				if (i % 2 != 0) {
					((LocalBuffer) m_bf.getBuffers().get(local_col_index)).arrayUpdate();
				}
			}
		}

		// Both paths, a fresh batch and rows already buffered, end by moving the cursor in m_mode.
		m_bf.moveCursor(m_mode);
		return true;
	}

	/**
	 * Calling close twice returns at once the second time, because objRelease has already set the
	 * service manager to null.
	 */
	@Override
	public void close() throws SQLException {
		if (m_servicemanager == null) {
			return;
		}

		// With the connection gone the server cannot be told, so only local state is released and
		// the handle is marked closed.
		if (!m_servicemanager.isOpen()) {
			if (null != m_tqueryhandle) {
				m_tqueryhandle.setReserve(-1);
			}
			objRelease();
			return;
		}

		// A handle that is already marked -1 is not closed on the server again; only the local
		// release below runs.
		if (null != m_tqueryhandle && -1 != m_tqueryhandle.getReserve()) {
			TStatus ts = m_servicemanager.close(m_tqueryhandle,
					ServiceManager.CloseUser.RES);

			// A failed server close is passed to the error handler. If that call throws, the
			// reserve flag and the local release below do not run.
			if (ts.getStatus_code() != TStatusCode.OK) {
				m_errorHandler.Handle(ts, m_servicemanager.getConnInfoPack(), m_xs.getStmtInfoPack());
			}

			m_tqueryhandle.setReserve(-1);
		}

		objRelease();
		
		// Logged after the release, which works because writerLog uses only the static loggers and
		// no released field.
		writerLog("close");
	}
	
	/**
	 * Drops every buffer and helper reference and sets isClosed. It leaves m_tqueryhandle and m_xs
	 * in place, so isClosed() and getStatement() still answer afterwards.
	 */
	private void objRelease(){
		arr = null;
		decompressed = null;
		m_bf = null;
		m_decompressor = null;
		m_errorHandler = null;
		m_fakeFields = null;
		// Clearing is skipped for a null or empty map; in every case the reference is dropped on
		// the next line.
		if(m_fieldNameMap!=null && m_fieldNameMap.size()!=0){
			m_fieldNameMap.clear();
		}
		m_fieldNameMap = null;
		m_servicemanager = null;
		m_trsmd = null;
		isClosed = true;
	}

	/**
	 * Returns the flag stored by the last getter call and does not reread the row.
	 */
	@Override
	public boolean wasNull() throws SQLException {
		writerLog("wasNull");
		checkExecuteStatus(false);

		return wasNull;
	}

	@Override
	public String getString(int colIndex) throws SQLException {
		// The status check comes before the log line because the log reads the cursor from m_bf,
		// which objRelease sets to null.
		checkExecuteStatus(false);
		writerLog("[getString(" + Integer.toString(colIndex) + ")] "
				+ "[cur row(" + Integer.toString(m_bf.GetCursor()) + ")]");
		String retMsg = null;
		// A cursor of 0 is treated as having no current row, and every value getter rejects it
		// before reading.
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		// java.sql.Types.CHAR asks the buffer factory for the column as a String, and the same
		// call fills in the NullValue holder.
		Object ob = m_bf.get(colIndex, java.sql.Types.CHAR, isNull);
		wasNull = isNull.getValue();
		if (isNull.getValue())
			return null;
		else
			return (String) ob;
	}

	/**
	 * Requests the column with the INTERVALYM type ID and casts the result. The null flag is
	 * stored for wasNull(), but the object is returned without the explicit null check that
	 * getString makes.
	 */
	public INTERVALYM getINTERVALYM(int colIndex) throws SQLException {
		String retMsg = null;
		if (logger.isDebugEnabled()) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("getINTERVALYM");
			logger.debug(retMsg);
		}
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		Object ob = m_bf.get(colIndex, INTERVALYM.TYPEID, isNull);
		// The cast object is returned as it comes, and callers tell a null column apart through
		// wasNull().
		wasNull = isNull.getValue();

		return (INTERVALYM) ob;
	}

	/**
	 * Label lookup goes through findColumn, which also runs the status checks before the index
	 * getter is called.
	 */
	public INTERVALYM getINTERVALYM(String columnLabel) throws SQLException {
		writerLog("getINTERVALYM");
		return getINTERVALYM(findColumn(columnLabel));
	}

	public INTERVALDS getINTERVALDS(int colIndex) throws SQLException {
		String retMsg = null;
		if (logger.isDebugEnabled()) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("getINTERVALDS");
			logger.debug(retMsg);
		}
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		Object ob = m_bf.get(colIndex, INTERVALDS.TYPEID, isNull);
		wasNull = isNull.getValue();

		return (INTERVALDS) ob;
	}

	public INTERVALDS getINTERVALDS(String columnLabel) throws SQLException {
		writerLog("getINTERVALDS");
		return getINTERVALDS(findColumn(columnLabel));
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getBoolean] Not Implemented yet.");
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getByte] Not Implemented yet.");
	}

	/**
	 * Conversion to short is left to the buffer factory's getShort, and the null flag comes back
	 * through the NullValue holder.
	 */
	@Override
	public short getShort(int columnIndex) throws SQLException {
		writerLog("getShort");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		short ret = m_bf.getShort(columnIndex, isNull);
		wasNull = isNull.getValue();

		return ret;
	}

	/**
	 * For a null column the value returned is whatever m_bf.getInt yields; only wasNull() tells it
	 * apart from a real value.
	 */
	@Override
	public int getInt(int colIndex) throws SQLException {
		writerLog("getInt");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isnull = new NullValue(false);
		int ret = m_bf.getInt(colIndex, isnull);
		wasNull = isnull.getValue();
		return ret;
	}

	/**
	 * Follows the same pattern as getInt: the status check, the cursor check, then a typed read
	 * with the null flag stored for wasNull().
	 */
	@Override
	public long getLong(int colIndex) throws SQLException {
		writerLog("getLong");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}
		NullValue wasnull = new NullValue(false);
		long ret = m_bf.getLong(colIndex, wasnull);
		wasNull = wasnull.getValue();
		return ret;

	}

	@Override
	public float getFloat(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getFloat] Not Implemented yet.");
	}

	/**
	 * The double is read directly by the buffer factory. As with the other primitive getters,
	 * nullness is reported only through wasNull().
	 */
	@Override
	public double getDouble(int colIndex) throws SQLException {
		writerLog("getDouble");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isnull = new NullValue(false);
		double ret = m_bf.getDouble(colIndex, isnull);
		wasNull = isnull.getValue();
		return ret;
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getBigDecimal] Not Implemented yet.");
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getBytes] Not Implemented yet.");
	}

	/**
	 * Reads the column as a TIMESTAMP and keeps only its year, month and day, so the time of day
	 * is dropped.
	 */
	@Override
	public Date getDate(int columnIndex) throws SQLException {
		writerLog("getDate");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		Object ob = m_bf.get(columnIndex, java.sql.Types.TIMESTAMP, isNull);

		Date date = null;
		if (ob != null) {
			String type = ob.getClass().getName();
			if (type == "java.sql.Timestamp") {
				Timestamp timestamp = (Timestamp) ob;
				// getYear, getMonth and getDate use the same offsets that the deprecated Date
				// constructor expects (years counted from 1900, months from 0), so the values pass
				// straight through unchanged.
				int year = timestamp.getYear();
				int month = timestamp.getMonth();
				int day = timestamp.getDate();

				date = new Date(year, month, day);
			} else {
				retMsg = ExceptionMgr.getConvertedErrorMsg("Not Support Type");
				ExceptionMgr.throwSQLExp(retMsg);
			}
		}
		// wasNull is set only after the conversion, so a rejected type leaves the previous flag
		// untouched.
		wasNull = isNull.getValue();
		return date;
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getTime] Not Implemented yet.");
	}

	/**
	 * Makes the same TIMESTAMP request as getDate but returns the value without truncation.
	 */
	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		writerLog("getTimestamp");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		Object ob = m_bf.get(columnIndex, java.sql.Types.TIMESTAMP, isNull);
		wasNull = isNull.getValue();

		return (Timestamp) ob;
	}

	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getAsciiStream] Not Implemented yet.");
	}

	@SuppressWarnings("deprecation")
	@Override
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getUnicodeStream] Not Implemented yet.");
	}

	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getBinaryStream] Not Implemented yet.");
	}

	/**
	 * The label variants log the call, resolve the label with findColumn and delegate to the
	 * matching index getter.
	 */
	@Override
	public String getString(String columnLabel) throws SQLException {
		writerLog("getString(" + columnLabel + ")");
		return this.getString(findColumn(columnLabel));
	}

	@Override
	public boolean getBoolean(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getBoolean] Not Implemented yet.");
	}

	@Override
	public byte getByte(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getByte] Not Implemented yet.");
	}

	@Override
	public short getShort(String columnLabel) throws SQLException {
		writerLog("getShort");
		return this.getShort(findColumn(columnLabel));
	}

	@Override
	public int getInt(String columnLabel) throws SQLException {
		writerLog("getInt");
		return this.getInt(findColumn(columnLabel));
	}

	@Override
	public long getLong(String columnLabel) throws SQLException {
		writerLog("getLong");
		return this.getLong(findColumn(columnLabel));
	}

	@Override
	public float getFloat(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getFloat] Not Implemented yet.");
	}

	@Override
	public double getDouble(String columnLabel) throws SQLException {
		writerLog("getDouble");
		return this.getDouble(findColumn(columnLabel));
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getBigDecimal] Not Implemented yet.");
	}

	@Override
	public byte[] getBytes(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getBytes] Not Implemented yet.");
	}

	@Override
	public Date getDate(String columnLabel) throws SQLException {
		writerLog("getDate");
		return this.getDate(findColumn(columnLabel));
	}

	@Override
	public Time getTime(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getTime] Not Implemented yet.");
	}

	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		writerLog("getTimestamp");
		return this.getTimestamp(findColumn(columnLabel));
	}

	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getAsciiStream] Not Implemented yet.");
	}

	@SuppressWarnings("deprecation")
	@Override
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getUnicodeStream] Not Implemented yet.");
	}

	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getBinaryStream] Not Implemented yet.");
	}

	/**
	 * Warnings come from the same error handler that receives rejected server statuses.
	 */
	@Override
	public SQLWarning getWarnings() throws SQLException {
		writerLog("getWarnings");

		return m_errorHandler.getSQLWarning();
	}

	@Override
	public void clearWarnings() throws SQLException {
		writerLog("clearWarnings");

		m_errorHandler.clearSQLWarning();
	}

	@Override
	public String getCursorName() throws SQLException {
		throw new RuntimeException("[XCloudResultSet getCursorName] Not Implemented yet.");
	}

	/**
	 * Loads metadata from the server the first time it is needed. The synchronized block stops two
	 * threads from both fetching it, and a non-OK status goes to the error handler.
	 */
	private TResultSetMetaData getInternalMetaData() throws SQLException {
		synchronized (this) {
			if (m_trsmd == null) {
				m_trsmd = m_servicemanager.getResultsetMetaData(m_tqueryhandle, m_xs.getStmtInfoPack());
				if (TStatusCode.OK != m_trsmd.getStatus().getStatus_code()) {
					m_errorHandler.Handle(m_trsmd.getStatus(), m_servicemanager.getConnInfoPack(), m_xs.getStmtInfoPack());
				}
			}
		}
		return m_trsmd;
	}

	/**
	 * Wraps the internal metadata in a new XCloudResultSetMetaData on every call.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		writerLog("getMetaData");
		checkExecuteStatus(true);

		return new XCloudResultSetMetaData(getInternalMetaData());
	}

	@Override
	public Object getObject(int columnIndex) throws SQLException {
		writerLog("getObject");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		Object ret = m_bf.get(columnIndex, java.sql.Types.JAVA_OBJECT, isNull);
		wasNull = isNull.getValue();
		return ret;
	}

	@Override
	public Object getObject(String columnLabel) throws SQLException {
		writerLog("getObject");
		return this.getObject(findColumn(columnLabel));
	}

	@Override
	public int findColumn(String columnLabel) throws SQLException {
		checkExecuteStatus(false);

		this.getInternalMetaData();
		int i = 0;
		List<TColumnDesc> desc = m_trsmd.columndescs;
		// The label is upper-cased once here. Aliases are upper-cased at each comparison, while
		// column names are compared as stored.
		String name = columnLabel.toUpperCase();
		for (int idx = 0; idx < desc.size(); idx++) {
			if (desc.get(idx).getAliasname().toUpperCase().equals(name)) {
				break;
			}
			if (desc.get(idx).getColname().equals(name)) {
				break;
			}
			i++;
		}
		// i reaches the column count only when nothing matched, including the case of an empty
		// column list, and that is reported as an invalid identifier.
		if (i >= m_trsmd.columndescs.size()) {
			String retMsg = ExceptionMgr.getConvertedErrorMsg("”" + columnLabel + "”"+ ": Invalid identifier");
			ExceptionMgr.throwSQLExp(retMsg);
		}
		return i + 1;
	}

	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getCharacterStream] Not Implemented yet.");
	}

	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getCharacterStream] Not Implemented yet.");
	}

	/**
	 * java.sql.Types.NUMERIC asks the buffer factory for the value that is cast to BigDecimal, and
	 * the null flag is stored as in the other getters.
	 */
	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		writerLog("getBigDecimal");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		Object ob = m_bf.get(columnIndex, java.sql.Types.NUMERIC, isNull);
		wasNull = isNull.getValue();

		return (BigDecimal) ob;
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		writerLog("getBigDecimal");
		return this.getBigDecimal(findColumn(columnLabel));
	}

	@Override
	public boolean isBeforeFirst() throws SQLException {
		throw new RuntimeException("[XCloudResultSet isBeforeFirst] Not Implemented yet.");
	}

	@Override
	public boolean isAfterLast() throws SQLException {
		throw new RuntimeException("[XCloudResultSet isAfterLast] Not Implemented yet.");
	}

	@Override
	public boolean isFirst() throws SQLException {
		throw new RuntimeException("[XCloudResultSet isFirst] Not Implemented yet.");
	}

	@Override
	public boolean isLast() throws SQLException {
		throw new RuntimeException("[XCloudResultSet isLast] Not Implemented yet.");
	}

	@Override
	public void beforeFirst() throws SQLException {
		throw new RuntimeException("[XCloudResultSet beforeFirst] Not Implemented yet.");
	}

	@Override
	public void afterLast() throws SQLException {
		throw new RuntimeException("[XCloudResultSet afterLast] Not Implemented yet.");
	}

	@Override
	public boolean first() throws SQLException {
		throw new RuntimeException("[XCloudResultSet first] Not Implemented yet.");
	}

	@Override
	public boolean last() throws SQLException {
		throw new RuntimeException("[XCloudResultSet last] Not Implemented yet.");
	}

	@Override
	public int getRow() throws SQLException {
		throw new RuntimeException("[XCloudResultSet getRow] Not Implemented yet.");
	}

	@Override
	public boolean absolute(int row) throws SQLException {
		throw new RuntimeException("[XCloudResultSet absolute] Not Implemented yet.");
	}

	@Override
	public boolean relative(int rows) throws SQLException {
		throw new RuntimeException("[XCloudResultSet relative] Not Implemented yet.");
	}

	@Override
	public boolean previous() throws SQLException {
		throw new RuntimeException("[XCloudResultSet previous] Not Implemented yet.");
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
		throw new RuntimeException("[XCloudResultSet setFetchDirection] Not Implemented yet.");
	}

	/**
	 * Only forward fetching is reported, which matches the TYPE_FORWARD_ONLY that getType returns.
	 */
	@Override
	public int getFetchDirection() throws SQLException {
		return ResultSet.FETCH_FORWARD;
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		writerLog("setFetchSize");
	}

	@Override
	public int getFetchSize() throws SQLException {
		writerLog("getFetchSize");
		return 0;
	}

	/**
	 * The status check runs first, so calling this on a closed result set throws instead of
	 * returning the type.
	 */
	@Override
	public int getType() throws SQLException {
		writerLog("getType");
		checkExecuteStatus(true);

		return ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public int getConcurrency() throws SQLException {
		throw new RuntimeException("[XCloudResultSet getConcurrency] Not Implemented yet.");
	}

	@Override
	public boolean rowUpdated() throws SQLException {
		throw new RuntimeException("[XCloudResultSet rowUpdated] Not Implemented yet.");
	}

	@Override
	public boolean rowInserted() throws SQLException {
		throw new RuntimeException("[XCloudResultSet rowInserted] Not Implemented yet.");
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		throw new RuntimeException("[XCloudResultSet rowDeleted] Not Implemented yet.");
	}

	@Override
	public void updateNull(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNull] Not Implemented yet.");
	}

	@Override
	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBoolean] Not Implemented yet.");
	}

	@Override
	public void updateByte(int columnIndex, byte x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateByte] Not Implemented yet.");
	}

	@Override
	public void updateShort(int columnIndex, short x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateShort] Not Implemented yet.");
	}

	@Override
	public void updateInt(int columnIndex, int x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateInt] Not Implemented yet.");
	}

	@Override
	public void updateLong(int columnIndex, long x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateFloat] Not Implemented yet.");
	}

	@Override
	public void updateFloat(int columnIndex, float x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateFloat] Not Implemented yet.");
	}

	@Override
	public void updateDouble(int columnIndex, double x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateDouble] Not Implemented yet.");
	}

	@Override
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBigDecimal] Not Implemented yet.");
	}

	@Override
	public void updateString(int columnIndex, String x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateString] Not Implemented yet.");
	}

	@Override
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBytes] Not Implemented yet.");
	}

	@Override
	public void updateDate(int columnIndex, Date x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateDate] Not Implemented yet.");
	}

	@Override
	public void updateTime(int columnIndex, Time x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateTime] Not Implemented yet.");
	}

	@Override
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateTimestamp] Not Implemented yet.");
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateAsciiStream] Not Implemented yet.");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBinaryStream] Not Implemented yet.");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateCharacterStream] Not Implemented yet.");

	}

	@Override
	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateObject] Not Implemented yet.");
	}

	@Override
	public void updateObject(int columnIndex, Object x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateObject] Not Implemented yet.");
	}

	@Override
	public void updateNull(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNull] Not Implemented yet.");
	}

	@Override
	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBoolean] Not Implemented yet.");
	}

	@Override
	public void updateByte(String columnLabel, byte x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateByte] Not Implemented yet.");
	}

	@Override
	public void updateShort(String columnLabel, short x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateShort] Not Implemented yet.");
	}

	@Override
	public void updateInt(String columnLabel, int x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateInt] Not Implemented yet.");
	}

	@Override
	public void updateLong(String columnLabel, long x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateLong] Not Implemented yet.");
	}

	@Override
	public void updateFloat(String columnLabel, float x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateFloat] Not Implemented yet.");
	}

	@Override
	public void updateDouble(String columnLabel, double x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateDouble] Not Implemented yet.");
	}

	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBigDecimal] Not Implemented yet.");
	}

	@Override
	public void updateString(String columnLabel, String x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateString] Not Implemented yet.");
	}

	@Override
	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBytes] Not Implemented yet.");
	}

	@Override
	public void updateDate(String columnLabel, Date x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateDate] Not Implemented yet.");
	}

	@Override
	public void updateTime(String columnLabel, Time x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateTime] Not Implemented yet.");
	}

	@Override
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateTimestamp] Not Implemented yet.");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateAsciiStream] Not Implemented yet.");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBinaryStream] Not Implemented yet.");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateObject] Not Implemented yet.");
	}

	@Override
	public void updateObject(String columnLabel, Object x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateObject] Not Implemented yet.");

	}

	@Override
	public void insertRow() throws SQLException {
		throw new RuntimeException("[XCloudResultSet insertRow] Not Implemented yet.");
	}

	@Override
	public void updateRow() throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateRow] Not Implemented yet.");
	}

	@Override
	public void deleteRow() throws SQLException {
		throw new RuntimeException("[XCloudResultSet deleteRow] Not Implemented yet.");
	}

	@Override
	public void refreshRow() throws SQLException {
		throw new RuntimeException("[XCloudResultSet refreshRow] Not Implemented yet.");
	}

	@Override
	public void cancelRowUpdates() throws SQLException {
		throw new RuntimeException("[XCloudResultSet cancelRowUpdates] Not Implemented yet.");
	}

	@Override
	public void moveToInsertRow() throws SQLException {
		throw new RuntimeException("[XCloudResultSet moveToInsertRow] Not Implemented yet.");
	}

	@Override
	public void moveToCurrentRow() throws SQLException {
		throw new RuntimeException("[XCloudResultSet moveToCurrentRow] Not Implemented yet.");
	}

	/**
	 * Returns the owning statement, which objRelease leaves in place.
	 */
	@Override
	public Statement getStatement() throws SQLException {
		return m_xs;
	}

	@Override
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getObject] Not Implemented yet.");
	}

	@Override
	public Ref getRef(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getRef] Not Implemented yet.");
	}

	/**
	 * Returns the object that the buffer factory produces for java.sql.Types.BLOB, cast to Blob.
	 * Its bytes come from the variable-length path that next() decodes.
	 */
	@Override
	public Blob getBlob(int columnIndex) throws SQLException {
		writerLog("getBlob");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		Object ob = m_bf.get(columnIndex, java.sql.Types.BLOB, isNull);
		wasNull = isNull.getValue();

		return (Blob) ob;
	}

	/**
	 * Returns the object that the buffer factory produces for java.sql.Types.CLOB, cast to Clob,
	 * after the same status and cursor checks.
	 */
	@Override
	public Clob getClob(int columnIndex) throws SQLException {
		writerLog("getClob");
		checkExecuteStatus(false);
		String retMsg = null;
		if (m_bf.GetCursor() == 0) {
			retMsg = ExceptionMgr.getConvertedJDBCCallerMsg("Result Set Already Used Up");
			logger.error(retMsg);
			ExceptionMgr.throwSQLExp(retMsg);
		}

		NullValue isNull = new NullValue(false);
		Object ob = m_bf.get(columnIndex, java.sql.Types.CLOB, isNull);
		wasNull = isNull.getValue();

		return (Clob) ob;
	}

	@Override
	public Array getArray(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getArray] Not Implemented yet.");
	}

	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getObject] Not Implemented yet.");
	}

	@Override
	public Ref getRef(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getRef] Not Implemented yet.");
	}

	@Override
	public Blob getBlob(String columnLabel) throws SQLException {
		writerLog("getBlob");
		return this.getBlob(findColumn(columnLabel));
	}

	@Override
	public Clob getClob(String columnLabel) throws SQLException {
		writerLog("getClob");
		return this.getClob(findColumn(columnLabel));
	}

	@Override
	public Array getArray(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getArray] Not Implemented yet.");
	}

	@Override
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getDate] Not Implemented yet.");
	}

	@Override
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getDate] Not Implemented yet.");
	}

	@Override
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getTime] Not Implemented yet.");
	}

	@Override
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getTime] Not Implemented yet.");
	}

	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getTimestamp] Not Implemented yet.");
	}

	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getTimestamp] Not Implemented yet.");
	}

	@Override
	public URL getURL(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getURL] Not Implemented yet.");
	}

	@Override
	public URL getURL(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getURL] Not Implemented yet.");
	}

	@Override
	public void updateRef(int columnIndex, Ref x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateRef] Not Implemented yet.");
	}

	@Override
	public void updateRef(String columnLabel, Ref x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateRef] Not Implemented yet.");
	}

	@Override
	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBlob] Not Implemented yet.");
	}

	@Override
	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBlob] Not Implemented yet.");
	}

	@Override
	public void updateClob(int columnIndex, Clob x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateClob] Not Implemented yet.");
	}

	@Override
	public void updateClob(String columnLabel, Clob x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateClob] Not Implemented yet.");
	}

	@Override
	public void updateArray(int columnIndex, Array x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateArray] Not Implemented yet.");
	}

	@Override
	public void updateArray(String columnLabel, Array x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateArray] Not Implemented yet.");
	}

	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getRowId] Not Implemented yet.");
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getRowId] Not Implemented yet.");
	}

	@Override
	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateRowId] Not Implemented yet.");
	}

	@Override
	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateRowId] Not Implemented yet.");
	}

	@Override
	public int getHoldability() throws SQLException {
		throw new RuntimeException("[XCloudResultSet getHoldability] Not Implemented yet.");
	}

	/**
	 * Decides from the query handle alone: the result set is closed when the handle is null or
	 * marked -1. Both paths of close() that reach the service manager set that mark, and the
	 * isClosed field is not consulted here.
	 */
	@Override
	public boolean isClosed() throws SQLException {
		writerLog("isClosed");

		if (m_tqueryhandle == null) {
			return true;
		}

		if (-1 == m_tqueryhandle.getReserve()) {
			return true;
		}

		return false;
	}

	@Override
	public void updateNString(int columnIndex, String nString) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNString] Not Implemented yet.");
	}

	@Override
	public void updateNString(String columnLabel, String nString) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNString] Not Implemented yet.");
	}

	@Override
	public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNClob] Not Implemented yet.");
	}

	@Override
	public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNClob] Not Implemented yet.");
	}

	@Override
	public NClob getNClob(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getNClob] Not Implemented yet.");
	}

	@Override
	public NClob getNClob(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getNClob] Not Implemented yet.");
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getSQLXML] Not Implemented yet.");
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getSQLXML] Not Implemented yet.");
	}

	@Override
	public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateSQLXML] Not Implemented yet.");
	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateSQLXML] Not Implemented yet.");
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getNString] Not Implemented yet.");
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getNString] Not Implemented yet.");
	}

	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getNCharacterStream] Not Implemented yet.");
	}

	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getNCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateAsciiStream] Not Implemented yet.");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBinaryStream] Not Implemented yet.");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateAsciiStream] Not Implemented yet.");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBinaryStream] Not Implemented yet.");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBlob] Not Implemented yet.");
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBlob] Not Implemented yet.");
	}

	@Override
	public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateClob] Not Implemented yet.");
	}

	@Override
	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateClob] Not Implemented yet.");
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNClob] Not Implemented yet.");
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNClob] Not Implemented yet.");
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateAsciiStream] Not Implemented yet.");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBinaryStream] Not Implemented yet.");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateAsciiStream] Not Implemented yet.");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBinaryStream] Not Implemented yet.");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateCharacterStream] Not Implemented yet.");
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBlob] Not Implemented yet.");
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateBlob] Not Implemented yet.");
	}

	@Override
	public void updateClob(int columnIndex, Reader reader) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateClob] Not Implemented yet.");

	}

	@Override
	public void updateClob(String columnLabel, Reader reader) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateClob] Not Implemented yet.");

	}

	@Override
	public void updateNClob(int columnIndex, Reader reader) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNClob] Not Implemented yet.");
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader) throws SQLException {
		throw new RuntimeException("[XCloudResultSet updateNClob] Not Implemented yet.");
	}

	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getObject] Not Implemented yet.");
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		throw new RuntimeException("[XCloudResultSet getObject] Not Implemented yet.");
	}
}
