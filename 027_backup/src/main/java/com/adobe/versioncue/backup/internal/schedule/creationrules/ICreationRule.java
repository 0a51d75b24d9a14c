/*
 * Validates the six schedule fields for one kind of interval.
 */
package com.adobe.versioncue.backup.internal.schedule.creationrules;

public interface ICreationRule
{
    public void checkValidity(int interval, int daymask, int month, int day, int hour, int minute);
}
