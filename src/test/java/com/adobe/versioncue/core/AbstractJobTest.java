package com.adobe.versioncue.core;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import com.adobe.versioncue.systemintegration.SystemIntegrationPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.BeforeClass;
import org.junit.Test;

/** Aborting a job: abort returns once the job has stopped running. */
public class AbstractJobTest
{
	/** Jobs take their ids from Core, which looks up the native calls as it loads. */
	@BeforeClass
	public static void setUpCore()
	{
		if (SystemIntegrationPlugin.getInstance() == null) {
			new SystemIntegrationPlugin();
		}
	}

	/** A job that runs until it is asked to abort. */
	private static class UntilAbortedJob extends AbstractJob<Object>
	{
		UntilAbortedJob()
		{
			super("untilAborted");
		}

		public void runWithProgress(IProgressMonitor monitor)
		{
			while (!monitor.isCanceled()) {
				Thread.yield();
			}
		}

		public Method getMethod()
		{
			return null;
		}

		public boolean isDBRequired()
		{
			return false;
		}
	}

	@Test
	public void abortReturnsWhenTheJobStopsOrHasStopped() throws Exception
	{
		final UntilAbortedJob job = new UntilAbortedJob();
		Thread runner = new Thread(new Runnable() {
			public void run()
			{
				job.run();
			}
		});
		runner.start();
		while (job.isQueued()) {
			Thread.yield();
		}
		long start = System.currentTimeMillis();
		job.abort();
		assertTrue(System.currentTimeMillis() - start < AbstractJob.ABORT_TIMEOUT / 2);
		runner.join();
		assertTrue(job.isComplete());

		start = System.currentTimeMillis();
		job.abort();
		assertTrue(System.currentTimeMillis() - start < AbstractJob.ABORT_TIMEOUT / 2);
	}
}
