/*
 * Base validation rule whose checkValidity only throws UnsupportedOperationException, so each
 * concrete rule overrides it; checkRange rejects values outside the inclusive bounds with an
 * IllegalArgumentException naming the field.
 */
package com.adobe.versioncue.backup.internal.schedule.creationrules;

public class AbstractRule implements ICreationRule
{
    public void checkValidity(int interval, int daymask, int month, int day, int hour, int minute)
    {
        throw new UnsupportedOperationException("Please don't call me directly!");
    }
    
    
    public void checkRange(int value, String fieldname, int lower, int upper)
    {   
        if( value < lower || value > upper)
        {
            throw new IllegalArgumentException(fieldname+" must be between "+lower+" and "+upper+".");
        }
    }
    
}
