/*
 * Turns the generic process log into a publish log with four columns: timestamp, URL, entry type
 * and error text. initialize runs assertWriteInvariant and then stores that column layout. The
 * nested reader and writer each look up the four column indexes once, in their constructor, and
 * then read or stage values by index. A writer's write call stamps the current time, stages the
 * three values from the caller and then hands the row to the inherited write().
 */
package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.processing.ProcessLog;
import com.adobe.versioncue.model.internal.processing.ProcessLogReader;
import com.adobe.versioncue.model.internal.processing.ProcessLogWriter;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.adobe.versioncue.model.processing.IProcessLogReader;
import com.adobe.versioncue.model.processing.IProcessLogWriter;
import com.melmera.ddc.pdo.PDO;

import java.sql.Timestamp;

/**
 * Logfile associated with publish events. Derived from {@link ProcessLog}.
 * 
 */
public class PublishLog extends ProcessLog implements IPublishLog
{

	// /// CLASS MEMBERS /////////////////////////////////////////////////////////////////////////////

	private static final String[][] COLUMN_DEF = new String[][]{
		{ColumnNames.TIMESTAMP, "ts"},
		{ColumnNames.URL, "str"},
		{ColumnNames.TYPE, "int"},
		{ColumnNames.ERR_TXT, "str"}
	};
	
	/**
	 * Only wraps the persistent data object; the column layout is stored later by initialize.
	 */
	public PublishLog(PDO pdo)
	{
		super(pdo);
	}

	/**
	 * assertWriteInvariant runs first, so if it throws, the column layout is not stored.
	 */
	public void initialize()
		throws ModelException
	{
		assertWriteInvariant();
		setColumnDefinition(COLUMN_DEF);
	}
	
	/**
	 * Each call builds a new writer bound to this log, which resolves its column indexes at that
	 * moment.
	 */
	public IPublishLogWriter getPublishLogWriter() throws ModelException
	{
		return new PublishLogWriter(this);
	}

	public IPublishLogReader getPublishLogReader() throws ModelException
	{
		return new PublishLogReader(this);
	}
	
	/**
	 * Returns the same static array that initialize passes to setColumnDefinition.
	 */
	public String[][] getColumnDefinitions()
	{
		return COLUMN_DEF;
	}
	
	class PublishLogReader extends ProcessLogReader implements IPublishLogReader
	{
		/**
		 * Column positions found by name once in the constructor, so each getter reads by index
		 * without a further lookup.
		 */
		private int colIxTimestamp;
		private int colIxURL;
		private int colIxEntryType;
		private int colIxErrorText;
		
		public PublishLogReader(IProcessLog processLog)
			throws ModelException
		{
			super(processLog);
			colIxTimestamp = processLog.getColumnIndex(ColumnNames.TIMESTAMP);
			colIxURL = processLog.getColumnIndex(ColumnNames.URL);
			colIxEntryType = processLog.getColumnIndex(ColumnNames.TYPE);
			colIxErrorText = processLog.getColumnIndex(ColumnNames.ERR_TXT);
		}
		
		/**
		 * Advances to the next row and returns its values, or returns null once loadRow reports
		 * that no row was loaded, which lets callers loop until null.
		 */
		public Object[] loadAndGetRow()
			throws ModelException
		{
			if (super.loadRow())
				return super.getCurrentRow();
			else
				return null;
		}
		
		/**
		 * Reads from the row last loaded; the cast matches the ts type declared for this column in
		 * COLUMN_DEF.
		 */
		public Timestamp getTimestamp()
			throws ModelException
		{
			return (Timestamp)getFieldByColumnIndex(colIxTimestamp);
		}
	
		public String getURL()
			throws ModelException
		{
			return (String)getFieldByColumnIndex(colIxURL);
		}

		public Integer getEntryType()
			throws ModelException
		{
			return (Integer)getFieldByColumnIndex(colIxEntryType);
		}

