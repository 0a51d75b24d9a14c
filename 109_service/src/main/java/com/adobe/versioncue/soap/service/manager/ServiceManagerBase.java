/*
 * Entry point for a server details request: it holds the visitor that converts results and runs a
 * new GetServerDetailsCall for each request.
 */
package com.adobe.versioncue.soap.service.manager;

import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.service.leaf.IServerDetailsVisitor;
import com.adobe.versioncue.soap.service.manager.calls.GetServerDetailsCall;

import org.eclipse.core.runtime.IProgressMonitor;

public class ServiceManagerBase {

    private final IServerDetailsVisitor serverDetailsVisitor;

    public ServiceManagerBase(IServerDetailsVisitor serverDetailsVisitor) {
        this.serverDetailsVisitor = serverDetailsVisitor;
    }

    public ISResult2 getServerDetails(IProgressMonitor monitor) {
        // The parameter holder gets a one-slot array whose only entry is null, because executeItem
        // in GetServerDetailsCall ignores its parameter; the result is cast to ISResult2.
        return (ISResult2) new GetServerDetailsCall(serverDetailsVisitor).execute(monitor, new ParameterHolder(
                new Object[1]), new ResultContainer());
    }
}
