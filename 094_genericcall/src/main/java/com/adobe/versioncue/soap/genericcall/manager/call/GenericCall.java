package com.adobe.versioncue.soap.genericcall.manager.call;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.model.utils.CurrentJob;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.version3.serialize.SKeyValuePair3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.genericcall.manager.GenericMethodDef;
import com.adobe.versioncue.soapdime.CallParameter;
import com.adobe.versioncue.soapdime.ISoapJob;
import com.adobe.versioncue.soapdime.SoapDimePlugin;
import com.adobe.versioncue.soapdime.external.IGetMethod;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.VersionedMethodMappingFactory;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;
import com.adobe.versioncue.soapdime.job.DefaultJobHandlerFactory;
import com.adobe.versioncue.soapdime.monitor.SoapDimeMonitorFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.axis.message.RPCParam;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Resolves a SOAP method by namespace and name and invokes it through its job handler. The raw RPC
 * result is stored and passed to the current job in convert, so executeItem must run before
 * convert on the same instance.
 */
public class GenericCall extends BaseManagerCall {
    /**
     * Current job to manipulate
     */
    private ISoapJob currentJob;

    /**
     * Result of the invoked job
     */
    private RPCParam callResult;

    /**
     * Looks up the called method and invokes it through its job handler.
     *
     * <p>
     * item[0] String: namespace<br>
     * item[1] String: methodname<br>
     * item[2] SKeyValuePair3[]: the arguments as key value pairs<br>
     * </p>
     */
    protected ISoapLeaf[] executeItem(IProgressMonitor progressMonitor, Object item, ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

        // Only checked when assertions are enabled; item must be an Object[] of exactly three
        // elements.
        assert ((Object[]) item).length == 3 : "((Object[]) item).length == 3";

        String namespace = (String) ((Object[]) item)[0];
        String methodname = (String) ((Object[]) item)[1];
        // Must be an SKeyValuePair3[] at runtime, since both parameter helpers cast to it; a plain
        // Object[] fails with ClassCastException.
        Object[] parameter = (Object[]) ((Object[]) item)[2];

        // Kept so that convert can hand the call result to this job.
        currentJob = (ISoapJob) CurrentJob.getCurrentJob();

        CallParameter callParam = new CallParameter();
        callParam.set(parameter);
        IMethod method = getMethodMapping().getMethod(namespace, methodname);
        // Generic methods are found by name alone, because they always take a single Map argument.
        if (method instanceof GenericMethodDef) {
            // is a GenericMethod, call expects Map as single argument
            parameter = getGenericCallAdapterParameter(parameter, method);
        } else {
            // look the method up again using the parameter types
            method = getMethodMapping().getMethod(namespace, methodname, callParam.getTypes());
            parameter = getParameterOrdered(parameter, method);
        }
        AbstractSoapJobHandler jobHandler = getJobHandler(method);
        ISoapJob jobToCall = jobHandler.createSoapJob(method, parameter, SoapDimeMonitorFactory.getInstance().createSoapDimeMonitor(null));
        callResult = jobHandler.invoke(jobToCall);

        // No leaves are returned; the result travels through callResult to convert.
        return EMPTY_LEAFS;
    }

    /**
     * Ordering the parameters from keyvalue pairs
     *
     * @param parameter parameter values
     * @param method the method
     * @return list of object parameters in the right order
     */
    protected Object[] getParameterOrdered(Object[] parameter, IMethod method) {
        SKeyValuePair3[] paramter = (SKeyValuePair3[]) parameter;

        Map<String, Object> paramMapping = new HashMap<String, Object>();

        for (SKeyValuePair3 parameter2 : paramter) {
            // With duplicate keys the last pair wins.
            paramMapping.put(parameter2.getKey(), parameter2.getValue());
        }

        // now reorder
        String[] paramNames = method.getMethodParameterNames();
        Object[] args = new Object[paramNames.length];
        for (int i = 0; i < paramNames.length; i++) {
            // Every declared parameter must be supplied. For example, names [a, b] with pairs
            // {b=2, a=1} give [1, 2]; a missing a throws here.
            if (!paramMapping.containsKey(paramNames[i])) {
                throw new IllegalArgumentException("Parameter not found (" +
                                                   paramNames[i] + ") in " + method.getQName().toString());
            }
            // Removing the matched entries leaves only unknown keys for the check below, so an
            // extra pair c=3 fails there.
            args[i] = paramMapping.remove(paramNames[i]);
        }

        if (paramMapping.size() > 0) {
            throw new IllegalArgumentException("Unknown Paramter in " +
                                               method.getQName().toString() + " " + paramMapping.toString());
        }

        return args;
    }

    /**
     * a GenericMethod expects a Map as single argument
     *
     * @param parameter parameter values
     * @param method the method
     * @return array holding the parameter map as its only element
     */
    private Object[] getGenericCallAdapterParameter(Object[] parameter, IMethod method) {
        SKeyValuePair3[] paramter = (SKeyValuePair3[]) parameter;

        Map<String, Object> paramMapping = new HashMap<String, Object>();

        for (SKeyValuePair3 parameter2 : paramter) {
            // Duplicate keys keep the last value, and no key is checked against the method's
            // parameter names.
            paramMapping.put(parameter2.getKey(), parameter2.getValue());
        }

        Object[] args = new Object[1];
        args[0] = paramMapping;
        return args;
    }

    /**
     * @see com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall#convert(org.eclipse.core.runtime.IProgressMonitor,
     *      com.adobe.versioncue.soap.base.resultcontainer.ResultContainer)
     */
    @Override
    protected Object convert(IProgressMonitor progressMonitor, ResultContainer container) {
        // A null result, for example from a handler that returns none, falls back to the normal
        // container conversion.
        if (callResult != null) {
            currentJob.setResult(callResult);
            return null;
        } else {
            return super.convert(progressMonitor, container);
        }
    }

    /**
     * Returns the versioned method mapping
     */
    protected IGetMethod getMethodMapping() {
        return VersionedMethodMappingFactory.getMethodInstance();
    }

    /**
     * Returns the job handler of the method, or the default one if it has none
     * or methods run synchronously.
     *
     * @throws VersionCueException
     */
    private AbstractSoapJobHandler getJobHandler(IMethod method) throws VersionCueException {
        AbstractSoapJobHandler jobHandler = method.getJobHandler();
        // The synchronous setting overrides the method's own handler, including the asynchronous
        // one set by generic call definitions.
        if (jobHandler == null || SoapDimePlugin.getInstance().isMethodsSynchronous()) {
            jobHandler = DefaultJobHandlerFactory.getInstance();
        }
        return jobHandler;
    }

    /**
     * CTOR
     *
     * @param visitor
     */
    public GenericCall(final ISoapVisitor visitor) {
        super(visitor);
    }

}
