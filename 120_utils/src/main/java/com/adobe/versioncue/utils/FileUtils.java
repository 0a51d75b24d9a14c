package com.adobe.versioncue.utils;

import com.adobe.versioncue.core.io.streams.VCFileInputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * various file routines
 */
public class FileUtils
{
	/**
	 * 0x10000 is 65536 bytes, a 64 KiB copy buffer.
	 */
	private final static int BUFFERSIZE = 0x10000;

	/**
	 * delete directory recursively
	 * 
	 * <p>
	 * <b>preconditions </b>
	 * </p>
	 * 
	 * 	toDelete must not be null<br>
	 * 
	 * @param toDelete 
	 *            the file to delete
	 */
	public static void delete(File toDelete)
	{
        assert toDelete != null : "toDelete != null";
		// Plain files inside are removed directly and subdirectories recursively, so that the
		// directory is empty before it is removed itself. Results of File.delete are not checked,
		// so a failure leaves entries behind without any signal.
		if (toDelete.isDirectory())
		{
			File[] dircontent = toDelete.listFiles();
			for (int i = 0; dircontent != null && i < dircontent.length; i++)
			{
				File file = dircontent[i];
				if (file.isFile())
				{
					file.delete();
				}
				else
				{
					delete(file);
				}
			}
		}
		else
		{
			toDelete.delete();
		}
		
		// A directory can only be removed once its entries are gone, so this has to come after the
		// loop.
		toDelete.delete();
    }

    /**
     * copy file
     * 
     * @param sourceFile the file to be copied
     * @param destFile   target filepath
     * @throws IOException
     * <p><b>preconditions</b></p>
     * 
     * sourceFile != null
     * destFile != null
     * 
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException
    {
        assert sourceFile != null : "sourceFile != null";
        assert destFile != null : "destFile != null";
        // The two-argument overload passes closeStreams as true, so both streams opened here are
        // closed by the copy.
        VCFileInputStream sourceStream = new VCFileInputStream(sourceFile);
        FileOutputStream destStream;
        try
        {
            destStream = new FileOutputStream(destFile);
        }
        catch (IOException e)
        {
            sourceStream.close();
            throw e;
        }
        copyFile(sourceStream, destStream);
        
    }

    /**
     * copy file - basic file copy routine
     * Note that the input and output streams are closed
     * 
     * @param sourceFile
     * @param destStream
     * @throws IOException
     */
    public static void copyFile(InputStream sourceFile, OutputStream destStream) throws IOException
    {
        // Uses the 64 KiB buffer and closes both streams when done, even if the copy throws.
        copyFile(sourceFile, destStream, BUFFERSIZE, true);
    }
    
    /**
     * copy file - basic file copy routine
     * 
     * @param sourceFile
     * @param destStream
     * @param closeStreams whether to close input and outputstream or not
     * @throws IOException
     */
    public static void copyFile(InputStream sourceFile, OutputStream destStream, boolean closeStreams) throws IOException
    {
        copyFile(sourceFile, destStream, BUFFERSIZE, closeStreams);
    }
    
    
    /**
     * copy file - basic file copy routine
     * 
     * @param sourceStream
     * @param destStream
     * @param closeStreams whether to close input and outputstream or not
     * @param bufferSize 
     *            used buffer size for copying
     *  
     * @throws IOException
     * 
     * <p><b>preconditions</b></p>
     * 
     * sourceFile != null
     * destStream != null
     * 
     */
    public static void copyFile(InputStream sourceStream, OutputStream destStream, int bufferSize, boolean closeStreams) throws IOException
    {
        assert sourceStream != null : "sourceFile != null";
        assert destStream != null : "destStream != null";
        try 
        {
            // bufferSize must be at least 1; with an empty buffer read returns 0 and never reaches
            // -1, so the loop would not end.
            byte[] buf = new byte[bufferSize];
            int result = 0;
            do
            {
                // read may fill only part of the buffer, so just the first result bytes are
                // written; -1 marks the end of the stream.
                result = sourceStream.read(buf);
                if (result != -1)
                {
                    destStream.write(buf, 0, result);
                }
            }
            while (result != -1);
        }
        finally
        {
            // Runs after a failed copy too; with closeStreams false the caller keeps ownership of
            // both streams.
            if(closeStreams)
            {
                if (sourceStream != null)
                {
                    sourceStream.close();
                }
                if (destStream != null)
                {
                    destStream.close();    
                }
            }
        }
        
    }

    /**
     * @param fName
     * @return the file size, or null if the file does not exist
     * <p><b>preconditions</b></p>
     * 
     * fName != null
     * 
     */
    public static Long getLocalFileSize(String fName)
    {
        assert fName != null : "fName must not be null";
        File f = new File(fName);
        return getLocalFileSize(f);
    }
    
    /**
     * @param file
     * @return the file size, or null if the file does not exist
     * 
     * <p><b>preconditions</b></p>
     * 
     * file must not be null
     * 
     */
    public static Long getLocalFileSize(File file)
    {
        assert file != null : "file must not be null";

        if (file.exists())
        {
            // The size is boxed so that null can mean a missing file, which stays distinct from an
            // existing empty file of length 0.
            return new Long(file.length());
        }
        else
        {
            return null;
        }
    }

    
    /**
     * stripExtension()
     * given a name in 'aFileName' string: "filename.ext" returns a string without the dot and extension: "filename"
     * Note, any path info prefixed to the base filename is preserved.)
     * @param fileName input file name to process, either in old- or new-style (8.3 or longfn) format
     * @return base file name, stripped from extension, or original input string is the format was weird (no extension present)
     */
    public static String stripExtension(String fileName)
    {
        // A null name is not accepted; length() throws NullPointerException.
        String      strippedName    = fileName;     // assume no extension, keep original name
                                                    // also if input is empty, return as is

        if (fileName.length() > 0)
        {
            // Only the last dot counts: "a.b.txt" gives "a.b", and "name." gives "name".
            int dotPosition = fileName.lastIndexOf('.');
            int separatorPosition = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
            if (dotPosition != -1 && dotPosition > separatorPosition)
            {   // found a dot, dump the extension
                strippedName = fileName.substring(0,dotPosition);
            }
        }
        return strippedName;
    }

    
    /**
     * getExtension()
     * Given a name in 'aFileName' string: "path/filename.ext" returns the simple extension stripped from the filename base: "ext"
     * "path/fileName" will return the input unchanged.
     * Note: the extension is the tail end of the filename. The extension is "fb2" for "path/base.name.fb2"
     * @param fileName - input file name, which should have an associated file extension
     * @return base file extension (the tail end part behind the last dot), or the original input string if no dot is found
     * The return string does not contain the dot.
     */
    public static String getExtension(String fileName)
    {
        String      extension    = fileName;     // assume no extension, keep original name
                                                    // also if input is empty, return as is

        if (fileName.length() > 0)
        {
            int dotPosition = fileName.lastIndexOf('.');
            int separatorPosition = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
            if (dotPosition != -1 && dotPosition > separatorPosition)
            {   // found a dot!
                // "archive.tar.gz" gives "gz" and "name." gives an empty string; with no dot the
                // whole input comes back, so "txt" looks the same as a bare name "txt".
                extension = fileName.substring(dotPosition+1);
            }
        }
        return extension;
    }
}
