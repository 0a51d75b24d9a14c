/*
 * Fetches the project list from a remote migration server over HTTP with the caller's credentials
 * and turns the XML reply into a ProjectInfo array. executeItem checks the function right, sends a
 * GET to the list path, and then maps the HTTP status. A 200 reply is parsed by a Digester whose
 * rules build one ProjectInfo per project element; 401 and 403 raise their own
 * MigrationExceptions, and any other status raises a list-projects error. Parser, I/O and cast
 * failures are wrapped in MigrationException, and the finally block ends the progress task and
 * releases the HTTP connection.
 */
package com.adobe.versioncue.controller.migration.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.migration.MigrationException;
import com.adobe.versioncue.controller.migration.MigrationParameter;
import com.adobe.versioncue.controller.migration.ProjectInfo;
import com.adobe.versioncue.controller.migration.messages.IMessageCodes;
import com.adobe.versioncue.controller.migration.messages.IMessageCodes.FunctionRight;
import com.adobe.versioncue.controller.migration.messages.IMessageCodes.LocFunctionName;
import com.adobe.versioncue.core.VersionCueException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.digester.Digester;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.methods.GetMethod;
import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.SAXException;

public class ListProjectsCall extends MigrationControllerCall<MigrationParameter>
{

  public ListProjectsCall()
  {
    super(FunctionRight.LIST_PROJECTS, LocFunctionName.LIST_PROJECTS, true);
  }

  @Override
  protected void preCondition(MigrationParameter val) throws IllegalArgumentException
  {
    val.validate();
  }

  @Override
  protected void postCondition(Object result) throws IllegalArgumentException
  {
    // Only the type is checked, so a zero-length array from a reply without project elements is
    // valid.
    CallContract.checkInstanceOf(result, ProjectInfo[].class);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected Object executeItem(IProgressMonitor progress, MigrationParameter item)
      throws VersionCueException
  {
    ProjectInfo[] result;
    progress.beginTask(getFunctionNameLoc(), 1);
    // Declared outside try so the finally block can release it; it stays null if the URL cannot be
    // built, and then no release is attempted.
    GetMethod method = null;
    try
    {
      // check systemFunction right
      checkSystemFunctionRight();

      HttpClient client = new HttpClient();
      // A null realm with the target hostname makes the credentials apply to any realm on that
      // host; the username and password come straight from the parameter.
      client.getState().setCredentials(null,
                                       item.getHostname(),
                                       new UsernamePasswordCredentials(item.getUsername(),
                                                                       item.getPassword()));

      URL url = new URL("http", item.getHostname(), item.getPort(), 
                        "/migration/list?protocol=3&type=projects");
      method = new GetMethod(url.toString());
      // executeMethod returns the status code; the body is read later by the parser, which must
      // finish before releaseConnection in finally.
      int statusCode = client.executeMethod(method);
      
      switch (statusCode)
      {
        case HttpURLConnection.HTTP_OK:
          String xpath = "projects/project";
          Digester digester = new Digester();
          // These three features stop the parser from fetching external entities or an external
          // DTD named in the reply, so only the response body is read.
          digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
          digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          digester.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
                              false);
          // ProjectInfo is created by class name below, so the plugin's own class loader is used
          // to resolve it.
          digester.setClassLoader(getClass().getClassLoader());
          digester.addObjectCreate(xpath,
                                   "com.adobe.versioncue.controller.migration.ProjectInfo");
          // When a project element ends, its new ProjectInfo is passed to add on the object
          // beneath it on the stack, which is the list pushed next.
          digester.addSetNext(xpath, "add");
          // This list is the root object, so parse returns it; it has to be on the stack before
          // parse is called.
          digester.push(new ArrayList<ProjectInfo>());
          // With a parameter count of 0 the element's body text is the argument, converted to the
          // given class; for example <id>7</id> calls setId with Integer 7.
          digester.addCallMethod(xpath + "/id", "setId", 0, new Class[]
          {
            Integer.class
          });
          digester.addCallMethod(xpath + "/name", "setName", 0);
          digester.addCallMethod(xpath + "/size", "setDiskUsage", 0, new Class[]
          {
            Long.class
          });
          digester.addCallMethod(xpath + "/shared", "setShared", 0, new Class[]
          {
            Boolean.class
          });
          digester.addCallMethod(xpath + "/loginRequired",
                                 "setAuthorizationRequired",
                                 0,
                                 new Class[]
                                 {
                                   Boolean.class
                                 });
          digester.addCallMethod(xpath + "/lockProtection",
                                 "setLockProtected",
                                 0,
                                 new Class[]
                                 {
                                   Boolean.class
                                 });
          digester.addCallMethod(xpath + "/creationDate", "setCreationDate", 0, new Class[]
          {
            Long.class
          });
          digester.addCallMethod(xpath + "/creationUserDisplayname",
                                 "setCreationUserDisplayname",
                                 0);
          // Example: <projects><project><id>7</id><name>A</name></project></projects> yields a
          // one-element list whose entry has id 7 and name A; child elements missing from the
          // reply leave their setters uncalled.
          List<ProjectInfo> paths = (List<ProjectInfo>)digester.parse(method.getResponseBodyAsStream());
          result = paths.toArray(new ProjectInfo[] {});
          break;
          
        // 403 and 401 each get their own message code; every other non-200 status falls through to
        // the generic list-projects error.
        case HttpURLConnection.HTTP_FORBIDDEN:
          throw new MigrationException(createErrorStatus(IMessageCodes.Forbidden.CODE, 
                                                         IMessageCodes.Forbidden.LOC_ID, 
                                                         null, 
                                                         null));

        case HttpURLConnection.HTTP_UNAUTHORIZED:
          throw new MigrationException(createErrorStatus(IMessageCodes.Unauthorized.CODE, 
                                                         IMessageCodes.Unauthorized.LOC_ID, 
                                                         null, 
                                                         null));

        default:
          throw new MigrationException(createErrorStatus(IMessageCodes.ListProjects.CODE, 
                                                         IMessageCodes.ListProjects.LOC_ID, 
                                                         null, 
                                                         null));
      }
    }
    catch (SAXException se)
    {
      // Malformed XML in the reply ends here as a list-projects error.
      throw new MigrationException(createErrorStatus(IMessageCodes.ListProjects.CODE,
                                                     IMessageCodes.ListProjects.LOC_ID,
                                                     null,
                                                     se));
    }
    catch (ParserConfigurationException pce)
    {
      // Raised while configuring the parser through setFeature.
      throw new MigrationException(createErrorStatus(IMessageCodes.ListProjects.CODE,
                                                     IMessageCodes.ListProjects.LOC_ID,
                                                     null,
                                                     pce));
    }
    catch (IOException ioe)
    {
      // Connection and read failures, and also a malformed URL, which is an IOException, map to
      // the connect-server code instead of the list-projects code.
      throw new MigrationException(createErrorStatus(IMessageCodes.ConnectServer.CODE,
                                                     IMessageCodes.ConnectServer.LOC_ID,
                                                     null,
                                                     ioe));
    }
    catch (ClassCastException cce)
    {
      // Covers the unchecked cast of the parse result to a list.
      throw new MigrationException(createErrorStatus(IMessageCodes.ListProjects.CODE,
                                                     IMessageCodes.ListProjects.LOC_ID,
                                                     null,
                                                     cce));
    }
    finally
    {        
      progress.done();
      if (method != null)
      {
        method.releaseConnection();
      }
    }

    return result;
  }

}
