/*
 * Collects converted result leaves in a delegate container and pushes them to the current SOAP job
 * in chunks while a request is still running. Every add stores the leaf in the delegate and then
 * asks the chunk strategy. When the strategy says so, a clone of the delegate stamped with the
 * job's current status is converted by the visitor and offered to the job with setChunk, and the
 * delegate is emptied if the job takes it. All other container methods forward to the delegate.
 * setChunklStrategy must be called before the first add.
 */
package com.adobe.versioncue.soap.base.chunking;

import com.adobe.versioncue.controller.core.IChunkHandler;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.utils.CurrentJob;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.IAddSoapLeafListener;
import com.adobe.versioncue.soap.base.resultcontainer.JobSoapStatus;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soapdime.ISoapJob;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class ChunkHandler<T> extends ResultContainer implements
		IChunkHandler<T> {

	/**
	 * Decides after each added leaf whether a chunk goes out; add uses it without a null check, so
	 * it has to be set first.
	 */
	private IChunkStrategy chunkStrategy;
	/**
	 * Holds the leaves between chunks; every ResultContainer method overridden here forwards to
	 * it.
	 */
	private ResultContainer delegate;
	/**
	 * Turns a chunk's container into the object handed to the job.
	 */
	private final ISoapVisitor visitor;

	public ChunkHandler(ResultContainer delegate, ISoapVisitor visitor) {
		this.delegate = delegate;
		this.visitor = visitor;
	}

	public final void setChunklStrategy(IChunkStrategy chunkStrategy) {
		this.chunkStrategy = chunkStrategy;
	}

	/**
	 * @return the JobHandler to use
	 */
	protected IJobHandler getJobHandler() {
		// Job statuses are looked up in the handler registered as shortRunning; subclasses may
		// override this to use another handler.
		return Core.getInstance().getJobHandler("shortRunning");
	}

	private void sendChunk() throws VersionCueException {

		// The chunk belongs to whatever job CurrentJob reports, and the cast requires that job to
		// be an ISoapJob.
		ISoapJob soapJob = (ISoapJob) CurrentJob.getCurrentJob();

		// These checks only run with assertions enabled: the job must be set and must not be
		// complete yet.
		assert soapJob != null : "CurrentJob isn't set";
		assert !soapJob.isComplete() : "can't send chunk, job is complete";

		final IJobHandler jobHandler = getJobHandler();
		final IJobStatus jobStatus = jobHandler.getJobStatus(soapJob.getId());
		// Copies the job's current status together with task name, progress as a whole percentage
		// and job id; for example a progress of 0.42 becomes 42.
		final JobSoapStatus jobSoapStatus = new JobSoapStatus(
				jobStatus.getModule(), jobStatus.getSeverity(), jobStatus
						.getCode(), jobStatus.getMessage(), jobStatus
						.getException(), soapJob != null ? soapJob
						.getTaskname() : "", (soapJob != null) ? (int) (soapJob
						.getProgress() * 100) : 0,
				soapJob != null ? soapJob.getId().intValue() : -1);
		// A clone, not the delegate itself, carries the status and is converted, so the delegate
		// keeps its own status and can go on collecting.
		ResultContainer container = delegate.cloneForChunking();
		container.setOverAllStatus(jobSoapStatus);

		Object result = convert(container);
		// The sent leaves are removed only if the job accepts the chunk; otherwise they stay and
		// go out again with the next chunk.
		if (soapJob.setChunk(result)) {
			delegate.clearContent();
		}

	}

	/**
	 * Converts a whole container with a null progress monitor, using the visitor given at
	 * construction.
	 */
	protected Object convert(ResultContainer container) {
		return container.accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor);
	}

	/**
	 * The subclass turns each element into a leaf, which then goes through add, so it counts
	 * toward the chunk strategy.
	 */
	public void setToChunk(T chunkElement) throws VersionCueException {
		this.add(convert(chunkElement));
	}

	protected abstract ISoapLeaf convert(T chunkElement);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#accept(
	 * org.eclipse.core.runtime.IProgressMonitor,
	 * com.adobe.versioncue.soap.base.visitor.ISoapVisitor)
	 */
	@Override
	public Object accept(IProgressMonitor monitor, ISoapVisitor visitor) {

		// Converts what the delegate still holds; after an accepted chunk that is only the leaves
		// added since then.
		return delegate.accept(monitor, visitor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#add(com
	 * .adobe.versioncue.soap.base.leafs.ISoapLeaf)
	 */
	@Override
	public boolean add(ISoapLeaf obj) {
		delegate.add(obj);
		// The leaf is stored first, so a chunk triggered by this call already includes it.
		if (chunkStrategy.sendChunk()) {
			try {
				sendChunk();
			} catch (VersionCueException e) {
				// A failed chunk is only logged; the leaf stays in the delegate and add still
				// reports success.
				Core.getInstance().getLog().info(this, "Failed to set Chunk", e);
			}
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#add(com
	 * .adobe.versioncue.soap.base.leafs.ISoapLeaf[])
	 */
	@Override
	public boolean add(ISoapLeaf[] objs) {
		// Each leaf goes through the single add so the strategy sees every one; with a size of 3
		// and 7 leaves, chunks go out after the 3rd and the 6th.
		for (ISoapLeaf obj : objs) {
			this.add(obj);
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#clearContent
	 * ()
	 */
	@Override
	public void clearContent() {
		delegate.clearContent();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#cloneForChunking
	 * ()
	 */
	@Override
	public ResultContainer cloneForChunking() throws VersionCueException {
		return delegate.cloneForChunking();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#equals
	 * (java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// handler.equals(x) answers as delegate.equals(x), and hashCode matches, so both stay
		// consistent with the delegate.
		return delegate.equals(obj);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#getAddListener
	 * ()
	 */
	@Override
	public IAddSoapLeafListener getAddListener() {
		return delegate.getAddListener();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#getSoapLeafs
	 * ()
	 */
	@Override
	public ISoapLeaf[] getSoapLeafs() {
		return delegate.getSoapLeafs();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#getStatus
	 * ()
	 */
	@Override
	public SoapStatus getStatus() {
		return delegate.getStatus();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#hashCode
	 * ()
	 */
	@Override
	public int hashCode() {
		return delegate.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#setAddListener
	 * (com.adobe.versioncue.soap.base.resultcontainer.IAddSoapLeafListener)
	 */
	@Override
	public void setAddListener(IAddSoapLeafListener addListener) {
		delegate.setAddListener(addListener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#setOverAllStatus
	 * (com.adobe.versioncue.soap.base.resultcontainer.SoapStatus)
	 */
	@Override
	public void setOverAllStatus(SoapStatus newOverAllStatus) {
		delegate.setOverAllStatus(newOverAllStatus);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.soap.base.resultcontainer.ResultContainer#toString
	 * ()
	 */
	@Override
	public String toString() {
		return delegate.toString();
	}

}
