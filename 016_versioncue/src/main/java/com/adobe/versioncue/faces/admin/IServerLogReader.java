package com.adobe.versioncue.faces.admin;

import com.adobe.versioncue.faces.admin.beans.LogEntryBean;
import com.adobe.versioncue.model.processing.IProcessLogReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Interface for a reader supplying server log entries
 */
public interface IServerLogReader extends IProcessLogReader {

	public abstract boolean hasPrevious();

	public abstract void setRowIndex(long l);

	/**
	 * The count is a long, like the argument of setRowIndex, so row positions are not limited to
	 * the int range.
	 */
	public abstract long size();
	
	/**
	 * @param index from 0
	 * @throws IOException
	 */
	public abstract void readLogFile(int index) throws IOException;

	public abstract ArrayList<LogEntryBean> getLogEntryList();

}
