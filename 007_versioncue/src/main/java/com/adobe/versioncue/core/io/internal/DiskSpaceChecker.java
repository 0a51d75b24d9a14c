package com.adobe.versioncue.core.io.internal;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.systemintegration.INativeCalls;
import com.adobe.versioncue.systemintegration.SystemIntegrationPlugin;

import java.io.File;

import org.apache.log4j.helpers.OptionConverter;

/**
 * DiskSpaceChecker implementation which compares the actual free disk space with
 * the configured minimum disk space.
 * 
 */
public class DiskSpaceChecker implements IDiskSpaceChecker
{
    /**
     * Message when the get free disk space api fails gracefully.
     */
    private static final String ERROR_GET_DISKSPACE = "Error gathering Disk Space";

    /**
     * The native-calls object is looked up once, at construction.
     */
    private final INativeCalls ncs;

    public DiskSpaceChecker()
    {
        ncs = SystemIntegrationPlugin.getInstance().getNativeCalls();
    }

    /**
     * Check if enough disk space is available to write bytesNeeded bytes to the
     * path specified.
     * 
     * @param target
     *            path for which storage is to be checked
     * @param bytesNeeded
     *            number of bytes required to be available on the target volume
     * @throws LowDiskSpaceException
     *             if there is insufficient space based on the amount of bytes
     *             provided
     * @return the free space available on the path, or a negative value if free
     *         space could not be determined.
     */
    public long checkDiskSpace(Path target, long bytesNeeded) throws LowDiskSpaceException
    {
        // A negative value is only logged. The check continues and lowers the required total.
        if (bytesNeeded < 0)
        {
            getLog().debug(this, "received negative value for parameter 'bytesNeeded': " + bytesNeeded);
        }

        // The target may not exist yet, so free space is queried on its nearest existing ancestor.
        String path = getExistingParent(target);
        long free = ncs.getFreeDiskSpace(path);

        // Get the mininum configured free space
        //
        IPreferences serverPreferences = Core.getInstance().getServerPreferences();
        String minFreeSpaceStr = serverPreferences.getString("minDiskSpace");
        // Accepts KB, MB or GB suffixes, e.g. "100MB" gives 104857600. A missing or unparsable
        // value falls back to 52428800 bytes (50 MB).
        long minFreeSpace = OptionConverter.toFileSize(minFreeSpaceStr, 50L * 1024 * 1024);

        // Negative number indicates we failed to determine the free storage.
        //
        if (free < 0)
        {
            // If free space is undetermined, only a warning is logged and the negative value is
            // returned without throwing.
            getLog().warning(this, ERROR_GET_DISKSPACE + '(' + free + ')');
        }
        // Otherwise compare the free space to the minimum requested.
        //
        else if (bytesNeeded + minFreeSpace > free)
        {
            // Get the data path location
            //
            String pathToDataFolder = serverPreferences.getString("datapath");
            String dataFolder = new File(pathToDataFolder).toString();

            // Get the disk segment which has inadequate space
            StringBuffer sb = new StringBuffer(path);
            // Trims when the data folder occurs anywhere in the path. The cut falls at
            // the end of its last occurrence.
            if (sb.indexOf(dataFolder) >= 0)
            {
                // Get the portion of the path up until the data folder
                int index = sb.lastIndexOf(dataFolder) + dataFolder.length();
                path = sb.substring(0, index);
            }

            String msg = "Low Disk Space in '" + path + "'";
            getLog().fatal(this, msg);
            // The exception carries the possibly trimmed path.
            throw new LowDiskSpaceException(path);
        }

        return free;
    }

    /**
     * Gets the total size of files and folders at or under the provided path.
     * 
     * @param target
     *            to check for size
     * @return the size in bytes of the path or -1 if cannot get the size
     */
    public long usedDiskSpace(Path target)
    {
        File f = new File(target.toString());

        long size = ncs.getFileSizeRecursive(f.getAbsolutePath());
        // The -1 failure value is logged and passed back to the caller unchanged.
        if (size == -1)
        {
            getLog().error(this, ERROR_GET_DISKSPACE);
        }
        return size;
    }

    /**
     * Get the existing parent of the path specified. Resolves to a disk location
     * which can be used to query free disk space.
     * 
     * @param path
     * @return the absolute path of the nearest existing file or folder
     */
    private String getExistingParent(Path path)
    {
        File file = new File(path.toString()).getAbsoluteFile();
        // The absolute form lets the walk climb to the filesystem root. It stops at the first
        // ancestor that exists.
        while ((file != null) && !file.exists())
        {
            file = file.getParentFile();
        }
        return file.getAbsolutePath();
    }

    /**
     * We can't just use Core.getInstance().getLog() because this object can be
     * used on the client side as well.
     */
    private ILog getLog()
    {
        Core instance = Core.getInstance();
        if (instance != null)
        {
            return Core.getInstance().getLog();
        }
        else
        {
            // Core is absent outside the server, so a plain named log is used there.
            return Log.getInstance("");
        }
    }

}
