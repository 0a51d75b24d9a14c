package com.adobe.versioncue.soap.base.serialize;

import com.adobe.versioncue.soap.base.component.SoapBasePlugin;

import java.io.IOException;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Abstract Serializer
 * <p>
 * This Serializer is the counterpart of {@link SBaseDeserializer}.
 * This Serializer handles the serialization of the
 * wrapper object for ONE XML-Type.
 * Subclasses serialize the fields of the wrapper object in
 * {@link #serializeObjects(SerializationContext, Object)}.
 *
 * @see BeanSerializer
 */
public abstract class SBaseSerializer implements Serializer {

    /**
     * XML-Type of the wrapper object
     */
    private QName xmlType;

    /**
     * Description of the wrapper object
     */
    private TypeDesc typeDesc;

    /**
     * Constructor
     *
     * @param _javaType Java-Type of the wrapper object
     * @param _xmlType XML-Type of the wrapper object
     */
    public SBaseSerializer(Class _javaType, QName _xmlType) {
        this.xmlType = _xmlType;
        // TypeDesc is null when no description is registered for the class. getAttribute then
        // returns the attributes unchanged.
        this.typeDesc = TypeDesc.getTypeDescForClass(_javaType);

    }

    public void serialize(QName qName, Attributes attributes, Object value, SerializationContext context) throws IOException {
        // The order is start tag, then subclass fields, then end tag. serializeObjects must write
        // only child elements in between.
        Attributes attr = getAttribute(attributes);
        context.startElement(qName, attr);
        serializeObjects(context, value);
        context.endElement();
    }

    /**
     * Serialize the wrapper object
     *
     * @param _context Serializationcontext
     * @param _toSerialize Wrapper object, that is serialized
     * @throws IOException
     */
    protected abstract void serializeObjects(SerializationContext _context,
                                             Object _toSerialize) throws IOException;

    /**
     * Serialize the java object.
     * <p>
     * If the java object is not null, the XML-type will be searched and the java object
     * will be serialized with the specified XML-name.
     *
     * @param _context Serializationcontext
     * @param _elementQName Name of the XML-element
     * @param _toSerialize Java object, that was serialized
     * @throws IOException
     */
    protected void serializeObject(SerializationContext _context,
                                   QName _elementQName,
                                   Object _toSerialize)
            throws IOException {
        // A null value writes no element at all, so a reader leaves that field at its default.
        if (_toSerialize != null) {
            // The XML type is looked up from the runtime class of the value, not from the declared
            // field type.
            QName subXmlType = _context.getQNameForClass(_toSerialize.getClass());
            if (subXmlType != null) {
                _context.serialize(
                        _elementQName,
                        null,
                        _toSerialize,
                        subXmlType,
                        false,
                        null);
            } else {
                // A value whose class has no registered XML type is left out of the message, and
                // only a debug log records it.
                SoapBasePlugin.getInstance().getLog().debug(this,
                        "Missing XML-Type for Class : " + _toSerialize.getClass().getName());
            }
        }
    }

    /**
     * Serialize java object with MultiReference.
     * <p>
     * Serializing with MultiRefs means, that the name of the id is inserted in the
     * href-attribute and the content is spooled to the end of the SOAP-message
     * (href="#xyz").
     *
     * @param _context Serializationcontext
     * @param _elementQName Name of the XML-element
     * @param _toSerialize Java object, that was serialized
     * @throws IOException
     */
    protected void serializeObjectDoMultiRef(SerializationContext _context,
                                             QName _elementQName,
                                             Object _toSerialize)
            throws IOException {
        // Multi-refs are on for this one call only. The finally block restores the earlier setting
        // even when the call throws.
        boolean wasDoMultiRefs = _context.getDoMultiRefs();
        _context.setDoMultiRefs(true);
        try {
            serializeObject(_context, _elementQName, _toSerialize);
        } finally {
            _context.setDoMultiRefs(wasDoMultiRefs);
        }
    }

    /**
     * Serialize java string-object
     *
     * @param _context Serializationcontext
     * @param _elementQName Name of the XML-element
     * @param _toSerialize Java object, that was serialized
     * @throws IOException
     */
    protected void serializeString(SerializationContext _context,
                                   QName _elementQName,
                                   String _toSerialize)
            throws IOException {
        _context.serialize(
                _elementQName,
                null,
                _toSerialize,
                Constants.XSD_STRING, false, null);
    }

    /**
     * Serialize java integer-object
     *
     * @param _context Serializationcontext
     * @param _elementQName Name of the XML-element
     * @param _toSerialize Java object, that was serialized
     * @throws IOException
     */
    protected void serializeInteger(SerializationContext _context,
                                    QName _elementQName,
                                    Integer _toSerialize)
            throws IOException {
        _context.serialize(
                _elementQName,
                null,
                _toSerialize,
                Constants.XSD_INT, false, null);
    }

    /**
     * Serialize java long-object
     *
     * @param _context Serializationcontext
     * @param _elementQName Name of the XML-element
     * @param _toSerialize Java object, that was serialized
     * @throws IOException
     */
    protected void serializeLong(SerializationContext _context,
                                 QName _elementQName,
                                 Long _toSerialize)
            throws IOException {
        _context.serialize(
                _elementQName,
                null,
                _toSerialize,
                Constants.XSD_LONG, false, null);
    }

    /**
     * Serialize java boolean-object
     *
     * @param _context Serializationcontext
     * @param _elementQName Name of the XML-element
     * @param _toSerialize Java object, that was serialized
     * @throws IOException
     */
    protected void serializeBoolean(SerializationContext _context,
                                    QName _elementQName,
                                    Boolean _toSerialize)
            throws IOException {
        _context.serialize(
                _elementQName,
                null,
                _toSerialize,
                Constants.XSD_BOOLEAN, false, null);
    }

    /**
     * Serialize java date-object
     *
     * @param _context Serializationcontext
     * @param _elementQName Name of the XML-element
     * @param _toSerialize Java object, that was serialized
     * @throws IOException
     */
    protected void serializeDate(SerializationContext _context,
                                 QName _elementQName,
                                 Date _toSerialize)
            throws IOException {
        _context.serialize(
                _elementQName,
                null,
                _toSerialize,
                Constants.XSD_DATETIME, false, null);
    }

    /**
     * Test if the XML-type reference to a XML-primitive Schema-Type
     * (along xmlsoap or www.w3)
     *
     * @param _subXmlType XML-Type allong a _xmlsoap or _www.w3_
     * @return true for a primitive Shcema-Type
     */
    private boolean isPrimitiveXMLSchema(QName _subXmlType) {
        if (_subXmlType != null) {
            String namespace = xmlType.getNamespaceURI();
            return (namespace.startsWith("http://www.w3.org/2001/XMLSchema"))
                    || (namespace.startsWith("http://schemas.xmlsoap.org/soap/encoding/"));
        } else {
            return false;
        }
    }

    public Element writeSchema(Class _cls, Types _types) throws Exception {
        // The schema comes from the bean properties of _cls under this serializer's XML type, not
        // from what serializeObjects writes. Keep the two in step.
        BeanSerializer beanSerializer = new BeanSerializer(_cls, this.xmlType);
        return beanSerializer.writeSchema(_cls, _types);
    }

    /**
     * Get the MechanismType.
     * <p>
     * By default the Axis SAX Mechanism is returned
     *
     * @return MechanismType
     */
    public String getMechanismType() {
        // Must equal the mechanism string registered in SBaseDeserializerFactory.
        return "Axis SAX Mechanism";
    }

    protected Attributes getAttribute(Attributes attr) {
        // The result becomes an AttributesImpl only when the type declares attributes. Otherwise
        // the argument, possibly null, is returned as is.
        if (this.typeDesc != null && this.typeDesc.hasAttributes()) {
            AttributesImpl newAttrs;
            if (attr == null) {
                newAttrs = new AttributesImpl();
            } else if (attr instanceof AttributesImpl) {
                // An AttributesImpl argument is used itself, not copied, so changes to the result
                // also change the caller's object.
                newAttrs = (AttributesImpl) attr;
            } else {
                // Other Attributes implementations are copied into a new AttributesImpl.
                newAttrs = new AttributesImpl(attr);
            }
            attr = newAttrs;
        }

        return attr;
    }
}
