package com.adobe.versioncue.soap.collection.version2.serialize;

import com.adobe.versioncue.soap.collection.isobject.version2.ISModifiableCollection2;

/**
 * Modifiable version 2.0 collection; adds no fields beyond the asset array of SCollection2.
 */
public class SModifiableCollection2 extends SCollection2 implements ISModifiableCollection2
{

}
