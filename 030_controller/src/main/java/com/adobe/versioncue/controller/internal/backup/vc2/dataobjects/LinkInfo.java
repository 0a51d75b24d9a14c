/*
 * A mutable record of one link: its type and subtype, source and destination ids, flags, link text
 * and URIs. clear() resets every field so one instance can be refilled. toString prints only the
 * fields that matter for the link's type.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

import com.adobe.versioncue.model.ITypes;

public class LinkInfo {

  /**
   * 0 after clear; toString compares it with the ITypes link type constants.
   */
  private int         type;
  /**
   * Null means no subtype, and toString then omits it.
   */
  private Integer     subType;
  private Integer     srcId;
  private Integer     dstId;
  private boolean     isRelative;
  private boolean     isDirty;
  /**
   * For a logical link this holds the link's data, printed as "data=".
   */
  private String      linkText;
  private String      uriInFile;
  /**
   * Printed only for URI links, next to uriInFile.
   */
  private String      realUriInFile;


  public void clear() {
    type = 0;
    subType= null;
    srcId = null;
    dstId = null;
    isRelative = false;
    isDirty = false;
    linkText = null;
    uriInFile = null;
    realUriInFile = null;
  }

  public int getType() {
    return type;
  }

  public void setType( int type ) {
    this.type = type;
  }

  public Integer getSubType() {
    return subType;
  }

  public void setSubType( Integer subType ) {
    this.subType = subType;
  }

  public Integer getSrcId() {
    return srcId;
  }

  public void setSrcId( Integer srcId ) {
    this.srcId = srcId;
  }

  public Integer getDstId() {
    return dstId;
  }

  public void setDstId( Integer dstId ) {
    this.dstId = dstId;
  }

  public boolean isDirty() {
    return isDirty;
  }

  public void setDirty( boolean isDirty ) {
    this.isDirty = isDirty;
  }

  public boolean isRelative() {
    return isRelative;
  }

  public void setRelative( boolean isRelative ) {
    this.isRelative = isRelative;
  }

  public String getLinkText() {
    return linkText;
  }

  public void setLinkText( String linkText ) {
    this.linkText = linkText;
  }

  public String getRealUriInFile() {
    return realUriInFile;
  }

  public void setRealUriInFile( String realUriInFile ) {
    this.realUriInFile = realUriInFile;
  }

  public String getUriInFile() {
    return uriInFile;
  }

  public void setUriInFile( String uriInFile ) {
    this.uriInFile = uriInFile;
  }

  /**
   * src and relative are always printed, even when src is null. The dirty flag, text and URIs
   * appear only for URI links, and the text appears as data for logical links. For example, a
   * logical link with src 5 and text "x" prints "... src=5 relative=false data=x".
   */
  public String toString() {
    StringBuffer result = new StringBuffer( "Link:" );
		result.append( " type=" ).append( type );
		if ( subType != null ) {
			result.append( " subType=" ).append( subType );
		}
    result.append( " src=" ).append( srcId );
    if ( dstId != null ) {
      result.append( " dst=" ).append( dstId );
    }
    result.append( " relative=" ).append( isRelative );
    if ( type == ITypes.TYPE_URI_LINK ) { // link inside a file
	    result.append( " dirty=" ).append( isDirty );
	    if ( linkText != null ) {
	      result.append( " linkText=" ).append( linkText );
	    }
	    if ( uriInFile != null ) {
	      result.append( " uriInFile=" ).append( uriInFile );
	    }
	    if ( realUriInFile != null ) {
	      result.append( " realUriInFile=" ).append( realUriInFile );
	    }
    }
    else if ( type == ITypes.TYPE_LOGICAL_LINK ) { // custom link, text holds its data
  		if ( linkText != null ) {
  			result.append( " data=" ).append( linkText );
  		}
    }
    return result.toString();
  }
}
