<%@ include file="/includes/taglibs.jsp" %>
<%-- A backup configuration of a project: its name, information and contents, how many backups
     are kept, and its schedule (none, every few days, on week days every few weeks, on a day every
     few months; at an hour and minute). The week days are bits of dayMask, Monday the lowest. The
     backups of the project are one button away. --%>
<h:form id="backupconfigEdit">
	<r:h2><h:outputText value="#{bundle.Head_BackupConfig}"/></r:h2>
	<r:table>
	<r:tr><r:td><h:outputText value="#{bundle.Cpt_Project}"/></r:td>
		<r:td><h:outputText id="projectName" value="#{backupconfigBean.projectName}"/></r:td></r:tr>
	<r:tr><r:td><h:outputLabel for="backupName" value="#{bundle.Cpt_Name}"/></r:td>
		<r:td><h:inputText id="backupName" value="#{backupconfigBean.name}" required="true" size="40"/>
			<h:message for="backupName"/></r:td></r:tr>
	<r:tr><r:td><h:outputLabel for="info" value="#{bundle.Cpt_Info}"/></r:td>
		<r:td><h:inputTextarea id="info" value="#{backupconfigBean.info}" rows="3" cols="40"/></r:td></r:tr>
	<r:tr><r:td><h:outputText value="#{bundle.Cpt_BackupContents}"/></r:td>
		<r:td><h:selectBooleanCheckbox id="optionRevisions" value="#{backupconfigBean.optionRevisions}"/>
			<h:outputLabel for="optionRevisions" value="#{bundle.Proj_BackupContents2}"/>
			<h:selectBooleanCheckbox id="optionMetadata" value="#{backupconfigBean.optionMetadata}"/>
			<h:outputLabel for="optionMetadata" value="#{bundle.Proj_BackupContents3}"/>
			<h:selectBooleanCheckbox id="optionUsers" value="#{backupconfigBean.optionUsers}"/>
			<h:outputLabel for="optionUsers" value="#{bundle.Proj_BackupContents4}"/></r:td></r:tr>
	<r:tr><r:td><h:outputText value="#{bundle.Cpt_KeepBackups}"/></r:td>
		<r:td><h:selectBooleanCheckbox id="keepAllBackups" value="#{backupconfigBean.keepAllBackups}"/>
			<h:outputLabel for="keepAllBackups" value="#{bundle.Cpt_KeepAllBackups}"/>
			<h:outputLabel for="keepBackups" value="#{bundle.Cpt_KeepLastBackups}"/>
			<h:inputText id="keepBackups" value="#{backupconfigBean.keepBackups}" size="3"/>
			<h:message for="keepBackups"/></r:td></r:tr>
	<r:tr><r:td><h:outputLabel for="scheduleInterval" value="#{bundle.Cpt_Schedule}"/></r:td>
		<r:td><h:selectOneMenu id="scheduleInterval" value="#{backupconfigBean.scheduleInterval}">
				<f:selectItem itemValue="0" itemLabel="#{bundle.Cpt_ScheduleNone}"/>
				<f:selectItem itemValue="1" itemLabel="#{bundle.Cpt_ScheduleDaily}"/>
				<f:selectItem itemValue="2" itemLabel="#{bundle.Cpt_ScheduleWeekly}"/>
				<f:selectItem itemValue="3" itemLabel="#{bundle.Cpt_ScheduleMonthly}"/>
			</h:selectOneMenu>
			<h:selectBooleanCheckbox id="active" value="#{backupconfigBean.active}"/>
			<h:outputLabel for="active" value="#{bundle.Cpt_Active}"/></r:td></r:tr>
	<r:tr><r:td><h:outputText value="#{bundle.Cpt_ScheduleDaily}"/></r:td>
		<r:td><h:outputLabel for="interval0" value="#{bundle.Cpt_Every}"/>
			<h:inputText id="interval0" value="#{backupconfigBean.interval0}" size="3"/>
			<h:outputText value="#{bundle.Cpt_Days}"/><h:message for="interval0"/></r:td></r:tr>
	<r:tr><r:td><h:outputText value="#{bundle.Cpt_ScheduleWeekly}"/></r:td>
		<r:td><h:outputLabel for="interval1" value="#{bundle.Cpt_Every}"/>
			<h:inputText id="interval1" value="#{backupconfigBean.interval1}" size="3"/>
			<h:outputText value="#{bundle.Cpt_Weeks}"/>
			<h:inputHidden id="dayMask" value="#{backupconfigBean.dayMask}" validator="#{backupconfigBean.validateDayMask}"/>
			<f:verbatim><span id="days"><% String[] weekdays = new java.text.DateFormatSymbols(request.getLocale()).getShortWeekdays();
				for (int day = 0; day < 7; day++) { %><input type="checkbox" value="<%= day %>" onclick="setDay(this)"/><%= weekdays[(day + 1) % 7 + 1] %> <% } %></span></f:verbatim>
			<h:message for="dayMask"/></r:td></r:tr>
	<r:tr><r:td><h:outputText value="#{bundle.Cpt_ScheduleMonthly}"/></r:td>
		<r:td><h:outputLabel for="interval2" value="#{bundle.Cpt_Every}"/>
			<h:inputText id="interval2" value="#{backupconfigBean.interval2}" size="3"/>
			<h:outputLabel for="day" value="#{bundle.Cpt_MonthsOnDay}"/>
			<h:selectOneMenu id="day" value="#{backupconfigBean.day}">
				<f:selectItems value="#{backupconfigBean.daysToSelect}"/>
			</h:selectOneMenu></r:td></r:tr>
	<r:tr><r:td><h:outputLabel for="hour" value="#{bundle.Cpt_At}"/></r:td>
		<r:td><h:selectOneMenu id="hour" value="#{backupconfigBean.hour}">
				<f:selectItems value="#{backupconfigBean.hourList}"/>
			</h:selectOneMenu><h:outputText value=":"/><h:inputText id="minute" value="#{backupconfigBean.minute}" size="2">
				<f:validateLongRange minimum="0" maximum="59"/>
			</h:inputText>
			<h:selectBooleanCheckbox id="afternoon" value="#{backupconfigBean.afternoon}" rendered="#{backupconfigBean.timeSuffixSupport}"/>
			<h:outputLabel for="afternoon" value="#{bundle.Cpt_Afternoon}" rendered="#{backupconfigBean.timeSuffixSupport}"/>
			<h:message for="minute"/></r:td></r:tr>
	</r:table>
	<f:verbatim><script type="text/javascript">
		var dayMask = document.getElementById('content:backupconfigEdit:dayMask');
		function setDay(box) {
			var mask = parseInt(dayMask.value) || 0;
			dayMask.value = box.checked ? mask | (1 << box.value) : mask & ~(1 << box.value);
		}
		var boxes = document.getElementById('days').getElementsByTagName('input');
		for (var i = 0; i < boxes.length; i++) {
			boxes[i].checked = ((parseInt(dayMask.value) || 0) & (1 << i)) != 0;
		}
	</script></f:verbatim>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<h:commandButton id="save" action="#{backupconfigActions.save}" value="#{bundle.Bt_Save}" rendered="#{!backupconfigBean.duplicate}"/>
	<h:commandButton id="duplicate" action="#{backupconfigActions.duplicate}" value="#{bundle.Bt_Save}" rendered="#{backupconfigBean.duplicate}"/>
	<h:commandButton id="backups" action="#{projectBackupActions.filteredBackupList}" value="#{bundle.Bt_Backups}" immediate="true"/>
</h:form>
