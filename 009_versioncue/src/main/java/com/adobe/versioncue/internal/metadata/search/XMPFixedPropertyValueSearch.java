/*
 * Runs keyword searches that look at two XMP properties at once, dc:subject and pdf:Keywords. The
 * constructor only checks that both are defined in the schema container. executeSearch applies
 * string wildcard rules to the value, picks a MetadataFactory query by operator name and gathers
 * the hits in a set, so an asset found through both properties appears once. For doesNotExist the
 * two results are intersected, dedicated keyword queries serve the contains and equals operators
 * and their negations, and any other operator runs as a path query on each property with the
 * results united.
 */
package com.adobe.versioncue.internal.metadata.search;

import com.adobe.versioncue.controller.search.ISearchOptions;
import com.adobe.versioncue.controller.search.OperatorConverter;
import com.adobe.versioncue.controller.search.SearchableBase;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.properties.SearchPropertyBase;
import com.adobe.versioncue.controller.search.properties.SearchPropertyString;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.internal.metadata.schema.SchemaContainer;
import com.adobe.versioncue.metadata.schema.IXMPElement;
import com.adobe.versioncue.metadata.schema.IXMPProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.metadata.MetadataFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class XMPFixedPropertyValueSearch extends SearchableBase {
    private static final String XMP_SCHEMA_DC = "dc";
    private static final String XMP_SCHEMA_PDF = "pdf";
    private static final String XMP_PROP_SUBJECT = "subject";
    private static final String XMP_PROP_KEYWORDS = "Keywords";
    private static final String XMP_DC_SUBJECT = XMP_SCHEMA_DC + ":" + XMP_PROP_SUBJECT;
    private static final String XMP_PDF_KEYWORDS = XMP_SCHEMA_PDF + ":" + XMP_PROP_KEYWORDS;

    /**
     * Used only for its wildcard handling of the incoming value.
     */
    private static final SearchPropertyBase SERACHPROP_KWD = new SearchPropertyString();

    public XMPFixedPropertyValueSearch() {
        super(DEFAULT_PERFORMANCE);

        // check schema properties availability
        try {
            // These lookups feed only the assertions below, which run only when assertions are
            // enabled; a VersionCueException from the container is swallowed so the handler is
            // still built.
            IXMPElement element = SchemaContainer.getInstance()
                    .getElementByPrefix(XMP_SCHEMA_DC);
            IXMPProperty prop = element.getProperty(XMP_PROP_SUBJECT);

            element = SchemaContainer.getInstance()
                    .getElementByPrefix(XMP_SCHEMA_PDF);
            IXMPProperty prop2 = element.getProperty(XMP_PROP_KEYWORDS);

            assert prop != null : "search property '" + XMP_DC_SUBJECT
                    + "' undefined.";
            assert prop2 != null : "search property '" + XMP_PDF_KEYWORDS
                    + " undefined.";

        } catch (VersionCueException e) {
            // just ignore here
        }
    }

    protected IVersion[] executeSearch(IProject[] projects,
            SearchExpression expression, ISearchOptions options)
            throws ModelException, SearchException {
        String searchOperator = expression.getOperator();
        // Wildcards are added before the branching, so every keyword query below receives the
        // adjusted value rather than the raw one.
        Object value = SERACHPROP_KWD.addWildCards(expression.getValue(),
                searchOperator);
        // Converted up front, although only the final fallback branch uses it.
        QueryOperator queryOp = OperatorConverter
                .convert(searchOperator);

        Set<IVersion> result = new HashSet<IVersion>();

        // Intersection: an asset is kept only if it lacks both dc:subject and pdf:Keywords.
        // List.contains scans linearly, so the cost grows with the product of the two result
        // sizes.
        if ("doesNotExist".equals(expression.getOperator())) {
            final IVersion[] subjectResults = MetadataFactory.findAssetsByXMPPathNotExist(XMP_DC_SUBJECT,
                projects, options.getIncludeVersions(), options.getIncludeDeleted());

            final IVersion[] keywordsResult = MetadataFactory.findAssetsByXMPPathNotExist(XMP_PDF_KEYWORDS,
                    projects, options.getIncludeVersions(), options.getIncludeDeleted());

            List<IVersion> subjectResultList = Arrays.asList(subjectResults);

            for (IVersion version : keywordsResult) {
                if (subjectResultList.contains(version)) {
                    result.add(version);
                }
            }
        }
        else if ("doesNotContain".equals(expression.getOperator())) {
        	Collections.addAll(result,MetadataFactory.findAssetsByNotContainsKeywords(value.toString(), projects,
                    options.getIncludeVersions(), options.getIncludeDeleted()));
        }
        else if ("doesNotEqual".equals(expression.getOperator())) {
            Collections.addAll(result,MetadataFactory.findAssetsWithoutKeywords(value.toString(), projects,
                    options.getIncludeVersions(), options.getIncludeDeleted()));
        }
        else if ("contains".equals(expression.getOperator())) {
        	Collections.addAll(result,MetadataFactory.findAssetsByContainsKeywords(value.toString(), projects,
                    options.getIncludeVersions(), options.getIncludeDeleted()));
        }
        else if ("equals".equals(expression.getOperator())) {
        	Collections.addAll(result,MetadataFactory.findAssetsWithKeywords(value.toString(), projects,
                    options.getIncludeVersions(), options.getIncludeDeleted()));
        }
        else {
            // Fallback for any other operator: the same operator and value are applied to each
            // property path, passing 8 as the model type, and the union of both hit lists is
            // returned.
            IVersion[] subjectversions = MetadataFactory.findAssetsByXMPPath(XMP_DC_SUBJECT, queryOp,
                    value, 8, projects, options.getIncludeVersions(),
                    options.getIncludeDeleted());

            IVersion[] keywordversions = MetadataFactory.findAssetsByXMPPath(XMP_PDF_KEYWORDS, queryOp,
                    value, 8, projects, options.getIncludeVersions(),
                    options.getIncludeDeleted());

            Collections.addAll(result, subjectversions);
            Collections.addAll(result, keywordversions);
        }



		// The HashSet removes duplicates but gives no defined order, so callers cannot rely on the
		// ordering of the returned array.
		return result.toArray(new IVersion[result.size()]);
	}
}
