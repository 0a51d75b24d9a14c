/*
 * Carries an asset's basic metadata: parent, dates, modifying user, directory and deleted flags,
 * size, MIME type, lock, version comment and project info. writeExternal emits a version byte, the
 * parent section's data, then each field in a fixed order, and readExternal reads them back in
 * that same order. Nullable values travel as objects, flags as raw booleans, and the modifying
 * user through the link-reference helper.
 */
package com.adobe.versioncue.wire.asset.section.dto;

import com.adobe.versioncue.serialization.helper.LinkReferenceExternalizer;
import com.adobe.versioncue.wire.asset.dto.LockDTO;
import com.adobe.versioncue.wire.asset.dto.UserDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BasicSectionDTO extends SectionDTO
{
    private static final long serialVersionUID = 7438901955646425357L;
    private static final byte DTO_VERSION = 1;

    /**
     * Boxed fields may be null, since they are serialized with writeObject, which carries null.
     */
    private Integer parentId;
    private Long creationDate;
    private Long modificationDate;
    private UserDTO modificationUser;
    private boolean isDirectory;
    private boolean isDeleted;
    private Long fileSize;
    private String mimeType;
    private LockDTO lockDTO;
    private String versionComment;
    private String projectInfoText;
    private boolean isProjectShared;


    public BasicSectionDTO()
    {
    }

    /**
     * Argument order differs from field order: fileSize comes after isDirectory and before
     * isDeleted, so callers must follow this signature rather than the declarations.
     */
    public BasicSectionDTO(Integer parentId, Long creationDate, Long modificationDate, UserDTO modificationUser,
            boolean isDirectory, Long fileSize, boolean isDeleted, String mimeType, LockDTO lockDTO,
            String versionComment, String projectInfoText, boolean isProjectShared)
    {
        super();
        this.parentId = parentId;
        this.creationDate = creationDate;
        this.modificationDate = modificationDate;
        this.modificationUser = modificationUser;
        this.isDirectory = isDirectory;
        this.fileSize = fileSize;
        this.isDeleted = isDeleted;
        this.mimeType = mimeType;
        this.lockDTO = lockDTO;
        this.versionComment = versionComment;
        this.projectInfoText = projectInfoText;
        this.isProjectShared = isProjectShared;
    }

    public void setParentId(Integer parentId)
    {
        this.parentId = parentId;
    }

    public Integer getParentId()
    {
        return parentId;
    }

    public Long getCreationDate()
    {
        return creationDate;
    }

    public void setCreationDate(Long creationDate)
    {
        this.creationDate = creationDate;
    }

    public Long getModificationDate()
    {
        return modificationDate;
    }

    public void setModificationDate(Long modificationDate)
    {
        this.modificationDate = modificationDate;
    }

    public UserDTO getModificationUser()
    {
        return modificationUser;
    }

    public void setModificationUser(UserDTO modificationUser)
    {
        this.modificationUser = modificationUser;
    }

    public boolean isDirectory()
    {
        return isDirectory;
    }

    public void setDirectory(boolean isDirectory)
    {
        this.isDirectory = isDirectory;
    }

    public Long getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(Long fileSize)
    {
        this.fileSize = fileSize;
    }

    public void setDeleted(boolean isDeleted)
    {
        this.isDeleted = isDeleted;
    }

    public boolean isDeleted()
    {
        return isDeleted;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public LockDTO getLockDTO()
    {
        return lockDTO;
    }

    public void setLockDTO(LockDTO lockDTO)
    {
        this.lockDTO = lockDTO;
    }

    public String getVersionComment()
    {
        return versionComment;
    }

    public void setVersionComment(String versionComment)
    {
        this.versionComment = versionComment;
    }

    public String getProjectInfoText()
    {
        return projectInfoText;
    }

    public void setProjectInfoText(String projectInfoText)
    {
        this.projectInfoText = projectInfoText;
    }

    public boolean isProjectShared()
    {
        return isProjectShared;
    }

    public void setProjectShared(boolean isProjectShared)
    {
        this.isProjectShared = isProjectShared;
    }


    /**
     * Reads in exactly the order writeExternal writes. Moving or adding a field on one side alone
     * shifts every later read, so casts fail or booleans are misread. The version byte comes first
     * so checkVersion sees it before any parent data is consumed.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.parentId = (Integer)in.readObject();
        this.creationDate = (Long)in.readObject();
        this.modificationDate = (Long)in.readObject();
        // The user is written with writeLink, so it must be read back with readLink here, not
        // readObject.
        this.modificationUser = (UserDTO)LinkReferenceExternalizer.readLink(in);
        // Booleans are written raw, one byte each, and cannot be null.
        this.isDirectory = in.readBoolean();
        this.fileSize = (Long)in.readObject();
        this.isDeleted = in.readBoolean();
        this.mimeType = (String)in.readObject();
        this.lockDTO = (LockDTO)in.readObject();
        this.versionComment = (String)in.readObject();
        this.projectInfoText = (String)in.readObject();
        this.isProjectShared = in.readBoolean();
    }


    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(parentId);
        out.writeObject(creationDate);
        out.writeObject(modificationDate);
        LinkReferenceExternalizer.writeLink(out, modificationUser);
        out.writeBoolean(isDirectory);
        out.writeObject(fileSize);
        out.writeBoolean(isDeleted);
        // mimeType and projectInfoText are null for folders and for assets without project
        // details, so like versionComment they go through writeObject.
        out.writeObject(mimeType);
        out.writeObject(lockDTO);
        out.writeObject(versionComment);
        out.writeObject(projectInfoText);
        out.writeBoolean(isProjectShared);
    }


    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer(128);

        buf.append("(" + getClass().getSimpleName());
        buf.append(" modificationDate=" + modificationDate);
        buf.append(" creationDate=" + creationDate);
        buf.append(" isDeleted=" + isDeleted);
        // Reports only whether a lock exists, not its contents. Size, MIME type, comment and
        // project fields are left out.
        buf.append(" isLocked=").append(lockDTO != null);
        buf.append(" modificationUser=" + modificationUser);

        buf.append(")");
        return buf.toString();
    }
}
