package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.components.utils.BeanComparator;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.IBeanComparator;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.jsfutils.TanProvider;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.processing.IExecution;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.adobe.versioncue.model.processing.IProcessLogReader;
import com.adobe.versioncue.model.publish.IPublishExecution;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Base bean for an execution report.
 *
 */
public abstract class ReportBean extends BaseBean implements AdminConstants
{
	/**
	 * Inner, non-static class, so each LogItem is created from within a ReportBean instance.
	 * statusFlag is the value filterInternalFileList compares against the file list filter.
	 */
	public class LogItem
	{
		private String url;
		private String action = null;
		private int statusFlag; //ok, cancelled, error
		private String errorMsg; //human readable error message

		
		/**
		 * @param url
		 * @param statusFlag
		 * @param errorMsg
		 */
		public LogItem(String url, int statusFlag, String errorMsg)
		{
			// The short form leaves action null.
			this(url, null, statusFlag, errorMsg);
		}
		
		/**
		 * @param url
		 * @param action
		 * @param statusFlag
		 * @param errorMsg
		 */
		public LogItem(String url, String action, int statusFlag, String errorMsg)
		{
			this.url = url;
			this.action = action;
			this.statusFlag = statusFlag;
			this.errorMsg = errorMsg;
		}

		/**
		 * @return  human readable error message
		 */
		public String getErrorMsg()
		{
			return errorMsg;
		}

		/**
		 * @return The statusFlag.
		 */
		public int getStatus()
		{
			return statusFlag;
		}

		/**
		 * @return The file url.
		 */
		public String getUrl()
		{
			return url;
		}

		/**
		 * @return Returns the action.
		 */
		public String getAction()
		{
			return action;
		}
	}

	public static final String BEAN_NAME = "reportBean";

	public final static String REPORT_TYPE_IMPORT = "Import";
	public final static String REPORT_TYPE_EXPORT = "Export";

	/**
	 * These values serve both as the execution status of a report and as LogItem status flags. ALL
	 * (-1) is a filter value only, and getExecutionStatus never returns it.
	 */
	public final static int EXECUTION_STATUS_ALL = -1;
	public final static int EXECUTION_STATUS_OK = 0;
	public final static int EXECUTION_STATUS_CANCELED = 1;
	public final static int EXECUTION_STATUS_ERROR = 2;

	/**
	 * Property names used for sorting: "projectName" for report rows, "url" for the LogItem rows
	 * of the file table.
	 */
	public static final String DEFAULT_COMPAREFIELD = "projectName";
	public static final String FILELIST_DEFAULT_COMPAREFIELD = "url";
	public static final boolean FILELIST_DEFAULT_SORT_ASCENDING = true;

	//The number of the tab that is currently active in the report details view
	private int selectedTab = 0;

	private IProcessLog processLog = null;
	
	/**
	 * Non-null only while fillInternalFileList runs, so getLogReader returns null at any other
	 * time.
	 */
	private IProcessLogReader logReader = null;
	
	//Columns in the reports table
	private String reportType;
    private int id;
    private int projectId;
    private String projectName;
    private long diskUsage;
    private long fileCount;
    private Date startDate;
    private Date endDate;
    private String creationUser;
    private int status;
	private long filesOk;
	private long filesError;
	
	//The bean that contains the bean entries of the files table.
	//Is being used as the dataModel of the files table 
	private BeanSortedList fileList = null;

	//Caching of files contained in one import or export execution
	private List internalFileList = null;
	//The comparator that is used by the fileList
	private IBeanComparator fileListComparator = new BeanComparator(LogItem.class, FILELIST_DEFAULT_COMPAREFIELD);
	
	//Constant representing the filter setting for the file list. It covers one of the following
	//values:
	//EXECUTION_STATUS_ALL
	//EXECUTION_STATUS_OK 
	//EXECUTION_STATUS_CANCELED
	//EXECUTION_STATUS_ERROR
	private int fileListFilter = EXECUTION_STATUS_ALL;

	
	//Contains the list of SelectItems for the status filter select box
	private List<SelectItem> statusFilterList;

	//Compare field and sort order for the file list.
	private String fileListCompareField = FILELIST_DEFAULT_COMPAREFIELD;
	private boolean fileListSortAscending = FILELIST_DEFAULT_SORT_ASCENDING;
	
