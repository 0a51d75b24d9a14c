/*
 * Base for metadata manager calls that handle persistent asset properties. A subclass implements
 * executeController, which runs the controller with the given parameters and returns asset
 * identities. The protected helpers turn incoming SOAP property arrays into inputs for that step:
 * either a name-to-value map with Binary values read into byte arrays, or the array of property
 * names.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

abstract public class PersistentPropertiesCall extends MetadataManagerCall {

	public PersistentPropertiesCall(
		IMetadataLeafVisitor visitorConverter,
		ISCustomParameter3 isCustomParam) {
		super(visitorConverter, isCustomParam);
	}

    /**
     * Subclasses must supply the controller step; any VersionCueException it raises passes
     * straight to the caller.
     */
    abstract protected IAssetIdentity[] executeController(IProgressMonitor monitor, IControllerParameter[] ctrParams ) throws VersionCueException;

    /**
     * For each ISAssetProperty2, get the property value and the property name
     * and store them as an entry in a map.  The name is the key, the value is
     * the value.
     *
     * If the value is of type 'Binary' convert it to a byte[] before adding to the map.
     */
    protected Map convertAssetPropertyToMap(ISAssetProperty2[] soapProperties)
    	throws VersionCueException {

        Map propMap = new HashMap();
        // The null check sits in the loop condition, so a null array yields an empty map rather
        // than an exception.
        for ( int i = 0 ; soapProperties != null && i < soapProperties.length ; i++ ) {
            String key = soapProperties[i].getName();
            // Properties with a null name are skipped entirely, so their values never reach the
            // map.
            if (key != null) {
                Object value = soapProperties[i].getValue();
                if(value instanceof Binary) {
                	//convert the byte stream represented by instance of 'Binary',
                	//to a byte[]
                    try {
                    	// Reads the whole Binary stream into memory. The stream is closed in the
                    	// finally block even when copying fails.
                    	InputStream is = ((Binary)value).getInputStream();
                    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    	try {
                    		FileUtils.copyFile(is,bos,false);
                    	} finally {
                    		is.close();
                    	}
                    	// The map then holds a byte[] in place of the Binary, so later steps do
                    	// not depend on the stream.
                    	value = bos.toByteArray();
                    } catch (IOException e) {
                    	// An IOException while reading or closing the stream is wrapped, keeping
                    	// its message and cause, in a VersionCueException. The map built so far is
                    	// discarded.
                    	IStatus status = new Status(
	                        "com.adobe.versioncue.soap.asset", 4,
	                        4, e.getMessage(), e
	                        );
	                    throw new VersionCueException(status);
                    }
                }
                // A duplicate name overwrites the earlier entry. For example, two properties named
                // "a" leave only the second value.
                propMap.put(key, value);
            }
        }
        return propMap;
    }

    /**
     * Returns the names in input order, one slot per property. A null array gives an empty array.
     */
    protected String[] getPropertyKeys( ISAssetProperty2[] isProperties ) {
        if (isProperties == null) {
            return new String[0];
        }
        String[] propertyKeys = new String[isProperties.length];
        for ( int i = 0 ; i<propertyKeys.length ; i++ ) {
            String key = isProperties[i].getName();
            // Unlike convertAssetPropertyToMap, a null name is not skipped here. With assertions
            // disabled it is stored as null in the result.
            assert key != null : "key != null";
            propertyKeys[i] = key;
        }
        return propertyKeys;
    }
}
