/*
 * A single-method contract that maps an object to a resulting object.
 */
package com.adobe.versioncue.controller.internal.link.transformers;

public interface ITransformer {
    Object transform(Object object);
}
