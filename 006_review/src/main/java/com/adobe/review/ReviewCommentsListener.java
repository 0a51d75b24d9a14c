/*
 * Declares the four callbacks a listener receives around saving comments and deleting a comments
 * file; each gets a ReviewCommentsEvent and may throw ReviewException.
 */
package com.adobe.review;

import com.adobe.review.exception.ReviewException;

import java.util.EventListener;

public interface ReviewCommentsListener extends EventListener
{
    void beforeSaveComments(ReviewCommentsEvent event) throws ReviewException;

    void afterSaveComments(ReviewCommentsEvent event) throws ReviewException;

    void beforeDeleteCommentsFile(ReviewCommentsEvent event) throws ReviewException;

    void afterDeleteCommentsFile(ReviewCommentsEvent event) throws ReviewException;
}
