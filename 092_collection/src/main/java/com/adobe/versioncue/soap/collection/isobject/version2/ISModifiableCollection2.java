/*
 * Marks a collection as writable and provides a WSDL mapper that maps leaf version 3.0 to the
 * modifiable serialization class and other versions to null.
 */
package com.adobe.versioncue.soap.collection.isobject.version2;

import com.adobe.versioncue.soap.collection.version3.serialize.SModifiableCollection3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Common interface for all writable collections.
 */
public interface ISModifiableCollection2 extends ISCollection2 {

    /**
     * WSDL mapper.
     */
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {

        public Class wrap(final Class soapVersion, final String leafVersion) {
            if (leafVersion.equals("3.0")) {
                return (SModifiableCollection3.class);
            }
            return (null);
        }
    };

}
