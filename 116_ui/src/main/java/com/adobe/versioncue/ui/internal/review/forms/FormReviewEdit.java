package com.adobe.versioncue.ui.internal.review.forms;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.review.api.IReviewController;
import com.adobe.versioncue.controller.review.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.review.api.parameter.InitiateParameter;
import com.adobe.versioncue.controller.review.api.parameter.SaveParameter;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindAllEnabledParameter;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.IReviewComment;
import com.adobe.versioncue.model.review.ReviewState;
import com.adobe.versioncue.ui.UIPlugin;
import com.adobe.versioncue.ui.forms.AbstractValidatorForm;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.review.ReviewPlugin;
import com.adobe.versioncue.ui.utils.GenericComparator;
import com.adobe.versioncue.ui.utils.Helper;
import com.adobe.versioncue.ui.utils.ProcessContextFilter;
import com.adobe.versioncue.ui.utils.ServerInfo;
import com.adobe.versioncue.ui.utils.SimplePair;
import com.adobe.versioncue.ui.utils.StatusVisitors;
import com.adobe.versioncue.ui.utils.TransactionNumber;
import com.adobe.versioncue.ui.utils.UIActionError;
import com.adobe.versioncue.ui.utils.UISortedList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This is the form for the edit review/forward/review page.
 */
public class FormReviewEdit extends AbstractValidatorForm implements ReviewConstants
{
    /**
     * The form has two pages. Page 1 picks the participants and review settings; page 2 shows only
     * the users copied into selectedUsers.
     */
    private static final long serialVersionUID = 1L;
    
    private IVersion revision;
    private IReview review;
    
    private UISortedList userList;
    private UISortedList selectedUsers;
    /**
     * Starts true, but reset clears it on any page other than 1. It ends up true only if the
     * request sends it again, as with an unchecked HTML checkbox.
     */
    private boolean inviteUsers = true;
    private boolean privateMode = false;
    private String comment;
    private String emailSubject;
    private String emailMessage;
    
    private boolean deadlineEnabled = false;    
    /**
     * day, month and year hold the deadline as entered on the form. month is 1-based here, while
     * Calendar and Date use 0 to 11.
     */
    private int year;
    private int month;
    private int day;
    /**
     * validate replaces this with checkDeadline's result, which is null when the entered date is
     * rejected.
     */
    private Date deadline = new Date();
    /**
     * "stop" and "delete" change behaviour: "stop" keeps the list to existing participants and
     * skips the page 1 reset, and both give a disabled view.
     */
    private String reviewAction = "edit";    
    private boolean userParticipates = false;
    
    /**
     * With no revision no review is loaded and emailSubject and emailMessage stay null.
     */
    public FormReviewEdit() throws ModelException
    {
        this(null);
    }
    
    public FormReviewEdit(IVersion revision) throws ModelException
    {
        this.review = null;
        
        // serverInfo provides the current user, both for the participant check and for the sender
        // name in the email text.
        ServerInfo serverInfo = (ServerInfo) Helper.useAttribute(this.getSession(), "serverInfo", ServerInfo.class);
        setPage(1);
        
        // alphabetical order.
        GenericComparator c = new GenericComparator(IUser.class, "displayname");
        userList = new UISortedList(c);
        
        this.revision = revision;

        if (revision != null)
        {            
            // get active review for the current user (if exists)
            review = revision.getReviewForMe();
            // Without an active review for the current user the defaults stay: no comment, no
            // deadline, not private.
            if (review != null)
            {
                this.setComment(review.getComment());
                this.setDeadlineEnabled(review.hasDeadline());                
                if (deadlineEnabled)
                {
                    // Only filled when a deadline exists, so day, month and year otherwise stay 0.
                    this.setDeadline(review.getDeadline());
                }                
                this.setPrivateMode(review.isPrivate());
                
                userParticipates = review.hasParticipant(serverInfo.getCurrentUserObj());
            }
        }

        if (revision != null)
        {
            // The message keys take the revision name, and the body also takes the current user's
            // display name, as placeholder arguments.
            emailSubject = ReviewPlugin.getInstance().getLocMessage(ProcessContextFilter.getLocale(),
                                                                             "com.adobe.versioncue.ui.review.start.emailSubject", new String[] { revision.getName() });
            emailMessage = ReviewPlugin.getInstance().getLocMessage(ProcessContextFilter.getLocale(),
                                                                                "com.adobe.versioncue.ui.review.start.emailMessage",
                                                                    new String[] { serverInfo.getCurrentUserObj().getDisplayname(), revision.getName() });
        }

    }

