/*
 * Provides static entry points for creating XMP metadata objects and search properties and for
 * running asset searches, with no logic of its own. Each public static method passes its arguments
 * unchanged to the IFactory that getInstance() fetches from ModelPlugin's factory manager, and
 * returns that result or lets its ModelException propagate. The implementation is looked up on
 * every call rather than cached, so this class keeps no state and needs no call order beyond the
 * factory manager being ready. The private constructor keeps the class purely static, and the
 * nested IFactory declares the matching method for each facade method.
 */
package com.adobe.versioncue.model.metadata;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;

/**
 * MetadataFactory for metadata
 */
public final class MetadataFactory {
    /**
     * Creates a new MetaData object with copied atributes
     *
     * @param prototype MetaData to be copied.
     * @throws ModelException
     */
    public static IXMPMetadata newMetadata(IXMPMetadata prototype) throws ModelException {
        // The prototype is handed on as given, including null, so any copying and null handling
        // happen in the IFactory implementation.
        return getInstance().newMetadata(prototype);
    }

    /**
     * Create a new IXMPMetadata entity.
     *
     * @param type             the type of the new IXMPMetadata entity
     * @param rawPacket        the raw-packet, can be {@code null}
     * @param keywords         the keywords
     * @param linkedProperties the linked properties, can be {@code null}
     * @return a new IXMPMetadata entity
     * @throws ModelException
     */
    public static IXMPMetadata newMetadata(int type, String rawPacket, String keywords, IXMPSearchProperty[] linkedProperties)
            throws ModelException {
        // The type int is not checked at this layer, so a value outside IXMPMetadata's TYPE_
        // constants (for example TYPE_SIDECAR, 2) reaches the implementation unchanged.
        return getInstance().newMetadata(type, rawPacket, keywords, linkedProperties);
    }

    /**
     * Create a new IXMPSearchProperty.
     *
     * @param category {@link PropertyCategoryEnum.XMPPath} or {@link PropertyCategoryEnum.ContainsKeywords}
     * @param path     The property name
     * @param value     The property value
     * @return a new IXMPSearchProperty entity
     * @throws ModelException
     */
    public static IXMPSearchProperty newSearchProperty(PropertyCategoryEnum category, String path, Object value)
            throws ModelException {

        // Neither the category nor the path is validated here; a category other than the two named
        // in the javadoc still reaches the implementation.
        return getInstance().newSearchProperty(category, path, value);
    }

    /**
     * The project scope comes first here, before the expression, while the XMP-path and keyword
     * searches below take the scope after their search terms.
     */
    public static IVersion[] findAssetsByFulltextExpr(IProject[] searchScopeProjects, String fullTextExpr,
                                                      boolean includeVersions, boolean includeDeleted) throws ModelException {

        // The two booleans share a type, so swapping them in this forwarding call would still
        // compile and would silently change which results are included.
        return getInstance().findAssetsByFulltextExpr(searchScopeProjects, fullTextExpr, includeVersions, includeDeleted);
    }

    /**
     * Unlike the other searches, this one returns IAsset[] rather than IVersion[], and it takes no
     * include flags.
     */
    public static IAsset[] findAssetLocksByOwnerName(IProject[] searchScopeProjects, QueryOperator queryOper, Object value)
            throws ModelException {

        // The operator and value are passed through untyped as Object, so their compatibility is
        // up to the implementation.
        return getInstance().findAssetLocksByOwnerName(searchScopeProjects, queryOper, value);
    }

    /**
     * The projects array is the fifth argument here, after propType, not the first as in
     * findAssetsByFulltextExpr.
     */
    public static IVersion[] findAssetsByXMPPath(String xmpPropName, QueryOperator queryOper, Object value, int propType, IProject[] searchScopeProjects,
                                                 boolean includeRevisions, boolean includeDeleted) throws ModelException {

        // The argument order must match IFactory.findAssetsByXMPPath exactly, because
        // queryOper/value and the two booleans would not be caught by the compiler if reordered.
        return getInstance().findAssetsByXMPPath(xmpPropName, queryOper, value, propType, searchScopeProjects, includeRevisions,
                includeDeleted);
    }

    /**
     * Takes only the property name and scope, with no operator or value, since it matches on the
     * property being absent.
     */
    public static IVersion[] findAssetsByXMPPathNotExist(String xmpPropName, IProject[] searchScopeProjects, boolean includeRevisions,
                                                         boolean includeDeleted) throws ModelException {

        return getInstance().findAssetsByXMPPathNotExist(xmpPropName, searchScopeProjects, includeRevisions, includeDeleted);
    }

    /**
     * The facade names the first parameter value while IFactory names it commaSeparatedWords; the
     * string is passed through unchanged and not split here.
     */
    public static IVersion[] findAssetsByContainsKeywords(String value, IProject[] searchScopeProjects, boolean includeRevisions,
                                                          boolean includeDeleted) throws ModelException {

        return getInstance().findAssetsByContainsKeywords(value, searchScopeProjects, includeRevisions, includeDeleted);
    }

    /**
     * The word list stays one comma-separated string at this layer; any parsing happens in the
     * implementation.
     */
    public static IVersion[] findAssetsByNotContainsKeywords(String commaSeparatedWords, IProject[] searchScopeProjects, boolean includeRevisions,
                                                             boolean includeDeleted) throws ModelException {

        return getInstance().findAssetsByNotContainsKeywords(commaSeparatedWords, searchScopeProjects, includeRevisions, includeDeleted);
    }

