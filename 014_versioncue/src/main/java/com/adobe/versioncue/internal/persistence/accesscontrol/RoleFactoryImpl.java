/*
 * Creates roles and finds them by name or by the project and user they apply to, returning model
 * objects wrapped by WrapManager. Unlike group creation, create here does not look for an existing
 * role with the same name before inserting. findByProjectAndUser runs a named query from the
 * repository, with the project and user ids as parameters. PDOException from every path is
 * converted to ModelException.
 */
package com.adobe.versioncue.internal.persistence.accesscontrol;

import com.adobe.versioncue.edgextend.BHRole;
import com.adobe.versioncue.edgextend.BHRoleHome;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.container.FindSource;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Iterator;

public class RoleFactoryImpl implements RoleFactory.IFactory
{
	// --- RoleFactory.IFactory -------------------------------------

	public IRole create(String name) throws ModelException
	{
		assert name != null : "name != null";

		try
		{
			// The role id comes from SequenceManager and is passed with the name to the home's
			// create.
			int id = SequenceManager.getInstance().createRoleId();
			BHRole pdo = BHRoleHome.getInstance().create(id, name);
			IRole result = (IRole)WrapManager.getInstance().wrapObject(pdo);
			return result;
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}


    public IRole findByName(String name) throws ModelException
    {
        assert name != null : "name != null";

        try
        {
            BHRole pdo;

            Collection<BHRole> roles =
                (Collection<BHRole>)BHRoleHome.getInstance().findByName(name, name, FindSource.k_cacheThenDatabase);
            Iterator<BHRole> it = roles.iterator();
            // The cache-then-database lookup was empty, so the two-argument findByName overload is
            // tried. Null is returned only if both lookups find nothing.
            if (!it.hasNext())
            {
                roles = (Collection<BHRole>)BHRoleHome.getInstance().findByName(name, name);
                it = roles.iterator();
                if (!it.hasNext())
                {
                    return null;
                }
            }
            // Only the first match is returned when several roles share the name.
            pdo = it.next();

            IRole result = (IRole)WrapManager.getInstance().wrapObject(pdo);
            return result;
        }
        catch (PDOException ex)
        {
            throw ModelException.wrap(ex);
        }
    }


    public IRole[] findByProjectAndUser(IProject project, IUser user) throws ModelException
    {
        assert project != null : "project != null";
        assert user != null : "user != null";

        try
        {
            QueryRepository qr = PersistenceComponent.getQueryRepository();
            // The order of the parameters must match the named query: the project id first, then
            // the user id.
            Object[] params = { project.getId(), user.getId() };
            Collection<Object> pdosIn =
                qr.execute("RoleFactory.findByProjectAndUser", params);
            // Each row the query returns is wrapped, and the array is sized from the wrapped
            // collection, so a query with no rows gives a zero-length array.
            Collection<Object> pdos = WrapManager.getInstance().wrapCollection(pdosIn);
            return pdos.toArray(new IRole[pdos.size()]);
        }
        catch (PDOException ex)
        {
            throw ModelException.wrap(ex);
        }
    }
}
