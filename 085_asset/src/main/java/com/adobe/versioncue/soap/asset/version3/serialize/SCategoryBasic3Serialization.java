/*
 * Converts SCategoryBasic3 objects to and from SOAP elements for Apache Axis, extending the
 * SoapObject3 serialization. The serializer writes the base fields and then the eleven category
 * fields, each under its own element name, using typed helpers from the base. The deserializer
 * factory hands out a fresh deserializer that creates an empty SCategoryBasic3. For each incoming
 * child element, getTarget first asks the base and otherwise picks a setter from a static table
 * keyed by the same element names the serializer uses.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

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

public class SCategoryBasic3Serialization {

  public static class SCategoryBasic3SerializerFactory
    extends SoapObject3Serialization.SoapObject3SerializerFactory {

    private static SCategoryBasic3SerializerFactory instance;

    public SCategoryBasic3SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType, new SCategoryBasic3Serializer(javaType, xmlType));
    }

    public SCategoryBasic3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    /**
     * The factory is created lazily and then shared, so later calls return the first factory and
     * ignore their javaType and xmlType.
     */
    public static SerializerFactory create(Class javaType, QName xmlType) {
      if (instance == null) {
        instance = new SCategoryBasic3SerializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SCategoryBasic3DeserializerFactory
    extends SoapObject3Serialization.SoapObject3DeserializerFactory {

    private static SCategoryBasic3DeserializerFactory instance;

    public SCategoryBasic3DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    /**
     * Ignores mechType and builds a new deserializer each call through the no-argument
     * constructor, leaving javaType and xmlType unset.
     */
    public Deserializer getDeserializerAs(String mechType) {
      return (new SCategoryBasic3Deserializer());
    }

    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if (instance == null) {
        instance = new SCategoryBasic3DeserializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SCategoryBasic3Serializer
    extends SoapObject3Serialization.SoapObject3Serializer {

    /**
     * The local part of each of these names is both the element name written by the serializer and
     * the key in the deserializer's target table. Renaming one therefore changes both directions
     * at once.
     */
    public static final QName PARAM_TYPE = new QName("type");
    public static final QName PARAM_OWNER = new QName("owner");
    public static final QName PARAM_MODDATE = new QName("moddate");
    public static final QName PARAM_LOCK = new QName("lock");
    public static final QName PARAM_ISREF = new QName("isref");
    public static final QName PARAM_ISDEL = new QName("isdel");
    public static final QName PARAM_FLAGS = new QName("flags");
    public static final QName PARAM_CREDATE = new QName("credate");
    public static final QName PARAM_BROKENLINKS = new QName("brokenlinks");
    public static final QName PARAM_ALTERNATEPREFERRED = new QName("alternatepreferred");
    public static final QName PARAM_ALTERNATECOUNT = new QName("alternatecount");

    public SCategoryBasic3Serializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    protected void serializeObjects(SerializationContext context, Object obj) throws IOException {
      SCategoryBasic3 serObj = (SCategoryBasic3) obj;
      // Base fields are written first; the category fields then follow in this fixed order.
      super.serializeObjects(context, serObj);

      // Primitive ints are boxed into Integer for the base helper, and the deserializer casts them
      // back, so a type of 5 round-trips as 5.
      serializeInteger(context, PARAM_TYPE, new Integer(serObj.getType()));
      // Only the owner goes through the multi-ref helper of the base; the lock is written with the
      // plain object helper.
      serializeObjectDoMultiRef(context, PARAM_OWNER, serObj.getOwner());
      serializeDate(context, PARAM_MODDATE, serObj.getModdate());
      serializeObject(context, PARAM_LOCK, serObj.getLock());
      serializeBoolean(context, PARAM_ISREF, serObj.getIsref());
      serializeBoolean(context, PARAM_ISDEL, serObj.getIsdel());
      serializeInteger(context, PARAM_FLAGS, new Integer(serObj.getFlags()));
      serializeDate(context, PARAM_CREDATE, serObj.getCredate());
      serializeBoolean(context, PARAM_BROKENLINKS, serObj.getBrokenlinks());
      serializeBoolean(context, PARAM_ALTERNATEPREFERRED, serObj.getAlternatepreferred());
      serializeInteger(context, PARAM_ALTERNATECOUNT, new Integer(serObj.getAlternatecount()));
    }
  }

  public static class SCategoryBasic3Deserializer
    extends SoapObject3Serialization.SoapObject3Deserializer {

    /**
     * The table is static and shared by all deserializer instances; each target writes to the
     * object returned by its own getSoapObject.
     */
    private static Map targets;

    static {
      targets = new HashMap();

      targets.put(SCategoryBasic3Serializer.PARAM_TYPE.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          // A null value is skipped, so type keeps its default 0. Any non-null value must be an
          // Integer, or the cast throws ClassCastException.
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setType(((Integer) val).intValue());
          }
        }
      });
      targets.put(SCategoryBasic3Serializer.PARAM_OWNER.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setOwner((ISUser2) val);
          }
        }
      });
      targets.put(SCategoryBasic3Serializer.PARAM_MODDATE.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          // The value passes through the Axis JavaUtils.convert to Date before being stored, so an
          // incoming value of another date-like type is turned into a Date rather than cast
          // directly.
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setModdate((Date) JavaUtils.convert(val, Date.class));
          }
        }
      });
      targets.put(SCategoryBasic3Serializer.PARAM_LOCK.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setLock((ISLock2) val);
          }
        }
      });
      // Boolean elements are cast directly, so a non-Boolean value fails with ClassCastException,
      // while null leaves isref false.
      targets.put(SCategoryBasic3Serializer.PARAM_ISREF.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setIsref(((Boolean) val).booleanValue());
          }
        }
      });
      targets.put(SCategoryBasic3Serializer.PARAM_ISDEL.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setIsdel(((Boolean) val).booleanValue());
          }
        }
      });
      targets.put(SCategoryBasic3Serializer.PARAM_FLAGS.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setFlags(((Integer) val).intValue());
          }
        }
      });
      targets.put(SCategoryBasic3Serializer.PARAM_CREDATE.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setCredate((Date) JavaUtils.convert(val, Date.class));
          }
        }
      });
      targets.put(SCategoryBasic3Serializer.PARAM_BROKENLINKS.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setBrokenlinks(((Boolean) val).booleanValue());
          }
        }
      });
      targets.put(SCategoryBasic3Serializer.PARAM_ALTERNATEPREFERRED.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setAlternatepreferred(((Boolean) val).booleanValue());
          }
        }
      });
      targets.put(SCategoryBasic3Serializer.PARAM_ALTERNATECOUNT.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasic3) this.getSoapObject()).setAlternatecount(((Integer) val).intValue());
          }
        }
      });
    }

    public SCategoryBasic3Deserializer() {
    }

    public SCategoryBasic3Deserializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }


    public Object getSObjectInstance() {
      return new SCategoryBasic3();
    }

    /**
     * The namespace argument is matched as an element local name, and the base's targets win. Only
     * a null from the base leads to the local table, so "flags" maps to setFlags. The result, null
     * for an unknown name, goes to prepareSoapTarget.
     */
    public Target getTarget(String namespace, Object hint) {
      SoapTarget t = (SoapTarget) super.getTarget(namespace, hint);
      if (t == null) {
        t = (SoapTarget) targets.get(namespace);
      }
      return prepareSoapTarget(t, hint);
    }

    /**
     * Only delegates to the base check; no category-specific validation is added.
     */
    protected void validateValue(Object val) {
      super.validateValue(val);
    }
  }
}
