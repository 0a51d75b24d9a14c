package com.adobe.versioncue.internal.aum;

import com.adobe.versioncue.aum.AUM;
import com.adobe.versioncue.aum.IUpdateManager;
import com.adobe.versioncue.core.VCThreadPool;
import com.adobe.versioncue.service.Service;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Operation of this UpdateManager is as follows:
 *
 * If the VC service is operating, a periodic timer is started that calls run.
 *
 * run spawns an OS utility that exits with success(0) if there are no updates,
 * with an "updates available" code (1) if there are any, and with
 * any other code to communicate an internal error.  Exceptions raised
 * during the check are logged.
 *
 * An instance of this class may be queried at any time for the
 * updates available state through updatesAvailable, which reads
 * the updatesDetected member while holding the object's lock.
 */
public class UpdateManager implements IUpdateManager, Runnable
{
	private final static int INITIAL_CHECK_DELAY = 5000;
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which still fits in an int.
	 */
	private final static int CHECK_DELAY = (1000 * 60 * 60 * 24);  //daily

	private final static int RESULT_OK = 0;
	private final static int RESULT_UPDATES_AVAILABLE = 1;
	private final static int RESULT_ERROR = 2;

	private boolean updatesDetected= false;
	private ScheduledFuture<?> updateTimer = null;
	private Process updateProcess = null;

	private static final Map<String, String> EXECUTABLES =
		new HashMap<String, String>(2);

	static
	{
		EXECUTABLES.put(Platform.OS_WIN32,   "native/win32/VCUpdateCheck.exe");
		EXECUTABLES.put(Platform.OS_MACOSX,  "native/macosx/VCUpdateCheck");
	}

	public UpdateManager()
	{
		// if this is running as a service, check shortly after
		// the service starts and then daily
		if (Service.runningAsService())
		{
			// Checks are scheduled only when running as a service; otherwise updatesAvailable
			// stays false unless run is called directly.
			updateTimer = VCThreadPool.executePeriodically(this,
				INITIAL_CHECK_DELAY, CHECK_DELAY);
		}
	}

	public synchronized boolean updatesAvailable()
	{
		return updatesDetected;
	}

	public synchronized void shutdown()
	{
		updatesDetected = false;

		if (updateTimer != null)
		{
			// Passing false does not interrupt a check in progress; its process is destroyed below
			// instead.
			updateTimer.cancel(false);
			updateTimer = null;
		}

		if (updateProcess != null)
		{
			updateProcess.destroy();
			updateProcess = null;
		}
	}

	/**
	 * Checks for AUM updates
	 * @see com.adobe.versioncue.aum.IUpdateManager
	 */
	public void run()
	{
		boolean gotUpdates = false;
		boolean skipped = false;
		try
		{
			Process checkProcess = null;
			synchronized(this)
			{
				// Skip the check if the service is active and an update
				// check is already running
				if (!isActive() || updateProcess == null)
				{
					// Invoke the the update utility to see if we have updates
					final String COMMAND = getAUMExecutablePath().getPath();
					checkProcess = new ProcessBuilder(COMMAND).redirectErrorStream(true).start();
					// Recorded under the lock so a concurrent run sees a check in progress and
					// shutdown can destroy it.
					updateProcess = checkProcess;
				}
				else
				{
					skipped = true;
					return;
				}
			}

			// Waits outside the lock, so updatesAvailable and shutdown are not blocked while the
			// utility runs.
			gotUpdates = handleAUMResult(checkProcess);
		}
		catch (Exception e)
		{
			logMsg("Exception during Update Check", e);
		}
		finally
		{
			synchronized(this)
			{
				// An exception leaves gotUpdates false, so a failed check clears the flag.
				if (!skipped)
				{
					setUpdatesAvailable(gotUpdates);
					updateProcess = null;
				}
			}

		}
	}

	/**
	 * Gets the result code from the AUM check process and logs a message
	 * if the check failed
	 * @param auProcess The process checking for updates
	 * @return boolean true if the check reported available updates
	 * @throws Exception This exception is only used in internal error cases.
	 */
	private boolean handleAUMResult(Process auProcess) throws Exception
	{
		int result;
		try
		{
			auProcess.getOutputStream().close();
			final InputStream in = auProcess.getInputStream();
			final byte[] buf = new byte[1024];
			while (in.read(buf) != -1)
			{
				// discard the utility's output
			}
			result = auProcess.waitFor();
		}
		finally
		{
			auProcess.getOutputStream().close();
			auProcess.getInputStream().close();
			auProcess.getErrorStream().close();
		}
		switch (result)
		{
		case RESULT_OK:
			return false;

		case RESULT_UPDATES_AVAILABLE:
			return true;

		// Any code other than 0 or 1, including RESULT_ERROR, is reported as no updates.
		default:
			logMsg("Update Check failed. Please install Adobe Update Manager.");
			return false;
		}
	}

	private synchronized void setUpdatesAvailable(boolean upd)
	{
		updatesDetected = upd;
	}

	private synchronized boolean isActive()
	{
		return updateTimer != null;
	}

	private File getAUMExecutablePath() throws IOException
	{
		// Only Windows and Mac OS X have entries; on any other OS executable is null.
		final String executable = EXECUTABLES.get(Platform.getOS());
		assert(executable != null);
		final Bundle bundle = AUM.getInstance().getBundle();

		URL resURL = FileLocator.find(bundle, Path.fromOSString(executable), null);
		// toFileURL gives a local file path, extracting the resource from the bundle if needed, so
		// it can be executed.
		return new File(FileLocator.toFileURL(resURL).getPath());
	}

	private void logMsg(String msg)
	{
		logMsg(msg, null);
	}

	private void logMsg(String msg, Throwable t)
	{
		AUM.getInstance().getLog().error(this, msg, t);
	}

}
