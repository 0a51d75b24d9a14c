package com.adobe.versioncue.controller.internal.backup.helper;

import com.adobe.versioncue.backup.internal.schedule.ScheduleCalendar;
import com.adobe.versioncue.backup.internal.schedule.ScheduleData;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.backup.schedule.ScheduleInterval;
import com.adobe.versioncue.controller.internal.backup.BackupController;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.internal.core.xml.XMLConfigException;
import com.adobe.versioncue.internal.core.xml.XMLConfigReader;
import com.adobe.versioncue.internal.persistence.SequenceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * RestoreMapper uses the sequence manager to map IDs in backup
 * files to new IDs in the database where the data is restored to.
 * An object of RestoreMapper is used on restoring a project from backup.
 *
 */
public final class RestoreMapper implements IIdMapper {

    /*
     * The TYPE_MAP contains type names to make them consistent with
     * internal names of sequence managers. If a name is not present
     * in this map (typically the biggest part), it is interpreted
     * as a correct name and will not be replaced.
     */
    private static final Map<String, String>
        TYPE_MAP =
            new HashMap<String, String>();


    /**
     * The dbInfo.xml names project columns "ProjectId", but IDs are created and mapped under
     * "AssetId". Names not listed here pass through unchanged in getEquivalentType.
     */
    static
    {
        /* type name used in the dbInfo.xml */
        final String DB_INFO_PROJECT_ID =
                "ProjectId";
        /* consistent type name */
        final String
            CONSISTENT_PROJECT_ID =
                "AssetId";

        TYPE_MAP.put(DB_INFO_PROJECT_ID, CONSISTENT_PROJECT_ID);
    }


    /**
     * Private constructor used by the newInstance methods.
     * @param tmpDir contains a mappings.xml with IDs from the pyhysically
     *               restored project database
     * @param dbInfo input stream pointing to a dbInfo.xml; if null is
     *               given, the default dbInfo.xml is used.
     * @throws ParserConfigurationException Bubbled up from DocumentBuilder
     * constructor
     * @throws SAXException Bubbled up from DocumentBuilder.parse(InputStream)
     * @throws IOException Bubbled up from DocumentBuilder.parse(InputStream)
     */
    private RestoreMapper(final File tmpDir, final InputStream dbInfo)
        throws ParserConfigurationException,
               SAXException,
               IOException {

        final InputStream dbInfoStream;

        // A null dbInfo falls back to the dbinfo.xml resource found next to the BackupController
        // class.
        if (dbInfo == null) {
            dbInfoStream =
                BackupController.class.getResourceAsStream("dbinfo.xml");
        } else {
            dbInfoStream = dbInfo;
        }

        final DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        // external entities are never resolved while reading the dbInfo
        factory.setFeature(
            "http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature(
            "http://xml.org/sax/features/external-parameter-entities", false);
        final DocumentBuilder dBuilder =
            factory.newDocumentBuilder();
        final Document dbInfoDocument =
            dBuilder.parse(dbInfoStream);
        // The context is rooted at the document element. All later queries start with "//Table",
        // so they search the whole document.
        dbInfoContext =
            JXPathContext.newContext(dbInfoDocument.getDocumentElement());
        idMaps =
            new HashMap<String, Map<Integer, Integer>>();
        manager =
            SequenceManager.getInstance();
        // The runtime class of the manager is kept for the reflective create<Type> lookups in
        // callSequenceManager.
        managerClass =
            manager.getClass();
        methodMap =
            new HashMap<String, Method>();
        // This runs last, and its return value is ignored. A missing or unreadable mappings.xml
        // leaves the four maps at their empty defaults, and the mapper is still created.
        parseMappings(new File(tmpDir, "mappings.xml"));
    }


