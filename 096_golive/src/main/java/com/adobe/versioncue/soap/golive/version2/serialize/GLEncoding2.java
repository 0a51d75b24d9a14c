/*
 * Holds the escaping flag and encoding string with plain accessors; extending SoapObject2 lets the
 * serializer write both values after the base fields, and the deserializer fill them through the
 * setters.
 */
package com.adobe.versioncue.soap.golive.version2.serialize;

import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soap.golive.isobject.version2.IGLEncoding2;

/**
 * This class represents the version 2 GLEncoding object.
 *
 *
 */
public class GLEncoding2 extends SoapObject2 implements IGLEncoding2
{
    /**
     * Stays false unless set, since the deserializer skips null values.
     */
    private boolean escaping;
    /**
     * Stays null until set; incoming null values leave it unchanged.
     */
    private String encoding;

    /* (non-Javadoc)
     * @see com.adobe.versioncue.soap.golive.isobject.version2.IGLEncoding2#getEscaping()
     */
    public boolean getEscaping()
    {
        return this.escaping;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.soap.golive.isobject.version2.IGLEncoding2#setEscaping(boolean)
     */
    public void setEscaping(boolean newEscaping)
    {
        this.escaping = newEscaping;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.soap.golive.isobject.version2.IGLEncoding2#getEncoding()
     */
    public String getEncoding()
    {
        return this.encoding;
    }

    /* (non-Javadoc)
     * @see com.adobe.versioncue.soap.golive.isobject.version2.IGLEncoding2#setEncoding(java.lang.String)
     */
    public void setEncoding(String newEncoding)
    {
        this.encoding = newEncoding;
    }    
}
