/*
 * Maps version 3 assets to and from SOAP XML under Apache Axis, building on the
 * SSerializableStatus3 serialization classes. The serializer writes the parent's elements and then
 * seventeen asset fields in a fixed order, thirteen as strings and four (icons, cmetadata, clinks,
 * cbasic) as objects, each under a QName with no namespace. The deserializer resolves child tags
 * by local name, first through the parent and then through a static map of setters built from the
 * same QNames. The projectid setter rewrites the value before storing it. Both factories keep one
 * lazily created shared instance, and the deserializer can count assets against a configured
 * limit.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISIcon2;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;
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

public class SAsset3Serialization{


	 /**
	  * Serializer factory whose create method keeps one shared instance. The javaType and xmlType
	  * of the first call fix it, and later calls get that instance whatever they pass.
	  */
	 public static class SAsset3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory
	 {
	
	     /** Instance **/
	     private static SAsset3SerializerFactory instance;
	
	     /**
	     * Constructor for SAsset3SerializerFactory
	     **/
	    	public SAsset3SerializerFactory(Class javaType, QName xmlType) 
	         {
	         	// Creates a serializer for the same types and gives it to the parent factory.
	         	super(javaType,xmlType, new SAsset3Serializer(javaType,xmlType));
	         }
	     	/**
	     	* Constructor for SAsset3SerializerFactory
	     	**/
	        	public SAsset3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
	            {
	                    // Variant for callers that bring their own serializer.
	                    super(javaType, xmlType,serializer);
	            }
	
	        /** Creator : returns the shared instance, creating it on first use. **/
	        public static SerializerFactory create(Class javaType, QName xmlType)
	            {
	               if (instance == null)
	                 {
	                  instance = new SAsset3SerializerFactory(javaType, xmlType);
	                 }
	               return instance;
	            }
	 }
	
	 
	
	
	  public static class SAsset3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory 
	     {
	          /** Instance **/
	          private static SAsset3DeserializerFactory instance;
	
	          /**
	          * Constructor for SAsset3DeserializerFactory
	          **/
	      	public SAsset3DeserializerFactory(Class javaType, QName xmlType) 
	      		{
	                  super(javaType,xmlType);
	              } 
	
	              /**
	               * mechanismType is not used, and each call returns a new deserializer built with
	               * the no-argument constructor. The javaType and xmlType this factory was made
	               * with are therefore not passed on to it.
	               */
	              public Deserializer getDeserializerAs( String mechanismType) 
	                    {
	                  return new SAsset3Deserializer();
	                    }
	
	              /** Creator : returns the shared instance, creating it on first use. **/
	              public static DeserializerFactory create ( Class javaType, QName xmlType) 
	              	{
	                     // The instance is built only while the field is still null. This check is
	                     // not synchronized, so two first calls at once may each build a factory,
	                     // and the last assignment is kept.
	                     if (instance == null)
	                       {
	                        instance = new SAsset3DeserializerFactory(javaType, xmlType);
	                       }
	                     return instance;
	                  }
	     }
	
	     //=================================================================================================================================
	     // SERIALIZER
	     //=================================================================================================================================
	
	
	
	     public static class SAsset3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer  
	     {
	         /**
	          * Local names of the child elements. The serializer writes them and the
	          * deserializer's target map is keyed by their local parts, so renaming one changes
	          * both sides at once.
	          */
	         public final static QName PARAM_XMPCACHE  = new QName("xmpCache");
	         public final static QName PARAM_VERSIONMETADATACACHE  = new QName("versionmetadataCache");
	         public final static QName PARAM_VERSIONCACHE  = new QName("versionCache");
	         public final static QName PARAM_URI  = new QName("uri");
	         public final static QName PARAM_THUMBNAILCACHE  = new QName("thumbnailCache");
	         public final static QName PARAM_STRUCTURECACHE  = new QName("structureCache");
	         public final static QName PARAM_PROJECTID  = new QName("projectid");
	         public final static QName PARAM_NAME  = new QName("name");
	         public final static QName PARAM_METADATACACHE  = new QName("metadataCache");
	         public final static QName PARAM_ICONS  = new QName("icons");
	         public final static QName PARAM_ICONCACHE  = new QName("iconCache");
	         public final static QName PARAM_CONTENTCACHE  = new QName("contentCache");
	         public final static QName PARAM_CMETADATA  = new QName("cmetadata");
	         public final static QName PARAM_CLINKS  = new QName("clinks");
	         public final static QName PARAM_CBASIC  = new QName("cbasic");
	         public final static QName PARAM_BASICCACHE  = new QName("basicCache");
	         public final static QName PARAM_ALTERNATECACHE  = new QName("alternateCache");
	
	
	          /** Constructor */
	          public SAsset3Serializer(Class javaType, QName xmlType) { 
	      			super(javaType,xmlType);
	      		} 
	
	      		
	          protected void serializeObjects(SerializationContext context, Object sObj) throws IOException 
	      		{
	      			// The cast throws ClassCastException for objects that are not SAsset3. The
	      			// super call runs first so the parent's elements come before the asset fields.
	      			SAsset3 sasset3 = (SAsset3)sObj;
	      			super.serializeObjects(context,sasset3);
	      			
	      				        	// From here the call order is the element order in the output.
	      				        	// String fields go through serializeString, and the four
	      				        	// structured fields go through serializeObject.
	      				        	serializeString(context,PARAM_XMPCACHE,sasset3.getXmpCache()); 
	
	
	
	        	serializeString(context,PARAM_VERSIONMETADATACACHE,sasset3.getVersionmetadataCache()); 
	
	
	
	        	serializeString(context,PARAM_VERSIONCACHE,sasset3.getVersionCache()); 
	
	
	
	        	serializeString(context,PARAM_URI,sasset3.getUri()); 
	
	
	
	        	serializeString(context,PARAM_THUMBNAILCACHE,sasset3.getThumbnailCache()); 
	
	
	
	        	serializeString(context,PARAM_STRUCTURECACHE,sasset3.getStructureCache()); 
	
	
	
	        	serializeString(context,PARAM_PROJECTID,sasset3.getProjectid()); 
	
	
	
	        	serializeString(context,PARAM_NAME,sasset3.getName()); 
	
	
	
	        	serializeString(context,PARAM_METADATACACHE,sasset3.getMetadataCache()); 
	
	
	
	        	serializeObject(context,PARAM_ICONS,sasset3.getIcons()); 
	
	
	
	        	serializeString(context,PARAM_ICONCACHE,sasset3.getIconCache()); 
	
	
	
	        	serializeString(context,PARAM_CONTENTCACHE,sasset3.getContentCache()); 
	
	
	
	        	// cmetadata is an array of ISAssetProperty2 and is written as one object; the
	        	// deserializer expects it back as an array of that type.
	        	serializeObject(context,PARAM_CMETADATA,sasset3.getCmetadata()); 
	
	
	
	        	// clinks is written as a raw List and read back by a cast to List, with no element
	        	// type checked.
	        	serializeObject(context,PARAM_CLINKS,sasset3.getClinks()); 
	
	
	
	        	serializeObject(context,PARAM_CBASIC,sasset3.getCbasic()); 
	
	
	
	        	serializeString(context,PARAM_BASICCACHE,sasset3.getBasicCache()); 
	
	
	
	        	serializeString(context,PARAM_ALTERNATECACHE,sasset3.getAlternateCache()); 
	
	
	      		}
	     }
	
	
	
	     //=================================================================================================================================
	     // DESERIALIZER
	     //=================================================================================================================================
	
	     public static class SAsset3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer 
	     {
	
	         /**
	          * Built once at class load and shared by every deserializer instance. Each target
	          * stores into the object obtained from getSoapObject, and a null value leaves the
	          * field untouched.
	          */
	         private static Map targets;
	         static {
	             targets = new HashMap();
	             targets.put(SAsset3Serializer.PARAM_XMPCACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setXmpCache((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_VERSIONMETADATACACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setVersionmetadataCache((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_VERSIONCACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setVersionCache((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_URI.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setUri((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_THUMBNAILCACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setThumbnailCache((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_STRUCTURECACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setStructureCache((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_PROJECTID.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		// Unlike the other targets, this one transforms the value. Whatever
	                 		// extractNamespace returns is stored, with the fixed default replacing
	                 		// a null result, so projectid is never set to null here.
	                 		if (value !=null)
	                 		{
	                 			String str = (String)value;	
						/* keep only the namespace part; fall back to the default namespace */
						str = UUIDutils.extractNamespace(str);
						if (str == null) 
							str = "com.adobe.versioncue";
						((SAsset3)getSoapObject()).setProjectid(str);
	                 		}
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setName((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_METADATACACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setMetadataCache((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_ICONS.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setIcons((ISIcon2)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_ICONCACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setIconCache((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_CONTENTCACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setContentCache((String)value);
	                 	} 
	     		    });
	
	             // The cast requires an ISAssetProperty2 array; any other decoded form, such as a
	             // List, throws ClassCastException.
	             targets.put(SAsset3Serializer.PARAM_CMETADATA.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setCmetadata(
	                 			(ISAssetProperty2[])value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_CLINKS.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setClinks((List)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_CBASIC.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setCbasic((ISCategoryBasic2)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_BASICCACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setBasicCache((String)value);
	                 	} 
	     		    });
	
	             targets.put(SAsset3Serializer.PARAM_ALTERNATECACHE.getLocalPart(), new SoapTarget() 
	             {
	                  public void set(Object value) 
	                 	{ 
	                 		if (value !=null)
	                 			((SAsset3)getSoapObject()).setAlternateCache((String)value);
	                 	} 
	     		    });
	
	     		}
	
	
	        /**
	         * Read once from the plugin preferences when the class initializes, so a later change
	         * of the preference has no effect on this class. A failure to reach the plugin at that
	         * point stops the class from loading.
	         */
	        private static final boolean ENABLELISTCALLCHECK = SoapDimePlugin.getInstance()
								.getPreferences().getBoolean("checkListCallSize");
	        
	        /**
	     	 * Increases the current asset counter and throws a ListCallSizeExceededException
	     	 * if the upper bound is reached
	     	 */
	    	protected synchronized void checkLimit(){
	    		// The lock is this deserializer instance, while the counter lives behind
	    		// AssetCountManager's static methods, so calls on different deserializers are not
	    		// ordered by it. When the flag is false nothing is counted or checked.
	    		if(ENABLELISTCALLCHECK) {
	    			long counter = AssetCountManager.getCurrentAssetCounter();
	    			// The counter is read before increment and the comparison is strict. With a
	    			// maximum of 100, a read of 100 still passes and is counted, and only a read
	    			// above 100 throws.
	    			if(counter > AssetCountManager.getMaxListSize()) {
	        			// The thrown exception carries the version 3 list-size status object built
	        			// by the base plugin rather than a message.
	        			Object outOfMemoryStatus = SoapBasePlugin.getInstance().createListSizeExceededStatusVersion3();
	        			throw new ListCallSizeExceededException(outOfMemoryStatus);
	    			} else {
	    				
	    					AssetCountManager.increment();
	    					// The logged number is the counter as it was read before increment was
	    					// called.
	    					AssetManagerPlugin.getInstance().getLog().debug(this, "Counted instances: #"+counter);
	    			} 		
	    		}
	    	}
	    	
	   /**
	    * Used by SAsset3DeserializerFactory.getDeserializerAs, which passes no types.
	    */
	   public SAsset3Deserializer() { 
	   }
	     		
	   public SAsset3Deserializer(Class javaType, QName xmlType) { 
	   	super(javaType,xmlType); 
	   } 
	
	   public  Object getSObjectInstance() { 
	      // Always throws; a concrete subclass must provide the object to fill.
	      throw new UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!"); 
	   } 
	      		
	   public Target getTarget(String localName, Object sObj)
	       		{
	       			// Parent targets win: the map below is consulted only for tags the parent
	       			// returns null for.
	       			SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
	       			if( t== null) 
	       				t = (SoapTarget)targets.get(localName);
	       			// A tag unknown to both leaves t null, which is still handed to
	       			// prepareSoapTarget with sObj.
	       			return prepareSoapTarget(t,sObj);
	       		}
	
	   protected void validateValue(Object value)
	       {
	       	// Only the inherited validation runs. Unlike the version 2 versioned-asset
	       	// deserializer, this adds no check of uri or structureCache.
	       	super.validateValue(value);
	       }
	 }
}
