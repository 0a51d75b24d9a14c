/*
 * Turns the parsed beans of a ParseContainer into XMP vocabularies, types and schemas inside a
 * SchemaContainer. Each rejected entry is recorded as a ParseWarning and skipped instead of
 * failing the load. Conversion runs in a fixed order. Vocabularies go first, because base types
 * look them up by name. Types follow, because properties and inheritance look types up. Schemas
 * come last. One converter instance handles one convert call, sharing the parse results and the
 * target container across the private steps.
 */
package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.Metadata;
import com.adobe.versioncue.metadata.schema.IXMPElement;
import com.adobe.versioncue.metadata.schema.IXMPProperty;
import com.adobe.versioncue.metadata.schema.IXMPSchema;
import com.adobe.versioncue.metadata.schema.IXMPType;
import com.adobe.versioncue.metadata.schema.IXMPVocabulary;

/**
 * This class is used by the SchemaLoader to convert a {@link ParseContainer} to a similar {@link SchemaContainer}
 */
final class SchemaConverter {

    private final ParseContainer parseResults;
    private final SchemaContainer container;
   
    //////////////////////////////////////////////////////////////////////////
    // static
    
    public static SchemaContainer convert(ParseContainer parseResults, SchemaContainer container) {
        SchemaConverter conv = new SchemaConverter(parseResults, container);
        return conv.convert();
    }

    //////////////////////////////////////////////////////////////////////////
    // non-static
    
    private SchemaConverter(ParseContainer parseResults, SchemaContainer container) {
        this.parseResults = parseResults;
        // With a null target a fresh container is created. Only the return value of convert then
        // gives it to the caller.
        this.container = (container == null) ? new SchemaContainer() : container;
    }

    
    /**
     * Changing this order breaks lookups. A type naming a vocabulary converted later would be
     * rejected with CODE_TYPE_VOC_MISSING.
     */
    private SchemaContainer convert() {
        for (ParseVocabulary pvoc : parseResults.getVocabularies()) {
            convertVocabulary(pvoc);
        }
        for (ParseType ptype : parseResults.getTypes()) {
            convertType(ptype);
        }
        for (ParseSchema pschema : parseResults.getSchemas()) {
            convertSchema(pschema);
        }
        return container;
    }

