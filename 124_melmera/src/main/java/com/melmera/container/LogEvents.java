package com.melmera.container;

/** This interface defines the log events that can be sent to the log stream.
*/
public interface LogEvents
{
   /** No updates to the log stream will occur.
    */
   public static final long k_leNone = 0L;
   /** Only general updates to the log stream will be done (no exceptions).
   */
   public static final long k_leGeneral = 1L;
   /** Only exception events will be logged.
   */
   public static final long k_leExceptions = 2L;
   /** All log events will be enabled.
   */
   public static final long k_leAll = Long.parseLong("FFFFFFFF", 16);
}
