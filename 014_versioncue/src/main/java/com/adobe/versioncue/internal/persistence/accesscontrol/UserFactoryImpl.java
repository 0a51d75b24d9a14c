/*
 * Creates internal and external users and looks them up by id, by name or by their enabled and
 * visible flags. Both create paths draw an id from SequenceManager and pass the name twice,
 * together with two flags converted from true by ConversionManager. When a Context is active, they
 * record the context's user as the creation user by unwrapping it to its BHUser record. Lookups
 * wrap persistent records through WrapManager. A missing id yields null, and other PDOException
 * cases become ModelException.
 */
package com.adobe.versioncue.internal.persistence.accesscontrol;

import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.edgextend.BHUserHome;
import com.adobe.versioncue.edgextend.BHUserKey;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.container.FindSource;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.Collection;
import java.util.Iterator;

public class UserFactoryImpl implements UserFactory.IFactory
{
	// --- IFactory -------------------------------------------------

	public IUser create(String name) throws ModelException
	{
		assert name != null : "name != null";

		try
		{
			// Each call takes a fresh id from the same user sequence that createExternal uses.
			int id = SequenceManager.getInstance().createUserId();

			// user type 1: internal user
			BHUser pdo = BHUserHome.getInstance().create(
				id, ITypes.TYPE_USER, name, name,
				ConversionManager.getInstance().booleanValueToShortValue(true),
				ConversionManager.getInstance().booleanValueToShortValue(true));

            // Without an active Context, this method never calls setCreationUser.
            if (Context.hasContext())
            {
                Context context = Context.currentContext();

                // set creation user
                IUser creationUser = context.getUser();
                // The context's model user must be unwrapped to its BHUser record before the new
                // record can reference it.
                BHUser creationPdo = (BHUser) WrapManager.getInstance().unwrapObject(creationUser);
                pdo.setCreationUser(creationPdo);
            }

            IUser user = (IUser) WrapManager.getInstance().wrapObject(pdo);
			return user;
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

    /**
     * Follows the same steps as create and differs only in passing ITypes.TYPE_USEREXTERNAL as the
     * type to the home.
     */
    public IUser createExternal(String name) throws ModelException
    {
        assert name != null : "name != null";

        try
        {
            int id = SequenceManager.getInstance().createUserId();

            // user type 2: external user
            BHUser pdo = BHUserHome.getInstance().create(
                id, ITypes.TYPE_USEREXTERNAL, name, name,
                ConversionManager.getInstance().booleanValueToShortValue(true),
                ConversionManager.getInstance().booleanValueToShortValue(true));

            if (Context.hasContext())
            {
                Context context = Context.currentContext();

                // set creation user
                IUser creationUser = context.getUser();
                BHUser creationPdo = (BHUser) WrapManager.getInstance().unwrapObject(creationUser);
                pdo.setCreationUser(creationPdo);
            }

            IUser user = (IUser) WrapManager.getInstance().wrapObject(pdo);
            return user;
        }
        catch (PDOException ex)
        {
            throw ModelException.wrap(ex);
        }
    }

	public IUser findById(int id) throws ModelException
	{
		try
		{
			BHUserKey primaryKey = new BHUserKey(id);

			BHUser pdo = BHUserHome.getInstance().findByPrimaryKey(primaryKey);
			return (IUser)WrapManager.getInstance().wrapObject(pdo);
		}
		catch (PDOObjectNotFoundException ex)
		{
			// A missing key maps to null; any other persistence failure is rethrown below as
			// ModelException.
			return null;
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}


    public IUser findByName(String name) throws ModelException
    {
        try
        {
            BHUser pdo;
            Collection<BHUser> pdos;

            // first lookup with the extra query argument 1
            pdos = BHUserHome.getInstance().findByName(name, name, FindSource.k_cacheThenDatabase);
            // The first call used FindSource.k_cacheThenDatabase, and only an empty result from it
            // leads to the second call.
            Iterator<BHUser> it = pdos.iterator();
            if (!it.hasNext())
            {
                // fall back to the plain name lookup
                pdos = BHUserHome.getInstance().findByName(name, name);
                it = pdos.iterator();
                if (!it.hasNext())
                {
                    // user not found
                    return null;
                }
            }
            // With several matching records, only the first one the iterator yields is returned.
            pdo = it.next();

            IUser user = (IUser)WrapManager.getInstance().wrapObject(pdo);
            return user;
        }
        catch (PDOException ex)
        {
            throw ModelException.wrap(ex);
        }
    }



	/**
	 * Each flag is filtered by a lower and an upper bound passed to findByEnabledVisible. Both
	 * ranges start as 0 to 1.
	 */
	public IUser[] getUsers(boolean includeDisabled, boolean includeInvisible) throws ModelException
	{
		try
		{
			// lower and upper bound of the accepted flag values
			Short[] enabledDescriptor = new Short[] { new Short((short) 0), new Short((short) 1) };
			if (!includeDisabled)
			{
				// Copying the upper bound into the lower one narrows the enabled range to exactly
				// 1.
				enabledDescriptor[0] = enabledDescriptor[1];
			}

			Short[] visibleDescriptor = new Short[] { new Short((short) 0), new Short((short) 1) };
			if (!includeInvisible)
			{
				visibleDescriptor[0] = visibleDescriptor[1];
			}

			// For example, includeDisabled false and includeInvisible true give enabled 1..1 and
			// visible 0..1, so only records whose enabled value is 1 are returned, whatever their
			// visible value.
			Collection<BHUser> pdosIn = 
				BHUserHome.getInstance().findByEnabledVisible(
					enabledDescriptor[0], enabledDescriptor[1],
					visibleDescriptor[0], visibleDescriptor[1]);
			Collection<Object> pdosOut = WrapManager.getInstance().wrapCollection(pdosIn);
			return pdosOut.toArray(new IUser[pdosOut.size()]);
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}
}
