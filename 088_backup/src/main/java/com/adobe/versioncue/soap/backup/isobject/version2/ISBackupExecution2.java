/*
 * Version 2 SOAP contract for one run of a backup. It carries an id, start and end dates, counts
 * of assets and containers in the backup, size in bytes and the backup file name. Its WRAPPER
 * resolves protocol version 3.0 to SBackupExecution3 and returns null for any other version.
 */
package com.adobe.versioncue.soap.backup.isobject.version2;

import com.adobe.versioncue.soap.backup.version3.serialize.SBackupExecution3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

public interface ISBackupExecution2 extends ISSerializableStatus2 
{
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
    public Class wrap(Class source, String version)
    {
      // A null version throws NullPointerException here, since equals is called on it.
      if (version.equals("3.0"))
      {
        return SBackupExecution3.class;
      }
      return null;
    }
  };
  
  public abstract Date getStartDate();
  
  public abstract void setStartDate(Date paramDate);
  
  public abstract String getId();
  
  public abstract void setId(String paramString);
  
  public abstract Date getEndDate();
  
  public abstract void setEndDate(Date paramDate);
  
  public abstract long getContainerInBackup();
  
  public abstract void setContainerInBackup(long paramLong);
  
  public abstract long getBackupSizeInBytes();
  
  public abstract void setBackupSizeInBytes(long paramLong);
  
  public abstract String getBackupFileName();
  
  public abstract void setBackupFileName(String paramString);
  
  public abstract long getAssetsInBackup();
  
  public abstract void setAssetsInBackup(long paramLong);
}
