/*
 * Holds a review participant's id, names and email; equality compares user ids only, and the
 * display name falls back to the user id when both names are blank.
 */
package com.adobe.review;

import java.io.Serializable;

/**
 * Provides information for a user in the review.
 */
public class ReviewUser implements Serializable
{
    private String email;
    private String firstName;
    private String lastName;
    private String userId;

    /**
     * Leaves every field null; userId must be set before equals or a blank-name getDisplayName is
     * relied on.
     */
    public ReviewUser() {
    }

    public ReviewUser(String userId, String firstName, String lastName, String email)
    {
        if( userId == null )
            throw new NullPointerException("Parameter userId cannot be null");

        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    /**
     * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
     * static type is ReviewUser.
     */
    public boolean equals(ReviewUser other)
    {
        if( other == null )
            return false;
        return getUserId().equals(other.getUserId());
    }

    public boolean equals(String otherUserId)
    {
        if( otherUserId == null )
            return false;
        return getUserId().equals(otherUserId);
    }

    public String getEmail() {
        return email;
    }

    /**
     * Concatenates directly, so a null email appears as the text "null".
     */
    public String getEmailWithFullName() {
        return getEmail() + " (" + getDisplayName() + ")";
    }

    public String getDisplayName()
    {
        // For example, first "Ann" and last null give "Ann " and then "Ann" after the trim; both
        // null give "", so the user id is returned.
        String fName = firstName==null?"":firstName+" ";
        String lName = lastName==null?"":lastName;
        String name = fName+lName;
        name = name.trim();
        name = name.equals("")||name.equals(" ")?userId:name;
        return name;
    }

    // Accessor methods
    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserId() {
        return userId;
    }

    // Mutator methods

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
