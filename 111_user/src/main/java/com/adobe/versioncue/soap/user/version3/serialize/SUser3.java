/*
 * Plain data holder for a user: each property has a getter and setter that store and return the
 * value unchanged, with status handling inherited from SSerializableStatus3. SUser3Serialization
 * reads these accessors when writing XML and calls the setters when reading it.
 */
package com.adobe.versioncue.soap.user.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Date;

public class SUser3 extends SSerializableStatus3 implements ISUser2
{
    private String phone;
    private String password;
    private String name;
    /**
     * Starts as false, which is also what a deserialized user keeps when no isEnabled element
     * arrives or its value is null.
     */
    private boolean isEnabled;
    private String info;
    private String id;
    /**
     * Stored by reference: the setter and getter hand the same Date object in and out, so changes
     * a caller makes to it show here.
     */
    private Date expirationDate;
    private String email;
    private String displayname;
    public String getPhone(){
        return phone;
    }

    public void setPhone(String newPhone){
        phone = newPhone;
    }

    public String getPassword(){
        return password;
    }

    public void setPassword(String newPassword){
        password = newPassword;
    }

    public String getName(){
        return name;
    }

    public void setName(String newName){
        name = newName;
    }

    /**
     * Named getIsEnabled rather than isIsEnabled, and the serializer calls it by this name.
     */
    public boolean getIsEnabled(){
        return isEnabled;
    }

    public void setIsEnabled(boolean newIsEnabled){
        isEnabled = newIsEnabled;
    }

    public String getInfo(){
        return info;
    }

    public void setInfo(String newInfo){
        info = newInfo;
    }

    public String getId(){
        return id;
    }

    public void setId(String newId){
        id = newId;
    }

    public Date getExpirationDate(){
        return expirationDate;
    }

    public void setExpirationDate(Date newExpirationDate){
        expirationDate = newExpirationDate;
    }

    public String getEmail(){
        return email;
    }

    public void setEmail(String newEmail){
        email = newEmail;
    }

    public String getDisplayname(){
        return displayname;
    }

    public void setDisplayname(String newDisplayname){
        displayname = newDisplayname;
    }

    public static final String FILTER_MIN_USER = "minuser";
}
