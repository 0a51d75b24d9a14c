/*
 * Reads an XFDF comments document with a SAX parser and turns each element found directly under
 * <annots> into a Comment, which it adds to a ReviewComments collection. When an annotation
 * element starts, a JSHash of default properties is built and then overwritten from that element's
 * attributes. Child elements such as popup, contents-richtext, gesture, vertices,
 * defaultappearance and data or appearance add more entries or collect text, and the annotation's
 * end tag builds the Comment. A stack of open tag names gives each callback its parent element.
 * Per-annotation state lives in fields, so one handler instance serves one document, driven in
 * order by parse.
 */
package com.adobe.review.comment.xfdf;

import com.adobe.review.ReviewComments;
import com.adobe.review.comment.AcrobatDateFormat;
import com.adobe.review.comment.Comment;
import com.adobe.review.comment.FileAttachment;
import com.adobe.review.comment.Sound;
import com.adobe.review.comment.io.HexInputStream;
import com.adobe.review.comment.util.Point;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.javascript.JSArray;
import com.adobe.review.javascript.JSHash;
import com.adobe.review.util.Color;
import com.adobe.review.util.ReviewUtil;
import com.adobe.review.util.XMLCoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.InflaterInputStream;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * SAX content handler whose fields carry the state of the annotation being read between callbacks;
 * the private constructor means instances are only made inside parse, one per call.
 */
public class XFDFCommentsParser extends DefaultHandler
{
    static Logger logger = Logger.getLogger(XFDFCommentsParser.class.getName());

    /**
     * Parser class name given to XMLReaderFactory; if that class cannot be loaded, createXMLReader
     * throws and parse reports it as a ReviewException.
     */
    private static final String PARSER = "org.apache.xerces.parsers.SAXParser";

    /**
     * Receives each finished Comment through addComment and the document URL taken from the f
     * element.
     */
    private ReviewComments comments = null;

    /**
     * Names of the currently open elements, innermost on top; startElement peeks before pushing
     * and endElement peeks after popping, so both see the parent of the element in hand.
     */
    private Stack currentTreeLocation = new Stack();

    /**
     * Property hash of the annotation being read; child handlers such as popup, gesture and
     * vertices act only while it is non-null.
     */
    private JSHash currentCommentData = null;

    /**
     * True between the start and end of contents-richtext, so nested tags and text go into
     * richtext instead of being handled normally.
     */
    private boolean insideRichtext = false;

    private StringBuffer richtext = null;

    /**
     * True while data, appearance or an "appearance=" marked text block is being read; characters
     * then appends to attachmentData.
     */
    private boolean insideAttachmentData = false;

    /**
     * Hex text of the attachment, decoded in getAttachmentStream when the annotation ends; null
     * when the annotation has none.
     */
    private StringBuffer attachmentData = null;

    /**
     * Plain text read since the last reset, consumed by the gesture, vertices and
     * defaultappearance end tags; most other tags clear it so text does not carry over between
     * elements.
     */
    private StringBuffer previousData = null;

    /**
     * Value of the annotation's file attribute, given to a FileAttachment comment when it is
     * built.
     */
    private String filename = null;

    // For sounds
    protected int sound_samplingRate = -1;

    /**
     * These sound fields start at -1 and are replaced at every annotation start with whatever
     * parseIntRobustly returns for the bits, channels and rate attributes.
     */
    protected int sound_bitDepth = -1;

    protected int sound_channels = -1;

    protected String sound_encoding = null;

    private XFDFCommentsParser(ReviewComments listener) throws ReviewException
    {
        this.comments = listener;
    }

    public static void parse(InputStream in, ReviewComments comments)
        throws ReviewException
    {
        try {
            XFDFCommentsParser mp = new XFDFCommentsParser(comments);

            XMLReader parser = XMLReaderFactory.createXMLReader(PARSER);
            // With namespaces off, qname holds the tag exactly as written, and every tag
            // comparison in this handler uses qname.
            parser.setFeature("http://xml.org/sax/features/namespaces", false);
            // Do not resolve external entities or load external DTDs
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            InputSource source = new InputSource(in);

            parser.setContentHandler(mp);
            parser.parse(source);

        } catch (Exception e) {
            // Any failure, including setup, parser errors or an unchecked exception from a handler
            // method, is reported as one ReviewException with the cause attached.
            throw new ReviewException("Error parsing comments file", e);
        }
    }

