/*
 * Renders a standard secret input with "RealmSecretTextRenderer" instead of the inherited
 * renderer.
 */
package com.adobe.versioncue.faces.components.taglib;

import org.apache.myfaces.taglib.html.HtmlInputSecretTag;

public class RealmSecretTextTag extends HtmlInputSecretTag {

    public String getRendererType() { // overwrite original renderer
        return "RealmSecretTextRenderer";
    }
}
