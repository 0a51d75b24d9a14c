/*
 * Version 2.0 SOAP value object for an alternate collection. It adds a default asset reference to
 * the inherited modifiable-collection fields. The converter fills that reference, and the
 * serializer writes it as the defaultAsset element.
 */
package com.adobe.versioncue.soap.alternate.version2.serialize;

import com.adobe.versioncue.soap.alternate.isobject.version2.ISAlternateCollection2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.collection.version2.serialize.SModifiableCollection2;

/**
 * Java object for the SAlternateCollection2
 * 
 * 
 */
public class SAlternateCollection2 extends SModifiableCollection2 implements ISAlternateCollection2
{
    /**
     * Stays null until set; the deserializer only sets it when the incoming value is non-null.
     */
    private ISAsset2 defaultAsset;

    /**
     * 
     * @see com.adobe.versioncue.soap.alternate.isobject.version2.ISAlternateCollection2#getDefaultAsset()
     */
    public ISAsset2 getDefaultAsset()
    {
        return defaultAsset;
    }

    /**
     * 
     * @see com.adobe.versioncue.soap.alternate.isobject.version2.ISAlternateCollection2#setDefaultAsset(com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2)
     */
    public void setDefaultAsset( ISAsset2 newDefaultAsset )
    {
        // Stores the given reference itself, and accepts null.
        defaultAsset = newDefaultAsset;
    }
}