    // ----------------------------------------------------------------------
    // ContentHandler methods
    // ----------------------------------------------------------------------

    public void startElement(String uri, String localName, String qname,
            Attributes attributes)
    {
        String parentElement = (currentTreeLocation.empty() ? null
                : (String) currentTreeLocation.peek());

        // A parent of "annots" means this element is an annotation itself; its tag name, for
        // example "square", becomes the comment subtype.
        if (parentElement != null && parentElement.equals("annots")) {
            // Each annotation starts from the full set of defaults, so a property its attributes
            // lack or that fails a number check keeps its base value.
            currentCommentData = getBaseCommentData(qname);

            // The boolean picks the handling: true wraps the value with doubleQuoteString, false
            // keeps it only if it parses as a number.
            this.setValueIfDefined(attributes, "subject", "subject", true);
            this.setValueIfDefined(attributes, "name", "name", true);
            this.setValueIfDefined(attributes, "rotation", "rotate", false);
            this.setValueIfDefined(attributes, "page", "page", false);
            // The XFDF title attribute supplies the comment author.
            this.setValueIfDefined(attributes, "title", "author", true);
            this.setValueIfDefined(attributes, "opacity", "opacity", false);
            this.setValueIfDefined(attributes, "statemodel", "stateModel", true);
            this.setValueIfDefined(attributes, "state", "state", true);
            this.setValueIfDefined(attributes, "IT", "intent", true);

            setReplyToAndGrouping(qname, attributes);
            setIcon(qname, attributes);
            setDates(attributes);
            setColor(qname, attributes);
            setQuads(attributes);
            setRectAndPoint(qname, attributes);
            setStartEndPoints(attributes);
            setBorderEffectStyle(attributes);
            setDashes(attributes);
            setArrowHeadsAndLeaders(qname, attributes);
            setWidth(attributes);

            // To handle attachment and Sound filenames and attributes
            this.filename = attributes.getValue("file");
            this.sound_bitDepth = ReviewUtil.parseIntRobustly(attributes
                    .getValue("bits"));
            this.sound_channels = ReviewUtil.parseIntRobustly(attributes
                    .getValue("channels"));
            this.sound_encoding = attributes.getValue("encoding");
            this.sound_samplingRate = ReviewUtil.parseIntRobustly(attributes
                    .getValue("rate"));

        } else if (currentCommentData != null && qname.equals("popup")) {
            // getRect requires a non-null string, so a popup element needs a rect attribute.
            JSArray popupRect = getRect(attributes.getValue("rect"));

            currentCommentData.setValueIfDefined("popupRect", popupRect);

            String popupOpen = attributes.getValue("open");

            // Only "yes", in any case, opens the popup; any other present value stores false, and
            // an absent attribute leaves the subtype default.
            if (popupOpen != null) {
                currentCommentData.setValue("popupOpen", popupOpen
                        .equalsIgnoreCase("yes"));
            }

        } else if (currentCommentData != null
                && qname.equals("contents-richtext")) {
            // A fresh buffer per rich text block; endElement of the annotation moves it into the
            // comment and then clears it.
            insideRichtext = true;
            richtext = new StringBuffer();

        } else if (insideRichtext) {
            // If we're inside <contents-richtext>, any new tags are all
            // appended to
            // the "richtext" string buffer, used as the comment contents.
            richtext.append(this.startTagToString(qname, attributes));

        } else if (currentCommentData != null
                && (qname.equals("data") || qname.equals("appearance"))) {
            // We'll take everything between <data>and </data> and
            // <appearance>
            // and </appearance>
            insideAttachmentData = true;
            // The buffer is replaced for each data or appearance element, so only the last such
            // block in an annotation reaches getAttachmentStream.
            attachmentData = new StringBuffer();

        } else if (parentElement != null && parentElement.equals("xfdf")) {
            // This is good place to handle any attributes attached to <xfdf>
            // tag.
            if (qname.equals("f")) {
                // Document URL
                String documentURL = attributes.getValue("href");

                if (documentURL != null) {
                    comments.setDocumentURL(documentURL);
                }
            }

        } else {
            // Resetting here keeps text from an earlier sibling out of a later gesture, vertices
            // or defaultappearance value.
            previousData = null;
        }

        // Pushed only after all branches, so the peek at the top of this method sees the parent
        // and not this element.
        currentTreeLocation.push(qname);
    }

