/*
 * Writes the four log levels through WebSphere's RAS loggers, which are obtained from
 * Manager.getManager(), one per getter call. Error, info and warning use a RASMessageLogger and
 * send textMessage, while trace uses a RASTraceLogger and sends trace. Each level passes its own
 * k_type value, its own component, and a class name built from a level prefix plus the application
 * name. All levels share one vendor string. Throwables go through exception() inside a
 * ThrowableWrapper, which lets any Throwable travel as an Exception while reporting the wrapped
 * throwable's message, text and stack trace.
 */
package com.melmera.ddc.log.websphere;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;
import com.melmera.ddc.log.LogHandleFactory;
import com.melmera.ddc.log.LogInterface;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class WASLog implements LogHandleFactory
{
	private String m_appName;

	/**
	 * Vendor name passed to every logger created by this factory.
	 */
	private final String k_vendor = "Example Vendor Corp.";

	public WASLog(String appName)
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
		private final String k_component = "ErrorLog";
		private final String k_classPrefix = "com.melmera.ddc.log.error.";
		/**
		 * Passed as the type argument of every call from this level. Each of the four levels uses
		 * a different value.
		 */
		private final long k_type = 4;

		private RASMessageLogger m_logger;
		
		public ErrorLogImpl(String appName)
		{
			// Logger class name is the level prefix plus the application name, e.g.
			// "com.melmera.ddc.log.error.myApp" for "myApp", so each level and application
			// gets its own name.
			String classname = new StringBuffer(k_classPrefix).append(appName).toString();
			m_logger = Manager.getManager().createRASMessageLogger(k_vendor, appName, k_component, classname);
		}

		/**
		 * Only the object's hashCode is logged. For example ("Db","open","conn",obj) with hash
		 * 4711 sends "Db" and "open" as separate arguments and the text "conn 4711". Unlike the
		 * other log classes, the first two arguments are not joined with a comma.
		 */
		public void log(String string1, String string2, String string3, Object object)
		{
			if (object != null)
			{
				m_logger.textMessage(k_type, string1, string2, new StringBuffer().append(string3).append(' ').append(object.hashCode()).toString());

			}
			else
			{
				m_logger.textMessage(k_type, string1, string2, new StringBuffer().append(string3).append(' ').append(object).toString());
			}
		}

		public void log(String string1, String string2, String string3)
		{
			m_logger.textMessage(k_type, string1, string2, string3);
		}

		public void log(String string1, String string2, Throwable throwable)
		{
			// Unlike the WebLogic version, the two name arguments are kept alongside the
			// throwable.
			m_logger.exception(k_type, string1, string2, new ThrowableWrapper(throwable));
		}
	}

	private class TraceLogImpl
		implements LogInterface
	{
		private final String k_component = "TraceLog";
		private final String k_classPrefix = "com.melmera.ddc.log.trace.";
		private final long k_type = 8192L;

		private RASTraceLogger m_logger;
		
		public TraceLogImpl(String appName)
		{
			// Same naming pattern as ErrorLogImpl, giving "com.melmera.ddc.log.trace.myApp" for
			// "myApp".
			String classname = new StringBuffer(k_classPrefix).append(appName).toString();
			// Trace is the only level built on a RASTraceLogger, so its messages go through trace
			// rather than textMessage.
			m_logger = Manager.getManager().createRASTraceLogger(k_vendor, appName, k_component, classname);
		}

		public void log(String string1, String string2, String string3, Object object)
		{
			if (object != null)
			{
				m_logger.trace(k_type, string1, string2, new StringBuffer().append(string3).append(' ').append(object.hashCode()).toString());
			}
			else
			{
				m_logger.trace(k_type, string1, string2, new StringBuffer().append(string3).append(' ').append(object).toString());
			}
		}

		public void log(String string1, String string2, String string3)
		{
			m_logger.trace(k_type, string1, string2, string3);
		}

		public void log(String string1, String string2, Throwable throwable)
		{
			// The exception call uses the trace logger and the trace type value, so trace-level
			// throwables stay separate from the error level.
			m_logger.exception(k_type, string1, string2, new ThrowableWrapper(throwable));
		}
	}
	
	private class InfoLogImpl
		implements LogInterface
	{
		private final String k_component = "InfoLog";
		private final String k_classPrefix = "com.melmera.ddc.log.info.";
		private final long k_type = 1L;

		private RASMessageLogger m_logger;
		
		public InfoLogImpl(String appName)
		{
			String classname = new StringBuffer(k_classPrefix).append(appName).toString();
			m_logger = Manager.getManager().createRASMessageLogger(k_vendor, appName, k_component, classname);
		}

		public void log(String string1, String string2, String string3, Object object)
		{
			if (object != null)
			{
				m_logger.textMessage(k_type, string1, string2, new StringBuffer().append(string3).append(' ').append(object.hashCode()).toString());
			}
			else
			{
				m_logger.textMessage(k_type, string1, string2, new StringBuffer().append(string3).append(' ').append(object).toString());
			}
		}

		public void log(String string1, String string2, String string3)
		{
			m_logger.textMessage(k_type, string1, string2, string3);
		}

		public void log(String string1, String string2, Throwable throwable)
		{
			m_logger.exception(k_type, string1, string2, new ThrowableWrapper(throwable));
		}
	}

	private class WarningLogImpl
		implements LogInterface
	{
		private final String k_component = "WarningLog";
		private final String k_classPrefix = "com.melmera.ddc.log.warning.";
		private final long k_type = 2;

		private RASMessageLogger m_logger;
		
		public WarningLogImpl(String appName)
		{
			String classname = new StringBuffer(k_classPrefix).append(appName).toString();
			m_logger = Manager.getManager().createRASMessageLogger(k_vendor, appName, k_component, classname);
		}

		public void log(String string1, String string2, String string3, Object object)
		{
			if (object != null)
			{
				m_logger.textMessage(k_type, string1, string2, new StringBuffer().append(string3).append(' ').append(object.hashCode()).toString());
			}
			else
			{
				m_logger.textMessage(k_type, string1, string2, new StringBuffer().append(string3).append(' ').append(object).toString());
			}
		}

		public void log(String string1, String string2, String string3)
		{
			m_logger.textMessage(k_type, string1, string2, string3);
		}

		public void log(String string1, String string2, Throwable throwable)
		{
			m_logger.exception(k_type, string1, string2, new ThrowableWrapper(throwable));
		}

	}

	/**
	 * Lets a Throwable that is not an Exception, such as an Error, be handed over as an Exception.
	 * Every reporting method delegates to the wrapped throwable, so the wrapper itself adds
	 * nothing to the output.
	 */
	private class ThrowableWrapper
		extends Exception
	{
		private Throwable m_throwable;

		public ThrowableWrapper(Throwable throwable)
		{
			super();
			m_throwable = throwable;
		}

		public String getLocalizedMessage()
		{
			return m_throwable.getLocalizedMessage();
		}

		public String getMessage()
		{
			return m_throwable.getMessage();
		}

		public String toString()
		{
			return m_throwable.toString();
		}

		public Throwable fillInStackTrace()
		{
			// Called from the superclass constructor before m_throwable is set
			if (m_throwable != null)
			{
				// Once construction is done, a call here refills the wrapped throwable's stack
				// trace, not the wrapper's, with the current call site.
				return m_throwable.fillInStackTrace();
			}
			else
			{
				return super.fillInStackTrace();
			}
		}

		public void printStackTrace()
		{
			// The printed trace is the wrapped throwable's, so it shows where that throwable arose
			// rather than where the wrapper was built.
			m_throwable.printStackTrace();
		}

		public void printStackTrace(PrintStream printStream)
		{
			m_throwable.printStackTrace(printStream);
		}

		public void printStackTrace(PrintWriter printWriter)
		{
			m_throwable.printStackTrace(printWriter);
		}

	}
}
