/*
 * Holds the basic category attributes as plain fields with getters and setters, on top of
 * SoapObject3 and satisfying ISCategoryBasic2. These are the type, owner, modification and
 * creation dates, lock, reference and deleted flags, a flags integer, a broken-link flag and
 * alternate settings. SCategoryBasic3Serialization fills and reads these fields when mapping the
 * object to and from SOAP.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Date;

public class SCategoryBasic3 extends SoapObject3 implements ISCategoryBasic2 {
  /**
   * Primitive fields start at 0 or false and stay so when the deserializer meets a missing or null
   * element.
   */
  private int type;
  private ISUser2 owner;
  /**
   * Setters store the given Date reference itself, so the caller and this object share one Date
   * instance.
   */
  private Date moddate;
  private ISLock2 lock;
  private boolean isref;
  private boolean isdel;
  private int flags;
  private Date credate;
  private boolean brokenlinks;
  private boolean alternatepreferred;
  private int alternatecount;

  public int getType() {
    return type;
  }

  public void setType(int newType) {
    type = newType;
  }

  public ISUser2 getOwner() {
    return owner;
  }

  public void setOwner(ISUser2 newOwner) {
    owner = newOwner;
  }

  public Date getModdate() {
    return moddate;
  }

  public void setModdate(Date newModdate) {
    moddate = newModdate;
  }

  public ISLock2 getLock() {
    return lock;
  }

  public void setLock(ISLock2 newLock) {
    lock = newLock;
  }

  public boolean getIsref() {
    return isref;
  }

  public void setIsref(boolean newIsref) {
    isref = newIsref;
  }

  public boolean getIsdel() {
    return isdel;
  }

  public void setIsdel(boolean newIsdel) {
    isdel = newIsdel;
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int newFlags) {
    flags = newFlags;
  }

  public Date getCredate() {
    return credate;
  }

  public void setCredate(Date newCredate) {
    credate = newCredate;
  }

  public boolean getBrokenlinks() {
    return brokenlinks;
  }

  public void setBrokenlinks(boolean newBrokenlinks) {
    brokenlinks = newBrokenlinks;
  }

  public boolean getAlternatepreferred() {
    return alternatepreferred;
  }

  public void setAlternatepreferred(boolean newAlternatepreferred) {
    alternatepreferred = newAlternatepreferred;
  }

  public int getAlternatecount() {
    return alternatecount;
  }

  public void setAlternatecount(int newAlternatecount) {
    alternatecount = newAlternatecount;
  }
}
