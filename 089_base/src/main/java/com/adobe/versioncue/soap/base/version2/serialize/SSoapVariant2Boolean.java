/*
 * Holds a single boolean as an SSoapVariant2. The Boolean constructor unboxes its argument, so
 * null there throws NullPointerException. getObject boxes a new Boolean on every call.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Boolean;

public class SSoapVariant2Boolean extends SSoapVariant2 implements ISSoapVariant2Boolean
{
   private boolean value;
   
   public boolean getValue() { return value; }
   public void setValue(boolean newValue) { value = newValue; }
   
   public SSoapVariant2Boolean() {}
   
   public SSoapVariant2Boolean(Boolean bool)
   { value = bool.booleanValue(); }
   
   public Object getObject()
   { return new Boolean(value); }
}
