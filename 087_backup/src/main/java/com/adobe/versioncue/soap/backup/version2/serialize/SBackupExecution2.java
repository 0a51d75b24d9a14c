/*
 * Records the outcome of one backup run for SOAP transfer: its id, start and end dates, backup
 * file name, and counts of containers, assets and bytes. It extends SSerializableStatus2.
 * SBackupExecution2Serialization writes and reads it field by field.
 */
package com.adobe.versioncue.soap.backup.version2.serialize;

import com.adobe.versioncue.soap.backup.isobject.version2.ISBackupExecution2;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;

import java.util.Date;

public class SBackupExecution2 extends SSerializableStatus2 implements ISBackupExecution2
{
        /**
         * Stored by reference as given, and the getter hands back the same Date object, so a
         * caller that changes that Date changes this record.
         */
        private Date startDate;

        public Date getStartDate() 
        {
            return startDate;
        }

        public void setStartDate(Date date)
        {
            this.startDate = date;
        }
        
        private String id;

        public String getId() 
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }
        
        private Date endDate;

        public Date getEndDate() 
        {
            return endDate;
        }

        public void setEndDate(Date date)
        {
            this.endDate = date;
        }
        
        /**
         * The three counts are primitive longs that start at 0, so an absent element reads as 0
         * rather than as unknown.
         */
        private long containerInBackup;

        public long getContainerInBackup() 
        {
            return containerInBackup;
        }

        public void setContainerInBackup(long containercount)
        {
            this.containerInBackup = containercount;
        }

        private long backupSizeInBytes;

        public long getBackupSizeInBytes() 
        {
            return backupSizeInBytes;
        }

        public void setBackupSizeInBytes(long backupSizeInBytes)
        {
            this.backupSizeInBytes = backupSizeInBytes;
        }

        private String backupFileName;

        public String getBackupFileName() 
        {
            return backupFileName;
        }

        public void setBackupFileName(String backupFileName)
        {
            this.backupFileName = backupFileName;
        }
        
        private long assetsInBackup;

        public long getAssetsInBackup() 
        {
            return assetsInBackup;
        }

        public void setAssetsInBackup(long assetCount)
        {
            this.assetsInBackup = assetCount;
        }        
        
}
