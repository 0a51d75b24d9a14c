/*
 * Holds one user's identity and account details in nine fields that only the constructors assign
 * and the getters read back, with no method that changes them afterwards.
 */
package com.adobe.versioncue.model.performance;

import java.util.Date;

/**
 * Immutable, lightweight data class representing a VC user.
 */
public class UserInfo
{
    private String globalId;
    private String name;
    private String displayName;
    private String email;
    private Date expirationDate;
    private String info;
    private boolean enabled;
    private String phone;
    /**
     * Boxed, so it can hold null, unlike enabled, which is a primitive and always has a value.
     */
    private Integer id;
    
    /**
     * Short form for callers that know only the identity: email, expiration date, info and phone
     * stay null, and the user is created enabled.
     */
    public UserInfo(Integer id, String globalId, String name, String displayName)
    {
        this(id, globalId, name, displayName, null, null, null, true, null);
    }
    
    public UserInfo(Integer id, String globalId, String name, String displayName,
            String email, Date expirationDate, String info, boolean enabled, 
            String phone)
    {
        this.globalId = globalId;
        this.name = name;
        this.displayName = displayName;
        this.email = email;
        this.expirationDate = expirationDate;
        this.info = info;
        this.enabled = enabled;
        this.phone = phone;
        this.id = id;
    }

    public String getGlobalID() { return globalId; }
    public String getName() { return name; }
    public String getDisplayname() { return displayName; }
    public String getEmail() { return email; }
    public Date getExpirationDate() { return expirationDate; }
    public String getInfo() { return info; }
    public boolean isEnabled() { return enabled; }
    public String getPhone() { return phone; }
    public Integer getId() { return id; }
}
