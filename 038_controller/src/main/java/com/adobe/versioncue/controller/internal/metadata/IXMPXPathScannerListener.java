package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.metadata.scanner.IXMPXPath;
import com.adobe.versioncue.model.ModelException;

/**
 * Receives the items found while scanning an XMP packet.
 */
public interface IXMPXPathScannerListener
{

  /**
   * Is called before scanning of a packet starts.
   * 
   * @throws ModelException
   */
  void begin() throws ModelException;

  /**
   * Reports IXMPXPath items which have been found on scanning.
   * 
   * @param xmpxpathItem
   * @throws ModelException
   */
  void report(IXMPXPath xmpxpathItem) throws ModelException;

  /**
   * Returns a fragment string (Optional).
   */
  String getFragment();

  /**
   * Is called after scanning of a packet ends.
   * 
   * @throws ModelException
   */
  void end() throws ModelException;

}
