/*
 * Holds named preferences of four kinds: strings, ints, booleans and lists. Each kind has a
 * getter, a setter for the value and a setter for the default. Listeners can be added to hear of
 * changes.
 */
package com.adobe.versioncue.core.preferences;

import java.util.List;

public interface IPreferences {
    
    public String getString(String name);
    public void setValue(String name, String value);
    /**
     * The setDefault overloads are what a defaults provider calls on the store it is given.
     */
    public void setDefault(String name, String value);

    public int getInt(String name);
    public void setValue(String name, int value);
    public void setDefault(String name, int value);

    public boolean getBoolean(String name);
    public void setValue(String name, boolean value);
    public void setDefault(String name, boolean value);

    public List getList(String name);
    public void setValue(String name, List value);
    public void setDefault(String name, List value);

    public void addChangeListener(IPreferencesChangeListener listener);

    public void removeChangeListener(IPreferencesChangeListener listener);
    
    public void immediateUpdate(boolean forceUpdate);
}
