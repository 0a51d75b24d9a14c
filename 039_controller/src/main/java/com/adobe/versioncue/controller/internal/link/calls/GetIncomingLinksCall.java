/*
 * Returns the links that point at an asset, filtered by the parameter's predicate, after checking
 * the project function right and READ access on that asset.
 */
package com.adobe.versioncue.controller.internal.link.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.link.LinkController;
import com.adobe.versioncue.controller.link.api.parameter.IncomingLinksParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.link.ILink;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetIncomingLinksCall extends LinkControllerCall<IncomingLinksParameter>
{
   public GetIncomingLinksCall( LinkController linkController )
   {
      // The four-argument constructor passes true as the read flag.
      super( linkController, "getIncomingLinks", "com.adobe.versioncue.controller.link.getIncomingLinks", true ); //$NON-NLS-1$ //$NON-NLS-2$
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
    */
   protected void preCondition( IncomingLinksParameter parameter ) throws IllegalArgumentException
   {
      CallContract.checkNotNull( parameter, "Parameter" ); //$NON-NLS-1$
      parameter.validate();
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#postCondition(java.lang.Object)
    */
   protected void postCondition( Object result ) throws IllegalArgumentException
   {
      CallContract.checkInstanceOf( result, ILink[].class );
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor,
    *      com.adobe.versioncue.controller.core.IControllerParameter)
    */
   protected Object executeItem( IProgressMonitor monitor, IncomingLinksParameter parameter )
         throws VersionCueException
   {
      // The task has a fixed 1000 units, and done runs in finally whether or not the rights checks
      // pass.
      monitor.beginTask( null, 1000 );
      try
      {
         IAssetIdentity identity = parameter.getAsset();
         IPredicate predicate = parameter.getPredicate();
         // Unlike the outgoing and broken-link calls, the asset here is resolved from an identity
         // through IdentityResolver rather than through getAsset.
         IAsset asset = IdentityResolver.resolve( identity );
         // The rights are checked on the resolved asset, so they apply to the stored object and
         // not to the identity that was passed in.
         checkProjectFunctionRight( asset.getProject() );
         checkAssetAccess( asset, new Permission[] { Permission.READ } );
         // The predicate goes to the controller unchanged; internalGetIncomingLinks does the
         // filtering and produces the ILink[] that postCondition checks.
         return getLinkController().internalGetIncomingLinks( asset, predicate );
      }
      finally
      {
         monitor.done();
      }
   }
}
