package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.InputStream;
import java.util.Date;

/**
 * Abstract base class<br>
 * Describes a value with alternate types (Java bean version)<br>
 */
public abstract class SSoapVariant2 extends SoapObject2 implements ISSoapVariant2 {
  /*
   * (non-Javadoc)
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2#getObject()
   */
  public abstract Object getObject();

  /**
   * This static method creates the subclasses, dependent on the given input values.<br>
   * Please make sure that the subclasses define an empty constructor (no-args constructor)
   * besides the 'normal' one - to avoid problems with the de/serialization of the objects!<br>
   * @param value object to serialize
   * @return variant object orientation of the given object value
   */
  public static SoapObject2 createVariant(Object value) {
    // Each branch assigns result, so the returned value is never null, even for null input.
    SoapObject2 result = null;

    // This check comes first, so an object that already is a SoapObject2, including any variant,
    // is returned as is and not wrapped. That is why the return type is SoapObject2.
    if( value instanceof SoapObject2 ) {
      result = (SoapObject2)value;
    } else if( value instanceof byte[] ) {
      Binary b = new Binary( (byte[])value );
      // The byte array is handed to a Binary, and the variant holds that Binary rather than the
      // raw array.
      result = new SSoapVariant2Binary( b );
    } else if( value instanceof Date ) {
      result = new SSoapVariant2Date( (Date)value );
    } else if( value instanceof Double ) {
      result = new SSoapVariant2Double( (Double)value );
    } else if(value instanceof java.lang.Float) {
      result = new SSoapVariant2Float( (Float)value );
    } else if(value instanceof java.lang.Integer) {
      // Only Integer and Long map to whole-number variants. A Short or a Byte falls through to
      // SSoapVariant2Unknown.
      result = new SSoapVariant2Integer( (Integer)value );
    } else if(value instanceof java.lang.Long) {
      result = new SSoapVariant2Long( (Long)value );
    } else if(value instanceof String) {
      result = new SSoapVariant2String( (String)value );
    } else if(value instanceof Boolean) {
      result = new SSoapVariant2Boolean( (Boolean)value );
    } else if(value instanceof InputStream) {
      // The stream is handed to Binary with null as the second argument and is not read in this
      // method.
      Binary b = new Binary( (InputStream)value, null );
      result = new SSoapVariant2Binary( b );
    } else {
      // This branch is also reached for null, because instanceof is false for null.
      // createVariant(null) therefore yields an SSoapVariant2Unknown holding null.
      result = new SSoapVariant2Unknown(value);
    }
    return result;
  }
}
