package com.adobe.versioncue.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Utility class to print model classes.
 * <u>Assumptions:</u>
 * We rely on this special syntax for the accessors of classes, except for java.lang.Object#getClass():
 * <ul>
 * <li>Boolean: 'is'-Header (i.e.: isFile() )</li>
 * <li>All others : 'get'-header (i.e.: getID() )</li>
 * </ul>
 */
public final class VCToStringBuilder
{

    /**
     * Instances of this class may not be created.
     */
    private VCToStringBuilder()
    {
        // Should never be called
        throw new UnsupportedOperationException("Buh");
    }

    /**
     * This method will create a String representation of the 'toStringObject' object.
     *
     * @param toStringObject
     *            an object
     * @return the toStringObject as String
     */
    @SuppressWarnings("unchecked")
    public static String toString(final Object toStringObject)
    {
        String retVal = "<no object available>";
        if (toStringObject != null)
        {
            // The match is by name suffix, so any superclass whose name ends in 'ModelObject'
            // takes the accessor path. Other objects are dumped by field reflection.
            final boolean isModelObject = isObjectInheritedBy(toStringObject.getClass(), "ModelObject");
            if (isModelObject)
            {
                final Method[] methods = toStringObject.getClass().getMethods();
                final ToStringBuilder builder = new ToStringBuilder(toStringObject, new VersionCueToStringStyle());
                for (int i = 0; i < methods.length; i++)
                {
                    Method currentMethod = methods[i];
                    // getClass is excluded because it would add the class to every object. Members
                    // appear in getMethods() order, which is unspecified.
                    if (isPublicReadAccessorWithoutArguments(currentMethod) && !currentMethod.getName().equals("getClass"))
                    {
                        // e.g. 'isFile' gives 'File' and 'getID' gives 'ID'.
                        final String memberName = getMemberName(currentMethod.getName());
                        Object value = "";
                        try
                        {
                            value = currentMethod.invoke(toStringObject);
                        } catch (Exception e)
                        {
                            // A throwing accessor does not abort the whole string; only its value
                            // is replaced by a marker.
                            value = "can't retrieve value.";
                        }
                        // In case of Asset. Don't print the whole asset
                        if (value != null && isObjectInheritedBy(value.getClass(), "Asset"))
                        {
                            // Nested assets are shown by their getName() result only, not their
                            // full string form.
                            try
                            {
                                final Method getNameMethod = value.getClass().getMethod("getName");
                                value = getNameMethod.invoke(value);
                            } catch (Exception e1)
                            {
                                value = "can't retrieve value.";
                            }
                            builder.append(memberName, value);
                        } else
                        {
                            builder.append(memberName, value);
                        }
                    }
                }
                retVal = builder.toString();
            } else
            {
                retVal = ReflectionToStringBuilder.toString(toStringObject, new VersionCueToStringStyle());
            }
        }
        return retVal;
    }

    /**
     * Retrieves the member's name of the methods name.
     *
     * @param methodName the name of the method.
     * @return the extracted member name.
     */
    public static String getMemberName(String methodName)
    {
        // Names with neither prefix yield an empty string.
        String memberName = "";
        if (methodName.startsWith("get"))
        {
            memberName = methodName.substring(3);
        } else if (methodName.startsWith("is"))
        {
            memberName = methodName.substring(2);
        }
        return memberName;
    }

    /**
     * Checks if a method is a public read accessor and without other arguments.
     *
     * @param method the method to be checked.
     * @return 'true' if the method is an public read accessor.
     */
    protected static boolean isPublicReadAccessorWithoutArguments(final Method method)
    {
        return (method.getName().startsWith("get") || method.getName().startsWith("is"))
               && (method.getParameterTypes().length == 0) && Modifier.isPublic(method.getModifiers());
    }

    /**
     * Tries to determine if the class on the left is derived from a class named like the right.
     * Only comparing class names.
     *
     * @param clazz
     *          the class to be checked.
     * @param baseClazzName
     *          the end of the name of the base class.
     * @return
     *          true if the name of a superclass below java.lang.Object ends with baseClazzName.
     */
    protected static boolean isObjectInheritedBy(final Class clazz, final String baseClazzName)
    {
        boolean found = false;
        // Only superclasses are examined, not clazz itself or its interfaces. The walk stops
        // before java.lang.Object.
        for (Class superClass = clazz.getSuperclass(); superClass != null && !superClass.getName().equals("java.lang.Object"); superClass = superClass.getSuperclass())
        {
            if (superClass.getName().endsWith(baseClazzName))
            {
                found = true;
                break;
            }
        }
        return found;
    }

    private static class VersionCueToStringStyle extends ToStringStyle
    {
        private static final long serialVersionUID = 1L;

        /**
         * Every field is written as 'member: value, '. appendEnd later removes the trailing
         * separator.
         */
        public void append(StringBuffer buffer, String member, Object value, Boolean ignored)
        {

            buffer.append(member).append(": ").append(value).append(", ");
        }

        public void appendEnd(StringBuffer buffer, Object ignored)
        {
            // Replaces the last comma and everything after it with ' }', e.g. 'Foo { a: 1, '
            // becomes 'Foo { a: 1 }'.
            final int pos = buffer.lastIndexOf(",");
            if (pos != -1)
            {
                buffer.replace(pos, buffer.length(), " }");
            } else
            {
                buffer.append(" }");
            }

        }

        public void appendStart(StringBuffer buffer, Object clazzName)
        {
            // Prints the short class name of the object passed in, without its package.
            buffer.append(getShortClassName(clazzName.getClass()));
            buffer.append(" { ");

        }
    }
}
