<%@ include file="/includes/taglibs.jsp" %>
<%-- Security: whether clients talk to the server over SSL (a change restarts the server), the
     certificate chain installed for it (loaded from the key store as the page is shown), the
     restore of the default certificate after a custom one, and the installation of a custom one. --%>
<h:form id="securityPreferences">
	<r:h2><h:outputText value="#{bundle.Head_SecurityPreferences}"/></r:h2>
	<h:message id="SecurityPreferencesMessage" for="SecurityPreferencesMessage"/>
	<h:message id="Initial_Error" for="Initial_Error"/>
	<r:p>
		<h:selectBooleanCheckbox id="useSecureCommunication" value="#{securityPreferencesBean.useSecureCommunication}"/>
		<h:outputLabel for="useSecureCommunication" value="#{bundle.Prefs_UseSecureCommunication}"/>
		<h:commandButton id="save" action="#{securityPreferencesActions.savePreferences}" value="#{bundle.Bt_Save}"/>
	</r:p>
	<r:h3><h:outputText value="#{bundle.Head_InstalledCertificate}"/></r:h3>
	<h:panelGrid id="installedCertificate" columns="4" rendered="#{securityPreferencesActions.certificateFromKeystore == 'success'}">
		<h:outputText value=""/>
		<h:outputText value="#{bundle.Cpt_CertSigning}" style="font-weight:bold"/>
		<h:outputText value="#{bundle.Cpt_CertIntermediate}" style="font-weight:bold"/>
		<h:outputText value="#{bundle.Cpt_CertRoot}" style="font-weight:bold"/>
		<h:outputText value="#{bundle.Cpt_CertOwner}"/>
		<h:outputText id="owner" value="#{securityPreferencesBean.installedSigningCertificateBean.owner}"/>
		<h:outputText value="#{securityPreferencesBean.installedIntermediateCertificateBean.owner}"/>
		<h:outputText value="#{securityPreferencesBean.installedRootCertificateBean.owner}"/>
		<h:outputText value="#{bundle.Cpt_CertIssuer}"/>
		<h:outputText value="#{securityPreferencesBean.installedSigningCertificateBean.issuer}"/>
		<h:outputText value="#{securityPreferencesBean.installedIntermediateCertificateBean.issuer}"/>
		<h:outputText value="#{securityPreferencesBean.installedRootCertificateBean.issuer}"/>
		<h:outputText value="#{bundle.Cpt_CertSerialNumber}"/>
		<h:outputText value="#{securityPreferencesBean.installedSigningCertificateBean.serialNumber}"/>
		<h:outputText value="#{securityPreferencesBean.installedIntermediateCertificateBean.serialNumber}"/>
		<h:outputText value="#{securityPreferencesBean.installedRootCertificateBean.serialNumber}"/>
		<h:outputText value="#{bundle.Cpt_CertValidFrom}"/>
		<h:outputText value="#{securityPreferencesBean.installedSigningCertificateBean.validFrom}"/>
		<h:outputText value="#{securityPreferencesBean.installedIntermediateCertificateBean.validFrom}"/>
		<h:outputText value="#{securityPreferencesBean.installedRootCertificateBean.validFrom}"/>
		<h:outputText value="#{bundle.Cpt_CertValidUntil}"/>
		<h:outputText value="#{securityPreferencesBean.installedSigningCertificateBean.validUntil}"/>
		<h:outputText value="#{securityPreferencesBean.installedIntermediateCertificateBean.validUntil}"/>
		<h:outputText value="#{securityPreferencesBean.installedRootCertificateBean.validUntil}"/>
		<h:outputText value="#{bundle.Cpt_CertMd5Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.installedSigningCertificateBean.md5Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.installedIntermediateCertificateBean.md5Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.installedRootCertificateBean.md5Fingerprint}"/>
		<h:outputText value="#{bundle.Cpt_CertSha1Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.installedSigningCertificateBean.sha1Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.installedIntermediateCertificateBean.sha1Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.installedRootCertificateBean.sha1Fingerprint}"/>
	</h:panelGrid>
	<h:commandButton id="restoreDefaultCertificate" action="#{securityPreferencesActions.restoreDefaultCertificate}"
		value="#{bundle.Bt_RestoreDefaultCertificate}" rendered="#{securityPreferencesBean.customCertificate}"/>
	<h:commandButton id="installCertificate" action="installCertificate" value="#{bundle.Head_InstallCertificate}"/>
</h:form>