    protected boolean beforeValidation()
    {
        // True only for the "next" and "sort" actions; every other action gets false.
        return "next".equals(getAction()) || "sort".equals(getAction());
    }

    /**
     * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Struts calls reset before filling the form from the request. Checkboxes missing from the
        // request are never set, so they are cleared here first. A non-numeric "page" parameter
        // throws NumberFormatException.
        if (request.getParameter("page") != null)
        {
            int pg = Integer.valueOf(request.getParameter("page"));
            if (pg == 1)
            {
                //comment, deadline and privateMode could be set from "stop" case, don't reset them in this case.
                if (!"stop".equals(reviewAction))
                {
                    privateMode = false;
                    deadlineEnabled = false;
                    Iterator it = getUserList().iterator();
                    while (it.hasNext())
                    {
                        UserDecorator user = (UserDecorator) it.next();
                        user.setChecked(false);
                    }
                }
            }
            else
            {
                Iterator it = getSelectedUsers().iterator();
                while (it.hasNext())
                {
                    UserDecorator user = (UserDecorator) it.next();
                    user.setChecked(false);
                }
                
                // Set false so that only a submitted inviteUsers value turns it back on.
                this.inviteUsers = false;
            }
        }
    }   
    
    public IReview getReview()
    {
        return review;
    }
    
    /**
     * @return The modification date of the revision.
     */
    public Date getModificationDate() throws ModelException
    {
        return revision.getModificationDate();
    }
    
    /**
     * @return Returns the current owner of this asset
     */
    public String getOwner() throws ModelException
    {
        return revision.getAsset().getOwner().getDisplayname();
    }
    
    /**
     * @return Returns the revision.
     */
    public IVersion getRevision()
    {
        return revision;
    }
    
    /**
     * @param revision
     *            The revision to set.
     */
    public void setRevision(IVersion revision)
    {
        this.revision = revision;
    }
    
    /**
     * The revision number of an asset
     * 
     * @return versionNumber
     * @throws ModelException
     */
    public int getRevisionNo() throws ModelException
    {
        return revision.getVersionNumber();
    }
  
    /**
     * Indicate whether the revision we are reviewing is the head revision.
     * @return true if head revision, false otherwise.
     * @throws ModelException
     */
    public boolean isHeadRev() throws ModelException
    {
        // Compares the reviewed version number with the asset's head version. The head's Integer
        // is unboxed, so a null head number would throw.
        return (this.getRevisionNo() == this.getRevision().getAsset().getHead().getVersionNumber().intValue());
    }

    
    /** 
     * Runs the default validation and checks the deadline if one is enabled.
     */
    @Override
    public void validate(ActionMapping mapping, ActionErrors errors, HttpServletRequest request)
    {
        super.validate(mapping, errors, request);
        
        // validate deadline
        if (deadlineEnabled)
        {
            // Runs only when a deadline is enabled. The day, month and year fields are ignored
            // otherwise.
            deadline = checkDeadline(errors, day, month, year);
        }
        
    }
    
    protected String afterValidation(ActionErrors errors)
    {
        // The forward name depends on the page: page 1 maps to "review_edit_f" and any other page
        // to "review_edit2_f".
        return this.getPage() == 1 ? "review_edit_f" : "review_edit2_f";
    }
    
