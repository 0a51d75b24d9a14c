/*
 * Collects the authors of the comments on the review of a given version, after checking the
 * caller's project function right and READ access to that version's asset. executeItem resolves
 * the version from its identity, reads its review and adds each comment's author to a set. An
 * author that no longer exists is replaced by a NonExistentUser, which carries only the username
 * stored on the comment. The set becomes the IUser array that postCondition insists on, and
 * NonExistentUser answers name, display name and email but refuses every other IUser operation.
 */
package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.GetUserWithVisibleCommentsParameter;
import com.adobe.versioncue.controller.review.events.GetUserWithVisibleCommentsEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.messaging.IMessage;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.IReviewComment;

import java.util.Date;
import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call to get the users for which comments can be seen in
 * a review.
 * 
 */
public class GetUserWithVisibleCommentsCall extends ReviewControllerCall<GetUserWithVisibleCommentsParameter> {

    /**
     * The no-arg form binds the call to the shared ReviewControllerPlugin instance, and the second
     * constructor accepts another VCPlugin; both build a read-only call.
     */
    public GetUserWithVisibleCommentsCall() {
        this(ReviewControllerPlugin.getInstance());
    }

    public GetUserWithVisibleCommentsCall(VCPlugin theComponent) {
        super(theComponent, true);
    }

