package com.adobe.versioncue.core.locks;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Deadlock detection between lock owners and the resources they wait for. */
public class DeadlockDetectorTest
{
	@Test
	public void ownerEqualToRequesterIsNoDeadlock()
	{
		DeadlockDetector<String, String> detector = new DeadlockDetector<String, String>();
		detector.lockAcquired("r1", new String("owner"));
		detector.waiterAcquired("r1", new String("owner"));
		assertFalse(detector.detectDeadlocks("r1", new String("owner")));
	}
}
