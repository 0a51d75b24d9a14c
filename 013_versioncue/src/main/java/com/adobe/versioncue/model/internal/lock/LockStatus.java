/*
 * Builds the status objects that lock operations report. Each one carries a LockStatusPayload
 * holding the asset, the requested lock and any conflicting locks, so whoever catches the
 * ModelException can see what blocked the request. Every constructor hands module, severity, code
 * and message to Status and then attaches the payload.
 */
package com.adobe.versioncue.model.internal.lock;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.lock.ILock;

import java.util.List;

public class LockStatus extends Status {

  public LockStatus(String module, IAsset asset, ILock requestedLock) {
    // This is a success status with OK severity and code. Its payload has a null conflict array.
    super(module, IStatus.OK, IStatus.ERRORCODE_OK, "OK");
    this.setPayload(new LockStatusPayload(asset, requestedLock, null));
  }

  public LockStatus(String module, int severity, int code, String message, IAsset asset, ILock requestedLock) {
    super(module, severity, code, message, null);
    this.setPayload(new LockStatusPayload(asset, requestedLock, null));
  }

  public LockStatus(String module, int severity, int code, String message, IAsset asset, ILock requestedLock, ILock confLock) {
    super(module, severity, code, message, null);
    // A single conflict is wrapped in a one-element array, so payload readers treat one conflict
    // and many the same way.
    this.setPayload(new LockStatusPayload(asset, requestedLock, new ILock[] { confLock }));
  }

  public LockStatus(String module, int severity, int code, String message, IAsset asset, ILock requestedLock, List confLocks) {
    super(module, severity, code, message, null);
    // The list is copied into an ILock array, so every element must be an ILock.
    ILock[] conflicts = (ILock[]) confLocks.toArray(new ILock[confLocks.size()]);
    this.setPayload(new LockStatusPayload(asset, requestedLock, conflicts));
  }
}
