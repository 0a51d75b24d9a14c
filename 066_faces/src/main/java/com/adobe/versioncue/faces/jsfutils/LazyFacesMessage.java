/*
 * Holds a message severity, component id, resource key and arguments so the message can be added
 * later. addToContext hands them to ActionUtils.addMessageKey, so the key is turned into text only
 * at that point.
 */
package com.adobe.versioncue.faces.jsfutils;

import com.adobe.versioncue.faces.controller.ActionUtils;

import javax.faces.application.FacesMessage;

class LazyFacesMessage
{

    private final String id;
    private final Object[] args;
    private final String key;
    private final FacesMessage.Severity severity;

    public LazyFacesMessage(FacesMessage.Severity severity, String id, String key, Object[] args)
    {
        super();
        this.id = id;
        this.args = args;
        this.key = key;
        this.severity = severity;
    }

    public void addToContext()
    {
        ActionUtils.addMessageKey(severity, id, key, args);
    }

}
