/*
 * Keeps a key-to-object map in memory and mirrors it to a single serialized file in the content
 * folder. The constructor loads the file if it is present. It falls back to an empty concurrent
 * map when the file is missing or unreadable, and registers a JVM shutdown hook that writes the
 * map once more. Each put rewrites the whole file immediately, and a null value removes its key.
 * Reads never touch the disk and see only the in-memory map.
 */
package com.adobe.versioncue.backup.internal.schedule;

import com.adobe.versioncue.backup.schedule.BackupSchedulePlugin;
import com.adobe.versioncue.backup.schedule.IStorage;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileStorage implements IStorage
{
    private static final String SCHEDULER_DATA_BIN = "scheduler-data.bin";
    /**
     * Resolved in initStorage, and re-resolved by flush if it is still null. The same File object
     * also serves as the lock for writing and deleting.
     */
    private File localStorage = null;

    /**
     * Loaded from disk or freshly created; shared by all callers and by the shutdown hook.
     */
    private Map<Object, Object> dataMap;

    public FileStorage()
    {
        initStorage();
        // Runs flush when the JVM exits, so the file reflects the last in-memory state.
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            public void run()
            {
                flush();
            }
        });
    }

    protected void initStorage()
    {
        this.localStorage = getStorageFile();
        if(this.localStorage.exists())
        {
            this.dataMap = getDataMap();
            // Null here means the file existed but could not be read or deserialized, and the
            // error has already been logged. Its entries are lost from memory, and the next flush
            // overwrites or deletes the file.
            if(this.dataMap == null)
            {
                this.dataMap = new ConcurrentHashMap<Object, Object>();
            }
        }
        else
        {
            this.dataMap = new ConcurrentHashMap<Object, Object>();
        }
    }

    @SuppressWarnings("unchecked")
    protected Map<Object, Object> getDataMap()
    {
        ObjectInputStream ois = null;
        InputStream fis = null;
        Map<Object, Object> result = null;
        try
        {
            fis = new VCFileInputStream(localStorage);
            ois = new ObjectInputStream(fis);
            // The file holds exactly one object, the map written by flush.
            result = (Map<Object, Object>) ois.readObject();
        }
        catch(FileNotFoundException e)
        {
            getLog().error(this, "Error", e);
        }
        catch(IOException e)
        {
            getLog().error(this, "Error", e);
        }
        catch(ClassNotFoundException e)
        {
            getLog().error(this, "Error", e);
        }
        finally
        {
            // Closing the object stream also closes the file stream beneath it. The file stream is
            // therefore closed directly only when the object stream was never created.
            if(ois != null)
            {
                try
                {
                    ois.close();
                }
                catch(IOException e)
                {
                    getLog().error(this, "Error", e);
                }
            }
            else if(fis != null)
            {
                try
                {
                    fis.close();
                }
                catch(IOException e)
                {
                    getLog().error(this, "Error", e);
                }
            }
        }
        return result;
    }

    /**
     * Writes the current map to the storage file, or deletes the file when the map is empty.
     * Returns false if the write or the delete failed.
     */
    public boolean flush()
    {
        boolean success = true;
        if(localStorage == null)
        {
            localStorage = getStorageFile();
        }

        File parent = localStorage.getParentFile();
        // The parent folder is created on demand so the first write can succeed before the folder
        // exists; a failed mkdirs surfaces as the FileNotFoundException below.
        if(parent != null)
        {
            if(parent.exists() == false)
            {
                parent.mkdirs();
            }
        }

        // The file is only written for a non-empty map; an empty map removes it. Each write
        // replaces the file's full contents.
        if(dataMap.isEmpty() == false)
        {
            FileOutputStream fos = null;
            // Locking on the shared File keeps a write from a put and one from the shutdown hook
            // from interleaving on the same file.
            synchronized(localStorage)
            {
                try
                {
                    fos = new FileOutputStream(localStorage);
                    ObjectOutputStream oos = new ObjectOutputStream(fos);
                    // Every value must be serializable (ScheduleCalendar is Externalizable). A
                    // value that is not fails the write with an IOException, which is logged and
                    // makes the result false.
                    oos.writeObject(this.dataMap);
                }
                catch(FileNotFoundException e)
                {
                    success = false;
                    getLog().error(this, "Error", e);
                }
                catch(IOException e)
                {
                    success = false;
                    getLog().error(this, "Error", e);
                }
                finally
                {
                    if(fos != null)
                    {
                        try
                        {
                            fos.close();
                        }
                        catch(IOException e)
                        {
                            // Nothing here
                        }
                    }
                }
            }
        }
        else
        {
            synchronized(localStorage)
            {
                // A file that does not exist counts as success; only a failed delete of an
                // existing file returns false.
                if(localStorage.exists() && localStorage.delete() == false)
                {
                    success = false;
                }
            }
        }

        // Write errors are logged and make the result false.
        return success;
    }

    /**
     * Returns the previous value for the key, or null if there was none. For example, put(5, cal)
     * followed by put(5, null) returns cal and leaves the map empty, so the file is deleted.
     */
    public Object put(Object key, Object calendar)
    {
        Object oldCalendar;
        // ConcurrentHashMap rejects null values, so a null calendar is turned into removal of the
        // key.
        if(calendar == null)
        {
            oldCalendar = this.dataMap.remove(key);
        }
        else
        {
            oldCalendar = this.dataMap.put(key, calendar);
        }

        // Every change is written through at once. The flush result is not returned, so a failed
        // write shows only in the log.
        flush();
        return oldCalendar;
    }

    public Object get(Object key)
    {
        return dataMap.get(key);
    }

    public Object[] getAllValues()
    {
        Collection<Object> values = dataMap.values();
        // The arrays are snapshots of the map; later puts do not change an array already returned.
        return values.toArray(new Object[values.size()]);
    }

    public Object[] getAllKeys()
    {
        Collection<Object> values = dataMap.keySet();
        return values.toArray(new Object[values.size()]);
    }

    /**
     * Called from the constructor before the map is loaded; overridable so a subclass can place
     * the file elsewhere.
     */
    protected File getStorageFile()
    {
        return new File(Core.getContentFolder(), SCHEDULER_DATA_BIN);
    }

    protected ILog getLog()
    {
        return BackupSchedulePlugin.getInstance().getLog();
    }
}
