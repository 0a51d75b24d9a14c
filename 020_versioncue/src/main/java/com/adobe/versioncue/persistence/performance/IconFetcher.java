/*
 * Attaches icons to asset views by asking pluggable icon providers which assets have icons, then
 * copying each provider's icon into the matching views that report an out-of-date icon. The
 * providers are found once through the Eclipse extension registry. They are cached in a static
 * array that every instance shares, so only the first fetch with at least one asset pays the
 * loading cost.
 */
package com.adobe.versioncue.persistence.performance;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.icon.IAssetIconProvider;
import com.adobe.versioncue.model.icon.IIcon;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewContainer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class IconFetcher extends SectionFetcherBase {

    public IconFetcher() {
        // The value 7 is what PriorityComparator sorts by, so this fetcher is placed after
        // Thumbnail (4) and VersionMetadata (6).
        super("Icon", 7);
    }

    public void fetch(AssetViewContainer container) throws ModelException {
        IAssetIdentity[] identities = container.getAssetIdentities();
        if (identities == null || identities.length <= 0) {
            return;
        }
        // Loading happens only here, after the empty check, so a container with no assets never
        // touches the registry; if loading throws, the field stays null and the next fetch tries
        // again.
        assetIconProvider = (assetIconProvider == null) ? loadAssetIconProvider()
                : assetIconProvider;

        Integer[] assetsWithPreviews = null;
        for (int i = 0; i < assetIconProvider.length; i++) {
            assetsWithPreviews = assetIconProvider[i].getAssetsWithIcon();
            // A provider that reports no icons may return null, and it is skipped rather than
            // treated as an error.
            if (assetsWithPreviews == null) {
                continue;
            }

            for (int j = 0; j < assetsWithPreviews.length; j++) {
                AssetView[] assetViews = container.getAssetViewsForAssetId(assetsWithPreviews[j]);
                for (AssetView assetView : assetViews) {
                    if (assetView == null) {
                        continue;
                    }

                    // Only views flagged as out of date get a new icon, and the icon comes from
                    // the same provider that listed this asset id.
                    if (assetView.isIconOutOfDate()) {
                        IIcon icon = assetIconProvider[i].getIcon(assetsWithPreviews[j]);
                        assetView.setIcon(icon);
                    }
                }
            }
        }
    }

    /**
     * Creates one provider for each configuration element of every extension to the icon-provider
     * extension point, using the element's class attribute; any failure, including a class that is
     * not an IAssetIconProvider, is rethrown unchecked, so no partial array is ever returned.
     */
    private IAssetIconProvider[] loadAssetIconProvider() {
        try {
            List<IAssetIconProvider> extSections = new ArrayList<IAssetIconProvider>();
            IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
            IExtensionPoint extensionPoint = extensionRegistry
                    .getExtensionPoint(ASSET_ICON_PROVIDER_EXT);
            IExtension[] extensions = extensionPoint.getExtensions();
            for (int i = 0; i < extensions.length; i++) {
                IExtension extension = extensions[i];

                IConfigurationElement[] elements = extension.getConfigurationElements();
                for (int j = 0; j < elements.length; j++) {
                    IAssetIconProvider iconProvider = (IAssetIconProvider) elements[j]
                            .createExecutableExtension(ELEMENT_ATTR_CLASS);
                    extSections.add(iconProvider);
                }
            }

            return extSections.toArray(new IAssetIconProvider[extSections.size()]);

        }
        catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    // **************************************************************************
    // Auxiliary
    // **************************************************************************
    private static IAssetIconProvider[] assetIconProvider;
    private static final String ASSET_ICON_PROVIDER_EXT = "com.adobe.versioncue.model.assetIconProvider";
    private static final String ELEMENT_ATTR_CLASS = "class";
}
