/*
 * Stores and retrieves one user's review comments for a single Version Cue asset version through
 * the review controller. The constructor resolves the document id to exactly one IVersion, checks
 * that the connection's user may read its asset, and creates the VCReview; every later operation
 * works on that version. Each comment operation puts its controller call in a runnable executed by
 * Context.run under the connection's current user and locale. Inside the runnable, controller
 * failures are wrapped in InvocationTargetException, and after Context.run they are unwrapped or
 * rewrapped into the exception type the method declares. userCommentsExist alone runs its work
 * inside a transaction.
 */
package com.adobe.versioncue.ui.internal.review;

import com.adobe.review.ReviewComments;
import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSDocument;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.exception.ReviewException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.ControllerNotFoundException;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.review.api.IReviewController;
import com.adobe.versioncue.controller.review.api.parameter.DeleteUserCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsModificationDateParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.HasCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.StoreCommentsParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;
import com.adobe.versioncue.ui.review.ReviewPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

public class VCCommentsStore extends DMSCommentsStore
{
    /**
     * Set once in the constructor and never reassigned, so all operations of this store act on the
     * same version.
     */
    private IVersion version;
    private VCReview review;

    /**
     * documentID must parse as an integer; otherwise new Integer throws NumberFormatException,
     * which the catch below turns into a ReviewException. documentVersion is only passed to the
     * superclass.
     */
    VCCommentsStore(String documentID, String documentVersion, DMSConnection connection) throws ReviewException
    {
        super(documentID, documentVersion, connection);
        try
        {
            IVersion[] versions = AssetFactory.findVersionsByIds(
                    new Integer[] {new Integer(documentID)});
            // Both zero matches and more than one match are rejected with a localized message.
            if (versions.length != 1)
            {
                ReviewPlugin instance = ReviewPlugin.getInstance();
                String vcPrefix = "com.adobe.versioncue.ui.review.vccommentstore";
                String message = instance.getLocMessage(getLocale(), vcPrefix + ".unableToFindVersion");
                throw new ReviewException(message);
            }
            version = versions[0];
            // The access check runs before the VCReview is created, so a user without READ
            // permission gets no store at all.
            checkUserAccess();
            // VCReview receives this store only after version is set, so it can already reach the
            // resolved version.
            review = new VCReview(this);
        }
        catch (Exception ex)
        {
            // Every failure here is wrapped, including the ReviewException thrown above, which
            // therefore arrives as the cause of a new ReviewException.
            throw new ReviewException(ex);
        }
    }

    public DMSDocument getReviewDocument() throws ReviewException
    {
        // A new VCDocument is built on each call, all of them over the same version.
        return new VCDocument(getConnection(), version);
    }

    public boolean userCommentsExist(final ReviewUser reviewUser) throws ReviewException
    {
        // A one-element array lets the anonymous runnable hand its result back, because captured
        // locals must be final.
        final boolean[] result = {false};
        IPersistenceRunnable commands = new PersistenceRunnableAdapter()
        {
            public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException
            {
                try
                {
                    IReviewController api = getReviewController();
                    IUser user = ((VCReviewUser)reviewUser).getUser();
                    boolean resultTmp = api.hasComments(monitor, new HasCommentsParameter(version,
                                                                                  user,
                                                                                  null));
                    result[0] = resultTmp;
                }
                catch (ReviewException ex)
                {
                    // Checked failures are wrapped because run may only throw
                    // InvocationTargetException.
                    throw new InvocationTargetException(ex);
                }
                catch (VersionCueException ex)
                {
                    throw new InvocationTargetException(ex);
                }
            }
        };
        try
        {
            IProgressMonitor mon = ProgressMonitorFactory.getNullProgressMonitor();
            // Unlike the other operations, this call wraps the work in
            // ContextWithTransactionRunnable with a null progress monitor, so it runs inside a
            // transaction.
            Context.run(new ContextWithTransactionRunnable(commands, mon), getCurrentUser(), getLocale());
            // result[0] holds the controller's answer only when Context.run returned normally;
            // otherwise the catches below throw before it is read.
            return result[0];
        }
        catch (OperationCanceledException ex)
        {
            throw new ReviewException(ex);
        }
        catch (InvocationTargetException ex)
        {
            // Here the InvocationTargetException itself is wrapped, whereas the other methods
            // rethrow its target.
            throw new ReviewException(ex);
        }
    }

