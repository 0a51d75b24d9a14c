/*
 * Converts Class objects to source-style type names and builds typed values from strings by
 * reflection. getClassName works only from getName; toTypeObject uses a String class, cached on
 * first call by loadClass, both to pick the valueOf(String) signature and to decide whether the
 * raw string already fits the target type.
 */
package com.melmera.util;

public class ClassUtil {
    private final static String BOOLEAN_ARR_ID = "Z";
    private final static String CHAR_ARR_ID = "C";
    private final static String BYTE_ARR_ID = "B";
    private final static String SHORT_ARR_ID = "S";
    private final static String INT_ARR_ID = "I";
    private final static String LONG_ARR_ID = "J";
    private final static String FLOAT_ARR_ID = "F";
    private final static String DOUBLE_ARR_ID = "D";
    private final static String OBJECT_ARR_ID = "L";

    public static String getClassName(Class clazz) {
        String clName = clazz.getName();
        if (clName.startsWith("[")) {
            String arrSign = "";
            // Each leading '[' is one array dimension: "[[I" leaves "I" and "[][]", giving
            // "int[][]".
            while (clName.startsWith("[")) {
                arrSign = arrSign + "[]";
                clName = clName.substring(1);
            }
            if (clName.equals(BOOLEAN_ARR_ID)) return "boolean" + arrSign;
            if (clName.equals(CHAR_ARR_ID)) return "char" + arrSign;
            if (clName.equals(BYTE_ARR_ID)) return "byte" + arrSign;
            if (clName.equals(SHORT_ARR_ID)) return "short" + arrSign;
            if (clName.equals(INT_ARR_ID)) return "int" + arrSign;
            if (clName.equals(LONG_ARR_ID)) return "long" + arrSign;
            if (clName.equals(FLOAT_ARR_ID)) return "float" + arrSign;
            if (clName.equals(DOUBLE_ARR_ID)) return "double" + arrSign;

            // Object element names look like "Ljava.lang.String;", so the text between 'L' and ';'
            // is kept: "[Ljava.lang.String;" becomes "java.lang.String[]".
            if (clName.startsWith(OBJECT_ARR_ID))
                clName = clName.substring(1, clName.indexOf(';')) + arrSign;
        } else if (clName.lastIndexOf('$') >= 0) {
            // nested classes such as Outer$Inner
            // -> are converted into Outer.Inner
            clName = clName.replace('$', '.');
        }
        return clName;
    }

    static Class cachedStringClass;

    public static Object toTypeObject(String value, String className) {
        Class[] fp = new Class[1];
        Class clazz = cachedStringClass;
        if (clazz == null) {
            // Loading the String array name with isArray false yields its component type, so the
            // cache holds String.class.
            cachedStringClass = clazz = loadClass("[Ljava.lang.String;", false);
        }
        fp[0] = clazz;
        Object[] ap = new Object[1];
        ap[0] = value;
        Object ret = null;
        try {
            Class targetClass = Class.forName(className);
            clazz = cachedStringClass;
            if (clazz == null) {
                cachedStringClass = clazz = loadClass("[Ljava.lang.String;", false);
            }
            // Targets such as String or Object accept the string itself, so it is returned
            // unconverted.
            if (targetClass.isAssignableFrom(clazz)) {
                ret = value;
            } else {
                // Otherwise the target's static valueOf(String) is called, e.g.
                // "java.lang.Integer" with "42" gives Integer 42; a NumberFormatException thrown
                // inside arrives as InvocationTargetException and becomes an IllegalStateException
                // below.
                ret = targetClass.getMethod("valueOf", fp).invoke(null, ap);
            }
        } catch (ClassNotFoundException cnfe) {
            throw new IllegalStateException("Unable to load class " + className + ": " + cnfe.toString());
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            throw new IllegalStateException("Unable to create type object for class " +
                    className + ": " + e.toString());
        }
        return ret;

    }

    static Class loadClass(String className, boolean isArray) {
        try {
            Class clazz = Class.forName(className);
            // isArray true returns the named class; false returns its component type, which is
            // null for a non-array name.
            return (isArray ? clazz : clazz.getComponentType());
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }
    }
}
