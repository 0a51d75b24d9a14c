package com.adobe.versioncue.controller.project.api;

/**
 * The interface <code>IResource</code> is the base for all project resources.
 * 
 */
public interface IResource {
    /**
     * Identifier of the resource. IResourceStream adds name, type, data and MIME type.
     */
    String getId();
}
