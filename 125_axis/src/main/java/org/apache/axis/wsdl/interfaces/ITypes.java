package org.apache.axis.wsdl.interfaces;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface ITypes {

	List getStopClasses();

	String writeType(Class javaType) throws AxisFault;

	void writeSchemaTypeDecl(QName qName, Element instanceElement) throws AxisFault ;

	void writeSchemaElementDecl(QName qName, Element instanceElement) throws AxisFault ;

	/**
	 * For the particular Model, the way the types are written may differ
	 * So, different implementations of this interface are required.
	 */
	Element createElement(String name, String namespace, boolean nillable, boolean omittable, Document document);

	/**
	 * Name-only overload: unlike the five-argument form, it takes no Document, namespace or
	 * nillable flags.
	 */
	Element createElement(String name);

	Element createArrayElement(String what);

	Element createLiteralArrayElement(String name, QName typeName);

	/**
	 * Unlike createElement and the array element methods, this declares AxisFault, so callers must
	 * catch or propagate it.
	 */
	Element createAttributeElement(String name, Class what, QName attributeName, boolean nillable, Document types)
		throws AxisFault;

	/**
	 * Create a simple element from the parameters passed. The element would be inlined
	 * that is it would not have a name.
	 */
	Element createElementWithAnonymousType(
		String elementName,
		Class elementType,
		boolean isNullable,
		Document types)
		throws AxisFault;

	/**
	 * Prior check to see if the types are acceptable as attributes in
	 * the generated type.
	 */
	boolean isAcceptableAsAttribute(Class cls);

	boolean isNullable(Class componentType);

	QName getTypeQName(Class forWhat);

	/**
	 * Besides AxisFault, callers must also handle NoSuchMethodException and IllegalAccessException
	 * from this method.
	 */
	Element writeEnumType(QName typeQName, Class extensionClassType)
		throws NoSuchMethodException, IllegalAccessException, AxisFault;

	String getQNameString(QName intermediateType);

	/**
	 * Overload that takes the QName explicitly instead of only the class.
	 */
	String writeType(Class interfaceType, QName interfaceQName) throws AxisFault;

	/**
	 * Object to manage the namespace prefixes
	 */
	INamespaces getNamespaces();
}
