/*
 * Holds one log record for display. The date, thread, numeric level and level text are fixed when
 * the object is built, while the message can later be replaced through setLogMessage; getBeanName
 * reports the constant bean name.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.beans.BaseBean;

import java.util.Date;

public class LogEntryBean extends BaseBean {

    public static final String BEAN_NAME  = "logEntryBean";
    /**
     * Names the logDate property, the one getLogDate exposes.
     */
    public static final String DEFAULT_COMPAREFIELD  = "logDate";

    final private Date logDate;
    final private int logLevel;
    final private String logLevelString;
    /**
     * Left non-final, unlike its neighbours, so setLogMessage can replace the text after
     * construction.
     */
    private String logMessage;
    final private String logThread;

    
    public LogEntryBean(Date vcDate, String thread, int level, String levelString, String message) {
        super();
        
        logDate = vcDate;
        logLevel = level;
        logLevelString = levelString;
        logMessage = message;
        this.logThread = thread;
    }

    // finals
    public Date getLogDate() {
        return logDate;
    }
    public int getLogLevel() {
        return logLevel;
    }
    // normals
    public String getLogMessage() {
        return logMessage;
    }
    
    public String getLogThread(){
        return logThread;
    }
    // Setters
    public void setLogMessage(String message) {
        logMessage = message;
    }
    
    public String getLogLevelString() {
        return logLevelString;
    }
    
    public String getBeanName(){
        return BEAN_NAME;
    }
}