	//Tan of the request when the file list was last retrieved
	private long fileListTan = 0;

	private MessageResource msgRsc;

	/**
	 * The list of files contained in one import or export execution.
	 * The fileList can be filtered according to the fileListFilter property.
	 * Before returning the file list it is sorted.
	 * @return The file list.
	 */
	public List getFileList()
	{
		// The file table is rebuilt at most once per request tan, so repeated getter calls during
		// one render share one list. The full file list is loaded from the log once and cached,
		// and later tans only re-filter it.
		final long tan = getRequestTan();

		if (fileListTan != tan)
		{
			// If loading left the cache null, loading is tried again on the next request.
			if (internalFileList == null)
			{
				fillInternalFileList();
			}
			if (fileList == null)
			{
				fileList = new BeanSortedList(fileListComparator);
			}
			
			//Fill the dataModel for sorting
			fileList.clear();
			// A fresh filtered copy replaces the contents, so the cached internalFileList itself
			// is never modified.
			fileList.addAll(filterInternalFileList(getFileListFilter()));
			
			// This is recorded only after a successful rebuild, so an exception above makes the
			// next call try again.
			fileListTan = tan;
		}

		return fileList;
	}

	/**
	 * @return The file list's comparator.
	 */
	public IBeanComparator getFileListComparator()
	{
		return fileListComparator;
	}

	/**
	 * @return Returns the creationUser.
	 */
	public String getCreationUser()
	{
		return creationUser;
	}
	/**
	 * @return Returns the amount of transmitted bytes.
	 */
	public long getDiskUsage()
	{
		return diskUsage;
	}
	/**
	 * @return Returns the endDate.
	 */
	public Date getEndDate()
	{
		return endDate;
	}
	/**
	 * @return Returns the total amount of transmitted files.
	 */
	public long getFileCount()
	{
		return fileCount;
	}
	/**
	 * @return Returns the filesError.
	 */
	public long getFilesError()
	{
		return filesError;
	}
	
	/**
	 * @return Returns the filesOk.
	 */
	public long getFilesOk()
	{
		return filesOk;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId()
	{
		return id;
	}
	/**
	 * @return Returns the projectName.
	 */
	public String getProjectName()
	{
		return projectName;
	}
	/**
	 * @return Returns the startDate.
	 */
	public Date getStartDate()
	{
		return startDate;
	}
	/**
	 * @return Returns the status.
	 */
	public int getStatus()
	{
		return status;
	}
	/**
	 * @param creationUser The creationUser to set.
	 */
	public void setCreationUser(String creationUser)
	{
		this.creationUser = creationUser;
	}
	/**
	 * @param diskUsage The diskUsage to set.
	 */
	public void setDiskUsage(long diskUsage)
	{
		this.diskUsage = diskUsage;
	}
	/**
	 * @param endDate The endDate to set.
	 */
	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}
	/**
	 * @param fileCount The fileCount to set.
	 */
	public void setFileCount(long fileCount)
	{
		this.fileCount = fileCount;
	}
	/**
	 * @param filesError The filesError to set.
	 */
	public void setFilesError(long filesError)
	{
		this.filesError = filesError;
	}
	
	/**
	 * @param filesOk The filesOk to set.
	 */
	public void setFilesOk(long filesOk)
	{
		this.filesOk = filesOk;
	}

