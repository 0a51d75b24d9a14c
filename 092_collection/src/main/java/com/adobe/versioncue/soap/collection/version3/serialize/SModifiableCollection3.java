package com.adobe.versioncue.soap.collection.version3.serialize;

import com.adobe.versioncue.soap.collection.isobject.version2.ISModifiableCollection2;

/**
 * ModifiableCollection frozen in time and serialization friendly
 * 
 */
public class SModifiableCollection3 extends SCollection3
                                    implements ISModifiableCollection2
{

   /**
    * Default constructor
    */
   public SModifiableCollection3()
   {
   }

}
