/*
 * Routes persistence events for data objects (create, remove, pre-commit, post-commit and
 * rollback) to a handler chosen by the object's exact runtime class, or to a default handler when
 * none is registered. Handlers record the affected object, and related ones such as a parent asset
 * or linked users, in per-thread maps. These are an invalidation map keyed through WrapManager and
 * a rollback map keyed by the object itself, and each keeps the highest change type seen per key.
 * Pre-commit also appends each object to a per-thread list that stays until flushReferenceList is
 * called. Post-commit and rollback failures are logged and answered by flushing the shared
 * wrappers instead of propagating.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetLeafImpl;
import com.adobe.versioncue.edgextend.BHAssetToAssetImpl;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHAssetVersionImpl;
import com.adobe.versioncue.edgextend.BHGroup;
import com.adobe.versioncue.edgextend.BHGroupImpl;
import com.adobe.versioncue.edgextend.BHGroupToUser;
import com.adobe.versioncue.edgextend.BHGroupToUserImpl;
import com.adobe.versioncue.edgextend.BHLabelToVersionImpl;
import com.adobe.versioncue.edgextend.BHProjectImpl;
import com.adobe.versioncue.edgextend.BHReviewToUserImpl;
import com.adobe.versioncue.edgextend.BHUserRole;
import com.adobe.versioncue.edgextend.BHUserRoleImpl;
import com.adobe.versioncue.edgextend.IHookManager;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.IValidatable;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.asset.Asset;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Hook manager - defines hooks that are called before/after persistence operations are done
 * on the objects, detects changes to object graph (using hooks) and does cache invalidations
 */ 
public class HookManagerImpl implements IHookManager {

    /** Code tracing static */
    private static final boolean DEBUG = false;

	/**
	 * Singleton instance.
	 */
	private static HookManagerImpl instance = new HookManagerImpl();

	/**
	 * Specific class handlers to take care of what needs to be done to the data objects of a specific class during object graph walks.
	 */
	private final Map<Class, IHookHandler> hookHandlerMap = new HashMap<Class, IHookHandler>();

	/**
	 * Default handler to take action when no specialized handler applies.
	 */
	private final DefaultHookHandler defaultHookHandler = new DefaultHookHandler();

	/**
	 * Thread local storage for wrapped PDOs that have to be invalidated because they have
	 * changed or because the hook manager deems they might have changed.
	 * <p/>
	 * Any time a PDO is changed, it will be put into this set so that all the model
	 * wrappers so far based on that PDO can be invalidated. This will contain also
	 * any PDOs that are related to the changed one in the persistent layer and that
	 * might be affected by the changes.
	 */
    private final ThreadLocal<Map<Object, Integer>> tlsPostCommitMap = new ThreadLocal<Map<Object, Integer>>();

	/**
	 * Per-thread map of objects recorded for rollback, keyed by the object itself and holding the
	 * highest change type recorded for each; it is created on demand by getRollbackMap(true) and
	 * dropped by removeRollbackMap.
	 */
	private final ThreadLocal<Map<PDO, Integer>> tlsRollbackMap = new ThreadLocal<Map<PDO, Integer>>();

	/**
	 * Per-thread list of every object passed to onPreCommit on this thread, in call order and with
	 * duplicates, kept until flushReferenceList clears it.
	 */
	private final ThreadLocal<List<PDO>> tlsReferenceList = new ThreadLocal<List<PDO>>();

	/**
	 * Constructor
	 */
	public HookManagerImpl() {
		// initializeHookHandlerMap is overridable, so a subclass override runs here, before that
		// subclass's own field initializers have run.
		hookHandlerMap.putAll(initializeHookHandlerMap());
	}

	/**
	 * Get the singleton instance.
	 * 
	 * @return HookManagerImpl instance
	 */
	public static HookManagerImpl getInstance() {
		return instance;
	}

	/**
	 * Replaces the instance returned by getInstance; code already holding the old reference keeps
	 * using it.
	 */
	static void setInstance(HookManagerImpl newHookManager) {
		instance = newHookManager;
	}

