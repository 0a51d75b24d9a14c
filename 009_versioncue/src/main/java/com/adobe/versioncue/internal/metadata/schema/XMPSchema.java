package com.adobe.versioncue.internal.metadata.schema;

import com.adobe.versioncue.metadata.schema.IXMPSchema;

/**
 * Default implementation of IXMPSchema.
 * <p>
 * Internal API. Change or remove without notification.
 * </p>
 */
public class XMPSchema extends XMPElement implements IXMPSchema {

}
