package com.adobe.versioncue.soap.search.converter;

import com.adobe.versioncue.controller.search.api.ILocalizedOperator;
import com.adobe.versioncue.soap.base.converter.SLocalizedObject3Converter;
import com.adobe.versioncue.soap.search.isobject.version3.ISLocalizedOperator3;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;
import com.adobe.versioncue.soap.search.version3.serialize.SLocalizedOperator3;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SSearchOperator3Converter
 */
public class SSearchOperator3Converter extends SLocalizedObject3Converter {

  /**
   * Convert an <code>ILocalizedOperator[] array</code>
   * 
   * @param monitor
   *          The progress monitor
   * @param operators
   *          The ILocalizedOperator array
   * @param visitor
   *          The <code>ISearchLeafVisitor</code>
   * @return <code>ISLocalizedOperator3[]</code> array
   */
  public ISLocalizedOperator3[] convert(IProgressMonitor monitor, ILocalizedOperator[] operators,
      ISearchLeafVisitor visitor) {

    // create a new array to hold our operators
    ISLocalizedOperator3[] sOperators = new SLocalizedOperator3[operators.length];

    // step through them and convert them
    for (int i = 0; i < operators.length; i++) {

      // Entry i of the result always comes from operators[i]. An empty input gives an empty array,
      // and a null input throws NullPointerException on the length read.
      ISLocalizedOperator3 localizedObject3 = this.convert(monitor, operators[i], visitor);
      // The array's runtime type is SLocalizedOperator3[], so storing any other
      // ISLocalizedOperator3 implementation here throws ArrayStoreException.
      sOperators[i] = localizedObject3;
    }

    // return the array
    return sOperators;
  }

  /**
   * Convert an an <code>ILocalizedOperator</code>
   * 
   * @param monitor
   *          The progress monitor
   * @param operator
   *          The <code>ILocalizedOperator</code> to convert
   * @param visitor
   *          The <code>ISearchLeafVisitor</code>
   * @return ISLocalizedOperator3
   */
  public ISLocalizedOperator3 convert(IProgressMonitor monitor, ILocalizedOperator operator,
      ISearchLeafVisitor visitor) {

    // create a new SLocalizedOperator3
    SLocalizedOperator3 newOperator = new SLocalizedOperator3();

    // and convert the base state
    return (ISLocalizedOperator3) super.convert(monitor, operator, newOperator);

  }

}
