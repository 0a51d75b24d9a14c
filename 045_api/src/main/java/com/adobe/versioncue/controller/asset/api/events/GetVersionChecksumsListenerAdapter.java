/*
 * Supplies empty default bodies for both IGetVersionChecksumsListener callbacks, so a subclass
 * overrides only the hook it needs.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.GetVersionChecksumsResult;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class GetVersionChecksumsListenerAdapter implements
  IGetVersionChecksumsListener {

  public void preCall(IProgressMonitor monitor, IGetVersionChecksumsEvent event)
    throws VersionCueException {
  }

  /**
   * Ignores the result by default; neither hook throws VersionCueException unless a subclass does.
   */
  public void postCall(IProgressMonitor monitor,
    IGetVersionChecksumsEvent event, GetVersionChecksumsResult result)
    throws VersionCueException {
  }
}
