package com.adobe.versioncue.controller.project.api;

import java.util.Set;

/**
 * A IProjectCapabilities describes the capabilities of an project controller
 * implementation.
 */
public interface IProjectCapabilities {

    /**
     * The capability id of the Version Cue 2 functionality.
     */
    public static final String VERSIONCUE_CAPABILITIES_ID = "com.adobe.versioncue/capabilities/";

    /**
     * Resource type of the project resources.
     */
    public static final String RESOURCE_TYPE = "functioncapabilities";

    /**
     * Returns the id of an implementation of IProjectCapabilities.
     */
    String getId();

    /**
     * Returns method names. ProjectCapabilities hands out an unmodifiable view, so callers cannot
     * add or remove entries.
     */
    Set<String> getSupportedMethods();

}
