/*
 * Versioned asset that reports one extra used class, SCategoryBasicFile2, combined with its
 * superclass's list; getUsedClasses builds that array while the static field is null and caches it
 * for all instances.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISFile2;

public class SFile2 extends SVersionedAsset2 implements ISFile2
{
    private static Class[] usedTypes = null;
    public Class[] getUsedClasses()
    {
        if (usedTypes == null)
        {
            Class[] myTypes = { SCategoryBasicFile2.class };
        
            Class[] subTypes = super.getUsedClasses();
        
            usedTypes = concatClasses(myTypes,subTypes);
        }
        return usedTypes;
    }
}
