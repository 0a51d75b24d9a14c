/*
 * Deletes a set of logical links and returns null, as postCondition requires. For each link it
 * reloads the stored link by id and checks rights against that link's source. Only then does it
 * hand the link to the unit of work for deletion.
 */
package com.adobe.versioncue.controller.internal.link.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.link.LinkController;
import com.adobe.versioncue.controller.link.api.parameter.DeleteLogicalLinkParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.link.ILogicalLink;
import com.adobe.versioncue.model.link.LinkFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteLogicalLinkControllerCall extends LinkControllerCall<DeleteLogicalLinkParameter>
{
   public DeleteLogicalLinkControllerCall( LinkController theLinkController )
   {
      // The three-argument constructor passes false as the read flag.
      super( theLinkController, "deleteLogicalLink", "com.adobe.versioncue.controller.link.deleteLogicalLink" ); //$NON-NLS-1$ //$NON-NLS-2$
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
    */
   @Override
   protected void preCondition( DeleteLogicalLinkParameter parameter ) throws IllegalArgumentException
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
      CallContract.checkTrue( result == null, "Result should be null" ); //$NON-NLS-1$
   }

   @Override
   protected Object executeItem( IProgressMonitor monitor, DeleteLogicalLinkParameter params )
         throws VersionCueException
   {
      ILogicalLink[] llinks = params.getLogicalLinks();
      for ( int i = 0; i < llinks.length; i++ )
      {
         ILogicalLink item = llinks[i];
         // The link is looked up again by id, so the rights checks use the stored link's source
         // rather than whatever object the caller passed in.
         ILogicalLink linkToDel = ( ILogicalLink ) LinkFactory.findById( item.getId() );
         // Asset's project function right
         checkProjectFunctionRight( linkToDel.getSource().getProject() );
         // Only WRITE on the source is asked for here, fewer rights than
         // AddLogicalLinkControllerCall requests, which asks for READ, WRITE and DELETE.
         checkAssetAccess( linkToDel.getSource(), new Permission[] { Permission.WRITE } );
         // Each link is checked and then handed to the unit of work in turn; an empty array does
         // nothing and the call still returns null.
         getUnitOfWork().deleteObject( linkToDel );
      }
      return null;
   }
}
