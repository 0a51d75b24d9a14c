/*
 * Sets up the database schema in one of three modes and records in a flag whether the schema was
 * just built or emptied. Mode 0 builds only when no tables exist. Mode 1 drops all tables and
 * replays a DDL script, which is read from a resource next to the database's class. Mode 2 deletes
 * the rows of every mapped table and falls back to the drop-and-create path if that fails. Service
 * and parsing failures are rethrown as PersistenceException with an error Status.
 */
package com.adobe.versioncue.internal.persistence.databases;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.internal.persistence.ClassDescriptor;
import com.adobe.versioncue.internal.persistence.MetadataManager;
import com.adobe.versioncue.persistence.IDatabase;
import com.adobe.versioncue.persistence.IDatabaseBuilder;
import com.adobe.versioncue.persistence.PersistenceException;
import com.melmera.ddc.admin.DBClassMgr;
import com.melmera.ddc.admin.ServiceAdmin;
import com.melmera.ddc.admin.ServiceException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DatabaseBuilder implements IDatabaseBuilder {
	
	// =========================================================================
	
	public DatabaseBuilder(final IDatabase theDatabase) {
		super();
		assert theDatabase != null : "theDatabase != null";
		// The database instance is used only to locate the DDL resource, through its runtime
		// class.
		database = theDatabase;
	}
	
	// =========================================================================
	
	public void build(final int schemaMode) throws PersistenceException {
		// The mode numbers map as 0 to check-then-create, 1 to drop-and-create, and 2 to clearing
		// rows.
		switch (schemaMode) {
			case 0:
				checkCreateSchema();
				break;
			case 1:
				createFreshSchema();
				break;
			case 2:
				reinitSchema();
				break;
			default:
				// An unknown mode is thrown as an unchecked IllegalStateException, not as
				// PersistenceException, so it passes through callers that catch only the declared
				// exception.
				throw new IllegalStateException("Unknown schemamode <" + schemaMode + '>');
		}
	}

	public boolean isFreshSchema() {
		return freshSchema;
	}

	public void setFreshSchema(final boolean newFreshSchema) {
		freshSchema = newFreshSchema;
	}	
	
	// =========================================================================

	protected void checkCreateSchema() throws PersistenceException {
		try {
			final ServiceAdmin admin = ServiceAdmin.getInstance();
			final DBClassMgr classMgr = admin.getDBClassMgr();
			
			// The schema is built only when doTablesExist returns zero. Any other result leaves
			// the tables untouched and does not set freshSchema.
			if (classMgr.doTablesExist("") == 0) {
				createFreshSchema();
			}
		}
		catch (final ServiceException exception) {
			final Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, -1, "checkCreateSchema() unexpectedly failed.", exception);
			throw new PersistenceException(status);
		}
		catch (final Exception exception) {
			final Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, -1, "checkCreateSchema() unexpectedly failed.", exception);
			throw new PersistenceException(status);
		}
	}
	
	protected void createFreshSchema() throws PersistenceException {
		BufferedReader ddlReader = null;
		try {
			final ServiceAdmin admin = ServiceAdmin.getInstance();
			final DBClassMgr classMgr = admin.getDBClassMgr();

			// Existing tables are dropped before the script runs, so repeated calls start from an
			// empty schema.
			classMgr.dropTables("");

			StringBuffer tempStringBuffer = new StringBuffer();
			ddlReader = getReader();
			boolean isCommentSection = false;

			// Lines are appended as read, with no newline between them, until a line ends a
			// statement.
			for (String tempLine = null, interestingPart = null; (tempLine = ddlReader.readLine()) != null;) {
				// skip lines starting with //, strip trailing // comments
				int lastIndex = tempLine.lastIndexOf("//");
				// Only the last "//" on a line is found, so a line is skipped whole only when that
				// last "//" is at column 0.
				if (lastIndex == 0) continue;

				// For example, "create table t (id int); // ids" keeps "create table t (id int);
				// ".
				interestingPart = (lastIndex == -1) ? tempLine : tempLine.substring(0, lastIndex);

				if (isCommentSection == false && interestingPart.indexOf("/*") != -1) {
					isCommentSection = true;					
				}

				// turn on flag if start comment and turn off if end comment
				if (isCommentSection == false) {
					tempStringBuffer.append(interestingPart);
				}

				if (isCommentSection && interestingPart.indexOf("*/") != -1) {
					isCommentSection = false;
				}

				// The buffered statement is sent as soon as the trimmed text ends with ";",
				// whether or not it is inside a comment block. The buffer is then cleared for the
				// next statement.
				if (interestingPart.trim().endsWith(";")) {
					classMgr.sendNonSelectSQL(
						"BHAssetLeaf",
						tempStringBuffer.toString()
					);

					tempStringBuffer.setLength(0);
				}
			}
			// Holds only if the script's last statement ends with ";".
			assert tempStringBuffer.length() == 0;

			// The flag is set only after every statement has been sent without an exception.
			setFreshSchema(true);
		}
		catch (final ServiceException exception) {
			final Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, -1, "createFreshSchema() unexpectedly failed.", exception);
			throw new PersistenceException(status);
		}
		catch (final Exception exception) {
			final Status status = new Status("com.adobe.versioncue.persistence", IStatus.ERROR, -1, "createFreshSchema() unexpectedly failed.", exception);
			throw new PersistenceException(status);
		}
		finally {
			// Errors from close are ignored so that they do not replace the result or exception of
			// the try block.
			if (ddlReader != null) {
				try {
					ddlReader.close();
				}
				catch (final IOException ex) {
					// Ignore.
				}
			}
		}
	}
	
	protected void reinitSchema() throws PersistenceException {
		try {
			final ServiceAdmin admin = ServiceAdmin.getInstance();
			final DBClassMgr classMgr = admin.getDBClassMgr();
			final MetadataManager metadataManager = MetadataManager.getInstance();
			final ClassDescriptor classDescriptors[] = metadataManager.getClassDescriptors();

			// Each class descriptor with a non-empty table name gets one "delete from <table>;"
			// statement, sent under the descriptor's class name.
			for (int i = 0; i < classDescriptors.length; i++) {
				final String className = classDescriptors[i].getName();
				final String tableName = classDescriptors[i].getTableName();

				if (tableName != null && tableName.length() != 0) {
					final String statement = "delete from " + tableName + ';';

					// A failed delete on one table is ignored, and the loop continues with the
					// remaining tables.
					try {
						classMgr.sendNonSelectSQL(className, statement);
					}
					catch (final ServiceException ex) {
						// Ignore.
					}
				}
			}
			
			setFreshSchema(true);
		}
		catch (final Exception ex) {
			// Any other failure, such as from the metadata lookup, falls back to a full
			// drop-and-recreate. That path can still throw PersistenceException.
			createFreshSchema();
		}
	}
	
	protected BufferedReader getReader() {
		// The resource name has no leading slash, so it resolves relative to the package of the
		// database's class. A missing resource gives null, which makes the reader constructor
		// throw, and createFreshSchema rethrows that as PersistenceException.
		final InputStream is = database.getClass().getResourceAsStream(DDL_FILENAME);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		return reader;
	}
	
	// =========================================================================
	
	public static final String DDL_FILENAME = "VersionCue.ddl";
	
	// =========================================================================

	private final IDatabase database;
	
	private boolean freshSchema;
}
