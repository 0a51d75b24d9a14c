package com.adobe.versioncue.soap.base.serialize;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

/**
 * Abstract DeserializerFactory for the {@link SBaseDeserializer} based Deserializer.
 * <p>
 * The Method {@link DeserializerFactory#getDeserializerAs(String)} has to be overwritten.
 *
 * @see SBaseDeserializer
 */
public abstract class SBaseDeserializerFactory implements DeserializerFactory {

    /** Registered mechanisms */
    private Vector mechanisms = new Vector();

    /**
     * Constructor
     *
     * @param _javaType Java-Type of the Obejct
     * @param _xmlType XML-Type of the Obejct
     */
    public SBaseDeserializerFactory(Class _javaType, QName _xmlType) {
        // This is the only mechanism. It is the same string as SBaseSerializer.getMechanismType(),
        // and the constructor arguments are not stored.
        mechanisms.add("Axis SAX Mechanism");
    }

    /**
     * Create (deliver) the Instance of the DeserializerFactory.
     *
     * The Method must be static.
     *
     * @param _javaType Java-Type of the Obejct
     * @param _xmlType XML-Type of the Obejct
     * @return Instance of the DeserializerFactory
     */
    public static DeserializerFactory create(Class _javaType, QName _xmlType) {
        // Static methods are hidden, not overridden. Each subclass declares its own static create,
        // and calling this one always throws.
        throw new UnsupportedOperationException("Overwrite the " +
                "Method public static DeserializerFactory create(Class javaType, QName xmlType) "+
                "for the DeserializerFactory");
    }

    /**
     * Get the instance of the Deserializer.
     *
     * @param _mechanismType Name of the MechanismType
     * @return Instance of the Deserializer
     */
    public abstract Deserializer getDeserializerAs(String _mechanismType);

    public Iterator getSupportedMechanismTypes() {
        // The iterator runs over the factory's own vector.
        return mechanisms.iterator();
    }
}
