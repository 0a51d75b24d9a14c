package com.adobe.versioncue.soap.base.serialize;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

/**
 * Abstract SerializerFactory for the {@link SBaseSerializer} based Serializer.
 * <p>
 * This factory is the counterpart of {@link SBaseDeserializerFactory}. It hands out the one
 * serializer that it was built with.
 *
 * @see SBaseSerializer
 */
public abstract class SBaseSerializerFactory implements SerializerFactory {

    /** Registered mechanisms */
    private Vector mechanisms = new Vector();

    /** The serializer of the wrapper object */
    private Serializer serializer;

    /**
     * Constructor
     *
     * @param _javaType Java-Type of the Obejct
     * @param _xmlType XML-Type of the Obejct
     * @param _serializer Serializer of the Obejct
     */
    public SBaseSerializerFactory(Class _javaType, QName _xmlType, Serializer _serializer) {
        this.serializer = _serializer;
        // The same string as SBaseSerializer.getMechanismType().
        mechanisms.add("Axis SAX Mechanism");
    }

    /**
     * Get the instance of the Serializer.
     *
     * @param _mechanismType Name of the MechanismType
     * @return Instance of the Serializer
     */
    public Serializer getSerializerAs(String _mechanismType) {
        return serializer;
    }

    public Iterator getSupportedMechanismTypes() {
        return mechanisms.iterator();
    }
}
