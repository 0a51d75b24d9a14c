package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.ICancelLockResult;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Listener that the AssetController API calls when methods are invoked This
 * class allows developers to insert code at various points in the processing
 * workflow of the AssetController API.
 */
public interface ICancelAllLocksListener extends IEventListener {

  /**
   * The AssetController API calls this method before AssetController has
   * executed the function.
   * 
   * @param monitor
   *          the monitor to report procss to
   * @param event
   *          an ICancelAllLocksEvent allowing developers to access
   *          any information they might need about the method invoked
   * @throws VersionCueException
   */
  public void preCall(IProgressMonitor monitor,
    ICancelAllLocksEvent event) throws VersionCueException;

  /**
   * The AssetController API calls this method after AssetController has
   * executed the function.
   * 
   * @param monitor
   *          the progress to report procss to
   * @param event
   *          an ICancelAllLocksEvent allowing developers to access
   *          any information they might need about the method invoked
   * @param results
   *          the results of the invoked method
   * @throws VersionCueException
   */
  public void postCall(IProgressMonitor monitor,
    ICancelAllLocksEvent event, ICancelLockResult[] results)
    throws VersionCueException;

}
