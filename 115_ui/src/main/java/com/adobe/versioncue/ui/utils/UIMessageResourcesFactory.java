package com.adobe.versioncue.ui.utils;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.MessageResourcesFactory;

/**
 * Creates the UIMessageResources of a message-resources element of a Struts configuration; the
 * element's parameter is the bundle name.
 */
public class UIMessageResourcesFactory extends MessageResourcesFactory {

    public MessageResources createResources(String config) {
        return new UIMessageResources(this, config, this.returnNull);
    }
}