		public String getErrorText()
			throws ModelException
		{
			return (String)getFieldByColumnIndex(colIxErrorText);
		}
	}

	class PublishLogWriter extends ProcessLogWriter implements IPublishLogWriter
	{
		private int colIxTimestamp;
		private int colIxURL;
		private int colIxEntryType;
		private int colIxErrorText;
		
		public PublishLogWriter(IProcessLog processLog)
			throws ModelException
		{
			super(processLog);
			colIxTimestamp = processLog.getColumnIndex(ColumnNames.TIMESTAMP);
			colIxURL = processLog.getColumnIndex(ColumnNames.URL);
			colIxEntryType = processLog.getColumnIndex(ColumnNames.TYPE);
			colIxErrorText = processLog.getColumnIndex(ColumnNames.ERR_TXT);
		}
		
		/**
		 * All four columns are staged before write() runs, so each call replaces every value left
		 * by the previous row, and the timestamp is taken at the moment of writing.
		 */
		public void write(String url, Integer entryType, String errorText)
			throws ModelException
		{
			setTimestamp(new Timestamp(System.currentTimeMillis()));
			setURL(url);
			setEntryType(entryType);
			setErrorText(errorText);
			
			write();
		}
		
		/**
		 * A successful entry gets an empty string rather than null as its error text.
		 */
		public void writeOK(String url)
			throws ModelException
		{
			write(url, ProcessLog.TYPE_OK, "");
		}
		
		/**
		 * msg1 goes into the URL column and msg2 into the error text column, with the error type
		 * code.
		 */
		public void writeError(String msg1, String msg2)
			throws ModelException
		{
			write(msg1, ProcessLog.TYPE_ERROR, msg2);
		}
		
		/**
		 * Same column layout as writeError: msg1 in the URL column and msg2 as error text, with
		 * the canceled type code.
		 */
		public void writeCanceled(String msg1, String msg2)
			throws ModelException
		{
			write(msg1, ProcessLog.TYPE_CANCELED, msg2);
		}

		
		/**
		 * Only stages the value through prepareColumnById; the write methods call write() after
		 * all columns are staged.
		 */
		public void setTimestamp(Timestamp ts)
			throws ModelException
		{
			prepareColumnById(colIxTimestamp, ts);
		}

		public void setURL(String url)
			throws ModelException
		{
			prepareColumnById(colIxURL, url);
		}

		public void setEntryType(Integer type)
			throws ModelException
		{
			prepareColumnById(colIxEntryType, type);
		}

		public void setErrorText(String errorText)
			throws ModelException
		{
			prepareColumnById(colIxErrorText, errorText);
		}
	}
	
	/**
	 * These names serve both as the keys in COLUMN_DEF and for the index lookups in the reader and
	 * writer, so a value changed here changes both together.
	 */
	public interface ColumnNames
	{
		String TIMESTAMP = "timestamp"; //$NON-NLS-1$
		String URL = "url"; //$NON-NLS-1$
		String TYPE = "type"; //$NON-NLS-1$
		String ERR_TXT = "errtxt"; //$NON-NLS-1$
	}

	public interface IPublishLogReader extends IProcessLogReader
	{
		Object[] loadAndGetRow() throws ModelException;
		Timestamp getTimestamp() throws ModelException;
		String getURL() throws ModelException;
		Integer getEntryType() throws ModelException;
		String getErrorText() throws ModelException;
	}

	public interface IPublishLogWriter extends IProcessLogWriter
	{
		void write(String url, Integer entryType, String errorText)
			throws ModelException;
		
		void writeOK(String url)
			throws ModelException;
		
		void writeCanceled(String msg1, String msg2)
			throws ModelException;
		
		void writeError(String msg1, String msg2)
			throws ModelException;
		
		void setTimestamp(Timestamp ts)
			throws ModelException;
		void setURL(String url)
			throws ModelException;
		void setEntryType(Integer type)
			throws ModelException;
		void setErrorText(String errorText)
			throws ModelException;
	}
}
