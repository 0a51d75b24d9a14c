package com.melmera.container.internal;

/**
 * Base of the Java wrappers over objects that live in the native engine. A wrapper holds the
 * engine's handle for its object; the native methods of the subclasses find the object through it.
 *
 */
public abstract class NativeProxy {

/**
 * Returns the native handle of the wrapped object. Two wrappers of one engine object hold the
 * same handle.
 *
 * @return the native handle.
 */
    public final long getNativePtr() {
        return m_nativePtr;
    }

// Constructor
    protected NativeProxy(long h)
    {
        m_nativePtr = h;
    }

    private final long m_nativePtr;
}
