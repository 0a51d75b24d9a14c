/*
 * Holds one backup configuration for an admin form. A new configuration starts blank with default
 * values; an existing one is filled from a backup and its schedule calendar through the
 * four-argument constructor. The constructor copies the backup settings. initializeScheduleInfo
 * then maps the calendar's interval type onto scheduleInterval and one of three per-type interval
 * fields, and passes its hour through setHour24 into 12- or 24-hour form, depending on the
 * locale's time suffix resource. The page binds the remaining accessors, validateDayMask and
 * validateKeepBackups check the schedule and retention inputs, and beans compare and hash by id.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.backup.schedule.ScheduleInterval;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UISelectOne;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

public class BackupconfigBean extends BaseBean
{
    public static final String BEAN_NAME = "backupconfigBean";

    public static final String DEFAULT_COMPAREFIELD = "name";

    private Integer id;

    private Integer projectId;

    private String projectName;

    private IBackup backup = null;

    private String name = null;

    private String currentName = null;

    private boolean active = true;
    
    private boolean optionContent = true;

    private boolean optionRevisions = true;

    private boolean optionMetadata = true;

    private boolean optionUsers = true;

    private String info = "";

    /**
     * Holds one of the AdminConstants schedule codes, or 0 when the calendar's interval is none of
     * daily, weekly or monthly.
     */
    private int scheduleInterval = 0;

    /**
     * interval0, interval1 and interval2 keep separate repeat counts for daily, weekly and monthly
     * schedules; the two not loaded from a calendar stay at 1.
     */
    private int interval0 = 1;

    private int interval1 = 1;

    private int interval2 = 1;

    /**
     * Null or 0 means no limit on retained backups.
     */
    private Integer keepBackups;
    
    private boolean keepAllBackups = true;
    
    private int day = 0;

    /**
     * With time suffix support this is 1 to 12 and afternoon carries the half of the day;
     * otherwise it is 0 to 23.
     */
    private int hour = 1;

    private int minute = 0;

    private boolean afternoon = false;

    private int dayMask = 0;

    private Date nextExecution = null;

    private boolean isNew = true;

    private boolean isDuplicate = false;

    private boolean directBackup = false;

    public BackupconfigBean()
    {
        super();
    }

    /**
     * Loads an existing backup; with a null backup only the project data is set and every other
     * field keeps its default. A null taskCalendar leaves nextExecution null and the schedule
     * fields at their defaults.
     */
    public BackupconfigBean(final Integer projectId, final String projectName, final IBackup backup, final ITaskScheduleCalendar taskCalendar)
            throws ModelException
    {
        super();

        this.backup = backup;
        this.projectName = projectName;
        this.projectId = projectId;
        if (backup != null)
        {
            id = backup.getId();
            name = backup.getName();
            optionRevisions = backup.getIncludeRevisions();
            optionMetadata = backup.getIncludeMetadata();
            optionUsers = backup.getIncludeUser();
            keepBackups = new Integer(backup.getKeepBackups());
            info = backup.getComment();

            // isActive is not determined by the backup object but task object
            active = true;

            nextExecution = taskCalendar != null ? taskCalendar.getNextExecutionDate() : null;
            // A stored limit of 0 means keep every backup, so keepAllBackups becomes true; a
            // stored 5 gives false with keepBackups 5.
            keepAllBackups = (keepBackups == null || keepBackups.intValue() == 0);

            // Runs last so the calendar's active flag replaces the true set above.
            initializeScheduleInfo(taskCalendar);
        }
    }

    /**
     * Copies schedule fields from the calendar and does nothing when it is null; only the interval
     * field for the detected type is overwritten.
     */
    private void initializeScheduleInfo(final ITaskScheduleCalendar taskCalendar)
    {
        if (taskCalendar != null)
        {
            final ScheduleInterval sInterval = taskCalendar.getScheduleInterval();
            if (ScheduleInterval.INTERVAL_DAILY.equals(sInterval))
            {
                scheduleInterval = AdminConstants.SCHEDULEINTERVAL_DAILY;
                interval0 = taskCalendar.getInterval();
            }
            else if (ScheduleInterval.INTERVAL_WEEKLY.equals(sInterval))
            {
                scheduleInterval = AdminConstants.SCHEDULEINTERVAL_WEEKLY;
                interval1 = taskCalendar.getInterval();
            }
            else if (ScheduleInterval.INTERVAL_MONTHLY.equals(sInterval))
            {
                scheduleInterval = AdminConstants.SCHEDULEINTERVAL_MONTHLY;
                interval2 = taskCalendar.getInterval();
            }
            else
            {
                scheduleInterval = 0;
            }

            day = taskCalendar.getDay();
            dayMask = taskCalendar.getDayMask();
            // Goes through setHour24 so that in 12-hour mode a calendar hour of 15 becomes hour 3
            // with afternoon set.
            setHour24(taskCalendar.getHour());
            minute = taskCalendar.getMinute();
            active = taskCalendar.isActive();
        }
    }

    /**
     * JSF validator for the day mask: it finds the scheduleInterval component from the validated
     * one and, for a weekly schedule, rejects a mask of 0 or less by marking the input invalid and
     * queuing the select-day error on dayMask. Both values must be Integers; other intervals
     * accept any mask.
     */
    public void validateDayMask(final FacesContext context, final UIComponent toValidate, final Object value)
    {
        final UISelectOne input = (UISelectOne)toValidate.findComponent("scheduleInterval");
        if (((Integer)input.getValue()).intValue() == AdminConstants.SCHEDULEINTERVAL_WEEKLY && ((Integer)value).intValue() <= 0)
        {
            ((UIInput)toValidate).setValid(false);
            ActionUtils.addErrorMessageKey("dayMask", "backupconfig.selectDay.error");
        }
    }

    public boolean validateKeepBackups()
    {
        // True when all backups are kept or a positive limit is entered; keepAllBackups false with
        // keepBackups null or 0 gives false.
        return keepAllBackups || !keepAllBackups && keepBackups != null && keepBackups.intValue() > 0; 
    }
    
    /**
     * Builds localized labels for the revision, metadata and user options in that order;
     * optionContent adds no entry.
     */
    public List getIncludesList()
    {
        final List content = new ArrayList(3);
        final MessageResource messageResource = new MessageResource();

        if (isOptionRevisions())
        {
            content.add(messageResource.get("com.adobe.versioncue.ui.admin.Proj.BackupContents2"));
        }
        if (isOptionMetadata())
        {
            content.add(messageResource.get("com.adobe.versioncue.ui.admin.Proj.BackupContents3"));
        }
        if (isOptionUsers())
        {
            content.add(messageResource.get("com.adobe.versioncue.ui.admin.Proj.BackupContents4"));
        }

        return content;
    }

    public String getIncludes()
    {
        final List includesList = getIncludesList();

        // Only the first label is returned, or null when no option is selected.
        return (String)(includesList.size() > 0 ? includesList.get(0) : null);
    }

    /**
     * Hour choices for the form: 1 to 12 when the locale has an AM suffix, otherwise 0 to 23.
     */
    public List getHourList()
    {
        final boolean suffixSupport = getTimeSuffixSupport();
        final int start = suffixSupport ? 1 : 0;
        final int end = suffixSupport ? 12 : 23;

        final List hourList = new LinkedList();

        for (int i = start; i <= end; i++)
        {
            hourList.add(new SelectItem(new Integer(i)));
        }
        return hourList;
    }

    public boolean getTimeSuffixSupport()
    {
        final MessageResource messageResource = new MessageResource();

        // A non-empty AM suffix resource switches the whole bean to 12-hour handling.
        return messageResource.get("timesuffix.am.sys").length() > 0;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(final boolean active)
    {
        this.active = active;
    }

    public Date getExecutionDate()
    {
        return nextExecution;
    }

    public Date getModificationDate()
    {
        try
        {
            // Returns null when there is no backup or the model throws.
            return backup != null ? backup.getModificationDate() : null;
        } catch (final ModelException e)
        {
            return null;
        }
    }

    public String getModificationUser()
    {
        try
        {
            if (backup == null)
                return "";
            // Empty string when there is no backup, no modification user or a model failure.
            return backup.getModificationUser() != null ? backup.getModificationUser().getDisplayname() : "";
        } catch (final ModelException e)
        {
            return "";
        }
    }

    public boolean isOptionContent()
    {
        return optionContent;
    }

    public void setOptionContent(final boolean optionContent)
    {
        this.optionContent = optionContent;
    }

    public boolean isOptionMetadata()
    {
        return optionMetadata;
    }

    public void setOptionMetadata(final boolean optionMetadata)
    {
        this.optionMetadata = optionMetadata;
    }

    public boolean isOptionRevisions()
    {
        return optionRevisions;
    }

    public void setOptionRevisions(final boolean optionRevisions)
    {
        this.optionRevisions = optionRevisions;
    }

    public boolean isOptionUsers()
    {
        return optionUsers;
    }

    public void setOptionUsers(final boolean optionUsers)
    {
        this.optionUsers = optionUsers;
    }

    public String getName()
    {
        return name;
    }

    public void setName(final String configurationName)
    {
        // configurationName must not be null, since it is trimmed before storing.
        this.name = configurationName.trim();
    }

    public void setBackup(final IBackup backup)
    {
        this.backup = backup;
    }

    public IBackup getBackup()
    {
        return backup;
    }

    public String getInfo()
    {
        return info;
    }

    public void setInfo(final String info)
    {
        this.info = info;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(final Integer id)
    {
        this.id = id;
    }

    public boolean isDuplicate()
    {
        return isDuplicate;
    }

    public void setDuplicate(final boolean isDuplicate)
    {
        this.isDuplicate = isDuplicate;
    }

    public boolean isNew()
    {
        return isNew;
    }

    public void setNew(final boolean isNew)
    {
        this.isNew = isNew;
    }

    public String getCurrentName()
    {
        return currentName;
    }

    public void setCurrentName(final String currentName)
    {
        this.currentName = currentName;
    }

    public boolean equals(final Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof BackupconfigBean))
            return false;
        // Beans without an id are equal only to themselves, consistent with the identity hash used
        // in hashCode.
        return getId() != null && getId().equals(((BackupconfigBean)obj).getId());
    }

    public int hashCode()
    {
        return getId() != null ? getId().hashCode() : super.hashCode();
    }

    public int getScheduleInterval()
    {
        return scheduleInterval;
    }

    public void setScheduleInterval(final int scheduleInterval)
    {
        this.scheduleInterval = scheduleInterval;
    }

    /**
     * Returns the repeat count for the current schedule type; throws IllegalStateException when
     * scheduleInterval is 0 or any other unknown code.
     */
    public int getInterval()
    {
        switch (scheduleInterval)
        {
        case AdminConstants.SCHEDULEINTERVAL_DAILY:
            return interval0;
        case AdminConstants.SCHEDULEINTERVAL_WEEKLY:
            return interval1;
        case AdminConstants.SCHEDULEINTERVAL_MONTHLY:
            return interval2;
        default:
            throw new IllegalStateException();
        }
    }

    public void setInterval0(final int interval)
    {
        interval0 = interval;
    }

    public int getInterval0()
    {
        return interval0;
    }

    public void setInterval1(final int interval)
    {
        interval1 = interval;
    }

    public int getInterval1()
    {
        return interval1;
    }

    public void setInterval2(final int interval)
    {
        interval2 = interval;
    }

    public int getInterval2()
    {
        return interval2;
    }

    public Integer getKeepBackups()
    {
        return keepBackups;
    }

    public void setKeepBackups(final Integer keepBackups)
    {
        this.keepBackups = keepBackups;
    }

    public List getDaysToSelect()
    {
        // Thirty-one day options whose labels append the locale's day suffix to each number.
        List days = new LinkedList();
        MessageResource messageResource = new MessageResource();
        String suffix = messageResource.get("daysuffix.sys");
        for (int i = 1; i <= 31; i++)
            days.add(new SelectItem(new Integer(i), new Integer(i).toString() + suffix));

        return days;
    }

    public int getDay()
    {
        return day;
    }

    /**
     * Reads the same day field as getDay under a second name.
     */
    public int getDayYearly()
    {
        return day;
    }

    public void setDay(final int day)
    {
        this.day = day;
    }

    public int getDayMask()
    {
        // Only values from 0 to 127 (seven bits) pass; 128 or -1 read as 0.
        return (dayMask >= 0 && dayMask < 128) ? dayMask : 0;
    }

    public void setDayMask(final int dayMask)
    {
        this.dayMask = dayMask;
    }

    public int getHour()
    {
        return hour;
    }

    public int getHour24()
    {
        // In 12-hour mode, converts back to 0 to 23: hour 12 with afternoon false gives 0, hour 12
        // with afternoon true gives 12, and hour 3 in the afternoon gives 15.
        int h = getHour();
        if (getTimeSuffixSupport())
        {
            h = h % 12;
            if (isAfternoon())
                h += 12;
        }

        return h;
    }

    public void setHour24(int hour24)
    {
        // In 12-hour mode, 0 maps to 12 with afternoon false, 12 maps to 12 with afternoon true,
        // and 13 maps to 1 with afternoon true; getHour24 reverses this.
        if (getTimeSuffixSupport())
        {
            setAfternoon(hour24 >= 12);
            hour24 = hour24 % 12;
            if (hour24 == 0)
                hour24 = 12;
        }

        setHour(hour24);
    }

    public void setHour(final int hour)
    {
        this.hour = hour;
    }

    public long getMinute()
    {
        return minute;
    }

    public void setMinute(final long minute)
    {
        // Narrowed to int; the long parameter matches the type getMinute returns.
        this.minute = (int)minute;
    }

    public boolean isAfternoon()
    {
        return afternoon;
    }

    public void setAfternoon(final boolean afternoon)
    {
        this.afternoon = afternoon;
    }

    public Date getNextExecution()
    {
        return nextExecution;
    }

    public boolean isDirectBackup()
    {
        return directBackup;
    }

    public void setDirectBackup(final boolean directBackup)
    {
        this.directBackup = directBackup;
    }

    public boolean getKeepAllBackups()
    {
        return keepAllBackups;
    }

    public void setKeepAllBackups(final boolean retainAllBackups)
    {
        this.keepAllBackups = retainAllBackups;
    }

    public String getBeanName()
    {
        return BEAN_NAME;
    }

    public Integer getProjectId()
    {
        return projectId;
    }

    public void setProjectId(final Integer projectId)
    {
        this.projectId = projectId;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public void setProjectName(final String projectName)
    {
        this.projectName = projectName;
    }
}
