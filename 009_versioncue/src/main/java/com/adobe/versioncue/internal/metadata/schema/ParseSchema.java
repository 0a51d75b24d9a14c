/*
 * A schema bean that adds no members of its own to ParseElement.
 */
package com.adobe.versioncue.internal.metadata.schema;

public class ParseSchema extends ParseElement {
}
