/*
 * Builds the XML for a Source holding two links and checks that each link element carries the
 * source and destination of its own Link, not another link's.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.adobe.versioncue.internal.webdav.property.Link;
import com.adobe.versioncue.internal.webdav.property.Source;

public class SourceBuilderTest
{
	@Test
	public void eachLinkKeepsItsOwnSrcAndDst() throws Exception
	{
		Source source = new Source();
		for (int i = 1; i <= 2; i++)
		{
			Link link = new Link();
			link.addSource("/src" + i);
			link.addDestination("/dst" + i);
			source.addLinks(link);
		}

		NameSpaceAliasMap nsMap = new NameSpaceAliasMap();
		nsMap.addNameSpaceAlias("DAV:", "D");
		Element element = new SourceBuilder().build(
				DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(), source,
				nsMap, false, null);

		// The element names carry the D prefix that the alias map gives to the DAV: namespace.
		NodeList links = element.getElementsByTagName("D:link");
		assertEquals(2, links.getLength());
		// The second link's text is its src and dst text joined, so /src2/dst2 shows that its
		// paths are its own.
		assertEquals("/src2/dst2", links.item(1).getTextContent());
	}
}
