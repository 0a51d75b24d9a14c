/*
 * No-op implementation of IDeleteGroupListener. Here postCall takes no result, because the
 * interface declares none; both bodies are empty.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteGroupListenerAdapter implements IDeleteGroupListener {

	public void postCall(IProgressMonitor monitor, IDeleteGroupEvent event)
			throws VersionCueException {
	}

	public void preCall(IProgressMonitor monitor, IDeleteGroupEvent event)
			throws VersionCueException {
	}

}
