package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.schema.IXMPAlias;
import com.adobe.versioncue.metadata.schema.IXMPElement;
import com.adobe.versioncue.metadata.schema.IXMPProperty;
import com.adobe.versioncue.metadata.schema.IXMPType;

import java.util.Random;

/**
 * Default implementation of IXMPProperty.
 * <p>
 * Internal API. Change or remove without notification.
 * </p>
 */
public class XMPProperty implements IXMPProperty {

	private String name;

	private IXMPElement element;

	private IXMPType type;

	private int coltype;

	private int orderno;

	private String description;

	private IXMPAlias alias;

	private Integer id;

	//-----------------------------------------------------------------
	// (interfac) Methods
	//-----------------------------------------------------------------
	
	public Integer getId() {
		if (id == null) {
			id = new Integer(new Random().nextInt());
		}
		return id;
	}

	/**
	 * Any non-zero collection type counts as a collection; only 0 means an atomic property.
	 */
	public boolean isCollection() {
		// a collection type of 0 marks an atomic property
		return this.getCollType() != IXMPProperty.COLLTYPE_NONE;
	}

	public IXMPElement getElement() {
		return element;
	}

	public void setElement(IXMPElement newElement) {
		// The old element is read through getElement() and detached before the field is
		// overwritten, so this must run first. Passing null only detaches; passing the current
		// element removes this property and then adds it again.
		removeFromElement(getElement());
		addToElement(newElement);
		// The field is set only after the new element has received this property.
		element = newElement;
	}

	public IXMPType getType() {
		return type;
	}

	public void setType(IXMPType type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCollType() {
		return coltype;
	}

	public void setCollType(int collType) {
		this.coltype = collType;
	}

	public int getOrderNo() {
		return orderno;
	}

	public void setOrderNo(int orderNo) {
		this.orderno = orderNo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAlias(IXMPAlias alias) {
		this.alias = alias;
	}

	public IXMPAlias getAlias() {
		return alias;
	}

	/**
	 * Builds "prefix:name" from the owning element's prefix, e.g. prefix "dc" and name "subject"
	 * give "dc:subject". Without an element only the bare name is returned, which may be null.
	 */
	public String getQName() {
		IXMPElement el = this.getElement();
		String elemName = this.getName();
		if (el != null) {
			return el.getPrefix() + ':' + elemName;
		}
		return elemName;
	}

	/**
	 * Adds this property to the given element via
	 * {@link IXMPElement#addProperty(IXMPProperty)}. Nothing is done if the
	 * element is null.
	 * 
	 * @param element
	 *            The element to add this property to.
	 */
	private void addToElement(IXMPElement element) {
		if (element != null) {
			element.addProperty(this);
		}
	}

	/**
	 * Removes this property from the given element via
	 * {@link IXMPElement#removeProperty(IXMPProperty)}. Nothing is done if the
	 * element is null.
	 * 
	 * @param element
	 *            The element to remove this property from.
	 */
	private void removeFromElement(IXMPElement element) {
		if (element != null) {
			element.removeProperty(this);
		}
	}

}
