/*
 * Holds one backup setting as a key and a value of any type, added to the SSerializableStatus2
 * state. SBackupSetting2Serialization writes and reads both fields.
 */
package com.adobe.versioncue.soap.backup.version2.serialize;

import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupSetting2;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;

public class SBackupSetting2 extends SSerializableStatus2 implements ISBackupSetting2
{
        /**
         * Typed Object so that a setting can hold any value.
         */
        private Object value;

        public Object getValue() 
        {
            return value;
        }

        public void setValue(Object value)
        {
            this.value = value;
        }

        private String key;
        public String getKey() 
        {
            return key;
        }

        public void setKey(String key)
        {
            this.key = key;
        }
}
