/*
 * Apache Axis serialization support for SPropertyExpression2. The serializer writes the inherited
 * base fields and then value, property, comparator and categories as child elements. The
 * deserializer reads them back by mapping each element's local name to a SoapTarget that calls the
 * matching setter on the object being filled. The two factories supply these classes to Axis, each
 * caching its first instance in a static field.
 */
package com.adobe.versioncue.soap.search.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2Serialization;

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

public class SPropertyExpression2Serialization
{

	public static class SPropertyExpression2SerializerFactory extends
			SoapObject2Serialization.SoapObject2SerializerFactory
	{
		public SPropertyExpression2SerializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType, new SPropertyExpression2Serializer(javaType,
					xmlType));
		}

		public SPropertyExpression2SerializerFactory(Class javaType, QName xmlType,
				Serializer serializer)
		{
			super(javaType, xmlType, serializer);
		}

		private static SPropertyExpression2SerializerFactory instance;

		/**
		 * Only the first call builds the factory; later calls return that same instance whatever
		 * javaType and xmlType they pass. For example, create(A, q1) followed by create(B, q2)
		 * yields the factory made for A and q1 both times.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
			{
				instance = new SPropertyExpression2SerializerFactory(javaType,
						xmlType);
			}
			return instance;
		}
	}

	//
	// Deserialization support
	//

	public static class SPropertyExpression2DeserializerFactory extends
			SoapObject2Serialization.SoapObject2DeserializerFactory
	{
		public SPropertyExpression2DeserializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * The argument is not used; each call returns a new deserializer made with the no-argument
		 * constructor.
		 */
		public Deserializer getDeserializerAs(String arg0)
		{
			return new SPropertyExpression2Deserializer();
		}

		private static SPropertyExpression2DeserializerFactory instance;

		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
			{
				instance = new SPropertyExpression2DeserializerFactory(javaType,
						xmlType);
			}
			return instance;
		}
	}

	public static class SPropertyExpression2Serializer extends
			SoapObject2Serialization.SoapObject2Serializer
	{
		/**
		 * Element names are built with the one-argument QName constructor, so they have no
		 * namespace. The deserializer keys its target map on these same local parts, so renaming
		 * one here changes both directions.
		 */
		public static final QName PARAM_VALUE = new QName("value");
		public static final QName PARAM_PROPERTY = new QName("property");
		public static final QName PARAM_COMPARATOR = new QName("comparator");
		public static final QName PARAM_CATEGORIES = new QName("categories");

		public SPropertyExpression2Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException
		{
			SPropertyExpression2 spropertyexpression2 = (SPropertyExpression2) sObj;
			// Base-class elements are written first, so they precede the four fields of this class
			// in the output.
			super.serializeObjects(context, spropertyexpression2);
			serializeObject(context, PARAM_VALUE, spropertyexpression2.getValue());
			serializeString(context, PARAM_PROPERTY, spropertyexpression2
					.getProperty());
			// The int comparator is boxed for serializeInteger; the deserializer casts it back
			// from Integer.
			serializeInteger(context, PARAM_COMPARATOR, new Integer(
					spropertyexpression2.getComparator()));
			serializeObject(context, PARAM_CATEGORIES, spropertyexpression2
					.getCategories());
		}
	}

	public static class SPropertyExpression2Deserializer extends
			SoapObject2Serialization.SoapObject2Deserializer
	{
		public SPropertyExpression2Deserializer()
		{
			super();
		}

		public SPropertyExpression2Deserializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * Shared by every deserializer instance; filled once when the class loads and only read
		 * afterwards.
		 */
		private static Map targets = new HashMap();
		static
		{
			targets.put(SPropertyExpression2Serializer.PARAM_VALUE.getLocalPart(),
					new SoapTarget()
					{
						public void set(Object value)
						{
							// A null element value is skipped, so the field keeps its default of
							// null, or 0 in the case of comparator.
							if (value != null)
							{
								((SPropertyExpression2) getSoapObject())
										.setValue(value);
							}
						}
					});
			targets.put(SPropertyExpression2Serializer.PARAM_PROPERTY.getLocalPart(),
					new SoapTarget()
					{
						public void set(Object value)
						{
							if (value != null)
							{
								((SPropertyExpression2) getSoapObject())
										.setProperty((String) value);
							}
						}
					});
			targets.put(SPropertyExpression2Serializer.PARAM_COMPARATOR
					.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SPropertyExpression2) getSoapObject())
								.setComparator(((Integer) value).intValue());
					}
				}
			});
			targets.put(SPropertyExpression2Serializer.PARAM_CATEGORIES.getLocalPart(),
					new SoapTarget()
					{
						public void set(Object value)
						{
							// The incoming value must be a String[].
							if (value != null)
							{
								((SPropertyExpression2) getSoapObject())
										.setCategories((String[]) value);
							}
						}
					});
		}

		public Object getSObjectInstance()
		{
			return new SPropertyExpression2();
		}

		public Target getTarget(String localName, Object sObj)
		{
			// Targets known to the base deserializer take precedence, and only names it does not
			// resolve fall back to this class's map. A name found in neither leaves t null when it
			// is passed to prepareSoapTarget.
			SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);
			if (t == null)
			{
				t = (SoapTarget) targets.get(localName);
			}
			return prepareSoapTarget(t, sObj);
		}

		protected void validateValue(Object value)
		{
			super.validateValue(value);
		}
	}
}
