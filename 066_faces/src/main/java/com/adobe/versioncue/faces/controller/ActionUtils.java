/*
 * Helpers for JSF request handling that all work through the current FacesContext: evaluating EL
 * expressions, reading request parameters, removing beans from a scope, and queuing FacesMessages.
 * Each message-adding overload funnels into addMessage, which uses findComponent to turn a bare
 * component id into the prefixed client id of the component it finds in the view tree. Message
 * keys are turned into text through MessageResource before they are queued. Logging goes to the
 * log of the faces UIComponent singleton, or to a default logger when no instance exists.
 */
package com.adobe.versioncue.faces.controller;

import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.faces.components.utils.MessageResource;

import java.util.Iterator;

import javax.faces.application.FacesMessage;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public final class ActionUtils
{
    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private ActionUtils()
    {
    }

    /**
     * The expression is wrapped in #{...} and evaluated against the current context. Any exception
     * while building or evaluating the binding is logged at debug level and yields null, so null
     * means either an unset value or a failed lookup.
     */
    public static Object getContextExpression(final String expression)
    {
        try
        {
            final ValueBinding vb = FacesContext.getCurrentInstance().getApplication().createValueBinding(
                "#{" + expression + "}");
            final Object bean = vb.getValue(FacesContext.getCurrentInstance());
            return bean;
        }
        catch (Exception e)
        {
            getLog().debug(expression, "Could not get '" + expression + "' from the session!");
            return null;
        }
    }

    public static Integer getParameterAsInteger(final String paramName)
    {
        final String param = getRequestParameter(paramName);
        // Only an absent parameter gives null; a non-numeric value such as "abc" makes
        // Integer.valueOf throw NumberFormatException to the caller.
        return (param != null) ? Integer.valueOf(param) : null;
    }

    public static String getRequestParameter(final String paramName)
    {
        final Object requestParam = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(
            paramName);
        if (requestParam != null)
        {
            return (String) requestParam;
        }
        else
        {
            return null;
        }
    }

    public static void removeBean(final String name)
    {
        // Clears the name from request and session scope only; application scope is handled by
        // removeApplicationBean.
        FacesContext.getCurrentInstance().getExternalContext().getRequestMap().remove(name);
        FacesContext.getCurrentInstance().getExternalContext().getSessionMap().remove(name);
    }

    public static void removeApplicationBean(final String name)
    {
        FacesContext.getCurrentInstance().getExternalContext().getApplicationMap().remove(name);
    }

    public static void addErrorMessageKey(final String id, final String key)
    {
        // The null literal resolves to the most specific overload, the Object[] one, so args is
        // null here rather than a one-element array.
        addErrorMessageKey(id, key, null);
    }

    public static void addErrorMessageKey(final String id, final String key, final Object arg)
    {
        // The single argument, even a null one, is wrapped in a one-element array.
        addErrorMessageKey(id, key, new Object[]
        {
            arg
        });
    }

    public static void addErrorMessageKey(final String id, final String key, final Object[] args)
    {
        addMessageKey(FacesMessage.SEVERITY_ERROR, id, key, args);
    }

    public static void addMessageKey(final FacesMessage.Severity severity, final String id, final String key, final Object[] args)
    {
        // The key is resolved to text right away with the given args, and the message is then
        // added with showWarning set.
        final String msg = new MessageResource().get(key, args);
        addMessage(severity, id, msg, true);
    }

    public static void addErrorMessage(final String id, final String msg)
    {
        addMessage(FacesMessage.SEVERITY_ERROR, id, msg, true);
    }

    public static void addErrorMessage(final String id, final String msg, boolean showWarning)
    {
        addMessage(FacesMessage.SEVERITY_ERROR, id, msg, showWarning);
    }

    public static void addMessage(final FacesMessage.Severity severity, String id, final String msg, boolean showWarning)
    {
        final FacesContext context = FacesContext.getCurrentInstance();
        final UIViewRoot viewRoot = context.getViewRoot();
        // An id that already contains ':' is taken as a full client id and used unchanged.
        if (viewRoot != null && id.indexOf(':') < 0) // only if id is an id and not a id path
        {
            StringBuffer path = new StringBuffer();
            UIComponent comp = findComponent(viewRoot, id, path);
            if (comp != null)
            {
                // On a match the bare id is replaced by its prefixed path, for example "f:name".
                // If nothing matches, the raw id is still used for the message.
                id = path.toString();
            }
            else if (showWarning)
            {
                getLog().warning(id, "An error message for the non-existing component '" + id + "' has been added!");
            }
        }

        // The resolved text becomes the summary and the detail is left null.
        final FacesMessage fmessage = new FacesMessage(severity, msg, null);
        context.addMessage(id, fmessage);

    }

    /**
     * Searches depth-first through facets and children. The path is built on the way back up: the
     * matched component appends its own id, then each NamingContainer ancestor inserts its id and
     * ':' in front. For example, form "f" holding input "name" yields "f:name". The buffer is only
     * written when a match is found, so the caller should pass an empty one.
     */
    public static UIComponent findComponent(final UIComponent findBase, final String id, final StringBuffer path)
    {
        if (idsAreEqual(id, findBase))
        {
            path.append(findBase.getId());
            return findBase;
        }

        final Iterator it = findBase.getFacetsAndChildren();
        while (it.hasNext())
        {
            final UIComponent childOrFacet = (UIComponent) it.next();

            final UIComponent result = findComponent(childOrFacet, id, path);
            if (result != null)
            {
                if (findBase instanceof NamingContainer)
                {
                    path.insert(0, findBase.getId() + ':');
                }
                return result;
            }
        }

        return null;
    }

    /**
     * Besides an exact id match, a UIData component matches its id plus "_" plus a row index. At
     * row -1 any numeric suffix is accepted; otherwise only the current row counts, so a table at
     * row 3 matches "table_3".
     */
    private static boolean idsAreEqual(final String id, final UIComponent cmp)
    {
        if (id.equals(cmp.getId()))
        {
            return true;
        }

        if (cmp instanceof UIData)
        {
            final UIData uiData = (UIData) cmp;
            if (uiData.getRowIndex() == -1)
            {
                return dynamicIdIsEqual(id, cmp.getId());
            }
            else
            {
                return id.equals(cmp.getId() + '_' + uiData.getRowIndex());
            }
        }

        return false;
    }

    private static boolean dynamicIdIsEqual(String dynamicId, String id)
    {
        // The component id becomes part of a regular expression, and [0-9]* also allows an empty
        // suffix, so "table" matches both "table_" and "table_12".
        return dynamicId.matches(id + "_[0-9]*");
    }

    protected static ILog getLog()
    {

        final com.adobe.versioncue.faces.UIComponent instance = com.adobe.versioncue.faces.UIComponent.getInstance();

        // No faces component instance exists, so a logger comes from a fresh DefaultLogFactory.
        if (instance == null)
        {
            // in case the component is not existent
            return new DefaultLogFactory().getInstance();
        }
        return instance.getLog();
    }

}
