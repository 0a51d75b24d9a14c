package com.adobe.versioncue.internal.core.preferences;

import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.preferences.IPreferencesChangeEvent;
import com.adobe.versioncue.core.preferences.IPreferencesChangeListener;
import com.adobe.versioncue.core.preferences.IPreferencesDefaultsProvider;
import com.adobe.versioncue.core.preferences.IPreferencesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The preferences of one node of the {@link IPreferencesService} (e.g. "server"), with the
 * defaults its provider sets. Values that are set go to the service, which stores them; each
 * change is reported to the listeners. While immediate update is off, the values that are set
 * are held back and go to the service, with one event batch, once it is switched on again.
 */
public class Preferences implements IPreferences
{
    private final IPreferencesService service;
    private final String node;
    private final Map<String, Object> defaults = new HashMap<String, Object>();
    private final List<IPreferencesChangeListener> listeners = new ArrayList<IPreferencesChangeListener>();

    // Values set while immediate update is off, in the order they were set
    private final Map<String, Object> pending = new LinkedHashMap<String, Object>();
    private boolean immediate = true;

    /**
     * @param service the service that stores the values
     * @param node the name of the node of these preferences
     * @param defaultsProvider sets the defaults, may be null
     */
    public Preferences(IPreferencesService service, String node, IPreferencesDefaultsProvider defaultsProvider)
    {
        this.service = service;
        this.node = node;
        if (defaultsProvider != null)
        {
            defaultsProvider.initializeDefaultPreferences(this);
        }
    }

    public String getString(String name)
    {
        Object value = getPending(name);
        if (value != null)
        {
            return value.toString();
        }
        Object def = defaults.get(name);
        return service.getString(path(name), (def != null) ? def.toString() : null);
    }

    public int getInt(String name)
    {
        Object value = getPending(name);
        if (value instanceof Integer)
        {
            return ((Integer)value).intValue();
        }
        Object def = defaults.get(name);
        return service.getInt(path(name), (def instanceof Integer) ? ((Integer)def).intValue() : 0);
    }

    public boolean getBoolean(String name)
    {
        Object value = getPending(name);
        if (value instanceof Boolean)
        {
            return ((Boolean)value).booleanValue();
        }
        Object def = defaults.get(name);
        return service.getBool(path(name), (def instanceof Boolean) ? ((Boolean)def).booleanValue() : false);
    }

    /**
     * @return the list, or an empty list when neither a value nor a default is set
     */
    public List getList(String name)
    {
        Object value = getPending(name);
        if (value instanceof List)
        {
            return new ArrayList((List)value);
        }
        Object def = defaults.get(name);
        return service.getList(path(name), (def instanceof List) ? new ArrayList((List)def) : new ArrayList());
    }

    public void setValue(String name, String value)
    {
        set(name, value);
    }

    public void setValue(String name, int value)
    {
        set(name, new Integer(value));
    }

    public void setValue(String name, boolean value)
    {
        set(name, Boolean.valueOf(value));
    }

    public void setValue(String name, List value)
    {
        set(name, (value != null) ? new ArrayList(value) : null);
    }

    public void setDefault(String name, String value)
    {
        defaults.put(name, value);
    }

    public void setDefault(String name, int value)
    {
        defaults.put(name, new Integer(value));
    }

    public void setDefault(String name, boolean value)
    {
        defaults.put(name, Boolean.valueOf(value));
    }

    public void setDefault(String name, List value)
    {
        defaults.put(name, value);
    }

    public void addChangeListener(IPreferencesChangeListener listener)
    {
        synchronized (listeners)
        {
            if (!listeners.contains(listener))
            {
                listeners.add(listener);
            }
        }
    }

    public void removeChangeListener(IPreferencesChangeListener listener)
    {
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }

    /**
     * Switches immediate update on or off. Switching it on stores the values held back since it
     * was switched off and reports those that changed in one batch.
     */
    public void immediateUpdate(boolean forceUpdate)
    {
        Map<String, Object> toStore;
        synchronized (this)
        {
            immediate = forceUpdate;
            if (!forceUpdate || pending.isEmpty())
            {
                return;
            }
            toStore = new LinkedHashMap<String, Object>(pending);
            pending.clear();
        }
        List<IPreferencesChangeEvent> events = new ArrayList<IPreferencesChangeEvent>();
        for (Iterator<Map.Entry<String, Object>> it = toStore.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<String, Object> entry = it.next();
            if (service.updateProperty(path(entry.getKey()), entry.getValue()))
            {
                events.add(new ChangeEvent(node, entry.getKey(), entry.getValue()));
            }
        }
        fire(events);
    }

    private void set(String name, Object value)
    {
        synchronized (this)
        {
            if (!immediate)
            {
                pending.put(name, value);
                return;
            }
        }
        if (service.updateProperty(path(name), value))
        {
            List<IPreferencesChangeEvent> events = new ArrayList<IPreferencesChangeEvent>(1);
            events.add(new ChangeEvent(node, name, value));
            fire(events);
        }
    }

    private synchronized Object getPending(String name)
    {
        return pending.get(name);
    }

    private String[] path(String name)
    {
        return new String[] { node, name };
    }

    private void fire(List<IPreferencesChangeEvent> events)
    {
        if (events.isEmpty())
        {
            return;
        }
        IPreferencesChangeEvent[] array = events.toArray(new IPreferencesChangeEvent[events.size()]);
        IPreferencesChangeListener[] current;
        synchronized (listeners)
        {
            current = listeners.toArray(new IPreferencesChangeListener[listeners.size()]);
        }
        for (int i = 0; i < current.length; i++)
        {
            current[i].preferenceChange(array);
        }
    }

    /**
     * A changed preference: the node (source), its name and its new value.
     */
    private static class ChangeEvent implements IPreferencesChangeEvent
    {
        private final String source;
        private final String name;
        private final Object value;

        ChangeEvent(String source, String name, Object value)
        {
            this.source = source;
            this.name = name;
            this.value = value;
        }

        public String getSource()
        {
            return source;
        }

        public String getName()
        {
            return name;
        }

        public Object getValue()
        {
            return value;
        }
    }
}
