package com.melmera.ddc.log;

/**
 * Entry point of the logs. The general logs come from the LogHandleFactory given to
 * configureGeneralLog (standard output until then) and are filtered by the general level: errors
 * are always written, warnings from level 1, information from level 2 and traces from level 3. The
 * core log is the native engine's event log (CoreLog); it is written from core level 1.
 */
public final class LogMgr
{
	private static final int ERROR = 0;
	private static final int WARNING = 1;
	private static final int INFO = 2;
	private static final int TRACE = 3;
	private static final int CORE = 4;

	private static LogInterface[] m_logs = new LogInterface[CORE + 1];
	private static CoreLog m_coreLog = null;
	private static int m_generalLevel = INFO;
	private static int m_coreLevel = 0;

	private static final LogInterface[] m_gates = {
		new GatedLog(ERROR), new GatedLog(WARNING), new GatedLog(INFO), new GatedLog(TRACE),
		new GatedLog(CORE)
	};

	static
	{
		configureGeneralLog(new FileLog("-"));
	}

	public static LogInterface error()
	{
		return m_gates[ERROR];
	}

	public static LogInterface warning()
	{
		return m_gates[WARNING];
	}

	public static LogInterface info()
	{
		return m_gates[INFO];
	}

	public static LogInterface trace()
	{
		return m_gates[TRACE];
	}

	public static LogInterface core()
	{
		return m_gates[CORE];
	}

	/**
	 * Takes the general logs from the factory.
	 */
	public static synchronized void configureGeneralLog(LogHandleFactory factory)
	{
		m_logs[ERROR] = factory.getErrorLog();
		m_logs[WARNING] = factory.getWarningLog();
		m_logs[INFO] = factory.getInfoLog();
		m_logs[TRACE] = factory.getTraceLog();
	}

	/**
	 * Sets up the core log, writing to the given file (the engine's default file when the path is
	 * null or empty). The core level in force applies to it.
	 *
	 * @throws LogException if the native event log cannot be set up.
	 */
	public static synchronized void configureCoreLog(String path) throws LogException
	{
		CoreLog coreLog = new CoreLog(path);
		coreLog.setActive(m_coreLevel > 0);
		m_coreLog = coreLog;
		m_logs[CORE] = coreLog;
	}

	public static synchronized void setGeneralLogLevel(int level)
	{
		m_generalLevel = level;
	}

	/**
	 * Sets the core level; 0 (or less) switches the core log off.
	 *
	 * @throws LogException if the native event log cannot be switched.
	 */
	public static synchronized void setCoreLogLevel(int level) throws LogException
	{
		if (m_coreLog != null)
		{
			m_coreLog.setActive(level > 0);
		}
		m_coreLevel = level;
	}

	/**
	 * Returns the log of the given kind, or null while that kind is filtered out.
	 */
	private static synchronized LogInterface getLog(int kind)
	{
		boolean enabled = (kind == CORE) ? (m_coreLevel > 0) : (kind <= m_generalLevel);
		return enabled ? m_logs[kind] : null;
	}

	/**
	 * The log handed out for one kind: it forwards each entry to the log in force for that kind, if
	 * the level lets it through.
	 */
	private static final class GatedLog implements LogInterface
	{
		private final int m_kind;

		GatedLog(int kind)
		{
			m_kind = kind;
		}

		public void log(String className, String methodName, String message, Object object)
		{
			LogInterface log = getLog(m_kind);
			if (log != null)
			{
				log.log(className, methodName, message, object);
			}
		}

		public void log(String className, String methodName, String message)
		{
			LogInterface log = getLog(m_kind);
			if (log != null)
			{
				log.log(className, methodName, message);
			}
		}

		public void log(String className, String methodName, Throwable throwable)
		{
			LogInterface log = getLog(m_kind);
			if (log != null)
			{
				log.log(className, methodName, throwable);
			}
		}
	}

	private LogMgr()
	{
	}
}
