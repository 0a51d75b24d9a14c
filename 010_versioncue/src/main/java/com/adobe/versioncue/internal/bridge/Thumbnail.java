/*
 * Holds one thumbnail that BridgeIO builds from a response map. With no setters, each field keeps
 * the value given to the constructor.
 */
package com.adobe.versioncue.internal.bridge;

import com.adobe.versioncue.bridge.IThumbnail;

/**
 * Concrete implementation of the IThumbnail interface.
 */
class Thumbnail implements IThumbnail {

  private byte[] data;
  private int width, height;
  private String mimetype, format;

  public Thumbnail( byte[] data, int width, int height, String mimetype, String format ) {
    // The array is stored by reference, so changes the caller makes to it afterwards show through
    // getData.
    this.data =     data;
    this.width =    width;
    this.height =   height;
    this.mimetype = mimetype;
    this.format =   format;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public byte[] getData() {
    return data;
  }

  public String getMimetype() {
    return mimetype;
  }

  public String getFormat() {
    return format;
  }

  public String toString() {
    // Produces text such as "[com.adobe.versioncue.internal.bridge.Thumbnail format=F size=160x120
    // mimetype=image/jpeg]" and leaves out the image bytes.
    StringBuffer r = new StringBuffer( 64 );
    r.append( '[' ).append( getClass().getName() );
    r.append( " format=" ).append( format );
    r.append( " size=" ).append( width ).append( 'x' ).append( height );
    r.append( " mimetype=" ).append( mimetype );
    r.append( ']' );

    return r.toString();
  }
}
