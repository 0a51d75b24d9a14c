package com.adobe.versioncue.core.io.internal;

import com.adobe.versioncue.core.io.IIOFileInfo;
import com.adobe.versioncue.core.utils.uri.Path;

/**
 * Simple holder of information about a file or directory.
 */
public class IOFileInfo implements IIOFileInfo
{
    private Path iPath = null;
    /**
     * Until they are set, length and lastModified are 0 and the entry counts as hidden.
     */
    private Long iFileLength = new Long(0);
    private Boolean iIsHidden = new Boolean(true);
    private Long iLastModified = new Long(0);

////////////////////////////////////////////////////
//  public IIOFileInfo member functions
////////////////////////////////////////////////////
    
    /**
     * Construct an IOFileInfo object with the indicated path. By default file
     * length lastModified are both set to 0, and the file is marked as hidden.
     * 
     * @param path
     *            path specifying the location
     */
    public IOFileInfo(Path path)
    {
        iPath = path;
    }    

    /**
     * Construct a IOFileInfo object with the indicated values.
     * @param path location of the file.
     * @param filelength length of the file in bytes.
     * @param isHidden true if the file is a hidden file, false otherwise.
     * @param lastmoddate the time in unix time since the file was last modified
     *                    or 0 if that value cannot be retrieved
     */
    public IOFileInfo(Path path, long filelength, boolean isHidden, long lastmoddate)
    {
        iPath = path;
        iFileLength = new Long(filelength);
        iIsHidden = new Boolean(isHidden);
        iLastModified = new Long(lastmoddate);
    }

    /** Returns the path specifying file or directory represented. */
    public Path getPath()
    {
        return iPath;
    }

    /**
     * Returns the file name without the path of the connection path. If the
     * connection is not pointing to a file, the returned result is the empty
     * string.
     */
    public String getFileName()
    {
        // A folder path yields "", unlike getName.
        if (iPath.isPathToFile())
            return iPath.lastSegment();
        else
            return "";
    }

    /**
     * Returns the name of the connection path if the connection is pointing to a directory
     * or the file name if it is pointing to a file.
     */
    public String getName()
    {
        return iPath.lastSegment();
    }
    
    /**
     * Returns the file name extension of the connection path. If the connection
     * is not pointing to a file, the returned result is the empty string.
     */
    public String getFileNameExt()
    {
        if (iPath.isPathToFile())
        {
            String filename = iPath.lastSegment();
            // Without a dot, lastIndexOf gives -1, so the empty string is returned. "a.tar.gz" gives
            // "gz", "notes" gives "" and ".profile" gives "profile".
            int dot = filename.lastIndexOf('.');
            return dot < 0 ? "" : filename.substring(dot+1);
        }
        else
        {
            return "";
        }
    }
    
    /**
     * Returns the path name without the file name. 
     */
    public String getPathName()
    {
      if (iPath.isPathToFile())
      {
    	// Files drop their last segment, while folder paths are returned whole.
    	Path path = iPath.removeLastSegment();
        return path.toString();
      }
      else
        return iPath.toString();
    }

    /**
     * Return the relative path of this object's path to the base path
     * 
     */
    public Path getRelativePath(Path basepath)
    {
        return basepath.calculateRelativePath(iPath);
    }

    /**
     * Returns true if this represents a directory.
     */
    public Boolean isDirectory()
    {
        // Decided from the form of the path alone, not by checking the disk.
        return new Boolean(iPath.isPathToFolder());
    }

    /**
     * Returns true if this represents a hidden file.
     */
    public Boolean isHidden()
    {
        return iIsHidden;
    }

    /**
     * Returns size of entry in bytes.
     */
    public Long getFileLength()
    {
        return iFileLength;
    }
    
    /**
     * Returns the last modified time in UNIX time, or 0 if that information is
     * not avaliable
     */
    public Long getLastModified()
    {
        return iLastModified;
    }
    
    public void setPath(Path path)
    {
        iPath = path;
    }
    
    public void setIsHidden(boolean isHidden)
    {
        iIsHidden = new Boolean(isHidden);
    }
    
    public void setFileLength(long fileLength)
    {
        iFileLength = new Long(fileLength);
    }
    
    public void setLastModified(long lastmoddate)
    {
        iLastModified = new Long(lastmoddate);
    }

    public String toString()
    {
        StringBuffer out = new StringBuffer();
        out.append('[');
        // Format is "[path,length,hidden,lastModified]". A null path throws NullPointerException
        // here.
        out.append( iPath.toString());
        out.append(',');
        out.append( iFileLength.toString() );
        out.append(',');
        out.append( iIsHidden.toString() );
        out.append(',');
        out.append( iLastModified.toString() );
        out.append(']');
        return out.toString();
    }
}