    /**
     * The list is rebuilt only when its stored transaction number is no longer current, and reused
     * otherwise. It is synchronized so concurrent requests on the same form don't rebuild it at
     * once.
     */
    public synchronized List getUserList()
    {
        if (!TransactionNumber.isUpToDate(userList.getTan()))
        {            
            IUser owner = null;
            // get the real owner if a review is already active, otherwise get the current context's user 
            if (getReview() != null)
            {
                try
                {
                    owner = getReview().getOwner();
                }
                catch (ModelException e1)
                {
                    // With a null owner, no user matches the owner test below, so nobody is left
                    // out of the list.
                    owner = null; // something went wrong ...
                }                
            }
            else
            {
                owner = Context.currentContext().getUser();
            }
            
            try
            {
                if (!"stop".equals(reviewAction))
                {
                    // remember the selected user before reinitializing the userList.
                    Map selectionMap = new HashMap();            
                    // Checkbox state is keyed by user id from the previous list, so a rebuild
                    // keeps what was already ticked.
                    Iterator it = userList.iterator();
                    while (it.hasNext())
                    {
                        UserDecorator userdec = (UserDecorator) it.next();
                        Integer key = ((IUser) userdec.getContent()).getId();
                        selectionMap.put(key,  userdec.isChecked() ? Boolean.TRUE : Boolean.FALSE);
                    }
                
                    IUser[] users = getUserCtl().findAllEnabled(ProgressMonitorFactory.getNullProgressMonitor(), new FindAllEnabledParameter(false, null));
                    userList.clear();
                    IRole userRole = RoleFactory.findByName("User");
                
                    // keep only users with the "User" or "Project Administrator" role on this project
                    // (unless the project requires no authorization) who also have the admin or the user system role
                    for (int i = 0; i < users.length; i++)
                    {
                        Date modDate = null;
                        IUser user = users[i];
                        // The project is the same for every user. When it needs no authorization,
                        // every user passes the project check.
                        IProject project = revision.getAsset().getProject();
                        boolean userHasAccess = !project.isAuthorizationRequired();
                        if (!userHasAccess) // authorization is required
                        {
                            IRole[] roles = user.getRoles(project); // get the project roles
                            for (int j = 0; j < roles.length; j++)
                            {
                                IRole role = roles[j];
                                if ("User".equals(role.getName()) || "Project Administrator".equals(role.getName()))
                                {
                                    userHasAccess = true;
                                    break;
                                }
                            }
                        }
                        if (userHasAccess && (user.hasAdminRole() || user.hasSystemRole(userRole)))
                        {
                            // fetch the modification date, it is the date when the user commented this review.
                            if (getReview() != null)
                            {
                                IReviewComment reviewComment = getReview().getCommentsForUser(user);
                                if (reviewComment != null)
                                {
                                    modDate = reviewComment.getModificationDate();
                                }
                            }                   
                            // get user's selection status (user, admin)
                            Boolean checked = (Boolean) selectionMap.get(user.getId());
                            // No earlier state for this user. A new review ticks everyone, and an
                            // active review ticks only its current participants.
                            if (checked == null)
                            {
                                if (getReview() == null) // map and review is null, so it is a new review
                                {
                                    checked = Boolean.TRUE;
                                }
                                else // review is started, get actual participants
                                {
                                    checked = getReview().hasParticipant(user) ? Boolean.TRUE : Boolean.FALSE;
                                }
                            }
                
                            // Id comparison: an entry is skipped only when it has the same id
                            // as owner.
                            if (owner == null || !user.getId().equals(owner.getId()))
                            {
                                userList.add(new UserDecorator(user, checked.booleanValue(), modDate));
                            }
                        }
                    }
                }
                //if the review was stopped, only participants are in the list. 
                else 
                { 
                    // In "stop" mode the list holds only the review's users, all ticked, with no
                    // role filter and no owner exclusion.
                    userList.clear();
                    
                    IUser[] users = getReview().getUsers();
                    for (int i = 0; i < users.length; i++)
                    {
                        Date modDate = null;
                        IUser user = users[i];                        
                    
                        // fetch the modification date, it is the date when the user commented this review.
                        if (getReview() != null)
                        {
                            IReviewComment reviewComment = getReview().getCommentsForUser(user);
                            if (reviewComment != null)
                            {
                                modDate = reviewComment.getModificationDate();
                            }
                        }                   
            
                        userList.add(new UserDecorator(user, true, modDate));
                    }
                }
                // store current transactionnumber, so as long as the tan is the same,
                // it's the same object so no refresh needed
                userList.setTan(TransactionNumber.getTAN());                    
            } 
            catch (VersionCueException e)
            {                
                // report the error through the session's Struts error attribute
                ActionErrors errors = new ActionErrors();
                errors.add("userList", new ActionError("com.adobe.versioncue.ui.review.forward.sys", StatusVisitors
                        .createFirstErrorMessageFromStatus(e.getStatus())));
                // The errors go into the session under the Struts error key, since this getter has
                // no ActionErrors to add to. The list is returned as far as it was built.
                getSession().setAttribute("org.apache.struts.action.ERROR", errors);
            }
        }

        return userList;
    }

