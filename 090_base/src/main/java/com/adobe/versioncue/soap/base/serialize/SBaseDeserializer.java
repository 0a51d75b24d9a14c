package com.adobe.versioncue.soap.base.serialize;

import com.adobe.versioncue.soap.base.component.SoapBasePlugin;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.Target;
import org.apache.axis.message.SOAPHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Abstract Deserializer.
 * <p>
 * This deserializer creates the wrapper object and fills its fields through {@link SoapTarget}s.
 *
 * @see SBaseDeserializerFactory
 */
public abstract class SBaseDeserializer extends DeserializerImpl {

    /**
     * Used by the subclasses' no-argument constructors.
     */
    public SBaseDeserializer() {
    }

    /**
     * Constructor
     *
     * @param _javaType Java-Type of the deserialized wrapper object
     * @param _xmlType XML-Type of the deserialized wrapper object
     */
    public SBaseDeserializer(Class _javaType, QName _xmlType) {
    }

    /**
     * Called at every element start. It must return a new wrapper each time, because the targets
     * of that element's children are bound to the object it returns.
     */
    public abstract Object getSObjectInstance();

    /**
     * Return the ValueTarget for the Element with the given localName.
     * <p>
     * By default the method returns always null.
     *
     * @param localName Name of the XML-element
     * @param sObj Instance of the wrapper object
     * @return Target of the localName or null
     */
    public Target getTarget(String localName, Object sObj) {
        // A null target makes onStartChild log the child and return no handler for it.
        return null;
    }

    public void onStartElement(String namespace, String localName, String prefix, Attributes attributes, DeserializationContext context) throws SAXException {
        super.onStartElement(namespace, localName, prefix, attributes, context);
        // The wrapper is set after super.onStartElement, so getValue() in onStartChild already
        // returns it when the children arrive.
        setValue(getSObjectInstance());
    }

    public SOAPHandler onStartChild(String namespace, String localName, String prefix, Attributes attributes, DeserializationContext context) throws SAXException {

        Deserializer deserializer = null;
        // Children are matched by local name only; their namespace plays no part here.
        Target target = this.getTarget(localName, getValue());
        if (target != null) {
            // The xsi:type attribute selects the child's deserializer. Without a registered one, a
            // plain DeserializerImpl still delivers the value to the target.
            QName wsdlQName = context.getTypeFromXSITypeAttr(namespace, localName, attributes);
            deserializer = context.getDeserializerForType(wsdlQName);

            if (deserializer == null) {
                deserializer = new DeserializerImpl();
            }
            deserializer.registerValueTarget(target);
        } else {
            SoapBasePlugin.getInstance().getLog().debug(this,
                    "Target not found (" + localName + ")");
        }
        // This is null for children that have no target.
        return (SOAPHandler) deserializer;
    }

    /**
     * Initialize the Target-Object.
     * <p>
     * Extends the Target with the instance of the wrapper object
     *
     * @see SoapTarget
     * @param target Target of the field
     * @param value Instance of the wrapper object
     * @return Clone of the target extended with the Value (wrapper object)
     */
    protected SoapTarget prepareSoapTarget(SoapTarget target, Object value) {
        try {
            if (target != null) {
                // Template targets are shared by all deserializers of a type. The clone is bound
                // to this wrapper, so values never reach an object bound earlier.
                target = (SoapTarget) target.clone();
                target.setSoapObject(value);
            }
        } catch (CloneNotSupportedException _e) {
            SoapBasePlugin.getInstance().getLog().debug(this,
                    "Target should be cloneable, " + _e.getMessage());
            // A null result means the child element gets no target.
            return null;
        }
        return target;
    }

    public void valueComplete() throws SAXException {
        // Validation runs only once componentsReady() is true, and before super.valueComplete()
        // passes the wrapper on.
        if (componentsReady()) {
            validateValue(getValue());
        }
        super.valueComplete();
    }

    /**
     * Validate the value.
     * <p>
     * Subclasses can overwrite this method to validate the values of wrapper.
     * <p>
     * By default this method does nothing.
     *
     * @param value Instance of the wrapper object
     */
    protected void validateValue(Object value) {
        //default do nothing
    }

    /**
     * The exception is unchecked, so validateValue overrides can reject a value without declaring
     * it.
     */
    protected void throwIllegalArgument(String errMessage) {
        throw new IllegalArgumentException(errMessage);
    }
}
