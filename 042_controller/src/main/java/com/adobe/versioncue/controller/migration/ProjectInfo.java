/*
 * A mutable holder for one project's summary fields, filled through setters or copied from another
 * instance. toString reports only some of the fields.
 */
package com.adobe.versioncue.controller.migration;

import java.util.Date;

public class ProjectInfo {

  private int     id;
  private String  name;
  private boolean authorizationRequired;
  private boolean lockProtected;
  private long    diskUsage;
  private boolean shared;
  private Date    creationDate;
  private String  creationUserDisplayname;

  /**
   * Copies field by field. The Date is shared rather than cloned, so a change to that Date object
   * through one instance shows in the other. A null argument throws NullPointerException.
   */
  public ProjectInfo(final ProjectInfo projectInfo) {
    this.id = projectInfo.id;
    this.name = projectInfo.name;
    this.authorizationRequired = projectInfo.authorizationRequired;
    this.lockProtected = projectInfo.lockProtected;
    this.diskUsage = projectInfo.diskUsage;
    this.shared = projectInfo.shared;
    this.creationDate = projectInfo.creationDate;
    this.creationUserDisplayname = projectInfo.creationUserDisplayname;
  }

  /**
   * Leaves id and diskUsage at 0, all flags false, and name, date and display name null until they
   * are set.
   */
  public ProjectInfo() {
    // POJO constructor
  }

  public Date getCreationDate() {
    return creationDate;
  }

  /**
   * Stores the given Date object itself, not a copy.
   */
  public void setCreationDate(final Date creationDate) {
    this.creationDate = creationDate;
  }

  public void setCreationDate(final long creationDate) {
    // Wraps the millisecond value in a new Date, so setCreationDate(0L) stores the epoch.
    this.creationDate = new Date(creationDate);
  }

  public long getDiskUsage() {
    return diskUsage;
  }

  public void setDiskUsage(final long diskUsage) {
    this.diskUsage = diskUsage;
  }

  public int getId() {
    return id;
  }

  public void setId(final int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public boolean isLockProtected() {
    return lockProtected;
  }

  public void setLockProtected(final boolean lockProtected) {
    this.lockProtected = lockProtected;
  }

  public boolean isShared() {
    return shared;
  }

  public void setShared(final boolean shared) {
    this.shared = shared;
  }

  public String getCreationUserDisplayname() {
    return creationUserDisplayname;
  }

  public void setCreationUserDisplayname(String value) {
    this.creationUserDisplayname = value;
  }

  public boolean isAuthorizationRequired() {
    return authorizationRequired;
  }

  public void setAuthorizationRequired(boolean authorizationRequired) {
    this.authorizationRequired = authorizationRequired;
  }

  @Override
  public String toString() {

    // Prints only id, name, disk usage and the login flag, for example "{ID=5, Name=Docs,
    // Size=2048, LoginRequired=true}"; the lock, sharing and creation fields are left out.
    final StringBuffer result = new StringBuffer(100);

    result.append("{ID=").append(this.id);
    result.append(", Name=").append(this.name);
    result.append(", Size=").append(this.diskUsage);
    result.append(", LoginRequired=").append(this.authorizationRequired);
    result.append('}');

    return result.toString();
  }

}
