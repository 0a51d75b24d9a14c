package com.adobe.versioncue.soap.backup.isobject.version2;

import com.adobe.versioncue.soap.backup.version2.serialize.SBackup2;
import com.adobe.versioncue.soap.backup.version3.serialize.SBackup3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * Backup type
 */
public interface ISBackup2 extends ISSerializableStatus2 {
    /**
     * Picks the serializable class for the requested WSDL version: "2.0" gives SBackup2, "3.0"
     * gives SBackup3, and any other version gives null. The class argument is not consulted.
     */
    public static IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        public Class wrap(Class aClas, String aVersion) {
            // Versions are matched by exact string equality, so "2" or "2.00" falls through to
            // null. A null version throws NullPointerException here.
            if (aVersion.equals("2.0")) {
                return SBackup2.class;
            } else if (aVersion.equals("3.0")) {
                return SBackup3.class;
            }            
            return null;
        }
    };
    
    /**
     * 
     * @return java.lang.String
     */
    String getName();      
    
    /**
     * 
     * @param aName java.lang.String
     */
    void setName(String aName);    
    
    /**
     * 
     * @return boolean
     */
    boolean getIncludeUser();    
    
    /**
     * 
     * @param aIncludeUser boolean
     */
    void setIncludeUser(boolean aIncludeUser);    
    
    /**
     * 
     * @return boolean
     */
    boolean getIncludeRevisions();    
    
    /**
     * 
     * @param aIncludeRevisions boolean
     */
    void setIncludeRevisions(boolean aIncludeRevisions);    
    
    /**
     * 
     * @return boolean
     */
    boolean getIncludeMetadata();    
    
    /**
     * 
     * @param aIncludeMetadata boolean
     */
    void setIncludeMetadata(boolean aIncludeMetadata);    
    
    /**
     * 
     * @return boolean
     */
    boolean getIncludeContent();    
    
    /**
     * 
     * @param aIncludeContent boolean
     */
    void setIncludeContent(boolean aIncludeContent);    
    
    /**
     * The GUID of the object
     * @return java.lang.String
     */
    String getId();    
    
    /**
     * The GUID of the object
     * @param aId java.lang.String
     */
    void setId(String aId);    
    
    /**
     * 
     * @return boolean
     */
    boolean getCompressed();    
    
    /**
     * 
     * @param aCompressed boolean
     */
    void setCompressed(boolean aCompressed);    
    
    /**
     * 
     * @return java.lang.String
     */
    String getComment();    
    
    /**
     * 
     * @param aComment java.lang.String
     */
    void setComment(String aComment);    
    
    /**
     * 
     * @return int
     */
    int getBackupType();    
    
    /**
     * 
     * @param aBackupType int
     */
    void setBackupType(int aBackupType);    
    
}
