/*
 * Creates a file asset inside a destination container by taking an exclusive lock on the new
 * identity; no content is written here. executeItem resolves the container and checks the caller's
 * project right, write access and lock state. It then builds an identity for a fresh URI, or
 * reuses a locked phantom child, and fails if any other child with that name exists. The first
 * lock returned by the lock controller supplies the result, which postCondition requires to be an
 * IAssetIdentity.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.IReturnCodes;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileParameter;
import com.adobe.versioncue.controller.asset.api.parameter.LockParameter;
import com.adobe.versioncue.controller.asset.events.CreateFileEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IAssetIdentityFilter;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateFileCall extends AssetControllerCall<CreateFileParameter> {
	/**
	 * Total work units for beginTask; nothing reports partial progress, so done() finishes the
	 * task.
	 */
	private static final int DEFAULT_PROGRESS_VALUE = 1000;

	public CreateFileCall() {
		super(AssetControllerPlugin.getInstance(), false, "assetCreateFile", "com.adobe.versioncue.controller.asset.fktname_create"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void preCondition(CreateFileParameter parameter) throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter"); //$NON-NLS-1$
		parameter.validate();
	}

	@Override
	protected void postCondition(Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, IAssetIdentity.class);
	}

	@Override
	protected Object executeItem(IProgressMonitor monitor, CreateFileParameter param) throws VersionCueException {
		// unpack data
		IAssetIdentity destinationIdentity = param.getDestinationContainerIdentity();
		IFileContainer destination = IdentityResolver.resolveFileContainer(destinationIdentity);
		String newFileName = param.getNewFileName();
		LockToken destLockToken = param.getDestinationLockToken();

		monitor.beginTask(
			localize("com.adobe.versioncue.controller.asset.createfilecontainer", newFileName), DEFAULT_PROGRESS_VALUE); //$NON-NLS-1$
		try {
			checkOperationCanceled(monitor);
			// validate right and lock state of the destination
			checkProjectFunctionRight(destination.getProject());
			checkAssetAccess(destination, new Permission[] { Permission.WRITE });
			// Only the container itself is checked, with the caller's single token, since adding a
			// child does not touch other assets below it.
			checkLockConflict(destination, new LockToken[] { destLockToken }, ILock.DEPTH_SELF);
			// Check if asset identity exists
			IAsset child = destination.getChildByName(newFileName);
			
			// If child exists AND is not deleted, then this would be an overwrite
			IAssetIdentity newFile;
			// A deleted child with the same name does not block creation; a new identity is built
			// at the same path.
			if ((child == null) || child.isDeleted()) {
				// create new URI
				URI uri = destination.getURI();
				// Appends the new name to the container's path and keeps the rest of the
				// container's URI.
				uri = uri.replacePath(uri.getPath().append(newFileName, false));
				// When this identity is resolved, the filter returns null for a deleted asset, so
				// the new file never binds to the deleted child at the same URI.
				newFile = Identities.createAssetIdentity("com.adobe.versioncue", null, uri, new IAssetIdentityFilter() { //$NON-NLS-1$
					@Override
					public IAsset filter(IAssetIdentity assetIdentity, IAsset asset) throws ModelException {
						// do not return a deleted asset
						return (asset != null && asset.isDeleted()) ? null : asset;
					}
				});
			} else {
				// The child exists.
				if (child.isPhantom() && (child.getLock() != null)) {
					// a locked phantom asset is reused
					newFile = child;
				} else {
					// Any other existing child, such as a live file or a phantom without a lock,
					// is a conflict; the child is attached to the error status.
					IStatus status = createStatus(IStatus.ERROR, IReturnCodes.ERROR_CREATE_FILE_EXISTS, "com.adobe.versioncue.controller.asset.file_exists_error", //$NON-NLS-1$
						new Object[] { newFileName }, child);
					throw new AssetControllerException(status);
				}
			}
			// A null client id becomes an empty string for the lock, which is exclusive,
			// self-depth and has no timeout.
			String clientId = param.getClientId();
			LockParameter parameter = new LockParameter(
				newFile,
				destLockToken,
				ILock.SCOPE_EXCLUSIVE,
				ILock.DEPTH_SELF,
				ILock.TIMEOUT_INFINITE,
				clientId != null ? clientId : "", //$NON-NLS-1$
				false,
				true,
				param.getCustomParameter());
			ILock[] locks = getLockController().lock(monitor, new LockParameter[] { parameter });
			// Only one lock parameter is sent, so locks[0] is its lock, and the identity is taken
			// from that lock rather than from newFile.
			return locks[0].getAssetIdentity();
		}
		finally {
			// Runs in finally so the monitor is closed even when a check or the lock throws.
			monitor.done();
		}
	}

	@Override
	protected Event createEvent(CreateFileParameter parameter) {
		// Uses the same call id string that the constructor registers.
		return new CreateFileEvent("assetCreateFile", parameter); //$NON-NLS-1$
	}

}
