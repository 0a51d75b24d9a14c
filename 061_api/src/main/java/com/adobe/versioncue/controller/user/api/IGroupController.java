/*
 * Declares the group operations of a controller. Each method takes an IProgressMonitor plus its
 * own parameter object, and each can fail with VersionCueException.
 */
package com.adobe.versioncue.controller.user.api;

import com.adobe.versioncue.controller.core.IController;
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
 * Extends IController, so an implementation can also be used wherever the core controller type is
 * expected.
 */
public interface IGroupController extends IController {
	public IGroup create(IProgressMonitor monitor, CreateGroupParameter param)
			throws VersionCueException;

	/**
	 * Of the group operations, only delete returns nothing; the other single-group operations
	 * return an IGroup.
	 */
	public void delete(IProgressMonitor monitor, DeleteGroupParameter param)
			throws VersionCueException;

	public IGroup rename(IProgressMonitor monitor, RenameGroupParameter param)
			throws VersionCueException;

	public IGroup findByName(IProgressMonitor monitor,
			FindGroupByNameParameter param) throws VersionCueException;
	
	public IGroup findByID(IProgressMonitor monitor,
			FindGroupByIdParameter param) throws VersionCueException;

	/**
	 * Returns an array instead of one group, matching the IGroup[] result in
	 * IFindAllGroupsListener.postCall.
	 */
	public IGroup[] findAll(IProgressMonitor monitor,
			FindAllGroupsParameter param) throws VersionCueException;

	public IGroup save(IProgressMonitor monitor, SaveGroupParameter param)
			throws VersionCueException;

}
