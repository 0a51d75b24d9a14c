/*
 * Converts between persistent data objects and the model objects that wrap them, and invalidates
 * cached wrappers one at a time, from a map, or by flushing the shared ones.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.melmera.ddc.pdo.PDO;

import java.util.Collection;
import java.util.Map;

public interface IWrapManager {

    public void beginTransaction();

    public void endTransaction();

    /**
	 * Wrap a persistent object
	 *
	 * @param pdo
	 * @return POJO
	 */
	public IModelObject wrapObject(PDO pdo);

	public Collection wrapCollection(Collection pdos);

    public PDO unwrapObject(IModelObject object);

    public Collection unwrapCollection(Collection objects);

    public IModelObject normalizeObject(IModelObject object);

    public void flushSharedWrappers();

    /**
     * HookManagerImpl keys its invalidation map with this value instead of the data object itself.
     */
    public Object getKey(PDO pdo);

    public void invalidateWrapper(PDO pdo);

    public void invalidateSharedWrapper(PDO pdo, int changeType) throws ModelException;

    public void invalidateObjectsFromMap(Map objectMap) throws ModelException;
}
