/*
 * Wraps one versionable asset as a form bean, exposing the asset's own properties and a lazily
 * built, paginated list of its revisions, each wrapped in a FormReviewEdit. Every accessor that
 * reads derived state first calls updateRevisionList, which creates the list once and rebuilds it
 * whenever its transaction number is stale. A rebuild also recomputes the active revision, the
 * inactive-review count and summary, and the two participation flags. Paging methods refresh first
 * and then delegate to the paginated list, and a static helper builds the URL that opens a
 * revision either for annotation or as a plain fetch.
 */
package com.adobe.versioncue.ui.internal.review.forms;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewState;
import com.adobe.versioncue.ui.forms.AbstractValidatorForm;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.review.ReviewPlugin;
import com.adobe.versioncue.ui.utils.GenericComparator;
import com.adobe.versioncue.ui.utils.Helper;
import com.adobe.versioncue.ui.utils.ServerInfo;
import com.adobe.versioncue.ui.utils.StatusVisitors;
import com.adobe.versioncue.ui.utils.TransactionNumber;
import com.adobe.versioncue.ui.utils.UIPaginatedList;
import com.adobe.versioncue.ui.utils.UISortedList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;

/**
 * Form class for reviewable documents.
 */
public class FormDocument extends AbstractValidatorForm implements ReviewConstants {
	/**
	 * Fallback page size passed to the session property lookup when the list is first created.
	 */
	private static final int DEFAULT_ITEMSPERPAGE = 10;

	private IVersionableAsset reviewedDocument;
	
	/**
	 * Revision whose review for the current user is ACTIVE, or null when there is none; if several
	 * are active, the loop keeps the last one in versions() order.
	 */
	private IVersion activeRevision = null;
	
	private UIPaginatedList revisionList;
	/**
	 * List position of the active revision's form, set during a rebuild and also writable from the
	 * request.
	 */
	private int selected = 0;
	
	private int inactiveReviews = 0;
	/**
	 * Comma-separated version numbers of the inactive reviews, or an en dash when there are none.
	 */
	private String inactiveReviewsHR = "";
	
	private int documentIndex;
	
	/**
	 * Whether the user takes part in the active review, while userParticipated is true if the user
	 * took part in any inactive one.
	 */
	private boolean userParticipates = false;
	private boolean userParticipated = false;
	
	public FormDocument() {
	}
	
	public FormDocument(IVersionableAsset reviewedDocument) {
		this.reviewedDocument = reviewedDocument;
	}
	
	public String getName() throws ModelException {
		return reviewedDocument.getName();
	}
	public String getProjectName() throws ModelException {
		return reviewedDocument.getProject().getName();
	}
	public Date getModificationDate() throws ModelException {
		return reviewedDocument.getModificationDate();
	}
	public String getOwnerName() throws ModelException {
		return reviewedDocument.getOwner().getDisplayname();
	}
	public int getRevisionCount() throws ModelException {
		return reviewedDocument.getVersionCount();
	}
	public IVersionableAsset getReviewedDocument() {
		return reviewedDocument;
	}
	/**
	 * Refreshes first, so the returned page always reflects the current transaction number.
	 */
	public synchronized UISortedList getRevisionList() {
		updateRevisionList();
		return revisionList.getVisibleItems();
	}
	
