package com.lordavex.xcloud.stubs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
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
		try (Connection conn = connect()) {
			conn.createStatement().executeQuery("select 'logged' from dual").next();
		}
		String log = new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8);
		assertTrue(log, log.contains("Connection get CharSet : UTF-8"));
		assertTrue(log, log.contains("select 'logged' from dual"));
	}
}
