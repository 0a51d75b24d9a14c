package com.adobe.versioncue.ui.utils;

import com.adobe.versioncue.ui.UIConstants;

import javax.servlet.http.HttpSession;

/**
 * This class represents a transaction number. 
 */
public class TransactionNumber implements UIConstants {

    /**
     * The constructor.
     */    
    private TransactionNumber() {
    }
    
    /**
     * Getter for the transaction number. 
     * If a TAN is already stored in the session the existing TAN is 
     * returned, otherwise <code>0</code>.
     *  
     * @return The transaction number.
     */
    public static synchronized long getTAN() {
        
        HttpSession session = ProcessContextFilter.getSession();
        
        assert (session != null) : "session must not be null";
        
        Long sessionTan = (Long)session.getAttribute("TAN");
        
        if (sessionTan != null) {
            return sessionTan.intValue();
        }
        else {
            // 0 never matches a created TAN, since createTAN counts upward from above 4710.
            return 0;            
        }

    }
    
    /** 
     * The last created transaction number. 
     */
     private static long tan = 4710;
    
    /**
     * Creates a new TAN for this session.
     * 
     * @return the created tan.
     */
    public static synchronized long createTAN() {
        
        HttpSession session = ProcessContextFilter.getSession();
        
        assert (session != null) : "session must not be null";                
              
        // The counter is static and shared by all sessions; the first call stores 4711.
        session.setAttribute("TAN", new Long(++tan));
        
        return tan;
    }
          
    
    public static synchronized boolean isUpToDate(long tanToCheck) {
        // True only when the session's current TAN equals the given one; a newer createTAN makes
        // older values stale.
        return getTAN() == tanToCheck;
    }

}
