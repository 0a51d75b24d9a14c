package com.adobe.versioncue.migration;

import com.adobe.versioncue.backup.schedule.BackupScheduleFactory;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.ExportParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.internal.persistence.Session;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.content.AccessMode;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewFactory;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;
import com.adobe.versioncue.utils.FileUtils;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxFormatException;
import com.adobe.versioncue.utils.pax.PaxOutputStream;
import com.adobe.versioncue.webapp.WebappUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Servlet that supports exports of projects for migrations to 
 * a newer Version Cue version.
 */
public class MigrationServlet extends HttpServlet {

    /** Serial version UID */
	private static final long serialVersionUID = 1L;
	
	/** Constant for copy buffer size */
	private static final int COPY_BUFFER_SIZE = 65536;
	
	/** Counter for temporary directory creation */
	private static int counter = 0;
	
	/** Admin user that requested the export */
	private IUser user;
	
	/** Directory for temporary files */
	private File tmpDir;
	
	/** Path to access the temporary directory from a MySQL SELECT statement */
	private String relativePath;
	
	/** List with pairs of asset version ID and physical location from the BHAssetVersion table */
	private List<String[]> projectContent;
	
	/** Map of mappings for users, groups, reviews and backup schedules */
	private Map<String, Object> mappings;
	
	/** Pax entry to be reused */
	private PaxEntry entry;
	
	/** Pax output stream */
	private PaxOutputStream pout;
	
