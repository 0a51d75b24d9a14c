package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.internal.link.transformers.ITransformer;
import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IRootContainer;
import com.adobe.versioncue.model.asset.externals.ExternalFactory;
import com.adobe.versioncue.model.asset.externals.IExternal;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.refparser.IParserLink;

/**
 * An internal/external link creator. Subclass of LinkCreator that creates
 * links based on the IParserLink passed in.
 */
public class InternalExternalLinkCreator extends com.adobe.versioncue.controller.internal.link.LinkCreator
{
	// lazy initialized
    private LinkController linkController;

    /**
     * Only internal URIs become links here; external ones return false and leave both link maps
     * untouched.
     */
    public boolean createLink(IParserLink link, LinkCreatorInput input) throws ModelException, LinkException
    {
        assert link != null : "link != null";
        assert input != null : "input != null";
        
        // First switch off of whether this is an internal or external.

        URI uri = link.getURI();
        
        // External links are not handled here.
        if (!uri.isInternal())
        {
            return false;
        }
        
        // Internal link creator
        LinkState linkState = createInternalLink(input.getLinkSource(), link, input.getOutgoingLinksSnapshot(), input.getAssetTransformer());
        smartRegisterLink(linkState, input.getCurrentLinks(), input.getAddedLinks());
        return linkState.isDirty();
        
    }

    /**
     * Create a link state for an internal URI, resolving relative paths
     * against the link source.
     * 
     * @param linkSource
     *            the link source
     * @param parserLink
     *            the parser link
     * @param outgoingLinksSnapshot
     *            the outgoing links snapshot
     * @param assetTransformer
     *            optional transformer applied to previously known destinations
     * @return the link state
     */
    private LinkState createInternalLink(IAsset linkSource, IParserLink parserLink, OutgoingLinksSnapshot outgoingLinksSnapshot, ITransformer assetTransformer)
        throws LinkException
    {
        assert linkSource != null : "linkSource != null";
        assert parserLink != null : "parserLink != null";
        assert outgoingLinksSnapshot != null : "outgoingLinksSnapshot != null";
        
        URI uri = parserLink.getURI();
        try
        {
            // Holds because createLink calls this method only after its isInternal test.
            assert uri.isInternal() : "uri.isInternal()";
            // Set when the destination came from the recorded id, directly or through the
            // transformer, rather than from the path; it triggers recomputing the URI in file
            // below.
            boolean dirty = false;
            boolean isRelative = false;

            IAsset destination = null;
            try
            {
                Path path = uri.getPath();
                // The snapshot key drops the anchor and query, so links that differ only in those
                // share one recorded id.
                String sUri = parserLink.getURI().removeAnchorAndCGI().toString();
            	Integer id = outgoingLinksSnapshot.getDestinationId(sUri);
                // See if it's a relative path
                if (!path.isAbsolute())
                {
                    isRelative = true;
                    // Relative link.
                    path = path.optimize();
                    
                    // Check with the asset transformer first.
                    if (assetTransformer != null && id != null)
                    {
                    	// Runs only when an id was recorded. AssetTransformer returns unmapped
                    	// assets unchanged, so dirty is set whenever the id still resolves. A null
                    	// result falls through to the path lookup.
                    	destination = AssetFactory.findById(id);
                    	destination = (IAsset)assetTransformer.transform(destination);
                    	dirty = destination != null;
                    }
                    
                    if (destination == null)
                    {
                    	// Relative paths resolve against the source's parent container; an empty
                    	// path resolves to the source itself.
                    	destination = findAsset(linkSource, path);
                    	// if we weren't able to find the asset or we found a phantom asset,
                    	// use the asset that exists at the recorded destination id.
                    	if(destination == null || destination.isPhantom()) 
                    	{ 
                    		if(id != null)
                    		{	
		                    	// If the id no longer resolves, destination becomes null even when
		                    	// a phantom was found by path, and a new phantom is created. With
		                    	// no recorded id, the phantom that was found is kept.
		                    	destination = AssetFactory.findById(id);
		                    	dirty = destination != null;
                    		}
			              	// Still not able to find it?  Create a new phantom.
			                if (destination == null)
			                	destination = createPhantom(linkSource.getParent(), path);
                    	}
                    }
                }
                else
                {
                    isRelative = false;
                    // absolute file path.
                    URI mappedURI = getURIMapper().toInternal(linkSource.getProject(), uri);
                    // Absolute URIs are first mapped into the project's internal form. A mapping
                    // failure throws ValidationURLException, which leaves the link with no
                    // destination.
                    path = mappedURI.getPath();
                    
                    // Check with the asset transformer first.
                    if (assetTransformer != null && id != null)
                    {
                    	destination = AssetFactory.findById(id);
                    	destination = (IAsset)assetTransformer.transform(destination);
                    	dirty = destination != null;
                    }
                    
                    if (destination == null)
                    {
                    	// Absolute lookups start at the project's "files" root container.
                    	destination = findAsset(linkSource.getProject(), path);
                    	// if we weren't able to find the asset or we found a phantom asset,
                    	// use the asset that exists at the recorded destination id.
                    	if(destination == null || destination.isPhantom()) 
                    	{ 
                    		if(id != null)
                    		{	
		                    	destination = AssetFactory.findById(id);
		                    	dirty = destination != null;
                    		}
			              	// Still not able to find it?  Create a new phantom.
			                if (destination == null)
			                	destination = createPhantom(linkSource.getProject(), path);
                    	}
                    }
                }
            }
            
            catch (ValidationURLException e)
            {
                // if we can't map the URL, the link is broken and has no destination.
                destination = null;
            }
            
            // getLinkTarget(null) returns null, so a broken link keeps no destination and is
            // registered under a null destination id.
            IAsset linkTarget = getLinkTarget(destination);
            // Unlike the snapshot key, the stored URI keeps its anchor and query.
            LinkState result = new LinkState(ITypes.TYPE_URI_LINK, linkSource, linkTarget, parserLink.getLinkText(), parserLink.getURI().toString(), 
                parserLink.getRawURIData(), isRelative, dirty);
                
            // A destination recovered by id or transformer may no longer match the text in the
            // file, so the URI in file is recomputed.
            if (dirty)
            {
                URI newUriInFile = calculateURIInFile(result);
                result.setUriInFile(newUriInFile.toString());
            }
            
            return result;
        }
        catch (VersionCueException e)
        {
            throw LinkController.handleException(e);
        }
    }

