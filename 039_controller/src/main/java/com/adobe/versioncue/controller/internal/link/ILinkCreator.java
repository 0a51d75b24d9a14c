package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.controller.link.LinkException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.refparser.IParserLink;

/**
 * Implementations turn one parser link into an entry in the input's added-link map and return
 * whether it is dirty. Links they do not handle return false.
 */
public interface ILinkCreator
{
    /**
     * Method createLink.
     * 
     * @param parserLink
     *        parserLink
     * @param linkCreatorInput
     *        input information for creating link
     *        
     * @return a boolean denoting whether the created link is dirty.
     * 
     * @throws ModelException
     * @throws LinkException
     */
    public boolean createLink(IParserLink parserLink, LinkCreatorInput linkCreatorInput) throws ModelException, LinkException;
}
