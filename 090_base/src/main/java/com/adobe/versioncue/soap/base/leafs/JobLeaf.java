/*
 * Leaf that carries a job id and its status; accept passes it to the visitor's convertJobLeaf. The
 * async handler's older converter builds one for a pending job that has a payload, pairing the job
 * id with its JobSoapStatus.
 */
package com.adobe.versioncue.soap.base.leafs;

import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class JobLeaf implements ISoapLeaf {
    private final int jobId;
    private final SoapStatus status;

    public JobLeaf(final int jobId, final SoapStatus status) {
        super();
        this.jobId = jobId;
        this.status = status;
    }

    public SoapStatus getStatus() {
        return status;
    }

    public Object accept(final IProgressMonitor monitor, final ISoapVisitor visitor) {
        return visitor.convertJobLeaf(monitor, this);
    }

    public int getJobId() {
        return jobId;
    }
}
