/*
 * A Tomcat pipeline valve that takes requests using its own authorization scheme and decides
 * whether SOAP and WebDAV calls may go on before the rest of the pipeline runs. invoke matches the
 * scheme, wraps the request, checks server access, then sends URIs under the SOAP prefix to
 * handleSoapRequest and WebDAV URIs to handleWebdavRequest. Any other request, and any request
 * rejected with UnauthorizedException after its credentials are stripped, goes through
 * handleStandardRequest to the next valve. Subclasses supply the scheme, username parsing and user
 * creation. The share-projects flag is cached in an AtomicBoolean, seeded in the constructor and
 * refreshed by globalsChanged; the realm is looked up lazily from the context given to
 * setContainer.
 */
package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignProjectRoleToUserParameter;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.ChangePermissionParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.accesscontrol.IExternalUser;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionModifier;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;
import com.adobe.versioncue.model.server.events.IServerGlobalsEvent;
import com.adobe.versioncue.model.server.events.IServerGlobalsListener;
import com.adobe.versioncue.webapp.IRequestValidator;
import com.adobe.versioncue.webapp.UnauthorizedException;
import com.adobe.versioncue.webapp.VersionCueRequest;
import com.adobe.versioncue.webapp.WebappPlugin;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.catalina.Container;
import org.apache.catalina.Context;
import org.apache.catalina.HttpRequest;
import org.apache.catalina.HttpResponse;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.ValveContext;
import org.apache.catalina.valves.ValveBase;
import org.apache.coyote.tomcat5.CoyoteRequest;
import org.apache.tomcat.util.http.MimeHeaders;
import org.eclipse.core.runtime.NullProgressMonitor;

public abstract class VersionCueValve extends ValveBase implements IServerGlobalsListener
{
   /**
    * Username put in place for SOAP methods listed in noAuthenticationMethods;
    * validateServerAccess also accepts a session whose user has this name, whatever username the
    * request carries.
    */
   private static final String USER_EXPLORE_PROJECTS = "exploreProjects";
   private static final String SOAP_URI_PREFIX = "/soap/";
   private static final String WEBDAV_FOLDER = "/webdav";
   private static final String WEBDAV_URI_PREFIX = "/webdav/";

   /**
    * SOAP methods allowed without an existing user: validateServerAccess skips the user-existence
    * check for them, and handleStandardSOAPCall logs the request in as USER_EXPLORE_PROJECTS.
    */
   private static Set<String> noAuthenticationMethods =
         new HashSet<String>(Arrays.asList("getServerDetails",
               "getProjectDetails"));

   private Context context;
   private VersionCueRealm versionCueRealm;
   /**
    * Validators keyed by namespace. getRequestValidatorForNamespace adds an accept-all validator
    * for each unknown namespace it is asked about, so entries are only ever added and never
    * removed.
    */
   private Map<String, IRequestValidator> validatorMap =
         new HashMap<String, IRequestValidator>();
   /**
    * Share setting read on request threads by isWorkspaceShared and written from the listener
    * callback globalsChanged, so it is held in an atomic.
    */
   private final AtomicBoolean serverVisible;

   public VersionCueValve()
   {
      validatorMap.put("com.adobe.versioncue", new VersionCueRequestValidator(this));
      serverVisible = new AtomicBoolean();
      try
      {
         // If the globals cannot be read, the flag stays false and non-local requests get 403
         // until a globalsChanged event sets it.
         serverVisible.set(ServerGlobalsFactory.get().isShareProjects());
      }
      catch (ModelException ignored)
      {
      }
      // Registers this valve so later changes to the server globals reach globalsChanged.
      ServerGlobalsListenerProxy.addListener(this);
   }

   public abstract String parseUsername(String uri);

   /**
    * Matched case-insensitively as a prefix of the Authorization header, and set as the auth type
    * by fakeLogin.
    */
   public abstract String getAuthorizationScheme();

   /**
    * May return null; every caller here treats null as unauthorized.
    */
   public abstract IUser createUser(VersionCueRequest request) throws ModelException;

   @Override
   public void setContainer(Container container)
   {
      // getVersionCueRealm reads the realm from this Context, so the valve must be attached to a
      // Context.
      assert container instanceof Context : "container instanceof org.apache.catalina.Context";

      super.setContainer(container);
      this.context = (Context)container;
      // Drops the cached realm so the next lookup uses the new context's realm.
      this.versionCueRealm = null;
   }

