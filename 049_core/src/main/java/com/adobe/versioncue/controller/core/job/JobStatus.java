package com.adobe.versioncue.controller.core.job;

import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.Status;

/**
 * Extends the <code>Status</code> by adding a <code>Job</code>.
 * 
 * A <code>JobStatus</code> may be created even though the
 * specified <code>Job</code> has not been run. The calling method than has
 * to check <code>isComplete()</code>.
 */
public class JobStatus extends Status implements IJobStatus {
	
	private IJob job;
	private boolean jobCompleted = false;
	
	 /**
	  * Creates a Status to hold Job information. The status uses
	  * severity 0 and code 0.
	  * 
	  * @param job the job to wrap.
	  * @param complete <code>true</code> if the job completed.
	  */
	 public JobStatus(String module, IJob job, boolean complete) {
		 // The message is empty and both severity and code are 0.
		 this(module, OK, ERRORCODE_OK, "", job, complete);
	 }

	 /**
	  * Creates a Status to hold Job information.
	  * 
	  * @param severity the severity of the status
	  * @param message the message to be contained.
	  * @param job the job to wrap.
	  * @param complete <code>true</code> if the job completed.
	  */
	 public JobStatus(String module, int severity, int code, String message, IJob job, boolean complete) {
		 super(module, severity, code, message);
		 this.job = job;
		 // This flag is fixed at creation, as getJobStatus sets it from isComplete at that moment;
		 // it changes only through setComplete, not with the job.
		 this.jobCompleted = complete;
	 }
	 
	public IJob getJob() {
		return job;
	}

	public void setJob(IJob job) {
		this.job = job;
	}
	 
    public boolean isComplete() {
		return jobCompleted;
	}
	 
	public void setJobException(Throwable e) {
		super.setException(e);
	}
	 
	public void setComplete(boolean completed) {
		this.jobCompleted = completed;
	}
	 
	public Status setPayload(Object thePayload) {
		return super.setPayload(thePayload);
	}
	
	/**
	 * Formats the job information followed by the
	 * status text.
	 */
    public String toString() {
    	StringBuffer buffer = new StringBuffer(128);
    	
    	// Without a job only the Status text is written.
    	if (job != null) {
    		buffer.append("id: ");
    		buffer.append(job.getId());
    		buffer.append(" progress: ");
    		// Progress is treated as a fraction, and the cast truncates: 0.42 prints "42%", 0.999
    		// prints "99%".
    		buffer.append((int) (job.getProgress() * 100));
    		buffer.append("%  task: '");
    		// A null or empty task name prints "not set".
    		buffer.append((job.getTaskname() != null && job.getTaskname().length() != 0) ? job.getTaskname() : "not set");
    		buffer.append("' - ");
    	}
    	
    	return buffer.append(super.toString()).toString();
    }

}
