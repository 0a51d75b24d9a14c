package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.utils.Base64Strategy;

import java.io.UnsupportedEncodingException;

/**
 * Holds one property read during import: its name, category, value and flags. A value is stored
 * either as given, or decoded when the base64 flag is set, or marked raw. The constructor and
 * clear() set the defaults: INTERNAL category and sticky on.
 */
public class PropertyInfo {

  private String     name;
  private PropertyCategoryEnum category;
  private Object     value;
  private boolean    isRaw;
  private boolean    sticky;
  private boolean    isBase64;

  public PropertyInfo() {
    clear();
  }

  public String getName() {
    return name;
  }

  public void setName( String name ) {
    this.name = name;
  }

  /**
   * The string is converted through PropertyCategoryEnum.valueOf.
   */
  public void setCategory( String categoryName ) {
    this.category = PropertyCategoryEnum.valueOf( categoryName );
  }

  /**
   * Boolean.valueOf gives true only for "true" in any case; null or any other text gives false.
   */
  public void setSticky( String sticky ) {
    this.sticky = Boolean.valueOf( sticky ).booleanValue();
  }

  public Object getValue() {
    return value;
  }

  public PropertyCategoryEnum getCategory() {
    return category;
  }

  public boolean isRaw() {
    return isRaw;
  }

  public boolean isSticky() {
    return sticky;
  }

  public void setBase64( boolean b ) {
    isBase64 = b;
  }

  public boolean isBase64() {
    return isBase64;
  }

  /**
   * setBase64 must be called first. A String value is then Base64-decoded and read back as UTF-8
   * text, while values of other types are stored unchanged. isRaw is cleared.
   */
  public void setValue( Object value ) {
    if ( isBase64() && value instanceof String ) {
      try {
        String base64Data = new String( Base64Strategy.decodeFromString( (String)value ), "UTF-8" );
        value = base64Data;
      }
      catch ( UnsupportedEncodingException ex ) {
        // does not happen
      }
    }
    this.value = value;
    this.isRaw = false;
  }

  /**
   * Stores the value without any decoding and marks it raw.
   */
  public void setRAWValue( Object value ) {
    this.value = value;
    this.isRaw = true;
  }
  
  /**
   * isBase64 is not reset here and keeps its previous value.
   */
  public void clear() {
    name = null;
    category = PropertyCategoryEnum.INTERNAL;
    value = null;
    isRaw = false;
    sticky = true;
  }
}
