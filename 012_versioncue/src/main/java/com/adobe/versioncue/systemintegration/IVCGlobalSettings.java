/*
 * Named string settings, read and written by name; either call may throw IOException.
 */
package com.adobe.versioncue.systemintegration;

import java.io.IOException;

public interface IVCGlobalSettings {
    void set(String name, String value) throws IOException;
    
    String getString(String name) throws IOException;
}
