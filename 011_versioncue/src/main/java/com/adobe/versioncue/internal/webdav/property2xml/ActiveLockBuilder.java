/*
 * Turns an ActiveLock into a WebDAV activelock element whose children are written in a fixed
 * order: depth, lockscope, locktype, locktoken, owner, timeout. Depth, locktoken, owner and
 * timeout are built here, while lockscope and locktype are handed to whatever builder
 * Property2XMLFactory returns for their class and the user agent. Those nested builds always get
 * createNameSpaceAttr false. Every element name goes through setAliasToElementName with the lock's
 * namespace and the shared nsMap. Namespace attributes go on the activelock element only when the
 * caller asks, and only after all children exist.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.internal.webdav.property.ActiveLock;
import com.adobe.versioncue.internal.webdav.property.Lockscope;
import com.adobe.versioncue.internal.webdav.property.Locktype;
import com.adobe.versioncue.webapp.IUserAgent;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/************************************************************************
* This class builds the XML for the activelock property.
*/

public class ActiveLockBuilder extends WebDAVElementBuilder {

	/**
	 * @see com.adobe.versioncue.internal.webdav.property2xml.WebDAVElementBuilder#build(Document, Object, NameSpaceAliasMap, boolean, IUserAgent)
	 */
	public Element build ( Document doc, Object build, NameSpaceAliasMap nsMap, 
						   boolean createNameSpaceAttr, IUserAgent userAgent) {

		ActiveLock activeLock = (ActiveLock)build;
		String nameSpace = activeLock.getNameSpace();
		
		Element activeLockElement = doc.createElement (setAliasToElementName ("activelock", nameSpace, nsMap));

		// Children are appended in call order, so reordering these calls reorders the XML sent to
		// the client.
		addElementForDepth(doc, activeLockElement, activeLock, nameSpace, nsMap, userAgent);
		addElementForLockScope (doc, activeLockElement, activeLock, nameSpace, nsMap, userAgent);
		addElementForLockType (doc, activeLockElement, activeLock, nameSpace, nsMap, userAgent);
		addElementForLocktoken (doc, activeLockElement, activeLock, nameSpace, nsMap, userAgent);
		addElementForOwner(doc, activeLockElement, activeLock, nameSpace, nsMap, userAgent);
		addElementForTimeout(doc, activeLockElement, activeLock, nameSpace, nsMap, userAgent);
		
		if (createNameSpaceAttr) {
			setNameSpacesToElement(activeLockElement, nsMap);			
		}
		
		return activeLockElement;
	}

	/**
	 * Adds nothing when the lock has no scope or when the delegated builder returns null.
	 */
	protected void addElementForLockScope (Document doc, Element activeLockElement, ActiveLock activeLock, 
								 String nameSpace, NameSpaceAliasMap nsMap, IUserAgent userAgent) {
		
		Lockscope lockscope = activeLock.getLockScope();
		if (lockscope != null) {
			WebDAVElementBuilder builder = Property2XMLFactory.getInstance (lockscope, userAgent);
			Element lockscopeElement = builder.build(doc, lockscope, nsMap, false, userAgent);
			if (lockscopeElement != null) {
				activeLockElement.appendChild(lockscopeElement);				
			}
		}
	}
	
	/**
	 * Works like addElementForLockScope for the lock type: a missing type or a null built element
	 * leaves the lock without a locktype child.
	 */
	protected void addElementForLockType (Document doc, Element activeLockElement, ActiveLock activeLock, 
								 String nameSpace, NameSpaceAliasMap nsMap, IUserAgent userAgent) {
		
		Locktype locktype = activeLock.getLockType();
		if (locktype != null) {
			WebDAVElementBuilder builder = Property2XMLFactory.getInstance (locktype, userAgent);
			Element locktypeElement = builder.build(doc, locktype, nsMap, false, userAgent);
			if (locktypeElement != null) {
				activeLockElement.appendChild(locktypeElement);
			}
		}
	}

