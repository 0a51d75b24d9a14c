package com.adobe.versioncue.utils.objectvisitor;

import com.adobe.versioncue.core.logging.ILog;

/**
 * Write the created Lines to a logger (e.g. within a testcase).
 */
public class LogLineWriter implements StringObjectVisitor.ILineWriter {

	private ILog log;

	/**
	 * Construct a LineWriter to create Strings inserted into a log.
	 * 
	 * @param log
	 *           Non-null value as Target.
	 */
	public LogLineWriter(ILog log) {
		assert log != null;
		this.log = log;
	}

	public void write(String s) {
		// Each write becomes a separate log entry. A flattened primitive array, written piece by
		// piece, therefore shows up as several entries.
		log.always(null, s);
	}

	public void newLine() {
		// nothing to do, each written string is a log entry of its own
	}

}
