/*
 * Stores the client address for the current context and allows it to be set only once there.
 */
package com.adobe.versioncue.model.utils;

import com.adobe.versioncue.model.context.ContextLocal;

public final class RemoteAddress {
    private static ContextLocal remoteAddressContext = new ContextLocal("Remote Address");

    public static void setRemoteAddress(String remoteAddress) {
        // A second set in the same context throws, so the first recorded address cannot be
        // replaced.
        if (remoteAddressContext.isInitialized())
            throw new IllegalStateException("RemoteAddress can only be initialized once!");
        remoteAddressContext.set(remoteAddress);
    }

    public static String getRemoteAddress() {
        return (String)remoteAddressContext.get();
    }
}
