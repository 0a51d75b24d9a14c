// Stand-in for the WebSphere RAS trace logger (com.ibm.ras.RASTraceLogger). Here the traces go to
// java.util.logging at level FINE, under the logger name given to Manager.
package com.ibm.ras;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger of traces.
 */
public class RASTraceLogger
{
	private final Logger m_logger;

	public RASTraceLogger(String name)
	{
		m_logger = Logger.getLogger(name);
	}

	public void trace(long type, String className, String methodName, String text)
	{
		m_logger.logp(Level.FINE, className, methodName, text);
	}

	public void exception(long type, String className, String methodName, Exception exception)
	{
		m_logger.logp(Level.FINE, className, methodName, exception.getMessage(), exception);
	}
}
