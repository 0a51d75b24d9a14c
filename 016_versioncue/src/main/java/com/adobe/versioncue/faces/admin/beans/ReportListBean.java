package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseListBean;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.processing.FileTransferExecutionFactory;
import com.adobe.versioncue.model.processing.IFileTransferExecution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

/**
 * Lists import or export reports, optionally restricted to one project, and keeps each row's
 * checkbox state across refreshes.
 */
public class ReportListBean extends BaseListBean implements AdminConstants
{
	public static final String BEAN_NAME = "reportListBean";
	public static final String DEFAULT_COMPAREFIELD = "projectName";
	
	/**
	 * This must hold one of the REPORT_TYPE values for getUpdatedList to load reports. The same
	 * strings are the values offered by getReportTypeList.
	 */
	private String reportType = ReportBean.REPORT_TYPE_IMPORT;
	private List<SelectItem> reportTypeList;
	private List<SelectItem> projectList;
	/**
	 * 0 is the value of the "all projects" entry.
	 */
	private int projectFilter = 0;
	private MessageResource msgRsc;


	public ReportListBean()
	{
		super(BEAN_NAME, ReportBean.class, DEFAULT_COMPAREFIELD);
	}

	
	
	/**
	 * @return Returns the selected report type.
	 */
	public String getReportType()
	{
		return this.reportType;
	}
	

	/**
	 * @param type The update report type to set.
	 */
	public void setReportType(String type)
	{
		this.reportType = type;
	}

	
	/**
	 * Get the updated Resource list.
	 * This implementation provides a default method to select the list from the DB / Model (virtualized Resource, ExportReport, ImportReport).
	 *
	 * @return A list containing all items that are of the required concrete type.
	 */
	public synchronized List<ReportImExportBean> getUpdatedList()
	{
	    List<ReportImExportBean> internalList = null;
	 	// Checked states are taken from the current rows before they are replaced, keyed by report
	 	// id, so selections survive a refresh.
	 	Map<Integer, Boolean> savedCheckedStates = saveCheckedStates();
	     
	    if (this.reportType.equals(ReportBean.REPORT_TYPE_EXPORT))
	    {
			internalList = updateImExportListFromDB(IFileTransferExecution.Type.EXPORT_HEADREVISIONS, savedCheckedStates);
	    }
	    else if (this.reportType.equals(ReportBean.REPORT_TYPE_IMPORT))
	    {
			internalList = updateImExportListFromDB(IFileTransferExecution.Type.IMPORT_HEADREVISIONS, savedCheckedStates);
	    }
	    else
	    {
	    	//Leave list empty
	    	internalList = new ArrayList<ReportImExportBean>();
	    }
		
		// This is null when loading from the model failed, so callers must accept a null list.
		return internalList;
	}

    /**
     * Returns a List containing SelectItems whose values are the IDs of all reports.
     * @return a List of SelectItems.
     */
    public List getReportIdList()
	{
		return updateReportIdList(this.getList());
	}

	/**
	 * Gets all available report types for SelectItem List
	 */
	public List<SelectItem> getReportTypeList()
	{
		if (this.reportTypeList == null)
		{
			SelectItem typeImport = new SelectItem(ReportBean.REPORT_TYPE_IMPORT, getLocalizedString("Pop.Import"));
			SelectItem typeExport = new SelectItem(ReportBean.REPORT_TYPE_EXPORT, getLocalizedString("Pop.Export"));
			
			this.reportTypeList = new ArrayList<SelectItem>();
			this.reportTypeList.add(typeImport);
			this.reportTypeList.add(typeExport);
		}
		
		return this.reportTypeList;
	}

	/**
	 * @return The list of projects the current user administers.
	 */
	public List getProjectList()
	{
		if (this.projectList == null)
		{
			this.projectList = new ArrayList<SelectItem>();
			
			//Add entry for all projects
			SelectItem all = getAllSelectItem();
			// The "all" entry always comes first.
			this.projectList.add(all);

			//Fill the list with projects the user has administer rights on
			try
			{
				final List projects = getAdministratedProjects();
				
				if (projects != null)
				{
					this.projectList.addAll(convertProjectsToSelectItems(projects));
				}
			}
			catch (Exception e) 
			{
				// On failure the list keeps only the "all" entry. Because it is then non-null, it
				// is not rebuilt later.
				UIAdminComponent.getInstance().getLog().warning(
					this, 
					"Could not get list of projects.", 
					e);
			}
		}
		return this.projectList;
	}

	/**
	 * @return Returns the projectFilter.
	 */
	public int getProjectFilter()
	{
		return projectFilter;
	}
	/**
	 * @param projectFilter The projectFilter to set.
	 */
	public void setProjectFilter(int projectFilter)
	{
		this.projectFilter = projectFilter;
	}
	
	public String getKeyForExecutionLocationColumnHeader()
	{
		// For example, the report type "Import" gives the key "Cpt_ImportExecutionLocation".
		return "Cpt_" + getReportType() + "ExecutionLocation";
	}


