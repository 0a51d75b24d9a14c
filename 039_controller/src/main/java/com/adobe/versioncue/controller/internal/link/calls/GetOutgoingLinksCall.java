/*
 * Returns the outgoing links of one asset, filtered by the parameter's predicate, after checking
 * the project function right and READ access on that asset.
 */
package com.adobe.versioncue.controller.internal.link.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.link.LinkController;
import com.adobe.versioncue.controller.link.api.parameter.OutgoingLinksParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetOutgoingLinksCall extends LinkControllerCall<OutgoingLinksParameter>
{
   public GetOutgoingLinksCall( LinkController linkController )
   {
      // The constructor passes true as the read flag; GetBrokenLinksCall uses the same
      // function-right name and localisation id.
      super( linkController, "getOutgoingLinks", "com.adobe.versioncue.controller.link.getOutgoingLinks", true ); //$NON-NLS-1$ //$NON-NLS-2$
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
    */
   @Override
   protected void preCondition( OutgoingLinksParameter parameter ) throws IllegalArgumentException
   {
      CallContract.checkNotNull( parameter, "Parameter" ); //$NON-NLS-1$
      parameter.validate();
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#postCondition(java.lang.Object)
    */
   @Override
   protected void postCondition( Object result ) throws IllegalArgumentException
   {
      CallContract.checkInstanceOf( result, ILink[].class );
   }

   @Override
   protected Object executeItem( IProgressMonitor monitor, OutgoingLinksParameter param ) throws VersionCueException
   {
      // The task has a fixed 1000 units, closed in finally even when asset resolution or a rights
      // check fails.
      monitor.beginTask( null, 1000 );
      try
      {
         // getAsset returns internal assets unchanged and looks any other asset up by example.
         IAsset asset = getAsset( param.getAsset() );
         IPredicate predicate = param.getPredicate();
         checkProjectFunctionRight( asset.getProject() );
         checkAssetAccess( asset, new Permission[] { Permission.READ } );
         // Delegates to the same controller method that ChangeURIEncodingCall uses, here with the
         // caller's predicate; postCondition requires an ILink[] result.
         return getLinkController().internalGetOutgoingLinks( asset, predicate );
      }
      finally
      {
         monitor.done();
      }
   }
}
