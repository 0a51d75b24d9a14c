/*
 * Holds a collection as a plain data object: the inherited asset fields plus an array of member
 * assets, reached through a getter and a setter.
 */
package com.adobe.versioncue.soap.collection.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.collection.isobject.version2.ISCollection2;

/**
 * Collection frozen in time and serialization friendly
 * 
 */
public class SCollection3 extends SAsset3 
                          implements ISCollection2
{
    
   /**
    * Stored and returned as the same array reference with no copy; null until setAssets is called.
    */
   private ISAsset2[] assets;
   
   /**
    * Default constructor
    */
   public SCollection3()
   {
   }
   
   /** 
    * {@inheritDoc}
    */
   public ISAsset2[] getAssets()
   {
      return assets;
   }

   /** 
    * {@inheritDoc}
    */
   public void setAssets(ISAsset2[] assets)
   {
      this.assets = assets;
   }

}
