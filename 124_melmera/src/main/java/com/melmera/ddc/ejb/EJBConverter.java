/*
 * Maps between PDOs and EJB objects using naming rules derived from each primary Key. Static
 * tables cache PDO factories, EJB homes and their findByPrimaryKeyObject methods by key id, so
 * reflection and JNDI lookups happen once per id. Further tables hold PDO-to-implementation names
 * and converters registered by package. convertToPDO goes from an EJB's primary key to a PDO
 * factory found by class name, while convertToEJBObject goes from a PDO's key to an EJB home found
 * in JNDI. The collection methods apply these per element.
 */
package com.melmera.ddc.ejb;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.Key;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOConverter;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOFactory;
import com.melmera.ddc.pdo.PDOImpl;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * EJB Converter converts PDO and PObjects to and from EJBs.
 * The behavior relies on a naming convention to identify the EJB
 *  classes.
 */
public class EJBConverter
{
    private static final String ANE_PREFIX="java:comp/env/ejb/";
    private static final String BEAN_SUFFIX="Bean";
    private static final String HOME_SUFFIX="Home";
    private static final String EJB_PKG = "ejb";
    private static final String PDOFACTORY_SUFFIX="Home";
    private static final String GETINSTANCE_METHOD="getInstance";
    private static final String WL_STARTUP_CLASS =
         "com.melmera.ddc.bootstrap.weblogic.WLSServerStartup";
    
    private static final int KEY_STRING_LEN = 3;
    /**
     * Maps an entity class name to a PDO implementation class name. It is filled by
     * registerPDOImplMap and, unlike the other tables, is never reset by init.
     */
    private static HashMap _pdoNameTable;
    private static HashMap _pfactTable;
    private static HashMap _homeTable;
    private static HashMap _findTable;
    private static InitialContext _ctx;
    private static String m_jndiSep = null;
    /**
     * Holds converters keyed by package name. getEJBConverter finds one by appending .ejb to an
     * implementation's package.
     */
    private static HashMap _ejbConverterTable;
    private static final EJBConverter m_converter = new EJBConverter();

    static
    {
        init();
        _pdoNameTable = new HashMap();
    }

    /** initialize the static lookup tables */
    public static void init()
    {
        // Creates new empty tables, so a later call drops every cached factory, home, find method
        // and registered converter but keeps the PDO name mappings.
        _pfactTable = new HashMap();
        _homeTable = new HashMap();
        _findTable = new HashMap();
        _ejbConverterTable = new HashMap();
    }
    
    protected static InitialContext getContext() throws NamingException
    {

        // The context is created on first use and then shared by every lookup.
        if(_ctx==null)
            _ctx = new InitialContext();
        return _ctx;

    }
    
    /**
     * Example: a key whose _getId returns Foo gives java:comp/env/ejb/FooBean.
     */
    protected static String getANEString(Key key)
    {    	
        return ANE_PREFIX+key._getId()+BEAN_SUFFIX;
    }

    /** This will toggle between WebLogic and standard JNDI namespace */
    protected static String getJNDIString(Key key) {
        // The separator is chosen once: dots if the WebLogic startup class loads, slashes
        // otherwise. Example for a key class in package a.b with id Foo: a.b.ejb.FooHome under
        // WebLogic, a/b/ejb/FooHome otherwise.
        if (m_jndiSep == null) {
           try {
             Class wlClass = Class.forName(WL_STARTUP_CLASS);
             if (wlClass != null) {
                 m_jndiSep = ".";  // we have WebLogic
             }
           } catch (Exception e) {
           }
           if (m_jndiSep == null) {
              m_jndiSep = "/";
           }
        }
        return key.getClass().getPackage().getName()+m_jndiSep+EJB_PKG+m_jndiSep+key._getId()+HOME_SUFFIX;
    }

    /** 
     * getEJBConverter() is an optional convenience method that lets
     * clients avoid having <b>imported</b> the specific converter
     * for an EJB
     */
    public static EJBConverter getEJBConverter(PDO pdo) throws PDOException {
       return getEJBConverter(((PDOImpl)pdo).getPObject());
    }

