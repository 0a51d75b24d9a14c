/*
 * Checks that UserAgent.valueOf ignores a trailing space and yields one product, Client, with
 * version 2.0.
 */
package com.adobe.versioncue.model.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserAgentTest
{
	@Test
	public void trailingSpaceIsParsed()
	{
		Product[] products = UserAgent.valueOf("Client/2.0 ").getProducts();
		assertEquals(1, products.length);
		assertEquals("Client", products[0].getName());
		assertEquals("2.0", products[0].getVersion());
	}
}
