/*
 * Runs SOAP jobs synchronously on the short-running core job handler. Jobs are built either from a
 * request parameter or directly from an IMethod and its arguments. Both kinds use SYNC mode, no
 * chunking, and a converter that rethrows job failures as runtime exceptions. invoke executes a
 * job, then asks the job itself to convert the returned status.
 */
package com.adobe.versioncue.soapdime.job;

import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soapdime.CallParameter;
import com.adobe.versioncue.soapdime.ISoapJob;
import com.adobe.versioncue.soapdime.SoapJob;
import com.adobe.versioncue.soapdime.SoapRequestParameter;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor;

import javax.xml.namespace.QName;

import org.apache.axis.message.RPCParam;

public class SynchronSoapJobHandler extends AbstractSoapJobHandler {

    public RPCParam invoke(ISoapJob job) throws VersionCueException {

        // This blocks until the job finishes; the returned object is cast to IJobStatus, so it
        // must be one.
        Object obj = getJobHandler().executeJobSynchron(job);

        return convertResult((IJobStatus) obj);
    }

    public ISoapJob createSoapJob(final IMethod method, final Object[] args, ISoapDimeMonitor monitor) throws VersionCueException {

        // No request parameter is passed here, so the anonymous subclass supplies the call from
        // the method's QName and the given args instead of reading a request.
        return new SoapJob(null, null, method.isDBAccessRequired(), monitor, ISoapJob.SYNCHRON_MODE.SYNC, ISoapJob.CHUNK_MODE.NOTSUPPORTED, createJobStatusConverter()) {

            // The namespace URI and local part come from the method's QName, with args wrapped as
            // the call parameters, for example QName {ns}doIt with args [a, b].
            protected DeserializerResult deserializeRequest() throws Exception {
                QName name = method.getQName();
                CallParameter callParameter = new CallParameter();
                callParameter.set(args);
                return new DeserializerResult(name.getNamespaceURI(), name.getLocalPart(), callParameter);
            }
        };
    }

    public ISoapJob createSoapJob(SoapRequestParameter soapRequestParameter, boolean dbRequired, ISoapDimeMonitor monitor)
            throws VersionCueException {

        // Request-based job: the request parameter drives deserialization, and the caller decides
        // whether database access is needed.
        return new SoapJob(soapRequestParameter, null, dbRequired, monitor, ISoapJob.SYNCHRON_MODE.SYNC, ISoapJob.CHUNK_MODE.NOTSUPPORTED,
                createJobStatusConverter());
    }

    /**
     * A null status gives a null result. A recorded exception is rethrown, and a checked one is
     * first wrapped in a RuntimeException. Otherwise the RPCParam comes from the job itself.
     */
    protected ISoapJob.IJobStatusConverter createJobStatusConverter() {

        return new ISoapJob.IJobStatusConverter() {

            public RPCParam convert(IJobStatus jobStatus) {

                RPCParam result = null;
                if (jobStatus != null) {
                    Throwable thr = jobStatus.getException();
                    if (thr != null) {
                        if (!(thr instanceof RuntimeException)) {
                            thr = new RuntimeException(thr);
                        }
                        throw (RuntimeException) thr;
                    }
                    result = ((ISoapJob) jobStatus.getJob()).getRPCParamResult();
                }
                return result;
            }

        };
    }

    /**
     * Its convert logic matches createJobStatusConverter step for step.
     */
    protected ISoapJob.IJobStatusConverter createAntiqueJobStatusConverter() {

        return new ISoapJob.IJobStatusConverter() {

            public RPCParam convert(IJobStatus jobStatus) {

                RPCParam result = null;
                if (jobStatus != null) {
                    Throwable thr = jobStatus.getException();
                    if (thr != null) {
                        if (!(thr instanceof RuntimeException)) {
                            thr = new RuntimeException(thr);
                        }
                        throw (RuntimeException) thr;
                    }
                    result = ((ISoapJob) jobStatus.getJob()).getRPCParamResult();
                }
                return result;
            }

        };
    }

    /**
     * The job is read straight from the status, so jobStatus must not be null here, unlike in the
     * converters.
     */
    public RPCParam convertResult(IJobStatus jobStatus) throws VersionCueException {

        return ((ISoapJob) jobStatus.getJob()).getRPCJobStatusResult(jobStatus);
    }
}
