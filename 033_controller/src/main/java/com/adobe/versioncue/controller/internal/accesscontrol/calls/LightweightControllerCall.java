/*
 * Base for access control calls that run their work inside PersistenceComponent.run. execute
 * builds a runnable that calls the subclass's executeItem, passes its return value back through a
 * one-element array, and maps failures to AccessControlException. Cancellation and unexpected
 * VersionCueExceptions become error statuses with code 200.
 */
package com.adobe.versioncue.controller.internal.accesscontrol.calls;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

abstract class LightweightControllerCall {
	public Object execute(IProgressMonitor monitor, IControllerParameter parameter)
			throws AccessControlException {
		// run returns void, so the runnable writes executeItem's result into slot 0 and it is read
		// after run completes.
		Object[] result = new Object[] { null };
		try {
			PersistenceComponent.run(createRunnable(result, parameter), monitor);
		} catch (OperationCanceledException e) {
			// Code 200 is the same value as IMessageCodes.AccessDenied.CODE.
			Status status = new Status("com.adobe.versioncue.controller.accesscontrol", IStatus.ERROR, 200, "Operation canceled."); //$NON-NLS-1$ //$NON-NLS-2$
			throw new AccessControlException(status);
		} catch (InvocationTargetException e) {
			// The runnable built below wraps only AccessControlException, so the cast matches what
			// it throws.
			throw (AccessControlException) e.getTargetException();
		}
		return result[0];
	}

	protected abstract Object executeItem(IProgressMonitor monitor, IControllerParameter parameter) throws VersionCueException;

	protected IPersistenceRunnable createRunnable(final Object[] resultArray, final IControllerParameter parameter) {
		assert (resultArray != null) : "resultArray != null"; //$NON-NLS-1$
		assert (resultArray.length == 1) : "resultArray.length == 1"; //$NON-NLS-1$

		IPersistenceRunnable result = new PersistenceRunnableAdapter() {
			public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException {
				try {
					resultArray[0] = executeItem(monitor, parameter);
				} catch (AccessControlException e) {
					// Access refusals pass through unchanged, wrapped only to satisfy run's throws
					// clause.
					throw new InvocationTargetException(e);
				} catch (VersionCueException e) {
					// Any other VersionCueException becomes a generic error status that keeps the
					// original exception as its cause.
					Status status = new Status("com.adobe.versioncue.controller.accesscontrol", IStatus.ERROR, 200, "Unexpected exception.", e); //$NON-NLS-1$ //$NON-NLS-2$
					throw new InvocationTargetException(new AccessControlException(status));
				}
			}
		};
		return result;
	}
}