    /**
     * Records the object's key with a change type, never lowering a value already recorded: with 3
     * stored, adding 1 leaves 3, while adding 3 over 1 stores 3, and an equal value is rewritten.
     * Null objects, such as a missing parent, are ignored.
     */
    public void addToInvalidationMap(PDO pdo, int changeType) {
        if (pdo==null) return;

        Map<Object,Integer> invalidationMap =getInvalidationMap(true);
        // Entries are keyed by the value WrapManager derives from the object, not by the object
        // itself, so objects that yield the same key share one entry.
        Object key = WrapManager.getInstance().getKey(pdo);
        Integer oldChangetype = invalidationMap.get(key);
        if ((oldChangetype!=null)&&(oldChangetype.intValue()>changeType)) return;
        invalidationMap.put(key,new Integer(changeType));
    }

	/**
	 * Same highest-value rule as addToInvalidationMap, but keyed by the object itself and stored
	 * in the per-thread rollback map.
	 */
	public void addToRollbackMap(PDO pdo,int changeType) {

		if (pdo==null) return;

		Map<PDO,Integer> invalidationMap =getRollbackMap(true);

		Integer oldChangetype = invalidationMap.get(pdo);

		if ((oldChangetype!=null)&&(oldChangetype.intValue()>changeType)) return;

		invalidationMap.put(pdo,new Integer(changeType));
	}

	public void onCreate(PDO pdo) {
		IHookHandler hookHandler = getHookHandler(pdo);
		hookHandler.onCreate(pdo);
	}

	/**
	 * Removal reaches the handler as its pre-remove event; PDO failures inside the handler come
	 * back as ModelException.
	 */
	public void onDelete(PDO pdo) throws ModelException
	{
		IHookHandler hookHandler = getHookHandler(pdo);
		hookHandler.onPreRemove(pdo);
	}

	public void onPreCommit(PDO pdo, int changeType) throws ModelException
	{
		// The list is created lazily for this thread and the object is appended before the handler
		// runs, so it stays recorded even if the handler then throws.
		List<PDO> list = tlsReferenceList.get();
		if (list==null){
			list = new LinkedList<PDO>();
			tlsReferenceList.set(list);
		}

		list.add(pdo);

		IHookHandler hookHandler = getHookHandler(pdo);
		hookHandler.onPreCommit(pdo,changeType);
	}

	/**
	 * Every exception and error from the handler is logged and swallowed, and the shared wrappers
	 * are flushed, so callers of onPostCommit never see a failure.
	 */
	public void onPostCommit(PDO pdo, int changeType ) {
		try {
			IHookHandler hookHandler = getHookHandler(pdo);
			hookHandler.onPostCommit(pdo,changeType);
		}
		catch (ModelException e)
		{
			ILog log = ModelPlugin.getInstance().getLog();
			log.error(this, "Caught ModelException in HookManager.onPostCommit()", e);
			WrapManager.getInstance().flushSharedWrappers();
		}
		catch (Throwable e)
		{
			ILog log = ModelPlugin.getInstance().getLog();
			log.error(this, "Caught Throwable in HookManager.onPostCommit()", e);
			WrapManager.getInstance().flushSharedWrappers();
		}
	}

	/**
	 * As in onPostCommit: handler failures are logged, the shared wrappers are flushed, and
	 * nothing propagates.
	 */
	public void onRollback(PDO pdo, int changeType ) {
		try {
			IHookHandler hookHandler = getHookHandler(pdo);
			hookHandler.onRollback(pdo,changeType);
		}
		catch (ModelException e)
		{
			ILog log = ModelPlugin.getInstance().getLog();
			log.error(this, "Caught ModelException in HookManager.onRollback()", e);
			WrapManager.getInstance().flushSharedWrappers();
		}
		catch (Throwable e)
		{
			ILog log = ModelPlugin.getInstance().getLog();
			log.error(this, "Caught Throwable in HookManager.onRollback()", e);
			WrapManager.getInstance().flushSharedWrappers();
		}
	}

	/**
	 * <p>
	 * Flush the reference list after committing all the objects.
	 */
	public void flushReferenceList(){
		// Drops this thread's whole list; the next onPreCommit on this thread starts a new one.
		tlsReferenceList.set(null);
	}

	/**
	 * <p>
	 * Get the invalidation map.
	 *
	 * <p>
	 * NOTE: Modifying the invalidation map or the objects referenced by them
	 * will have undefined results.
	 *
	 * @return the invalidation map
	 */
	public Map<Object, Integer> getInvalidationMap(boolean create) {
	    // With create false and no map yet, an immutable empty map is returned without being
	    // stored, so writing to it throws. With create true, a new HashMap is stored for this
	    // thread, and the live per-thread map is returned, not a copy.
	    Map<Object, Integer> result = tlsPostCommitMap.get();
		if (result == null) {
			if(!create) return Collections.emptyMap();
			result = new HashMap<Object, Integer>();
			tlsPostCommitMap.set(result);
		}
		return result;
	}

