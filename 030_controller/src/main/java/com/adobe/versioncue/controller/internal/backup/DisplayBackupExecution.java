/*
 * Holds the details of one backup run as an IBackupExecution. The constructor takes the creation
 * date, file name, size, asset count, comment and creator name, and wraps the creator name in an
 * ExecutionUser so that getOwner can return an IUser. Setters let the caller attach the IBackup,
 * an id and the project and backup names, and mark the run finished, which stamps the end date
 * with the current time. Several interface methods here, and many in ExecutionUser, throw
 * UnsupportedOperationException, so callers can rely only on the getters and setters that return
 * or store a value. toString gathers the main fields, reading the creator name through the owner.
 */
package com.adobe.versioncue.controller.internal.backup;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.model.messaging.IMessage;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.adobe.versioncue.model.review.IReview;

import java.util.Date;

/**
 * Implementation of an interface for a backup execution class
 * ::TODO:: many methods throw UnsupportedOperationExcpetions
 */
public class DisplayBackupExecution implements IBackupExecution {

    /**
     * Null until setBackup is called; the constructor does not set it.
     */
    private IBackup backup;
    private String backupName;
    /**
     * Set only through setProjectName, so it stays null until that setter runs.
     */
    private String projectName;
    /**
     * Starts as the constructor argument and is replaced by each call to setAssetsInBackup.
     */
    private long assetsInBackup;
    /**
     * Final and returned by getStartDate, so setStartDate has no field it could change.
     */
    private final Date creationDate;
    private long backupSizeInBytes = 0;
    private String backupFileName;
    private String comment;
    /**
     * Final ExecutionUser built from the creator name; getOwner returns this same instance on
     * every call.
     */
    private final IUser owner;
    /**
     * Null until setId runs; getId returns whatever was last stored.
     */
    private Integer id;
    /**
     * Null until setFinished runs, so getEndDate returns null for a run not yet marked finished.
     */
    private Date finishDate;


