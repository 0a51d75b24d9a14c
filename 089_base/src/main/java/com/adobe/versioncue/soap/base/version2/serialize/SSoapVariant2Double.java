package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Double;

public class SSoapVariant2Double extends SSoapVariant2 implements ISSoapVariant2Double
{
   private double value;

   public double getValue() { return value; }
   public void setValue(double newValue) { value = newValue; }

   public SSoapVariant2Double() {}

   /**
    * var must not be null, since unboxing a null Double throws NullPointerException.
    */
   public SSoapVariant2Double(Double var)
   { value = var.doubleValue(); }

   /**
    * Each call boxes the primitive into a new Double. A value that was never set comes back as
    * 0.0.
    */
   public Object getObject()
   { return new Double(value); }
}
