/*
 * Creates and looks up user groups, turning each persistent group record from BHGroupHome into a
 * model object through WrapManager. New groups take their id from SequenceManager. create first
 * calls findByName, so a name that is already taken yields null instead of a second record.
 * findByName and findAllGroups rethrow PDOException as ModelException, and findById returns null
 * when no record has the id.
 */
package com.adobe.versioncue.internal.persistence.accesscontrol;

import com.adobe.versioncue.edgextend.BHGroup;
import com.adobe.versioncue.edgextend.BHGroupHome;
import com.adobe.versioncue.edgextend.BHGroupKey;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.accesscontrol.Group;
import com.melmera.container.FindSource;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.Collection;
import java.util.Iterator;

public class GroupFactoryImpl implements GroupFactory.IFactory
{
	// --- IFactory -------------------------------------------------

	public IGroup create(String name) throws ModelException
	{
		assert name != null : "name != null";

        {
            // check if the group already exists
            IGroup existing = findByName(name);
            // A match means the name is taken, so the caller gets null rather than the existing
            // group.
            if (existing != null)
            {
                return null;
            }
        }

        {
            // create a new group
            int id = SequenceManager.getInstance().createGroupId();
            BHGroup pdo = BHGroupHome.getInstance().create(id, name);
            Group result = (Group)WrapManager.getInstance().wrapObject(pdo);
            return result;
        }
	}

    public IGroup findByName(String name) throws ModelException
    {
        assert name != null : "name != null";

        try
        {
            BHGroup pdo;

             Collection<BHGroup> groups = (Collection<BHGroup>)BHGroupHome.getInstance().findByName(
                name, name, FindSource.k_cacheThenDatabase);
            Iterator<BHGroup> it = groups.iterator();
            // The cache-then-database lookup found nothing, so the name is tried once more with
            // the two-argument findByName overload. Null is returned only if that call is also
            // empty.
            if (!it.hasNext())
            {
                groups = (Collection<BHGroup>)BHGroupHome.getInstance().findByName(name, name);
                it = groups.iterator();
                if (!it.hasNext())
                {
                    return null;
                }
            }
            // When several records share the name, only the first one the iterator yields is
            // wrapped and returned.
            pdo = it.next();

            IGroup result = (IGroup)WrapManager.getInstance().wrapObject(pdo);
            return result;
        }
        catch (PDOException ex)
        {
            throw ModelException.wrap(ex);
        }
    }

	public IGroup findById(int id) throws ModelException
	{
		try
		{
			BHGroupKey primaryKey = new BHGroupKey(id);

			BHGroup pdo = BHGroupHome.getInstance().findByPrimaryKey(primaryKey);
			return (IGroup)WrapManager.getInstance().wrapObject(pdo);
		}
		catch (PDOObjectNotFoundException ex)
		{
			// A missing key is an expected outcome and maps to null; any other persistence failure
			// falls through to the next catch.
			return null;
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}



	public IGroup[] findAllGroups() throws ModelException
	{
		try
		{
			// Reads from the database only and skips the cache. The array is sized from the
			// wrapped collection, so there is one entry per wrapped record.
			Collection<BHGroup> pdosIn = BHGroupHome.getInstance().findAllInstances(FindSource.k_databaseOnly);
			Collection<Object> pdosOut = WrapManager.getInstance().wrapCollection(pdosIn);
			return pdosOut.toArray(new IGroup[pdosOut.size()]);
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}
}
