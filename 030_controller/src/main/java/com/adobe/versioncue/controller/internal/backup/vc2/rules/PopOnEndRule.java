package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import org.apache.commons.digester.Rule;

/**
 * Pops the startAdd'ed element from the digester's stack when its value is
 * finally read in.
 * 
 */
public class PopOnEndRule extends Rule {

    public PopOnEndRule() {
    }

    /**
     * Pops whatever is on top, so the element's push and this pop must pair up exactly.
     */
    public void end(String namespace, String name) {
        assert namespace != null : "namespace != null";
        assert name != null : "element != null";
        getDigester().pop();
    }

}
