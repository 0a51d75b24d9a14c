/*
 * Adapts VersionCue to the review bridge's connection interface. It authenticates the caller from
 * a Base64 string split on colons into user, password and session id, turns numeric document ids
 * into VCDocument wrappers, and caches one VCCommentsStore per document id for the life of the
 * connection. Callers must supply the request and authentication string through the setters before
 * asking for the current user, because getCurrentUser reads the HTTP session and getLocale reads
 * the request. The resolved user is cached in a field and in the session attribute CURRENT_USER,
 * so later calls and later requests in the same session skip the password check. getInboxReviews
 * runs the review controller inside a Context bound to that user and locale, and close closes
 * every cached store.
 */
package com.adobe.versioncue.ui.internal.review;

import com.adobe.review.ReviewError;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSDocument;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.util.Base64;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.ControllerNotFoundException;
import com.adobe.versioncue.controller.review.api.IReviewController;
import com.adobe.versioncue.controller.review.api.parameter.GetUserParticipateVersionsParameter;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindByNameParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.accesscontrol.ExternalUser;
import com.adobe.versioncue.ui.review.ReviewPlugin;
import com.adobe.versioncue.webapp.WebappPlugin;
import com.adobe.versioncue.webapp.api.ExternalUserHandlerFactory;
import com.adobe.versioncue.webapp.api.IExternalUserHandler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.catalina.Manager;
import org.apache.catalina.Session;

/**
 * A VersionCue backed connection to the Review API.
 */
public class VCConnection implements DMSConnection {

	////////////////////////////////////////////////////////////////////////////
	///////////////// DMS Implementation ///////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	/**
	 * The HttpServletRequest we're working with
	 */
	private HttpServletRequest request;

	/**
	 * The encoded authentication string sent to us.
	 */
	private String authenticationString;


	/**
	 * The current user.
	 */
	private VCReviewUser currentUser;

	/**
	 * Map from DocId to local DMSCommentsStore objects.
	 *
	 */
	private Map<String, DMSCommentsStore> stores = new HashMap<String, DMSCommentsStore>(1);

	/**
	 * The constructor.
	 */
	public VCConnection() {
		// do nothing
	}

	/**
	 * Exposes the request given to setRequest so documents and reviews built on this connection
	 * can derive URLs and locales from it; it is null until setRequest is called.
	 */
	public HttpServletRequest getHttpServletRequest() {
		return request;
	}

	/**
	 * Logged in here only means an authentication string has been supplied; the string is not
	 * verified until getCurrentUser decodes it.
	 */
	public boolean isLoggedIn() throws ReviewException {
		return getAuthenticationString() != null;
	}

	public DMSDocument getDocument(String docId, String docVerNum) throws ReviewException {
		try {
			// The document id must parse as an integer, otherwise new Integer throws
			// NumberFormatException, which is not turned into a ReviewException; the version
			// number argument is not used, so the id alone picks the version.
			IVersion[] versions = AssetFactory.findVersionsByIds(new Integer[]{new Integer(docId)});
			if (versions.length == 0)
				throw new ReviewException(ReviewError.INVALID_DOCID, "No version found for document id " + docId + "."); //$NON-NLS-1$ //$NON-NLS-2$
			// The assertion only fires when assertions are enabled; otherwise the first match is
			// used.
			assert(versions.length == 1);
			return new VCDocument(this, versions[0]);
		} catch (ModelException e) {
			throw new ReviewException(e);
		}
	}

	public void setCurrentUser(VCReviewUser reviewUser) {
		currentUser = reviewUser;
	}


