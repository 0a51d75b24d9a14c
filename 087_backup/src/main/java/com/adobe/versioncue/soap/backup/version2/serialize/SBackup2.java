/*
 * Holds the settings of one backup as a plain bean for SOAP transfer: a name, an id, a comment, an
 * integer backup type and five flags (user, revisions, metadata, content, compressed). It adds
 * these to the state inherited from SSerializableStatus2. SBackup2Serialization reads and writes
 * each field through its getter and setter. Fields start as null, false or 0 until set.
 */
package com.adobe.versioncue.soap.backup.version2.serialize;

import com.adobe.versioncue.soap.backup.isobject.version2.ISBackup2;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;

public class SBackup2 extends SSerializableStatus2 implements ISBackup2
{
        private String name;

        public String getName() 
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        /**
         * Starts false. The deserializer calls the setter only when the element is present and
         * non-null, so an absent element leaves the flag false.
         */
        private boolean includeUser;

        public boolean getIncludeUser() 
        {
            return includeUser;
        }

        public void setIncludeUser(boolean bSet)
        {
            this.includeUser = bSet;
        }
        
        private boolean includeRevisions;

        public boolean getIncludeRevisions() 
        {
            return includeRevisions;
        }

        public void setIncludeRevisions(boolean bSet)
        {
            this.includeRevisions = bSet;
        }
        
        private boolean includeMetadata;

        public boolean getIncludeMetadata() 
        {
            return includeMetadata;
        }

        public void setIncludeMetadata(boolean bSet)
        {
            this.includeMetadata = bSet;
        }
        
        private boolean includeContent;

        public boolean getIncludeContent() 
        {
            return includeContent;
        }

        public void setIncludeContent(boolean bSet)
        {
            this.includeContent = bSet;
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

        
        private boolean compressed;
        public boolean getCompressed() 
        {
            return compressed;
        }

        public void setCompressed(boolean isCompressed)
        {
            this.compressed = isCompressed;
        }
        
        private String comment;
        public String getComment() 
        {
            return comment;
        }

        public void setComment(String szComment)
        {
            this.comment = szComment;
        }
        
        /**
         * Kept as a raw int with no range check here. It travels as the backupType element and
         * starts at 0.
         */
        private int backupType;
        
        public int getBackupType() {
			return this.backupType;
		}
        
        public void setBackupType(int backupType) {
			this.backupType = backupType;
		}

}