	/**
	 * Same lazy pattern as getInvalidationMap, applied to the rollback map.
	 */
	public Map<PDO,Integer> getRollbackMap(boolean create){
	    Map<PDO, Integer> result = tlsRollbackMap.get();
		if (result == null) {
			if(!create) return Collections.emptyMap();
			result = new HashMap<PDO, Integer>();
			tlsRollbackMap.set(result);
		}
		return result;
	}

	public void removeInvalidationMap() {
		 // A map already returned to a caller stays usable, but addToInvalidationMap no longer
		 // writes to it; the next create call allocates a fresh one.
		 tlsPostCommitMap.set(null);
	}

	public void removeRollbackMap() {
		tlsRollbackMap.set(null);
	}
    
	public void putHookHandler(Class pdoImplClass, IHookHandler hookHandler)
	{
		// The duplicate check runs only with assertions enabled; without them, a later
		// registration replaces the earlier handler.
		assert !hookHandlerMap.containsKey(pdoImplClass): "!hookHandlerMap.containsKey(pdoImplClass)";
		hookHandlerMap.put(pdoImplClass, hookHandler);
	}

	/**
	 * Hook handler that ignores all events.
	 */
	public static class NullHookHandler implements IHookHandler
	{
		public void onCreate(PDO pdo) {}

		public void onPreRemove(PDO pdo) {}

		public void onPreCommit(PDO pdo, int changeType ) {}

		public void onPostCommit(PDO pdo, int changeType ) {}

		public void onRollback(PDO pdo, int changeType ) {}
	}

	/**
	 * Late binding init method for hookHandlerMap
	 * @return hookHandlerMap
	 */
	protected Map<Class, IHookHandler> initializeHookHandlerMap() {
		// Nine classes are registered. The two asset classes get separate AssetHookHandler
		// instances, and the three link classes map to NullHookHandler so their events are ignored
		// rather than reaching the default handler.
		Map<Class, IHookHandler> result = new HashMap<Class, IHookHandler>(11);
		result.put(BHAssetLeafImpl.class, new AssetHookHandler());
		result.put(BHProjectImpl.class , new AssetHookHandler());
		result.put(BHAssetVersionImpl.class, new AssetVersionHookHandler());
		result.put(BHGroupImpl.class, new GroupHookHandler());
		result.put(BHGroupToUserImpl.class, new GroupToUserHookHandler());
		result.put(BHUserRoleImpl.class, new UserRoleHookHandler());
		result.put(BHLabelToVersionImpl.class, new NullHookHandler());
		result.put(BHAssetToAssetImpl.class, new NullHookHandler());
		result.put(BHReviewToUserImpl.class, new NullHookHandler());
		return result;
	}

	/**
	 * Handles objects that must implement BHAsset and whose wrappers must implement
	 * IPersistenceHook; onPostCommit also requires the wrapper to be an Asset.
	 */
	public class AssetHookHandler implements IHookHandler
	{

		public void onCreate(PDO pdo) {
			IAsset asset = (IAsset)WrapManager.getInstance().wrapObject(pdo);
			CacheFlagManager.getInstance().announceNewObject(asset);
		}

		public void onPreRemove(PDO pdo) throws ModelException
		{
			try
			{
				// Both the asset and its parent are marked with ASSET_METADATA; when getParent
				// returns null, only the asset itself is added.
				addToInvalidationMap(pdo,ICacheFlags.ASSET_METADATA);
				BHAsset parentPdo = ((BHAsset)pdo).getParent();
				addToInvalidationMap(parentPdo,ICacheFlags.ASSET_METADATA);
				IAsset asset = (IAsset)WrapManager.getInstance().wrapObject(pdo);
				CacheFlagManager.getInstance().announceDeletedObject(asset);
			}
			catch (com.melmera.ddc.pdo.PDOException e)
			{
				throw ModelException.wrap(e);
			}
		}

