package com.adobe.versioncue.soap.collection.isobject.version2;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.collection.version3.serialize.SCollection3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Common interface for all collections.
 */
public interface ISCollection2 extends com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2 {

    /**
     * Returns all assets contained within this collection.
     * 
     * @return all assets contained within this collection
     */
    public ISAsset2[] getAssets();

    /**
     * Sets the assets contained within this collection.
     * 
     * @param assets
     *            assets contained within this collection
     */
    public void setAssets(ISAsset2[] assets);

    /**
     * WSDL mapper.
     */
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

        // Only leaf version "3.0" maps to a class. soapVersion is ignored, any other version
        // yields null, and a null leafVersion throws NullPointerException.
        public Class wrap(final Class soapVersion, final String leafVersion) {
            if (leafVersion.equals("3.0")) {
                return (SCollection3.class);
            }
            return (null);
        }
    };

}
