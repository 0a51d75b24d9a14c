package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Float;

public class SSoapVariant2Float extends SSoapVariant2 implements ISSoapVariant2Float
{
   private float value;

   public float getValue() { return value; }
   public void setValue(float newValue) { value = newValue; }

   public SSoapVariant2Float() {}

   /**
    * var must not be null, since unboxing a null Float throws NullPointerException.
    */
   public SSoapVariant2Float(Float var)
   { value = var.floatValue(); }

   /**
    * A new Float is boxed on each call, and it is 0.0 when nothing was set.
    */
   public Object getObject()
   { return new Float(value); }
}