	/**
	 * Always adds a depth element: a depth of 0 or 1 is written as that digit, and any other
	 * value, for example -1 or 2, is written as Infinity.
	 */
	protected void addElementForDepth (Document doc, Element activeLockElement, ActiveLock activeLock, 
									   String nameSpace, NameSpaceAliasMap nsMap, IUserAgent userAgent) {
		
		Element depth = doc.createElement (setAliasToElementName ("depth", nameSpace, nsMap));
		int depthValue = activeLock.getDepth();
		switch (depthValue) {
			case 0:			
				depth.appendChild(doc.createTextNode("0"));
				break;
			case 1:			
				depth.appendChild(doc.createTextNode("1"));
				break;
			default:		
				depth.appendChild(doc.createTextNode("Infinity"));
				break;
		}
		
		activeLockElement.appendChild(depth);
	}

	/*
	 * An owner value that looks like XML is embedded as an element, otherwise as text.
	 */
	protected void addElementForOwner (Document doc, Element activeLockElement, ActiveLock activeLock, 
			 			  			   String nameSpace, NameSpaceAliasMap nsMap, IUserAgent userAgent) {
		
		String ownerValue =	activeLock.getOwner();		
		Element owner = doc.createElement( setAliasToElementName ("owner", nameSpace, nsMap));
		Node sub = null;
		
		// Only a value whose first character is '<' is tried as XML; a value such as alice goes
		// straight to the else branch and becomes text.
		if ((ownerValue != null) && (ownerValue.startsWith("<"))) {
		
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance(); 
    	   	factory.setNamespaceAware(true); 
    	   	DocumentBuilder domParser = null;
 			Document newDoc = null;
 			
 			try {
				// With this parser feature on, a value carrying a DOCTYPE declaration fails to
				// parse; that failure, any other parse error, or a parser that rejects the feature
				// all end in the catch, where the raw value is kept as text.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				InputSource is = new InputSource(new ByteArrayInputStream(ownerValue.getBytes("UTF8")));
				domParser = factory.newDocumentBuilder();	   
			   	newDoc = domParser.parse(is);
				// The parsed root belongs to newDoc, so adoptElement brings it into doc, using
				// nsMap, before it can be appended under owner.
				sub = adoptElement(doc, newDoc.getDocumentElement(), nsMap);
			} catch (Exception e) {
				sub = doc.createTextNode(ownerValue);
			}
		
		} else {
			sub = doc.createTextNode(ownerValue);
		}
				
		owner.appendChild(sub);
		activeLockElement.appendChild(owner);

	}

	/**
	 * Adds no locktoken element when the lock has no token; otherwise a token whose toString is
	 * abc becomes an href reading opaquelocktoken:abc.
	 */
	protected void addElementForLocktoken (Document doc, Element activeLockElement, ActiveLock activeLock, 
										   String nameSpace, NameSpaceAliasMap nsMap, IUserAgent userAgent) {
		Object lockToken = activeLock.getLockToken();
		String locktokenValue =	(lockToken != null) ? lockToken.toString() : null;

		if (locktokenValue != null) {
			Element locktoken = doc.createElement (setAliasToElementName ("locktoken", nameSpace, nsMap));
			Element href = doc.createElement (setAliasToElementName ("href", nameSpace, nsMap));		
	
			href.appendChild(doc.createTextNode("opaquelocktoken:" + locktokenValue));
			locktoken.appendChild(href);
			activeLockElement.appendChild(locktoken);
		}
		
	}

	/**
	 * Always adds a timeout element: a null timeout or one equal to 86400000 is written as
	 * Infinite, and any other value, say 3600, as Second-3600.
	 */
	protected void addElementForTimeout (Document doc, Element activeLockElement, ActiveLock activeLock, 
										 String nameSpace, NameSpaceAliasMap nsMap, IUserAgent userAgent) {
		
		Element timeout = doc.createElement (setAliasToElementName ("timeout", nameSpace, nsMap));
		Long timeoutValue =	activeLock.getTimeout();

		if ((timeoutValue != null) && (timeoutValue.longValue() != 86400000L)) {
			timeout.appendChild(doc.createTextNode("Second-"+timeoutValue.toString()));
		} else {
			timeout.appendChild(doc.createTextNode("Infinite"));
		}
		
		activeLockElement.appendChild(timeout);
	}
}