    /**
     * Constructor
     *
     * @param created
     * @param backupFileName
     * @param backupSizeInBytes
     * @param assetsInBackup
     * @param containerInBackup
     * @param comment
     * @param creatorName
     */
    public DisplayBackupExecution(Date created, String backupFileName, long backupSizeInBytes,
            long assetsInBackup, long containerInBackup, String comment, String creatorName) {
        // These checks run only when the JVM has assertions enabled (-ea); otherwise null or empty
        // arguments pass through unchanged, and a null creatorName becomes the owner's name.
        assert (created != null) : "created != null";
        assert (backupFileName != null) : "backupFileName != null";
        assert (backupFileName.length() > 0) : "backupFileName.length() > 0";
        assert (comment != null) : "comment != null";
        assert (creatorName != null) : "creatorName != null";
        assert (creatorName.length() > 0) : "creatorName.length() > 0";
        assert (created != null) : "created != null";

        // The file name and the size go through their public setters, the same path that later
        // updates use; the asset count, date and comment are assigned directly.
        setBackupFileName(backupFileName);
        setBackupSizeInBytes(backupSizeInBytes);
        this.assetsInBackup = assetsInBackup;
        this.creationDate = created;
        this.comment = comment;
        // ExecutionUser is a non-static inner class, so the owner keeps a reference to this
        // execution object.
        this.owner = new ExecutionUser(creatorName);
    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getEndDate()
     */
    public Date getEndDate() {
        return this.finishDate;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getAssetsInBackup()
     */
    public long getAssetsInBackup() {
        return this.assetsInBackup;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getContainerInBackup()
     */
    public long getContainerInBackup() {
        return 0;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getBackupSizeInBytes()
     */
    public long getBackupSizeInBytes() {
        return this.backupSizeInBytes;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getBackupFileName()
     */
    public String getBackupFileName() {
        return this.backupFileName;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getBackup()
     */
    public IBackup getBackup() {
        return backup;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setAssetsInBackup(long)
     */
    public void setAssetsInBackup(long assetsStored) {
        // Replaces the count given to the constructor; the value is stored as given, with no range
        // check.
        this.assetsInBackup = assetsStored;
    }


    /**
     * not implemented
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setContainerInBackup(long)
     */
    public void setContainerInBackup(long storedContainer) {

    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setBackupSizeInBytes(long)
     */
    public void setBackupSizeInBytes(long sizeInBytes) {
        // The field starts at 0, but the constructor overwrites it through this setter, so the
        // initial value is only seen before construction ends.
        this.backupSizeInBytes = sizeInBytes;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setBackupFileName(java.lang.String)
     */
    public void setBackupFileName(String backupFileName) {
        // The constructor also uses this setter; unlike the constructor's assertions, it accepts
        // null or empty names.
        this.backupFileName = backupFileName;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getComment()
     */
    public String getComment() {
        return this.comment;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setBackup(com.adobe.versioncue.model.backup.IBackup)
     */
    public void setBackup(IBackup backup) {
        // Stores the reference as given; a later call replaces it.
        this.backup = backup;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getProcessLog()
     */
    public IProcessLog getProcessLog() {
        // Calling this, isPending, isCanceled, setCanceled, isModifiable or setModifiable throws
        // UnsupportedOperationException, so code that handles IBackupExecution generically must
        // not call them on this class.
        throw new UnsupportedOperationException("Not implemented Yet!");
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getOwner()
     */
    public IUser getOwner() {
        // Returns the ExecutionUser created in the constructor, whose name and display name are
        // both the creator name.
        return this.owner;
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getStartDate()
     */
    public Date getStartDate() {
        // The start date is the creation date passed to the constructor.
        return this.creationDate;
    }


    /**
     * Not implemented yet.
     * @see com.adobe.versioncue.model.backup.IBackupExecution#isPending()
     */
    public boolean isPending() {
        throw new UnsupportedOperationException("Not implemented Yet!");
    }


    /**
     * not implemented
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setStartDate(java.util.Date)
     */
    public void setStartDate(Date startDate) {

    }

    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setFinished()
     */
    public void setFinished() {
        // Stamps the current system time; a second call overwrites the first stamp, and nothing
        // sets the end date back to null.
        this.finishDate = new Date();
    }


    /**
     * Not implemented yet.
     * @see com.adobe.versioncue.model.backup.IBackupExecution#isCanceled()
     */
    public boolean isCanceled() {
        throw new UnsupportedOperationException("Not implemented Yet!");
    }


    /**
     * Not implemented yet.
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setCanceled(boolean)
     */
    public void setCanceled(boolean canceled) {
        throw new UnsupportedOperationException("Not implemented Yet!");
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#isModifiable()
     */
    public boolean isModifiable() {
        throw new UnsupportedOperationException("Not implemented Yet!");
    }


    /**
     * not implemented
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setModifiable(boolean)
     */
    public void setModifiable(boolean modifiable) {
        throw new UnsupportedOperationException("Not implemented Yet!");
    }


    /**
     * @see com.adobe.versioncue.model.backup.IBackupExecution#isInternal()
     */
    public boolean isInternal() {
        // This execution reports itself as internal, and so does its owner.
        return true;
    }


    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getGlobalID()
     */
    public String getGlobalID() {
        // Every instance returns this same fixed string, so it can't tell two executions apart;
        // only getId, after setId has run, differs between them.
        return "GlobalIDOfServerBackupExecution";
    }


    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.backup.IBackupExecution#getId()
     */
    public Integer getId() {
        return id;
    }


    /* (non-Javadoc)
     * @see com.adobe.versioncue.model.backup.IBackupExecution#setId(java.lang.Integer)
     */
    public void setId(Integer id) {
        this.id = id;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The try is needed because owner is typed as IUser, whose getName declares
        // ModelException. ExecutionUser's getName does not throw it, but on that path the
        // exception text would be returned instead of the summary.
        try {
            // 128 is only the starting capacity; StringBuffer grows as needed for long file names
            // or comments.
            StringBuffer buffer = new StringBuffer(128);
            buffer.append("DisplayBackupExecution [");
            buffer.append("CreationDate: ").append(this.creationDate);
            buffer.append(", Backup Size in Bytes: ").append(this.backupSizeInBytes);
            buffer.append(", Backupfile Name: ").append(this.backupFileName);
            buffer.append(", Comment: ").append(this.comment);
            // The creator name is read from the owner rather than kept in a separate field of this
            // class.
            buffer.append(", CreatorName: ").append(this.owner.getName());
            // projectName prints as the text null unless setProjectName has stored a value.
            buffer.append(", Projectname: ").append(this.projectName);
            buffer.append("]");
            return buffer.toString();
        } catch (ModelException e) {
            return e.toString();
        }
    }

    /**
     * Replaces the constructor's comment; no assertion guards this path, so null is stored as
     * given.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Read back by getProjectName and by toString.
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }


    /**
     * inner class for user instances
     */
    private class ExecutionUser implements IUser {

        /**
         * Mutable, unlike the outer owner reference: setName changes what getName, getDisplayname
         * and the outer toString report.
         */
        private String name;


        /**
         * Constructor
         * @param username
         */
        public ExecutionUser(String username) {
            // Stores the name as given; the outer constructor's assertions are the only check it
            // ever gets.
            this.name = username;
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getName()
         */
        public String getName() {
            return this.name;
        }


        public void setName(String name) {
            this.name = name;
        }

        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getSecurityIdentifier()
         */
        public SecurityIdentifier getSecurityIdentifier() throws ModelException {
            // Security, password, contact, group, role, review and message operations throw
            // UnsupportedOperationException. Only getName, setName, getDisplayname, isEnabled,
            // isVisible, isExpired, isModifiable and isInternal return without throwing.
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#verifyPassword(java.lang.String)
         */
        public boolean verifyPassword(String password) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setPassword(java.lang.String)
         */
        public void setPassword(String password) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getDisplayname()
         */
        public String getDisplayname() {
            // The display name is the same value as the user name; no separate field exists.
            return this.name;
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setDisplayname(java.lang.String)
         */
        public void setDisplayname(String name) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getEmail()
         */
        public String getEmail() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setEmail(java.lang.String)
         */
        public void setEmail(String email) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#isEnabled()
         */
        public boolean isEnabled() {
            // isEnabled and isVisible return true for every instance, and their setters throw, so
            // neither flag can change.
            return true;
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setEnabled(boolean)
         */
        public void setEnabled(boolean enabled) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#isVisible()
         */
        public boolean isVisible() {
            return true;
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setVisible(boolean)
         */
        public void setVisible(boolean visible) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getExpirationDate()
         */
        public Date getExpirationDate() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setExpirationDate(java.util.Date)
         */
        public void setExpirationDate(Date expires) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#isExpired()
         */
        public boolean isExpired() {
            return true;
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getInfo()
         */
        public String getInfo() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setInfo(java.lang.String)
         */
        public void setInfo(String info) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getPhone()
         */
        public String getPhone() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setPhone(java.lang.String)
         */
        public void setPhone(String phone) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getGroups()
         */
        public IGroup[] getGroups() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#isMemberOf(java.lang.String)
         */
        public boolean isMemberOf(String group) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#addGroup(com.adobe.versioncue.model.accesscontrol.IGroup)
         */
        public void addGroup(IGroup group) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#removeGroup(com.adobe.versioncue.model.accesscontrol.IGroup)
         */
        public void removeGroup(IGroup group) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getRoles(com.adobe.versioncue.model.asset.IProject)
         */
        public IRole[] getRoles(IProject project) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getAssignedProjects()
         */
        public IProject[] getAssignedProjects() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#addRole(com.adobe.versioncue.model.asset.IProject, com.adobe.versioncue.model.accesscontrol.IRole)
         */
        public void addRole(IProject project, IRole role) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#removeRole(com.adobe.versioncue.model.asset.IProject, com.adobe.versioncue.model.accesscontrol.IRole)
         */
        public IModelObject removeRole(IProject project, IRole role) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getCreationUser()
         */
        public IUser getCreationUser() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getCreationDate()
         */
        public Date getCreationDate() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getModificationUser()
         */
        public IUser getModificationUser() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setModificationUser(com.adobe.versioncue.model.accesscontrol.IUser)
         */
        public void setModificationUser(IUser modificationUser) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getModificationDate()
         */
        public Date getModificationDate() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#isModifiable()
         */
        public boolean isModifiable() {
            // Reports the user as not modifiable while setModifiable throws, so the modifiable
            // state can't change.
            return false;
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setModifiable(boolean)
         */
        public void setModifiable(boolean modifiable) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#isInternal()
         */
        public boolean isInternal() {
            // Marked internal, matching the enclosing execution's isInternal.
            return true;
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getGlobalID()
         */
        public String getGlobalID() {
            // Unlike the outer class, which returns a fixed global id and a stored id, the user's
            // id getters both throw instead of returning a value.
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getId()
         */
        public Integer getId() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#addSystemRole(com.adobe.versioncue.model.accesscontrol.IRole)
         */
        public void addSystemRole(IRole systemRole) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#addSystemRoles(com.adobe.versioncue.model.accesscontrol.IRole[])
         */
        public void addSystemRoles(IRole[] systemRoles) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getSystemRoles()
         */
        public IRole[] getSystemRoles() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#hasAdminRole()
         */
        public boolean hasAdminRole() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#hasSystemRole(com.adobe.versioncue.model.accesscontrol.IRole)
         */
        public boolean hasSystemRole(IRole sysAdminRole) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#removeSystemRole(com.adobe.versioncue.model.accesscontrol.IRole)
         */
        public void removeSystemRole(IRole role) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        public IReview[] getReviews() {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }

        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#addReview(com.adobe.versioncue.model.review.IReview)
         */
        public void addReview(IReview review) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#removeReview(com.adobe.versioncue.model.review.IReview)
         */
        public void removeReview(IReview review) {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#sendMessage(int, java.lang.String, java.lang.String)
         */
        public void sendMessage(int priortiy, String subject, String content) throws ModelException {
            // sendMessage and getMessages declare ModelException but throw the unchecked
            // UnsupportedOperationException instead, so a catch of ModelException won't see the
            // failure.
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /* (non-Javadoc)
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getMessages()
         */
        public IMessage[] getMessages() throws ModelException {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#getEncryptedPassword()
         */
        public String getEncryptedPassword() throws ModelException {
            // The encrypted password can't be read or set through this user; both accessors throw.
            throw new UnsupportedOperationException("Not implemented Yet!");
        }


        /**
         * @see com.adobe.versioncue.model.accesscontrol.IUser#setEncryptedPassword(java.lang.String)
         */
        public void setEncryptedPassword(String encPass) throws ModelException {
            throw new UnsupportedOperationException("Not implemented Yet!");
        }
    }


    /**
     * Stored only for these two accessors; toString does not include the backup name.
     */
    public void setBackupName(String backupName) {
        this.backupName = backupName;
    }


    public String getBackupName() {
        return backupName;
    }

}
