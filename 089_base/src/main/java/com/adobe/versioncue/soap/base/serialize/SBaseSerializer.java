package com.adobe.versioncue.soap.base.serialize;

import com.adobe.versioncue.soap.base.component.SoapBasePlugin;

import java.io.IOException;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanSerializer;
import org.apache.axis.wsdl.interfaces.ITypes;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The SAX Serializer. 
 */
public abstract class SBaseSerializer implements Serializer {

    /**
     * The xml name.
     */
	private QName xmlType;
	
	/**
	 * The type description.
	 */
	@SuppressWarnings("unchecked")
    private TypeDesc typeDesc;
	
    /**
     * Constructor.
     * 
     * @param javaType The java type.
     * @param xmlType The xml name
     */
    @SuppressWarnings("unchecked")
    public SBaseSerializer(Class javaType, QName xmlType) {
 	  this.xmlType = xmlType;
 	  // When no type description exists for the class, typeDesc stays null and getAttribute
 	  // returns the attributes unchanged.
 	  this.typeDesc = TypeDesc.getTypeDescForClass(javaType);
    }
    
	/**
	 * {@inheritDoc}
	 */
    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context) throws IOException{
		
		// in case the serialization of a class is not set, we create one, dependent on the
		// type description.
		Attributes attrs = getAttribute(attributes);
		// Start, children, end: serializeObjects must write only child content inside this
		// element.
		context.startElement(name, attrs);
		// Subclasses decide which fields become child elements.
		serializeObjects(context, value);
		context.endElement();
		
	}
    
    /**
     * Handling of the object.
     * 
     * @param context The context
     * @param value The value
     * @throws IOException If the serialization goes wrong.
     */
    protected abstract void serializeObjects(SerializationContext context, Object value) throws IOException;
    
    /**
     * Generic serialization for all objects.
     * 
     * @param context The context
     * @param qName The name
     * @param toSerialize The value
     * @throws IOException If the serialization goes wrong
     */
    protected void serializeObject(SerializationContext context, QName qName, Object toSerialize) throws IOException{

        if (toSerialize != null) {
	      // A value whose class has no registered XML type is logged and omitted, and no element
	      // is written for it.
	      QName subXmlType = context.getQNameForClass(toSerialize.getClass());
              if (subXmlType != null) {         
                // The sub-object is written under the given name with its registered XML type and
                // no extra attributes.
                context.serialize(qName, null, toSerialize, subXmlType,false,null);
              }
              else {
		    	SoapBasePlugin.getInstance().getLog().debug(this, "Missing XML-Type for Class : " + toSerialize.getClass().getName());
              }
        }
    }
    
    /**
     * Generic serialization for all objects. for multi refs.
     * 
     * @param context The context
     * @param qName The name
     * @param toSerialize The value
     * @throws IOException If the serialization goes wrong
     */
     protected void serializeObjectDoMultiRef(SerializationContext context, QName qName, Object toSerialize) throws IOException{
         // Multi-refs are on only for this one call. The finally block restores the previous
         // setting even when serialization throws, so later siblings are not affected.
         boolean previousDoMultiRefs = context.getDoMultiRefs();
         context.setDoMultiRefs(true);
         try {
             serializeObject(context, qName, toSerialize);
         } finally {
             context.setDoMultiRefs(previousDoMultiRefs);	
         }
       
     }

    /**
     * Serializes a string.
     * 
     * @param context The context
     * @param qName The name
     * @param toSerialize The value
     * @throws IOException If the serialization goes wrong
     */
    protected void serializeString(SerializationContext context, QName qName, String toSerialize) throws IOException {
        context.serializeString(qName, null, toSerialize, Boolean.TRUE);
    }

    /**
     * Serializes an integer.
     * 
     * @param context The context
     * @param qName The name
     * @param toSerialize The value
     * @throws IOException If the serialization goes wrong
     */
    protected void serializeInteger(SerializationContext context, QName qName, Integer toSerialize) throws IOException {
    		context.serializeInteger(qName, null, toSerialize, Boolean.TRUE);
    }
    
    /**
     * Serializes a boolean.
     * 
     * @param context The context
     * @param qName The name
     * @param toSerialize The value
     * @throws IOException If the serialization goes wrong
     */
    protected void serializeBoolean(SerializationContext context, QName qName, Boolean toSerialize) throws IOException {
            context.serializeBoolean(qName, null, toSerialize, Boolean.TRUE);
    }

    /**
     * Serializes a date.
     * 
     * @param context The context
     * @param qName The name
     * @param toSerialize The value
     * @throws IOException If the serialization goes wrong
     */
    protected void serializeDate(SerializationContext context, QName qName, Date toSerialize) throws IOException {
    		context.serializeDate(qName, null, toSerialize, Boolean.TRUE);
    }    
    
    /**
     * Returns true if the xml type is a Schema based type.
     * 
     * @param subXmlType the xml name
     * @return true if its a schema based type.
     */
    private boolean isPrimitiveXMLSchema(QName subXmlType) {
    	if (subXmlType != null){
          String namespace = xmlType.getNamespaceURI();
          return (namespace.startsWith(org.apache.axis.Constants.URI_2001_SCHEMA_XSD) || (namespace.startsWith(org.apache.axis.Constants.URI_SOAP11_ENC)));  
    	} else return false;
    }
    
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
    public Element writeSchema(Class javaType, ITypes types) throws Exception {
		// Schema generation is delegated to a bean serializer for the same Java and XML types.
		BeanSerializer beanSerializer = new BeanSerializer( javaType, xmlType);
		return beanSerializer.writeSchema(javaType, types);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getMechanismType(){
		return "Axis SAX Mechanism";
	}
    
	/**
	 * Gets the attribute list. Create once new. Will not be always used.
	 * 
	 * @param attributes The attribute
	 * @return The result attribute.
	 */
	protected Attributes getAttribute(Attributes attributes) {

	    	// When the type declares no attributes, the caller's attributes are returned as they
	    	// are, possibly null.
	    	Attributes attrs = attributes;
	    	
	    	
	// in case the serialization of a class is not set, we create one, dependent on the
	// type description.
	    if (typeDesc !=null && typeDesc.hasAttributes()){
	    	
	        AttributesImpl attrsImpl;
	       	if (attributes == null) {
	       		// A null input gets a new, empty attribute list.
	       		attrsImpl = new AttributesImpl();
	       	} else if (attributes instanceof AttributesImpl){
	      		// An existing AttributesImpl is reused, not copied, so later additions change the
	      		// caller's object.
	      		attrsImpl = (AttributesImpl)attributes;
	       	} else {
	      		// Any other Attributes implementation is copied into a new AttributesImpl.
	      		attrsImpl = new AttributesImpl(attributes);
	       	}

	       	attrs = attrsImpl;
	    }

	    return attrs;
	}
}
