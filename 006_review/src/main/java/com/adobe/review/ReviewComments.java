package com.adobe.review;

import com.adobe.review.bridge.DMSCommentsStore;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.comment.Comment;
import com.adobe.review.comment.StatusNote;
import com.adobe.review.comment.fdf.FDFCommentsParser;
import com.adobe.review.comment.io.CommentsFileInputStream;
import com.adobe.review.comment.io.HWAnnotationInputStream;
import com.adobe.review.comment.io.LWAnnotationInputStream;
import com.adobe.review.comment.io.XFDFInputStream;
import com.adobe.review.comment.xfdf.XFDFCommentsParser;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.soap.LWAnnotationComparator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**************************************************************************
 * Represents all comments for a single document
 **************************************************************************/
public class ReviewComments implements Cloneable
{
    /**
     * The logger is shared by name, so raising it to ALL here applies to every user of this
     * logger, not just this class.
     */
    static Logger logger = Logger.getLogger(ReviewComments.class.getName());
    static{
        logger.setLevel(Level.ALL);
    }

    /**
     * Root-level entries only: comments with no parent, and replies whose parent has not been
     * added. Replies hang off their parents.
     */
    private ArrayList/*< Comment >*/ comments = new ArrayList/*< Comment >*/();
    /**
     * Every added comment, reply and status note, keyed by id and page. It is the source of truth
     * for lookups, counts and getComments().
     */
    private Hashtable/*< CommentId, Comment >*/ commentsMap = new Hashtable/*< CommentId, Comment >*/();

    /**
     * All "orphan" status notes, i.e. status notes whose parent comments
     * aren't in the comments hash table, are stored in this ArrayList.
     */
    private ArrayList/*< StatusNote >*/ orphanStatusNotes = new ArrayList/*StatusNote*/();
    private String documentURL = null;

    /**************************************************************************
     * Create an empty ReviewComments object
     **************************************************************************/
    public ReviewComments()
    {
    }

    /**
     * Creates a new ReviewComments object from the specified input stream.
     * The stream is parsed as FDF or XFDF; an empty stream yields no comments.
     *
     * @param commentsFile The stream of data to load that makes up a ReviewComments
     * @throws ReviewException If an error occurs creating the ReviewComments object
     **************************************************************************/
    public ReviewComments(InputStream commentsFile) throws ReviewException
    {
        long startTime = System.currentTimeMillis();
        CommentsFileInputStream cfis = new CommentsFileInputStream(commentsFile);

        if( cfis.isFDF() ){
            logger.finer("Parsing Comments File (type=FDF)");
            FDFCommentsParser.parse(cfis,this);
        }
        else if( cfis.isXFDF() ){
            logger.finer("Parsing Comments File (type=XFDF)");
            XFDFCommentsParser.parse(cfis,this);
        }
        else if(cfis.isEmptyFile()) {
            logger.finer("Parsing Comments File (comments file is empty; treating as 0 comments)");
        }
        else if(cfis.isHWAnnotationGroup()) {
            throw new ReviewException("The HWAnnotation format is not supported");
        }
        else {
            throw new ReviewException("Unsupported comments file format");
        }

        long endTime = System.currentTimeMillis();
        logger.finer("Parsing Comments File completed: "+(endTime-startTime)+"ms");
    }

    /**
     * Makes a copy of this ReviewComments object.
     **/
    public Object clone()
    {
        ReviewComments retVal = new ReviewComments();
        retVal.comments = (ArrayList) comments.clone();
        retVal.commentsMap = (Hashtable) commentsMap.clone();
        retVal.orphanStatusNotes = (ArrayList) orphanStatusNotes.clone();
        retVal.documentURL = documentURL;

        return retVal;
    }

    /**
     * Delete a comment from this instance
     *
     * @param commentName The id of the comment to delete
     */
    public void deleteComment(String commentName)
    {
        deleteComment(commentName, PAGE_NUMBER_NOT_SPECIFIED);
    }


    /**
     * Delete a comment from this instance
     *
     * @param commentName The id of the comment to delete
     */
    public void deleteComment(String commentName, int pageNumber)
    {
        Comment comment = getComment(commentName, pageNumber);
        if( comment == null )
            return;

        deleteComment(comment);
    }

