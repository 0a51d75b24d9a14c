/*
 * Builds the getDocInfo response as a <result> XML document. It looks up the document version
 * through the connection, then its review through the comments store, and appends one escaped
 * element per value. The string is parsed into a DOM through CommentStore.parse. A value of null
 * produces no element at all, so a document without a review yields only the document elements.
 */
package com.adobe.review.soap;

import com.adobe.review.ReviewUser;
import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSDocument;
import com.adobe.review.bridge.DMSReview;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.util.XMLCoder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Document;

/**
 * The information on a reviewed document version that the SOAP getDocInfo command
 * returns: the document (file name, URLs, size, dates, latest version) and its
 * review (title, description, deadline, owner, and whether the current user may
 * comment, with the reason if not).
 */
public class DocInfo {

    private DMSConnection connection;
    private String docId;
    private String verNum;
    private String language;

    public DocInfo(DMSConnection connection, String docId, String verNum, String language) {
        this.connection = connection;
        this.docId = docId;
        this.verNum = verNum;
        this.language = language;
    }

    public Document getDocInfoDocument() throws ReviewException {
        // Checked before the review is fetched, so an unknown id or version fails with "Invalid
        // document ID." rather than on the comments store.
        DMSDocument document = connection.getDocument(docId, verNum);
        if (document == null) {
            throw new ReviewException("Invalid document ID.");
        }
        // A null review is allowed; then title, description, deadline, owner, canComment and
        // reason are all left out.
        DMSReview review = connection.getCommentsStore(docId, verNum).getReview();

        StringBuffer xml = new StringBuffer("<result>");
        append(xml, "docId", document.getDocId());
        append(xml, "verNum", document.getVerNum());
        append(xml, "latestVerNum", document.getLatestVerNum());
        append(xml, "filename", document.getFilename());
        append(xml, "url", document.getURL());
        append(xml, "annotateURL", document.getAnnotateURL());
        // Size is a primitive long, so this element is always present, even as "0".
        append(xml, "size", Long.toString(document.getSize()));
        append(xml, "modified", format(document.getModifiedDate()));
        append(xml, "language", language);
        if (review != null) {
            append(xml, "title", review.getTitle());
            append(xml, "description", review.getDescription());
            append(xml, "deadline", format(review.getDeadline()));
            ReviewUser owner = review.getOwner();
            append(xml, "owner", (owner == null) ? null : owner.getDisplayName());
            boolean canComment = review.isUserAllowedToAddComments();
            append(xml, "canComment", String.valueOf(canComment));
            // The reason is sent only when commenting is refused, so a client sees either
            // canComment true or false plus its reason.
            if (!canComment) {
                append(xml, "reason", review.getReasonForUserNotAllowedToAddComments());
            }
        }
        return CommentStore.parse(xml.append("</result>").toString());
    }

    private static void append(StringBuffer xml, String name, String value) {
        // Skipping nulls here is what makes every element optional, including those from format
        // when a date is missing.
        if (value == null) {
            return;
        }
        xml.append('<').append(name).append('>').append(XMLCoder.xmlEscape(value))
           .append("</").append(name).append('>');
    }

    /**
     * A new formatter is built for each call, so no formatter instance is shared between requests.
     */
    private static String format(Date date) {
        return (date == null) ? null : new SimpleDateFormat(DMSReview.DATE_PATTERN).format(date);
    }
}
