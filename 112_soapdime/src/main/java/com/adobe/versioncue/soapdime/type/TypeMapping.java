package com.adobe.versioncue.soapdime.type;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soapdime.SoapDimePlugin;
import com.adobe.versioncue.soapdime.external.ITypeMapping;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;

import org.apache.axis.encoding.ser.BaseDeserializerFactory;
import org.apache.axis.encoding.ser.BaseSerializerFactory;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * One Java type paired with a SOAP QName. Classes and factories are loaded from the bundle
 * bundleId and cached on first use. A failed load leaves the cache field null, so the next call
 * tries again.
 */
public class TypeMapping implements ITypeMapping
{
	/** version the TypeMapping belongs to */
	private final String version;
    
    /** fully qualified Java type name */
    private final String javaTypeName;
	
	/**
	 * Optional. When it is null, getNamespaceType returns null and callers fall back to the Java
	 * type.
	 */
	private final String namespaceTypeName;

    /** fully qualified serializer factory name */
    private final String serFacName;

    /** fully qualified deserializer factory name */
    private final String deserFacName;

    /** SOAP namespace */
    private final String soapNameSpace;

    /** SOAP local name */
    private final String soapName;
    
    /** bundle id */
    private final String bundleId;
    
    /** Java type class */
    private Class javaTypeClass = null;
	
	private Class namespaceTypeClass = null;

    /** serializer factory instance*/
    private SerializerFactory serFac = null;

    /** deserializer factory instance */
    private DeserializerFactory deserFac = null;

    /** QName instance */
    private QName qName = null;
	
	/**
	 * Constructor.
	 */
	public TypeMapping( final String bundleId, final String version, final String soapName, 
		final String soapNameSpace, final String javaTypeName, final String namespaceTypeName,
		final String serFacName, final String deserFacName )
	{
		this.version = version;
		this.javaTypeName = javaTypeName;
		this.namespaceTypeName = namespaceTypeName;
		this.serFacName = serFacName;
		this.deserFacName = deserFacName;
		this.soapNameSpace = soapNameSpace;
		this.soapName = soapName;
		this.bundleId = bundleId;
	}
	
	/**
	 * Returns the fully qualified type name.
	 * @return fully qualified type name
	 */
	public String getJavaTypeName() throws VersionCueException
	{
		return this.javaTypeName;
	}
	
	/**
	 * Returns the corresponding type class. 
	 * @return type class
	 */
	public Class getJavaType() throws VersionCueException
	{
		// Lazy initialization.
		if ( javaTypeClass == null )
		{
			javaTypeClass = loadClass( javaTypeName );
			SoapDimePlugin.getInstance().logTracingOptions( this, "/type/init", 
				"Init type: " + javaTypeClass.toString());
		}

		return javaTypeClass;
	}
	
	public Class getNamespaceType() throws VersionCueException
	{
		// A null namespaceTypeName means there is no namespace type. Nothing is loaded and null is
		// returned on every call.
		if( namespaceTypeName != null && namespaceTypeClass == null )
		{
			namespaceTypeClass = loadClass( namespaceTypeName );
		}
		
		return namespaceTypeClass;
	}
		
	/**
	 * Returns the serializer factory instance.
	 * @return serializer factory instance
	 */
	public SerializerFactory getSerializerFactory() throws VersionCueException
	{
		if ( serFac == null )
		{
			// The factory class is loaded before the Java type. A missing factory class therefore
			// fails without the Java type ever being loaded.
			Class serFacClass = loadClass( serFacName );
			// Constructs the serializer factory.
			serFac = BaseSerializerFactory.createFactory( serFacClass, getJavaType(), getQName() );
		}

		return serFac;
	}
	
	/**
	 * Returns the deserializer factory instance.
	 * @return deserializer factory instance
	 */
	public DeserializerFactory getDeserializerFactory() throws VersionCueException
	{
		if ( deserFac == null )
		{
			Class deserFacClass = loadClass( deserFacName );
			deserFac = BaseDeserializerFactory.createFactory( deserFacClass, getJavaType(),
					getQName() );
		}

		return deserFac;
	}
	
	/**
	 * Returns the QName instance for the type.
	 * @return QName instance
	 */
	public QName getQName()
	{
		if ( qName == null ) // Lazy initialization
		{
			qName = new QName( soapNameSpace, soapName );
		}

		return qName;
	}
	
	/**
	 * Returns the version the TypeMapping belongs to.  
	 */
	public String getVersion()
	{
		return version;
	}
	
	/**
	 * Helper method for class loading.
	 * @return loaded class
	 */
	private Class loadClass( final String className ) throws VersionCueException
	{
		Bundle bundle = Platform.getBundle( bundleId );
		try
		{
			// ClassNotFoundException is wrapped, so callers handle only VersionCueException.
			return bundle.loadClass( className );
		}
		catch ( ClassNotFoundException cnfe )
		{
			Status status = new Status( "com.adobe.versioncue.soapdime", 
						IStatus.ERROR, 4, cnfe.getMessage(), cnfe );
			throw new VersionCueException( status );
		}
	}	
}