    /** getEJBConverter() is a convenience method that lets
     * clients avoid having the name of the specific converter
     */
    public static EJBConverter getEJBConverter(NativePObject po) throws PDOException {
       EJBConverter converter = null;
       String key = getPDOClassKey(po);
       // Example: an entity mapped to a.b.FooImpl yields package a.b and converter key a.b.ejb,
       // which matches a converter whose class lives in a.b.ejb.
       String converterName = (String)_pdoNameTable.get(key);
       if (converterName == null) {
          throw new PDOException("No PDO mapping for: " +key);
       }
       String packageName = converterName.substring(0,converterName.lastIndexOf('.'));
       packageName = packageName + "." + EJB_PKG;
       converter = (EJBConverter)_ejbConverterTable.get(packageName);
       if (converter == null) {
          throw new PDOException("No EJB converter registered for: " +converterName);
       }
       return converter;
    }
    
    public static synchronized void registerPDOImplMap(String pdo, String pdoImpl)
    {
        _pdoNameTable.put(pdo, pdoImpl);
    }
    
    public static synchronized void registerEJBConverter(EJBConverter converter)
    {
        // Keying by the converter's own package means it is found only for implementations in the
        // parent package.
        Package p = converter.getClass().getPackage();
        String s = p.getName();
        _ejbConverterTable.put(s, converter);
    }

    protected static String getFactoryName(Key key)
    {
        String factClass = key.getClass().getName();
        // Drops the last three characters of the key class name and appends Home; for example,
        // a.b.FooKey gives a.b.FooHome.
        factClass = factClass.substring(0, factClass.length()-3);
        return factClass+PDOFACTORY_SUFFIX;
    }
    
    protected Class getClassForName(String name) throws ClassNotFoundException
    {
    	// The base class always throws, so convertToPDO can load a factory only through a subclass
    	// that overrides this.
    	throw new IllegalStateException("Invalid method call");
    }
    
    /** 
     * getPDOClassKey() returns the entity class name used as the
     * key of the PDOImpl mapping
     */
    protected static String getPDOClassKey(NativePObject pobj) throws PDOException
    {
        String key = null;
        try {
          key = pobj.getEntityClassName();
        } catch (ContainerException e) {
          throw new PDOException(e);
        }
        return key;
    }

    /**
     * Converts from an EJBObject to a PDO
     */
    public PDO convertToPDO(EJBObject ejb) throws PDOException
    {
        if(ejb==null)
            return null;

        Key key = null;
        try { 
            // The EJB's primary key must be a Key, and its _getId names both the cache entry and
            // the factory.
            key = (Key)ejb.getPrimaryKey();
        } catch (RemoteException re) {
            throw new PDOException(re);
        }

        PDOFactory pfact;
        synchronized(EJBConverter.class)
        {
            // On a cache miss, the factory class is loaded through getClassForName and its static
            // no-argument getInstance is invoked by reflection.
            pfact = (PDOFactory)_pfactTable.get(key._getId());
        }
        if(pfact==null)
        {
            try
            {
                Class cls = getClassForName(getFactoryName(key));
                java.lang.reflect.Method _instanceMethod = 
                    cls.getDeclaredMethod(GETINSTANCE_METHOD, new Class[]{});
                pfact =  (PDOFactory)_instanceMethod.invoke(null, new Object[]{});

                if (pfact == null) {
                     throw new PDOException("No factory mapping for: "+ key._getId());
                }
                synchronized(EJBConverter.class)
                {
                    _pfactTable.put(key._getId(),pfact);
                }
            }
            catch(Exception e)
            {
               // Any failure is reported as one PDOException carrying the key id. This includes
               // the null-factory exception thrown just above and a missing getInstance.
               throw new PDOException("No factory mapping for: "+key._getId()
                      +", "+ e.toString());
            }
        }

        return pfact.findByPrimaryKeyObject(key);
    }
   
