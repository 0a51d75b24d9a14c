/*
 * Checks that a global id built with a hyphenated namespace gives back both the numeric id and the
 * whole namespace, and resets the UUID afterwards.
 */
package com.adobe.versioncue.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UUIDutilsTest
{
	@Test
	public void globalIdWithHyphenatedNamespaceParsesBack()
	{
		UUIDutils.setUUID("server");
		try
		{
			String globalId = UUIDutils.createGlobalId("com.example.my-plugin", 7, 42);
			assertEquals(Integer.valueOf(42), UUIDutils.getIdFromGlobalId(globalId));
			assertEquals("com.example.my-plugin", UUIDutils.extractNamespace(globalId));
		}
		finally
		{
			UUIDutils.setUUID(null);
		}
	}
}
