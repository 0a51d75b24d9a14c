package com.adobe.versioncue.internal.metadata.search;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import com.adobe.versioncue.internal.metadata.schema.SchemaContainer;

public class XMPPathNSResolverTest
{
	@Test
	public void segmentOfUnknownSchemaIsJoinedByOneSlash() throws Exception
	{
		SchemaContainer.getInstance(new ByteArrayInputStream("<xmp-schema-description/>".getBytes()));
		XMPPathNSResolver resolver = new XMPPathNSResolver();
		XMPPathScanner.getInstance().scan(resolver,
				"http://ns.example.com/x/:outer/http://ns.example.com/x/:inner");

		assertEquals("http://ns.example.com/x/:outer/http://ns.example.com/x/:inner",
				resolver.getXMPSearchPath());
	}
}
