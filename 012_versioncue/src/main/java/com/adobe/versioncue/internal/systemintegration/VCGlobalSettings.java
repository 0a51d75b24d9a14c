/*
 * Stores and reads named string settings through native code; set only passes name and value
 * unchanged to the private native setter.
 */
package com.adobe.versioncue.internal.systemintegration;

import com.adobe.versioncue.systemintegration.IVCGlobalSettings;

import java.io.IOException;

public class VCGlobalSettings extends AbstractLibraryLoader implements IVCGlobalSettings {

    public void set(String name, String value) throws IOException {
        setAsString(name, value);
    }
    
    public native String getString(String name) throws IOException;
    
    private native void setAsString(String name, String value) throws IOException;
}