    public synchronized UserDecorator getUser(int index)
    {
        // Indexed getter, so indexed request parameters can reach single list entries.
        return (UserDecorator) getUserList().get(index);
    }
    
    /**
     * Fills the selectedUsers list.
     */
    public void copySelectedUsers()
    {
        // reuse the comparator of the user list
        List list = getUserList();
        // Assumes getUserList returns a UISortedList whose comparator is a GenericComparator;
        // anything else throws ClassCastException.
        GenericComparator comparator = (GenericComparator) ((UISortedList)list).getComparator();
        // the selected users carry no modification date, so fall back to sorting by display name.
        if ("modificationDate".equals(comparator.getCompareField()))
        {
            comparator = new GenericComparator(IUser.class, "displayname");
        }
 
        // A new list is built on every call. Entries are new ticked decorators, so changes to them
        // don't touch userList.
        selectedUsers = new UISortedList(comparator);
        Iterator it = getUserList().iterator();
        while (it.hasNext())
        {
            UserDecorator user = (UserDecorator) it.next();
            if (user.isChecked())
            {
                selectedUsers.add(new UserDecorator(user.getContent(), true));
            }
        }
    }
    
    /**
     * Null until copySelectedUsers has run.
     */
    public synchronized List getSelectedUsers()
    {
        return selectedUsers;
    }
    
    public synchronized UserDecorator getSelectedUser(int index)
    {
        return (UserDecorator) getSelectedUsers().get(index);
    }
    
    /**
     * @return Returns the comment.
     */
    public String getComment()
    {
        return comment;
    }
    
    /**
     * @param comment
     *            The comment to set.
     */
    public void setComment(String comment)
    {
        this.comment = comment;
    }
    
    /**
     * @return Returns the day.
     */
    public int getDay()
    {
        return day;
    }
    
    /**
     * @param day
     *            The day to set.
     */
    public void setDay(int day)
    {
        this.day = day;
    }
    
    /**
     * @return Returns the inviteUsers.
     */
    public boolean isInviteUsers()
    {
        return inviteUsers;
    }
    
    /**
     * @param inviteUsers
     *            The inviteUsers to set.
     */
    public void setInviteUsers(boolean inviteUsers)
    {
        this.inviteUsers = inviteUsers;
    }
    
    /**
     * @return Returns the message.
     */
    public String getMessage()
    {
        return emailMessage;
    }
    
    /**
     * @param message
     *            The message to set.
     */
    public void setMessage(String message)
    {
        this.emailMessage = message;
    }
    
    /**
     * @return Returns the month.
     */
    public int getMonth()
    {
        return month;
    }
    
    /**
     * @param month
     *            The month to set.
     */
    public void setMonth(int month)
    {
        this.month = month;
    }
    
 
  
    /**
     * @return Returns the privateMode.
     */
    public boolean isPrivateMode()
    {
        return privateMode;
    }
    
    /**
     * @param privateMode
     *            The privateMode to set.
     */
    public void setPrivateMode(boolean privateMode)
    {
        this.privateMode = privateMode;
    }
    
 
    
