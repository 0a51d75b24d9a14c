/*
 * Contract for choosing which fields of an object are traversed and how each is labelled.
 */
package com.adobe.versioncue.utils.objectvisitor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public interface IFieldFilter {
	
	<T extends Annotation> Field[] getFieldsToBeVisited(Object object);
	
	String getLabel(Field field);
	
}
