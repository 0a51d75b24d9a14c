/*
 * Implements the group controller interface by handing each operation to its own call object:
 * create, rename, delete, save and the three lookups. Every method builds a fresh call per
 * invocation, so nothing is kept between requests. It then runs the call with the caller's monitor
 * and parameter and casts the untyped result to the interface's return type. Parameter checks,
 * events and the actual group changes are defined in the call classes, not here.
 */
package com.adobe.versioncue.controller.internal.group;

import com.adobe.versioncue.controller.user.api.IGroupController;
import com.adobe.versioncue.controller.user.api.parameter.CreateGroupParameter;
import com.adobe.versioncue.controller.user.api.parameter.DeleteGroupParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindAllGroupsParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindGroupByIdParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindGroupByNameParameter;
import com.adobe.versioncue.controller.user.api.parameter.RenameGroupParameter;
import com.adobe.versioncue.controller.user.api.parameter.SaveGroupParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IGroup;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The internal implementation of the {@link IGroupController} interface to access the 
 * groups.
 */
public class GroupController implements IGroupController
{
    /** {@inheritDoc} */
    public IGroup create(IProgressMonitor monitor, CreateGroupParameter parameter)
    throws VersionCueException
    {
        CreateCall call = new CreateCall();
        // The cast relies on CreateCall's postCondition, which requires an IGroup result.
        IGroup result = (IGroup)call.execute(monitor, parameter);
        return result;
    }
    
    /** {@inheritDoc} */
    public IGroup rename(IProgressMonitor monitor, RenameGroupParameter parameter)
    throws VersionCueException
    {
        RenameCall call = new RenameCall();
        IGroup result = (IGroup)call.execute(monitor, parameter);
        return result;
    }
    
    /** {@inheritDoc} */
    public void delete(IProgressMonitor monitor, DeleteGroupParameter parameter)
    throws VersionCueException
    {
        DeleteCall call = new DeleteCall();
        // DeleteCall returns null by its postCondition, so there is nothing to pass back.
        call.execute(monitor, parameter);
    }
    
    /** {@inheritDoc} */
    public IGroup findByName(IProgressMonitor monitor, FindGroupByNameParameter parameter)
    throws VersionCueException
    {
        FindByNameCall call = new FindByNameCall();
        IGroup result = (IGroup)call.execute(monitor, parameter);
        // This may be null, since FindByNameCall's postCondition accepts a null result.
        return result;
    }
    
    /** {@inheritDoc} */
    public IGroup findByID(IProgressMonitor monitor, FindGroupByIdParameter parameter)
    throws VersionCueException
    {
        FindByIdCall call = new FindByIdCall();
        IGroup result = (IGroup)call.execute(monitor, parameter);
        return result;
    }
    
    /** {@inheritDoc} */
    public IGroup[] findAll(IProgressMonitor monitor, FindAllGroupsParameter parameter) 
    throws VersionCueException
    {
        FindAllCall call = new FindAllCall();
        // The array cast also passes null through, and FindAllCall's postCondition permits a null
        // result.
        IGroup[] result = (IGroup[])call.execute(monitor, parameter);
        return result;
    }
    
    /** {@inheritDoc} */
    public IGroup save(IProgressMonitor monitor, SaveGroupParameter parameter) 
    throws VersionCueException
    {
        SaveCall call = new SaveCall();
        IGroup result = (IGroup)call.execute(monitor, parameter);
        return result;
    }
}
