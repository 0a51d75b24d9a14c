/*
 * Converts SJobStatus2 beans to and from SOAP elements for Axis. The serializer factory wraps an
 * SJobStatus2Serializer, which writes the inherited SStatus2 elements and then statusmsg,
 * overallstatus and jobid. The deserializer factory hands out an SJobStatus2Deserializer, which
 * creates an empty SJobStatus2 and routes each incoming element to a setter by its local name.
 * Element names come from the serializer's QName constants, so writing and reading use the same
 * names.
 */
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
 * 
 * Status object to inform callers about the outcome of requested actions<br>
 * Java bean implementation<br>
 * Serialization / Deserialization classes<br>
 */
public class SJobStatus2Serialization {

  /**
   * Status object to inform callers about the outcome of requested actions<br>
   * Serializer class<br>
   */
  public static class SJobStatus2SerializerFactory extends SStatus2Serialization.SStatus2SerializerFactory {
    /**
     * Builds its own serializer for the given types, so Axis gets one that knows the three
     * job-status fields.
     */
    public SJobStatus2SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType, new SJobStatus2Serializer(javaType, xmlType));
    }
    public SJobStatus2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    private static SJobStatus2SerializerFactory instance = null;
    /**
     * Lazily creates one shared factory. The first call's javaType and xmlType fix it, and later
     * calls return that same instance whatever they pass.
     */
    public static SerializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SJobStatus2SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  /**
   * Status object to inform callers about the outcome of requested actions<br>
   * Deserializer class<br>
   */
  public static class SJobStatus2DeserializerFactory extends SStatus2Serialization.SStatus2DeserializerFactory {
    public SJobStatus2DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    private static SJobStatus2DeserializerFactory instance = null;
    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SJobStatus2DeserializerFactory(javaType, xmlType);
      return instance;
    }
      
    /*
     * (non-Javadoc) Not part of the common Object interface, but used by
     * Serialization/Deserialization of Axis
     */
    public Deserializer getDeserializerAs(String mechanismType) {
      // Each call returns a new deserializer, whatever mechanismType is asked for.
      return new SJobStatus2Deserializer();
    }
  }

  /**
   * Status object to inform callers about the outcome of requested actions.<br>
   * Serializer class<br>
   */
  public static class SJobStatus2Serializer extends SStatus2Serialization.SStatus2Serializer {
    /**
     * Only the local part, such as "statusmsg", is used as the lookup key when reading.
     */
    public final static QName PARAM_STATUSMSG=new QName("statusmsg");
    public final static QName PARAM_OVERALLSTATUS=new QName("overallstatus");
    public final static QName PARAM_JOBID=new QName("jobid");
  
    public SJobStatus2Serializer(Class javaType,QName xmlType) { super(javaType,xmlType); }
  
    protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException {
      SJobStatus2 sjobstatus2 = (SJobStatus2)sObj;
      // The superclass writes its elements first, so they come before statusmsg, overallstatus and
      // jobid in the output.
      super.serializeObjects(context, sjobstatus2);
  
      serializeString( context, PARAM_STATUSMSG, sjobstatus2.getStatusmsg() );
      // The int fields are boxed to Integer for serializeInteger; a field that was never set goes
      // out as 0.
      serializeInteger( context, PARAM_OVERALLSTATUS, new Integer(sjobstatus2.getOverallstatus()) );
      serializeInteger( context, PARAM_JOBID, new Integer(sjobstatus2.getJobid()) );
    }
  }

  /**
   * Status object to inform callers about the outcome of requested actions.<br>
   * Deserializer class<br>
   */
  public static class SJobStatus2Deserializer extends SStatus2Serialization.SStatus2Deserializer {
    public SJobStatus2Deserializer() {
      super();
    }
    public SJobStatus2Deserializer( Class javaType, QName xmlType ) {
      super(javaType,xmlType);
    }
    /**
     * Supplies the empty bean that the targets below fill in.
     */
    public Object getSObjectInstance() {
      return new SJobStatus2();
    }
    /**
     * Shared by every deserializer instance and filled once when the class loads. It maps an
     * element's local name to the setter call for that element.
     */
    private static Map targets = new HashMap();
    static {
      targets.put( SJobStatus2Serializer.PARAM_STATUSMSG.getLocalPart(), new SoapTarget() {
        public void set(Object value) {  
          // A null value is skipped, so the field keeps what it held, which is null for a fresh
          // bean.
          if ( value != null ) ((SJobStatus2)getSoapObject()).setStatusmsg( (String)value ); 
        } 
      }); 
      targets.put( SJobStatus2Serializer.PARAM_OVERALLSTATUS.getLocalPart(), new SoapTarget() {
        public void set(Object value) {  
          // Expects an Integer. On null the int keeps its default 0.
          if ( value != null ) ((SJobStatus2)getSoapObject()).setOverallstatus( ((Integer)value).intValue() ); 
        } 
      }); 
      targets.put( SJobStatus2Serializer.PARAM_JOBID.getLocalPart(), new SoapTarget() {
        public void set(Object value) {  
          if ( value != null ) ((SJobStatus2)getSoapObject()).setJobid( ((Integer)value).intValue() ); 
        } 
      }); 
    }
  
    public Target getTarget( String localName, Object sObj ) { 
      // The parent's targets are tried first, so a name the parent knows is never looked up here.
      // Only names it returns null for fall through to this class's map, and the result is passed
      // with sObj to prepareSoapTarget.
      SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
      if (t==null) t = (SoapTarget)targets.get(localName);
      return prepareSoapTarget(t,sObj);
    }

    protected void validateValue(Object value) {
      super.validateValue(value);
    }
  }

}
