package com.adobe.review.comment.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * An XMLElement is a relatively light XML object.  This representation holds
 * child elements, attributes, and a name for an element
 * of XML.  However, comments are not preserved, and the order of attributes
 * is not strict.  This is done for convenience because both attributes and
 * children can be set independently.
 * (Just add each attribute/child, then output the toString())
 * If a child is a byte[], then the byte[] 
 * elements are interpreted as characters.  This allows for 
 * outputs containing characters we should not see, such as
 * those with <![CDATA[  ]]>.
 * 
 **/
public class XMLElement {
    /** The name of this element. */
    private String elementName = null;
    /** List of attributes for the element. */
    private HashMap attributes = new HashMap();
    /** List of subelements (or characters) of the element. */
    private ArrayList children = new ArrayList();

    /**
     * Instantiates the element with an element name.
     * 
     * @param elementName the name of the element to be created
     */
    public XMLElement(String elementName) {
        this.elementName = elementName;
    }

    /**
     * Allows the name of the element to be changed.
     * 
     * @param name the new name of the element
     */
    public void setName(String name) {
        this.elementName = name;
    }

    /**
     * Adds an attribute to the element.
     * 
     * @param name the name of the attribute
     * @param value the value of the attribute
     */
    public void addAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * Adds an attribute to the element, but this method does nothing if
     * the value is null.
     * 
     * @param name the name of the attribute
     * @param value the value of the attribute (can be null)
     */
    public void addAttributeIfDefined(String name, String value) {
        if(value != null) {
            attributes.put(name, value);
        }
    }
    
    /**
     * Adds a new child element (subelement).
     * 
     * @param child the new child element to add
     */
    public void addChild(XMLElement child) {
        children.add(child);
    }
    
    /**
     * Adds a new CDATA child.
     * 
     * @param child the new child element to add
     */
    public void addChild(XMLCDataElement child) {
        children.add(child);
    }
    
    /**
     * Adds a child characters.  This is treated like a String.
     * 
     * @param cData the characters to be added
     */
    public void addCharacters(String cData) {
        children.add(cData);
    }
    
    /**
     * Adds a child characters.  This is treated like a byte[].
     * 
     * @param characters the characters to be added
     */
    public void addCharacters(byte[] characters) {
        children.add(characters);
    }
    
    /**
     * Outputs this element (including all children) and attributes 
     * (this is just the String version of this object).
     * 
     * @return a String version of this object
     */
    public String toString() {
        if(elementName == null) {
            throw new IllegalStateException(
                "Element cannot have null name");
        }
        
        boolean hasChildren = ((children != null) && (children.size() > 0));
        StringBuffer buffer = getStartTag(hasChildren);
        
        if(hasChildren) {
            // Append the children, then the end tag
            Iterator i = children.iterator();
            while (i.hasNext()) {
                Object child = i.next();
                if(child == null) {
                    continue;
                }
                
                if(child instanceof byte[]) {
                    buffer.append(new String((byte[]) child));
                } else {
                    buffer.append(child.toString());
                }
            }
            
            buffer.append("</").append(elementName).append(">\r\n");
        }
        
        return buffer.toString();
    }
    
    /**
     * Outputs the start tag for this element (including attributes).
     * 
     * @param hasChildren - whether or not there is any content
     * @return a start tag (includes element's name and all attributes)
     */
    private StringBuffer getStartTag(boolean hasChildren) {
        StringBuffer buffer = new StringBuffer();
        // Start tag for element
        buffer.append("<").append(elementName);
        
        // Append attributes to start tag of element
        Set attributeNames = attributes.keySet();
        Iterator i = attributeNames.iterator();
        while (i.hasNext()) {
            String attributeName = (String) i.next();
            String attributeValue = (String) attributes.get(attributeName);
            buffer.append(" ").append(attributeName);
            buffer.append("=\"").append(attributeValue).append("\"");
        }
        
        if(hasChildren) {
            buffer.append(">");
        } else {
            buffer.append("/>");
        }
        
        return buffer;
    }
}
