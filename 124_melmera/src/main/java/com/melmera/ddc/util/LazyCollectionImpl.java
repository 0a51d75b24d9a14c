package com.melmera.ddc.util;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.log.LogMgr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Please see the documentation for {@link com.melmera.ddc.util.LazyCollection } This is the concrete
 * implementation of the LazyCollection encapsulation.
 */
public class LazyCollectionImpl implements LazyCollection {

    private final static String m_cname = LazyCollectionImpl.class.getName();

    private List m_collection = null;
    private NativeEnumeration m_nativeEnum = null;
    private Method m_converterMethod = null;
    private Object m_converterObject = null;
    /**
     * Bumped on each change to the in-memory contents; classes in this package read it through
     * modCount().
     */
    protected transient int m_modCount = 0;

    public int size() {
        prefetchResults();
        return m_collection.size();
    }

    public boolean isEmpty() {
        // Checks the in-memory list first, so a collection that already holds objects answers
        // without asking the native enumeration.
        boolean isEmpty = m_collection.isEmpty();
        if (isEmpty) {
            /*
                            If there aren't any items in the base list, then we need to check
                            to see if the total number of objects to be retrieved is empty.
                            If it isn't then we know that the collection isn't empty.
                        */
            int lazySize = lazySize();
            if (lazySize > 0) {
                isEmpty = false;
            }
        }
        return isEmpty;
    }

    public boolean contains(Object o) {
        prefetchResults();
        return m_collection.contains(o);
    }

    public Iterator iterator() {
        return new LazyIteratorImpl(this);
    }

    public Object[] toArray() {
        prefetchResults();
        return m_collection.toArray();
    }

    public Object[] toArray(Object[] objects) {
        prefetchResults();
        return m_collection.toArray(objects);
    }

    public boolean add(Object o) {
        prefetchResults();
        boolean retVal = m_collection.add(o);
        if (retVal) {
            m_modCount++;
        }
        return retVal;
    }

    public boolean remove(Object o) {
        boolean retVal = m_collection.remove(o);

        // We can check to see if we had the object first.  If
        // we don't then we'll fetch the results from the nativeEnum.
        if (retVal == false) {
            prefetchResults();
            retVal = m_collection.remove(o);
        }
        if (retVal) {
            m_modCount++;
        }
        return retVal;
    }

    public boolean containsAll(Collection objects) {
        prefetchResults();
        return m_collection.containsAll(objects);
    }

    public boolean addAll(Collection objects) {
        prefetchResults();
        boolean retVal = m_collection.addAll(objects);
        if (retVal) {
            m_modCount++;
        }
        return retVal;
    }

    public boolean removeAll(Collection objects) {
        prefetchResults();
        boolean retVal = m_collection.removeAll(objects);
        if (retVal) {
            m_modCount++;
        }
        return retVal;
    }

    public boolean retainAll(Collection objects) {
        prefetchResults();
        boolean retVal = m_collection.retainAll(objects);
        if (retVal) {
            m_modCount++;
        }
        return retVal;
    }

    public void clear() {
        // Discarding instead of fetching releases the native cursor without converting objects
        // that would be cleared anyway.
        m_modCount++;
        discardPendingResults();
        m_collection.clear();
    }

    /**
     * Only another LazyCollectionImpl can be equal. Both sides are fully fetched, and their lists
     * are then compared in order.
     */
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (!(o instanceof LazyCollectionImpl)) {
            return false;
        }

        prefetchResults();

