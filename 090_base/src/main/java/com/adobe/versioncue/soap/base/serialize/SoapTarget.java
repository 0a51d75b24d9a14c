/*
 * Field setter for a wrapper object being deserialized: prepareSoapTarget clones a shared
 * prototype, binds the clone to the new wrapper with setSoapObject, and the parser then calls set
 * with the child's value.
 */
package com.adobe.versioncue.soap.base.serialize;

import org.apache.axis.encoding.Target;
import org.xml.sax.SAXException;

/**
 * Target that sets a field of the wrapper object.
 *
 * @see SBaseDeserializer
 */
public abstract class SoapTarget implements Target, Cloneable {

    private Object sObj;

    public void setSoapObject(Object _sObj) {
        this.sObj = _sObj;
    }

    public Object getSoapObject() {
        return this.sObj;
    }

    public abstract void set(Object _value) throws SAXException;

    public Object clone() throws CloneNotSupportedException {
        // A shallow copy, so binding the clone to a wrapper leaves the prototype held in a static
        // map unbound.
        SoapTarget clone = (SoapTarget)super.clone();
        return clone;
    }
}
