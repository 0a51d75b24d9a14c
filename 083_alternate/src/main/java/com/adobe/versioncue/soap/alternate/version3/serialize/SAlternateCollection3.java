/*
 * Version-3 data object for an alternate collection: the modifiable collection's fields plus a
 * default asset.
 */
package com.adobe.versioncue.soap.alternate.version3.serialize;

import com.adobe.versioncue.soap.alternate.isobject.version2.ISAlternateCollection2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.collection.version3.serialize.SModifiableCollection3;

public class SAlternateCollection3 extends SModifiableCollection3 implements ISAlternateCollection2 {

    /**
     * Stays null unless set; the deserializer never sets it when the incoming value is null.
     */
    private ISAsset2 defaultAsset;
    
    public ISAsset2 getDefaultAsset() {
        return defaultAsset;
    }

    public void setDefaultAsset(ISAsset2 newDefaultAsset) {
        this.defaultAsset = newDefaultAsset;
    }
}
