package com.melmera.ddc.admin;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeCacheMgr;
import com.melmera.ddc.ClearingPolicy;
import com.melmera.ddc.ejb.EJBConverter;
import com.melmera.ddc.pdo.PDOConverter;

import java.util.Collection;

/**
 * This class contains methods for cache administration.
 * <p>
 * <b>CAUTION</b>:
 * The <code>com.melmera.ddc.pdo</code> and
 * <code>com.melmera.ddc.ejb</code> sub-packages
 * in the API provide a convenient means for the developer to interact with
 * the PowerTier<sup><font size=-2>TM</font></sup> for EJB and PowerTier<sup><font size=-2>TM</font></sup> for PDO.
 * Developers should <b><font color="#FF0000" size=4>only</font></b> use the
 * items in the <code>com.melmera.ddc.pdo</code> or <code>com.melmera.ddc.ejb</code> packages
 * for designing and implementing their applications.  <b>Attempts to use any
 * of these APIs in lieu of these methods can cause unexpected results.</b>
 * <hr>
 * <b><font size="+1" color="#FF0000">using <code>CacheMgr</code></font></b><p>
 * There are three simple steps to using the <code>CacheMgr</code> which must
 * <b>all</b> be carried out.
 * <ul><font color="#0000FF">
 * <li>Call the <b><code>ServiceAdmin.getCacheMgr</code></b> static method at the beginning
 * of the administration session to attain an instance of the <code>CacheMgr</code>.
 * <p>
 * <li>Use the methods listed below to query and administer the DataXtend cache.
 * <p>
 * <li>For those various methods which are asynchronous in nature in order to allow
 * for concurrency (as mentioned in the documentation for the method), or for
 * those which may be structural in nature (such as <code>knitRelationships</code>), call the
 * <b><code>ServiceAdmin.commitChanges</code></b> static method to actually make the
 * changes to the underlying databases.
 * <p>
 * <li><b><font color="#FF0000">You <u>must</u> call <code>ServiceAdmin.doneWithAdmin</code></font></b>
 * to release the <code>CacheMgr</code> back to the API, when you are finished with it.  Failure
 * do this will cause various server resources (i.e., memory, etc.) to be tied
 * up.</font></ul>
 * <p>
 * For a complete discussion of administration, consult the <font color="#0000FF" size=+1>Core API Feature - Service Administration: ServiceAdmin</font>
 * Feature Description in the PowerTier<sup><font size=-2>TM</font></sup> for EJB and
 * PowerTier<sup><font size=-2>TM</font></sup> for PDO documentation.
 * <hr>
 * @see Service
 * @see ServiceAdmin
 * @see DBClassMgr
 */
public final class CacheMgr
{
  /**
   * Supplied once by the constructor and never replaced; every method delegates to it.
   */
  private NativeCacheMgr m_nativeCacheMgr;

  /**
   * Integer representing objects of type <code>PDO</code>.
   *
   *   @interfaceConstant                     // Integer representing objects of type <code>PDO</code>.
   */
  public static final int GET_PDO_OBJECTS = 0;
  /**
   * Integer representing objects of type <code>EJB3Base</code>.
   *
   *   @interfaceConstant                     // Integer representing objects of type <code>EJB3Base</code>.
   */
  public static final int GET_EJB_OBJECTS = 1;

