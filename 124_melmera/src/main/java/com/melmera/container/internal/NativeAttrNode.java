package com.melmera.container.internal;

import java.math.BigDecimal;
import java.util.Date;

/**
 * An attribute and a value for it, as handed to the engine to create an instance, to look one up
 * by key, to query by value or to set a state. The value is kept as an object of the attribute's
 * Java type (Short, Integer, Float, Double, String, byte[], Date or BigDecimal).
 *
 */
public final class NativeAttrNode {

/**
 * Return the attribute.
 */
    public final NativeAttrDesc getAttribute() {
        return m_attr;
    }

/**
 * Return the value.
 */
    public final Object getValue() {
        return m_value;
    }

// Constructors
    public NativeAttrNode(NativeAttrDesc attr, short value)
    {
        this(attr, (Object) new Short(value));
    }

    public NativeAttrNode(NativeAttrDesc attr, int value)
    {
        this(attr, (Object) new Integer(value));
    }

    public NativeAttrNode(NativeAttrDesc attr, float value)
    {
        this(attr, (Object) new Float(value));
    }

    public NativeAttrNode(NativeAttrDesc attr, double value)
    {
        this(attr, (Object) new Double(value));
    }

    public NativeAttrNode(NativeAttrDesc attr, String value)
    {
        this(attr, (Object) value);
    }

    public NativeAttrNode(NativeAttrDesc attr, byte[] value)
    {
        this(attr, (Object) value);
    }

    public NativeAttrNode(NativeAttrDesc attr, Date value)
    {
        this(attr, (Object) value);
    }

    public NativeAttrNode(NativeAttrDesc attr, BigDecimal value)
    {
        this(attr, (Object) value);
    }

    private NativeAttrNode(NativeAttrDesc attr, Object value)
    {
        m_attr = attr;
        m_value = value;
    }

    private final NativeAttrDesc m_attr;
    private final Object m_value;
}
