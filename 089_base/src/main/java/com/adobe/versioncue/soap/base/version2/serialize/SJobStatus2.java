package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2;

/**
 * 
 * Status object to inform callers about the outcome of requested actions<br>
 * Java bean implementation<br>
 */
public class SJobStatus2 extends SStatus2 implements ISJobStatus2 {
  /**
   * statusmsg is written as a string element, and overallstatus and jobid as integer elements.
   */
  private String statusmsg;
  /**
   * The int fields are always sent, as 0 when never set. A field that is missing or null on the
   * wire also stays 0, so a receiver cannot tell 0 from unset.
   */
  private int overallstatus;
  private int jobid;

  /* (non-Javadoc)
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2#getStatusmsg()
   */
  public String getStatusmsg()         { return statusmsg; }
  /*
   * (non-Javadoc) Not part of the common Object interface, but used by
   * Serialization/Deserialization of Axis
   */

  /**
   * (non-Javadoc)
   * @param newStatusmsg
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2#setStatusmsg(java.lang.String)
   */
  public void setStatusmsg(String newStatusmsg) {
    // Accepts null. The deserializer never passes null, so a null on the wire leaves the previous
    // value.
    this.statusmsg = newStatusmsg;
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2#getOverallstatus()
   */
  public int getOverallstatus()         { return overallstatus; }
  /*
   * (non-Javadoc) Not part of the common Object interface, but used by
   * Serialization/Deserialization of Axis
   */

  /**
   * (non-Javadoc)
   * @param newOverallstatus
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2#setOverallstatus(int)
   */
  public void setOverallstatus(int newOverallstatus) {
    this.overallstatus = newOverallstatus;
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2#getJobid()
   */
  public int getJobid()         { return jobid; }
  /*
   * (non-Javadoc) Not part of the common Object interface, but used by
   * Serialization/Deserialization of Axis
   */

  /**
   * (non-Javadoc)
   * @param newJobid
   * @see com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2#setJobid(int)
   */
  public void setJobid(int newJobid) {
    this.jobid = newJobid;
  }

}
