package com.adobe.versioncue.controller.core;

/**
 * Common marker interface of all controller APIs and their implementations. The controller core
 * creates the implementations from the controller extension point ({@link ControllerCore}) and
 * dispatches the calls of an API to the implementation registered for the call's namespace
 * ({@link ControllerDispatcher}).
 * 
 */
public interface IController
{
}
