/*
 * Wraps a changelist PDO as a model object. Getters read the record and wrap users and asset
 * versions through the WrapManager, while setters first call assertWriteInvariant and unwrap model
 * objects back to PDOs before writing. Adding a version also makes it the head of its asset, and
 * setVersions replaces the whole set by clearing the collection and reusing add. As a persistence
 * hook, it stamps the submission date or fills in a default owner before commit, depending on the
 * event code, and validate rejects a changelist that has no comment or no owner.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHChangelist;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.IValidatable;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.IPersistenceHook;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Date;

public class Changelist extends ModelObject
                        implements IChangelist, IValidatable, IPersistenceHook {

    public Changelist(PDO pdo) {
        super(pdo);
    }
    
    /**
     * {@inheritDoc}.
     */
    public String getComment()  throws ModelException {
        try {
            return _getChangelist().getComment();
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public IUser getOwner()
    throws ModelException {
        try {
            BHUser pdo = _getChangelist().getOwner();
            return (IUser) WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
        
    }

    public Date getSubmissionDate() throws ModelException {
        try {
            return _getChangelist().getSubmissionDate();
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
    }

    public IVersion[] versions() throws ModelException {
        try {
            Collection tempResult = _getChangelist().getAssetVersions();
            tempResult = WrapManager.getInstance().wrapCollection(tempResult);
            // The wrapped collection is copied into an array sized to match it, so an empty
            // changelist yields a zero-length array.
            return (IVersion[]) tempResult.toArray(new IVersion[tempResult.size()]);
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
    }


    public void add(IVersion version) throws ModelException {
        
        assertWriteInvariant();
        assert (version != null): "version != null";
        try    {
            BHAssetVersion bh = (BHAssetVersion)WrapManager.getInstance().
                unwrapObject(version);
            // After linking, the version's asset is cast to VersionableAsset for the head update,
            // so add needs a version whose asset has that type.
            _getChangelist().addToAssetVersions(bh);
            // explicitly make this version the head of its asset
            ((VersionableAsset) version.getAsset()).setHead(version);
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
       
    }

    public void setComment(String newComment) throws ModelException {
        
        assertWriteInvariant();
        assert (newComment != null): "newComment != null";
        try    {
            // The length is checked before writing: a 512-character comment is stored, while a
            // 513-character one throws a ValidationException and the record keeps its old comment.
            if ( newComment.length() > 512 ) {
                throw new ValidationException(
                      0,
                      "comment.length > 512");
            }
            _getChangelist().setComment(newComment);
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
    }

    public void setOwner(IUser newOwner) throws ModelException {
        assertWriteInvariant();
        // When assertions are enabled, an owner can be set only once; a second call fails here
        // before anything is written.
        assert((getOwner() == null)): "getOwner() == null";
        try    {
            BHUser pdo = (BHUser)WrapManager.getInstance().unwrapObject(
                                            newOwner);
            _getChangelist().setOwner(pdo);
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
    }

    public void setVersions(IVersion[] newVersions) throws ModelException {
        assertWriteInvariant();
        assert (newVersions != null): "newVersions != null";
        try    {
            // The live collection is cleared first, then each new version goes through add, which
            // also makes it the head of its asset; an empty array leaves the changelist with no
            // versions.
            Collection pdoCollection = _getChangelist().getAssetVersions();
            
            // Because this is a set operation, existing items
            // are removed from the collection first.
            pdoCollection.clear();
            for (int eachVersion = 0; eachVersion < newVersions.length; ++eachVersion) {
                add(newVersions[eachVersion]);
            }

            
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
    }
    
    public void setSubmissionDate(Date submissionDate) throws ModelException {
        assertWriteInvariant();
        try    {
            _getChangelist().setSubmissionDate(submissionDate);
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
    }
    
    /*
     * IPersistenceHook
     */
    public void onInvalidate(int eventType) {
        
    }


    public void onPostCommit(int eventType) {
        
    }
    

    /*
     * Rules that are enforced for a pre-commit hook
     */
    public void onPreCommit(int eventT) throws ModelException {
        // Event codes other than 0 and 2 fall through to default and change nothing.
        switch (eventT) {
            case 0: {
                // Event 0 stamps the current time as the submission date, replacing any earlier
                // value.
                setSubmissionDate(new Date());
                break;

            
            }
            case 2:
                
                // fall back to the system user when no owner is set
                if ( getOwner() == null ) {
                    // Event 2 assigns the user named system when no owner exists; checking
                    // getOwner first keeps setOwner's assertion satisfied.
                    IUser anOwner = UserFactory.findByName(
                                                "system");
                    setOwner(anOwner);
                }
                break;
            default:
                break;
        }
     }
        
        
    /*
     * IPersistenceHook
     */
    public void onRollback(int eventType) {
        
    }

    /**
     * Enforces the validate rules.
     */
    public void validate() throws ModelException, ValidationException {

        String aDesc = getComment();
        if (aDesc == null) {
            String errorMessage = "Changelist does not have a comment.";

            throw new ValidationException(0,
                                          errorMessage);
        }
        // The owner is checked through the stored owner id read from the changelist record.
        if (getOwnerId() == null) {
            String errorMessage = "Changelist does not have an owner.";
            throw new ValidationException(0,
                                          errorMessage);
        }
    }

    
    @Override
    protected Integer internalGetId() throws ModelException {
        try {
            // The PDO's id is returned wrapped in a new Integer for the base class.
            return new Integer(_getChangelist().getId());
        } catch (PDOException ex) {
            throw handleException(ex);
        }
    }


    private BHChangelist _getChangelist() {
        return (BHChangelist) _getPDO();
    }
    

    private Integer getOwnerId() throws ModelException {
        try {
            return _getChangelist().getOwnerId();
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
    }
}
