/*
 * Stand-in for the XMP toolkit's XMPSchemaRegistry (com.adobe.internal.xmp), which no registry
 * serves: the map between namespace URIs and the prefixes that property paths use.
 */
package com.adobe.internal.xmp;

import java.util.HashMap;
import java.util.Map;

public final class XMPSchemaRegistry {

	private final Map<String, String> namespaceToPrefix = new HashMap<String, String>();
	private final Map<String, String> prefixToNamespace = new HashMap<String, String>();

	XMPSchemaRegistry() {
		register("http://www.w3.org/XML/1998/namespace", "xml");
		register(XMPMetaFactory.NS_RDF, "rdf");
		register("adobe:ns:meta/", "x");
		register("http://purl.org/dc/elements/1.1/", "dc");
		register("http://ns.adobe.com/xap/1.0/", "xap");
		register("http://ns.adobe.com/xap/1.0/rights/", "xapRights");
		register("http://ns.adobe.com/xap/1.0/mm/", "xapMM");
		register("http://ns.adobe.com/xap/1.0/bj/", "xapBJ");
		register("http://ns.adobe.com/xap/1.0/t/pg/", "xmpTPg");
		register("http://ns.adobe.com/xap/1.0/g/", "xapG");
		register("http://ns.adobe.com/xap/1.0/g/img/", "xapGImg");
		register("http://ns.adobe.com/xap/1.0/sType/ResourceRef#", "stRef");
		register("http://ns.adobe.com/xap/1.0/sType/ResourceEvent#", "stEvt");
		register("http://ns.adobe.com/xap/1.0/sType/Version#", "stVer");
		register("http://ns.adobe.com/xap/1.0/sType/Job#", "stJob");
		register("http://ns.adobe.com/xap/1.0/sType/Dimensions#", "stDim");
		register("http://ns.adobe.com/xmp/Identifier/qual/1.0/", "xmpidq");
		register("http://ns.adobe.com/xmp/1.0/DynamicMedia/", "xmpDM");
		register("http://ns.adobe.com/pdf/1.3/", "pdf");
		register("http://ns.adobe.com/photoshop/1.0/", "photoshop");
		register("http://ns.adobe.com/tiff/1.0/", "tiff");
		register("http://ns.adobe.com/exif/1.0/", "exif");
		register("http://ns.adobe.com/exif/1.0/aux/", "aux");
		register("http://ns.adobe.com/camera-raw-settings/1.0/", "crs");
		register("http://iptc.org/std/Iptc4xmpCore/1.0/xmlns/", "Iptc4xmpCore");
	}

	/**
	 * The namespace of a registered prefix (with or without the trailing ':'), or null.
	 */
	public synchronized String getNamespaceURI(String prefix) {
		if (prefix != null && prefix.endsWith(":"))
			prefix = prefix.substring(0, prefix.length() - 1);
		return prefixToNamespace.get(prefix);
	}

	/**
	 * The prefix registered for the namespace; an unknown namespace is registered with the
	 * suggested prefix, made unique with a suffix "_1_", "_2_" ... if it is taken.
	 */
	synchronized String prefixFor(String namespace, String suggested) {
		String prefix = namespaceToPrefix.get(namespace);
		if (prefix != null)
			return prefix;
		prefix = suggested == null || suggested.length() == 0 ? "ns" : suggested;
		String unique = prefix;
		for (int i = 1; prefixToNamespace.containsKey(unique); i++)
			unique = prefix + '_' + i + '_';
		register(namespace, unique);
		return unique;
	}

	private void register(String namespace, String prefix) {
		namespaceToPrefix.put(namespace, prefix);
		prefixToNamespace.put(prefix, namespace);
	}

}
