package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Long;

public class SSoapVariant2Long extends SSoapVariant2 implements ISSoapVariant2Long
{
   private long value;

   public long getValue() { return value; }
   public void setValue(long newValue) { value = newValue; }

   public SSoapVariant2Long() {}

   /**
    * var must not be null, since unboxing a null Long throws NullPointerException.
    */
   public SSoapVariant2Long(Long var)
   { value = var.longValue(); }

   public Object getObject()
   { return new Long(value); }
}
