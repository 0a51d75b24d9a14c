/*
 * Maps SStatus2 status objects to and from SOAP through Axis. The serializer casts the object,
 * lets the root serializer run, and then writes seven elements in a fixed order: subobjects,
 * suberrorcode, modulname, exception, errormessage, errorcode and category. The deserializer
 * creates an empty SStatus2. For each incoming child element, it picks a target by local name from
 * a static map whose keys come from the serializer's QName constants, so both sides share the
 * element names. Each factory keeps one static instance, built on the first create call.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;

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

/**
 * Status object to inform callers about the outcome of requested actions<br>
 * Serialization / Deserialization classes<br>
 */
public class SStatus2Serialization {

  /**
   * Status object to inform callers about the outcome of requested actions<br>
   * Serializer class<br>
   */
  public static class SStatus2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory {
    public SStatus2SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType, new SStatus2Serializer(javaType, xmlType));
    }
    public SStatus2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    private static SStatus2SerializerFactory instance = null;
    /**
     * Arguments of calls after the first are ignored; the instance keeps the first javaType and
     * xmlType.
     */
    public static SerializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SStatus2SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  /**
   * Status object to inform callers about the outcome of requested actions<br>
   * Deserializer class<br>
   */
  public static class SStatus2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory {
    public SStatus2DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    private static SStatus2DeserializerFactory instance = null;
    /**
     * Same pattern: one instance, fixed by the first call.
     */
    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SStatus2DeserializerFactory(javaType, xmlType);
      return instance;
    }

    /**
     * Each call gives a new deserializer built without javaType or xmlType; the mechanism type is
     * not looked at.
     */
    public Deserializer getDeserializerAs(String mechanismType) {
      return new SStatus2Deserializer();
    }
  }

  /**
   * Status object to inform callers about the outcome of requested actions<br>
   * Serializer class<br>
   */
  public static class SStatus2Serializer extends SoapObject2Serialization.SoapObject2Serializer {
    /**
     * These local names are the only link to the deserializer's target map; renaming one changes
     * the element name on both sides.
     */
    public final static QName PARAM_SUBOBJECTS=new QName("subobjects");
    public final static QName PARAM_SUBERRORCODE=new QName("suberrorcode");
    public final static QName PARAM_MODULNAME=new QName("modulname");
    public final static QName PARAM_EXCEPTION=new QName("exception");
    public final static QName PARAM_ERRORMESSAGE=new QName("errormessage");
    public final static QName PARAM_ERRORCODE=new QName("errorcode");
    public final static QName PARAM_CATEGORY=new QName("category");

    public SStatus2Serializer(Class javaType,QName xmlType) { super(javaType,xmlType); }

    protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException {
      SStatus2 sstatus2 = (SStatus2)sObj;
      // Calls the root serializer first, which adds no elements of its own.
      super.serializeObjects(context, sstatus2);

      // The subobjects array is written with the generic serializeObject; a null array is passed
      // on as is.
      serializeObject( context, PARAM_SUBOBJECTS, sstatus2.getSubobjects() );
      // Boxed for serializeInteger; on the reading side, the suberrorcode target unboxes the same
      // Integer.
      serializeInteger( context, PARAM_SUBERRORCODE, new Integer(sstatus2.getSuberrorcode()) );
      serializeString( context, PARAM_MODULNAME, sstatus2.getModulname() );
      serializeString( context, PARAM_EXCEPTION, sstatus2.getException() );
      serializeString( context, PARAM_ERRORMESSAGE, sstatus2.getErrormessage() );
      serializeInteger( context, PARAM_ERRORCODE, new Integer(sstatus2.getErrorcode()) );
      serializeString( context, PARAM_CATEGORY, sstatus2.getCategory() );
    }
  }

  /**
   * Status object to inform callers about the outcome of requested actions, targets<br>
   */
  public static class SStatus2Deserializer extends SoapObject2Serialization.SoapObject2Deserializer {
    public SStatus2Deserializer() {
      super();
    }
    public SStatus2Deserializer( Class javaType, QName xmlType ) {
      super(javaType,xmlType);
    }
    /**
     * Called for each status being read; the targets below fill in this fresh object.
     */
    public Object getSObjectInstance() {
      return new SStatus2();
    }
    /**
     * Shared by all deserializer instances and filled once, keyed by the serializer's local
     * parts. A null value leaves the field at its default.
     */
    private static Map targets = new HashMap();
    static {
      // Each target casts to the type the serializer wrote: ISoapObject2[] for subobjects, Integer
      // for both codes, and String for the rest. Any other type fails with ClassCastException.
      targets.put( SStatus2Serializer.PARAM_SUBOBJECTS.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SStatus2)getSoapObject()).setSubobjects( (ISoapObject2[])value );
        }
      });
      targets.put( SStatus2Serializer.PARAM_SUBERRORCODE.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SStatus2)getSoapObject()).setSuberrorcode( ((Integer)value).intValue() );
        }
      });
      targets.put( SStatus2Serializer.PARAM_MODULNAME.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SStatus2)getSoapObject()).setModulname( (String)value );
        }
      });
      targets.put( SStatus2Serializer.PARAM_EXCEPTION.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SStatus2)getSoapObject()).setException( (String)value );
        }
      });
      targets.put( SStatus2Serializer.PARAM_ERRORMESSAGE.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SStatus2)getSoapObject()).setErrormessage( (String)value );
        }
      });
      targets.put( SStatus2Serializer.PARAM_ERRORCODE.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SStatus2)getSoapObject()).setErrorcode( ((Integer)value).intValue() );
        }
      });
      targets.put( SStatus2Serializer.PARAM_CATEGORY.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SStatus2)getSoapObject()).setCategory( (String)value );
        }
      });
    }

    public Target getTarget( String localName, Object sObj ) {
      // A target from the parent chain takes precedence; the map is consulted only when that
      // lookup gives null, and prepareSoapTarget then receives the chosen target with sObj.
      SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
      if (t==null) t = (SoapTarget)targets.get(localName);
      return prepareSoapTarget(t,sObj);
    }

    /**
     * Adds no checks of its own beyond the parent's validateValue.
     */
    protected void validateValue(Object value) {
      super.validateValue(value);
    }
  }

}
