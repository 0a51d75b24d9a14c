/*
 * Wraps one Binary value as an SSoapVariant2 so it can travel as a variant. The constructor and
 * setter store the reference they are given, null included. getObject returns that same reference.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Binary;

public class SSoapVariant2Binary extends SSoapVariant2 implements ISSoapVariant2Binary
{
   private com.adobe.versioncue.soapdime.defaultserializer.Binary value;
   
   public com.adobe.versioncue.soapdime.defaultserializer.Binary getValue() { return value; }
   public void setValue(com.adobe.versioncue.soapdime.defaultserializer.Binary newValue) { value = newValue; }
   
   public SSoapVariant2Binary() {}
   
   public SSoapVariant2Binary(com.adobe.versioncue.soapdime.defaultserializer.Binary binary)
   { value = binary; }
   
   public Object getObject()
   { return value; }
}
