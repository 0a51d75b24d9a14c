/*
 * Writes the four log levels as plain text to a PrintStream chosen by one name: "-" or "-o" for
 * standard output, "-e" for standard error, and anything else is a file opened for appending.
 * Every getter builds a new writer, so each call with a file name opens another stream on that
 * file. All four levels inherit ErrorLogImpl unchanged, so their lines carry no level marker.
 */
package com.melmera.ddc.log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

final public class FileLog implements LogHandleFactory
{
	private String m_logFile;

	public FileLog(String logFile)
	{
		m_logFile = logFile;
	}

	public final LogInterface getTraceLog()
	{
		return new TraceLogImpl(m_logFile);
	}
	
	public final LogInterface getInfoLog()
	{
		return new InfoLogImpl(m_logFile);
	}
	
	public final LogInterface getWarningLog()
	{
		return new WarningLogImpl(m_logFile);
	}
	
	public final LogInterface getErrorLog()
	{
		return new ErrorLogImpl(m_logFile);
	}

	private class ErrorLogImpl
		implements LogInterface
	{
		private PrintStream m_out;
		
		public ErrorLogImpl(String logFile)
		{
			try
			{
				if ((logFile != null) && (logFile.equals("-") || logFile.equals("-o")))
				{
					m_out = System.out;
				}

				else if ((logFile != null) && (logFile.equals("-e")))
				{
					m_out = System.err;
				}

				else
				{
					m_out = new PrintStream(new FileOutputStream(logFile, true));
				}
			}

			catch(FileNotFoundException e)
			{
				// If the file cannot be opened, output falls back to standard output, and a notice
				// is printed there first.
				m_out = System.out;
				StringBuffer message = new StringBuffer("Failed to initialize logging: ").append(e.getMessage());
				message.append("\nLogging to standard output");
	
				m_out.println(message);
			}
		}

		public void log(String string1, String string2)
		{
			StringBuffer message = new StringBuffer("[").append(string1).append("]: ").append(string2);
	
			m_out.println(message);
		}
	
		public void log(String string1, String string2, String string3)
		{
			// Lines look like "[Cls,method]: text". The two-argument form above writes "[Cls]:
			// text" instead.
			StringBuffer message = new StringBuffer("[").append(string1).append(',').append(string2).append("]: ");
	
			message.append(string3);
	
			m_out.println(message);
		}

		public void log(String string1, String string2, Throwable throwable)
		{
			StringBuffer message = new StringBuffer("[").append(string1).append(',').append(string2).append("]: ");
			message.append(throwable);
	
			m_out.println(message);
		}

		public void log(String string1, String string2, String string3, Object object)
		{
			StringBuffer message = new StringBuffer("[").append(string1).append(',').append(string2).append("]: ");

			message.append(string3).append(' ');
			// The object is written through its string form, or "null", unlike the other log
			// classes here, which log only its hashCode.
			message.append(object);
			m_out.println(message);
		}

		public void log(Throwable throwable)
		{
			// Prints only the throwable's toString, with no stack trace.
			m_out.println(throwable);
		
		}
	}
	
	/**
	 * Adds no behaviour, so trace output is identical to error output, as it is for the info and
	 * warning classes below.
	 */
	private class TraceLogImpl extends ErrorLogImpl
		implements LogInterface
	{
		public TraceLogImpl(String logFile)
		{
			super(logFile);
		}
	}

	private class InfoLogImpl extends ErrorLogImpl
		implements LogInterface
	{
		public InfoLogImpl(String logFile)
		{
			super(logFile);
		}
	}

	private class WarningLogImpl extends ErrorLogImpl
		implements LogInterface
	{
		public WarningLogImpl(String logFile)
		{
			super(logFile);
		}
	}

}
