package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISFileItemPhantom2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;

/**
 * An asset that is only known through its lock, without content on the server.
 */
public class SFileItemPhantom3 extends SAsset3 implements ISFileItemPhantom2 {
  private ISLock2 lock;

  public ISLock2 getLock() {
    return lock;
  }

  public void setLock(ISLock2 newLock) {
    lock = newLock;
  }
}
