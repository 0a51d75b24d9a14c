/*
 * Serves a loopback-only endpoint through which an administrator lists projects and exports one
 * project for migration. doGet first checks the caller, then routes on the URI suffix: /check
 * answers with an empty body, /list writes project summaries as XML, and /export does the export.
 * For an export it pauses the queues, takes database locks and opens a one-shot localhost socket
 * whose port goes back in an X-Port header. Over that socket it streams a PAX archive holding a
 * serialized mapping object, a users XML export, per-table SQL dumps written into a fresh temp
 * directory, and then the project's content files. Per-request state lives in instance fields, and
 * because doGet is synchronized only one request per servlet instance touches them at a time.
 */
package com.adobe.versioncue.migration;

import com.adobe.versioncue.backup.schedule.BackupScheduleInformationFactory;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.boot.component.ComponentException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.userexport.IUserExportController;
import com.adobe.versioncue.core.BauhausException;
import com.adobe.versioncue.core.BauhausRuntimeException;
import com.adobe.versioncue.core.ContextFactory;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IProcessContext;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.internal.persistence.Session;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewFactory;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.processqueue.internal.QueueManagerFactory;
import com.adobe.versioncue.utils.FileUtils;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxFormatException;
import com.adobe.versioncue.utils.pax.PaxOutputStream;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Principal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This servlet implements the migration tool. It uses the server protocol v2 to communicate with
 * the client side.
 */
public class MigrationServlet extends HttpServlet
{
    /**
     * Size of the lazily allocated buffer that copyStream reuses for every file and stream copied
     * during an export.
     */
    private static final int COPY_BUFFER_SIZE = 64 * 1024; // 64K

    /**
     * Shared by all instances and advanced only through the synchronized nextCounter, so temp
     * directory names created in the same millisecond still differ.
     */
    private static int               counter;
    /**
     * Fresh directory for the current export, set by createTmpDir and deleted recursively when
     * exportProject finishes, however it ends.
     */
    private File                     tmpDir;
    /**
     * Path of tmpDir in the form "../../<parent name>/<dir name>", substituted as argument {1}
     * into every INTO OUTFILE statement.
     */
    private String                   relativePath;
    /**
     * Set by requestDenied for the authenticated admin user and used by every later model lookup
     * in the same request; it is not set for /check.
     */
    private IProcessContext          context;
    /**
     * Lines read from the "projectcontent" dump, each a stored content path under the content
     * folder; filled by parseProjectContent and consumed by exportContent.
     */
    private List                     projectContent;
    /**
     * Built anew for each export and filled by the collect* methods under the keys UserNameToId,
     * UserNameToRoleNames, ReviewIdToUserNames and BackupNameToSchedule before dumpMappings
     * serializes it.
     */
    private Map                      mappings;
    /**
     * One entry object reused for every archive member; its name, size and time are overwritten
     * before each createNextEntry.
     */
    private PaxEntry                 entry;
    /**
     * Archive stream wrapped around the accepted socket's output; every sendFile and exportContent
     * call writes into it.
     */
    private PaxOutputStream          pout;
    /**
     * Allocated on the first copyStream call and then kept for the life of the servlet instance.
     */
    private byte[]                   copyBuffer;

    /**
     * @see javax.servlet.http.HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
     */
    protected synchronized void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
    {
        // requestDenied has already sent the error status when it returns true, so nothing more
        // may be written here.
        if (requestDenied(request, response)) {
            return;
        }
        // Routing matches only the end of the URI, so any path ending in one of these suffixes
        // reaches the same handler.
        String requestUri = request.getRequestURI();
        if (requestUri.endsWith("/check")) {
            // /check is a liveness probe: requestDenied lets it through without a login, and it
            // answers 200 with an empty body.
            response.setStatus(HttpServletResponse.SC_OK);
            response.setContentLength(0);
        } else if (requestUri.endsWith("/list")) {
            list(request, response);
        } else if (requestUri.endsWith("/export")) {
            export(request, response);
        } else {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
    }

    /**
     * Returns true after sending an error when the request must stop. The checks run in a fixed
     * order: loopback caller (403), protocol parameter equal to "2" (400), the unauthenticated
     * /check shortcut, a logged-in principal (401), then an enabled admin user (403). On success
     * it stores a process context for that user in the context field, which list and export rely
     * on.
     */
    private boolean requestDenied(HttpServletRequest request, HttpServletResponse response)
    throws IOException
    {
        if (!isRequestLocal(request)) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
            return true;
        } else {
            // A missing protocol parameter or any value other than "2" ends up in the 400 branch
            // further down.
            String protocol = request.getParameter("protocol");
            if (protocol != null &&
                protocol.equals("2")) {
                // Returns before the user lookup, so a /check request never sets context.
                if (request.getRequestURI().endsWith("/check")) {
                    return false;
                }
                Principal principal = request.getUserPrincipal();
                if (principal == null) {
                    response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                    return true;
                } else {
                    try {
                        // The user is looked up by the container's principal name; a name with no
                        // matching user is treated the same as a non-admin.
                        IUser user = UserFactory.findByName(null, principal.getName());
                        if (user == null ||
                            !user.hasAdminRole()) {
                            response.sendError(HttpServletResponse.SC_FORBIDDEN);
                            return true;
                        }
                        // Overwrites the context left by the previous request, so every later call
                        // in this request runs as this admin.
                        context = ContextFactory.create(user, Locale.getDefault());
                    } catch (ModelException exc) {
                        getLog().error(this, "requestDenied()", exc);
                        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                        return true;
                    }
                }
            } else {
                response.sendError(HttpServletResponse.SC_BAD_REQUEST);
                return true;
            }
        }

        return false;
    }

