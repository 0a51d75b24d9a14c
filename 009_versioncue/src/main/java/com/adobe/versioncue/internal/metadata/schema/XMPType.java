/*
 * Holds the attributes an XMP type adds on top of XMPElement: an optional vocabulary of allowed
 * values, a flag that marks resource types, and a link to a type it inherits from. Each is a plain
 * field with a getter and setter and no checks.
 */
package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.schema.IXMPType;
import com.adobe.versioncue.metadata.schema.IXMPVocabulary;

/**
 * Default implementation of IXMPType.
 * <p>
 * Internal API. Change or remove without notification.
 * </p>
 */
public class XMPType extends XMPElement implements IXMPType {

	private IXMPVocabulary vocabulary;

	private boolean isresource;

	/**
	 * Only stored and returned; nothing here walks the chain, so null simply means no parent type.
	 */
	private IXMPType inherited;

	//-----------------------------------------------------------------
	// (interfac) Methods
	//-----------------------------------------------------------------
	
	public IXMPVocabulary getVocabulary() {
		return vocabulary;
	}

	public void setVocabulary(IXMPVocabulary voc) {
		this.vocabulary = voc;
	}

	public boolean isResourceType() {
		return isresource;
	}

	public void setResourceType(boolean resourceType) {
		this.isresource = resourceType;
	}

	public IXMPType getInherited() {
		return inherited;
	}

	public void setInherited(IXMPType inherited) {
		this.inherited = inherited;
	}

}
