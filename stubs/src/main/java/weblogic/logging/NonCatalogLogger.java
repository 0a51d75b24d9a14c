// Stand-in for the WebLogic Server logger for messages outside a message catalog
// (weblogic.logging.NonCatalogLogger). Here the messages go to java.util.logging, under a logger
// named after the application.
package weblogic.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger of one application, at four severities.
 */
public class NonCatalogLogger
{
	private final Logger m_logger;

	public NonCatalogLogger(String appName)
	{
		m_logger = Logger.getLogger(appName);
	}

	public void error(String message)
	{
		m_logger.log(Level.SEVERE, message);
	}

	public void error(String message, Throwable throwable)
	{
		m_logger.log(Level.SEVERE, message, throwable);
	}

	public void warning(String message)
	{
		m_logger.log(Level.WARNING, message);
	}

	public void warning(String message, Throwable throwable)
	{
		m_logger.log(Level.WARNING, message, throwable);
	}

	public void info(String message)
	{
		m_logger.log(Level.INFO, message);
	}

	public void info(String message, Throwable throwable)
	{
		m_logger.log(Level.INFO, message, throwable);
	}

	public void debug(String message)
	{
		m_logger.log(Level.FINE, message);
	}

	public void debug(String message, Throwable throwable)
	{
		m_logger.log(Level.FINE, message, throwable);
	}
}
