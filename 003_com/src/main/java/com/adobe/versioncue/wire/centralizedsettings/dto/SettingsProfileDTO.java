/*
 * Carries a named settings profile whose content travels as a stream. writeExternal sends a
 * version byte, the name, then the profile stream through StreamExternalizer; readExternal reads
 * them back in the same order. On the reading side the stream is spooled into a temporary file,
 * and the profile becomes a stream over that file which deletes it on close.
 */
package com.adobe.versioncue.wire.centralizedsettings.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.helper.StreamExternalizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class SettingsProfileDTO extends CheckResultDTO implements IParameter {

	private static final long serialVersionUID = -2239963450204389437L;

	private static final byte DTO_VERSION = 1;

	private String name;

	private InputStream profile;

	public SettingsProfileDTO() {
		super();
		
	}

	public SettingsProfileDTO(String name, InputStream profile) {
		super();

		this.name = name;
		this.profile = profile;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	public InputStream getProfile() {
		return profile;
	}
	
	public long calculateNearlyUsedPackages() {
		return 1;
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		checkVersion(DTO_VERSION, in.readByte());

		name = in.readUTF();
		// The incoming stream is copied to disk, so the profile can be read after readExternal
		// returns.
		final File tempFile = File.createTempFile("settingsProfileTemp", "tmp");
		FileOutputStream tempOut = new FileOutputStream(tempFile);
		boolean copied = false;
		try {
			StreamExternalizer.readInfiniteStream(in, tempOut);
			tempOut.flush();
			copied = true;
		} finally {
			tempOut.close();
			// The file is deleted here only when the copy failed; after a good copy it backs the
			// returned profile stream.
			if (!copied) {
				tempFile.delete();
			}
		}
		// The temporary file is removed once the profile stream is closed
		profile = new FileInputStream(tempFile) {
			@Override
			public void close() throws IOException {
				super.close();
				// When the file cannot be deleted at close, deletion is left to JVM exit.
				if (!tempFile.delete()) {
					tempFile.deleteOnExit();
				}
			}
		};
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeByte(DTO_VERSION);

		out.writeUTF(name);
		// The order of the name and the stream must match readExternal.
		StreamExternalizer.writeInfiniteStream(out, profile);
	}

}
