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
import com.adobe.versioncue.internal.model.acl.AccessControlEvaluator;
import com.adobe.versioncue.internal.model.acl.AccessControlIterator;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.internal.model.acl.AccessControlNode;
import com.adobe.versioncue.internal.model.acl.AccessControlVisitorAdapter;
import com.adobe.versioncue.internal.persistence.Session;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IPrincipal;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetProperty;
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
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Principal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Simple HTTP/GET-based servlet that enables a local administrator client to
 * list projects and to export a project for migration.
 */
public class MigrationServlet extends HttpServlet
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Size of the buffers used for copying data and for sending it to the
    * client.
    */
   private static final int COPY_BUFFER_SIZE = 64 * 1024;

   /**
    * Counter that is increased for each temp dir created to avoid file system
    * naming conflicts.
    */
   private static int counter = 0;

   private final ContentStore contentStore = ModelPlugin.getInstance().getContentStore();
   /**
    * user is set by requestDenied and read by export; the later fields are set during
    * exportProject.
    */
   private IUser user;
   private File tmpDir;
   private String relativePath;
   private List<VersionReference> projectContent;
   private Map<String, Object> mappings;
   private PaxEntry entry;
   private PaxOutputStream pout;
   private byte[] copyBuffer;
   
   /**
    * Only GET requests are supported.
    * 
    * @param request HTTP request object
    * @param response HTTP response object
    * @throws ServletException thrown by the superclass
    * @throws IOException thrown if reading from the request or writing
    *   to the response fails for any reason
    * @see HttpServlet#doGet(HttpServletRequest, HttpServletResponse)
    */
   @Override
   protected synchronized void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
   {
      if (requestDenied(request, response))
      {
         return;
      }
      String requestUri = request.getRequestURI();
      // Suffix match on the URI path; query parameters are not part of it.
      if (requestUri.endsWith("/check"))
      {
         // response status code == 200 is enough
         response.setStatus(HttpServletResponse.SC_OK);
         response.setContentLength(0);
      }
      else if (requestUri.endsWith("/list"))
      {
         list(request, response);
      }
      else if (requestUri.endsWith("/export"))
      {
         export(request, response);
      }
      else
      {
         response.sendError(HttpServletResponse.SC_BAD_REQUEST);
      }
   }

   /**
    * Checks whether the request can legitimately be processed.
    * 
    * @param request HTTP request object
    * @param response HTTP response object
    * @throws IOException thrown if reading from the request or writing
    *   to the response fails for any reason
    * @return true if the request should be denied, false if it can
    *   legitimately be processed
    */
   private boolean requestDenied(HttpServletRequest request, HttpServletResponse response) throws IOException
   {
      // Allow requests from localhost only:
      if (!WebappUtils.isRequestLocal(request))
      {
         response.sendError(HttpServletResponse.SC_FORBIDDEN);
         return true;
      }
      // Check the protocol value:
      String protocol = request.getParameter("protocol");
      // Checked before authentication, so even /check must send protocol=3.
      if (protocol == null || !protocol.equals("3"))
      {
         // We only support protocol version 3.
         response.sendError(HttpServletResponse.SC_BAD_REQUEST);
         return true;
      }
      
      // /check needs no login and no admin role.
      if (request.getRequestURI().endsWith("/check"))
      {
         return false;
      }

      // Check for user authentication:
      Principal principal = request.getUserPrincipal();
      if (principal == null)
      {
         response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
         return true;
      }
      // Check that user has the administrator role:
      try
      {
         // Kept in a field so export can run the context as this user.
         user = UserFactory.findByName(principal.getName());
         if (user != null && user.hasAdminRole())
         {
            return false;
         }
         response.sendError(HttpServletResponse.SC_FORBIDDEN);
         return true;
      }
      catch (ModelException cause)
      {
         getLog().error(this, "requestDenied()", cause);
      }
      // Reached only when the user lookup threw; answers 500.
      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      return true;
   }

   /**
    * Handles /list requests.
    * 
    * @param request HTTP request object
    * @param response HTTP response object
    * @throws IOException thrown if reading from the request or writing
    *   to the response fails for any reason
    */
   private void list(HttpServletRequest request, HttpServletResponse response) throws IOException
   {
      // Check the request type:
      String type = request.getParameter("type");
      if (type == null || !type.equals("projects"))
      {
         // We only support instance-wide listing for projects.
         response.sendError(HttpServletResponse.SC_BAD_REQUEST);
         return;
      }
      
      try
      {
         serializeProjects(request, response);
      }
      catch (ModelException cause)
      {
         getLog().error(this, "list()", cause);
         sendListError(response);
      }
      catch (SAXException cause)
      {
         getLog().error(this, "list()", cause);
         sendListError(response);
      }
      catch (TransformerConfigurationException cause)
      {
         getLog().error(this, "list()", cause);
         sendListError(response);
      }
   }

   /**
    * Sends an internal server error if the response has not been committed yet.
    * 
    * @param response HTTP response object
    * @throws IOException thrown if writing to the response fails for any reason
    */
   private void sendListError(HttpServletResponse response) throws IOException
   {
      if (!response.isCommitted())
      {
         response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
   }

   /**
    * Generates XML response and sends it to the client.
    * 
    * @param request HTTP request object
    * @param response HTTP response object
    * @throws ModelException thrown if the project listing cannot be obtained
    * @throws IOException thrown if writing to the response fails for any reason
    * @throws SAXException thrown if the XML stream can't be constructed
    * @throws TransformerConfigurationException thrown if the XML stream can't be constructed
    */
   private void serializeProjects(HttpServletRequest request, HttpServletResponse response)
      throws ModelException, IOException, SAXException, TransformerConfigurationException
   {
      List projects = null;
      try
      {
         // A failure here comes before the content type is set, so a 500 can still be sent.
         projects = Arrays.asList(ProjectFactory.projects());
      }
      catch (ModelException cause)
      {
         getLog().error(this, "serializeProjects()", cause);
         response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
         return;
      }
      response.setContentType("text/xml; charset=UTF-8");
      SAXTransformerFactory factory = (SAXTransformerFactory)SAXTransformerFactory.newInstance();
      TransformerHandler handler = factory.newTransformerHandler();
      Transformer transformer = handler.getTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.setOutputProperty(OutputKeys.METHOD, "xml");
      
      OutputStream out = new BufferedOutputStream(response.getOutputStream(), COPY_BUFFER_SIZE);
      StreamResult result = new StreamResult(out);
      Attributes attr = new AttributesImpl();
      handler.setResult(result);
      handler.startDocument();
      handler.startElement("", "", "projects", attr);

      for (Iterator i = projects.iterator(); i.hasNext();)
      {
         IProject project = (IProject)i.next();
         handler.startElement("", "", "project", attr);
            // <id>
            appendNode(handler, "id", project.getId().toString(), attr);
            // <name>
            appendNode(handler, "name", project.getName(), attr);
            // <size>
            appendNode(handler, "size", Long.toString(project.getDiskUsage(true)), attr);
            // <shared>
            appendNode(handler, "shared", Boolean.toString(project.isShared()), attr);
            // <loginRequired>
            appendNode(handler, "loginRequired", Boolean.toString(project.isAuthorizationRequired()), attr);
            // <lockProtection>
            IAssetProperty property = project.getPersistentProperty(PropertyCategoryEnum.INTERNAL, "lock_protection");
            // A project without the property is reported as "false".
            String lockProtection = property != null ? property.getValue().toString() : "false";
            appendNode(handler, "lockProtection", lockProtection, attr);
            // <creationDate>
            if (project.getCreationDate() != null)
            {
               // Milliseconds since the epoch.
               appendNode(handler, "creationDate", Long.toString(project.getCreationDate().getTime()), attr);
            }
            // <creationUserDisplayname>
            if (project.getOwner() != null)
            {
               appendNode(handler, "creationUserDisplayname", project.getOwner().getDisplayname(), attr);
            }
         handler.endElement("", "", "project");
      }

      handler.endElement("", "", "projects");
      handler.endDocument();
   }

   /**
    * Appends a simple element node to the XML transformer result.
    * 
    * @param handler {@link TransformerHandler} received from a 
    *   {@link SAXTransformerFactory} and operating on an {@link StreamResult}
    *   that in turn wraps the HTTP response stream
    * @param nodeName name of the element to add
    * @param nodeValue value of the element to add
    * @param attr empty {@link Attributes} object used to control formatting
    * @throws SAXException thrown if the XML stream can't be constructed
    */
   private void appendNode(TransformerHandler handler, String nodeName, String nodeValue, Attributes attr)
      throws SAXException
   {
      // A null value leaves the element out entirely, e.g. an owner without a display name.
      if (nodeValue == null)
      {
         return;
      }
      handler.startElement(null, null, nodeName, attr);
      handler.characters(nodeValue.toCharArray(), 0, nodeValue.length());
      handler.endElement(null, null, nodeName);
   }

   /**
    * Handles /export requests.
    * 
    * @param request HTTP request object
    * @param response HTTP response object
    * @throws IOException thrown if reading from the request or writing
    *   to the response fails for any reason
    */
   private void export(HttpServletRequest request, HttpServletResponse response) throws IOException
   {
      // Check the request type:
      String type = request.getParameter("type");
      String selection = request.getParameter("select");
      // Both type=project and a select value are required.
      if (type == null || !type.equals("project") || selection == null)
      {
         response.sendError(HttpServletResponse.SC_BAD_REQUEST);
         return;
      }
      final int projectId;
      try
      {
         // A non-numeric select gives 400.
         projectId = Integer.parseInt(selection);
      }
      catch (NumberFormatException cause)
      {
         response.sendError(HttpServletResponse.SC_BAD_REQUEST);
         return;
      }

      IContextRunnable runnable = new IContextRunnable()
      {
         public Object run() throws InvocationTargetException, OperationCanceledException
         {
            exportProject(projectId, response);
            return null;
         }
      };
      try
      {
         // Runs as the requesting administrator with the English locale.
         Context.run(runnable, user, Locale.ENGLISH);
      }
      catch (Exception cause)
      {
         // Unwraps the cause thrown inside run so the log shows the real exception.
         if (cause instanceof InvocationTargetException && cause.getCause() instanceof Exception)
         {
            cause = (Exception)cause.getCause();
         }
         // Cancellation is expected and not logged.
         if (cause instanceof OperationCanceledException)
         {
            // ignore
         }
         else
         {
            getLog().error(this, "export()", cause);
         }
      }
   }

   /**
    * Exports MySQL dump files and content of the specified project over a TCP
    * connection. It is recommended to run this method in a context with enough
    * privileges. That way files subject to security checks can be accessed (for
    * example {@link ProjectFactory#findById(int)}).
    * 
    * @param projectId ID of the project to export
    * @param response HTTP response used for signalling errors
    */
   private void exportProject(int projectId, HttpServletResponse response)
   {
      ServerSocket serverSock = null;
      Socket sock = null;
      try
      {
         if (!createTmpDir())
         {
            getLog().error(this, "exportProject(): could not create temp directory " + tmpDir.getAbsolutePath());
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            return;
         }
         
         // Block DB writes:
         ProcessQueuePlugin.getInstance().getQueueManager().suspend();
         boolean dbAccessHeld = false;
         try
         {
            PersistenceComponent.getInstance().requestSharedDBAccess();
            PersistenceComponent.getInstance().requestExclusiveDBAccess();
            dbAccessHeld = true;
         }
         finally
         {
            if (!dbAccessHeld)
            {
               ProcessQueuePlugin.getInstance().getQueueManager().resume();
            }
         }
         
         try
         {
            IProject project = null;
            try
            {
               project = ProjectFactory.findById(projectId);
            }
            catch (ModelException cause)
            {
               getLog().error(this, "exportProject()", cause);
               response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
               return;
            }
            // An unknown ID gives 400 and a logged error.
            if (project == null)
            {
               response.sendError(HttpServletResponse.SC_BAD_REQUEST);
               getLog().error(this, "Invalid project ID: " + projectId);
               return;
            }
            
            // A fresh map for each export. collectUserMappings and collectBackupSchedules fill it,
            // and both must finish before dumpMappings serializes it once.
            mappings = new HashMap<String, Object>();
            
            serverSock = new ServerSocket();
            // accept waits at most 60000 ms (60 s). A timeout is a SocketTimeoutException, an
            // IOException, so it is logged by the outer catch and the finally cleanup still runs.
            serverSock.setSoTimeout(60000);
            // Port 0 lets the OS pick a free port. Binding to "localhost" accepts loopback
            // connections only.
            InetSocketAddress loopback = new InetSocketAddress("localhost", 0);
            serverSock.bind(loopback);
            response.addHeader("X-Port", Integer.toString(serverSock.getLocalPort()));
            response.setContentLength(0);
            // The HTTP response carries only the X-Port header and an empty body. Flushing commits
            // it, so the client can read the port and connect while this thread waits in accept.
            response.flushBuffer();
            sock = serverSock.accept();
            // The send buffer is only ever raised to 65536 bytes, never lowered.
            if (sock.getSendBufferSize() < COPY_BUFFER_SIZE)
            {
               sock.setSendBufferSize(COPY_BUFFER_SIZE);
            }
            // Closed after the first connection, so no second client can attach to this export.
            serverSock.close();
            serverSock = null;
            // Entries go out in this order: mappings.obj, users.xml, the table dumps in statement
            // order, then one content/<versionId> entry per version.
            pout = new PaxOutputStream(sock.getOutputStream());
            entry = new PaxEntry();
            
            IUser[] users = collectUserMappings(project);
            if (users == null)
            {
               sendListError(response);
               return;
            }
            
            if (!collectBackupSchedules(project))
            {
               sendListError(response);
               return;
            }
            
            // Dump mappings:
            File mappingsFile = new File(tmpDir, "mappings.obj");
            dumpMappings(mappingsFile);
            sendFile(mappingsFile);
            
            // Dump users:
            File usersFile = new File(tmpDir, "users.xml");
            if (!dumpUsers(users, usersFile))
            {
               sendListError(response);
               return;
            }
            sendFile(usersFile);
            
            if (!dumpProjectTables(projectId))
            {
               sendListError(response);
               return;
            }
            
            if (!parseProjectContent())
            {
               sendListError(response);
               return;
            }
            
            exportContent();
            
            // Closing pout ends the archive. Early returns skip this, and the socket is then
            // closed in the outer finally.
            pout.close();
         }
         finally
         {
            PersistenceComponent.getInstance().releaseExclusiveDBAccess();
            PersistenceComponent.getInstance().releaseSharedDBAccess();
            ProcessQueuePlugin.getInstance().getQueueManager().resume();
         }
      }
      catch (VersionCueException cause)
      {
         getLog().error(this, "exportProject()", cause);
      }
      catch (IOException cause)
      {
         getLog().error(this, "exportProject()", cause);
      }
      catch (InterruptedException cause)
      {
         getLog().error(this, "exportProject()", cause);
      }
      finally
      {
         // tmpDir is removed whether the export succeeded or not.
         if (tmpDir != null)
         {
            FileUtils.delete(tmpDir);
         }
         if (serverSock != null)
         {
            try
            {
               serverSock.close();
            }
            catch (IOException ignore)
            {
               // ignore this
            }
         }
         if (sock != null)
         {
            try
            {
               sock.close();
            }
            catch (IOException ignore)
            {
               // ignore this
            }
         }
      }
   }

   /**
    * Sends a given file (plain or nested) over the wire.
    * 
    * @param file file to send
    * @throws IOException thrown if reading the file fails
    * @throws PaxFormatException thrown if sending the data fails
    */
   private void sendFile(File file) throws IOException, PaxFormatException
   {
      // The single entry object is reused for every file. Its size is read from file.length()
      // before copying and must match the bytes copyFile writes.
      entry.setName(file.getName());
      entry.setSize(file.length());
      entry.setTime(file.lastModified());
      pout.createNextEntry(entry);
      copyFile(file, pout);
   }

   /**
    * Dumps user information to the given file.
    * 
    * @param users {@link IUser}s whose information is to be exported
    * @param usersFile {@link File} where the user information is to be
    *   written
    * @return true if the export was successful, false otherwise
    */
   private boolean dumpUsers(IUser[] users, File usersFile)
   {
      // Written in tmpDir under a name with the current millis, copied into users.xml, then
      // deleted in the finally block, or on JVM exit if that delete fails.
      File tmpFile = new File(tmpDir, "users-" + System.currentTimeMillis());
      List<String> userList = new ArrayList<String>(users.length);
      InputStream in = null;
      OutputStream out = null;
      try 
      {
         // Filter out special users that should not be exported:
         for (int i = 0; i < users.length; i++)
         {
            String name = users[i].getName();
            // "system" and "exploreProjects" are never exported. An empty list is still passed to
            // exportUsers.
            if (!name.equals("system") && !name.equals("exploreProjects"))
            {
               userList.add(name);
            }
         }
         String[] userNames = userList.toArray(new String[userList.size()]);
         getUserExportCtl().exportUsers(
            ProgressMonitorFactory.getNullProgressMonitor(),
            new ExportParameter(userNames, "", tmpFile.getAbsoluteFile(), true, null));
         in = new FileInputStream(tmpFile);
         out = new FileOutputStream(usersFile);
         copyStream(in, out);
      }
      catch (VersionCueException cause)
      {
         getLog().error(this, "dumpUsers()", cause);
         return false;
      }
      catch (IOException cause)
      {
         getLog().error(this, "dumpUsers()", cause);
         return false;
      }
      finally
      {
         if (in != null)
         {
            try
            {
               in.close();
            }
            catch (IOException ignore)
            {
               // ignore this
            }
         }
         if (out != null)
         {
            try
            {
               out.close();
            }
            catch (IOException ignore)
            {
               // ignore this
            }
         }
         if (!tmpFile.delete())
         {
            tmpFile.deleteOnExit();
         }
      }
      return true;
   }

   /**
    * Collects information about all users relevant to a project's contents.
    * 
    * @param project {@link IProject} for which ancillary user information is
    *   requested
    * @return {@link IUser}s whose information is to be exported
    */
   private IUser[] collectUserMappings(IProject project)
   {
      Set<IUser> users = new HashSet<IUser>();
      Set<IGroup> groups = new HashSet<IGroup>();
      try
      {
         // First add users from the project's ACLs.
         processAcls(project, users, groups);
         
         // Then add the enabled reviewers of active and inactive reviews.
         Collection<IReview> reviews = new ArrayList<IReview>();
         reviews.addAll(Arrays.asList(ReviewFactory.findActiveReviews(project, null)));
         reviews.addAll(Arrays.asList(ReviewFactory.findInactiveReviews(project, null)));
         Map<Integer, Set<String>> reviewIdToUserNames = new HashMap<Integer, Set<String>>();
         for (IReview review : reviews)
         {
            Set<String> userNames = new HashSet<String>();
            // Disabled reviewers are left out of both the review's name set and the exported
            // users. A review with none still maps to an empty set.
            for (IUser reviewUser : review.getUsers())
            {
               if (reviewUser.isEnabled())
               {
                  userNames.add(reviewUser.getName());
                  users.add(reviewUser);
               }
            }
            reviewIdToUserNames.put(review.getId(), userNames);
         }

         // Map user names to IDs:
         Map<String, Integer> userNameToId = new HashMap<String, Integer>();
         for (IUser user : users)
         {
            // Names are keys, so if two entries share a name the later put wins.
            userNameToId.put(user.getName(), user.getId());
         }
         // Map group names to IDs:
         Map<String, Integer> groupNameToId = new HashMap<String, Integer>();
         for (IGroup group : groups)
         {
            groupNameToId.put(group.getName(), group.getId());
         }
         // Collect groups' global permissions.
         Map<String, String> groupNameToPermissions = new HashMap<String, String>();
         for (IGroup group : groups)
         {
            String perms = getGlobalPermissions(group);
            // Groups without global permissions get no entry.
            if (perms.length() > 0)
            {
               groupNameToPermissions.put(group.getName(), perms);
            }
         }  
         // These key names become part of mappings.obj as sent over the socket.
         mappings.put("UserNameToId", userNameToId);
         mappings.put("GroupNameToId", groupNameToId);
         mappings.put("GroupNameToPermissions", groupNameToPermissions);
         mappings.put("ReviewIdToUserNames", reviewIdToUserNames);
      }
      catch (ModelException cause)
      {
         getLog().error(this, "collectUsers()", cause);
         // A null result makes exportProject answer 500.
         return null;
      }
      return users.toArray(new IUser[users.size()]);
   }

   /**
    * Processes all ACLs in an asset's hierarchy, collecting all relevant
    * users and groups.
    * 
    * @param project {@link IAsset}, typically a project
    * @param users {@link IUser}s found in the subject's ACLs
    * @param groups {@link IGroup}s found in the subject's ACLs
    * @throws ModelException thrown if asset hierarchy can't be iterated over
    */
   private void processAcls(IAsset project, Set<IUser> users, Set<IGroup> groups) throws ModelException
   {
      for (AccessControlIterator it = new AccessControlIterator(project); it.hasNext();)
      {
         AccessControlList acl = it.next();
         for (AccessControlNode node : acl.getAccessControlNodes())
         {
            // Nodes with an empty permission set grant nothing and are skipped.
            if (node.getPermissionSet().size() == 0)
            {
               continue;
            }
            SecurityIdentifier identifier = node.getSecurityIdentifier();
            switch (identifier.getType())
            {
               case SecurityIdentifier.TYPE_USER: // user
                  IUser user = UserFactory.findById(identifier.getId());
                  // Disabled users are skipped here; groups are added without such a check.
                  if (user != null && user.isEnabled())
                  {
                     users.add(user);
                  }
                  break;
               case SecurityIdentifier.TYPE_GROUP: // group
                  IGroup group = GroupFactory.findById(identifier.getId());
                  if (group != null)
                  {
                     groups.add(group);
                  }
                  break;
               default:
                  // Ignore other roles.
            }
         }
      }
      // Add all enabled users from groups.
      for (IGroup group : groups)
      {
         // Only direct members of groups found in the ACLs are added, and only enabled ones. The
         // owner added below is not checked for being enabled.
         for (IUser member : group.getUsers())
         {
            if (member.isEnabled())
            {
               users.add(member);
            }
         }
      }
      // Last but not least, add the owner of the asset.
      if (project.getOwner() != null)
      {
         users.add(project.getOwner());
      }
   }

   /**
    * Collects information about backup scheduling settings.
    * 
    * @param project {@link IProject} for which scheduling information is
    *   requested
    * @return true if information was succesfully collected, false if there
    *   were unexpected problems
    */
   private boolean collectBackupSchedules(IProject project)
   {
      Map<String, Map<String, String>> schedules = new HashMap<String, Map<String, String>>();
      try
      {
         IBackup[] backups = BackupFactory.findBackupByType(
            2, project.getId());
         for (int i = 0; i < backups.length; i++)
         {
            IBackup backup = backups[i];
            ITaskScheduleCalendar schedule =
               BackupScheduleFactory.getBackupSchedule(backup);
            // Backups without a schedule get no entry.
            if (schedule != null)
            {
               Map<String, String> data = new HashMap<String, String>();
               // Obtain property values:
               data.put("day", Integer.toString(schedule.getDay()));
               data.put("dayMask", Integer.toString(schedule.getDayMask()));
               data.put("hour", Integer.toString(schedule.getHour()));
               data.put("interval", Integer.toString(schedule.getInterval()));
               Date lastExecutionDate = schedule.getLastExecutionDate();
               // The key is absent when the date is null; otherwise milliseconds since the epoch.
               if (lastExecutionDate != null)
               {
                  data.put("lastExecutionDate",
                     Long.toString(lastExecutionDate.getTime()));
               }
               data.put("minute", Integer.toString(schedule.getMinute()));
               data.put("month", Integer.toString(schedule.getMonth()));
               data.put("scheduleInterval", schedule.getScheduleInterval().toString());
               data.put("active", Boolean.toString(schedule.isActive()));
               
               // Keyed by backup name, so a later backup with the same name replaces an earlier
               // one.
               schedules.put(backup.getName(), data);
            }
         }
      }
      catch (ModelException cause)
      {
         getLog().error(this, "collectBackupSchedules()", cause);
         return false;
      }
      // Stored even when empty.
      mappings.put("BackupNameToSchedule", schedules);
      return true;
   }

   /**
    * Dumps user and project mapping information to the given file.
    * 
    * @param mappingsFile {@link File} where the mapping information is to be
    *   written in a Java object serialization format
    */
   private void dumpMappings(File mappingsFile) throws IOException
   {
      // The values are only HashMap, HashSet, String and Integer, so reading the stream needs no
      // class of this program.
      FileOutputStream fileOut = new FileOutputStream(mappingsFile);
      try
      {
         ObjectOutputStream out = new ObjectOutputStream(fileOut);
         out.writeObject(mappings);
         out.close();
      }
      finally
      {
         fileOut.close();
      }
   }

   /**
    * Dumps the project's DB tables into files in the temporary directory and
    * sends them to the client.
    * 
    * @param projectId ID of the project to export
    * @return true if the operation was successful, false otherwise
    */
   private boolean dumpProjectTables(int projectId)
   {
      // Statement 19 has no {0} and dumps every BHServerGlobals row, whatever the project.
      // Statements joining BHAssetVersion keep only rows with a non-null changelistId, and 09, 25
      // and 26 also require a positive version ID. 27 skips deleted versions and empty
      // physicalLoc. 11 needs DISTINCT because one changelist joins many versions. Keep statements
      // and filenames the same length and in the same order.
      String[] statements = new String[] {
// Each statement writes its result to the file with the same index in
// filenames. Files ending in ".project" are fused into their base file.
/* 00 */ "(SELECT * FROM BHAsset WHERE id = {0} INTO OUTFILE ''{1}/{2}'')",
/* 01 */ "(SELECT * FROM BHAsset WHERE projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 02 */ "(SELECT a0.* FROM BHAssetCacheItem a0, BHAsset a1 WHERE a0.id = a1.id AND a1.Id = {0} INTO OUTFILE ''{1}/{2}'')",
/* 03 */ "(SELECT a0.* FROM BHAssetCacheItem a0, BHAsset a1 WHERE a0.id = a1.id AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 04 */ "(SELECT * FROM BHAssetProperty  WHERE assetId = {0}  INTO OUTFILE ''{1}/{2}'')",
/* 05 */ "(SELECT a0.* FROM BHAssetProperty a0, BHAsset a1 WHERE a0.assetId = a1.id AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 06 */ "(SELECT a0.* FROM BHAssetToAsset a0, BHAsset a1 WHERE a0.collectionId = a1.id AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 07 */ "(SELECT a0.* FROM BHAssetVersion a0, BHAsset a1 WHERE "
/*        */ + "    a0.changelistId IS NOT NULL AND "
/*        */ + "    a0.assetId = a1.id AND "
/*        */ + "    a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 08 */ "(SELECT a0.* FROM BHAssetVersionCacheItem a0, BHAssetVersion a1, BHAsset a2 WHERE "
/*        */ + "     a0.id = a1.id AND "
/*        */ + "    a1.changelistId IS NOT NULL AND "
/*        */ + "    a1.assetid = a2.id AND "
/*        */ + "    a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 09 */ "(SELECT a0.* FROM BHAssetVersionProperty a0, BHAssetVersion a1, BHAsset a2 WHERE "
/*        */ + "    a0.assetVersionId = a1.id AND "
/*        */ + "    a1.changelistId IS NOT NULL AND "
/*        */ + "    a1.assetId = a2.id AND "
/*        */ + "    a1.id > 0 AND "
/*        */ + "    a2.projectId = {0}  INTO OUTFILE ''{1}/{2}'')",
/* 10 */ "(SELECT * FROM BHBackup WHERE projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 11 */ "(SELECT DISTINCT "
/*        */ + "    a0.* FROM BHChangelist a0, BHAssetVersion a1, BHAsset a2 WHERE "
/*        */ + "    a0.id = a1.changelistId AND "
/*        */ + "    a1.assetId = a2.id AND "
/*        */ + "    a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 12 */ "(SELECT * FROM BHLabel WHERE projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 13 */ "(SELECT a0.* FROM BHLabelToVersion a0, BHLabel a1 WHERE a0.labelId = a1.id AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 14 */ "(SELECT a0.* FROM BHLink a0, BHAsset a1 WHERE a0.sourceId = a1.id AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 15 */ "(SELECT * FROM BHPrj2PublishServer WHERE projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 16 */ "(SELECT a0.* FROM BHPublishServer a0, BHPrj2PublishServer a1  WHERE a0.id = a1.publishServerId AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 17 */ "(SELECT a0.* FROM BHReview a0, BHAssetVersion a1, BHAsset a2 WHERE "
/*        */ + "    a0.reviewedversionid = a1.id AND "
/*        */ + "    a1.assetid = a2.id AND "
/*        */ + "    a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 18 */ "(SELECT a0.* FROM BHReviewComment a0, BHReview a1, BHAssetVersion a2, BHAsset a3 WHERE "
/*        */ + "    a1.reviewedversionid = a2.id AND "
/*        */ + "    a2.assetid = a3.id  AND "
/*        */ + "    a3.projectId = {0} AND "
/*        */ + "    a0.reviewid = a1.id INTO OUTFILE ''{1}/{2}'')",
/* 19 */ "(SELECT * FROM BHServerGlobals INTO OUTFILE ''{1}/{2}'')",
/* 20 */ "(SELECT a0.* FROM BHSettings a0, BHAsset a1 WHERE a0.id = a1.settingsId AND a1.id = {0} INTO OUTFILE ''{1}/{2}'')",
/* 21 */ "(SELECT a0.* FROM BHSettings a0, BHAsset a1 WHERE a0.id = a1.settingsId AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 22 */ "(SELECT a0.* FROM BHSettingsSection a0, BHAsset a1 WHERE a0.settingsId = a1.settingsId AND a1.id = {0} INTO OUTFILE ''{1}/{2}'')",
/* 23 */ "(SELECT a0.* FROM BHSettingsSection a0, BHAsset a1 WHERE a0.settingsId = a1.settingsId AND a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 24 */ "(SELECT a0.* FROM BHThumbnail a0, BHAssetVersion a1, BHAsset a2  WHERE "
/*        */ + "    a0.assetversionid = a1.id AND "
/*        */ + "    a1.changelistId IS NOT NULL AND "
/*        */ + "    a1.assetid = a2.id AND "
/*        */ + "    a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 25 */ "(SELECT a0.* FROM BHXMPMetadata a0, BHAssetVersion a1, BHAsset a2  WHERE "
/*        */ + "    a0.id = a1.xmpMetadataId AND "
/*        */ + "    a1.changelistId IS NOT NULL AND "
/*        */ + "    a1.assetId = a2.id AND "
/*        */ + "    a1.id > 0 AND "
/*        */ + "    a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 26 */ "(SELECT a0.* FROM "
/*        */ + "    BHXMPProperty a0, "
/*        */ + "    BHAssetVersion a1, "
/*        */ + "    BHAsset a2, "
/*        */ + "    BHXMPMetadata a3  WHERE "
/*        */ + "    a3.id = a1.xmpMetadataId AND "
/*        */ + "    a0.metadataid = a3.id AND "
/*        */ + "    a1.changelistId IS NOT NULL AND "
/*        */ + "    a1.assetId = a2.id AND "
/*        */ + "    a1.id > 0 AND "
/*        */ + "    a2.projectId = {0} INTO OUTFILE ''{1}/{2}'')",
/* 27 */ "(SELECT a0.id, a0.contentSize, a0.physicalLoc FROM "
/*        */ + "    BHAssetVersion a0, "
/*        */ + "    BHAsset a1 WHERE "
/*        */ + "    a0.deleted = 0 AND "
/*        */ + "    a0.physicalLoc IS NOT NULL AND "
/*        */ + "    a0.physicalLoc != '''' AND "
/*        */ + "    a0.assetId = a1.id AND "
/*        */ + "    a1.projectId = {0} INTO OUTFILE ''{1}/{2}'')"
      };
      String[] filenames = new String[] {
/* 00 */ "BHAsset.project",
/* 01 */ "BHAsset",
/* 02 */ "BHAssetCacheItem.project",
/* 03 */ "BHAssetCacheItem",
/* 04 */ "BHAssetProperty.project",
/* 05 */ "BHAssetProperty",
/* 06 */ "BHAssetToAsset",
/* 07 */ "BHAssetVersion",
/* 08 */ "BHAssetVersionCacheItem",
/* 09 */ "BHAssetVersionProperty",
/* 10 */ "BHBackup",
/* 11 */ "BHChangelist",
/* 12 */ "BHLabel",
/* 13 */ "BHLabelToVersion",
/* 14 */ "BHLink",
/* 15 */ "BHPrj2PublishServer",
/* 16 */ "BHPublishServer",
/* 17 */ "BHReview",
/* 18 */ "BHReviewComment",
/* 19 */ "BHServerGlobals",
/* 20 */ "BHSettings.project",
/* 21 */ "BHSettings",
/* 22 */ "BHSettingsSection.project",
/* 23 */ "BHSettingsSection",
/* 24 */ "BHThumbnail",
/* 25 */ "BHXMPMetadata",
/* 26 */ "BHXMPProperty",
/* 27 */ "projectcontent"
      };
      
      // {0} is passed as a String so MessageFormat inserts it verbatim. An Integer argument would
      // get locale grouping, e.g. 1234 as "1,234", which breaks the SQL. {2} is filled in per
      // statement below.
      Object[] arguments = new Object[] {Integer.toString(projectId), relativePath, null};
      IUnitOfWork uow = null;
      boolean success = true;
      try
      {
         uow = Session.newInstance().acquireUnitOfWork();
         assert uow != null : "uow != null";
         for (int i = 0; i < statements.length; i++)
         {
            arguments[2] = filenames[i];
            // All patterns are formatted before any SQL runs, and the array entries are replaced
            // in place. In a MessageFormat pattern two single quotes yield one, so ''{1}/{2}''
            // becomes a quoted path, and '''' in statement 27 becomes the empty SQL string ''.
            statements[i] = MessageFormat.format(statements[i], arguments);
         }
         for (int i = 0; i < statements.length; i++)
         {
            // With MySQL, INTO OUTFILE makes the database server write the file and resolve the
            // relative path, not this JVM. Each ".project" statement comes before its base
            // statement (00/01, 02/03, 04/05, 20/21, 22/23), so both halves exist when the base
            // one reaches fuseFile. A failure throws PersistenceException, which ends the loop
            // with success false.
            uow.sendNonSelectSQL("BHAsset", statements[i]);
            String filename = filenames[i];
            // Only base BH files are fused and sent. The ".project" halves are consumed by
            // fuseFile, and "projectcontent" stays in tmpDir for parseProjectContent.
            if (filename.startsWith("BH") && !filename.endsWith(".project"))
            {
               if (!fuseFile(filename))
               {
                  success = false;
                  break;
               }
               sendFile(new File(tmpDir, filename));
            }
         }
      }
      catch (PersistenceException e)
      {
         getLog().error(this, "dumpProjectTables()", e);
         success = false;
      }
      catch (IOException e)
      {
         getLog().error(this, "dumpProjectTables()", e);
         success = false;
      }
      finally
      {
         if (uow != null)
         {
            uow.release();
         }
      }
      return success;
   }

   /**
    * Fuses two files located in the temporary directory. The contents of
    * {@code filename + ".project"} are followed by those of filename, after
    * which an attempt is made to delete the original files.
    * 
    * @param filename name of the file to fuse
    * @return true if the operation was successful, false otherwise
    */
   private boolean fuseFile(String filename)
   {
      File dumpFile = new File(tmpDir, filename);
      File projectFile = new File(tmpDir, filename + ".project");
      if (!dumpFile.exists() || !projectFile.exists())
      {
         // Returning true lets the loop continue and send the base file unfused.
         return true; // Sometimes, one or both are missing.
      }
      File tempFile = null;
      try
      {
         // The temp file is created inside tmpDir, so the later rename stays within one directory.
         tempFile = File.createTempFile("fuse", null, tmpDir);
         fuseFiles(projectFile, dumpFile, tempFile);
      }
      catch (IOException cause)
      {
         getLog().error(this, "fuseFile()", cause);
         return false;
      }
      finally
      {
         // After a successful rename tempFile no longer exists, so this only removes what a failed
         // fuse left behind.
         if (tempFile != null && tempFile.exists() && !tempFile.delete())
         {
            tempFile.deleteOnExit();
         }
      }
      return true;
   }

   /**
    * Concatenates two files, after which an attempt to delete both
    * originals is made. The final result is renamed to match the second of the
    * original filenames.
    * 
    * @param projectFile file whose contents come first
    * @param dumpFile file whose contents follow those of {@code projectFile}
    * @param tempFile empty {@link File} where the two are fused first
    * @throws IOException thrown if file access fails
    */
   private void fuseFiles(File projectFile, File dumpFile, File tempFile) throws IOException
   {
      InputStream in = null;
      OutputStream out = null;
      try
      {
         in = new FileInputStream(projectFile);
         out = new FileOutputStream(tempFile);
         copyStream(in, out);
         // Closed here before in is reassigned; the finally block closes only the stream held at
         // that point.
         in.close();
         in = new FileInputStream(dumpFile);
         copyStream(in, out);
      }
      finally
      {
         if (in != null)
         {
            try
            {
               in.close();
            }
            catch (IOException ignore)
            {
               // ignore this
            }
         }
         if (out != null)
         {
            try
            {
               out.close();
            }
            catch (IOException ignore)
            {
               // ignore this
            }
         }
      }
      // Both originals are removed before the rename, because File.renameTo can fail on some
      // platforms when the target exists. If a delete fails, the file is only scheduled for exit
      // and the rename below fails.
      if (!dumpFile.delete())
      {
         dumpFile.deleteOnExit();
      }
      if (!projectFile.delete())
      {
         projectFile.deleteOnExit();
      }
      // A failed rename throws, so fuseFile returns false and dumpProjectTables stops the export.
      if (!tempFile.renameTo(dumpFile))
      {
         throw new IOException("Could not rename file: " + tempFile.getAbsolutePath()
            + " to: " + dumpFile.getAbsolutePath());
      }
   }

   /**
    * Reads in and parses the project content dump file written by the last
    * statement in {@link #dumpProjectTables(int)}.
    * 
    * @return true if the file was parsed successfully, false otherwise
    */
   private boolean parseProjectContent()
   {
      File dumpFile = new File(tmpDir, "projectcontent");
      // A new list for each export, in dump-file order.
      projectContent = new LinkedList<VersionReference>();
      BufferedReader reader = null;
      String line;
      try
      {
         reader = new BufferedReader(new InputStreamReader(new FileInputStream(dumpFile)));
         while ((line = reader.readLine()) != null)
         {
            // MySQL OUTFILE defaults to tab-separated fields and newline-ended lines. Statement 27
            // yields id, contentSize and physicalLoc. Lines with another field count are skipped,
            // but one unparsable number aborts the whole parse.
            String[] info = line.split("\t");
            if (info.length != 3)
            {
               getLog().warning(this, "Skipping invalid line: " + line);
               continue;
            }
            int id = Integer.parseInt(info[0]);
            long size = Long.parseLong(info[1]);
            projectContent.add(new VersionReference(id, info[2], size));
         }
      }
      catch (NumberFormatException cause)
      {
         getLog().error(this, "parseProjectContent()", cause);
         return false;      
      }
      catch (IOException cause)
      {
         getLog().error(this, "parseProjectContent()", cause);
         return false;
      }
      finally
      {
         if (reader != null)
         {
            try
            {
               reader.close();
            }
            catch (IOException ignore)
            {
               // ignore this
            }
         }
         // In the interest of keeping the temporary directory clean, we try to
         // delete the dump file; it's no longer needed once parsed.
         if (!dumpFile.delete())
         {
            dumpFile.deleteOnExit();
         }
      }
      return true;
   }

   /**
    * Exports project content.
    */
   private void exportContent() throws IOException, VersionCueException
   {
      StringBuilder filename = new StringBuilder(50).append("content/");
      int cutoff = filename.length();
      for (VersionReference ref : projectContent)
      {
         InputStream in = getContent(ref.getReference());
         if (in == null)
         {
            // Missing content only produces a warning; the remaining versions are still sent.
            getLog().warning(this, "Missing content, skipping version ID " + ref.getId());
            continue;
         }
         // The name becomes e.g. "content/42". The size comes from contentSize in the dump, not
         // from the stream, so the two must agree.
         entry.setName(filename.append(ref.getId()).toString());
         entry.setSize(ref.getContentSize());
         entry.setTime(System.currentTimeMillis());
         pout.createNextEntry(entry);
         try
         {
            copyStream(in, pout);
         }
         finally
         {
            in.close();
         }
         // Trims back to "content/" (cutoff 8) for the next version. Skipped versions never get
         // their ID appended.
         filename.setLength(cutoff);
      }
   }

   /**
    * Loads an {@link IContent} object from Content Store.
    * 
    * @param physicalLoc identifier of the content object to load
    * @return InputStream to load, may be null if no such content currently
    *   exists
    */
   private InputStream getContent(String physicalLoc) throws OperationCanceledException
   {
      // physicalLoc is the third column of the projectcontent dump.
      ContentIdentifier identifier = ContentIdentifier.valueOf(physicalLoc);
      IContent content = null;
      try
      {
         content = contentStore.retrieveContent(null, identifier, AccessMode.READ_ONLY);
         return content.getInputStream();
      }
      catch (ContentStoreException cause)
      {
         // A ContentStoreException becomes null, so exportContent skips that version.
         return null;
      }
      finally
      {
         if (content != null)
         {
            content.release();
         }
      }
   }

   /**
    * Copies a file into an output stream.
    * 
    * @param file {@link File} to copy
    * @param out {@link OutputStream} to copy to
    * @throws IOException if unable to read/write
    */
   private void copyFile(File file, OutputStream out) throws IOException
   {
      InputStream in = new FileInputStream(file);
      try
      {
         copyStream(in, out);
      }
      finally
      {
         if (in != null)
         {
            try
            {
               in.close();
            }
            catch (IOException ignore)
            {
               // ignore this
            }
         }
      }
   }

   /**
    * Copies an input stream into an output stream.
    * 
    * @param in {@link InputStream} to read data from
    * @param out {@link OutputStream} to write the data to
    * @throws IOException if unable to read/write
    */
   private void copyStream(InputStream in, OutputStream out) throws IOException
   {
      // One buffer per servlet instance, allocated on first use and reused by all copies.
      if (copyBuffer == null)
      {
         copyBuffer = new byte[COPY_BUFFER_SIZE];
      }
      int read = 0;
      // Reads until -1 and flushes, but closes neither stream; callers close them.
      while ((read = in.read(copyBuffer)) != -1)
      {
         out.write(copyBuffer, 0, read);
      }
      out.flush();
   }

   /**
    * Creates a temporary directory where data can be exported.
    * 
    * @return true if the directory was successfully created, false otherwise
    */
   private boolean createTmpDir()
   {
      // The name is "MigrationTmpDir.<millis>.<counter>". The counter separates two exports
      // started in the same millisecond.
      tmpDir = new File(System.getProperty("java.io.tmpdir"),
         "MigrationTmpDir." + System.currentTimeMillis() + '.' + nextCounter());
      // mkdir also fails if the name exists or java.io.tmpdir is missing; the caller then logs and
      // sends 500.
      if (!tmpDir.mkdir())
      {
         return false;
      }
      StringBuffer relative = new StringBuffer();
      relative.append("../../");
      relative.append(tmpDir.getParentFile().getName());
      relative.append("/");
      relative.append(tmpDir.getName());
      // Only the last two path components of tmpDir are used. For example, with java.io.tmpdir
      // /a/tmp and tmpDir /a/tmp/MigrationTmpDir.N.3, relativePath is
      // "../../tmp/MigrationTmpDir.N.3". That reaches tmpDir only when resolved from a directory
      // two levels below /a.
      relativePath = relative.toString();
      return true;
   }

   /**
    * Returns a description of the global permissions assigned to a principal.
    * 
    * @param principal {@link IPrincipal} for which to determine permissions
    * @return comma-separated list of entries in the format
    *   scope:permission=modifier
    */
   public static String getGlobalPermissions(IPrincipal principal)
   {
      try
      {
         // Evaluation starts from the asset with ID 0.
         AccessControlIterator iterator =
            new AccessControlIterator(AssetFactory.findById(0));
         // A one-element array so the anonymous subclass can record the scope. Each entry is
         // labelled with the scope most recently passed to shouldEvaluateScope.
         final PermissionScope[] currentScope = new PermissionScope[1];
         AccessControlEvaluator evaluator =
            new AccessControlEvaluator(iterator, false)
            {
               @Override
               protected boolean shouldEvaluateScope(int depth, PermissionScope scope)
               {
                  currentScope[0] = scope;
                  return super.shouldEvaluateScope(depth, scope);
               }
            };
         final SecurityIdentifier userIdentifier = principal.getSecurityIdentifier();
         final StringBuilder result = new StringBuilder();
         evaluator.evaluate(new AccessControlVisitorAdapter()
            {
               public void announceAllow(SecurityIdentifier securityIdentifier, Permission permission)
                  throws InvocationTargetException
               {
                  addPermission(permission, PermissionModifier.ALLOW.toString());
               }

               public void announceDeny(SecurityIdentifier securityIdentifier, Permission permission)
                  throws InvocationTargetException
               {
                  addPermission(permission, PermissionModifier.DENY.toString());
               }

               private void addPermission(Permission permission, String modifier)
               {
                  // Two entries give "s1:p1=m1,s2:p2=m2".
                  if (result.length() > 0)
                  {
                     result.append(',');
                  }
                  result.append(currentScope[0]).append(':');
                  result.append(permission).append('=');
                  result.append(modifier);
               }
               
               // Only entries for the principal's own identifier are visited.
               public boolean visit(SecurityIdentifier identifier)
               {
                  return identifier.equals(userIdentifier);
               }
            });
         return result.toString();
      }
      catch (VersionCueException cause)
      {
         getLog().warning(MigrationServlet.class, "getGlobalPermissions", cause);
      }
      catch (InvocationTargetException cause)
      {
         getLog().warning(MigrationServlet.class, "getGlobalPermissions", cause);
      }
      // After a logged warning the result is "", so collectUserMappings leaves the group out.
      return "";
   }

   /**
    * @return an {@link ILog}
    */
   private static ILog getLog()
   {
      return MigrationPlugin.getInstance().getLog();
   }

   /**
    * @return an {@link IUserExportController}
    */
   private static IUserExportController getUserExportCtl()
   {
      return ControllerCore.getInstance().getController(
         IUserExportController.class);
   }

   /**
    * @return the next value in the counter sequence
    */
   private static synchronized int nextCounter()
   {
      // Static and synchronized, so instances and threads never get the same value until the int
      // wraps.
      return counter++;
   }
}
