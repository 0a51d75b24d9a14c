/*
 * Shared base for the link calls. It holds the link controller plus the function-right name and
 * localisation id that each subclass passes in, and returns them through the getters that the base
 * call class asks for. It also offers helpers that resolve the assets and links given in
 * parameters.
 */
package com.adobe.versioncue.controller.internal.link.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.internal.link.LinkController;
import com.adobe.versioncue.controller.link.LinkControllerPlugin;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;

abstract class LinkControllerCall<P extends IControllerParameter> extends AbstractControllerCall<P>
{
   private String functionRight;
   
   private String functionNameLocId;
   
   private final LinkController linkController;
   
   public LinkControllerCall( LinkController theLinkController, String functionRight, String functionNameLocId )
   {
      // This constructor sets the read flag to false.
      this( theLinkController, functionRight, functionNameLocId, false );
   }
   
   public LinkControllerCall( LinkController theLinkController, String functionRight, String functionNameLocId,
        boolean read )
   {
      super( LinkControllerPlugin.getInstance(), read );
      linkController = theLinkController;
      this.functionNameLocId = functionNameLocId;
      this.functionRight = functionRight;
   }
   
   /**
    * @return the linkController
    */
   protected LinkController getLinkController()
   {
      return linkController;
   }

   /**
    * Returns internal assets as they are; any other asset is looked up by example.
    */
   protected IAsset getAsset( IAsset asset ) throws ModelException
   {
      // The asset must not be null, because isInternal is called on it first.
      if ( asset.isInternal() )
      {
         return asset;
      }
      // Any other asset is replaced by the result of a lookup by example, which
      // AddLogicalLinkControllerCall treats as possibly null.
      return AssetFactory.findByExample( asset );
   }

   protected ILink getLink( ILink link )
   {
      // The link is returned exactly as given; no lookup is done for links.
      return link;
   }

   protected String getFunctionNameLocId()
   {
      return functionNameLocId;
   }
   
   protected String getFunctionRight()
   {
      return functionRight;
   }
   
}
