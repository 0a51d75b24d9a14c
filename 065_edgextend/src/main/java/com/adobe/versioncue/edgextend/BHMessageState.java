/*
 * Holds a detached snapshot of one message's attribute values, passed around as an EntityState.
 * Values come either from the public constructors and setters or from the package-private
 * constructor, which copies them out of a BHMessageImpl and copies the content text only for one
 * state flag. Each snapshot also carries an ignore-nulls switch and default-value flags. These
 * flags are kept as one object-wide flag plus an optional per-attribute map that overrides it.
 * equals and hashCode both take every field into account, the switches included.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;
import com.melmera.ddc.state.StateFlags;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class BHMessageState
	implements EntityState, Cloneable, Serializable
{
	/**
	 * Starts false in every constructor; it is stored and exposed here and counts in equals and
	 * hashCode.
	 */
	protected boolean      m_ignoreNulls;
	/**
	 * Object-wide default-value flag, kept in the range 0 to 2 and returned for any attribute
	 * without its own map entry.
	 */
	protected int          m_useDefaultValue;
	/**
	 * Created on the first per-attribute setUseDefaultValue call; while it is null, every
	 * attribute falls back to the object-wide flag.
	 */
	protected HashMap      m_useDefaultValueMap;

	/**
	 * Attributes are boxed so that null can mean not set; each constructor leaves the attributes
	 * it does not mention null.
	 */
	protected Integer      m_id;
	/**
	 * No setter exists; only the entity-copying constructor fills this, as it does the receiver
	 * id.
	 */
	protected Integer      m_generation;
	protected Integer      m_priority;
	protected String       m_subject;
	protected String       m_content;
	protected Integer      m_receiverId;
	protected Date         m_sendDate;
	protected Short        m_isRead;
	/**
	 * Untyped; it is set only by the six-argument constructor or setReceiver and is never copied
	 * from an entity.
	 */
	protected Object       m_receiver;



	public BHMessageState()
	{
		m_ignoreNulls        = false;
		m_useDefaultValue    = 0;
		m_useDefaultValueMap = null;

		m_id =                  null;
		m_generation =          null;
		m_priority =            null;
		m_subject =             null;
		m_content =             null;
		m_receiverId =          null;
		m_sendDate =            null;
		m_isRead =              null;
		m_receiver =            null;

	}

	/**
	 * Generation, content, receiver id and receiver stay null with this constructor.
	 */
	public BHMessageState(					Integer id,
						Integer priority,
						String subject,
						Date   senddate,
						Short  isread)
	{
		m_ignoreNulls        = false;
		m_useDefaultValue    = 0;
		m_useDefaultValueMap = null;

		m_id =                      id;
		m_generation =          null;
		m_priority =            priority;
		m_subject =             subject;
		m_content =             null;
		m_receiverId =          null;
		m_sendDate =            senddate;
		m_isRead =              isread;
		m_receiver =            null;

	}

	/**
	 * Same as the five-argument constructor, plus the receiver object.
	 */
	public BHMessageState(					Integer id,
						Integer priority,
						String subject,
						Date   senddate,
						Short  isread,
						Object receiver)
	{
		m_ignoreNulls        = false;
		m_useDefaultValue    = 0;
		m_useDefaultValueMap = null;

		m_id =                      id;
		m_priority =            priority;
		m_subject =             subject;
		m_sendDate =            senddate;
		m_isRead =              isread;
		m_receiver =            receiver;
		m_generation =          null;
		m_content =             null;
		m_receiverId =          null;
	}



    public Integer getId()
    {
      return(m_id);
    }
    public void setId( Integer val )
    {
      m_id = val;
    }
    public Integer getGeneration()
    {
      return(m_generation);
    }

    public Integer getPriority()
    {
      return(m_priority);
    }
    public void setPriority( Integer val )
    {
      m_priority = val;
    }
    public String getSubject()
    {
      return(m_subject);
    }
    public void setSubject( String val )
    {
      m_subject = val;
    }
    public String getContent()
    {
      return(m_content);
    }
    public void setContent( String val )
    {
      m_content = val;
    }
    public Integer getReceiverId()
    {
      return(m_receiverId);
    }

    public Date getSendDate()
    {
      return(m_sendDate);
    }
    public void setSendDate( Date val )
    {
      m_sendDate = val;
    }
    public Short getIsRead()
    {
      return(m_isRead);
    }
    public void setIsRead( Short val )
    {
      m_isRead = val;
    }
    public Object getReceiver()
    {
      return(m_receiver);
    }
    public void setReceiver( Object val )
    {
      m_receiver = val;
    }
    /**
     * Builds a new key object on every call, wrapping m_id as it stands, null included.
     */
    public Object getPrimaryKey()
    {
      return( new com.adobe.versioncue.edgextend.BHMessageKey( m_id ) );
    }

	public boolean getIgnoreNulls()
	{
		return m_ignoreNulls;
	}

	public void setIgnoreNulls( boolean ignoreNulls )
	{
		m_ignoreNulls = ignoreNulls;
	}

	/**
	 * Records a flag for one attribute, which then takes precedence over the object-wide flag. The
	 * range check runs before the StateFlags.USE_DEFAULT_VALUE_MAP lookup, so a bad flag fails
	 * with IllegalArgumentException instead of indexing the table. Setting the same name again
	 * replaces its earlier entry.
	 */
	public void setUseDefaultValue( java.lang.String attrName, int defaultFlag )
	{
		if ( attrName == null )
		{
			throw new java.lang.IllegalArgumentException( "attrName is null" );
		}

		// valid default flags are 0 through 2
		if ( defaultFlag < 0 ||
			 defaultFlag > 2 )
		{
			throw new java.lang.IllegalArgumentException( "defaultFlag out of range" );
		}

		if ( m_useDefaultValueMap == null )
		{
			m_useDefaultValueMap = new HashMap();
		}

		m_useDefaultValueMap.put( attrName, StateFlags.USE_DEFAULT_VALUE_MAP[defaultFlag] );
	}

	public int getUseDefaultValue( java.lang.String attrName )
	{
		if ( attrName == null )
		{
			throw new java.lang.IllegalArgumentException( "attrName is null" );
		}

		// No map means no overrides, so every name gets the object-wide flag.
		if ( m_useDefaultValueMap == null )
		{
			return m_useDefaultValue;
		}

		// The cast expects the table entries stored by the setter to be Integer objects. For
		// example, a name never passed to the setter yields the object-wide flag, which is 0 right
		// after construction.
		Integer val = (Integer)m_useDefaultValueMap.get( attrName );

		return val == null ? m_useDefaultValue : val.intValue();
	}

	/**
	 * Changes only the fallback; entries already in the per-attribute map still win for their
	 * names.
	 */
	public void setUseDefaultValue( int defaultFlag )
	{
		if ( defaultFlag < 0 ||
			 defaultFlag > 2 )
		{
			throw new java.lang.IllegalArgumentException( "defaultFlag out of range" );
		}

		m_useDefaultValue = defaultFlag;
	}

	public int getUseDefaultValue()
	{
		return m_useDefaultValue;
	}

	/**
	 * Turns a collection of entities into a list of their snapshots, one per element and in
	 * iteration order. PDO elements are asked directly. Any other element must declare
	 * getState(int) in its own class, because getDeclaredMethod does not find inherited methods.
	 */
	static public Collection getStateCollection( Collection entities, 
												 int		stateFlag )
	{
		
		// only state flags 0 and 1 are accepted
		if ( stateFlag < 0 ||
			 stateFlag > 1 )
		{
			throw new java.lang.IllegalArgumentException( "Invalid state stateFlag" );
		}
		

		// A null input gives null rather than an empty list. The flag is checked first, so a bad
		// flag fails even for null input.
		if ( entities == null )
		{
			return null;
		}
		
		ArrayList result = new ArrayList( entities.size() );

		try
		{
			Iterator iter = entities.iterator();
			// Reassigned for every element, so a null returned by getState goes into the list as
			// null.
			EntityState state = null;

			while ( iter.hasNext() )
			{
				Object obj = iter.next();
				
				if ( obj instanceof PDO )
				{
					state = ((PDO)obj).getState( stateFlag );
				}
				else
				{
					// A null element reaches this branch, and getClass then throws; the catch
					// below turns that into a PDOException.
					Class  cl = obj.getClass();
					Class  []parmTypes = { Integer.TYPE };
					Method meth = cl.getDeclaredMethod( "getState", parmTypes );
					Object []args = { new Integer( stateFlag ) };
					state = (EntityState)meth.invoke( obj, args );
				}
				
				result.add( state );
			}
		}
		catch ( Exception e )
		{
			// Every failure, whether a reflection error, a failed cast to EntityState or a runtime
			// exception, becomes a PDOException carrying only the cause's text, and no partial
			// list is returned.
			throw new PDOException( "Error getting state: " + e.toString() );
		}

		return result;
	}

	/**
	 * Object.clone makes a shallow copy, so the copy shares the default-value map, the send date
	 * and the receiver with the original; changing one of those objects affects both.
	 */
	public Object clone()
      throws CloneNotSupportedException
   {
     return super.clone();
   }

   /**
    * Starts from 0 when nulls are ignored and 1 otherwise, then XORs in the object-wide flag and
    * the hash of each non-null field. Because XOR cancels equal values, id 5 together with
    * priority 5 adds nothing, since Integer hashes to its value.
    */
   public int hashCode()
   {
        int result = m_ignoreNulls ? 0 : 1;
	result ^= m_useDefaultValue;
	
	if ( m_useDefaultValueMap != null )
	{
		result ^= m_useDefaultValueMap.hashCode();
	}
	
      if ( m_id != null )
      {
        result ^= m_id.hashCode();
      }

      if ( m_generation != null )
      {
        result ^= m_generation.hashCode();
      }

      if ( m_priority != null )
      {
        result ^= m_priority.hashCode();
      }

      if ( m_subject != null )
      {
        result ^= m_subject.hashCode();
      }

      if ( m_content != null )
      {
        result ^= m_content.hashCode();
      }

      if ( m_receiverId != null )
      {
        result ^= m_receiverId.hashCode();
      }

      if ( m_sendDate != null )
      {
        result ^= m_sendDate.hashCode();
      }

      if ( m_isRead != null )
      {
        result ^= m_isRead.hashCode();
      }

      if ( m_receiver != null )
      {
        result ^= m_receiver.hashCode();
      }

      return result;
   }



   /**
    * The exact class must match, so an instance of a subclass never equals a BHMessageState.
    * Fields are compared null-safely and the method returns false at the first difference. The
    * switches and the map also count, so equal attribute values with different default flags
    * compare unequal.
    */
   public boolean equals( Object obj )
   {
	if ( obj == this )
	{
		return true;
        }

	if ( obj == null )
	{
		return false;
	}

	if ( getClass() != obj.getClass() )
	{
		return false;
	}
   	
	com.adobe.versioncue.edgextend.BHMessageState	other = (com.adobe.versioncue.edgextend.BHMessageState)obj;

	if ( m_ignoreNulls != other.m_ignoreNulls ||
		 m_useDefaultValue != other.m_useDefaultValue )
	{
		return false;
	}	     

	if ( ( m_useDefaultValueMap == null &&
		       other.m_useDefaultValueMap != null ) ||
	     ( m_useDefaultValueMap != null &&
		   ! m_useDefaultValueMap.equals( other.m_useDefaultValueMap ) ) )
	{
		return false;
	}
	
      if ( ( m_id == null &&
		   other.m_id != null ) ||
		 ( m_id != null &&
           ! m_id.equals(
						 other.m_id ) ) )
      {
   		return false;
      }

      if ( ( m_generation == null &&
		   other.m_generation != null ) ||
		 ( m_generation != null &&
           ! m_generation.equals(
						 other.m_generation ) ) )
      {
   		return false;
      }

      if ( ( m_priority == null &&
		   other.m_priority != null ) ||
		 ( m_priority != null &&
           ! m_priority.equals(
						 other.m_priority ) ) )
      {
   		return false;
      }

      if ( ( m_subject == null &&
		   other.m_subject != null ) ||
		 ( m_subject != null &&
           ! m_subject.equals(
						 other.m_subject ) ) )
      {
   		return false;
      }

      if ( ( m_content == null &&
		   other.m_content != null ) ||
		 ( m_content != null &&
           ! m_content.equals(
						 other.m_content ) ) )
      {
   		return false;
      }

      if ( ( m_receiverId == null &&
		   other.m_receiverId != null ) ||
		 ( m_receiverId != null &&
           ! m_receiverId.equals(
						 other.m_receiverId ) ) )
      {
   		return false;
      }

      if ( ( m_sendDate == null &&
		   other.m_sendDate != null ) ||
		 ( m_sendDate != null &&
           ! m_sendDate.equals(
						 other.m_sendDate ) ) )
      {
   		return false;
      }

      if ( ( m_isRead == null &&
		   other.m_isRead != null ) ||
		 ( m_isRead != null &&
           ! m_isRead.equals(
						 other.m_isRead ) ) )
      {
   		return false;
      }

      if ( ( m_receiver == null &&
		   other.m_receiver != null ) ||
		 ( m_receiver != null &&
           ! m_receiver.equals(
						 other.m_receiver ) ) )
      {
   		return false;
      }

      return true;
   }



   /**
    * Rejects every other PDO type with IllegalArgumentException, and null as well, since
    * instanceof is false for null. Numeric values are wrapped in new Integer and Short objects and
    * so are never null here. Subject and send date are taken as returned, and the receiver is not
    * copied.
    */
   BHMessageState( PDO pdo, int stateFlag )
   {
	if ( ! ( pdo instanceof com.adobe.versioncue.edgextend.BHMessageImpl ) )
	{
		throw new IllegalArgumentException( "Entity is incorrect type." );
	}

	com.adobe.versioncue.edgextend.BHMessageImpl entity = (com.adobe.versioncue.edgextend.BHMessageImpl)pdo;

	m_ignoreNulls        = false;
	m_useDefaultValue    = 0;
	m_useDefaultValueMap = null;

      m_id  = new Integer(entity._getId());
      m_generation  = new Integer(entity._getGeneration());
      m_priority  = new Integer(entity._getPriority());
      m_subject  = entity._getSubject();
      m_receiverId  = new Integer(entity._getReceiverId());
      m_sendDate  = entity._getSendDate();
      m_isRead  = new Short(entity._getIsRead());
      // content is only loaded for state flag 1
      if ( stateFlag == 1 )
      {
        m_content  = entity._getContent();
	}
   }

}
