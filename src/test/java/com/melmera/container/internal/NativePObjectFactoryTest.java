package com.melmera.container.internal;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The one factory of the Java wrappers of the engine's objects. */
public class NativePObjectFactoryTest
{
	@Test
	public void shutdownOfAnOldFactoryLeavesTheCurrentOne() throws Exception
	{
		// the engine library that the factory's static block needs
		Class.forName(NativeUtil.class.getName());
		NativePObjectFactory old = NativePObjectFactory.getInstance();
		old.shutdown();
		NativePObjectFactory current = NativePObjectFactory.getInstance();
		// as the old factory's finalizer does once it is collected
		old.shutdown();
		assertSame(current, NativePObjectFactory.getInstance());
	}
}
