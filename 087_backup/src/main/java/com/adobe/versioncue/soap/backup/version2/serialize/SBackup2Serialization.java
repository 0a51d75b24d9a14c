/*
 * Writes SBackup2 objects to SOAP XML and reads them back under Apache Axis. The serializer
 * factory hands out one SBackup2Serializer, which writes the inherited status fields first and
 * then nine elements named by its QName constants. The deserializer factory makes a fresh
 * SBackup2Deserializer for each request. That deserializer creates an empty SBackup2 and, for each
 * child element, looks up a SoapTarget first in the superclass and then in a static map keyed by
 * the same local names; the target's set method stores the decoded value. The QName constants are
 * the shared contract, so a new field needs a constant, a serialize call and a map entry.
 */
package com.adobe.versioncue.soap.backup.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;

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

public class SBackup2Serialization
{
    public static class SBackup2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory
    {
        /**
         * Shared by every caller of create. It is built on the first call and reused afterwards.
         */
        private static SBackup2SerializerFactory instance = null;

        public SBackup2SerializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType, new SBackup2Serializer(javaType, xmlType));
        }
        
        public SBackup2SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

        /**
         * Returns the cached factory. javaType and xmlType are used only on the first call, so a
         * later call with other types still gets the factory built for the first pair.
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SBackup2SerializerFactory(javaType, xmlType);
            return instance;
        }            
    }

    public static class SBackup2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory
    {
        /**
         * Cached by create in the same way as the serializer factory's instance.
         */
        private static SBackup2DeserializerFactory instance = null;

        public SBackup2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * Ignores mechanismType and returns a new deserializer built with the no-argument
         * constructor on each call, so each message is read by its own instance.
         */
        public Deserializer getDeserializerAs(String mechanismType)
        {
            return new SBackup2Deserializer();
        }

        public static DeserializerFactory create(Class javaType,QName xmlType) 
        {
            if (instance == null)
                instance = new SBackup2DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }
    
    public static class SBackup2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer
    {
        /**
         * Element names for each field. The deserializer keys its targets map by the local part of
         * these same QNames, so renaming one here changes both the written element name and the
         * accepted one.
         */
        public static final QName 
                PARAM_NAME                      = new QName("name");
        public static final QName 
                PARAM_INCLUDEUSER               = new QName("includeUser");
        public static final QName 
                PARAM_INCLUDEREVISIONS          = new QName("includeRevisions");
        public static final QName 
                PARAM_INCLUDEMETADATA           = new QName("includeMetadata");
        public static final QName 
                PARAM_INCLUDECONTENT            = new QName("includeContent");        
        public static final QName 
                PARAM_ID                        = new QName("id");
        public static final QName 
                PARAM_COMPRESSED                = new QName("compressed");
        public static final QName 
                PARAM_COMMENT                   = new QName("comment");
        public static final QName 
                PARAM_BACKUPTYPE                = new QName("backupType");

        public SBackup2Serializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * Casts sObj to SBackup2, so any other type throws ClassCastException. The superclass
         * writes its fields first, then the nine fields follow in a fixed order. The int
         * backupType is boxed to suit serializeInteger.
         */
        protected void serializeObjects(SerializationContext context, Object sObj)
                throws IOException
        {
            SBackup2 sobj = (SBackup2) sObj;
            super.serializeObjects(context, sobj);
            serializeString(context, PARAM_NAME, sobj.getName());
            serializeBoolean(context, PARAM_INCLUDEUSER, sobj.getIncludeUser());
            serializeBoolean(context, PARAM_INCLUDEREVISIONS, sobj.getIncludeRevisions());
            serializeBoolean(context, PARAM_INCLUDEMETADATA, sobj.getIncludeMetadata());
            serializeBoolean(context, PARAM_INCLUDECONTENT, sobj.getIncludeContent());
            serializeString(context, PARAM_ID, sobj.getId());
            serializeBoolean(context, PARAM_COMPRESSED, sobj.getCompressed());
            serializeString(context, PARAM_COMMENT, sobj.getComment());
            serializeInteger(context, PARAM_BACKUPTYPE, new Integer(sobj.getBackupType()));
        }
    }

    public static class SBackup2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer
    {
        /**
         * Static and filled once in the static block, so every deserializer instance shares the
         * same nine targets. It maps an element's local name to the SoapTarget that stores that
         * element's value.
         */
        private static Map targets = new HashMap();

        static
        {
            targets.put(SBackup2Serializer.PARAM_NAME.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    // A null value leaves the field as it was; every target in this map skips null
                    // the same way.
                    if(value != null)
                    {
                        ((SBackup2) getSoapObject()).setName((String) value);
                    }
                }
            });

            targets.put(SBackup2Serializer.PARAM_INCLUDEUSER.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    // The value must arrive as a Boolean. It is unboxed for the primitive setter,
                    // and any other type throws ClassCastException.
                    if(value != null)
                    {
                        ((SBackup2) getSoapObject()).setIncludeUser((Boolean) value);
                    }
                }
            });
            
            targets.put(SBackup2Serializer.PARAM_INCLUDEREVISIONS.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackup2) getSoapObject()).setIncludeRevisions((Boolean) value);
                    }
                }
            });
            
            targets.put(SBackup2Serializer.PARAM_INCLUDEMETADATA.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackup2) getSoapObject()).setIncludeMetadata((Boolean) value);
                    }
                }
            });
            
            targets.put(SBackup2Serializer.PARAM_INCLUDECONTENT.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackup2) getSoapObject()).setIncludeContent((Boolean) value);
                    }
                }
            });
            
            targets.put(SBackup2Serializer.PARAM_ID.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackup2) getSoapObject()).setId((String) value);
                    }
                }
            });

            targets.put(SBackup2Serializer.PARAM_COMPRESSED.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackup2) getSoapObject()).setCompressed((Boolean) value);
                    }
                }
            });

            targets.put(SBackup2Serializer.PARAM_COMMENT.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackup2) getSoapObject()).setComment((String) value);
                    }
                }
            });
            
            targets.put(SBackup2Serializer.PARAM_BACKUPTYPE.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    // Unboxed from Integer, matching the serializeInteger call on the writing
                    // side.
                    if(value != null)
                    {
                        ((SBackup2) getSoapObject()).setBackupType((Integer) value);
                    }
                }
            });
        }

        public SBackup2Deserializer()
        {
        }

        public SBackup2Deserializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }
        

        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }

        /**
         * Supplies the empty SBackup2 that the targets then fill in.
         */
        public Object getSObjectInstance()
        {
            return new SBackup2();
        }

        /**
         * Asks the superclass first, so its targets take precedence for inherited elements; the
         * local map is consulted only when the superclass returns null. The chosen target and the
         * object go to prepareSoapTarget, and set reaches the object through getSoapObject. For
         * example, if the superclass has no target for includeUser, the lookup finds one here and
         * that target sets the flag.
         */
        public Target getTarget(String localName,Object sObj)
        {
            SoapTarget t = (SoapTarget) super.getTarget(localName,sObj);
            if (t == null)
                t = (SoapTarget) targets.get(localName);
            return prepareSoapTarget(t,sObj);
        }
    }
}
