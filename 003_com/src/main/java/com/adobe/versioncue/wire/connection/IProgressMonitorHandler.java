package com.adobe.versioncue.wire.connection;

/**
 * Interface for handling the progress of the current progress and reporting
 * this back to the call of the service.
 * 
 */
public interface IProgressMonitorHandler {

	/**
	 * The given total work is completed
	 */
	public void done();

	/**
	 * The progress should be updated with the given elements
	 * 
	 * @param elements
	 *            number of elements done
	 */
	public void worked(int elements);

	/**
	 * Should return true when the Service was canceled on the call
	 * 
	 * @return true if the service was canceled externally
	 */
	public boolean isCanceled();

	/**
	 * Sets a name for the progress monitor.
	 * 
	 * @param name
	 *            of the service
	 */
	public void setTaskName(String name);
}