   public void invoke(Request request, Response response,
         ValveContext valveContext) throws IOException, ServletException
   {
      assert request != null : "request != null";
      assert response != null : "response != null";
      assert valveContext != null : "valveContext != null";

      if (request instanceof HttpRequest && response instanceof HttpResponse)
      {
         if (request instanceof HttpServletRequest && response instanceof HttpServletResponse)
         {
            HttpRequest httpRequest = (HttpRequest)request;
            try
            {
               // Requests using another scheme pass on untouched. With no Authorization header at
               // all, any principal, requested session id and cookies are dropped first, so an
               // anonymous request cannot reuse an earlier login.
               if (!isSupportedAuthorizationScheme(httpRequest.getAuthorization()))
               {
                  if (httpRequest.getAuthorization() == null)
                  {
                     // no authorization set
                     httpRequest.setUserPrincipal(null);
                     ((CoyoteRequest)httpRequest).setRequestedSessionId(null);
                     ((CoyoteRequest)httpRequest).clearCookies();
                  }
                  // else handled by other authenticator
               }
               else
               {
                  VersionCueRequest vcRequest = new VersionCueRequest(this, httpRequest);
                  String username = vcRequest.getUsername();
                  // A missing or empty username skips the checks here and leaves the request to
                  // later valves.
                  if (username != null && username.length() > 0)
                  {
                     // A false result means a 403 has already been sent, so the pipeline must stop
                     // here.
                     if (!validateServerAccess(vcRequest))
                     {
                        return;
                     }
                     HttpServletRequest servletRequest = (HttpServletRequest)request.getRequest();
                     // Only requests the container has not already authenticated are routed below;
                     // those with a principal pass straight on.
                     if (servletRequest.getUserPrincipal() == null)
                     {
                        String uri = httpRequest.getDecodedRequestURI();
                        if (uri.startsWith(SOAP_URI_PREFIX))
                        {
                           handleSoapRequest(vcRequest, valveContext);
                           return;
                        }
                        // Matches "/webdav" itself and anything under "/webdav/", but not a name
                        // such as "/webdavX".
                        if (uri.startsWith(WEBDAV_URI_PREFIX) || uri.equals(WEBDAV_FOLDER))
                        {
                           handleWebdavRequest(vcRequest, valveContext);
                           return;
                        }
                     }
                  }
               }
            }
            catch (UnauthorizedException e)
            {
               // The credentials, principal, session id, cookies and the raw header are all
               // removed, so the next authenticator sees an unauthenticated request and issues its
               // own 401 challenge.
               CoyoteRequest coyoteRequest = (CoyoteRequest)httpRequest;
               coyoteRequest.setAuthorization(null);
               coyoteRequest.setUserPrincipal(null);
               coyoteRequest.setRequestedSessionId(null);
               coyoteRequest.clearCookies();
               MimeHeaders mimeHeaders = coyoteRequest.getCoyoteRequest().getMimeHeaders();
               mimeHeaders.removeHeader("authorization");
            }
            // Reached when the request was not routed above, or after its credentials were
            // stripped.
            handleStandardRequest(request, response, valveContext);
         }
         else
         {
            handleStandardRequest(request, response, valveContext);
         }
      }
      else
      {
         handleStandardRequest(request, response, valveContext);
      }
   }

   /**
    * Local requests see any enabled project; remote requests see only projects that are both
    * enabled and shared. A null project is never visible.
    */
   boolean projectIsVisible(IProject project, boolean localAccess) throws ModelException
   {
      if (project == null)
      {
         return false;
      }
      return localAccess ? project.isEnabled() : (project.isShared() && project.isEnabled());
   }

   /**
    * Returns true when the project needs no authorization, or when the named user holds at least
    * one role on it. The lookup runs in a model context; a missing user, a model error or a
    * cancellation all give false.
    */
   boolean userCanAccessProject(IProject project, String username)
   {
      assert username != null : "username != null";
      assert project != null : "project != null";

      try
      {
         if (!projectNeedsAuthorization(project))
         {
            return true;
         }
         Boolean result = (Boolean)com.adobe.versioncue.model.context.Context.run(new IContextRunnable()
         {
            public Object run() throws InvocationTargetException
            {
               try
               {
                  IUser user = UserFactory.findByName(username);
                  if (user == null)
                  {
                     return false;
                  }
                  return user.getRoles(project).length > 0;
               }
               catch (ModelException e)
               {
                  // Wraps the model error so it can leave the runnable; the catch below turns it
                  // into false.
                  throw new InvocationTargetException(e);
               }
            }
         }, Locale.getDefault());
         return result;
      }
      catch (OperationCanceledException e)
      {
         // not expected to happen
         return false;
      }
      catch (InvocationTargetException e)
      {
         return false;
      }
      catch (ModelException e)
      {
         return false;
      }
   }

