/*
 * Turns stored annotation data into comment objects and back. A comment is built from an
 * "HWAnnotation" XML node or a source string: the source is parsed into an attribute hash, the
 * "type" value picks a concrete subclass by reflection, and contents and attachment bytes are
 * added afterwards. Getters read and unquote values from the shared attribute hash, while rich
 * contents, attachment bytes, owner id, replies and status notes are held in separate fields.
 * Serialization goes the other way into LWAnnotation or HWAnnotation XML, and subclasses build
 * XFDF from getBaseElement. Replies and status notes are deduplicated by id and page through the
 * equals(Comment) overload.
 */
package com.adobe.review.comment;

import com.adobe.review.comment.util.AttachmentData;
import com.adobe.review.comment.util.Point;
import com.adobe.review.comment.util.Rectangle;
import com.adobe.review.comment.util.RichtextContentsToHtmlContents;
import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.javascript.JSArray;
import com.adobe.review.javascript.JSHash;
import com.adobe.review.util.Base64;
import com.adobe.review.util.Color;
import com.adobe.review.util.ReviewUtil;
import com.adobe.review.util.XMLCoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.SimpleTimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Abstract base for every annotation subtype; the raw Comparable orders comments by page and then
 * by vertical position.
 */
public abstract class Comment implements Comparable {
    
	static Logger logger = Logger.getLogger(Comment.class.getName());
	
    /**
     * Only the starting value in getPage, because getIntValue either overwrites it or the parse
     * error becomes a RuntimeException.
     */
    private static final int PAGE_NUMBER_NOT_SPECIFIED = -1000;	

    /**
     * Subtype names: create appends the "type" value to this package name, so a type only loads if
     * a class with exactly that name exists here.
     */
    public static final String CARET = "Caret";
    public static final String CIRCLE = "Circle";
    public static final String FILEATTACHMENT = "FileAttachment";
    public static final String FREETEXT = "FreeText";
    public static final String HIGHLIGHT = "Highlight";
    public static final String INK = "Ink";
    public static final String LINE = "Line";
    public static final String POLYGON = "Polygon";
    public static final String POLYLINE = "PolyLine";
    public static final String POPUP = "Popup";
    public static final String SOUND = "Sound";
    public static final String SQUARE = "Square";
    public static final String SQUIGGLY = "Squiggly";
    public static final String STAMP = "Stamp";
    public static final String STRIKEOUT = "StrikeOut";
    public static final String TEXT = "Text";
    public static final String UNDERLINE = "Underline";
    public static final String UNKNOWN = "Unknown";
    

    /**
     * Parsed source attributes; strings are kept quoted, as setOwner and resetId show, and getters
     * unquote them.
     */
    protected JSHash attributes = new JSHash();
    /**
     * Rich-text XML; when read from an HWAnnotation node everything before "<body" has already
     * been stripped.
     */
    protected String richContents = null;
    /**
     * Decoded attachment bytes, not the Base64 text.
     */
    protected byte [] attachmentData = null;
    /**
     * Kept outside the attributes, so getSource never serializes it; it is part of the key in
     * getConsolidatedStatusNotes.
     */
    protected String ownerId = null;
    protected ArrayList replies = new ArrayList();
    protected ArrayList statusNotes = new ArrayList();
    
