/*
 * Stand-in for the object cache's native engine library (ps-jni-vc-v9_13, ps-util-vc-v9_13),
 * which cannot be had. The library built from stubs/src/main/native hands every native method of
 * com.melmera.container.internal on to the static method of this class named
 * <Class>_<method>, receiver first. The entities are kept in the server's database through JDBC.
 */
package com.melmera.container.internal.engine;

import com.melmera.container.ContainerException;
import com.melmera.container.FindSource;
import com.melmera.container.admin.DBConnParam;
import com.melmera.container.admin.MonitorSnapshot;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeArcNode;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeAttrRangeNode;
import com.melmera.container.internal.NativeCacheMgr;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeDBClassMgr;
import com.melmera.container.internal.NativeDBConnMgr;
import com.melmera.container.internal.NativeDBConnSpec;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativeEventLogMgr;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.container.internal.NativeProjectDesc;
import com.melmera.container.internal.NativeRepository;
import com.melmera.container.internal.NativeServerMgr;
import com.melmera.container.internal.NativeSvcMtr;
import com.melmera.container.internal.NativeSyncMgr;
import com.melmera.container.internal.NativeTransaction;
import com.melmera.container.internal.NativeTransactionMgr;
import com.melmera.ddc.ClearingPolicy;
import com.melmera.ddc.admin.DBClassMgr;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Engine {

    private static final Engine ENGINE = new Engine();
    private static final String VERSION = "9.13 (JDBC stand-in)";

    final Schema schema = new Schema();
    final Store store = new Store(this);
    /** db object reads, cache reads, db writes. */
    final long[] counters = new long[3];

    private final Map handles = new HashMap();
    private long nextHandle = 1;
    private final ThreadLocal current = new ThreadLocal();
    private final Map classPools = new HashMap();
    private Pool defaultPool;
    private final Map clearingPolicies = new HashMap();
    private final Set sparseUpdate = new HashSet();
    private final Map storedProcedures = new HashMap();
    private final Map syncClasses = new HashMap();
    private final List messengerConfig = new ArrayList();
    private int writeTiming = Tx.IMMEDIATE;
    private boolean lockUponRead;
    private boolean lazyFetch;
    private int commitMode;
    private boolean binaryTruncation;
    private int state;
    private int workingShared = 1000;
    private int workingTransaction = 1000;
    private long activeEvents = 1;
    private boolean eventLogActive;
    private String eventLogFile;
    private boolean monitorActive;
    private boolean resetOnAccess;

    private Engine() {
    }

    // ---- shared helpers -----------------------------------------------------------------

    static ContainerException failure(SQLException e) {
        ContainerException ce = new ContainerException(e.getMessage(), 12001, 10320);
        ce.initCause(e);
        return ce;
    }

    synchronized long handle(Object o) {
        long h = nextHandle++;
        handles.put(new Long(h), o);
        return h;
    }

    synchronized long reserve() {
        return nextHandle++;
    }

    synchronized void put(long h, Object o) {
        handles.put(new Long(h), o);
    }

    synchronized Object object(long h) throws ContainerException {
        Object o = handles.get(new Long(h));
        if (o == null) {
            throw new ContainerException("Invalid handle " + h, 10001, 10000);
        }
        return o;
    }

    synchronized void drop(long h) {
        handles.remove(new Long(h));
    }

    Instance newInstance(NativeClassDesc cls) {
        Instance made = new Instance(reserve(), cls);
        put(made.handle, made);
        Integer policy = (Integer) clearingPolicies.get(cls.getName());
        made.clearingPolicy = (policy == null) ? ClearingPolicy.PERMIT : policy.intValue();
        return made;
    }

    synchronized Pool pool(NativeClassDesc cls) throws ContainerException {
        for (NativeClassDesc k = cls; k != null; k = k.getParent()) {
            Pool p = (Pool) classPools.get(k.getName());
            if (p != null) {
                return p;
            }
        }
        if (defaultPool == null) {
            throw new ContainerException("No connection pool for " + cls.getName(), 10020, 10000);
        }
        return defaultPool;
    }

    Tx currentTx() {
        return (Tx) current.get();
    }

    /** Writes the changed instances of the calling thread's transaction. */
    void flush() throws ContainerException {
        Tx tx = currentTx();
        if (tx == null || tx.writeTiming == Tx.NEVER) {
            return;
        }
        List touched = new ArrayList(tx.touched);
        for (Iterator it = touched.iterator(); it.hasNext();) {
            store.update((Instance) it.next());
        }
    }

    private static Instance inst(NativePObject p) throws ContainerException {
        if (p == null) {
            return null;
        }
        return (Instance) ENGINE.object(p.getNativePtr());
    }

    /**
     * The wrapper of an instance, its handle given back if the last wrapper's removeRef dropped
     * it. Under the store's lock, as removeRef is, so that the finalizer thread's removeRef of an
     * older wrapper cannot drop the handle between its return and the new wrapper's addRef.
     */
    private static NativePObject wrap(Instance i) throws ContainerException {
        if (i == null) {
            return null;
        }
        synchronized (ENGINE.store) {
            ENGINE.put(i.handle, i);
            return NativePObjectFactory.getInstance().getNativePObject(i.handle);
        }
    }

    private static NativeEnumeration enumeration(List instances) {
        return new NativeEnumeration(ENGINE.handle(new Result(instances)));
    }

    /** The instance, read again first if a rollback or a conflict left it stale. */
    private static Instance live(NativePObject p) throws ContainerException {
        Instance i = inst(p);
        if (i.removed) {
            throw new ContainerException("The instance of " + i.cls.getName() + " has been removed", 14010, 10700);
        }
        if (i.stale && !ENGINE.store.reload(i)) {
            i.removed = true;
            ENGINE.store.forget(i);
            throw new ContainerException("The instance of " + i.cls.getName() + " no longer exists", 14010, 10700);
        }
        ENGINE.counters[1]++;
        return i;
    }

    private static Object get(NativePObject p, NativeAttrDesc attr) throws ContainerException {
        Instance i = live(p);
        synchronized (i) {
            return i.values.get(attr);
        }
    }

    private static boolean set(NativePObject p, NativeAttrDesc attr, Object value) throws ContainerException {
        Map changes = new HashMap();
        changes.put(attr, value);
        return change(live(p), changes);
    }

    /** Changes attributes; they are written with the transaction, or at once without one. */
    private static boolean change(Instance i, Map changes) throws ContainerException {
        Tx tx = ENGINE.currentTx();
        synchronized (i) {
            for (Iterator it = changes.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                NativeAttrDesc a = (NativeAttrDesc) e.getKey();
                i.values.put(a, Store.normalize(a, e.getValue()));
                i.dirty.add(a);
            }
            i.owner = tx;
        }
        if (tx == null) {
            ENGINE.store.update(i);
        } else {
            tx.touched.add(i);
        }
        return true;
    }

    private static Map keyMap(NativeAttrNode[] nodes) {
        Map key = new HashMap();
        for (int n = 0; n < nodes.length; n++) {
            key.put(nodes[n].getAttribute(), Store.normalize(nodes[n].getAttribute(), nodes[n].getValue()));
        }
        return key;
    }

    // ---- the entities' lifecycle hooks --------------------------------------------------

    /** The change types that onPreCommit, onPostCommit and onRollback receive. */
    private static final int INSERTED = 0, UPDATED = 2, DELETED = 3;

    /**
     * Calls a lifecycle method (onCreate, onDelete without a change type, below 0; onPreCommit,
     * onPostCommit, onRollback with one), where it has it, on an object of the class that
     * setJavaHookMethods named for the instance's class or its nearest parent, made over the
     * instance.
     */
    private static void hook(Instance i, String method, int changeType) throws ContainerException {
        Class c = null;
        for (NativeClassDesc k = i.cls; k != null && c == null; k = k.getParent()) {
            c = k.getJavaHookClass();
        }
        if (c == null || Modifier.isAbstract(c.getModifiers())) {
            return;
        }
        Class[] types = (changeType < 0) ? new Class[0] : new Class[] { Integer.TYPE };
        Method m;
        try {
            m = c.getMethod(method, types);
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            Object target = c.getConstructor(new Class[] { NativePObject.class }).newInstance(new Object[] { wrap(i) });
            m.invoke(target, (changeType < 0) ? new Object[0] : new Object[] { new Integer(changeType) });
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            ContainerException ce = new ContainerException(method + " of " + i.cls.getName() + ": " + cause, 14020, 10700);
            ce.initCause(cause);
            throw ce;
        } catch (Exception e) {
            ContainerException ce = new ContainerException("Hook class " + c.getName() + ": " + e, 10012, 10000);
            ce.initCause(e);
            throw ce;
        }
    }

    /**
     * The instances of the transaction with their change types, for the hooks: the new ones, the
     * changed ones and the removed ones; one made and removed in it is left out.
     */
    private static Map changes(Tx tx) {
        Map changes = new LinkedHashMap();
        Set created = new HashSet(tx.created);
        Set removed = new HashSet(tx.removed);
        for (Iterator it = tx.created.iterator(); it.hasNext();) {
            Object i = it.next();
            if (!removed.contains(i)) {
                changes.put(i, new Integer(INSERTED));
            }
        }
        for (Iterator it = tx.touched.iterator(); it.hasNext();) {
            Object i = it.next();
            if (!created.contains(i)) {
                changes.put(i, new Integer(UPDATED));
            }
        }
        for (Iterator it = tx.removed.iterator(); it.hasNext();) {
            Object i = it.next();
            if (!created.contains(i)) {
                changes.put(i, new Integer(DELETED));
            }
        }
        return changes;
    }

    /**
     * Calls onPreCommit on every instance of the transaction, again for those that the hooks
     * themselves make or change, and returns them with their change types.
     */
    private static Map preCommit(Tx tx) throws ContainerException {
        Map done = new LinkedHashMap();
        for (boolean more = true; more;) {
            more = false;
            for (Iterator it = changes(tx).entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                if (!done.containsKey(e.getKey())) {
                    done.put(e.getKey(), e.getValue());
                    hook((Instance) e.getKey(), "onPreCommit", ((Integer) e.getValue()).intValue());
                    more = true;
                }
            }
        }
        return done;
    }

    /** Calls onPostCommit or onRollback on the instances, with their change types. */
    private static void afterCommit(Map changes, String method) throws ContainerException {
        for (Iterator it = changes.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            hook((Instance) e.getKey(), method, ((Integer) e.getValue()).intValue());
        }
    }

    // ---- NativeUtil, NativeProcess ------------------------------------------------------

    public static void NativeUtil_initializeNative() {
        // the engine is ready once this class is loaded
    }

    public static String NativeUtil_getEnv(String name) {
        return System.getenv(name);
    }

    public static void NativeProcess_initializeNative() {
        // the engine is ready once this class is loaded
    }

    // ---- NativeServerMgr ----------------------------------------------------------------

    public static void NativeServerMgr_start(NativeServerMgr self) {
        ENGINE.state = 1;
    }

    public static void NativeServerMgr_stop(NativeServerMgr self) {
        synchronized (ENGINE) {
            ENGINE.state = 0;
            for (Iterator it = new HashSet(ENGINE.classPools.values()).iterator(); it.hasNext();) {
                ((Pool) it.next()).close();
            }
        }
    }

    public static void NativeServerMgr_reset(NativeServerMgr self) {
        synchronized (ENGINE.store) {
            for (Iterator it = ENGINE.store.all().iterator(); it.hasNext();) {
                Instance i = (Instance) it.next();
                if (i.dirty.isEmpty()) {
                    ENGINE.store.forget(i);
                }
            }
        }
    }

    public static void NativeServerMgr_reconnect(NativeServerMgr self) {
        NativeServerMgr_stop(self);
        ENGINE.state = 1;
    }

    public static int NativeServerMgr_getState(NativeServerMgr self) {
        return ENGINE.state;
    }

    public static void NativeServerMgr_setDefaultTransLockUponRead(NativeServerMgr self, boolean lock) {
        ENGINE.lockUponRead = lock;
    }

    public static void NativeServerMgr_setDefaultLazyFetchMode(NativeServerMgr self, boolean lazy) {
        ENGINE.lazyFetch = lazy;
    }

    public static void NativeServerMgr_setDefaultTransWriteTiming(NativeServerMgr self, int timing) {
        ENGINE.writeTiming = timing;
    }

    public static void NativeServerMgr_setDefaultCommitMode(NativeServerMgr self, int mode) {
        ENGINE.commitMode = mode;
    }

    public static int NativeServerMgr_getDefaultCommitMode(NativeServerMgr self) {
        return ENGINE.commitMode;
    }

    public static byte[] NativeServerMgr_createOIDValue(NativeServerMgr self) {
        java.util.UUID u = java.util.UUID.randomUUID();
        byte[] b = new byte[16];
        for (int n = 0; n < 8; n++) {
            b[n] = (byte) (u.getMostSignificantBits() >>> (56 - 8 * n));
            b[n + 8] = (byte) (u.getLeastSignificantBits() >>> (56 - 8 * n));
        }
        return b;
    }

    public static void NativeServerMgr_setBinaryTruncation(NativeServerMgr self, boolean truncate) {
        ENGINE.binaryTruncation = truncate;
    }

    public static boolean NativeServerMgr_getBinaryTruncation(NativeServerMgr self) {
        return ENGINE.binaryTruncation;
    }

    public static String NativeServerMgr_getVersion() {
        return VERSION;
    }

    // ---- NativeEventLogMgr --------------------------------------------------------------

    public static void NativeEventLogMgr_logEvent(NativeEventLogMgr self, String category, String details,
        long type) {
        synchronized (ENGINE) {
            if (!ENGINE.eventLogActive || (ENGINE.activeEvents & type) == 0) {
                return;
            }
            try {
                PrintWriter out = (ENGINE.eventLogFile == null) ? null
                    : new PrintWriter(new FileWriter(ENGINE.eventLogFile, true));
                String line = new Date() + " [" + category + "] " + details;
                if (out == null) {
                    System.err.println(line);
                } else {
                    out.println(line);
                    out.close();
                }
            } catch (IOException e) {
                System.err.println("event log: " + e.getMessage());
            }
        }
    }

    public static void NativeEventLogMgr_flush(NativeEventLogMgr self) {
        System.err.flush();
    }

    public static void NativeEventLogMgr_setActive(NativeEventLogMgr self, boolean active) {
        ENGINE.eventLogActive = active;
    }

    public static boolean NativeEventLogMgr_getActive(NativeEventLogMgr self, long type) {
        return ENGINE.eventLogActive && (ENGINE.activeEvents & type) != 0;
    }

    public static void NativeEventLogMgr_setFileName(NativeEventLogMgr self, String fileName) {
        ENGINE.eventLogFile = fileName;
    }

    // ---- NativeSvcMtr -------------------------------------------------------------------

    public static void NativeSvcMtr_initialize() {
        // counters start at zero
    }

    public static boolean NativeSvcMtr_getActive(NativeSvcMtr self) {
        return ENGINE.monitorActive;
    }

    public static void NativeSvcMtr_setActive(NativeSvcMtr self, boolean active) {
        ENGINE.monitorActive = active;
    }

    public static MonitorSnapshot NativeSvcMtr_getMonitorSnapshot(NativeSvcMtr self) {
        long[] c = ENGINE.counters;
        int size = ENGINE.store.all().size();
        long hits = (c[0] + c[1] == 0) ? 0 : (100 * c[1]) / (c[0] + c[1]);
        MonitorSnapshot s = new MonitorSnapshot(c[0], 0, c[2], c[0], c[2], c[1], 0, hits, size, size);
        if (ENGINE.resetOnAccess) {
            NativeSvcMtr_reset(self);
        }
        return s;
    }

    public static boolean NativeSvcMtr_getResetOnAccess(NativeSvcMtr self) {
        return ENGINE.resetOnAccess;
    }

    public static void NativeSvcMtr_setResetOnAccess(NativeSvcMtr self, boolean reset) {
        ENGINE.resetOnAccess = reset;
    }

    public static void NativeSvcMtr_reset(NativeSvcMtr self) {
        ENGINE.counters[0] = 0;
        ENGINE.counters[1] = 0;
        ENGINE.counters[2] = 0;
    }

    // ---- NativeSyncMgr (one server: the settings are kept, nothing is sent) ---------------

    public static void NativeSyncMgr_createJavaMessenger(NativeSyncMgr self, String className) {
        ENGINE.messengerConfig.add("class=" + className);
    }

    public static void NativeSyncMgr_setMessengerCfgParms(NativeSyncMgr self, String parms) {
        ENGINE.messengerConfig.add(parms);
    }

    public static void NativeSyncMgr_setMessengerMode(NativeSyncMgr self, int mode) {
        ENGINE.messengerConfig.add("mode=" + mode);
    }

    public static void NativeSyncMgr_setClassSync(NativeSyncMgr self, String classSpec, boolean sync) {
        ENGINE.syncClasses.put(classSpec, Boolean.valueOf(sync));
    }

    public static void NativeSyncMgr_setOptimismLevel(NativeSyncMgr self, int level) {
        ENGINE.messengerConfig.add("optimism=" + level);
    }

    public static void NativeSyncMgr_setNotifyEnabled(NativeSyncMgr self, boolean notify) {
        ENGINE.messengerConfig.add("notify=" + notify);
    }

    // ---- NativeRepository ---------------------------------------------------------------

    public static boolean NativeRepository_registerProject(NativeRepository self, NativeProjectDesc project) {
        if (!project.validate()) {
            return false;
        }
        ENGINE.schema.register(project);
        return true;
    }

    // ---- NativeDBConnMgr, NativeDBConnSpec ----------------------------------------------

    public static NativeDBConnSpec NativeDBConnMgr_makeDBConnSpec(NativeDBConnMgr self, DBConnParam param) {
        Pool pool = new Pool(param);
        synchronized (ENGINE) {
            if (ENGINE.defaultPool == null) {
                ENGINE.defaultPool = pool;
            }
        }
        return new NativeDBConnSpec(ENGINE.handle(pool));
    }

    private static int sendSQL(final Pool pool, final String sql) throws ContainerException {
        ENGINE.flush();
        Tx tx = ENGINE.currentTx();
        try {
            Connection c = (tx != null) ? tx.connection(pool) : pool.acquire();
            try {
                Statement st = c.createStatement();
                try {
                    // MySQL takes "(SELECT ... INTO OUTFILE ...)" in parentheses, MariaDB only without
                    return st.executeUpdate(sql.replaceFirst("(?is)^\\s*\\((SELECT\\b.*\\bINTO\\s+OUTFILE\\b.*)\\)\\s*$", "$1"));
                } finally {
                    st.close();
                }
            } finally {
                if (tx == null) {
                    pool.release(c);
                }
            }
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    public static int NativeDBConnSpec_sendNonSelectSQL(NativeDBConnSpec self, String sql) throws ContainerException {
        return sendSQL((Pool) ENGINE.object(self.getNativePtr()), sql);
    }

    public static int NativeDBConnSpec_sendNonSelectSP(NativeDBConnSpec self, String sp) throws ContainerException {
        String call = sp.trim().toUpperCase().startsWith("CALL") ? sp : "CALL " + sp;
        return sendSQL((Pool) ENGINE.object(self.getNativePtr()), call);
    }

    // ---- NativeDBClassMgr ---------------------------------------------------------------

    public static void NativeDBClassMgr_setNativeDBConnSpec(NativeDBClassMgr self, String classSpec,
        NativeDBConnSpec spec) throws ContainerException {
        Pool pool = (Pool) ENGINE.object(spec.getNativePtr());
        synchronized (ENGINE) {
            ENGINE.classPools.put(classSpec.trim(), pool);
        }
    }

    public static NativeDBConnSpec NativeDBClassMgr_getNativeDBConnSpec(NativeDBClassMgr self, String classSpec)
        throws ContainerException {
        Pool pool = ENGINE.pool(ENGINE.schema.find(classSpec));
        synchronized (ENGINE) {
            for (Iterator it = ENGINE.handles.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                if (e.getValue() == pool) {
                    return new NativeDBConnSpec(((Long) e.getKey()).longValue());
                }
            }
        }
        return new NativeDBConnSpec(ENGINE.handle(pool));
    }

    public static void NativeDBClassMgr_createTables(NativeDBClassMgr self, String classSpec) throws ContainerException {
        List classes = ENGINE.schema.select(classSpec);
        String[] statements = ENGINE.schema.createStatements(classes);
        for (int n = 0; n < statements.length; n++) {
            sendSQL(ENGINE.defaultPoolOf(classes), statements[n]);
        }
    }

    public static void NativeDBClassMgr_dropTables(NativeDBClassMgr self, String classSpec) throws ContainerException {
        List classes = ENGINE.schema.select(classSpec);
        for (Iterator it = ENGINE.schema.tables(classes).keySet().iterator(); it.hasNext();) {
            sendSQL(ENGINE.defaultPoolOf(classes), "DROP TABLE IF EXISTS " + it.next());
        }
    }

    public static int NativeDBClassMgr_doTablesExist(NativeDBClassMgr self, String classSpec) throws ContainerException {
        List classes = ENGINE.schema.select(classSpec);
        final Set wanted = ENGINE.schema.tables(classes).keySet();
        if (wanted.isEmpty()) {
            return DBClassMgr.NO_TABLES_EXIST;
        }
        Integer found = (Integer) ENGINE.store.execute((NativeClassDesc) classes.get(0), new Store.Work() {
            public Object run(Connection c) throws SQLException {
                DatabaseMetaData md = c.getMetaData();
                ResultSet rs = md.getTables(c.getCatalog(), null, "%", new String[] { "TABLE" });
                int n = 0;
                while (rs.next()) {
                    if (wanted.contains(rs.getString("TABLE_NAME"))) {
                        n++;
                    }
                }
                rs.close();
                return new Integer(n);
            }
        });
        return (found.intValue() == 0) ? DBClassMgr.NO_TABLES_EXIST : (found.intValue() < wanted.size() ? DBClassMgr.SOME_TABLES_EXIST : DBClassMgr.ALL_TABLES_EXIST);
    }

    public static void NativeDBClassMgr_lockTables(NativeDBClassMgr self, String classSpec, int lockType)
        throws ContainerException {
        List classes = ENGINE.schema.select(classSpec);
        StringBuffer sql = new StringBuffer("LOCK TABLES ");
        boolean first = true;
        for (Iterator it = ENGINE.schema.tables(classes).keySet().iterator(); it.hasNext();) {
            sql.append(first ? "" : ", ").append(it.next()).append(lockType == DBClassMgr.EXCLUSIVE_LOCK ? " WRITE" : " READ");
            first = false;
        }
        sendSQL(ENGINE.defaultPoolOf(classes), sql.toString());
    }

    public static String NativeDBClassMgr_getTableName(NativeDBClassMgr self, String classSpec) throws ContainerException {
        return Schema.table(ENGINE.schema.find(classSpec));
    }

    public static boolean NativeDBClassMgr_getNativeSparseUpdate(NativeDBClassMgr self, String classSpec) {
        return ENGINE.sparseUpdate.contains(classSpec.trim());
    }

    public static void NativeDBClassMgr_setNativeSparseUpdate(NativeDBClassMgr self, String classSpec, boolean sparse) {
        if (sparse) {
            ENGINE.sparseUpdate.add(classSpec.trim());
        } else {
            ENGINE.sparseUpdate.remove(classSpec.trim());
        }
    }

    public static void NativeDBClassMgr_setStoredProcedureSpecs(NativeDBClassMgr self, String classSpec,
        int operation, String spec) {
        ENGINE.storedProcedures.put(classSpec.trim() + "//" + operation, spec);
    }

    private Pool defaultPoolOf(List classes) throws ContainerException {
        return classes.isEmpty() ? pool(null) : pool((NativeClassDesc) classes.get(0));
    }

    // ---- NativeCacheMgr -----------------------------------------------------------------

    public static NativeEnumeration NativeCacheMgr_getAllInstances(NativeCacheMgr self) {
        return enumeration(new ArrayList(ENGINE.store.all()));
    }

    public static long NativeCacheMgr_getCacheSize(NativeCacheMgr self) {
        return ENGINE.store.all().size();
    }

    public static int NativeCacheMgr_getNumInstances(NativeCacheMgr self) {
        return ENGINE.store.all().size();
    }

    public static int NativeCacheMgr_getNumWorkingSharedInstances(NativeCacheMgr self) {
        return ENGINE.workingShared;
    }

    public static void NativeCacheMgr_setNumWorkingSharedInstances(NativeCacheMgr self, int n) {
        ENGINE.workingShared = n;
    }

    public static int NativeCacheMgr_getNumWorkingTransactionInstances(NativeCacheMgr self) {
        return ENGINE.workingTransaction;
    }

    public static void NativeCacheMgr_setNumWorkingTransactionInstances(NativeCacheMgr self, int n) {
        ENGINE.workingTransaction = n;
    }

    public static int NativeCacheMgr_getDefaultClearingPolicy(NativeCacheMgr self, String classSpec) {
        Integer p = (Integer) ENGINE.clearingPolicies.get(classSpec.trim());
        return (p == null) ? ClearingPolicy.PERMIT : p.intValue();
    }

    public static void NativeCacheMgr_setDefaultClearingPolicy(NativeCacheMgr self, String classSpec, int policy) {
        ENGINE.clearingPolicies.put(classSpec.trim(), new Integer(policy));
    }

    /** Relationships are read from the foreign keys whenever they are followed. */
    public static boolean NativeCacheMgr_knitRelationships(NativeCacheMgr self) {
        return true;
    }

    public static boolean NativeCacheMgr_knitRelationships(NativeCacheMgr self, String classSpec) {
        return true;
    }

    public static boolean NativeCacheMgr_resetKnitStatus(NativeCacheMgr self) {
        return true;
    }

    /** Cached instances are found by key; every other query reads the database. */
    public static void NativeCacheMgr_defineDefaultCacheIndex(NativeCacheMgr self, String classSpec)
        throws ContainerException {
        ENGINE.schema.find(classSpec);
    }

    public static void NativeCacheMgr_defineCustomCacheIndex(NativeCacheMgr self, String classSpec, String[] attrs)
        throws ContainerException {
        ENGINE.schema.find(classSpec);
    }

    // ---- NativeTransactionMgr -----------------------------------------------------------

    public static void NativeTransactionMgr_begin(NativeTransactionMgr self) {
        NativeTransactionMgr_beginWithMode(self, ENGINE.writeTiming);
    }

    public static void NativeTransactionMgr_beginWithMode(NativeTransactionMgr self, int mode) {
        Tx tx = ENGINE.currentTx();
        if (tx != null) {
            tx.nesting++;
            return;
        }
        int timing = mode & (Tx.IMMEDIATE | Tx.ON_COMMIT | Tx.NEVER);
        tx = new Tx(ENGINE.reserve(), timing == 0 ? ENGINE.writeTiming : timing);
        ENGINE.put(tx.handle, tx);
        ENGINE.current.set(tx);
    }

    private static Tx active() throws ContainerException {
        Tx tx = ENGINE.currentTx();
        if (tx == null) {
            throw new ContainerException("No active transaction", 19001, 10700);
        }
        return tx;
    }

    public static void NativeTransactionMgr_commit(NativeTransactionMgr self) throws ContainerException {
        Tx tx = active();
        if (tx.nesting > 1) {
            tx.nesting--;
            return;
        }
        if (tx.writeTiming == Tx.NEVER) {
            NativeTransactionMgr_rollback(self);
            return;
        }
        Map changes;
        try {
            changes = preCommit(tx);
            ENGINE.flush();
        } catch (ContainerException e) {
            NativeTransactionMgr_rollback(self);
            throw e;
        }
        ENGINE.current.set(null);
        ENGINE.drop(tx.handle);
        tx.end(true);
        for (Iterator it = tx.touched.iterator(); it.hasNext();) {
            Instance i = (Instance) it.next();
            synchronized (i) {
                i.owner = null;
                i.locked = false;
            }
        }
        afterCommit(changes, "onPostCommit");
    }

    public static void NativeTransactionMgr_rollback(NativeTransactionMgr self) throws ContainerException {
        Tx tx = active();
        afterCommit(changes(tx), "onRollback");
        ENGINE.current.set(null);
        ENGINE.drop(tx.handle);
        for (Iterator it = tx.created.iterator(); it.hasNext();) {
            Instance i = (Instance) it.next();
            i.removed = true;
            ENGINE.store.forget(i);
        }
        for (Iterator it = tx.removed.iterator(); it.hasNext();) {
            Instance i = (Instance) it.next();
            if (!tx.created.contains(i)) {
                i.removed = false;
                i.stale = true;
                ENGINE.store.remember(i);
            }
        }
        for (Iterator it = tx.touched.iterator(); it.hasNext();) {
            Instance i = (Instance) it.next();
            synchronized (i) {
                i.dirty.clear();
                i.owner = null;
                i.stale = true;
                i.locked = false;
            }
        }
        tx.end(false);
    }

    public static void NativeTransactionMgr_write(NativeTransactionMgr self) throws ContainerException {
        ENGINE.flush();
    }

    public static int NativeTransactionMgr_getNestingCount(NativeTransactionMgr self) {
        Tx tx = ENGINE.currentTx();
        return (tx == null) ? 0 : tx.nesting;
    }

    public static NativeTransaction NativeTransactionMgr_getNativeTransaction(NativeTransactionMgr self) {
        Tx tx = ENGINE.currentTx();
        return (tx == null) ? null : new NativeTransaction(tx.handle);
    }

    public static NativeTransaction NativeTransactionMgr_detachNativeTransaction(NativeTransactionMgr self) {
        Tx tx = ENGINE.currentTx();
        ENGINE.current.set(null);
        return (tx == null) ? null : new NativeTransaction(tx.handle);
    }

    public static void NativeTransactionMgr_attachNativeTransaction(NativeTransactionMgr self,
        NativeTransaction transaction, int waitTime) throws ContainerException {
        ENGINE.current.set((transaction == null) ? null : (Tx) ENGINE.object(transaction.getNativePtr()));
    }

    // ---- NativeEnumeration --------------------------------------------------------------

    /** A result that has been handed out completely or discarded is empty. */
    private static Result result(NativeEnumeration e) {
        synchronized (ENGINE) {
            Result r = (Result) ENGINE.handles.get(new Long(e.getNativePtr()));
            return (r == null) ? new Result(new ArrayList()) : r;
        }
    }

    public static boolean NativeEnumeration_hasMoreElements(NativeEnumeration self) {
        if (result(self).hasMore()) {
            return true;
        }
        ENGINE.drop(self.getNativePtr());
        return false;
    }

    public static NativePObject NativeEnumeration_nextElement(NativeEnumeration self) throws ContainerException {
        Result r = result(self);
        return r.hasMore() ? wrap(r.next()) : null;
    }

    public static NativePObject[] NativeEnumeration_nextElements(NativeEnumeration self, int count)
        throws ContainerException {
        Result r = result(self);
        List out = new ArrayList();
        while (out.size() < count && r.hasMore()) {
            out.add(wrap(r.next()));
        }
        return (NativePObject[]) out.toArray(new NativePObject[out.size()]);
    }

    public static boolean NativeEnumeration_isPrefetched(NativeEnumeration self) {
        return true;
    }

    /** Queries read their whole result at once. */
    public static void NativeEnumeration_prefetchResults(NativeEnumeration self) {
        result(self);
    }

    public static void NativeEnumeration_discard(NativeEnumeration self) {
        ENGINE.drop(self.getNativePtr());
    }

    public static int NativeEnumeration_totalCount(NativeEnumeration self) {
        return result(self).size();
    }

    // ---- NativePObjectFactory -----------------------------------------------------------

    public static void NativePObjectFactory_initialize() {
        // instances are made on demand
    }

    public static NativePObject NativePObjectFactory_create(NativePObjectFactory self, NativeClassDesc cls,
        NativeAttrNode[] attrs) throws ContainerException {
        return NativePObjectFactory_create(self, cls, attrs, null);
    }

    public static NativePObject NativePObjectFactory_create(NativePObjectFactory self, NativeClassDesc cls,
        NativeAttrNode[] attrs, NativeArcNode[] arcs) throws ContainerException {
        if (Schema.table(cls) == null) {
            throw new ContainerException("Class " + cls.getName() + " cannot have instances", 10011, 10000);
        }
        Instance i = ENGINE.newInstance(cls);
        for (Iterator it = Schema.attributes(cls).iterator(); it.hasNext();) {
            NativeAttrDesc a = (NativeAttrDesc) it.next();
            i.values.put(a, a.getOptimisticControl() ? new Integer(0) : null);
        }
        i.values.putAll(keyMap(attrs));
        NativeClassDesc root = Schema.unionRoot(cls);
        if (root != null && cls.getTypeCodeValue() != null && i.values.get(Schema.typeCodeAttribute(root)) == null) {
            i.values.put(Schema.typeCodeAttribute(root), cls.getTypeCodeValue());
        }
        List inverse = new ArrayList();
        for (int n = 0; arcs != null && n < arcs.length; n++) {
            if (Schema.holdsForeignKey(arcs[n].getArc())) {
                i.values.putAll(Store.link(i, arcs[n].getArc(), inst(arcs[n].getInstance())));
            } else {
                inverse.add(arcs[n]);
            }
        }
        NativeAttrDesc gen = Schema.optimisticAttribute(cls);
        i.generation = (gen == null) ? null : i.values.get(gen);
        Map key = new HashMap();
        for (Iterator it = Schema.keyAttributes(cls).iterator(); it.hasNext();) {
            NativeAttrDesc a = (NativeAttrDesc) it.next();
            if (i.values.get(a) == null) {
                throw new ContainerException("No value for key attribute " + a.getName(), 10030, 10000);
            }
            key.put(a, i.values.get(a));
        }
        if (ENGINE.store.cached(cls, key) != null) {
            ENGINE.drop(i.handle);
            throw new ContainerException("Duplicate entry for the key of " + cls.getName(), 12001, 10320);
        }
        Tx tx = ENGINE.currentTx();
        if (tx == null || tx.writeTiming != Tx.NEVER) {
            try {
                ENGINE.store.insert(i);
            } catch (ContainerException e) {
                ENGINE.drop(i.handle);
                throw e;
            }
        }
        ENGINE.store.remember(i);
        if (tx != null) {
            tx.created.add(i);
        }
        for (Iterator it = inverse.iterator(); it.hasNext();) {
            NativeArcNode node = (NativeArcNode) it.next();
            Instance other = inst(node.getInstance());
            change(other, Store.link(other, node.getArc().getInverseArc(), i));
        }
        hook(i, "onCreate", -1);
        return wrap(i);
    }

    public static boolean NativePObjectFactory_remove(NativePObjectFactory self, NativePObject p)
        throws ContainerException {
        remove(live(p));
        return true;
    }

    private static void remove(Instance i) throws ContainerException {
        if (i.removed) {
            return;
        }
        hook(i, "onDelete", -1);
        for (Iterator it = Schema.arcs(i.cls).iterator(); it.hasNext();) {
            NativeArcDesc arc = (NativeArcDesc) it.next();
            if (arc.getCascadeDelete() == 1 && arc.getRelationship() != null) {
                for (Iterator r = ENGINE.store.related(i, arc).iterator(); r.hasNext();) {
                    remove((Instance) r.next());
                }
            }
        }
        Tx tx = ENGINE.currentTx();
        ENGINE.flush();
        if (i.persisted && (tx == null || tx.writeTiming != Tx.NEVER)) {
            ENGINE.store.delete(i);
        }
        synchronized (i) {
            i.removed = true;
            i.dirty.clear();
        }
        ENGINE.store.forget(i);
        if (tx != null) {
            tx.removed.add(i);
            tx.touched.remove(i);
        }
    }

    public static NativePObject NativePObjectFactory_queryKey(NativePObjectFactory self, NativeClassDesc cls,
        NativeAttrNode[] key, int findSource) throws ContainerException {
        return wrap(ENGINE.store.findByKey(cls, keyMap(key), findSource == FindSource.k_cacheThenDatabase));
    }

    public static NativeEnumeration NativePObjectFactory_queryAllInstances(NativePObjectFactory self,
        NativeClassDesc cls, int findSource) throws ContainerException {
        return enumeration(ENGINE.store.query(cls, null, null, new ArrayList(), new ArrayList()));
    }

    public static NativeEnumeration NativePObjectFactory_querySQLWhere(NativePObjectFactory self,
        NativeClassDesc cls, String where, int findSource) throws ContainerException {
        return enumeration(ENGINE.store.query(cls, null, where, new ArrayList(), new ArrayList()));
    }

    public static NativeEnumeration NativePObjectFactory_querySQLWhereWithHints(NativePObjectFactory self,
        NativeClassDesc cls, String where, String hints, int findSource) throws ContainerException {
        return enumeration(ENGINE.store.query(cls, hints, where, new ArrayList(), new ArrayList()));
    }

    /**
     * A join: the class aliases name the alias of the queried class ("Class=alias,..."), the from
     * clause the tables and the where clause the condition; the rows of that alias are the result.
     */
    public static NativeEnumeration NativePObjectFactory_queryJoin(NativePObjectFactory self, NativeClassDesc cls,
        String classAliases, String arcNames, String from, String where) throws ContainerException {
        String alias = null;
        String[] pairs = classAliases.split(",");
        for (int n = 0; n < pairs.length && alias == null; n++) {
            String[] kv = pairs[n].split("=");
            if (kv.length == 2 && (kv[0].trim().equals(cls.getName()) || n == pairs.length - 1)) {
                alias = kv[1].trim();
            }
        }
        StringBuffer sql = new StringBuffer("SELECT DISTINCT ").append(alias == null ? "*" : alias + ".*")
            .append(" FROM ").append(from);
        if (where != null && where.trim().length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        return enumeration(ENGINE.store.queryText(cls, sql.toString()));
    }

    public static NativeEnumeration NativePObjectFactory_queryJoinSP(NativePObjectFactory self, NativeClassDesc cls,
        String classAliases, String arcNames, String sp) throws ContainerException {
        return NativePObjectFactory_querySP(self, cls, sp);
    }

    public static NativeEnumeration NativePObjectFactory_querySP(NativePObjectFactory self, NativeClassDesc cls,
        String sp) throws ContainerException {
        String text = sp.trim();
        String upper = text.toUpperCase();
        return enumeration(ENGINE.store.queryText(cls,
            upper.startsWith("CALL") || upper.startsWith("SELECT") ? text : "CALL " + text));
    }

    public static NativeEnumeration NativePObjectFactory_queryAttributeRangeList(NativePObjectFactory self,
        NativeClassDesc cls, NativeAttrRangeNode[] ranges, int findSource) throws ContainerException {
        StringBuffer where = new StringBuffer();
        List params = new ArrayList();
        List attrs = new ArrayList();
        for (int n = 0; n < ranges.length; n++) {
            NativeAttrDesc a = ranges[n].getAttribute();
            Object begin = Store.normalize(a, ranges[n].getBegin());
            Object end = Store.normalize(a, ranges[n].getEnd());
            if (begin != null) {
                where.append(where.length() > 0 ? " AND " : "").append(Schema.q(a.getColumnName()))
                    .append(begin.equals(end) ? " = ?" : " >= ?");
                params.add(begin);
                attrs.add(a);
            }
            if (end != null && !end.equals(begin)) {
                where.append(where.length() > 0 ? " AND " : "").append(Schema.q(a.getColumnName())).append(" <= ?");
                params.add(end);
                attrs.add(a);
            }
        }
        return enumeration(ENGINE.store.query(cls, null, where.toString(), params, attrs));
    }

    // ---- NativePObject ------------------------------------------------------------------

    public static void NativePObject_addRef(NativePObject self) throws ContainerException {
        Instance i = inst(self);
        synchronized (i) {
            i.refs++;
        }
    }

    public static void NativePObject_removeRef(NativePObject self) throws ContainerException {
        synchronized (ENGINE.store) {
            Instance i = inst(self);
            synchronized (i) {
                if (--i.refs > 0 || !i.dirty.isEmpty() || i.owner != null) {
                    return;
                }
            }
            ENGINE.store.forget(i);
            ENGINE.drop(i.handle);
        }
    }

    public static void NativePObject_setClearingPolicy(NativePObject self, int policy) throws ContainerException {
        inst(self).clearingPolicy = policy;
    }

    public static int NativePObject_getClearingPolicy(NativePObject self) throws ContainerException {
        return inst(self).clearingPolicy;
    }

    public static String NativePObject_getEntityClassName(NativePObject self) throws ContainerException {
        return inst(self).cls.getName();
    }

    public static NativeAttrNode[] NativePObject_getKey(NativePObject self) throws ContainerException {
        Instance i = live(self);
        List key = Schema.keyAttributes(i.cls);
        NativeAttrNode[] nodes = new NativeAttrNode[key.size()];
        for (int n = 0; n < nodes.length; n++) {
            NativeAttrDesc a = (NativeAttrDesc) key.get(n);
            Object v = i.values.get(a);
            if (v instanceof Short) {
                nodes[n] = new NativeAttrNode(a, ((Short) v).shortValue());
            } else if (v instanceof Integer) {
                nodes[n] = new NativeAttrNode(a, ((Integer) v).intValue());
            } else if (v instanceof BigDecimal) {
                nodes[n] = new NativeAttrNode(a, (BigDecimal) v);
            } else if (v instanceof Date) {
                nodes[n] = new NativeAttrNode(a, (Date) v);
            } else if (v instanceof byte[]) {
                nodes[n] = new NativeAttrNode(a, (byte[]) v);
            } else {
                nodes[n] = new NativeAttrNode(a, (String) v);
            }
        }
        return nodes;
    }

    public static boolean NativePObject_getNull(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        return get(self, attr) == null;
    }

    public static boolean NativePObject_setNull(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        return set(self, attr, null);
    }

    public static short NativePObject_getShort(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        Object v = get(self, attr);
        return (v == null) ? 0 : ((Number) v).shortValue();
    }

    public static boolean NativePObject_setShort(NativePObject self, NativeAttrDesc attr, short v)
        throws ContainerException {
        return set(self, attr, new Short(v));
    }

    public static int NativePObject_getInt(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        Object v = get(self, attr);
        return (v == null) ? 0 : ((Number) v).intValue();
    }

    public static boolean NativePObject_setInt(NativePObject self, NativeAttrDesc attr, int v)
        throws ContainerException {
        return set(self, attr, new Integer(v));
    }

    public static float NativePObject_getFloat(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        Object v = get(self, attr);
        return (v == null) ? 0 : ((Number) v).floatValue();
    }

    public static boolean NativePObject_setFloat(NativePObject self, NativeAttrDesc attr, float v)
        throws ContainerException {
        return set(self, attr, new Float(v));
    }

    public static double NativePObject_getDouble(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        Object v = get(self, attr);
        return (v == null) ? 0 : ((Number) v).doubleValue();
    }

    public static String NativePObject_getString(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        return (String) get(self, attr);
    }

    public static boolean NativePObject_setString(NativePObject self, NativeAttrDesc attr, String v)
        throws ContainerException {
        return set(self, attr, v);
    }

    public static String NativePObject_getText(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        return (String) get(self, attr);
    }

    public static boolean NativePObject_setText(NativePObject self, NativeAttrDesc attr, String v)
        throws ContainerException {
        return set(self, attr, v);
    }

    public static byte[] NativePObject_getBinary(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        return (byte[]) get(self, attr);
    }

    public static boolean NativePObject_setBinary(NativePObject self, NativeAttrDesc attr, byte[] v)
        throws ContainerException {
        return set(self, attr, v);
    }

    public static byte[] NativePObject_getBlob(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        return (byte[]) get(self, attr);
    }

    public static boolean NativePObject_setBlob(NativePObject self, NativeAttrDesc attr, byte[] v)
        throws ContainerException {
        return set(self, attr, v);
    }

    public static BigDecimal NativePObject_getDecimal(NativePObject self, NativeAttrDesc attr)
        throws ContainerException {
        return (BigDecimal) get(self, attr);
    }

    public static boolean NativePObject_setDecimal(NativePObject self, NativeAttrDesc attr, BigDecimal v)
        throws ContainerException {
        return set(self, attr, v);
    }

    public static Date NativePObject_getTime(NativePObject self, NativeAttrDesc attr) throws ContainerException {
        Date d = (Date) get(self, attr);
        return (d == null) ? null : new Date(d.getTime());
    }

    public static boolean NativePObject_setTime(NativePObject self, NativeAttrDesc attr, Date v)
        throws ContainerException {
        return set(self, attr, (v == null) ? null : new Date(v.getTime()));
    }

    public static boolean NativePObject_setState(NativePObject self, NativeAttrNode[] attrs, boolean[] nulls)
        throws ContainerException {
        Map changes = new HashMap();
        for (int n = 0; n < attrs.length; n++) {
            changes.put(attrs[n].getAttribute(), nulls[n] ? null : attrs[n].getValue());
        }
        return change(live(self), changes);
    }

    public static NativePObject NativePObject_getRelatedInstance(NativePObject self, NativeArcDesc arc)
        throws ContainerException {
        List related = ENGINE.store.related(live(self), arc);
        return related.isEmpty() ? null : wrap((Instance) related.get(0));
    }

    public static NativeEnumeration NativePObject_getRelatedCollection(NativePObject self, NativeArcDesc arc)
        throws ContainerException {
        return enumeration(ENGINE.store.related(live(self), arc));
    }

    public static boolean NativePObject_setRelatedInstance(NativePObject self, NativeArcDesc arc, NativePObject other)
        throws ContainerException {
        Instance i = live(self);
        Instance o = (other == null) ? null : live(other);
        if (Schema.holdsForeignKey(arc)) {
            return change(i, Store.link(i, arc, o));
        }
        for (Iterator it = ENGINE.store.related(i, arc).iterator(); it.hasNext();) {
            Instance old = (Instance) it.next();
            if (old != o) {
                change(old, Store.link(old, arc.getInverseArc(), null));
            }
        }
        return (o == null) || change(o, Store.link(o, arc.getInverseArc(), i));
    }

    public static boolean NativePObject_addRelatedInstance(NativePObject self, NativeArcDesc arc, NativePObject other)
        throws ContainerException {
        Instance i = live(self);
        Instance o = live(other);
        if (Schema.holdsForeignKey(arc)) {
            return change(i, Store.link(i, arc, o));
        }
        return change(o, Store.link(o, arc.getInverseArc(), i));
    }

    public static boolean NativePObject_removeRelatedInstance(NativePObject self, NativeArcDesc arc,
        NativePObject other) throws ContainerException {
        Instance i = live(self);
        Instance o = live(other);
        if (Schema.holdsForeignKey(arc)) {
            return change(i, Store.link(i, arc, null));
        }
        return change(o, Store.link(o, arc.getInverseArc(), null));
    }

    public static boolean NativePObject_setRelatedCollection(NativePObject self, NativeArcDesc arc,
        NativePObject[] others) throws ContainerException {
        Instance i = live(self);
        Set wanted = new HashSet();
        for (int n = 0; others != null && n < others.length; n++) {
            wanted.add(live(others[n]));
        }
        for (Iterator it = ENGINE.store.related(i, arc).iterator(); it.hasNext();) {
            Instance old = (Instance) it.next();
            if (!wanted.remove(old)) {
                change(old, Store.link(old, arc.getInverseArc(), null));
            }
        }
        for (Iterator it = wanted.iterator(); it.hasNext();) {
            Instance o = (Instance) it.next();
            change(o, Store.link(o, arc.getInverseArc(), i));
        }
        return true;
    }

    /** Reads the instance's values again from the database. */
    public static void NativePObject_read(NativePObject self) throws ContainerException {
        Instance i = inst(self);
        ENGINE.flush();
        i.stale = true;
        live(self);
    }

    /** Writes the instance's changed values now; of a removed instance there is nothing left to write. */
    public static void NativePObject_write(NativePObject self) throws ContainerException {
        if (inst(self).removed) {
            return; // the persistence layer stores a lock after removing it (UnitOfWork.deleteObject)
        }
        ENGINE.store.update(live(self));
    }

    /** Locks the instance's row for the rest of the transaction. */
    public static void NativePObject_lock(NativePObject self) throws ContainerException {
        final Instance i = live(self);
        ENGINE.flush();
        final StringBuffer sql = new StringBuffer("SELECT * FROM ").append(Schema.table(i.cls)).append(" WHERE ");
        final List key = Schema.keyAttributes(i.cls);
        for (int n = 0; n < key.size(); n++) {
            sql.append(n > 0 ? " AND " : "").append(Schema.q(((NativeAttrDesc) key.get(n)).getColumnName())).append(" = ?");
        }
        sql.append(" FOR UPDATE");
        ENGINE.store.execute(i.cls, new Store.Work() {
            public Object run(Connection c) throws SQLException {
                java.sql.PreparedStatement ps = c.prepareStatement(sql.toString());
                try {
                    for (int n = 0; n < key.size(); n++) {
                        Store.bind(ps, n + 1, (NativeAttrDesc) key.get(n), i.values.get(key.get(n)));
                    }
                    ps.executeQuery().close();
                    return null;
                } finally {
                    ps.close();
                }
            }
        });
        i.locked = ENGINE.currentTx() != null;
    }

    public static boolean NativePObject_isLocked(NativePObject self) throws ContainerException {
        return inst(self).locked;
    }

    public static boolean NativePObject_isAccessible(NativePObject self) throws ContainerException {
        Instance i = inst(self);
        return !i.removed;
    }

    /** Drops the cached values; the instance is read again when it is next used. */
    public static void NativePObject_invalidate(NativePObject self) throws ContainerException {
        Instance i = inst(self);
        synchronized (i) {
            i.dirty.clear();
            i.stale = true;
        }
        Tx tx = ENGINE.currentTx();
        if (tx != null) {
            tx.touched.remove(i);
        }
    }

    /** The result of a query: its instances, handed out in order. */
    static final class Result {
        private final List instances;
        private int next;

        Result(List instances) {
            this.instances = instances;
        }

        boolean hasMore() {
            return next < instances.size();
        }

        Instance next() {
            return (Instance) instances.get(next++);
        }

        int size() {
            return instances.size();
        }
    }
}
