package com.adobe.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.review.comment.Comment;

import org.junit.Test;

public class ReviewCommentsTest {

    /** A reply waits for its parent on its own page, not for a comment of the same id on another page. */
    @Test
    public void replyIsNotMovedUnderACommentOnAnotherPage() throws Exception {
        ReviewComments comments = new ReviewComments();
        Comment reply = Comment.create("{type:'Text', name:'r1', inReplyTo:'c1', page:1}");
        Comment other = Comment.create("{type:'Text', name:'c1', page:2}");
        comments.addComment(reply);
        comments.addComment(other);

        assertEquals(2, comments.getRootComments().size());
        assertTrue(other.getReplies().isEmpty());
    }
}
