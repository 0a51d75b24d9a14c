package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.core.VersionCueException;

/**
 * Interface to check which chunk should the actual item be placed in.
 * 
 * @param <T>
 *           type of item checked
 */
public interface IChunkHandler<T>
{

   /**
    * Places the item in its chunk.
    * 
    * @param item
    *           item which has to be placed in a chunk
    * @throws VersionCueException
    */
   void setToChunk(
      final T item) throws VersionCueException;
}
