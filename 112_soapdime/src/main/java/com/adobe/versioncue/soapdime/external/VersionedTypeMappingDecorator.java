/*
 * Extends VersionedTypeMapping without changing its results, and adds timing around four lookups:
 * getClassForQName, getDeserializer(QName), getSerializer(Class) and getTypeQName(Class). Each
 * timed lookup creates a new monitor from the Debug singleton, starts it, calls the superclass,
 * and stops it in a finally block. Every other method passes straight through to the superclass.
 * VersionedTypeMappingFactory creates this subclass only when the type-mapping monitor debug
 * option is on.
 */
package com.adobe.versioncue.soapdime.external;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.soapdime.type.VersionedTypeMapping;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;

import org.apache.axis.encoding.TypeMapping;

/**
 * Type mapping that times the lookup calls with a debug monitor.
 */
class VersionedTypeMappingDecorator extends VersionedTypeMapping {

    /**
     * No-argument constructor, used by VersionedTypeMappingFactory.
     */
    public VersionedTypeMappingDecorator() {
    }

    /**
     * Equality is left to the superclass, so a decorated mapping compares the same way as a plain
     * one.
     */
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Return an array of all known Java classes.
     */
    public Class[] getAllClasses() {
        return super.getAllClasses();
    }

    public Class[] getAllClasses(String version) {
        return super.getAllClasses(version);
    }

    /**
     * Get the Java class corresponding to the specified XML QName.
     */
    public Class getClassForQName(QName xmlType) {

        // The monitor label names the superclass method, so the timing shows up under
        // VersionedTypeMapping and not under this class.
        IMonitor monitor = Debug.getInstance().createMonitor("VersionedTypeMapping#getClassForQName");
        monitor.start();
        try {
            return super.getClassForQName(xmlType);
        } finally {
            monitor.stop();
        }
    }

    public TypeMapping getDelegate() {
        return super.getDelegate();
        
    }

    /**
     * The two-argument deserializer lookup is not timed; only the single-QName form is.
     */
    public DeserializerFactory getDeserializer(final Class javaType, final QName qName) {
        return super.getDeserializer(javaType, qName);
    }

    public DeserializerFactory getDeserializer(final QName xmlType)
            throws JAXRPCException {
        // Same start, call, stop-in-finally pattern as getClassForQName; a JAXRPCException from
        // the superclass still passes through the finally block.
        IMonitor monitor = Debug.getInstance().createMonitor("VersionedTypeMapping#getDeserializer");
        monitor.start();
        try {
            return super.getDeserializer(xmlType);
        } finally {
            monitor.stop();
        }
    }

    /**
     * Get the serializer to use for the specified Java class,
     * represented as an XML type QName.
     */
    public SerializerFactory getSerializer(Class javaType, QName qName) {
        // The two-argument serializer lookup passes through untimed.
        return super.getSerializer(javaType, qName);
    }

    public SerializerFactory getSerializer(final Class javaType)
            throws JAXRPCException {
        // Times the Java-class serializer lookup; the monitor stops even if JAXRPCException is
        // thrown.
        IMonitor monitor = Debug.getInstance().createMonitor("VersionedTypeMapping#getSerializer");
        monitor.start();
        try {
            return super.getSerializer(javaType);
        } finally {
            monitor.stop();
        }
    }

    /**
     * Get a list of encodingStyle URIs.
     */
    public String[] getSupportedEncodings() {
        return super.getSupportedEncodings();
    }

    public QName getTypeQName(Class javaType) {
        // Times the Java-class to QName lookup in the same way as the other timed methods.
        IMonitor monitor = Debug.getInstance().createMonitor("VersionedTypeMapping#getTypeQName");
        monitor.start();
        try {
            return super.getTypeQName(javaType);
        } finally {
            monitor.stop();
        }

    }

    public QName getTypeQNameExact(Class javaType) {
        return super.getTypeQNameExact(javaType);
    }

    public QName getXMLType(Class javaType, QName xmlType, boolean encoded)
            throws JAXRPCException {
        return super.getXMLType(javaType, xmlType, encoded);
    }

    /**
     * Kept consistent with equals, since both defer to the superclass.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public boolean isRegistered(Class javaType, QName qName) {
        return super.isRegistered(javaType, qName);
    }

    /**
     * Register the mapping.
     */
    public void register(Class javaType, QName xmlType,
                         SerializerFactory sf, DeserializerFactory df) {
        // Registration is not timed; only the lookups are.
        super.register(javaType, xmlType, sf, df);
    }

    /**
     * Register the mapping.
     */
    public void register(ITypeMapping typeMapping) throws VersionCueException {
        // Adds an ITypeMapping through the superclass, untimed; any VersionCueException passes
        // through unchanged.
        super.register(typeMapping);
    }

    public void removeDeserializer(Class javaType, QName qName) {
        super.removeDeserializer(javaType, qName);
    }

    public void removeSerializer(Class javaType, QName qName) {
        super.removeSerializer(javaType, qName);
    }

    /**
     * Set the delegate factory (TypeMapping).
     */
    public void setDelegate(TypeMapping d) {
        // The delegate is stored by the superclass, so lookups that use it behave exactly as they
        // do without this subclass.
        super.setDelegate(d);
    }

    /**
     * Set the list of supported encodingStyle URIs.
     */
    public void setSupportedEncodings(String[] enc) {
        super.setSupportedEncodings(enc);
    }

    public String toString() {
        return super.toString();
    }

    /**
     * Unregister a mapping that was previously registered.
     */
    public void unregister(ITypeMapping typeMapping) throws VersionCueException {
        // Removal goes through the superclass unchanged.
        super.unregister(typeMapping);
    }
}
