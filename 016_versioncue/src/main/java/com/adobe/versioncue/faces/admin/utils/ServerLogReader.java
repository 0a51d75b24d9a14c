/*
 * Parses a server log file into LogEntryBean objects and serves them as rows through setRowIndex,
 * loadRow and getCurrentRow. On each readLogFile call, needsReading chooses one of three cases: a
 * full re-read from the start, a resume at the saved byte offset when the file has grown, or no
 * read. A line containing a timestamp starts a new entry, and later lines without one are appended
 * to that entry's message. Finished entries pass the level filter before they are stored.
 */
package com.adobe.versioncue.faces.admin.utils;

import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.faces.admin.IServerLogReader;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.LogEntryBean;
import com.adobe.versioncue.model.processing.IProcessLineFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerLogReader implements IServerLogReader {
	
	private File logFile;

	private VCFileInputStream logFileStream;

	private BufferedReader serverLogReader;

	/**
	 * Kept across calls: an incremental read appends to it, and a full re-read clears it first.
	 */
	private ArrayList<LogEntryBean> logEntryList = new ArrayList<LogEntryBean>(256);
	
	private long rowIndex;
	
	private LogEntryBean row;
	
	/**
	 * Holds the epoch (new Date(0)) until the first read completes, and needsReading treats that
	 * value as "never read".
	 */
	private Date lastReadTime;
	
	/**
	 * File length seen at the last read. A smaller current length forces a full re-read, and any
	 * other change causes an incremental read.
	 */
	private long lastFileSize;
	
	/**
	 * Channel position after the last read, used as the seek offset when the file has grown.
	 */
	private long numOfReadBytes = 0;
	
	/**
	 * Cached entry count that is updated only at the end of readLogFile, so size() and hasNext do
	 * not see entries until a read finishes.
	 */
	private long size = 0;
	
	/**
	 * 0 keeps every level. Any other value keeps only entries whose level equals it.
	 */
	private int currentLogLevelFilter = 0;

	private final SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS"); //$NON-NLS-1$

	private final Pattern timeStampPattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2},\\d{3})"); //$NON-NLS-1$

	/**
	 * Captures four groups: 1 the timestamp, 2 a bracketed thread such as [main], 3 an upper-case
	 * level such as WARN, and 4 the rest of the line as the message.
	 */
	private final Pattern logEntryPattern = Pattern.compile(timeStampPattern.pattern() + "\\s+" //$NON-NLS-1$
			+ "(\\[.+\\])" + "\\s+" + "([A-Z]+)" + "\\s+" + "(.*)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	public ServerLogReader(File file, int filterLogLevel) {
		assert (file != null) : "file != null"; //$NON-NLS-1$
		this.logFile = file;
		this.currentLogLevelFilter = filterLogLevel;
		this.lastReadTime = new Date(0);
		this.lastFileSize = this.logFile.length();
	}
	
	
	public ServerLogReader(File file) {
		this(file, 0);
	}

	public void readLogFile(int filterLogLevel) throws IOException {
		// needsReading opens the reader as a side effect, so it must run before the null check. If
		// no open has ever succeeded, the reader is null and nothing is read.
		if (needsReading(filterLogLevel) && this.serverLogReader != null) {
			LogEntryBean logEntry = null;
			
			// read a line from the log file
			String line = this.serverLogReader.readLine();
			while (line != null) {
				// The timestamp is matched with find, so a timestamp anywhere in the line starts a
				// new entry. If the line fails the full pattern, the entry is null and its
				// continuation lines are dropped.
				if (isLogEntryBegin(line)) {
					// convert the line to a log entry (bean)
					logEntry = convertLineToLogEntry(line);
				}
				else {
					// since we are in a log entry, append the line to the logMessage
					if (logEntry != null) {
						// Continuation lines are joined with a newline. Lines read before any
						// entry exists are discarded.
						String message = logEntry.getLogMessage() + "\n" + line; //$NON-NLS-1$
						logEntry.setLogMessage(message);
					}
				}
				
				// read another line
				line = this.serverLogReader.readLine();
				
				// An entry is stored only when the look-ahead line starts a new entry or the file
				// ends, because until then more continuation lines may still belong to it.
				if (line != null) {
					// if we have a new log entry, add the previous one to the
					// list
					if (isLogEntryBegin(line)) {
						addNextEntry(logEntry, filterLogLevel);
					}
				}
				else {
					addNextEntry(logEntry, filterLogLevel);
				}
			}
			
			this.size = this.logEntryList.size();
			this.rowIndex = 0;
			this.lastReadTime = new Date();
			this.lastFileSize = this.logFile.length();
			// Saving the channel position lets the next call seek past text that has already been
			// parsed.
			this.numOfReadBytes = this.logFileStream.getChannel().position();
			// Closing here means every later read depends on needsReading reopening the file.
			this.serverLogReader.close();
		}
	}


	public void setLineFilter(IProcessLineFilter filter) {
		// line filtering is not supported by this reader
	}


	public boolean hasNext() {
		return this.rowIndex < this.size();
	}


	public boolean hasPrevious() {
		return this.rowIndex > 0;
	}


	/**
	 * Precondition: hasNext() is true, otherwise get throws. Returns whether another row follows
	 * the one just loaded; with size 2, the first call returns true and the second false.
	 */
	public boolean loadRow() {
		this.row = this.logEntryList.get((int)this.rowIndex);
		++this.rowIndex;
		return this.hasNext();
	}


	public void setRowIndex(long index) {
		// Clamps the index into 0..size. With size 10, 15 becomes 10 and -3 becomes 0.
		if (index > this.size()) {
			this.rowIndex = this.size();
		}
		else {
			if (index < 0) {
				this.rowIndex = 0;
			}
			else {
				this.rowIndex = index;
			}
		}
	}


	public Object[] getCurrentRow() {
		LogEntryBean[] rowArray = {this.row};
		return rowArray;
	}


	public Object getFieldByColumnIndex(int pos) {
		throw new UnsupportedOperationException("Not supported operation, use getCurrentRow()"); //$NON-NLS-1$
	}
	
	
	public Object getFieldByColumnName(String columnName) {
		throw new UnsupportedOperationException("Not supported operation, use getCurrentRow()"); //$NON-NLS-1$
	}
	
	
	public ArrayList<LogEntryBean> getLogEntryList() {
		// Returns the live list, so changes made by the caller carry into later reads.
		return this.logEntryList;
	}
	
	
	public long size() {
		return this.size;
	}
	
	
	private boolean isLogFileModified() {
		return this.lastFileSize != this.logFile.length();
	}
	
	
	private void initReader() {
		try {
			if (this.serverLogReader != null) {
				this.serverLogReader.close();
			}
			this.logFileStream = new VCFileInputStream(this.logFile);
			this.serverLogReader = new BufferedReader(new InputStreamReader(
					this.logFileStream, "UTF-8")); //$NON-NLS-1$
		}
		catch (FileNotFoundException e1) {
			// Failures are only logged, and the stream and reader fields keep their earlier
			// values.
			UIAdminComponent.getInstance().getLog().error(this, "Could not find log file: " + this.logFile.getAbsolutePath()); //$NON-NLS-1$
		}
		catch (SecurityException e2) {
			UIAdminComponent.getInstance().getLog().error(this, "No rights to read log file: " + this.logFile.getAbsolutePath()); //$NON-NLS-1$
		}
		catch (IOException e) {
			UIAdminComponent.getInstance().getLog().error(this, "IO error on log file: " + this.logFile.getAbsolutePath()); //$NON-NLS-1$
		}
	}
	
	
	private boolean needsReading(int filterLogLevel) {
		boolean reReadFile = false;
		
		// Full re-read case: the offset and list are reset so the whole file is parsed again under
		// the new filter.
		if (filterLogLevel != this.currentLogLevelFilter || this.lastReadTime.equals(new Date(0)) || this.lastFileSize > this.logFile.length()) {
			// the filter changed, the file was never read or its size has decreased
			reReadFile = true;
			this.currentLogLevelFilter = filterLogLevel;
			initReader();
			this.numOfReadBytes = 0;
			this.logEntryList.clear();
		}
		else {
			// file was already read, check if file was modified since last read
			if (isLogFileModified()) {
				// Incremental case: the file is reopened and positioned at the saved offset, so
				// only appended text is parsed and added to the existing list.
				reReadFile = true;
				initReader();
				try {
					this.logFileStream.getChannel().position(this.numOfReadBytes);
				}
				catch (IOException e) {
					// setting the position of the current read position in the file has failed,
					// so the complete file is read again from the beginning
					this.numOfReadBytes = 0;
					this.logEntryList.clear();
				}
			}
		}
		return reReadFile;		
	}
	
	
	private LogEntryBean convertLineToLogEntry(String line) {
		Matcher logEntryMatcher = this.logEntryPattern.matcher(line);
		// Returns null when the line has a timestamp but lacks the bracketed thread or upper-case
		// level.
		if (logEntryMatcher.find(0)) {
			String logDateString = logEntryMatcher.group(1);
			Date logDate = null;
			try {
				logDate = this.logDateFormat.parse(logDateString);
			}
			catch (ParseException e) {
				// If the date cannot be parsed, the entry is still built, with a null date.
				UIAdminComponent.getInstance().getLog().error(this, "Could not convert '" + logDateString + "' to java.util.Date!"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String logThread = logEntryMatcher.group(2);
			String logLevelString = logEntryMatcher.group(3);
			String logMessage = logEntryMatcher.group(4);
			
			int logLevel = convertLogLevelToInt(logLevelString);
			
			LogEntryBean logEntry = new LogEntryBean(logDate, logThread,
					logLevel, logLevelString, logMessage);
			
			return logEntry;
		}
		return null;
	}
	
	
	private boolean isLogEntryBegin(String line) {
		Matcher logEntryBeginMatcher = this.timeStampPattern.matcher(line);
		return logEntryBeginMatcher.find(0);
	}

	
	/**
	 * Any level text other than these four, such as DEBUG, maps to 0, so it is kept only when the
	 * filter is 0.
	 */
	private int convertLogLevelToInt(String logLevelString) {
		int logLevel;
		if (logLevelString.equals("INFO")) { //$NON-NLS-1$
			logLevel = ILog.INFO;
		}
		else if (logLevelString.equals("WARN")) { //$NON-NLS-1$
			logLevel = ILog.WARNING;
		}
		else if (logLevelString.equals("ERROR")) { //$NON-NLS-1$
			logLevel = ILog.ERROR;
		}
		else if (logLevelString.equals("FATAL")) { //$NON-NLS-1$
			logLevel = ILog.FATAL;
		}
		else {
			logLevel = 0;
		}
		return logLevel;
	}
	
	
	private void addNextEntry(LogEntryBean entry, int filterLogLevel) {
		if (entry == null) {
			return;
		}
		// This is an exact match, not a threshold: filtering on ERROR also hides FATAL entries.
		if ((filterLogLevel == 0) || (filterLogLevel == entry.getLogLevel())) {
			this.logEntryList.add(entry);
		}
	}

}