    /**
     * Only type=projects is supported; anything else, including a missing type, gets 400. The
     * checked XML and model failures are logged and turned into 500 when the response is still
     * uncommitted.
     */
    private void list(HttpServletRequest request, HttpServletResponse response)
    throws IOException
    {
        String type = request.getParameter("type");
        if (type != null &&
            type.equals("projects")) {
            try {
                serializeProjects(context, request, response);
            } catch (ModelException exc) {
                getLog().error(this, "list()", exc);
                // Once part of the XML has been streamed the status line is already sent, and
                // sendError would throw IllegalStateException, hence the isCommitted guard.
                if (!response.isCommitted()) {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                }
            } catch (SAXException exc) {
                getLog().error(this, "list()", exc);
                if (!response.isCommitted()) {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                }
            } catch (TransformerConfigurationException exc) {
                getLog().error(this, "list()", exc);
                if (!response.isCommitted()) {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                }
            }
        } else {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
    }

    /**
     * Streams one <project> element per project inside a root <projects> element through a SAX
     * TransformerHandler, so no DOM is built. If fetching the project list fails it sends 500
     * itself and returns normally; failures while writing are thrown to list.
     */
    private void serializeProjects(IProcessContext context,
                                   HttpServletRequest request,
                                   HttpServletResponse response)
    throws ModelException, IOException, SAXException, TransformerConfigurationException
    {
        List projects = null;
        try {
            // Failure is handled here, before the content type is set or any output written, so
            // the 500 can still be sent cleanly.
            projects = Arrays.asList(ProjectFactory.projects(context));
        } catch (ModelException exc) {
            getLog().error(this, "serializeProjects()", exc);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
        }

        response.setContentType("text/xml; charset=UTF-8");

        // An identity TransformerHandler serializes the SAX events it receives directly to the
        // result stream as UTF-8 XML.
        SAXTransformerFactory factory = (SAXTransformerFactory)SAXTransformerFactory.newInstance();
        TransformerHandler handler = factory.newTransformerHandler();
        Transformer transformer = handler.getTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        OutputStream out = new BufferedOutputStream(response.getOutputStream(), 64 * 1024);
        StreamResult result = new StreamResult(out);
        // One empty attribute set is shared by every element, since no element carries attributes.
        Attributes attr = new AttributesImpl();
        handler.setResult(result);
        handler.startDocument();
        handler.startElement("", "", "projects", attr);
        for (Iterator i = projects.iterator(); i.hasNext(); ) {
            IProject project = (IProject)i.next();
            handler.startElement("", "", "project", attr);
            appendNode(handler, "id", project.getId().toString(), attr);
            appendNode(handler, "name", project.getName(), attr);
            // The size is a disk-usage figure written as a decimal long; the argument true is
            // passed through unchanged from getDiskUsage.
            appendNode(handler, "size", Long.toString(project.getDiskUsage(true)), attr);
            appendNode(handler, "shared", Boolean.toString(project.isShared()), attr);
            appendNode(handler,
                       "loginRequired",
                       Boolean.toString(project.isAuthorizationRequired()),
                       attr);
            // The lock_protection settings value may be null, in which case appendNode leaves the
            // element out.
            appendNode(handler,
                       "lockProtection",
                       project.getSettingsSectionValue("lock_protection"),
                       attr);
            if (project.getCreationDate() != null) {
                // The creation date goes out as milliseconds since the epoch, so the reader does
                // not depend on a date format.
                appendNode(handler,
                           "creationDate",
                           Long.toString(project.getCreationDate().getTime()),
                           attr);
            }
            if (project.getOwner() != null) {
                appendNode(handler,
                           "creationUserDisplayname",
                           project.getOwner().getDisplayname(),
                           attr);
            }
            handler.endElement("", "", "project");
        }
        handler.endElement("", "", "projects");
        handler.endDocument();
    }

    /**
     * Writes <nodeName>value</nodeName>, or nothing at all when the value is null, so optional
     * fields simply vanish from the XML.
     */
    private void appendNode(TransformerHandler handler,
                            String nodeName,
                            String nodeValue,
                            Attributes attr)
    throws SAXException
    {
        if (nodeValue == null) {
            return;
        }
        // Null namespace and local names are passed here, unlike the empty strings used for the
        // enclosing elements; only the qualified name is given.
        handler.startElement(null, null, nodeName, attr);
        handler.characters(nodeValue.toCharArray(), 0, nodeValue.length());
        handler.endElement(null, null, nodeName);
    }

    /**
     * Requires type=project and a numeric select parameter holding the project id; anything else,
     * including a non-numeric id, gets 400 before any locks or temp files are taken.
     */
    private void export(HttpServletRequest request, HttpServletResponse response)
    throws IOException
    {
        String type = request.getParameter("type");
        String selection = request.getParameter("select");
        if (type != null &&
            type.equals("project") &&
            selection != null) {
            int projectId = -1;
            try {
                projectId = Integer.parseInt(selection);
            } catch (NumberFormatException exc) {
                response.sendError(HttpServletResponse.SC_BAD_REQUEST);
                return;
            }
            // The NumberFormatException branch returns early, so the -1 default never reaches
            // exportProject.
            exportProject(projectId, response);
        } else {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }
    }

    /**
     * Runs the whole export while holding the queue pause and both database locks, which are
     * released in the inner finally. Errors found before the socket handoff become HTTP statuses.
     * Once the X-Port response has been flushed the response is committed, so later failures are
     * visible to the client only as the socket closing early. The outer finally always removes the
     * temp directory and closes both sockets.
     */
    private void exportProject(int projectId, HttpServletResponse response)
    {
        ServerSocket serverSock = null;
        Socket sock = null;
        try {
            // createTmpDir assigns tmpDir even when mkdir fails, so the log message below can name
            // the directory it tried.
            if (!createTmpDir()) {
                getLog().error(this, "exportProject(): could not create temp directory " + tmpDir.getAbsolutePath());
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                return;
            }
            // Background queues are paused and exclusive database access is taken so the rows and
            // content files being dumped stay consistent for the whole export; the finally
            // releases them in the reverse order.
            QueueManagerFactory.getInstance().pauseQueues();
            PersistenceComponent.getInstance().requestSharedDBAccess();
            PersistenceComponent.getInstance().requestExclusiveDBAccess();
            try {
                IProject project = null;
                try {
                    project = ProjectFactory.findById(context, projectId);
                } catch (ModelException exc) {
                    getLog().error(this, "exportProject()", exc);
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    return;
                }
                // An id that matches no project is treated as a bad request, not a server error.
                if (project == null) {
                    response.sendError(HttpServletResponse.SC_BAD_REQUEST);
                    getLog().error(this, "Invalid project ID: " + projectId);
                    return;
                }
                // The mapping object is rebuilt per export so no entries from an earlier export
                // leak into this one.
                mappings = new HashMap();
                serverSock = new ServerSocket();
                serverSock.setSoTimeout(60000); // connection timeout in ms = 60s
                // Port 0 lets the system pick a free port, and binding to localhost keeps the data
                // channel on the loopback interface like the HTTP side.
                serverSock.bind(new InetSocketAddress("localhost", 0));
                // The client learns the data port only from this header; flushing an empty body
                // sends the headers now, so the client can connect while this thread waits in
                // accept.
                response.addHeader("X-Port", Integer.toString(serverSock.getLocalPort()));
                response.setContentLength(0);
                response.flushBuffer();
                // Blocks for at most 60 seconds; a client that never connects causes a
                // SocketTimeoutException, which is logged by the IOException handler.
                sock = serverSock.accept();
                // Raises the send buffer only when it is below 64K, never lowering a larger
                // default, to suit the bulk archive writes that follow.
                if (sock.getSendBufferSize() < 64 * 1024) {
                    sock.setSendBufferSize(64 * 1024);
                }
                // Only one connection is accepted per export, so the listening socket is closed at
                // once; nulling it stops the finally from closing it again.
                serverSock.close();
                serverSock = null;
                pout = new PaxOutputStream(sock.getOutputStream());
                entry = new PaxEntry();
                // collectUsers must run first: it returns the enabled users that
                // collectUserAssignments needs and puts the first entry into mappings.
                IUser[] users = collectUsers(project);
                if (users == null) {
                    if (!response.isCommitted()) {
                        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    }
                    return;
                }
                // The || short-circuits, so collectReviewUsers is skipped when role collection has
                // already failed.
                if (!collectUserAssignments(project, users) ||
                    !collectReviewUsers(project)) {
                    if (!response.isCommitted()) {
                        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    }
                    return;
                }
                if (!collectBackupSchedules(project)) {
                    if (!response.isCommitted()) {
                        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    }
                    return;
                }
                // The mapping object must be fully filled before it is dumped; it becomes the
                // first archive entry, followed by users.xml and then the table dumps.
                File mappingsFile = new File(tmpDir, "mappings.obj");
                dumpMappings(mappingsFile);
                sendFile(mappingsFile);
                File usersFile = new File(tmpDir, "users.xml");
                if (!dumpUsers(users, usersFile)) {
                    if (!response.isCommitted()) {
                        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    }
                    return;
                }
                sendFile(usersFile);
                // dumpProjectTables writes and sends each table file itself and also leaves the
                // projectcontent list in tmpDir for the next step.
                if (!dumpProjectTables(projectId)) {
                    if (!response.isCommitted()) {
                        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    }
                    return;
                }
                // Content is exported last, after every metadata entry, using the paths read from
                // the projectcontent dump.
                if (!parseProjectContent()) {
                    if (!response.isCommitted()) {
                        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    }
                    return;
                }
                exportContent(projectId);
                // Closing the archive stream completes the archive; on the early-return paths
                // above it is not closed here, and the socket is closed in the outer finally
                // instead.
                pout.close();
            } finally {
                // Release runs in the reverse order of acquisition and happens even when an early
                // return or exception leaves the try.
                PersistenceComponent.getInstance().releaseExclusiveDBAccess();
                PersistenceComponent.getInstance().releaseSharedDBAccess();
                QueueManagerFactory.getInstance().resumeQueues();
            }
        } catch (PaxFormatException exc) {
            getLog().error(this, "exportProject()", exc);
        } catch (IOException exc) {
            getLog().error(this, "exportProject()", exc);
        } catch (InterruptedException exc) {
            getLog().error(this, "exportProject()", exc);
        } finally {
            // Deletes the temp directory and everything in it on every path; tmpDir is set by
            // createTmpDir before the first check can fail.
            if (tmpDir != null) {
                FileUtils.delete(tmpDir);
            }
            if (serverSock != null) {
                try {
                    serverSock.close();
                } catch (IOException exc) {
                    // Ignore
                }
            }
            if (sock != null) {
                try {
                    sock.close();
                } catch (IOException exc) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Adds one archive member named after the file's base name and copies its bytes. The size
     * written in the header is read before copying, so the file must not change in between.
     */
    private void sendFile(File file)
    throws IOException, PaxFormatException
    {
        entry.setName(file.getName());
        entry.setSize(file.length());
        entry.setTime(file.lastModified());
        pout.createNextEntry(entry);
        copyFile(file, pout);
    }

    /**
     * Exports the given users, minus the built-in "system" and "exploreProjects" accounts, through
     * the user export controller into a timestamped temp file, then copies that file to usersFile.
     * Returns false after logging on any model or I/O failure; the temp file is deleted on every
     * path.
     */
    private boolean dumpUsers(IUser[] users, File usersFile)
    {
        File tmpFile = new File(tmpDir, "users-" + System.currentTimeMillis());
        List userList = new ArrayList(users.length);
        InputStream in = null;
        OutputStream out = null;
        try {
            for (int i = 0; i < users.length; i++) {
                String name = users[i].getName();
                // Only these two names are dropped; every other user passed in, all already
                // enabled, is exported.
                if (!name.equals("system") &&
                    !name.equals("exploreProjects")) {
                    userList.add(name);
                }
            }
            // A null progress monitor is passed, so no progress is reported for this export.
            getUserExportCtl().exportUsers(context,
                                           ProgressMonitorFactory.getNullProgressMonitor(),
                                           (String[])userList.toArray(new String[userList.size()]),
                                           tmpFile,
                                           null,
                                           false);
            in = new FileInputStream(tmpFile);
            out = new FileOutputStream(usersFile);
            copyStream(in, out);
        } catch (BauhausException exc) {
            getLog().error(this, "dumpUsers()", exc);
            return false;
        } catch (IOException exc) {
            getLog().error(this, "dumpUsers()", exc);
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException exc) {
                    // Ignore
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException exc) {
                    // Ignore
                }
            }
            // When immediate deletion fails the file is scheduled for deletion at JVM exit
            // instead.
            if (!tmpFile.delete()) {
                tmpFile.deleteOnExit();
            }
        }

        return true;
    }

    /**
     * Gathers the distinct users assigned to the project and the users of its active and inactive
     * reviews, then drops disabled ones. Records a user name to user id map under UserNameToId and
     * returns the remaining users, or null after logging if any model lookup fails, in which case
     * mappings is left unchanged.
     */
    private IUser[] collectUsers(IProject project)
    {
        Set userSet = new HashSet();
        Map idMap = new HashMap();
        try {
            // Put all project members and review users into the user set and calculate UserNameToId mapping
            userSet.addAll(Arrays.asList(project.getAssignedUsers()));
            List reviews = new ArrayList();
            reviews.addAll(Arrays.asList(ReviewFactory.findActiveReviews(context, project, null)));
            reviews.addAll(Arrays.asList(ReviewFactory.findInactiveReviews(context, project, null)));
            for (Iterator i = reviews.iterator(); i.hasNext(); ) {
                IReview review = (IReview)i.next();
                userSet.addAll(Arrays.asList(review.getUsers()));
            }
            // Removing through the iterator lets disabled users leave the set during the loop
            // without a ConcurrentModificationException; only enabled users get an id entry.
            for (Iterator i = userSet.iterator(); i.hasNext(); ) {
                IUser user = (IUser)i.next();
                if (user.isEnabled()) {
                    idMap.put(user.getName(), user.getId());
                } else {
                    i.remove();
                }
            }
        } catch (ModelException exc) {
            getLog().error(this, "collectUsers()", exc);
            return null;
        }
        // Stored only after the whole scan succeeds.
        mappings.put("UserNameToId", idMap);

        return (IUser[])userSet.toArray(new IUser[userSet.size()]);
    }

    /**
     * Maps each enabled user's name to a list of role names for this project, stored under
     * UserNameToRoleNames. Project Creator and System Administrator roles are left out. Members of
     * the project's group gain Editor, and admin users gain Publisher and Review Initiator. For
     * example, an admin in the group with no project roles gets [Editor, Publisher, Review
     * Initiator].
     */
    private boolean collectUserAssignments(IProject project, IUser[] users)
    {
        Map assignments = new HashMap();
        try {
            String groupName = project.getGroup().getName();
            for (int i = 0; i < users.length; i++) {
                if (users[i].isEnabled()) {
                    IRole[] roles = users[i].getRoles(project);
                    List roleNames = new ArrayList();
                    for (int j = 0; j < roles.length; j++) {
                        // The two excluded roles are matched by exact name, so any other role name
                        // is carried across unchanged.
                        if (!roles[j].getName().equals("Project Creator") &&
                            !roles[j].getName().equals("System Administrator")) {
                            roleNames.add(roles[j].getName());
                        }
                    }
                    if (users[i].isMemberOf(groupName)) {
                        roleNames.add("Editor");
                    }
                    if (users[i].hasAdminRole()) {
                        roleNames.add("Publisher");
                        roleNames.add("Review Initiator");
                    }
                    // A user who ends up with no roles still gets an entry, with an empty list.
                    assignments.put(users[i].getName(), roleNames);
                }
            }
        } catch (ModelException exc) {
            getLog().error(this, "dumpUserAssignments()", exc);
            return false;
        }
        // Stored only when every user was processed without a model exception; on failure false is
        // returned and mappings lacks this key.
        mappings.put("UserNameToRoleNames", assignments);

        return true;
    }

    /**
     * Maps each review id, active or inactive, to the names of its enabled users, stored under
     * ReviewIdToUserNames. A review whose users are all disabled still appears, with an empty
     * list.
     */
    private boolean collectReviewUsers(IProject project)
    {
        Map assignments = new HashMap();
        try {
            List reviews = new ArrayList();
            reviews.addAll(Arrays.asList(ReviewFactory.findActiveReviews(context, project, null)));
            reviews.addAll(Arrays.asList(ReviewFactory.findInactiveReviews(context, project, null)));
            for (Iterator i = reviews.iterator(); i.hasNext(); ) {
                IReview review = (IReview)i.next();
                IUser[] users = review.getUsers();
                List userList = new ArrayList();
                for (int j = 0; j < users.length; j++) {
                    if (users[j].isEnabled()) {
                        userList.add(users[j].getName());
                    }
                }
                // The key is the review's id object as returned by getId, which must be
                // serializable for dumpMappings to succeed.
                assignments.put(review.getId(), userList);
            }
        } catch (ModelException exc) {
            getLog().error(this, "collectReviewUsers()", exc);
            return false;
        }
        mappings.put("ReviewIdToUserNames", assignments);

        return true;
    }

    /**
     * For each backup of the fixed type looked up for this project that has a schedule, records
     * the schedule fields as strings keyed by backup name under BackupNameToSchedule. Backups
     * without a schedule are skipped, and the numeric fields are written with Integer.toString, so
     * the reader parses them back.
     */
    private boolean collectBackupSchedules(IProject project)
    {
        Map schedules = new HashMap();
        try {
            IBackup[] backups = BackupFactory.findBackupByType(context,
                                                               2,
                                                               project.getId());
            for (int i = 0; i < backups.length; i++) {
                IBackup backup = backups[i];
                ITaskScheduleCalendar schedule =
                    BackupScheduleInformationFactory.getByBackup(context, backup);
                // A missing schedule is skipped rather than treated as an error.
                if (schedule != null) {
                    Map data = new HashMap();
                    data.put("day", Integer.toString(schedule.getDay()));
                    data.put("dayMask", Integer.toString(schedule.getDayMask()));
                    data.put("hour", Integer.toString(schedule.getHour()));
                    data.put("interval", Integer.toString(schedule.getInterval()));
                    Date lastExecutionDate = schedule.getLastExecutionDate();
                    // lastExecutionDate is omitted when null, so readers must treat that key as
                    // optional; when present it is milliseconds since the epoch.
                    if (lastExecutionDate != null) {
                        data.put("lastExecutionDate", Long.toString(lastExecutionDate.getTime()));
                    }
                    data.put("minute", Integer.toString(schedule.getMinute()));
                    data.put("month", Integer.toString(schedule.getMonth()));
                    data.put("scheduleInterval", schedule.getScheduleInterval().toString());
                    data.put("active", Boolean.toString(schedule.isActive()));
                    // Two backups with the same name would share one key, and the later one would
                    // replace the earlier.
                    schedules.put(backup.getName(), data);
                }
            }
        } catch (ModelException exc) {
            getLog().error(this, "collectBackupSchedules()", exc);
            return false;
        }
        mappings.put("BackupNameToSchedule", schedules);

        return true;
    }

    /**
     * Writes the whole mappings map with Java serialization, so every key and value in it must be
     * serializable; the stream is closed even when writing fails.
     */
    private void dumpMappings(File mappingsFile)
    throws IOException
    {
        ObjectOutputStream out =
            new ObjectOutputStream(new FileOutputStream(mappingsFile));
        try {
            out.writeObject(mappings);
        } finally {
            out.close();
        }
    }

    /**
     * Makes the database write each table's project rows straight into tmpDir with SELECT ... INTO
     * OUTFILE, then sends each finished table file as an archive entry. Returns false after
     * logging on persistence, I/O or archive errors; the unit of work is always released.
     */
    private boolean dumpProjectTables(int projectId)
    {
        // MessageFormat patterns: {0} is the project id, {1} the tmpDir relative path and {2} the
        // output file name, and a doubled single quote yields one literal quote. So the tail
        // becomes INTO OUTFILE '../../<parent>/<dir>/BHAsset', and '''' in the last query becomes
        // the empty SQL string ''.
        final String[] statements = {
            "(SELECT * FROM BHAsset " +
            "WHERE id = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT * FROM BHAsset " +
            "WHERE projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHAssetCacheItem a0, BHAsset a1 " +
            "WHERE a0.id = a1.assetCacheItemId " +
            "AND a1.Id = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHAssetCacheItem a0, BHAsset a1 " +
            "WHERE a0.id = a1.assetCacheItemId " +
            "AND a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT * FROM BHAssetProperty  WHERE assetId = {0}  INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHAssetProperty a0, BHAsset a1 " +
            "WHERE a0.assetId = a1.id " +
            "AND a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHAssetToAsset a0, BHAsset a1 " +
            "WHERE a0.collectionId = a1.id " +
            "AND a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHAssetVersion a0, BHAsset a1 " +
            "WHERE     a0.changelistId IS NOT NULL " +
            "AND     a0.assetId = a1.id " +
            "AND     a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHAssetVersionCacheItem a0, BHAssetVersion a1, BHAsset a2 " +
            "WHERE      a0.id = a1.assetVersionCacheItemId " +
            "AND     a1.changelistId IS NOT NULL " +
            "AND     a1.assetid = a2.id " +
            "AND     a2.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHAssetVersionProperty a0, BHAssetVersion a1, BHAsset a2 " +
            "WHERE     a0.assetVersionId = a1.id " +
            "AND     a1.assetId = a2.id " +
            "AND     a1.id > 0 " +
            "AND     a2.projectId = {0}  " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT * FROM BHBackup " +
            "WHERE projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT DISTINCT     a0.* " +
            "FROM BHChangelist a0, BHAssetVersion a1, BHAsset a2 " +
            "WHERE     a0.id = a1.changelistId " +
            "AND     a1.assetId = a2.id " +
            "AND     a2.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT * FROM BHLabel WHERE projectId = {0} INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHLabelToVersion a0, BHLabel a1 " +
            "WHERE a0.labelId = a1.id " +
            "AND a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHLink a0, BHAsset a1 " +
            "WHERE a0.sourceId = a1.id " +
            "AND a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT * FROM BHPrj2PublishServer " +
            "WHERE projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHPublishServer a0, BHPrj2PublishServer a1  " +
            "WHERE a0.id = a1.publishServerId " +
            "AND a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHReview a0, BHAssetVersion a1, BHAsset a2 " +
            "WHERE     a0.reviewedversionid = a1.id " +
            "AND     a1.assetid = a2.id " +
            "AND     a2.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHReviewComment a0, BHReview a1, BHAssetVersion a2, BHAsset a3 " +
            "WHERE     a1.reviewedversionid = a2.id " +
            "AND     a2.assetid = a3.id  " +
            "AND     a3.projectId = {0} " +
            "AND     a0.reviewid = a1.id " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHSettings a0, BHAsset a1 " +
            "WHERE a0.id = a1.settingsId " +
            "AND a1.id = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHSettings a0, BHAsset a1 " +
            "WHERE a0.id = a1.settingsId " +
            "AND a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHSettingsSection a0, BHAsset a1 " +
            "WHERE a0.settingsId = a1.settingsId " +
            "AND a1.id = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHSettingsSection a0, BHAsset a1 " +
            "WHERE a0.settingsId = a1.settingsId " +
            "AND a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHThumbnail a0, BHAssetVersion a1, BHAsset a2  " +
            "WHERE     a0.assetversionid = a1.id " +
            "AND     a1.assetid = a2.id " +
            "AND     a2.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM BHXMPMetadata a0, BHAssetVersion a1, BHAsset a2  " +
            "WHERE     a0.id = a1.xmpMetadataId " +
            "AND     a1.assetId = a2.id " +
            "AND     a1.id > 0 " +
            "AND     a2.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.* FROM " +
            "    BHXMPProperty a0, " +
            "    BHAssetVersion a1, " +
            "    BHAsset a2, " +
            "    BHXMPMetadata a3  " +
            "WHERE     a3.id = a1.xmpMetadataId " +
            "AND     a0.metadataid = a3.id " +
            "AND     a1.assetId = a2.id " +
            "AND     a1.id > 0 " +
            "AND     a2.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')",
            "(SELECT a0.physicalLoc " +
            "FROM " +
            "    BHAssetVersion a0, " +
            "    BHAsset a1 " +
            "WHERE     a0.deleted = 0 " +
            "AND     a0.physicalLoc IS NOT NULL " +
            "AND     a0.physicalLoc != '''' " +
            "AND     a0.assetId = a1.id " +
            "AND     a1.projectId = {0} " +
            "INTO OUTFILE ''{1}/{2}'')"
        };
        // Parallel to statements, with one name per statement in the same order. Each ".project"
        // name comes right before its plain name, so by the time the plain dump runs both halves
        // exist and can be fused. "projectcontent" does not start with "BH", so it is neither
        // fused nor sent and is read later by parseProjectContent.
        final String[] filenames = {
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
        // The id is passed as a string because MessageFormat would format a number with locale
        // grouping, for example 1234 as "1,234", which would break the SQL.
        Object[] arguments =
        {
            Integer.toString(projectId),
            relativePath,
            null
        };
        IUnitOfWork uow = null;
        try {
            // The unit of work is used only to send raw SQL; no model objects are loaded through
            // it.
            uow = Session.newInstance().acquireUnitOfWork();
            assert uow != null : "uow != null";
            // All statements are formatted before any is run, and the array slots are overwritten
            // with the final SQL; arguments[2] is switched to each file name in turn.
            for (int i = 0; i < statements.length; i++) {
                arguments[2] = filenames[i];
                statements[i] = MessageFormat.format(statements[i], arguments);
            }
            for (int i = 0; i < statements.length; i++) {
                // INTO OUTFILE makes the database server, not this JVM, write the file, which is
                // why the path is given relative to the server rather than as tmpDir's absolute
                // path.
                uow.sendNonSelectSQL("BHAsset", statements[i]);
                String filename = filenames[i];
                // ".project" halves are only collected here; each is fused into its plain
                // counterpart on the next iteration, and only the fused plain file is sent.
                if (filename.startsWith("BH") &&
                    !filename.endsWith(".project")) {
                    if (!fuseFile(filename)) {
                        return false;
                    }
                    sendFile(new File(tmpDir, filename));
                }
            }
        } catch (PersistenceException exc) {
            getLog().error(this, "dumpProjectTables()", exc);
            return false;
        } catch (IOException exc) {
            getLog().error(this, "dumpProjectTables()", exc);
            return false;
        } catch (PaxFormatException exc) {
            getLog().error(this, "dumpProjectTables()", exc);
            return false;
        } finally {
            if (uow != null) {
                uow.release();
            }
        }

        return true;
    }

    /**
     * When both the plain dump and its ".project" companion exist, replaces the plain dump with
     * the companion's rows followed by its own rows. If either file is missing nothing happens and
     * true is returned. Returns false only when fusing throws.
     */
    private boolean fuseFile(String filename)
    {
        File dumpFile = new File(tmpDir, filename);
        File projectFile = new File(tmpDir, filename + ".project");
        if (dumpFile.exists() &&
            projectFile.exists()) {
            File tempFile = null;
            try {
                // The temp file is created inside tmpDir so the later rename stays within one
                // directory.
                tempFile = File.createTempFile("fuse", null, tmpDir);
                fuseFiles(projectFile, dumpFile, tempFile);
            } catch (IOException exc) {
                getLog().error(this, "fuseFile()", exc);
                return false;
            } finally {
                // After a successful fuse the temp file has been renamed away, so exists() is
                // false and nothing is deleted; it is removed only when fusing failed partway.
                if (tempFile != null && tempFile.exists()) {
                    if (!tempFile.delete()) {
                        tempFile.deleteOnExit();
                    }
                }
            }
        }

        return true;
    }

    /**
     * Concatenates projectFile then dumpFile into tempFile, deletes both sources and renames
     * tempFile to the dump's name. For BHAsset, the row for the asset whose id equals the project
     * id ends up ahead of the rows whose projectId matches. A failed rename throws IOException.
     */
    private void fuseFiles(File projectFile, File dumpFile, File tempFile)
    throws IOException
    {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(projectFile);
            out = new FileOutputStream(tempFile);
            copyStream(in, out);
            // The first input is closed before in is reassigned, so the finally only has to close
            // the second one.
            in.close();
            in = new FileInputStream(dumpFile);
            copyStream(in, out);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException exc) {
                    // Ignore
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException exc) {
                    // Ignore
                }
            }
        }
        // The dump is deleted before the rename because File.renameTo may fail when the target
        // exists on some platforms.
        if (!dumpFile.delete()) {
            dumpFile.deleteOnExit();
        }
        if (!projectFile.delete()) {
            projectFile.deleteOnExit();
        }
        if (!tempFile.renameTo(dumpFile)) {
            throw new IOException("Could not rename file: " +
                                  tempFile.getAbsolutePath() +
                                  " to: " +
                                  dumpFile.getAbsolutePath());
        }
    }

