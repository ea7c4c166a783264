package com.lordavex.xcloud.stubs;

import com.lordavex.xcloud.log.XCloudJDBCLogger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;

import static org.junit.Assert.assertTrue;

public class LogTest extends StandInTest {

	/** The driver writes its log only to this file, if it is there in the working directory when the driver loads. */
	private static final File LOG = new File("xcloud_jdbc.log");

	@BeforeClass
	public static void createLog() throws Exception {
		assertTrue(LOG.createNewFile());
	}

	@AfterClass
	public static void deleteLog() {
		LOG.delete();
	}

	@Test
	public void driverWritesItsLogWhenTheFileIsThere() throws Exception {
		// another logger on the same file, dropped and collected: the log goes on
		WeakReference<XCloudJDBCLogger> dropped = new WeakReference<>(new XCloudJDBCLogger(LOG.getPath()));
		for (int i = 0; i < 100 && dropped.get() != null; i++) {
			System.gc();
			Thread.sleep(10);
		}
		System.runFinalization();
		try (Connection conn = connect()) {
			conn.createStatement().executeQuery("select 'logged' from dual").next();
		}
		String log = new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8);
		assertTrue(log, log.contains("Connection get CharSet : UTF-8"));
		assertTrue(log, log.contains("select 'logged' from dual"));
	}
}
