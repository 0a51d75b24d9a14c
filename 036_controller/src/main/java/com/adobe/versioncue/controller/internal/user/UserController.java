/*
 * Implements IUserController by handing each operation to a new call object: CreateCall,
 * CreateExternalCall, SaveCall, DeleteCall, FindByNameCall, FindByIdCall, FindAllEnabledCall or
 * FindAllCall. Each method passes the monitor and parameter to that call's execute method and
 * casts the returned Object to the interface's return type. The class keeps no state, and a call
 * object is never reused across invocations, so concurrent requests share nothing through this
 * class.
 */
package com.adobe.versioncue.controller.internal.user;

import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.CreateExternalParameter;
import com.adobe.versioncue.controller.user.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.user.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindAllEnabledParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindAllParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindByIdParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindByNameParameter;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.eclipse.core.runtime.IProgressMonitor;

public class UserController implements IUserController {
    /**
     * Default constructor
     */
    public UserController() {
        // An empty constructor is declared explicitly
    }

    /**
     * {@inheritDoc}
     * 
     * @throws VersionCueException
     */
    public IUser create(IProgressMonitor monitor, CreateParameter param)
            throws VersionCueException {
        // CreateCall's postCondition checks for IUser, the type this cast expects.
        return (IUser) new CreateCall().execute(monitor, param);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws VersionCueException
     */
    public IUser createExternal(IProgressMonitor monitor,
            CreateExternalParameter param) throws VersionCueException {
        // The cast to IUser matches CreateExternalCall's postCondition.
        return (IUser) new CreateExternalCall().execute(monitor, param);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws VersionCueException
     */
    public IUser save(IProgressMonitor monitor, SaveParameter param)
            throws VersionCueException {
        // SaveCall returns the same user it modified, and its postCondition checks for IUser.
        return (IUser) new SaveCall().execute(monitor, param);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws VersionCueException
     */
    public void delete(IProgressMonitor monitor, DeleteParameter param)
            throws VersionCueException {
        // The result is discarded because DeleteCall's postCondition requires it to be null.
        new DeleteCall().execute(monitor, param);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws VersionCueException
     */
    public IUser findByName(IProgressMonitor monitor, FindByNameParameter param)
            throws VersionCueException {
        // The cast passes a null result through unchanged, so a name with no user returns null to
        // the caller.
        return (IUser) new FindByNameCall().execute(monitor, param);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws VersionCueException
     */
    public IUser findByID(IProgressMonitor monitor, FindByIdParameter param)
            throws VersionCueException {
        // An unknown id returns null, because FindByIdCall accepts a null result.
        return (IUser) new FindByIdCall().execute(monitor, param);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws VersionCueException
     */
    public IUser[] findAllEnabled(IProgressMonitor monitor,
            FindAllEnabledParameter param) throws VersionCueException {
        // The cast to IUser[] matches the array type checked in FindAllEnabledCall's
        // postCondition.
        return (IUser[]) new FindAllEnabledCall().execute(monitor, param);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws VersionCueException
     */
    public IUser[] findAll(IProgressMonitor monitor, FindAllParameter param)
            throws VersionCueException {
        // The cast to IUser[] matches FindAllCall's postCondition.
        return (IUser[]) new FindAllCall().execute(monitor, param);
    }

}
