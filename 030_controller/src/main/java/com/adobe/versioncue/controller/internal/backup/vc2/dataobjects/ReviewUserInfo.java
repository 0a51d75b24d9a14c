package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

/**
 * A user of a review, read from a backup file by the name he had there.
 */
public class ReviewUserInfo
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
}