    /**
     * Rebuilds an opening tag with every attribute value escaped, e.g. qname span with style a
     * gives <span style="a">.
     */
    private String startTagToString(String qname, Attributes attrs)
    {
        StringBuffer retVal = new StringBuffer();

        retVal.append("<" + qname);

        int numAttrs = attrs.getLength();

        for (int count = 0; count < numAttrs; count++) {
            retVal.append(" " + attrs.getQName(count));
            retVal.append("=\"" + XMLCoder.xmlEscape(attrs.getValue(count)) + "\"");
        }

        retVal.append(">");

        return retVal.toString();
    }

    /**
     * The reply type is stored with its first letter upper-cased, e.g. "group" becomes "Group"
     * before quoting; without the attribute it stays "R".
     */
    private void setReplyToAndGrouping(String commentSubtype, Attributes attrs)
    {
        // Set reply and grouping information
        setValueIfDefined(attrs, "inreplyto", "inReplyTo", true);

        String value = attrs.getValue("replyType");

        if (value == null) {
            value = "R";
        } else {
            String firstChar = value.substring(0, 1).toUpperCase();
            value = firstChar + value.substring(1);
        }

        value = ReviewUtil.doubleQuoteString(value);

        currentCommentData.setValue("refType", value);
    }

    /**
     * The icon attribute goes to a different property per subtype: attachIcon for FileAttachment,
     * soundIcon for Sound and noteIcon for all others.
     */
    private void setIcon(String commentSubtype, Attributes attrs)
    {
        // Set icon
        if (commentSubtype.equalsIgnoreCase("FileAttachment")) {
            setValueIfDefined(attrs, "icon", "attachIcon", true);
        } else if (commentSubtype.equalsIgnoreCase("Sound")) {
            setValueIfDefined(attrs, "icon", "soundIcon", true);
        } else {
            setValueIfDefined(attrs, "icon", "noteIcon", true);
        }
    }

    /**
     * PolyLine skips rect, point and fringe handling, but the callout attribute at the end is read
     * for every subtype.
     */
    private void setRectAndPoint(String commentSubtype, Attributes attrs)
    {
        // Set annotation rect and fringed rect (for callout) and point (Note,
        // FileAttachment, Sound)
        // (skipped for PolyLine)
        if (commentSubtype == null
                || !commentSubtype.equalsIgnoreCase("PolyLine")) {
            String rectStr = attrs.getValue("rect");

            if (rectStr != null) {
                // Set rect
                JSArray rect = getRect(rectStr);

                currentCommentData.setValue("rect", rect);

                // Set point
                if (commentSubtype != null
                        && (commentSubtype.equalsIgnoreCase("Text")
                                || commentSubtype
                                        .equalsIgnoreCase("FileAttachment") || commentSubtype
                                .equalsIgnoreCase("Sound"))
                        && rect.size() == 4) {
                    // The point takes the first and fourth rect values, e.g. rect 10,20,30,40
                    // gives point [10,40].
                    JSArray point = new JSArray();

                    point.addItem(rect.getValue(0));
                    point.addItem(rect.getValue(3));

                    currentCommentData.setValue("point", point);
                }

                // Set fringed rect (for Callout)
                String fringeStr = attrs.getValue("fringe");

                // A fringe of any length other than four returns early, leaving the plain rect in
                // place.
                if (fringeStr != null && rect.size() == 4) {
                    JSArray fringe = new JSArray(fringeStr);

                    if (fringe.size() != 4) {
                        return;
                    }

                    JSArray calloutRect = new JSArray();

                    for (int count = 0; count < 4; count++) {
                        double rectValue = rect.getDoubleValue(count);
                        double fringeValue = fringe.getDoubleValue(count);
                        double value;

                        // The first two values move in by the fringe and the last two move back,
                        // e.g. rect 100,200,300,400 with fringe 10,10,20,20 gives 110,210,280,380.
                        if (count < 2) {
                            value = rectValue + fringeValue;
                        } else {
                            value = rectValue - fringeValue;
                        }

                        calloutRect.addItem(value);
                    }

                    // This replaces the rect stored above, so a callout's rect is the inner
                    // rectangle and not the outer one.
                    currentCommentData.setValue("rect", calloutRect);
                }
            }
        }

        // Set callout
        String calloutStr = attrs.getValue("callout");

        if (calloutStr != null) {
            JSArray callout = new JSArray(calloutStr);

            currentCommentData.setValue("callout", callout);
        }
    }

