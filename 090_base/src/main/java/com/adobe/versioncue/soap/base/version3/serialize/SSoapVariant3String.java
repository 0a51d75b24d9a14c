/*
 * Variant that wraps one String, possibly null, and returns it from both getValue and getObject.
 */
package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2String;

public class SSoapVariant3String extends SSoapVariant3 implements ISSoapVariant2String {

    public String getValue() {
        return value;
    }

    public void setValue(String newValue) {
        this.value = newValue;
    }

    public SSoapVariant3String() {
        super();
    }

    public SSoapVariant3String(String string) {
        super();
        this.value = string;
    }

    /**
     * SSoapVariant3Deserializer.valueComplete calls this to replace the variant with the bare
     * String.
     */
    public Object getObject() {
        return value;
    }

    private String value;
}
