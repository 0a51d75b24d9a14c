/*
 * Lets a visitor extend this class and override only the callbacks it needs.
 */
package com.adobe.versioncue.internal.model.acl;

import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;

import java.lang.reflect.InvocationTargetException;

/*
 * Default visitor: visits every ACL and identifier and ignores announcements.
 */
public class AccessControlVisitorAdapter implements IAccessControlVisitor
{

    public boolean visit(SecurityIdentifier identifier)
    {
        return true;
    }

    public void announceAllow(SecurityIdentifier securityIdentifier, Permission permission) throws InvocationTargetException
    {
    }

    public void announceDeny(SecurityIdentifier securityIdentifier, Permission permission) throws InvocationTargetException
    {
    }

    /**
     * Returning true lets AccessControlEvaluator continue into this list's nodes; false would end
     * the evaluation.
     */
    public boolean visit(AccessControlList acl)
    {
        return true;
    }

}
