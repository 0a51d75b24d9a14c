/*
 * Turns native persistent objects into PDO instances and back, using three static tables: a name
 * map keyed by entity class name, a per-package converter registry, and a cache of resolved PDO
 * classes. Names and converters are registered first. The static convertPObjectToPDO then finds
 * the converter for a native object, and that converter resolves the class, instantiates it with
 * its no-argument constructor and attaches the native object. Collections are converted either
 * eagerly from an enumeration or lazily through LazyCollectionImpl.
 */
package com.melmera.ddc.pdo;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.util.LazyCollectionImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class PDOConverter
{
  /**
   * Replaces the converter registry and class cache with empty maps; the name map is created
   * separately in the static block, so registered names survive a reset.
   */
  public static void init() {
    _pdoTable = new HashMap();
    _pdoConverterTable = new HashMap();
  }
  
  public static PDOConverter getPDOConverter(PDO pdoObj) throws PDOException {
    return getPDOConverter(((PDOImpl)pdoObj).getPObject());
  }
  
  /**
   * The converter key is the mapped PDO class's package plus ".internal": for a mapped name
   * com.x.Foo the key is com.x.internal, which must equal the package of a converter passed to
   * registerPDOConverter. A missing name or converter raises PDOException.
   */
  public static PDOConverter getPDOConverter(NativePObject pObject) throws PDOException {
    PDOConverter pc = null;
    
    String pobjName = getPDOClassKey(pObject);
    String pdoClassName = (String)_pdoNameTable.get(pobjName);
    if (pdoClassName == null) {
      throw new PDOException("No PDO mapping for: " + pobjName);
    }
    else
    {
      int index = pdoClassName.lastIndexOf('.');
      String pdoPkg = pdoClassName.substring(0, index);
      pdoPkg = pdoPkg + "." + "internal";
      
      pc = (PDOConverter)_pdoConverterTable.get(pdoPkg);
      
      if (pc != null) {
        return pc;
      }
      else
      {
        throw new PDOException("No PDO converter registered for: " + pdoClassName);
      }
    }
  }
  
  /**
   * The first argument becomes the key and the second the value; lookups use a native object's
   * entity class name as the key and treat the value as the PDO class to load.
   */
  public static synchronized void registerPDOImplMap(String pdoClassName, String pobjImplClassName) {
    _pdoNameTable.put(pdoClassName, pobjImplClassName);
  }
  
  /**
   * Keyed by the converter's own package, so each package has one converter and a later
   * registration from the same package replaces the earlier one.
   */
  public static synchronized void registerPDOConverter(PDOConverter converter) {
    String pdoPkg = converter.getClass().getPackage().getName();
    
    _pdoConverterTable.put(pdoPkg, converter);
  }
  
  /**
   * This base version always throws IllegalStateException, so a converter used with
   * useClassForName false, as convertPObjectToPDO does, must override it to load classes.
   */
  protected Class getClassForName(String name) throws ClassNotFoundException {
    throw new IllegalStateException("Invalid method call");
  }
  
  protected static String getPDOClassKey(NativePObject pObject) throws PDOException {
    try {
      return pObject.getEntityClassName();
    }
    catch (ContainerException e) {
      throw new PDOException(e);
    }
  }
  
  public PDO convertToPDO(NativePObject pObject) throws PDOException {
    return convertToPDO(pObject, false);
  }
  
  /**
   * Resolves the PDO class from the cache, else through the name map, and caches it once loaded; a
   * null native object yields null. A missing mapping, a null class or a ClassNotFoundException
   * all raise PDOException.
   */
  public PDO convertToPDO(NativePObject pObject, boolean useClassForName) throws PDOException
  {
    Class pdoClass = null;
    if (pObject == null)
    {
      return null;
    }
    
    try
    {
      String pobjName = getPDOClassKey(pObject);
      synchronized (PDOConverter.class) {
        pdoClass = (Class)_pdoTable.get(pobjName);
      }
      if (pdoClass == null) {
        String pdoClassName = (String)_pdoNameTable.get(pobjName);
        if (pdoClassName == null) {
          throw new PDOException("No PDO mapping for: " + pobjName);
        }
        else
        {
          try {
            if (useClassForName)
              pdoClass = Class.forName(pdoClassName);
            else {
              pdoClass = getClassForName(pdoClassName);
            }
            if (pdoClass != null) {
              synchronized (PDOConverter.class) {
                _pdoTable.put(pobjName, pdoClass);
              }
            }
            else {
              throw new PDOException("No PDO mapping for: " + pobjName);
            }
          }
          catch (ClassNotFoundException cnf)
          {
            throw new PDOException("No PDO mapping for: " + pobjName + ", " + cnf.toString());
          }
        }
      }
      
      // The class needs an accessible no-argument constructor and must extend PDOImpl;
      // instantiation and access failures are wrapped in PDOException.
      PDOImpl pdoObj = (PDOImpl)pdoClass.newInstance();
      pdoObj.setPObject(pObject);
      return pdoObj;
    }
    catch (InstantiationException ie) {
      throw new PDOException(ie);
    }
    catch (IllegalAccessException iae) {
      throw new PDOException(iae);
    }
  }
  
  public static PDO convertPObjectToPDO(NativePObject pObject)
    throws PDOException
  {
    return getPDOConverter(pObject).convertToPDO(pObject, false);
  }
  
  public static Collection convertPObjectToPDOCollection(NativeEnumeration pObjects)
    throws PDOException
  {
    Collection pdoList = new ArrayList();
    NativePObject pObject = null;
    // drained becomes true only once the whole enumeration has been consumed. Any exception before
    // that makes the finally block discard the remaining elements, including an unchecked
    // PDOException from conversion. A failure while discarding is ignored so the original
    // exception propagates.
    boolean drained = false;
    
    try {
      while (pObjects.hasMoreElements()) {
        pObject = pObjects.nextElement();
        pdoList.add(convertPObjectToPDO(pObject));
      }
      drained = true;
      
      return pdoList;
    } catch (ContainerException e) {
      throw new PDOException(e);
    } finally {
      // After a failure the rest of the result is released.
      if (!drained) {
        try {
          pObjects.discard();
        } catch (ContainerException discardFailure) {
        }
      }
    }
  }
  
  /**
   * Returns a LazyCollectionImpl over the enumeration. An IllegalStateException whose cause is a
   * PDOException is unwrapped to that cause. Any other runtime exception, including a PDOException
   * thrown directly, is wrapped in a new PDOException.
   */
  public Collection convertToPDOCollection(NativeEnumeration pobjEnum)
    throws PDOException
  {
    if (pobjEnum == null) {
      throw new PDOException("null pobjEnum parameter not allowed");
    }
    
    Collection colObj = null;
    try
    {
      colObj = new LazyCollectionImpl(pobjEnum, this);
    }
    catch (IllegalStateException e) {
      // classOf loads the array class by name and returns its component type, yielding the
      // PDOException class, which is kept in pdoExceptionClass after first use.
      if ((e.getCause() != null) && (pdoExceptionClass != null ? pdoExceptionClass : (pdoExceptionClass = classOf("[Lcom.melmera.ddc.pdo.PDOException;", false))).isAssignableFrom(e.getCause().getClass()))
      {
        throw ((PDOException)e.getCause());
      }
      
      throw new PDOException(e);
    }
    catch (RuntimeException e) {
      throw new PDOException(e);
    }
    
    return colObj;
  }
  
  /**
   * The array is sized to the collection and filled in iteration order; every element must be a
   * PDOImpl, and an empty collection yields a zero-length array.
   */
  public NativePObject[] convertToPObjectArray(Collection pdoList)
    throws PDOException
  {
    if (pdoList == null) {
      throw new PDOException("null pdoList parameter not allowed (empty Collection allowed)");
    }
    
    Iterator pdoIter = pdoList.iterator();
    NativePObject[] pObjectArr = new NativePObject[pdoList.size()];
    int index = 0;
    while (pdoIter.hasNext())
    {
      PDOImpl pdoObj = (PDOImpl)pdoIter.next();
      pObjectArr[(index++)] = pdoObj.getPObject();
    }
    
    return pObjectArr;
  }
  
  private static final String PDOFACTORY_SUFFIX = "Home";
  private static final String GETINSTANCE_METHOD = "getInstance";
  private static final int KEY_STRING_LEN = 3;
  private static HashMap _pdoConverterTable;
  private static HashMap _pdoTable;
  protected static HashMap _pdoNameTable;
  private static final PDOConverter m_converter = new PDOConverter();
  
  static { init();
    _pdoNameTable = new HashMap();
  }
  
  static Class classOf(String name, boolean wantClass)
  {
    try
    {
      Class c = Class.forName(name);
      return wantClass ? c : c.getComponentType();
    } catch (ClassNotFoundException cnf) {
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(cnf));
    }
  }
  
  static Class pdoExceptionClass;
}