   protected IUserController getUserController()
   {
      return ControllerCore.getInstance().getController(IUserController.class);
   }

   protected IAccessController getAccessController()
   {
      return ControllerCore.getInstance().getController(IAccessController.class);
   }

   /**
    * Checks run in order: a remote request to an unshared server gets 403; when user creation is
    * off, a method needing authentication from an unknown user gets 401; a session held by a
    * different user, other than USER_EXPLORE_PROJECTS, gets 401. Any other exception is logged,
    * answered with 403 and returns false.
    */
   private boolean validateServerAccess(VersionCueRequest vcRequest)
         throws UnauthorizedException
   {
      try
      {
         if (!vcRequest.isLocal() && !isWorkspaceShared())
         {
            vcRequest.sendForbidden();
            return false;
         }
         if (!noAuthenticationMethods.contains(vcRequest.getSoapMethod())
               && !isUserCreationAllowed()
               && !userExists(vcRequest.getUsername()))
         {
            throw new UnauthorizedException();
         }
         HttpServletRequest servletRequest = (HttpServletRequest)vcRequest.getHttpRequest().getRequest();
         HttpSession session = servletRequest.getSession(false);
         if (session != null)
         {
            IUser user = (IUser)session.getAttribute(IUser.class.getName());
            if (user != null)
            {
               String name = user.getName();
               if (!name.equals(vcRequest.getUsername())
                     && !name.equals(USER_EXPLORE_PROJECTS))
               {
                  throw new UnauthorizedException();
               }
            }
         }
         return true;
      }
      catch (UnauthorizedException e)
      {
         // Rethrown so the generic catch below does not turn it into a 403.
         throw e;
      }
      catch (Exception e)
      {
         WebappPlugin.getInstance().getLog().error(this,
               "unexpected error validating user access right for server", e);
         try
         {
            // Errors while sending the 403 are ignored; returning false still stops the pipeline.
            vcRequest.sendForbidden();
         }
         catch (Exception ignored)
         {
         }
         return false;
      }
   }

   private void handleStandardRequest(Request request, Response response,
         ValveContext valveContext) throws IOException, ServletException
   {
      assert request != null : "request != null";
      assert response != null : "response != null";
      assert valveContext != null : "valveContext != null";

      valveContext.invokeNext(request, response);
   }

   /**
    * The segment after "/webdav" names the project: "/webdav/Foo/a.txt" gives "Foo". A project
    * that is not visible gets 404. For an open project the user is found or created, must be
    * internal and unexpired, then is given access and logged in. For a protected project the user
    * must already hold a role. The bare "/webdav" root is handled separately by user agent.
    */
   private void handleWebdavRequest(VersionCueRequest vcRequest, ValveContext valveContext)
         throws IOException, ServletException, UnauthorizedException
   {
      assert vcRequest != null : "vcRequest != null";
      assert valveContext != null : "valveContext != null";

      try
      {
         String requestURI = vcRequest.getRequestURI();
         // Decodes the URI as UTF-8 into segments; removeFirstSegment drops the leading "webdav".
         Path path = Path.newInstance(requestURI, "UTF-8");
         path = path.removeFirstSegment();
         if (path.firstSegment() != null)
         {
            IProject project = findProjectByName(path.firstSegment());
            if (!projectIsVisible(project, vcRequest.isLocal()))
            {
               vcRequest.sendNotFound();
               return;
            }
            String username = vcRequest.getUsername();
            if (!projectNeedsAuthorization(project))
            {
               IUser user = UserFactory.findByName(username);
               if (user == null)
               {
                  user = createUser(vcRequest);
               }
               // Only internal, unexpired users are added to open projects automatically.
               if (user == null || !user.isInternal() || user.isExpired())
               {
                  throw new UnauthorizedException();
               }
               try
               {
                  // Access is granted before the login, so the principal set by fakeLogin already
                  // has a role on the project.
                  assignUserToProject(user, project);
                  fakeLogin(vcRequest);
               }
               catch (VersionCueException e1)
               {
                  throw new UnauthorizedException();
               }
            }
            else if (project != null && !userCanAccessProject(project, username))
            {
               throw new UnauthorizedException();
            }
         }
         else
         {
            HttpServletRequest servletRequest = (HttpServletRequest)vcRequest.getHttpRequest();
            String userAgent = servletRequest.getHeader("User-Agent");
            // The WebDAV root is served only when the User-Agent header contains the substring
            // checked here; a missing header or any other client gets 403.
            if (userAgent == null || !(userAgent.indexOf("Microsoft") >= 0))
            {
               vcRequest.sendForbidden();
               return;
            }
         }
         HttpRequest httpRequest = vcRequest.getHttpRequest();
         // Passes the request object that invoke received on to the next valve, along with its
         // response.
         handleStandardRequest(vcRequest.getHttpRequest(), httpRequest.getResponse(), valveContext);
      }
      catch (ModelException e)
      {
         throw new ServletException(e);
      }
   }

