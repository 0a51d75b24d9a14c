package com.adobe.versioncue.faces.components.utils;

import java.util.Map;
import java.util.Stack;

import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A small class which can be used to save the recent navigation history of the JSF-Application inside
 * the current session-scope. This enables the possibility to navigate 'back' to a previous viewId.
 * Because of that we simply need to store every navigation in an stack-like order.
 * Popped sites are removed from the stack and pushed sites are added to the stack.
 */
public final class SessionNavigationHistory
{
    /** Just a simple Log implementation */
    private static final Log LOG = LogFactory.getLog(SessionNavigationHistory.class);

    /** The key which is used within the SessionMap */
    private static final String SESSION_MAP_KEY = SessionNavigationHistory.class.getSimpleName();

    /**
     * The maximum number of elements, which will be stored. Older elements are removed
     * after a new element has been pushed to the Stack
     */
    private static final int MAX_STACK_SIZE = 4;

    /** The Stack which holds all the visited sites */
    private Stack<String> history;

    /**
     * Hidden constructor
     * Just store the new instance as an session-variable
     */
    private SessionNavigationHistory(final FacesContext facesContext)
    {
        LOG.debug("Created new instance");

        // Create the 'Stack'
        setHistory(new Stack<String>());

        Map<String, SessionNavigationHistory> sessionMap = getSessionMap(facesContext);
        // The constructor registers itself in the session, so getCurrentInstance() returns the
        // same object for later requests.
        sessionMap.put(SESSION_MAP_KEY, this);
    }

    /**
     * Read the current SessionNavigationHistory from the Session-Scope or create a new one.
     * 
     * @param facesContext The FacesContext of the current request
     * @return The SessionNavigationHistory
     */
    @SuppressWarnings("unchecked")
    public static SessionNavigationHistory getCurrentInstance(final FacesContext facesContext)
    {
        if (facesContext == null) {
            throw new IllegalArgumentException("Need a FacesContext for the SessionNavigationHistory!");
        }

        // Check if the Session-map 'is aware of' my instance, if not create a new one ...
        Map sessionMap = getSessionMap(facesContext);
        // Checks for the key only. A missing history is created and stored on the spot.
        if (!sessionMap.containsKey(SESSION_MAP_KEY)) {
            return new SessionNavigationHistory(facesContext);
        } else {
            return (SessionNavigationHistory) sessionMap.get(SESSION_MAP_KEY);
        }
    }

    /**
     * Read out the SessionMap
     * 
     * @param facesContext The FacesContext of the current request
     * @return The SessionMap of the current request
     */
    @SuppressWarnings("unchecked")
    private static Map<String, SessionNavigationHistory> getSessionMap(final FacesContext facesContext)
    {
        Map<String, SessionNavigationHistory> sessionMap = facesContext.getExternalContext().getSessionMap();
        return sessionMap;
    }

    /**
     * This method can be used to push any just visited site to the existing {@link Stack}
     * 
     * @param viewId The currently visited view (and in such a navigation handler this method should be
     * called before dispatching the user to the desired viewId to allow also popping the site within
     * the next navigation...!
     */
    public void push(final String viewId)
    {
        // Only consecutive duplicates are skipped: pushing "/a" twice stores it once, while "/a",
        // "/b", "/a" stores three entries.
        if (history.empty() || (!history.empty() && !history.peek().equals(viewId))) {
            history.push(viewId);
            LOG.debug("Pushed new viewId '" + viewId + "' to stack");

            // Index 0 is the oldest entry, so a fifth push drops the oldest and keeps four.
            while (history.size() > MAX_STACK_SIZE) {
                history.remove(0);
            }
        }
    }

    /**
     * Helper method to 'pop' one entry from the stack
     * The sent viewId-param could be the same as currently visited (and which is stored inside the stack!)
     * 
     * @param viewId The currently visited view. If the top of the stack equals this viewId, the next
     * element is popped as well
     * @return The popped element or the given viewId if there was no site within the history
     */
    public String pop(final String viewId)
    {
        String result = viewId;

        if (!history.empty()) {
            // If the top is the current view it is skipped, e.g. stack [/a, /b] with current /b
            // returns /a and leaves the stack empty. With only [/b] it returns /b.
            result = history.pop();
            if (!history.empty() && result.equals(viewId)) {
                result = history.pop();
                LOG.debug("Return viewId '" + viewId + "' from stack");
            }
        }

        return result;
    }

    /**
     * Just look inside the stack and return the top element
     * 
     * @return The first element or an empty string
     */
    public String peek()
    {
        // An empty string, never null, when the history is empty.
        String result = "";

        if (!history.empty()) {
            result = history.peek();
        }

        return result;
    }

    /**
     * @return The history-stack (Not the top-element of the stack!)
     */
    public Stack<String> getHistory()
    {
        // The live stack, so changes to it change the history.
        return history;
    }

    /**
     * Set the new history-Stack instance
     * 
     * @param history The new Stack (this isn't checked or something ...)
     */
    public void setHistory(final Stack<String> history)
    {
        // Must not be null, since push, pop and peek use it directly.
        this.history = history;
    }
}
