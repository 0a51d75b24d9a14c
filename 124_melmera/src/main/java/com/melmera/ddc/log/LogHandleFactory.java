package com.melmera.ddc.log;

/**
 * Supplier of the general logs of the four levels, handed to LogMgr by whatever starts the service
 * (a file log when standalone, the application server's log otherwise).
 */
public interface LogHandleFactory
{
	public LogInterface getTraceLog();

	public LogInterface getInfoLog();

	public LogInterface getWarningLog();

	public LogInterface getErrorLog();
}
