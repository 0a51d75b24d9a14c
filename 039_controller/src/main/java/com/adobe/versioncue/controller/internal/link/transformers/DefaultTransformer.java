/*
 * Identity transformer: transform returns the object it was given, unchanged.
 */
package com.adobe.versioncue.controller.internal.link.transformers;

public final class DefaultTransformer implements ITransformer {
	public Object transform(final Object object) {
		return object;
	}
}
