/*
 * Runs SOAP calls as asynchronous jobs and turns each job's status into an Axis RPCParam. The job
 * factories build either an AntiqueJob from a method definition or a SoapJob in ASYNC mode, and
 * each job is given an IJobStatusConverter created here. invoke hands the job to the job handler's
 * asynchronous execution and passes the returned status to convertResult. When a job completes
 * without exception, the converters return its own result; otherwise they return a ResultContainer
 * holding a status, rendered by the handler's soapVisitor. The nested factories give one shared
 * handler per API version, paired with the version 2 or version 3 leaf visitor.
 */
package com.adobe.versioncue.soap.base.jobhandler;

import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soap.base.leafs.JobLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.JobSoapStatus;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor2;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soapdime.AntiqueJob;
import com.adobe.versioncue.soapdime.CallParameter;
import com.adobe.versioncue.soapdime.ISoapJob;
import com.adobe.versioncue.soapdime.SoapDimePlugin;
import com.adobe.versioncue.soapdime.SoapJob;
import com.adobe.versioncue.soapdime.SoapRequestParameter;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;
import com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.apache.axis.message.RPCParam;

/**
 * Asynchronous soap job handler.
 */
public class AsynchronSoapJobHandler extends AbstractSoapJobHandler {

	/**
	 * The soap visitor.
	 */
	private ISoapVisitor soapVisitor;
	/**
	 * VERSION2.
	 */
	public static final int VERSION2 = 0;
	/**
	 * VERSION3.
	 */
	public static final int VERSION3 = 1;
	
	/**
	 * The version.
	 */
	private final int version;
	
	
	/**
	 * Constructor.
	 * 
	 * @param soapVisitor The visitor to be used
	 * @param version The version.
	 */
	public AsynchronSoapJobHandler(ISoapVisitor soapVisitor, int version) {
		// The visitor is shared by both status converters and decides how each ResultContainer is
		// rendered for the client.
		this.soapVisitor = soapVisitor;
		this.version = version;
	}

