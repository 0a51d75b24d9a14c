package com.adobe.versioncue.internal.metadata.scanner;

import com.adobe.internal.xmp.XMPMetaFactory;
import com.adobe.internal.xmp.XMPSchemaRegistry;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.internal.metadata.schema.SchemaContainer;
import com.adobe.versioncue.internal.metadata.xpath.ISXPathClient;
import com.adobe.versioncue.metadata.Metadata;
import com.adobe.versioncue.metadata.schema.IXMPElement;
import com.adobe.versioncue.metadata.schema.IXMPProperty;
import com.adobe.versioncue.metadata.schema.IXMPType;

import java.util.Map;

/**
 * Builds two paths while the parser reports segments. The full path keeps array indexes such as
 * "[2]" and the simplified path drops them. State builds up across calls, so parseXPath uses a new
 * client for each path.
 */
public class SimpleXPathClient implements ISXPathClient {

	private StringBuffer xpath = new StringBuffer();
	private StringBuffer simplexpath = new StringBuffer();
	private IXMPElement lastElement = null;
	private IXMPType lastType = null;
	private String lastPrefix = null;
	private Map<String, String> namespaces = null;
	private String lastPropname = null;

	public SimpleXPathClient() {
		// no namespaces supplied: the XMPCore SchemaRegistry will be queried
		// at runtime via the prefix.
		this.namespaces = null;
	}
	
	public SimpleXPathClient(final Map<String, String> namespaces) {
		// start with default namespaces if supplied. If not supplied the XMPCore
		// SchemaRegistry will be queried at runtime via the prefix).
		this.namespaces = namespaces;
	}
	
	@Override
	public void reportProperty(String prefix, String property) {
		if (lastPrefix != prefix) {			
			try {
				// look in the list of known namespaces first.
				final String namespace = getNamespace(prefix);
				
				// lookup the namespace to find its static defined Prefix
				lastElement = SchemaContainer.getInstance().getElementByNamespace(namespace);
				// No schema element for this namespace, so the namespace string itself is written
				// in the prefix position.
				if (lastElement == null) {
					//TODO: if the lastElement is null, and the registry doesn't know about the namespace, the expanded namespace uri: "ns:" is used.
					xpath.append(namespace).append(':');
					simplexpath.append(namespace).append(':');
				}
				else if (!lastElement.getPrefix().equals(prefix)) {
					// the xpath prefix doesn't match what we expect. map it to the prefix we know from our static model.
					xpath.append(lastElement.getPrefix()).append(':');
					simplexpath.append(lastElement.getPrefix()).append(':');
				}
				else {
					xpath.append(prefix).append(':');
					simplexpath.append(prefix).append(':');
				}
			}
			catch (VersionCueException e) {
				// If the lookup fails, no prefix is written, but the property below is still
				// appended, so the path goes on without a prefix.
				Metadata.getInstance().getLog().error(this, "unexpected error reporting property", e);
			}	
		}
		
		// TODO: prefix from xpath can be different from what we expect. for example, xmpGImg:Thumbnails/xmpGImg:1/xmpGImg:image vs. xmpGImg:Thumbnails/1/xmpGImg:image
		xpath.append(property).append('/');
		simplexpath.append(property).append('/');
		
		// take the type of the property if it is known in the schema
		if (lastElement != null) {
			// lastType changes only when the schema knows this property. An unknown later segment
			// therefore keeps the type of the last known one, and the type stays null if none is
			// known.
			final IXMPProperty knownProp = lastElement.getProperty(property);
			if (knownProp != null) {
				lastType = knownProp.getType();
			}
		}
		// getPropertyName returns the last segment reported, not the first.
		lastPropname = property;
	}
	@Override
	public void reportPropertyIndex(String prefix, String property, int position, String function) {
		reportProperty(prefix, property);
		// Moves the index before the separator, e.g. "dc:creator/" becomes "dc:creator[2]/". The
		// simplified path stays "dc:creator/". The function argument is not used.
		xpath.deleteCharAt(xpath.length() - 1);		// temp. remove '/'
		xpath.append('[').append(position).append(']').append('/');
		
		
	// TODO: we need the actual value if the index selection is done via a vale, e.g. xmpMM:History[stEvt:action /= "saved"]
		// however, this parsing isn't needed for the initial XMPXPath generation at scan-time.
	}

	@Override
	public void reportPropertyAttrIndex(String prefix, String property, String attrPrefix, String attr, String value) {
		// The attribute selector is dropped, so both paths name only the property.
		reportProperty(prefix, property);			// TODO: add attribute name/value
	}

	@Override
	public void reportPropertyPropIndex(String prefix, String property, String indexPrefix, String indexProperty,
			String value) {
		// The property selector is dropped, so both paths name only the property.
		reportProperty(prefix, property);			// TODO: add property name/value
	}
	@Override
	public void reportAttribute(String attrPrefix, String attr) {
		//TODO: deserialize the attribute. it is a none-standard representation of xap:Thumbnails metadata as of MetadataKey.
		// do not add it to the xpath-info
	}

	@Override
	public void reportParsingError(int code, String msg) {
		Metadata.getInstance().getLog().warning(this, msg);
	}

	@Override
	public String getXPath() {
		// Removes only the trailing separator, so calling this again returns the same string.
		if (xpath.length() > 0 && xpath.charAt(xpath.length()-1) == '/') {
			xpath.deleteCharAt(xpath.length()-1);
		}
		return xpath.toString();
	}

	@Override
	public String getSimplifiedXPath() {
		if (simplexpath.length() > 0 && simplexpath.charAt(simplexpath.length()-1) == '/') {
			simplexpath.deleteCharAt(simplexpath.length()-1);
		}
		return simplexpath.toString();
	}

	@Override
	public IXMPType getType() {
		return lastType;
	}
	
	@Override
	public String getPropertyName() {
		return lastPropname;
	}
	
	
	/*
	 * Resolves the namespace URI for a prefix, either from the supplied namespaces
	 * or, if none were supplied, from the XMPCore SchemaRegistry.
	 */
	private String getNamespace(final String prefix) {
		// With no map, the prefix is resolved through the XMPCore schema registry. With a map, a
		// prefix missing from it yields null.
		if (namespaces == null) {
			// get namespace if supplied xpath-client didn't sent it (default namespaces only).
			final XMPSchemaRegistry schemaReg = XMPMetaFactory.getSchemaRegistry();
			return schemaReg.getNamespaceURI(prefix);
		}
		return namespaces.get(prefix);
	}
}
