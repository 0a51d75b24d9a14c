/*
 * Base for the metadata calls. It adds lookups of the metadata and search controllers from the
 * ControllerCore singleton to what AssetCall provides, and both look the controller up by its
 * interface class.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.search.api.ISearchController;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;

public abstract class MetadataManagerCall extends AssetCall {

  public MetadataManagerCall(
      final IMetadataLeafVisitor visitorConverter,
      final ISCustomParameter3 customParameter) {
    super(visitorConverter, customParameter);
  }

  /**
   * The controller is looked up on every call and never cached.
   */
  protected IMetadataController getMetadataCtl() {
    final ControllerCore instance = ControllerCore.getInstance();
    return instance
			.getController(IMetadataController.class);
  }

  /**
   * Uses the same uncached lookup as getMetadataCtl, keyed by ISearchController. QueryFulltextCall
   * runs its search through it.
   */
  protected ISearchController getSearchCtl() {
    final ControllerCore instance = ControllerCore.getInstance();
    return instance.getController(ISearchController.class);
  }
}