		public void onPreCommit(PDO pdo, int changeType ) throws ModelException
		{
			try
			{
				// Change type 1 does nothing here, and change type 3 only marks the asset itself,
				// without wrapping, validating or touching the parent.
				if (changeType==1) return;

				if (changeType==3) {
					addToInvalidationMap(pdo,changeType);
				}

				else
                {

					IModelObject object = WrapManager.getInstance().wrapObject(pdo);
					((IPersistenceHook)object).onPreCommit(changeType);

					// Validation runs after the wrapper's own pre-commit hook and before any map
					// entry is made, so a validation failure leaves neither the asset nor its
					// parent recorded for this call.
					if(object instanceof IValidatable)
					{
						((IValidatable)object).validate();
					}

					addToInvalidationMap(pdo,changeType);

                    BHAsset parentPdo = ((BHAsset)pdo).getParent();
                    addToInvalidationMap(parentPdo,changeType);
					// The parent is recorded for rollback with change type 1, which any higher
					// existing entry for it outranks; the asset itself is not put into the
					// rollback map here.
					addToRollbackMap(parentPdo,1);
				}
			}
			catch (com.melmera.ddc.pdo.PDOException e)
			{
				throw ModelException.wrap(e);
			}
		}

		public void onPostCommit(PDO pdo, int changeType) throws ModelException
		{
			// Change types 1 and 3 are skipped; otherwise the wrapper's new flag is cleared before
			// its own post-commit hook runs.
			if (changeType==1) return;
			if (changeType==3) return;

			IWrapManager wrapManager = WrapManager.getInstance();

			IModelObject object = wrapManager.wrapObject(pdo);

			((Asset)object).setIsNew(false);
			((IPersistenceHook)object).onPostCommit(changeType);

		}

		public void onRollback(PDO pdo,int changeType) throws ModelException {
			// Only change types other than 3 and 1 reach the wrapper's rollback hook.
			if (changeType==3) return;
			if (changeType==1) return;

			IAsset object = (IAsset)WrapManager.getInstance().wrapObject(pdo);

			((IPersistenceHook)object).onRollback(changeType);
		}
	}

	/**
	 * Inherits every event from DefaultHookHandler and changes only removal.
	 */
	public class GroupHookHandler extends DefaultHookHandler
	{
		@Override
        public void onPreRemove(PDO pdo) throws ModelException
		{
			try
			{
				// The default removal handling runs first; then each user linked through the
				// group's group-to-user entries is marked with ASSET_METADATA, and a group with no
				// links marks no users.
				super.onPreRemove(pdo);
				// invalidate the users linked to this group
				BHGroup groupPdo = (BHGroup)pdo;

				Collection groupToUserColl = groupPdo.getGroupToUser();
				Iterator it = groupToUserColl.iterator();
				while(it.hasNext())
				{
					BHGroupToUser groupToUser = (BHGroupToUser)it.next();
					addToInvalidationMap(groupToUser.getUser(),ICacheFlags.ASSET_METADATA);
				}

			}
			catch (com.melmera.ddc.pdo.PDOException e)
			{
				throw ModelException.wrap(e);
			}
		}
	}

	/**
	 * Marks both the role and the user of a role assignment with ASSET_METADATA on removal and on
	 * pre-commit, except for change types 3 and 1; creation, post-commit and rollback do nothing.
	 */
	public class UserRoleHookHandler implements IHookHandler
	{
		public void onCreate(PDO pdo) {}

		public void onPreRemove(PDO pdo) throws ModelException {
			try {
                BHUserRole userRole = (BHUserRole)pdo;
				addToInvalidationMap(userRole.getRole(),ICacheFlags.ASSET_METADATA);
				addToInvalidationMap(userRole.getUser(),ICacheFlags.ASSET_METADATA);
			}
			catch (com.melmera.ddc.pdo.PDOException e) {
				throw ModelException.wrap(e);
			}
		}

		public void onPreCommit(PDO pdo, int changeType) throws ModelException {
			try {
				if (changeType==3) return;
				if (changeType==1) return;

                BHUserRole userRole = (BHUserRole)pdo;
				addToInvalidationMap(userRole.getRole(),ICacheFlags.ASSET_METADATA);
				addToInvalidationMap(userRole.getUser(),ICacheFlags.ASSET_METADATA);
			}
			catch (com.melmera.ddc.pdo.PDOException e) {
				throw ModelException.wrap(e);
			}
		}

		public void onPostCommit(PDO pdo, int changeType) {
		}

		public void onRollback(PDO pdo,int changeType) {
		}
	}

	/**
	 * Same pattern as UserRoleHookHandler, applied to group-to-user links and marking the group
	 * and the user.
	 */
	public class GroupToUserHookHandler implements IHookHandler
	{
		public void onCreate(PDO pdo) {}

