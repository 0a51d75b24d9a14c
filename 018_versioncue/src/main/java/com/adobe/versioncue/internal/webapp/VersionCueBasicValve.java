package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.webapp.VersionCueRequest;
import com.adobe.versioncue.webapp.WebappUtils;
import com.adobe.versioncue.webapp.api.ExternalUserHandlerFactory;
import com.adobe.versioncue.webapp.api.IExternalUserHandler;
import com.adobe.versioncue.webapp.api.VersionCueUserHandler;

import org.apache.catalina.HttpRequest;

public class VersionCueBasicValve extends VersionCueValve
{

    @Override
    public String parseUsername(String authorization) 
    {
        assert authorization != null : "authorization != null";
        return WebappUtils.parseBasicCredentials(authorization)[0];
    }

    @Override
    public IUser createUser(VersionCueRequest vcRequest) 
    {
        IUser user = null;
        IExternalUserHandler handler = ExternalUserHandlerFactory.getExternalUserHandler();
        String userName = vcRequest.getUsername();

        if (handler != null)
        {
            //
            // An external user handler is installed: take the password from the
            // Basic authorization header of the http request and let the
            // external handler create the user.
            //
            HttpRequest httpRequest = vcRequest.getHttpRequest();
            String authorization = httpRequest.getAuthorization();
            String password = WebappUtils.parseBasicCredentials(authorization)[1];
            user = handler.create(userName, password);
        }
        else
        {
            //
            // No external user handler: create the user with a blank (empty string) password.
            //
            handler = VersionCueUserHandler.getInstance();
            user = handler.create(userName, "");
        }
        return user;
    }

    /**
    * @see VersionCueValve#getAuthorizationScheme
    */
    @Override
    public String getAuthorizationScheme()
    {
        return AUTH_TYPE;
    }

    private static final String AUTH_TYPE = "BASIC";

}
