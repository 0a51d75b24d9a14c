/*
 * Wraps a Properties object that describes a stored backup as a read-only IBackup. The constructor
 * copies the name, comment, project flag and include list into final fields once. The getters then
 * answer from those fields, from fixed values, or by substring tests on the include list. Nothing
 * is written back to the properties, and setModifiable refuses changes.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;

import java.util.Date;
import java.util.Properties;

/**
 * Extracts backup information from Properties
 */
class DisplayBackup implements IBackup {

    private final String name;
    private final String comment;
    private final boolean isProjectBackup;
    private final String includeString;


    /**
     * Constructor
     * @param props backup properties to read the values from
     */
    public DisplayBackup(Properties props) {
        // Properties.getProperty returns null for a missing key, so getName and getComment can
        // return null.
        this.name = props.getProperty("Name");
        this.comment = props.getProperty("Comment");
        // Only the presence of the Backup-Of-Project key matters, so even an empty value marks a
        // project backup.
        this.isProjectBackup = (props.getProperty("Backup-Of-Project") != null);
        // Defaulting to the empty string keeps the indexOf checks below from meeting null; with no
        // Backup-Includes key, all three include getters return false.
        this.includeString = props.getProperty("Backup-Includes", "");
    }


    /**
     * @see com.adobe.versioncue.model.IModelObject#getGlobalID()
     */
    public String getGlobalID() throws ModelException {
        // Built from properties alone, this object has no model identity, so both ID getters
        // return null.
        return null;
    }

    /**
     * @see com.adobe.versioncue.model.IModelObject#getId()
     */
    public Integer getId() throws ModelException {
        return null;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getName()
     */
    public String getName() throws ModelException {
        return name;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getComment()
     */
    public String getComment() throws ModelException {
        return comment;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getBackupType()
     */
    public int getBackupType() throws ModelException {
        // A present Backup-Of-Project key gives 2 and its absence gives 1.
        if (isProjectBackup) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getProject()
     */
    public IProject getProject() throws ModelException {
        return null;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getCompressed()
     */
    public Boolean getCompressed() throws ModelException {
        // Compression, content and reviews are reported as included whatever the properties say.
        return Boolean.TRUE;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getIncludeContent()
     */
    public Boolean getIncludeContent() throws ModelException {
        return Boolean.TRUE;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getIncludeMetadata()
     */
    public Boolean getIncludeMetadata() throws ModelException {
        // This is a plain substring test, so order and separators don't matter: for "Metadata,
        // User" this returns true, getIncludeUser returns true and getIncludeRevisions returns
        // false.
        return includeString.indexOf("Metadata") != -1;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getIncludeRevisions()
     */
    public Boolean getIncludeRevisions() throws ModelException {
        return includeString.indexOf("File Revisions") != -1;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getIncludeUser()
     */
    public Boolean getIncludeUser() throws ModelException {
        return includeString.indexOf("User") != -1;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getIncludeReviews()
     */
    public Boolean getIncludeReviews() throws ModelException {
        return Boolean.TRUE;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getModificationDate()
     */
    public Date getModificationDate() throws ModelException {
        // No modification data is kept, so the date and the user are null and getKeepBackups gives
        // 0.
        return null;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getModificationUser()
     */
    public IUser getModificationUser() throws ModelException {
        return null;
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackup#getKeepBackups()
     */
    public int getKeepBackups() throws ModelException {
        return 0;
    }


    /**
     * @see com.adobe.versioncue.model.IModelObject#isModifiable()
     */
    public boolean isModifiable() {
        return false;
    }


    /**
     * @see com.adobe.versioncue.model.IModelObject#setModifiable(boolean)
     */
    public void setModifiable(boolean modifiable) {
        // Instances stay read-only: isModifiable reports false and this setter throws on every
        // call.
        throw new UnsupportedOperationException("DisplayBackup is unmodifiable.");
    }


    /**
     * @see com.adobe.versioncue.model.IModelObject#isInternal()
     */
    public boolean isInternal() throws ModelException {
        return false;
    }


}
