/*
 * Schema element: it adds no members to IXMPElement.
 */
package com.adobe.versioncue.metadata.schema;

public interface IXMPSchema extends IXMPElement 
{
}
