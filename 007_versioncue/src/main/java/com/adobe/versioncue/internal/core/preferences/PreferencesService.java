/*
 * Keeps the server preferences as a tree of nested maps in memory, read from and written to one
 * XML settings file through XMLConfigReader and XMLConfigSerializer. load() replaces the whole
 * tree with a deep copy of what the file holds. The getters walk the tree along a key path and
 * convert the value they find, falling back to the caller's default. updateProperty changes one
 * leaf and then rewrites the entire file. The methods that read, replace or change the tree hold
 * the instance lock, so reads, updates and visits do not interleave.
 */
package com.adobe.versioncue.internal.core.preferences;

import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.preferences.IPreferencesService;
import com.adobe.versioncue.core.preferences.IPreferencesServiceVisitor;
import com.adobe.versioncue.internal.core.xml.XMLConfigException;
import com.adobe.versioncue.internal.core.xml.XMLConfigReader;
import com.adobe.versioncue.internal.core.xml.XMLConfigSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The preferences of the server, a tree of maps kept in one settings file (an XML config document,
 * see {@link XMLConfigSerializer}). A value is addressed by its path of keys, e.g.
 * { "server", "dataPort" }. Every update is written to the file at once.
 */
public class PreferencesService implements IPreferencesService
{
    private final File settingsFile;

    /**
     * Replaced as a whole by load(Map) and changed in place by updateProperty; both, like every
     * read, hold the instance lock.
     */
    private Map<String, Object> root = new HashMap<String, Object>();

    /**
     * @param settingsFile the file the preferences are read from and written to
     */
    public PreferencesService(File settingsFile)
    {
        this.settingsFile = settingsFile;
    }

    /**
     * Reads the settings file; a missing file gives empty preferences.
     * 
     * @see com.adobe.versioncue.core.preferences.IPreferencesService#load()
     */
    public void load() throws IOException
    {
        // A missing file is not an error: the service starts with an empty tree, and save()
        // creates the file on the first update.
        if (!settingsFile.exists())
        {
            load(new HashMap());
            return;
        }
        Object settings;
        try
        {
            // readXMLConfig closes the stream itself, also when parsing fails.
            settings = XMLConfigReader.readXMLConfig(new FileInputStream(settingsFile));
        }
        catch (XMLConfigException e)
        {
            // Parse errors surface as an IOException carrying the file name, so callers deal with
            // one exception type.
            throw new IOException(settingsFile + ": " + e.getMessage());
        }
        // A document whose top value is a list or a scalar cannot be a preference tree; an empty
        // document, read as null, gives empty preferences.
        if (settings != null && !(settings instanceof Map))
        {
            throw new IOException(settingsFile + ": the settings are no map");
        }
        load(settings != null ? (Map)settings : new HashMap());
    }

    /**
     * Replaces all preferences with a copy of the given tree.
     * 
     * @see com.adobe.versioncue.core.preferences.IPreferencesService#load(java.util.Map)
     */
    public synchronized void load(Map preferences)
    {
        // The copy keeps later changes to the caller's map out of the tree and the reverse, for
        // nested maps and lists; elements inside lists are shared.
        root = copy(preferences);
    }

    public String getString(String[] path, String defaultValue)
    {
        Object value = get(path);
        // A path that ends on a map or on nothing counts as unset; any other value, a number or a
        // list included, is returned through toString, e.g. Integer 8080 as "8080".
        if (value == null || value instanceof Map)
        {
            return defaultValue;
        }
        return value.toString();
    }

