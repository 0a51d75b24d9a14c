/*
 * Lets a caller invoke a registered SOAP method by namespace and name, with its arguments as key
 * value pairs, through a GenericCall built with the visitor given at construction.
 */
package com.adobe.versioncue.soap.genericcall.manager;

import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.genericcall.manager.call.GenericCall;

import org.eclipse.core.runtime.IProgressMonitor;

public class GenericCallManagerBase {
    /**
     * Currently used visitor instance
     */
    private final ISoapVisitor leafVisitor;

    /**
     * CTOR
     *
     * @param visitor
     *            visitor
     */
    public GenericCallManagerBase(final ISoapVisitor visitor) {
        leafVisitor = visitor;
    }

    public ISResult2 invokeGeneric(IProgressMonitor progressMonitor, String namespace, String methodname, Object[] args) {
        // runs the named method through a GenericCall
        GenericCall call = new GenericCall(leafVisitor);
        // The three-element array follows the item layout GenericCall.executeItem reads:
        // namespace, method name, then the arguments. Each invocation uses a fresh GenericCall and
        // ResultContainer.
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(new Object[] { namespace, methodname, args }), new ResultContainer());
    }

}