	/** Buffer used for copying files and streams */
	private byte[] copyBuffer;
	
	
	/**
     * GET request handler: handles all requests that can be derived from the provided URI.
     * 
     * Supported URI endings: /check, /list, /export
     */
	protected synchronized void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		if (requestDenied(request, response)) {
			return;
		}
		//
		String	requestUri = request.getRequestURI();
		//
		if (requestUri.endsWith("/check")) {
			// Replies to /check with an empty 200 body.
			response.setStatus(200);
			response.setContentLength(0);
		} else if (requestUri.endsWith("/list")) {
			list(request,response);
		} else if (requestUri.endsWith("/export")) {
			export(request,response);
		} else {
			// Any other URI ending is answered with 400.
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
		}
	}
	
	
	/**
	 * Request filter to deny illegal requests (e.g. remote ones).
	 * When the request should be denied, this method sends the 
	 * appropriate http response and returns true.
	 */
	private boolean requestDenied(HttpServletRequest request, HttpServletResponse response) throws IOException {
		if (!WebappUtils.isRequestLocal(request)) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return true;
		}

		// Protocol version 2 is the only supported one for this servlet
		String	requestProtocol = request.getParameter("protocol");
		// Any value other than exactly "2", or a missing value, is rejected.
		if ((requestProtocol == null) || !requestProtocol.equals("2")) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return true;
		}
		
		// No more checks for the /check request
		if (request.getRequestURI().endsWith("/check")) {
			// /check is exempt from authentication; it needs only a local request and protocol 2.
			return false;
		}
		
		// Check if user has been authenticated or not
		Principal	principal = request.getUserPrincipal();
		if (principal == null) {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			return true;
		}
		
		// Check if user has administration privileges,
		// otherwise just sends an 403 HTTP error message.
		try {
			// This sets the user field that export later passes to Context.run.
			user = UserFactory.findByName(principal.getName());
			// Unknown users and users without the admin role both get 403.
			if (user == null || !user.hasAdminRole()) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN);
				return true;
			}
		} catch (ModelException e) {
			getLog().error(this, "requestDenied()", e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return true;
		}
		
		// Request is allowed
		return false;
	}
	
	
	/**
	 * Handles GET requests whose URI ends with /list.
	 * 
	 * Additionally, the request must include these parameters:
	 * protocol=2
	 * type (possible values: projects)
	 * 
	 * @see doGet
	 */
	private void list(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String	type = request.getParameter("type");
		
		// Check incoming arguments
		if (type == null || !type.equals("projects")) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		
		// Serialize requested items
		try {
			serializeProjects(request, response);
		} catch (ModelException e) {
			getLog().error(this, "list()", e);
			sendListError(response);
		} catch (SAXException e) {
			getLog().error(this, "list()", e);
			sendListError(response);
		} catch (TransformerConfigurationException e) {
			getLog().error(this, "list()", e);
			sendListError(response);
		}
	}
	
	
	/**
	 * Sends an internal server error if the response has not been committed yet.
	 */
	private void sendListError(HttpServletResponse response) throws IOException {
		if (!response.isCommitted()) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
	
	
	/**
	 * Serialize project assets as an XML response:
	 * <?xml version="1.0" encoding="UTF-8"?>
	 * <projects>
	 *   <project>
	 *     <id></id>
	 *     <name></name>
	 *     <size></size>
	 *     <shared></shared>
	 *     <loginRequired></loginRequired>
	 *     <lockProtection></lockProtection>
	 *     <creationDate></creationDate>
	 *     <creationUserDisplayname></creationUserDisplayname>
	 *   </project>
	 * </projects>
	 */
	private void serializeProjects(HttpServletRequest request, HttpServletResponse response)
			throws ModelException, IOException, SAXException, TransformerConfigurationException {
		List projects = null;
		
		try {
			projects = Arrays.asList(ProjectFactory.projects());
		} catch (ModelException e) {
			getLog().error(this, "serializeProjects()", e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
		
		response.setContentType("text/xml; charset=UTF-8");
		//
		SAXTransformerFactory factory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
		//
		TransformerHandler	handler = factory.newTransformerHandler();
		//
		Transformer transformer = handler.getTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		//
		OutputStream out = new BufferedOutputStream(response.getOutputStream(), COPY_BUFFER_SIZE);
		StreamResult result = new StreamResult(out);
		//
		Attributes	attr = new AttributesImpl();
		//
		handler.setResult(result);
		//
		handler.startDocument();
		//
		handler.startElement("", "", "projects", attr);
 		Iterator i = projects.iterator();
		while (i.hasNext()) {
			IProject	project = (IProject) i.next();
			handler.startElement("", "", "project", attr);
			//
			appendNode(handler, "id", project.getId().toString(), attr);
			appendNode(handler, "name", project.getName(), attr);
			// Disk usage is taken with the flag set to true.
			appendNode(handler, "size", Long.toString(project.getDiskUsage(true)), attr);
			appendNode(handler, "shared", Boolean.toString(project.isShared()), attr);
			appendNode(handler, "loginRequired", Boolean.toString(project.isAuthorizationRequired()), attr);
			appendNode(handler, "lockProtection", project.getSettingsSectionValue("lock_protection"), attr);
			// Creation date and owner are only included when present
			if (project.getCreationDate() != null) {
				// The creation date is written as epoch millis.
				appendNode(handler, "creationDate", Long.toString(project.getCreationDate().getTime()), attr);
			}
			if (project.getOwner() != null) {
				appendNode(handler, "creationUserDisplayname", project.getOwner().getDisplayname(), attr);
			}
			//
			handler.endElement("", "", "project");
		}
		handler.endElement("", "", "projects");
		//
		handler.endDocument();
	}
	
	
	/**
	 * Appends a simple XML node to the handler, avoiding repetitive code.
	 */
	private void appendNode(TransformerHandler handler, String nodeName, String nodeValue, Attributes attr)
			throws SAXException {
		// Do not append empty nodes
		if (nodeValue == null) {
			// A null value produces no element at all, so readers must treat every child of
			// project as optional.
			return;
		}
		//
		handler.startElement(null, null, nodeName, attr);
		handler.characters(nodeValue.toCharArray(), 0, nodeValue.length());
		handler.endElement(null, null, nodeName);
	}
	
	
	/**
	 * Handles GET requests whose URI ends with /export.
	 * 
	 * Additionally, the request must include these parameters:
	 * protocol=2
	 * type (possible values: project)
	 * select (an existing ID)
	 * 
	 * @see doGet
	 */
	private void export(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String	type = request.getParameter("type");
		String	selection = request.getParameter("select");
		int	projectId;
		
		// Check incoming arguments
		if (type == null || !type.equals("project") || selection == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		
		// Parse the project ID
		try {
			// Values that are not numeric or do not fit an int, such as "12a" or "3000000000", are
			// answered with 400.
			projectId = Integer.parseInt(selection);
		} catch (NumberFormatException e) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		
		// Runnable that performs the export
		IContextRunnable runnable = new IContextRunnable() {
			public Object run() throws InvocationTargetException, OperationCanceledException {
				exportProject(projectId, response);
				return null;
			}
		};
		
		// Run the export within the context of the requesting user
		try {
			// The export runs as the admin user who passed requestDenied, with an English locale.
			Context.run(runnable, user, Locale.ENGLISH);
		} catch (Exception e) {
			// Unwrap the cause of an InvocationTargetException
			if (e instanceof InvocationTargetException) {
				// The cause is unwrapped only when it is an Exception, so a cancellation from
				// inside the runnable is recognised below.
				InvocationTargetException ite = (InvocationTargetException) e;
				if (ite.getCause() instanceof Exception) {
					e = (Exception)((InvocationTargetException) e).getCause();
				}
			}
			// A cancellation is not logged.
			if (!(e instanceof OperationCanceledException)) {
				getLog().error(this, "export()", e);
			}
		}
	}
	
	
	/**
	 * Exports a given project.
	 */
	private void exportProject(int projectId, HttpServletResponse response) {
		
		try {
			
			// Create a temporary directory to hold the exported items
			if (!createTmpDir()) {
				getLog().error(this, "exportProject(): could not create temp directory "+tmpDir.getAbsolutePath());
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
			}
			
			// Suspend the process queue
			ProcessQueuePlugin.getInstance().getQueueManager().suspend();
			boolean dbAccessHeld = false;
			
			// Request exclusive access to database
			try {
				PersistenceComponent.getInstance().requestSharedDBAccess();
				PersistenceComponent.getInstance().requestExclusiveDBAccess();
				dbAccessHeld = true;
			} finally {
				if (!dbAccessHeld) {
					ProcessQueuePlugin.getInstance().getQueueManager().resume();
				}
			}
			
			try {
				IProject project = null;
				
				// Retrieve project with the given ID
				try {
					project = ProjectFactory.findById(projectId);
				} catch (ModelException e) {
					getLog().error(this, "exportProject()", e);
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					return;
				}
				
				// Check if project is valid
				if (project == null) {
					// An unknown ID is answered with 400, not 404.
					response.sendError(HttpServletResponse.SC_BAD_REQUEST);
					getLog().error(this, "Invalid project ID: "+projectId);
					return;
				}
				
				// Map to store user, group, review and backup schedule mappings
				mappings = new HashMap<String, Object>();
				
				// Set up the pax output stream and the first pax entry
				response.setContentType("application/octet-stream");
				StringBuffer filename = new StringBuffer("attachment; filename=\"");
				filename.append(System.currentTimeMillis()).append(".pax\"");
				response.setHeader("Content-Disposition", filename.toString());
				// This commits the status and headers before the binary pax body starts.
				response.flushBuffer();
				pout = new PaxOutputStream(response.getOutputStream());
				entry = new PaxEntry();
				
				// Get users related with current 'project' and store their mappings
				IUser[] users = collectUserMappings(project);
				// A null result means a ModelException was already logged.
				if (users == null) {
					sendListError(response);
					return;
				}
				
				// Get backup schedules for current 'project' and store them in the mappings, which will
				// be saved to disk.
				if (!collectBackupSchedules(project)) {
					sendListError(response);
					return;
				}
				
				// Dump the obtained mapping into an object file
				File mappingsFile = new File(tmpDir, "mappings.obj");
				dumpMappings(mappingsFile);
				sendFile(mappingsFile);
				
				// Dump the users XML
				File usersFile = new File(tmpDir, "users.xml");
				if (!dumpUsers(users, usersFile)) {
					sendListError(response);
					return;
				}
				
				// Send the users.xml file
				sendFile(usersFile);
				
				// Dump project related tables and parse the project content table
				if (!dumpProjectTables(projectId)) {
					sendListError(response);
					return;
				}
				if (!parseProjectContent()) {
					sendListError(response);
					return;
				}
				
				// Copy backend files (content)
				exportContent();
				
				// Close the pax output stream
				pout.close();
				response.flushBuffer();
				
			} finally {
				
				// Release database access
				PersistenceComponent.getInstance().releaseExclusiveDBAccess();
				PersistenceComponent.getInstance().releaseSharedDBAccess();
				
				// Resume the process queue
				ProcessQueuePlugin.getInstance().getQueueManager().resume();
			}
			
		} catch (VersionCueException e) {
			getLog().error(this, "exportProject()", e);
		} catch (IOException e) {
			getLog().error(this, "exportProject()", e);
		} catch (InterruptedException e) {
			getLog().error(this, "exportProject()", e);
		} finally {
			// Remove temporary directory
			if (tmpDir != null) {
				// The whole temporary directory is removed whatever the outcome, including the
				// dumps that were already sent.
				FileUtils.delete(tmpDir);
			}
		}
	}
	
	
	/**
	 * Writes a file provided as an argument into the pax output stream.
	 */
	private void sendFile(File file) throws IOException, PaxFormatException {
		// The single entry object is reused, so name, size and time are all reset before each
		// createNextEntry. The declared size comes from file.length(), so the file must not change
		// until it has been copied.
		entry.setName(file.getName());
		entry.setSize(file.length());
		entry.setTime(file.lastModified());
		//
		pout.createNextEntry(entry);
		copyFile(file, pout);
	}
	
	
	/**
	 * Dump users' information (IUser[]) into a file.
	 */
	private boolean dumpUsers(IUser[] users, File usersFile) {
		// Create a temporary destination file as required by the export controller (IUserExportController)
		File	tmpFile = new File(tmpDir, "users-"+System.currentTimeMillis());
		InputStream	in = null;
		OutputStream out = null;
		List<String> userList = new ArrayList<String>(users.length);
		
		try {
			
			// Prepare a user array taking in account solely user names
			for (int i=0; i<users.length; i++) {
				String	name = users[i].getName();
				// Skip 'system' and 'exploreProjects' users
				if (!name.equals("system") && !name.equals("exploreProjects")) {
					userList.add(name);
				}
			}
			String[] userNames = (String[]) userList.toArray(new String[userList.size()]);
			
			// Export users into the temporary file
			getUserExportCtl().exportUsers(
					ProgressMonitorFactory.getNullProgressMonitor(),
					new ExportParameter(userNames, "", tmpFile.getAbsoluteFile(),
							true, null));
			
			// Copy temporary exported file to the output destination
			in = new FileInputStream(tmpFile);
			out = new FileOutputStream(usersFile);
			copyStream(in, out);
			
		} catch (VersionCueException e) {
			getLog().error(this, "dumpUsers()", e);
			return false;
		} catch (IOException e) {
			getLog().error(this, "dumpUsers()", e);
			return false;
		} finally {
			// Close input and output streams
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {}
			}
			// Remove temporary file
			if (!tmpFile.delete()) {
				tmpFile.deleteOnExit();
			}
		}
		
		return true;
	}
	
	
	/**
	 * Collect the users that are related with the given project, including
	 * users that review project assets, as well as explicitly assigned ones.
	 * The user name to ID and review to user name mappings are also collected at this time.
	 */
	private IUser[] collectUserMappings(IProject project) {
		// The set removes duplicates when a user is both assigned and a reviewer.
		Set<IUser> users = new HashSet<IUser>();
		Map<String, Integer> idMapping = new HashMap<String, Integer>();     // keys = userNames, values = userIds
		Map<Integer, Collection<String>> reviewMapping = new HashMap<Integer, Collection<String>>();      // keys = reviewIds, values = userNames
		
		try {
			// Get explicitly assigned users
			users.addAll(Arrays.asList(getAssignedUsers(project)));
			// Get users from both active and inactive reviews
			Collection<IReview> reviews = new ArrayList<IReview>();
			reviews.addAll(Arrays.asList(ReviewFactory.findActiveReviews(project, null)));
			reviews.addAll(Arrays.asList(ReviewFactory.findInactiveReviews(project, null)));
			for (IReview review : reviews) {
				IUser[] reviewUsers = review.getUsers();
				// All review users go into the set here, including disabled ones. The filter below
				// removes the disabled ones.
				users.addAll(Arrays.asList(reviewUsers));
				// Collect user that participated in this review
				Collection<String> userNames = new HashSet<String>();
				for (IUser user : reviewUsers) {
					// Each review's name set holds only enabled users. A review with none still
					// gets an empty entry.
					if (user.isEnabled()) {
						userNames.add(user.getName());
					}
				}
				reviewMapping.put(review.getId(), userNames);
			}
			// Build the name-to-ID mapping, removing disabled users
			Iterator i = users.iterator();
			while (i.hasNext()) {
				IUser user = (IUser) i.next();
				if (user.isEnabled()) {
					idMapping.put(user.getName(), user.getId());
				} else {
					i.remove();
				}
			}
			
		} catch (ModelException e) {
			getLog().error(this, "collectUsers()", e);
			return null;
		}
		
		// Store mappings
		mappings.put("UserNameToId", idMapping);
		mappings.put("ReviewIdToUserNames", reviewMapping);
		
		// Return users
		return users.toArray(new IUser[users.size()]);
	}
	
	
	/**
	 * Gets an array of assigned users for the given project.
	 */
	private IUser[] getAssignedUsers(IProject project) throws ModelException {
		AccessControlList	acl = AccessControlFactory.getAccessControlList(project);
		
		// With an empty ACL, the method returns before storing "GroupNameToId" and before adding
		// the owner. In that case the mappings have no group key.
		if (acl.isEmpty()) {
			return new IUser[0];
		}
		
		// Collect user accounts (if enabled) and the enabled users of groups (if not null)
		SecurityIdentifier[]	identifiers = acl.getAssignedSecurityIdentifiers(PermissionModifier.ALLOW);
		Collection<IUser> result = new HashSet<IUser>();
		Map<String, Integer> groupNameToId = new HashMap<String, Integer>();      // keys = groupName, values = groupId
		
		for (SecurityIdentifier identifier : identifiers) {
			if (identifier.getType() == 1) {
				// User identifier
				IUser	user = UserFactory.findById(identifier.getId());
				if (user != null && user.isEnabled()) {
					result.add(user);
				}
			} else if (identifier.getType() == 2) {
				// Group identifier
				IGroup	group = GroupFactory.findById(identifier.getId());
				if (group != null) {
					// Every allowed group is recorded, even one with no enabled users.
					groupNameToId.put(group.getName(), group.getId());
					IUser[]	groupUsers = group.getUsers();
					for (IUser user : groupUsers) {
						if (user.isEnabled()) {
							result.add(user);
						}
					}
				}
			}
		}
		
		// Store group mapping
		mappings.put("GroupNameToId", groupNameToId);
		
		// Add the project owner if not already present
		if (project.getOwner() != null && !result.contains(project.getOwner())) {
			result.add(project.getOwner());
		}
		
		return result.toArray(new IUser[result.size()]);
	}
	
	
	/**
	 * Collect backup schedules for the given project, as a mapping from backup names to schedules.
	 */
	private boolean collectBackupSchedules(IProject project) {
		Map<String, Map<String, String>> schedules = new HashMap<String, Map<String, String>>();
		
		try {
			IBackup[]	backups = BackupFactory.findBackupByType(2, project.getId());
			ITaskScheduleCalendar	schedule;
			for (int i=0; i<backups.length; i++) {
				IBackup	backup = backups[i];
				schedule = BackupScheduleFactory.getBackupSchedule(backup);
				// Backups without a schedule are left out of the map. Entries are keyed by backup
				// name, so a later backup with the same name replaces an earlier one.
				if (schedule != null) {
					Map<String, String> data = new HashMap<String, String>();
					// Extract schedule parameters
					data.put("day", Integer.toString(schedule.getDay()));
					data.put("dayMask", Integer.toString(schedule.getDayMask()));
					data.put("hour", Integer.toString(schedule.getHour()));
					data.put("interval", Integer.toString(schedule.getInterval()));
					Date lastExecutionDate = schedule.getLastExecutionDate();
					// The last execution time is stored as epoch millis and omitted when unset.
					if (lastExecutionDate != null) {
						data.put("lastExecutionDate", Long.toString(lastExecutionDate.getTime()));
					}
					data.put("minute", Integer.toString(schedule.getMinute()));
					data.put("month", Integer.toString(schedule.getMonth()));
					data.put("scheduleInterval", schedule.getScheduleInterval().toString());
					data.put("active", Boolean.toString(schedule.isActive()));
					// Store schedule parameters in the map
					schedules.put(backup.getName(), data);
				}
			}
		} catch (ModelException e) {
			getLog().error(this, "collectBackupSchedules()", e);
			return false;
		}
		
		// Store backup schedules to the mapping
		mappings.put("BackupNameToSchedule", schedules);
		
		return true;
	}
	
	
	/**
	 * Dumps mappings to a ObjectOutputStream.
	 */
	private void dumpMappings(File mappingsFile) throws IOException {
		FileOutputStream	fileOut = new FileOutputStream(mappingsFile);
		try {
			ObjectOutputStream	out = new ObjectOutputStream(fileOut);
			out.writeObject(mappings);
			out.close();
		} finally {
			fileOut.close();
		}
	}
	
	
	/**
	 * Dumps project related tables (and corresponding backend files).
	 */
	private boolean dumpProjectTables(int projectId) {
		final String SELECT_COMMANDS[] = { 
			// Sorted by name asset table names
			"(SELECT * FROM BHAsset WHERE id = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT * FROM BHAsset WHERE projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHAssetCacheItem a0, BHAsset a1 WHERE a0.id = a1.assetCacheItemId AND a1.Id = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHAssetCacheItem a0, BHAsset a1 WHERE a0.id = a1.assetCacheItemId AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT * FROM BHAssetProperty  WHERE assetId = {0}  INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHAssetProperty a0, BHAsset a1 WHERE a0.assetId = a1.id AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHAssetToAsset a0, BHAsset a1 WHERE a0.collectionId = a1.id AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHAssetVersion a0, BHAsset a1 WHERE     a0.changelistId IS NOT NULL AND     a0.assetId = a1.id AND     a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHAssetVersionCacheItem a0, BHAssetVersion a1, BHAsset a2 WHERE      a0.id = a1.assetVersionCacheItemId AND     a1.changelistId IS NOT NULL AND     a1.assetid = a2.id AND     a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHAssetVersionProperty a0, BHAssetVersion a1, BHAsset a2 WHERE     a0.assetVersionId = a1.id AND     a1.assetId = a2.id AND     a1.id > 0 AND     a2.projectId = {0}  INTO OUTFILE ''{1}/{2}'')",
			// Sorted by name BH table names
			"(SELECT * FROM BHBackup WHERE projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT DISTINCT     a0.* FROM BHChangelist a0, BHAssetVersion a1, BHAsset a2 WHERE     a0.id = a1.changelistId AND     a1.assetId = a2.id AND     a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT * FROM BHLabel WHERE projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHLabelToVersion a0, BHLabel a1 WHERE a0.labelId = a1.id AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHLink a0, BHAsset a1 WHERE a0.sourceId = a1.id AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT * FROM BHPrj2PublishServer WHERE projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHPublishServer a0, BHPrj2PublishServer a1  WHERE a0.id = a1.publishServerId AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHReview a0, BHAssetVersion a1, BHAsset a2 WHERE     a0.reviewedversionid = a1.id AND     a1.assetid = a2.id AND     a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHReviewComment a0, BHReview a1, BHAssetVersion a2, BHAsset a3 WHERE     a1.reviewedversionid = a2.id AND     a2.assetid = a3.id  AND     a3.projectId = {0} AND     a0.reviewid = a1.id INTO OUTFILE ''{1}/{2}'')",
			// Sorted by name BH and other tables
			"(SELECT a0.* FROM BHSettings a0, BHAsset a1 WHERE a0.id = a1.settingsId AND a1.id = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHSettings a0, BHAsset a1 WHERE a0.id = a1.settingsId AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHSettingsSection a0, BHAsset a1 WHERE a0.settingsId = a1.settingsId AND a1.id = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHSettingsSection a0, BHAsset a1 WHERE a0.settingsId = a1.settingsId AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHThumbnail a0, BHAssetVersion a1, BHAsset a2  WHERE     a0.assetversionid = a1.id AND     a1.assetid = a2.id AND     a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM BHXMPMetadata a0, BHAssetVersion a1, BHAsset a2  WHERE     a0.id = a1.xmpMetadataId AND     a1.assetId = a2.id AND     a1.id > 0 AND     a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			"(SELECT a0.* FROM     BHXMPProperty a0,     BHAssetVersion a1,     BHAsset a2,     BHXMPMetadata a3  WHERE     a3.id = a1.xmpMetadataId AND     a0.metadataid = a3.id AND     a1.assetId = a2.id AND     a1.id > 0 AND     a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
			// Project content items
			"(SELECT a0.id, a0.physicalLoc FROM     BHAssetVersion a0,     BHAsset a1 WHERE     a0.deleted = 0 AND     a0.physicalLoc IS NOT NULL AND     a0.physicalLoc != '''' AND     a0.assetId = a1.id AND     a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')"
		};
		
		// Output file names, one per statement
		final String[] fileNames = new String[] {
				// Sorted by name
				"BHAsset.project",
				"BHAsset",
				"BHAssetCacheItem.project",
				"BHAssetCacheItem",
				"BHAssetProperty.project",
				"BHAssetProperty",
				"BHAssetToAsset",
				"BHAssetVersion",
				"BHAssetVersionCacheItem",
				"BHAssetVersionProperty",
				"BHBackup",
				"BHChangelist",
				"BHLabel",
				"BHLabelToVersion",
				"BHLink",
				"BHPrj2PublishServer",
				"BHPublishServer",
				"BHReview",
				"BHReviewComment",
				"BHSettings.project",
				"BHSettings",
				"BHSettingsSection.project",
				"BHSettingsSection",
				"BHThumbnail",
				"BHXMPMetadata",
				"BHXMPProperty",
				"projectcontent"
		};
		
		// Arguments for the MessageFormat
		Object[] arguments = new Object[] { Integer.toString(projectId), relativePath, null };
		
		
		IUnitOfWork uow = null;
		
		try {
			
			uow = Session.newInstance().acquireUnitOfWork();
			// This check only runs when assertions are enabled.
			assert uow != null: "uow != null";
				
			for (int i=0; i<SELECT_COMMANDS.length; i++) {
				// fileNames is indexed in step with SELECT_COMMANDS, and both hold 27 entries.
				// Adding, removing or reordering a statement needs the same change in the other
				// array.
				arguments[2] = fileNames[i];
				// Each template is formatted in place, so this loop must run exactly once per
				// call. It is safe here only because the array is rebuilt on every call.
				// MessageFormat turns the doubled quotes into single quotes. The ID is passed as a
				// string so no grouping is added; for example, 12345 stays "12345" rather than
				// "12,345".
				SELECT_COMMANDS[i] = MessageFormat.format(SELECT_COMMANDS[i], arguments);
			}
		
			for (int i=0; i<SELECT_COMMANDS.length; i++) {
				// INTO OUTFILE writes the file on the database server's side. The file lands in
				// tmpDir only when the server sees the same file system. MySQL will not overwrite
				// an existing file, so each name may be produced only once per temporary
				// directory.
				uow.sendNonSelectSQL("BHAsset", SELECT_COMMANDS[i]);
				
				// Fuse the two files into one and send it to the output pax stream
				String filename = fileNames[i];
				// A ".project" dump is never sent alone; it is merged into the next table of the
				// same name. That only works because each ".project" statement runs just before
				// its partner. "projectcontent" does not start with "BH", so it stays local for
				// parseProjectContent.
				if (filename.startsWith("BH") && !filename.endsWith(".project")) {
					if (!fuseFile(filename)) {
						return false;
					}
					sendFile(new File(tmpDir, filename));
				}
			}
			
			return true;
			
		} catch (PersistenceException e) {
			getLog().error(this, "dumpProjectTables()", e);
			return false;
		} catch (IOException e) {
			getLog().error(this, "dumpProjectTables()", e);
			return false;
		} finally {
			if (uow != null) {
				// The unit of work is released on every path, including an early return after a
				// failed merge.
				uow.release();
			}
		}
	}
	
	
	/**
	 * Appends two files into one.
	 */
	private boolean fuseFile(String filename) {
		final File	dumpFile = new File(tmpDir, filename);
		final File	projectFile = new File(tmpDir, filename+".project");
		
		// If any of the provided files is missing do nothing returning true
		if (!dumpFile.exists() || !projectFile.exists()) {
			// When either dump is missing, the files are left as they are. The unmerged dump file
			// is what gets sent.
			return true;
		}
		
		File	tempFile = null;
		
		try {
			// The temporary file is created inside tmpDir, so the later renameTo stays within one
			// directory.
			tempFile = File.createTempFile("fuse",null,tmpDir);
			// The project's own rows come first, followed by the remaining rows. The result
			// replaces the dump file under the table's name.
			fuseFiles(projectFile, dumpFile, tempFile);
		} catch (IOException e) {
			getLog().error(this, "fuseFile()", e);
			return false;
		} finally {
			// The file still exists here only if the rename in fuseFiles failed.
			if (tempFile != null && tempFile.exists()) {
				if (!tempFile.delete()) {
					tempFile.deleteOnExit();
				}
			}
		}
		
		return true;
	}
	
	
	/**
	 * Appends two files into one, and leaves the final result in the dump file.
	 */
	private void fuseFiles(File projectFile, File dumpFile, File tempFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		
		// Copy project related items into a temporary file
		try {
			in = new FileInputStream(projectFile);
			out = new FileOutputStream(tempFile);
			copyStream(in,out);
			in.close();
			
			// Append the dump file to the output
			in = new FileInputStream(dumpFile);
			copyStream(in,out);
		} finally {
			// Closes both input and output streams
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {}
			}
		}
		// Delete original files
		if (!dumpFile.delete()) {
			dumpFile.deleteOnExit();
		}
		if (!projectFile.delete()) {
			projectFile.deleteOnExit();
		}
		// Rename temporary file
		if (!tempFile.renameTo(dumpFile)) {
			throw new IOException("Could not rename file: "+tempFile.getAbsolutePath()+" to: "+dumpFile.getAbsolutePath());
		}
	}
	
	
	/**
	 * Parse the projectcontent file into pairs of asset version ID and physical location.
	 */
	private boolean parseProjectContent() {
		File dumpFile = new File(tmpDir, "projectcontent");
		BufferedReader reader = null;
		
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(dumpFile)));
			projectContent = new ArrayList<String[]>();
			String line;
			while ((line = reader.readLine()) != null) {
				// The dump separates its columns with tabs. Only lines that split into exactly two
				// fields are kept, so empty lines, or paths containing a tab, are skipped.
				String[] pair = line.split("\t");
				if (pair.length == 2) {
					projectContent.add(pair);
				}
			}
		} catch (IOException e) {
			getLog().error(this, "parseProjectContent()", e);
			return false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {}
			}
			// Remove dump file
			if (!dumpFile.delete()) {
				dumpFile.deleteOnExit();
			}
		}
		
		return true;
	}
	
	
	/**
	 * Copies files from the content store into the output stream.
	 */
	private void exportContent() throws IOException, VersionCueException {
		ContentStore store = ModelPlugin.getInstance().getContentStore();
		IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
		StringBuffer	fileName = new StringBuffer();
		
		try {
			for (String[] pair : projectContent) {
				ContentIdentifier identifier = ContentIdentifier.valueOf(pair[1]);
				IContent content = store.retrieveContent(monitor, identifier, AccessMode.READ_ONLY);
				File file = content.getFile();
				
				try {
					// Compose file name for the content entry
					fileName.append("content/").append(pair[0]);
					entry.setName(fileName.toString());
					entry.setSize(file.length());
					entry.setTime(file.lastModified());
					fileName.setLength(0);
					//
					pout.createNextEntry(entry);
					//
					copyFile(file, pout);
				} finally {
					// The content is released even when writing the entry fails.
					content.release();
				}
			}
		} catch (ContentStoreException e) {
			getLog().error(this, "exportContent()", e);
			// Only the message is kept when a content store failure is rethrown as IOException.
			throw new IOException(e.getMessage());
		}
	}
	
	
	/**
	 * Copies a source file (in) to an OutputStream (out).
	 */
	private void copyFile(File file, OutputStream out) throws IOException {
		InputStream in = new FileInputStream(file);
		//
		try {
			// Only the input is closed here. The output, which may be the pax stream, stays open
			// for later entries.
			copyStream(in, out);
		} finally {
			// Close stream
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {}
			}
		}
	}
	
	
	/**
	 * Utility method to copy an InputStream into an OutputStream.
	 */
	private void copyStream(InputStream in, OutputStream out) throws IOException {
		// Create copy buffer if not already created
		if (copyBuffer == null) {
			copyBuffer = new byte[COPY_BUFFER_SIZE];
		}
		// Copy streams
		int	read = 0;
		// read returns -1 at end of stream. Only the bytes actually read are written.
		while ((read = in.read(copyBuffer)) != -1) {
			out.write(copyBuffer, 0, read);
		}
		// Flush output
		out.flush();
	}
	
	
	/**
	 * Utility method to create a temporary directory and the relative path to access it from MySQL.
	 */
	private boolean createTmpDir() {
		// The name joins the current millis with a process-wide counter. Two exports in the same
		// millisecond still get different names. mkdir fails if the directory already exists.
		tmpDir = new File(System.getProperty("java.io.tmpdir"), "MigrationTmpDir."+System.currentTimeMillis()+'.'+nextCounter());
		
		if (!tmpDir.mkdir()) {
			return false;
		}
		// Create the relative path for MySQL (to write/read files to/from the temporary directory)
		StringBuffer relative = new StringBuffer();
		// The OUTFILE paths above are relative, so the server resolves them against its own base
		// directory. This path reaches tmpDir only when that base sits two levels below the parent
		// of java.io.tmpdir. For example, a tmpdir named "temp" gives
		// "../../temp/MigrationTmpDir.<millis>.<n>".
		relative.append("../../");
		relative.append(tmpDir.getParentFile().getName());
		relative.append("/");
		relative.append(tmpDir.getName());
		relativePath = relative.toString();
		
		return true;
	}
	
	
	/**
	 * Gets the MigrationPlugin log helper.
	 */
	private ILog getLog() {
		return MigrationPlugin.getInstance().getLog();
	}
	
	
	/*
	 * A quick way to get the IUserExportController's instance.
	 */
	private static IUserExportController getUserExportCtl() {
		return (IUserExportController) ControllerCore.getInstance().getController(IUserExportController.class);
	}
	
	
	/**
	 * Utility method to return an increasing id for temporary directories.
	 */
	private static synchronized int nextCounter() {
		// This is synchronized because the counter is static and shared by concurrent requests.
		return counter++;
	}
	
}
