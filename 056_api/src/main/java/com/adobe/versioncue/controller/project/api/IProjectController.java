/*
 * Declares the project controller contract, where each operation takes a progress monitor plus its
 * own parameter object and reports failure through VersionCueException. Single-project calls
 * return a project identity, and delete returns nothing. findAll and findByUser return arrays and
 * carry @BroadcastCall. getResources bundles resources, capabilities and sort properties into one
 * ProjectResources. ProjectControllerAdapter implements this interface, keeping validate, findAll,
 * findByUser and getResources abstract and rejecting the rest.
 */
package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.controller.core.BroadcastCall;
import com.adobe.versioncue.controller.core.IController;
import com.adobe.versioncue.controller.project.api.parameter.CopyParameter;
import com.adobe.versioncue.controller.project.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.controller.project.api.parameter.GetAssignedUsersParameter;
import com.adobe.versioncue.controller.project.api.parameter.GetResourcesParameter;
import com.adobe.versioncue.controller.project.api.parameter.RenameParameter;
import com.adobe.versioncue.controller.project.api.parameter.SavePropertiesParameter;
import com.adobe.versioncue.controller.project.api.parameter.ValidateParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IProjectController extends IController {
    IProjectIdentity validate(IProgressMonitor monitor, ValidateParameter param)
            throws VersionCueException;

    IProjectIdentity create(IProgressMonitor monitor, CreateParameter param)
            throws VersionCueException;

    IProjectIdentity rename(IProgressMonitor monitor, RenameParameter param)
            throws VersionCueException;

    /**
     * Unlike create, rename and copy, a successful delete yields no identity to the caller.
     */
    void delete(IProgressMonitor monitorParam, DeleteParameter param)
            throws VersionCueException;

    IProjectIdentity copy(IProgressMonitor monitor, CopyParameter param)
            throws VersionCueException;

    IProjectIdentity saveProperties(IProgressMonitor monitor,
            SavePropertiesParameter param) throws VersionCueException;

    IProjectIdentity findByName(IProgressMonitor monitor,
            FindByNameParameter param) throws VersionCueException;

    /**
     * Marked with BroadcastCall like findAll, while the single-result lookups are not.
     */
    @BroadcastCall
    IProjectIdentity[] findByUser(IProgressMonitor monitor,
            FindByUserParameter param) throws VersionCueException;

    /**
     * ProjectNameUnique calls this to gather every project in a set of namespaces.
     */
    @BroadcastCall
    IProjectIdentity[] findAll(IProgressMonitor monitor, FindAllParameter param)
            throws VersionCueException;

    ProjectResources getResources(IProgressMonitor monitor,
            GetResourcesParameter param) throws VersionCueException;

    IUser[] getAssignedUsers(IProgressMonitor monitor,
            GetAssignedUsersParameter parameter) throws VersionCueException;

}
