// Stand-in for the WebSphere RAS message logger (com.ibm.ras.RASMessageLogger). Here the messages go
// to java.util.logging, under the logger name given to Manager.
package com.ibm.ras;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger of text messages. The type of a message is its severity: 4 error, 2 warning, 1
 * information.
 */
public class RASMessageLogger
{
	private final Logger m_logger;

	public RASMessageLogger(String name)
	{
		m_logger = Logger.getLogger(name);
	}

	public void textMessage(long type, String className, String methodName, String text)
	{
		m_logger.logp(levelOf(type), className, methodName, text);
	}

	public void exception(long type, String className, String methodName, Exception exception)
	{
		m_logger.logp(levelOf(type), className, methodName, exception.getMessage(), exception);
	}

	private static Level levelOf(long type)
	{
		if ((type & 4) != 0)
		{
			return Level.SEVERE;
		}
		if ((type & 2) != 0)
		{
			return Level.WARNING;
		}
		return Level.INFO;
	}
}
