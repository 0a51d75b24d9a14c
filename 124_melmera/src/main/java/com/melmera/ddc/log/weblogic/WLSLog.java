/*
 * Writes the four log levels through WebLogic's NonCatalogLogger. Each getter call creates a new
 * logger object named by the application name. The four inner classes build the same "[a,b]: text"
 * string and differ only in the logger method they call: error, debug, info or warning. For an
 * object argument only its hashCode is appended. For a throwable, the first two arguments are
 * dropped and an empty message is sent along with the throwable.
 */
package com.melmera.ddc.log.weblogic;

import com.melmera.ddc.log.LogHandleFactory;
import com.melmera.ddc.log.LogInterface;

import weblogic.logging.NonCatalogLogger;

public final class WLSLog implements LogHandleFactory
{
	private String m_appName;

	public WLSLog(String appName)
	{
		// appName must not be null, because new String throws NullPointerException on null.
		m_appName = new String(appName);
	}

	public final LogInterface getTraceLog()
	{
		return new TraceLogImpl(m_appName);
	}
	
	public final LogInterface getInfoLog()
	{
		return new InfoLogImpl(m_appName);
	}
	
	public final LogInterface getWarningLog()
	{
		return new WarningLogImpl(m_appName);
	}
	
	public final LogInterface getErrorLog()
	{
		return new ErrorLogImpl(m_appName);
	}

	private class ErrorLogImpl
		implements LogInterface
	{
		private NonCatalogLogger m_logger;
		
		public ErrorLogImpl(String appName)
		{
			m_logger = new NonCatalogLogger(appName);
		}

		public void log(String string1, String string2, String string3)
		{
			m_logger.error(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).toString());
		}

		public void log(String string1, String string2, Throwable throwable)
		{
			// string1 and string2 are not logged here, so only the throwable carries information.
			m_logger.error("", throwable);
		}

		public void log(String string1, String string2, String string3, Object object)
		{
			// For example ("Db","open","conn",obj) with hash 4711 logs "[Db,open]: conn 4711", and
			// a null object logs "[Db,open]: conn null".
			if (object != null)
			{
				m_logger.error(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).append(' ').append(object.hashCode()).toString());

			}
			else
			{
				m_logger.error(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).append(' ').append(object).toString());
			}
		}

	}

	/**
	 * The trace level maps to the logger's debug method and is otherwise the same as ErrorLogImpl.
	 */
	private class TraceLogImpl
		implements LogInterface
	{
		private NonCatalogLogger m_logger;
		
		public TraceLogImpl(String appName)
		{
			m_logger = new NonCatalogLogger(appName);
		}

		public void log(String string1, String string2, String string3)
		{
			m_logger.debug(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).toString());
		}

		public void log(String string1, String string2, Throwable throwable)
		{
			m_logger.debug("", throwable);
		}

		public void log(String string1, String string2, String string3, Object object)
		{
			if (object != null)
			{
				m_logger.debug(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).append(' ').append(object.hashCode()).toString());
			}
			else
			{
				m_logger.debug(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).append(' ').append(object).toString());
			}
		}

	}
	
	/**
	 * Same as ErrorLogImpl, except that every call goes to info.
	 */
	private class InfoLogImpl
		implements LogInterface
	{
		private NonCatalogLogger m_logger;
		
		public InfoLogImpl(String appName)
		{
			m_logger = new NonCatalogLogger(appName);
		}

		public void log(String string1, String string2, String string3)
		{
			m_logger.info(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).toString());
		}

		public void log(String string1, String string2, Throwable throwable)
		{
			m_logger.info("", throwable);
		}

		public void log(String string1, String string2, String string3, Object object)
		{
			if (object != null)
			{
				m_logger.info(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).append(' ').append(object.hashCode()).toString());
			}
			else
			{
				m_logger.info(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).append(' ').append(object).toString());
			}
		}

	}

	/**
	 * Same as ErrorLogImpl, except that every call goes to warning.
	 */
	private class WarningLogImpl
		implements LogInterface
	{
		private NonCatalogLogger m_logger;
		
		public WarningLogImpl(String appName)
		{
			m_logger = new NonCatalogLogger(appName);
		}

		public void log(String string1, String string2, String string3)
		{
			m_logger.warning(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).toString());
		}

		public void log(String string1, String string2, Throwable throwable)
		{
			m_logger.warning("", throwable);
		}

		public void log(String string1, String string2, String string3, Object object)
		{
			if (object != null)
			{
				m_logger.warning(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).append(' ').append(object.hashCode()).toString());
			}
			else
			{
				m_logger.warning(new StringBuffer("[").append(string1).append(',').append(string2).append("]: ").append(string3).append(' ').append(object).toString());
			}
		}

	}
}
