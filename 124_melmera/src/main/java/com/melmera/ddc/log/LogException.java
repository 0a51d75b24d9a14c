package com.melmera.ddc.log;

/**
 * Thrown when a log cannot be set up or switched.
 */
public class LogException extends Exception
{
	public LogException(Throwable cause)
	{
		super(cause);
	}
}