	/**
	 * Vocabulary names are unique. A second definition with the same name is dropped whole, items
	 * included, and the first one stays.
	 */
	private void convertVocabulary(ParseVocabulary pvoc) {
        if (isEmpty(pvoc.getName())) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_VOC_EMPTY_NAME, 
            		"A vocabulary will be ignored because the name is empty!"));
        }
        else if (container.getVocabulary(pvoc.getName()) != null) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_VOC_DOUBLE_NAME, 
            		"A vocabulary with the name ''{0}''' is already defined! The second one will be ignored.", pvoc.getName()));
        }
        else {
            // Items are added before the vocabulary is registered, so empty or duplicate items are
            // filtered per vocabulary.
            XMPVocabulary voc = new XMPVocabulary();
            voc.setName(pvoc.getName());
            voc.setDescription(pvoc.getDescription());
            for (ParseVocabularyItem pitem : pvoc.getItems()) {
                convertVocabularyItem(voc, pitem);
            }
            container.addVocabulary(voc);
            Metadata.getInstance().getLog().debug(SchemaConverter.class, 
        			"The Vocabulary '" + voc.getName() + "' successfully initialized.");            
        }
	}

    /**
     * An item that is empty after trimming, or one the vocabulary already has, is skipped with a
     * warning. Otherwise the item text, its description and its regular-expression flag are copied
     * into a new item.
     */
    private void convertVocabularyItem(XMPVocabulary voc, ParseVocabularyItem pitem) {
        if (isEmpty(pitem.getItem())) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_VOC_EMPTY_ITEM, 
                    "An item of vocabulary ''{0}'' is empty and will be ignored!", voc.getName()));
        }
        else if (voc.hasItem(pitem.getItem())) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_VOC_DOUBLE_ITEM, 
                    "The item ''{0}'' is defined twice and will be ignored!", pitem.getItem()));
        }
        else {
        	XMPVocabularyItem item = new XMPVocabularyItem(pitem.getItem(), pitem.getDescription(), pitem.isRegularExp());
        	voc.addItem(item);
        }
	}

	/**
	 * convertElement checks the name, prefix and namespace first and returns null after recording
	 * its own warning. The name-uniqueness check therefore runs only on an element that passed
	 * those checks. A second type reusing both a name and a prefix is reported as
	 * CODE_DOUBLE_PREFIX, not CODE_TYPE_DOUBLE_NAME.
	 */
	private void convertType(ParseType ptype) {
        IXMPType type = new XMPType();
        type = (IXMPType)convertElement(ptype, type);
        if (type != null) {
            if (container.getType(ptype.getName()) != null) {
                container.addWarning(new ParseWarning(ParseWarning.CODE_TYPE_DOUBLE_NAME, 
                		"A Type with the name ''{0}'' is already defined! The second one will be ignored.", ptype.getName()));
            }                
            else if (isEmpty(ptype.getNamespace()) && isEmpty(ptype.getPrefix())) {
                // BaseType
                type.setResourceType(false);
                
                // The inherited type must already have been converted, so it has to appear earlier
                // in the description. A missing one only logs a warning, and the type is still
                // registered without a parent.
                if (ptype.getInherited() != null) {
                    IXMPType inherited = container.getType(ptype.getInherited());
                    if (inherited != null)
                        type.setInherited(inherited);
                    else {
                        container.addWarning(new ParseWarning(ParseWarning.CODE_TYPE_INHERITED_MISSING, 
                        		"The inherited type ''{0}'' was not found!", ptype.getInherited()));                        
                    }
                }
                
                if (isEmpty(ptype.getVocabulary())) {
                    // no Vocabulary => Atomic Type
                    container.addType(type);
                    Metadata.getInstance().getLog().debug(SchemaConverter.class, 
                			"Basetype '" + type.getName() + "' successfully initialized.");
                }
                else {
                    type.setResourceType(false);
                    // The vocabulary kind is written onto the shared vocabulary object. If several
                    // base types use one vocabulary, the last type converted decides its kind for
                    // all of them.
                    IXMPVocabulary voc = container.getVocabulary(ptype.getVocabulary());
                    if (voc != null) {
                        voc.setVocType(ptype.getVocabularyType());
                        type.setVocabulary(voc);
                        container.addType(type);
                        Metadata.getInstance().getLog().debug(SchemaConverter.class, 
                    			"Basetype '" + type.getName() + "' with vocabulary successfully initialized.");
                    }
                    else {
                        container.addWarning(new ParseWarning(ParseWarning.CODE_TYPE_VOC_MISSING, 
                        		"The Vocabulary ''{0}'' is not defined! The Type ''{1}'' will be ignored.", 
                        		ptype.getVocabulary(), type.getName()));
                    }
                }
            }
            else if (isEmpty(ptype.getVocabulary())) {
                // Normaler Type
                type.setResourceType(true);
                container.addType(type);
                Metadata.getInstance().getLog().debug(SchemaConverter.class, 
            			"Type '" + type.getName() + "' successfully initialized.");
            }
            else {
                // A type with a namespace or prefix that also names a vocabulary is rejected.
                // Vocabularies are accepted only on base types, which have neither.
                container.addWarning(new ParseWarning(ParseWarning.CODE_TYPE_VOC_AND_NAMESPACE, 
                		"The type ''{0}'' cannot have a namespace and a vocabulary at the same time and is ignored!", ptype.getName()));
            }
        }
	}

    /**
     * Schemas go through the same element checks as types, then must have a name not yet used by
     * another schema.
     */
    private void convertSchema(ParseSchema pschema) {
        IXMPSchema schema = new XMPSchema();
        schema = (IXMPSchema)convertElement(pschema, schema);
        if (schema != null) {
            if (container.getSchema(pschema.getName()) != null) {
                container.addWarning(new ParseWarning(ParseWarning.CODE_SCHEMA_DOUBLE_NAME, 
                		"A Schema with the name ''{0}'' is already defined! The second one will be ignored.", pschema.getName()));
            }
            else {
                container.addSchema(schema);
                Metadata.getInstance().getLog().debug(SchemaConverter.class, 
            			"Schema '" + schema.getName() + "' successfully initialized.");
            }
        }
    }

    /**
     * Returns the filled element, or null after recording exactly one warning. Name, description,
     * namespace and prefix are copied from the bean. When both namespace and prefix are empty, the
     * element is a base type and is returned before any property is read, so base types never
     * carry properties. Otherwise the prefix must be non-empty and unused, then the namespace must
     * be non-empty and unused, both checked against all types and schemas registered so far.
     */
    private IXMPElement convertElement(ParseElement pelement, IXMPElement element) {
        if (isEmpty(pelement.getName())) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_EMPTY_NAME, 
            		"A Type or Schema will be ignored because the name is empty!"));
            return null;
        }
        element.setName(pelement.getName());
        element.setDescription(pelement.getDescription());

        // Both values are checked after trimming, so a prefix of only spaces counts as missing.
        if (isEmpty(pelement.getNamespace()) && isEmpty(pelement.getPrefix()))
            return element; // basetype found

        if (isEmpty(pelement.getPrefix())) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_EMPTY_PREFIX, 
            		"The Type or Schema ''{0}'' will be ignored because the default prefix is empty!", pelement.getName()));
            return null;
        }
        if (container.getElementByPrefix(pelement.getPrefix()) != null) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_DOUBLE_PREFIX, 
            		"A Type or Schema with the prefix ''{0}'' is already defined! The second one will be ignored.", pelement.getPrefix()));
            return null;
        }

        if (isEmpty(pelement.getNamespace())) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_EMPTY_NAMESPACE, 
            		"The Type or Schema ''{0}'' will be ignored because the namespace is empty!", pelement.getName()));
            return null;
        }
        if (container.getElementByNamespace(pelement.getNamespace()) != null) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_DOUBLE_NAMESPACE, 
            		"A Type or Schema with the prefix ''{0}'' is already defined! The second one will be ignored.", pelement.getNamespace()));
            return null;
        }
        
        element.setNamespace(pelement.getNamespace());
        element.setPrefix(pelement.getPrefix());
      
        // The order number counts accepted properties only, so numbers stay contiguous. With
        // properties A, one without a name, then B, A gets 0 and B gets 1.
        int orderNo = 0;
        for (ParseProperty pproperty : pelement.getProperties()) {
            if (convertProperty(element, pproperty, orderNo))
                orderNo++;
        }
        return element;
    }

    /**
     * Returns true only when a property was created. A property must have a name not yet on the
     * element and a type that is already in the container; otherwise it is skipped with a warning.
     * Properties of an element that convertType or convertSchema later rejects are still built
     * here.
     */
    private boolean convertProperty(IXMPElement element, ParseProperty pproperty, int orderNo) {
        if (isEmpty(pproperty.getName())) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_PROPERTY_EMPTY_NAME, 
            		"A Property of ''{0}'' has no name and will be ignored!", element.getName()));
            return false;
        }

        if (element.hasProperty(pproperty.getName())) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_PROPERTY_DOUBLE_NAME, 
            		"A Property with the name ''{0}'' is already defined for the type or schema ''{1}'', the second one will be ignored!", 
            		pproperty.getName(), element.getName()));
            return false;
        }

        if (isEmpty(pproperty.getType())) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_PROPERTY_NO_TYPE,
            		"The Property ''{0}'' has no type and will be ignored!", pproperty.getName()));
            return false;
        }

        IXMPType type = container.getType(pproperty.getType());
        if (type == null) {
            container.addWarning(new ParseWarning(ParseWarning.CODE_PROPERTY_TYPE_MISSING, 
            		"The Type ''{0}'' of the Property ''{1}'' is not defined, the property will be ignored!", pproperty.getType(), pproperty.getName()));
            return false;
        }

        IXMPProperty property = new XMPProperty();
        property.setType(type);
        property.setName(pproperty.getName());
        property.setCollType(pproperty.getCollType());
        property.setOrderNo(orderNo);
        property.setDescription(pproperty.getDescription());
        // No add call is made on the element here; the only link from the new property to the
        // element is setElement.
        property.setElement(element);
        
        return true;
    }
    
    /**
     * Null and whitespace-only strings both count as empty.
     */
    private static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
