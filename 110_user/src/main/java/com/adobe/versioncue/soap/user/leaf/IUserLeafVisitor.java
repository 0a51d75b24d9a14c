/*
 * Visitor contract for turning user data into SOAP user objects from a model IUser, a UserInfo
 * record or a UserLeaf. The IUser and UserInfo inputs come in full or minimal form, each with an
 * optional status.
 */
package com.adobe.versioncue.soap.user.leaf;

import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.performance.UserInfo;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IUserLeafVisitor extends ISoapVisitor {
    public Set<String> getFilterSet();

    public ISUser2 convert(IProgressMonitor monitor, UserInfo userInfo, SoapStatus status);

    public ISUser2 convertMinUser(IProgressMonitor monitor, UserInfo userInfo, SoapStatus status);

    /**
     * Called back from UserLeaf.accept; an implementation takes both the user and the status from
     * the leaf.
     */
    public ISUser2 convert(IProgressMonitor monitor, UserLeaf userLeaf);

    public ISUser2 convert(IProgressMonitor monitor, IUser user, SoapStatus status);

    public ISUser2 convertMinUser(IProgressMonitor monitor, IUser user, SoapStatus status);

}
