package com.melmera.container.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.FindSource;
import com.melmera.util.Hashtable;

import java.lang.ref.ReferenceQueue;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Factory class for management of Java <-> native PObject instance associations.
 */
public final class NativePObjectFactory
    implements FindSource
{
    /**
     * Returns the unique NativePObjectFactory singleton
     */
    public final static NativePObjectFactory getInstance() {
        // Built lazily on first call. shutdown sets m_instance back to null, so a later call
        // builds a new factory with an empty table and a new queue thread instead of returning the
        // old one.
        synchronized (NativePObjectFactory.class) {
            if (m_instance == null) {
                m_instance = new NativePObjectFactory();
            }
            return m_instance;
        }
    } // getInstance()

    /** Stops the reference queue thread when the factory is collected. */
    protected final void finalize()
        throws Throwable
    {
        // Stops the queue thread through shutdown. While m_instance still refers to this factory
        // it stays strongly reachable, so this cannot run until shutdown has cleared that field.
        shutdown();
    } // finalize()

//
// FindSource interface methods
//

    /**
     * Execute a query on an existing PObject with the specified key.
     * @param classDescriptor The descriptor for the base entity to search.
     * @param keyValues Array containing the key name/value pairs.
     * @param lock Indicates whether to lock the instance on fetch.
     * @return a NativePObject for the instance or null if none exists.
     * @throws ContainerException.
     */
     public final native NativePObject
     queryKey(NativeClassDesc  classDescriptor,
        NativeAttrNode[] keyValues,
        int              lock)
    throws com.melmera.container.ContainerException;

/**
 * Execute a basic query on PObjects with the specified entity class or any of its subclasses.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param lock Indicates whether to lock the instance on fetch.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAllInstances(NativeClassDesc  classDescriptor,
                  int              lock)
        throws com.melmera.container.ContainerException;

/**
 * Execute a stored procedure query on the specified entity class.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param query Native SQL query string containing a stored procedure statement.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    querySP(NativeClassDesc  classDescriptor,
                String           query)
        throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects with the specified base entity class.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param  sqlWhere SQL text following the WHERE keyword.
 * @param  lock Indicates whether to lock the instance on fetch.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */

    public final native NativeEnumeration
    querySQLWhere(NativeClassDesc classDescriptor,
        String          sqlWhere,
        int             lock)
        throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects with the specified base entity class WITH HINTS
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param  sqlWhere SQL text following the WHERE keyword.
 * @param  sqlHints SQL HINTS.
 * @param  lock Indicates whether to lock the instance on fetch.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    querySQLWhereWithHints(NativeClassDesc classDescriptor,
        String          sqlWhere,
        String          sqlHints,
        int             lock)
        throws com.melmera.container.ContainerException;

/**
 * Execute a join query on PObjects with the specified base entity class.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param joinSpec collection of alias to entity names specifying all involved PObject tables.
 * @param whereSpec search condition involving columns from all specified PObjects. (optional)
 * @param orderSpec column ordering information. (optional)
 * @param groupSpec column grouping information. (optional)
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryJoin(NativeClassDesc  classDescriptor,
              String           joinSpec,
              String           whereSpec,
              String           orderSpec,
              String           groupSpec)
        throws com.melmera.container.ContainerException;

// queryJoinSP
public final native NativeEnumeration queryJoinSP(NativeClassDesc classDescriptor,
                                                    String aJoin, String sqlSP, String returnName)
                                                        throws ContainerException;

/**
 * Execute a query on PObjects of the specified entity class whose SHORT INT attribute
 * equals the specified value.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param attrDescriptor Descriptor containing the SHORT INT attribute to query.
 * @param value The value attribute must have in order to match.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAttributeShort(NativeClassDesc   classDescriptor,
                        NativeAttrDesc    attrDescriptor,
                                short             value)
        throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects of the specified entity class whose INTEGER
 * attribute equals the specified value.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param attrDescriptor Descriptor containing the INTEGER attribute to query.
 * @param value The value attribute must have in order to match.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAttributeInt(NativeClassDesc   classDescriptor,
                      NativeAttrDesc    attrDescriptor,
                              int             value)
        throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects of the specified entity class whose FLOAT
 * attribute equals the specified value.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param attrDescriptor Descriptor containing the FLOAT attribute to query.
 * @param value The value attribute must have in order to match.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAttributeFloat(NativeClassDesc   classDescriptor,
                        NativeAttrDesc    attrDescriptor,
                                float             value)
        throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects of the specified entity class whose DOUBLE
 * attribute equals the specified value.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param attrDescriptor Descriptor containing the DOUBLE attribute to query.
 * @param value The value attribute must have in order to match.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAttributeDouble(NativeClassDesc   classDescriptor,
                         NativeAttrDesc    attrDescriptor,
                                 double            value)
        throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects of the specified entity class whose STRING
 * attribute equals the specified value.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param attrDescriptor Descriptor containing the STRING attribute to query.
 * @param value The value attribute must have in order to match.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAttributeString(NativeClassDesc   classDescriptor,
                         NativeAttrDesc    attrDescriptor,
                                 String            value)
        throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects of the specified entity class whose BINARY
 * attribute equals the specified value.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param attrDescriptor Descriptor containing the BINARY attribute to query.
 * @param value The value attribute must have in order to match.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAttributeBinary(NativeClassDesc   classDescriptor,
                         NativeAttrDesc    attrDescriptor,
                                 byte              value[])
        throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects of the specified entity class whose OID
 * attribute equals the specified value.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param attrDescriptor Descriptor containing the OID attribute to query.
 * @param value The value attribute must have in order to match.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAttributeOid(NativeClassDesc   classDescriptor,
                      NativeAttrDesc    attrDescriptor,
                              byte              value[])
        throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects of the specified entity class whose TIME (Date)
 * attribute equals the specified value.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param attrDescriptor Descriptor containing the TIME attribute to query.
 * @param value The value attribute must have in order to match.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAttributeTime(NativeClassDesc   classDescriptor,
                       NativeAttrDesc    attrDescriptor,
                               Date              value)
        throws com.melmera.container.ContainerException;

    /**
     * Execute a query on PObjects of the specified entity class whose DECIMAL
     * attribute equals the specified value.
     *
     * @param classDescriptor The descriptor for the base entity to search.
     * @param attrDescriptor Descriptor containing the DECIMAL attribute to query.
     * @param value The value attribute must have in order to match.
     * @return NativeEnumeration which contains 0 or more NativePObjects.
     * @throws ContainerException.
     */
        public final native NativeEnumeration
        queryAttributeDecimal(NativeClassDesc   classDescriptor,
                              NativeAttrDesc    attrDescriptor,
                              BigDecimal        value)
            throws com.melmera.container.ContainerException;

/**
 * Execute a query on PObjects of the specified entity class whose MONEY
 * attribute equals the specified value.
 *
 * @param classDescriptor The descriptor for the base entity to search.
 * @param attrDescriptor Descriptor containing the MONEY attribute to query.
 * @param value The value attribute must have in order to match.
 * @return NativeEnumeration which contains 0 or more NativePObjects.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    queryAttributeMoney(NativeClassDesc   classDescriptor,
                        NativeAttrDesc    attrDescriptor,
                        BigDecimal        value)
        throws com.melmera.container.ContainerException;


    /**
     * Queries with an array of attribute name/value nodes. Unlike queryAttributeRangeList, it
     * takes no lock argument.
     */
    public final native NativeEnumeration
    queryAttributeList(
        NativeClassDesc    classDescriptor,
        NativeAttrNode  attrList[])
    throws com.melmera.container.ContainerException;

    /**
     * Takes an array of range nodes plus the same int lock argument used by queryKey and
     * querySQLWhere.
     */
    public final native NativeEnumeration
    queryAttributeRangeList(
        NativeClassDesc        classDescriptor,
        NativeAttrRangeNode attrRangeList[],
        int                    lock)
    throws com.melmera.container.ContainerException;

// queryAttributeRangeShort
public final native NativeEnumeration 
queryAttributeRangeShort(
                    NativeClassDesc  classDescriptor, 
                    NativeAttrDesc  attrDescriptor, 
                    short begin, 
                    short end)
	throws ContainerException;
	
// queryAttributeRangeInt
public final native NativeEnumeration 
queryAttributeRangeInt(
                    NativeClassDesc  classDescriptor, 
                    NativeAttrDesc  attrDescriptor, 
                    int begin, 
                    int end)
	throws ContainerException;

// queryAttributeRangeFloat
public final native NativeEnumeration 
queryAttributeRangeFloat(
                    NativeClassDesc  classDescriptor, 
                    NativeAttrDesc  attrDescriptor, 
                    float begin, 
                    float end)
	throws ContainerException;
	
// queryAttributeRangeDouble
public final native NativeEnumeration 
queryAttributeRangeDouble(
                    NativeClassDesc  classDescriptor, 
                    NativeAttrDesc  attrDescriptor, 
                    double begin, 
                    double end)
	throws ContainerException;
	
// queryAttributeRangeString
public final native NativeEnumeration 
queryAttributeRangeString(
                    NativeClassDesc  classDescriptor, 
                    NativeAttrDesc  attrDescriptor, 
                    String begin, 
                    String end)
	throws ContainerException;
	
// queryAttributeRangeTime
public final native NativeEnumeration 
queryAttributeRangeTime(
                    NativeClassDesc  classDescriptor, 
                    NativeAttrDesc  attrDescriptor, 
                    Date begin, 
                    Date end)
	throws ContainerException;

// queryAttributeRangeDecimal
    public final native NativeEnumeration
    queryAttributeRangeDecimal(NativeClassDesc  classDescriptor,
                    NativeAttrDesc  attrDescriptor,
                    BigDecimal begin,
                    BigDecimal end)
        throws com.melmera.container.ContainerException;

// queryAttributeRangeMoney
public final native NativeEnumeration 
queryAttributeRangeMoney(
                        NativeClassDesc  classDescriptor, 
                        NativeAttrDesc  attrDescriptor, 
                        BigDecimal begin, 
                        BigDecimal end)
    throws ContainerException;

/**
 * Construct an PObject (with OID) given its XML representation.
 *
 * @param classDescriptor Descriptor for base entity class.
 * @param xmlStream Representation of the PObject (and its related objects.)
 * @param arcMap  Defines number of arcs to transmit if arcMap are given else nothing is used.
 * @return native PObject handle.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativePObject
    fromXML(NativeClassDesc  classDescriptor,
        String           xmlStream, NativeArcNode[] arcMap, boolean createOID)
        throws com.melmera.container.ContainerException;

/**
 * Construct an PObject (with OID).
 *
 * @param classDescriptor Descriptor for base entity class.
 * @param xmlStream Representation of the PObject (and its related objects.)
 * @return native PObject handle.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativePObject
    fromXML(NativeClassDesc  classDescriptor,
        String           xmlStream, boolean createOID)
        throws com.melmera.container.ContainerException;

     /**
     * Set DBConnSpec in a native session.
     *
     * @param  dbConnSpec javaDBConnSpec
     * @param classDescriptor used only to access native session.
     * @throws ContainerException.
     */
         public final native void dbConnSpec(NativeDBConnSpec dbConnSpec,
            NativeClassDesc classDescriptor)
             throws com.melmera.container.ContainerException;

    /**
     * Get DBConnSpec from a native session.
     *
     * @param classDescriptor used only to access native session.
     * @return an instance of DBConnSpec without connection.
     * @throws ContainerException.
     */
         public final native NativeDBConnSpec dbConnSpec(NativeClassDesc classDescriptor)
             throws com.melmera.container.ContainerException;

/**
 * Initialize the native side of the factory.
 */
    public static final native void
    initialize();
/**
 * Create and return a native PObject instance for the specified class
 * descriptor and array of attribute values.
 *
 * @param classDescriptor The descriptor for the base entity to create.
 * @param attrValues Array containing the attribute name/value pairs.
 * @return a NativePObject handle for the instance.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativePObject
    create(
        NativeClassDesc  classDescriptor,
        NativeAttrNode[] attrValues)
        throws com.melmera.container.ContainerException;
/**
 * Create and return a native PObject instance for the specified class
 * descriptor, arc map and array of attribute values.
 *
 * @param classDescriptor The Descriptor for the base entity to create.
 * @param attrValues Array containing the attribute name/value pairs.
 * @param arcValues Array containing the arc name/PObject pairs.
 * @return a NativePObject handle for the instance.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativePObject
    create(
        NativeClassDesc   classDescriptor,
        NativeAttrNode[]  attrValues,
        NativeArcNode[]   arcValues)
        throws com.melmera.container.ContainerException;
    /**
     * Create and return a native PObject instance for the specified class
     * descriptor and array of attribute values generate OID
     *
     * @param classDescriptor The descriptor for the base entity to create.
     * @param attrValues Array containing the attribute name/value pairs.
     * @return a NativePObject handle for the instance.
     * @throws ContainerException.
     */
        public final native NativePObject
        createWithOid(
            NativeClassDesc  classDescriptor,
            NativeAttrNode[] attrValues)
            throws com.melmera.container.ContainerException;
    /**
     * Create and return a native PObject instance for the specified class
     * descriptor, arc map and array of attribute values, generate OID
     *
     * @param classDescriptor The Descriptor for the base entity to create.
     * @param attrValues Array containing the attribute name/value pairs.
     * @param arcValues Array containing the arc name/PObject pairs.
     * @return a NativePObject handle for the instance.
     * @throws ContainerException.
     */
        public final native NativePObject
        createWithOid(
            NativeClassDesc   classDescriptor,
            NativeAttrNode[]  attrValues,
            NativeArcNode[]   arcValues)
            throws com.melmera.container.ContainerException;
/**
 * Remove persistent version from database.
 *
 * @param instance the PObject to remove.
 * @return true if remove succeeds, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean remove(NativePObject instance)
        throws com.melmera.container.ContainerException;
//
// Methods for management of NativePObject instances
//
    /**
     * Remove the entry in the factory table for the specified entity Java object.
     * @param id The unique identifier for the entity Java object.
     */
    public final synchronized void removeNativePObject(Long id) {
        // Called from the queue thread with the id of a reference the GC has cleared. The entry is
        // removed first and checked afterwards.
        NativePObjectRef ref = (NativePObjectRef) m_nativePObjectTable.remove(id);
        //
        // It's possible that between clearing of the return identifier from the
        // hashtable and calling the native remove that the handle could have been
        // removed from the table, a new object created, and now the old object
        // to be removed has been added back to the  hashtable. This code
        // prevents that problem.
        //
        if (ref != null) {
            // A live referent means getNativePObject has already replaced the cleared entry with a
            // newer wrapper for the same handle after the old one was collected. That newer entry
            // is put back so the live wrapper stays registered, while a cleared entry stays
            // removed. Both methods are synchronized on the factory, so no lookup can see the
            // table between the remove and the put.
            if (ref.get() != null) {
                m_nativePObjectTable.put(id, ref);
            }
        }
    } // removeNativePObject()

    /**
     * Return the Java object version of the specified native entity instance.
     * If a Java object already exists for this entity then return the
     * existing instance.  Otherwise, create a new instance.
     * @param handle Handle to the underlying native entity object.
     * @return Java object for the native entity instance.
     * @throws ContainerException.
     */
    public final synchronized NativePObject
    getNativePObject(long handle)
        throws com.melmera.container.ContainerException {
        // The handle is boxed as a Long key. Long compares by value, so the same handle always
        // finds the same entry.
        Long id = new Long(handle);
        Object jbo = null;
        //
        // Attempt to find the NativePObject instance in the local hashtable
        //
        NativePObjectRef ref = (NativePObjectRef) m_nativePObjectTable.get(id);
        if (ref != null) {
            // A non-null referent means a wrapper for this handle is still reachable. It is
            // returned as is, with no extra addRef.
            jbo = ref.get();
            if (jbo == null) {
                // The wrapper was collected, but the queue thread has not yet processed its
                // reference. The stale entry is dropped here so that a new wrapper can be
                // registered. When the queue thread later handles the stale reference,
                // removeNativePObject finds this newer entry and puts it back.
                m_nativePObjectTable.remove(id);
            }
        }
        if (jbo == null) {
            // The constructor takes a native reference with addRef. If it throws, nothing is put
            // in the table and the exception reaches the caller.
            jbo = new NativePObject(handle);
            // Registering the reference with the queue lets the queue thread remove the entry
            // after the wrapper is collected. Without the queue, a dead entry would only be
            // dropped by a later lookup of the same handle.
            NativePObjectRef newRef = new NativePObjectRef(id, jbo, m_nativePObjectRefQueue);
            m_nativePObjectTable.put(id, newRef);
        }
        // The cast holds because only this method adds new references to the table, and each one
        // refers to a NativePObject.
        return (NativePObject) jbo;
    } // getNativePObject()

    /** Quit the NativePObjectRefQueueThread. */
    public final void shutdown() {
        //
        // Shutdown and flush the thread and queue
        //
        if (m_nativePObjectRefQueueThread != null) {
            // Interrupting the thread makes its blocking ReferenceQueue.remove throw
            // InterruptedException, which ends the loop. References still waiting on the queue are
            // not processed after that.
            m_nativePObjectRefQueueThread.interrupt();
            m_nativePObjectRefQueueThread = null;
        }
        // Clearing the singleton, if it is still this factory, lets getInstance build a fresh
        // factory. Wrappers cached in this factory's table are not known to the new one.
        synchronized (NativePObjectFactory.class) {
            if (m_instance == this) {
                m_instance = null;
            }
        }
    } // shutdown()

//
// --------- MEMBER VARIABLES BELOW ----------
//

    /** Hashtable of handles to NativePObject instances. */
    private Hashtable m_nativePObjectTable = new Hashtable(50001);

    /* Singleton instance */
    private static NativePObjectFactory m_instance = null;

    static {
        // Runs during class initialization, after m_instance is set to null above. This class
        // loads no shared library, so one must already be loaded, as the NativeUtil and
        // NativeProcess static blocks do. Otherwise this native call fails and the class cannot be
        // initialized.
        initialize();
    }

    /** Queue for weak references reclaimed by GC. */
    private ReferenceQueue m_nativePObjectRefQueue = new ReferenceQueue();
    /** Thread that polls the reference queue and removes entries in the NativePObjectFactory table*/
    private NativePObjectRefQueueThread m_nativePObjectRefQueueThread =
        new NativePObjectRefQueueThread(m_nativePObjectRefQueue);

    //
    // Private constructor eliminates external creation of this instance.
    //
    private NativePObjectFactory()
    {
        // Instance fields are set before this body runs, in textual order, so the queue exists
        // before the thread that receives it. The thread calls getInstance for each dequeued
        // reference. Nothing can be queued until getNativePObject has registered a wrapper, and by
        // then m_instance already refers to this factory.
        m_nativePObjectRefQueueThread.start();
    } // ()
}