	/**
	 * @param id The id to set.
	 */
	public void setId(int id)
	{
		this.id = id;
	}
	/**
	 * @param projectName The projectName to set.
	 */
	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}
	/**
	 * @param startDate The startDate to set.
	 */
	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(int status)
	{
		this.status = status;
	}



	/**
	 * @return Returns the fileListFilter.
	 */
	public int getFileListFilter()
	{
		return fileListFilter;
	}
	/**
	 * @param fileListFilter The fileListFilter to set.
	 */
	public void setFileListFilter(int fileListFilter)
	{
		// Setting the same filter again keeps the current list.
		if (this.fileListFilter != fileListFilter)
		{
			//The file list has to be rebuild due to a change of the filter condition
			this.fileListFilter = fileListFilter;
			// This clears the rows and resets fileListTan, so the list is refilled by the next
			// getFileList call, even within the same request.
			resetFileList();
			fileListTan = 0;
		}
	}

	/**
	 * @return the IProcessLog that belongs to this ReportBean.
	 */
	protected IProcessLog getProcessLog()
	{
		return processLog;
	}

	/**
	 * @param processLog the IProcessLog that belongs to this ReportBean to set.
	 */
	protected void setProcessLog(IProcessLog processLog)
	{
		this.processLog = processLog;
	}

	/**
	 * @return the logReader
	 */
	protected IProcessLogReader getLogReader()
	{
		return logReader;
	}

	
	
	/**
	 * @return The Project ID of the request.
	 */
	public int getProjectId()
	{
		return projectId;
	}
	
	/**
	 * @param projectId The Project ID to set.
	 */
	public void setProjectId(int projectId)
	{
		this.projectId = projectId;
	}
	
	
	/**
	 * @param type The update report type to set.
	 */
	public void setReportType(Integer type)
	{
		this.reportType = setType(type);
	}

	/**
	 * @return Returns the selected report type.
	 */
	public String getReportType()
	{
		return this.reportType;
	}


	public List getStatusFilterList()
	{
		if (statusFilterList == null)
		{
			// The select box offers all, OK and error. It is built once and reused, so the labels
			// are resolved only on the first call.
			SelectItem all = new SelectItem(new Integer(EXECUTION_STATUS_ALL), getLocalizedString("Txt.LogFile3"));
			SelectItem ok = new SelectItem(new Integer(EXECUTION_STATUS_OK), getLocalizedString("Cpt.Status0"));
			SelectItem error = new SelectItem(new Integer(EXECUTION_STATUS_ERROR), getLocalizedString("Cpt.Status2"));
			
			statusFilterList = new ArrayList<SelectItem>();
			statusFilterList.add(all);
			statusFilterList.add(ok);
			statusFilterList.add(error);
		}
		
		return statusFilterList;
	}

	/**
	 * @return Returns the compare field of the file list.
	 */
	public String getFileListCompareField()
	{
		return fileListCompareField;
	}

	/**
	 * @param fileListCompareField The compare field to use with the file list to set.
	 */
	public void setFileListCompareField(String fileListCompareField)
	{
		this.fileListCompareField = fileListCompareField;

		//Current file list comparator has to be copied and applied to	the file list again
		final IBeanComparator c = this.fileList.getComparator();
		c.setCompareField(fileListCompareField);
		this.fileList.setComparator(c);
	}

	/**
	 * @return Indicates the sort order of the file list. True: Ascending, False: Descending
	 */
	public boolean isFileListSortAscending()
	{
		return fileListSortAscending;
	}
	
	/**
	 * @param fileListSortAscending Sets the sort order of the file list. True: Ascending, False: Descending 
	 */
	public void setFileListSortAscending(boolean fileListSortAscending)
	{
		this.fileListSortAscending = fileListSortAscending;
		
		//Current file list comparator has to be copied and applied to	the file list again
		final IBeanComparator c = this.fileList.getComparator();
		c.setSortAscending(fileListSortAscending);
		this.fileList.setComparator(c);
	}
	
	/**
	 * @return Returns the selected tab index of the report details view.
	 */
	public int getSelectedTab()
	{
		return this.selectedTab;
	}
	
	/**
	 * @param tab Sets the selected tab index of the report details view.
	 */
	public void setSelectedTab(int tab)
	{
		this.selectedTab = tab;
	}


	/**
	 * All files that were involved in this import or export execution.
	 * This list is cached, meaning it will be only retrieved if it was not retrieved yet.
	 * This list serves as the source for a filter mechanism on the files contained in the
	 * fileList. The internalFileList will be populated by getAllReportRelatedFiles() before
	 * it is filtered. Depending on the filter and the request, the fileList will
	 * be cleared and updated according to the filter.
	 */
	private void fillInternalFileList()
	{
		// The reader must be in place before getAllReportRelatedFiles runs, because that method
		// reads it through getLogReader.
		if (logReader == null)
		{
			logReader = createLogReader();
		}
		internalFileList = getAllReportRelatedFiles();
		// The reader is dropped after a single pass, so a later reload creates a new one.
		resetLogReader();
	}

    /**
     * Create a IProcessLogReader instance that is specific for the type of report.
     * @return The IProcessLogReader or null if ModelException occured.
     */
    protected abstract IProcessLogReader createLogReader();
    
	/**
     * Get the list of report related files as LogItems via the {@link IProcessLogReader}.
     * @return All entries in the log.
     */
    protected abstract List getAllReportRelatedFiles();


    /**
	 * Filters the internal file list so that only files with the given filter status are contained in the
	 * returned list.
	 * @param filter EXECUTION_STATUS_OK or EXECUTION_STATUS_ERROR or EXECUTION_STATUS_ALL
	 * @return A filtered sublist of the internal file list containing only files with the given status filter.
	 */
	private List filterInternalFileList(int filter)
	{
		// This always returns a new list, which is empty when nothing is loaded yet. Example:
		// items with statuses OK, ERROR, OK and filter ERROR yield one item.
		final List filteredList = new ArrayList();

		if ( internalFileList != null )
		{
			if (filter == EXECUTION_STATUS_ALL)
			{
				filteredList.addAll(internalFileList);
			}
			else
			{
				final Iterator iterator = internalFileList.iterator();
				while (iterator.hasNext())
				{
					// Items must be LogItem instances. With the ALL filter they are copied without
					// this cast.
					final LogItem file = (LogItem) iterator.next();
					if (file.getStatus() == filter)
					{
						filteredList.add(file);
					}
				}
			}
		}

		return filteredList;
	}

	/**
	 * Deletes all items from the fileList so that the next access to the fileList
	 * retrieves it again from the model. 
	 */
	private void resetFileList()
	{
		if (this.fileList != null)
		{
			fileList.clear();
		}
	}

	/**
	 * Frees the reference to the current log reader.
	 */
	private void resetLogReader()
	{
		logReader = null;
	}

	/**
	 * The tan bound to the current request.
	 * @return The tan of the current request.
	 */
	protected long getRequestTan()
	{
		final long tan = TanProvider.getTan();
		return tan;
	}

	/**
	 * Gets the localized String for the given resourceKey from the local LocaleResource.
	 * @param resourceKey The key that identifies the localized String.
	 * @return The localized String.
	 */
	protected String getLocalizedString(String resourceKey)
	{
		// The message resource is created on first use and kept for the lifetime of the bean.
		if (msgRsc == null)
		{
			msgRsc = new MessageResource();
		}
		
		return msgRsc.get(resourceKey);
	}

	
    /**
     * Get the status constant for a IExecution.
     * @param execution The IExecution whose type should be returned.
     * @return The status, one of
     * {@link #EXECUTION_STATUS_ERROR}
     * {@link #EXECUTION_STATUS_CANCELED}
     * {@link #EXECUTION_STATUS_OK}
     * @throws ModelException
     * @see #EXECUTION_STATUS_ERROR 
     * @see #EXECUTION_STATUS_CANCELED 
     * @see #EXECUTION_STATUS_OK
     */
    protected static int getExecutionStatus(IExecution execution) throws ModelException
    {
        // first check for cancellation
        if (execution.isCanceled())
            return EXECUTION_STATUS_CANCELED;
    
        // check for errors that occurred during execution
        if (execution instanceof IFileTransferExecution)
        {
        	// Cancellation is checked first, so a canceled run with failed files still reports
        	// CANCELED.
        	if (! ((IFileTransferExecution) execution).getFilesTransferredError().equals(new Integer(0)))
        	{
                return EXECUTION_STATUS_ERROR;
        	}
        }
        else if (execution instanceof IPublishExecution)
        {
        	if (((IPublishExecution) execution).getFilesTransferError() > 0)
        	{
                return EXECUTION_STATUS_ERROR;
        	}
        }

         // Any other execution type that was not canceled counts as OK.
         return EXECUTION_STATUS_OK;
    }

    /**
     * Set the report type based on the given report-type id.
     * @param type The Import/Export Type of the request.
     * @return Import or Export
     */
    protected abstract String setType(Integer type);
    

    /**
     * Get the location from which the Import/Export was executed.
     * @return The location specific to the execution type.
     */
    public abstract String getExecutionLocation();
    
	/* (non-Javadoc)
	 * @see com.adobe.versioncue.faces.beans.BaseBean#getBeanName()
	 */
	public String getBeanName()
	{
		return BEAN_NAME;
	}
	
}