    /**
     * newInstance instantiates a new RestoreMapper and returns it.
     * @param tmpDir contains a mappings.xml with IDs from the pyhysically
     *               restored project database
     * @param dbInfo an input stream pointing to a dbInfo.xml
     * @return a new RestoreMapper, null on couldn't instantiate
     */
    public static RestoreMapper newInstance(final File tmpDir,
                                            final InputStream dbInfo) {
        RestoreMapper instance =
            null;


        // Only these exceptions become a null result. The ClassCastException comes from
        // parseMappings, for example a schedule field that is not an Integer. Callers must check
        // for null.
        try {
            instance =
                new RestoreMapper(tmpDir, dbInfo);
        } catch (ParserConfigurationException e) {
            getLog().error(RestoreMapper.class, "newInstance()", e);
        } catch (SAXException e) {
            getLog().error(RestoreMapper.class, "newInstance()", e);
        } catch (IOException e) {
            getLog().error(RestoreMapper.class, "newInstance()", e);
        } catch (ClassCastException e) {
            getLog().error(RestoreMapper.class, "newInstance()", e);
        }

        return instance;
    }


    /**
     * newInstance instantiates a new RestoreMapper (using the default
     * dbInfo.xml) and returns it.
     * @param tmpDir contains a mappings.xml with IDs from the pyhysically
     *               restored project database
     * @return a new RestoreMapper, null on couldn't instantiate
     */
    public static RestoreMapper newInstance(final File tmpDir) {
        return newInstance(tmpDir, null);
    }


    /** {@inheritDoc} */
    public Integer getNewId(String type, final Integer oldId) {

        // This normalises the type first, so "ProjectId" and "AssetId" share one map and one
        // sequence.
        type =
            getEquivalentType(type);

        Map<Integer, Integer> idMap =
            idMaps.get(type);

        if (idMap == null) {
            idMap =
                new HashMap<Integer, Integer>();
            idMaps.put(type, idMap);
        }

        Integer newId =
            idMap.get(oldId);

        // The first sighting of an old ID allocates a new one and records it. Later calls with the
        // same type and old ID return the same new ID, so local and referenced columns stay
        // consistent.
        if (newId == null) {

            // Unknown user IDs are not allocated. They resolve to the current replacement user ID
            // and are not recorded, so a later setUserId for that old ID still takes effect.
            if (type.equals("UserId")) {
                return replacementUserId;
            }

            // If no ID can be created, a null is stored. Because get() returns null for it, the
            // next call for this old ID tries the sequence manager again.
            newId =
                callSequenceManager(type);
            idMap.put(oldId, newId);
        }

        return newId;
    }


    /** {@inheritDoc} */
    public Integer getNewId(final String tableName,
                            final int column,
                            final Integer oldId) {

        return getNewId(getColumnType(tableName, column), oldId);
    }


    /** {@inheritDoc} */
    public Integer[] getColumnIndices(final String tablename,
                                      final boolean local,
                                      final boolean referenced,
                                      final boolean other) {

        final List<Integer> columnList = new ArrayList<Integer>();
        // The result lists local, then referenced, then other indices, each in document order. For
        // example, LocalIds 0 and ReferencedIds 2 and 3 with local and referenced requested give
        // [0, 2, 3]. A table with no matching columns gives an empty array.
        final String selector =
            "//Table[@name='" + tablename + "']/";


        if (local) {
            // A single non-numeric index makes the whole call return null. Any partial list is
            // dropped.
            if (!addColumnIndices(selector + "LocalIds/Column",
                                  columnList)) {
                return null;
            }
        }

        if (referenced) {
            if (!addColumnIndices(selector + "ReferencedIds/Column",
                                  columnList)) {
                return null;
            }
        }

        if (other) {
            if (!addColumnIndices(selector + "Other/Column",
                                  columnList)) {
                return null;
            }
        }

        return columnList.toArray(new Integer[columnList.size()]);
    }


    /** {@inheritDoc} */
    public String getColumnType(final String tablename,
                                final int column) {
        String result = null;

        try {
            // This matches the column index in any group of the table and returns its type
            // attribute. A failed lookup is logged as a warning and yields null.
            result =
                dbInfoContext.getValue("//Table[@name='" + tablename +
                                       "']//Column[text()='" +
                                       column +
                                       "']/@type").toString();
        } catch (JXPathException e) {
            getLog().warning(this,
                "Missing column type for index: " + column, e);
        }

        return result;
    }