    /**
     * Reads only the "source", "contents" and "data" children and takes the text of each one's
     * first child; a later child with the same name overwrites an earlier one, and an error on one
     * child is logged and the loop goes on.
     */
    public static Comment create(Node hwAnnotationNode) throws InvalidCommentException {
        NodeList nl = hwAnnotationNode.getChildNodes();
        String sourceData = null;
        String richContents = null;
        String attachmentDataStr = null;
        int numOfChildNodes = nl.getLength();
        for(int i = 0; i< numOfChildNodes; i++){
        	Node n = nl.item(i);
        	String nodeName =  n.getNodeName();
			// Skips whitespace text nodes between the elements.
			if (null != nodeName && !nodeName.equals("#text")) {
            	try {
					Node textNode = n.getFirstChild();
					if(null != textNode) {
						String nodeValue = textNode.getNodeValue();			
						if (nodeName.equals("source")) {
							sourceData = nodeValue;
						}
						if (nodeName.equals("contents")) {
							richContents = nodeValue;
						}
						if (nodeName.equals("data")) {
							attachmentDataStr = nodeValue;
						}
					}
				} catch (Exception x) {
					logger.log(Level.SEVERE, "Exception parsing HWAnnotation element", x);
				}
            }
        }
        // Subclass and attributes come from the source text alone; contents and attachment are
        // applied to the built object afterwards.
        Comment retVal = create(sourceData);
        if (richContents != null) {
            // Strip anything preceding the <body> element
            int bodyStart = richContents.indexOf("<body");
            if (bodyStart != -1) {
                richContents = richContents.substring(bodyStart);
            }
            retVal.setContents(richContents);
        }
        
        // If decoding or parsing the attachment fails, the warning is logged and the comment is
        // still returned.
        if (attachmentDataStr != null) {
            try {
                byte[] attachmentBytes = Base64.decode(attachmentDataStr.getBytes());
                AttachmentData attachment = AttachmentData.createFromHWAnnotation(attachmentBytes);
                retVal.setAttachment(attachment.getAttachmentData());
                // Only FileAttachment and Sound get extra attachment fields; other subtypes keep
                // just the bytes.
                if (retVal instanceof FileAttachment) {
                    ((FileAttachment) retVal).setFilename(attachment.getFilename());
                } else if (retVal instanceof Sound) {
                    ((Sound) retVal).setBitDepth(attachment.getSoundBitDepth());
                    ((Sound) retVal).setEncoding(attachment.getSoundEncoding());
                    ((Sound) retVal).setSamplingRate(attachment.getSoundSamplingRate());
                    ((Sound) retVal).setChannels(attachment.getSoundChannels());
                }
            } catch (Exception e) {
                logger.log(Level.WARNING,
                    "Exception while parsing attachment data", e);
            }
        }
        
        return retVal;
    }
    public static Comment create(String sourceData) throws InvalidCommentException {
        JSHash attributes = new JSHash(sourceData);
        return create(attributes);
    }
        
    /**
     * Picks the class from the unquoted "type": a Text comment with a non-blank stateModel becomes
     * StatusNote. The lookup is case-sensitive even though the Text test is not, so "text" with a
     * state model loads StatusNote, while "text" without one fails and becomes
     * InvalidCommentException.
     */
    public static Comment create(JSHash attributes) throws InvalidCommentException {
        Comment comment = null;

        String subtype = ReviewUtil.unquoteString((String) attributes.getValue("type"));
        if (subtype.equalsIgnoreCase(TEXT)) {
        	String stateModel = ReviewUtil.unquoteString((String) attributes.getValue("stateModel"));
        	if(null != stateModel && stateModel.trim().length()>0) {
            	subtype = "StatusNote";
            }
        }

        try {
            Class subtypeClass = Class.forName("com.adobe.review.comment."+subtype);
            // Needs a public no-argument constructor on the subclass; any reflection failure is
            // wrapped in InvalidCommentException.
            comment = (Comment)subtypeClass.newInstance();
        } catch (Exception e) {
            throw new InvalidCommentException("Class not found for comment subtype \""+subtype+"\"", e);
        } 

        // Attributes are set before init so an overriding init can read them.
        comment.attributes = attributes;
        comment.init();
        return comment;
    }
    
    public void init() {
    }

    /**
     * A malformed page becomes an unchecked exception, which reaches compareTo, equals and
     * getLWAnnotationElement.
     */
    public int getPage() {
        int page = PAGE_NUMBER_NOT_SPECIFIED;
        try {
            page = attributes.getIntValue("page");
        } catch (NumberFormatException e) {
            throw new RuntimeException("Comment has improperly defined page number");
        }
        return(page);
    }
    
    /**
     * A malformed rotation is only logged, and 0 is returned.
     */
    public int getRotation() {
        int rotation = 0;
        try {
        	rotation = attributes.getIntValue("rotate");
        } catch (NumberFormatException e) {
            logger.info("Comment has improperly defined rotation");            
        }
        return(rotation);
    }

