package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2;

/**
 * SOAP object for the status of a job.
 */
public class SJobStatus3 extends SStatus3 implements ISJobStatus2 {

    /**
     * Null when its element is absent or nil.
     */
    private String statusmsg;
    /**
     * Both ints stay 0 when their elements are absent or nil, so a 0 cannot be told apart from a
     * missing value.
     */
    private int overallstatus;
    private int jobid;

    /**
     * Constructor
     *
     */
    public SJobStatus3() {
    }

    /**
     * Getter method
     *
     * @return statusmsg
     */
    public String getStatusmsg() {
        return statusmsg;
    }

    /**
     * Setter method
     *
     * @param statusmsg
     */
    public void setStatusmsg(String statusmsg) {
        this.statusmsg = statusmsg;
    }


    /**
     * Getter method
     *
     * @return overallstatus
     */
    public int getOverallstatus() {
        return overallstatus;
    }

    /**
     * Setter method
     *
     * @param overallstatus
     */
    public void setOverallstatus(int overallstatus) {
        this.overallstatus = overallstatus;
    }


    /**
     * Getter method
     *
     * @return jobid
     */
    public int getJobid() {
        return jobid;
    }

    /**
     * Setter method
     *
     * @param jobid
     */
    public void setJobid(int jobid) {
        this.jobid = jobid;
    }

}
