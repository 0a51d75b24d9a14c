/*
 * Holds a file transfer log's attribute values and passes them to and from the entity's getState
 * and setState. The public constructors build an instance from plain values with ignoreNulls false
 * and a null generation, so setState skips the generation check. The package-private constructor
 * takes a snapshot of a live entity, including its generation, and copies the log data only for
 * flag 1.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;

import java.util.Date;

/**
 * State object for pdo BHFileTransferLog.
 */
public class BHFileTransferLogState extends BHAbstractProcessLogState
{

  /** default constructor */
  public BHFileTransferLogState()
  {
    // With every attribute null, this instance passed to setState would clear the type, column
    // definition, dates and log data. Only numRows would be skipped, because a null numRows is
    // never written.
    m_ignoreNulls = false;
    m_useDefaultValue = 0;
    m_useDefaultValueMap = null;
    m_id = null;
    m_type = null;
    m_columnDefintion = null;
    m_logData = null;
    m_numRows = null;
    m_dateFirstEntry = null;
    m_dateLastEntry = null;
    m_generation = null;
  }

	/** full constructor */
  public BHFileTransferLogState(
    Integer id,
    Integer type,
    String columnDefintion,
    Integer numRows,
    Date dateFirstEntry,
    Date dateLastEntry
  )
  {
    m_ignoreNulls = false;
    m_useDefaultValue = 0;
    m_useDefaultValueMap = null;
    // logData is not a parameter and is set to null, so applying this state with ignoreNulls false
    // also clears the entity's log data.
    m_id = id;
    m_type = type;
    m_columnDefintion = columnDefintion;
    m_logData = null;
    m_numRows = numRows;
    m_dateFirstEntry = dateFirstEntry;
    m_dateLastEntry = dateLastEntry;
    m_generation = null;
  }

  /** minimal constructor */
  public BHFileTransferLogState(
    Integer id,
    Integer numRows
  )
  {
    m_ignoreNulls = false;
    m_useDefaultValue = 0;
    m_useDefaultValueMap = null;
    m_id = id;
    m_numRows = numRows;
    m_type = null;
    m_columnDefintion = null;
    m_logData = null;
    m_dateFirstEntry = null;
    m_dateLastEntry = null;
    m_generation = null;
  }
  
  

  
  /**
   * Returns the primary key state
   * @return Primary key
   **/
  public Object getPrimaryKey()
  {
    // The key is built from m_id even when it is null.
    return new BHFileTransferLogKey( m_id );
  }
  
  
  
  /**
   * Returns copy of state object.
   * @return Object
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }

  /**
   * Returns a hashcode for this object.
   * @return int
   **/
  public int hashCode()
  {
    // Delegates fully to the superclass, consistent with equals, which adds no comparison of its
    // own.
    int result = super.hashCode();
    return result;
  }

  /**
   * Compares one object to this element.
   * @return boolean
   **/
  public boolean equals( Object obj )
  {
    if( obj == this )
    {
      return true;
    }
    else if( obj == null )
    {
      return false;
    }
    else if( getClass() != obj.getClass() )
    {
      return false;
    }
    else
    {
      final BHFileTransferLogState other = (BHFileTransferLogState) obj;
      // Because the classes must match exactly, a subclass instance never equals this one; the
      // comparison of fields is left to the superclass.
      if( !super.equals(obj) )
      {
        return false;
      }
    }
    return true;
  }



  /**
   * constructor with PDO entity and state flag; flag 1 also copies the log data
   */
  BHFileTransferLogState( PDO pdo, int stateFlag )
  {
    // A null entity also fails the instanceof test and throws IllegalArgumentException.
    if ( ! (pdo instanceof BHFileTransferLogImpl) )
    {
      throw new IllegalArgumentException( "Entity is incorrect type." );
    }
    BHFileTransferLogImpl entity = (BHFileTransferLogImpl)pdo;
    m_ignoreNulls = false;
    m_useDefaultValue = 0;
    m_useDefaultValueMap = null;
    // id, numRows and generation are boxed from primitives, so they are never null in a snapshot,
    // unlike type, column definition and the dates.
    m_id = new Integer( entity._getId() );
    m_type = entity._getType();
    m_columnDefintion = entity._getColumnDefintion();
    m_numRows = new Integer( entity._getNumRows() );
    m_dateFirstEntry = entity._getDateFirstEntry();
    m_dateLastEntry = entity._getDateLastEntry();
    m_generation = new Integer( entity._getGeneration() );
    // For flag 0 this constructor never assigns m_logData.
    if ( stateFlag == 1 )
    {
      m_logData = entity._getLogData();
    }
  }



}
