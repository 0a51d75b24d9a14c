package com.adobe.versioncue.soapdime.type;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.soapdime.SoapDimePlugin;
import com.adobe.versioncue.soapdime.external.ISoapRegisterTypeMapping;
import com.adobe.versioncue.soapdime.external.ITypeMapping;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;

/**
 * Type mapping keyed both by Java class name and by QName. A delegate, if set, is asked for
 * anything not registered here. The two maps are accessed only under this object's lock.
 */
public class VersionedTypeMapping extends org.apache.axis.encoding.TypeMappingImpl
    implements ISoapRegisterTypeMapping, org.apache.axis.encoding.TypeMapping
{
    /**
     * Axis 1.1 asks a type mapping that is not a TypeMappingImpl for nothing but its class, so this
     * one extends it; the delegate is the field below, not the one of TypeMappingImpl.
     */
    public VersionedTypeMapping()
    {
        super( null );
    }

    /** delegate to standard type mappings (optional) */
    private org.apache.axis.encoding.TypeMapping delegate;
    
    /** Type map based on type name */
    private Map< String, ITypeMapping > className2tm = new HashMap< String, ITypeMapping >();
    
    /** Type map based on qnames */
    private Map< QName, ITypeMapping > qName2tm = new HashMap< QName, ITypeMapping >();
    
    /** Encoding styles  */
    private String[] supportedEncodings;

    /**
     * Registers new type mapping in this container.
     * @param typeMapping the mapping to register
     */
    public synchronized void register( final ITypeMapping typeMapping ) throws VersionCueException
    {
        // A mapping whose class name or QName is already present replaces the old entry in that
        // map only. The two maps can then point at different mappings for related keys.
        className2tm.put(typeMapping.getJavaTypeName(), typeMapping);
        qName2tm.put(typeMapping.getQName(), typeMapping);
        SoapDimePlugin.getInstance().logTracingOptions( this, "/type/register",
        	"Register type : Namespace " + typeMapping.getQName()+ ". Class: " +
        		typeMapping.getJavaTypeName());
    }
    
    /**
     * Unregisters type mapping from this container.
     * @param typeMapping the mapping to unregister
     */
    public synchronized void unregister( final ITypeMapping typeMapping ) throws VersionCueException
    {
        // Removal is by key, not by identity. Whatever entry currently holds this class name or
        // QName is removed, even if it belongs to another mapping.
        className2tm.remove( typeMapping.getJavaTypeName() );
        qName2tm.remove( typeMapping.getQName() );
        SoapDimePlugin.getInstance().logTracingOptions( this, "/type/register",
        	"Unregister type : Namespace " + typeMapping.getQName()+ ". Class: " +
        		typeMapping.getJavaTypeName());
    }
    
    /**
     * This method sets the delegate to standard type mappings to be used if the type is not
     * found in customer types.
     * @param tm standard type mapping
     */
    public void setDelegate(final org.apache.axis.encoding.TypeMapping tm)
    {
        this.delegate = tm;
    }

    /**
     * This method returns the delegate type mapping container.
     * @return Standard type mapping container or null
     */
    public org.apache.axis.encoding.TypeMapping getDelegate()
    {
        return this.delegate;
    }
    
    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#getSerializer(java.lang.Class)
     */
    public SerializerFactory getSerializer( final Class javaType ) throws JAXRPCException
    {
        assert javaType != null : "javaType should not be null";

        SerializerFactory factory = null;

        // Lookup is by exact class name. When nothing is found, the delegate is asked first and
        // then superclasses in turn. Example: subclass C of registered B gets B's factory unless
        // the delegate answers for C. The walk stops at Object, and interfaces are not searched.
        ITypeMapping typeMapping = getTypeMapping( javaType.getName() );
        if ( typeMapping != null )
        {
        	try
        	{
        		factory = typeMapping.getSerializerFactory();
        	}
        	catch ( VersionCueException e )
        	{
        		// This interface method allows JAXRPCException, so a load failure is rewrapped as
        		// one.
        		throw new JAXRPCException(e);
        	}
        }
        else
        {
            // Search also typemapping instance of a delegate.
            if ( delegate != null )
            {
                factory = delegate.getSerializer(javaType);
            }

            // Iterates class hierarchy.
            if ( factory == null && javaType.getSuperclass() != null )
            {
                factory = getSerializer(javaType.getSuperclass());
            }
        }

        return factory;
    }

    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#getDeserializer(javax.xml.namespace.QName)
     */
    public DeserializerFactory getDeserializer( final QName xmlType ) throws JAXRPCException
    {
        assert xmlType != null : "xmlType should not be null";

        DeserializerFactory factory = null;
        // Deserializers are found by QName only. There is no hierarchy walk, and a miss here goes
        // to the delegate or yields null.
        ITypeMapping typeMapping = getTypeMapping( xmlType );
        if ( typeMapping != null )
        {
        	try
        	{
        		factory = typeMapping.getDeserializerFactory();
        	}
        	catch ( VersionCueException e )
        	{
        		throw new JAXRPCException(e);
        	}
        }
        else
        {
            // Search also typemapping instance of a delegate.
            if ( delegate != null )
            {
            	factory = delegate.getDeserializer( xmlType );
            }
        }

        return factory;
    }

    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#getTypeQName(java.lang.Class)
     */
    public QName getTypeQName(final Class javaType)
    {
        assert javaType != null : "javaType should not be null";

        QName qName = null;

        ITypeMapping typeMapping = getTypeMapping( javaType.getName() );
        if ( typeMapping != null )
        {
            qName = typeMapping.getQName();
        }
        else
        {
            // Search also typemapping instance of a delegate.
            if ( delegate != null )
            {
            	qName = delegate.getTypeQName(javaType);
            }

            // Iterates class hierarchy
            if ( qName == null && javaType.getSuperclass() != null )
            {
                // Same superclass walk as getSerializer. A subclass without its own mapping gets
                // its parent's QName.
                qName = getTypeQName(javaType.getSuperclass());
            }
        }

        return qName;
    }
    
    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#getTypeQNameExact(java.lang.Class)
     */
    public QName getTypeQNameExact( final Class javaType )
    {
       // Not exact: this also walks superclasses, so the result can be a parent's QName.
       return getTypeQName(javaType);
    }

    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#getClassForQName(javax.xml.namespace.QName)
     */
    public Class getClassForQName( final QName xmlType )
    {
        Class clazz = null;

        // A null xmlType yields null instead of failing.
        if (xmlType != null)
        {
            ITypeMapping typeMapping = getTypeMapping( xmlType );
            if ( typeMapping != null )
            {
            	try
            	{
            		// Check for namespace type. If no namespace type exists uses java type.
            		clazz = typeMapping.getNamespaceType();
            		if ( clazz == null )
            		{
            			clazz = typeMapping.getJavaType();
            		}
            	}
            	catch ( VersionCueException e )
            	{
            		// This method declares no checked exceptions, so a load failure is rethrown
            		// unchecked.
            		throw new VersionCueRuntimeException( e.getStatus() );
            	}
            }
            else
            {
                if ( delegate != null )
                {
                	clazz = delegate.getClassForQName( xmlType );
                }
            }
        }

        return clazz;
    }

    /**
     * Gets the type mapping instance for the specified QName.
     * @param xmlType
     * @return type mapping instance
     */
    protected synchronized ITypeMapping getTypeMapping( final QName xmlType )
    {
        return qName2tm.get( xmlType );
    }

    /**
     * Gets the type mapping instance for the specified class.
     * @param javaType
     * @return type mapping instance
     */
    protected synchronized ITypeMapping getTypeMapping( final String javaType )
    {
       return className2tm.get( javaType );
    }
    
    public Class[] getAllClasses()
    {
       // A null version matches every registered mapping.
       return getAllClasses(null);
    }
    
    public synchronized Class[] getAllClasses( final String version )
    {
       // Mappings without a version match any requested version. The set drops duplicates, for
       // example one class under two QNames or a class also returned by the delegate. Own classes
       // come first, in HashMap order, followed by the delegate's.
       Set< Class > classes = new LinkedHashSet< Class >();
       try
       {
          for ( Iterator iter = qName2tm.keySet().iterator(); iter.hasNext(); )
          {
             ITypeMapping tm = getTypeMapping( (QName)iter.next() );
             if ( version == null || tm.getVersion() == null || version.equals( tm.getVersion() ) )
             {
                classes.add( tm.getJavaType() );
             }
          }
          if (delegate != null) {
              classes.addAll(Arrays.asList(delegate.getAllClasses()));
          }          
       }
       catch ( VersionCueException e )
       {
          throw new VersionCueRuntimeException(e.getStatus());
       }

       return classes.toArray(new Class[0]);
    }

    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#getXMLType(java.lang.Class, javax.xml.namespace.QName, boolean)
     */
    public synchronized QName getXMLType(final Class javaType, final QName xmlType, boolean encoded) throws JAXRPCException
    {
        // xmlType and encoded are ignored; the result depends on the Java type alone.
        return getTypeQName(javaType);
    }

    /**
     * The form that Axis 1.1 calls when it writes the type of a value.
     */
    public QName getXMLType(final Class javaType, final QName xmlType) throws JAXRPCException
    {
        return getXMLType( javaType, xmlType, true );
    }

    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#getSupportedEncodings()
     */
    public String[] getSupportedEncodings()
    {
    	return supportedEncodings;
    }

    /**
     * Sets the encoding styles that are supported by this type mapping.
     */
    public void setSupportedEncodings( final String[] encodings )
    {
    	this.supportedEncodings = encodings;
    }
	
    /**
     * Indicates whether the specified javaType class associated with the specified qName
     * xmlType is registered either in this mapping or in any default mapping.
     * 
     * @param javaType
     * @param xmlType
     * @return true if it is registered
     * @see org.apache.axis.encoding.TypeMapping#isRegistered(java.lang.Class,
     *      javax.xml.namespace.QName)
     */
    public synchronized boolean isRegistered( final Class javaType, final QName xmlType )
    {
    	boolean registered = false;

    	// Both keys must be present, but they need not belong to the same mapping. Otherwise the
    	// delegate decides, and without a delegate the answer is false.
    	if ( javaType != null && className2tm.containsKey( javaType.getName() ) && 
    			qName2tm.containsKey( xmlType ) )
    	{
    		registered = true;
    	}
        else
        {
        	if ( delegate != null )
        	{
        		registered = delegate.isRegistered( javaType, xmlType );
        	}
        }

    	return registered;
    }
    
    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#register(java.lang.Class, javax.xml.namespace.QName, javax.xml.rpc.encoding.SerializerFactory, javax.xml.rpc.encoding.DeserializerFactory)
     */
    public synchronized void register( final Class clazz, final QName qName, 
    		final SerializerFactory serFac, final DeserializerFactory deserFac )
    {
    	// Adapts an Axis-style registration. The mapping has no version, so its class is listed by
    	// getAllClasses for every version. The given factories are returned as they are, without
    	// lazy loading.
    	ITypeMapping temp = new ITypeMapping()
    	{
    		public String getVersion()
    		{
    			return null;
    		}
    		
    		public QName getQName()
    		{
    			return qName;
    		}
    		
			public DeserializerFactory getDeserializerFactory() throws VersionCueException
			{
				return deserFac;
			}

			public SerializerFactory getSerializerFactory() throws VersionCueException
			{
				return serFac;
			}

			public Class getNamespaceType() throws VersionCueException
			{
				return null;
			}

			public Class getJavaType() throws VersionCueException
			{
				return clazz;
			}

			public String getJavaTypeName() throws VersionCueException
			{
				return clazz.getName();
			}
    	};
    	
    	try
		{
			register( temp );
		}
		catch ( VersionCueException e )
		{
			// The Axis method declares no checked exceptions, so the failure is rethrown
			// unchecked.
			throw new VersionCueRuntimeException( e.getStatus() );
		}
    }

    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#getSerializer(java.lang.Class, javax.xml.namespace.QName)
     */
    public SerializerFactory getSerializer( final Class javaType, final QName qName )
    {
    	// qName is ignored; lookup is by class and its superclasses.
    	return getSerializer( javaType );
    }

    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#getDeserializer(java.lang.Class, javax.xml.namespace.QName)
     */
    public DeserializerFactory getDeserializer( final Class clazz, final QName qName )
    {
    	// clazz is ignored; lookup is by QName only.
    	return getDeserializer( qName );
    }

    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#removeSerializer(java.lang.Class, javax.xml.namespace.QName)
     */
    public synchronized void removeSerializer( final Class clazz, final QName qName )
    {
    	// Both arguments must be non-null, otherwise nothing happens. Serializer and deserializer
    	// share one mapping, so both are removed together, exactly as in removeDeserializer.
    	if ( clazz != null && qName != null )
    	{
    		className2tm.remove( clazz.getName() );
    		qName2tm.remove( qName );
    	}
    }

    /* (non-Javadoc)
     * @see org.apache.axis.encoding.TypeMapping#removeDeserializer(java.lang.Class, javax.xml.namespace.QName)
     */
    public synchronized void removeDeserializer( final Class clazz, final QName qName )
    {
    	if ( clazz != null && qName != null )
    	{
    		className2tm.remove( clazz.getName() );
    		qName2tm.remove( qName );
    	}
    }
    
    
}
