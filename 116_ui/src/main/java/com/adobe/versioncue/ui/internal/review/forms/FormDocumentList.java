/*
 * Backs a search form that lists reviewable documents, filtered by project, review state and a
 * case-insensitive name substring, and shows them a page at a time. getProjectList caches the
 * projects the current user may enter and, in the same pass, decides whether the user may start
 * reviews. updateDocumentList asks the review controller for reviewable assets, keeps only those
 * in the user's projects, wraps each in a FormDocument and applies the state and search filters.
 * Both caches are rebuilt when their transaction number is stale, and "//all//" acts as the value
 * meaning no project or state restriction.
 */
package com.adobe.versioncue.ui.internal.review.forms;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.controller.review.api.IReviewController;
import com.adobe.versioncue.controller.review.api.parameter.GetReviewableAssetsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.review.ReviewState;
import com.adobe.versioncue.ui.forms.AbstractValidatorForm;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.utils.GenericComparator;
import com.adobe.versioncue.ui.utils.Helper;
import com.adobe.versioncue.ui.utils.ServerInfo;
import com.adobe.versioncue.ui.utils.StatusVisitors;
import com.adobe.versioncue.ui.utils.TransactionNumber;
import com.adobe.versioncue.ui.utils.UIPaginatedList;
import com.adobe.versioncue.ui.utils.UISortedList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

/**
 * Search form for the project document list.
 */
public class FormDocumentList extends AbstractValidatorForm implements ReviewConstants {
	private static final int DEFAULT_ITEMSPERPAGE = 10;
	
	/**
	 * "//all//" selects every project the user may access; any other value is looked up by name.
	 */
	private String projectName = "//all//";
	private int documentIndex;
	
	/**
	 * "MYREVIEWS" keeps documents whose reviews include the user, "//all//" disables state
	 * filtering, and any other value is parsed with ReviewState.valueOf.
	 */
	private String stateFilter = "MYREVIEWS";
	private String searchDocument = "";
	
	// cached list
	private UIPaginatedList documentList;
	private UISortedList projectList = null;
	
	/**
	 * Becomes true for an admin, for any project that requires no authorization, or for a "Review
	 * Initiator" role in some project.
	 */
	private boolean userReviewStarter = false;
	
	private synchronized void updateDocumentList() {
		if (documentList == null) {
			ServerInfo serverInfo = (ServerInfo) Helper.useAttribute(getSession(),
					"serverInfo", ServerInfo.class);
			// Documents are sorted by the FormDocument name property, and the page size comes from
			// the session property "FormDocumentListItems".
			GenericComparator comparator = new GenericComparator(FormDocument.class, "name", true);
			documentList = new UIPaginatedList(comparator);
			documentList.setItemsPerPage(serverInfo.
				getSessionPropertyInt("FormDocumentListItems", DEFAULT_ITEMSPERPAGE));
		}
		
		if (!TransactionNumber.isUpToDate(documentList.getTan())) {
			// we need updating
			try {
				// project stays null for the "//all//" choice and is passed to the controller as
				// is.
				IProject project = null;
				Set userProjects = null;
				ReviewState state = null;
				
				documentList.clear();
			
				if (!"//all//".equals(getProjectName())) {
					IProjectIdentity identity = getProjectCtl().findByName(ProgressMonitorFactory.getNullProgressMonitor(), 
							new FindByNameParameter(getProjectName(), null));
					project = IdentityResolver.resolveProject(identity);
				}
				// load the user projects that should be taken into the
				// review list
				userProjects = new HashSet(getProjectList());
				
				boolean myReviews = false;
				if ("MYREVIEWS".equals(getStateFilter())) {
					myReviews = true;
				}
				else if (!"//all//".equals(getStateFilter())) {
					state = ReviewState.valueOf(getStateFilter()); 
				}
				
				IAssetIdentity[] identities = getReviewCtl().getReviewableAssets(ProgressMonitorFactory.getNullProgressMonitor(), 
					new GetReviewableAssetsParameter(project, null));
				if (identities != null) {
					// The search is lowercased once here, and getSearchDocument trims it first;
					// example: " logo " becomes "logo", which matches a document named
					// "MainLogo.pdf".
					String searchDocLC = getSearchDocument().toLowerCase();
					for (int i = 0; i < identities.length; i++) {
						IVersionableAsset asset = 
							IdentityResolver.resolveVersionableAsset(identities[i]);
						// user project filter
						if (userProjects != null 
								&& userProjects.contains(asset.getProject())) {
							FormDocument formDocument = new FormDocument(asset);
							// All three filters must pass, and each FormDocument computes its
							// participation and state flags from the asset's versions the first
							// time they are read.
							if ((!myReviews || formDocument.isUserParticipates() 
									|| formDocument.isUserParticipated())
								&& (state == null || formDocument.hasState(state))
								&& (searchDocLC.length() == 0 
									|| formDocument.getName().toLowerCase().indexOf(searchDocLC) >= 0)
							){
								documentList.add(formDocument);
							}
						}
					}
				}
				
				// Stamping after the loop marks the list fresh; on an exception it stays stale and
				// the next call rebuilds it.
				documentList.setTan(TransactionNumber.getTAN());
			}
			catch (VersionCueException e) {
				ActionErrors errors = new ActionErrors();
				// Shown in the same way as the other forms' errors, through the session's Struts
				// error key.
				errors.add("documentList", new ActionError(
					"com.adobe.versioncue.ui.review.forward.sys", 
					StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus())));
				getSession().setAttribute("org.apache.struts.action.ERROR", errors);
			}
			
			catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}
	public synchronized List getDocumentList() {
		updateDocumentList();
		return documentList.getVisibleItems();
	}
	/**
	 * Counts the whole filtered list, not just the visible page.
	 */
	public int getDocumentListSize() {
		updateDocumentList();
		return documentList.size();
	}
	public synchronized List getProjectList() {
		if (projectList == null) {
			// Projects are sorted by name; the list is also reused as the filter set for
			// documents.
			projectList = new UISortedList(new GenericComparator(IProject.class, "name"));
		}
		
		if (!TransactionNumber.isUpToDate(projectList.getTan())) {
			try {
				// we update from the cached object
				ServerInfo serverInfo = (ServerInfo) Helper.useAttribute(getSession(),
						"serverInfo", ServerInfo.class);
				IUser user = serverInfo.getCurrentUserObj(); 
				
				IProjectIdentity[] identities = getProjectCtl().
					findByUser(ProgressMonitorFactory.getNullProgressMonitor(), new FindByUserParameter(user, null));
				
				projectList.clear();
				// The loop below can only raise the flag from this starting point, never clear it.
				userReviewStarter = user.hasAdminRole();
				// only add projects the user is allowed in.
				for (int i=0; i < identities.length; i++) {
					IProject project = IdentityResolver.resolveProject(identities[i]);
					// ask the administration if user is in the project
					if (project.isAuthorizationRequired()) {
						IRole[] roles = user.getRoles(project);
						if (roles.length > 0) {
							projectList.add(project);
						}
						
						// determine if user is a review starter
						// this is the way VC actually compares the rolenames...
						for (int j = 0; j < roles.length; j++) {
							IRole role = roles[j];
							// The role name is compared exactly, including case.
							if ("Review Initiator".equals(role.getName())) {
								userReviewStarter = true;
								// Ends the role scan for this project only; the remaining projects
								// are still checked.
								break;
							}
						}
					}
					else {
						// A project without authorization is open to the user, which also grants
						// the right to start reviews.
						projectList.add(project);
						userReviewStarter = true;
					}
				}
				projectList.setTan(TransactionNumber.getTAN());
			}
			catch (VersionCueException e) {
				ActionErrors errors = new ActionErrors();
				errors.add("projectList", new ActionError(
					"com.adobe.versioncue.ui.review.forward.sys", 
					StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus())));
				getSession().setAttribute("org.apache.struts.action.ERROR", errors);
			}
		}
		
