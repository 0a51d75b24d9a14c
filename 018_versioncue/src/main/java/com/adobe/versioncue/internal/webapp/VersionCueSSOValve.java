package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.utils.uuid.UUIDFactory;
import com.adobe.versioncue.webapp.WebappPlugin;

import java.io.IOException;
import java.security.Principal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.catalina.Container;
import org.apache.catalina.HttpRequest;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.Session;
import org.apache.catalina.SessionEvent;
import org.apache.catalina.SessionListener;
import org.apache.catalina.ValveContext;
import org.apache.catalina.session.StandardSessionFacade;
import org.apache.catalina.valves.ValveBase;

/**
 * <p>Implements Single Sign On functionality for VersionCue servlets.
 */
public abstract class VersionCueSSOValve extends ValveBase
{
    /**
     *  Keeps track of client browsers. Maps client host to a map of cookieA -> principal.
     */
    private static Map ssoClientBrowsers = new HashMap();

    /**
     *  Keeps track of browser sessions. Maps client host to a map of cookieA -> map of
     *  session.id -> HttpSession.
     */
    private static Map ssoBrowserSessions = new HashMap();

    /**
     * The name of the cookie used to represent this particular client
     * browser.
     */
    private static final String COOKIE_ID = "JBROWSERID";

    /**
     * The name of the Session attribute which holds the client's remote address.
     */
    protected static final String SESSION_CLIENT = "sessionClient";

    //
    // Containers that are searched for sessions.
    private static Set containers = new HashSet();



    /**
     * Cache the container so we can search through sessions when we need to
     * reap orphaned sessions.
     * @param     container  the container to which this Valve is assigned
     */
    public void setContainer(Container container)
    {
        // The container set is static and shared by every valve instance, so findSession searches
        // the sessions of all webapps that carry a subclass of this valve.
        super.setContainer(container);
        containers.add(container);
    }

    /**
     * Restores a principal from the SSO cache only when the container has not already
     * authenticated the request. Returns true only when a cached principal was attached.
     */
    protected boolean handleRequestPrincipal(Request request)
    {
        HttpServletRequest httpRequest = (HttpServletRequest)request;
        if (httpRequest.getUserPrincipal() == null)
        {
            Principal p = getPrincipal(httpRequest);
            if (p != null)
            {
                // getSession() creates a session if none exists, so the client address is always
                // recorded on the session that now carries the SSO principal.
                httpRequest.getSession().setAttribute(SESSION_CLIENT, httpRequest.getRemoteAddr());
                ((HttpRequest)request).setUserPrincipal(p);
                return true;
            }
        }

        return false;
    }

    protected void handleStandardRequest(Request request, Response response,
                                         ValveContext context)
        throws IOException, ServletException
    {
        assert request != null :"request != null";

        assert response != null:"response != null";

        assert context != null:"valveContext != null";

        context.invokeNext(request, response);
    }

    /**
     * Find the principal corresponding to the JBROWSERID cookie.
     *
     * @param     request  The HTTPServletRequest of the client.
     * @return    The principal of the authenticated user.
     */
    private Principal getPrincipal(HttpServletRequest request)
    {
        assert request != null:"Request is null";

        // Only the first JBROWSERID cookie with a non-null value counts. Any later ones are
        // ignored.
        Cookie cookies[] = request.getCookies();

        String cookieA = null;

        if (cookies != null)
        {
            for (int i = 0; i < cookies.length; i++)
            {
                Cookie c = cookies[i];

                if (c != null && c.getName().equals(COOKIE_ID) && c.getValue()
                    != null)
                {
                    cookieA = c.getValue();
                    break;
                }
            }
        }

        // This locks the same class monitor as the static synchronized methods, so lookups never
        // interleave with setClientSession, removeClientSession or sessionEvent.
        synchronized (VersionCueSSOValve.class)
        {
            // Before returning authentication info, check the cached sessions for
            // ones that are no longer valid.
            Map m = (Map) ssoBrowserSessions.get(request.getRemoteAddr());
            if (m != null)
            {
                m = (Map) m.get(cookieA);
                if (m != null)
                {
                    // If any cached session for this browser is still known to a container but is
                    // no longer valid, no principal is returned. Sessions that no container knows
                    // are skipped, and an IOException moves on to the next session.
                    for (Iterator i = m.values().iterator(); i.hasNext();)
                        try
                        {
                            StandardSessionFacade sessionFac = (StandardSessionFacade) i.next();

                            Session session = findSession(sessionFac.getId());
                            if (session != null && !session.isValid())
                            {
                                return null;
                            }
                        }
                        catch (IOException e)
                        {
                        }
                }

            }

            Map m2 = (Map) ssoClientBrowsers.get(request.getRemoteAddr());
            // Both the remote address and the cookie value must match. The same cookie arriving
            // from another host finds no principal.
            return (m2 != null && cookieA != null) ? (Principal) m2.get(cookieA) : null;
        }
    }


