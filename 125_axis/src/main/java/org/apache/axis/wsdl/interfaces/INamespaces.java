package org.apache.axis.wsdl.interfaces;

import java.util.Iterator;

/**
 *
 * This interface maintains the namespace prefixes for the wsdl document
 */
public interface INamespaces {

	/**
	 * Takes the prefix first and the namespace second; both are Strings, so swapped arguments
	 * still compile.
	 */
	void    putPrefix(String prefix, String namespace);
	
	String getCreatePrefix(String forWhat);
	
	String getCreate(String forWhat);

	Iterator getNamespaces();
}