		public void onPreRemove(PDO pdo) throws ModelException {
			try {
				BHGroupToUser groupToUser = (BHGroupToUser)pdo;
				addToInvalidationMap(groupToUser.getGroup(),ICacheFlags.ASSET_METADATA);
				addToInvalidationMap(groupToUser.getUser(),ICacheFlags.ASSET_METADATA);
			}
			catch (com.melmera.ddc.pdo.PDOException e) {
				throw ModelException.wrap(e);
			}
		}

		public void onPreCommit(PDO pdo, int changeType) throws ModelException {
			try {
				if (changeType==3) return;
				if (changeType==1) return;

				BHGroupToUser groupToUser = (BHGroupToUser)pdo;
				addToInvalidationMap(groupToUser.getGroup(),ICacheFlags.ASSET_METADATA);
				addToInvalidationMap(groupToUser.getUser(),ICacheFlags.ASSET_METADATA);
			}
			catch (com.melmera.ddc.pdo.PDOException e) {
				throw ModelException.wrap(e);
			}
		}

		public void onPostCommit(PDO pdo, int changeType) {
		}

		public void onRollback(PDO pdo,int changeType) {
		}
	}

	/**
	 * Mirrors AssetHookHandler for versions, using VERSION_METADATA and the version's owning asset
	 * in place of the parent; its post-commit does not clear any new flag.
	 */
	public class AssetVersionHookHandler implements IHookHandler
	{

		public void onCreate(PDO pdo) {
			IVersion assetVersion = (IVersion)WrapManager.getInstance().wrapObject(pdo);
			CacheFlagManager.getInstance().announceNewObject(assetVersion);
		}

		public void onPreRemove(PDO pdo) throws ModelException
		{
			try 
			{
				addToInvalidationMap(pdo,ICacheFlags.VERSION_METADATA);
                BHAsset assetPdo = ((BHAssetVersion)pdo).getAsset();
				addToInvalidationMap(assetPdo,ICacheFlags.VERSION_METADATA);


				IVersion assetVersion = (IVersion)WrapManager.getInstance().wrapObject(pdo);
				CacheFlagManager.getInstance().announceDeletedObject(assetVersion);
			} 
			catch (com.melmera.ddc.pdo.PDOException e)
			{
				throw ModelException.wrap(e);
			}
		}

		public void onPreCommit(PDO pdo, int changeType ) throws ModelException
		{
			try
			{
				if (changeType==1) return;

				if (changeType==3)
				{
					addToInvalidationMap(pdo,changeType);
				}
				else
				{
					IModelObject object = WrapManager.getInstance().wrapObject(pdo);
					((IPersistenceHook)object).onPreCommit(changeType);

					if(object instanceof IValidatable)
					{
						((IValidatable)object).validate();
					}

					addToInvalidationMap(pdo,changeType);
		            BHAsset assetPdo = ((BHAssetVersion)pdo).getAsset();
					addToInvalidationMap(assetPdo,changeType);
					// The owning asset is recorded for rollback with change type 1 unless a higher
					// entry for it already exists.
					addToRollbackMap(assetPdo,1);
				}
			}
			catch (com.melmera.ddc.pdo.PDOException e)
			{
				throw ModelException.wrap(e);
			}
		}

		public void onPostCommit(PDO pdo, int changeType) throws ModelException
		{
			if (changeType==1) return;
			if (changeType==3) return;

			IWrapManager wrapManager = WrapManager.getInstance();

			IModelObject object = wrapManager.wrapObject(pdo);

			((IPersistenceHook)object).onPostCommit(changeType);
		}

		public void onRollback(PDO pdo,int changeType) throws ModelException {
			if (changeType==3) return;
			if (changeType==1) return;

			IVersion object = (IVersion)WrapManager.getInstance().wrapObject(pdo);

			((IPersistenceHook)object).onRollback(changeType);
		}
	}

	private void logEvent(String kind, String methodName) {
		if (DEBUG) {
			Thread.dumpStack();
		}
	}

	/**
	 * Lookup is by exact runtime class, so a subclass of a registered class gets the default
	 * handler, and a null object throws NullPointerException here.
	 */
	private IHookHandler getHookHandler(PDO pdo)
	{
		IHookHandler hookHandler = hookHandlerMap.get(pdo.getClass());
		return hookHandler != null? hookHandler: defaultHookHandler;
	}
}
