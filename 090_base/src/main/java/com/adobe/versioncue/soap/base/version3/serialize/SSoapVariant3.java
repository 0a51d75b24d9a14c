package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.InputStream;
import java.util.Date;

/**
 * <p>A <code>SSoapVariant</code> is a container for the value. The real content is realized
 * by the switch approach of the jax-rpc spec, means using an <code>xsi:type</code> entry to
 * choose the right receiver property in a variant aware XML deserializer. So we can 
 * have int, boolean, string or even base64coded binary data contents out of the same
 * container class.</p>
 *
 */
public abstract class SSoapVariant3 extends SoapObject3 implements ISSoapVariant2 {

    /**
     * Gets the data value.
     */
    public abstract Object getObject();


  /**
     * <p>The method creates for a given java object the corresponding variant container
     * class instance. The passed value will then be the object's value.</p>
     * <p>The decoding is over the simple <code>instanceof</code> operator. Is the passed
     * value one of <code>SoapObject3</code>, <code>byte[]</code>, <code>Date</code>,
     * <code>Double</code>, <code>Float</code>, <code>Integer</code>, <code>Long</code>,
     * <code>String</code>, <code>Boolean</code>, <code>InputStream</code> or <code>Binary</code>
     * the coresponding variant container object is created and filled with this value
     * (a <code>SoapObject3</code> is returned as it is). All other java objects are owned by a
     * <code>SSoapVariantString</code> variant by setting the object's <code>toString()</code>
     * value into the object's container.</p>
     * <code>null</code> value test is not supported because a null object will also contain a
     * null value.
     *
     * @param value The value to be wrapped.
     * @return parameter <code>value</code>'s data in a <code>SSoapVariant</code> variant object.
     */
    public static SoapObject3 createVariant(Object value) {
        // Checks run in this order, and the first match wins.
        SoapObject3 result = null;
        // Already serializable objects pass through unwrapped.
        if (value instanceof  SoapObject3) {
            result = (SoapObject3) value;
        } else if (value instanceof byte[]) {
            Binary b = new Binary((byte[]) value);
            result = new SSoapVariant3Binary(b);
        } else if (value instanceof Date) {
            result = new SSoapVariant3Date((java.util.Date) value);
        } else if (value instanceof Double) {
            result = new SSoapVariant3Double((Double) value);
        } else if (value instanceof Float) {
            result = new SSoapVariant3Float((Float) value);
        } else if (value instanceof Integer) {
            result = new SSoapVariant3Integer((Integer) value);
        } else if (value instanceof Long) {
            result = new SSoapVariant3Long((Long) value);
        } else if (value instanceof String) {
            result = new SSoapVariant3String((String) value);
        } else if (value instanceof Boolean) {
            result = new SSoapVariant3Boolean((Boolean) value);
        } else if (value instanceof InputStream) {
            // The stream is wrapped, not read here. The second Binary argument is passed as null.
            Binary b = new Binary((InputStream) value, null);
            result = new SSoapVariant3Binary(b);
        } else if (value instanceof Binary) {
            result = new SSoapVariant3Binary((Binary) value);
        } else {
            // Any other type is kept only as its toString text, so the original type is lost. A
            // null value matches no test and reaches this call, so callers must not pass null.
            result = new SSoapVariant3String(value.toString());
        } // if

        return result;
    } // createVariant


    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("{value: ");
        // getObject is the subclass's value, boxed where it is primitive.
        result.append(valueToString(getObject()));
        result.append("}");
        return result.toString();
    }


}