    /**
     * Reads the projectcontent dump line by line, one stored content path per line, using the
     * platform default charset, then deletes the dump file whatever happens. Returns false after
     * logging when the file cannot be read.
     */
    private boolean parseProjectContent()
    {
        File dumpFile = new File(tmpDir, "projectcontent");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(dumpFile)));
            projectContent = new ArrayList();
            // Every line, including an empty one, becomes an entry.
            for (String line; (line = reader.readLine()) != null; ) {
                projectContent.add(line);
            }
        } catch (IOException exc) {
            getLog().error(this, "parseProjectContent()", exc);
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exc) {
                    // Intentionally ignore
                }
            }
            if (!dumpFile.delete()) {
                dumpFile.deleteOnExit();
            }
        }

        return true;
    }

    /**
     * Adds one archive entry per stored content path, named "content/" plus the path without its
     * leading project id segment, and copies the file's bytes. Without a content folder, an empty
     * path list is fine and anything else is an error.
     */
    private void exportContent(int projectId)
    throws IOException, PaxFormatException
    {
        File contentFolder = Core.getContentFolder();
        // A missing content folder is tolerated only when the project has no content to send.
        if (!contentFolder.isDirectory()) {
            if (projectContent.size() > 0) {
                throw new IOException("Content folder is missing");
            }
            return;
        }
        // Skips the project id and one separator character. For project 42 the cutoff is 3, so the
        // path "42/ab/file" becomes the entry name "content/ab/file".
        int cutoff = Integer.toString(projectId).length() + 1;
        StringBuffer fileName = new StringBuffer();
        for (Iterator i = projectContent.iterator(); i.hasNext(); ) {
            String contentPath = (String)i.next();
            File contentFile = new File(contentFolder, contentPath);
            fileName.append("content/").append(contentPath.substring(cutoff));
            entry.setName(fileName.toString());
            entry.setSize(contentFile.length());
            entry.setTime(contentFile.lastModified());
            // The buffer is cleared right after its text is taken, ready for the next path.
            fileName.setLength(0);
            pout.createNextEntry(entry);
            copyFile(contentFile, pout);
        }
    }

    /**
     * Streams the file into out and always closes the input; out is left open, because it is the
     * shared archive stream.
     */
    private void copyFile(File file, OutputStream out)
    throws IOException
    {
        InputStream in = new FileInputStream(file);
        try {
            copyStream(in, out);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException exc) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Copies until end of stream through the shared buffer, then flushes out. Neither stream is
     * closed here; that is left to the caller.
     */
    private void copyStream(InputStream in, OutputStream out)
    throws IOException
    {
        // Lazy allocation means an instance that never exports never holds the 64K buffer.
        if (copyBuffer == null) {
            copyBuffer = new byte[COPY_BUFFER_SIZE];
        }
        int read = 0;
        // read returns -1 only at end of stream; a zero-length read just loops again.
        while ((read = in.read(copyBuffer)) != -1) {
            out.write(copyBuffer, 0, read);
        }
        out.flush();
    }

    /**
     * Creates a uniquely named directory under java.io.tmpdir from the current time and the shared
     * counter. Records it in tmpDir even if creation fails, and derives relativePath only on
     * success. Returns false when mkdir fails, for instance if the name already exists.
     */
    private boolean createTmpDir()
    {
        // The counter suffix separates two exports started in the same millisecond, which the
        // timestamp alone would not.
        tmpDir =
            new File(System.getProperty("java.io.tmpdir"),
                     "MigrationTmpDir." + System.currentTimeMillis() + '.' + nextCounter());
        if (!tmpDir.mkdir()) {
            return false;
        }
        // Relative path to the temp directory, used as the target of the INTO OUTFILE statements
        StringBuffer relative = new StringBuffer();
        // Climbs two levels, then re-enters the temp root and this directory by name; the result
        // depends only on those two names, not on the full absolute path.
        relative.append("../../");
        relative.append(tmpDir.getParentFile().getName());
        relative.append("/");
        relative.append(tmpDir.getName());
        relativePath = relative.toString();

        return true;
    }

    /**
     * Resolves the reported remote address and accepts only a loopback address. Resolution failure
     * is logged and treated as not local, so the caller refuses the request.
     */
    public static boolean isRequestLocal(ServletRequest request)
    {
        try {
            return InetAddress.getByName(request.getRemoteAddr()).isLoopbackAddress();
        } catch (IOException exc) {
            getLog().error(migrationServletClass == null ? (migrationServletClass = classForName("com.adobe.versioncue.migration.MigrationServlet")) : migrationServletClass, "isRequestLocal()", exc);
            return false;
        }
    }

    /**
     * Fetches the user export controller from the controller registry, caching the interface's
     * Class object in a static field after first use; a ComponentException is rethrown unchecked
     * as a BauhausRuntimeException.
     */
    private static IUserExportController getUserExportCtl()
    {
        try {
            ControllerCore instance = ControllerCore.getInstance();
            return (IUserExportController)instance.getController(userExportControllerClass == null ? (userExportControllerClass = classForName("com.adobe.versioncue.controller.userexport.IUserExportController")) : userExportControllerClass);
        } catch (ComponentException exc) {
            throw new BauhausRuntimeException(exc);
        }
    }

    /**
     * Every log call goes through the plugin's shared log instance, so logging requires the plugin
     * to be running.
     */
    private static ILog getLog()
    {

        return MigrationPlugin.getInstance().getVCLog();
    }

    /**
     * Synchronized on the class so two callers never get the same value; the value grows without
     * bound and wraps after Integer.MAX_VALUE.
     */
    private synchronized static int nextCounter()
    {
        return counter++;
    }

    /**
     * Cached Class objects, filled on first use by classForName; concurrent first calls may both
     * look up the class, which only repeats the same work.
     */
    static Class migrationServletClass;
    static Class userExportControllerClass;

    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
     * carries it as the cause. Any failure is passed through rethrow, so the method declares no
     * checked exceptions.
     */
    static Class classForName(String className)
    {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException ex) {
                // initCause returns a Throwable, so the error is thrown from here and caught just
                // below.
                throw new NoClassDefFoundError().initCause(ex);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws its argument unchanged; the unchecked cast to T lets any Throwable, checked or not,
     * leave a method that declares none. It never returns, and the RuntimeException return type
     * only lets callers write throw rethrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

}
