/*
 * Carries a request for the children of one asset, plus optional cache limits for their basic data
 * and properties. The caller builds a ChildCacheFlags, sets only the limits it wants, and passes
 * it in. validate requires both the identity and the flags to be non-null. getNamespaces routes by
 * the asset's namespace.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class GetChildrenParameter extends AbstractControllerParameter implements IControllerParameter
{
    @ParameterTrace
    private final IAssetIdentity assetIdentity;
    @ParameterTrace
    private final ChildCacheFlags childCacheFlags;

    /**
     * Keeps the given flags object as is, so later setter calls on it are seen by this parameter.
     */
    public GetChildrenParameter(IAssetIdentity assetIdentity, ChildCacheFlags childCacheFlags, ICustomParameter customParameter)
    {
        super(customParameter);
        this.assetIdentity = assetIdentity;
        this.childCacheFlags = childCacheFlags;
    }

    @Override
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(assetIdentity, "assetIdentity");
        CallContract.checkNotNull(childCacheFlags, "childCacheFlags");
    }

    /**
     * Relies on assetIdentity being non-null, as validate enforces.
     */
    public String[] getNamespaces()
    {
        return new String[] { assetIdentity.getNamespace() };
    }

    public IAssetIdentity getAssetIdentity()
    {
        return this.assetIdentity;
    }

    public ChildCacheFlags getChildCacheFlags()
    {
        return childCacheFlags;
    }

    /**
     * Mutable holder; both limits start as the NONE sentinel, meaning no filtering.
     */
    public static final class ChildCacheFlags
    {
        private Integer childBasicCache = NONE;
        private Integer childPropertiesCache = NONE;
        /**
         * Sentinel object; the filter methods compare the stored value against this exact
         * instance.
         */
        public static final Integer NONE = Integer.MAX_VALUE;

        public Integer getChildBasicCache()
        {
            return childBasicCache;
        }

        public void setChildBasicCache(Integer childBasicCache)
        {
            this.childBasicCache = childBasicCache;
        }

        public Integer getChildPropertiesCache()
        {
            return childPropertiesCache;
        }

        public void setChildPropertiesCache(Integer childPropertiesCache)
        {
            this.childPropertiesCache = childPropertiesCache;
        }

        /**
         * False while the field still holds the NONE instance it started with; any other value set
         * through the setter, including null, makes this true.
         */
        public boolean filterChildBasicCache()
        {
            return childBasicCache != NONE;
        }

        public boolean filterChildPropertiesCache()
        {
            return childPropertiesCache != NONE;
        }
    }
}
