package com.adobe.versioncue.model.context;

/**
 * The IContextObject interface lets an object stored in a context be notified when that context goes away, so that it
 * can clean up resources bound to the lifecycle of the context.
 */
public interface IContextObject {

  /**
   * Invoked when the context that this object was associated with dies.
   */
  void contextDied();
}
