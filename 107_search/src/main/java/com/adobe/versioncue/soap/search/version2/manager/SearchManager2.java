/*
 * SOAP-facing search entry points for the version 2 protocol. Each search method builds a fresh
 * SearchManagerBase2 around a new SearchLeafVisitor2 and marks the current Context as a version
 * 2.0 SOAP request. It then forwards its arguments, casting the asset array to ISAsset2[], and
 * casts the returned object to SResult2. Overloads differ in whether includeDeleted and a result
 * type are passed on. getCategories and getProperties delegate the same way but do not set the
 * version flag.
 */
package com.adobe.versioncue.soap.search.version2.manager;

import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.search.leaf.SearchLeafVisitor2;
import com.adobe.versioncue.soap.search.manager.SearchManagerBase;
import com.adobe.versioncue.soap.search.manager.SearchManagerBase2;
import com.adobe.versioncue.soap.search.version2.serialize.SPropertyExpression2;

import org.eclipse.core.runtime.IProgressMonitor;

public final class SearchManager2 extends AbstractSoapManager
{

  /**
   * Builds a plain SearchManagerBase with a version 2 leaf visitor. The public methods below do
   * not go through it; each constructs a SearchManagerBase2 of its own.
   */
  protected SearchManagerBase getBaseManager()
  {
    SearchLeafVisitor2 leafVisitor = new SearchLeafVisitor2();
    SearchManagerBase searchManagerBase2 = new SearchManagerBase(leafVisitor);
    return searchManagerBase2;
  }

  public SResult2 searchText(IProgressMonitor progressMonitor, SAsset2[] asset,
      String[] categories, String searchExpr, boolean includeVersions,
      boolean includeDeleted, String[] filter)
  {
    // A new base manager and visitor are created per call, so no manager or visitor instance is
    // reused across requests. The version flag is set after construction but always before the
    // delegated search runs.
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    setVersion2Flag();
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.searchText(progressMonitor, 
        (ISAsset2[]) asset, categories, searchExpr, includeVersions, includeDeleted, filter);
  }

  /**
   * Same as the overload above but without includeDeleted, so the base manager's six-argument
   * searchText is the one that runs.
   */
  public SResult2 searchText(IProgressMonitor progressMonitor, SAsset2[] asset,
      String[] categories, String searchExpr, boolean includeVersions,
      String[] filter)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    setVersion2Flag();
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.searchText(progressMonitor, 
        (ISAsset2[]) asset, categories, searchExpr, includeVersions, filter);
  }

  /**
   * Single-property search: property, operator and value are handed to the base manager unchanged,
   * along with the categories and the include flags.
   */
  public SResult2 searchPropertyExpression(IProgressMonitor progressMonitor,
      SAsset2[] asset, String[] categories, String property, int operator,
      Object value, boolean includeVersions, boolean includeDeleted,
      String[] filter)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    setVersion2Flag();
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.searchPropertyExpression(progressMonitor, 
        (ISAsset2[]) asset, categories, property, operator, value,
        includeVersions,  includeDeleted,
        filter);
  }

  /**
   * Variant without includeDeleted; otherwise identical to the overload above.
   */
  public SResult2 searchPropertyExpression(IProgressMonitor progressMonitor,
      SAsset2[] asset, String[] categories, String property, int operator,
      Object value, boolean includeVersions, String[] filter)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    setVersion2Flag();
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.searchPropertyExpression(progressMonitor, 
        (ISAsset2[]) asset, categories, property, operator, value,
        includeVersions, filter);
  }

  /**
   * Multi-expression search; conjunction is passed through unchanged, so how the expressions are
   * combined is decided by the base manager.
   */
  public SResult2 searchPropertyExpressions(IProgressMonitor progressMonitor,
      SAsset2[] asset, SPropertyExpression2[] expression, boolean conjunction,
      boolean includeVersions, boolean includeDeleted, String[] filter)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    setVersion2Flag();
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.searchPropertyExpressions(progressMonitor, 
        (ISAsset2[]) asset, expression,
        conjunction, includeVersions,includeDeleted, filter);
  }

  /**
   * Variant without includeDeleted, forwarding to the matching shorter base-manager overload.
   */
  public SResult2 searchPropertyExpressions(IProgressMonitor progressMonitor,
      SAsset2[] asset, SPropertyExpression2[] expression, boolean conjunction,
      boolean includeVersions, String[] filter)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    setVersion2Flag();
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.searchPropertyExpressions(progressMonitor, 
        (ISAsset2[]) asset, expression,
        conjunction, includeVersions, filter);
  }

  /**
   * Unlike the search methods, this does not call setVersion2Flag, so the Context is left as the
   * caller set it.
   */
  public SResult2 getCategories(IProgressMonitor progressMonitor)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.getCategories(progressMonitor);
  }

  /**
   * Also leaves the version flag untouched; category is passed through without any check here.
   */
  public SResult2 getProperties(IProgressMonitor progressMonitor, String category)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.getProperties(progressMonitor, category);
  }
  
  /**
   * Adds resulttype to the text search and passes null as the final argument of the base call, so
   * no extra parameter object reaches the base manager from this entry point.
   */
  public SResult2 searchText(IProgressMonitor progressMonitor, SAsset2[] asset,
      String[] categories, String searchExpr, boolean includeVersions,
      boolean includeDeleted, String[] filter,int resulttype)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    setVersion2Flag();
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.searchText(progressMonitor, 
        (ISAsset2[]) asset, categories, searchExpr, includeVersions, includeDeleted, filter,resulttype, null);
  }
  
  /**
   * Property search with resulttype forwarded as the last argument; the other arguments match the
   * includeDeleted overload.
   */
  public SResult2 searchPropertyExpression(IProgressMonitor progressMonitor,
      SAsset2[] asset, String[] categories, String property, int operator,
      Object value, boolean includeVersions, boolean includeDeleted,
      String[] filter,int resulttype)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    setVersion2Flag();
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.searchPropertyExpression(progressMonitor, 
        (ISAsset2[]) asset, categories, property, operator, value,
        includeVersions,  includeDeleted,
        filter,resulttype);
  }
  
  /**
   * Multi-expression search with resulttype appended after the filter; all other arguments are
   * forwarded as in the includeDeleted overload.
   */
  public SResult2 searchPropertyExpressions(IProgressMonitor progressMonitor,
      SAsset2[] asset, SPropertyExpression2[] expression, boolean conjunction,
      boolean includeVersions, boolean includeDeleted, String[] filter,int resulttype)
  {
    SearchManagerBase2 baseManager = new SearchManagerBase2(
        new SearchLeafVisitor2());
    setVersion2Flag();
    assert baseManager != null : "baseManager != null";
    return (SResult2) baseManager.searchPropertyExpressions(progressMonitor, 
        (ISAsset2[]) asset, expression,
        conjunction, includeVersions,includeDeleted, filter,resulttype);
  }
  
  private void setVersion2Flag()
  {
    // true + "" yields the string "true", so the Context entry is stored as text under the key
    // version_soap_2.0.
    Context.currentContext().set("version_soap_2.0", true + "");
  }
}