    /**
     * Takes the same argument shape as findAssetsWithKeywords below, and only the IFactory method
     * called tells the two apart.
     */
    public static IVersion[] findAssetsWithoutKeywords(String commaSeparatedWords, IProject[] searchScopeProjects, boolean includeVersions,
                                                       boolean includeDeleted) throws ModelException {

        return getInstance().findAssetsWithoutKeywords(commaSeparatedWords, searchScopeProjects, includeVersions, includeDeleted);
    }

    /**
     * The include flag is named includeVersions here and in the matching IFactory method, while
     * the XMP-path and contains-keywords searches call it includeRevisions.
     */
    public static IVersion[] findAssetsWithKeywords(String commaSeparatedWords, IProject[] searchScopeProjects, boolean includeVersions,
                                                    boolean includeDeleted) throws ModelException {

        return getInstance().findAssetsWithKeywords(commaSeparatedWords, searchScopeProjects, includeVersions, includeDeleted);
    }

    /**
     * Every facade method goes through here, so changing which factory is used only needs this
     * lookup.
     */
    private static MetadataFactory.IFactory getInstance() {
        // If getMetadataFactory() returns null, the dereference in each facade method throws a
        // NullPointerException rather than a ModelException.
        return ModelPlugin.getFactoryManager().getMetadataFactory();
    }

    /**
     * Prevent creation of factory instance.
     */
    private MetadataFactory() {
    }

    /**
     * Implementers provide the actual behaviour; each method mirrors one static method of the
     * outer class with the same parameters and return type.
     */
    public interface IFactory {
        /**
         * As an interface field this is implicitly public, static and final, so implementers and
         * callers share it as IFactory.SEARCHFIELD_LOCKOWNER.
         */
        public static final String SEARCHFIELD_LOCKOWNER = "lockowner";

        /**
         * see {@link MetadataFactory#newMetadata(IXMPMetadata)}
         */
        public IXMPMetadata newMetadata(IXMPMetadata prototype) throws ModelException;

        /**
         * see {@link MetadataFactory#newMetadata(int, String, String, IXMPSearchProperty[])}
         */
        public IXMPMetadata newMetadata(int type, String rawPacket, String keywords, IXMPSearchProperty[] linkedProperties) throws ModelException;

        /**
         * see {@link MetadataFactory#newSearchProperty(PropertyCategoryEnum, String, Object)}
         */
        public IXMPSearchProperty newSearchProperty(PropertyCategoryEnum category, String path, Object value) throws ModelException;

        /**
         * see {@link MetadataFactory#findAssetsByFulltextExpr(IProject[], String, boolean, boolean)}
         */
        public IVersion[] findAssetsByFulltextExpr(IProject[] searchScopeProjects, String fullTextExpr, boolean includeVersions,
                                                   boolean includeDeleted) throws ModelException;

        /**
         * see {@link MetadataFactory#findAssetLocksByOwnerName(IProject[], QueryOperator, Object)}
         */
        public IAsset[] findAssetLocksByOwnerName(IProject[] searchScopeProjects, QueryOperator queryOper, Object value) throws ModelException;

        /**
         * see {@link MetadataFactory#findAssetsByXMPPath(String, QueryOperator, Object, int, IProject[], boolean, boolean)}
         */
        public IVersion[] findAssetsByXMPPath(String xmpPropName, QueryOperator queryOper, Object value, int propType, IProject[] searchScopeProjects,
                                              boolean includeRevisions, boolean includeDeleted) throws ModelException;

        /**
         * see {@link MetadataFactory#findAssetsByXMPPathNotExist(String, IProject[], boolean, boolean)}
         */
        public IVersion[] findAssetsByXMPPathNotExist(String xmpPropName, IProject[] searchScopeProjects, boolean includeRevisions,
                                                      boolean includeDeleted) throws ModelException;

        /**
         * see {@link MetadataFactory#findAssetsByContainsKeywords(String, IProject[], boolean, boolean)}
         */
        public IVersion[] findAssetsByContainsKeywords(String commaSeparatedWords, IProject[] searchScopeProjects, boolean includeRevisions,
                                                       boolean includeDeleted) throws ModelException;

        /**
         * see {@link MetadataFactory#findAssetsByNotContainsKeywords(String, IProject[], boolean, boolean)}
         */
        public IVersion[] findAssetsByNotContainsKeywords(String commaSeparatedWords, IProject[] searchScopeProjects, boolean includeRevisions,
                                                          boolean includeDeleted) throws ModelException;

        /**
         * see {@link MetadataFactory#findAssetsWithoutKeywords(String, IProject[], boolean, boolean)}
         */
        public IVersion[] findAssetsWithoutKeywords(String commaSeparatedWords, IProject[] searchScopeProjects, boolean includeVersions,
                                                    boolean includeDeleted) throws ModelException;

        /**
         * see {@link MetadataFactory#findAssetsWithKeywords(String, IProject[], boolean, boolean)}
         */
        public IVersion[] findAssetsWithKeywords(String commaSeparatedWords, IProject[] searchScopeProjects, boolean includeVersions,
                                                 boolean includeDeleted) throws ModelException;
    }

}
