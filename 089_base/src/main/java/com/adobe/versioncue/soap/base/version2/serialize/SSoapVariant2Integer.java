package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Integer;

public class SSoapVariant2Integer extends SSoapVariant2 implements ISSoapVariant2Integer
{
   private int value;

   public int getValue() { return value; }
   public void setValue(int newValue) { value = newValue; }

   public SSoapVariant2Integer() {}

   /**
    * var must not be null, since unboxing a null Integer throws NullPointerException.
    */
   public SSoapVariant2Integer(Integer var)
   { value = var.intValue(); }

   public Object getObject()
   { return new Integer(value); }
}
