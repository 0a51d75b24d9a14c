/*
 * Turns a CustomProperty into an element by parsing its data as an XML document and adopting the
 * parsed root element into doc. Data that will not parse becomes text inside an element named by
 * the property's name and namespace. Missing data yields that same element with no content.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.CustomProperty;
import com.adobe.versioncue.webapp.IUserAgent;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class CustomPropertyBuilder extends WebDAVElementBuilder {

	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
			               boolean createNameSpaceAttr, IUserAgent userAgent) {

		CustomProperty customProp = (CustomProperty)build;
	     Element newCustomPropElement = null;
	    
	    if (customProp.getData() != null) {
	    	
	    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		factory.setNamespaceAware(true);
    		DocumentBuilder domParser = null;
    		Document newDoc = null;
    		 	
    		try {
    			
    			// Any exception from here on ends in the catch and the text fallback, including
    			// data rejected for containing a DOCTYPE because of this feature.
    			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    			InputSource is = new InputSource(new ByteArrayInputStream(customProp.getData().getBytes("UTF8")));
    			domParser = factory.newDocumentBuilder();
    			newDoc = domParser.parse(is);
    			newCustomPropElement = newDoc.getDocumentElement();
    			// The root comes from newDoc, so it is adopted into doc with nsMap before being
    			// returned; namespace attributes are added only on this parsed path.
    			newCustomPropElement = (Element)adoptElement(doc, newCustomPropElement, nsMap);
    			
    			if (createNameSpaceAttr) {
    				setNameSpacesToElement(newCustomPropElement, nsMap);				            				
    			}
    			
    		} catch (Exception e) {
    			/*
    			 * This is the case where the data is not an XML
    			 */
    			newCustomPropElement = doc.createElement (setAliasToElementName(customProp.getPropName(), customProp.getNameSpace(), nsMap));
        		// Data such as 42 ends up as the text 42 inside an element carrying the property's
        		// aliased name.
        		newCustomPropElement.appendChild(doc.createTextNode (customProp.getData()));
    		}
	    	
	    } else {
	    	/*
	    	 * We can not get data information, lets just send the element
	    	 */
	    	newCustomPropElement = doc.createElement(setAliasToElementName(customProp.getPropName(), customProp.getNameSpace(), nsMap));
	    }
			
			
		return newCustomPropElement;
	}
}
