package com.adobe.versioncue.internal.bridge;

import com.adobe.versioncue.bridge.IThumbnail;
import com.adobe.versioncue.bridge.IThumbnailResult;

/**
 * Simple wrapper for thumbnails and the page count.
 */
class ThumbnailResult
  implements IThumbnailResult
{

  /**
   * The constructor keeps the caller's array as is. getThumbnails returns a copy, so callers
   * cannot replace entries held here.
   */
  private final IThumbnail[] thumbs;
  private final int pageCount;

  /**
   * Create a ThumbnailResult instance for the given thumbnails.
   *
   * @param thumbs thumbnails returned by a server
   * @param pageCount number of pages reported by a server
   */
  public ThumbnailResult(IThumbnail[] thumbs, int pageCount)
  {
    this.thumbs = thumbs;
    this.pageCount = pageCount;
  }

  /**
   * {@inheritDoc}
   */
  public int getPageCount()
  {
    return pageCount;
  }

  /**
   * {@inheritDoc}
   */
  public IThumbnail[] getThumbnails()
  {
    return thumbs.clone();
  }

}
