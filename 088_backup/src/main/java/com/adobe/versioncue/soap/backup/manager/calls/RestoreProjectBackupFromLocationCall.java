/*
 * Hands a backup file name, a destination path and two flags to the controller's
 * restoreProjectBackup and returns the resulting project wrapped in an OK status. The backup
 * manager framework calls executeItem with an untyped parameter, which is unpacked here into a
 * RestoreProjectBackupParameter.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.controller.backup.api.parameter.RestoreProjectBackupParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;

import org.eclipse.core.runtime.IProgressMonitor;

public final class RestoreProjectBackupFromLocationCall extends BackupManagerCall {
	public RestoreProjectBackupFromLocationCall(final IBackupLeafVisitor visitorConverter) {
		super(visitorConverter);
	}

	@Override
	protected final ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter,
			final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException,
			ValidationURLException {
		// The parameter must be a four-element Object array, or this cast fails with a
		// ClassCastException. The asserts below only run when assertions are enabled.
		final Object[] arguments = (Object[]) parameter;
		assert arguments != null : "arguments != null";
		assert arguments.length == 4 : "arguments.length == 4";
		// Argument order is fixed: backup file name, destination path, replace-users flag, then
		// update-user-assignments flag. Each entry is cast to the matching type.
		final String fullQualifiedFileName = (String) arguments[0];
		final String destinationPath = (String) arguments[1];
		final Boolean replaceUsers = (Boolean) arguments[2];
		final Boolean updateUserAssignments = (Boolean) arguments[3];
		// The last two constructor arguments are always null here. The monitor is passed straight
		// through to the controller.
		final IProject project = getController().restoreProjectBackup(
																		monitor,
																		new RestoreProjectBackupParameter(
																											fullQualifiedFileName,
																											destinationPath,
																											replaceUsers,
																											updateUserAssignments,
																											null,
																											null));
		// The restored project is returned under the backup plug-in identifier.
		return createStatusOK("com.adobe.versioncue.soap.backup", project);
	}
}
