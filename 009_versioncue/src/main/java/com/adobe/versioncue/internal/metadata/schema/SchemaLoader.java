/*
 * Entry point for loading a schema description into a SchemaContainer: the stream is parsed into a
 * ParseContainer by SchemaParser, which SchemaConverter then turns into types, schemas and
 * vocabularies. Parse failures are logged and stored as a warning in the container instead of
 * being thrown, and the stream is closed in every case.
 */
package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.metadata.Metadata;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a schema-definition from a file and converts it into a SchemaContainer
 */
public final class SchemaLoader {

    public static final String DEFAULT_SCHEMADESCRIPTION = "xmp-schema-description.xml";
    public static final String DEFAULT_SCHEMADBMAPPING   = "xmp-db-mapping.xml";
    
    private SchemaLoader() {}
    
    public static void load(SchemaContainer container) {
        InputStream stream = SchemaLoader.class.getResourceAsStream(DEFAULT_SCHEMADESCRIPTION);
        loadSchema(container, stream);
    }
    
	/**
	 * Conversion runs only after a successful parse. On a parse failure the container receives a
	 * single CODE_XML_PARSING warning carrying the exception message, and no content.
	 */
	public static void loadSchema(SchemaContainer container, InputStream stream) {
        ParseContainer parseResults = new ParseContainer();
        SchemaParser schemaParser = new SchemaParser(parseResults);
        try {
            schemaParser.parse(stream);
            container = SchemaConverter.convert(parseResults, container);
        }
        catch (VersionCueException e) {
            Metadata.getInstance().getLog().fatal(SchemaLoader.class, "Loading of Metadata schema failed!", e);
            container.addWarning(new ParseWarning(ParseWarning.CODE_XML_PARSING, e.getMessage()));
        }
        finally {
            // The stream is closed here even though the caller opened it, and any error on close
            // is swallowed.
            try { stream.close(); } catch (IOException e) { }
        }
    }
}
