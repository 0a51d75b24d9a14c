package com.adobe.versioncue.controller.internal.backup.helper;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.edgextend.BHSchemaVersion;
import com.adobe.versioncue.edgextend.BHSchemaVersionHome;
import com.adobe.versioncue.edgextend.BHSchemaVersionKey;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.context.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Names of the container's entries and metadata property keys, plus static helpers to build and
 * read the metadata.
 */
public final class BackupContainerFile {
    /** Name property key */
    public static final String PROPERTY_BACKUPNAME = "Name";

    /** Project Name property key */
    public static final String PROPERTY_PROJECTNAME = "Backup-Of-Project";

    /** Asset Count property key */
    public static final String PROPERTY_ASSETCOUNT = "StoredAssets";

    /** Created by User property key */
    public static final String PROPERTY_CREATIONUSER = "Created-By-User";

    /** Backup Comment property key */
    public static final String PROPERTY_BACKUPCOMMENT = "Comment";

    /** Backup Project Comment property key */
    public static final String PROPERTY_PROJECTCOMMENT = "ProjectComment";

    /** VersionCue verison property key */
    public static final String PROPERTY_DOCUMENTVERSION = "DocumentVersion";

    /** includes property key */
    public static final String PROPERTY_INCLUDES = "Backup-Includes";

    /** project owner key */
    public static final String PROPERTY_PROJECT_OWNER = "ProjectOwner";

    /** database schema version property key */
    public static final String DATABASE_SCHEMA = "DatabaseSchema";

    /** Folder used to store backuped assets in */
    public static final String CONTENTFOLDER_NAME = "content";

    /** User backuped in folder */
    public static final String USERBACKUPFILE_NAME = "users.xml";

    /** File to store properties in */
    public static final String PROPERTIESFILE_NAME = "backupMetaData.properties";

    /** file to store settings file in */
    public static final String SETTINGSFILE_NAME = "VersionCueSettings.map";

    /** File to store dbinfo in */
    public static final String DBINFOFILE_NAME = "dbinfo.xml";

    /** File to store project mappings in */
    public static final String MAPPINGSFILE_NAME = "mappings.xml";

    /** Server Name property key */
    public static final String PREF_SERVER_NAME = "PrefServerName";

    /** Share Projects property key */
    public static final String PREF_SHARE_PROJECTS = "PrefShareProjects";

    /** Logging Level property key */
    public static final String PREF_LOG_LEVEL = "PrefLogLevel";

    /** Maximum Logging File Size property key */
    public static final String PREF_LOG_SIZE = "PrefLogSize";

    /** Compress Logging Files property key */
    public static final String PREF_LOG_COMPRESS = "PrefLogCompress";

    /** Review tool url property key */
    public static final String PREF_REVIEW_URL = "PrefReviewUrl";

    /** File Revisions includes property key */
    public static final String PROPVALUE_FILEREVISIONS = "File Revisions";

    /** Metadata includes property key */
    public static final String PROPVALUE_METADATA = "Metadata";

    /** User includes property key */
    public static final String PROPVALUE_USER = "User";

    /** Only content includes property key */
    public static final String PROPVALUE_ONLYCONTENT = "Only Content of Head-Revision.";

    /** Container File extension */
    public static final String CONTAINERFILE_EXTENSION = ".vcbf";

    /** Property file header */
    public static final String PROPERTIES_HEADER = "VC3 Backup Properties";

    /**
     * Only read and incremented inside the synchronized filename method.
     */
    private static int counter = 0;

    private BackupContainerFile() {

    }

    /**
     * Returns content for the properties file
     * @param backup               The backup to put info in the properties about
     * @return project Properties  The Properties describing the backup
     * @throws ModelException         If something goes wrong
     */
    public static Properties createBackupInfoProperties(final IBackup backup) throws ModelException {
        Properties props = new Properties();
        props.setProperty(PROPERTY_BACKUPNAME, backup.getName());
        props.setProperty(PROPERTY_CREATIONUSER, Context.currentContext().getUser().getDisplayname());
        if (backup.getProject() != null) {
            IProject project = backup.getProject();
            props.setProperty(PROPERTY_PROJECTNAME, project.getName());
            props.setProperty(PROPERTY_PROJECTCOMMENT, project.getInfoText() != null ? project.getInfoText()
                    : "");
        }
        String theString = "";
        try {
            theString = backup.getComment();
        } catch (ModelException e) {
            // don't do anything.
        }
        props.setProperty(PROPERTY_BACKUPCOMMENT, theString);

        // Flags are joined in a fixed order, e.g. revisions and user give "File Revisions, User.".
        // With no flags set the value is "Only Content of Head-Revision.".
        StringBuffer includes = new StringBuffer(80);
        if (backup.getIncludeRevisions().equals(Boolean.TRUE)) {
            includes.append(PROPVALUE_FILEREVISIONS);
        }
        if (backup.getIncludeMetadata().equals(Boolean.TRUE)) {
            if (includes.length() > 0)
                includes.append(", ");
            includes.append(PROPVALUE_METADATA);
        }
        if (backup.getIncludeUser().equals(Boolean.TRUE)) {
            if (includes.length() > 0)
                includes.append(", ");
            includes.append(PROPVALUE_USER);
        }
        if (includes.length() != 0) {
            includes.append('.');
        } else {
            includes.append(PROPVALUE_ONLYCONTENT);
        }
        props.setProperty(PROPERTY_INCLUDES, includes.toString());

        // The schema version is read from the row with key 0.
        BHSchemaVersion schemaVersion = BHSchemaVersionHome.getInstance().findByPrimaryKey(
                new BHSchemaVersionKey(0));
        props.setProperty(DATABASE_SCHEMA, schemaVersion.getVersion());
        return props;
    }

    /**
     * The extension check ignores case, so "a.VCBF" is accepted. The properties must be the first
     * entry in the archive, otherwise an IOException is thrown.
     */
    public static Properties getBackupInfoProperties(Path backupDirectory, final String backupContainerFileName)
            throws IOException, FileNotFoundException {
        final File backupFile = new File(backupDirectory.toString(), backupContainerFileName);
        if (!backupFile.isFile())
            throw new FileNotFoundException(backupContainerFileName);
        String tmpName = backupFile.getName().toLowerCase();
        if (!tmpName.endsWith(CONTAINERFILE_EXTENSION))
            throw new IOException("Cannot handle file format of: " + backupFile.getCanonicalPath());
        IArchiveReader archiveReader = new PaxArchiveReader(backupFile);
        try {
            if (archiveReader.getNextEntry() && archiveReader.getEntryName().equals(PROPERTIESFILE_NAME)) {
                Properties result = new Properties();
                result.load(archiveReader.getEntryInputStream());
                return result;
            }
        } finally {
            // Close errors are ignored so they cannot replace the loaded result or the original
            // exception.
            try {
                archiveReader.close();
            } catch (final IOException e) {
            }
        }
        throw new IOException("No backup info properties found");
    }

    /**
     * Returns a unique name for the backup.
     * @return A unique name for the backup
     */
    public static synchronized String createProjectBackupFilename() {
        StringBuffer result = new StringBuffer(40);
        result.append(System.currentTimeMillis()).append(counter++).append(CONTAINERFILE_EXTENSION);
        return result.toString();
    }
}
