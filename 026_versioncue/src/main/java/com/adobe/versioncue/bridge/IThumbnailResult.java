package com.adobe.versioncue.bridge;

/**
 * The result from a thumbnail creation request.
 */
public interface IThumbnailResult
{
  /**
   * Get the rendered thumbnails for the request.
   *
   * @return the requested thumbnails.
   */
  IThumbnail[] getThumbnails();

  /**
   * Pagecount returned from the thumbnail request. Pagecount is used to report
   * the number of pages in a multi-paged document.
   *
   * @return the number of pages
   */
  int getPageCount();
}