  /**
   * Retrieve all instances presently in the server's cache.
   *
   * @return                                    // The returned objects are of type <code>PDO</code>
   *                                            // if <code>getType</code> is equal to
   *                                            // <code>GET_PDO_OBJECTS</code>. Otherwise (if
   *                                            // <code>getType</code> is <code>
   *                                            // GET_EJB_OBJECTS</code>) the returned objects are
   *                                            // of type <code>EJB3Base</code>.
   * @param getType                             // The type of objects to retrieve
   *  @interfaceSignature                       // Used to retrieve the instances that currently exist in
   *                                            // the cache.
   */
  public final Collection getAllInstances(int getType)
    throws ServiceException
  {
    Collection data = null;

    try
    {
      // Only the two GET_ constants are accepted. The same native collection is converted either
      // to PDO or to EJB3Base objects.
      if (getType == GET_PDO_OBJECTS)
      {
        data = PDOConverter.convertPObjectToPDOCollection(m_nativeCacheMgr.getAllInstances());
      }
      else if (getType == GET_EJB_OBJECTS)
      {
        data = EJBConverter.convertPObjectToEJBCollection(m_nativeCacheMgr.getAllInstances());
      }
      else
      {
        // This throw sits inside the try, so the catch below wraps it in a second
        // ServiceException.
        throw new ServiceException("invalid type flag");
      }
    }
    catch (Exception e)
    {
      // Any failure, including one raised during conversion, reaches the caller wrapped around the
      // original exception object.
      throw new ServiceException(e);
    }

    return data;
  }


  /**
   * Get the size of the server cache.
   *
   * @return                                    // Size of the server's cache, in bytes.
   *  @interfaceSignature                       // Used to determine the size of the local server cache.
   */
  public final long getCacheSize() throws ServiceException
  {
    try
    {
      return m_nativeCacheMgr.getCacheSize();
    }
    catch (Exception ex)
    {
      // Only the message is kept; the original exception and its stack trace are dropped. The same
      // applies to the getters and setters that follow.
      throw new ServiceException(ex.getMessage());
    }
  }


  /**
   * Get the number of instances currently in the server's cache.
   *
   * @return                                    // The number of instances in the server's cache.
   *  @interfaceSignature                       // Used to determine the number of instances
   *                                            //  currently in the local server cache.
   */
  public final int getNumInstances () throws ServiceException
  {
    try
    {
      return m_nativeCacheMgr.getNumInstances();
    }
    catch (Exception ex)
    {
      throw new ServiceException(ex.getMessage());
    }
  }

  /**
   * Get the cache capacity of Shared Instances.
   *
   * @return                                    // The shared cache capacity.
   *  @interfaceSignature                       // Used to determine the shared cache capacity.
   */
  public final int getSharedCacheCapacity() throws ServiceException
  {
    try
    {
      // Shared capacity is reported as the native count of working shared instances.
      return m_nativeCacheMgr.getNumWorkingSharedInstances();
    }
    catch (Exception ex)
    {
      throw new ServiceException(ex.getMessage());
    }
  }

  /**
   * Get the cache capacity of Transactional Instances.
   *
   * @return                                     // The number of Transactional Instances.
   *  @interfaceSignature                       // Used to determine the transactional cache capacity.
   */
  public final int getTransactionalCacheCapacity() throws ServiceException
  {
    try
    {
      // Reads the same native value that setTransactionalCacheCapacity writes.
      return m_nativeCacheMgr.getNumWorkingTransactionInstances();
    }
    catch (Exception ex)
    {
      throw new ServiceException(ex.getMessage());
    }
  }

  /**
   * Set the cache capacity of Transactional Instances.
   *
   * @param newCapacity                         // The number of Transactional Instances.
   *  @interfaceSignature                       // Used to set the transactional cache capacity.
   */
  public final void setTransactionalCacheCapacity(int newCapacity) throws ServiceException
  {
    try
    {
      // newCapacity is passed unchecked, so zero or negative values reach the native manager and
      // any range rule is enforced there.
      m_nativeCacheMgr.setNumWorkingTransactionInstances(newCapacity);
    }
    catch (Exception ex)
    {
      throw new ServiceException(ex.getMessage());
    }
  }