   /**
    * A server UUID that does not match this server gets the invalid-UUID response and stops there;
    * a missing or matching UUID goes on to the standard handling.
    */
   private void handleSoapRequest(VersionCueRequest request, ValveContext valveContext)
         throws IOException, ServletException, UnauthorizedException
   {
      assert request != null : "request != null";

      try
      {
         String serverUUID = request.getServerUuid();
         if (serverUUID != null && !UUIDutils.matchThisServerUUID(serverUUID))
         {
            request.sendInvalidServerUuid();
         }
         else
         {
            handleStandardSOAPCall(request, valveContext);
         }
      }
      catch (ModelException e)
      {
         throw new ServletException(e);
      }
   }

   /**
    * An unknown user is created when creation is allowed, and a null result gives 401. A new
    * internal user is logged in at once, while an external one is only logged. Methods in
    * noAuthenticationMethods then run as USER_EXPLORE_PROJECTS. The call goes down the pipeline
    * only for getJobStatus or when checkRequestUrl accepts it.
    */
   private void handleStandardSOAPCall(VersionCueRequest vcRequest,
         ValveContext valveContext) throws ModelException, IOException,
         ServletException, UnauthorizedException
   {
      String username = vcRequest.getUsername();
      boolean userExists = userExists(username);
      if (!userExists && isUserCreationAllowed())
      {
         IUser user = createUser(vcRequest);
         if (user == null)
         {
            throw new UnauthorizedException();
         }
         // fake a login here unless the new user is an external one
         if (user instanceof IExternalUser)
         {
            WebappPlugin.getInstance().getLog().debug(this, "Successfully created external user: " + user.getDisplayname());
         }
         else
         {
            fakeLogin(vcRequest);
         }
      }
      String method = vcRequest.getSoapMethod();
      if (noAuthenticationMethods.contains(method))
      {
         vcRequest.setUsername(USER_EXPLORE_PROJECTS);
         fakeLogin(vcRequest);
      }
      HttpRequest httpRequest = vcRequest.getHttpRequest();
      if (method.equals("getJobStatus") || checkRequestUrl(vcRequest))
      {
         handleStandardRequest(httpRequest, httpRequest.getResponse(), valveContext);
      }
   }

   /**
    * A model error counts as the user not existing.
    */
   private boolean userExists(String username)
   {
      assert username != null : "username != null";
      try
      {
         return UserFactory.findByName(username) != null;
      }
      catch (ModelException e)
      {
         return false;
      }
   }

   private void fakeLogin(VersionCueRequest vcRequest)
   {
      assert vcRequest != null : "vcRequest != null";

      fakeLogin(vcRequest.getHttpRequest(), vcRequest.getUsername());
   }

   /**
    * Sets the realm's principal and the auth type, then invalidates any existing session and drops
    * the requested session id and cookies. A later session is then created fresh for this
    * principal instead of reusing one from an earlier identity.
    */
   private void fakeLogin(HttpRequest request, String username)
   {
      assert request != null : "request != null";
      assert username != null : "username != null";

      VersionCueRealm realm = getVersionCueRealm();
      Principal principal = realm.getPrincipal(username);
      request.setAuthType(getAuthorizationScheme());
      request.setUserPrincipal(principal);
      if (((HttpServletRequest)request).getSession(false) != null)
      {
         ((HttpServletRequest)request).getSession().invalidate();
      }
      ((CoyoteRequest)request).setRequestedSessionId(null);
      ((CoyoteRequest)request).clearCookies();
   }

   /**
    * Caches the context's realm on first use; setContainer resets it. The cast relies on the
    * context holding the realm that VersionCueWebApplication.contextCreated installs.
    */
   private VersionCueRealm getVersionCueRealm()
   {
      if (versionCueRealm == null)
      {
         versionCueRealm = (VersionCueRealm)context.getRealm();
      }
      return versionCueRealm;
   }

