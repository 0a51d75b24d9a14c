package com.adobe.versioncue.soap.base.version2.serialize;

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
 * Job object to inform callers of the current actions on item objects<br>
 * Serialization / Deserialization classes<br>
 */
public class SJob2Serialization {

  /**
   * Job object to inform callers of the current actions on item objects<br>
   * Serializer class<br>
   */
  public static class SJob2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {
    /**
     * Builds its own SJob2Serializer, so this factory writes the result and id elements after the
     * inherited status.
     */
    public SJob2SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType, new SJob2Serializer(javaType, xmlType));
    }
    public SJob2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    /**
     * Created on the first create call, which fixes that call's javaType and xmlType. Later calls
     * return the same instance whatever arguments they pass.
     */
    private static SJob2SerializerFactory instance = null;
    public static SerializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SJob2SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  /**
   * Job object to inform callers of the current actions on item objects<br>
   * Deserializer class<br>
   */
  public static class SJob2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory {
    public SJob2DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    private static SJob2DeserializerFactory instance = null;
    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SJob2DeserializerFactory(javaType, xmlType);
      return instance;
    }
      
    /*
     * (non-Javadoc) Not part of the common Object interface, but used by
     * Serialization/Deserialization of Axis
     */
    public Deserializer getDeserializerAs(String mechanismType) {
      // Returns a new deserializer on every call, whatever mechanism type is requested.
      return new SJob2Deserializer();
    }
  }

  /**
   * Job object to inform callers of the current actions on item objects.<br>
   * Serializer class<br>
   */
  public static class SJob2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer {
    public final static QName PARAM_RESULT=new QName("result");
    public final static QName PARAM_ID=new QName("id");
  
    public SJob2Serializer(Class javaType,QName xmlType) { super(javaType,xmlType); }
  
    protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException {
      SJob2 sjob2 = (SJob2)sObj;
      // The parent's elements are written first, so result and id always follow the status element
      // in the output.
      super.serializeObjects(context, sjob2);
  
      serializeObject( context, PARAM_RESULT, sjob2.getResult() );
      // The id is always written, as 0 when it was never set.
      serializeInteger( context, PARAM_ID, new Integer(sjob2.getId()) );
    }
  }

  /**
   * Job object to inform callers of the current actions on item objects, targets<br>
   */
  public static class SJob2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer {
    public SJob2Deserializer() {
      super();
    }
    public SJob2Deserializer( Class javaType, QName xmlType ) {
      super(javaType,xmlType);
    }
    public Object getSObjectInstance() {
      return new SJob2();
    }
    /**
     * This map is shared by all deserializer instances and filled once. It is keyed by the
     * serializer's local parts, so both directions use the same element names.
     */
    private static Map targets = new HashMap();
    static {
      targets.put( SJob2Serializer.PARAM_RESULT.getLocalPart(), new SoapTarget() {
        public void set(Object value) {  
          if ( value != null ) ((SJob2)getSoapObject()).setResult( value ); 
        } 
      }); 
      targets.put( SJob2Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
        public void set(Object value) {  
          // A null value leaves id at 0. Any value that is not an Integer fails the cast with a
          // ClassCastException.
          if ( value != null ) ((SJob2)getSoapObject()).setId( ((Integer)value).intValue() ); 
        } 
      }); 
    }
  
    public Target getTarget( String localName, Object sObj ) { 
      // Parent targets take precedence. This map is consulted only when the superclass has no
      // target for the name, so a name registered in both goes to the parent.
      SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
      if (t==null) t = (SoapTarget)targets.get(localName);
      return prepareSoapTarget(t,sObj);
    }

    protected void validateValue(Object value) {
      super.validateValue(value);
    }
  }

}
