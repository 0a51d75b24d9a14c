/*
 * No-op implementation of IGetPasswordListener with empty hooks. Its postCall receives the result
 * as a plain String instead of a model object.
 */
package com.adobe.versioncue.controller.user.api.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetPasswordListenerAdapter implements IGetPasswordListener {

	public void postCall(IProgressMonitor monitor, IGetPasswordEvent event,
			String result) throws VersionCueException {
	}

	public void preCall(IProgressMonitor monitor, IGetPasswordEvent event)
			throws VersionCueException {
	}	

}