    public int getInt(String[] path, int defaultValue)
    {
        Object value = get(path);
        if (value instanceof Number)
        {
            // Any Number is cut to an int by intValue, so a Double 2.9 gives 2.
            return ((Number)value).intValue();
        }
        if (value instanceof String)
        {
            try
            {
                // Strings are trimmed first, so " 42 " gives 42; text that is no int, e.g. "4.5",
                // gives the default.
                return Integer.parseInt(((String)value).trim());
            }
            catch (NumberFormatException e)
            {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public boolean getBool(String[] path, boolean defaultValue)
    {
        Object value = get(path);
        if (value instanceof Boolean)
        {
            return ((Boolean)value).booleanValue();
        }
        if (value instanceof String)
        {
            // Boolean.valueOf is true only for "true" in any case; "yes" or "1" give false, not
            // the default.
            return Boolean.valueOf((String)value).booleanValue();
        }
        return defaultValue;
    }

    public List getList(String[] path, List defaultValue)
    {
        Object value = get(path);
        // Returns a copy, so the caller cannot change the stored list; a value that is not a list
        // gives the default as passed.
        return (value instanceof List) ? new ArrayList((List)value) : defaultValue;
    }

    /**
     * Sets the value at the path (null removes it), creating the maps on the way, and writes the
     * settings file if the value changed.
     * 
     * @return true if the value changed
     * @see com.adobe.versioncue.core.preferences.IPreferencesService#updateProperty(java.lang.String[], java.lang.Object)
     */
    public synchronized boolean updateProperty(String[] path, Object newValue)
    {
        assert path != null && path.length > 0 : "path may not be empty";
        Map<String, Object> node = root;
        for (int i = 0; i < path.length - 1; i++)
        {
            Object child = node.get(path[i]);
            // A missing key or a non-map value on the way is replaced by a new empty map, so
            // setting {"a", "b"} while "a" holds a string drops that string.
            if (!(child instanceof Map))
            {
                child = new HashMap<String, Object>();
                node.put(path[i], child);
            }
            node = (Map<String, Object>)child;
        }
        String key = path[path.length - 1];
        Object oldValue = node.get(key);
        // An equal value changes nothing and skips the file write; lists compare by List.equals,
        // element by element.
        if (oldValue == null ? newValue == null : oldValue.equals(newValue))
        {
            return false;
        }
        if (newValue == null)
        {
            node.remove(key);
        }
        else
        {
            // Lists are stored as copies, so later changes by the caller do not alter the tree
            // unnoticed.
            node.put(key, (newValue instanceof List) ? new ArrayList((List)newValue) : newValue);
        }
        try
        {
            // save runs under the lock, so no other update can change the tree while it is
            // written.
            save();
        }
        catch (IOException e)
        {
            // A failed write is only logged: the new value stays in memory and the method still
            // returns true, so the file holds the older state until a later save succeeds.
            Log.getInstance("com.adobe.versioncue.core").error(this,
                "Failed to write the preferences to " + settingsFile, e);
        }
        return true;
    }

    /**
     * Visits the tree: each map with {@link IPreferencesServiceVisitor#visit(String[])}, whose
     * result tells whether to enter it, each value with the visit method of its type.
     * 
     * @see com.adobe.versioncue.core.preferences.IPreferencesService#accept(com.adobe.versioncue.core.preferences.IPreferencesServiceVisitor)
     */
    public synchronized void accept(IPreferencesServiceVisitor visitor)
    {
        accept(visitor, new String[0], root);
    }

    private void accept(IPreferencesServiceVisitor visitor, String[] parentPath, Map node)
    {
        for (Iterator it = node.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            // Each entry gets a fresh path array, the parent's keys plus its own key, so a visitor
            // may keep the array it receives.
            String[] path = new String[parentPath.length + 1];
            System.arraycopy(parentPath, 0, path, 0, parentPath.length);
            path[parentPath.length] = (String)entry.getKey();
            // Entries whose value is none of the types below, null included, are passed over.
            Object value = entry.getValue();
            if (value instanceof Map)
            {
                // A false result skips the whole subtree below this map.
                if (visitor.visit(path))
                {
                    accept(visitor, path, (Map)value);
                }
            }
            else if (value instanceof String)
            {
                visitor.visit(path, (String)value);
            }
            else if (value instanceof Boolean)
            {
                visitor.visit(path, (Boolean)value);
            }
            else if (value instanceof Number)
            {
                // Every number, a Long or Double too, reaches the visitor as an Integer from
                // intValue.
                visitor.visit(path, new Integer(((Number)value).intValue()));
            }
            else if (value instanceof List)
            {
                visitor.visit(path, (List)value);
            }
        }
    }

    private synchronized Object get(String[] path)
    {
        // An empty path returns the root map itself; a missing key, or a path that runs through a
        // non-map value, gives null.
        Object node = root;
        for (int i = 0; i < path.length; i++)
        {
            if (!(node instanceof Map))
            {
                return null;
            }
            node = ((Map)node).get(path[i]);
        }
        return node;
    }

    // Writes the tree to the settings file
    private void save() throws IOException
    {
        // getAbsoluteFile gives a bare name such as "settings.xml" a parent folder, the working
        // directory, so that folder can be created if needed.
        File folder = settingsFile.getAbsoluteFile().getParentFile();
        if (folder != null && !folder.exists())
        {
            folder.mkdirs();
        }
        // Opening the stream empties the file first; the whole tree is then written in UTF-8.
        OutputStream out = new FileOutputStream(settingsFile);
        try
        {
            XMLConfigSerializer.writeXMLConfig(out, "UTF-8", root);
        }
        catch (XMLConfigException e)
        {
            throw new IOException(e.getMessage());
        }
        finally
        {
            // Closed in finally, so the file handle is released even when serializing fails.
            out.close();
        }
    }

    // A deep copy of the maps and lists of the tree
    private static Map<String, Object> copy(Map map)
    {
        Map<String, Object> result = new HashMap<String, Object>();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            Object value = entry.getValue();
            if (value instanceof Map)
            {
                value = copy((Map)value);
            }
            else if (value instanceof List)
            {
                value = new ArrayList((List)value);
            }
            // Keys are turned into strings, so an Integer key 1 becomes "1", the form under which
            // path lookups find it.
            result.put(String.valueOf(entry.getKey()), value);
        }
        return result;
    }
}
