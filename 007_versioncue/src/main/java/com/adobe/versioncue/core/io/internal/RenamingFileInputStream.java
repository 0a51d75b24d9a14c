package com.adobe.versioncue.core.io.internal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A file input stream that deletes the underlying file of the stream when this
 * stream is closed. Note that if you rename the underlying file using
 * <code>renameTo</code>, then the new file is not deleted.
 * <p>
 * If this is not what you want, consider using:
 * <p>
 * <code>AsyncOpenFileInputStream fStream = new AsyncOpenFileInputStream("blah");</code>
 * <p>
 * Note: the single-argument constructor moves the file you give it to a temp location.
 */
public class RenamingFileInputStream extends AsyncOpenFileInputStream implements IRenamingFileInputStream
{
    /**
     * True by default. The two-argument constructor can turn it off, and a successful renameTo
     * always clears it.
     */
    private boolean fDeleteOnClose = true;
    
    /**
     * Creates a RenamingFileInputStream associated with the file with name 
     * <code>name</code>. The file will be deleted upon calling <code>close()</code>
     * on this object unless it is <i>renamed</i> (see <code>renameTo</code>).
     * <p>
     * @param name the name of the file to associate this input stream with 
     * <p>
     * @exception FileNotFoundException if the file does not exist or no temp file
     *            could be created
     */
    public RenamingFileInputStream(String name) throws FileNotFoundException
    {
        super(name);
        // try to move this file to a temp file name (otherwise deleting it may be
        // problematic at a later time)
        try
        {
            // createTempFile reserves a unique name in the temp directory. It is deleted so the
            // rename has a free target. If the delete or the rename fails, the stream silently
            // keeps the original file, which is still deleted on close.
            File newFile = File.createTempFile("VCW", ".attachmentTemp");
            if (newFile.delete())
            {
                if (getFile().renameTo(newFile))
                {
                    // always set the file for the stream to be the newly named one
                    setFile(newFile);
                }
            }
        }
        catch (IOException e)
        {
            // The IOException from createTempFile is reported as a FileNotFoundException without a
            // message.
            throw new FileNotFoundException();
        }
    }

    /**
     * Creates a RenamingFileInputStream associated with the file with name 
     * <code>name</code>. If <code>deleteOnClose</code> is set, the file will be deleted
     * upon calling <code>close()</code> on this object unless it is <i>renamed</i>
     * (see <code>renameTo</code>).
     * <p>
     * @param name the name of the file to associate this input stream with 
     * @param deleteOnClose whether or not this stream actually deletes the underlying
     *                      file upon closing
     * <p>
     * @exception FileNotFoundException if the file does not exist, 
     * @see AsyncOpenFileInputStream
     */
    public RenamingFileInputStream(String name, boolean deleteOnClose) throws FileNotFoundException
    {
        // Unlike the one-argument constructor, this one does not move the file to a temp location.
        super(name);
        fDeleteOnClose = deleteOnClose;
    }

    /**
     * Rename the underlying file from this input stream. After renaming the file,
     * it will <i>not</i> be deleted upon closing the file stream, regardless
     * of whether or not this stream was set to autodelete.
     * <p>
     * @param name the name of the new file to rename
     */
    public void renameTo(String name) throws IOException {
        File newName = new File(name);
        // On failure the file, the delete flag and the stream's file stay unchanged.
        if (getFile().renameTo(newName) == false) {
            throw new IOException("unable to rename file to: " + name);
        }
        // the file has been renamed, don't delete it now
        fDeleteOnClose = false;
        // Later opens through reopen read the file under its new name.
        setFile(newName);
    }
        
    /* (non-Javadoc)
     * @see java.io.InputStream#close()
     */
    public void close() throws IOException
    {
        // Deletion is attempted before the stream is closed. If delete fails, the file is
        // scheduled for removal when the JVM exits.
        if (fDeleteOnClose == true && getFile().exists()) {
            if (getFile().delete() == false) {
                getFile().deleteOnExit();
            }
        }
        super.close();
    }
}
