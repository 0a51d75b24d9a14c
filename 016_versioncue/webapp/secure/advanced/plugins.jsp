<%@ include file="/includes/taglibs.jsp" %>
<%-- The plug-ins that contribute an administration page (extension point
     com.adobe.versioncue.ui.admin.api.pluginAdmin); the name opens the plug-in's page. --%>
<h:form id="plugins">
	<r:h2><h:outputText value="#{bundle.Head_Plugins}"/></r:h2>
	<h:message id="pluginEntries" for="pluginEntries"/>
	<h:outputText id="noPlugins" value="#{bundle.Txt_NoPlugins}" rendered="#{!pluginListBean.pluginAvailable}"/>
	<x:dataTable id="list" value="#{pluginListBean.pluginEntries}" var="plugin" rowIndexVar="index"
			rendered="#{pluginListBean.pluginAvailable}">
		<h:column>
			<h:graphicImage url="#{plugin.iconUrl}" alt=""/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Name}"/></f:facet>
			<h:commandLink id="select" action="#{pluginActions.select}">
				<h:outputText value="#{plugin.headline}"/>
				<f:param name="index" value="#{index}"/>
			</h:commandLink>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Info}"/></f:facet>
			<h:outputText value="#{plugin.summary}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Version}"/></f:facet>
			<h:outputText value="#{plugin.version}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Vendor}"/></f:facet>
			<h:outputText value="#{plugin.vendor}"/>
		</h:column>
	</x:dataTable>
</h:form>
