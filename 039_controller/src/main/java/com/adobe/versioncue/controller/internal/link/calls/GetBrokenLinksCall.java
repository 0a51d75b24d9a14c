/*
 * Returns the broken links of one asset as an ILink[], after checking the project function right
 * and READ access on that asset.
 */
package com.adobe.versioncue.controller.internal.link.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.link.LinkController;
import com.adobe.versioncue.controller.link.api.parameter.BrokenLinksParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.LinkFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetBrokenLinksCall extends LinkControllerCall<BrokenLinksParameter>
{
   public GetBrokenLinksCall( LinkController linkController )
   {
      // The constructor passes true as the read flag and reuses the getOutgoingLinks
      // function-right name and localisation id, the same strings GetOutgoingLinksCall registers.
      super( linkController, "getOutgoingLinks", "com.adobe.versioncue.controller.link.getOutgoingLinks", true ); //$NON-NLS-1$ //$NON-NLS-2$
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
    */
   protected void preCondition( BrokenLinksParameter parameter ) throws IllegalArgumentException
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
   protected Object executeItem( IProgressMonitor monitor, BrokenLinksParameter params ) throws VersionCueException
   {
      // The task has a fixed 1000 units with no sub-work reporting progress, and done runs in
      // finally even when a check or the lookup fails.
      monitor.beginTask( null, 1000 );
      try
      {
         // Internal assets are used as given and others are looked up by example; the project
         // function right is checked before the asset rights.
         IAsset asset = getAsset( params.getAsset() );
         checkProjectFunctionRight( asset.getProject() );
         checkAssetAccess( asset, new Permission[] { Permission.READ } );
         // LinkFactory works out which links are broken; no predicate filters the result, unlike
         // the incoming and outgoing link calls.
         return LinkFactory.getBrokenLinks( asset );
      }
      finally
      {
         monitor.done();
      }
   }
}