    /**
     * Both dates share one try block, so a bad "date" value also skips "creationdate"; the failure
     * is only logged and parsing continues.
     */
    private void setDates(Attributes attrs)
    {
        try {
            AcrobatDateFormat format = new AcrobatDateFormat();

            String dateStr = attrs.getValue("date");

            if (dateStr != null) {
                Date modDate = format.parse(dateStr);

                currentCommentData.setValue("modDate", modDate);
            }

            dateStr = attrs.getValue("creationdate");

            if (dateStr != null) {
                Date createDate = format.parse(dateStr);

                currentCommentData.setValue("creationDate", createDate);
            }
        } catch (ParseException e) {
            logger.info("Could not parse a comment's date");
        }
    }

    /**
     * Each gesture element adds one list of points to the gestures list, so an ink annotation with
     * three gestures ends with a list of three lists.
     */
    private void setGestures(String gestures)
    {
        JSArray gesture = pointArrayStringToJSArray(gestures);

        JSArray inklist = currentCommentData.getJSArrayValue("gestures");

        if (inklist == null) {
            inklist = new JSArray();
        }

        inklist.addItem(gesture);

        currentCommentData.setValue("gestures", inklist);
    }

    private void setVertices(String vertices)
    {
        JSArray verticesArray = pointArrayStringToJSArray(vertices);

        currentCommentData.setValue("vertices", verticesArray);
    }

    /**
     * Each ';'-separated part becomes one Point; a part the Point constructor rejects with
     * IllegalArgumentException is logged and left out, and the rest are kept.
     */
    private JSArray pointArrayStringToJSArray(String pointArrayString)
    {
        JSArray gesture = new JSArray();
        String[] pointStrs = pointArrayString.split(";");

        for (int count = 0; count < pointStrs.length; count++) {
            try {
                Point point = new Point(pointStrs[count]);

                gesture.addItem(point.getJSArray());

            } catch (IllegalArgumentException e) {
                logger.warning("Problems while parsing Ink gesture");
            }
        }

        return gesture;
    }

    /**
     * The points entry is stored only when both start and end are present; a start without an end
     * stores nothing.
     */
    private void setStartEndPoints(Attributes attrs)
    {
        String startPointStr = attrs.getValue("start");

        if (startPointStr != null) {
            JSArray points = new JSArray();

            // Unlike pointArrayStringToJSArray, exceptions from the Point constructor are not
            // caught here, so they leave startElement and end the parse through parse's handler.
            Point startPoint = new Point(startPointStr);

            points.addItem(startPoint.getJSArray());

            String endPointStr = attrs.getValue("end");

            if (endPointStr != null) {
                Point endPoint = new Point(endPointStr);

                points.addItem(endPoint.getJSArray());

                currentCommentData.setValue("points", points);
            }
        }
    }

    /**
     * Splits on commas and keeps only parts that pass isNumber, in their original order and as
     * strings.
     */
    private JSArray getRect(String rectStr)
    {
        if (rectStr == null) {
            throw new NullPointerException();
        }

        String[] coordinates = rectStr.split(",");
        JSArray rect = new JSArray();

        for (int count = 0; count < coordinates.length; count++) {
            if (isNumber(coordinates[count])) {
                rect.addItem(coordinates[count]);
            }
        }

        return rect;
    }

