/*
 * Maps one persisted property record to typed Java accessors. Each public accessor follows the
 * same wrapper pattern: it calls onAccess, holds a connection from ConnectionFactoryHolder, runs
 * the matching underscore-prefixed worker, and closes the connection in finally. Workers call
 * verifyInit, reject a missing native object, and read or write attributes through the descriptors
 * in BHPQPropertyMDO. Checked failures are wrapped in PDOException, while RuntimeExceptions pass
 * through unchanged. Whole-record snapshots go out through BHPQPropertyState via _getState and
 * come back in as one batched native write via _setState.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHPQPropertyMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateUtil;

/**
 * Adds the pqEntryId attribute and the entry relationship on top of the inherited property fields.
 * Lifecycle callbacks and base attributes are handled by BHModelObjectPropertyImpl.
 */
public class BHPQPropertyImpl
   extends BHModelObjectPropertyImpl
   implements BHPQProperty
{
   //------------ Begin callback methods for object maintenance --------------------

   public void onCreate()
      { super.onCreate();
      }

   /**
    * These lifecycle hooks add no behaviour of their own and only forward to the base class, so
    * overriding them later must keep the super call.
    */
   public void onDelete()
      throws Exception
      { super.onDelete();
      }

   public void onPreCommit(int command)
      throws Exception
      { super.onPreCommit(command);
      }

   public void onPostCommit(int command)
      { super.onPostCommit(command);
      }

   public void onRollback(int command)
      { super.onRollback(command);
      }

   //------------ End callback methods for object maintenance --------------------

   
   //------------ Begin Constructors --------------------

   public BHPQPropertyImpl()
      {
      }

   /**
    * Wraps an existing native object; the no-argument constructor leaves the native object to be
    * attached by the base class.
    */
   public BHPQPropertyImpl(NativePObject pobj)
      { super(pobj);
      }

   //------------ End Constructors --------------------


   //------------ Begin Accessor Methods --------------------

   public java.lang.Integer getPqEntryId()
      throws PDOException
      {
      // Declared before the try so the finally block can hand it back to ConnectionFactoryHolder,
      // even when getConnection itself throws.
      Object conn = null;
      try {
         // Runs cache-clearing bookkeeping before the connection is taken; onAccess swallows its
         // own failures, so it never stops the read.
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();

         // The connection is not passed to the worker; it is only held open for the duration of
         // the call and released in finally.
         return _getPqEntryId();
         }
      catch(RuntimeException re)
         { throw re; }
      catch(Exception e)
         { throw new PDOException(e); }
      finally
         { ConnectionFactoryHolder.closeConnection(conn); }
      }

   /**
    * Worker without connection handling, for callers that already manage access, such as the
    * BHPQPropertyState snapshot constructor.
    */
   public java.lang.Integer _getPqEntryId()
      throws PDOException
      {
      verifyInit();

      if (m_nativeObj == null)
         { throw new PDOException("Object is no longer valid"); }

      try {
         // The null flag is checked first because getInt returns a plain int and cannot express
         // absence; a database null becomes a Java null, any other value is boxed.
         if (m_nativeObj.getNull(BHPQPropertyMDO.m_pqEntryId) == true)
            { return null; }
         return new java.lang.Integer(m_nativeObj.getInt(BHPQPropertyMDO.m_pqEntryId));
         }
      catch(RuntimeException re)
         { throw re; }
      catch(Exception e)
         { throw new PDOException(e); }
      }

   public BHPQEntry getEntry()
      throws PDOException
      {
      Object conn = null;
      try {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();

         return _getEntry();
         }
      catch(RuntimeException re)
         { throw re; }
      catch(Exception e)
         { throw new PDOException(e); }
      finally
         { ConnectionFactoryHolder.closeConnection(conn); }
      }

   public BHPQEntry _getEntry()
      throws PDOException
      {
      verifyInit();

      if (m_nativeObj == null)
         { throw new PDOException("Object is no longer valid"); }

      try {
         // Fetches the raw related native object and converts it into the typed entity; if the
         // converter yields another type, the cast's ClassCastException escapes unwrapped.
         NativePObject pobj = m_nativeObj.getRelatedInstance(BHPQPropertyMDO.m_entry);
         return (BHPQEntry)PDOConverter.getInstance().convertToPDO(pobj);
         }
      catch(RuntimeException re)
         { throw re; }
      catch(Exception e)
         { throw new PDOException(e); }
      }

   public void setEntry(BHPQEntry pdo)
      throws PDOException
      {
      Object conn = null;
      try {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();

         _setEntry(pdo);
         }
      catch(RuntimeException re)
         { throw re; }
      catch(Exception e)
         { throw new PDOException(e); }
      finally
         { ConnectionFactoryHolder.closeConnection(conn); }
      }

   public void _setEntry(BHPQEntry pdo)
      throws PDOException
      {
      verifyInit();

      if (m_nativeObj == null)
         { throw new PDOException("Object is no longer valid"); }

      try {
         NativePObject pobj = null;
         // A null argument clears the relationship. A non-null argument must be a BHPQEntryImpl to
         // expose its native object; any other implementation fails the cast.
         if (pdo != null)
            { pobj = (com.melmera.container.internal.NativePObject)((BHPQEntryImpl)pdo).getPObject(); }
         m_nativeObj.setRelatedInstance(BHPQPropertyMDO.m_entry,pobj);
         }
      catch(RuntimeException re)
         { throw re; }
      catch(Exception e)
         { throw new PDOException(e); }
      }

   //------------ End Accessor Methods --------------------

   
   //------------ Begin AdapterBase methods --------------------

   protected void register()
      {
      ((BHPQPropertyHomeImpl)BHPQPropertyHome.getInstance()).registerForCacheClearing(this);
      }

   protected void unregister()
      {
      ((BHPQPropertyHomeImpl)BHPQPropertyHome.getInstance()).unregisterForCacheClearing(this);
      }

   protected void onAccess()
      {
      try {
         BHPQPropertyHomeImpl homeImpl = ((BHPQPropertyHomeImpl)BHPQPropertyHome.getInstance());
         // Tracking is skipped when the home has on-access handling turned off or when the native
         // object's clearing policy equals 2. Any exception is swallowed, including one from a
         // missing native object, which the worker then reports as a PDOException.
         if (homeImpl.getOnAccessEnabled() && (m_nativeObj.getClearingPolicy() != 2)) {
            homeImpl.onAccessForCacheClearing(this);
            }
         }
      catch (Exception ex)
         { }
      }

   //------------ End AdapterBase methods --------------------

   //------------ Begin Standard methods --------------------

   public Object getPrimaryKey()
      throws PDOException
      {
      // Neither onAccess nor a connection is involved here; the key simply wraps the current id.
      verifyInit();

      return new BHPQPropertyKey(getId());
      }

   public EntityState getState(int statemode)
      throws PDOException
      {
      Object conn = null;
      try {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();

         return _getState(statemode);
         }
      catch(RuntimeException re)
         { throw re; }
      catch(Exception e)
         { throw new PDOException(e); }
      finally
         { ConnectionFactoryHolder.closeConnection(conn); }
      }

   public EntityState _getState(int statemode)
      throws PDOException
      {
      verifyInit();

      // Only modes 0 and 1 are accepted; mode 1 also loads the large string and binary values in
      // the snapshot. A value of 2 raises PDOException before any snapshot is built.
      if ((statemode < 0) || (statemode > 1))
         { throw new PDOException("Invalid state stateFlag"); }

      return new BHPQPropertyState(this, statemode);
      }

   public void setState(EntityState state)
      throws PDOException
      {
      Object conn = null;
      try {
         onAccess();
         conn = ConnectionFactoryHolder.getConnection();

         _setState(state);
         }
      catch(RuntimeException re)
         { throw re; }
      catch(Exception e)
         { throw new PDOException(e); }
      finally
         { ConnectionFactoryHolder.closeConnection(conn); }
      }

   public void _setState(EntityState state)
      throws PDOException
      {
      verifyInit();

      if (!(state instanceof BHPQPropertyState))
         { throw new PDOException("State object mismatch"); }

      try {
         BHPQPropertyState st = (BHPQPropertyState)state;

         // The id and generation guards apply only when the state carries them. For example, a
         // state with id 7 applied to entity 5 is refused. A generation differing from the
         // entity's means the snapshot is stale.
         if ((st.getId() != null) &&
             (st.getId().intValue() != _getId()))
            { throw new PDOException("Primary Key attribute mismatch"); }

         if ((st.getGeneration() != null) &&
             (st.getGeneration().intValue() != _getGeneration()))
            { throw new PDOException("Optimistic control attribute mismatch"); }

         // These two lists stay parallel: entry i of nullArray tells the native layer whether node
         // i is to be stored as null.
         java.util.ArrayList nodeArray = new java.util.ArrayList();
         java.util.ArrayList nullArray = new java.util.ArrayList();

         int useDefault = 0;
         boolean isNull = false;

         // Category and name have no null branch, so a null in the state leaves them unchanged
         // whatever ignoreNulls says.
         if (st.getCategory() != null) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_category, st.getCategory().intValue()));
            nullArray.add(StateUtil.FALSE);
            }

         if (st.getName() != null) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_name, st.getName()));
            nullArray.add(StateUtil.FALSE);
            }

         // Every remaining scalar follows three cases. A non-null value is written with flag
         // FALSE. A null value with ignoreNulls false writes placeholder 0 with flag TRUE, so it
         // is stored as null. A null value with ignoreNulls true is skipped entirely.
         if (st.getType() != null) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_type, st.getType().intValue()));
            nullArray.add(StateUtil.FALSE);
            }
         else if (st.getIgnoreNulls() == false) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_type, 0));
            nullArray.add(StateUtil.TRUE);
            }

         if (st.getIntValue() != null) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_intValue, st.getIntValue().intValue()));
            nullArray.add(StateUtil.FALSE);
            }
         else if (st.getIgnoreNulls() == false) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_intValue, 0));
            nullArray.add(StateUtil.TRUE);
            }

         if (st.getSmallStringValue() != null) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_smallStringValue, st.getSmallStringValue()));
            nullArray.add(StateUtil.FALSE);
            }
         else if (st.getIgnoreNulls() == false) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_smallStringValue, 0));
            nullArray.add(StateUtil.TRUE);
            }

         if (st.getMd5sum() != null) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_md5sum, st.getMd5sum()));
            nullArray.add(StateUtil.FALSE);
            }
         else if (st.getIgnoreNulls() == false) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_md5sum, 0));
            nullArray.add(StateUtil.TRUE);
            }

         if (st.getDateValue() != null) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_dateValue, st.getDateValue()));
            nullArray.add(StateUtil.FALSE);
            }
         else if (st.getIgnoreNulls() == false) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_dateValue, 0));
            nullArray.add(StateUtil.TRUE);
            }

         if (st.getBooleanValue() != null) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_booleanValue, st.getBooleanValue().shortValue()));
            nullArray.add(StateUtil.FALSE);
            }
         else if (st.getIgnoreNulls() == false) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_booleanValue, 0));
            nullArray.add(StateUtil.TRUE);
            }

         if (st.getFloatValue() != null) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_floatValue, st.getFloatValue().floatValue()));
            nullArray.add(StateUtil.FALSE);
            }
         else if (st.getIgnoreNulls() == false) {
            nodeArray.add(new NativeAttrNode(BHPQPropertyMDO.m_floatValue, 0));
            nullArray.add(StateUtil.TRUE);
            }

         // All collected scalar changes reach the native object in a single setState call.
         m_nativeObj.setState(StateUtil.toNativeAttrNodeArray(nodeArray), StateUtil.toBooleanArray(nullArray));

         // The large string and binary values do not go through the batch; they use their own
         // setters afterwards, following the same null and ignoreNulls rules.
         if (st.getStringValue() != null)
            { _setStringValue(st.getStringValue()); }
         else if (st.getIgnoreNulls() == false)
            { _setStringValue(null); }

         if (st.getBinValue() != null)
            { _setBinValue(st.getBinValue()); }
         else if (st.getIgnoreNulls() == false)
            { _setBinValue(null); }
         }
      catch(RuntimeException re)
         { throw re; }
      catch(Exception e)
         { throw new PDOException(e); }
      }

   public String toString()
      {
      // getPqEntryId is the public accessor, so building this text triggers onAccess and a
      // connection round trip.
      StringBuffer sbuff = new StringBuffer("BHPQProperty:");

      sbuff.append(" <pqEntryId=").append(getPqEntryId()).append(">");
      sbuff.append(" extends ").append(super.toString());

      return sbuff.toString();
      }

   //------------ End Standard methods --------------------

   private void verifyInit() throws IllegalStateException
      {
      // The metadata flag decides readiness. A service manager in state 1 means metadata exists
      // but is not visible, so the message points at class loader setup; otherwise initialization
      // is reported as missing or failed.
      if (BHPQPropertyMDO.m_initialized == false) {
         try {
            com.melmera.ddc.bootstrap.DDCServiceMgr ddcServiceMgr = com.melmera.ddc.bootstrap.DDCServiceMgr.getInstance();
            if ( (ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1) ) {
               throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
               }
            throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");   
            }
         catch (IllegalStateException ise)
            { throw ise; }
         catch (Exception e)
            { throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage()); }
         }
      }
}
