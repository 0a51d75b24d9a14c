/*
 * Decides once per context whether the request came from this machine, by checking the context's
 * remote address against every address of every local network interface. setLocal overrides that
 * result for the current context.
 */
package com.adobe.versioncue.model.utils;

import com.adobe.versioncue.model.context.ContextLocal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class LocalMode {
    private static ContextLocal localModeContext = new ContextLocal("Local Mode") {
        // Runs only when no value has been set, so the remote address should be stored through
        // RemoteAddress before the first isLocal call.
        protected Object initialValue() {
            String remoteAddress = RemoteAddress.getRemoteAddress();
            return calculateLocaleMode(remoteAddress);
        }
    };

    public static boolean isLocal() {
        return ((Boolean)localModeContext.get()).booleanValue();
    }

    /**
     * Sets the mode of the current context, as for a job that runs on behalf of another one.
     */
    public static void setLocal(boolean local) {
        localModeContext.set(Boolean.valueOf(local));
    }

    /**
     * A null address counts as remote, so code with no recorded client address is treated as not
     * local.
     */
    private static Boolean calculateLocaleMode(String remoteAddress) {
        if (remoteAddress == null)
            return Boolean.FALSE;

        try {
            InetAddress remoteInetAddress = InetAddress.getByName(remoteAddress);

            // Returns TRUE at the first exact address match, for example when the remote address
            // is the loopback address bound to a local interface.
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = (NetworkInterface)en.nextElement();
                for (Enumeration en2 = networkInterface.getInetAddresses(); en2.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress)en2.nextElement();
                    if (remoteInetAddress.equals(inetAddress))
                        return Boolean.TRUE;
                }
            }
        }
        catch (IOException ignore) {
        }

        // Reached when nothing matched, or when name resolution or interface listing threw an
        // IOException, so lookup failures count as remote.
        return Boolean.FALSE;
    }

    private LocalMode() {
    }
}
