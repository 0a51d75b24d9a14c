package com.adobe.versioncue.faces.components.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.application.NavigationHandler;
import javax.faces.application.ViewHandler;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.config.RuntimeConfig;
import org.apache.myfaces.config.element.NavigationCase;
import org.apache.myfaces.config.element.NavigationRule;

/**
 * A navigation handler that follows the navigation rules of the faces configuration as the JSF
 * specification describes, with two points where subclasses can step in: the choice of the case
 * among the cases of a rule ({@link #calcMatchingNavigationCase}) and the change of the chosen
 * case before it is carried out ({@link #decorateNavigationCase}).
 */
public class NavigationHandlerReplacement extends NavigationHandler
{
    /** from-view-id of the rules that apply to every view */
    private static final String ASTERISK = "*";

    private static final Log LOG = LogFactory.getLog(NavigationHandlerReplacement.class);

    /** navigation cases by from-view-id, built on first use */
    private Map navigationCases = null;

    /** the from-view-ids ending in '*', longest first */
    private List wildcardKeys = null;

    /**
     * Looks for the case for the outcome in the rules of the current view, then in the rules
     * whose from-view-id pattern fits the view (the longest first), then in the rules for every
     * view. The case found is decorated and carried out, by a redirect or by a new view; without
     * a case (or a null outcome) the current view is shown again.
     */
    public void handleNavigation(FacesContext facesContext, String fromAction, String outcome)
    {
        if (outcome == null)
        {
            return;
        }
        String viewId = facesContext.getViewRoot().getViewId();
        Map casesMap = getNavigationCases(facesContext);

        NavigationCase navigationCase = null;
        List casesList = (List) casesMap.get(viewId);
        if (casesList != null)
        {
            navigationCase = calcMatchingNavigationCase(casesList, fromAction, outcome);
        }
        for (Iterator iter = wildcardKeys.iterator(); navigationCase == null && iter.hasNext();)
        {
            String key = (String) iter.next();
            if (viewId != null && viewId.startsWith(key.substring(0, key.length() - 1)))
            {
                navigationCase = calcMatchingNavigationCase((List) casesMap.get(key), fromAction, outcome);
            }
        }

        navigationCase = decorateNavigationCase(navigationCase);
        if (navigationCase == null)
        {
            LOG.debug("No navigation case for outcome '" + outcome + "' on view " + viewId);
            return;
        }

        ViewHandler viewHandler = facesContext.getApplication().getViewHandler();
        if (navigationCase.isRedirect())
        {
            ExternalContext externalContext = facesContext.getExternalContext();
            String redirectPath = viewHandler.getActionURL(facesContext, navigationCase.getToViewId());
            try
            {
                externalContext.redirect(externalContext.encodeActionURL(redirectPath));
            }
            catch (IOException e)
            {
                throw new FacesException(e.getMessage(), e);
            }
            facesContext.responseComplete();
        }
        else
        {
            facesContext.setViewRoot(viewHandler.createView(facesContext, navigationCase.getToViewId()));
            facesContext.renderResponse();
        }
    }

    /**
     * Picks the case of one rule that fits the action and the outcome, in the order the
     * specification gives: both from-action and from-outcome match, then only the outcome is
     * given and matches, then only the action, then a case that names neither.
     * @return the case, or null if none fits
     */
    protected NavigationCase calcMatchingNavigationCase(List casesList, String actionRef, String outcome)
    {
        NavigationCase outcomeOnly = null;
        NavigationCase actionOnly = null;
        NavigationCase neither = null;
        for (int i = 0, size = casesList.size(); i < size; i++)
        {
            NavigationCase caze = (NavigationCase) casesList.get(i);
            String cazeOutcome = caze.getFromOutcome();
            String cazeActionRef = caze.getFromAction();
            if (cazeOutcome != null && cazeActionRef != null)
            {
                if (cazeOutcome.equals(outcome) && cazeActionRef.equals(actionRef))
                {
                    return caze;
                }
            }
            else if (cazeOutcome != null)
            {
                if (outcomeOnly == null && cazeOutcome.equals(outcome))
                {
                    outcomeOnly = caze;
                }
            }
            else if (cazeActionRef != null)
            {
                if (actionOnly == null && cazeActionRef.equals(actionRef))
                {
                    actionOnly = caze;
                }
            }
            else if (neither == null)
            {
                neither = caze;
            }
        }
        return outcomeOnly != null ? outcomeOnly : actionOnly != null ? actionOnly : neither;
    }

    /**
     * Lets a subclass change the case found before it is carried out; this handler carries it out
     * as it stands.
     * @param navigationCase the case found, or null
     * @return the case to carry out, or null to stay on the view
     */
    protected NavigationCase decorateNavigationCase(NavigationCase navigationCase)
    {
        return navigationCase;
    }

    private synchronized Map getNavigationCases(FacesContext facesContext)
    {
        if (navigationCases == null)
        {
            Map cases = new HashMap();
            List wildcards = new ArrayList();
            RuntimeConfig runtimeConfig = RuntimeConfig.getCurrentInstance(facesContext.getExternalContext());
            for (Iterator iter = runtimeConfig.getNavigationRules().iterator(); iter.hasNext();)
            {
                NavigationRule rule = (NavigationRule) iter.next();
                String fromViewId = rule.getFromViewId();
                if (fromViewId == null)
                {
                    fromViewId = ASTERISK;
                }
                List casesList = (List) cases.get(fromViewId);
                if (casesList == null)
                {
                    casesList = new ArrayList();
                    cases.put(fromViewId, casesList);
                    if (fromViewId.endsWith(ASTERISK))
                    {
                        wildcards.add(fromViewId);
                    }
                }
                casesList.addAll(rule.getNavigationCases());
            }
            Collections.sort(wildcards, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    return ((String) o2).length() - ((String) o1).length();
                }
            });
            wildcardKeys = wildcards;
            navigationCases = cases;
        }
        return navigationCases;
    }
}
