/*
 * Turns a search value type into an SSearchValueType3 by copying its type string and, when allowed
 * values are present, converting each one to an SLocalizedObject3. Progress shows up on the
 * caller's monitor only as beginTask and done, while the per-value conversions run under a null
 * monitor.
 */
package com.adobe.versioncue.soap.search.converter;

import com.adobe.versioncue.controller.core.ILocalizedEntity;
import com.adobe.versioncue.controller.search.api.ISearchValueType;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.converter.SLocalizedObject3Converter;
import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.base.version3.serialize.SLocalizedObject3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchValueType3;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;
import com.adobe.versioncue.soap.search.version3.serialize.SSearchValueType3;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts a search value type into an <code>SSearchValueType3</code>.
 */
public class SSearchValueType3Converter {

/**
   * Convert a value type
   */
  public ISSearchValueType3 convert(IProgressMonitor monitor, ISearchValueType valueType, ISearchLeafVisitor visitor) {
  
    try {
      
      // begin work...
      monitor.beginTask(null, 1000);
      
      // return a new SSearchValueType3
      SSearchValueType3 sType3 = new SSearchValueType3();
      
      sType3.setType(valueType.getType());
      
      ILocalizedEntity[] values = valueType.getValues(); //optional
      
      // Values are optional. When getValues returns null, setValues is never called, so the result
      // keeps whatever values SSearchValueType3 starts with. An empty array gives an empty result
      // array.
      if (values != null) {
        
        // create a new array
        SLocalizedObject3[] sLocalizedObject3s = new SLocalizedObject3[values.length];
        
        SLocalizedObject3Converter objectConverter = new SLocalizedObject3Converter();
        
        for (int i = 0; i < values.length; i++) {
          
          // The cast expects the converter to return an SLocalizedObject3 for each entity. Input
          // index i maps to output index i, so the order of values is kept.
          SLocalizedObject3 o = (SLocalizedObject3) objectConverter.convert(ProgressMonitorFactory.getNullProgressMonitor(), values[i]);
          
          sLocalizedObject3s[i] = o;
        }
       
        // and set them
        sType3.setValues((ISLocalizedObject3[])sLocalizedObject3s);
      }
      
      // return the value type
      return sType3;
      
    } finally {
    
      // finish work
      monitor.done();
    }
  }
}
