/*
 * Receives changes as an array, so one call can report several.
 */
package com.adobe.versioncue.core.preferences;

public interface IPreferencesChangeListener {
    
    public void preferenceChange(IPreferencesChangeEvent[] e);

}
