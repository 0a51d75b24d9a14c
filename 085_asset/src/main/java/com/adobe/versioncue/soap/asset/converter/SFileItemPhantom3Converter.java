/*
 * Converts a phantom file item into an SFileItemPhantom3, which carries identification data and,
 * when the asset is locked, the lock on the asset object itself. The inherited version-3
 * conversion, including its icon step, runs on the first 500 of 1000 ticks. Both category hooks
 * return null, so when a basic section exists and output is not minimal, a null basic category is
 * stored. The lock is converted on the second 500 ticks.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasic3;
import com.adobe.versioncue.soap.asset.version3.serialize.SFileItemPhantom3;
import com.adobe.versioncue.soap.asset.version3.serialize.SLock3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SFileItemPhantom3Converter extends SAsset3Converter
{
	public SFileItemPhantom3Converter(boolean convertToMinimal)
	{
	    super(convertToMinimal);
	}

	/**
	 * Declared to return SAsset3, so callers receive the phantom object through its base type.
	 */
	public SAsset3 convert(IProgressMonitor monitor, AssetView localAsset, IAssetLeafVisitor visitor)
	{
        SFileItemPhantom3 sFobj = new SFileItemPhantom3();
        monitor.beginTask(null, 1000);
        try 
        {
            // The inherited convert begins and closes this sub-monitor with its own 10000-tick
            // scale.
            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 500);
    		super.convert(subMonitor, sFobj, localAsset, visitor);
	        // The basic section is read here even in minimal mode, so the lock is sent either way.
	        BasicSection localBasic = localAsset.getBasicSection();
	        subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 500);
	        if(localBasic.getLock() != null)
	        {
	            SLock3 sLock = new SLock3Converter().convert(subMonitor, localBasic.getLock(), visitor);
	            sFobj.setLock(sLock);
	        }

            return sFobj;
        }
        finally
        {
            monitor.done();
        }
	}
    /**
     * Together with fillCategoryBasic returning null, this makes the inherited convert store a
     * null basic category.
     */
    protected SCategoryBasic3 createCategoryBasic()
    {
        return null;
    }

    protected SCategoryBasic3 fillCategoryBasic(AssetView localAsset, IAssetLeafVisitor visitor, SCategoryBasic3 sBasic)
    {
        return null;
    }
    /**
     * Phantom items are never reported as references.
     */
    protected boolean hasReference(IdentificationSection localIdentification)
    {
        return false;
    }
}