    public String getOwner() {
        String owner = ReviewUtil.unquoteString((String) attributes.getValue("author"));
        if (owner == null) {
            return null;
        }
        return owner;
    }
    public String getOwnerEscaped() {
    	return XMLCoder.xmlEscape(this.getOwner());
    }
    /**
     * Wraps the value in double quotes so that getOwner's unquoting gives it back.
     */
    public void setOwner(String owner) {
        attributes.setValue("author", "\""+owner+"\"");
    }
    public String getOwnerId() {
        return(this.ownerId);
    }
    
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
    
    /**
     * Any failure reading opacity gives full opacity, 1.0.
     */
    public double getOpacity() {
        double opacity = 1.0;
        try {
        	opacity = attributes.getDoubleValue("opacity");
        } catch (Exception e) {
            // do nothing
        }
        return(opacity);
    }
    
    public Popup getPopup() {
        return(null);
    }
   
    /**
     * Builds display HTML: it keeps only the body's inner markup, turns "&apos;" back into
     * apostrophes, runs the rich-text converter, then expands tabs and line breaks. A "\r\n" pair
     * gives two "<br/>" tags because each character is replaced separately.
     */
    public String getDefaultContents() {
        String contents = this.getContents();
        if (contents == null) {
            // Return an empty string instead of null.
            return("");
        }
        
        // Cuts through the end of the opening body tag, whatever attributes it carries.
        int startBodyTag = contents.indexOf("<body");
        if (startBodyTag != -1) {
            int endStartBodyTag = contents.indexOf(">", startBodyTag);
            if (endStartBodyTag != -1) {
                contents = contents.substring(endStartBodyTag+1);
            }
        }
        
        // Uses the last closing body tag, so only the final one is cut off.
        int endBodyTag = contents.lastIndexOf("</body>");
        if (endBodyTag != -1) {
            contents = contents.substring(0, endBodyTag);
        }
        contents = contents.replaceAll("&apos;", "'");
        
        try {
            // If conversion fails, the stripped text is used unchanged.
            contents = RichtextContentsToHtmlContents.process(contents);
        } catch (Exception e) {
            // Nothing - just use the unmodified contents
        }
        
        // Convert tabs to spaces, and newlines to <br /> elements
        contents = contents.replaceAll("\t", " &nbsp; &nbsp; &nbsp; ");
        contents = contents.replaceAll("\r", "<br/>");
        contents = contents.replaceAll("\n", "<br/>");
        // Only the first space after a break becomes &nbsp;, enough to keep a line's leading
        // indent from collapsing in HTML.
        contents = contents.replaceAll("<br/> ", "<br/>&nbsp;");
        
        return(contents);
    }

    public void setContents(String contents) {
        this.richContents = contents;
    }
    /**
     * Never returns null; unset contents read as an empty string.
     */
    public String getContents() {
        if (richContents == null) {
            return "";
        } else {
            return richContents;
        }
    }

    /**
     * Without a subject attribute, the subtype's display name is used.
     */
    public String getSubject() {
        String subject = ReviewUtil.unquoteString((String) attributes.getValue("subject"));
        if (subject == null) {
            return this.getSubtypeName();
        }
        return subject;
    }
    public String getSubjectEscaped() {
    	return XMLCoder.xmlEscape(this.getSubject());
    }
    public String getAnnotationName() {
        return this.getId();
    }

    
    /**
     * Returns the stored array itself, so changes made by the caller reach this comment.
     */
    public byte[] getAttachment() {
    	if (this.attachmentData == null) {
    		return(null);
    	}
        return this.attachmentData;
    }
    public void setAttachment(byte[] attachmentData) {
    	this.attachmentData = attachmentData;
    }
    /**
     * Replaces the attachment only after the whole stream has been read; if a read throws, the old
     * bytes stay.
     */
    public void setAttachmentStream(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte [] buf = new byte[1024];
        int rc;
        // Reads until read() returns zero or less. The stream is closed here, even when a read
        // fails.
        try {
            while ((rc = in.read(buf, 0, buf.length)) > 0) {
                baos.write(buf, 0, rc);
            }
        } finally {
            in.close();
        }
        this.attachmentData = baos.toByteArray();
    }
    
    public Date getCreationDate() {
        Date creationDate = attributes.getDateValue("creationDate");
        return(creationDate);
    }
    
