/*
 * Maps an HTML input tag to the "InputDate" component type and "InputDateRenderer", keeping all
 * inherited input attributes.
 */
package com.adobe.versioncue.faces.components.taglib;

import org.apache.myfaces.taglib.html.HtmlInputTagBase;

public class InputDateTag extends HtmlInputTagBase
{
    public String getComponentType()
    {
        return "InputDate";
    }

    public String getRendererType()
    {
        return "InputDateRenderer";
    }
}
