/*
 * Stores a version's content supplied as a block stream by turning the request into an ordinary
 * save. First the project function right and WRITE permission are checked. A BlocksResolvingStream
 * built from the version, the block stream and the declared size then feeds a SaveParameter that
 * copies the other fields of the request. The asset controller's storeContent runs that save, and
 * the resulting asset identity comes back wrapped in a StoreContentBlocksResult. IO failures are
 * logged and replaced by a generic upload error.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.StoreContentBlocksResult;
import com.adobe.versioncue.controller.asset.api.StoreContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentBlocksParameter;
import com.adobe.versioncue.controller.asset.api.parameter.StoreContentParameter;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.NullEvent;
import com.adobe.versioncue.controller.internal.asset.BlocksResolvingStream;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class StoreContentBlocksCall extends StoreContentCall<StoreContentBlocksParameter>
{

   public StoreContentBlocksCall()
   {
      super("assetStoreContent", "com.adobe.versioncue.controller.asset.fktname_store_content");
   }

   @Override
   protected void preCondition(final StoreContentBlocksParameter param) throws IllegalArgumentException
   {
      // The inherited checks run first, followed by the null check and the parameter's own
      // validation.
      super.preCondition(param);
      CallContract.checkNotNull(param, "Parameter");
      param.validate();
   }

   @Override
   protected void postCondition(final Object result) throws IllegalArgumentException
   {
      super.postCondition(result);
      // Narrows the inherited check to the blocks result type.
      CallContract.checkInstanceOf(result, StoreContentBlocksResult.class);
   }

   protected Object executeItem(final IProgressMonitor progressMonitor, final StoreContentBlocksParameter param)
            throws VersionCueException
   {

      IVersionIdentity versionIdentity = param.getVersionIdentity();
      IVersion version = IdentityResolver.resolve(versionIdentity);

      progressMonitor.beginTask(null, 1000);
      try
      {
         // check for function/asset rights. Will throw exceptions when necessary
         checkProjectFunctionRight(version.getAsset().getProject());
         checkAssetAccess(version.getAsset(), new Permission[] { Permission.WRITE });
         // The resolver combines the target version with the block stream and declared size, and
         // it stands in for the content stream of the save.
         BlocksResolvingStream resolver = new BlocksResolvingStream(version, param.getBlockStream(), param.getContentSize());

         // The second argument is null. The lock token, unlock and overwrite flags, change list
         // handler, XMP data, move target and custom parameter are all copied from the request.
         SaveParameter saveParam =
                  new SaveParameter(version.getAssetIdentity(), null, param.getLockToken(), resolver, param.getContentSize()
                           .longValue(), param.getMimeType(), param.isOverwriteLocks(), param.isDoUnlock(), param
                           .getChangelistHandler(), param.getXmpMetadata(), param.getXmpMetadataType(), param
                           .getMoveDestinationContainer(), param.getMoveDestinationName(), param.getCustomParameter());
         // The same progress monitor is handed on to the nested store call.
         return new StoreContentBlocksResult(saveContent(progressMonitor, saveParam));

      }
      catch (IOException e)
      {
         AssetControllerPlugin.getInstance().getLog().error(this, "StoreContentBlocksCall", e);
         // The thrown status is built from a fixed message code and key, so callers see a generic
         // error while the details go only to the log.
         throw new VersionCueException(createErrorStatus(IMessageCodes.EnhancedUpDownload.CODE,
                  "com.adobe.versioncue.controller.asset.enhanced_updownload", null));
      }
      finally
      {
         progressMonitor.done();
      }
   }

   protected IAssetIdentity saveContent(final IProgressMonitor monitor, final SaveParameter param)
            throws VersionCueException
   {
      IAssetController ctl =
               ControllerCore.getInstance().getController(IAssetController.class);
      StoreContentResult[] result = ctl.storeContent(monitor, new StoreContentParameter[] { param });
      // Exactly one parameter is passed in, so only the first result is read.
      return result[0].getAssetIdentity();
   }

   @Override
   protected Event createEvent(final StoreContentParameter param)
   {
      // Returns a NullEvent, so this call raises no event of its own.
      return new NullEvent();
   }

}
