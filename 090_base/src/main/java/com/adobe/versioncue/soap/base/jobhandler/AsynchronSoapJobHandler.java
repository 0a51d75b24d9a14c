/*
 * Runs each SOAP call as its own asynchronous job and turns the job's status into the SOAP return
 * value. Both createSoapJob variants build a SoapJob in ASYNC mode. Its chunk mode comes from the
 * plugin setting at the moment of creation, and it gets the converter made by
 * createJobStatusConverter. invoke hands the job to the inherited job handler's
 * executeJobAsynchron and passes the returned status to convertResult, which asks the job for its
 * RPC form. The converters give the real call result once the job is complete without an
 * exception; otherwise they give a pending chunk or a status rendered by soapVisitor.
 */
package com.adobe.versioncue.soap.base.jobhandler;

import com.adobe.versioncue.controller.core.IReturnCodes;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soap.base.leafs.JobLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.JobSoapStatus;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soapdime.CallParameter;
import com.adobe.versioncue.soapdime.ISoapJob;
import com.adobe.versioncue.soapdime.SoapDimePlugin;
import com.adobe.versioncue.soapdime.SoapJob;
import com.adobe.versioncue.soapdime.SoapRequestParameter;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;
import com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor;

import javax.xml.namespace.QName;

import org.apache.axis.message.RPCParam;

/**
 *	This class implements the async job handling, which means, every soap call gets its own Soap job.
 *  If the job is not complete or failed, a status is returned that the client can poll later on for
 *  the result. In success case the result type is not a job status but the real result of the call.
 *  When result chunking is enabled, pending chunks are returned instead of a job status; otherwise
 *  job status results are converted with the visitor given to this handler.
 */
public class AsynchronSoapJobHandler extends AbstractSoapJobHandler {
    /**
     * Visitor that both converters apply to the ResultContainer to produce the value placed in the
     * "return" parameter.
     */
    private ISoapVisitor soapVisitor;

    public AsynchronSoapJobHandler(final ISoapVisitor soapVisitor, final int version) {
        super();
        this.soapVisitor = soapVisitor;
        this.version = version;
    }

    /**
     * Converts whatever status executeJobAsynchron returns through convertResult, so a job that is
     * not yet finished yields a status rather than the call's result.
     */
    public RPCParam invoke(final ISoapJob soapJob) throws VersionCueException {
        return convertResult(getJobHandler().executeJobAsynchron(soapJob));
    }

    public ISoapJob createSoapJob(final SoapRequestParameter requestParameter, final boolean databaseAccessRequired,
            ISoapDimeMonitor soapDimeMonitor) throws VersionCueException {
        // The request parameter is kept for the job to deserialize, and the second argument is
        // passed as null. Chunk mode is SUPPORTED only when the plugin has result chunking enabled
        // at the moment the job is created.
        return new SoapJob(requestParameter, null, databaseAccessRequired, soapDimeMonitor,
                ISoapJob.SYNCHRON_MODE.ASYNC,
                SoapDimePlugin.getInstance().isSoapResultChunkingEnabled() ? ISoapJob.CHUNK_MODE.SUPPORTED
                                                                          : ISoapJob.CHUNK_MODE.NOTSUPPORTED,
                createJobStatusConverter());
    }

    public ISoapJob createSoapJob(final IMethod method, final Object[] params, ISoapDimeMonitor soapDimeMonitor)
            throws VersionCueException {
        // Builds a job for a call already resolved to an IMethod, so no request parameter is
        // passed; whether the database is needed is taken from the method itself.
        return new SoapJob(null, null, method.isDBAccessRequired(), soapDimeMonitor, ISoapJob.SYNCHRON_MODE.ASYNC,
                SoapDimePlugin.getInstance().isSoapResultChunkingEnabled() ? ISoapJob.CHUNK_MODE.SUPPORTED
                                                                          : ISoapJob.CHUNK_MODE.NOTSUPPORTED,
                createJobStatusConverter()) {
            // Replaces request deserialization: the namespace and operation name come from the
            // method's QName, and the arguments are wrapped unchanged in a CallParameter.
            protected SoapJob.DeserializerResult deserializeRequest() throws Exception {
                final QName qname = method.getQName();
                final CallParameter parameter = new CallParameter();
                parameter.set(params);

                return new SoapJob.DeserializerResult(qname.getNamespaceURI(),
                        qname.getLocalPart(), parameter);
            }
        };
    }

