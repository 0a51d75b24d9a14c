/*
 * Holds a Date as an SSoapVariant2. The constructor, setter, getValue and getObject all pass the
 * same reference along without copying, so later changes to it show through.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2Date;

import java.util.Date;

public class SSoapVariant2Date extends SSoapVariant2 implements ISSoapVariant2Date
{
   private Date value;
   
   public Date getValue() { return value; }
   public void setValue(Date newValue) { value = newValue; }
   
   public SSoapVariant2Date() {}
   
   public SSoapVariant2Date(Date date)
   { value = date; }
   
   public Object getObject()
   { return value; }
}
