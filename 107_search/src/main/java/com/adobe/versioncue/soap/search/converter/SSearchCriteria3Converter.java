/*
 * Builds an SSearchCriteria3 from the criteria held by a search leaf, filling in its localized
 * name, namespace, value type, operator list and default operator. The name goes through
 * SLocalizedObject3Converter, the value type through SSearchValueType3Converter and the operators
 * through SSearchOperator3Converter. Each of these gets the null monitor, so only the caller's
 * monitor sees beginTask and done.
 */
package com.adobe.versioncue.soap.search.converter;

import com.adobe.versioncue.controller.search.api.ILocalizedOperator;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.controller.search.api.ISearchValueType;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.converter.SLocalizedObject3Converter;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;
import com.adobe.versioncue.soap.search.leaf.SearchCriteriaLeaf;
import com.adobe.versioncue.soap.search.version3.serialize.SSearchCriteria3;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts a search criteria leaf into an <code>SSearchCriteria3</code>.
 */
public class SSearchCriteria3Converter {
  /**
   * The Null progress monitor
   */
  private static final IProgressMonitor NULL_MONITOR =
      ProgressMonitorFactory.getNullProgressMonitor();

  /**
   * Convert a criteria leaf
   */
  public SSearchCriteria3 convert(IProgressMonitor monitor, SearchCriteriaLeaf leaf,
      ISearchLeafVisitor visitor) {

    // The finally block calls done on the caller's monitor whether the conversion returns or
    // throws, so the task begun here is always closed.
    try {

      // begin work...
      monitor.beginTask(null, 1000);

      // return a new SSearchCriteria3
      SSearchCriteria3 sCriteria = new SSearchCriteria3();

      // use converters...
      SLocalizedObject3Converter objectConverter = new SLocalizedObject3Converter();
      SSearchValueType3Converter typeConverter = new SSearchValueType3Converter();
      // One operator converter serves both the operator array and the default operator. It builds
      // a new SLocalizedOperator3 on every call, so the two results share no object.
      SSearchOperator3Converter operatorConverter = new SSearchOperator3Converter();

      // Get the search criteria to convert from the leaf
      ISearchCriteria criteria = leaf.getCriteria();

      sCriteria.setName(objectConverter.convert(NULL_MONITOR, criteria.getName()));

      sCriteria.setNspace(criteria.getNamespace());

      ISearchValueType type = criteria.getValueType();
      sCriteria.setType(typeConverter.convert(NULL_MONITOR, type, visitor));

      ILocalizedOperator[] operators = criteria.getOperators();
      sCriteria.setOperators(operatorConverter.convert(NULL_MONITOR, operators, visitor));

      ILocalizedOperator operator = criteria.getDefaultOperator();
      sCriteria.setDefaultoperator(operatorConverter.convert(NULL_MONITOR, operator, visitor));

      // return the criteria
      return sCriteria;

    } finally {

      // finish work
      monitor.done();
    }
  }
}
