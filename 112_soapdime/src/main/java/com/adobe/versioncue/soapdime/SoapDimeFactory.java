package com.adobe.versioncue.soapdime;

import com.adobe.versioncue.soapdime.external.VersionedTypeMappingFactory;
import com.adobe.versioncue.soapdime.type.VersionedTypeMapping;

import org.apache.axis.encoding.DefaultTypeMappingImpl;

/**
 * Sets up the type mapping of the SoapDime stack before the plug-ins register their types in it:
 * the types that no plug-in registers, the standard XML schema types (strings, numbers, dates,
 * arrays, ...), are handed on to the standard mapping of Axis.
 */
public class SoapDimeFactory {

    private static SoapDimeFactory instance;

    private SoapDimeFactory() {
        ((VersionedTypeMapping) VersionedTypeMappingFactory.getTypeMapping())
            .setDelegate(DefaultTypeMappingImpl.getSingleton());
    }

    public static synchronized SoapDimeFactory getInstance() {
        if (instance == null) {
            instance = new SoapDimeFactory();
        }
        return instance;
    }
}
