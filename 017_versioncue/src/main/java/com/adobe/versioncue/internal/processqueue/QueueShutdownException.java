/*
 * Thrown to executor threads once the queue manager has been invalidated.
 */
package com.adobe.versioncue.internal.processqueue;

public class QueueShutdownException extends Exception {
    private static final long serialVersionUID = 4537044446970253025L;
}
