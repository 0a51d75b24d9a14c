/*
 * Serializes a Binary as one element whose only child, "datahandler", carries the Binary's
 * DataHandler. That child is written by whatever serializer the context maps to the handler's
 * class. The type description looked up at construction only decides whether the incoming
 * attributes are passed through or turned into an AttributesImpl. Schema generation is handed to a
 * bean serializer.
 */
package com.adobe.versioncue.soapdime.defaultserializer;

import java.io.IOException;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class BinarySerializer implements Serializer {

	/**
	 * Constructor.
	 *
	 * @param javaType the java class to serialize
	 * @param xmlType the xml type to serialize
	 */
	public BinarySerializer(final Class javaType, final QName xmlType) {
		this.javaType = javaType;
		this.xmlType = xmlType;
		// This can be null when no description is registered for javaType; getAttribute then
		// returns the attributes unchanged.
		typeDesc = TypeDesc.getTypeDescForClass(javaType);
	}
	
	public void serialize(final QName name, final Attributes attributes, final Object value, final SerializationContext context) throws IOException {
		Attributes attrs = getAttribute(attributes);
		context.startElement(name, attrs);
		
		// A null value yields an empty element. A non-null value must be a Binary holding a
		// DataHandler, because the handler's class selects the child's XML type.
		if(value != null) {
			DataHandler dh = ((Binary) value).getDatahandler();
			QName subXMLType = context.getQNameForClass(dh.getClass());
			context.serialize(ELEMENT_NAME, null, dh, subXMLType, false, null);
		}
		
		// This closes the element opened above, on both the null and the non-null path.
		context.endElement();
	}

	public Element writeSchema(final Class javaType, final Types types) throws Exception {
		return new BeanSerializer(javaType, xmlType).writeSchema(javaType, types);
	}

	public String getMechanismType() {
		return "Axis SAX Mechanism";
	}
	
	protected Attributes getAttribute(final Attributes attributes) {
		AttributesImpl attrs;

		if (typeDesc == null || !typeDesc.hasAttributes()) {
			return attributes;
        }

        // An existing AttributesImpl is reused as is, and any other Attributes are copied into a
        // new one.
        if (attributes == null) {
            attrs = new AttributesImpl();
        } else {
            if (attributes instanceof AttributesImpl) {
                attrs = (AttributesImpl) attributes;
            } else {
                attrs = new AttributesImpl(attributes);
            }
        }
        return attrs;
	}

	private final Class javaType;
	private final QName xmlType;
	private TypeDesc typeDesc;
	private static final QName ELEMENT_NAME = new QName("", "datahandler");

}
