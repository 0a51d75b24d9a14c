/*
 * Abstract bean that adds versioned-asset fields to SAsset3: xmp and ccontent as Binary, two
 * ISThumbnail2 values, and an ISAssetProperty2 array. Each is a plain getter/setter pair that
 * SVersionedAsset3Serialization reads and fills. getUsedClasses reports the classes these fields
 * need on top of those SAsset3 reports.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISThumbnail2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

public abstract class SVersionedAsset3 extends SAsset3 implements ISVersionedAsset2
{
    // cache for used type classes
    private static Class[] usedTypes = null;

    private Binary xmp;
    private ISThumbnail2 prevthumbnail;
    private ISAssetProperty2[] cversionmetadata;
    private ISThumbnail2 cthumbnail;
    private Binary ccontent;

    public Binary getXmp()
    {
        return xmp;
    }

    public void setXmp( Binary newXmp )
    {
        xmp = newXmp;
    }

    public ISThumbnail2 getPrevthumbnail()
    {
        return prevthumbnail;
    }

    public void setPrevthumbnail( ISThumbnail2 newPrevthumbnail )
    {
        prevthumbnail = newPrevthumbnail;
    }

    public ISAssetProperty2[] getCversionmetadata()
    {
        return cversionmetadata;
    }

    public void setCversionmetadata( ISAssetProperty2[] newCversionmetadata )
    {
        cversionmetadata = newCversionmetadata;
    }

    public ISThumbnail2 getCthumbnail()
    {
        return cthumbnail;
    }

    public void setCthumbnail( ISThumbnail2 newCthumbnail )
    {
        cthumbnail = newCthumbnail;
    }

    public Binary getCcontent()
    {
        return ccontent;
    }

    public void setCcontent( Binary newCcontent )
    {
        ccontent = newCcontent;
    }

    public Class[] getUsedClasses()
    {
        // Computed once and kept in a static array shared by every instance and subclass. The
        // first call joins SThumbnail3 and Binary with the classes super.getUsedClasses returns.
        // Later calls return the cached array without asking the superclass again.
        if ( usedTypes == null )
        {
            Class[] myTypes = { SThumbnail3.class, Binary.class };
            Class[] subTypes = super.getUsedClasses();
            usedTypes = concatClasses( myTypes, subTypes );
        }
        return usedTypes;
    }
}