    /**
     * Delete a comment from this instance
     *
     * @param comment The comment to delete
     */
    public void deleteComment(Comment comment)
    {
        if( comment == null )
            throw new NullPointerException("Parameter \"comment\" cannot be null");

        //
        // 1)  Remove the comment from the hash table
        //
        CommentId commentId = new CommentId(comment.getId(), comment.getPage());
        commentsMap.remove(commentId);

        //
        // 2)  If the comment is a top-level comment, remove it
        ///   from the list of top-level comments.
        //
        int numComments = comments.size();
        for( int count = 0; count < numComments; count++ ){
            Comment checkComment = (Comment) comments.get(count);
            if( checkComment.equals(comment) ){
                comments.remove(count);
                --numComments;
                break;
            }
        }

        //
        // 3)  Remove the comment from its parent's replies
        //
        String inReplyTo = comment.getInReplyToId();
        if( inReplyTo != null ){
            Comment parent = getComment(inReplyTo, comment.getPage());
            if( parent != null )
                parent.deleteReply(comment);
        }

        //
        // 4)  If there are orphan status notes who had the deleted
        //     comment as a parent, remove them.
        //
        int numStatusNotes = orphanStatusNotes.size();
        for( int count = 0; count < numStatusNotes; ){
            StatusNote statusNote = (StatusNote) orphanStatusNotes.get(count);
            CommentId id = new CommentId(statusNote.getInReplyToId(), statusNote.getPage());
            if( id.equals(commentId) ){
                orphanStatusNotes.remove(count);
                --numStatusNotes;
            }
            else{
                ++count;
            }
        }
    }


    /**
     * Update a comment within this instance
     *
     * @param comment The update to make
     */
    public void updateComment(Comment comment)
    {
        deleteComment(comment.getId(), comment.getPage());
        addComment(comment);
    }


    /**
     * Add a comment to this instance
     *
     * @param comment A pre-built Comment object to add
     */
    public void addComment(Comment comment)
    {
        //
        // 1)  Add the new comment to the hash table
        //
        CommentId commentId = new CommentId(comment.getId(), comment.getPage());
        commentsMap.put(commentId, comment);

        //
        // 2)  If the comment is a top-level comment add it,
        //     else find its parent.  If the parent doesn't exist,
        //     store it in the list of top-level comments.
        //
        if( comment instanceof StatusNote )
            addStatusNote((StatusNote) comment);
        else{
            String inReplyTo = comment.getInReplyToId();
            if( inReplyTo == null || inReplyTo.trim().length() == 0 )
                comments.add(comment);
            else{
                Comment parent = getComment(inReplyTo, comment.getPage());
                if( parent == null )
                    comments.add(comment);
                else
                    parent.addReply(comment);
            }

            // See if we can put a top level comment as a child of the
            // comment we just added
            int numComments = comments.size();
            for( int count = 0; count < numComments; ){
                Comment parentComment = (Comment) comments.get(count);
                inReplyTo = parentComment.getInReplyToId();
                if( inReplyTo != null && new CommentId(inReplyTo, parentComment.getPage()).equals(commentId) ){
                    comments.remove(count);
                    comment.addReply(parentComment);
                    --numComments;
                }
                else{
                    ++count;
                }
            }
        }

        //
        // 3)  See if there are orphan status notes which have the
        //     comment as a parent
        //
        int numStatusNotes = orphanStatusNotes.size();
        for( int count = 0; count < numStatusNotes; ){
            StatusNote statusNote = (StatusNote) orphanStatusNotes.get(count);
            CommentId inReplyToId = new CommentId(statusNote.getInReplyToId(), statusNote.getPage());
            if( inReplyToId.equals(commentId) ){
                // Each match is removed as it is taken, so a note is attached at most once.
                orphanStatusNotes.remove(count);
                --numStatusNotes;
                if( comment instanceof StatusNote )
                    comment.addReply(statusNote);
                else
                    comment.addStatusNote(statusNote);
            }
            else{
                ++count;
            }
        }
    }


