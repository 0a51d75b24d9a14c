/*
 * Declares the version-2 view of one backup execution: its GUID, start and end dates, counts of
 * assets and containers, size in bytes and file name, with a status inherited from
 * ISSerializableStatus2. The static WRAPPER maps a requested version string to the concrete
 * serializable class for that version.
 */
package com.adobe.versioncue.soap.backup.isobject.version2;

import com.adobe.versioncue.soap.backup.version2.serialize.SBackupExecution2;
import com.adobe.versioncue.soap.backup.version3.serialize.SBackupExecution3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

public interface ISBackupExecution2 extends ISSerializableStatus2 {
    /**
     * WRAPPER chooses the class only by exact match on the version string: "2.0" gives
     * SBackupExecution2 and "3.0" gives SBackupExecution3. The aClas argument plays no part in the
     * choice.
     */
    public static IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        public Class wrap(Class aClas, String aVersion) {
            // equals is called on aVersion, so it must not be null. Near matches such as "2" or
            // "2.0.1" do not match.
            if (aVersion.equals("2.0")) {
                return SBackupExecution2.class;
            } else if (aVersion.equals("3.0")) {
                return SBackupExecution3.class;
            }            
            // Any other version yields null rather than an exception, so callers must check the
            // result.
            return null;
        }
    };
    /**
     * 
     * @return java.util.Date
     */
    Date getStartDate();                
    
    /**
     * 
     * @param aStartDate java.util.Date
     */
    void setStartDate(Date aStartDate);

    /**
     * The GUID of the object
     * @return java.lang.String
     */
    String getId();    
    
    /**
     * 
     * @param aId java.lang.String
     */
    void setId(String aId);    
    
    /**
     * 
     * @return java.util.Date
     */
    Date getEndDate();                
    
    /**
     * 
     * @param aEndDate java.util.Date
     */
    void setEndDate(Date aEndDate);                
    
    /**
     * 
     * @return long
     */
    long getContainerInBackup();    
    
    /**
     * 
     * @param aContainerInBackup long
     */
    void setContainerInBackup(long aContainerInBackup);    
    
    /**
     * 
     * @return long
     */
    long getBackupSizeInBytes();    
    
    /**
     * 
     * @param aBackupSizeInBytes long
     */
    void setBackupSizeInBytes(long aBackupSizeInBytes);    
    
    /**
     * 
     * @return java.lang.String
     */
    String getBackupFileName();    
    
    /**
     * 
     * @param aBackupFileName java.lang.String
     */
    void setBackupFileName(String aBackupFileName);    
    
    /**
     * 
     * @return long
     */
    long getAssetsInBackup();    
    
    /**
     * 
     * @param aAssetsInBackup long
     */
    void setAssetsInBackup(long aAssetsInBackup);    
    
}
