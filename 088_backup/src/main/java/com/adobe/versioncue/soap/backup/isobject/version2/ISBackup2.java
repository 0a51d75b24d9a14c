/*
 * Version 2 SOAP contract for a backup definition. It holds a name, id, comment, integer backup
 * type, flags for including user data, revisions, metadata and content, and a compressed flag. It
 * extends the serializable status contract, and its WRAPPER maps protocol version 3.0 to SBackup3.
 */
package com.adobe.versioncue.soap.backup.isobject.version2;

import com.adobe.versioncue.soap.backup.version3.serialize.SBackup3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISBackup2 extends ISSerializableStatus2 
{
  /**
   * Given a version string, returns the concrete class to serialize for it. Only the exact string
   * 3.0 matches; any other version yields null.
   */
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
    public Class wrap(Class source, String version)
    {
      // equals is invoked on the version argument, so a null version throws NullPointerException
      // instead of returning null.
      if (version.equals("3.0"))
      {
        return SBackup3.class;
      }
      return null;
    }
  };
  
  public abstract String getName();
  
  public abstract void setName(String paramString);
  
  public abstract boolean getIncludeUser();
  
  public abstract void setIncludeUser(boolean paramBoolean);
  
  public abstract boolean getIncludeRevisions();
  
  public abstract void setIncludeRevisions(boolean paramBoolean);
  
  public abstract boolean getIncludeMetadata();
  
  public abstract void setIncludeMetadata(boolean paramBoolean);
  
  public abstract boolean getIncludeContent();
  
  public abstract void setIncludeContent(boolean paramBoolean);
  
  public abstract String getId();
  
  public abstract void setId(String paramString);
  
  public abstract boolean getCompressed();
  
  public abstract void setCompressed(boolean paramBoolean);
  
  public abstract String getComment();
  
  public abstract void setComment(String paramString);
  
  public abstract int getBackupType();
  
  public abstract void setBackupType(int paramInt);
}
