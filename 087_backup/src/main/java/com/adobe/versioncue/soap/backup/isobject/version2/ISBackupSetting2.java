/*
 * Declares a version-2 key/value backup setting with an inherited status. WRAPPER resolves "2.0"
 * to SBackupSetting2 and "3.0" to SBackupSetting3.
 */
package com.adobe.versioncue.soap.backup.isobject.version2;

import com.adobe.versioncue.soap.backup.version2.serialize.SBackupSetting2;
import com.adobe.versioncue.soap.backup.version3.serialize.SBackupSetting3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * The key:value pair to be set to the default backup setting
 */
public interface ISBackupSetting2 extends ISSerializableStatus2 {
    public static IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        public Class wrap(Class aClas, String aVersion) {
            if (aVersion.equals("2.0")) {
                return SBackupSetting2.class;
            } else if (aVersion.equals("3.0")) {
                return SBackupSetting3.class;
            }            
            // An unknown version gives null.
            return null;
        }
    };
    
    /**
     * The value is typed Object, so readers must cast it themselves.
     */
    Object getValue(); 
    
    void setValue(Object aValue);
    
    String getKey();
    
    void setKey(String aKey);
}