  /**
   * Retrieves the default clearing policy of instances of a particular persistent
   * class from the cache manager.
   * <p>
   * The application should not expect one of the special setting constants
   * returned.
   * Those constants are use privately for user level constants only, and,
   * therefore, should never be returned.
   *
   * @param classSpec              // The reflective class specifier of the persistent
   *                               //  for retrieving its clearing policy.
   * @return                       // The caches clearing policy of the specified
   *                               //  persistent class.
   *  @interfaceSignature          // Used to get the default clearing policy for instances of a particular
   *                               // persistent class.
   * For valid policies, see <A HREF="ClearingPolicy.html"> ClearingPolicy</A>.
   */
  public final int getDefaultClearingPolicy(String classSpec) throws ServiceException
  {
    int clearingPolicy;

    if (classSpec == null)
    {
      throw new ServiceException("Invalid classSpec parameter: Null.");
    }

    // Trimming first means a whitespace-only spec is rejected as empty, and padding never reaches
    // the native lookup.
    classSpec = classSpec.trim();

    if (classSpec.length() == 0)
    {
      throw new ServiceException("Invalid classSpec parameter: Empty string.");
    }

    try
    {
      clearingPolicy = m_nativeCacheMgr.getDefaultClearingPolicy(classSpec);
    }
    catch (Exception ex)
    {
      throw new ServiceException(ex.getMessage());
    }

    return clearingPolicy;
  }

  /**
   * Set the default clearing policy of instances of a persistent class from
   * the cache manager.
   * <p>
   * Note: Valid constants of the special settings are not accepted here.
   *
   * @param classSpec                  // Set cache clearing policy of the specified
   *                                   //  class to the value with the given class specifier.
   * @param clearingPolicy             // The clearing policy to which the default policy
   *                                   //  for instances of the given class will be set.
   *  @interfaceSignature              // Used to set the default clearing policy for instances of
   *                                   // persistence class.
   * For valid policies, see <A HREF="ClearingPolicy.html"> ClearingPolicy</A>.
   */
  public final void setDefaultClearingPolicy(String classSpec,
                                             int clearingPolicy)
    throws ServiceException
  {
    if (classSpec == null)
    {
      throw new ServiceException("Invalid classSpec parameter: Null.");
    }

    classSpec = classSpec.trim();

    if (classSpec.length() == 0)
    {
      throw new ServiceException("Invalid classSpec parameter: Empty string.");
    }

    // Unlike the String overload, the int is checked with ClearingPolicy.isValidPolicy before the
    // native call.
    if (!ClearingPolicy.isValidPolicy(clearingPolicy))
    {
      throw new ServiceException("Invalid clearingPolicy parameter: "
            + ClearingPolicy.toString(clearingPolicy));
    }

    // Only ContainerException is translated. Runtime exceptions, such as a NullPointerException,
    // escape unwrapped.
    try
    {
      m_nativeCacheMgr.setDefaultClearingPolicy(classSpec,clearingPolicy);
    }
    catch (ContainerException ex)
    {
      throw new ServiceException("Error Setting Default Clearing Policy: " + ex.getMessage());
    }
  }