   /**
    * Runs as the "system" user in a model context. A user who already holds any role on the
    * project is left unchanged. Otherwise the user gets the "User" role plus an ALLOW of every
    * permission on the project and all its descendants.
    */
   private void assignUserToProject(final IUser user, final IProject project) throws VersionCueException
   {
      assert user != null : "user != null";
      assert project != null : "project != null";

      IUser owner = UserFactory.findByName("system");
      try
      {
         com.adobe.versioncue.model.context.Context.run(new IContextRunnable()
         {
            public Object run() throws InvocationTargetException
            {
               try
               {
                  IRole[] roles = user.getRoles(project);
                  if (roles.length > 0)
                  {
                     // done
                     return NO_RESULT;
                  }
                  IRole role = RoleFactory.findByName("User");
                  AssignProjectRoleToUserParameter assignProjectRoleToUserParameter = new AssignProjectRoleToUserParameter(project, user, role, null);
                  getAccessController().assignProjectRoleToUser(assignProjectRoleToUserParameter);

                  ChangePermissionParameter parameter = new ChangePermissionParameter(
                        project, user.getSecurityIdentifier(),
                        PermissionModifier.ALLOW, PermissionScope.ALL_DESCENDANTS,
                        new PermissionSet(Permission.ALL), null);
                  getAccessController().changePermission(
                        new NullProgressMonitor(),
                        new ChangePermissionParameter[]{parameter});
                  return NO_RESULT;
               }
               catch (VersionCueException e)
               {
                  throw new InvocationTargetException(e);
               }
            }
         }, owner, Locale.getDefault());
      }
      catch (OperationCanceledException e)
      {
         // not expected to happen
         throw new RuntimeException(e);
      }
      catch (InvocationTargetException e)
      {
         // The runnable wraps only VersionCueException, so the target is cast back to that type
         // and rethrown.
         throw (VersionCueException)e.getTargetException();
      }
   }

   /**
    * A missing project counts as needing authorization, so callers reject the request instead of
    * adding the user to it.
    */
   private boolean projectNeedsAuthorization(IProject project) throws ModelException
   {
      // when project does not exists, force a 401 response
      return project != null ? project.isAuthorizationRequired() : true;
   }

   private IProject findProjectByName(String projectName) throws ModelException
   {
      assert projectName != null : "projectName != null";
      return ProjectFactory.findByName(projectName);
   }

   /**
    * Only requests with both a server UUID and a project id are checked. A matching UUID goes to
    * the validator for the request's namespace, and a mismatch sends the invalid-UUID response and
    * returns false. Requests lacking either value pass.
    */
   private boolean checkRequestUrl(VersionCueRequest vcRequest)
         throws ModelException, IOException, ServletException, UnauthorizedException
   {
      String uuid = vcRequest.getServerUuid();
      if (uuid != null && vcRequest.getProjectId() != null)
      {
         if (UUIDutils.matchThisServerUUID(uuid))
         {
            Integer projectId = vcRequest.getProjectId();
            if (projectId == null)
            {
               vcRequest.sendNotFound();
               return false;
            }
            IRequestValidator requestValidator =
                  getRequestValidatorForNamespace(vcRequest.getNamespace());
            return requestValidator.validate(vcRequest);
         }
         vcRequest.sendInvalidServerUuid();
         return false;
      }
      return true;
   }

   /**
    * Synchronized because validatorMap is a plain HashMap shared across request threads.
    */
   private synchronized IRequestValidator getRequestValidatorForNamespace(String namespace)
   {
      IRequestValidator result = validatorMap.get(namespace);
      if (result == null)
      {
         result = new IRequestValidator()
         {
            public boolean validate(VersionCueRequest vcRequest)
            {
               return true;
            }
         };
         validatorMap.put(namespace, result);
      }
      return result;
   }

   /**
    * Case-insensitive prefix test: with the scheme "Basic", the header "basic abc=" matches. A
    * null header never matches.
    */
   private boolean isSupportedAuthorizationScheme(String authorization)
   {
      String thisScheme = getAuthorizationScheme().toLowerCase();
      return authorization != null
            && authorization.toLowerCase().startsWith(thisScheme);
   }

   private boolean isWorkspaceShared() throws ModelException
   {
      return serverVisible.get();
   }

   /**
    * When authorized-access-only is off, unknown users may be created on their first request.
    */
   private boolean isUserCreationAllowed() throws ModelException
   {
      return !ServerGlobalsFactory.get().isAuthorizedAccessOnly();
   }

   /**
    * Takes the share setting from the event source; if it cannot be read, the previous value is
    * kept.
    */
   public void globalsChanged(IServerGlobalsEvent event)
   {
      try
      {
         serverVisible.set(event.getSource().isShareProjects());
      }
      catch (ModelException ignored)
      {
      }
   }
}
