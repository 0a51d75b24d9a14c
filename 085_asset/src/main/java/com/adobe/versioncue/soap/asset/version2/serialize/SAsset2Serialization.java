/*
 * Converts SAsset2 objects to and from SOAP XML through Axis. A serializer writes the status base
 * fields and then each asset field as a named element. A deserializer routes each incoming
 * element, by its local name, to a setter held in one shared static map. Each factory hands out
 * one lazily built shared instance. On the way out the project id is cleared before writing, and
 * on the way in valueComplete puts a fixed default id back; the deserializer also offers
 * checkLimit, which counts assets against a configured maximum when the list-size preference is
 * on.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISIcon2;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;
import com.adobe.versioncue.soapdime.AssetCountManager;
import com.adobe.versioncue.soapdime.ListCallSizeExceededException;
import com.adobe.versioncue.soapdime.SoapDimePlugin;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;
import org.xml.sax.SAXException;

public class SAsset2Serialization
{

	/**
	 * Serializer factory that builds its own SAsset2Serializer for the given types unless a
	 * serializer is passed to the second constructor.
	 */
	public static class SAsset2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory
	{
	
	    public SAsset2SerializerFactory( Class javaType, QName xmlType )
	    {
	        super( javaType, xmlType, new SAsset2Serializer( javaType, xmlType ) );
	    }
	
		public SAsset2SerializerFactory( Class javaType, QName xmlType, Serializer serializer )
		{
		    super( javaType, xmlType, serializer );
		}
		
		// Shared factory instance
		private static SAsset2SerializerFactory instance = null;

		/**
		 * Returns the one shared factory, building it on the first call; later calls get that same
		 * instance whatever javaType and xmlType they pass, so only the first call's types take
		 * effect.
		 */
		public static SerializerFactory create( Class javaType, QName xmlType )
		{
		    if ( instance == null )
		    {
		        instance = new SAsset2SerializerFactory( javaType, xmlType );
		    }
		    return instance;
		}
	
	}

	public static class SAsset2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory
	{

	    public SAsset2DeserializerFactory( Class javaType, QName xmlType )
	    {
	        super( javaType, xmlType );
	    }

		/**
		 * Ignores mechanismType and builds a new SAsset2Deserializer with the no-argument
		 * constructor on every call; only the static targets map is common to all of them.
		 */
		public Deserializer getDeserializerAs( String mechanismType )
		{
			return new SAsset2Deserializer();
		}

		// Shared factory instance
		private static SAsset2DeserializerFactory instance = null;

		/**
		 * Same lazy shared-instance rule as the serializer factory: the first call's types are the
		 * ones kept.
		 */
		public static DeserializerFactory create( Class javaType, QName xmlType )
		{
		    if ( instance == null )
		    {
		        instance = new SAsset2DeserializerFactory( javaType, xmlType );
		    }
		    return instance;
		}
	
	}

	/**
	 * Writes SAsset2 instances; the PARAM_ constants below name the XML elements, and their local
	 * parts are also the keys of the deserializer's targets map, so renaming one changes both
	 * directions.
	 */
	public static class SAsset2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer
	{

	    public static final QName PARAM_ALTERNATECACHE = new QName( "alternateCache" );
	
	    public static final QName PARAM_BASICCACHE = new QName( "basicCache" );
	
	    public static final QName PARAM_CBASIC = new QName( "cbasic" );
	
	    public static final QName PARAM_CLINKS = new QName( "clinks" );
	
	    public static final QName PARAM_CMETADATA = new QName( "cmetadata" );
	
	    public static final QName PARAM_CONTENTCACHE = new QName( "contentCache" );
	
	    public static final QName PARAM_ICONCACHE = new QName( "iconCache" );
	
	    public static final QName PARAM_ICONS = new QName( "icons" );
	
	    public static final QName PARAM_METADATACACHE = new QName( "metadataCache" );
	
	    public static final QName PARAM_NAME = new QName( "name" );
	
	    public static final QName PARAM_PROJECTID = new QName( "projectid" );
	
	    public static final QName PARAM_STRUCTURECACHE = new QName( "structureCache" );
	
	    public static final QName PARAM_THUMBNAILCACHE = new QName( "thumbnailCache" );
	
	    public static final QName PARAM_URI = new QName( "uri" );
	
	    public static final QName PARAM_VERSIONCACHE = new QName( "versionCache" );
	
	    public static final QName PARAM_VERSIONMETADATACACHE = new QName( "versionmetadataCache" );
	
	    public static final QName PARAM_XMPCACHE = new QName( "xmpCache" );
	
	    public SAsset2Serializer( Class javaType, QName xmlType )
	    {
	        super( javaType, xmlType );
	    }
	
        protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException
        {
            // Throws ClassCastException if the object handed in is not an SAsset2.
            SAsset2 sasset2 = (SAsset2)sObj;

            // hide default project ID defined for client in soap manager stub
            // this value shouldn't be transfered to server
            sasset2.setProjectid(null);
            // The caller's object itself is changed here, not a copy, so its project id is still
            // null after this method returns.
            sasset2.setProjectid(null);

            // Base status fields are written first, then the asset fields below in reverse
            // alphabetical order of element name; the deserializer finds targets by name, so this
            // order only fixes the XML layout.
            super.serializeObjects( context, sObj );

            serializeString( context, PARAM_XMPCACHE, sasset2.getXmpCache() );
            serializeString( context, PARAM_VERSIONMETADATACACHE, sasset2.getVersionmetadataCache() );
            serializeString( context, PARAM_VERSIONCACHE, sasset2.getVersionCache() );
            serializeString( context, PARAM_URI, sasset2.getUri() );
            serializeString( context, PARAM_THUMBNAILCACHE, sasset2.getThumbnailCache() );
            serializeString( context, PARAM_STRUCTURECACHE, sasset2.getStructureCache() );
            // Writes whatever getProjectid returns after the clearing above.
            serializeString( context, PARAM_PROJECTID, sasset2.getProjectid() );
            serializeString( context, PARAM_NAME, sasset2.getName() );
            serializeString( context, PARAM_METADATACACHE, sasset2.getMetadataCache() );
            // Icons, cmetadata, clinks and cbasic go through serializeObject because they are
            // structured values (on the reading side a single ISIcon2, an ISAssetProperty2 array,
            // a List and an ISCategoryBasic2) rather than strings.
            serializeObject( context, PARAM_ICONS, sasset2.getIcons() );
            serializeString( context, PARAM_ICONCACHE, sasset2.getIconCache() );
            serializeString( context, PARAM_CONTENTCACHE, sasset2.getContentCache() );
            serializeObject( context, PARAM_CMETADATA, sasset2.getCmetadata() );
            serializeObject( context, PARAM_CLINKS, sasset2.getClinks() );
            serializeObject( context, PARAM_CBASIC, sasset2.getCbasic() );
            serializeString( context, PARAM_BASICCACHE, sasset2.getBasicCache() );
            serializeString( context, PARAM_ALTERNATECACHE, sasset2.getAlternateCache() );

        }
	
	}

	public static class SAsset2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer
	{

	    /**
	     * Shared by every SAsset2Deserializer: maps each element's local name to a SoapTarget that
	     * calls the matching SAsset2 setter, and is filled once in the static block below.
	     */
	    private static Map targets = new HashMap();
  
        // limitation of the number of assets in a list call
        private static final boolean ENABLELISTCALLCHECK = SoapDimePlugin.getInstance().getPreferences().getBoolean( "checkListCallSize" );
  
        /**
         * The checkListCallSize preference is read once, when the class loads, into
         * ENABLELISTCALLCHECK, so later changes to it are not seen. When it is on, this compares
         * the AssetCountManager counter with its maximum before counting another asset. Example
         * with a maximum of 100: a counter of 100 passes, increment is called and the log shows
         * 100. A counter of 101 throws ListCallSizeExceededException carrying a version 2
         * list-size-exceeded status, and increment is not reached. When the preference is off,
         * nothing is checked or counted.
         */
        protected synchronized void checkLimit()
        {
            if (ENABLELISTCALLCHECK)
            {
                long counter = AssetCountManager.getCurrentAssetCounter();

                if ( counter > AssetCountManager.getMaxListSize() )
                {
                    Object outOfMemoryStatus = SoapBasePlugin.getInstance().createListSizeExceededStatusVersion2();
                    throw new ListCallSizeExceededException( outOfMemoryStatus );
                }

                AssetCountManager.increment();
    
                // Logs the counter as read before the increment, not the incremented value.
                AssetManagerPlugin.getInstance().getLog().debug(this, "Counted instances: #"+counter);
            }
        }

        // this is init block for targets map
	    static {

        	// Every target below skips null, so an element that arrives with no value leaves that
        	// SAsset2 field as it was; a non-null value of the wrong type fails the cast with
        	// ClassCastException.
        	targets.put( SAsset2Serializer.PARAM_ALTERNATECACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setAlternateCache( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_BASICCACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setBasicCache( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_CBASIC.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setCbasic( (ISCategoryBasic2)value );
                    }
                }
            } );

        	// Any List is accepted; the types of its elements are not checked here.
        	targets.put( SAsset2Serializer.PARAM_CLINKS.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setClinks( (List)value );
                    }
                }
            } );

        	// Expects the array type ISAssetProperty2[], not a List.
        	targets.put( SAsset2Serializer.PARAM_CMETADATA.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setCmetadata( (ISAssetProperty2[])value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_CONTENTCACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setContentCache( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_ICONCACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setIconCache( (String)value );
                    }
                }
            } );

        	// Icons holds one ISIcon2 object, not an array or list.
        	targets.put( SAsset2Serializer.PARAM_ICONS.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setIcons( (ISIcon2)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_METADATACACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setMetadataCache( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setName( (String)value );
                    }
                }
            } );

        	// An incoming project id is stored here, but valueComplete overwrites it with the
        	// fixed default once the value is complete.
        	targets.put( SAsset2Serializer.PARAM_PROJECTID.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setProjectid( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_STRUCTURECACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setStructureCache( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_THUMBNAILCACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setThumbnailCache( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_URI.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setUri( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_VERSIONCACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setVersionCache( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_VERSIONMETADATACACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setVersionmetadataCache( (String)value );
                    }
                }
            } );

        	targets.put( SAsset2Serializer.PARAM_XMPCACHE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAsset2)this.getSoapObject()).setXmpCache( (String)value );
                    }
                }
            } );

	    }
	  
	    public SAsset2Deserializer()
	    {
	        super();
	    }
	
	    public SAsset2Deserializer( Class javaType, QName xmlType )
	    {
	        super( javaType, xmlType );
	    }
  
	    /**
	     * Always throws UnsupportedOperationException; this class never builds an SAsset2 itself.
	     */
	    public Object getSObjectInstance()
	    {
	        throw new UnsupportedOperationException( "Never, never call this method for abstract SObjects. Please keep this in mind!" );
	    }
  
	    /**
	     * Asks the base class first, so a name the parent handles is not looked up in this map; a
	     * name unknown to both yields null, which is still passed to prepareSoapTarget together
	     * with sObj.
	     */
	    public Target getTarget( String localName, Object sObj )
	    {
	        SoapTarget t = (SoapTarget)super.getTarget( localName, sObj );
	  
	        if ( t == null )
	        {
	            t = (SoapTarget)targets.get( localName );
	        }
	  
	        return prepareSoapTarget( t, sObj );
	    }
	  
	    /**
	     * Adds nothing to the parent's check.
	     */
	    protected void validateValue( Object value )
	    {
    	    super.validateValue( value );
	    }
  
        /**
         * Lets the base class finish the value first, then, if one was built, resets its project
         * id to the fixed default string, undoing the null that serializeObjects writes.
         */
        public void valueComplete() throws SAXException
        {
            super.valueComplete();
            // set back default project id
            SAsset2 value = (SAsset2)getValue();
            if (value != null)
                value.setProjectid("com.adobe.versioncue");
        }
	}

}
