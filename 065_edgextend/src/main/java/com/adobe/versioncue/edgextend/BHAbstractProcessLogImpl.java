/*
 * Wraps one stored process-log record, held in an inherited native object, and exposes its scalar
 * columns and its links to backup, file-transfer and publish executions. Each public getter or
 * setter calls onAccess, takes a connection from ConnectionFactoryHolder, delegates to its
 * underscore-prefixed twin and releases the connection in a finally block. The underscore methods
 * run verifyInit first, then reject a missing native object, then read or write one field named by
 * a BHAbstractProcessLogMDO constant. Unchecked exceptions pass through unchanged and checked ones
 * are wrapped in PDOException. Lifecycle callbacks hand this object to the HookManager singleton.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAbstractProcessLogMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOImpl;
import com.melmera.ddc.ra.ConnectionFactoryHolder;

import java.util.Collection;
import java.util.Date;

/**
 * Declared abstract, so only subclasses are instantiated; it carries the typed field and relation
 * access they share and works entirely through the inherited m_nativeObj, which every underscore
 * method checks for null before use.
 */
public abstract class BHAbstractProcessLogImpl extends PDOImpl
        implements BHAbstractProcessLog
{
    /**
     * The five lifecycle callbacks only forward this object, plus the change type where given, to
     * the HookManager singleton. onCreate, onPostCommit and onRollback declare no checked
     * exceptions, while onDelete and onPreCommit declare Exception, so a hook failure during
     * delete or pre-commit propagates to whoever invoked the callback.
     */
    public void onCreate()
    {
        HookManager.getInstance().onCreate(this);
    }
    
    public void onDelete() throws Exception
    {
        HookManager.getInstance().onDelete(this);
    }
    
    /**
     * changeType is passed through untouched; its meaning is set by the caller and the hook, not
     * by this class.
     */
    public void onPreCommit(int changeType) throws Exception
    {
        HookManager.getInstance().onPreCommit(this,changeType);
    }
    
    public void onPostCommit(int changeType)
    {
        HookManager.getInstance().onPostCommit(this,changeType);
    }

    /**
     * Same forwarding as onPostCommit, used when the change of the given type is rolled back.
     */
    public void onRollback(int changeType)
    {
        HookManager.getInstance().onRollback(this,changeType);
    }
    
    /**
     * Leaves creation of the native object entirely to PDOImpl's no-argument constructor.
     */
    public BHAbstractProcessLogImpl()
    {
        super();
    }
    
    /**
     * Wraps an already existing native object; after this, every accessor reads and writes that
     * object directly.
     */
    public BHAbstractProcessLogImpl(NativePObject pobj)
    {
        super(pobj);
    }
    
    
    /**
    * Simple Field: id
    */
    
    public int getId() throws PDOException
    {
        // conn stays null until getConnection returns, so if onAccess or getConnection throws, the
        // finally block hands null to closeConnection.
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // The connection is never passed to _getId; it is only held so the finally block can
            // release it once the read is done.
            return _getId();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            // Only checked exceptions reach this point; they are wrapped in a new PDOException.
            throw new PDOException(e);
        }
        finally
        {
            // Runs after both a normal return and a thrown exception, so each connection taken
            // above is released on every path.
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
     /**
     * Retrieves the primitive, <em>non-null</em> value of the mapped column.
     * @see #getId() 
     * @return the id value
     * @throws PDOException
     */
    public int _getId() throws PDOException
    {
        // verifyInit throws IllegalStateException while the metadata is not initialized, before
        // the native object is even looked at.
        verifyInit();
        // A null native object means this wrapper no longer refers to a record; the call fails
        // with a PDOException instead of a NullPointerException.
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // No getNull test precedes this read, so for a null column the caller gets whatever
            // getInt returns; the result is a primitive and is never null.
            return m_nativeObj.getInt(BHAbstractProcessLogMDO.m_id);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    
    /**
    * Simple Field: type
    */
    
    public Integer getType() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // Same connection bracket as getId; only the delegated read differs, and all other
            // public accessors below follow this pattern.
            return _getType();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
     /**
     * Retrieves the value of the mapped column, or null if the column is null.
     * @see #getType() 
     * @return the type value
     * @throws PDOException
     */
    public Integer _getType() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // The null test must come before the read so a null column yields null rather than
            // getInt's value for it; for a stored 3 the caller gets Integer 3.
            if ( m_nativeObj.getNull(BHAbstractProcessLogMDO.m_type) ) { return null; }
            return new Integer (m_nativeObj.getInt(BHAbstractProcessLogMDO.m_type));
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    public void setType(Integer resultType) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            // The write happens while the connection is held, and the finally block releases the
            // connection even when the write fails.
            _setType(resultType);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Sets the value of the mapped column. If the value is null-valued, then the 
     * column is set to null.
     * @see #setType(Integer)
     * @param value the type value
     * @throws PDOException 
     */
    public void _setType(Integer value) throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // A null argument clears the column and returns early, so the unboxing on the setInt
            // line is never reached with null.
            if ( value == null )
            {
                m_nativeObj.setNull(BHAbstractProcessLogMDO.m_type);
                return;
            }
            // value is auto-unboxed to int here; the early return above guarantees it is not null.
            m_nativeObj.setInt(BHAbstractProcessLogMDO.m_type,value);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    
    /**
    * Simple Field: columnDefintion
    */
    
    public String getColumnDefintion() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getColumnDefintion();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
     /**
     * Retrieves the value of the mapped column, or null if the column is null.
     * @see #getColumnDefintion() 
     * @return the columnDefintion value
     * @throws PDOException
     */
    public String _getColumnDefintion() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // Same null-first rule as type, but the value is read with getString.
            if ( m_nativeObj.getNull(BHAbstractProcessLogMDO.m_columnDefintion) ) { return null; }
            return m_nativeObj.getString(BHAbstractProcessLogMDO.m_columnDefintion);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    public void setColumnDefintion(String resultColumnDefintion) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setColumnDefintion(resultColumnDefintion);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Sets the value of the mapped column. If the value is null-valued, then the 
     * column is set to null.
     * @see #setColumnDefintion(String)
     * @param value the columnDefintion value
     * @throws PDOException 
     */
    public void _setColumnDefintion(String value) throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            if ( value == null )
            {
                m_nativeObj.setNull(BHAbstractProcessLogMDO.m_columnDefintion);
                return;
            }
            // Stored through setString, whereas logData goes through setText; keep each field's
            // getter and setter on the same native accessor pair when editing.
            m_nativeObj.setString(BHAbstractProcessLogMDO.m_columnDefintion,value);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    
    /**
    * Simple Field: logData
    */
    
    public String getLogData() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getLogData();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
     /**
     * Retrieves the value of the mapped column, or null if the column is null.
     * @see #getLogData() 
     * @return the logData value
     * @throws PDOException
     */
    public String _getLogData() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            if ( m_nativeObj.getNull(BHAbstractProcessLogMDO.m_logData) ) { return null; }
            // logData is read with getText rather than getString, matching the setText call in
            // _setLogData.
            return m_nativeObj.getText(BHAbstractProcessLogMDO.m_logData );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    public void setLogData(String resultLogData) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setLogData(resultLogData);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Sets the value of the mapped column. If the value is null-valued, then the 
     * column is set to null.
     * @see #setLogData(String)
     * @param value the logData value
     * @throws PDOException 
     */
    public void _setLogData(String value) throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            if ( value == null )
            {
                m_nativeObj.setNull(BHAbstractProcessLogMDO.m_logData);
                return;
            }
            // Written with setText, the counterpart of getText in _getLogData; null was already
            // handled by setNull above.
            m_nativeObj.setText(BHAbstractProcessLogMDO.m_logData,value);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    
    /**
    * Simple Field: numRows
    */
    
    public int getNumRows() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getNumRows();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
     /**
     * Retrieves the primitive, <em>non-null</em> value of the mapped column.
     * @see #getNumRows() 
     * @return the numRows value
     * @throws PDOException
     */
    public int _getNumRows() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // Read as a primitive with no null test, like id.
            return m_nativeObj.getInt(BHAbstractProcessLogMDO.m_numRows);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    public void setNumRows(int resultNumRows) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setNumRows(resultNumRows);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Sets the value of the mapped column.
     * @see #setNumRows(int)
     * @param value the numRows value
     * @throws PDOException 
     */
    public void _setNumRows(int value) throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            
            // The parameter is a primitive int, so there is no null branch and this method cannot
            // clear the column; any int, including 0 or a negative value, is stored as given.
            m_nativeObj.setInt(BHAbstractProcessLogMDO.m_numRows,value);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    
    /**
    * Simple Field: dateFirstEntry
    */
    
    public Date getDateFirstEntry() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getDateFirstEntry();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
     /**
     * Retrieves the value of the mapped column, or null if the column is null.
     * @see #getDateFirstEntry() 
     * @return the dateFirstEntry value
     * @throws PDOException
     */
    public Date _getDateFirstEntry() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            if ( m_nativeObj.getNull(BHAbstractProcessLogMDO.m_dateFirstEntry) ) { return null; }
            // Dates go through getTime after the null test, so a null column yields null rather
            // than a Date.
            return m_nativeObj.getTime(BHAbstractProcessLogMDO.m_dateFirstEntry );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    public void setDateFirstEntry(Date resultDateFirstEntry) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setDateFirstEntry(resultDateFirstEntry);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Sets the value of the mapped column. If the value is null-valued, then the 
     * column is set to null.
     * @see #setDateFirstEntry(Date)
     * @param value the dateFirstEntry value
     * @throws PDOException 
     */
    public void _setDateFirstEntry(Date value) throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            if ( value == null )
            {
                m_nativeObj.setNull(BHAbstractProcessLogMDO.m_dateFirstEntry);
                return;
            }
            // setTime stores the given Date; a null argument never gets here because setNull
            // handled it above.
            m_nativeObj.setTime(BHAbstractProcessLogMDO.m_dateFirstEntry,value);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    
    /**
    * Simple Field: dateLastEntry
    */
    
    public Date getDateLastEntry() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getDateLastEntry();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
     /**
     * Retrieves the value of the mapped column, or null if the column is null.
     * @see #getDateLastEntry() 
     * @return the dateLastEntry value
     * @throws PDOException
     */
    public Date _getDateLastEntry() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            if ( m_nativeObj.getNull(BHAbstractProcessLogMDO.m_dateLastEntry) ) { return null; }
            // Same handling as dateFirstEntry, applied to the separate dateLastEntry field
            // constant.
            return m_nativeObj.getTime(BHAbstractProcessLogMDO.m_dateLastEntry );
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    public void setDateLastEntry(Date resultDateLastEntry) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setDateLastEntry(resultDateLastEntry);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Sets the value of the mapped column. If the value is null-valued, then the 
     * column is set to null.
     * @see #setDateLastEntry(Date)
     * @param value the dateLastEntry value
     * @throws PDOException 
     */
    public void _setDateLastEntry(Date value) throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            if ( value == null )
            {
                m_nativeObj.setNull(BHAbstractProcessLogMDO.m_dateLastEntry);
                return;
            }
            // Stored exactly as for dateFirstEntry; nothing here compares it against the
            // first-entry date.
            m_nativeObj.setTime(BHAbstractProcessLogMDO.m_dateLastEntry,value);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    
    /**
    * Simple Field: generation
    */
    
    public int getGeneration() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getGeneration();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
     /**
     * Retrieves the primitive, <em>non-null</em> value of the mapped column.
     * @see #getGeneration() 
     * @return the generation value
     * @throws PDOException
     */
    public int _getGeneration() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // Read as a primitive with no null test, like id and numRows.
            return m_nativeObj.getInt(BHAbstractProcessLogMDO.m_generation);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
            
    
    /**
    * 1:1 Relation: backupExecution
    */
    
    public BHBackupExecution getBackupExecution() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getBackupExecution();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Retrieves the related object field value.
     * @see #getBackupExecution()
     * @return the backupExecution value
     * @throws PDOException 
     */
    public BHBackupExecution _getBackupExecution() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // The related native object is turned into a wrapper by the PDOConverter singleton; if
            // the converted object is not a BHBackupExecution, the cast throws ClassCastException,
            // which passes out unchanged through the RuntimeException clause.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHAbstractProcessLogMDO.m_backupExecution);
            return (BHBackupExecution)PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    
    }
    
    public void setBackupExecution(BHBackupExecution pdo) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setBackupExecution(pdo);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Sets the relationship field to null only if the pdo parameter is <code>null</code>.
     * @see #setBackupExecution(BHBackupExecution)
     * @param pdo A concrete BHBackupExecution implementation-object
     * @throws PDOException 
     */
    public void _setBackupExecution(BHBackupExecution pdo) throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // pobj stays null for a null argument, so the relation is cleared. Any other argument
            // must be a BHBackupExecutionImpl, because the cast fails with ClassCastException for
            // any other implementation of the interface.
            NativePObject pobj = null;
            if ( pdo != null )
            {
                pobj = (((BHBackupExecutionImpl)pdo).getPObject());
            }
            m_nativeObj.setRelatedInstance(BHAbstractProcessLogMDO.m_backupExecution,pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
    
    
    /**
    * 1:1 Relation: fileExecution
    */
    
    public BHFileTransferExecution getFileExecution() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getFileExecution();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Retrieves the related object field value.
     * @see #getFileExecution()
     * @return the fileExecution value
     * @throws PDOException 
     */
    public BHFileTransferExecution _getFileExecution() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // Same conversion as for backupExecution, cast to BHFileTransferExecution.
            NativePObject pobj = m_nativeObj.getRelatedInstance(BHAbstractProcessLogMDO.m_fileExecution);
            return (BHFileTransferExecution)PDOConverter.getInstance().convertToPDO(pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    
    }
    
    public void setFileExecution(BHFileTransferExecution pdo) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setFileExecution(pdo);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Sets the relationship field to null only if the pdo parameter is <code>null</code>.
     * @see #setFileExecution(BHFileTransferExecution)
     * @param pdo A concrete BHFileTransferExecution implementation-object
     * @throws PDOException 
     */
    public void _setFileExecution(BHFileTransferExecution pdo) throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // Null clears the relation as for backupExecution; a non-null argument must be a
            // BHFileTransferExecutionImpl or the cast fails.
            NativePObject pobj = null;
            if ( pdo != null )
            {
                pobj = (((BHFileTransferExecutionImpl)pdo).getPObject());
            }
            m_nativeObj.setRelatedInstance(BHAbstractProcessLogMDO.m_fileExecution,pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
    
    
    /**
    * 1:M Relation: publishExecutions
    */
    
    public  Collection getPublishExecutions() throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            return _getPublishExecutions();
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Retrieves the related collection field value.
     * @see #getPublishExecutions()
     * @return a collection of BHPublishExecution objects
     * @throws PDOException 
     */
    public Collection _getPublishExecutions() throws PDOException
    {
        verifyInit();
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // The related records come back as a NativeEnumeration, which PDOConverter turns into
            // a Collection of wrapper objects.
            NativeEnumeration psEnum = m_nativeObj.getRelatedCollection(BHAbstractProcessLogMDO.m_publishExecutions);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
    public void setPublishExecutions(Collection relCltn) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _setPublishExecutions(relCltn);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Sets the relationship collection. The parameter 
     * should be a collection of objects implementing the  BHPublishExecution interface
     * @see #setPublishExecutions(Collection)
     * @param relCltn A collection of BHPublishExecution implementation-objects
     * @throws PDOException 
     */
    public void _setPublishExecutions(Collection relCltn) throws PDOException
    {
        verifyInit();
        // Unlike the one-to-one setters, null is rejected here rather than meaning clear. This
        // check runs before the validity check, so a null collection reports Null Collection
        // parameter even on an invalid object; an empty collection is passed on to the converter.
        if ( relCltn == null )
        {
            throw new PDOException("Null Collection parameter");
        }
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // The whole collection is converted into a native array and handed over in a single
            // setRelatedCollection call, so each element has to be convertible by PDOConverter.
            NativePObject[] pobjs = PDOConverter.getInstance().convertToPObjectArray(relCltn);
            m_nativeObj.setRelatedCollection(BHAbstractProcessLogMDO.m_publishExecutions, pobjs);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
    public void addToPublishExecutions(BHPublishExecution pdo) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _addToPublishExecutions(pdo);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Adds the supplied object to an existing collection of BHPublishExecution relationship objects. 
     * @see #addToPublishExecutions(BHPublishExecution)
     * @param pdo a concrete BHPublishExecution implementation-object
     * @throws PDOException 
     */
    public void _addToPublishExecutions(BHPublishExecution pdo) throws PDOException
    {
        verifyInit();
        // A null member is rejected before the validity check, as in _setPublishExecutions.
        if ( pdo == null )
        {
            throw new PDOException("Null pdo parameter");
        }
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            // The cast requires a BHPublishExecutionImpl; any other implementation of
            // BHPublishExecution throws ClassCastException.
            NativePObject pobj = ((BHPublishExecutionImpl)pdo).getPObject();
            // addRelatedInstance touches only this one member, whereas setPublishExecutions hands
            // over the full array at once.
            m_nativeObj.addRelatedInstance(BHAbstractProcessLogMDO.m_publishExecutions, pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
    public void removeFromPublishExecutions(BHPublishExecution pdo) throws PDOException
    {
        Object conn = null;
        try
        {
            onAccess();
            conn = ConnectionFactoryHolder.getConnection();
            _removeFromPublishExecutions(pdo);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
        finally
        {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }
    
    /**
     * Remove the supplied object from the collection of BHPublishExecution relationship objects. 
     * @see #removeFromPublishExecutions(BHPublishExecution)
     * @param pdo a concrete BHPublishExecution implementation-object
     * @throws PDOException 
     */
    public void _removeFromPublishExecutions(BHPublishExecution pdo) throws PDOException
    {
        verifyInit();
        // Same checks and cast as _addToPublishExecutions, in the same order.
        if ( pdo == null )
        {
            throw new PDOException("Null pdo parameter");
        }
        if ( m_nativeObj == null )
        {
            throw new PDOException("Object is no longer valid");
        }
        try
        {
            NativePObject pobj = ((BHPublishExecutionImpl)pdo).getPObject();
            m_nativeObj.removeRelatedInstance(BHAbstractProcessLogMDO.m_publishExecutions, pobj);
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            throw new PDOException(e);
        }
    }
    
    @Override
    public String toString()
    {
        // Calls the public getters, so building the string takes and releases a connection seven
        // times, and any failure in a getter propagates out of toString. logData and the relations
        // are left out. For id 7, a null type and numRows 0 the text starts "BHAbstractProcessLog:
        // <id=7> <type=null>", and numRows later appears as <numRows=0>.
        StringBuffer sbuff = new StringBuffer("BHAbstractProcessLog:");
        sbuff.append(" <id=").append(getId()).append(">");
        sbuff.append(" <type=").append(getType()).append(">");
        sbuff.append(" <columnDefintion=").append(getColumnDefintion()).append(">");
        sbuff.append(" <numRows=").append(getNumRows()).append(">");
        sbuff.append(" <dateFirstEntry=").append(getDateFirstEntry()).append(">");
        sbuff.append(" <dateLastEntry=").append(getDateLastEntry()).append(">");
        sbuff.append(" <generation=").append(getGeneration()).append(">");
        return sbuff.toString();
    }
    
    /**
     * Returns quietly when the metadata flag is set; otherwise it always throws, and callers only
     * ever see IllegalStateException from it.
     */
    private void verifyInit() throws IllegalStateException
    {
        if (!BHAbstractProcessLogMDO.m_initialized)
        {
            try
            {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                // When the service manager exists and reports state 1, the message points to class
                // loader configuration; in every other case, including a null manager, the generic
                // not-initialized message is used.
                if (ddcServiceMgr != null && ddcServiceMgr.getState() == 1)
                {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                }
                throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
            }
            catch (IllegalStateException ise)
            {
                // Rethrows the two exceptions built above so the generic catch below does not
                // rewrap them.
                throw ise;
            }
            catch (Exception e)
            {
                // Failures of getInstance or getState become an IllegalStateException whose text
                // carries only their message, not the exception itself.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + e.getMessage());
            }
        }
    }
    
}
