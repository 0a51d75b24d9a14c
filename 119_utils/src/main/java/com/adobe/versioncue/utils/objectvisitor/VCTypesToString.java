/*
 * Converter that renders the path and URI types it lists through their own toString.
 */
package com.adobe.versioncue.utils.objectvisitor;

import com.adobe.versioncue.core.utils.uri.CommonURI;
import com.adobe.versioncue.core.utils.uri.FileURI;
import com.adobe.versioncue.core.utils.uri.MailURI;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.utils.objectvisitor.typeconverter.ITypeToStringConverter;

public class VCTypesToString implements ITypeToStringConverter {

  /**
   * handledClasses returns the five classes this converter declares it can handle.
   */
  public Class<?>[] handledClasses() {
    return new Class<?>[] { Path.class, URI.class, CommonURI.class, FileURI.class, MailURI.class };
  }
  
	/**
	 * Value is based on <code>toString()</code>.
   */
  public String convert(Object value) {
  	// The value must be non-null. The default handler calls converters only with non-null values.
  	return value.toString();
  }

}