    public Date getModificationDate() {
        Date creationDate = attributes.getDateValue("modDate");
        return(creationDate);
    }        
    

    public String getId() {
        return ReviewUtil.unquoteString((String) attributes.getValue("name"));
    }
    
    /**
     * A blank reply id becomes null, so getBaseElement leaves out the "inreplyto" attribute.
     */
    public String getInReplyToId() {
        String inReplyToId = ReviewUtil.unquoteString((String) attributes.getValue("inReplyTo"));
        if (inReplyToId != null && inReplyToId.trim().equals("")) {
            inReplyToId = null;
        }
        return inReplyToId;
    }
    
    /**
     * Builds a Color from the "strokeColor" array and returns null when it is absent; a malformed
     * array becomes InvalidCommentException.
     */
    public Color getColor() throws InvalidCommentException {
        JSArray jsColorspace = attributes.getJSArrayValue("strokeColor");
        if (jsColorspace == null) {
            return(null);
        }
        
        try {
            return(new Color(jsColorspace));
        } catch (Exception e) {
            throw new InvalidCommentException("Comment has invalid color specified", e);
        }
    }
    
    /**
     * Any failure gives yellow; when there is no stroke color, getColor returns null and the
     * dereference ends up in this same fallback.
     */
    public String getHexColor() {
        try {
            Color color = this.getColor();
            return(color.getHexColorString());
        } catch (Exception e) {
        	logger.info("Error finding comment color");            
        	return("#FFFF00");
        }
    }
    
    /**
     * Returns the y-coordinate of the comment, within the document's page.  This may not make sense for all
     * types of comments, in which case the y-coord of the upper-left corner of the comment is returned.
     * 
     * @return y-coord
     */
    public double getLocationY() {
        // Comments without a rect report 0, so they sort after those with a positive y on the same
        // page.
        Rectangle rect = this.getRect();
        if (rect == null) {
            return 0;
        }

        return(rect.getUpperLeftPoint().getY());
    }
    
    /**
     * Stored as bare "true" or "false" strings, which getEditable reads back.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            this.attributes.setValue("readOnly", "false");
        } else {
            this.attributes.setValue("readOnly", "true");
        }
    }
    
    public void setLocked(boolean locked) {
        if (locked) {
            this.attributes.setValue("lock", "true");
        } else {
            this.attributes.setValue("lock", "false");
        }
    }

    public boolean getEditable() {
        Object readOnlyValue = attributes.getValue("readOnly");
        String readOnly = (null == readOnlyValue) ? null : readOnlyValue.toString();
        // Editable only when readOnly is absent or equals "false" ignoring case; any other value,
        // such as "yes", makes it read-only.
        boolean editable = (null == readOnly)?true:(readOnly.equalsIgnoreCase("false"));
        
        return(editable);
    }
    
    abstract public String getSubtype();
    abstract public String getSubtypeName();
    abstract public String getIcon();
    abstract public String getSubtypeResourceBundleKey();
    abstract public String getXFDFAnnotation() throws InvalidCommentException;

    
    /**
     * Compares the order/location of annotations.
     * 
     * <br>Ordered by: Page then y-location. If two comments have identical page and y-loc,
     * returns 0.<br><br>
     * 
     * @param o Object to compare
     * @return if you are greater, lesser, or equal.
     */
    public int compareTo(Object o) {
        // Pages are compared in ascending order, then the larger y comes first. For example, page
        // 2 before page 3; on the same page, y 700 returns -1 against y 100. Distinct comments
        // with the same page and y compare as 0, so this ordering does not match equals.
        if (! (o instanceof Comment)) {
            throw new ClassCastException();
        }
        
        Comment otherComment = (Comment) o;
        
        // Compare pages
        int thisCommentPage = this.getPage();
        int otherCommentPage = otherComment.getPage();
        if (thisCommentPage < otherCommentPage) {
            return(-1);
        } else if (thisCommentPage > otherCommentPage) {
            return(1);
        }

        // If comments are on the same page, compare the y-coordinate of their locations
        double thisCommentX = this.getLocationY();
        double otherCommentX = otherComment.getLocationY();
        if (thisCommentX > otherCommentX) {
            return(-1);
        } else if (thisCommentX < otherCommentX) {
            return(1);
        }
        
        // Comments are identical as far as we're concerned
        return(0);
    }
        
