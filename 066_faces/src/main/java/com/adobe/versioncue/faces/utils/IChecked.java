/*
 * Lets an item report whether it is checked and expose an Integer id.
 */
package com.adobe.versioncue.faces.utils;

public interface IChecked
{
    public boolean isChecked();
    
    public Integer getId();
}
