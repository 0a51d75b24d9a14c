/*
 * Collects one review per element into the project import. begin pushes a new ReviewInfo for child
 * rules to populate. end pops that same object and passes it to the ProjectImport at the
 * digester's root, so children must leave the stack balanced or the cast in end fails.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ReviewInfo;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * Digester rule for getting info about a review
 * 
 */
public class ReviewInfoRule extends Rule {

    /**
     * the digester
     */
    private final Digester digester;

    /**
     * Construct rule.
     * 
     * @param digester
     */
    public ReviewInfoRule(Digester digester) {
        // Every push, pop and root lookup below goes through this digester, so it must be the same
        // digester that fires the rule.
        this.digester = digester;
    }

    /*
     * @see org.apache.commons.digester.Rule#begin(java.lang.String,
     * java.lang.String, org.xml.sax.Attributes)
     */
    public void begin(@SuppressWarnings("unused") String namespace, @SuppressWarnings("unused") String name,
    		@SuppressWarnings("unused") Attributes attributes) throws Exception {
        digester.push(new ReviewInfo());
    }

    /**
     * @see org.apache.commons.digester.Rule#end(java.lang.String,
     *      java.lang.String)
     */
    public void end(@SuppressWarnings("unused") String namespace, @SuppressWarnings("unused") String name) throws Exception {
        // The pop has to come before the root lookup so that the ReviewInfo pushed in begin is the
        // object handed over.
        ReviewInfo reviewInfo = (ReviewInfo) digester.pop();
        ProjectImport projectImport = (ProjectImport) digester.getRoot();
        projectImport.addReview(reviewInfo);
    }

}