    /**
     * Removes the client from the session - typically called when the user
     * has invalidated their session and the SSO session should go away also.
     *
     * @param     request  The HTTPServletRequest of the client
     * @param     session  HTTPSession of the client's current session
     */
    public static synchronized void removeClientSession(HttpServletRequest request,
                                                        HttpSession session)
    {
        assert request != null:"Request is null";

        Cookie cookies[] = request.getCookies();

        String cookieA = null;
        if (cookies != null)
        {
            for (int i = 0; i < cookies.length; i++)
            {
                Cookie c = cookies[i];

                if (c != null && c.getName().equals(COOKIE_ID) && c.getValue()
                    != null)
                {
                    cookieA = c.getValue();
                    break;
                }
            }
        }

        // Remove authentication info.
        Map m2 = (Map) ssoClientBrowsers.get(request.getRemoteAddr());
        if (m2 != null && cookieA != null)
        {
            m2.remove(cookieA);

            // Host entries are dropped once they are empty, so addresses with no browsers left do
            // not accumulate.
            if (m2.size() == 0)
            {
                ssoClientBrowsers.remove(request.getRemoteAddr());
            }
        }

        // Remove session info.
        m2 = (Map) ssoBrowserSessions.get(request.getRemoteAddr());
        if (m2 != null && cookieA != null)
        {
            Map m3 = (Map) m2.get(cookieA);
            if (m3 != null)
            {
                // Invalidate all cached sessions other than the current one.
                List sessionsToInvalidate = new LinkedList();
                for (Iterator iter = m3.values().iterator(); iter.hasNext();)
                {
                    HttpSession iterSession = (HttpSession) iter.next();
                    if (!iterSession.getId().equals(session.getId()))
                    {
                        sessionsToInvalidate.add(iterSession);
                    }
                }
                for (Iterator iter = sessionsToInvalidate.iterator(); iter.hasNext();)
                {
                    HttpSession iterSession = (HttpSession) iter.next();
                    iterSession.invalidate();
                }
            }

            m2.remove(cookieA);
            if (m2.size() == 0)
            {
                ssoBrowserSessions.remove(request.getRemoteAddr());
            }
        }

    }

    /**
     * Sets the client authenticated against the session - typically called when the user
     * has authenticated and the SSO session should be established.
     *
     * @param     request  The HTTPServletRequest of the client
     * @param     response  The HTTPServletResponse the container should use to
     *                      respond to the client
     * @param     session  HTTPSession of the client's current session
     * @param     p        Principal object of the user
     */
    public static synchronized void setClientSession(HttpServletRequest request,
                                                     HttpServletResponse response,
                                                     HttpSession session,
                                                     Principal p)
    {
        assert request != null:"Request is null";

        assert response != null:"Response is null";

        assert session != null:"Session is null";

        assert p != null:"Principal is null";

        // Add authentication info.
        Map m2 = (Map) ssoClientBrowsers.get(request.getRemoteAddr());

        if (m2 == null)
        {
            m2 = new HashMap();
            ssoClientBrowsers.put(request.getRemoteAddr(), m2);
        }

        String cookieA = null;
        Cookie cookies[] = request.getCookies();

        if (cookies != null)
        {
            for (int i = 0; i < cookies.length; i++)
            {
                Cookie c = cookies[i];

                if (c != null && c.getName().equals(COOKIE_ID) && c.getValue()
                    != null)
                {
                    cookieA = c.getValue();
                    break;
                }
            }
        }

        if (cookieA != null)
        {
            // Only keep a browser id that is already bound to this user.
            Principal existing = (Principal) m2.get(cookieA);
            // An existing browser id is reused only when it is already bound to a principal of the
            // same name. An unknown id, a null name or a different user gets a fresh cookie.
            if (existing == null || p.getName() == null
                || !p.getName().equals(existing.getName()))
            {
                cookieA = null;
            }
        }

        if (cookieA == null)
        {
            // Create a new cookie id.
            String id = UUIDFactory.getInstance().generateUUID().getUUIDString();

            Cookie c = new Cookie(COOKIE_ID, id);

            // Path "/" makes the browser send the id to every webapp on the host, which is what
            // lets the sign-on carry across servlets.
            c.setPath("/");

            response.addCookie(c);

            cookieA = id;
        }

        m2.put(cookieA, p);

        Map m1 = (Map) ssoBrowserSessions.get(request.getRemoteAddr());

        if (m1 == null)
        {
            m1 = new HashMap();
            ssoBrowserSessions.put(request.getRemoteAddr(), m1);
        }

        Map m3 = (Map) m1.get(cookieA);
        if (m3 == null)
        {
            m3 = new HashMap();
        }

        // Cache the session data on the StandardSession object as well,
        // so we can remove ourselves when the session is invalidated.
        if (m3.put(session.getId(), session) == null)
        {
            try
            {
                Session standardSession = findSession(session.getId());
                if (standardSession != null)
                {
                    // The notes hold the host-level maps themselves, so sessionEvent can clean up
                    // without knowing the remote address.
                    standardSession.setNote("browserSessions", m1);
                    standardSession.setNote("clientBrowsers", m2);

                    standardSession.addSessionListener(new SessionListener()
                    {
                        public void sessionEvent(SessionEvent event)
                        {
                            VersionCueSSOValve.sessionEvent(event);
                        }
                    });
                }
            }
            catch (IOException e)
            {
                ILog log = WebappPlugin.getInstance().getLog();
                log.error(VersionCueSSOValve.class, "Failed to find session.", e);
            }
        }



        // This runs last because m3 may have just been created and is not stored in m1 until here.
        m1.put(cookieA, m3);
    }

