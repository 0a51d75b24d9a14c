/*
 * Carries SResult2 beans, whose payload is a list held in value, across SOAP via Axis. The
 * serializer writes the inherited status element and then value as a single object element. The
 * deserializer builds an empty SResult2 and, when the value element arrives, turns an incoming
 * array into a List before setting it. Each factory's create method returns one lazily built
 * instance.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;

import java.io.IOException;
import java.util.Arrays;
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

/**
 * Object holding responses to Query calls<br>
 * SOAP Java bean version<br>
 * Serialization / Deserialization classes<br>
 */
public class SResult2Serialization {

  /**
   * Object holding responses to Query calls.<br>
   * Serializer class<br>
   */
  public static class SResult2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {
    public SResult2SerializerFactory(Class javaType, QName xmlType) {
      // Supplies the SResult2-aware serializer so that value is written along with status.
      super(javaType, xmlType, new SResult2Serializer(javaType, xmlType));
    }
    public SResult2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    private static SResult2SerializerFactory instance = null;
    public static SerializerFactory create(Class javaType, QName xmlType) {
      // Arguments of calls after the first are ignored; the cached factory is returned.
      if(instance == null)
        instance = new SResult2SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  /**
   * Object holding responses to Query calls.<br>
   * Deserializer class<br>
   */
  public static class SResult2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory {
    public SResult2DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    private static SResult2DeserializerFactory instance = null;
    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SResult2DeserializerFactory(javaType, xmlType);
      return instance;
    }
      
    /*
     * (non-Javadoc) Not part of the common Object interface, but used by
     * Serialization/Deserialization of Axis
     */
    public Deserializer getDeserializerAs(String mechanismType) {
      // Returns a fresh deserializer on each call; mechanismType plays no part.
      return new SResult2Deserializer();
    }
  }

  /**
   * Object holding responses to Query calls.<br>
   * Serializer class<br>
   */
  public static class SResult2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer {
    public final static QName PARAM_VALUE=new QName("value");
  
    public SResult2Serializer(Class javaType,QName xmlType) { super(javaType,xmlType); }
  
    protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException {
      SResult2 sresult2 = (SResult2)sObj;
      // Status is written before value because the superclass call comes first.
      super.serializeObjects(context, sresult2);
  
      // The whole list goes out as one element through serializeObject, with no per-item handling
      // here.
      serializeObject( context, PARAM_VALUE, sresult2.getValue() );
    }
  }

  /**
   * Object holding responses to Query calls.<br>
   * Deserializer class<br>
   */
  public static class SResult2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer {
    public SResult2Deserializer() {
      super();
    }
    public SResult2Deserializer( Class javaType, QName xmlType ) {
      super(javaType,xmlType);
    }
    public Object getSObjectInstance() {
      // Overrides the parent, whose version throws for the abstract status type.
      return new SResult2();
    }
    private static Map targets = new HashMap();
    static {
      // Registered under "value", the local part of PARAM_VALUE.
      targets.put( SResult2Serializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
        public void set(Object value) { 
          // arrays arriving from SOAP are wrapped into a list
          if(value != null && value.getClass().isArray()) {
            // Arrays.asList gives a fixed-size list backed by the array. For example, a String
            // array of two items becomes a two-element List, and calling add on it throws
            // UnsupportedOperationException.
            value = Arrays.asList((Object[])value);
          }
          // Any value that is not an array is cast to List; null leaves value unchanged.
          if ( value != null ) ((SResult2)getSoapObject()).setValue( (List)value ); 
        } 
      }); 
    }
  
    public Target getTarget( String localName, Object sObj ) { 
      SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
      // Names the parent knows, such as "status", resolve there; only the rest reach this map.
      if (t==null) t = (SoapTarget)targets.get(localName);
      return prepareSoapTarget(t,sObj);
    }

    protected void validateValue(Object value) {
      super.validateValue(value);
    }
  }

}