    @Override
    protected void preCondition(GetUserWithVisibleCommentsParameter parameter) throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    @Override
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IUser[].class);
    }

    @Override
    protected Object executeItem(IProgressMonitor monitor, GetUserWithVisibleCommentsParameter parameter)
            throws VersionCueException {
        // The identity must name a version, because the result is used at once as an IVersion and
        // the checks below run against that version's asset.
        IVersion assetVersion = IdentityResolver.resolve(parameter.getVersionIdentity());

        // Both access checks come before any review data is read, so comments are only collected
        // for a caller who passed them.
        checkProjectFunctionRight(assetVersion.getAsset().getProject());

        /*
         * In order to get comments the user needs a READ permission for the
         * asset.
         */
        checkAssetAccess(assetVersion.getAsset(), new Permission[] {Permission.READ });
        /*
         * Comments whose user no longer exists are represented by a user
         * built from the comment's username.
         */
        HashSet<IUser> result = new HashSet<IUser>(); // ignore the duplicates,
                                                            // if any
        IReview review = assetVersion.getReviewForMe();
        // A version with no review from getReviewForMe yields an empty array, not an error.
        if (review != null) {
            IReviewComment[] comments = review.getComments();
            for (int i = 0; i < comments.length; i++) {
                // A null user marks a comment whose author is gone; such comments still count, so
                // their writers appear in the result.
                IUser user = comments[i].getUser();
                if (user != null) {
                    result.add(user);
                } else {
                    // NonExistentUser keeps Object's identity equality, so each comment by a
                    // deleted author adds its own entry; two comments by the same deleted user
                    // give two placeholders with the same name.
                    result.add(new NonExistentUser(comments[i]));
                }
            }
        }

        // The array order follows HashSet iteration, so it does not match the order of the
        // comments and is not defined.
        return result.toArray(new IUser[result.size()]);
    }

    @Override
    protected String getFunctionNameLocId() {
        return "com.adobe.versioncue.controller.review.fktname_getUserWithVisibleComments";
    }

    @Override
    protected String getFunctionRight() {
        return "reviewGetUserWithVisibleComments";
    }

    @Override
    protected Event createEvent(GetUserWithVisibleCommentsParameter parameter) {
        return new GetUserWithVisibleCommentsEvent("reviewGetUserWithVisibleComments", parameter);
    }

    /**
     * User implementation for a user who commented on this review, but is now
     * deleted.
     */
    private static final class NonExistentUser implements IUser {
        /**
         * The only state is the username copied from the comment when the placeholder is built.
         */
        private final String userName;

        /**
         * Reading the username may throw ModelException, which passes straight out of executeItem.
         */
        private NonExistentUser(IReviewComment comment) throws ModelException {
            userName = comment.getUsername();
        }

        /**
         * getDisplayname returns this same string, so a client that shows either name sees the
         * stored username.
         */
        public String getName() {
            return userName;
        }

        /**
         * From here on, every member except getDisplayname and getEmail throws
         * UnsupportedOperationException, so the placeholder only serves code that reads names and
         * email; code that reads roles, groups, passwords or IDs will fail at run time.
         */
        public void setName(String name) {
            throw new UnsupportedOperationException();
        }

        public SecurityIdentifier getSecurityIdentifier() {
            throw new UnsupportedOperationException();
        }

        public boolean verifyPassword(String password) {
            throw new UnsupportedOperationException();
        }

        public String getEncryptedPassword() {
            throw new UnsupportedOperationException();
        }

        public void setEncryptedPassword(String password) {
            throw new UnsupportedOperationException();
        }

        public void setPassword(String password) {
            throw new UnsupportedOperationException();
        }

        public String getDisplayname() {
            return getName();
        }

        public void setDisplayname(String name) {
            throw new UnsupportedOperationException();
        }

        /**
         * Email answers null instead of throwing, so code that reads name, display name and email
         * from each returned user also works for placeholders.
         */
        public String getEmail() {
            return null;
        }

        public void setEmail(String email) {
            throw new UnsupportedOperationException();
        }

        /**
         * isEnabled, isVisible and isExpired throw as well, so a caller that filters the returned
         * users by status has to tell placeholders apart first.
         */
        public boolean isEnabled() {
            throw new UnsupportedOperationException();
        }

        public void setEnabled(boolean enabled) {
            throw new UnsupportedOperationException();
        }

        public boolean isVisible() {
            throw new UnsupportedOperationException();
        }

        public void setVisible(boolean visible) {
            throw new UnsupportedOperationException();
        }

        public Date getExpirationDate() {
            throw new UnsupportedOperationException();
        }

        public void setExpirationDate(Date expires) {
            throw new UnsupportedOperationException();
        }

        public boolean isExpired() {
            throw new UnsupportedOperationException();
        }

        public String getInfo() {
            throw new UnsupportedOperationException();
        }

        public void setInfo(String info) {
            throw new UnsupportedOperationException();
        }

        public String getPhone() {
            throw new UnsupportedOperationException();
        }

        public void setPhone(String phone) {
            throw new UnsupportedOperationException();
        }

        public IGroup[] getGroups() {
            throw new UnsupportedOperationException();
        }

        public boolean isMemberOf(String group) {
            throw new UnsupportedOperationException();
        }

        public void addGroup(IGroup group) {
            throw new UnsupportedOperationException();
        }

        public void removeGroup(IGroup group) {
            throw new UnsupportedOperationException();
        }

        public IRole[] getRoles(IProject project) {
            throw new UnsupportedOperationException();
        }

        public IProject[] getAssignedProjects() {
            throw new UnsupportedOperationException();
        }

        public void addRole(IProject project, IRole role) {
            throw new UnsupportedOperationException();
        }

        public IModelObject removeRole(IProject project, IRole role) {
            throw new UnsupportedOperationException();
        }

        public IRole[] getSystemRoles() {
            throw new UnsupportedOperationException();
        }

        public boolean hasAdminRole() {
            throw new UnsupportedOperationException();
        }

        public boolean hasSystemRole(IRole sysAdminRole) {
            throw new UnsupportedOperationException();
        }

        public void addSystemRole(IRole systemRole) {
            throw new UnsupportedOperationException();
        }

        public void addSystemRoles(IRole[] systemRoles) {
            throw new UnsupportedOperationException();
        }

        public void removeSystemRole(IRole role) {
            throw new UnsupportedOperationException();
        }

        public IUser getCreationUser() {
            throw new UnsupportedOperationException();
        }

        public Date getCreationDate() {
            throw new UnsupportedOperationException();
        }

        public IUser getModificationUser() {
            throw new UnsupportedOperationException();
        }

        public void setModificationUser(IUser modificationUser) {
            throw new UnsupportedOperationException();
        }

        public Date getModificationDate() {
            throw new UnsupportedOperationException();
        }

        public boolean isModifiable() {
            throw new UnsupportedOperationException();
        }

        public void setModifiable(boolean modifiable) {
            throw new UnsupportedOperationException();
        }

        public boolean isInternal() {
            throw new UnsupportedOperationException();
        }

        /**
         * Lookups by global ID or numeric id fail on a placeholder, so it cannot be resolved back
         * to a stored user.
         */
        public String getGlobalID() {
            throw new UnsupportedOperationException();
        }

        public Integer getId() {
            throw new UnsupportedOperationException();
        }

        /**
         * Review membership, messaging and the creation and modification fields are unavailable
         * too; addReview and getReviews both throw, so a placeholder never belongs to a review.
         */
        public void addReview(IReview review) {
            throw new UnsupportedOperationException();
        }

        public IReview[] getReviews() {
            throw new UnsupportedOperationException();
        }

        public void removeReview(IReview review) {
            throw new UnsupportedOperationException();

        }

        public void sendMessage(int priortiy, String subject, String content) throws ModelException {
            throw new UnsupportedOperationException();

        }

        public IMessage[] getMessages() throws ModelException {
            throw new UnsupportedOperationException();
        }

    }
}
