package com.adobe.versioncue.faces;

import com.adobe.versioncue.core.VCPlugin;

public class UIComponent extends VCPlugin
{

  public static final String ID = "com.adobe.versioncue.faces";

  /**
   * Singleton instance.
   */
  private static UIComponent instance;

  /**
   * Constructor.
   */
  public UIComponent()
  {
    // Each construction replaces the stored instance, so getInstance returns the last one created,
    // or null before any exists.
    instance = this;
  }

  /**
   * Returns the singleton instance.
   *
   * @return the last created UIComponent
   */
  public static final UIComponent getInstance()
  {
    return instance;
  }

}