    /**
     * For FreeText the color attribute is the fill; for every other subtype it is the stroke, and
     * interior-color, when non-empty, supplies the fill.
     */
    private void setColor(String commentSubtype, Attributes attrs)
    {
        // Set color
        String colorStr = attrs.getValue("color");
        Color color = null;

        if (colorStr != null && colorStr.length() > 0) {
            color = new Color(colorStr);
        }

        if (commentSubtype.equalsIgnoreCase("FreeText")) {
            if (color != null) {
                currentCommentData.setValue("fillColor", color.getJSArray());
            }

        } else {
            if (color != null) {
                currentCommentData.setValue("strokeColor", color.getJSArray());
            }

            String interiorColorStr = attrs.getValue("interior-color");

            if (interiorColorStr != null && interiorColorStr.length() > 0) {
                Color fillColor = new Color(interiorColorStr);

                currentCommentData.setValue("fillColor", fillColor
                        .getJSArray());

            } else {
                // Without an interior color, these five shape subtypes get a transparent fill set
                // explicitly.
                if (commentSubtype.equalsIgnoreCase("Polygon")
                        || commentSubtype.equalsIgnoreCase("Square")
                        || commentSubtype.equalsIgnoreCase("Circle")
                        || commentSubtype.equalsIgnoreCase("Line")
                        || commentSubtype.equalsIgnoreCase("PolyLine")) {
                    currentCommentData.setValue("fillColor", Color
                            .getTransparentJSArray());
                }
            }
        }
    }

    /**
     * Cloudy sets intensity 1 and style C; a later integer intensity attribute overrides that,
     * e.g. style="cloudy" intensity="2" gives 2, while a non-integer such as "1.5" is ignored.
     */
    private void setBorderEffectStyle(Attributes attrs)
    {
        String styleStr = attrs.getValue("style");

        if (styleStr != null && styleStr.equalsIgnoreCase("cloudy")) {
            currentCommentData.setValue("borderEffectIntensity", 1);
            currentCommentData.setValue("borderEffectStyle", "\"C\"");
        }

        String intensity = attrs.getValue("intensity");

        if (intensity != null) {
            try {
                currentCommentData.setValue("borderEffectIntensity", Integer
                        .parseInt(intensity));
            } catch (NumberFormatException e) {
                // Wrong format.
            }
        }
    }

    /**
     * A width that Double.parseDouble rejects is ignored, so the base width of 1 stays.
     */
    private void setWidth(Attributes attrs)
    {
        String widthStr = attrs.getValue("width");

        if (widthStr != null) {
            try {
                currentCommentData.setValue("width", Double
                        .parseDouble(widthStr));
            } catch (NumberFormatException e) {
                // Wrong format.
            }
        }
    }

    /**
     * On FreeText the head attribute is the callout line ending; on other subtypes it is the start
     * arrow, while tail is always the end arrow.
     */
    private void setArrowHeadsAndLeaders(String commentSubtype,
            Attributes attrs)
    {
        // Set arrow heads (lineEnding)
        String headStr = attrs.getValue("head");

        if (headStr != null) {
            if (commentSubtype != null
                    && commentSubtype.equalsIgnoreCase("FreeText")) {
                currentCommentData.setValue("lineEnding", ReviewUtil.doubleQuoteString(
                        headStr));

            } else {
                currentCommentData.setValue("arrowBegin", ReviewUtil.doubleQuoteString(
                        headStr));
            }
        }

        String tailStr = attrs.getValue("tail");

        if (tailStr != null) {
            currentCommentData.setValue("arrowEnd", ReviewUtil.doubleQuoteString(tailStr));
        }

        // Set leaders and leader length
        String leaderExtend = attrs.getValue("leaderExtend");

        // Leader values that are not numbers are dropped to null so they neither get stored nor
        // turn on doCaption.
        if (leaderExtend != null && !isNumber(leaderExtend)) {
            leaderExtend = null;
        }

        if (leaderExtend != null) {
            currentCommentData.setValue("leaderExtend", leaderExtend);
        }

        String leaderLength = attrs.getValue("leaderLength");

        if (leaderLength != null && !isNumber(leaderLength)) {
            leaderLength = null;
        }

        if (leaderLength != null) {
            currentCommentData.setValue("leaderLength", leaderLength);
        }

        // Add 'caption' flag if necessary
        if (leaderExtend != null || leaderLength != null) {
            currentCommentData.setValue("doCaption", "true");
        }
    }

