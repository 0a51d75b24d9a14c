/*
 * Serializes a MultiRefPreserialized by registering its InlineStream with the serialization
 * context rather than writing elements itself, and the nested factory hands out one shared
 * serializer. Nothing is written unless the value is a MultiRefPreserialized and the context is a
 * SerializationContextImpl. Schema and mechanism queries both return null.
 */
package com.adobe.versioncue.soapdime.defaultserializer;

import java.io.IOException;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axis.InlineStream;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.SerializationContextImpl;
import org.apache.axis.encoding.SerializationContextImplSupport;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class MultiRefPreserializedSerializer implements Serializer {

	public void serialize(QName name, Attributes attributes, Object value,
			SerializationContext context) throws IOException {

		// For any other value or context the call writes nothing, because name and attributes are
		// never used.
		if (value instanceof MultiRefPreserialized
				&& context instanceof SerializationContextImpl) {
			InlineStream inStream = ((MultiRefPreserialized) value)
					.getInlineStream();
			SerializationContextImplSupport.addInlineStream((SerializationContextImpl) context, inStream);
		}
	}

	public Element writeSchema(Class javaType, Types types) throws Exception {
		return null;
	}

	public String getMechanismType() {
		return null;
	}

	/**
	 * Factory returning the shared {@link MultiRefPreserializedSerializer} instance.
	 */
	public static class MultiRefPreserializedSerializerFactory implements
			SerializerFactory {

		public static SerializerFactory create(Class javaType, QName xmlType) {

			// The factory is created lazily on first call and ignores javaType and xmlType, so
			// every registration shares this one factory and its single serializer.
			if (instance == null) {
				instance = new MultiRefPreserializedSerializerFactory();
			}
			return instance;
		}

		public javax.xml.rpc.encoding.Serializer getSerializerAs(
				String mechanismType) {
			// Always return the one and only serializer.
			return serializer;
		}

		public Iterator getSupportedMechanismTypes() {
			return null;
		}
		
		private MultiRefPreserializedSerializer serializer = new MultiRefPreserializedSerializer();
		private static MultiRefPreserializedSerializerFactory instance;
		
	}

}