	/**
	 * Resolution order is: the cached field, then this request's session attribute, then the
	 * session named in the credentials when the password token is the marker string, and finally a
	 * lookup through the user controller with password or external verification. Once the field is
	 * set it is not recomputed on this connection.
	 */
	public ReviewUser getCurrentUser() throws ReviewException {
		if (currentUser == null) {
			String auth = Base64.decode(getAuthenticationString());
			// A null decoded value means there are no usable credentials, so the method stops
			// before touching the session.
			if (auth == null) {
				String message = "Unable to determine current user: Null authentication string."; //$NON-NLS-1$
				throw new ReviewException(message);
			}

			// First, check to see if the session has cached ==> if it contains a user then
			// get the value in the session
			HttpSession session = request.getSession(); // resused later
			// A user found in this session is kept unless the later steps replace it, and it is
			// written back to the session at the end.
			if (session != null)
                currentUser = (VCReviewUser) session.getAttribute("CURRENT_USER"); //$NON-NLS-1$

			// Unpack identity. If secret password then retrieve session object and get VCReviewUser from it.
			StringTokenizer st = new StringTokenizer(auth, ":"); //$NON-NLS-1$
			// Tokens are read by position, so "alice:pw:ABC123" gives user alice, password pw and
			// session id ABC123; any missing token becomes an empty string.
			String userName = (st.hasMoreTokens()) ? st.nextToken() : ""; //$NON-NLS-1$
			String password = (st.hasMoreTokens()) ? st.nextToken() : ""; //$NON-NLS-1$
			String sessionId = (st.hasMoreTokens()) ? st.nextToken() : ""; //$NON-NLS-1$

			// When the password token equals the marker string, the third token is taken as the id
			// of another server session, and the user cached there replaces whatever this session
			// held, even with null when that session has no CURRENT_USER attribute.
			if (password.equals("secret") && sessionId != null) { //$NON-NLS-1$
				// if user already logged in
				HttpSession otherSession = findSession(sessionId);
				if (otherSession != null)
					currentUser = (VCReviewUser)otherSession.getAttribute("CURRENT_USER"); //$NON-NLS-1$
			}

			// Only reached when no cached user was found; ExternalUser accounts are checked by the
			// external handler and all others by verifyPassword.
			if (currentUser == null) {
				try {
					IUserController userController = getUserController();
					IUser user = userController.findByName(ProgressMonitorFactory.getNullProgressMonitor(), new FindByNameParameter(userName, null));
					// An unknown user name skips verification and leaves currentUser null, so the
					// check after this block reports the failure.
					if (user != null) {
						if (user instanceof ExternalUser) {
							if (authenticateWithExternalSystem(user, password))
								currentUser = new VCReviewUser(user);
						} else if (user.verifyPassword(password))
							currentUser = new VCReviewUser(user);

						// A found user whose password fails raises an exception that the catch
						// below wraps with the generic message, so a wrong password and a
						// controller error surface as the same ReviewException.
						if (currentUser == null)
							throw new ReviewException();
					}
				} catch (Exception e) {
					String message = "Unable to determine current user."; //$NON-NLS-1$
					throw new ReviewException(message, e);
				}
			}

			// reset the current user
			if (currentUser != null && session != null)
                 session.setAttribute("CURRENT_USER", currentUser); //$NON-NLS-1$
		}

		// If it is still null here, then authentication failed => we must have an authenticated user
		if (currentUser == null) {
			// Covers both a user that was never found and one cleared to null by the other-session
			// lookup.
			String message = "Unable to determine current user."; //$NON-NLS-1$
			throw new ReviewException(message);
		}

		return currentUser;
	}

	/**
	 * The Review API user id is treated as the VersionCue user name; no password is checked here.
	 */
	public ReviewUser getUser(String userId) throws ReviewException {
		try {
			IUserController userController = getUserController();
			IUser user = userController.findByName(ProgressMonitorFactory.getNullProgressMonitor(), new FindByNameParameter(userId, null));
			if (user == null)
				throw new ReviewException(ReviewError.INVALID_USER_ID, "Unable to find user " + userId + "."); //$NON-NLS-1$ //$NON-NLS-2$
			return new VCReviewUser(user);
		} catch (VersionCueException e) {
			throw new ReviewException(e);
		}
	}

	/**
	 * Stores are keyed by document id only, so a later call with the same id but a different
	 * version number returns the store created for the first version number.
	 */
	public DMSCommentsStore getCommentsStore(String docId, String docVerNum) throws ReviewException {
		DMSCommentsStore store = stores.get(docId);

		if (store == null) {
			store = new VCCommentsStore(docId, docVerNum, this);
			stores.put(docId, store);
		}

		return store;
	}

	/**
	 * Closes each cached comments store in turn; the map itself is kept.
	 */
	public void close() throws ReviewException {
		Iterator it = stores.values().iterator();
		while(it.hasNext()) {
			DMSCommentsStore store = (DMSCommentsStore)it.next();
			store.close();
		}
	}

	public String getAuthenticationString() throws ReviewException {
		return authenticationString;
	}

