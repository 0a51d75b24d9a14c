/*
 * Describes one versioned mapping between a Java type and an XML QName. It supplies the serializer
 * and deserializer factories used for that type, which the type-mapping registry registers and
 * unregisters.
 */
package com.adobe.versioncue.soapdime.external;

import com.adobe.versioncue.core.VersionCueException;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;

public interface ITypeMapping {

    public String getJavaTypeName() throws VersionCueException;

    public Class getJavaType() throws VersionCueException;

    public Class getNamespaceType() throws VersionCueException;

    public SerializerFactory getSerializerFactory() throws VersionCueException;

    public DeserializerFactory getDeserializerFactory() throws VersionCueException;

    public QName getQName();

    public String getVersion();

}