	private synchronized void updateRevisionList() {
		if (revisionList == null) {
			// Revisions are sorted by the revisionNo property of FormReviewEdit, and the page size
			// comes from the session property "FormDocumentItems".
			GenericComparator comparator = new GenericComparator(FormReviewEdit.class, "revisionNo", true);
			revisionList = new UIPaginatedList(comparator);
			ServerInfo serverInfo = (ServerInfo) Helper.useAttribute(getSession(), 
				"serverInfo", ServerInfo.class);
			revisionList.setItemsPerPage(serverInfo.
				getSessionPropertyInt("FormDocumentItems", DEFAULT_ITEMSPERPAGE));
		}
		
		// The list is stamped only at the end of a successful pass, so a ModelException leaves it
		// stale and the next accessor call retries the rebuild.
		if (!TransactionNumber.isUpToDate(revisionList.getTan())) {
			// we need updating
			try {
				/*
				 * This is what we do when the rev list is updated.
				 * The active revision is extracted. A list of all
				 * revisions is built.
				 */
				revisionList.clear();
				// Derived fields are reset so values from an earlier rebuild cannot survive into
				// this one.
				activeRevision = null;
				inactiveReviews = 0;
				userParticipates = false;
				userParticipated = false;
				
				StringBuffer inactiveStr = new StringBuffer();
				
				IVersion[] assetVersions = reviewedDocument.versions();
				
				for (int i = 0; i < assetVersions.length; i++) {
					// add all versions.
					IVersion revision = assetVersions[i];
					FormReviewEdit formReview = new FormReviewEdit(revision);
					revisionList.add(formReview);
					
					// differentiate: active revision <-> inactive reviews and the participation
					IReview review = revision.getReviewForMe();
					if (review != null) {
						if (review.getState().equals(ReviewState.ACTIVE)) {
							activeRevision = revision;
							// Preselects the active revision's row in the list.
							setSelected(revisionList.indexOf(formReview));
							userParticipates = formReview.isUserParticipates();
						}
						else {
							inactiveReviews++;
							inactiveStr.append(revision.getVersionNumber().toString());
							inactiveStr.append(", ");
							// OR-accumulates, so one participated inactive review is enough to set
							// the flag.
							userParticipated = userParticipated || formReview.isUserParticipates();
						}
					}
				}
				
				// Example: inactive versions 2 and 5 give "2, 5, ", and deleting the last two
				// characters leaves "2, 5"; with no inactive reviews the en dash is used instead.
				if (inactiveStr.length() == 0) {
					inactiveStr.append('\u2013');
				}
				else {
					inactiveStr.delete(inactiveStr.length()-2, inactiveStr.length());
				}
				inactiveReviewsHR = inactiveStr.toString();
				
				revisionList.setTan(TransactionNumber.getTAN());			
			}
			catch (ModelException e) {
				// The error is stored in the session under the Struts global error key so the next
				// page can show it; the list keeps whatever was added before the failure.
				ActionErrors errors = new ActionErrors();
				errors.add("revisionList", new ActionError(
					"com.adobe.versioncue.ui.review.forward.sys", 
					StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus())));
				getSession().setAttribute("org.apache.struts.action.ERROR", errors);
			}
		}
	}
	
	public FormReviewEdit getFormRevision(int index) {
		return (FormReviewEdit) getRevisionList().get(index);
	}
	
	public synchronized IVersion getActiveRevision() {
		updateRevisionList();
		return activeRevision;
	}
	public synchronized Integer getActiveRevisionNo() throws ModelException {
		updateRevisionList();
		// Yields 0 when no revision has an active review.
		return (activeRevision != null) ? activeRevision.getVersionNumber() : new Integer(0);
	}
	
	public synchronized boolean isUserParticipates() {
		updateRevisionList();
		return userParticipates;
	}

	public synchronized boolean isUserParticipated() {
		updateRevisionList();
		return userParticipated;
	}

	public synchronized String getActiveRevisionNoHR() throws ModelException {
		updateRevisionList();
		return (getActiveRevision() != null) ? 
				getActiveRevision().getVersionNumber().toString() : "\u2013";
	}
	public synchronized int getInactiveReviews() {
		updateRevisionList();
		return inactiveReviews;
	}
	public synchronized String getInactiveReviewsHR() {
		updateRevisionList();
		return inactiveReviewsHR;
	}
	/**
	 * ACTIVE and INACTIVE can both be true for the same document, while any other state, including
	 * null, means the document has no reviews at all.
	 */
	public synchronized boolean hasState(ReviewState state) {
		updateRevisionList();
		if (ReviewState.ACTIVE.equals(state)) {
			return activeRevision != null;
		}
		else if (ReviewState.INACTIVE.equals(state)) {
			return inactiveReviews > 0;
		}
		else {
			return activeRevision == null && inactiveReviews == 0;
		}
	}
	
	public int getItemsPerPage() {
		updateRevisionList();
		return revisionList.getItemsPerPage();
	}
	/**
	 * Also stored as a session property, so later FormDocument instances in the same session start
	 * with this page size.
	 */
	public void setItemsPerPage(int itemsPerPage) {
		updateRevisionList();
		ServerInfo serverInfo = (ServerInfo) Helper.useAttribute(getSession(), 
				"serverInfo", ServerInfo.class);
		serverInfo.setSessionPropertyInt("FormDocumentItems", itemsPerPage);
		revisionList.setItemsPerPage(itemsPerPage);
	}
	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}
	
	// acrobat integration
	public static String getAcrobatForward(HttpServletResponse response, 
		IVersion revision, String commentUUID, int docPage, boolean userParticipates) throws ModelException {
		
		// A participating user gets the annotate endpoint plus an optional comment locator, and
		// anyone else gets the fetch endpoint with the URL-encoded file name and no locator.
		String idStr = revision.getVersionId().toString();
		String verNum = String.valueOf(revision.getVersionNumber().intValue());
		
		String commentAppendix = "";
		// Example: comment "abc" on page 3 adds "&acrobat=comment%3Dabc%7Cpage%3D3", which is the
		// percent-encoded form of "comment=abc|page=3"; a page of 0 or less drops the locator.
		if (commentUUID != null && commentUUID.length() > 0 && docPage > 0) {
			commentAppendix = "&acrobat=comment%3D" + commentUUID + "%7C" + "page%3D" + docPage;
		}
		
		String url;
		if (userParticipates) {
			url = "/acrobat/Annotate.fdf?docId=" + idStr + "&verNum=" + verNum + commentAppendix;
		}
		else {
			String filename = encode(revision.getName());
			url = "/acrobat/misc/FetchPDF/" + filename + "?docId=" + idStr 
				+ "&verNum=" + verNum;
		}
		
		// encodeURL may append the session id for clients without cookies; with a null response
		// the URL is returned unencoded.
		if (null != response)
			url = response.encodeURL(url);
		
		ReviewPlugin.getInstance().getLog().debug(FormDocument.class, "The encoded URL to call Acrobat: "
			+ " " + url);
		
		return url;
	}
	
	/* list navigation */
	public void firstPage() {
		// Each paging call refreshes first, so a stale list is rebuilt before the page position
		// moves.
		updateRevisionList();
		revisionList.firstPage();
	}
	public boolean isFirstPage() {
		updateRevisionList();
		return revisionList.isFirstPage();
	}
	public void lastPage() {
		updateRevisionList();
		revisionList.lastPage();
	}
	public boolean isLastPage() {
		updateRevisionList();
		return revisionList.isLastPage();
	}
	public void previousPage() {
		updateRevisionList();
		revisionList.previousPage();
	}
	public boolean isPreviousPage() {
		updateRevisionList();
		return revisionList.isPreviousPage();
	}
	public void nextPage() {
		updateRevisionList();
		revisionList.nextPage();
	}
	public boolean isNextPage() {
		updateRevisionList();
		return revisionList.isNextPage();
	}
	public int getFirstIndex() {
		updateRevisionList();
		return revisionList.getFirstIndex();
	}
	public int getLastIndex() {
		updateRevisionList();
		return revisionList.getLastIndex();
	}
	public int getDocumentIndex() {
		return documentIndex;
	}
	public void setDocumentIndex(int documentIndex) {
		this.documentIndex = documentIndex;
	}
	
	private static String encode(String name) {
		try {
			// UTF-8 is required on every Java platform, so the deprecated platform-default
			// fallback is reached only in theory.
			return URLEncoder.encode(name, "UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			return URLEncoder.encode(name);
		}
	}
}
