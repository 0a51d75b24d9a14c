package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.GetChildrenResult;
import com.adobe.versioncue.core.VersionCueException;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Adapter class for IGetChildrenListener Extend this abstract class to
 * implement your own listener.
 */
public abstract class GetChildrenListenerAdapter implements
  IGetChildrenListener {

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IGetChildrenListener#preCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IGetChildrenEvent)
   */
  public void preCall(IProgressMonitor monitor, IGetChildrenEvent event)
    throws VersionCueException {
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.adobe.versioncue.controller.asset.api.events.IGetChildrenListener#postCall
   * (org.eclipse.core.runtime.IProgressMonitor,
   * com.adobe.versioncue.controller.asset.api.events.IGetChildrenEvent, Iterator)
   */
  public void postCall(IProgressMonitor monitor, IGetChildrenEvent event,
    Iterator<GetChildrenResult> result) throws VersionCueException {
  }

}
