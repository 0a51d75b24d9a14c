/*
 * Maps versioned assets to and from SOAP XML under Apache Axis. It extends the SAsset2
 * serialization classes with five more child elements: xmp, prevthumbnail, cversionmetadata,
 * cthumbnail and ccontent. The serializer writes the inherited elements first and then these five,
 * each named by a QName constant with no namespace. The deserializer resolves each incoming child
 * tag by its local name, first through the parent's targets and then through a static map built
 * from the same constants. A renamed constant therefore changes both what is written and what is
 * read. Each factory hands out one lazily created shared instance.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISThumbnail2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;

public class SVersionedAsset2Serialization{


    /**
     * Serializer factory whose create method keeps a single shared instance. The first call's
     * javaType and xmlType fix that instance, and later calls return it whatever arguments they
     * pass.
     */
    public static class SVersionedAsset2SerializerFactory extends SAsset2Serialization.SAsset2SerializerFactory
    {

        /** Instance **/
        private static SVersionedAsset2SerializerFactory instance;

        /**
        * Constructor for SVersionedAsset2SerializerFactory
        **/
       		public SVersionedAsset2SerializerFactory(Class javaType, QName xmlType)
            {
            	// Builds a fresh serializer for the same Java and XML types and passes it to the
            	// parent factory, so the factory and its serializer always agree on the types.
            	super(javaType, xmlType, new SVersionedAsset2Serializer(javaType, xmlType));
            }
     	/**
     	* Constructor for SVersionedAsset2SerializerFactory
     	**/
        	public SVersionedAsset2SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
            {
                    // Lets a caller or subclass supply its own serializer in place of
                    // SVersionedAsset2Serializer.
                    super(javaType, xmlType,serializer);
            }

        /** Creator : returns the shared instance, creating it on first use. **/
        public static SerializerFactory create(Class javaType, QName xmlType)
            {
               if (instance == null)
                 {
                  instance = new SVersionedAsset2SerializerFactory(javaType, xmlType);
                 }
               return instance;
            }
    }




    public static class SVersionedAsset2DeserializerFactory extends SAsset2Serialization.SAsset2DeserializerFactory
    {
        /** Instance **/
        private static SVersionedAsset2DeserializerFactory instance;

        /**
        * Constructor for SVersionedAsset2DeserializerFactory
        **/
        	public SVersionedAsset2DeserializerFactory(Class javaType, QName xmlType)
            {
                super(javaType,xmlType);
            }

            /**
             * Ignores mechanismType and returns a new deserializer on every call, so deserializers
             * are not shared even though the factory is.
             */
            public Deserializer getDeserializerAs(String mechanismType)
                  {
                return new SVersionedAsset2Deserializer();
                  }

            /** Creator : returns the shared instance, creating it on first use. **/
            public static DeserializerFactory create ( Class javaType, QName xmlType)
            	{
                   if (instance == null)
                     {
                      instance = new SVersionedAsset2DeserializerFactory(javaType, xmlType);
                     }
                   return instance;
                }
    }

    //=================================================================================================================================
    // SERIALIZER
    //=================================================================================================================================



    public static class SVersionedAsset2Serializer extends SAsset2Serialization.SAsset2Serializer
    {
        public final static QName PARAM_XMP  = new QName("xmp");
        public final static QName PARAM_PREVTHUMBNAIL  = new QName("prevthumbnail");
        public final static QName PARAM_CVERSIONMETADATA  = new QName("cversionmetadata");
        public final static QName PARAM_CTHUMBNAIL  = new QName("cthumbnail");
        public final static QName PARAM_CCONTENT  = new QName("ccontent");


        /** Constructor */
        public SVersionedAsset2Serializer(Class javaType, QName xmlType) 
    		{
    			super(javaType,xmlType);
    		}


        /**
         * The cast throws ClassCastException for any object that is not an SVersionedAsset2. The
         * super call comes first so the inherited elements come before the five versioned ones,
         * and the order of the calls below is the order of the elements in the output.
         */
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException 
    		{
    			SVersionedAsset2 sversionedasset2 = (SVersionedAsset2)sObj;
    			super.serializeObjects(context,sversionedasset2);
    		
    			serializeObject(context,PARAM_XMP,sversionedasset2.getXmp());
    			serializeObject(context,PARAM_PREVTHUMBNAIL,sversionedasset2.getPrevthumbnail());
    			serializeObject(context,PARAM_CVERSIONMETADATA,sversionedasset2.getCversionmetadata());
    			serializeObject(context,PARAM_CTHUMBNAIL,sversionedasset2.getCthumbnail());
    			serializeObject(context,PARAM_CCONTENT,sversionedasset2.getCcontent());
    		}
    }



    //=================================================================================================================================
    // DESERIALIZER
    //=================================================================================================================================

    public static class SVersionedAsset2Deserializer extends SAsset2Serialization.SAsset2Deserializer
    {

        /**
         * Static map from a child tag's local name to the target that stores that tag's value. It
         * is built once when the class loads and is shared by every deserializer instance, and
         * each target reaches the object being filled only through getSoapObject.
         */
        private static Map targets;
        static {
            targets = new HashMap();
            targets.put(SVersionedAsset2Serializer.PARAM_XMP.getLocalPart(), new SoapTarget()
            {
                 public void set(Object value)
                	{
                		// A null value is skipped, leaving the field as it was. The cast throws
                		// ClassCastException if the tag decoded to anything but Binary.
                		if (value !=null)
                			((SVersionedAsset2)getSoapObject()).setXmp((Binary)value);
                	}
    		    });
	
            targets.put(SVersionedAsset2Serializer.PARAM_PREVTHUMBNAIL.getLocalPart(), new SoapTarget()
            {
                 public void set(Object value)
                	{
                		if (value !=null)
                			((SVersionedAsset2)getSoapObject()).setPrevthumbnail((ISThumbnail2)value);
                	}
    		    });
	
            targets.put(SVersionedAsset2Serializer.PARAM_CVERSIONMETADATA.getLocalPart(), new SoapTarget()
            {
                 public void set(Object value)
                	{
                		// The value must already be an ISAssetProperty2 array; a List or a single
                		// property would fail the cast.
                		if (value !=null)
                			((SVersionedAsset2)getSoapObject()).setCversionmetadata(
                			(ISAssetProperty2[])value);
                	}
    		    });
	
            targets.put(SVersionedAsset2Serializer.PARAM_CTHUMBNAIL.getLocalPart(), new SoapTarget()
            {
                 public void set(Object value)
                	{
                		if (value !=null)
                			((SVersionedAsset2)getSoapObject()).setCthumbnail((ISThumbnail2)value);
                	}
    		    });
	
            targets.put(SVersionedAsset2Serializer.PARAM_CCONTENT.getLocalPart(), new SoapTarget()
            {
                 public void set(Object value)
                	{
                		if (value !=null)
                			((SVersionedAsset2)getSoapObject()).setCcontent((Binary)value);
                	}
    		    });
	
    		}


        /**
         * Constructor for SVersionedAsset2Deserializer
         */
        public SVersionedAsset2Deserializer()
    		{
    		}
    		
        /**
         * Constructor for SVersionedAsset2Deserializer
         */
        public SVersionedAsset2Deserializer(Class javaType, QName xmlType)
    		{
    			super(javaType,xmlType);
    		}

        /**
         * Not supported for abstract SObjects.
         */
        public Object getSObjectInstance(){
            // Always throws, so this deserializer cannot create the object itself; a concrete
            // subclass has to provide the instance.
            throw new UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!");
        }

        /** Target for the children tags */
        public Target getTarget(String localName, Object sObj)
    		{
    			// Inherited targets are tried first, so a tag the parent also knows is handled by
    			// the parent and never reaches the map below.
    			SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
    			if( t== null)
    				t = (SoapTarget)targets.get(localName);
    			// When neither the parent nor the map knows the tag, t is null and is still passed
    			// to prepareSoapTarget together with sObj.
    			return prepareSoapTarget(t,sObj);
    		}
    		
	   /* validates some parts of the SOAP Object. */
	   protected void validateValue(Object value)
	   {
	   	super.validateValue(value);

	   	/* validate SAsset2 fields. */
	   	SAsset2 obj = (SAsset2)value;
	
	   	// Rejects the asset only when both identifiers are missing. For example, uri "" with
	   	// structureCache null fails, while uri "" with structureCache "a" passes, as does any
	   	// non-empty uri. A value that is not an SAsset2 fails earlier, at the cast.
	   	if ((obj.getUri()==null || obj.getUri().length() == 0) && (obj.getStructureCache() == null || obj.getStructureCache().length() == 0))
	   	{
	   		throwIllegalArgument ("uri and structureCache can not be null or empty");
	   	}
	}
}


}
