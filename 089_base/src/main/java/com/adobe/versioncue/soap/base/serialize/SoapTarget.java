package com.adobe.versioncue.soap.base.serialize;

import org.apache.axis.encoding.Target;
import org.xml.sax.SAXException;

/**
 * Simple base implementation of a SOAP "Target" that holds a soap object.
 */
public abstract class SoapTarget implements Target, Cloneable {

	/**
	 * SoapObject.
	 */
	Object sObj;
	
	/**
	 * Sets the Object.
	 * 
	 * @param sObj The object
	 */
	public void setSoapObject(Object sObj) {this.sObj = sObj;}
	
	/**
	 * Returns the Object.
	 *
	 * @return The object
	 */
	public Object getSoapObject() {return sObj;}

	/**
	 * Sets the object.
	 * 
	 * @param obj The object
	 * @throws SAXException The setting could go wrong.
	 */
	public abstract void set(Object obj) throws SAXException;

    /**
     * Clone this object.
     *
     * @return shallow clone of this object
     */
    @Override
    public Object clone()
            throws CloneNotSupportedException {

        // The copy is shallow: the clone and the original share the same soap object reference.
        SoapTarget clone = (SoapTarget) super.clone();
        return clone;
    }

}
