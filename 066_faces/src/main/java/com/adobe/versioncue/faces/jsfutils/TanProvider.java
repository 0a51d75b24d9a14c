/*
 * A phase listener that, before each render-response phase, stores a fresh SecureRandom long in
 * the session under "requestTAN". getTan reads the current value back, so every rendered page
 * replaces the one before it.
 */
package com.adobe.versioncue.faces.jsfutils;

import java.security.SecureRandom;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class TanProvider implements PhaseListener
{
    private static final long serialVersionUID = 5354260675432319738L;

    public static final String REQUEST_TAN = "requestTAN";

    private static final SecureRandom RANDOM = new SecureRandom();
    
    public static long getTan()
    {
        final FacesContext context = FacesContext.getCurrentInstance();

        final Long requestTan = (Long)context.getExternalContext().getSessionMap().get(REQUEST_TAN);
        // Returns 0 when no render response has yet stored a value in this session.
        return requestTan != null ? requestTan.longValue() : 0;
    }

    public void beforePhase(PhaseEvent event)
    {
        if (PhaseId.RENDER_RESPONSE.equals(event.getPhaseId()))
        {
            event.getFacesContext().getExternalContext().getSessionMap().put(REQUEST_TAN, new Long(RANDOM.nextLong()));
        }
    }

    public void afterPhase(PhaseEvent event)
    {
    }

    public PhaseId getPhaseId()
    {
        // ANY_PHASE makes beforePhase run for every phase, and the check inside it limits the work
        // to render response.
        return PhaseId.ANY_PHASE;
    }

}