    /**
     * Add a status note to this instance.
     *
     * @param statusNote A pre-built StatusNote object to add
     */
    public void addStatusNote(StatusNote statusNote)
    {
        String inReplyTo = statusNote.getInReplyToId();
        if( inReplyTo == null || inReplyTo.trim().length() == 0 )
            return;

        CommentId inReplyToId = new CommentId(inReplyTo, statusNote.getPage());
        Comment parent = (Comment) commentsMap.get(inReplyToId);
        if( parent == null )
            orphanStatusNotes.add(statusNote);
        else
            parent.addReply(statusNote);
    }

    /**
     * Return a list containing all comments, including replies
     *
     * @return A list of Comment objects which includes the replies and status notes
     */
    public ArrayList/*< Comment >*/ getComments()
    {
        ArrayList/*< Comment >*/ retVal = new ArrayList/*< Comment >*/();

        Set/*< CommentId >*/ commentsMapKeySet = commentsMap.keySet();
        Set/*< CommentId >*/ remainingCommentSet = new HashSet/*< CommentId >*/();
        remainingCommentSet.addAll(commentsMapKeySet);

        // Make a copy of the root comments so we can
        // sort them and iterate over them.
        ArrayList/*< Comment >*/ sortedComments = (ArrayList/*< Comment >*/) comments.clone();
        Collections.sort(sortedComments, new LWAnnotationComparator());

        for( Iterator commentIterator = sortedComments.iterator(); commentIterator.hasNext(); ){
            Comment rootComment = (Comment) commentIterator.next();
            // Sort by assigning a comparator to the TreeSet instance
            TreeSet/*< Comment>*/ commentQueue = new TreeSet(new LWAnnotationComparator());
            commentQueue.add(rootComment);
            while( !commentQueue.isEmpty() ){
                Comment comment = (Comment) commentQueue.first();
                commentQueue.remove(comment);
                CommentId commentId = new CommentId(comment.getId(), comment.getPage());
                commentQueue.addAll(comment.getReplies());
                commentQueue.addAll(comment.getStatusNotes());
                // Only entries in commentsMap are emitted, each once, even if reachable from
                // several roots.
                if( remainingCommentSet.contains(commentId) )
                    retVal.add(comment);
                remainingCommentSet.remove(commentId);
            }
        }

        // Add any comments that aren't attached to a root comment
        for(Iterator remainingCommentID = remainingCommentSet.iterator(); remainingCommentID.hasNext();) {
            CommentId commentId = (CommentId) remainingCommentID.next();
            Comment comment = (Comment) commentsMap.get(commentId);
            retVal.add(comment);
        }
        return retVal;
    }

    /**
     * Return a list containing only root level comments
     *
     * @return A list of Comment objects which excludes the replies and status notes
     ************************************************************************/
    public ArrayList/*< Comment >*/ getRootComments()
    {
        return comments;
    }

    /**
     * Retrieve a reference to the comment this ReviewComments has whose name matches
     * the argument provided
     *
     * @param commentName The id of the comment to get
     * @return The comment associated with this instance whose id matches the one provided, null if none
     */
    public Comment getComment(String commentName)
    {
        return getComment(commentName, PAGE_NUMBER_NOT_SPECIFIED);
    }


    /**
     * Retrieve a reference to the comment this ReviewComments has whose name matches
     * the argument provided
     *
     * @param commentName The id of the comment to get
     * @param pageNumber The page number of the comment
     * @return The comment associated with this instance whose id matches the one provided, null if none
     */
    public Comment getComment(String commentName, int pageNumber)
    {
        CommentId commentId = new CommentId(commentName, pageNumber);
        Comment comment = (Comment) commentsMap.get(commentId);
        if( comment != null )
            return comment;

        for( int count = 0; count < orphanStatusNotes.size(); count++ ){
            StatusNote statusNote = (StatusNote) orphanStatusNotes.get(count);
            CommentId statusId = new CommentId(statusNote.getId(), statusNote.getPage());
            if( statusId.equals(commentId) )
                return statusNote;
        }

        return null;
    }


