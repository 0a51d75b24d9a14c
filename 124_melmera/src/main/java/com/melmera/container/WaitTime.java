package com.melmera.container;

/** This interface defines values for connection wait time.
*/
public interface WaitTime
{
   /** Indicates that an operation will not wait for a connection to the requested database to
   * be returned from the pool before throwing an exception.
   */
   public static final int k_noWait = 0;
   /** Indicates that an operation will wait for a connection to the requested database to be
   * returned from the pool, up to the length of time specified, before throwing an exception.
   */
   public static final int k_maxFiniteWait = 2147483646;
   /** Indicates that an operation will wait for a connection to the requested database to be
   * returned from the pool indefinitely.
   */
   public static final int k_infiniteWait = 2147483647;
}