		return projectList;
	}
	
	public String getProjectName() {
		return projectName;
	}
	public boolean isCompleteProjectList() {
		return "//all//".equals(projectName);
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public int getDocumentIndex() {
		return documentIndex;
	}
	public void setDocumentIndex(int documentIndex) {
		this.documentIndex = documentIndex;
	}
	
	public String getStateFilter() {
		return stateFilter;
	}
	public void setStateFilter(String stateFilter) {
		this.stateFilter = stateFilter;
	}

	public String getSearchDocument() {
		// Trimmed, so a search made only of spaces behaves like an empty one and matches every
		// name.
		return searchDocument.trim();
	}
	public void setSearchDocument(String searchDocument) {
		this.searchDocument = searchDocument;
	}

	public int getItemsPerPage() {
		updateDocumentList();
		return documentList.getItemsPerPage();
	}
	/**
	 * Stored as a session property, so a new form in the same session starts with this page size.
	 */
	public void setItemsPerPage(int itemsPerPage) {
		updateDocumentList();
		ServerInfo serverInfo = (ServerInfo) Helper.useAttribute(getSession(), 
			"serverInfo", ServerInfo.class);
		serverInfo.setSessionPropertyInt("FormDocumentListItems", itemsPerPage);
		documentList.setItemsPerPage(itemsPerPage);
	}
	
	protected IProjectController getProjectCtl() {
		// get ctl refs
		ControllerCore instance = ControllerCore.getInstance();
		return instance.getController(IProjectController.class);
	}
	protected IReviewController getReviewCtl() {
		// get ctl refs
		ControllerCore instance = ControllerCore.getInstance();
		return instance.getController(IReviewController.class);
	}
	
	/* list navigation */
	public void firstPage() {
		// Refreshes first, so paging always acts on the current filtered contents.
		updateDocumentList();
		documentList.firstPage();
	}
	public boolean isFirstPage() {
		updateDocumentList();
		return documentList.isFirstPage();
	}
	public void lastPage() {
		updateDocumentList();
		documentList.lastPage();
	}
	public boolean isLastPage() {
		updateDocumentList();
		return documentList.isLastPage();
	}
	public void previousPage() {
		updateDocumentList();
		documentList.previousPage();
	}
	public boolean isPreviousPage() {
		updateDocumentList();
		return documentList.isPreviousPage();
	}
	public void nextPage() {
		updateDocumentList();
		documentList.nextPage();
	}
	public boolean isNextPage() {
		updateDocumentList();
		return documentList.isNextPage();
	}
	public int getFirstIndex() {
		updateDocumentList();
		return documentList.getFirstIndex();
	}
	public int getLastIndex() {
		updateDocumentList();
		return documentList.getLastIndex();
	}
	// the flag is computed while the project list is updated
	public boolean isUserReviewStarter() {
		// Called only for its side effect of computing userReviewStarter when the project list is
		// stale.
		getProjectList();
		return userReviewStarter;
	}
}
