/*
 * Base for model objects that each wrap one data object; it caches the id on first request and
 * bases equality and hashing on that id and the runtime class.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.core.VersionCueObject;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.UUIDutils;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

public abstract class ModelObject extends VersionCueObject implements IModelObject 
{
    private PDO pdo;
    private Integer id;

    private transient boolean modifiable = false;

    protected ModelObject(PDO pdo)
    {
        this.pdo = pdo;
    }

    public final Integer getId() throws ModelException
    {
        // A null id from internalGetId is not cached, so each call asks again until a non-null id
        // comes back.
        if (this.id==null)
        {
            this.id = internalGetId();
        }
        return this.id;
    }

    public boolean isModifiable()
    {
        return modifiable;
    }
    
    public void setModifiable(boolean modifiable)
    {
        this.modifiable = modifiable;
    }

    public void assertWriteInvariant()
    {
        // Checked only when assertions are enabled; modifiable starts false and, being transient,
        // is false again after deserialization.
        assert modifiable: "modifiable";
    }
    
    public boolean isInternal()
    {
        return true;
    }

    public String getGlobalID() throws ModelException
    {
    	return UUIDutils.createGlobalVersionCueId(getId(), getId());
    }

    public boolean equals(Object other)
    {
        if (other==this) return true;

        if (!(other instanceof ModelObject)) return false;

        try
        {
            Integer id1 = this.getId();
            Integer id2 = ((IModelObject)other).getId();
            // Distinct objects are equal only with a non-null, equal id and the same runtime
            // class; an object without an id, or whose id lookup throws, equals only itself.
            return (id1 != null  &&  id1.equals(id2)  &&  this.getClass().equals(other.getClass()));
        }
        catch(ModelException e)
        {
            return false;
        }
    }

    public int hashCode()
    {
        try
        {
            Integer id = getId();
            // An object hashed before its id exists gets a different hash code once the id
            // appears, so it should not stay in a hash-based collection across that change.
            return (id != null) ? id.hashCode() : System.identityHashCode(this);
        }
        catch (ModelException e)
        {
            return System.identityHashCode(this); //we try not to fall apart
        }
    }

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.model.IModelObject#handleException(com.melmera.ddc.pdo.PDOException)
	 */
	public ModelException handleException(PDOException e)
	{
		return ModelException.wrap(e);
	}
    
    protected abstract Integer internalGetId() throws ModelException;
    
    /**
     * Access method that enables other classes in this packages to get access to the PDO behind this 
     * POJO.
     * 
     * @return PDO the pdo this POJO wraps
     */
    protected PDO _getPDO()
    {
        return pdo;
    }


}
