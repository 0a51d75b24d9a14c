package com.adobe.versioncue.internal.metadata.search;

import com.adobe.versioncue.internal.metadata.schema.SchemaContainer;
import com.adobe.versioncue.metadata.schema.IXMPProperty;
import com.adobe.versioncue.metadata.schema.IXMPSchema;

/**
 * Turns namespace-URI path segments into a prefix-based search path. The buffer only grows, so
 * each path needs a fresh instance.
 */
public class XMPPathNSResolver implements XMPPathScanner.ISegmentProcessor {

	final StringBuffer outBuff = new StringBuffer();

	IXMPProperty effectiveProperty = null;

	public String getXMPSearchPath() {
		return outBuff.toString();
	}

	public IXMPProperty getEffectiveProperty() {
		return effectiveProperty;
	}

	public void processPathSegment(String nameSpace, String propName,
			String rawSegment) throws Exception {
		IXMPSchema schema = (IXMPSchema) SchemaContainer.getInstance()
				.getElementByNamespace(nameSpace);

		// An empty namespace or property name rejects the whole path.
		if (nameSpace.length() != 0 && propName.length() != 0) {
			
			// Segments after the first are joined with '/'.
			if (outBuff.length() > 0) {
				outBuff.append('/');
			}
			
			if (schema != null) {
				// valid 'scheme' found
				outBuff.append(schema.getPrefix());
				outBuff.append(':');
				
				// effectiveProperty reflects only the most recent segment. An unknown
				// property or an unknown schema resets it to null.
				IXMPProperty property = schema.getProperty(propName);
				if (property != null)
				{
					//Construct path and store property itsef
					outBuff.append(property.getName());
					effectiveProperty = property;
				} else {
					outBuff.append(propName);
					effectiveProperty = null;
				}

			} else {
				// scheme unknown: just add plain path segment, without the '/' that ends the raw one
				outBuff.append(nameSpace).append(':').append(propName);
				effectiveProperty = null;
			}

		} else {
			throw new IllegalStateException("Illegal format");
		}
		
	}
	
	

}
