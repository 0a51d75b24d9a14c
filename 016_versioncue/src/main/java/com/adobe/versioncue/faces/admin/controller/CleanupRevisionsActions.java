/*
 * Runs the revision cleanup screen: the admin picks a project from a lazily built list, chooses to
 * keep a number of versions, remove versions older than a date, or both, and triggers delete.
 * delete first checks the form, then resolves the chosen name to a project, turns the form state
 * into a keep limit and a cutoff date, and hands them to the asset controller's cleanupVersions.
 * The removed count and freed disk space from that call are kept in fields for the result page.
 * Every failure yields the outcome "failure" and an error message on the cleanupActionMessage
 * component.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.ICleanupVersionsResult;
import com.adobe.versioncue.controller.asset.api.parameter.CleanupVersionsParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.ProjectListBean;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller for the delete revisions screen
 */
public class CleanupRevisionsActions extends BaseBean
{
	/**
	 * Built once by getProjectList and then reused for the life of this bean.
	 */
	private List	       projectList;
	private String	       selectedProject;
	/**
	 * Starts at 1 from the constructor; validateForm rejects null or values below 1 when byNumber
	 * is set.
	 */
	private Integer	       keepVersions;
	private Date	       deleteOlderThan;
	private boolean	       byNumber;
	private boolean	       byDate;
	/**
	 * Set only by a successful delete; it holds the result of the most recent run.
	 */
	private int		       removedCount;
	private long		   freedDiskSpace;

	public final static String	BEAN_NAME	= "cleanupRevisionsActions";

	public CleanupRevisionsActions() {
		this.keepVersions = new Integer( 1 );
	}

	@Override
	public String getBeanName() {
		return BEAN_NAME;
	}

	// action methods

	public String delete( IProgressMonitor progress ) {
		// Validation adds its messages before returning, so the page shows every problem at once.
		if ( !validateForm() ) {
			return "failure";
		}
		String outcome = "success";

		try {
			// Lookup errors are rethrown and land in the outer catch, which logs and adds a second
			// message.
			IProject project = getSelectedProjectFromDB();
			// When no project resolves, nothing runs and the outcome stays "success".
			if ( project != null ) {
				// Example: byNumber with keepVersions 3 gives a limit of 3; with byNumber unset
				// the limit is 1.
				int deleteLimit = initDeleteLimit();
				Date deleteDate = initDeleteDate();

				// Opened here and always closed in the finally block, so the monitor ends even
				// when cleanupVersions throws.
				progress.beginTask( null, 10000 );

				try {
					IAssetController assetCtl = getAssetCtl();
					CleanupVersionsParameter parameter[] = new CleanupVersionsParameter[]{
							new CleanupVersionsParameter( project, deleteLimit, deleteDate, null )};

					// perform operation
					ICleanupVersionsResult[] result = assetCtl.cleanupVersions( progress, parameter );

					// Only one parameter was passed, so only the first result element is read.
					assert ( result[0] != null ) : "The result must not be null and implement ICleanupRevisionsPayload";

					freedDiskSpace = result[0].getFreedFilesystemSpace();
					removedCount = result[0].getRemovedAssetVersionsCount();

				} catch ( OperationCanceledException e ) {
					// A cancelled run is reported as failure, using the first error in the
					// exception's status.
					outcome = "failure";
					ActionUtils.addErrorMessage( "cleanupActionMessage", StatusVisitors
							.createFirstErrorMessageFromStatus( e.getStatus() ) );
				} catch ( VersionCueException cve ) { // fatal error
					outcome = "failure";
					ActionUtils.addErrorMessage( "cleanupActionMessage", StatusVisitors
							.createFirstErrorMessageFromStatus( cve.getStatus() ) );
				} finally {
					progress.done();
				}
			}
		} catch ( VersionCueException e ) {
			outcome = "failure";

			getLog().error( this, "Error deleting versions for project '" + selectedProject + "'.", e );
			ActionUtils.addErrorMessage( "cleanupActionMessage", StatusVisitors
					.createFirstErrorMessageFromStatus( e.getStatus() ) );
		}
		return outcome;
	}

	// accessors
	public String getSelectedProject() {
		return selectedProject;
	}

	public void setSelectedProject( String aProject ) {
		selectedProject = aProject;
	}

	public Date getDeleteOlderThan() {
		return deleteOlderThan;
	}

	/**
	 * Cut the time from the Date to 00:00:00
	 */
	public void setDeleteOlderThan( Date deleteOlderThan ) {
		// Uses the default time zone, so a date of 14:35:12.500 becomes 00:00:00.000 on that same
		// day.
		Calendar cal = Calendar.getInstance();
		cal.setTime( deleteOlderThan );
		cal.set( Calendar.HOUR_OF_DAY, 0 );
		cal.set( Calendar.MINUTE, 0 );
		cal.set( Calendar.SECOND, 0 );
		cal.set( Calendar.MILLISECOND, 0 );
		this.deleteOlderThan = cal.getTime();
	}

	public Integer getKeepVersions() {
		return keepVersions;
	}

	public void setKeepVersions( Integer aKeepVersions ) {
		keepVersions = aKeepVersions;
	}

	public boolean isByDate() {
		return byDate;
	}

