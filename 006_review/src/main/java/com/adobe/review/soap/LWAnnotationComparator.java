package com.adobe.review.soap;

import com.adobe.review.comment.Comment;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders comments (LWAnnotations) as they are listed to a viewer: by page, then from
 * the top of the page down (as Comment.compareTo), then by creation date, so that
 * replies follow what they reply to, and finally by id. Only the same comment
 * (same id on the same page) compares equal, so a sorted set keeps every comment.
 */
public class LWAnnotationComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Comment c1 = (Comment) o1;
        Comment c2 = (Comment) o2;

        int result = c1.compareTo(c2);
        if (result != 0) {
            return result;
        }

        Date d1 = c1.getCreationDate();
        Date d2 = c2.getCreationDate();
        if (d1 != null && d2 != null) {
            result = d1.compareTo(d2);
        } else if (d1 != null) {
            result = 1;
        } else if (d2 != null) {
            result = -1;
        }
        if (result != 0) {
            return result;
        }

        String id1 = c1.getId();
        String id2 = c2.getId();
        if (id1 == null) {
            return (id2 == null) ? 0 : -1;
        }
        return (id2 == null) ? 1 : id1.compareTo(id2);
    }
}
