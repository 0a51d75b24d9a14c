/*
 * Removes a project's rows from the database by running a fixed sequence of MySQL statements, and
 * collects the stored file locations of a project's asset versions by having the server export
 * them to a temporary file. Deletion runs inside the current unit of work. It formats the project
 * id into each statement, commits after each one and reports progress. Reading identifiers goes
 * instead through the shared DBClassMgr. createMySQLSafePath turns the temporary file into a path
 * relative to the database server binary under the configured database path; the export query is
 * then sent and the file is read back line by line.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.melmera.ddc.admin.DBClassMgr;
import com.melmera.ddc.admin.ServiceAdmin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * @ingroup persistence
 * @ingroup internal
 * 
 * This is the MySQL version of the ProjectFactory implementation.  This
 * class will refer to the abstract base class where nothing needs to be
 * overriden.
 */
public class ProjectFactoryMySql extends ProjectFactoryBase {

    /**
     * @see com.adobe.versioncue.internal.persistence.asset.ProjectFactoryBase#delete(org.eclipse.core.runtime.IProgressMonitor, java.lang.Integer)
     */
    public void delete(
        final IProgressMonitor tokenMonitor,
        final Integer tokenProjectId
    ) throws ModelException {
        // Order matters: rows that point at another row are deleted before that row, since each
        // join needs the parent row still present to find its children. For example, BHPQProperty
        // goes before BHPQEntry, and version properties, metadata, reviews and thumbnails go
        // before BHAssetVersion, with BHAsset near the end. Statements matching id = {0} instead
        // of projectId target the BHAsset row whose id equals the project id. The final statement
        // takes no argument and removes changelists that no asset version references anymore,
        // across all projects.
        final String [] queries = 
        new String [] {
            "DELETE a0.* FROM BHPQProperty a0, BHPQEntry a1 WHERE a0.pqEntryId = a1.id AND a1.projectId = {0}; ",
            "DELETE a0.* FROM BHPQEntry a0 WHERE a0.projectId = {0}; ",
            "DELETE a0.* FROM BHGroupToUser a0, BHAsset a1 WHERE a0.groupId = a1.groupId AND a1.id = {0}; ",
            "DELETE a0.* FROM BHGroup a0, BHAsset a1 WHERE a0.id = a1.groupId AND a1.id = {0}; ",
            "DELETE a0.* FROM BHAssetVersionProperty a0, BHAssetVersion a1, BHAsset a2 WHERE a0.assetVersionId = a1.id AND a1.assetId = a2.id AND a1.id > 0 AND a2.projectId = {0}; ",
            "DELETE a0.* FROM BHChangelist a0, BHAssetVersion a1, BHAsset a2 WHERE a0.id = a1.changelistId AND a1.assetId = a2.id AND a2.projectId = {0}; ",
            "DELETE a0.* FROM BHLink a0, BHAsset a1 WHERE a0.sourceId = a1.id AND a1.projectId = {0}; ",
            "DELETE a0.* FROM BHXMPProperty a0, BHAssetVersion a1, BHAsset a2, BHXMPMetadata a3 WHERE a3.id = a1.xmpMetadataId AND a0.metadataid = a3.id AND a1.assetId = a2.id AND a1.id > 0 AND a2.projectId = {0}; ",
            "DELETE a0.* FROM BHXMPMetadata a0, BHAssetVersion a1, BHAsset a2 WHERE a0.id = a1.xmpMetadataId AND a1.assetId = a2.id AND a1.id > 0 AND a2.projectId = {0}; ",
            "DELETE a0.* FROM BHXMPKeywords a0, BHAssetVersion a1, BHAsset a2 WHERE a0.id = a1.xmpMetadataId AND a1.assetId = a2.id AND a1.id > 0 AND a2.projectId = {0}; ",
            "DELETE a0.* FROM BHReviewComment a0, BHReview a1, BHAssetVersion a2, BHAsset a3 WHERE a1.reviewedversionid = a2.id AND a2.assetid = a3.id AND a3.projectId = {0} AND a0.reviewid = a1.id; ",
            "DELETE a0.* FROM BHReviewToUser a0, BHReview a1, BHAssetVersion a2, BHAsset a3 WHERE a1.reviewedversionid = a2.id AND a2.assetid = a3.id AND a3.projectId = {0} AND a0.reviewid = a1.id; ",
            "DELETE a0.* FROM BHReview a0, BHAssetVersion a2, BHAsset a3 WHERE a0.reviewedversionid = a2.id AND a2.assetid = a3.id AND a3.projectId = {0}; ",
            "DELETE a0.* FROM BHThumbnail a0, BHAssetVersion a2, BHAsset a3 WHERE a0.assetversionid = a2.id AND a2.assetid = a3.id AND a3.projectId = {0}; ",
            "DELETE a0.* FROM BHAssetVersionCacheItem a0, BHAssetVersion a1, BHAsset a2 WHERE a0.id = a1.id AND a1.assetid = a2.id AND a2.projectId = {0}; ",
            "DELETE a0.* FROM BHAssetVersion a0, BHAsset a1 WHERE a0.assetId = a1.id AND a1.projectId = {0}; ",
            "DELETE FROM BHAssetProperty WHERE assetId = {0}; ",
            "DELETE a0.* FROM BHAssetProperty a0, BHAsset a1 WHERE a0.assetId = a1.id AND a1.projectId = {0}; ",
            "DELETE FROM BHLock WHERE assetId = {0}; ",
            "DELETE a0.* FROM BHLock a0, BHAsset a1 WHERE a0.assetId = a1.id AND a1.projectId = {0}; ",
            "DELETE a0.* FROM BHSettingsSection a0, BHAsset a1 WHERE a0.settingsId = a1.settingsId AND a1.id = {0}; ",
            "DELETE a0.* FROM BHSettingsSection a0, BHAsset a1 WHERE a0.settingsId = a1.settingsId AND a1.projectId = {0}; ",
            "DELETE a0.* FROM BHSettings a0, BHAsset a1 WHERE a0.id = a1.settingsId AND a1.id = {0}; ",
            "DELETE a0.* FROM BHSettings a0, BHAsset a1 WHERE a0.id = a1.settingsId AND a1.projectId = {0}; ",
            "DELETE a0.* FROM BHFileTransferLog a0, BHFileTransferExecution a1 WHERE a0.id = a1.logId AND a1.projectId = {0}; ",
            "DELETE FROM BHFileTransferExecution WHERE projectId = {0}; ",
            "DELETE a0.* FROM BHBackupLog a0, BHBackupExecution a1, BHBackup a2 WHERE a0.id = a1.logId AND a1.backupId = a2.id AND a2.projectId = {0}; ",
            "DELETE a0.* FROM BHBackupExecution a0, BHBackup a1 WHERE a0.backupId = a1.id AND a1.projectId = {0}; ",
            "DELETE FROM BHBackup WHERE projectId = {0}; ",
            "DELETE a0.* FROM BHLabelToVersion a0, BHLabel a1 WHERE a0.labelId = a1.id AND a1.projectId = {0}; ",
            "DELETE FROM BHLabel WHERE projectId = {0}; ",
            "DELETE a0.* FROM BHPublishLog a0, BHPrj2PublishServer p2p, BHPublishExecution pex WHERE a0.id = pex.logId AND p2p.projectId = {0} AND p2p.id = pex.projecttoPublishServerId; ",
            "DELETE a0.* FROM BHPublishServer a0, BHPrj2PublishServer a1 WHERE a0.id = a1.publishServerId AND a1.projectId = {0}; ",
            "DELETE a0.* FROM BHPublishExecution a0, BHPrj2PublishServer a1 WHERE a0.projectToPublishServerId = a1.id AND projectId = {0}; ",
            "DELETE a0.* FROM BHPublishStateItem a0, BHPrj2PublishServer a1 WHERE a0.projectToPublishServerId = a1.id AND projectId = {0}; ",
            "DELETE FROM BHPrj2PublishServer WHERE projectId = {0}; ",
            "DELETE a0.* FROM BHAssetToAsset a0, BHAsset a1 WHERE a0.collectionId = a1.id AND a1.projectId = {0}; ",
            "DELETE a0.* FROM BHAssetCacheItem a0, BHAsset a1 WHERE a0.id = a1.id AND a1.projectId = {0}; ",
            "DELETE a0.* FROM BHAssetCacheItem a0 WHERE a0.id = {0}; ",
            "DELETE FROM BHAsset WHERE projectId  = {0}; ",
            "DELETE FROM BHAsset WHERE id = {0};",
            "DELETE a.* FROM BHAssetVersion b RIGHT JOIN BHChangelist a ON (b.changelistId = a.id) WHERE b.changelistId IS NULL;"
        };
        // Every statement and commit below goes through the unit of work current for this call.
        final IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
        // The monitor gets one unit per statement, so the 42 statements give 42 steps, each
        // advanced by worked(1) after its commit.
        tokenMonitor.beginTask("Deleting objects from database", queries.length);
        try {
            for (int i = 0; i < queries.length; i++) {
                // The id is passed as a String because MessageFormat formats an Integer with
                // grouping, which would put 12345 into the SQL as 12,345 in an English locale; a
                // null id becomes the text null.
                final Object values[] = { String.valueOf(tokenProjectId) };
                final String formmatedQuery = MessageFormat.format(queries[i], values);
                uow.sendNonSelectSQL("BHAsset", formmatedQuery);
                // Each statement is committed on its own, so if a later statement fails, the
                // deletions already committed stay in place.
                uow.commitAndResume();
                tokenMonitor.worked(1);
            }
        } finally {
            // done() runs even when a statement throws, so the monitor is closed on every path.
            tokenMonitor.done();
        }        
    }

