package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Binary;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

/**
 * Variant container for a binary value.
 *
 */
public class SSoapVariant3Binary extends SSoapVariant3 implements ISSoapVariant2Binary {


    private Binary value;


    public Binary getValue() {
        return value;
    } // getValue


    public void setValue(Binary newValue) {
        value = newValue;
    } // setValue


    /**
     * Used by the deserializer. The value stays null until setValue runs.
     */
    public SSoapVariant3Binary() {
      // nothing to do
    }


    /**
     * Wraps the passed binary value.
     *
     * @param binary A Binary object to wrap.
     */
    public SSoapVariant3Binary(Binary binary) {
        value = binary;
    } // SSoapVariant3Binary constructor


    /**
     * Returns the held Binary itself, not a copy.
     */
    public Object getObject() {
        return value;
    } // getObject


}
