/*
 * Shows the server log file in the admin UI. The constructor takes the log file path from the
 * logging preference "logFile" and creates a ServerLogReader only when that file exists.
 * getLogEntries re-reads the file at most once per request, identified by the request tan,
 * filtering by filterLogLevel, and keeps the entries in a BeanSortedList. The sort column and
 * direction setters change that list's comparator. With no usable log file there is no reader, and
 * the list stays empty.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.IServerLogReader;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.utils.ServerLogReader;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.components.utils.BeanComparator;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.IBeanComparator;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.jsfutils.TanProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

public class ServerLogBean extends BaseBean implements AdminConstants {

    /** name of this bean instance. This is used to refer this bean instance in the faces context. */
    public static final String BEAN_NAME = "serverLogBean";

    /** default compare field used for sorting the list */
    public static final String DEFAULT_COMPAREFIELD = "logDate";

    private BeanSortedList logEntries;

    /**
     * The same comparator instance is handed to logEntries; the sort setters fetch it back from
     * the list, change it and set it again.
     */
    private IBeanComparator logEntryComparator = new BeanComparator(LogEntryBean.class, DEFAULT_COMPAREFIELD);

    private String fullLogFilePath;

    /**
     * Zero is the value of the "all" entry in getLogLevelList; it is also the level the reader is
     * created with.
     */
    private int filterLogLevel = 0;

    private List<SelectItem> logLevelList;

    private String sortColumn = DEFAULT_COMPAREFIELD;
    private boolean sortAscending = true;

    /**
     * Tan of the request for which logEntries was last filled; it starts at 0, so the first call
     * reads the file unless the current tan is also 0.
     */
    private long listTan = 0;

    private MessageResource msgRsc;

    private IServerLogReader logReader;

    /**
     * The reader is only created if the path is non-empty and the file exists; the null check on
     * logFile is always true after new. Later filter changes reach the reader through readLogFile,
     * not through this constructor.
     */
    public ServerLogBean() {
        String logFilePath = getLogFilePath();
        logEntries = new BeanSortedList(logEntryComparator);

        if((logFilePath != null) && (logFilePath.length() > 0)) {
            File logFile = new File(logFilePath);
            if(logFile != null && logFile.exists()) {
                fullLogFilePath = logFile.getAbsolutePath();
                logReader = new ServerLogReader(logFile, filterLogLevel);
            }
        }
    }

    /**
     * Example: two calls within one request read the file once and return the same list; the next
     * request, with a new tan, clears and re-reads it.
     */
    public List getLogEntries() {
        long curTan = getRequestTan();

        // re-read the log only once per request
        if(listTan != curTan) {
            logEntries.clear();
            // Null when there is no reader or reading failed, which leaves the just-cleared list
            // empty rather than stale.
            List entries = getLogEntryList();
            if(entries != null) {
                logEntries.addAll(entries);
            }
            listTan = curTan;
        }

        return logEntries;
    }

    public int getFilterLogLevel() {
        return filterLogLevel;
    }

    public void setFilterLogLevel(int filterLogLevel) {
        this.filterLogLevel = filterLogLevel;
    }

    public String getFullLogFilePath() {
        return fullLogFilePath;
    }


    public boolean isSortAscending() {
        return sortAscending;
    }

    /**
     * The changed comparator is passed back through setComparator so the sorted list gets the new
     * direction.
     */
    public void setSortAscending(boolean sortAscending) {
        this.sortAscending = sortAscending;
        IBeanComparator comparator = logEntries.getComparator();
        comparator.setSortAscending(sortAscending);
        logEntries.setComparator(comparator);
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
        IBeanComparator comparator = logEntries.getComparator();
        comparator.setCompareField(sortColumn);
        logEntries.setComparator(comparator);
    }

    /**
     * Built once, on first call, in the order all, info, warning, error; the labels are localized
     * at that time and then reused.
     */
    public List<SelectItem> getLogLevelList() {
        if(logLevelList == null) {
            SelectItem infoLevel = new SelectItem(new Integer(ILog.INFO),
                                getLocalizedString("formPrefs.logLevelKey.info"));
            SelectItem errorLevel = new SelectItem(new Integer(ILog.ERROR),
                                getLocalizedString("formPrefs.logLevelKey.error"));
            SelectItem warningLevel = new SelectItem(new Integer(ILog.WARNING),
                                getLocalizedString("formPrefs.logLevelKey.warning"));
            SelectItem allLevel = new SelectItem(new Integer(0),
                                getLocalizedString("formPrefs.logLevelKey.all"));

            logLevelList = new ArrayList<SelectItem>();
            logLevelList.add(allLevel);
            logLevelList.add(infoLevel);
            logLevelList.add(warningLevel);
            logLevelList.add(errorLevel);
        }
        return logLevelList;
    }

    public String getBeanName() {
        return BEAN_NAME;
    }

    /**
     * An IOException is logged and turned into a null result, which getLogEntries treats as no
     * entries.
     */
    private List<LogEntryBean> getLogEntryList() {
        List<LogEntryBean> result = null;
        if(logReader != null) {
            try {
                logReader.readLogFile(filterLogLevel);
                result = logReader.getLogEntryList();
            } catch (IOException e) {
                this.getLog().error(this, "Could not read log file.");
            }
        }
        return result;
    }

    protected String getLogFilePath() {
        String logFilePath;
        Core core = Core.getInstance();

        IPreferences prefs = core.getLoggingPreferences();
        logFilePath = prefs.getString("logFile");
        return logFilePath;

    }

    protected long getRequestTan() {
        return TanProvider.getTan();
    }

    protected String getLocalizedString(String baseName) {
        if(msgRsc == null)
            msgRsc = new MessageResource();
        return msgRsc.get(baseName);
    }

    /**
     * There is no fallback here: if the admin component instance is null, this throws
     * NullPointerException.
     */
    protected ILog getLog() {
        return UIAdminComponent.getInstance().getLog();
    }
}
