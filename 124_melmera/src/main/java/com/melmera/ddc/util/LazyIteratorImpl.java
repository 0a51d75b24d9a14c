package com.melmera.ddc.util;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a LazyCollectionImpl. Each object is fetched from the engine when the iteration
 * reaches it. Like the iterators of the java.util collections, it fails once the collection is
 * changed other than through the iterator itself.
 */
class LazyIteratorImpl implements Iterator {

    private final LazyCollectionImpl m_collection;

    /** Index of the object next() returns. */
    private int m_cursor = 0;

    /** Index of the object the last next() returned, -1 once it has been removed. */
    private int m_lastRet = -1;

    private int m_expectedModCount;

    public boolean hasNext() {
        checkForComodification();
        try {
            m_collection.get(m_cursor);
            return true;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    public Object next() {
        checkForComodification();
        Object next;
        try {
            next = m_collection.get(m_cursor);
        } catch (IndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        m_lastRet = m_cursor++;
        return next;
    }

    public void remove() {
        if (m_lastRet < 0) {
            throw new IllegalStateException();
        }
        checkForComodification();
        m_collection.remove(m_lastRet);
        m_cursor = m_lastRet;
        m_lastRet = -1;
        m_expectedModCount = m_collection.modCount();
    }

    private final void checkForComodification() {
        if (m_collection.modCount() != m_expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    LazyIteratorImpl(LazyCollectionImpl collection) {
        m_collection = collection;
        m_expectedModCount = collection.modCount();
    }
}
