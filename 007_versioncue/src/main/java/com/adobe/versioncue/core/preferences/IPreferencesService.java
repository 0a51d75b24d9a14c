/*
 * Holds preferences addressed by string-array paths. They are loaded either by an I/O load or from
 * a given map. Each is read with a typed fallback default, updated per property, and walked by a
 * visitor.
 */
package com.adobe.versioncue.core.preferences;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface IPreferencesService {

    void load() throws IOException;

    void load(Map preferences);

    String getString(String[] path, String defaultValue);

    int getInt(String[] path, int defaultValue);

    boolean getBool(String[] path, boolean defaultValue);

    List getList(String[] path, List defaultValue);

    boolean updateProperty(String[] path, Object newValue);

    void accept(IPreferencesServiceVisitor visitor);

}
