/*
 * Model wrapper around a BHBackup persistence object that holds a backup's settings: type,
 * project, name, comment, inclusion flags, keep count and modification data. The flags are stored
 * as shorts, and ConversionManager converts them to and from booleans. Linked project and user
 * objects pass through WrapManager, wrapped on read and unwrapped on write. Every setter calls
 * assertWriteInvariant first. Each PDOException is turned into a ModelException by
 * handleException, while length violations raise ValidationException directly.
 */
package com.adobe.versioncue.model.internal.backup;

import com.adobe.versioncue.edgextend.BHBackup;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Date;

public class Backup extends ModelObject implements IBackup
{
    public Backup(PDO pdo)
    {
        super(pdo);
    }

    /**
     * Every accessor goes through this cast of the backing PDO to BHBackup.
     */
    private BHBackup _getBackup()
    {
        return (BHBackup)_getPDO();
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public int getBackupType()
        throws ModelException
    {
        try {
            // The type is passed through as an int, with no range check applied here.
            return _getBackup().getBackupType();
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public IProject getProject()
        throws ModelException
    {
        try {
            BHProject pdo = _getBackup().getProject();
            // WrapManager maps the stored BHProject onto its model wrapper, which is then cast to
            // IProject.
            IProject result = (IProject)WrapManager.getInstance()
                    .wrapObject(pdo);
            return result;
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public Boolean getCompressed()
        throws ModelException
    {
        try {
            // ConversionManager maps the stored short to a boolean. Returning the Boolean
            // constants means the result is never null.
            short shortValue = _getBackup().getIsCompressed();
            boolean result = ConversionManager.getInstance()
                    .shortValueToBooleanValue(shortValue);
            return result ? Boolean.TRUE : Boolean.FALSE;
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public Boolean getIncludeContent()
        throws ModelException
    {
        try {
            // Same short-to-Boolean conversion as getCompressed, applied to the content flag.
            short shortValue = _getBackup().getIsIncludeContent();
            boolean result = ConversionManager.getInstance()
                    .shortValueToBooleanValue(shortValue);
            return result ? Boolean.TRUE : Boolean.FALSE;
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public Boolean getIncludeMetadata()
        throws ModelException
    {
        try {
            short shortValue = _getBackup().getIsIncludeMetadata();
            boolean result = ConversionManager.getInstance()
                    .shortValueToBooleanValue(shortValue);
            return result ? Boolean.TRUE : Boolean.FALSE;
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public Boolean getIncludeRevisions()
        throws ModelException
    {
        try {
            // Same conversion, applied to the revisions flag.
            short shortValue = _getBackup().getIsIncludeRevisions();
            boolean result = ConversionManager.getInstance()
                    .shortValueToBooleanValue(shortValue);
            return result ? Boolean.TRUE : Boolean.FALSE;
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public void setCompressed(Boolean compressed)
        throws ModelException
    {
        // The write check runs before the try block, so a failure there is not routed through
        // handleException.
        assertWriteInvariant();
        try {
            // A null argument is stored as false, so passing null has the same effect as passing
            // FALSE.
            boolean boolValue = false;
            if (compressed != null) boolValue = compressed.booleanValue();
            short shortValue = ConversionManager.getInstance()
                    .booleanValueToShortValue(boolValue);
            _getBackup().setIsCompressed(shortValue);
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public void setIncludeContent(Boolean includeContent)
        throws ModelException
    {
        assertWriteInvariant();
        try {
            boolean boolValue = false;
            // Null is stored as false here too.
            if (includeContent != null)
                boolValue = includeContent.booleanValue();
            short shortValue = ConversionManager.getInstance()
                    .booleanValueToShortValue(boolValue);
            _getBackup().setIsIncludeContent(shortValue);
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public void setIncludeMetadata(Boolean includeMetadata)
        throws ModelException
    {
        assertWriteInvariant();
        try {
            boolean boolValue = false;
            if (includeMetadata != null)
                boolValue = includeMetadata.booleanValue();
            short shortValue = ConversionManager.getInstance()
                    .booleanValueToShortValue(boolValue);
            _getBackup().setIsIncludeMetadata(shortValue);
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public void setIncludeRevisions(Boolean includeRevisions)
        throws ModelException
    {
        assertWriteInvariant();
        try {
            boolean boolValue = false;
            if (includeRevisions != null)
                boolValue = includeRevisions.booleanValue();
            short shortValue = ConversionManager.getInstance()
                    .booleanValueToShortValue(boolValue);
            _getBackup().setIsIncludeRevisions(shortValue);
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public void setBackupType(int backupType)
        throws ModelException
    {
        assertWriteInvariant();
        try {
            // The int is stored unchanged, with no validation here.
            _getBackup().setBackupType(backupType);
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public void setProject(IProject project)
        throws ModelException
    {
        assertWriteInvariant();
        try {
            // The model project is unwrapped back to its BHProject so that the backup links to the
            // persistence object.
            BHProject pdo = (BHProject)WrapManager.getInstance()
                    .unwrapObject(project);
            _getBackup().setProject(pdo);
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    public String getName()
        throws ModelException
    {
        try {
            return _getBackup().getBackupName();
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    public void setName(String name)
        throws ModelException
    {
        assertWriteInvariant();
        assert name != null : "name != null";
        try {
            // Names of up to 128 characters are stored, and 129 or more raise ValidationException.
            // That exception is not a PDOException, so it reaches the caller without passing
            // through handleException. The null assertion above runs only when assertions are
            // enabled.
            if (name.length() > 128)
                throw new ValidationException(0,
                                              "name.length > 128");
            _getBackup().setBackupName(name);
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    public Boolean getIncludeUser()
        throws ModelException
    {
        try {
            short shortValue = _getBackup().getIsIncludeUser();
            // Same short-to-Boolean conversion as the other flag getters, applied to the user
            // flag.
            boolean result = ConversionManager.getInstance()
                    .shortValueToBooleanValue(shortValue);
            return result ? Boolean.TRUE : Boolean.FALSE;
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    public Boolean getIncludeReviews()
        throws ModelException
    {
        // Reports TRUE without reading anything from the backing backup.
        return Boolean.TRUE;
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public void setIncludeUser(Boolean includeUser)
        throws ModelException
    {
        assertWriteInvariant();
        try {
            boolean boolValue = false;
            // Null is treated as false, as in the other flag setters.
            if (null != includeUser) boolValue = includeUser.booleanValue();

            short shortValue = ConversionManager.getInstance()
                    .booleanValueToShortValue(boolValue);
            _getBackup().setIsIncludeUser(shortValue);
        }
        catch (PDOException exeception) {
            throw handleException(exeception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public String getComment()
        throws ModelException
    {
        try {

            return _getBackup().getComment();
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    /*
     * Implementation of @see com.adobe.versioncue.model.backup.IBackup
     */
    public void setComment(String comment)
        throws ModelException
    {
        assertWriteInvariant();
        try {
            // Comments longer than 512 characters are rejected with ValidationException before
            // anything is written. Exactly 512 characters are accepted.
            if (comment.length() > 512)
                throw new ValidationException(0,
                                              "comment.length > 512");
            _getBackup().setComment(comment);
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    public Date getModificationDate()
        throws ModelException
    {
        try {
            return _getBackup().getModificationDate();
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    public IUser getModificationUser()
        throws ModelException
    {
        try {
            BHUser pdo = _getBackup().getModificationUser();
            // The stored BHUser of the last modification is mapped to its model wrapper.
            IUser result = (IUser)WrapManager.getInstance()
                    .wrapObject(pdo);
            return result;
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    public void setModificationUser(IUser user)
        throws ModelException
    {
        assertWriteInvariant();
        assert user != null : "user != null";
        try {
            // Unwrapping yields the BHUser persistence object, which the backup then stores.
            BHUser userPdo = (BHUser)WrapManager.getInstance()
                    .unwrapObject(user);
            _getBackup().setModificationUser(userPdo);
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    public int getKeepBackups()
        throws ModelException
    {
        try {

            // The stored count may be absent. A null Integer is reported as 0, so a return of 0
            // covers both an unset value and an explicit zero.
            Integer result = _getBackup().getKeepBackups();
            if (result == null) {

                return 0;
            }
            return result.intValue();
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }

    }

    public void setKeepBackups(int keepBackups) throws ModelException
    {
        assertWriteInvariant();
        try {
            // The int is boxed because the backing field holds an Integer.
            _getBackup().setKeepBackups(new Integer(keepBackups));
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }

    @Override
    protected Integer internalGetId()
        throws ModelException
    {
        try {
            // Supplies the identity used by the base class by boxing the backup's numeric id.
            return new Integer(_getBackup().getId());
        }
        catch (PDOException exception) {
            throw handleException(exception);
        }
    }
}
