/*
 * Creates lock records and looks up existing locks, turning persistent lock objects into model
 * ILock objects through WrapManager. newLock draws an id from SequenceManager, builds the
 * persistent lock through BHLockHome, fills in its identification and comment, then wraps it and
 * sets up the timeout on the wrapper. The two finders run named queries from the shared
 * QueryRepository, passing both a hash of the path and the path string, so a lock must match on
 * both. Each method rethrows PDOException as ModelException.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.core.utils.uri.URIUtil;
import com.adobe.versioncue.edgextend.BHLock;
import com.adobe.versioncue.edgextend.BHLockHome;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockFactory;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * LockFactoryImpl.java
 */
public class LockFactoryImpl implements LockFactory.IFactory
{

	public ILock newLock(LockToken identifier, IUser owner, int scope,
			int depth, long timeoutms, String ownerComment)	throws ModelException
	{
		// Assertions
		assert (owner!=null) : "owner != null";
		try
		{
			// The id comes first because BHLockHome.create takes it as its first argument.
			int id = SequenceManager.getInstance().createLockId();
			// The model user is unwrapped to its persistent BHUser so the new lock record can
			// refer to it; the cast throws ClassCastException if the unwrapped object is not a
			// BHUser.
			BHUser ownerPdo = (BHUser)WrapManager.getInstance().unwrapObject(owner);
			
			BHLockHome fact = BHLockHome.getInstance();
            // The timeout is stored as a BigDecimal of the same millisecond count, for example
            // 30000 becomes 30000.
            BHLock pdo = fact.create(id, depth, scope, new BigDecimal(timeoutms), ownerPdo );
            
            // Only owner is asserted; a null identifier fails here with a NullPointerException.
            pdo.setIdentification(identifier.toString());
            
            pdo.setOwnerComment(ownerComment);			
            ILock result = (ILock)WrapManager.getInstance().wrapObject(pdo);
            // The same timeoutms that was stored on the record is also handed to the wrapper after
            // wrapping.
            result.setupTimeOut(timeoutms);
            return result;
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

	public ILock[] findURLMatchingChildren(URI url) throws ModelException
	{
		assert (url!=null) : "url != null";
		Path uriPath = url.getPath();
		String urihash = URIUtil.hashURL(uriPath);
		ILock[] retValue = null;
		
		QueryRepository repository = PersistenceComponent.getQueryRepository();
		try
		{
			Collection col;
			// For a folder, LIKE with a trailing '%' on both hash and path matches the folder and
			// everything below it; for path P the pattern is P followed by '%'. A non-folder path
			// uses EQUAL and matches that exact path only. Both branches call the same named
			// query, which receives the operator as its first argument.
			if (uriPath.isPathToFolder())
			{
				Object[] args = { QueryOperator.OPERATOR_LIKE ,
								  urihash + '%',
								  uriPath.toString() + '%',
									};
				col = repository.execute("LockFactory.findURLMatchingChildren", args);
			}
			else
			{
				Object[] args = {  QueryOperator.OPERATOR_EQUAL ,
								   urihash,
								   uriPath.toString() };
				col = repository.execute("LockFactory.findURLMatchingChildren", args);
			}
			col = WrapManager.getInstance().wrapCollection(col);
			// An empty result gives a zero-length array, not null.
			retValue = (ILock[])col.toArray(new ILock[col.size()]);
		} catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
		
		return retValue;
	}

	public ILock[] findByOwnerAndProject(IUser owner, IProject project) throws ModelException
	{
		assert (project!=null) : "project != null";
		QueryRepository repository = PersistenceComponent.getQueryRepository();
		
		ILock[] retValue = null;
		try
		{
			String projectname = project.getName();
			StringBuffer pathBuf = new StringBuffer(projectname.length()+10);
			// For a project named "Alpha" this builds "/Alpha/", which becomes the prefix pattern
			// "/Alpha/%" below.
			pathBuf.append('/').append(projectname).append('/');
			
			Path path = Path.newInstance(pathBuf.toString());
			
			Collection col;
			// With an owner, the query filters on the owner id too; with a null owner, the second
			// query returns locks of any owner under the project path.
			if (owner!=null)
			{
				Object[] args = {  owner.getId(),
								   URIUtil.hashURL(path)+'%',
								   path.toString()+'%' };
				col =  repository.execute("LockFactory.findByOwnerAndURL1", args);
			}
			else
			{
				Object[] args = {  URIUtil.hashURL(path)+'%',
								   path.toString()+'%' };
				col = repository.execute("LockFactory.findByOwnerAndURL2", args);
			}

			col = WrapManager.getInstance().wrapCollection(col);
			retValue = (ILock[])col.toArray(new ILock[col.size()]);
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}

		return retValue;
	}

} // LockFactoryImpl
