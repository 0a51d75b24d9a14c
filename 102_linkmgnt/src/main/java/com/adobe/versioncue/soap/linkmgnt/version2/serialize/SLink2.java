/*
 * Holds one link between two assets: its int type, modification date, source and destination
 * assets, the isrel and isbroken flags and a string id. SLink2Serialization writes these fields
 * through the getters and fills them back through the setters.
 */
package com.adobe.versioncue.soap.linkmgnt.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;
import com.adobe.versioncue.soap.linkmgnt.isobject.version2.ISLink2;
import java.util.Date;

/**
 * A link from one asset to another.
 */
public class SLink2 extends SSerializableStatus2 implements ISLink2 {
  /**
   * Left at 0 when no type element is read, because the deserializer skips null values.
   */
  private int type;
  private Date moddate;
  private ISAsset2 lnksrc;
  private ISAsset2 lnkdest;
  /**
   * Both flags default to false. Their getters are named getIsrel and getIsbroken rather than
   * isIsrel, and the serializer calls them by those names.
   */
  private boolean isrel;
  private boolean isbroken;
  private String id;

  public int getType() {
    return type;
  }

  public void setType(int newType) {
    type = newType;
  }

  public Date getModdate() {
    return moddate;
  }

  public void setModdate(Date newModdate) {
    moddate = newModdate;
  }

  public ISAsset2 getLnksrc() {
    return lnksrc;
  }

  public void setLnksrc(ISAsset2 newLnksrc) {
    lnksrc = newLnksrc;
  }

  public ISAsset2 getLnkdest() {
    return lnkdest;
  }

  public void setLnkdest(ISAsset2 newLnkdest) {
    lnkdest = newLnkdest;
  }

  public boolean getIsrel() {
    return isrel;
  }

  public void setIsrel(boolean newIsrel) {
    isrel = newIsrel;
  }

  public boolean getIsbroken() {
    return isbroken;
  }

  public void setIsbroken(boolean newIsbroken) {
    isbroken = newIsbroken;
  }

  public String getId() {
    return id;
  }

  public void setId(String newId) {
    id = newId;
  }
}
