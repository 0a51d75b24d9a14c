/*
 * Converts a phantom file item into an SFileItemPhantom2, which carries identification data and,
 * when the asset is locked, the lock on the asset object itself. The inherited conversion runs on
 * the first 500 of 1000 ticks. Both category hooks return null, so when a basic section is present
 * and output is not minimal, a null basic category is stored. The lock is converted on the second
 * 500 ticks.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2;
import com.adobe.versioncue.soap.asset.version2.serialize.SFileItemPhantom2;
import com.adobe.versioncue.soap.asset.version2.serialize.SLock2;

import org.eclipse.core.runtime.IProgressMonitor;

public class SFileItemPhantom2Converter extends SAsset2Converter
{
	public SFileItemPhantom2Converter(boolean convertToMinimal)
	{
	    super(convertToMinimal);
	}

	/**
	 * Declared to return SAsset2, so callers receive the phantom object through its base type.
	 */
	public SAsset2 convert(IProgressMonitor monitor, AssetView localAsset, IAssetLeafVisitor visitor)
	{
        SFileItemPhantom2 sFobj = new SFileItemPhantom2();
        monitor.beginTask(null, 1000);
        try 
        {
            // The inherited convert begins and closes this sub-monitor, so it has to be a fresh
            // one.
            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 500);
    		super.convert(subMonitor, sFobj, localAsset, visitor);
	        // The basic section is read here even in minimal mode, so the lock is sent either way.
	        BasicSection localBasic = localAsset.getBasicSection();
	        subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 500);
	        if(localBasic.getLock() != null)
	        {
	            SLock2 sLock = new SLock2Converter().convert(subMonitor, localBasic.getLock(), visitor);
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
    protected SCategoryBasic2 createCategoryBasic()
    {
        return null;
    }
    protected SCategoryBasic2 fillCategoryBasic(AssetView localAsset, IAssetLeafVisitor visitor, SCategoryBasic2 sBasic)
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