    /**
     * Chooses among three outcomes. If the status is complete with no exception, it returns the
     * job's own RPC result. Otherwise, if the job holds a chunk, it returns that chunk. Otherwise
     * it returns a ResultContainer converted by soapVisitor, whose overall status is a
     * JobSoapStatus for JOB_PENDING or a plain SoapStatus for any other code.
     */
    protected ISoapJob.IJobStatusConverter createJobStatusConverter() {
        return new ISoapJob.IJobStatusConverter() {
            public RPCParam convert(final IJobStatus status) {
                RPCParam result = null;
                if (status.isComplete() && status.getException() == null) {
                    // Relies on the status carrying its ISoapJob; this path casts and calls it
                    // without a null check.
                    result = ((ISoapJob) status.getJob()).getRPCParamResult();
                } else {
                    // The inherited addHeaderFiled is called on the current context only when the
                    // code is not SERVER_BUSY and no exception is present.
                    if (status.getCode() != IReturnCodes.SERVER_BUSY && status.getException() == null) {
                        addHeaderFiled(Context.currentContext());
                    }

                    final ISoapJob job = (ISoapJob) status.getJob();
                    // A pending chunk takes precedence over any status, so with chunking the
                    // client receives partial data instead of a job status.
                    if (job != null && job.hasChunk()) {
                        result = job.getChunk();
                    } else {
                        final ResultContainer resultContainer = new ResultContainer();

                        SoapStatus soapStatus = null;
                        if (status.getCode() == IReturnCodes.JOB_PENDING) {
                            // With no job the fallbacks are an empty task name, progress 0 and id
                            // -1. Progress is scaled and truncated, so 0.375 becomes 37.
                            soapStatus = new JobSoapStatus(status.getModule(), status.getSeverity(),
                                    status.getCode(), status.getMessage(), status.getException(),
                                    job != null ? job.getTaskname() : "",
                                    job != null ?(int) (job.getProgress() * 100) : 0,
                                    job != null ? job.getId().intValue() : -1);
                        } else {
                            soapStatus = new SoapStatus(status.getModule(), status.getSeverity(), status.getCode(),
                                    status.getMessage(), status.getException());
                        }

                        resultContainer.setOverAllStatus(soapStatus);
                        // The null progress monitor means the visitor's conversion reports no
                        // progress; the value is named "return" in every non-success case without
                        // a chunk.
                        result = new RPCParam("return", resultContainer.accept(
                                    ProgressMonitorFactory.getNullProgressMonitor(), soapVisitor));
                    }
                }
                return result;
            }
        };
    }

    /**
     * Older form of the converter. It has no chunk handling and works with the plain IJob. For
     * JOB_PENDING with both a payload and a job present, the pending status is added as a JobLeaf
     * keyed by the job id instead of becoming the overall status.
     */
    protected ISoapJob.IJobStatusConverter createAntiqueJobStatusConverter() {
        return new ISoapJob.IJobStatusConverter() {
            public RPCParam convert(final IJobStatus status) {
                RPCParam result = null;

                if (status.isComplete() && status.getException() == null) {
                    result = ((ISoapJob) status.getJob()).getRPCParamResult();
                } else {
                    if (status.getCode() != IReturnCodes.SERVER_BUSY && status.getException() == null) {
                        addHeaderFiled(Context.currentContext());
                    }

                    final IJob job = status.getJob();
                    final ResultContainer resultContainer = new ResultContainer();

                    if (status.getCode() == IReturnCodes.JOB_PENDING) {
                        final JobSoapStatus jobStatus = new JobSoapStatus(status.getModule(), status.getSeverity(),
                                status.getCode(), status.getMessage(), status.getException(),
                                job != null ? job.getTaskname() : "",
                                job != null ? (int) (job.getProgress() * 100) : 0,
                                job != null ? job.getId().intValue() : -1);

                        // Both conditions are needed: the JobLeaf needs the job id, and without a
                        // payload the pending status is reported as the container's overall status
                        // instead.
                        if (status.getPayload() != null && job != null) {
                            resultContainer.add(new JobLeaf(job.getId()
                                                                   .intValue(), jobStatus));
                        } else {
                            resultContainer.setOverAllStatus(jobStatus);
                        }
                    } else {
                        final SoapStatus soapStatus = new SoapStatus(status.getModule(), status.getSeverity(),
                                status.getCode(), status.getMessage(), status.getException());
                        resultContainer.setOverAllStatus(soapStatus);
                    }

                    result = new RPCParam("return", resultContainer.accept(
                                ProgressMonitorFactory.getNullProgressMonitor(), soapVisitor));
                }

                return result;
            }
        };
    }

    /**
     * Clears the status payload, then delegates to the job's getRPCJobStatusResult. The status
     * must carry an ISoapJob, because the cast has no check.
     */
    public RPCParam convertResult(final IJobStatus status) throws VersionCueException {
        status.setPayload(null);
        return ((ISoapJob) status.getJob()).getRPCJobStatusResult(status);
    }

    /**
     * Holds a single lazily created handler built with BaseLeafVisitor3 and VERSION3.
     */
    public static final class AsynchronSoapJobHandlerFactory3 {
        private static AbstractSoapJobHandler instance;

        /**
         * Creates the handler on the first call and returns that same instance on every later
         * call.
         */
        public static AbstractSoapJobHandler getInstance() {
            if (instance == null) {
                instance = new AsynchronSoapJobHandler(new BaseLeafVisitor3(), VERSION3);
            }

            return instance;
        }

        /**
         * Private, so the factory is reached only through getInstance.
         */
        private AsynchronSoapJobHandlerFactory3() {
        }
    }

    public static final int VERSION3 = 1;
    /**
     * Version given at construction; the factory sets it to VERSION3.
     */
    private final int version;
}
