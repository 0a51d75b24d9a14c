/*
 * Walks an object's fields by reflection and reports each selected field to a handler built around
 * a trace visitor. A caller sets an IFieldFilter, either directly or through getInstance or
 * toString, which both use an annotation-based filter, and only then calls accept, because doTrace
 * reads the filter. accept opens the visit, and doTrace asks the filter for fields and passes each
 * value to the handler as null, primitive array, object array or plain object. Type-to-string
 * converters live in one static map shared by all instances and are read through getConverter.
 */
package com.adobe.versioncue.utils.objectvisitor;

import com.adobe.versioncue.utils.objectvisitor.typeconverter.DateTypesToString;
import com.adobe.versioncue.utils.objectvisitor.typeconverter.ITypeToStringConverter;
import com.adobe.versioncue.utils.objectvisitor.typeconverter.PrimitivesToString;
import com.adobe.versioncue.utils.objectvisitor.typeconverter.StringToString;
import com.adobe.versioncue.utils.objectvisitor.typeconverter.TimeTypesToString;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * This class takes an object and an annotation. It then visits the
 * fields of the object which pass the configured field filter.
 */

public class VisitableObject
{
    /**
     * Renders the annotated fields of the given object as text: a StringObjectVisitor writing to a
     * StringLineWriter visits it with type names suppressed, and the writer's toString is
     * returned.
     */
    static public <T extends Annotation> String toString(Class<T> annotation, Object fields)
    {
        StringObjectVisitor.ILineWriter writer = new StringLineWriter();
        StringObjectVisitor visitor = new StringObjectVisitor(writer);
        visitor.setTypeFormat(StringObjectVisitor.TypeFormat.SUPPRESS);

        VisitableObject visitable = new VisitableObject(fields);

        visitable.setFilter(new AnnotationFieldFilter<T>(annotation));
        visitable.accept(visitor);
        return writer.toString();
    }

    /**
     * Shared by every instance and keyed by exact class; each constructor call registers its
     * converters again, overwriting the same keys.
     */
    static private Map<Class<?>, ITypeToStringConverter> converters = new HashMap<Class<?>, ITypeToStringConverter>();
    private Object visitable;
    private IVisitableObjectHandler handler;
    private IFieldFilter fieltFilter;


    static public <T extends Annotation> VisitableObject getInstance(Object visitableObject, Class<T> annotation)
    {
        VisitableObject visitable = new VisitableObject(visitableObject);
        visitable.setFilter(new AnnotationFieldFilter<T>(annotation));
        return visitable;
    }

    /**
     * @param visitable
     *            is the object you whish to test
     */
    public VisitableObject(Object visitable)
    {
        this.visitable = visitable;

        // Order matters: if two converters claim the same class, the one registered last owns it.
        registerConverter(new PrimitivesToString());
        registerConverter(new StringToString());

        registerConverter(new DateTypesToString());
        registerConverter(new TimeTypesToString());

        registerConverter(new VCTypesToString());
    }

    /**
     * @param filter selects the fields to be visited and their labels
     */
    public void setFilter(IFieldFilter filter)
    {
        this.fieltFilter = filter;
    }

    /**
     * Exact-key lookup, so a subclass of a registered class yields null unless it is registered
     * itself; unhandled types also yield null.
     */
    public ITypeToStringConverter getConverter(Class<?> c)
    {
        assert c != null : "clazz != null";
        return converters.get(c);
    }

    public void accept(ITraceVisitor vistor)
    {
        accept(vistor, "");
    }

    public void accept(ITraceVisitor vistor, String label)
    {
        // A new handler is made on each accept call; doTrace uses this field, so it must only run
        // after accept has set it.
        handler = new DefaultVisitableObjectHandler(vistor);
        handler.startVisit(visitable, label);

        if (visitable.getClass().isArray())
        {
            // A primitive array cannot be cast to Object[], so it is traced as one object; an
            // object array is wrapped in pushLevel and popLevel with index -1, and each element is
            // traced under the same label.
            if (visitable.getClass().getComponentType().isPrimitive())
            {
                doTrace(visitable, label);
            }
            else
            {
                Object[] array = (Object[]) visitable;
                handler.pushLevel(this, array, label, -1);
                for (int i = 0; i < array.length; i++)
                {
                    doTrace(array[i], label);
                }
                handler.popLevel(this, array, label, -1);
            }
        }
        else
        {
            doTrace(visitable, label);
        }
    }

    protected void doTrace(Object object, String label)
    {
        try
        {
            // The filter alone decides which fields count; a null result means there is nothing to
            // visit for this object.
            Field[] fields = fieltFilter.getFieldsToBeVisited(object);

            if (fields == null)
            {
                return;
            }

            for (Field subField : fields)
            {
                String subLabel = this.fieltFilter.getLabel(subField);

                // Lets private fields be read; the flag is reset after a non-null value has been
                // handled.
                subField.setAccessible(true);

                Object fieldValue = subField.get(object);
                Class<?> fieldType = subField.getType();

                if (fieldValue == null) {
                	handler.handleObject(this, subField, null, subLabel);
                }
                else {
                	// Dispatch uses the declared field type, so a field declared as Object that
                	// holds an array goes to handleObject.
                	if (fieldType.isArray())
                    {
                		if (fieldType.getComponentType().isPrimitive())
                		{
                			handler.handlePrimitiveArray(this, subField, fieldValue, subLabel);
                		}
                        else {
                        	handler.handleArray(this, subField, (Object[]) fieldValue, subLabel);
                        }
                    }
                    else {
                    	handler.handleObject(this, subField, fieldValue, subLabel);
                    }
                    
                	subField.setAccessible(false);
                    
                }

            }
        }
        catch (Throwable t)
        {
            // Any failure, from the filter, reflection or a handler, stops the remaining fields of
            // this object and is only printed, not passed to the caller.
            t.printStackTrace();
        }
    }

    private void registerConverter(ITypeToStringConverter converter)
    {
        // Each class the converter claims becomes a key pointing to that converter.
        Class<?>[] handledClasses = converter.handledClasses();

        for (Class<?> clazz : handledClasses)
        {
            converters.put(clazz, converter);
        }
    }

}