    public void addReply(Comment comment) {
        // A status note added to a comment that is not itself a StatusNote goes to the status-note
        // list instead.
        if (comment instanceof StatusNote && !(this instanceof StatusNote)) {
            this.addStatusNote((StatusNote) comment);
        } else {
            // By removing the comment, we ensure that we only have the most
            // recent version of the comment as a reply.
            this.deleteReply(comment);
            // An updated reply moves to the end of the list.
            this.replies.add(comment);
        }
    }
    
    /**
     * Removes every match; the index only moves on when nothing was removed, because a removal
     * shifts the next element into the current slot.
     */
    public void deleteReply(Comment comment) {
        int numReplies = this.replies.size();
        for (int count=0; count<numReplies; ) {
            Comment checkComment = (Comment) this.replies.get(count);
            // The argument's static type is Comment, so this calls the equals(Comment) overload
            // and compares id and page.
            if (checkComment.equals(comment)) {
                this.replies.remove(count);
                numReplies--; 
            } else {
                count++;
            }
        }
    }
    
    public ArrayList getReplies() {
        // Returns the live list, not a copy.
        return(this.replies);
    }
    
    /**
     * Returns null when refType is absent or is "R" in any case; otherwise it returns the
     * lowercased, unquoted value, so "Group" gives "group".
     */
    public String getReplyType() {
        String replyType = (String) attributes.getValue("refType");
        if (replyType == null) {
        	return(null);
        }

        replyType = ReviewUtil.unquoteString(replyType);
        if (replyType.equalsIgnoreCase("R")) {
            return null;
        }
        return replyType.toLowerCase();
    }
    
    public boolean hasReplies() {
        return((this.replies != null) && (!this.replies.isEmpty()));
    }
    
    /**
     * Removes only the first equal entry, then appends the new note at the end.
     */
    public void addStatusNote(StatusNote statusNote) {
        int numStatusNotes = this.statusNotes.size();
        for (int count=0; count<numStatusNotes; count++) {
            StatusNote checkStatusNote = (StatusNote) this.statusNotes.get(count);
            if (checkStatusNote.equals(statusNote)) {
                this.statusNotes.remove(count);
                break;
            }
        }
        this.statusNotes.add(statusNote);
    }
    public ArrayList getStatusNotes() {
        return(this.statusNotes);
    }
    
    /**
     * Returns a list of the most-recent status notes, with no duplications by owner and state model.
     * The status note trees are walked breadth-first, and for each owner/state model pair the
     * last note visited is kept.
     * @return the consolidated status notes
     */
    public ArrayList getConsolidatedStatusNotes() {
        // Walks the notes breadth-first and overwrites the map entry for each owner-id and
        // state-model pair. For example, a root A with a reply B for the same owner and model
        // stores A, then queues B, and B replaces A. The result follows HashMap order, so its
        // order is not defined.
        ArrayList statusTrees = this.getStatusNotes();
        
        // get queue of all nodes, adding it to the queue
        LinkedList noteQueue = new LinkedList();
        noteQueue.addAll(statusTrees);
        
        // table to hold the deepest node foreach state
        HashMap deepestNodes = new HashMap();

        while (!noteQueue.isEmpty()) {
            // remove(0) on a LinkedList takes the head without shifting elements.
            StatusNote currentNote = (StatusNote) noteQueue.remove(0);
            noteQueue.addAll(currentNote.getReplies());

            // The separator is two backslash characters; a null owner id becomes the text "null"
            // in the key.
            String keyName = currentNote.getOwnerId()+"\\\\"+currentNote.getStateModel();
            deepestNodes.put(keyName, currentNote);
        }

        ArrayList retVal = new ArrayList();
        retVal.addAll(deepestNodes.values());
        return retVal;
    }

    
    /**
     * A JSArray value gives a new Rectangle on each call; a stored Rectangle is returned as is;
     * any other type gives null.
     */
    public Rectangle getPopupRect() {
        Object popupRect = attributes.getValue("popupRect");
        if (popupRect == null) {
            return null;
        }
        
        if (popupRect instanceof JSArray) {
            return(new Rectangle((JSArray) popupRect));
        } else if (popupRect instanceof Rectangle) {
            return((Rectangle) popupRect);
        } else {
            return(null);
        }
    }
    