    /**
     * Blank or whitespace-only dashes are ignored; when the parsed array has items it replaces the
     * empty base dash array and switches the style to dashed.
     */
    private void setDashes(Attributes attrs)
    {
        // Set border dashes (also sets 'style' dash)
        String dashesStr = attrs.getValue("dashes");

        if (dashesStr != null && dashesStr.trim().length() != 0) {
            JSArray dashes = new JSArray(dashesStr);

            if (dashes.size() > 0) {
                currentCommentData.setValue("dash", dashes);
                currentCommentData.setValue("style", "\"D\"");
            }
        }
    }

    /**
     * Numeric coordinates are grouped in eights, one quad each: 16 numbers give two quads, while
     * 10 give one quad and the two left over are not stored.
     */
    private void setQuads(Attributes attrs)
    {
        // Quadpoints
        String coordsStr = attrs.getValue("coords");

        if (coordsStr != null) {
            JSArray masterList = new JSArray();
            JSArray workingList = new JSArray();
            String[] coordsStrs = coordsStr.split(",");

            for (int count = 0; count < coordsStrs.length; count++) {
                if (!isNumber(coordsStrs[count])) {
                    continue;
                }

                workingList.addItem(coordsStrs[count]);

                if (workingList.size() >= 8) {
                    masterList.addItem(workingList);

                    workingList = new JSArray();
                }
            }

            currentCommentData.setValue("quads", masterList);
        }
    }

    /**
     * Returns without writing when the attribute is absent, or when an unquoted value is not a
     * number, so the base value stays, e.g. page="abc" keeps page 0.
     */
    private void setValueIfDefined(Attributes attrs, String fromValue,
            String toValue, boolean quote)
    {
        String value = attrs.getValue(fromValue);

        if (value == null) {
            return;
        }

        if (quote) {
            value = ReviewUtil.doubleQuoteString(value);
        } else if (!isNumber(value)) {
            return;
        }

        currentCommentData.setValue(toValue, value);
    }

