package com.adobe.versioncue.utils.pax;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <code>This class creates Pax archives.</code>
 */
public final class Pax
{
    /**
     * Buffer size to read files.
     */
    private static final int IO_BUFFER_SIZE = 16 * 1024;
    
    /**
     * Pattern that matches the backslash in the file path.
     */
    private static final Pattern BACKSLASH = Pattern.compile("\\\\");
    
    

    /**
     * The archive file.
     */
    private final File archive;

    /**
     * The Pax entry (used for efficiency).
     */
    private final PaxEntry entry;

    /**
     * The regular expression matcher (used for efficiency).
     */
    private final Matcher matcher;

    /**
     * Standard output.
     */
    private final PrintStream stdOut;

    /**
     * The source diretory to archive.
     */
    private File src;

    /**
     * The source files to archive.
     */
    private File[] srcFiles;

    /**
     * The path length to ignore while archiving.
     */
    private int prefix;


    /**
     * Constructs a new <code>Pax</code> instance.
     *
     * @param archive The archive file.
     * @param srcDir The source directory to compress.
     * @param stdOut The standard output stream.
     */
    Pax(File archive, File srcDir, PrintStream stdOut)
    {
        this.archive = archive;

        // Reusable variables
        this.entry   = new PaxEntry();
        this.matcher = BACKSLASH.matcher("");
        
        // Set stdOut
        this.stdOut = stdOut;
        
        // Set the files
        src = srcDir;
    }
    
    /**
     * Constructs a new <code>Pax</code> instance.
     *
     * @param archive The archive file.
     * @param srcFiles The source files to compress.
     * @param stdOut The standard output stream.
     */
    Pax(File archive, File[] srcFiles, PrintStream stdOut)
    {
        this.archive = archive;

        // Reusable variables
        this.entry   = new PaxEntry();
        this.matcher = BACKSLASH.matcher(""); 
        
        // Set stdOut
        this.stdOut = stdOut;

        // Set the files
        this.srcFiles = srcFiles;
    }


    //
    // Execution
    //


    public static void main(String args[]) 
    {
        // Check and initialize arguments
        if (args.length != 2)
        {
            System.out.println(
                "Usage: pax < archive file> " +
                "<source directory/file>"
            );
            return;
        }
        
        try
        {
            new Pax(new File(args[0]), new File(args[1]), System.out).begin();
        }
        catch (PaxFormatException pfe)
        {
            System.err.println("Pax format error: " + pfe.getMessage());
        }
        catch (IOException ioe)
        {
            System.err.println("I/O error: " + ioe.getMessage());
        }
    }



    /**
     * Creates an archive for a given source directory.
     * @throws PaxFormatException A format error occurred.
     */
    void begin() throws IOException, PaxFormatException
    {
        // First, make sure we can read the input files
        if (src != null && (!src.exists() || !src.canRead()))
            throw new IOException("Cannot access \"" + src.getCanonicalPath() + "\"");

        // Create output pax stream
        PaxOutputStream pax = new PaxOutputStream(new FileOutputStream(archive));
        
        try
        {
            if (src != null)
            {
                // Do archiving
                if (src.isFile())
                {
                    prefix = src.getCanonicalFile().getParentFile().getCanonicalPath().length() + 1;
                    compress(new File[]{src}, pax);
                }
                else
                {
                    prefix = src.getCanonicalPath().length() + 1;
                    File[] children = src.listFiles();
                    if (children == null)
                        throw new IOException("Cannot access \"" + src.getCanonicalPath() + "\"");
                    compress(children, pax);
                }
            }
            else if (srcFiles != null && srcFiles.length > 0)
            {
                // Do archiving
                prefix = srcFiles[0].getParentFile().getCanonicalPath().length() + 1;
                compress(srcFiles, pax);
            }
        }
        finally
        {
          if (pax != null)
            pax.close();
        }
    }
    
    /**
     * Compresses a source file or directory to the given Pax stream.
     * 
     * @param files Files to compress.
     * @param pax The stream to write to.
     * @throws PaxFormatException A format error occurred.
     */
    private void compress(File[] files, PaxOutputStream pax) throws IOException, PaxFormatException
    {
        // Input stream to read files
        InputStream in;
        
        // Buffer to hold data
        byte buffer[] = new byte[IO_BUFFER_SIZE];
        
        // Length of the data read from a stream
        int read;
        
        // Loop through the files
        for (int i = 0; i < files.length; i++)
        {
            // Check if the current file is a directory
            if (files[i].isDirectory())
            {
                // Compress the directory
                File[] children = files[i].listFiles();
                if (children == null)
                    throw new IOException("Cannot access \"" + files[i].getCanonicalPath() + "\"");
                compress(children, pax);
            }
            else
            {
                // Zip the file
                String name = matcher.reset(files[i].getCanonicalPath().substring(prefix)).replaceAll("/");
                logMessage(name);
                entry.setName(name);
                entry.setSize(files[i].length());
                entry.setTime(files[i].lastModified());
                pax.createNextEntry(entry);
                in = new FileInputStream(files[i]);
                try
                {
                    while ((read = in.read(buffer)) != -1)
                        pax.write(buffer, 0, read);
                }
                finally
                {
                    in.close();
                }
            } 
        }   
    }
    
    /**
     * Prints a status message.
     * @param message The message text.
     */
    private void logMessage(String message)
    {
        if (stdOut == null) return;
        stdOut.println(message);
    }

}
