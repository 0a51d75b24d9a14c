package com.adobe.versioncue.controller.core.events;

/**
 * Controller calls get listeners that enable a user to add pre-call and 
 * post-call behavior.
 * 
 */
public interface IEventListener 
{
}
