package com.adobe.versioncue.soap.job.version2.manager;

import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor2;
import com.adobe.versioncue.soap.job.manager.JobManagerBase;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 This class is used to manage all job operations
 */

public final class JobManager2 extends AbstractSoapManager{

    // ==========================================
    // Protected Method below
    // ==========================================

    /**
     Method used to get the base manager
     @return A base manager.
     */
    protected JobManagerBase getBaseManager(){
        // A new visitor and base manager are built on every call, so no state is shared between
        // requests.
        BaseLeafVisitor2 flowVisitor = new BaseLeafVisitor2();
        JobManagerBase baseMgr = new JobManagerBase(flowVisitor);
        return baseMgr;
    }

    // ==========================================
    // Public Method below
    // ==========================================

    /**
     Get the status of a Job.
     
     @param monitor The ProgressMonitor which the call should report on.
     @param jobId The Id of the job whose status we're interested in.
     @return The result of the status request.
     @see SResult2
     @see JobManagerBase#getJobStatus(IProgressMonitor, int)
     */
    public SResult2 getJobStatus(IProgressMonitor monitor, int jobId) {
        JobManagerBase baseMgr = this.getBaseManager();
        // This holds because the manager comes straight from a constructor; the check runs only
        // with assertions enabled.
        assert baseMgr != null : "baseManager != null";
        // The cast succeeds only when the base manager returns an SResult2; any other result type
        // throws ClassCastException here.
        return (SResult2) baseMgr.getJobStatus(monitor, jobId);
    }

    /**
     Method used to abort a job
     @param monitor The status monitor on which all info is communicated in this operation.
     @param jobId The Id of the job which we want to abort
     @see JobManagerBase#abortJob(IProgressMonitor, int)
     @see SResult2
     */
    public SResult2 abortJob(final IProgressMonitor monitor, final int jobId){
        JobManagerBase baseMgr = this.getBaseManager();
        assert baseMgr != null : "baseManager != null";
        // The same cast rule as in getJobStatus applies to the abort result.
        return (SResult2) baseMgr.abortJob(monitor, jobId);
    }
}
