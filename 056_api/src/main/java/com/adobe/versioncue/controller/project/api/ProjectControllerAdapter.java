/*
 * Base project controller where validate, findAll, findByUser and getResources stay abstract and
 * every other operation rejects each call. A rejecting method throws a VersionCueException whose
 * status ControllerCore builds from the parameter's namespaces and a function name. A subclass
 * therefore overrides only the operations it supports, and callers of the others get a
 * not-supported error instead of a silent no-op.
 */
package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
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
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class ProjectControllerAdapter implements IProjectController {
	public abstract IProjectIdentity validate( IProgressMonitor monitor, ValidateParameter param ) throws VersionCueException;

	public IProjectIdentity create( final IProgressMonitor progressMonitor, final CreateParameter parameter ) throws VersionCueException {
		// Uses IControllerConstants because ICapability has no create constant.
		throw new VersionCueException( createNotSupportedStatus( parameter, IControllerConstants.FN_PROJECT_CREATE ) );
	}
	
	public IProjectIdentity rename( final IProgressMonitor progressMonitor, final RenameParameter parameter ) throws VersionCueException {
		// ICapability.RENAME equals IControllerConstants.FN_PROJECT_RENAME, so the status names
		// the same function either way.
		throw new VersionCueException( createNotSupportedStatus( parameter, ICapability.RENAME) );
	}
	
	public void delete( final IProgressMonitor progressMonitor, final DeleteParameter parameter ) throws VersionCueException {
		throw new VersionCueException( createNotSupportedStatus( parameter, ICapability.DELETE ) );
	}
	
	public IProjectIdentity copy( final IProgressMonitor progressMonitor, final CopyParameter parameter ) throws VersionCueException {
		// Like delete, copy and saveProperties, this names its function with the matching
		// ICapability constant.
		throw new VersionCueException( createNotSupportedStatus( parameter, ICapability.COPY ) );
	}
	
	public abstract IProjectIdentity[] findAll( IProgressMonitor monitor,
			FindAllParameter param ) throws VersionCueException;

	public abstract IProjectIdentity[] findByUser( IProgressMonitor monitor,
			FindByUserParameter param ) throws VersionCueException;

	public IProjectIdentity saveProperties( IProgressMonitor progressMonitor,
			SavePropertiesParameter parameter ) throws VersionCueException {
		throw new VersionCueException( createNotSupportedStatus( parameter,
				ICapability.SAVE_PROPERTIES ) );
	}
	
	public IProjectIdentity findByName( IProgressMonitor progressMonitor,
			FindByNameParameter parameter ) throws VersionCueException {
		// Names the function with IControllerConstants because ICapability has no find-by-name
		// constant.
		throw new VersionCueException( createNotSupportedStatus( parameter,
				IControllerConstants.FN_PROJECT_FIND_BY_NAME ) );
	}

	public abstract ProjectResources getResources( IProgressMonitor monitor, GetResourcesParameter param) throws VersionCueException;

	public IUser[] getAssignedUsers( IProgressMonitor monitor, GetAssignedUsersParameter parameter) throws VersionCueException {
		// Overriding this in a subclass replaces the rejection with a real lookup of the users
		// assigned to a project.
		throw new VersionCueException( createNotSupportedStatus( parameter, ICapability.GET_ASSIGNED_USERS));
	}

	/**
	 * The parameter must not be null, because its namespaces are read before the status is built.
	 * A null parameter raises a NullPointerException here instead of the intended not-supported
	 * VersionCueException.
	 */
	private IStatus createNotSupportedStatus( IControllerParameter param, String function) {
		return ControllerCore.getInstance().createNotSupportedStatus(param.getNamespaces(), function);
	}

}
