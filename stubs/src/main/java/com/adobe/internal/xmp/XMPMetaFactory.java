/*
 * Stand-in for the XMP toolkit's XMPMetaFactory (com.adobe.internal.xmp), which no registry
 * serves: parses XMP packets (RDF/XML) with the JDK's DOM parser into a property tree.
 */
package com.adobe.internal.xmp;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public final class XMPMetaFactory {

	static final String NS_RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	private static final String NS_XML = "http://www.w3.org/XML/1998/namespace";
	private static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";

	private static final XMPSchemaRegistry REGISTRY = new XMPSchemaRegistry();

	public static XMPSchemaRegistry getSchemaRegistry() {
		return REGISTRY;
	}

	/**
	 * Parses a packet: the properties of every rdf:Description in its rdf:RDF element.
	 *
	 * @throws XMPException if the packet is not well-formed XML or holds no rdf:RDF element
	 */
	public static XMPMeta parseFromBuffer(byte[] buffer) throws XMPException {
		Document doc;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setExpandEntityReferences(false);
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			builder.setErrorHandler(null);
			doc = builder.parse(new ByteArrayInputStream(buffer));
		}
		catch (Exception e) {
			throw new XMPException("XML parsing failure: " + e.getMessage(), e);
		}
		NodeList rdfs = doc.getElementsByTagNameNS(NS_RDF, "RDF");
		if (rdfs.getLength() == 0)
			throw new XMPException("XMP packet without rdf:RDF element");

		XMPNode root = new XMPNode(null, null);
		for (Element description : childElements((Element) rdfs.item(0))) {
			if (!isRdf(description, "Description"))
				throw new XMPException("Unexpected element in rdf:RDF: " + description.getTagName());
			parseFields(description, root);
		}
		return root;
	}

	/**
	 * The property attributes and property elements of a description (or of a struct written
	 * as rdf:parseType="Resource") become children of the node.
	 */
	private static void parseFields(Element element, XMPNode node) throws XMPException {
		for (Attr attr : propertyAttributes(element))
			node.add(new XMPNode(step(attr), attr.getValue()));
		for (Element child : childElements(element)) {
			if (NS_RDF.equals(child.getNamespaceURI()) && !"value".equals(child.getLocalName()))
				throw new XMPException("Unexpected RDF element: " + child.getTagName());
			node.add(parseValue(child, step(child)));
		}
	}

	/**
	 * One property element (or rdf:li item): a simple value, a resource URI, an array or a
	 * struct; its xml:lang becomes the qualifier "?xml:lang".
	 */
	private static XMPNode parseValue(Element element, String step) throws XMPException {
		XMPNode node;
		List<Element> children = childElements(element);
		Element first = children.isEmpty() ? null : children.get(0);
		if (first != null && (isRdf(first, "Bag") || isRdf(first, "Seq") || isRdf(first, "Alt"))) {
			node = new XMPNode(step, null);
			int index = 0;
			for (Element item : childElements(first)) {
				if (!isRdf(item, "li"))
					throw new XMPException("Array item expected: " + item.getTagName());
				node.add(parseValue(item, "[" + (++index) + "]"));
			}
		}
		else if ("Resource".equals(element.getAttributeNS(NS_RDF, "parseType"))) {
			node = new XMPNode(step, null);
			parseFields(element, node);
		}
		else if (first != null && isRdf(first, "Description")) {
			node = new XMPNode(step, null);
			parseFields(first, node);
		}
		else if (first != null) {
			throw new XMPException("Unexpected element in property " + element.getTagName() + ": " + first.getTagName());
		}
		else if (element.hasAttributeNS(NS_RDF, "resource")) {
			node = new XMPNode(step, element.getAttributeNS(NS_RDF, "resource"));
		}
		else if (!propertyAttributes(element).isEmpty()) {
			node = new XMPNode(step, null);
			parseFields(element, node);
		}
		else {
			node = new XMPNode(step, element.getTextContent());
		}
		promoteValue(node);
		if (element.hasAttributeNS(NS_XML, "lang"))
			node.qualifiers.add(new XMPNode("?xml:lang", element.getAttributeNS(NS_XML, "lang")));
		return node;
	}

	/**
	 * A struct with an rdf:value field is a value with qualifiers: the other fields.
	 */
	private static void promoteValue(XMPNode node) {
		XMPNode rdfValue = null;
		for (XMPNode child : node.children) {
			if ("rdf:value".equals(child.step))
				rdfValue = child;
		}
		if (rdfValue == null)
			return;
		node.children.remove(rdfValue);
		node.value = rdfValue.value;
		for (XMPNode child : node.children)
			node.qualifiers.add(new XMPNode("?" + child.step, child.value));
		node.children.clear();
	}

	private static boolean isRdf(Element element, String localName) {
		return NS_RDF.equals(element.getNamespaceURI()) && localName.equals(element.getLocalName());
	}

	private static String step(Node node) throws XMPException {
		String namespace = node.getNamespaceURI();
		if (namespace == null)
			throw new XMPException("Property without namespace: " + node.getNodeName());
		return REGISTRY.prefixFor(namespace, node.getPrefix()) + ':' + node.getLocalName();
	}

	/**
	 * Attributes that are properties or fields: all but namespace declarations and the rdf and
	 * xml attributes.
	 */
	private static List<Attr> propertyAttributes(Element element) {
		List<Attr> result = new ArrayList<Attr>();
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			String namespace = attr.getNamespaceURI();
			if (namespace != null && !NS_RDF.equals(namespace) && !NS_XML.equals(namespace)
					&& !NS_XMLNS.equals(namespace))
				result.add(attr);
		}
		return result;
	}

	private static List<Element> childElements(Element element) {
		List<Element> result = new ArrayList<Element>();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE)
				result.add((Element) child);
		}
		return result;
	}

	private XMPMetaFactory() {
	}

}