    /** {@inheritDoc} */
    public int getColumnIndex(final String tablename, final String typename) {
        String result = null;

        try {
            result =
                dbInfoContext.getValue("//Table[@name='" + tablename +
                                       "']//Column[@type='" +
                                       typename +
                                       "']").toString();
        } catch (JXPathException e) {
            getLog().warning(this,
                "Missing column index for type: " + typename, e);
        }

        // This returns -1 when the lookup for the type failed.
        if (result != null) {
            return Integer.parseInt(result);
        }

        return -1;
    }


    /** {@inheritDoc} */
    public void setUserId(final Integer oldId, final Integer newId) {
        Map<Integer, Integer> idMap =
            idMaps.get("UserId");

        if (idMap == null) {
            idMap =
                new HashMap<Integer, Integer>();
            idMaps.put("UserId", idMap);
        }

        // Recording the pair here makes getNewId return newId instead of the replacement user ID.
        idMap.put(oldId, newId);
    }


    /** {@inheritDoc} */
    public void setGroupId(final Integer oldId, final Integer newId) {
        Map<Integer, Integer> idMap =
            idMaps.get("GroupId");

        if (idMap == null) {
            idMap =
                new HashMap<Integer, Integer>();
            idMaps.put("GroupId", idMap);
        }

        // Group IDs have no fallback in getNewId. If a row asks for an old group ID before this
        // call, a fresh ID is allocated and recorded, and this call then overwrites it. Call this
        // before rows are handled.
        idMap.put(oldId, newId);
    }


    /**
     * getIdMap returns the map for the specified type. It contains
     * the (old_id -> new_id) entries known so far for this type.
     * @param type The type of the IDs whose map to return, e.g.
     *             "GroupId", "AssetId", "UserId", "ReviewId", "BackupId".
     * @return An unmodifiable map containing the (old_id -> new_id) relation
     *         for the specified type, or an empty map if there is none.
     */
    public Map<Integer, Integer> getIdMap(final String type) {
        // Maps are stored under the normalised name, so "ProjectId" always yields the empty map;
        // use "AssetId".
        final Map<Integer, Integer> idMap =
            idMaps.get(type);

        if (idMap != null) {
            // This is a read-only view, not a copy. Entries added later by getNewId show up in it.
            return Collections.unmodifiableMap(idMap);
        }

        return Collections.emptyMap();
    }


    /**
     * getUserNameToId return the map containing the relation user name
     * to new ID.
     * @return a map containing a (user name -> user ID) relation. The
     *         user names are the old ones.
     */
    public Map<String, Integer> getUserNameToId() {
        return Collections.unmodifiableMap(userNameToId);
    }


    /**
     * getGroupNameToId return the map containing the relation group name
     * to new ID.
     * @return a map containing a (group name -> group ID) relation. The
     *         group names are the old ones.
     */
    public Map<String, Integer> getGroupNameToId() {
        return Collections.unmodifiableMap(groupNameToId);
    }


    /**
     * getBackupSchedules returns the backup schedules read from the
     * mappings.xml, keyed by the new backup IDs. Backups for which no
     * new ID can be obtained are logged and skipped. If the mappings.xml
     * was not read successfully, an empty map is returned.
     * @return the map containing new backup IDs with
     *         ITaskScheduleCalendar objects
     */
    public Map<Integer, ITaskScheduleCalendar> getBackupSchedules() {
        final Map<Integer, ITaskScheduleCalendar> result =
            new HashMap<Integer, ITaskScheduleCalendar>(
                  backupSchedules.size());
        final Set<Entry<Integer, ITaskScheduleCalendar>> set =
            backupSchedules.entrySet();

        for (final Entry<Integer, ITaskScheduleCalendar> entry : set) {
            // The schedules are kept in a TreeMap, so new backup IDs are requested in ascending
            // order of the old IDs. IDs allocated here are recorded, so repeated calls return the
            // same keys.
            final Integer oldId =
                entry.getKey();
            final Integer newId =
                getNewId("BackupId", oldId);

            if (newId == null) {
                getLog().error(this,
                    "New ID missing for backup, old ID: " + oldId);
            } else {
                result.put(newId, entry.getValue());
            }
        }

        return result;
    }


