/*
 * Hook pair for get-children events: both take a progress monitor and an IGetChildrenEvent, and
 * postCall also receives the result.
 */
package com.adobe.versioncue.controller.asset.api.events;

import com.adobe.versioncue.controller.asset.api.GetChildrenResult;
import com.adobe.versioncue.controller.core.events.IEventListener;
import com.adobe.versioncue.core.VersionCueException;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IGetChildrenListener extends IEventListener 
{
    void preCall(IProgressMonitor monitor, IGetChildrenEvent event) throws VersionCueException;
    /**
     * The result is an Iterator of GetChildrenResult, not an array, so it has no size and its
     * elements are consumed as it is advanced.
     */
    void postCall(IProgressMonitor monitor, IGetChildrenEvent event, Iterator<GetChildrenResult> result) throws VersionCueException;
}
