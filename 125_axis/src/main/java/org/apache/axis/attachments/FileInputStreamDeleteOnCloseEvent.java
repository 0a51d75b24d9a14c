package org.apache.axis.attachments;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Classic FileInputStream but inform ManagedMemoryDataSource about close event and calls also
 * inherited close logic.
 * 
 */
public class FileInputStreamDeleteOnCloseEvent extends FileInputStream {
	private final File file;

	private final Closeable mmds;

	public FileInputStreamDeleteOnCloseEvent(File file, Closeable mmds) throws FileNotFoundException {
		super(file);
		this.file = file;
		this.mmds = mmds;
	}

	@Override
	public void close() throws IOException {
		// The file is closed first so the owner's close can delete it.
		super.close();
		this.mmds.close();
	}
}