        LazyCollectionImpl other = (LazyCollectionImpl) o;
        other.prefetchResults();
        return m_collection.equals(other.m_collection);
    }

    /**
     * Returns the hash code value for this <tt>LazyCollection</tt>. The hash
     * code of a <tt>LazyCollection</tt> instance is derived from a
     * <tt>List</tt>.
     * <p>
     * <p>This implementation first invokes method prefetchResults for the side effect, and
     * then defers to the underlying list, returning the value of invoking the list hashCode
     * method.
     *
     * @return the hash code value for this <tt>LazyCollection</tt>.
     * @see Object#equals(Object)
     * @see LazyCollection#equals(Object)
     */
    public int hashCode() {
        prefetchResults();

        return m_collection.hashCode();
    }

    /**
     * Method to prefetch all results into memory.
     */
    public void prefetchResults() {
        if (m_nativeEnum != null) {
            boolean drained = false;
            try {
                // Check to see if this has already been prefetched into memory
                if (!(m_nativeEnum.isPrefetched())) {
                    m_nativeEnum.prefetchResults();
                    LogMgr.trace().log(m_cname, "prefetchResults", "Fetching all remaining result objects from the database");
                }
                // Objects fetched earlier by index stay at the front; the rest are appended in
                // enumeration order.
                while (m_nativeEnum.hasMoreElements()) {
                    Object pdo = convert(m_nativeEnum.nextElement());
                    m_collection.add(pdo);
                }
                drained = true;

            } catch (ContainerException ce) {
                throw buildIllegalStateException(ce);
            } finally {
                // Cleared even when an exception escapes, so a failed fetch is never retried and
                // the list keeps what was converted before it.
                if (!drained) {
                    try {
                        m_nativeEnum.discard();
                    } catch (ContainerException discardFailure) {
                        LogMgr.trace().log(m_cname, "prefetchResults", "Discarding the remaining result objects failed");
                    }
                }
                m_nativeEnum = null;
            }
        }
    }

    /**
     * Method that indicates whether the collection has been prefetched yet.
     *
     * @return boolean value indicating whether the contents of this <code>LazyCollection</code> are in memory.
     */
    public boolean isPrefetched() {
        // If the native enum has already been prefetched, pull its
        // contents into the in-memory list now.
        if (m_nativeEnum != null) {
            try {
                if (m_nativeEnum.isPrefetched()) {
                    prefetchResults();
                }
            } catch (ContainerException ce) {
                throw buildIllegalStateException(ce);
            }
        }
        // True only once m_nativeEnum is null, that is after a drain or a discard.
        boolean isPrefetched = false;

        if (m_nativeEnum == null) {
            isPrefetched = true;
        }

        return isPrefetched;
    }

    /**
     * Method to discard all native objects from memory that have yet to be retrieved.  This method
     * MUST be called to free the underlying statement/cursor resources before you stop iterating
     */
    public void discardPendingResults() {
        if (m_nativeEnum != null) {
            try {
                LogMgr.trace().log(m_cname, "discardPendingResults", "Discarding all non-fetched result objects from the lazy collection");
                m_nativeEnum.discard();

            } catch (ContainerException ce) {
                throw buildIllegalStateException(ce);
            } finally {
                // Cleared even if discard fails, so the enumeration is never used again.
                m_nativeEnum = null;
            }
        }
    }

    public int lazySize() {
        m_collection.size();
        try {
            int retVal = 0;
            // isPrefetched may drain the enumeration itself; otherwise the count comes from the
            // native side without fetching.
            if (isPrefetched()) {
                retVal = size();
            } else {
                retVal = m_nativeEnum.totalCount();
            }
            return retVal;
        } catch (ContainerException ce) {
            throw buildIllegalStateException(ce);
        }
    }

    int modCount() {
        return m_modCount;
    }

    /**
     * Fetches just enough native objects to reach index; an index past the end of the results
     * raises IndexOutOfBoundsException.
     */
    Object get(int index) {
        fetchToIndex(index);
        return m_collection.get(index);
    }

    Object remove(int index) {
        fetchToIndex(index);
        Object oldValue = m_collection.remove(index);
        m_modCount++;
        return oldValue;
    }

    /**
     * Rejects only negative indices; the upper bound is found by fetching.
     */
    private final void rangeCheck(int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
    }

    /*
        Fetches native elements until the given index is held in memory.
        rangeCheck is called first to reject negative indices.
     */
    private final void fetchToIndex(int index) {
        rangeCheck(index);

        // Check to see if we have native elements to add to the
        // collection's in memory copy.
        if (m_nativeEnum != null) {
            // Only reached while native elements may remain; once m_nativeEnum is null, get and
            // remove rely on the list's own bounds check.
            int currentSize = m_collection.size();
            if (currentSize <= index) {
                // Since the (currentSize - 1) is the current index, then we need to determine
                // the difference from our currentSize to the index + 1.  That is found by basicly
                // doing (index + 1) - currentSize, and we can boil that down to index - currentSize + 1.
                int addAmount = index - currentSize + 1;
                // For example, currentSize 3 and index 5 give addAmount 3, which grows the list to
                // 6 so that index 5 exists.
                try {
                    fetchNextElements(addAmount);
                } catch (IndexOutOfBoundsException iob) {
                    // Rethrown with the requested index and the list size after the partial fetch.
                    throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + m_collection.size() + ", " + iob.getMessage());
                }
            }
        }
    }

    /*
        This method currently allows for only adding "numElements" to the
        underlying collection.
     */
    private final void fetchNextElements(int numElements) {
        // If the nativeEnum is null then we need to throw an error.
        if (m_nativeEnum == null) {
            throw new NullPointerException("m_nativeEnum is null");
        }

        // Do the real work here.
        try {
            // if hasMore is false then we must discard the nativeEnum in case it
            // currently holds any results that are pending being fetched.
            if (m_nativeEnum.hasMoreElements() == false) {
                throw new IndexOutOfBoundsException("No more native objects");
            }
            // One element uses nextElement and larger counts use a batch call. Zero or negative
            // counts add nothing.
            if (numElements == 1) {
                NativePObject nativeObj = m_nativeEnum.nextElement();
                if (nativeObj != null) {
                    m_collection.add(convert(nativeObj));
                } else {
                /*
                    Something is wrong..this should *never* happen again if the
                    nativeEnum.hasMoreElements method was just called.. so this
                    should be safe to discard.
                 */
                    m_nativeEnum.hasMoreElements();
                    throw new IndexOutOfBoundsException("No more native objects");
                }
            } else if (numElements > 1) {
                // A batch may come back shorter than requested; its elements are still added
                // before the shortfall is reported.
                NativePObject[] innerList = m_nativeEnum.nextElements(numElements);
                for (int i = 0; i < innerList.length; i++) {
                    // We need to convert the found object here.
                    if (innerList[i] != null) {
                        m_collection.add(convert(innerList[i]));
                    } else {
                        throw new IndexOutOfBoundsException("Null native object found in batch array");
                    }
                }

                // In here we also want to make sure the array handled filled correctly.
                if (innerList.length < numElements) {
                    /*
                    Just like before, something is wrong..this should *never* happen again if the
                    nativeEnum.hasMoreElements method was just called.. so this
                    should be safe to discard.
                 */
                    m_nativeEnum.hasMoreElements();
                    throw new IndexOutOfBoundsException("Native batch array returned less than expected elements.");
                }
            } // else numElements is not positive.
        } catch (IndexOutOfBoundsException iob) {
            // Any shortfall ends lazy fetching: the collection is treated as fully fetched and
            // keeps the elements already added.
            m_nativeEnum = null;
            throw iob;
        } catch (ContainerException ce) {
            throw buildIllegalStateException(ce);
        }
    }

    private final Object convert(Object o) {
        Object retVal = null;
        try {
            Object[] parms = new Object[1];
            parms[0] = o;

            // convertToPDO is invoked reflectively with the native object as its only argument;
            // the result is stored as is, including null.
            retVal = m_converterMethod.invoke(m_converterObject, parms);
        } catch (InvocationTargetException inv) {
            // The converter's own exception becomes the cause, rather than the reflection wrapper.
            if (inv.getCause() != null) {
                throw buildIllegalStateException(inv.getCause());
            } else {
                throw buildIllegalStateException(inv);
            }
        } catch (Exception e) {
            throw buildIllegalStateException(e);
        }
        return retVal;
    }

    /**
     * Keeps the original message and attaches the cause; a null cause yields a bare
     * IllegalStateException.
     */
    private final IllegalStateException buildIllegalStateException(Throwable cause) {
        IllegalStateException retVal = null;
        if (cause != null) {
            if (cause.getMessage() != null) {
                retVal = new IllegalStateException(cause.getMessage());
            } else {
                retVal = new IllegalStateException();
            }
            retVal.initCause(cause);
        } else {
            retVal = new IllegalStateException();
        }
        return retVal;
    }

    /*
    ======================================================================================
    Internal implementation details
     */

    static Class loadClass(String className, boolean isArray) {
        try {
            Class clazz = Class.forName(className);
            // With isArray false, the name must denote an array and its component type is
            // returned, so "[Ljava.lang.String;" gives String; a non-array name then yields null.
            return (isArray ? clazz : clazz.getComponentType());
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }
    }

    /**
     * Puts every field in its unset state before the constructor validates arguments.
     */
    private final void resetFields() {
        m_collection = null;
        m_nativeEnum = null;
        m_converterMethod = null;
        m_converterObject = null;
        m_modCount = 0;
    }

    /**
     * i is the initial list capacity, and zero or negative uses the ArrayList default. converter
     * must have a public convertToPDO(NativePObject) method, since getMethod finds only public
     * ones.
     */
    public LazyCollectionImpl(int i, NativeEnumeration nativeEnum, Object converter) {
        //init our fields
        resetFields();

        // Check the arguments in here.
        if (nativeEnum == null) {
            throw new NullPointerException("LazyCollectionImpl.ctor: passed null nativeEnum");
        }
        if (converter == null) {
            throw new NullPointerException("LazyCollectionImpl.ctor: passed null converter");
        }

        try {
            // Get our Method object to convert the passed in NativePObject into
            // a PDO instance.
            m_converterObject = converter;
            m_nativeEnum = nativeEnum;

            Class[] params = new Class[1];
            params[0] = Class.forName("com.melmera.container.internal.NativePObject");
            // A missing method surfaces as NoSuchMethodException and is rethrown as
            // IllegalStateException.
            m_converterMethod = m_converterObject.getClass().getMethod("convertToPDO", params);
            // Use the passed in capacity if it is positive.
            if (i > 0) {
                m_collection = new ArrayList(i);
            } else {
                m_collection = new ArrayList();
            }

            // May drain an enumeration that is already prefetched, so construction can convert
            // every result.
            if (isPrefetched()) {
                LogMgr.trace().log(m_cname, "ctor", "The created lazy collection has been pre-fetched");
            } else {
                LogMgr.trace().log(m_cname, "ctor", "The created lazy collection has not been pre-fetched");
            }
        } catch (IllegalStateException ise) {
            // Rethrown as is, so errors already wrapped by isPrefetched are not wrapped twice.
            throw ise;
        } catch (Exception e) {
            throw buildIllegalStateException(e);
        }
    }

    /**
     * Constructor that accepts a native enumeration and a converter object on
     * construction of the object.
     *
     * @param nativeEnumeration the enumeration supplying the native objects
     * @param converter object providing the convertToPDO method
     */
    public LazyCollectionImpl(NativeEnumeration nativeEnumeration, Object converter) {
        // -1 selects the default list capacity.
        this(-1, nativeEnumeration, converter);
    }
}
