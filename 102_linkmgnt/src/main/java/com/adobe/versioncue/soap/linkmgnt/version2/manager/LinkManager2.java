/*
 * Exposes the version-2 SOAP link operations. Each public method builds a new LinkManagerBase
 * around a new LinkLeafVisitor2, delegates the request to it and casts the returned result to
 * SResult2. Because the base manager is created per call, no state is shared between requests
 * here.
 */
package com.adobe.versioncue.soap.linkmgnt.version2.manager;

import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.linkmgnt.leaf.LinkLeafVisitor2;
import com.adobe.versioncue.soap.linkmgnt.manager.LinkManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

public final class LinkManager2 extends AbstractSoapManager {
	  /**
	   * Filter names that GetLinksCall looks for in its filter set to decide whether to query
	   * incoming links, outgoing links or both.
	   */
	  public static final String FILTER_INCOMING = "incominglinks";
	  public static final String FILTER_OUTGOING = "outgoinglinks";

	  protected LinkManagerBase getBaseManager(){
		    LinkLeafVisitor2 visitor = new LinkLeafVisitor2();
		    LinkManagerBase manager = new LinkManagerBase(visitor);
		    return manager;
	  }
	  public SResult2 getAffectedIncomingLinks(final IProgressMonitor progressMonitor,
	      final com.adobe.versioncue.soap.asset.version2.serialize.SAsset2 asset) {
		  LinkManagerBase baseManager = getBaseManager();
		  // This check runs only when assertions are enabled; getBaseManager as written always
		  // returns a new instance.
		  assert baseManager != null : "baseManager != null";
	      return (SResult2) baseManager.getAffectedIncomingLinks(progressMonitor,asset);
	  }
	  public SResult2 getBrokenLinks(final IProgressMonitor progressMonitor,
	      final com.adobe.versioncue.soap.asset.version2.serialize.SAsset2 asset) {
		  LinkManagerBase baseManager = getBaseManager();
		  assert baseManager != null : "baseManager != null";
	      return (SResult2) baseManager.getBrokenLinks(progressMonitor, asset);
	   }
	  public SResult2 getLinks(final IProgressMonitor progressMonitor,
	      final com.adobe.versioncue.soap.asset.version2.serialize.SAsset2 asset, final String[] filter) {
		  LinkManagerBase baseManager = getBaseManager();
		  assert baseManager != null : "baseManager != null";
	      // The filter array is passed on unchanged; the base manager decides how its entries
	      // reach the filter set.
	      return (SResult2) baseManager.getLinks(progressMonitor, asset, filter);
	  }
	  
}