	public void setAuthenticationString(String string) {
		authenticationString = string;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public DMSReview[] getInboxReviews() throws ReviewException {
		// getCurrentUser throws when nobody is authenticated, so the cast and getUser only run for
		// a resolved user.
		IUser user = ((VCReviewUser) getCurrentUser()).getUser(); // also ensures that one is logged on
		assert user != null : "user != null";
		try {
			// Context.run binds the user and the request locale for the controller calls; checked
			// failures inside are carried out as InvocationTargetException and unwrapped below.
			return (DMSReview[]) Context.run(new IContextRunnable() {
				public Object run() throws InvocationTargetException {
					try {
						IReviewController reviewController = getReviewController();
						GetUserParticipateVersionsParameter param = new GetUserParticipateVersionsParameter(null);
						IVersionIdentity[] identities = reviewController.getUserParticipateVersions(ProgressMonitorFactory.getNullProgressMonitor(), param);
						DMSReview[] result = new DMSReview[identities.length];

						for (int i = 0; i < identities.length; i++) {
							IVersion version = IdentityResolver.resolve(identities[i]);
							// The version id and number become the store key and version string,
							// the same values VCDocument reports, so inbox entries reuse any store
							// already opened for that document id.
							VCCommentsStore store = (VCCommentsStore) getCommentsStore(String.valueOf(version.getVersionId()), String.valueOf(version.getVersionNumber()));
							result[i] = store.getReview();
						}
						return result;
					} catch (VersionCueException e) {
						// Both exception kinds are wrapped so that the target is a
						// ReviewException, which the cast in the outer catch relies on.
						throw new InvocationTargetException(new ReviewException(e));
					} catch (ReviewException e) {
						throw new InvocationTargetException(e);
					}
				}
			}, user, getLocale());
		} catch (OperationCanceledException e) {
			// A cancelled operation yields an empty inbox rather than an error.
			return new DMSReview[0];
		} catch (InvocationTargetException e) {
			throw (ReviewException)e.getTargetException();
		}
	}

	/**
	 * Returns a Properties object, which is a Map; all values are strings, and only the
	 * description is localized, using the request locale.
	 */
	public Map getRSSProperties() {
		ReviewPlugin instance = ReviewPlugin.getInstance();

		Properties result = new Properties();

		result.setProperty("participantReview.ttl", "60"); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("server.ttl", "30"); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("description", instance.getLocMessage(getLocale(), "com.adobe.versioncue.ui.review.vcconnection.welcome")); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("sortParticipantReviewers", "Title"); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("sortServerItems", "Title"); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("subscribeOnReview", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("reviewDocumentIcon", "local://C_BrowserBasedReview_Lg_N.png"); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("reviewDeadlinePassedIcon", "local://C_PDF_Md_N.png"); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("reviewerIcon", "../../web/images/icons/C_PersonComm_Md_N.png"); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("reviewInitiatorIcon", "../../web/images/icons/C_ManagePDF_Lg_N.png"); //$NON-NLS-1$ //$NON-NLS-2$

		result.setProperty("inboxDocumentIcon", "../../web/images/icons/C_PDFdocClock_Md_N.png"); //$NON-NLS-1$ //$NON-NLS-2$
		result.setProperty("inboxDeadlinePassedIcon", "../../web/images/icons/C_DeadlinePassed_Md_N.png"); //$NON-NLS-1$ //$NON-NLS-2$

		result.setProperty("documentIcon", "../../web/images/icons/C_PDF_Md_N.png"); //$NON-NLS-1$ //$NON-NLS-2$
		return result;
	}

	/**
	 * Always empty, so watched reviews never appear for this connection.
	 */
	public DMSReview[] getWatchedReviews() throws ReviewException {
		// Not supported for VersionCue
		return new DMSReview[0];
	}

	/**
	 * Obtains the locale to be used when performing work on this connection.
	 *
	 * @return Locale to be used, possibly <code>null</code>.
	 */
	public Locale getLocale() {
		// Depends on setRequest having been called; the plugin derives the locale from the request
		// and may return null.
		return WebappPlugin.getLocale(request);
	}

	////////////////////////////////////////////////////////////////////////////
	///////////////// Other Methods ////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Convenience method to get the review controller.
	 *
	 * @return IReviewController
	 * @throws ReviewException
	 */
	private IReviewController getReviewController() throws ReviewException {
		try {
			ControllerCore instance = ControllerCore.getInstance();
			// The controller is fetched from the ControllerCore singleton on every call; a missing
			// controller surfaces as ReviewException.
			return instance.getController(IReviewController.class);
		} catch (ControllerNotFoundException e) {
			throw new ReviewException(e);
		}
	}

	/**
	 * Convenience method to get the user controller.
	 *
	 * @return IUserController
	 * @throws ReviewException
	 */
	private IUserController getUserController() throws ReviewException {
		try {
			ControllerCore instance = ControllerCore.getInstance();
			// Same lookup as getReviewController, for the user controller.
			return instance.getController(IUserController.class);
		} catch (ControllerNotFoundException e) {
			throw new ReviewException(e);
		}
	}

	/**
	 * With no external handler available, authentication fails and the external user is rejected.
	 */
	private boolean authenticateWithExternalSystem(IUser user, String credentials) {
		boolean result = false;
		IExternalUserHandler handler = getExternalAuthenticator();
		if (handler != null)
			result = handler.authenticate(user, credentials);
		return result;
	}

	private IExternalUserHandler getExternalAuthenticator() {
		return ExternalUserHandlerFactory.getExternalUserHandler();
	}

	/**
	 * Looks the id up in the servlet container's session manager held by the plugin; an unknown id
	 * or an I/O failure both return null, which leaves the user unresolved at this step.
	 */
	private HttpSession findSession(String sessionId) {
		try {
			Manager manager = ReviewPlugin.getInstance().getManager();
			Session session = manager.findSession(sessionId);
			return session != null ? session.getSession() : null;
		} catch (IOException e) {
			return null;
		}
	}
}
