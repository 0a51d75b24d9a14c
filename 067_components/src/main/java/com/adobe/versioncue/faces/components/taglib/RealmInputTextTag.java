/*
 * Renders a standard text input with "RealmInputTextRenderer" instead of the inherited renderer.
 */
package com.adobe.versioncue.faces.components.taglib;

import org.apache.myfaces.taglib.html.HtmlInputTextTag;

public class RealmInputTextTag extends HtmlInputTextTag {

    public String getRendererType() { // overwrite original renderer
        return "RealmInputTextRenderer";
    }
}
