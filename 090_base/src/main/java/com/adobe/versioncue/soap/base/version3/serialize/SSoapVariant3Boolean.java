package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Boolean;

/**
 * Variant container for a boolean value.
 *
 */
public class SSoapVariant3Boolean extends SSoapVariant3 implements ISSoapVariant2Boolean {


    /**
     * A primitive field, so an unset variant reads as false, never null.
     */
    private boolean value;


    public boolean getValue() {
        return value;
    } // getValue


    public void setValue(boolean newValue) {
        value = newValue;
    } // setValue


    public SSoapVariant3Boolean() {
      // nothing to do
    }


    /**
     * Wraps the passed boolean value.
     *
     * @param bool A boolean value to be set.
     */
    public SSoapVariant3Boolean(Boolean bool) {
        // Unboxing a null Boolean here throws NullPointerException.
        value = bool;
    } // SSoapVariant3Boolean constructor


    public Object getObject() {
        // Each call boxes a new Boolean, so identity comparison between results fails.
        return new Boolean(value);
    } // getObject


}