  /**
   * Convenience method to set the default clearing policy of instances of a
   * persistent class from the cache manager. Please notice the special settings
   * are not accepted here.
   * <p>
   * Valid values for clearingPolicy parameter are: <code>
   * "Aggressive", "Permit" or "True", "Prohibit",
   * or "False"</code> <p> All parameters are case insensitive.
   *
   * All white spaces are trimmed.
   *
   * @param classSpec                   // set cache clearing policy of the specified class
   *                                    // to the value with the given class specifier.
   * @param clearingPolicy              // the caches clearing policy of the specified class
   *                                    // to the value with the given class specifier.
   *  @interfaceSignature               // Used to set the default clearing policy for instances of a
   *                                    // persistent class.
   * For valid policies, see <A HREF="ClearingPolicy.html"> ClearingPolicy</A>.
   */
  public final void setDefaultClearingPolicy(String classSpec, String clearingPolicy)
    throws ServiceException
  {
    // Both arguments are checked for null before trimming, so trim is never called on null.
    if ((classSpec == null) || (clearingPolicy == null))
    {
      throw new ServiceException("Invalid parameter: Null.");
    }

    classSpec = classSpec.trim();
    clearingPolicy = clearingPolicy.trim();

    if ((classSpec.length() == 0) || (clearingPolicy.length() == 0))
    {
      throw new ServiceException("Invalid parameter: Empty string.");
    }

    // 0 = aggressive, 1 = permit clearing, 2 = prohibit clearing
    int clearing;
    // Matching is case-insensitive after trimming; for example, " permit " and "TRUE" both map to
    // 1.
    if (clearingPolicy.equalsIgnoreCase("Aggressive"))
    {
      clearing = ClearingPolicy.AGGRESSIVE;
    }
    else if (clearingPolicy.equalsIgnoreCase("Permit") || clearingPolicy.equalsIgnoreCase("True"))
    {
      clearing = ClearingPolicy.PERMIT;
    }
    else if (clearingPolicy.equalsIgnoreCase("Prohibit") || clearingPolicy.equalsIgnoreCase("False"))
    {
      clearing = ClearingPolicy.PROHIBIT;
    }
    else
    {
      throw new ServiceException("Invalid Clearing Policy." + clearingPolicy);
    }

    try
    {
      // These codes go to the native manager without the isValidPolicy check used by the int
      // overload.
      m_nativeCacheMgr.setDefaultClearingPolicy(classSpec,clearing);
    }
    catch (ContainerException ex)
    {
      throw new ServiceException("Error Setting Default Clearing Policy: " + ex.getMessage());
    }
  }

/**
   * Establish the relationships between persistent objects in cache.
   * <p>
   * Note: Transaction commitment is required to reflect the results on disk.
   *
   * @return                            // True, if knitting completed successfully.
   *  @interfaceSignature               // Used to establish the relationships between persistent objects in or
   *                                    // out of cache.
   */
  public final boolean knitRelationships()
    throws ServiceException
  {
    try
    {
      return m_nativeCacheMgr.knitRelationships();
    }
    catch (Exception ex)
    {
      throw new ServiceException(ex.getMessage());
    }
  }

  /**
   * Establish the relationships for persistent objects in cache based on class
   * string.
   * <p>
   * Note: Transaction commitment is required to reflect the results on disk.
   *
   * @param classSpec                   // String containing the reflective class specifier
   *                                    // of a persistent.
   * @return                            // True, if knitting completed successfully.
   *  @interfaceSignature               // Used to establish the relationships for persistent objects in or
   *                                    // out of cache based on class string.
   */
  public final boolean knitRelationships(String classSpec)
    throws ServiceException
  {
    try
    {
      // classSpec is passed as given: it is not trimmed and not checked for null or empty, unlike
      // the clearing-policy methods.
      return m_nativeCacheMgr.knitRelationships(classSpec);
    }
    catch (Exception ex)
    {
      throw new ServiceException(ex.getMessage());
    }
  }

  /**
   * To reset and commit the knitting status of persistent objects.
   * <p>
   * Note: Transaction commitment is required to reflect at the database.
   *
   * @return                   // True, if reset operation is successful.
   *  @interfaceSignature      // Used to reset and commit the knitting status of persistent objects.
   */
  public final boolean resetKnitStatus()
    throws ServiceException
  {
    try
    {
      return m_nativeCacheMgr.resetKnitStatus();
    }
    catch (Exception ex)
    {
      throw new ServiceException(ex.getMessage());
    }
  }

  // <editor-fold defaultstate="collapsed" desc="Instantiation">

  private final void initFields()
  {
    m_nativeCacheMgr = null;
  }

  /**
   * Instances are obtained through ServiceAdmin.getCacheMgr(), as the exception text states. The
   * argument is stored without a null check. A null later surfaces as a wrapped
   * NullPointerException in most methods, but unwrapped from both setDefaultClearingPolicy
   * overloads.
   */
  protected CacheMgr(final NativeCacheMgr nativeCacheMgr)
    throws ServiceException
  {
    initFields();

    if (m_nativeCacheMgr == null)
    {
      m_nativeCacheMgr = nativeCacheMgr;
    }
    else
    {
      throw new ServiceException("com.melmera.ddc.admin.CacheMgr has already been initialized. Use com.melmera.ddc.admin.ServiceAdmin.getCacheMgr() instead.");
    }
  }

  // </editor-fold>
}
