/*
 * Feeds the backup-executions list of the admin UI. getUpdatedList asks the backup controller for
 * all project backup executions and keeps those that match projectFilter. It wraps each one in a
 * BackupExecutionBean and restores the check marks read by getCheckedBackupIds from the current
 * internal list, so that read must happen before the list is rebuilt. getProjectsWithExecutions
 * builds the filter choices from the same controller call, and getContent streams one execution's
 * data. Every controller access goes through getBackupCtl.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.backup.api.parameter.GetContentParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.faces.beans.BaseListBean;
import com.adobe.versioncue.faces.components.utils.BeanComparator;
import com.adobe.versioncue.faces.components.utils.IBeanComparator;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.backup.IBackupExecution;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * Bean for backup execution management
 */
public class BackupListBean extends BaseListBean
{

    public static final String BEAN_NAME        = "backupListBean";
    /**
     * The sentinel "//all//" disables filtering, and getUpdatedList treats null the same way.
     */
    private String projectFilter = "//all//";
    public static final String DEFAULT_COMPAREFIELD = "name";
    
    /**
     * Constructor
     */
    public BackupListBean()
    {
        // The bean class and the default compare field go to the base list, which uses "name" as
        // the sort field until another is chosen.
        super( BEAN_NAME, BackupExecutionBean.class, DEFAULT_COMPAREFIELD );
    }

    /* s. super */
    @Override
	public List getUpdatedList()
    {
        // The ids are collected before the rebuild so selections survive a refresh. If the
        // execution with id 7 was checked in the old list, its new bean comes back checked.
        final Set checked = getCheckedBackupIds();
        final List<BackupExecutionBean> list = new ArrayList<BackupExecutionBean>();
        try
        {
            final IBackupExecution[] execs = getBackupCtl().findProjectBackupExecutions();
            for ( int i = 0; i < execs.length; i++ )
            {
                IBackupExecution exec = execs[i];
                // An execution is kept only on an exact, case-sensitive match of its project name
                // against the filter, unless the filter is null or the sentinel.
                if ( projectFilter == null || 
                        	"//all//".equals( projectFilter ) 
                        		|| projectFilter.equals( exec.getProjectName() ) )
                {
                    final BackupExecutionBean be = BackupExecutionBean.createBeanFrom(
                                     exec.getBackup(), exec );
                    if ( checked.contains( be.getId() ) )
                    {
                        be.setChecked( true );
                    }
                    list.add( be );
                }
            }
            return list;
        }
        catch ( final VersionCueException ve )
        {
            ActionUtils.addErrorMessage( "list", 
                    	StatusVisitors.createFirstErrorMessageFromStatus( ve.getStatus() ) );
            // On failure the first error of the exception's status is shown under the "list"
            // message id, and null is returned instead of an empty or partial list.
            return null;
        }
    }
    
    public void changeProjectFilter( ValueChangeEvent event )
    {
    }
    
    /**
     * @return Set of SelectItems with projectName
     */
    public Set getProjectsWithExecutions()
    {
        final IBeanComparator bc = new BeanComparator( SelectItem.class, "value" );
        // The set is sorted and deduplicated by the SelectItem's "value" property through the
        // comparator. Ten executions of one project therefore give a single choice.
        final Set projectNames = new TreeSet( (Comparator) bc );
        try
        {
            final IBackupExecution[] execs = getBackupCtl().findProjectBackupExecutions();
            for ( int i = 0; i < execs.length; i++ )
            {
                final SelectItem item = new SelectItem( execs[i].getProjectName() );
                projectNames.add( item );
            }
        }
        catch ( final VersionCueException ve )
        {
        }
        // A controller failure is swallowed, so callers get the items gathered so far, which may
        // be an empty set, and no error is reported.
        return projectNames;
    }
    
    /**
     * @return Ids of backup executions in the current list that are checked
     */
    public Set getCheckedBackupIds()
    {
        final Set result = new TreeSet();
        List beanList = getInternalList();
        // Before the first load the internal list can be null, and the result is then an empty
        // set.
        if ( beanList != null )
        {
            for ( Iterator it = beanList.iterator(); it.hasNext(); )
            {
                final BackupExecutionBean beb = ((BackupExecutionBean)it.next());
                if ( beb.isChecked() )
                {
                    result.add( beb.getId() );
                }
            }
        }
        return result;
    }

	/**
	 * @param execution the backup execution we want the stream for
	 * @return inputstream with backup content
	 * @throws VersionCueException
	 */
	public InputStream getContent(IBackupExecution execution) throws VersionCueException 
	{
		// Unlike the list methods, this one lets a VersionCueException from the controller
		// propagate to the caller.
		return getBackupCtl().getContent( new GetContentParameter( execution, 2, null ) );
	}

	/**
	 * @return backup project filter or null
	 */
	public String getProjectFilter() 
	{
		return projectFilter;
	}

	/**
	 * @param project name of project for filter
	 */
	public void setProjectFilter(String project) 
	{
		// Takes effect on the next getUpdatedList. Setting null or "//all//" shows every project's
		// executions.
		this.projectFilter = project;
	}
	
	protected IBackupController getBackupCtl()
	{
	    // The controller is looked up on each call and not cached in the bean.
	    final ControllerCore instance = ControllerCore.getInstance();
        return instance.getController( IBackupController.class );
	}
}