    /**
     * Determines if the ReviewComments is empty or not
     *
     * @return True if the ReviewComments is empty or false if the ReviewComments is not empty
     * @throws ReviewException Thrown when an error occurs during comments file parsing
     */
    public boolean isEmpty() throws ReviewException
    {
        Collection allComments = commentsMap.values();

        // Check to see if all of this instance's comments are
        // status notes of type "CollabStatus", which is just the
        // review status. If they are all of this type then it is empty.
        for( Iterator i = allComments.iterator(); i.hasNext(); ){
            Comment comment = (Comment) i.next();
            if( !(comment instanceof StatusNote) )
                return false;
            StatusNote statusNote = (StatusNote)comment;
            if( !statusNote.getStateModel().equals("CollabStatus") )
                    return false;
        }

        return true;
    }


    /**
     * Fully populate all of the currently loaded comments with a specific user where necessary
     *
     * @param store The comments store that provides the review and connection
     * @param requestedReviewer The user who is viewing/making the comments of this particular document
     */
    public void setCommentsOwner(DMSCommentsStore store, ReviewUser requestedReviewer)
    {
        String userName = requestedReviewer.getDisplayName();
        boolean userAllowedToEditComments = false;
        try {
            DMSReview review = store.getReview();

            if( store.getConnection().getCurrentUser().equals(requestedReviewer) )
                userAllowedToEditComments = review.isUserAllowedToAddComments();
            else
                userAllowedToEditComments = review.isUserAllowedToEditAllComments();
        }
        catch(ReviewException e)
        {
        }

        Collection commentsCollection = commentsMap.values();
        for( Iterator i = commentsCollection.iterator(); i.hasNext(); ){
            Comment comment = (Comment) i.next();
            comment.setOwner(userName);
            comment.setOwnerId(requestedReviewer.getUserId());
            comment.setEditable(userAllowedToEditComments);
        }
    }

    /**
     * Return the status of the review
     *
     * @return The status of the current review
     ************************************************************************/
    public String getReviewStatus()
    {
        throw new RuntimeException("ReviewComments.getReviewStatus() is not implemented");
    }


    /**
     * Obtain the overall number of comments.  This includes
     * replies.
     * Do not count status notes
     *
     * @return The total number of comments
     */
    public int getNumComments()
    {
        if( commentsMap == null )
            return 0;

        int numComments = 0;
        for( Iterator i = commentsMap.values().iterator(); i.hasNext(); ){
            Comment comment = (Comment) i.next();
            if (comment == null) {
                continue;
            }
            if (comment instanceof StatusNote) {
                continue;
            }
            ++numComments;
        }

        return numComments;
    }


    /**
     * Allow for the retrieval of the XFDFInputStream of this PDF comment file.
     * The stream will be tied to the main ReviewComments class
     * as a convenience for saving comments out.
     *
     * @return An XFDF stream of these comments
     */
    public InputStream getXFDFInputStream()
    {
        return new XFDFInputStream(this);
    }

    public InputStream getLWAnnotationInputStream()
    {
        return new LWAnnotationInputStream(this);
    }

    public InputStream getHWAnnotationInputStream()
    {
        return new HWAnnotationInputStream(this);
    }

    public void setDocumentURL(String documentURL){
        this.documentURL = documentURL;
    }

    public String getDocumentURL(){
        return documentURL;
    }

    /**
     * Key for commentsMap. A page of PAGE_NUMBER_NOT_SPECIFIED on either side matches any page.
     */
    class CommentId
    {
        public String name;
        public int pageNum;

        /**
         * A null name throws, so every key has a name to hash and compare.
         */
        public CommentId(String name, int pageNum)
        {
            if( name == null )
                throw new NullPointerException("Parameter \"name\" cannot be null");

            this.name = name;
            this.pageNum = pageNum;
        }


        public boolean equals(Object other)
        {
            if( !(other instanceof CommentId) )
                return false;

            if( !((CommentId)other).name.equals(name) )
                return false;

            // If either page is unspecified
            // (PAGE_NUMBER_NOT_SPECIFIED) then assume that it matches.
            if( ((CommentId)other).pageNum == PAGE_NUMBER_NOT_SPECIFIED )
                return true;

            if( pageNum == PAGE_NUMBER_NOT_SPECIFIED )
                return true;

            return ((CommentId)other).pageNum == pageNum;
        }

        /**
         * Only the name is hashed, so a wildcard key falls in the same bucket as every page's
         * entry of that name.
         */
        public int hashCode()
        {
            return name.hashCode();
        }
    }

    private static final int PAGE_NUMBER_NOT_SPECIFIED = -1000;
}
