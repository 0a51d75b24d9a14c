/*
 * Creates logical links from one source asset to a list of destination assets and returns them,
 * together with the source, in a LinkControllerPayload. The parameter is validated before
 * execution, and postCondition requires the result to be that payload type. executeItem first
 * resolves the source through the inherited getAsset. It then checks the project function right
 * and the access rights on the source. Finally it builds one link for each destination that
 * resolves to a non-null asset.
 */
package com.adobe.versioncue.controller.internal.link.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.internal.link.LinkController;
import com.adobe.versioncue.controller.link.api.parameter.CreateLogicalLinkParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.ILogicalLink;
import com.adobe.versioncue.model.link.LinkFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class AddLogicalLinkControllerCall extends LinkControllerCall<CreateLogicalLinkParameter>
{
   public AddLogicalLinkControllerCall( LinkController theLinkController )
   {
      // Registers the function-right name and the localisation id; the three-argument constructor
      // passes false as the read flag.
      super( theLinkController, "addLogicalLink", "com.adobe.versioncue.controller.link.addLogicalLink" ); //$NON-NLS-1$ //$NON-NLS-2$
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.IControllerParameter)
    */
   @Override
   protected void preCondition( CreateLogicalLinkParameter parameter ) throws IllegalArgumentException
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
      CallContract.checkInstanceOf( result, LinkControllerPayload.class );
   }

   @Override
   protected Object executeItem( IProgressMonitor monitor, CreateLogicalLinkParameter param )
         throws VersionCueException
   {
      // Get source Asset from Parameter
      final IAsset source = getAsset( param.getSource() );
      // Check function right and ACL rights
      checkProjectFunctionRight( source.getProject() );
      // All three rights are requested together on the source, and these checks run before any
      // destination is looked at or any link is built.
      checkAssetAccess( source, new Permission[] { Permission.READ, Permission.WRITE, Permission.DELETE } );

      IAsset[] destinations = param.getDestinations();
      List resultList = new ArrayList( destinations.length );
      for ( int i = 0; i < destinations.length; i++ )
      {
         final IAsset destination = getAsset( destinations[i] );
         // Destinations that getAsset cannot resolve come back null and are skipped, so the result
         // can hold fewer links than there were destinations; for example, three destinations with
         // one unknown give two links.
         if ( destination != null )
         {
            // Create new logical link (link type 2)
            ILogicalLink newLink = (ILogicalLink) LinkFactory.createLink( ITypes.TYPE_LOGICAL_LINK,
                  source,
                  destination,
                  null,
                  null );
            // The parameter's link text is stored as the link's data, and its link type as the
            // link's subtype, on every link created in this loop.
            newLink.setData( param.getLinkText() );
            newLink.setSubType( param.getLinkType() );
            resultList.add( newLink );
         }
      }
      // The typed array makes the payload hold ILogicalLink[]; an empty list gives an empty array,
      // not null.
      ILogicalLink[] result = (ILogicalLink[]) resultList.toArray( new ILogicalLink[0] );
      return new LinkControllerPayload( source, result );
   }
}
