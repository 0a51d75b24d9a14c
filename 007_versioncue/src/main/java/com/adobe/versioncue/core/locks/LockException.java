/*
 * Checked exception that GenericLock.acquire throws when it detects a deadlock or its wait times
 * out.
 */
package com.adobe.versioncue.core.locks;

public class LockException extends Exception {
    private static final long serialVersionUID = 5928547915252849738L;

    public LockException(String message) {
        super(message);
    }
}
