/*
 * Abstract base for versioned asset categories. It adds a revision number, a head-revision flag
 * and a check-in comment to the fields of SCategoryBasic3. It must be subclassed, as
 * SCategoryBasicFile3 does, before it can be instantiated.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasicVersionedAsset2;

public abstract class SCategoryBasicVersionedAsset3 extends SCategoryBasic3 implements ISCategoryBasicVersionedAsset2 {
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
