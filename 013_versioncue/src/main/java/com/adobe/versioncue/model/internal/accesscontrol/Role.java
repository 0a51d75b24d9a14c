/*
 * Adapts a persisted role record to IRole, storing and reading its name through the record. The
 * role's functions are not stored with it; they are looked up in FunctionCache by the role's
 * current name, so that name must match a role declared through the extension registry. The
 * persistence hook callbacks have empty bodies, so commits, rollbacks and invalidations trigger
 * nothing for roles.
 */
package com.adobe.versioncue.model.internal.accesscontrol;

import com.adobe.versioncue.edgextend.BHRole;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IFunction;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.internal.Helper;
import com.adobe.versioncue.model.internal.IPersistenceHook;
import com.adobe.versioncue.model.internal.ModelObject;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Role extends ModelObject implements IRole, IPersistenceHook {

	public Role( PDO thePDO ) {
		super(thePDO);
	}
	
	/*
	 * @see IRole#getName()
	 */
	public String getName() throws ModelException {
		try {
			return _getRole().getName();
		} catch( PDOException e ) {
			throw handleException(e);
		}
	}

    /**
     * Unlike Group.setName, the name is stored without Unicode normalization, and it is also the
     * key used for the cache lookups below.
     */
    public void setName(String theName) throws ModelException {
        assertWriteInvariant();
        try {
            _getRole().setName( theName );
        } catch( PDOException e ) {
            throw handleException(e);
        }
    }
	
	/*
	 * @see IRole#getFunction( String, String )
	 */
	public IFunction getFunction( String thePluginId, String theFunction ) throws ModelException {
		// Builds the key the same way FunctionCache does, e.g. plugin "com.x" and function "edit"
		// give "com.x.edit".
		String fullQualifiedName = Function.createFullQualifiedName( thePluginId, theFunction );
		// Returns null when the role name or the function is unknown to the cache; renaming a role
		// changes which entry is found.
		return FunctionCache.getInstance().getFunction( getName(), fullQualifiedName );
	}
	
	/*
	 * @see IRole#getFunctions()
	 */
	public IFunction[] getFunctions() throws ModelException {
		// A role whose name the cache does not know gets an empty array.
		return FunctionCache.getInstance().getFunctions( getName() );
	}

    /*
     * @see IPersistenceHook#onPreCommit(int)
     */
    public void onPreCommit(int theTransactionType) throws ModelException {
    }

    /*
     * @see IPersistenceHook#onPostCommit(int)
     */
    public void onPostCommit(int theTransactionType) throws ModelException {
    }

    /*
     * @see IPersistenceHook#onRollback(int)
     */
    public void onRollback(int theTransactionType) throws ModelException {
    }

    /*
     * @see IPersistenceHook#onInvalidate(int)
     */
    public void onInvalidate(int theTransactionType) throws ModelException {
    }
    
	/**
	 * Any ModelException from getId or getName is returned as text instead of being thrown.
	 */
	public String toString() {
		try {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			pw.print( Helper.getClassName(getClass()) + " { ");
			pw.print( "Id = " + getId() );
			pw.print( ", Name = " + getName() );
			pw.print( " }" );
			return sw.toString();
		} catch( ModelException e ) {
			return e.toString();
		}
	}     

	/*
	 * @see ModelObject#internalGetId()
	 */
	protected Integer internalGetId() throws ModelException {
		try {
			// ModelObject expects the numeric record id boxed as an Integer.
			return new Integer(_getRole().getId());
		} catch( PDOException e ) {
			throw handleException(e);
		}
	}
	
	private BHRole _getRole() {
		return (BHRole)_getPDO();
	}	
}
