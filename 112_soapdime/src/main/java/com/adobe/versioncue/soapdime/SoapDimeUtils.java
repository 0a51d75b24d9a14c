package com.adobe.versioncue.soapdime;

import java.lang.reflect.Array;

import org.osgi.framework.Bundle;

/**
 * Provides helpfull methode for the Soapbuilder
 */
public final class SoapDimeUtils 
{
    private SoapDimeUtils()
    {
    }
    
    /**
     * Resolves a class name using the class loader of the given bundle.
     *
     * <p>If the name contains <code>'['</code>, the part after it (up to an
     * optional <code>';'</code>) is resolved and the one-dimensional array
     * class of that type is returned. Otherwise a one-letter name is read
     * as a JVM type identifier (upper or lower case), for example:
     * <pre><code>
     *        I = int
     *        L = class or interface
     *        Z = boolean
     *        F = float</code></pre>
     * For a name starting with <code>L</code> the name after it (up to an
     * optional <code>';'</code>) is loaded; any other name is loaded whole
     * as a class.
     *
     * @param className String containing the Class name
     * @param bundle Bundle to load the Class
     *
     * @return the class.
     *
     * @throws ClassNotFoundException if the class cannot be found.
     */
    public static Class getClass( String className, Bundle bundle ) 
        throws ClassNotFoundException  
    { 
        /* Easy case first. */ 
        int i = className.indexOf( '[' ); 
        // A '[' anywhere in the name makes it an array. Names are resolved recursively, so "[[I"
        // gives "[I", which gives int, and the result is int[][]. Likewise "[Ljava.lang.String;"
        // gives "Ljava.lang.String", which gives String, so the result is String[].
        if ( i >= 0 ) 
        { 
            /* Calculate result type. */ 
            int end = className.indexOf( ';' ); 
    
            // Without a ';', the element type runs to the end of the name.
            if ( end < 0 ) 
            { 
                end = className.length(); 
            } 
    
            Class type = getClass( className.substring( i + 1, end ), bundle ); 
    
            /* Ask JVM to create class, === type[].class, etc. */ 
            Object o = Array.newInstance( type, 0 ); 
    
            // The zero-length array is created only to obtain its Class.
            return o.getClass(); 
        } 
    
        // Only a one-letter name or an 'L' name is read as a type code, the one letter without
        // regard to case; "java.lang.String" goes to the default case. An empty name makes
        // charAt(0) throw StringIndexOutOfBoundsException.
        switch ( className.length() == 1 || className.charAt( 0 ) == 'L' ? className.charAt( 0 ) : ' ' ) 
        { 
            case 'I': 
            case 'i': 
                return Integer.TYPE; 
            
            case 'Z': 
            case 'z': 
                return Boolean.TYPE; 
            
            case 'F': 
            case 'f': 
                return Float.TYPE; 
            
            case 'C': 
            case 'c': 
                return Character.TYPE; 
            
            case 'B': 
            case 'b': 
                return Byte.TYPE; 
            
            case 'S': 
            case 's': 
                return Short.TYPE; 
            
            case 'J': 
            case 'j': 
                return Long.TYPE; 
    
            case 'D': 
            case 'd': 
                return Double.TYPE; 
    
            case 'L': 
            case 'l':  
            { 
                int end = className.indexOf( ';' );
    
                if ( end < 0 ) 
                { 
                    end = className.length();
                } 
    
                // The 'L' and the trailing ';' are removed, so "Ljava.lang.String;" loads
                // "java.lang.String".
                return loadClass( className.substring( 1, end ), bundle ); 
            } 
            case 'V': 
            case 'v': 
                return Void.TYPE; 
    
            default: 
                break; 
        } 
    
        // Names whose first character is not a type code are loaded unchanged.
        return loadClass( className, bundle ); 
    }    
    
    /**
     * Checks whether a class contains a interfase
     *
     * @param clazz
     *      the class to test.
     *
     * @param intface
     *      the interface the class may contains.
     *
     *@return <b>true</b> if, and only if the class contains the interfase.<br>
     *        <b>false</b> if not.
     *
     */
    public static boolean containInterfase( Class clazz, Class intface )
    {
        // This returns false if either argument is null or intface is not an interface. It returns
        // true when clazz is intface itself or a subinterface of it.
        return ( clazz != null && intface != null )
        && intface.isInterface() && intface.isAssignableFrom( clazz );
    }
    
    /**
     * Lists all classes who are in the Object Array
     * Each class name is followed by ", "
     * If the Array is empty or null "empty" is write as the classes
     * If a array entry is null "empty" is write for the class
     * @param classesObj Object to look for the class name
     * @return String the class of all objects
     */
    public static String getClasses( Object[] classesObj )
    {
        StringBuffer ret = new StringBuffer();
        if ( classesObj == null || classesObj.length == 0 )
        {
            ret.append( "empty" );
        }
        else
        {
            for ( int i = 0; i < classesObj.length; i++ )
            {
                if ( classesObj[ i ] != null )
                {
                    ret.append( classesObj[ i ].getClass().getName() );
                }
                else
                {
                    ret.append( "empty" );
                }
                // The separator is also appended after the last entry. For example, {"a", null}
                // gives "java.lang.String, empty, ".
                ret.append( ", " );
            }
        }
        return ret.toString();
    }
    
    private static Class loadClass( String className, Bundle bundle ) 
        throws ClassNotFoundException
    {
        // The class is resolved through the bundle's class loader; if it cannot be found there,
        // ClassNotFoundException is thrown.
        return bundle.loadClass( className );
    }
}
