/*
 * Holds a target mime type for a rendition and an optional map of processor instructions, and
 * returns both through the IRecipe getters. The map is stored as passed, without being copied.
 */
package com.adobe.versioncue.rendition;

import java.util.Map;

/**
 * Default implementation of IRecipe.
 * 
 */
public class Recipe implements IRecipe {

    private String renditionMimeType;
    private Map processorInstructions;

    /**
     * Only the mime type is asserted non-null. A null instruction map is accepted and is later
     * returned as null.
     */
    public Recipe(String renditionMimeType, Map instructionParameters) {
        assert renditionMimeType != null : "renditionMimeType != null";

        this.renditionMimeType = renditionMimeType;

        this.processorInstructions = instructionParameters;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.rendition.IRecipe#getRenditionMimeType()
     */
    public String getRenditionMimeType() {
        return renditionMimeType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.rendition.IRecipe#getProcessorInstructions()
     */
    public Map getProcessorInstructions() {
        return processorInstructions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Only the mime type is printed, after a leading space. The instruction map is left out.
        return " renditionContentType=" + renditionMimeType;
    }
}