	/**
	 * {@inheritDoc}
	 */
	public org.apache.axis.message.RPCParam invoke(ISoapJob job) throws VersionCueException {
		// The status returned by the job handler's asynchronous execution is handed to
		// convertResult, which clears its payload first.
		return convertResult(getJobHandler().executeJobAsynchron(job));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public ISoapJob createAntiqueJob(final IMethod methodDef, final Object[] args) throws VersionCueException {
		Object manager = methodDef.getManager();
		Method method = methodDef.getMethod();
		// Antique jobs get the antique converter, and the method's qualified name is passed as a
		// string together with its DB-access flag.
		ISoapJob job = new AntiqueJob(//
				getComponentName(), //
				getJobHandler(), // 
				manager, //
				method, // 
				args, // 
				methodDef.isDBAccessRequired(), // 
				methodDef.getQName().toString(), //
				createAntiqueJobStatusConverter());
		return job;
	}

	/**
	 * {@inheritDoc}
	 */
	public ISoapJob createSoapJob(final SoapRequestParameter soapRequestParameter, boolean dbRequired, boolean oldStyle, ISoapDimeMonitor monitor) throws VersionCueException {

		// Chunked results are offered only to new-style calls when chunking is switched on in the
		// plugin: oldStyle false with chunking enabled gives SUPPORTED, while oldStyle true always
		// gives NOTSUPPORTED.
		return new SoapJob(soapRequestParameter, //
				null, //
				dbRequired, //
				monitor, //
				ISoapJob.SYNCHRON_MODE.ASYNC, //
				(!oldStyle && SoapDimePlugin.getInstance().isSoapResultChunkingEnabled() ? ISoapJob.CHUNK_MODE.SUPPORTED : ISoapJob.CHUNK_MODE.NOTSUPPORTED), oldStyle, createJobStatusConverter(oldStyle));
	}

	/**
	 * {@inheritDoc}
	 */
	public ISoapJob createSoapJob(final IMethod method, final Object[] args, boolean oldStyle, ISoapDimeMonitor monitor) throws VersionCueException {

		// No SoapRequestParameter is passed here; instead the anonymous subclass builds the
		// request itself from the method definition and the given arguments.
		return new SoapJob(null, null, method.isDBAccessRequired(), monitor, ISoapJob.SYNCHRON_MODE.ASYNC, (!oldStyle && SoapDimePlugin.getInstance().isSoapResultChunkingEnabled() ? ISoapJob.CHUNK_MODE.SUPPORTED : ISoapJob.CHUNK_MODE.NOTSUPPORTED), oldStyle, createJobStatusConverter(oldStyle)) {

			protected DeserializerResult deserializeRequest() throws Exception {
				QName name = method.getQName();
				CallParameter callParameter = new CallParameter();
				// The arguments go into a CallParameter, and the method's QName supplies the
				// namespace URI and local name used for the DeserializerResult.
				callParameter.set(args);
				return new DeserializerResult(this, name.getNamespaceURI(), name.getLocalPart(), callParameter);
			}
		};
	}

	/**
	 * Creates the job status converter.
	 * 
	 * @param oldStyle Boolean flag to indicate the style
	 * @return the job status converter
	 */
	protected ISoapJob.IJobStatusConverter createJobStatusConverter(final boolean oldStyle) {
		// The captured oldStyle flag only affects the scheduled case, where it adds a JobLeaf.
		return new ISoapJob.IJobStatusConverter() {

			/** {@inheritDoc}
			 */
			public RPCParam convert(IJobStatus jobStatus) {
				RPCParam result = null;
				 

				// Job completed without exception: return the job's own result
				if (jobStatus.isComplete() && jobStatus.getException() == null) {
					// A completed status is assumed to carry an ISoapJob, and that job's stored
					// RPC result is returned unchanged.
					result = ((ISoapJob) jobStatus.getJob()).getRPCParamResult();
				} else {

					// 109: job execution problem
					if (jobStatus.getCode() != 109 && jobStatus.getException() == null) {
						addHeaderFiled(Context.currentContext());
					}

					ISoapJob job = (ISoapJob) jobStatus.getJob();
					// check if the jobstatus has a Chunk. If yes, return this
					if (job != null && job.hasChunk()) {
						result = job.getChunk();
					} else {
						ResultContainer container = new ResultContainer();
						SoapStatus jobSoapStatus;
						// 106: job scheduled
						if (jobStatus.getCode() == 106) {
							jobSoapStatus = new JobSoapStatus(jobStatus.getModule(), //
									jobStatus.getSeverity(), //
									jobStatus.getCode(), //
									jobStatus.getMessage(), //
									jobStatus.getException(), //
									job != null ? job.getTaskname() : "", //
									job != null ? (int) (job.getProgress() * 100) : 0, //
									job != null ? job.getId().intValue() : -1);

							// Old-style clients also get a JobLeaf keyed by the job id; new-style
							// clients read the job data from the overall status only.
							if (oldStyle) {
								JobLeaf leaf = new JobLeaf(((JobSoapStatus)jobSoapStatus).getJobid(), jobSoapStatus);
								container.add(leaf);
							}
						} else {
							jobSoapStatus = new SoapStatus(jobStatus.getModule(), //
									jobStatus.getSeverity(), //
									jobStatus.getCode(), //
									jobStatus.getMessage(), //
									jobStatus.getException());
						}
						container.setOverAllStatus(jobSoapStatus);
						// The container is rendered by the handler's visitor with a null progress
						// monitor and wrapped as the RPC parameter named return.
						result = new RPCParam( "return", container.accept(ProgressMonitorFactory.getNullProgressMonitor(), soapVisitor));
					}
				}
				return result;
			}
		};
	}

	/**
	 * Creates the antique job status converter.
	 * 
	 * @return the antique job status converter
	 */
	protected ISoapJob.IJobStatusConverter createAntiqueJobStatusConverter() {
		// Unlike the SoapJob converter, this one never looks for chunks and treats the job as a
		// plain IJob.
		return new ISoapJob.IJobStatusConverter() {

			/** {@inheritDoc}
			 */
			public RPCParam convert(IJobStatus jobStatus) {
				RPCParam result = null;
				 

				// Job completed without exception: return the job's own result
				if (jobStatus.isComplete() && jobStatus.getException() == null) {
					result = ((ISoapJob) jobStatus.getJob()).getRPCParamResult();
				} else {

					// 109: job execution problem
					if (jobStatus.getCode() != 109 && jobStatus.getException() == null) {
						addHeaderFiled(Context.currentContext());
					}

					IJob job = jobStatus.getJob();
					ResultContainer container = new ResultContainer();
					// 106: job scheduled
					if (jobStatus.getCode() == 106) {
						JobSoapStatus jobSoapStatus = new JobSoapStatus(jobStatus.getModule(), //
								jobStatus.getSeverity(), //
								jobStatus.getCode(), //
								jobStatus.getMessage(), //
								jobStatus.getException(), //
								job != null ? job.getTaskname() : "", //
								job != null ? (int) (job.getProgress() * 100) : 0, //
								job != null ? job.getId().intValue() : -1);
						
						// A scheduled status with a payload becomes a JobLeaf and leaves the
						// overall status unset. Without a payload or a job, it becomes the overall
						// status instead.
						if ((jobStatus.getPayload() != null) && (job!=null)) {
							container.add(new JobLeaf( job.getId().intValue(), jobSoapStatus));
						} else {
							container.setOverAllStatus(jobSoapStatus);
						}
						
					}
					else {
						SoapStatus soapStatus = new SoapStatus(jobStatus.getModule(), //
								jobStatus.getSeverity(), //
								jobStatus.getCode(), //
								jobStatus.getMessage(), //
								jobStatus.getException());
						container.setOverAllStatus(soapStatus);
					}
					
					result = new RPCParam( "return", container.accept(ProgressMonitorFactory.getNullProgressMonitor(), soapVisitor));					
				}
				return result;
			}
		};

	}
	
	/**
	 * {@inheritDoc}
	 */
	public RPCParam convertResult(IJobStatus jobStatus) throws VersionCueException {
		// Because the payload is cleared first, a code 106 status handled by the antique converter
		// ends up as the overall status rather than a JobLeaf.
		jobStatus.setPayload(null);
		return ((ISoapJob) jobStatus.getJob()).getRPCJobStatusResult(jobStatus);
	}

	/**
	 * Factory for VC2.
	 */
	public final static class AsynchronSoapJobHandlerFactory2 {

		/**
		 * Instance.
		 */
		private static AbstractSoapJobHandler instance;

		/**
		 * Constructor.
		 */
		private AsynchronSoapJobHandlerFactory2(){	
			// DO NOTHING.
		}
		
		/**
		 * Get instance.
		 * 
		 * @return the instance
		 */
		public static AbstractSoapJobHandler getInstance() {
			// The handler is built on the first call with the version 2 leaf visitor, and the same
			// object is returned on every later call.
			if (instance == null) {
				instance = new AsynchronSoapJobHandler(new BaseLeafVisitor2(), VERSION2);
			}
			return instance;
		}
	}

	/**
	 * Factory for VC3.
	 */
	public final static class AsynchronSoapJobHandlerFactory3 {

		/**
		 * Instance.
		 */
		private static AbstractSoapJobHandler instance;

		/**
		 * Constructor.
		 */
		private AsynchronSoapJobHandlerFactory3(){
			// DO NOTHING.
		}
		
		/**
		 * Get instance.
		 * 
		 * @return the instance
		 */
		public static AbstractSoapJobHandler getInstance() {
			// Uses the same lazy creation as the version 2 factory, but with the version 3 leaf
			// visitor.
			if (instance == null) {
				instance = new AsynchronSoapJobHandler(new BaseLeafVisitor3(), VERSION3);
			}
			return instance;
		}
	}
}
