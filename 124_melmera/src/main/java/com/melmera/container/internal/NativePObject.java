package com.melmera.container.internal;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Underlying native PObject handle wrapper.
 *
 */
public final class NativePObject extends NativeProxy {

/**
 * Set the clearing (purging) policy for the currently cached object.
 *
 * @param policy The clearing (purging) policy (one of CLEAR_DIRTY etc).
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setClearingPolicy(int policy)
        throws com.melmera.container.ContainerException;
/**
 * Set the value for an attribute to null.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setNull(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Set a SHORT integer value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setShort(NativeAttrDesc attr, short value)
        throws com.melmera.container.ContainerException;

/**
 * Set an INTEGER value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setInt(NativeAttrDesc attr, int value)
        throws com.melmera.container.ContainerException;

/**
 * Set a FLOAT value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setFloat(NativeAttrDesc attr, float value)
        throws com.melmera.container.ContainerException;

/**
 * Set a DOUBLE value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setDouble(NativeAttrDesc attr, double value)
        throws com.melmera.container.ContainerException;

/**
 * Set a STRING value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setString(NativeAttrDesc attr, String value)
        throws com.melmera.container.ContainerException;

/**
 * Set a BINARY value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setBinary(NativeAttrDesc attr,
             byte value[]) throws com.melmera.container.ContainerException;

/**
 * Set an OID value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setOid(NativeAttrDesc attr,
              byte[] value) throws com.melmera.container.ContainerException;

/**
 * Set a DECIMAL value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setDecimal(NativeAttrDesc attr, BigDecimal value)
        throws com.melmera.container.ContainerException;

/**
 * Set a MONEY value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setMoney(NativeAttrDesc attr, BigDecimal value)
        throws com.melmera.container.ContainerException;

/**
 * Set a TIME (Date) value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setTime(NativeAttrDesc attr, Date value)
        throws com.melmera.container.ContainerException;

/**
 * Set a BLOB value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setBlob(NativeAttrDesc attr,
           byte value[]) throws com.melmera.container.ContainerException;

/**
 * Set a TEXT value for an attribute.
 *
 * @param attr An attribute descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setText(NativeAttrDesc attr, String value)
        throws com.melmera.container.ContainerException;

/**
 * Add an entry to a collection for a specified 1:N relationship.
 *
 * @param arc An arc descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean
    addRelatedInstance(
        NativeArcDesc  arc,
        NativePObject instance)
        throws com.melmera.container.ContainerException;

/**
 * Set the value of a specified 1:1 relationship.
 *
 * @param arc An arc descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean
    setRelatedInstance(
        NativeArcDesc  arc,
        NativePObject instance)
        throws com.melmera.container.ContainerException;

/**
 * Remove a related PObject for a specified relationship.
 *
 * @param arc of relationship to modify.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */

