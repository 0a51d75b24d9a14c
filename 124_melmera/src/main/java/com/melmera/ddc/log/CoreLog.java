/*
 * Sends log calls to the native event log through NativeEventLogMgr. The constructor fetches the
 * manager, sets its file name when one is given, and switches it off; setActive switches it on or
 * off later. Each log call joins its first two arguments as "a,b" for the event name and sends a
 * message text. Failures from the manager during logging go to LogMgr.error() and are not passed
 * to the caller.
 */
package com.melmera.ddc.log;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeEventLogMgr;

/**
 * There's a Core side and the Java side, since we're going through NativeEventLogMgr
 **/
final public class CoreLog implements LogInterface
{
	private static final String m_cname = CoreLog.class.getName();

	private NativeEventLogMgr m_nativeLogMgr;

	public CoreLog(String logFile) throws LogException
	{
		try
		{
			m_nativeLogMgr = NativeEventLogMgr.getInstance();
			
			// A null or empty name leaves whatever file name the manager already holds.
			if ((logFile != null) && (!logFile.equals("")))
			{
				m_nativeLogMgr.setFileName(logFile);
			}
			
			// The manager is always left inactive here, so turning it on is up to setActive.
			m_nativeLogMgr.setActive(false);
		}

		catch (ContainerException e)
		{
			e.fillInStackTrace();
			throw new LogException(e);
		}
	}

	public final void setActive(boolean active) throws LogException
	{
		try
		{
			m_nativeLogMgr.setActive(active);
		}

		catch(ContainerException e)
		{
			e.fillInStackTrace();
			throw new LogException(e);
		}
	}

	public final void log(String string1, String string2, String string3, Object object)
	{
		try
		{
			// Only the object's hashCode is logged, not its content. For example
			// ("Db","open","conn",obj) with hash 4711 sends event "Db,open" and message "conn
			// 4711", while a null object gives "conn null".
			if (object != null)
			{
				String event = new StringBuffer().append(string1).append(',').append(string2).toString();
				String message = new StringBuffer().append(string3).append(' ').append(object.hashCode()).toString();

				m_nativeLogMgr.logEvent(event, message);
			}

			else
			{
				String event = new StringBuffer().append(string1).append(',').append(string2).toString();
				String message = new StringBuffer().append(string3).append(' ').append(object).toString();

				m_nativeLogMgr.logEvent(event, message);
			}
		}

		catch (ContainerException e)
		{
			// ContainerException and Error are both caught and reported here, so neither reaches
			// the caller of log.
			LogMgr.error().log(m_cname, "log", e);
		}

		catch (Error e)
		{
			LogMgr.error().log(m_cname, "log", e);
		}
	}

	public final void log(String string1, String string2, String string3)
	{
		try
		{
			String event = new StringBuffer().append(string1).append(',').append(string2).toString();

			m_nativeLogMgr.logEvent(event, string3);
		}

		catch (ContainerException  e)
		{
			LogMgr.error().log(m_cname, "log", e);
		}

		catch (Error e)
		{
			LogMgr.error().log(m_cname, "log", e);
		}
	}

	public final void log(String string, String string2, Throwable throwable)
	{
		try
		{
			String event = new StringBuffer().append(string).append(',').append(string2).toString();

			// Only the throwable's message is sent, without its type or stack trace.
			m_nativeLogMgr.logEvent(event, throwable.getMessage());
		}

		catch (ContainerException  e)
		{
			LogMgr.error().log(m_cname, "log", e);
		}

		catch (Error e)
		{
			LogMgr.error().log(m_cname, "log", e);
		}
	}

}
