package com.adobe.versioncue.soap.user.version2.serialize;

import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Date;

/**
 * A class that represents a user.
 */
public class SUser2 extends SSerializableStatus2 implements ISUser2 {

    private String phone;
    /**
     * This value is written out by SUser2Serializer like every other field.
     */
    private String password;
    private String name;
    /**
     * A primitive boolean has no unset state, so a user is disabled (false) unless setIsEnabled is
     * called.
     */
    private boolean isEnabled;
    private String info;
    private String id;
    /**
     * The setter keeps the caller's Date object and the getter hands the same object back, so
     * changing that Date later also changes this user.
     */
    private Date expirationDate;
    private String email;
    private String displayname;

    //-------------------------------------------------------
    // Constants
    //-------------------------------------------------------
    /**
     * The definition of the user object with just the min required SUser attributes.
     */
    public static final String FILTER_MIN_USER = "minuser";

    //-------------------------------------------------------
    // Public Methods
    //-------------------------------------------------------
    /** Null Constructor. */
    public SUser2(){}

    // INSTANCE METHODS (BEAN)  ---------------------

    /**
     * @return <code>String</code> The user's phone number.
     */
    public String getPhone(){
        return phone;
    }
    /**
     * @param newPhone The user's phone number.
     */
    public void setPhone(String newPhone){
        phone = newPhone;
    }


    /**
     * @return <code>String</code> The user's password.
     */
    public String getPassword(){
        return password;
    }
    /**
     * @param newPassword The user's password.
     */
    public void setPassword(String newPassword){
        password = newPassword;
    }


    /**
     * @return <code>String</code> Authentication name.
     */
    public String getName(){
        return name;
    }
    /**
     * @param newName Authentication name.
     */
    public void setName(String newName){
        name = newName;
    }


    /**
     * @return <code>boolean</code> Whether the user is enabled.
     */
    public boolean getIsEnabled(){
        // This field is always present, and it is false when it was never set.
        return isEnabled;
    }
    /**
     * @param newIsEnabled Whether the user is enabled.
     */
    public void setIsEnabled(boolean newIsEnabled){
        isEnabled = newIsEnabled;
    }


    /**
     * @return <code>String</code> Any additional info associated with this user.
     */
    public String getInfo(){
        return info;
    }
    /**
     * @param newInfo Any additional info associated with this user.
     */
    public void setInfo(String newInfo){
        info = newInfo;
    }


    /**
     * @return <code>String</code> The id of the user.
     */
    public String getId(){
        return id;
    }
    /**
     * @param newId The id of the user.
     */
    public void setId(String newId){
        id = newId;
    }


    /**
     * @return <code>Date</code> The date and time this user expires.
     */
    public Date getExpirationDate(){
        return expirationDate;
    }
    /**
     * @param newExpirationDate The date and time this user expires.
     */
    public void setExpirationDate(Date newExpirationDate){
        // No copy is made here; see the note on the field.
        expirationDate = newExpirationDate;
    }


    /**
     * @return <code>String</code> The user's email address.
     */
    public String getEmail(){
        return email;
    }
    /**
     * @param newEmail The user's email address.
     */
    public void setEmail(String newEmail){
        email = newEmail;
    }


    /**
     * @return <code>String</code> The user's full name. For display purposes.
     */
    public String getDisplayname(){
        return displayname;
    }
    /**
     * @param newDisplayname The user's full name. For display purposes.
     */
    public void setDisplayname(String newDisplayname){
        displayname = newDisplayname;
    }

}