    /**
     * Relies on Double.parseDouble, which accepts surrounding whitespace, "NaN" and "Infinity";
     * every caller passes a non-null string.
     */
    private static boolean isNumber(String value)
    {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Handles the end of an annotation by building its Comment, and handles the ends of child
     * elements by closing rich text tags or consuming collected text.
     */
    public void endElement(String uri, String localName, String qname)
    {
        // Popping first means the peek below sees the parent of the element now closing.
        currentTreeLocation.pop();

        String parentElement = (currentTreeLocation.empty() ? null
                : (String) currentTreeLocation.peek());

        // The closing element sits directly under annots, so it is the annotation whose properties
        // are now complete.
        if (parentElement != null && parentElement.equals("annots")) {
            try {
                Comment comment = Comment.create(currentCommentData);

                // Rich text, when present, becomes the comment contents; clearing it keeps it off
                // the next annotation.
                if (richtext != null) {
                    comment.setContents(richtext.toString());
                    richtext = null;
                }

                // Attachment metadata is copied only when attachment data was collected, so a
                // FileAttachment or Sound element without data gets no filename or sound settings.
                if (attachmentData != null) {
                    try {
                        if (comment instanceof FileAttachment) {
                            ((FileAttachment) comment).setFilename(filename);
                        }

                        if (comment instanceof Sound) {
                            if (sound_encoding != null
                                    && sound_encoding.length() >= 1) {
                                // The encoding gets an upper-case first letter, e.g. "signed"
                                // becomes "Signed".
                                String encoding = sound_encoding.substring(0, 1)
                                        .toUpperCase()
                                        + sound_encoding.substring(1);

                                ((Sound) comment).setEncoding(encoding);
                            }

                            ((Sound) comment).setSamplingRate(
                                    this.sound_samplingRate);
                            ((Sound) comment).setBitDepth(this.sound_bitDepth);
                            ((Sound) comment).setChannels(this.sound_channels);
                        }

                        InputStream attachmentStream = getAttachmentStream();

                        if (attachmentStream == null) {
                            throw new IOException("Could not decode attachment data");
                        }

                        comment.setAttachmentStream(attachmentStream);
                    } catch (IOException e) {
                        // The buffer is cleared before rethrowing so the next annotation does not
                        // reuse this data.
                        attachmentData = null;
                        throw new InvalidCommentException(
                                "Error parsing attachment", e);
                    }

                    attachmentData = null;
                }

                comments.addComment(comment);

                // Cleared only on success; the catch below only logs, so one bad annotation is
                // skipped and parsing goes on.
                currentCommentData = null;
            } catch (InvalidCommentException e) {
                logger.log(Level.WARNING, "Could not instantiate comment "
                        + "object", e);
            }

        } else if (insideRichtext && qname.equals("contents-richtext")) {
            insideRichtext = false;

        } else if (insideRichtext) {
            // Close any elements
            richtext.append("</" + qname + ">");

        } else if (insideAttachmentData
                && (qname.equals("data") || qname.equals("appearance"))) {
            // Leaves the collected data in place for the annotation's end tag to decode.
            insideAttachmentData = false;

        } else if (qname.equals("gesture") && currentCommentData != null) {
            // The gesture text is a ';'-separated point list collected by characters since the
            // last reset.
            if (previousData != null) {
                setGestures(previousData.toString());
            }

            previousData = null;

        } else if (qname.equals("vertices") && currentCommentData != null) {
            if (previousData != null) {
                setVertices(previousData.toString());
            }

            previousData = null;

        } else if (qname.equals("defaultappearance")) {
            // Handle the "defaultappearance" tag
            if (previousData != null && currentCommentData != null) {
                String[] values = previousData.toString().split(" ");

                if (values.length >= 3 && isNumber(values[0])
                        && isNumber(values[1]) && isNumber(values[2])) {
                    JSArray strokeColor = new JSArray();

                    strokeColor.addItem("\"RGB\"");
                    strokeColor.addItem(values[0]);
                    strokeColor.addItem(values[1]);
                    strokeColor.addItem(values[2]);

                    currentCommentData.setValue("strokeColor", strokeColor);
                }
            }

            previousData = null;

        } else {
            previousData = null;
        }
    }

    /**
     * Turns the collected hex text into bytes, then wraps them in a zlib inflater; on any failure
     * it logs and returns null, which endElement turns into an error for that comment.
     */
    private InputStream getAttachmentStream()
    {
        try {
            // Dehex data
            byte[] hexBytes = attachmentData.toString().getBytes();
            ByteArrayInputStream bais = new ByteArrayInputStream(hexBytes);
            HexInputStream hexStream = new HexInputStream(bais);
            ByteArrayOutputStream dehexed = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int readCount;

            // Reads in chunks of 1024 until read returns zero or -1, collecting all decoded bytes
            // in memory.
            while ((readCount = hexStream.read(buf, 0, buf.length)) > 0) {
                dehexed.write(buf, 0, readCount);
            }

            // Inflate
            byte[] dehexedBytes = dehexed.toByteArray();

            bais = new ByteArrayInputStream(dehexedBytes);

            // The inflater reads nothing yet, so compressed data that is corrupt fails only later,
            // when the comment's attachment stream is read.
            InflaterInputStream flateIS = new InflaterInputStream(bais);

            return flateIS;

        } catch (Exception e) {
            logger.log(Level.WARNING, "Could not decode attachment data", e);
            return null;
        }
    }

    /**
     * SAX may deliver one text node over several calls, so text is appended to buffers and the
     * markers are checked against the whole buffer, not just this chunk.
     */
    public void characters(char[] chars, int start, int length)
    {
        if (insideRichtext) {
            String str = new String(chars, start, length);

            // Text is escaped so the rich text stays valid markup next to the rebuilt tags.
            richtext.append(XMLCoder.xmlEscape(str));

        } else if (insideAttachmentData) {
            attachmentData.append(chars, start, length);

            // Data ending in "=appearance" marks the end of the
            // appearance contents; the marker is stripped.
            int endMarkerLength = "=appearance".length();
            int dataLength = attachmentData.length();

            // A buffer ending in the end marker, e.g. "abcd=appearance", is cut back to "abcd" and
            // collection stops.
            if (dataLength >= endMarkerLength
                    && attachmentData.substring(dataLength - endMarkerLength)
                            .equals("=appearance")) {
                attachmentData.delete(dataLength - endMarkerLength,
                        dataLength);

                insideAttachmentData = false;
            }
        } else {
            if (previousData == null) {
                previousData = new StringBuffer();
            }

            previousData.append(chars, start, length);

            // Text starting with "appearance=" marks the start of the
            // appearance contents; the rest is collected as attachment data.
            int startMarkerLength = "appearance=".length();

            // Plain text beginning with "appearance=" switches to attachment collection; the text
            // after the marker starts the new attachment buffer.
            if (previousData.length() >= startMarkerLength
                    && previousData.substring(0, startMarkerLength).equals(
                            "appearance=")) {
                insideAttachmentData = true;
                previousData = previousData.delete(0, startMarkerLength);
                attachmentData = new StringBuffer();
                attachmentData.append(previousData);
                previousData = null;
            }
        }
    }

    // ----------------------------------------------------------------------
    // Static methods
    // ----------------------------------------------------------------------

    private static JSHash getBaseCommentData(String commentSubtype)

        {
            // Builds the default property set for one annotation; string values are stored with
            // surrounding double quotes, while numbers and booleans are stored as values.
            JSHash hash = new JSHash();

            // Two double-quote characters, used as the quoted empty default for text properties.
            String undefined = "\"\"";

            hash.setValue("author", undefined);
            hash.setValue("borderEffectIntensity", 0);
            hash.setValue("borderEffectStyle", "\"S\"");
            hash.setValue("contents", undefined);
            hash.setValue("dash", new JSArray());
            hash.setValue("delay", false);
            hash.setValue("fillColor", Color.getTransparentJSArray());
            hash.setValue("hidden", false);
            hash.setValue("inReplyTo", "\"\"");
            hash.setValue("intent", undefined);
            hash.setValue("lock", false);
            hash.setValue("name", undefined);
            hash.setValue("noView", false);
            hash.setValue("opacity", 1);
            hash.setValue("page", 0);
            // A popup starts open only for Text annotations; a popup element's open attribute can
            // change this.
            hash.setValue("popupOpen", commentSubtype
                    .equalsIgnoreCase("Text"));
            hash.setValue("print", true);
            hash.setValue("readOnly", false);
            hash.setValue("refType", "\"R\"");
            hash.setValue("rotate", 0);
            hash.setValue("style", "\"S\"");
            hash.setValue("toggleNoView", false);
            // The type holds the quoted subtype name, e.g. "freetext" becomes "\"FreeText\"".
            hash.setValue("type", "\"" + getProperSubtype(commentSubtype)
                    + "\"");
            hash.setValue("width", 1);

            // richContents is a JSArray which contains a JSHash.
            JSHash richContentsHash = new JSHash();
            richContentsHash.setValueIfDefined("text", undefined);
            richContentsHash.setValue("textSize", 10);
            richContentsHash.setValueIfDefined("__prop", "__prop");

            JSArray richContentsArray = new JSArray();
            richContentsArray.addItem(richContentsHash);

            hash.setValue("richContents", richContentsArray);

            return hash;
        }

    /**
     * Returns the proper comment subtype string of the passed in XFDF subtype
     * name.
     */
    public static String getProperSubtype(String xfdfSubtype)
    {
        if (xfdfSubtype.equalsIgnoreCase("polyline")) {
            return "PolyLine";
        } else if (xfdfSubtype.equalsIgnoreCase("freetext")) {
            return "FreeText";
        } else if (xfdfSubtype.equalsIgnoreCase("fileattachment")) {
            return "FileAttachment";
        } else if (xfdfSubtype.equalsIgnoreCase("strikeout")) {
            return "StrikeOut";
        }

        String firstLetter = xfdfSubtype.substring(0, 1).toUpperCase();
        return firstLetter + xfdfSubtype.substring(1);
    }
}

// End XFDFCommentsParser.java
