/*
 * Exposes three native queries through INativeCalls: free disk space and recursive file size for a
 * path, and getCS2Port.
 */
package com.adobe.versioncue.internal.systemintegration;

import com.adobe.versioncue.systemintegration.INativeCalls;

public class NativeCalls extends AbstractLibraryLoader implements INativeCalls {
    public native long getFreeDiskSpace(String path);

    public native long getFileSizeRecursive(String sRoot);

    public native int getCS2Port();
}
