package com.adobe.versioncue.model.asset.fonts;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IRootContainer;

/**
 * The root container that holds the fonts of a project, one per value.
 */
public interface IMasterFontRootContainer extends IFontContainer, IRootContainer
{
    /**
     * Create a new font in this container.
     * @param value its value
     * @param owner its owner
     * @return the new font
     * @throws ModelException if it cannot be created
     */
    public IFont newFont(String value, IUser owner) throws ModelException;

    /**
     * @param value a value
     * @return the font with that value, or null
     * @throws ModelException if they cannot be fetched
     */
    public IFont findByValue(String value) throws ModelException;
}
