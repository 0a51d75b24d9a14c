package com.adobe.versioncue.model.link;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * Static facade: every call delegates to the link factory registered with the plugin's factory
 * manager.
 */
public final class LinkFactory {

    private LinkFactory() {}

    /* Public API */

    public static ILink findById(final int pId) throws ModelException {
        return getInstance().findById(pId);
    }

    /**
     * Creates a new Link.
     * @param pType The type of the Link
     * @param pSource The source IAsset
     * @param pDestination The destination IAsset
     * @param pEffectiveUri The URI effective when the Link was created
     * @param pUriInFile The URI that is present in the source asset file when
     * the Link is created
     * @return The ILink returned
     * @throws ModelException if there was an error.
     */
    public static ILink createLink(final int pType,
                                   final IAsset pSource,
                                   final IAsset pDestination,
                                   final String pEffectiveUri,
                                   final byte[] pUriInFile) throws ModelException {
        // The source and destination are assets; pUriInFile is kept as raw bytes as found in the
        // source file, while pEffectiveUri is a string.
        return getInstance()
                .createLink(pType, pSource, pDestination, pEffectiveUri, pUriInFile);
    }

    public static ILink[] getBrokenLinks(final IAsset pAsset) throws ModelException {
        return getInstance().getBrokenLinks(pAsset);
    }

    /**
     * Returns an array of ILink objects representing links that this asset
     * points to.
     * @param pAsset the reference to the IAsset object.
     * @return an array of ILink objects.
     * @throws ModelException if an error occurs during the operation.
     */

    public static ILink[] getOutgoingLinks(final IAsset pAsset) throws ModelException {
        return getInstance().getOutgoingLinks(pAsset);
    }

    /**
     * Returns an array of ILink objects representing links that point to the
     * given asset.
     * @param pAsset the reference to the IAsset object.
     * @return an array of ILink objects.
     * @throws ModelException if an error occurs during the operation.
     */

    public static ILink[] getIncomingLinks(final IAsset pAsset) throws ModelException {
        return getInstance().getIncomingLinks(pAsset);
    }
    
    /**
     * Returns count of ILink objects representing links that point to this asset.
     * @param pAsset the reference to the IAsset object.
     * @return count of ILink objects.
     * @throws ModelException if an error occurs during the operation.
     */
    public static int getIncomingLinkCount(final IAsset pAsset) throws ModelException {
        // Count-only variant of getIncomingLinks, for callers that don't need the link objects.
        return getInstance().getIncomingLinkCount(pAsset);
    }

    /**
     * Returns an array of ILink objects representing links that point to the
     * given asset and are also marked as potentially in a dirty ("Not In Sync")
     * state.
     * @param pAsset the reference to the IAsset object.
     * @return an array of ILink objects.
     * @throws ModelException if an error occurs during the operation.
     */

    public static ILink[] getDirtyLinks(final IAsset pAsset) throws ModelException {
        return getInstance().getDirtyLinks(pAsset);
    }

    /* Internal */

    private static IFactory getInstance() {
        // Looked up on every call rather than cached, so whichever factory the manager holds at
        // call time is used.
        return ModelPlugin.getFactoryManager().getLinkFactory();
    }

    /* Factory interface */

    public interface IFactory {
        public ILink findById(int pId) throws ModelException;

        public ILink createLink(int pType,
                                IAsset pSource,
                                IAsset pDestination,
                                String pEffectiveUri,
                                byte[] pUriInFile) throws ModelException;

        public ILink[] getBrokenLinks(IAsset pAsset) throws ModelException;

        public ILink[] getOutgoingLinks(IAsset pAsset) throws ModelException;

        public ILink[] getIncomingLinks(IAsset pAsset) throws ModelException;

        public int getIncomingLinkCount(IAsset pAsset) throws ModelException;
        
        public ILink[] getDirtyLinks(IAsset pAsset) throws ModelException;
    }
}
