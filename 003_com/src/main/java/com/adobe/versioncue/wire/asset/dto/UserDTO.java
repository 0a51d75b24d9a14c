/*
 * Represents a user by display name alone, externalized as a version byte plus the name, with
 * value equality on that name. equals and hashCode both depend only on displayName. Two instances
 * with the same name, or with both names null, are therefore equal and share a hash code.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class UserDTO extends CheckParameterDTO {
    private static final long serialVersionUID = 8994399976743090190L;
    private static final byte DTO_VERSION = 1;
    private String displayName;

    public UserDTO() {
    }

    public UserDTO(String displayName) {

        this.displayName = displayName;
    }

    public void setDisplayName(String displayName) {

        this.displayName = displayName;
    }

    public String getDisplayName() {

        return this.displayName;
    }

    public long calculateNearlyUsedPackages() {
        long sizeOf = 1;
        return sizeOf;
    }

    public void readExternal(ObjectInput oi) throws IOException,
            ClassNotFoundException {

        checkVersion(DTO_VERSION, oi.readByte());

        this.displayName = oi.readUTF();
    }

    public void writeExternal(ObjectOutput oo) throws IOException {

        oo.writeByte(DTO_VERSION);
        oo.writeUTF(this.displayName);
    }

    public int hashCode() {
        // A null name maps to 0, which matches equals treating two null names as equal.
        return this.displayName == null ? 0 : this.displayName.hashCode();
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof UserDTO)) {
            return false;
        }

        // The reference test covers both-null and identical strings. Otherwise a non-null name is
        // compared with String.equals, and a null name against a non-null one gives false.
        return (this.displayName == ((UserDTO) other).displayName)
                || (this.displayName != null && this.displayName.equals(((UserDTO) other).displayName));
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(60);
        buf.append("(" + this.getClass().getSimpleName());
        buf.append(" displayName=" + this.displayName);
        buf.append(")");

        return buf.toString();
    }
}
