package com.adobe.versioncue.model.accesscontrol;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;

/**
 * Convenience interface implemented by both IUser and IGroup. 
 *
 */
public interface IPrincipal extends IModelObject {

    
    public String getName() throws ModelException;
    
    /**
     * Gives users and groups one common identifier for ACL entries.
     */
    public SecurityIdentifier getSecurityIdentifier() throws ModelException;
}