    /**
     * Externals are looked up by value, then by recorded id, then created. Dirty marks recovery
     * through the id.
     */
    private LinkState createExternalLink(IAsset linkSource, IParserLink parserLink, OutgoingLinksSnapshot outgoingLinksSnapshot)
        throws LinkException
    {
        assert linkSource != null : "linkSource != null";
        assert parserLink != null : "parserLink != null";
        assert outgoingLinksSnapshot != null : "outgoingLinksSnapshot != null";
        
        URI uri = parserLink.getURI();
        try
        {
            boolean dirty = false;
            String sUri = uri.removeAnchorAndCGI().toString();
            IProject project = linkSource.getProject();
            IExternal destination = ExternalFactory.findByValue(project, sUri);
            if (destination == null)
            {
            	// Fall back to the destination id recorded in the snapshot.
            	Integer id = outgoingLinksSnapshot.getDestinationId(sUri);
                if (id != null)
                {
                	// The cast assumes the recorded id still names an external asset.
                	destination = (IExternal)AssetFactory.findById(id);
                	dirty = destination != null;
                }

              	// Still not able to find it?  Create a new external.
                if (destination == null)
                {
                	destination = createExternal(project, sUri);
                }
            }
            IExternal linkTarget = (IExternal) getLinkTarget(destination);
            
            LinkState result = new LinkState(ITypes.TYPE_URI_LINK, linkSource, linkTarget, parserLink.getLinkText(), uri.toString(), parserLink.getRawURIData(), false, dirty);

            return result;
        }
        catch (VersionCueException e)
        {
            throw LinkController.handleException(e);
        }
    }

    private IAssetContainer createPhantom(IProject project, Path path)
        throws ModelException
    {
        assert project != null : "project != null";
        assert path != null : "path != null";
        
        try
        {
            IRootContainer files = project.getRootContainer("files");
            assert files != null : "files != null";
            
            // A path that fails validation yields null rather than a phantom, leaving the caller
            // with a null destination.
            return createPhantom(files, path.removeFirstSegment());
        }
        catch (ValidationURLException e)
        {
            return null;
        }
    }

    private IAsset findAsset(IProject project, Path path) throws ModelException
    {
        assert project != null : "project != null";
        assert path != null : "path != null";

        try
        {
            IRootContainer files = project.getRootContainer("files");
            assert files != null : "files != null";
            // The first segment is dropped before resolving inside "files"; an invalid path counts
            // as not found, so the caller falls back to the recorded id or a phantom.
            return files.find(path.removeFirstSegment());
        }
        catch (ValidationURLException e)
        {
            return null;
        }
    }

    private IAsset findAsset(IAsset asset, Path path) throws ModelException
    {
        assert asset != null : "asset != null";
        assert path != null : "path != null";
        
        // An empty relative path means the source asset itself; otherwise resolution starts at the
        // source's parent.
        if (path.isEmpty())
            return asset;
        return asset.getParent().find(path);
    }

    private IAssetContainer createPhantom(IAssetContainer parent, Path path) throws ModelException
    {
        return getLinkController().createPhantom(parent, path);
    }

    /**
     * Lazy retrieve the LinkController instance.
     */
    private synchronized LinkController getLinkController()
    {
        // Synchronized for the same reason as the font creator: the lazy field is only touched
        // under the lock.
        if (linkController == null)
            linkController = LinkControllerPlugin.getLinkController();
        return linkController;
    }

    /**
     * Returns the uri mapper.
     * 
     * @return Returns the uriMapper.
     */
    private URIMapper getURIMapper()
    {
        return getLinkController().getURIMapper();
    }

    private URI calculateURIInFile(LinkState linkState) throws ModelException
    {
        return getLinkController().calculateURIInFile(linkState);
    }

    private IExternal createExternal(IProject project, String sUri) throws ModelException
    {
        return getLinkController().createExternal(project, sUri);
    }
}
