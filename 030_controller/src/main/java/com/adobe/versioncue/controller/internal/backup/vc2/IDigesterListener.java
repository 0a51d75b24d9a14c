/*
 * Callbacks predicting whether finishing an object triggers an action, then reporting it finished.
 */
package com.adobe.versioncue.controller.internal.backup.vc2;

public interface IDigesterListener
{
    public boolean willTriggerAction(Object deserialized);
    public void finishedObject(Object deserialized)
        throws Exception;
}