    public Date getUserCommentsLastModified(final ReviewUser user) throws ReviewException
    {
        try
        {
            IContextRunnable commands = new IContextRunnable()
            {
                public Object run() throws InvocationTargetException
                {
                    try
                    {
                        IUser vcUser = ((VCReviewUser)user).getUser();
                        IReviewController api = getReviewController();
                        IProgressMonitor progressMonitor = ProgressMonitorFactory.getNullProgressMonitor();
                        GetCommentsModificationDateParameter gcmdp = new GetCommentsModificationDateParameter(version, vcUser, null);
                        Date result = api.getCommentsModificationDate(progressMonitor, gcmdp);
                        return result;
                    }
                    catch (ReviewException ex)
                    {
                        throw new InvocationTargetException(ex);
                    }
                    catch (VersionCueException ex)
                    {
                        // A VersionCueException is turned into a ReviewException so that every
                        // target this runnable throws can be cast to ReviewException after
                        // Context.run.
                        throw new InvocationTargetException(new ReviewException(ex));
                    }
                }
            };
            return (Date)Context.run(commands, getCurrentUser(), getLocale());
        }
        catch (OperationCanceledException ex)
        {
            throw new ReviewException(ex);
        }
        catch (InvocationTargetException ex)
        {
            // The cast holds for all targets thrown by the runnable above, since each is a
            // ReviewException.
            throw (ReviewException)ex.getTargetException();
        }
    }

    public boolean delete() throws ReviewException
    {
        // Deleting the whole store is not supported; the call always throws
        // UnsupportedOperationException instead of returning a result.
        throw new UnsupportedOperationException();
    }

    public void storeUserComments(final ReviewUser reviewUser, final InputStream fdfStream)
        throws ReviewException
    {
        try
        {
            IContextRunnable commands = new IContextRunnable()
            {
                public Object run() throws InvocationTargetException
                {
                    try
                    {
                        IUser user = ((VCReviewUser)reviewUser).getUser();
                        assert user != null : "user != null";
                        // The whole FDF stream is read into memory; the stream is read to its end
                        // but not closed, so closing it stays with the caller.
                        byte[] commentData = inputStreamToByteArray(fdfStream);
                        assert commentData != null : "commentData != null";
                        IReviewController api = getReviewController();
                        IProgressMonitor pm = ProgressMonitorFactory.getNullProgressMonitor();
                        // The bytes are decoded as UTF-8 before storage; fetchUserComments encodes
                        // them back with UTF-8.
                        String comments = new String(commentData,"UTF-8");
                        StoreCommentsParameter scp = new StoreCommentsParameter(version, user, comments, null);
                        api.storeComments(pm, scp);
                        return NO_RESULT;
                    }
                    catch (ReviewException ex)
                    {
                        throw new InvocationTargetException(ex);
                    }
                    catch (VersionCueException ex)
                    {
                        throw new InvocationTargetException(new ReviewException(ex));
                    }
                    catch (IOException ex)
                    {
                        throw new InvocationTargetException(new ReviewException(ex));
                    }
                }
            };
            Context.run(commands, getCurrentUser(), getLocale());
        }
        catch (OperationCanceledException ex)
        {
            throw new ReviewException(ex);
        }
        catch (InvocationTargetException ex)
        {
            throw (ReviewException)ex.getTargetException();
        }
    }

    public com.adobe.review.ReviewComments fetchUserComments(final ReviewUser reviewUser)
        throws InvalidCommentException
    {
        IUser currentUser;
        try
        {
            // The current user is looked up before the runnable is built so that its
            // ReviewException can become the InvalidCommentException this method declares.
            currentUser = getCurrentUser();
        }
        catch (ReviewException ex)
        {
            throw new InvalidCommentException(ex);
        }
        try
        {
            IContextRunnable commands = new IContextRunnable()
            {
                public Object run() throws InvocationTargetException
                {
                    try
                    {
                        IUser user = ((VCReviewUser)reviewUser).getUser();
                        assert user != null : "user != null";
                        IReviewController api = getReviewController();
                        IProgressMonitor pm = ProgressMonitorFactory.getNullProgressMonitor();
                        GetCommentsParameter gcp = new GetCommentsParameter(version, user, null);
                        String attachment = api.getComments(pm, gcp);
                        // An empty attachment means no stored comments and yields an empty
                        // ReviewComments instead of parsing nothing.
                        if (attachment.length() == 0)
                        {
                            return new ReviewComments();
                        }
                        // Re-encoding with UTF-8 mirrors the decoding done in storeUserComments.
                        ByteArrayInputStream bais = new ByteArrayInputStream(attachment.getBytes("UTF-8"));
                        return new ReviewComments(bais);
                    }
                    catch (ReviewException ex)
                    {
                        throw new InvocationTargetException(new InvalidCommentException(ex));
                    }
                    catch (VersionCueException ex)
                    {
                        throw new InvocationTargetException(new InvalidCommentException(ex));
                    }
                    catch ( UnsupportedEncodingException ex)
                    {
                        throw new InvocationTargetException(new InvalidCommentException(ex));
                    }
                }
            };
            return (ReviewComments)Context.run(commands, currentUser, getLocale());
        }
        catch (OperationCanceledException ex)
        {
            throw new InvalidCommentException(ex);
        }
        catch (InvocationTargetException ex)
        {
            // Every target thrown by the runnable above is an InvalidCommentException, so the cast
            // holds for them.
            throw (InvalidCommentException)ex.getTargetException();
        }
    }

