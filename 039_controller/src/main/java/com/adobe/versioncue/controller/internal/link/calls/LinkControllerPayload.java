/*
 * Holds the result of a link call, the source asset and the links made for it. It also lets
 * callers adapt the payload to that asset as a model object.
 */
package com.adobe.versioncue.controller.internal.link.calls;

import com.adobe.versioncue.controller.link.ILinkControllerPayload;
import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;

final class LinkControllerPayload implements ILinkControllerPayload, IAdaptable
{
   private final IAsset asset;
   
   private final ILink[] links;
   
   public LinkControllerPayload( IAsset theAsset )
   {
      // An asset-only payload gets an empty links array, so getLinks does not return null for a
      // payload built this way.
      this( theAsset, new ILink[0] );
   }
   
   public LinkControllerPayload( IAsset theAsset, ILink[] theLinks )
   {
      asset = theAsset;
      // The array is stored as passed, so later changes the caller makes to it show through
      // getLinks.
      links = theLinks;
   }
   
   /**
    * @see com.adobe.versioncue.controller.link.ILinkControllerPayload#getAsset()
    */
   public IAsset getAsset()
   {
      return asset;
   }
   
   /**
    * @see com.adobe.versioncue.controller.link.ILinkControllerPayload#getLinks()
    */
   public ILink[] getLinks()
   {
      return links;
   }
   
   /**
    * @see com.adobe.versioncue.core.IAdaptable#getAdapter(java.lang.Class)
    */
   public Object getAdapter( Class clazz )
   {
      // Classes are compared exactly. IModelObject gives the asset and IModelObject[] gives a
      // one-element array holding it. Any other class, including a subtype, gives null.
      if ( clazz == IModelObject.class )
      {
         return getAsset();
      }
      if ( clazz == IModelObject[].class )
      {
         return new IModelObject[] { getAsset() };
      }
      return null;
   }
   
}
