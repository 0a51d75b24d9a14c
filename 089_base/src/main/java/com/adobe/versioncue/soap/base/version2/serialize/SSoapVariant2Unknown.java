package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Unknown;

public class SSoapVariant2Unknown extends SSoapVariant2 implements ISSoapVariant2Unknown
{
   private String value;

   public String getValue() { return value; }
   public void setValue(String newValue) { value = newValue; }

   public SSoapVariant2Unknown() {}

   /**
    * Any other object is kept as its toString text; null stays null.
    */
   public SSoapVariant2Unknown(Object var)
   { value = var != null ? var.toString() : null; }

   public Object getObject()
   { return value; }
}