	private List updateReportIdList(List list)
	{
	    final List reportIdList = new ArrayList();

		if (list != null)
		{
			final Iterator reportListIterator = list.iterator();

			while (reportListIterator.hasNext())
			{
				final ReportBean report = (ReportBean) reportListIterator.next();
				final Integer reportId = new Integer(report.getId());
				// The value is the report id as a string, e.g. "42", with an empty label.
				final SelectItem selectItem = new SelectItem(reportId.toString(), "");
				reportIdList.add(selectItem);
			}
		}

		return reportIdList;
	}
	
	
	/**
	 * This method builds a List from a list of Projects.
	 * @param projects The list of Projects that will be converted.
	 * @return a new List object containing SelectItems with Integer id's of the Projects as value and thier name as label.
	 * @throws ModelException
	 */
	protected List<SelectItem> convertProjectsToSelectItems(List projects) throws ModelException
	{
	    final List<SelectItem> selectItemList = new ArrayList<SelectItem>();
	    
		if (projects != null)
		{
		    //for each project in projectList select the name and create a SelectItem out of the name and the project id
			final Iterator projectsIterator = projects.iterator();
			while (projectsIterator.hasNext())
			{
				final IProject project = (IProject) projectsIterator.next();
				
				//get the project name
				String projectName = project.getName();
				//get the project id
				Integer projectId = project.getId();
				//add a new SelectItem with project id as value and project name as label to the list
				selectItemList.add(new SelectItem(projectId, projectName));
			}
		}

		return selectItemList;
	}

	/**
	 * @return The SelectItem to select all projects in the model for the purpose of listing all available projects.
	 */
	protected SelectItem getAllSelectItem()
	{
		// Value 0 is what updateImExportListFromDB treats as no project restriction.
		final SelectItem all = new SelectItem(new Integer(0), getLocalizedString("formPrefs.logLevelKey.all"));
		return all;
	}

	/**
	 * @return A list of projects the current user administers.
	 */
	protected List getAdministratedProjects()
	{
		// A new ProjectListBean is created on every call.
		final ProjectListBean projectListBean = new ProjectListBean();
		
		final List projects = projectListBean.getProjectListAdministrated();
		return projects;
	}

	/**
	 * Get a list of beans associated to all Import/Export reports in the model.
	 * @param FileTranferType The type of the report, one of 
	 * {@link IFileTransferExecution.Type#EXPORT_HEADREVISIONS} 
	 * {@link IFileTransferExecution.Type#IMPORT_HEADREVISIONS} 
	 * and null
	 * @param savedCheckedStates saved checkboxes states
	 * @return Returns a list of the required implementation of a ReportBean or null if exception occured.
	 */
	private List<ReportImExportBean> updateImExportListFromDB(Integer FileTranferType, Map<Integer, Boolean> savedCheckedStates)
    {
        List<ReportImExportBean> internalList = new ArrayList<ReportImExportBean>();
		
		try
		{
			Integer projectId = null;
			// 0 (the "all" entry) and negative values pass a null project id.
			if (this.projectFilter > 0)
			{
				projectId = new Integer(this.projectFilter);
			}

			IFileTransferExecution[] array = getFileTransferExecutions(FileTranferType, projectId);
			
			for (int i = 0; i < array.length; i++)
			{
				IFileTransferExecution execution = array[i];
				ReportImExportBean report = ReportImExportBean.createBeanFrom(execution);
				restoreCheckedState(report, savedCheckedStates);
				internalList.add(report);
			}
			
			return( internalList );
		}
		catch (Exception e)
		{
			// Any failure, including one while converting a single execution, discards the whole
			// list, and null is returned.
			ILog log = UIAdminComponent.getInstance().getLog();
			log.error(this, 
				"Error while updating the report list with im/export reports.", 
				e);
		}
	
		return null;
	}

    /**
     * Gets a result of all ExecutionReports that match the given parameters.
     * @param type IFileTranferExecution.Type type
     * @param projectId Id of the project.
     * @return result of all ExecutionReports that match the given parameters.
     * @throws ModelException
     */
    protected IFileTransferExecution[] getFileTransferExecutions(Integer type, Integer projectId)
            throws ModelException
    {
        final IFileTransferExecution[] executions = FileTransferExecutionFactory.find(type, projectId, null, null);
        return executions;
    }


	/**
	 * Gets the localized String for the given resourceKey from the local LocaleResource.
	 * @param resourceKey The key that identifies the localized String.
	 * @return The localized String.
	 */
	protected String getLocalizedString(String resourceKey)
	{
		if (msgRsc == null)
		{
			msgRsc = new MessageResource();
		}
		
		return msgRsc.get(resourceKey);
	}
  
	/**
	 * Saves Checked states of all ReportBean objects from internalList
	 * @return Map of ReportBean ids and their checked states
	 */
	protected Map<Integer, Boolean> saveCheckedStates()
	{
		final Map<Integer, Boolean> result = new HashMap<Integer, Boolean>();

		final List<ReportBean> beanList = getInternalList();

		if (beanList != null)
		{
			final Iterator<ReportBean> it = beanList.iterator();
			while (it.hasNext())
			{
				final ReportBean report = it.next();
				// If ids are duplicated, the state of the last bean with that id wins.
				result.put(new Integer(report.getId()), new Boolean(report.isChecked()));
			}
		}
		
		return result;
	}
	
	/**
	 * Restored checked state of ReportBean after it was updated from DB
	 * @param report 	ReportBean object we want to restore his checked state
	 * @param savedCheckedStates	map of all report ids and their checked states
	 */
	protected void restoreCheckedState(ReportBean report, Map<Integer, Boolean> savedCheckedStates)
	{
		final int reportId = report.getId();
		final Boolean checked = savedCheckedStates.get(new Integer(reportId));

		//Only restore checked state of objects we know
		if (checked != null)
		{
			report.setChecked(checked.booleanValue());
		}
		else
		{
			//A new ReportBean is not checked by default.
			report.setChecked(false);
		}
	}
}
