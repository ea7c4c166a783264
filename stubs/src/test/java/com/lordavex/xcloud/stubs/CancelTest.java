package com.lordavex.xcloud.stubs;

import org.junit.Test;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CancelTest extends StandInTest {

	/** Runs for hours on H2 unless it is stopped. */
	private static final String SLOW = "select count(*) from system_range(1, 100000) a, system_range(1, 100000) b";

	private static void assertStopped(Statement st, String expected) throws Exception {
		long start = System.currentTimeMillis();
		try {
			st.executeQuery(SLOW);
			fail("the statement ran to its end");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(expected));
		}
		assertTrue(System.currentTimeMillis() - start < 10000);
		// closing the statement stops it on the backend, and the connection goes on
		st.close();
		ResultSet rs = st.getConnection().createStatement().executeQuery("select 2 from dual");
		assertTrue(rs.next());
		assertEquals(2, rs.getInt(1));
	}

	@Test
	public void timeoutAndCancelStopALongStatement() throws Exception {
		try (Connection conn = connect()) {
			Statement timed = conn.createStatement();
			timed.setQueryTimeout(1);
			assertStopped(timed, "Statement query timeout");

			Statement cancelled = conn.createStatement();
			Thread canceller = new Thread(() -> {
				try {
					Thread.sleep(500);
					cancelled.cancel();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			canceller.start();
			assertStopped(cancelled, "Statement cancel signal interrupt");
			canceller.join();
		}
	}

	private static void assertRunsAfterStop(Statement st, String expected) throws Exception {
		try {
			st.executeQuery(SLOW);
			fail("the statement ran to its end");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(expected));
		}
		ResultSet rs = st.executeQuery("select 2 from dual");
		assertTrue(rs.next());
		assertEquals(2, rs.getInt(1));
	}

	@Test
	public void aStoppedStatementRunsItsNextQuery() throws Exception {
		try (Connection conn = connect()) {
			Statement st = conn.createStatement();
			st.setQueryTimeout(1);
			assertRunsAfterStop(st, "Statement query timeout");

			st.setQueryTimeout(0);
			Thread canceller = new Thread(() -> {
				try {
					Thread.sleep(500);
					st.cancel();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			canceller.start();
			assertRunsAfterStop(st, "Statement cancel signal interrupt");
			canceller.join();
		}
	}
}
