/*
 * Gives Axis the serializer and deserializer for SLink2. The serializer writes the base fields
 * through super and then seven elements in a fixed order. Each deserializer creates an empty
 * SLink2. For each child element it looks up a target by the element's local name, asking the base
 * deserializer first and then a static map; the target casts the value and calls the matching
 * setter. Both factories and the target map are static, so every caller shares them.
 */
package com.adobe.versioncue.soap.linkmgnt.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;
import org.apache.axis.utils.JavaUtils;

/**
 * A link from one asset to another<br>
 * Serialization / Deserialization classes<br>
 */
public class SLink2Serialization {

  /**
   * A link from one asset to another<br>
   * Serializer class<br>
   */
  public static class SLink2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {
    /**
     * Builds the factory with its own SLink2Serializer for the given types.
     */
    public SLink2SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType, new SLink2Serializer(javaType, xmlType));
    }
    public SLink2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    /**
     * The first factory that create builds is cached. Later calls return that same factory
     * whatever types they pass: create(A, q1) followed by create(B, q2) still returns the factory
     * built for A and q1.
     */
    private static SLink2SerializerFactory instance = null;
    public static SerializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SLink2SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  /**
   * A link from one asset to another<br>
   * Deserializer class<br>
   */
  public static class SLink2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory {
    public SLink2DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    private static SLink2DeserializerFactory instance = null;
    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SLink2DeserializerFactory(javaType, xmlType);
      return instance;
    }

    /**
     * The mechanismType argument is not checked. Every call returns a new deserializer.
     */
    public Deserializer getDeserializerAs(String mechanismType) {
      return new SLink2Deserializer();
    }
  }

  /**
   * A link from one asset to another<br>
   * Serializer class<br>
   */
  public static class SLink2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer {
    /**
     * These QNames have no namespace. Their local parts are the element names the serializer
     * writes and also the keys of the deserializer's target map, so changing one name changes both
     * directions.
     */
    public final static QName PARAM_TYPE=new QName("type");
    public final static QName PARAM_MODDATE=new QName("moddate");
    public final static QName PARAM_LNKSRC=new QName("lnksrc");
    public final static QName PARAM_LNKDEST=new QName("lnkdest");
    public final static QName PARAM_ISREL=new QName("isrel");
    public final static QName PARAM_ISBROKEN=new QName("isbroken");
    public final static QName PARAM_ID=new QName("id");

    public SLink2Serializer(Class javaType,QName xmlType) { super(javaType,xmlType); }

    protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException {
      SLink2 slink2 = (SLink2)sObj;
      // Called first, so the base fields come before the link fields in the output.
      super.serializeObjects(context, slink2);

      // The int and boolean fields are boxed, with new Integer and Boolean.valueOf, because the
      // serialize helpers take objects.
      serializeInteger( context, PARAM_TYPE, new Integer(slink2.getType()) );
      serializeDate( context, PARAM_MODDATE, slink2.getModdate() );
      serializeObject( context, PARAM_LNKSRC, slink2.getLnksrc() );
      serializeObject( context, PARAM_LNKDEST, slink2.getLnkdest() );
      serializeBoolean( context, PARAM_ISREL, Boolean.valueOf(slink2.getIsrel()) );
      serializeBoolean( context, PARAM_ISBROKEN, Boolean.valueOf(slink2.getIsbroken()) );
      serializeString( context, PARAM_ID, slink2.getId() );
    }
  }

  /**
   * A link from one asset to another, targets<br>
   */
  public static class SLink2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer {
    public SLink2Deserializer() {
      super();
    }
    public SLink2Deserializer( Class javaType, QName xmlType ) {
      super(javaType,xmlType);
    }
    /**
     * This new, empty SLink2 is the object the targets fill.
     */
    public Object getSObjectInstance() {
      return new SLink2();
    }
    /**
     * Shared by all deserializer instances and filled once. A null value leaves the field at its
     * default.
     */
    private static Map targets = new HashMap();
    static {
      targets.put( SLink2Serializer.PARAM_TYPE.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          // The value must be an Integer, otherwise the cast throws ClassCastException. The same
          // holds for the Boolean, ISAsset2 and String casts below.
          if ( value != null ) ((SLink2)getSoapObject()).setType( ((Integer)value).intValue() );
        }
      });
      targets.put( SLink2Serializer.PARAM_MODDATE.getLocalPart(), new SoapTarget() {
        // The conversion result is cast to Date, so a value that JavaUtils cannot turn into a Date
        // fails at this cast.
        public void set(Object value) {
          // A dateTime arrives as a Calendar; JavaUtils turns it into the Date the bean holds.
          if ( value != null ) ((SLink2)getSoapObject()).setModdate( (Date)JavaUtils.convert(value, Date.class) );
        }
      });
      targets.put( SLink2Serializer.PARAM_LNKSRC.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SLink2)getSoapObject()).setLnksrc( (ISAsset2)value );
        }
      });
      targets.put( SLink2Serializer.PARAM_LNKDEST.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SLink2)getSoapObject()).setLnkdest( (ISAsset2)value );
        }
      });
      targets.put( SLink2Serializer.PARAM_ISREL.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SLink2)getSoapObject()).setIsrel( ((Boolean)value).booleanValue() );
        }
      });
      targets.put( SLink2Serializer.PARAM_ISBROKEN.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SLink2)getSoapObject()).setIsbroken( ((Boolean)value).booleanValue() );
        }
      });
      targets.put( SLink2Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
        public void set(Object value) {
          if ( value != null ) ((SLink2)getSoapObject()).setId( (String)value );
        }
      });
    }

    public Target getTarget( String localName, Object sObj ) {
      // The base deserializer's targets take precedence over this map. For example, "isrel" falls
      // through to the map only when the base returns null for it. Either way, the target passes
      // through prepareSoapTarget with sObj before it is returned.
      SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
      if (t==null) t = (SoapTarget)targets.get(localName);
      return prepareSoapTarget(t,sObj);
    }

    /**
     * Only delegates to the base and adds no checks of its own.
     */
    protected void validateValue(Object value) {
      super.validateValue(value);
    }
  }

}