    public void deleteUserComments(final ReviewUser reviewUser) throws ReviewException
    {
        try
        {
            IContextRunnable commands = new IContextRunnable()
            {
                public Object run() throws InvocationTargetException
                {
                    try
                    {
                        IUser user = ((VCReviewUser)reviewUser).getUser();
                        assert user != null : "user != null";
                        IReviewController api = getReviewController();
                        IProgressMonitor pm = ProgressMonitorFactory.getNullProgressMonitor();
                        DeleteUserCommentsParameter ducdp = new DeleteUserCommentsParameter(version, user, null);
                        api.deleteUserComments(pm, ducdp);
                        return NO_RESULT;
                    }
                    catch (ReviewException ex)
                    {
                        // Failures are wrapped as InvalidCommentException here too, so that the
                        // cast after Context.run holds for each target.
                        throw new InvocationTargetException(new InvalidCommentException(ex));
                    }
                    catch (VersionCueException ex)
                    {
                        throw new InvocationTargetException(new InvalidCommentException(ex));
                    }
                }
            };
            Context.run(commands, getCurrentUser(), getLocale());
        }
        catch (OperationCanceledException ex)
        {
            throw new InvalidCommentException(ex);
        }
        catch (InvocationTargetException ex)
        {
            throw (InvalidCommentException)ex.getTargetException();
        }
    }

    public DMSReview getReview() throws ReviewException
    {
        // Returns the same VCReview created in the constructor on every call.
        return review;
    }

    /**
     * Package-level access to the resolved version, bound at construction.
     */
    IVersion getAssetVersion()
    {
        return version;
    }

    /**
     * The review controller is looked up again on each call; a missing controller becomes a
     * ReviewException.
     */
    private IReviewController getReviewController() throws ReviewException
    {
        try
        {
            return
                ControllerCore.getInstance().getController(IReviewController.class);
        }
        catch (ControllerNotFoundException ex)
        {
            throw new ReviewException(ex);
        }
    }

    private byte[] inputStreamToByteArray(InputStream inputStream) throws IOException
    {
        // Copies in 4096-byte chunks until read returns -1; for example, three reads of 4096, 4096
        // and 1808 bytes give a 10000-byte array.
        assert inputStream != null : "inputStream != null";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            int bytesRead = 0;
            byte[] buf = new byte[4096];
            while ((bytesRead = inputStream.read(buf)) != -1)
            {
                baos.write(buf, 0, bytesRead);
            }
        }
        finally
        {
            // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray still
            // returns all bytes written.
            baos.close();
        }
        return baos.toByteArray();
    }

    private IUser getCurrentUser() throws ReviewException
    {
        // The connection must be a VCConnection with a current review user set; the Version Cue
        // IUser inside that user is returned.
        VCReviewUser user = (VCReviewUser)((VCConnection)getConnection()).getCurrentUser();
        assert user != null : "user != null";
        return user.getUser();
    }

    private Locale getLocale()
    {
        // This locale is passed to every Context.run and is also used for the constructor's error
        // message.
        return ((VCConnection)getConnection()).getLocale();
    }

    private void checkUserAccess() throws ModelException, ReviewException
    {
        try
        {
            IUser user = getCurrentUser();
            ControllerCore core = ControllerCore.getInstance();
            IAccessControl acl = core.getController(IAccessControl.class);
            // Only READ permission on the version's asset is required.
            PermissionSet permissionSet = new PermissionSet(new Permission[]{Permission.READ});
            acl.checkUserAccess(version.getAsset(), user, permissionSet);
        }
        catch (Exception ex)
        {
            // Any failure here, whether a denied check or a missing controller, ends as the same
            // "Access denied." ReviewException without its cause.
            throw new ReviewException("Access denied.");
        }
    }
}
