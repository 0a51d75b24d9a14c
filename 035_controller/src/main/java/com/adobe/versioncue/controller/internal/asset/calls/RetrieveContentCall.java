/*
 * Returns a channel onto the stored content of one version after access checks. The version
 * identity is resolved, and then the project function right and READ permission on the asset are
 * checked. The content is loaded by opening and closing its stream, and the content store then
 * hands out an IContent for the version's content identifier. That IContent is wrapped in a
 * ReadableByteChannel and returned with the version, its size and its modification time. Releasing
 * the content is left to whoever closes the channel.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.RetrieveContentResult;
import com.adobe.versioncue.controller.asset.api.parameter.RetrieveContentParameter;
import com.adobe.versioncue.controller.asset.events.RetrieveContentEvent;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class RetrieveContentCall extends AssetControllerCall<RetrieveContentParameter>
{
   public RetrieveContentCall()
   {
      super(AssetControllerPlugin.getInstance(), true, "assetRetrieveContent",
               "com.adobe.versioncue.controller.asset.fktname_retrieve_content");
   }

   protected void preCondition(final RetrieveContentParameter param) throws IllegalArgumentException
   {
      // Rejects a null parameter before validate is called on it.
      CallContract.checkNotNull(param, "Parameter");
      param.validate();
   }

   protected void postCondition(final Object result) throws IllegalArgumentException
   {
      CallContract.checkInstanceOf(result, RetrieveContentResult.class);
      // executeItem meets this by construction, because it always wraps the retrieved content in a
      // new channel.
      CallContract.checkNotNull(((RetrieveContentResult) result).getReadableByteChannel(),
               "RetrieveContentResult.getReadableByteChannel()");

   }

   protected Object executeItem(final IProgressMonitor progressMonitor, final RetrieveContentParameter param)
            throws VersionCueException
   {
      IVersionIdentity versionIdentity = param.getVersionIdentity();
      IVersion version = IdentityResolver.resolve(versionIdentity);

      // None of the 1000 units are worked off here; the done call in the finally block ends the
      // task on every path.
      progressMonitor.beginTask(null, 1000);
      try
      {
         // check for function/asset rights. Will throw exceptions when necessary
         checkProjectFunctionRight(version.getAsset().getProject());
         checkAssetAccess(version.getAsset(), new Permission[] { Permission.READ });

         // enforce loading content if not loaded yet
         InputStream contentToTrigger = version.getContent();
         // A null stream means there is nothing to close, and the identifier is still looked up
         // below.
         if (contentToTrigger != null)
         {
            contentToTrigger.close();
         }

         ContentIdentifier identifier = version.getContentIdentifier();
         ContentStore store = ModelPlugin.getInstance().getContentStore();
         IContent contentInput = store.retrieveContent(null, identifier);

         // create result
         return new RetrieveContentResult(version, version.getContentSize(), version.getModificationDate().getTime(),
                  new ReadableByteChannel(contentInput));
      }
      catch (ModelException e)
      {
         // pass the ModelException through unwrapped
         throw e;
      }
      catch (IOException e)
      {
         // An IOException here, such as one from closing the trigger stream, becomes an ERROR
         // status that carries the message and the cause.
         throw new VersionCueException(new Status("com.adobe.versioncue.controller.asset", IStatus.ERROR, 4,
                  e.getMessage(), e));
      }
      finally
      {
         progressMonitor.done();
      }
   }

   protected Event createEvent(final RetrieveContentParameter param)
   {
      // The event reuses the call's own name string and carries the parameter.
      return new RetrieveContentEvent("assetRetrieveContent", param);
   }

}
