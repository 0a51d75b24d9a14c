/*
 * Abstract asset type that adds versioned data: an XMP binary, the previous and current
 * thumbnails, the current version's metadata properties and the current content. Its
 * getUsedClasses extends the parent's list of classes with SThumbnail2 and Binary.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISThumbnail2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

public abstract class SVersionedAsset2 extends SAsset2 implements ISVersionedAsset2 {

    /**
     * Static cache shared by this class and all its subclasses; it is computed on the first
     * getUsedClasses call, and that same array is returned afterwards.
     */
    private static Class[] usedTypes = null;

    public Class[] getUsedClasses() {
        if ( usedTypes == null) {
            // These types are combined with the parent's list through concatClasses. The result is
            // cached, so the parent's list is read only once.
            Class[] myTypes = new Class[] { SThumbnail2.class, Binary.class };
            Class[] subTypes = super.getUsedClasses();
            usedTypes = concatClasses( myTypes, subTypes );
        }
        return usedTypes;
    }

    /**
     * The accessors below store and return references directly, with no copying and no null
     * checks.
     */
    private Binary xmp;

    private ISThumbnail2 prevthumbnail;

    private ISAssetProperty2[] cversionmetadata;

    private ISThumbnail2 cthumbnail;

    private Binary ccontent;

    public Binary getXmp() {
        return this.xmp;
    }

    public void setXmp( Binary newXmp ) {
        this.xmp = newXmp;
    }

    public ISThumbnail2 getPrevthumbnail() {
        return this.prevthumbnail;
    }

    public void setPrevthumbnail( ISThumbnail2 newPrevthumbnail ) {
        this.prevthumbnail = newPrevthumbnail;
    }

    public ISAssetProperty2[] getCversionmetadata() {
        return this.cversionmetadata;
    }

    public void setCversionmetadata( ISAssetProperty2[] newCversionmetadata ) {
        this.cversionmetadata = newCversionmetadata;
    }

    public ISThumbnail2 getCthumbnail() {
        return this.cthumbnail;
    }

    public void setCthumbnail( ISThumbnail2 newCthumbnail ) {
        this.cthumbnail = newCthumbnail;
    }

    public Binary getCcontent() {
        return this.ccontent;
    }

    public void setCcontent( Binary newCcontent ) {
        this.ccontent = newCcontent;
    }
}
