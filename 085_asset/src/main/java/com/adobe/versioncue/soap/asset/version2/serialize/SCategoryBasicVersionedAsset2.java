/*
 * Abstract bean adding revnum, isheadrev and checkincomment to the category fields it inherits.
 * The setters store their argument without checks. Until they are set, revnum is 0, isheadrev is
 * false and checkincomment is null.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasicVersionedAsset2;

/**
 * Adds the version fields to the basic category fields.
 */
public abstract class SCategoryBasicVersionedAsset2 extends SCategoryBasic2 implements ISCategoryBasicVersionedAsset2 {
  private int revnum;
  private boolean isheadrev;
  private String checkincomment;

  public int getRevnum() {
    return revnum;
  }

  public void setRevnum(int newRevnum) {
    revnum = newRevnum;
  }

  public boolean getIsheadrev() {
    return isheadrev;
  }

  public void setIsheadrev(boolean newIsheadrev) {
    isheadrev = newIsheadrev;
  }

  public String getCheckincomment() {
    return checkincomment;
  }

  public void setCheckincomment(String newCheckincomment) {
    checkincomment = newCheckincomment;
  }
}
