package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.SecurityPreferencesBean;
import com.adobe.versioncue.faces.beans.ServerInfoBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.internal.boot.component.Platform;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.tomcat.TomcatPlugin;
import com.adobe.versioncue.tomcat.ssl.CertificateManager;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

import javax.servlet.http.HttpSession;

/**
 * Controller for Security Preferences.
 */
public class SecurityPreferencesActions
        extends BaseActions
{
    /**
     * name to access the managed bean in an expression
     */
    public static final String BEAN_NAME = "securityPreferencesActions";

    private static final String RESTORE_ALIAS = "restore";

    private static final String REDIRECT = "redirect";


    /**
     * Returns the name of this managed bean.
     * 
     * @return the bean name.
     */
    public String getBeanName()
    {
        return SecurityPreferencesActions.BEAN_NAME;
    }

    /**
     * Action controller path for saving the security preferences.
     * 
     * @return The result of the operation. Returns <code>success</code> if
     *         nothing changed, <code>redirect</code> if the setting was
     *         changed, otherwise <code>failure</code>.
     */
    public String savePreferences()
    {
        try
        {
            checkSavePermission();
            SecurityPreferencesBean prefs =
                (SecurityPreferencesBean) ActionUtils.getContextExpression("securityPreferencesBean");
            boolean useSSL = prefs.isUseSecureCommunication();
            IPreferences serverPreferences = Core.getInstance().getServerPreferences();
            boolean isSSL = serverPreferences.getBoolean("useSSL");
            if (isSSL == useSSL)
            {
                return "success";
            }

            // Save value
            serverPreferences.setValue("useSSL", useSSL);

            // Clean current session
            HttpSession session = (HttpSession) getExternalContext().getSession(false);
            if (session != null)
            {
                session.invalidate();
            }
            return REDIRECT;
        }
        catch (AccessControlException e)
        {
            getLog().info(this, "User has no permission to save preferences.", e);
            return "failure";
        }
    }

    /**
     * Restarts the platform.
     * @return always false
     */
    public boolean isRestart()
    {
        Platform.restart();
        return false;
    }

    /**
     * Checks if the current user is allowed to save the preferences.
     * 
     * @throws AccessControlException
     *             if the current user is not allowed to save the preferences.
     */
    protected void checkSavePermission() throws AccessControlException
    {
        IUser currentUser = getCurrentUser();
        // Get access controller. 
        getAccessCtl().checkPermission(getContext(), currentUser, null,
                "com.adobe.versioncue.controller.accesscontrol", "setSettings",
                false);
    }

    /**
     * Returns the logger to be used for logging errors.
     *
     * @return the logger to be used for logging errors.
     */
    protected ILog getLog()
    {
        UIAdminComponent instance = UIAdminComponent.getInstance();
        if (instance == null)
        {
            return new DefaultLogFactory().getInstance();
        }
        return instance.getLog();
    }

    /**
     * Returns an access controller.
     *
     * @return an access controller.
     */
    protected IAccessControl getAccessCtl()
    {
        return ControllerCore.getInstance().getController(
                IAccessControl.class);
    }

    /**
     * Loads the keystore, installs the Version Cue certificate for the server host if not yet done, and records
     * whether a custom certificate is installed.
     */
    public String checkVersionCueCertificate()
    {
        KeyStore keyStore;

        try
        {
            SecurityPreferencesBean prefs =
                (SecurityPreferencesBean) ActionUtils.getContextExpression("securityPreferencesBean");
            keyStore = prefs.getKeyStore();
            if (keyStore == null)
            {
                keyStore = CertificateManager.getInstance().loadVersionCueKeyStore();
                IPreferences preferences = Core.getInstance().getServerPreferences();
                if (!preferences.getBoolean("isSSLinitialized"))
                {
                    // Install a certificate for the server host unless it is localhost
                    ServerInfoBean serverInfoBean =
                        (ServerInfoBean) ActionUtils.getContextExpression("serverInfoBean");

                    String hostName = serverInfoBean.getServerUrl();
                    hostName = hostName.substring(hostName.indexOf(":") + 3, hostName.lastIndexOf(":"));
                    if (!hostName.matches("localhost"))
                    {
                        CertificateManager.getInstance().installVersionCueCertificate(hostName);
                        getLog().always(this, "Successfully installed SSL certificate for " + hostName);

                        TomcatPlugin.getInstance().enableSSLCertificate();

                        preferences.setValue("isSSLinitialized", true);
                    }
                }
            }
            prefs.setCustomCertificate(keyStore.isKeyEntry(RESTORE_ALIAS));
        }
        catch (Throwable t) // NOSONAR
        {
            getLog().error(this, "Checking for custom certificate failed", t);
            ActionUtils.addErrorMessageKey("SecurityPreferencesMessage", "error.loadKeystore");
            if (t instanceof KeyStoreException)
            {
                ActionUtils.addErrorMessageKey("Initial_Error", t.getMessage());
            }
            return "failure";
        }

        return "success";
    }

    /**
     * Loads the installed certificate chain from the keystore into the presentation bean.
     */
    public String getCertificateFromKeystore()
    {
        KeyStore keyStore;

        try
        {
            SecurityPreferencesBean prefs =
                (SecurityPreferencesBean) ActionUtils.getContextExpression("securityPreferencesBean");
            keyStore = prefs.getKeyStore();
            if (keyStore == null)
            {
                keyStore = CertificateManager.getInstance().loadVersionCueKeyStore();
            }
            Certificate[] certs = keyStore.getCertificateChain("versioncue");
            if (certs == null)
            {
                throw new CertificateException("No Certificates for alias versioncue");
            }

            prefs.setInstalledCertificateChain(certs);
        }
        catch (Throwable t) // NOSONAR
        {
            getLog().error(this, "Loading default certificate failed", t);
            ActionUtils.addErrorMessageKey("SecurityPreferencesMessage", "error.loadDefaultCertificate");
            if (t instanceof KeyStoreException)
            {
                ActionUtils.addErrorMessageKey("Initial_Error", t.getMessage());
            }
            return "failure";
        }

        return "success";

    }

    /**
     * Loads the uploaded custom certificate chain into the presentation bean.
     */
    public String loadCertificateFromFile()
    {
        Certificate[] certificateChain;

        try
        {
            SecurityPreferencesBean prefs =
                (SecurityPreferencesBean) ActionUtils.getContextExpression("securityPreferencesBean");
            certificateChain =
                CertificateManager.getInstance().loadCertificateFromFile(
                        prefs.getCustomCertificateFile().getInputStream());
            prefs.setCustomCertificateChain(certificateChain);
        }
        catch (Throwable t) // NOSONAR
        {
            getLog().error(this, "Loading custom certificate failed", t);
            ActionUtils.addErrorMessageKey("SecurityPreferencesMessage", "error.loadCustom");
            return "failure";
        }

        return "success";

    }

    /**
     * Installs the uploaded custom certificate chain and key.
     */
    public String installCustomCertificate()
    {
        try
        {
            SecurityPreferencesBean prefs =
                (SecurityPreferencesBean) ActionUtils.getContextExpression("securityPreferencesBean");
            CertificateManager.getInstance().installCustomCertificate(prefs.getCustomCertificateChain(),
                prefs.getCustomKeyFile().getInputStream());

            // resetting presentation bean to new values
            ActionUtils.removeBean("securityPreferencesBean");
            getCertificateFromKeystore();

            checkVersionCueCertificate();
        }
        catch (Throwable t) // NOSONAR
        {
            getLog().error(this, "Installing custom certificate failed", t);
            ActionUtils.addErrorMessageKey("SecurityPreferencesMessage", "error.installCustomCertificate");
            if (t instanceof KeyStoreException)
            {
                ActionUtils.addErrorMessageKey("Initial_Error", t.getMessage());
            }
            return "failure";
        }

        return "success";

    }

    /**
     * Restores the default certificate.
     */
    public String restoreDefaultCertificate()
    {
        try
        {
            CertificateManager.getInstance().restoreDefaultCertificate();

            // resetting presentation bean to new values
            ActionUtils.removeBean("securityPreferencesBean");
            getCertificateFromKeystore();

            checkVersionCueCertificate();
        }
        catch (Throwable t) // NOSONAR
        {
            getLog().error(this, "Restoring default certificate failed", t);
            ActionUtils.addErrorMessageKey("SecurityPreferencesMessage", "error.restoreDefaultCertificate");
            if (t instanceof KeyStoreException)
            {
                ActionUtils.addErrorMessageKey("Initial_Error", t.getMessage());
            }
            return "failure";
        }

        return "success";
    }
}