    /**
     * Same conversion rules as getPopupRect, applied to "rect".
     */
    public Rectangle getRect() {
        Object rect = attributes.getValue("rect");
        if (rect == null) {
            return(null);
        }
        
        if (rect instanceof JSArray) {
            return(new Rectangle((JSArray) rect));
        } else if (rect instanceof Rectangle) {
            return((Rectangle) rect);
        } else {
            return(null);
        }
    }
    
    public Point getPoint() {
        JSArray point = attributes.getJSArrayValue("point");
        // Both a missing point and an empty array give null.
        if ((point == null) || (point.size() == 0)) {
        	return(null);
        }
        return(new Point(point));
    }
    
    public boolean isOpen() {
        Object popupOpen = this.attributes.getValue("popupOpen");
        if (popupOpen == null) {
            return(false);
        }
        
        // If a comment does not have a popupOpen value, then it is not open.
        // If the value of the popupOpen attribute has a value of true, we treat it as open
        // EXCEPT for text annotations. Text annotations are open unless they are set to false
        if (this instanceof Text) {
            return(!popupOpen.toString().equalsIgnoreCase("false"));
        } else {
            return(popupOpen.toString().equalsIgnoreCase("true"));
        }
    }
    
    /**
     * Returns the parent of this comment if there is one, null if there isn't.
     * @return parent comment
     */
    public Comment getParentComment() {
        return(null);
    }
    
    /**
     * This overloads equals rather than overriding equals(Object), so collection methods that take
     * an Object, such as ArrayList.remove(Object), still compare by identity.
     */
    public boolean equals(Comment otherComment) {
        return(this.getId().equals(otherComment.getId()) && (this.getPage() == otherComment.getPage()));
    }
    
    /**
     * Removes "contents" and "richContents" from the attributes for good. Rect, for PolyLine, and
     * fringe, for FreeText, are removed only around the serialization and then put back with
     * setValueIfDefined. The text is wrapped in parentheses.
     */
    public String getSource() {
        attributes.deleteValue("contents");
        attributes.deleteValue("richContents");
        
        // PolyLine comments are serialized without their rect
        Object rect = null;
        if (this.getSubtype().equalsIgnoreCase(POLYLINE)) {
            rect = attributes.deleteValue("rect");
        }
        
        // FreeText comments are serialized without their fringe
        Object fringe = null;
        if (this.getSubtype().equalsIgnoreCase(FREETEXT)) {
        	fringe = attributes.deleteValue("fringe");
        }
        
        String retVal = "("+attributes.toString()+")";

        attributes.setValueIfDefined("rect", rect);
        attributes.setValueIfDefined("fringe", fringe);
        
        return(retVal);
    }
    
    public String getLWAnnotation() {
        XMLElement data = this.getLWAnnotationElement();
        return(data.toString());
    }
    
    /**
     * Adds source, contents and, if there is an attachment, data children to the LWAnnotation
     * fields, which is the layout that create(Node) reads.
     */
    public String getHWAnnotation() {
        XMLElement data = this.getLWAnnotationElement();
        data.setName("HWAnnotation");

        XMLElement source = new XMLElement("source");
        source.addCharacters(XMLCoder.xmlEscape(this.getSource()));
        data.addChild(source);
        
        XMLElement contents = new XMLElement("contents");
        String richContents = this.getContents();
        // Non-empty contents get an XML declaration in front; empty contents become a single
        // space.
        if ((richContents != null) && (richContents.trim().length() > 0)) {
            contents.addCharacters(XMLCoder.xmlEscape("<?xml version=\"1.0\"?>"));
            contents.addCharacters(XMLCoder.xmlEscape(this.getContents()));
        } else {
            contents.addCharacters(" ");
        }
        data.addChild(contents);
        
        byte[] attachmentData = this.getAttachment();
        if (attachmentData != null) {
            // The attachment type is set only for FileAttachment and Sound.
            AttachmentData attachment = AttachmentData.createFromBinaryData(attachmentData);
            if (this instanceof FileAttachment) {
                attachment.setFilename(((FileAttachment) this).getFilename());
                // attachment type 2: file
                attachment.setAttachmentType(AttachmentData.TYPE_FILE_ATTACHMENT);
            } else if (this instanceof Sound) {
                attachment.setSoundBitDepth(((Sound) this).getBitDepth());
                attachment.setSoundChannels(((Sound) this).getChannels());
                attachment.setSoundEncoding(((Sound) this).getEncoding());
                attachment.setSoundSamplingRate(((Sound) this).getSamplingRate());
                // attachment type 1: sound
                attachment.setAttachmentType(AttachmentData.TYPE_SOUND);
            }
            
            byte[] hwAnnotationData = attachment.getHWAnnotationData();
            XMLElement dataElement = new XMLElement("data");
            // Base64 here mirrors the decode in create(Node).
            dataElement.addCharacters(Base64.encode(hwAnnotationData));
            data.addChild(dataElement);
        }
        
        return(data.toString());
    }
    
