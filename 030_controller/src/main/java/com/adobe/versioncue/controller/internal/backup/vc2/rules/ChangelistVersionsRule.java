/*
 * Splits an element's text at commas and stores the resulting version ids on the ChangelistInfo at
 * the top of the Digester stack, so "4,7" gives the list "4", "7".
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ChangelistInfo;

import java.util.Arrays;

import org.apache.commons.digester.Rule;

public class ChangelistVersionsRule extends Rule
{
    public void body(String ns, String elm, String text) throws Exception
    {
        assert elm != null : "element != null";
        assert text != null : "value != null";
        ChangelistInfo info = (ChangelistInfo)getDigester().peek();
        info.setVersionIds(Arrays.asList(text.split(",")));
    }
}