   /**
    * Converts from a PDO to an EJBObject
    */
    public EJBObject convertToEJBObject(PDO pdo) throws PDOException
    {
        if(pdo==null)
            return null;
        
        Key key = (Key)pdo.getPrimaryKey();
        // The home is read first without the lock and again under _homeTable's lock, so concurrent
        // first calls for one id do a single JNDI lookup.
        EJBHome home = (EJBHome)_homeTable.get(key._getId());
        java.lang.reflect.Method _findMethod = null;
        
        if(home==null)
        {
            synchronized(_homeTable)
            {
                home = (EJBHome)_homeTable.get(key._getId());
                if(home==null)
                {
                    String aneString = getANEString(key);

                    // try the ANE name first, then fall back to the JNDI name
                    try {
                       // If the java:comp/env name fails, the global JNDI name is tried. Only
                       // failure of both throws, and the message names the second name.
                       home = (EJBHome)getContext().lookup(aneString);
                    } catch (NamingException ne) {
                       String jndiString = getJNDIString(key);                 
                       try {
                           home = (EJBHome)getContext().lookup(jndiString);
                       } catch (NamingException ne2) {
                           throw new PDOException("Lookup failed for: "+
                                             jndiString, ne2);
                       }
                   }

                    try { 
                        Class[] params = new Class[1]; 
                        params[0] = Object.class;
                        
                        // The finder is found on the home's class with one Object parameter. It is
                        // cached before the home, so a cached home has its method.
                        _findMethod = 
                           home.getClass().getMethod( "findByPrimaryKeyObject",
                                                       params);
                        _findTable.put(key._getId(), _findMethod);             
                        _homeTable.put(key._getId(),home);
                    } catch (java.lang.NoSuchMethodException e) {
                           throw new PDOException(e);
                    }
                }
            }
        } 
        
        try {
           Object[] params = new Object[1];
           params[0] = key;
           // Reflection failures and exceptions from the finder itself are all wrapped in
           // PDOException.
           return (EJBObject)((Method)_findTable.get(key._getId())).invoke(home, params);
        } catch (Exception e) {
            throw new PDOException(e);        
        }
    }

    /** Converts Enumeration of PObjects to Collection of EJBObjects.
     */
    public static Collection convertPObjectToEJBCollection(NativeEnumeration pobjects)
                            throws PDOException
    {
        Collection ejbColl = new ArrayList();
    	// Each PDO picks its own converter through getEJBConverter, so mixed types are handled per
    	// element. Any exception, PDOException included, is wrapped in a new PDOException.
    	java.util.Collection pdos = PDOConverter.convertPObjectToPDOCollection(pobjects);

        EJBConverter lastEJBConverter = null;
        Iterator iter = pdos.iterator();
        try {
            while (iter.hasNext()) {
        	    PDO pdo = (PDO) iter.next();
                lastEJBConverter = getEJBConverter(pdo);
    	        ejbColl.add(lastEJBConverter.convertToEJBObject(pdo));
            }
		} catch (Exception ex) {
            throw new PDOException(ex);
		}
        return ejbColl;
    } 

    /**
     * Converts Collection of PDO objects to Collection of EJBObjects.
     */
    public Collection convertToEJBCollection(Collection pdoList) throws PDOException
    {
        // An empty collection yields an empty list. A null element becomes a null entry, because
        // convertToEJBObject returns null for null.
        if(pdoList == null)
            throw new PDOException("null pdoList parameter not allowed " +
                                    "(empty Collection is allowed)");            
        Collection ejbList = new ArrayList();

        for(Iterator i=pdoList.iterator(); i.hasNext();)
            ejbList.add(convertToEJBObject((PDO)i.next()));
        
        return ejbList;
    }

    /**
     * Converts Collection of EJBObjects to Collection of PDO objects.
     */
    public Collection convertToPDOCollection(Collection ejbList) throws PDOException
    {
        // Null elements map to null entries, because convertToPDO returns null for null.
        if(ejbList == null)
            throw new PDOException("null ejbList parameter not allowed " +
                                    "(empty Collection is allowed)");      
      
        Collection pdoList = new ArrayList();

        for(Iterator i=ejbList.iterator(); i.hasNext();)
            pdoList.add(convertToPDO((EJBObject)i.next()));
        
        return pdoList;
    }

    /**
     * Converts EJBObject to PObject
     */
    public NativePObject convertToPObject(EJBObject ejb) throws PDOException
    {
        // Unlike convertToPDO, a null EJB here throws "Object not found" instead of returning
        // null.
        PDOImpl pdoImpl = (PDOImpl)this.convertToPDO( ejb);
        if(pdoImpl==null)
            throw new PDOException("Object not found");
        return (pdoImpl).getPObject();
    }

    /** 
     * Converts Collection of PDO objects to Collection of Key objects.
     */
    public Collection convertToKeyCollection(Collection pdoList) throws PDOException
    {
        // Only the PDOs' primary keys are collected; no EJB lookup takes place.
        if(pdoList==null)
            throw new PDOException("null pdoList parameter not allowed " +
                                    "(empty Collection allowed)");            

        Collection keyList = new ArrayList();

        for(Iterator i=pdoList.iterator(); i.hasNext();)
            keyList.add(((PDO)i.next()).getPrimaryKey());

        return keyList;
    }
}
