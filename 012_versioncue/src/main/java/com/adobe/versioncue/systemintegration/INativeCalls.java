/*
 * Native queries for disk space, recursive file size and getCS2Port.
 */
package com.adobe.versioncue.systemintegration;

public interface INativeCalls {
    long getFreeDiskSpace(String path);

    long getFileSizeRecursive(String sRoot);

    int getCS2Port();
}