    /**
     * @return Returns the year.
     */
    public int getYear()
    {
        return year;
    }
    
    /**
     * @param year
     *            The year to set.
     */
    public void setYear(int year)
    {
        this.year = year;
    }
    
    /**
     * @return Returns whether a deadline is enabled.
     */
    public boolean isDeadlineEnabled()
    {
        return deadlineEnabled;
    }
    
    /**
     * @param deadline
     *            Whether a deadline is enabled.
     */
    public void setDeadlineEnabled(boolean deadline)
    {
        this.deadlineEnabled = deadline;
    }
    
    /**
     * Returns a list of possible days that the reviewer is allowed to choose from
     * 
     * @return days List of {@link SimplePair}
     */
    public List getDaysToSelect()
    {
        List days = new LinkedList();
        String suffix = UIPlugin.getInstance().getLocMessage(ProcessContextFilter.getLocale(), "daysuffix.sys");
        // Always offers 1 to 31 whatever the month. Impossible combinations such as day 31 in a
        // 30-day month are rejected in checkDeadline.
        for (int i = 1; i <= 31; i++)
        {
            SimplePair pair = new SimplePair(new Integer(i).toString() + suffix, new Integer(i));
            days.add(pair);
        }
        return days;
    }
    
    /**
     * Returns a list of possible years that the reviewer is allowed to choose from
     * 
     * @return years List of {@link SimplePair}
     */
    public List getYearsToSelect()
    {
        List years = new LinkedList();
        int thisYear = new GregorianCalendar().get(Calendar.YEAR);
        String suffix = UIPlugin.getInstance().getLocMessage(ProcessContextFilter.getLocale(), "yearsuffix.sys");
        // Offers the current year and the next two; a current year Y gives Y, Y+1 and Y+2.
        for (int i = 0; i <= 2; i++)
        {
            SimplePair pair = new SimplePair(new Integer(thisYear + i) + suffix, new Integer(thisYear + i));
            years.add(pair);
        }
        return years;
    }

    public ReviewState getState() throws ModelException
    {
        if (review == null)
        {
            // No review has been loaded for this form, so it counts as not yet started.
            return ReviewState.UNINITIATED;
        }
        return review.getState();
    }

    public void startReview(ActionErrors errors)
    {
        try
        {
            List selectedUsersList = getSelectedUsers();
            ArrayList participants = new ArrayList(selectedUsersList.size());
            Iterator it = selectedUsersList.iterator();
            while (it.hasNext())
            {
                UserDecorator userDecorator = (UserDecorator) it.next();
                participants.add(userDecorator.getContent());
            }
            // The deadline is passed only when enabled. It can still be null if validation
            // rejected the entered date.
            review = getReviewCtl().initiate(ProgressMonitorFactory.getNullProgressMonitor(), new InitiateParameter(getRevision(), comment, deadlineEnabled ? deadline
                    : null, (IUser[]) participants.toArray(new IUser[participants.size()]), privateMode, null));
        }
        catch (VersionCueException e)
        {
            errors.add("review", new ActionError("com.adobe.versioncue.ui.review.forward.sys", e.getStatus().getMessage()));
        }
    }

    public void saveReview(ActionErrors errors, ReviewState newState)
    {
        try
        {
            List selectedUsersList = getSelectedUsers();
            // With no copied selection the review is saved with an empty participant list.
            if (selectedUsersList == null)
            {
                selectedUsersList = new ArrayList();  
            }
            
            ArrayList participants = new ArrayList(selectedUsersList.size());
            Iterator it = selectedUsersList.iterator();
            while (it.hasNext())
            {
                UserDecorator userDecorator = (UserDecorator) it.next();
                participants.add(userDecorator.getContent());
            }
            
            // Saves the review currently active for this user, fetched fresh from the revision
            // rather than from the review field. The returned review replaces the field.
            review = getReviewCtl().save(ProgressMonitorFactory.getNullProgressMonitor(), new SaveParameter(getRevision().getReviewForMe(), comment, deadlineEnabled ? deadline
                    : null, (IUser[]) participants.toArray(new IUser[participants.size()]), privateMode, newState, null));
        }
        catch (VersionCueException e)
        {
            errors.add("review", new ActionError("com.adobe.versioncue.ui.review.forward.sys", e.getStatus().getMessage()));
        }
    }

