package com.melmera.container.internal;

import java.util.Collection;

/**
 * An attribute and a range of values for it, for range queries. Both bounds are included; a null
 * bound leaves that side of the range open.
 *
 */
public final class NativeAttrRangeNode {

/**
 * Return the attribute.
 */
    public final NativeAttrDesc getAttribute() {
        return m_attr;
    }

/**
 * Return the lower bound, or null.
 */
    public final Object getBegin() {
        return m_begin;
    }

/**
 * Return the upper bound, or null.
 */
    public final Object getEnd() {
        return m_end;
    }

/**
 * Copy a collection of range nodes into an array, in the collection's order.
 */
    public static final NativeAttrRangeNode[] toArray(Collection rangeNodes) {
        return (NativeAttrRangeNode[]) rangeNodes.toArray(new NativeAttrRangeNode[rangeNodes.size()]);
    }

// Constructor
    public NativeAttrRangeNode(NativeAttrDesc attr, Object begin, Object end)
    {
        m_attr = attr;
        m_begin = begin;
        m_end = end;
    }

    private final NativeAttrDesc m_attr;
    private final Object m_begin;
    private final Object m_end;
}
