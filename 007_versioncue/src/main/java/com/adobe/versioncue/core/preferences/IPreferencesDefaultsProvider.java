package com.adobe.versioncue.core.preferences;

/**
 * Implemented by plug-ins that may provide default preference values.
 */
public interface IPreferencesDefaultsProvider {

    /**
     * Initializes default preferences for the receiver and sets these defaults
     * in the given store.
     *
     * @param store The preferences object in which to set the default preference values
     */
    public void initializeDefaultPreferences(IPreferences store);

}