    public void resetId() {
        // Gives a new random id, quoted like the other string attributes.
        attributes.setValue("name", "\""+getRandomCommentId()+"\"");
    }
    
    private XMLElement getLWAnnotationElement() {
        XMLElement lwAnnotation = new XMLElement("LWAnnotation");
        
        XMLElement name = new XMLElement("name");
        name.addCharacters(XMLCoder.xmlEscape(this.getId()));
        lwAnnotation.addChild(name);
        
        XMLElement page = new XMLElement("page");
        // Page 3 is written as "3.000000".
        page.addCharacters(Integer.toString(this.getPage())+".000000");
        lwAnnotation.addChild(page);
        
        String authorStr = this.getOwner();
        if (authorStr != null) {
            XMLElement author = new XMLElement("author");
            author.addCharacters(XMLCoder.xmlEscape(authorStr));
            lwAnnotation.addChild(author);
        }
        
        Date modDate = this.getModificationDate();
        if (modDate != null) {
            XMLElement modDateElement = new XMLElement("modDate");
            modDateElement.addCharacters(dateToAnnotationStr(modDate));
            lwAnnotation.addChild(modDateElement);
        }
        
        XMLElement type = new XMLElement("type");
        type.addCharacters(this.getSubtype());
        lwAnnotation.addChild(type);

        return(lwAnnotation);
    }
    
    /**
     * Formats in GMT whatever the default time zone, as "yyyy-MM-dd'T'HH:mm:ss" followed by "Z".
     */
    private String dateToAnnotationStr(Date date) {
        GregorianCalendar gmtCalendar = new GregorianCalendar(new SimpleTimeZone(0, "GMT"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setCalendar(gmtCalendar);
        return(format.format(date) + "Z");
    }
    
    /**
     * Makes 20 characters from 36 symbols; Math.random() is below 1, so the index stays between 0
     * and 35. Uniqueness is not checked.
     */
    private static String getRandomCommentId() {
        String alphanumeric = "0123456789abcdefghijklmnopqrstuvwxyz";
        int numChars = alphanumeric.length();
        StringBuffer retVal = new StringBuffer();
        
        for (int count=0; count<20; count++) {
            retVal.append(alphanumeric.charAt((int)(Math.random()*numChars)));
        }
        return(retVal.toString());
        
    }
    
    /**
     * Shared XFDF start for subclasses; each attribute is escaped and is added only when its
     * getter returns non-null.
     */
    protected XMLElement getBaseElement(String elementName) {
        XMLElement element = new XMLElement(elementName);
        
        String subject = this.getSubject();
        if (subject != null) {
            element.addAttribute("subject", XMLCoder.xmlEscape(subject));
        }

        String id = this.getId();
        if (id != null) {
            element.addAttribute("name", XMLCoder.xmlEscape(id));
        }
        
        String inReplyTo = this.getInReplyToId();
        if (inReplyTo != null) {
            element.addAttribute("inreplyto", XMLCoder.xmlEscape(inReplyTo));
        }

        String replyType = this.getReplyType();
        if (replyType != null) {
            element.addAttribute("replyType", XMLCoder.xmlEscape(replyType));
        }

        String title = this.getOwner();
        if (title != null) {
            element.addAttribute("title", XMLCoder.xmlEscape(title));
        }

        return(element);
    }
}
