package com.adobe.versioncue.persistence;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the recovery index of projects, from which their files can be recovered without the database.
 */
public interface IRecoveryIndexWriter {
	/**
	 * Sets the writer the index is written to. Must be called before the other methods.
	 */
	void setWriter(Writer theWriter);

	/**
	 * Writes the index entries of a project.
	 */
	void write(IProject project) throws IOException, ModelException;

	void flush() throws IOException;

	void close() throws IOException;
}
