/*
 * Wraps a label PDO as a model object whose getters read the record and wrap the owner, project
 * and versions through the WrapManager. Versions are not held directly: each one belongs to the
 * label through a label-to-version link record, so getElements walks those links and setElements
 * deletes and recreates them. Every setter starts with assertWriteInvariant, and name and comment
 * lengths are checked before writing. When assertions are on, owner and project may be assigned
 * only while they are unset. PDOExceptions surface as ModelExceptions through handleException.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHLabel;
import com.adobe.versioncue.edgextend.BHLabelToVersion;
import com.adobe.versioncue.edgextend.BHLabelToVersionHome;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ILabel;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class Label extends ModelObject implements ILabel {
    
    public Label(PDO pdo) {
        super(pdo);
    }
    
    /**
     * {@inheritDoc}.
     */
    public String getName() throws ModelException {
        try {
            return _getLabel().getName();
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public String getComment() throws ModelException {
        try {
            return _getLabel().getComment();
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public IUser getOwner() throws ModelException {
        try {
            BHUser pdo = _getLabel().getOwner();
            return (IUser)WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public IProject getProject() throws ModelException {
        try {
            BHProject pdo = _getLabel().getProject();
            return (IProject)WrapManager.getInstance().wrapObject(pdo);
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public IVersion[] getElements() throws ModelException {
     
        try {
            Collection temp = _getLabel().getLabelToVersions();
            // The list is presized to the link count, and each link contributes its version,
            // wrapped, in the collection's iteration order.
            ArrayList result = new ArrayList(temp.size());
            Iterator it = temp.iterator();
            while(it.hasNext()) {
                BHLabelToVersion pdo = (BHLabelToVersion)it.next();
                result.add(WrapManager.getInstance().wrapObject(pdo.getVersion()));
            }
            return (IVersion[])result.toArray(new IVersion[result.size()]);
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public void setComment(String comment) throws ModelException {

        assertWriteInvariant();
        assert (comment != null): "comment != null";
        try {
            // Up to 512 characters are accepted; a 513-character comment throws a
            // ValidationException before the record changes.
            if (comment.length() > 512) {
                throw new ValidationException(
                       0,
                       "comment.length > 512");
            }
            _getLabel().setComment(comment);
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public void setName(String name) throws ModelException {
        assertWriteInvariant();
        assert (name != null): "name != null";
        try {
            // Names are capped at 64 characters, so a 65-character name is rejected and the old
            // name stays.
            if (name.length() > 64) {
                throw new ValidationException(
                   0,
                    "name.length > 64");
            }
            _getLabel().setName(name);
        }
        catch (PDOException ex) {
             throw handleException(ex);
        }
    }

    public void setSubmissionDate(Date submissionDate) throws ModelException {
        assertWriteInvariant();
        assert (submissionDate != null): "submissionDate != null";
        try {
            _getLabel().setSubmissionDate(submissionDate);
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public void setOwner(IUser owner) throws ModelException {
        assertWriteInvariant();
        // When assertions are enabled, an owner can be assigned only once.
        assert (getOwner() == null) : "getOwner() == null";
        try {
            BHUser pdo = (BHUser) WrapManager.getInstance().unwrapObject(owner);
            _getLabel().setOwner(pdo);
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public void setProject(IProject project) throws ModelException {
        
        assertWriteInvariant();
        // The same one-time rule applies to the project: a label already tied to a project trips
        // this assertion.
        assert (getProject() == null) : "getProject() == null";
        try {
            BHProject pdo = (BHProject) WrapManager.getInstance().unwrapObject(project);
            _getLabel().setProject(pdo);
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
    }

    public void setElements(IVersion[] elementsToAdd) throws ModelException {

        assertWriteInvariant();
        try {
            Collection temp = _getLabel().getLabelToVersions();
           
            // clear all the labeltoversion records (via their Iterator)
            Iterator it = temp.iterator();
            // Removing through the iterator deletes each link while walking the collection; after
            // the loop the label has no versions.
            while(it.hasNext()) {  
                it.next();
                it.remove();
            }

            // add the new label to version records
            for(int i = 0; i < elementsToAdd.length; i++) {
                 // Each new version is unwrapped to its PDO and linked by creating a fresh link
                 // record for this label; an empty array leaves the label with no versions.
                 BHAssetVersion elem = (BHAssetVersion)WrapManager.getInstance().unwrapObject(elementsToAdd[i]);
                 BHLabelToVersionHome.getInstance().create(_getLabel(), elem);
            }
        }
        catch (PDOException ex) {
            throw handleException(ex);
        }
      
    }


      @Override
      protected Integer internalGetId() throws ModelException {
          try {
              // The label PDO's id is returned as a new Integer for the base class.
              return new Integer(_getLabel().getId());
          }
          catch (PDOException ex) {
              throw handleException(ex);
          }
      }

      private BHLabel _getLabel() {
          // This casts the wrapped PDO, so the label must have been built on a BHLabel.
          return (BHLabel)_getPDO();
      }

    
}