    /**
     * Gets the Locale of the user's current application server session.
     */
    protected Locale getAppLocale(HttpServletRequest httpRequest)
    {
        // The locale is resolved once per session and then reused, even if a later request sends a
        // different Accept-Language.
        HttpSession session = httpRequest.getSession();

        Locale currentLocale = (Locale) session.getAttribute("currentLocale");

        Locale uiLocale = httpRequest.getLocale();

        if (currentLocale == null)
        {
            currentLocale = Message.getCheckedLocale(uiLocale);
            session.setAttribute("currentLocale", currentLocale);
        }
        return currentLocale;
    }



    /**
     * Returns the specified session using the containers.
     * @param     sessionId  the session ID
     * @return    the session
     */
    private static Session findSession(String sessionId)
        throws IOException
    {
        // The first container whose manager knows the id wins. null means that no container holds
        // the session.
        for (Iterator iter = containers.iterator(); iter.hasNext();)
        {
            Container container = (Container) iter.next();
            Session result = container.getManager().findSession(sessionId);
            if (result != null) return result;
        }

        return null;
    }

    /**
     * Removes the given host map from a static cache, matching it by identity.
     */
    private static void removeHostMap(Map cache, Map hostMap)
    {
        for (Iterator iter = cache.values().iterator(); iter.hasNext();)
        {
            if (iter.next() == hostMap)
            {
                iter.remove();
                break;
            }
        }
    }

    /**
     * Listens to session invalidation events and removes the session from the
     * corresponding SSO cached session mapping.
     * @param    event    the session event
     */
    private static synchronized void sessionEvent(SessionEvent event)
    {
        if (!"destroySession".equals(event.getType()))
        {
            // Only session destruction is of interest.
            return;
        }

        Session session = event.getSession();

        String cookieA = null;

        Map m1 = (Map) session.getNote("browserSessions");
        if (m1 != null)
        {
            // Remove ourselves from the session cache.
            // Determine the second level map by iterating over the first level.
            for (Iterator iter = m1.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry entry = (Map.Entry) iter.next();
                Map m2 = (Map) entry.getValue();
                // The first browser map that actually held this session identifies the cookie it
                // belonged to.
                Object removedSession = m2.remove(session.getId());
                if (removedSession != null)
                {
                    cookieA = (String) entry.getKey();
                    if (m2.isEmpty())
                    {
                        iter.remove();
                    }
                    break;
                }
            }

            if (cookieA != null)
            {
                // Remove ourselves from the authenticated browser cache.
                Map m2 = (Map) session.getNote("clientBrowsers");
                if (m2 != null)
                {
                    // Destroying any one session of a browser drops that browser's cached
                    // principal, so later requests are no longer signed on automatically.
                    m2.remove(cookieA);
                    if (m2.isEmpty())
                    {
                        removeHostMap(ssoClientBrowsers, m2);
                    }
                }
            }

            if (m1.isEmpty())
            {
                removeHostMap(ssoBrowserSessions, m1);
            }

            // The notes are cleared so that a repeated event for the same session does nothing.
            session.removeNote("browserSessions");
            session.removeNote("clientBrowsers");
        }
    }

}
