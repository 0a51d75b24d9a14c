package com.melmera.ddc;

import com.melmera.container.internal.NativeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
* List of pre-defined J2EE environment.
* <p>
* Currently, there are 4 pre-defined J2EE environments which can be used
* by invoking <code>getAppServer()</code> method.
* <p>
* <b>Category:</b> Core API Value.
* <p>
* <hr>
*/
public class AppServerType
{

    /** BEA WebLogic constant. */
    public static final int BEA_WEBLOGIC = 1;
    /** IBM WebSphere constant. */
    public static final int IBM_WEBSPHERE = 2;
    /** Java standalone constant. */
    public static final int JAVA_STANDALONE = 3;
    /** Error constant. */
    public static final int APPSERVER_ERROR = 4;
    /**
     * Holds this class's fully qualified name; it is set once in the static block below.
     */
    private static final String m_cname;
    private static String psHome = null;
    private static String pl = null;

    static Class cachedAppServerTypeClass;

    /**
     * Generated method to initialize static members.
     */
    static
    {
        // a 'dummy' default value for the generated m_cname field.
        Class clazz;
        if (cachedAppServerTypeClass != null)
            clazz = cachedAppServerTypeClass;
        else
        {
            // Resolving the array descriptor and taking its component type (forArray false) yields
            // this class itself.
            clazz = classForName("[Lcom.melmera.ddc.AppServerType;", false);
            cachedAppServerTypeClass = clazz;
        }
        m_cname = clazz.getName();
    }


    /**
    * This method returns which Application Server is being used depending on
    * the system property "ps.appServer" or the ps-edgextend.properties file.
    *
    * <p>
    * Optionally, set the system property "ps.appServer".
    *  <p>
    *  Sample: -Dps.appServer=WebLogic
    *  <p>
    *  Sample: -Dps.appServer=WebSphere
    *
    *  <p>
    *  Use the $PERSISTENCE_HOME/config/ps-edgextend.properties
    *  file to set the value for the same.
    *  <p>
    *  <b>Supported API:</b> True
    *  <p>
    *
    *   @return   : Application Server type constant.
    */
    public static int getAppServer()
    {
        String s;
        try
        {
            // The system property wins. Only WebLogic and WebSphere are recognised here, so "Java"
            // or any other value falls through to the file lookup.
            s = System.getProperty("ps.appServer");
            if (s != null)
            {
                if (s.equalsIgnoreCase("WebLogic"))
                    return BEA_WEBLOGIC;
                if (s.equalsIgnoreCase("WebSphere"))
                    return IBM_WEBSPHERE;
            }
        }
        catch (Exception ex)
        {
            // A SecurityException from reading the property ends the lookup with APPSERVER_ERROR.
            System.out.println("Not able to read AppServer name.");
            return APPSERVER_ERROR;
        }

        // pl caches APPSERVER from an earlier file read, so later calls skip the file. A cached
        // value matching none of the names causes the file to be read again.
        if (pl != null)
        {
            if(pl.equalsIgnoreCase("WebLogic"))
                return BEA_WEBLOGIC;
            if(pl.equalsIgnoreCase("Java"))
                return JAVA_STANDALONE;
            if(pl.equalsIgnoreCase("WebSphere"))
                return IBM_WEBSPHERE;
        }

        // The home directory is resolved once and kept in psHome. Sources are tried in this order,
        // and the first non-empty value wins.
        if (psHome == null || psHome.equals(""))
            psHome = System.getProperty("persistenceHome");
        if (psHome == null || psHome.equals(""))
            psHome = System.getProperty("ps.persistenceHome");
        if (psHome == null || psHome.equals(""))
            psHome = NativeUtil.getEnv("PERSISTENCE_HOME");
        if (psHome == null || psHome.equals(""))
            psHome = System.getProperty("ps.persistenceHome");
        if (psHome == null || psHome.equals(""))
        {
            System.out.println("persistenceHome not set");
            return APPSERVER_ERROR;
        }

        String pFile = psHome + File.separator + "config" + File.separator + "ps-edgextend.properties";
        FileInputStream fileinputstream = null;
        Properties props = null;
        try
        {
            // The current system properties become defaults, so entries in the file only override
            // them.
            props = new Properties(System.getProperties());
        }
        catch (Exception ex)
        {
            System.out.println("ps-edgextend.properties : " + ex.toString());
            return APPSERVER_ERROR;
        }
                
        try
        {
            fileinputstream = new FileInputStream(pFile);
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            System.out.println("ps-edgextend.properties : " + filenotfoundexception.toString());
            return APPSERVER_ERROR;
        }

        try
        {
            props.load(fileinputstream);
            fileinputstream.close();
        }
        catch (java.io.IOException ioexception)
        {
            System.out.println("ps-edgextend.properties : " + ioexception.toString());
            return APPSERVER_ERROR;
        }
        finally
        {
            try
            {
                fileinputstream.close();
            }
            catch (IOException closeexception)
            {
            }
        }
        // This replaces the JVM-wide system properties. File entries become visible to every later
        // System.getProperty call, and the old values stay reachable as defaults.
        System.setProperties(props);
        // APPSERVER can come from the file or, through the defaults, from an existing system
        // property.
        pl = System.getProperty("APPSERVER");
        if (pl == null)
        {
            System.out.println("ps-edgextend.properties : APPSERVER not defined");
            return APPSERVER_ERROR;
        }

        if (pl.equalsIgnoreCase("WebLogic"))
            return BEA_WEBLOGIC;
        if (pl.equalsIgnoreCase("Java"))
            return JAVA_STANDALONE;
        if (pl.equalsIgnoreCase("WebSphere"))
            return IBM_WEBSPHERE;

        // Reached when APPSERVER holds any value other than the three names.
        System.out.println("ps-edgextend.properties : Not able to read from file.");
        return APPSERVER_ERROR;
    }

    /**
     * Generated method to avoid static initialization dependencies.
     *
     * @param className the class name to load
     * @param forArray  true to return the loaded class itself, false to return its component type
     * @return the loaded class or its component type
     */
    static Class classForName(String className, boolean forArray)
    {
        try
        {
            Class clazz = Class.forName(className);
            return forArray ? clazz : clazz.getComponentType();
        }
        catch (ClassNotFoundException cnf)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnf);
        }
    }
}