	public void setByDate( boolean bByDate ) {
		byDate = bByDate;
	}

	public boolean isByNumber() {
		return byNumber;
	}

	public void setByNumber( boolean bByNumber ) {
		byNumber = bByNumber;
	}

	public long getFreedDiskSpace() {
		return freedDiskSpace;
	}

	public int getRemovedCount() {
		return removedCount;
	}

	public List getProjectList() {
		if ( projectList == null ) {
			projectList = new ArrayList();
			// The placeholder has an empty value, which validateForm rejects as "no project
			// selected".
			projectList.add( new SelectItem( "", "..." ) );

			try {
				List projects = getAdministratedProjects();
				if ( projects != null ) {
					projectList.addAll( convertProjectsToSelectItems( projects ) );
				}
			} catch ( Exception e ) {
				// The failure is only logged; the cached list keeps just the placeholder and is
				// not rebuilt on later calls.
				UIAdminComponent.getInstance().getLog().warning( this, "Could not get list of projects.", e );
			}
		}
		return projectList;
	}

	protected List getAdministratedProjects() {
		ProjectListBean projectListBean;
		projectListBean = new ProjectListBean();

		List projects = projectListBean.getProjectListAdministrated();

		return projects;
	}

	// helper methods

	protected List convertProjectsToSelectItems( List projects ) throws ModelException {
		// Each item uses the project name as both value and label, which is the name
		// getSelectedProjectFromDB later searches for.
		List selectItemList = new ArrayList();

		if ( projects != null ) {
			// Extract the name from each project and add it to the list
			Iterator projectsIterator = projects.iterator();
			while ( projectsIterator.hasNext() ) {
				IProject project = (IProject) projectsIterator.next();
				String projectName = project.getName();
				SelectItem selectItem = new SelectItem( projectName, projectName );
				selectItemList.add( selectItem );
			}
		}
		return selectItemList;
	}

	protected boolean validateForm() {
		boolean result = true;

		// Each check runs on its own, so several messages can be added in one call.
		if ( selectedProject == null || selectedProject.length() == 0 ) {
			ActionUtils.addErrorMessageKey( "selectedProject", "Txt.CleanupRevs3" );
			result = false;
		}

		if ( !byDate && !byNumber ) {
			ActionUtils.addErrorMessageKey( "deleteTypeSelection", "Txt.CleanupRevs4" );
			result = false;
		}

		// Since the setter cuts the time to midnight, today's date is not after now and passes.
		if ( byDate && ( deleteOlderThan == null || deleteOlderThan.after( new Date() ) ) ) {
			ActionUtils.addErrorMessageKey( "deleteOlderThan", "com.adobe.versioncue.ui.admin.formPrefs.dateerror" );
			result = false;
		}

		// If both byDate and byNumber are set, both conditions must hold.
		if ( byNumber && ( keepVersions == null || keepVersions.intValue() < 1 ) ) {
			ActionUtils.addErrorMessageKey( "keepVersions", "com.adobe.versioncue.ui.admin.formPrefs.versnumbererror" );
			result = false;
		}

		return result;
	}

	protected IProject getSelectedProjectFromDB() throws VersionCueException {
		try {
			IProjectController ctl = getProjectCtl();
			// The null progress monitor keeps this lookup out of the progress shown for the
			// cleanup.
			IProjectIdentity identity = ctl.findByName( ProgressMonitorFactory.getNullProgressMonitor(),
					new FindByNameParameter( selectedProject, null ) );
			return IdentityResolver.resolveProject( identity );
		} catch ( VersionCueException e ) {
			getLog().error( this, e.getMessage(), e );
			ActionUtils.addErrorMessageKey( "cleanupActionMessage",
					"com.adobe.versioncue.ui.admin.project.errorNotFound", this.selectedProject );

			// The message is added here before rethrowing because the caller's generic status
			// message does not name the project.
			throw e; // rethrow
		}
	}

	protected IProjectController getProjectCtl() {
		ControllerCore instance = ControllerCore.getInstance();
		return instance.getController( IProjectController.class );
	}

	protected IAssetController getAssetCtl() {
		ControllerCore instance = ControllerCore.getInstance();
		return instance.getController( IAssetController.class );
	}

	protected ILog getLog() {
		UIAdminComponent instance = UIAdminComponent.getInstance();
		// Falls back to a default log when the admin component instance is null.
		if ( instance == null ) {
			return new DefaultLogFactory().getInstance();
		} else {
			return instance.getLog();
		}
	}

	/*
	 * Returns the limit for the operation. By default the keepLimit is set to 1 which will discard all revisions but the currently active ones in a project.
	 */
	protected Integer initDeleteLimit() {
		Integer deleteLimit = new Integer( 1 );
		// Repeats the validateForm range check, so a limit below 1 is never passed on.
		if ( byNumber && keepVersions != null && keepVersions.intValue() >= 1 ) {
			deleteLimit = keepVersions;
		}
		return deleteLimit;
	}

	protected Date initDeleteDate() {
		Date deleteDate = null;
		// Null means no date limit; the time part was already cut to midnight by
		// setDeleteOlderThan.
		if ( byDate ) {
			deleteDate = deleteOlderThan;
		}
		return deleteDate;
	}

}
