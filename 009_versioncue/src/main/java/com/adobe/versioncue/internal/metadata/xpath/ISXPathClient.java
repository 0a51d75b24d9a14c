package com.adobe.versioncue.internal.metadata.xpath;

import com.adobe.versioncue.metadata.schema.IXMPType;

/**
 * Receives the steps of an XMP path from {@link SXPathParser}, in path order, and builds the
 * result from them.
 */
public interface ISXPathClient {

	/**
	 * A plain step, e.g. "dc:format".
	 */
	public void reportProperty(String prefix, String property);

	/**
	 * An array item by position, e.g. "dc:creator[2]"; for "[last()]" the position is -1 and
	 * the function "last()", otherwise the function is null.
	 */
	public void reportPropertyIndex(String prefix, String property, int position, String function);

	/**
	 * An array item selected by an attribute or qualifier value, e.g.
	 * "dc:title[?xml:lang='x-default']".
	 */
	public void reportPropertyAttrIndex(String prefix, String property, String attrPrefix, String attr, String value);

	/**
	 * An array item selected by the value of one of its fields, e.g.
	 * "xmpMM:History[stEvt:action='saved']".
	 */
	public void reportPropertyPropIndex(String prefix, String property, String indexPrefix, String indexProperty,
			String value);

	/**
	 * An attribute or qualifier step, e.g. "@rdf:about" or "?xml:lang".
	 */
	public void reportAttribute(String attrPrefix, String attr);

	public void reportParsingError(int code, String msg);

	public String getXPath();

	public String getSimplifiedXPath();

	public IXMPType getType();

	public String getPropertyName();

}
