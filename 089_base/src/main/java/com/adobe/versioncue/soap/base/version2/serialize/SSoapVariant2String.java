/*
 * Holds a string as a variant value; getObject hands back that same string, so an unwrapped
 * variant yields the string or null.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2String;

public class SSoapVariant2String extends SSoapVariant2 implements ISSoapVariant2String
{
   private String value;

   public String getValue() { return value; }
   public void setValue(String newValue) { value = newValue; }

   public SSoapVariant2String() {}

   public SSoapVariant2String(String var)
   { value = var; }

   public Object getObject()
   { return value; }
}
