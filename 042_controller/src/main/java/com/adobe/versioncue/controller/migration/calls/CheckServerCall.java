/*
 * Probes a migration source server named by a MigrationParameter and reports one of three status
 * codes as an Integer. executeItem first checks the function right, then compares the target with
 * this server's own data port and addresses. A target that is this server is reported unreachable
 * without any request. Otherwise a GET to the remote check path decides between ready (HTTP 200)
 * and online (any other status), and network failures become unreachable.
 */
package com.adobe.versioncue.controller.migration.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.migration.IMigrationController;
import com.adobe.versioncue.controller.migration.MigrationException;
import com.adobe.versioncue.controller.migration.MigrationParameter;
import com.adobe.versioncue.controller.migration.messages.IMessageCodes;
import com.adobe.versioncue.controller.migration.messages.IMessageCodes.FunctionRight;
import com.adobe.versioncue.controller.migration.messages.IMessageCodes.LocFunctionName;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.preferences.IPreferences;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;

public class CheckServerCall extends MigrationControllerCall<MigrationParameter>
{

  public CheckServerCall()
  {
    super(FunctionRight.CHECK_SERVER, LocFunctionName.CHECK_SERVER, true);
  }

  @Override
  protected void preCondition(MigrationParameter val) throws IllegalArgumentException
  {
    val.validate();
  }

  @Override
  protected void postCondition(Object result) throws IllegalArgumentException
  {
    CallContract.checkInstanceOf(result, Integer.class);
    int v = ((Integer)result).intValue();
    // Only the three codes that executeItem can assign pass; any other value breaks the contract.
    CallContract.checkTrue(v == IMigrationController.STATUS_ONLINE || v == IMigrationController.STATUS_READY || v == IMigrationController.STATUS_UNREACHABLE, "result");
  }

  @Override
  protected Object executeItem(IProgressMonitor progress, MigrationParameter item)
      throws VersionCueException
  {
    int result;
    progress.beginTask(getFunctionNameLoc(), 1);
    try
    {
      // check systemFunction right
      checkSystemFunctionRight();

      // determine own port
      IPreferences pref = Core.getInstance().getServerPreferences();
      // Read from the server preferences under dataPort, and used only to spot a target that
      // points back at this server.
      int ownPort = pref.getInt("dataPort");
      
      // check read access on hostname:port
      // with a GET http://hostname:port/migration/check?protocol=3
      // if not readable, no connection to the other server is possible
      if (ownPort != item.getPort() || !isOwnHost(item.getHostname())) 
      {
        URL url = new URL("http", 
                          item.getHostname(), 
                          item.getPort(), 
                          "/migration/check?protocol=3");
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        
        // note: in case of exception, getResponseCode doesn't return the statuscode!
        int statusCode;
        try
        {
          statusCode = connection.getResponseCode();
        }
        finally
        {
          // Disconnecting in finally frees the connection even when getResponseCode throws; that
          // IOException still reaches the catch below and gives STATUS_UNREACHABLE.
          connection.disconnect();
        }

        // in case of StatusCode 200 (success), the other server supports migration
        if (statusCode == HttpURLConnection.HTTP_OK) 
        {
          result = IMigrationController.STATUS_READY;
        }
        else
        {
          // A server that answers with any non-200 code, for example 404, counts as online but not
          // ready.
          result = IMigrationController.STATUS_ONLINE;
        }
      }
      else
      {
        result = IMigrationController.STATUS_UNREACHABLE;
      }
    }
    catch (MalformedURLException murle)
    {
      throw new MigrationException(createErrorStatus(IMessageCodes.CheckServer.CODE,
                                                     IMessageCodes.CheckServer.LOC_ID,
                                                     null,
                                                     murle));
    }
    catch (ClassCastException cce)
    {
      // Raised if openConnection does not return an HttpURLConnection; reported as a check-server
      // error, not as a status.
      throw new MigrationException(createErrorStatus(IMessageCodes.CheckServer.CODE,
                                                     IMessageCodes.CheckServer.LOC_ID,
                                                     null,
                                                     cce));
    }
    catch (IOException ioe)
    {
      // Connection failures and an unresolvable hostname from isOwnHost both end here, so they
      // give a status and not an exception.
      result = IMigrationController.STATUS_UNREACHABLE;
    }
    finally
    {
      progress.done();
    }

    return Integer.valueOf(result);
  }

  private static boolean isOwnHost(String hostname) throws IOException
  {
    InetAddress address = InetAddress.getByName(hostname);
    // True for the wildcard address, a loopback address or an address bound to a local network
    // interface; an unresolvable name throws UnknownHostException, which is an IOException.
    return address.isAnyLocalAddress() || address.isLoopbackAddress()
        || NetworkInterface.getByInetAddress(address) != null;
  }

}