    /**
     * getReviewUsers returns a Map that reassigns the users that were
     * assigned to be in the specific review to the scheme [new review
     * ID][\<Users\>]
     * @return a map with new review IDs mapped to user names that were
     *         assigned to them. If the mappings.xml file was not parsed
     *         correctly, this method returns an empty map.
     */
    public Map<Integer, List<String>> getReviewUsers() {
        final Map<Integer, List<String>> result =
            new HashMap<Integer, List<String>>();
        final Set<Entry<String, List<String>>> set =
            reviewUsers.entrySet();

        for (final Entry<String, List<String>> entry : set) {
            // The review keys are strings in mappings.xml and must parse as integers. The user
            // lists are passed on as they are, not copied.
            final Integer oldId =
                Integer.valueOf(entry.getKey());
            final Integer newId =
                getNewId("ReviewId", oldId);

            if (newId == null) {
                getLog().error(this,
                    "New ID missing for review, old ID: " + oldId);
            } else {
                result.put(newId, entry.getValue());
            }
        }

        return result;
    }

    /**
     * setReplacementUserId sets the replacement user ID.
     * @param userId the user ID, not null
     */
    public void setReplacementUserId(final Integer userId) {
        assert userId != null : "userId != null";
        // This affects only getNewId calls made after it. The assert is checked only when
        // assertions are enabled.
        this.replacementUserId = userId;
    }

    private boolean addColumnIndices(final String xPathSelector,
                                     final List<Integer> columnList) {
        final Iterator<?> it =
            dbInfoContext.iterate(xPathSelector);
        int intVal;

        while (it.hasNext()) {
            try {
                intVal =
                    Integer.parseInt(it.next().toString());
                columnList.add(Integer.valueOf(intVal));
            } catch (NumberFormatException e) {
                getLog().error(this, "getColumnIndices()", e);
                // Indices already added stay in columnList, but getColumnIndices returns null on
                // false, so they are never used.
                return false;
            }
        }

        return true;
    }


    private Integer callSequenceManager(final String type) {
        // A successful lookup is cached per type. Failed lookups are not cached and are tried
        // again on each call.
        Method method =
            methodMap.get(type);

        try {
            if (method == null) {
                // Type "AssetId" resolves to createAssetId() with no parameters. getDeclaredMethod
                // finds only methods declared by the manager's own runtime class, not inherited
                // ones.
                method = managerClass.getDeclaredMethod("create" + type,
                                                        (Class[]) null);
                methodMap.put(type, method);
            }

            final Object result =
                method.invoke(manager, (Object[]) null);

            if (result instanceof Integer) {
                return (Integer) result;
            }

            getLog().error(this,
                "callSequenceManager(): no Integer object returned");
        } catch (NoSuchMethodException e) {
            getLog().error(this, "callSequenceManager()", e);
        } catch (IllegalAccessException e) {
            getLog().error(this, "callSequenceManager()", e);
        } catch (InvocationTargetException e) {
            getLog().error(this, "callSequenceManager()", e);
        }

        // A missing, inaccessible or throwing method, or a non-Integer result, yields null.
        return null;
    }


    private static String getEquivalentType(final String type) {
        if (TYPE_MAP.containsKey(type)) {
            return TYPE_MAP.get(type);
        }

        return type;
    }


    private boolean parseMappings(final File mappingsFile)
        throws ClassCastException {

        Map<?, ?> mappings =
            null;

        try {
            mappings =
                (Map<?, ?>) XMLConfigReader.readXMLConfig(
                                new VCFileInputStream(mappingsFile));
        } catch (XMLConfigException e) {
            getLog().error(this, "parseMappings()", e);
            return false;
        } catch (FileNotFoundException e) {
            // A missing mappings.xml is logged only at debug level and is treated as having no
            // mappings.
            getLog().debug(this, "parseMappings()", e);
            return false;
        } catch (IOException e) {
            getLog().error(this, "parseMappings()", e);
            return false;
        }

        // These generic casts are unchecked. Wrong element types surface only where the values are
        // later used. Absent keys become empty maps.
        groupNameToId =
            (Map<String, Integer>) mappings.get("GroupNameToId");

        if (groupNameToId == null) {
            groupNameToId =
                Collections.emptyMap();
        }

        userNameToId =
            (Map<String, Integer>) mappings.get("UserNameToId");

        if (userNameToId == null) {
            userNameToId =
                Collections.emptyMap();
        }

        reviewUsers =
            (Map<String, List<String>>) mappings.get("ReviewIdToUserNames");

        if (reviewUsers == null) {
            reviewUsers =
                Collections.emptyMap();
        }

        // This always replaces backupSchedules with a TreeMap, even when the key is absent.
        parseBackupSchedules(
            (Map<String, Map<String, Object>>)
                mappings.get("BackupSchedules"));
        return true;
    }


