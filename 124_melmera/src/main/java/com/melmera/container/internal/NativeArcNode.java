package com.melmera.container.internal;

/**
 * An arc and the instance it leads to, as handed to the engine to create an instance already
 * related to others.
 *
 */
public final class NativeArcNode {

/**
 * Return the arc.
 */
    public final NativeArcDesc getArc() {
        return m_arc;
    }

/**
 * Return the related instance.
 */
    public final NativePObject getInstance() {
        return m_instance;
    }

// Constructor
    public NativeArcNode(NativeArcDesc arc, NativePObject instance)
    {
        m_arc = arc;
        m_instance = instance;
    }

    private final NativeArcDesc m_arc;
    private final NativePObject m_instance;
}
