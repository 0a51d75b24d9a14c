package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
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
 * 
 * Abstract base class<br>
 * Serializable variant of the SStatus class to hold objects (Java bean version)<br>
 * Serialization / Deserialization classes<br>
 */
public class SSerializableStatus2Serialization {

  /**
   * Abstract base class<br>
   * Serializable variant of the SStatus class to hold objects.<br>
   * Serializer class<br>
   */
  public static class SSerializableStatus2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory {
    public SSerializableStatus2SerializerFactory(Class javaType, QName xmlType) {
      // Builds its own SSerializableStatus2Serializer, which writes only the inherited elements
      // plus status.
      super(javaType, xmlType, new SSerializableStatus2Serializer(javaType, xmlType));
    }
    public SSerializableStatus2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    /**
     * Created on the first create call, which fixes that call's javaType and xmlType. Later calls
     * get the same instance regardless of arguments.
     */
    private static SSerializableStatus2SerializerFactory instance = null;
    public static SerializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SSerializableStatus2SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  /**
   * Abstract base class<br>
   * Serializable variant of the SStatus class to hold objects.<br>
   * Deserializer class<br>
   */
  public static class SSerializableStatus2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory {
    public SSerializableStatus2DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    private static SSerializableStatus2DeserializerFactory instance = null;
    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SSerializableStatus2DeserializerFactory(javaType, xmlType);
      return instance;
    }
      
    /*
     * (non-Javadoc) Not part of the common Object interface, but used by
     * Serialization/Deserialization of Axis
     */
    public Deserializer getDeserializerAs(String mechanismType) {
      // The deserializer returned here throws from getSObjectInstance. Each concrete type
      // therefore needs a factory that overrides this method, as the job, job-status, null-payload
      // and result factories do.
      return new SSerializableStatus2Deserializer();
    }
  }

  /**
   * Abstract base class<br>
   * Serializable variant of the SStatus class to hold objects.<br>
   * Serializer class<br>
   */
  public static class SSerializableStatus2Serializer extends SoapObject2Serialization.SoapObject2Serializer {
    public final static QName PARAM_STATUS=new QName("status");
  
    public SSerializableStatus2Serializer(Class javaType,QName xmlType) { super(javaType,xmlType); }
  
    protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException {
      SSerializableStatus2 sserializablestatus2 = (SSerializableStatus2)sObj;
      super.serializeObjects(context, sserializablestatus2);
  
      // Subclass serializers call super first, so this status element always comes before their
      // own fields.
      serializeObjectDoMultiRef( context, PARAM_STATUS, sserializablestatus2.getStatus() );
    }
  }

  /**
   * Abstract base class<br>
   * Serializable variant of the SStatus class to hold objects.<br>
   * Deserializer class<br>
   */
  public static class SSerializableStatus2Deserializer extends SoapObject2Serialization.SoapObject2Deserializer {
    public SSerializableStatus2Deserializer() {
      super();
    }
    public SSerializableStatus2Deserializer( Class javaType, QName xmlType ) {
      super(javaType,xmlType);
    }
    public Object getSObjectInstance() {
      // Abstract type: every concrete subclass deserializer must override this and return a new
      // instance of its own bean, as SJob2Deserializer does.
      throw new java.lang.UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!");
    }
    /**
     * This map is shared by all instances and filled once. Subclasses reach the status target
     * through super.getTarget.
     */
    private static Map targets = new HashMap();
    static {
      targets.put( SSerializableStatus2Serializer.PARAM_STATUS.getLocalPart(), new SoapTarget() {
        public void set(Object value) {  
          // A non-null value must implement ISStatus2, or the cast throws ClassCastException. A
          // null value leaves the status unchanged.
          if ( value != null ) ((SSerializableStatus2)getSoapObject()).setStatus( (ISStatus2)value ); 
        } 
      }); 
    }
  
    public Target getTarget( String localName, Object sObj ) { 
      // Targets from SoapObject2 take precedence over status. This map is consulted only when the
      // superclass has none for the name.
      SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
      if (t==null) t = (SoapTarget)targets.get(localName);
      return prepareSoapTarget(t,sObj);
    }

    protected void validateValue(Object value) {
      super.validateValue(value);
    }
  }

}