    private void parseBackupSchedules(final Map<String,
                                               Map<String, Object>> scheduleMap)
        throws ClassCastException {

        backupSchedules =
            new TreeMap<Integer, ITaskScheduleCalendar>();

        if (scheduleMap == null) {
            return;
        }

        for (final Entry<String, Map<String, Object>> entry :
                 scheduleMap.entrySet()) {

            final Integer backupId =
                Integer.valueOf(entry.getKey());
            final Map<String, Object> data =
                entry.getValue();
            // Each of these fields must be present as an Integer. Another type throws
            // ClassCastException, which newInstance turns into a null result.
            final int month =
                (Integer) data.get("month");
            final int day =
                (Integer) data.get("day");
            final int dayMask =
                (Integer) data.get("dayMask");
            final int hour =
                (Integer) data.get("hour");
            final int minute =
                (Integer) data.get("minute");
            final int interval =
                (Integer) data.get("interval");
            Date lastExecution =
                null;

            // lastExecutionDate is optional. When present, it is a Long in milliseconds since the
            // epoch.
            if (data.get("lastExecutionDate") != null) {
                lastExecution =
                    new Date((Long) data.get("lastExecutionDate"));
            }

            // The value must be the exact name of a ScheduleInterval constant, or valueOf throws
            // IllegalArgumentException.
            final ScheduleInterval scheduleInterval =
                ScheduleInterval.valueOf((String) data.get("scheduleInterval"));
            final boolean active =
                (Boolean) data.get("active");
            final ScheduleCalendar calendar =
                new ScheduleCalendar(lastExecution,
                                     scheduleInterval,
                                     interval,
                                     dayMask,
                                     new ScheduleData(month,
                                                      day,
                                                      hour,
                                                      minute),
                                     active,
                                     0);
            // Keys are old backup IDs. getBackupSchedules translates them on demand.
            backupSchedules.put(backupId, calendar);
        }
    }

    /**
     * A map where mapping types are keys and the contained values are of
     * type Map<Integer, Integer>; the second Map maps an old ID to a new one.
     */
    private final Map<String, Map<Integer, Integer>>
        idMaps;

    /**
     * The xPath context for dbinfo.xml.
     */
    private final JXPathContext
        dbInfoContext;

    /**
     * A reference to the sequence manager.
     */
    private final SequenceManager
        manager;

    /**
     * The sequence manager class.
     */
    private final Class managerClass;

    /**
     * The method map. For each type a specific method to create a new ID
     * is put.
     */
    private final Map<String, Method>
        methodMap;

    /**
     * The map from the old user names to the new user IDs.
     */
    private Map<String, Integer>
        userNameToId = Collections.emptyMap();

    /**
     * The map from the old group names to the new group IDs.
     */
    private Map<String, Integer>
        groupNameToId = Collections.emptyMap();

    /**
     * The reviews with their user assignments, keyed by the old review
     * IDs (as strings). The redirecting to new IDs is done outside the
     * map contents.
     */
    private Map<String, List<String>>
        reviewUsers = Collections.emptyMap();

    /**
     * The map of backups and their schedules.
     */
    private Map<Integer, ITaskScheduleCalendar>
        backupSchedules = Collections.emptyMap();

    /**
     * This is returned for unknown user IDs until setReplacementUserId is called.
     */
    private Integer replacementUserId =
        Integer.valueOf(1);

    /**
     * Returns the log used by the BackupController plugin.
     */
    private static ILog getLog() {
        return BackupControllerPlugin.getInstance().getLog();
    }
}
