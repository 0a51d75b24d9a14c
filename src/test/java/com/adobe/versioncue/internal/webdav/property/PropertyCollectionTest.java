/*
 * Checks that a resourcetype property added through PropertyCollection becomes a ResourceType that
 * reports a collection only when its value holds the collection element.
 */
package com.adobe.versioncue.internal.webdav.property;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PropertyCollectionTest
{
	@Test
	public void resourcetypeIsCollectionOnlyWithItsMarker()
	{
		PropertyCollection props = new PropertyCollection();
		props.addProperty("resourcetype", "DAV:", "");
		props.addProperty("resourcetype", "DAV:", "<D:collection/>");

		assertFalse(((ResourceType) props.getProperties().get(0)).isCollection());
		assertTrue(((ResourceType) props.getProperties().get(1)).isCollection());
	}
}
