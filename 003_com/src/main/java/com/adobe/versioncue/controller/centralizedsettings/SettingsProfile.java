/*
 * Holds a profile name and its content stream and serializes them for transfer. writeExternal
 * emits the name, an int header, then the stream as length-prefixed chunks ended by a zero length.
 * readExternal reverses this: it spools the chunks into a temporary file and exposes that file as
 * the new content stream, which deletes the file when closed. Writing reads the content stream to
 * its end, so a second write would find it exhausted.
 */
package com.adobe.versioncue.controller.centralizedsettings;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class SettingsProfile implements ISettingsProfile
{
	private static final long serialVersionUID = 3724717264649644305L;
	private String name;
	private InputStream profile;

	public SettingsProfile()
	{}

	public SettingsProfile(String name, InputStream profile)
	{
		this.name = name;
		this.profile = profile;
	}

	public String getName()
	{
		return name;
	}

	public InputStream getProfile()
	{
		return profile;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		name = in.readUTF();

		final File tempFile = File.createTempFile("settingsProfileTemp", "tmp");
		FileOutputStream tempOut = new FileOutputStream(tempFile);
		boolean complete = false;
		try
		{
			// The int header written by writeExternal is consumed here so the stream is positioned
			// at the first chunk length; its value does not change how the chunks are parsed.
			int version = in.readInt();
			
			byte[] buffer = new byte[65535];
			// The length is read as a signed short and masked to 0..65535; a zero length marks the
			// end of the content.
			int chunkSize = 0xFFFF & in.readShort();
			while (chunkSize != 0)
			{
				int mustRead = chunkSize;
				int read = 0;
				// ObjectInput.read may return fewer bytes than asked, so this loops until the
				// whole chunk is in the buffer; end of input mid-chunk fails with EOFException.
				while (read != mustRead)
				{
					int n = in.read(buffer, read, mustRead - read);
					if (n == -1)
					{
						throw new EOFException();
					}
					read += n;
				}
				tempOut.write(buffer, 0, read);
				chunkSize = 0xFFFF & in.readShort();
			}
			tempOut.flush();
			tempOut.close();
			complete = true;
		}
		finally
		{
			// On any failure the partial temp file is closed and removed, falling back to deletion
			// at JVM exit if removal fails, and the exception propagates.
			if (!complete)
			{
				try
				{
					tempOut.close();
				}
				catch (IOException e)
				{}
				if (!tempFile.delete())
				{
					tempFile.deleteOnExit();
				}
			}
		}

		// Closing the returned stream also deletes the temp file, so whoever closes it takes care
		// of cleanup.
		profile = new FileInputStream(tempFile) {
			@Override
			public void close() throws IOException
			{
				super.close();
				if (!tempFile.delete())
				{
					tempFile.deleteOnExit();
				}
			}			
		};
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		out.writeUTF(name);

		final int version = 2;
		out.writeInt(version);
		
		byte[] buffer = new byte[65535];
		int read = 0;
		// Each read is at most 65535 bytes so its length fits the short header; for example reads
		// of 65535 and 34465 bytes give headers 0xFFFF and 34465, followed by the closing 0.
		while ((read = profile.read(buffer)) != -1)
		{
			out.writeShort(read);
			out.write(buffer, 0, read);
		}
		out.writeShort(0);

	}
}
