/*
 * Base for handlers that turn SOAP calls into core jobs. Subclasses create an ISoapJob, either
 * from a raw request or from an IMethod with arguments, run it through invoke, and turn the
 * finished job status into an Axis RPCParam.
 */
package com.adobe.versioncue.soapdime.job;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soapdime.ISoapJob;
import com.adobe.versioncue.soapdime.SoapRequestParameter;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor;

import java.util.Hashtable;
import java.util.Map;

import org.apache.axis.message.RPCParam;

public abstract class AbstractSoapJobHandler {

    /**
     * Header name that marks a response as pending; addHeaderFiled sets it to the string "true".
     */
    public static final String X_HEADER_PENDING = "x-ispendingmethod";

    public abstract RPCParam invoke(ISoapJob job) throws VersionCueException;

    public abstract RPCParam convertResult(IJobStatus jobStatus) throws VersionCueException;

    public abstract ISoapJob createSoapJob(SoapRequestParameter soapRequestParameter, boolean dbRequired, ISoapDimeMonitor monitor) throws VersionCueException;

    public abstract ISoapJob createSoapJob(IMethod method, Object[] args, ISoapDimeMonitor monitor) throws VersionCueException;

    public String getComponentName() {

        return "com.adobe.versioncue.soapdime";
    }

    /**
     * Jobs go to the core handler registered as "shortRunning".
     */
    protected IJobHandler getJobHandler() {

        return Core.getInstance().getJobHandler("shortRunning");
    }

    /**
     * Creates the header map under "ADD-SOAP-HEADER" in the context the first time and reuses it
     * after that. Repeated calls overwrite the same key, so the map keeps one pending entry.
     */
    public static void addHeaderFiled(Context context) {

        Map headerMapping = (Map) context.get("ADD-SOAP-HEADER");
        if (headerMapping == null) {
            headerMapping = new Hashtable();
            context.set("ADD-SOAP-HEADER", headerMapping);
        }
        headerMapping.put(X_HEADER_PENDING, Boolean.toString(true));
    }
}
