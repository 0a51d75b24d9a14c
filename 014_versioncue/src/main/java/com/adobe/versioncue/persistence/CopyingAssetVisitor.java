package com.adobe.versioncue.persistence;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.asset.VersionableAsset;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A simple implementation for the IAssetVisitor acting upon copying assets.
 * Subclasses can override createAssetCopyHook to change the default asset copy hook.
 */
public class CopyingAssetVisitor implements IAssetVisitor {
    /**
     * Each visited asset gets this many progress units, and all of them go to the copy's
     * sub-monitor.
     */
    private final static int DEFAULT_PROGRESS_VALUE = 1000000;

    protected CopyingAssetVisitor() {
    }

    /** hash with the copied assets */
    private Map copyMap;
    /** list with the copied working copies found during the copying (candidates for indexing) */
    private List workingCopies;

    private String newName;
    private IAsset source;
    private IAssetCopyHook hook;
    private IUser owner;

	/** 
	 * @param newName new name of the copy
	 * @param source the asset to be copied
	 * @param destination the parent of the new asset
	 * @param owner the user who owns the new asset
	 * @throws ModelException
	 */
	public CopyingAssetVisitor(String newName, IAsset source, IAssetContainer destination, IUser owner) throws ModelException {
		assert(newName != null) : "newName != null";
		assert(source != null) : "source != null";
		assert(owner != null) : "owner != null";
        this.copyMap = new HashMap();
        // Mapping the source's parent to the destination lets performCopy find the source's target
        // the same way it finds the target for any child.
        this.copyMap.put(source.getParent(),destination);
        // The hook shares copyMap, so it also sees copies that are added later.
        this.hook = createAssetCopyHook(this.copyMap);
		this.workingCopies = new ArrayList();
		this.newName = newName;
		this.source = source;
		this.owner = owner;
	}

	public boolean visitAssetContainer(IProgressMonitor monitor, IAssetContainer container) throws InvocationTargetException, OperationCanceledException {
		return performCopy(monitor,container);
	}

	/**
	 * No copying happens here. The monitor is opened and closed only to complete its progress
	 * task.
	 */
	public void visitAssetContainerFinished(IProgressMonitor monitor, IAssetContainer container) throws InvocationTargetException {
		monitor.beginTask(null,100);
		monitor.done();
	}

	public void visitAsset(IProgressMonitor monitor, IAsset asset) throws InvocationTargetException, OperationCanceledException {
		performCopy(monitor,asset);
	}

	/**
	 * @return the copy of the original asset (valid only after the visitor has been executed)
	 */
	public IAsset getCopy() {
		// Returns null until the source itself has been visited and copied.
		return (IAsset)copyMap.get(source);
	}
	
	/**
	 * @return a copy map
	 */
	public Map getCopyMap() {
		return copyMap;
	}
	
	/**
	 * @return the array of working copies. Used for indexing.
	 */
	public IVersion[] getWorkingCopies() {
		return (IVersion[])workingCopies.toArray(new IVersion[workingCopies.size()]);
	}
	
	protected IUser getOwner() {
		return owner;
	}
	
	protected IAssetCopyHook createAssetCopyHook(final Map copyMap) {
		return new IAssetCopyHook(){
			public boolean shouldCopy(IModelObjectProperty property) {
				return true;
			}

			public IAsset getCopy(IAsset src) {
				return (IAsset)copyMap.get(src);
			}
			
		};
	}
	
	/**
	 * Predicate that returns a value indicating whether this asset should be copied. References and deleted
	 * assets are skipped; subclasses may override.
	 */
	protected boolean shouldCopy(IAsset asset) throws InvocationTargetException {

		try {
			// If the flags cannot be read, the asset is logged and skipped, so the rest of the
			// copy still runs.
			return (!asset.isReference() && !asset.isDeleted());
		} catch(ModelException e) {
			ILog log = PersistenceComponent.getInstance().getLog();
			log.error(this, "Caught ModelException in CopyingAssetVisitor.shouldCopy", e);
			return false;
		}
	}
	
	/**
	 * Callback for each new asset that has been copied.
	 */
	protected void copiedAsset(IAsset asset) throws ModelException {
		if (asset instanceof VersionableAsset) {
			// Each versionable copy must have a working copy. That working copy is collected for
			// indexing.
			assert(((VersionableAsset)asset).hasWorkingCopy()) : "asset.hasWorkingCopy";
			IVersion workingCopy = ((VersionableAsset)asset).getWorkingCopy();
			workingCopies.add(workingCopy);
		}
	}
	
    private boolean performCopy(IProgressMonitor monitor, IAsset asset) throws InvocationTargetException, OperationCanceledException {
        monitor.beginTask(null,DEFAULT_PROGRESS_VALUE);
        try {
            if(!shouldCopy(asset)) {
                return false;
            }                
        	// Only the top-level source takes the new name; its descendants keep their own names.
        	String name = (asset == this.source) ? this.newName : asset.getName();
        	// The parent must already be in copyMap, either as the source's parent or as an
        	// earlier copy. Otherwise the destination is null.
        	IAssetContainer destination = (IAssetContainer)this.copyMap.get(asset.getParent());
        	IAsset copy  = asset.copy(ProgressMonitorFactory.createSubMonitor(monitor,DEFAULT_PROGRESS_VALUE),name, destination , this.owner, this.hook);
        	AccessControlFactory.copy(asset, copy);
        	// Recording the copy makes it the destination for this asset's children.
        	this.copyMap.put(asset,copy);
        	copiedAsset(copy);
        } catch(ModelException e) {
            // The visitor methods may only throw InvocationTargetException, so ModelException is
            // wrapped in one.
            throw new InvocationTargetException(e);
        } finally {
            // done() runs on every path, including skipped assets and failures.
            monitor.done();
        }
        return true;
	}

}