    public void deleteReview(ActionErrors errors)
    {
        try
        {
            getReviewCtl().delete(ProgressMonitorFactory.getNullProgressMonitor(), new DeleteParameter(getReview(), null));
        }
        catch (VersionCueException e)
        {
            errors.add("review", new ActionError("com.adobe.versioncue.ui.review.forward.sys", e.getStatus().getMessage()));
        }
    }

    protected Date checkDeadline(ActionErrors errors, int aDay, int aMonth, int aYear)
    {
        // We use a Calendar object for translating the given date
        // and reject date arithmetic.
        Calendar cal = new GregorianCalendar();
        // Non-lenient, so a date like 31 April throws instead of rolling over into May.
        cal.setLenient(false);
        // The form month is 1-based, Calendar's is 0-based: month 4 becomes Calendar.APRIL (3).
        // The time of day stays at the moment cal was created.
        cal.set(aYear, aMonth - 1, aDay);
        try
        {
            // the non-lenient calendar only rejects an invalid date once a field is computed
            cal.get(Calendar.DAY_OF_MONTH);
            Date dline = cal.getTime();
            
            // a dead line has to be in the future
            if (dline.compareTo(new Date()) >= 0) 
            {
                return dline;
            }
            else
            {
                errors.add("date", new UIActionError("errors.dateInThePast"));
            }   
        }
        catch (IllegalArgumentException e)
        {
            errors.add("date", new UIActionError("errors.wrongDate"));
        }
        // Null means rejected. The matching error has already been added under "date".
        return null;
    }

    protected IReviewController getReviewCtl()
    {
        return ControllerCore.getInstance().getController(IReviewController.class);
    }

    protected IUserController getUserCtl()
    {
        return ControllerCore.getInstance().getController(IUserController.class);
    }

    
    public String getEmailSubject()
    {
        return emailSubject;
    }
   
    public void setEmailSubject(String emailSubject)
    {
        this.emailSubject = emailSubject;
    }
    
    public String getEmailMessage()
    {
        return emailMessage;
    }
    
    public void setEmailMessage(String emailMessage)
    {
        this.emailMessage = emailMessage;
    }

    /**
     * Sets the given deadline into the day, month, and year fields 
     * @param deadline The deadline 
     */
    private void setDeadline(Date deadline)
    {
        // Date's month is 0-based and its year counts from 1900, so a stored month 2 with year 124
        // becomes month 3 and year 2024 on the form.
        this.day   = deadline.getDate();
        this.month = deadline.getMonth() + 1;
        this.year  = deadline.getYear() + 1900;
    }

    public String getReviewAction()
    {
        return reviewAction;
    }

    public void setReviewAction(String reviewAction)
    {
        this.reviewAction = reviewAction;
    }

    public boolean getDisabledView()
    {
        // Stopping or deleting shows the form read-only.
        return "stop".equals(getReviewAction()) || "delete".equals(getReviewAction()); 
    }
    
    public String getServerUrl()
    {
        IPreferences serverPrefs = Core.getInstance().getServerPreferences();
        ServerInfo dataInfo = (ServerInfo) Helper.useAttribute(getSession(), "serverInfo", ServerInfo.class);
        String reviewUrl = serverPrefs.getString("reviewUrl");
        // The configured review URL is used when set. A null or empty preference falls back to the
        // server URL from the session's ServerInfo.
        if (reviewUrl == null || reviewUrl.length() <= 0)
        {
            return dataInfo.getServerUrl();
        }
        else
        {
            return reviewUrl;
        }
    }
    
    public FormComments getFormComments()
    {
        FormComments formComments = new FormComments(this);
        return formComments;
    }
    
    public boolean isUserParticipates()
    {
        return userParticipates;
    }
    
}