    public final native boolean
    removeRelatedInstance(
        NativeArcDesc  arc,
        NativePObject instance)
        throws com.melmera.container.ContainerException;

/**
 * Set the related PObject collection for a specified 1:N relationship.
 *
 * @param arc An arc descriptor.
 * @return true if operation succeeded, false otherwise.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean
    setRelatedCollection(NativeArcDesc  arc,
            NativePObject[] instanceArr)
        throws com.melmera.container.ContainerException;

/**
 * Get the clearing (purging) policy for the currently cached object.
 *
 * @return The clearing (purging) policy.
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getClearingPolicy()
        throws com.melmera.container.ContainerException;

    /**
     * Return a array of all non-NULL key descriptor attributes and their values.
     * @return attributes array if values set or null otherwise.
     * @throws ContainerException.
     */
        public final native NativeAttrNode[] getKey()
            throws com.melmera.container.ContainerException;

/**
 * Indicate if the value of specified attribute is null.
 *
 * @return true if the value of specified attribute is null.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean getNull(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return value of specified SHORT INT attribute.
 *
 * @return value of specified attribute.
 * @throws ContainerException if operation failed at native level.
 */
    public final native short getShort(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return value of specified INT attribute.
 *
 * @return value of specified attribute.
 * @throws ContainerException if operation failed at native level.
 */

    public final native int getInt(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return value of specified FLOAT attribute.
 *
 * @return value of specified attribute.
 * @throws ContainerException if operation failed at native level.
 */
    public final native float getFloat(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return value of specified DOUBLE attribute.
 *
 * @return value of specified attribute.
 * @throws ContainerException if operation failed at native level.
 */
    public final native double getDouble(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return value of specified STRING attribute.
 *
 * @return value of specified attribute or null if no value set.
 * @throws ContainerException if operation failed at native level.
 */
    public final native String getString(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return value of specified BINARY attribute.
 *
 * @return value of specified attribute or null if no value set.
 * @throws ContainerException if operation failed at native level.
 */
    public final native byte[] getBinary(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

    /**
     * Return value of specified OID attribute.
     *
     * @return value of specified attribute or null if no value set.
     * @throws ContainerException.
     */
        public final native byte[] getOid(NativeAttrDesc attr)
            throws com.melmera.container.ContainerException;

    /**
     * Return value of specified DECIMAL attribute.
     *
     * @return value of specified attribute or null if no value set.
     * @throws ContainerException.
     */
        public final native BigDecimal getDecimal(NativeAttrDesc attr)
            throws com.melmera.container.ContainerException;

/**
 * Return value of specified MONEY attribute.
 *
 * @return value of specified attribute or null if no value set.
 * @throws ContainerException if operation failed at native level.
 */
    public final native BigDecimal getMoney(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return value of specified TIME (Date) attribute.
 *
 * @return value of specified attribute or null if no value set.
 * @throws ContainerException if operation failed at native level.
 */
    public final native Date getTime(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return value of specified BLOB attribute.
 *
 * @return value of specified attribute or null if no value set.
 * @throws ContainerException if operation failed at native level.
 */
    public final native byte[] getBlob(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return value of specified TEXT attribute.
 *
 * @return value of specified attribute or null if no value set.
 * @throws ContainerException if operation failed at native level.
 */
    public final native String getText(NativeAttrDesc attr)
        throws com.melmera.container.ContainerException;

/**
 * Return instance on the "to" side of a 1:1 relationship.
 *
 * @return instance on the "to" side of a 1:1 relationship or null.
 * @throws ContainerException if operation failed at native level.
 */

    public final native NativePObject
    getRelatedInstance(NativeArcDesc  arc)
        throws com.melmera.container.ContainerException;

/**
 * Return collection on the "to" side of a 1:N relationship.
 *
 * @return collection on the "to" side of a 1:N relationship or null.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeEnumeration
    getRelatedCollection(NativeArcDesc  arc)
        throws com.melmera.container.ContainerException;

/**
 * Returns the class descriptor for the underlying entity class.
 *
 * @return class descriptor for the underlying entity class.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeClassDesc getEntityClass()
        throws com.melmera.container.ContainerException;

/**
 * Returns the class name for the underlying entity class.
 *
 * @return class name for the underlying entity class.
 * @throws ContainerException if operation failed at native level.
 */
    public final native String getEntityClassName()
        throws com.melmera.container.ContainerException;

/**
 * Read the data for the cached PObject.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void read()
        throws com.melmera.container.ContainerException;

/**
 * Write the data that has been modified for the cached PObject.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void write()
        throws com.melmera.container.ContainerException;

    /**
     * Lock the data for the cached PObject.
     *
     * @throws ContainerException.
     */
        public final native void lock()
            throws com.melmera.container.ContainerException;

    /**
     * Invalidates the instance by marking it deleted in the security system.
     *
     * @throws ContainerException.
     */
        public final native void invalidate()
            throws com.melmera.container.ContainerException;

/**
 * Indicate if the current PObject is still known to the security system.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean isAccessible()
        throws com.melmera.container.ContainerException;

    /**
     * Indicate if the current PObject is locked in the security system.
     *
     * @throws ContainerException.
     */
        public final native boolean isLocked()
            throws com.melmera.container.ContainerException;

/**
 * Returns an XML stream representing the PObject and its related PObjects.
 *
 * @return an XML stream representing the PObject and its related PObjects.
 */
    public final native String toXML()
        throws com.melmera.container.ContainerException;

    /**
     * Returns an XML stream representing the PObject and its related PObjects.
     *
     * @param  charsetName The character encoding to use in the XML header.
     * @return An XML stream representing the PObject and its related PObjects.
     */
        public final native String toXML(String charsetName)
            throws com.melmera.container.ContainerException;

/**
 * Dump the PObject to the server console.
 *
 * @throws ContainerException if operation failed at native level.
 */
    final native void printOn()
        throws com.melmera.container.ContainerException;

/**
 * Bulk set of states for one or more attributes in a root entity instance.
 *
 * @param attrs Array of root entity attributes.
 * @param flags Array of boolean states, one per root entity attribute.
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean setState(NativeAttrNode[] attrs, boolean flags[])
        throws com.melmera.container.ContainerException;

/**
 * Release reference to the associated native object instance.
 *
 * @throws Throwable if operation failed at native level.
 */
    protected final void finalize()
        throws Throwable
    {
        // Finalization gives back the native reference taken by addRef in the constructor, so each
        // wrapper releases exactly one reference when it is collected. This runs on the JVM
        // finalizer thread, not on the thread that created or last used the wrapper.
        try {
            // removeRef runs before super.finalize; if removeRef throws, super.finalize is skipped
            // and control goes straight to the catch block.
            removeRef();
            super.finalize();
        }
        catch (Throwable ex) {
            // The JVM ignores an exception thrown from finalize, apart from stopping finalization
            // of this one object. The message and stack trace printed here are therefore the only
            // record that the native release failed.
            System.out.println("NativePObject finalize() exception!: " + ex.getMessage());
            ex.printStackTrace();
            // The rethrow matches the declared Throwable; the finalizer thread discards it, so it
            // never reaches application code.
            throw ex;
        }
    }
//
// Private native reference counting
//
    private final native void addRef()
        throws com.melmera.container.ContainerException;
    /**
     * addRef and removeRef are called only from the constructor and from finalize. The native
     * count for a handle therefore rises by one for each wrapper built and falls by one for each
     * wrapper finalized.
     */
    private final native void removeRef()
        throws com.melmera.container.ContainerException;

// Constructor
    public NativePObject(long h)
        throws com.melmera.container.ContainerException
    {
        // The handle is passed to NativeProxy before any native call is made on this object, so
        // addRef below already has it.
        super(h);
        // Takes the one native reference this wrapper owns until it is finalized.
        // NativePObjectFactory.getNativePObject keeps at most one reachable wrapper per handle in
        // its table. A wrapper built directly through this public constructor is not in that table
        // and holds its own separate reference to the same native object.
        addRef();
    }
}
