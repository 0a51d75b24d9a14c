/*
 * Backup manager call for the location-based server restore; it answers every request by throwing
 * a SoapBaseException with an error status. No controller call is made, so callers always get an
 * exception.
 */
package com.adobe.versioncue.soap.backup.manager.calls;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.backup.leaf.IBackupLeafVisitor;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public final class RestoreServerBackupFromLocationCall extends BackupManagerCall {
	public RestoreServerBackupFromLocationCall(final IBackupLeafVisitor visitorConverter) {
		super(visitorConverter);
	}

	@Override
	protected final ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter,
			final ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException,
			ValidationURLException {
		// Severity ERROR, the backup plug-in identifier, code 4 and the fixed message make up the
		// status, with no nested exception.
		final SoapStatus status = new SoapStatus(
													"com.adobe.versioncue.soap.backup",
													IStatus.ERROR,
													4,
													"not implemented yet",
													null);
		// Throwing here means the declared ISoapLeaf[] result is never produced.
		throw new SoapBaseException(new StringLeaf("", status));
	}
}
