/*
 * Picks, by reflection, the fields of an object's class and all its superclasses that carry the
 * annotation given to the constructor, and gives each field a display label. The public
 * getFieldsToBeVisited calls the private recursive helper, which lists a class's own matching
 * fields before those of its superclasses. getLabel takes the label from a ParameterTrace
 * annotation when it is non-empty, and otherwise uses the field name.
 */
package com.adobe.versioncue.utils.objectvisitor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AnnotationFieldFilter<T extends Annotation> implements IFieldFilter {

	private Class<T> annotation;

	public AnnotationFieldFilter(Class<T> annotation) {
		this.annotation = annotation;
	}

	/**
	 * The object must be non-null, since its runtime class starts the walk.
	 */
	public Field[] getFieldsToBeVisited(Object object) {
		return getFieldsToBeVisited(object.getClass()).toArray(new Field[0]);
	}

	/**
	 * Returns the fields of the class and <b>all</b> its superclasses which carry
	 * the configured annotation.
	 */
	private List<Field> getFieldsToBeVisited(Class clazz) {
		Field[] declaredFields = clazz.getDeclaredFields();
		List<Field> allFieldList = new ArrayList<Field>();
		for (Field field : declaredFields) {
			Annotation annotationClass = field.getAnnotation(annotation);
			if (annotationClass != null) {
				allFieldList.add(field);
			}
		}
		// call yourself for superclass
		Class<?> superClass = clazz.getSuperclass();
		// The recursion stops at Object, whose superclass is null.
		if (superClass != null) {
			List<Field> superclassFieldList = getFieldsToBeVisited(superClass);
			allFieldList.addAll(superclassFieldList);
		}
		return allFieldList;
	}

	public String getLabel(Field field) {
		String label = null;
		Annotation annotationClass = field.getAnnotation(annotation);
		if (annotationClass != null) {
			if (annotationClass instanceof ParameterTrace) {
				label = ((ParameterTrace)annotationClass).label();
				// The annotation's default label is the empty string, so an unlabelled
				// ParameterTrace falls back to the field name.
				if (label.length() == 0){
					label = field.getName();
				}
			}
		}
		// Fields without the annotation, or with an annotation of another type, are labelled by
		// their name.
		if (label == null) {
			label = field.getName();
		}
		return label;
	}
	
}
