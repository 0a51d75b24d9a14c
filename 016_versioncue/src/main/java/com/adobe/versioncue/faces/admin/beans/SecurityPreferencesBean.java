/*
 * Holds the state of the admin security preferences form: the SSL flag, the installed certificate
 * chain, an uploaded custom chain with its certificate and key files, and a key store. The SSL
 * flag is read once from the server preference "useSSL" when the bean is built. Setting either
 * certificate chain also splits it into signing, intermediate and root CertificateBean wrappers,
 * which the getters then expose one by one. This class itself neither writes the flag back nor
 * reads the uploaded files or the key store; it only stores them.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseBean;

import java.security.KeyStore;
import java.security.cert.Certificate;

import org.apache.myfaces.custom.fileupload.UploadedFile;

public class SecurityPreferencesBean extends BaseBean {

    /** name of this bean instance. This is used to refer this bean instance in the faces context. */
    public static final String BEAN_NAME = "securityPreferencesBean";


    // enabling/disabling secure communication
    private boolean useSecureCommunication;

    /** custom certificate or the default certificate that has been installed? */
    private boolean customCertificate;

    /**
     * Wrappers for the installed chain's entries, filled by setInstalledCertificateChain or their
     * own setters; a position the chain lacks keeps its previous value, null at first.
     */
    private CertificateBean installedSigningCertificateBean;
    private CertificateBean installedIntermediateCertificateBean;
    private CertificateBean installedRootCertificateBean;

    /**
     * Wrappers for the uploaded chain's entries, filled by setCustomCertificateChain in the same
     * way as the installed ones.
     */
    private CertificateBean customSigningCertificateBean;
    private CertificateBean customIntermediateCertificateBean;
    private CertificateBean customRootCertificateBean;

    /** the raw certificate chain that is currently installed */
    private Certificate[] installedCertificateChain;

    /** the new custom certificate chain that the user has uploaded */
    private Certificate[] customCertificateChain;

    /**
     * Uploaded certificate and key files as bound by the MyFaces file upload component; they are
     * only stored here, never opened.
     */
    private UploadedFile customCertificateFile;
    private UploadedFile customKeyFile;

    /**
     * Key store kept for the accessors only; nothing in this class loads, fills or saves it.
     */
    private KeyStore keyStore;


    /**
     * Falls back to a log from DefaultLogFactory when no admin component instance exists, so
     * logging never depends on the admin UI being set up.
     */
    protected ILog getLog() {
        UIAdminComponent ctrl = UIAdminComponent.getInstance();
        if(ctrl == null)
            return new DefaultLogFactory().getInstance();
        return ctrl.getLog();
    }

    public String getBeanName() {
        return BEAN_NAME;
    }

    /**
     * The preference is read only here, so a later change to "useSSL" is not seen by an existing
     * bean, and setUseSecureCommunication changes only this bean's copy.
     */
    public SecurityPreferencesBean() {
        IPreferences serverPrefs = Core.getInstance().getServerPreferences();
        useSecureCommunication = serverPrefs.getBoolean("useSSL");
    }


    public boolean isUseSecureCommunication() {
        return useSecureCommunication;
    }

    public void setUseSecureCommunication(boolean useSecureCommunication) {
        this.useSecureCommunication = useSecureCommunication;
    }

    public boolean isCustomCertificate() {
        return customCertificate;
    }

    public void setCustomCertificate(boolean customCertificate) {
        this.customCertificate = customCertificate;
    }

    public Certificate[] getCustomCertificateChain() {
        return customCertificateChain;
    }

    /**
     * Index 0 is always the signing certificate; with three or more entries index 1 is the
     * intermediate and index 2 the root, and any further entries are ignored. With exactly two,
     * index 1 is the root and the intermediate wrapper is left as it was, so one from an earlier
     * three-entry chain stays. An empty array only replaces the stored chain, and a null array
     * throws NullPointerException at the length check.
     */
    public void setCustomCertificateChain(Certificate[] customCertificateChain) {
        this.customCertificateChain = customCertificateChain;

        if(customCertificateChain.length > 0) {
            setCustomSigningCertificateBean(new CertificateBean(customCertificateChain[0]));
        }

        // Example: a chain of length 2 skips this branch, and the else branch makes entry 1 the
        // root.
        if(customCertificateChain.length > 2) {
            setCustomIntermediateCertificateBean(new CertificateBean(customCertificateChain[1]));
            setCustomRootCertificateBean(new CertificateBean(customCertificateChain[2]));
        } else if(customCertificateChain.length > 1) {
            setCustomRootCertificateBean(new CertificateBean(customCertificateChain[1]));
        }
    }

    public UploadedFile getCustomCertificateFile() {
        return customCertificateFile;
    }

    public void setCustomCertificateFile(UploadedFile customCertificateFile) {
        this.customCertificateFile = customCertificateFile;
    }

    public UploadedFile getCustomKeyFile() {
        return customKeyFile;
    }

    public void setCustomKeyFile(UploadedFile customKeyFile) {
        this.customKeyFile = customKeyFile;
    }

    public CertificateBean getCustomIntermediateCertificateBean() {
        return customIntermediateCertificateBean;
    }

    public void setCustomIntermediateCertificateBean(
            CertificateBean customIntermediateCertificateBean) {
        this.customIntermediateCertificateBean = customIntermediateCertificateBean;
    }

    public CertificateBean getCustomRootCertificateBean() {
        return customRootCertificateBean;
    }

    public void setCustomRootCertificateBean(CertificateBean customRootCertificateBean) {
        this.customRootCertificateBean = customRootCertificateBean;
    }

    public CertificateBean getCustomSigningCertificateBean() {
        return customSigningCertificateBean;
    }

    public void setCustomSigningCertificateBean(CertificateBean customSigningCertificateBean) {
        this.customSigningCertificateBean = customSigningCertificateBean;
    }

    public CertificateBean getInstalledIntermediateCertificateBean() {
        return installedIntermediateCertificateBean;
    }

    public void setInstalledIntermediateCertificateBean(
            CertificateBean installedIntermediateCertificateBean) {
        this.installedIntermediateCertificateBean = installedIntermediateCertificateBean;
    }

    public CertificateBean getInstalledRootCertificateBean() {
        return installedRootCertificateBean;
    }

    public void setInstalledRootCertificateBean(CertificateBean installedRootCertificateBean) {
        this.installedRootCertificateBean = installedRootCertificateBean;
    }

    public Certificate[] getInstalledCertificateChain() {
        return installedCertificateChain;
    }

    /**
     * Splits the chain exactly as setCustomCertificateChain does, with the same behaviour on
     * empty, short and null arrays.
     */
    public void setInstalledCertificateChain(Certificate[] installedCertificateChain) {
        this.installedCertificateChain = installedCertificateChain;

        if(installedCertificateChain.length > 0) {
            setInstalledSigningCertificateBean(new CertificateBean(installedCertificateChain[0]));
        }

        if(installedCertificateChain.length > 2) {
            setInstalledIntermediateCertificateBean(new CertificateBean(installedCertificateChain[1]));
            setInstalledRootCertificateBean(new CertificateBean(installedCertificateChain[2]));
        } else if(installedCertificateChain.length > 1) {
            // no intermediate certificate: the second entry is the root
            setInstalledRootCertificateBean(new CertificateBean(installedCertificateChain[1]));
        }
    }

    public CertificateBean getInstalledSigningCertificateBean() {
        return installedSigningCertificateBean;
    }

    public void setInstalledSigningCertificateBean(
            CertificateBean installedSigningCertificateBean) {
        this.installedSigningCertificateBean = installedSigningCertificateBean;
    }


    public KeyStore getKeyStore() {
        return keyStore;
    }

    public void setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
    }


}
