package com.adobe.versioncue.soap.golive.version2.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SProject2;
import com.adobe.versioncue.soap.base.manager.AbstractSoapManager;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.golive.leaf.GoLiveLeafVisitor2;
import com.adobe.versioncue.soap.golive.manager.GoLiveManagerBase;
import com.adobe.versioncue.soap.golive.version2.serialize.GLEncoding2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class represents the GoLive Manager for version 2.
 *
 *
 */
public final class GoLiveManager2 extends AbstractSoapManager
{
    /**
     * getBaseManager
     *
     * @return GoLiveManagerBase
     */
    protected GoLiveManagerBase getBaseManager()
    {
        // Create the leaf visitor.
        GoLiveLeafVisitor2 glLeafVisitor = new GoLiveLeafVisitor2();
            
        // Create the base object.
        GoLiveManagerBase baseManager = new GoLiveManagerBase(glLeafVisitor);
        // A new visitor and base manager are built on every call. Nothing is cached, so separate
        // calls share no state through them.
        return baseManager;
    }

    /**
     * setUriEncoding
     *
     * @param progressMonitor
     * @param sProject
     * @param sGlEncoding
     * @return SResult
     */
    public SResult2 setUriEncoding(IProgressMonitor progressMonitor, SProject2 sProject, GLEncoding2 sGlEncoding)
    {
        // Get the base manager.
        GoLiveManagerBase baseManager = getBaseManager();
        // Always true, because getBaseManager returns a freshly built object. It is checked only
        // when assertions are enabled.
        assert(baseManager != null) : "baseManager != null";

        // The cast assumes the base result is an SResult2. Any other ISResult2 implementation
        // would throw ClassCastException here.
        return (SResult2)baseManager.setUriEncoding(progressMonitor, sProject, sGlEncoding);
    }

    /**
     * getUriEncoding
     *
     * @param progressMonitor
     * @param sProject
     * @return SResult2
     */
    public SResult2 getUriEncoding(IProgressMonitor progressMonitor, SProject2 sProject)
    {
        // Get the base manager.
        GoLiveManagerBase baseManager = getBaseManager();
        assert(baseManager != null) : "baseManager != null";

        // The result needs the same SResult2 cast, so any other result type throws
        // ClassCastException.
        return (SResult2)baseManager.getUriEncoding(progressMonitor, sProject);
    }

    /**
     * preFlightPublish
     *
     * @param progressMonitor
     * @param sProject
     * @param publishId
     * @param sAssets
     * @return SResult2
     */
    public SResult2 preFlightPublish(IProgressMonitor progressMonitor, SProject2 sProject, String publishId, SAsset2[] sAssets)
    {
        // Get the base manager.
        GoLiveManagerBase baseManager = getBaseManager();
        assert(baseManager != null) : "baseManager != null";

        // The array cast passes the same array object; no elements are copied or converted.
        return (SResult2)baseManager.preFlightPublish(progressMonitor, sProject, publishId, (ISAsset2[])sAssets);
    }

    /**
     * publish
     *
     * @param progressMonitor
     * @param sProject
     * @param sAssets
     * @param publishId
     * @param connectionUserName
     * @param connectionPassword
     * @param xml
     * @return SResult
     */
    public SResult2 publish(IProgressMonitor progressMonitor, SProject2 sProject, SAsset2[] sAssets, String publishId, String connectionUserName, String connectionPassword, Binary xml)
    {
        // Get the base manager.
        GoLiveManagerBase baseManager = getBaseManager();
        assert(baseManager != null) : "baseManager != null";

        // Version 2 exposes only the form without a custom parameter. The credentials are passed
        // through unchanged.
        return (SResult2)baseManager.publish(progressMonitor, sProject, (ISAsset2[])sAssets, publishId, connectionUserName, connectionPassword, xml);
    }

    /**
     * createSiteFolder
     * 
     * @param monitor       Standard eclipse progress monitor.
     * @param sProject      Mixed bag of information defining a Version Cue project.
     * 
     * @return SResult2  The results of this method call.
     */
    public SResult2 createSiteFolder(IProgressMonitor monitor, SProject2 sProject)
    {
        // Get the base manager.
        GoLiveManagerBase baseManager = getBaseManager();
        assert(baseManager != null) : "baseManager != null";

        // Goes through the two-argument overload, so the site folder call runs with a null custom
        // parameter.
        return (SResult2)baseManager.createSiteFolder(monitor, sProject);
    }
}
