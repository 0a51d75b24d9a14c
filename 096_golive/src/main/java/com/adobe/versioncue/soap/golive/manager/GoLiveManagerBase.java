package com.adobe.versioncue.soap.golive.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.golive.isobject.version2.IGLEncoding2;
import com.adobe.versioncue.soap.golive.leaf.IGoLiveLeafVisitor;
import com.adobe.versioncue.soap.golive.manager.calls.CreateSiteFolderCall;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class represents the GoLiveManager base code for all version implementations.
 *
 *
 */
public class GoLiveManagerBase
{
    /**
     * Set once at construction and handed to every CreateSiteFolderCall built by this manager.
     */
    private final IGoLiveLeafVisitor goLiveLeafVisitor;
        
    /**
     * GoLiveManagerBase
     * 
     * @param iGoLiveLeafVisitor
     */
    public GoLiveManagerBase(IGoLiveLeafVisitor iGoLiveLeafVisitor)
    {
        // Save this object
        this.goLiveLeafVisitor = iGoLiveLeafVisitor;
    }
    
    /**
     * setUriEncoding
     *
     * @param progressMonitor
     * @param iProject
     * @param iGlEncoding
     * @return ISResult
     */
    public ISResult2 setUriEncoding(IProgressMonitor progressMonitor, ISProject2 iProject, IGLEncoding2 iGlEncoding)
    {        
        // In this base class the encoding, preflight and publish calls are not implemented. Every
        // one of them always returns the unsupported-call error, and its arguments are never read.
        return SoapBasePlugin.getInstance().createUnsupportedCallError();
    }
    
    /**
     * setUriEncoding
     *
     * @param progressMonitor
     * @param iProject
     * @param iGLEncoding
     * @param customParameter   Contains any extra parameters not handled originally.
     * @return ISResult
     */
    public ISResult2 setUriEncoding(IProgressMonitor progressMonitor, ISProject2 iProject, IGLEncoding2 iGLEncoding, ISCustomParameter3 customParameter)
    {        
        // The custom parameter is ignored as well, so this overload returns the same error as the
        // three-argument form.
        return SoapBasePlugin.getInstance().createUnsupportedCallError();
    }
    
    /**
     * getUriEncoding
     *
     * @param progressMonitor
     * @param iProject
     * @return ISResult2
     */
    public ISResult2 getUriEncoding(IProgressMonitor progressMonitor, ISProject2 iProject)
    {        
        // No encoding is looked up; the caller always gets the unsupported-call error rather than
        // an empty or null value.
        return SoapBasePlugin.getInstance().createUnsupportedCallError();
    }
    
    /**
     * getUriEncoding
     *
     * @param progressMonitor
     * @param iProject
     * @param customParameter   Contains any extra parameters not handled originally.
     * @return ISResult2
     */
    public ISResult2 getUriEncoding(IProgressMonitor progressMonitor, ISProject2 iProject, ISCustomParameter3 customParameter)
    {        
        // The custom parameter is not read, so the result matches the two-argument form.
        return SoapBasePlugin.getInstance().createUnsupportedCallError();
    }
    
    /**
     * preFlightPublish
     *
     * @param monitor
     * @param iProject
     * @param publishId
     * @param iAssets
     * @return ISResult
     */
    public ISResult2 preFlightPublish(IProgressMonitor monitor, ISProject2 iProject, String publishId, ISAsset2[] iAssets)
    {        
        // The publish id and asset array are not inspected, so null or empty input gives the same
        // error.
        return SoapBasePlugin.getInstance().createUnsupportedCallError();
    }
    
    /**
     * preFlightPublish
     *
     * @param monitor
     * @param iProject
     * @param publishId
     * @param iAssets
     * @param customParameter   Contains any extra parameters not handled originally.
     * @return ISResult2
     */    
    public ISResult2 preFlightPublish(IProgressMonitor monitor, ISProject2 iProject, String publishId, ISAsset2[] iAssets, ISCustomParameter3 customParameter)
    {        
        // The result is the same error as the four-argument form, whatever the custom parameter
        // holds.
        return SoapBasePlugin.getInstance().createUnsupportedCallError();
    }
    
    /**
     * publish
     *
     * @param monitor
     * @param iProject
     * @param iAssets
     * @param publishId
     * @param connectionUserName
     * @param connectionPassword
     * @param xml
     * 
     * @return ISResult
     */
    public ISResult2 publish(IProgressMonitor monitor, ISProject2 iProject, ISAsset2[] iAssets, String publishId, String connectionUserName, String connectionPassword, Binary xml)
    {
        // The credentials and the xml payload are never read, so nothing is sent anywhere.
        return SoapBasePlugin.getInstance().createUnsupportedCallError();
    }
    
    /**
     * publish
     *
     * @param monitor
     * @param iProject
     * @param iAssets
     * @param publishId
     * @param connectionUserName
     * @param connectionPassword
     * @param xml
     * @param customParameter   Contains any extra parameters not handled originally.
     * 
     * @return ISResult
     */
    public ISResult2 publish(IProgressMonitor monitor, ISProject2 iProject, ISAsset2[] iAssets, String publishId, String connectionUserName, String connectionPassword, Binary xml, ISCustomParameter3 customParameter)
    {
        // This overload returns the same unsupported-call error as the seven-argument form.
        return SoapBasePlugin.getInstance().createUnsupportedCallError();
    }

    /**
     * createSiteFolder
     * 
     * @param monitor       Standard eclipse progress monitor.
     * @param iProject      Mixed bag of information defining a Version Cue project.
     * 
     * @return ISResult2    The results of this method call.
     */
    public ISResult2 createSiteFolder(IProgressMonitor monitor, ISProject2 iProject)
    {
        // Delegates with a null custom parameter so both overloads share one path.
        // CreateSiteFolderCall therefore has to accept a null custom parameter.
        return createSiteFolder(monitor, iProject, null);
    }

    /**
     * createSiteFolder
     * 
     * @param monitor           Standard eclipse progress monitor.
     * @param iProject          Mixed bag of information defining a Version Cue project.
     * @param customParameter   Container for any additional information that wasn't confined to the above parameters.
     * 
     * @return ISResult2    The results of this method call.
     */
    public ISResult2 createSiteFolder(IProgressMonitor monitor, ISProject2 iProject, ISCustomParameter3 customParameter)
    {
        // Create the call object
        CreateSiteFolderCall createSiteFolderCall = new CreateSiteFolderCall(this.goLiveLeafVisitor, customParameter);
        
        // Execute the call and return the properly typed result.
        return (ISResult2)createSiteFolderCall.execute(monitor, new ParameterHolder(iProject), new ResultContainer());
    }
}
