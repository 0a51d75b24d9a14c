<%@ include file="/includes/taglibs.jsp" %>
<%-- The second step of installing a custom certificate: the chain loaded from the file of the
     first step, and the file with its private key, which installs it. --%>
<h:form id="installCertificate2" enctype="multipart/form-data">
	<r:h2><h:outputText value="#{bundle.Head_InstallCertificate}"/></r:h2>
	<h:message id="SecurityPreferencesMessage" for="SecurityPreferencesMessage"/>
	<h:message id="Initial_Error" for="Initial_Error"/>
	<h:panelGrid id="customCertificate" columns="4">
		<h:outputText value=""/>
		<h:outputText value="#{bundle.Cpt_CertSigning}" style="font-weight:bold"/>
		<h:outputText value="#{bundle.Cpt_CertIntermediate}" style="font-weight:bold"/>
		<h:outputText value="#{bundle.Cpt_CertRoot}" style="font-weight:bold"/>
		<h:outputText value="#{bundle.Cpt_CertOwner}"/>
		<h:outputText id="owner" value="#{securityPreferencesBean.customSigningCertificateBean.owner}"/>
		<h:outputText value="#{securityPreferencesBean.customIntermediateCertificateBean.owner}"/>
		<h:outputText value="#{securityPreferencesBean.customRootCertificateBean.owner}"/>
		<h:outputText value="#{bundle.Cpt_CertIssuer}"/>
		<h:outputText value="#{securityPreferencesBean.customSigningCertificateBean.issuer}"/>
		<h:outputText value="#{securityPreferencesBean.customIntermediateCertificateBean.issuer}"/>
		<h:outputText value="#{securityPreferencesBean.customRootCertificateBean.issuer}"/>
		<h:outputText value="#{bundle.Cpt_CertSerialNumber}"/>
		<h:outputText value="#{securityPreferencesBean.customSigningCertificateBean.serialNumber}"/>
		<h:outputText value="#{securityPreferencesBean.customIntermediateCertificateBean.serialNumber}"/>
		<h:outputText value="#{securityPreferencesBean.customRootCertificateBean.serialNumber}"/>
		<h:outputText value="#{bundle.Cpt_CertValidFrom}"/>
		<h:outputText value="#{securityPreferencesBean.customSigningCertificateBean.validFrom}"/>
		<h:outputText value="#{securityPreferencesBean.customIntermediateCertificateBean.validFrom}"/>
		<h:outputText value="#{securityPreferencesBean.customRootCertificateBean.validFrom}"/>
		<h:outputText value="#{bundle.Cpt_CertValidUntil}"/>
		<h:outputText value="#{securityPreferencesBean.customSigningCertificateBean.validUntil}"/>
		<h:outputText value="#{securityPreferencesBean.customIntermediateCertificateBean.validUntil}"/>
		<h:outputText value="#{securityPreferencesBean.customRootCertificateBean.validUntil}"/>
		<h:outputText value="#{bundle.Cpt_CertMd5Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.customSigningCertificateBean.md5Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.customIntermediateCertificateBean.md5Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.customRootCertificateBean.md5Fingerprint}"/>
		<h:outputText value="#{bundle.Cpt_CertSha1Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.customSigningCertificateBean.sha1Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.customIntermediateCertificateBean.sha1Fingerprint}"/>
		<h:outputText value="#{securityPreferencesBean.customRootCertificateBean.sha1Fingerprint}"/>
	</h:panelGrid>
	<r:p>
		<h:outputLabel for="customKeyFile" value="#{bundle.Prefs_CustomKeyFile}"/>
		<x:inputFileUpload id="customKeyFile" value="#{securityPreferencesBean.customKeyFile}" required="true"/>
		<h:message for="customKeyFile"/>
	</r:p>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<h:commandButton id="install" action="#{securityPreferencesActions.installCustomCertificate}" value="#{bundle.Bt_Install}"/>
</h:form>
