/*
 * Data holder for a user as exchanged over SOAP in the version 3 format, usable wherever an
 * ISUser2 is expected. It adds only bean-style getters and setters on top of the inherited status
 * fields, and SUser3Serialization reads and writes all nine of its fields through them.
 */
package com.adobe.versioncue.soap.user.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Date;

public class SUser3 extends SSerializableStatus3 implements ISUser2 {
    private String phone;

    private String password;

    private String name;

    /**
     * False until set; the deserializer sets it only when a non-null value arrives.
     */
    private boolean isEnabled;

    private String info;

    private String id;

    /**
     * Stored by reference in the setter, so the caller and this object share the same Date.
     */
    private Date expirationDate;

    private String email;

    private String displayname;

    public static final String FILTER_MIN_USER = "minuser"; //$NON-NLS-1$

    public SUser3() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String newPhone) {
        this.phone = newPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String newPassword) {
        this.password = newPassword;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    public boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean newIsEnabled) {

        this.isEnabled = newIsEnabled;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String newInfo) {
        this.info = newInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String newId) {
        this.id = newId;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date newExpirationDate) {
        this.expirationDate = newExpirationDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String newEmail) {
        this.email = newEmail;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String newDisplayname) {
        this.displayname = newDisplayname;
    }

    @Override
    public String toString() {
        // Only the name appears, so the other fields, the password among them, stay out of the
        // string form.
        return "{username: " + this.name + "}"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
