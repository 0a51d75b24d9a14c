/*
 * Checks that a failed roll-over does not lose the log: the place of the compressed backup is
 * blocked, yet the lines written before and after the roll-over stay in the log file.
 */
package com.adobe.versioncue.boot.log4j;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The log appender that compresses the log files it rolls over. */
public class CompressedRollingFileAppenderTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void rollOverThatCannotWriteTheBackupKeepsTheLog() throws Exception
	{
		File log = new File(folder.getRoot(), "VersionCue.log");
		CompressedRollingFileAppender appender = new CompressedRollingFileAppender();
		appender.setLayout(new PatternLayout("%m%n"));
		appender.setFile(log.getPath());
		appender.setMaxBackupIndex(1);
		// the first activation is only counted
		appender.activateOptions();
		// The second activation is the one that takes effect.
		appender.activateOptions();
		Logger logger = Logger.getLogger(getClass().getName());
		// With additivity off, the messages go only to this appender.
		logger.setAdditivity(false);
		logger.addAppender(appender);
		try
		{
			logger.warn("written before the roll-over");
			// a folder that holds a file stands where the compressed backup goes
			File backup = new File(folder.getRoot(), "VersionCue.log.1.gz");
			// A non-empty folder under the backup's name means no file can be created there.
			assertTrue(new File(backup, "other").mkdirs());
			appender.rollOver();
			logger.warn("written after the roll-over");
		}
		finally
		{
			// The appender is removed before it is closed, so no later event reaches a closed
			// appender.
			logger.removeAppender(appender);
			appender.close();
		}
		// The file is read only after close, so all buffered output has been written.
		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		assertTrue(text, text.contains("written before the roll-over"));
		assertTrue(text, text.contains("written after the roll-over"));
	}
}
