/*
 * A plain DAV property made of a name and optional text data. The constants are the names that
 * PropertyCollection maps to this class. Any other name given directly to the constructor is still
 * accepted.
 */
package com.adobe.versioncue.internal.webdav.property;

public final class PropertyElement extends Property
{
  public static final String CREATION_DATE = "creationdate";

  public static final String DISPLAYNAME = "displayname";

  public static final String GET_CONTENTLENGTH = "getcontentlength";

  public static final String GET_CONTENTTYPE = "getcontenttype";

  public static final String GET_ETAG = "getetag";

  public static final String GET_LASTMODIFIED = "getlastmodified";

  public static final String GET_CONTENTLANGUAGE = "getcontentlanguage";

  /**
   * This is the value getPropName returns. The no-argument constructor leaves it null until
   * setPropName is called.
   */
  private String propname = null;

  private String data = null;

  public PropertyElement()
  {
    super();
  }

  public PropertyElement(String propname)
  {
    super();
    this.propname = propname;
  }

  /**
   * The data stays a raw string. For example, ("getcontentlength", "1024") keeps "1024" unparsed,
   * so conversion to numbers or dates is left to whoever reads it.
   */
  public PropertyElement(String propname, String data)
  {
    super();
    this.propname = propname;
    this.data = data;
  }

  /**
   * @return Returns the data.
   */
  public String getData()
  {
    return data;
  }

  public String getPropName()
  {
    return propname;
  }

  /**
   * @param data
   *          The data to set.
   */
  public void setData(String data)
  {
    this.data = data;
  }

  /**
   * @param propname
   *          The name to set.
   */
  public void setPropName(String propname)
  {
    this.propname = propname;
  }

}
