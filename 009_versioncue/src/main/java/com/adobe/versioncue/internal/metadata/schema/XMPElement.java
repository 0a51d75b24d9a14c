package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.schema.IXMPElement;
import com.adobe.versioncue.metadata.schema.IXMPProperty;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Default implementation of IXMPElement, the base of types and schemas.
 * <p>
 * Internal API. Change or remove without notification.
 * </p>
 */
public abstract class XMPElement implements IXMPElement {

	private String name;

	private String namespace;

	private String prefix;

	private String description;

	/**
	 * Properties are keyed by their name and kept in the order they were added.
	 */
	private Map<String, IXMPProperty> properties = new LinkedHashMap<String, IXMPProperty>();

	//-----------------------------------------------------------------
	// (interfac) Methods
	//-----------------------------------------------------------------

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Collection getProperties() {
		return properties.values();
	}

	public boolean hasProperty(String id) {
		return properties.containsKey(id);
	}

	public IXMPProperty getProperty(String id) {
		return properties.get(id);
	}

	/**
	 * Called by XMPProperty.setElement, which also sets the property's side of the link.
	 */
	public void addProperty(IXMPProperty prop) {
		properties.put(prop.getName(), prop);
	}

	public void removeProperty(IXMPProperty prop) {
		properties.remove(prop.getName());
	}
}
