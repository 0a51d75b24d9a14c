/*
 * Describes one preference change by its source, name and value.
 */
package com.adobe.versioncue.core.preferences;

public interface IPreferencesChangeEvent {

    public String getSource();

    public String getName();

    public Object getValue();

}
