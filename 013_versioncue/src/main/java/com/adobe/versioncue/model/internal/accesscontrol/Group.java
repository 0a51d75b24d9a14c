/*
 * Adapts a persisted group record, reached by casting the PDO held by ModelObject, to the IGroup
 * model. Each accessor calls the record and turns any PDOException into a ModelException through
 * handleException, and each mutator first calls assertWriteInvariant. Membership lives in separate
 * group-to-user link records keyed by group id and user id. addUser creates such a link only when
 * none exists, and removeUser deletes one only when it exists, so repeating either call changes
 * nothing. validate rejects an empty name and the name of the everyone identifier.
 */
package com.adobe.versioncue.model.internal.accesscontrol;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.edgextend.BHGroup;
import com.adobe.versioncue.edgextend.BHGroupToUser;
import com.adobe.versioncue.edgextend.BHGroupToUserHome;
import com.adobe.versioncue.edgextend.BHGroupToUserKey;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.IValidatable;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.internal.Helper;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Group extends ModelObject implements IGroup, IValidatable {

	public Group( PDO thePDO ) {
		super(thePDO);
	}
	
	/*
	 * @see IModelObject#getGeneration()
	 */
	public int getGeneration() throws ModelException {
		try {
			return _getGroup().getGeneration();
		} catch( PDOException e ) {
			throw handleException(e);
		}
	}
	
	/*
	 * @see IGroup#setName( String )
	 */
	public void setName( String theName ) throws ModelException {
		assertWriteInvariant();
		try {
			// Normalizing first means names typed in composed or decomposed Unicode form are
			// stored identically.
			_getGroup().setName( Unicode.normalized(theName) );
		} catch( PDOException e ) {
			throw handleException(e);
		}
	}

	/*
	 * @see IGroup#getName()
 	 */
	public String getName() throws ModelException {
		try {
			return _getGroup().getName();
		} catch( PDOException e ) {
			throw handleException(e);
		}
	}
	
    /*
     * @see IGroup#setComment( String )
     */
    public void setComment( String theComment ) throws ModelException {
		assertWriteInvariant();
		try {
            // Exactly 512 characters is accepted and 513 is rejected; a null comment skips the
            // check and is passed to the record as-is.
            if( theComment != null && theComment.length() > 512 ) {
                throw new ValidationException( 0, "comment.length > 512" );
            }
            _getGroup().setComment( theComment );
		} catch( PDOException e ) {
			throw handleException(e);
		}        
    }
    
    /*
     * @see IGroup#getComment()
     */
    public String getComment() throws ModelException {
		try {
            return _getGroup().getComment();            
		} catch( PDOException e ) {
			throw handleException(e);
		}
    }
	
	/*
	 * @see IGroup#getSecurityIdentifier()
	 */
	public SecurityIdentifier getSecurityIdentifier() throws ModelException {
		// 2 is the group identifier type
		return new SecurityIdentifier( SecurityIdentifier.TYPE_GROUP, getId().intValue() );
	}

	/*
	 * @see IGroup#getUsers()
	 */
	public IUser[] getUsers() throws ModelException {
		try {
			// Each link record yields one member, so the array has one entry per stored
			// membership.
			Collection groupsToUser = _getGroup().getGroupToUser();
			ArrayList users = new ArrayList( groupsToUser.size() );
			Iterator i = groupsToUser.iterator();
			while( i.hasNext() ) {
				BHGroupToUser groupToUser = (BHGroupToUser)i.next();
				// wrapObject turns the persisted user into its model wrapper, which the array
				// conversion below treats as an IUser.
				users.add( WrapManager.getInstance().wrapObject(groupToUser.getUser()) );
			}
			return (IUser[])users.toArray( new IUser[ users.size() ] );
		} catch( PDOException e ) {
			throw handleException(e);
		}
	}

	/*
	 * @see IGroup#addUser( IUser )
	 */
	public void addUser( IUser theUser ) throws ModelException {
		assertWriteInvariant();
		assert theUser != null : "user != null";
		try {
			try {
				BHGroupToUserKey groupToUserKey = new BHGroupToUserKey( getId(), theUser.getId() );
				assert groupToUserKey.getGroupId() == getId().intValue();
				assert groupToUserKey.getUserId() == theUser.getId().intValue();
				// A found link means the user is already a member, so nothing else happens; only
				// the not-found exception leads to creation.
				BHGroupToUserHome.getInstance().findByPrimaryKey( groupToUserKey );
			} catch( PDOObjectNotFoundException e ) {
				// The link needs the persisted user behind the model interface, not the wrapper
				// itself.
				BHUser user = (BHUser)WrapManager.getInstance().unwrapObject(theUser);
				BHGroupToUserHome.getInstance().create( _getGroup(), user );
			}
		} catch( PDOException e ) {
			throw handleException(e);
		}
	}

	/*
	 * @see IGroup#removeUser( IUser )
	 */
	public void removeUser( IUser theUser ) throws ModelException {
		assertWriteInvariant();
		assert theUser != null : "user != null";
		try {
			try {
				BHGroupToUserKey groupToUserKey = new BHGroupToUserKey( getId(), theUser.getId() );
				assert groupToUserKey.getGroupId() == getId().intValue();
				assert groupToUserKey.getUserId() == theUser.getId().intValue();
				// If no link exists, the not-found exception is swallowed below, so removing a
				// non-member is a no-op.
				BHGroupToUser groupToUser = BHGroupToUserHome.getInstance().findByPrimaryKey( groupToUserKey );
				groupToUser.remove();
			} catch( PDOObjectNotFoundException e1 ) {
			}
		} catch( PDOException e ) {
			throw handleException(e);
		}
	}
	
	/*
	 * @see IGroup#sendMessage(int,String,String)
	 */
	public void sendMessage( int priority, String subject, String message ) throws ModelException {
		assertWriteInvariant();
		assert subject != null : "subject != null" ;
		assert message != null : "content != null" ;
		// Messages go to a snapshot of the current members; an exception from one user stops
		// delivery to the rest.
		IUser[] users = getUsers();
		for( int i = 0; i < users.length; ++i ) {
			users[i].sendMessage( priority, subject, message );
		}
	}
	
	public String toString() {
		try {
			// A ModelException from getId or getName is returned as text, so toString never
			// propagates it; the normal shape is "<class> { Id = 7, Name = Design }".
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			pw.print(Helper.getClassName(getClass()) + " { ");
			pw.print( "Id = " + getId() );
			pw.print( ", Name = " + getName() );
			pw.print( " }" );
			return sw.toString();
		} catch( ModelException e ) {
			return e.toString();
		}
	}

	/*
	 * @see IValidatable#validate()
	 */
	public void validate() throws ModelException, ValidationException {
        String name = getName();
        // A name equal to the everyone identifier's text would clash with that built-in
        // identifier; both cases report code -1.
        if( name.equals( SecurityIdentifier.EVERYONE.toString() ) || name.length() == 0 ) {
            throw new ValidationException( -1, "Illegal group name." );
        }
	}	
    
	/*
	 * @see ModelObject#internalGetId()
	 */
	protected Integer internalGetId() throws ModelException {
		try {
			// ModelObject expects the numeric record id boxed as an Integer.
			return new Integer(_getGroup().getId());
		} catch( PDOException e ) {
			throw handleException(e);
		}
	}
	
	private BHGroup _getGroup() {
		return (BHGroup)_getPDO();
	}	
	
}
