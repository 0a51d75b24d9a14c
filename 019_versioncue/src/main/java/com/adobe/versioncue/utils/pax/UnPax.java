package com.adobe.versioncue.utils.pax;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.zip.GZIPInputStream;

/**
 * UnPax implements a command line utility for extracting Pax archives. Uncompression is done if necessary.
 */
public class UnPax
{
	private static final int IO_BUFFER_SIZE = 16 * 1024;
	private final File             archive, targetDir;
	private final boolean          unpack;
	private final PrintStream      stdOut;

	/**
	* Constructs an UnPax object.  targetDir may be provided, or may be null,
	* in which case the entries are only listed.
	* @param archive	The source Pax archive to unpack.
	* @param targetDir	The target directory to unpack into, or null if no output is
	*					to be produced at all.
	* @param stdOut		A PrintStream to report progress into, or null to report
	*					no progress.
	*/
	UnPax(File archive, File targetDir, PrintStream stdOut)
	{
		this.archive = archive;
		this.targetDir = targetDir;
		this.unpack = targetDir != null;
		this.stdOut = stdOut;
	}

	/**
	* Main entry point.  Usage:
	* <pre><code>
	* unpax <source pax file> [destination folder]
	* </code></pre>
	* @param args	The list of command-line arguments as described above.
	*/
	public static void main(String[] args)
	{
		if (args.length < 1 || args.length > 2)
		{
			System.out.println("Usage: unpax < archive file> [target directory]");
			return;
		}

		try
		{
			File target = args.length == 2 ? new File(args[1]) : null;
			UnPax pax = new UnPax(new File(args[0]), target, System.out);
			pax.decompress();
		}
		catch (PaxFormatException e)
		{
			System.err.println("Pax format error: " + e.getMessage());
		}
		catch (IOException e)
		{
			System.err.println("I/O error: " + e.getMessage());
		}
	}

	/**
	* Unpack the configured .pax file.
	* @throws IOException If any file operations fail.
	* @throws PaxFormatException If the .pax file is corrupt
	*/
	void decompress() throws IOException, PaxFormatException
	{
        if (!archive.isFile() || !archive.canRead())
            throw new IOException("Cannot access \"" + archive.getCanonicalPath() + "\"");
            
		if (unpack && !targetDir.exists())
			if (!targetDir.mkdirs()) // create destination directory if it doesn't exist
				throw new IOException("Could not create \"" + targetDir.getCanonicalPath() + "\"");

		if (unpack && (!targetDir.isDirectory() || !targetDir.canWrite()))
				throw new IOException("Cannot write to \"" + targetDir.getCanonicalPath() + "\"");

		PaxInputStream pax = new PaxInputStream(new FileInputStream(archive));
		PaxEntry entry;
		File targetFile, parent;
		InputStream in;
		OutputStream out;
		int read;
		byte[] buffer = new byte[IO_BUFFER_SIZE];

		try
		{
			while (true)
			{
				entry = pax.getNextEntry();

				if (entry == null)
					break;

				targetFile = unpack ? new File(targetDir, entry.getName()) : null;

				if (unpack && !isWithin(targetDir, targetFile))
					throw new IOException("Entry \"" + entry.getName() + "\" lies outside \"" + targetDir.getCanonicalPath() + "\"");

				parent = unpack ? targetFile.getParentFile() : null;

				if (unpack && !parent.exists())
					if (!parent.mkdirs()) // create parent directories if they don't exist
						throw new IOException("Could not create \"" + parent.getCanonicalPath() + "\"");

				logMessage(entry.getName());

				if (unpack)	// otherwise the entries are only listed
				{
					in = entry.isCompressed() ? new GZIPInputStream(pax) : pax;
					out = new FileOutputStream(targetFile);
					try
					{
						while ((read = in.read(buffer)) != -1)
							out.write(buffer, 0, read);
					}
					finally
					{
						out.close();
					}
					targetFile.setLastModified(entry.getTime());
				}
			}
		}
		finally
		{
			pax.close();
		}
	}

	/**
	 * Tells whether a file lies inside the given directory.
	 * @param dir The directory.
	 * @param file The file to check.
	 * @return true if the canonical path of file is below the canonical path of dir.
	 * @throws IOException If a canonical path cannot be determined.
	 */
	private static boolean isWithin(File dir, File file) throws IOException
	{
		String base = dir.getCanonicalPath();

		if (!base.endsWith(File.separator))
			base += File.separator;

		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Function to log progress of the decompress.
	 * @param message What to log.
	 */
	private void logMessage(String message)
	{
		if (stdOut == null)
			return;

		stdOut.println(message);
	}

}
