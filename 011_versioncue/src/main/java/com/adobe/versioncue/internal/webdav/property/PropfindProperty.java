package com.adobe.versioncue.internal.webdav.property;

/**
 * PROPFIND request choice. Selection defaults to ALLPROP.
 */
public class PropfindProperty
{
  public static final int ALLPROP = 0;

  public static final int PROPNAME = 1;

  public static final int PROPERTY = 2;

  private int selection = ALLPROP;

  private PropertyCollection propColl;

  /**
   * @return Returns the selection.
   */
  public int getSelection()
  {
    return selection;
  }

  /**
   * @param theSelection
   *          The selection to set.
   */
  public void setSelection(int theSelection)
  {
    // Not range-checked against the three constants.
    selection = theSelection;
  }

  /**
   * @param theCollection
   *          The propColl to set.
   */
  public void setPropertyCollection(PropertyCollection theCollection)
  {
    // Null until set. Nothing here ties it to the PROPERTY selection.
    propColl = theCollection;
  }

  /**
   * @return Returns the propColl.
   */
  public PropertyCollection getPropertyCollection()
  {
    return propColl;
  }

}