    /**
     * @see com.adobe.versioncue.internal.persistence.asset.ProjectFactoryBase#getContentIdentifiers(com.adobe.versioncue.model.asset.IProject)
     */
    public ContentIdentifier[] getContentIdentifiers(
        final IProject tokenProject
    ) throws ModelException {
        final LinkedList < ContentIdentifier > contentIdentifiers = new LinkedList <  >();
        try {
            // The temp file is created only to reserve a unique name and is then removed, because
            // SELECT ... INTO OUTFILE fails when its target file already exists.
            final File tempFile = File.createTempFile("ProjectFactoryMySql", ".tmp");
            tempFile.delete();
            // In MessageFormat a doubled quote yields one quote, so the server sees FIELDS
            // TERMINATED BY ','. Only physicalLoc is selected, so each output line holds one
            // location. Rows without a physicalLoc are filtered out, so the outer join keeps only
            // assets that have versions with a location.
            final String formatStatement = "(SELECT a2.physicalLoc FROM BHAsset a1 LEFT OUTER JOIN BHAssetVersion a2 ON (a2.assetId = a1.id) WHERE (a1.projectId = {0} AND a2.physicalLoc IS NOT NULL)INTO OUTFILE \"{1}\" FIELDS TERMINATED BY '','')";
            // The id goes in as a String for the same grouping reason as in delete, and the path
            // is the server-relative form from createMySQLSafePath.
            final Object [] values = {Integer.toString(tokenProject.getId().intValue()),
                                      createMySQLSafePath(tempFile.getAbsolutePath())};
            final ServiceAdmin admin = ServiceAdmin.getInstance();
            final DBClassMgr classMgr = admin.getDBClassMgr();
            // The database server writes the file, not this process, so the read below expects the
            // server to share the filesystem this process sees.
            classMgr.sendNonSelectSQL(
                "BHAsset", 
                java.text.MessageFormat.format(formatStatement, values));
            // Each line read back is one physicalLoc converted with ContentIdentifier.valueOf; an
            // empty result file yields an empty array.
            final BufferedReader reader = new BufferedReader(new FileReader(tempFile));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    contentIdentifiers.add(ContentIdentifier.valueOf(line));
                }
            } finally {
                try {
                    reader.close();
                } catch (IOException ex) {
                    // ignored
                }
                // If the immediate delete fails, the file is scheduled for removal when the JVM
                // exits.
                if (!tempFile.delete()) {
                    tempFile.deleteOnExit();
                }
            }
        } catch(Exception e) {
           // Any failure is printed and rethrown, so the caller never gets an incomplete array.
           e.printStackTrace();
           // Every exception, including one from ContentIdentifier.valueOf or reading the file,
           // ends up as this single error status with code -1 and the original cause attached.
           throw new ModelException(new Status("com.adobe.versioncue.persistence.mysql", IStatus.ERROR, -1,
               "Reading content identifiers failed.", e));
        }
        // The array keeps the order in which lines appeared in the exported file.
        return contentIdentifiers.toArray(new ContentIdentifier[contentIdentifiers.size()]);       
    }

    /**
     * The MySQL specific code requires a path to a file.  This path is different depending
     * on the installation of the entire distribution.  
     * 
     * @param filePath The original absolute path to be calculated off of.
     * @return The path needed for MySQL to read files local to the server.
     */
    private Object createMySQLSafePath(final String filePath) {
        final IPreferences importantServerStuff = Core.getInstance().getServerPreferences();
        // A relative databasepath is resolved against the current working directory on the next
        // line.
        String pathComponent = importantServerStuff.getString("databasepath");
        pathComponent = new File(pathComponent).getAbsolutePath();
        // On Windows, databasepath C:\db becomes C:\db\bin/mysqld here, and the separator
        // replacement below turns it into C:/db/bin/mysqld.
        pathComponent += File.separatorChar + "bin/mysqld";
        final Path mySQLBinary = Path.newInstance(pathComponent.replace(File.separatorChar, '/'), false, false);
        final Path originalFilePath = Path.newInstance(filePath.replace(File.separatorChar, '/'), false, false);
        // The result runs from the mysqld binary location to the temp file, both in '/' form. It
        // is returned as a String typed Object so it can go straight into the MessageFormat
        // argument array.
        return mySQLBinary.calculateRelativePath(originalFilePath).toString();        
    }

}
