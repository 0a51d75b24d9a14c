/*
 * Replaces the XMP metadata of an asset's head version with a packet supplied by the caller. It
 * does this by overriding the preCondition, executeItem and postCondition hooks of MetadataCall.
 * executeItem resolves the head and rejects a deleted one. It checks the project right and write
 * access, then creates a pending head under a new changelist and attaches metadata built by
 * createMetadata. createMetadata parses the packet and passes the resulting paths to EvaluateXMP,
 * which yields keywords, search properties and an optional mime type. The TIFF Orientation of the
 * new metadata is compared with the previous one, and the resulting angle lets rotateThumbs
 * re-render the pending version's thumbnails.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.EvaluateXMP;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.SetXMPParameter;
import com.adobe.versioncue.controller.metadata.events.SetXMPEvent;
import com.adobe.versioncue.controller.metadata.messages.IMessageCodes;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.metadata.Metadata;
import com.adobe.versioncue.metadata.scanner.IXMPPacketScanner;
import com.adobe.versioncue.metadata.scanner.IXMPXPath;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.IXMPSearchProperty;
import com.adobe.versioncue.model.metadata.MetadataFactory;
import com.adobe.versioncue.utils.ImageUtils;

import org.eclipse.core.runtime.IProgressMonitor;

public class SetXMPCall extends MetadataCall<SetXMPParameter>
{
    public SetXMPCall()
    {
        // Registers the call under the id "metadataSetXMP", which is the same name createEvent
        // gives its event, together with the localization key for the function name.
        super(MetadataControllerPlugin.getInstance(), "metadataSetXMP", "com.adobe.versioncue.controller.metadata.fktname_setXMP", false);
    }

    @Override
    protected void preCondition(SetXMPParameter parameter) throws IllegalArgumentException
    {
        // A null parameter is rejected here, so validate never runs on null.
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException
    {
        // executeItem returns the pending IVersion, so that returned version must pass this
        // IVersionIdentity check.
        CallContract.checkInstanceOf(result, IVersionIdentity.class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor, SetXMPParameter xmpParams) throws VersionCueException
    {
        // Total work is 1000 units, and createPendingHead consumes 800 of them through a
        // sub-monitor. The finally block closes the monitor on every exit, including thrown
        // exceptions.
        monitor.beginTask(null, 1000);
        try
        {
            IVersionIdentity versionIdentity = xmpParams.getVersionIdentity();
            IVersion headVersion = IdentityResolver.resolve(versionIdentity);
            // The identity must resolve to the current head of its asset, because the pending head
            // is created from that asset and compared with this version below.
            assert headVersion.getAsset().getHead() == headVersion;

            // A deleted head fails with an ErrorFileNotFound status naming the version, before any
            // permission check or write.
            if (headVersion.isDeleted())
            {
                throw new VersionCueException(
                        createErrorStatus(IMessageCodes.ErrorFileNotFound.CODE,
                        "com.adobe.versioncue.controller.metadata.error_file_not_found", 
                        new Object[] { headVersion }));                        
            }

            // Both checks run before the changelist and pending head exist, so a caller lacking
            // the project right or WRITE on the asset changes nothing.
            checkProjectFunctionRight(headVersion.getAsset().getProject());
            checkAssetAccess(headVersion.getAsset(), new Permission[] { Permission.WRITE });

            byte[] mdRaw = xmpParams.getXMP();

            // The packet must be a non-empty byte array. With assertions disabled, Java skips this
            // check entirely.
            assert mdRaw != null && mdRaw.length > 0 : "No valid XMP packet set";

            try
            {
                IUser user = Context.currentContext().getUser();
                IChangelist changelist;
                // The changelist carries a localized comment and the current context's user, and
                // starts with an empty version array.
                changelist = ChangelistFactory.create(localize("com.adobe.versioncue.controller.metadata.set_metadata_comment"),
                        user, new IVersion[0]);

                // The code allows createPendingHead to return headVersion itself; the identity
                // comparisons below separate an in-place write from a distinct pending version.
                IVersion pendingVersion = 
                    headVersion.getAsset().createPendingHead(ProgressMonitorFactory.createSubMonitor(monitor, 800), changelist);

                // A packet that fails to parse surfaces here as a VersionCueException, before
                // anything is attached to the pending version.
                IXMPMetadata newMetadata = createMetadata(xmpParams.getType(), mdRaw, pendingVersion);
                // The returned object is treated as the metadata being replaced; null is treated
                // as none.
                IXMPMetadata oldMetadata = pendingVersion.setXMPMetadata(newMetadata);
                
                // When the pending version is a distinct version and reported no previous
                // metadata, the head's metadata becomes the baseline for the orientation
                // comparison.
                if(oldMetadata==null && pendingVersion!=headVersion)
                {
                    oldMetadata = headVersion.getXMPMetadata();
                }
                
                // The angle is computed before the old metadata can be deleted in the next step,
                // because shouldRotateThumb reads its properties.
                int rotateAngel = shouldRotateThumb(newMetadata,oldMetadata);                       

                // Only an in-place write leaves the replaced metadata unattached, so only then is
                // it deleted through the unit of work. A separate pending version leaves the
                // head's metadata alone.
                if(pendingVersion==headVersion && oldMetadata!=null)
                {
                    getUnitOfWork().deleteObject(oldMetadata);
                }                
                
                // Zero means the orientation did not change, so the thumbnails stay untouched.
                if(rotateAngel != 0)
                {
                    rotateThumbs(pendingVersion,rotateAngel);
                }
                
                return pendingVersion;
            }
            catch (ModelException e)
            {
                // The status arguments are the head version's name, the model exception's message
                // and the localized function name.
                Object[] msgArgs = new Object[] { headVersion.getName(), e.getMessage(), getFunctionNameLoc() };
                throw new VersionCueException(createSystemErrorStatus(
                    msgArgs, e));
            }
        }
        finally
        {
            monitor.done();
        }
    }

    @Override
    protected Event createEvent(SetXMPParameter parameter)
    {
    	// The event carries the same id used in the constructor, plus the call's parameter.
    	return new SetXMPEvent("metadataSetXMP", parameter);
    }
    
    /**
     * Parses the packet and builds metadata with keywords and search properties. As a side effect
     * it may set the version's mime type and creation date. Fails when no scanner is
     * available. Every exception inside the try, ModelException included, becomes error 1904.
     */
    private IXMPMetadata createMetadata( int type, byte[] packet, IVersion assetVersion ) 
    throws VersionCueException, ModelException
    {
        assert assetVersion != null : "assetVersion == null";
        assert packet != null : "xmp == null";

        // The name is read before the try so that the bad-packet message can still name the
        // version when parsing fails.
        String assetVersionName = assetVersion.getName();
        
        try
        {
        	// Analyze the XMP packet
        	IXMPPacketScanner scanner = Metadata.getInstance().getScanner();
            if(scanner == null)
            {
                throw new IllegalStateException("No XMP packet scanner available");
            }
        	// Each returned IXMPXPath is one parsed property path, and EvaluateXMP scans all of
        	// them.
        	IXMPXPath[] xpaths = scanner.parseRawXMPPacket(packet);
        	
            // Set XMP properties now
            EvaluateXMP.Result result = EvaluateXMP.evaluate(assetVersion, xpaths);

            // The bytes are decoded as UTF-8 and stored verbatim as the packet text; "UTF8" is a
            // charset alias that Java accepts.
            String rawPacket = new String(packet, "UTF8");

            // The type from the parameter is passed through unchanged, while keywords and search
            // properties come from the evaluation result.
            IXMPMetadata data = MetadataFactory.newMetadata(type, rawPacket, result.getKeywords(), result.getSearchProperties());
            
            // set mime type
            if(result.hasMimetype())
            {
                assetVersion.setMimeType(result.getMimetype());
            }

            return data;
        }
        catch (Exception e)
        {
        	// The message is localized for the current context's locale and takes the version name
        	// as its only argument.
        	String msg =  MetadataControllerPlugin.getInstance().getLocMessage(
                Context.currentContext().getLocale(),                                
                "com.adobe.versioncue.controller.metadata.error_bad_packet",                                
                new String[] { assetVersionName });
        	
            // The caught exception is kept as the status cause, so the underlying parse or model
            // error stays reachable.
            IStatus status = new Status(
					MetadataControllerPlugin.ID, IStatus.ERROR,
					IMessageCodes.ErrorBadPacket.CODE, msg, e); 
            		
            throw new VersionCueException( status );
        }
    }

    /**
     * Replaces every thumbnail of the version with a copy rotated by rotateAngel degrees. Each
     * copy keeps the original's type and format, but takes its width, height and bytes from the
     * rotated JPEG; the originals are deleted through the unit of work.
     */
    private void rotateThumbs(IVersion version,int rotateAngel) throws ModelException
    {
        IPreferences preferences = Core.getInstance().getThumbnailPreferences();
        // The preference holds a percentage, so a stored 80 becomes a quality of 0.8 for
        // re-encoding.
        double quality = preferences.getInt("thumbnailquality");
        quality = quality/100;

        IThumbnail[] thumbs = version.getThumbnails();
        IThumbnail[] rotatedthumbs = new IThumbnail[thumbs.length];
        // The thumbnails are detached first, but the local array still holds them. The loop can
        // therefore read their data, and the rotated set is added in a single call at the end.
        version.removeThumbnails(thumbs);
        for (int i = 0; i < thumbs.length; i++)
        {
            ImageUtils.JPEGImage newThumb = ImageUtils.rotateImage(thumbs[i].getData(),rotateAngel,quality);
            rotatedthumbs[i] = ThumbnailFactory.createThumbnail(
                                    thumbs[i].getType(),
                                    newThumb.getWidth(), 
                                    newThumb.getHeight(),
                                    thumbs[i].getFormat(),
                                    newThumb.getData());
            getUnitOfWork().deleteObject(thumbs[i]);
        }
        version.addThumbnails(rotatedthumbs);    
    }

    /**
     * Returns the signed angle in degrees that turns thumbnails from the old TIFF Orientation to
     * the new one, with positive meaning clockwise as the inline comments describe. Only the first
     * Orientation property found in each metadata is considered.
     */
    private int shouldRotateThumb(IXMPMetadata newMetadata, IXMPMetadata oldMetadata) throws ModelException
    {
        IXMPSearchProperty[] newSearchProps = newMetadata.properties();
                      
        for(int i=0;i<newSearchProps.length;i++)
        {
            if(newSearchProps[i].getName().equals("http://ns.adobe.com/tiff/1.0/:Orientation"))
            {
                // With no previous metadata the image is taken as unrotated, so the angle follows
                // from the new value alone: 6 gives 90 and 8 gives -90.
                if(oldMetadata==null)
                {
                    //generate rotate degree if old searchproperty is inexistence
                    Object val =  newSearchProps[i].getValue();
                    // A value that is not an integer string makes parseInt throw
                    // NumberFormatException, which executeItem does not catch because it handles
                    // only ModelException.
                    switch(Integer.parseInt(val.toString()))
                    {
                        // 1 - unrotated, 
                        // 3 - rotate 180 degrees, 
                        // 6 - rotate 90 degrees clockwise, 
                        // 8 - rotate 90 degrees counterclockwise
                        // others we don't support
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return -90;
                        default:
                            return 0;
                    }
                }
                
                // If the old metadata has no Orientation property, this loop matches nothing and
                // the method falls through to the final return of 0.
                IXMPSearchProperty[] oldSearchProps = oldMetadata.properties();
                for(int j=0;j<oldSearchProps.length;j++)
                {
                    if(oldSearchProps[j].getName().equals("http://ns.adobe.com/tiff/1.0/:Orientation"))
                    {                                          
                        Object oldVal = oldSearchProps[j].getValue();
                        Object newVal = newSearchProps[i].getValue();
                        // Equal values mean no change; equals compares the raw value objects
                        // before any parsing.
                        if(!oldVal.equals(newVal))
                        {
                            int oldOrientation = Integer.parseInt(oldVal.toString());
                            int newOrientation = Integer.parseInt(newVal.toString());
                            // The result is the turn from old to new. For example, old 6 with new
                            // 1 gives -90, old 1 with new 8 gives -90, and old 6 with new 8 gives
                            // 180. A pair that includes an unsupported value breaks out and
                            // returns 0.
                            switch(newOrientation)
                            {
                                case 1: 
                                    switch(oldOrientation)
                                    {
                                        case 3:
                                            return 180;
                                        case 6:
                                            return -90;
                                        case 8:
                                            return 90;
                                    }
                                    break;
                                case 3: 
                                    switch(oldOrientation)
                                    {
                                        case 1:
                                            return 180;
                                        case 6:
                                            return 90;
                                        case 8:
                                            return -90;
                                    }
                                    break;
                                case 6: 
                                    switch(oldOrientation)
                                    {
                                        case 1:
                                            return 90;
                                        case 3:
                                            return -90;
                                        case 8:
                                            return 180;
                                    }
                                    break;
                                case 8: 
                                    switch(oldOrientation)
                                    {
                                        case 1:
                                            return -90;
                                        case 3:
                                            return 90;
                                        case 6:
                                            return 180;
                                    }
                                    break;
                            }
                        }
                        // Reached for the first old Orientation property whenever the values are
                        // equal or the pair has no listed angle.
                        return 0;
                    }
                }    
            }
        }
        // When the new metadata has no Orientation property, no rotation is applied.
        return 0;
    }  
}
