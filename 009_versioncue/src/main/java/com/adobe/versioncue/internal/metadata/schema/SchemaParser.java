/*
 * Configures an Apache Commons Digester to read the schema description XML into Parse* beans
 * gathered in a given ParseContainer. The root element is mapped through createObject to that
 * existing container. The container therefore sits at the bottom of the Digester stack, and the
 * set-next rules hand it each vocabulary, type, schema and alias. Nested items and properties are
 * passed to the parent bean above them instead. Every parse builds a fresh Digester and turns any
 * failure into a VersionCueException.
 */
package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

import java.io.InputStream;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.ObjectCreationFactory;
import org.xml.sax.Attributes;

/**
 * This class is used as a wrapper for the Digester to parse the xmp-schema-description.xml
 */
public class SchemaParser implements ObjectCreationFactory {

    private Digester digester = new Digester();
    private ParseContainer container;
    private ClassLoader classLoader;
    
    public SchemaParser(ParseContainer container) {
        this.container = container;
        // The Digester uses this loader to instantiate the Parse* bean classes named in the rules.
        this.classLoader = container.getClass().getClassLoader();

    }

    /**
     * A new Digester is created on every call, as the inline comment notes that an instance cannot
     * be reused. getDigester therefore returns the one from the most recent parse.
     */
    public void parse(InputStream stream) throws VersionCueException {
        // Digester muss immer neu ansgelegt werden, da er nicht "re-useable" ist.
        digester = new Digester();
        digester.setClassLoader(classLoader);

        // The root rule uses this object as factory, so no new container is created and parse
        // results land in the container passed to the constructor.
        digester.addFactoryCreate("xmp-schema-description", this);

        digester.addObjectCreate("*/vocabulary", ParseVocabulary.class);
        digester.addSetProperties("*/vocabulary");
        digester.addSetNext("*/vocabulary", "addVocabulary");
        
        digester.addObjectCreate("*/vocabulary/item", ParseVocabularyItem.class);
        digester.addSetProperties("*/vocabulary/item");        
        // With zero parameters, the element's body text is passed to setItem, while attributes go
        // through the set-properties rule.
        digester.addCallMethod("*/vocabulary/item", "setItem", 0);
        digester.addSetNext("*/vocabulary/item", "addItem");
        
        digester.addObjectCreate("*/basetype", ParseType.class);
        digester.addSetProperties("*/basetype");
        // The voctype attribute is passed as the single argument. When it is absent the argument
        // is null, which setVocTypeAsString maps to CHOICE_CLOSED with a warning.
        digester.addCallMethod("*/basetype", "setVocTypeAsString", 1);
        digester.addCallParam("*/basetype", 0, "voctype");
        digester.addSetNext("*/basetype", "addType");
        
        // Plain type elements get no call to setVocTypeAsString, so their vocabulary kind keeps
        // its default.
        digester.addObjectCreate("*/type", ParseType.class);
        digester.addSetProperties("*/type");
        digester.addSetNext("*/type", "addType");

        digester.addObjectCreate("*/schema", ParseSchema.class);
        digester.addSetProperties("*/schema");
        digester.addSetNext("*/schema", "addSchema");
        
        // A property attaches to whichever type or schema bean encloses it, through addProperty,
        // and its colltype attribute is converted by setColltypeAsString.
        digester.addObjectCreate("*/property", ParseProperty.class);
        digester.addSetProperties("*/property");
        digester.addCallMethod("*/property", "setColltypeAsString", 1);
        digester.addCallParam("*/property", 0, "colltype");
        digester.addSetNext("*/property", "addProperty");

        digester.addObjectCreate("*/alias", ParseAlias.class);
        digester.addSetProperties("*/alias");
        digester.addSetNext("*/alias", "addAlias");
        
        // Turning off external general and parameter entities stops the parser from fetching
        // entity content referenced by the document.
        try {
            // do not resolve external entities
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            digester.parse(stream);
        }
        catch (Throwable t) {
            // Every Throwable, including SAX and I/O errors, is wrapped with an ERROR status and
            // the original cause, so callers only need to handle VersionCueException.
            IStatus status = new Status("XMP meta data", IStatus.ERROR, 
                    0, "Parsing of XMP-Schema-Description failed!", t);
            throw new VersionCueException(status);
        }
    }

    public Digester getDigester() {
        return digester;
    }

    public void setDigester(Digester digester) {
    }

    /**
     * The Digester calls this for the root element; the attributes are ignored.
     */
    public Object createObject(Attributes attributes) {
        return container;
    }    
}
