package com.adobe.versioncue.faces.components;

import javax.faces.component.html.HtmlSelectBooleanCheckbox;

/**
 * This class wraps the HtmlSelectBooleanCheckbox component. It doesn't add
 * any extra features.
 */
public class SelectBooleanCheckbox 
        extends HtmlSelectBooleanCheckbox
{
    
}
