/*
 * Declares the user operations of a controller, each taking an IProgressMonitor and an
 * operation-specific parameter object and each able to throw VersionCueException. The nested
 * UpdateKey holds string keys for user fields.
 */
package com.adobe.versioncue.controller.user.api;

import com.adobe.versioncue.controller.core.IController;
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

public interface IUserController extends IController {

	// user controller update keys
	public interface UpdateKey {
		/**
		 * Fields of a nested interface are implicitly public static final, so each key is a
		 * compile-time constant. Each key is a short lower-case string such as "loginname" or
		 * "dispname".
		 */
		String LOGIN_NAME = "loginname";

		String DISPLAY_NAME = "dispname";

		String PASSWORD = "password";

		String PHONE = "phone";

		String EMAIL = "email";

		String INFO = "info";
	}

	public IUser create(IProgressMonitor monitor, CreateParameter param)
			throws VersionCueException;

	/**
	 * createExternal takes a CreateExternalParameter instead of a CreateParameter, but it returns
	 * an IUser just as create does.
	 */
	public IUser createExternal(IProgressMonitor monitor,
			CreateExternalParameter cParam) throws VersionCueException;

	public IUser save(IProgressMonitor monitor, SaveParameter param)
			throws VersionCueException;

	/**
	 * delete is the only user operation here with no return value.
	 */
	public void delete(IProgressMonitor monitor, DeleteParameter dparam)
			throws VersionCueException;

	public IUser findByName(IProgressMonitor monitor, FindByNameParameter param)
			throws VersionCueException;

	public IUser findByID(IProgressMonitor monitor, FindByIdParameter fparam)
			throws VersionCueException;

	public IUser[] findAll(IProgressMonitor monitor, FindAllParameter param)
			throws VersionCueException;

	/**
	 * findAllEnabled has the same shape as findAll but uses its own parameter type,
	 * FindAllEnabledParameter.
	 */
	public IUser[] findAllEnabled(IProgressMonitor monitor,
			FindAllEnabledParameter param) throws VersionCueException;

}
