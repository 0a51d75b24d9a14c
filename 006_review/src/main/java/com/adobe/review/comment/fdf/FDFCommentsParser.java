/*
 * Converts the annotations of an FDF comments stream into review Comment objects. parse loads the
 * stream through FDFReviewComments, copies its document URL, and sends each non-Popup annotation
 * through convertToComment, adding the result to the caller's ReviewComments. convertToComment
 * first fills a JSHash with defaults, then runs a fixed chain of private setters. Each setter
 * reads entries from the annotation's FDF dictionary and overwrites keys in that shared hash.
 * Comment.create then builds the comment, and contents and binary payloads are copied onto it
 * afterwards. String values go into the hash already quoted as script-style literals through
 * quoteString, while numbers and booleans are stored unquoted.
 */
package com.adobe.review.comment.fdf;

import com.adobe.fdf.fdfobjects.FDFArray;
import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFIndirectObj;
import com.adobe.fdf.fdfobjects.FDFName;
import com.adobe.fdf.fdfobjects.FDFNumber;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFObjStore;
import com.adobe.fdf.fdfobjects.FDFString;
import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Comment;
import com.adobe.review.comment.FileAttachment;
import com.adobe.review.comment.Sound;
import com.adobe.review.comment.Stamp;
import com.adobe.review.comment.util.Appearance;
import com.adobe.review.comment.util.Point;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.exception.ReviewException;
import com.adobe.review.javascript.JSArray;
import com.adobe.review.javascript.JSHash;
import com.adobe.review.util.Color;
import com.adobe.review.util.ReviewUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class FDFCommentsParser {
    private ReviewComments comments = null;

    /**
     * Any exception, including one from a single bad annotation, ends the whole parse as a
     * ReviewException. Comments already passed to addComment stay in the target, since nothing
     * here removes them.
     */
    public static void parse(InputStream in, ReviewComments comments) throws ReviewException {
        try {
            FDFReviewComments fdfComments = new FDFReviewComments(in);

            String documentURL = fdfComments.getDocumentURL();
            if (documentURL != null) {
                comments.setDocumentURL(documentURL);
            }

            ArrayList commentList = fdfComments.getComments();
            Iterator i = commentList.iterator();
            while (i.hasNext()) {
                FDFComment fdfComment = ((FDFComment) i.next());
                // Popup annotations are not converted on their own; their rect and open state
                // reach the output only through the owning comment's getPopup call in
                // convertToComment.
                if (!fdfComment.getSubtype().equals("Popup")) {
                    Comment comment = convertToComment(fdfComment);
                    comments.addComment(comment);
                }
            }
        } catch (Exception e) {
            throw new ReviewException("Error parsing comments file", e);
        }
    }

    /**
     * Later steps may overwrite keys written by earlier ones, so the order matters. setColor's IC
     * entry replaces a FreeText fillColor, setDashes replaces the default style "S" with "D", and
     * a fringe makes setRectAndPoint replace the rect it has just stored.
     */
    public static Comment convertToComment(FDFComment fdfComment) throws InvalidCommentException {

        String commentType = fdfComment.getSubtype();

        JSHash commentData = getBaseCommentData(commentType);

        // The final flag picks quoting: text values are quoted, while the numeric values below are
        // stored as bare digit strings.
        setValueIfDefined(commentData, fdfComment.getSubject(), "subject", true);
        setValueIfDefined(commentData, fdfComment.getId(), "name", true);
        setValueIfDefined(commentData, fdfComment.getInReplyToId(), "inReplyTo", true);
        // Integer.toString and Double.toString never return null, so rotate, page and opacity
        // always replace their defaults, and they replace them as strings.
        setValueIfDefined(commentData, Integer.toString(fdfComment.getRotation()), "rotate", false);
        setValueIfDefined(commentData, Integer.toString(fdfComment.getPage()), "page", false);
        setValueIfDefined(commentData, fdfComment.getOwner(), "author", true);
        setValueIfDefined(commentData, Double.toString(fdfComment.getOpacity()), "opacity", false);
        setValueIfDefined(commentData, fdfComment.getStateModel(), "stateModel", true);
        setValueIfDefined(commentData, fdfComment.getState(), "state", true);
        setValueIfDefined(commentData, fdfComment.getIntent(), "intent", true);

        FDFPopup popup = fdfComment.getPopup();
        if (popup != null) {
            commentData.setValueIfDefined("popupRect", popup.getRect());
            // This replaces the default from getBaseCommentData, which is true only for Text
            // comments.
            commentData.setValue("popupOpen", popup.isOpen());
        }

        setDates(commentData, fdfComment);

        setIcon(commentType, commentData, fdfComment);

        setColor(commentData, fdfComment);

        setQuads(commentData, fdfComment);

        setRectAndPoint(commentType, commentData, fdfComment);

        setStartEndPoints(commentData, fdfComment);

        setBorderEffectStyle(commentData, fdfComment);

        setDashes(commentData, fdfComment); // SETS STYLE AND DASH VALUE

        setArrowHeadsAndLeaders(commentType, commentData, fdfComment);

        setWidth(commentData, fdfComment);

        setGestures(commentData, fdfComment);
        setVertices(commentData, fdfComment);

        // The instanceof checks below rely on the concrete class that Comment.create returns for
        // this hash.
        Comment comment = Comment.create(commentData);

        String contents = fdfComment.getContents();
        if (contents != null) {
            comment.setContents(contents);
        }

        // set attachment for FileAttachment and Sound FDF comments

        if (comment instanceof FileAttachment && fdfComment instanceof FDFFileAttachment) {
            // Both the built comment and the source annotation must have the matching types before
            // the attachment data is read.
            FDFFileAttachment fdffa = (FDFFileAttachment) fdfComment;
            String filename = fdffa.getFilename();
            byte[] attachment = fdffa.getAttachmentData();
            ((FileAttachment) comment).setAttachment(attachment);
            ((FileAttachment) comment).setFilename(filename);
        }

        // Sound comments receive the raw audio bytes together with the bit depth, channel count,
        // sampling rate and encoding needed to interpret them.
        if (comment instanceof Sound && fdfComment instanceof FDFSound) {
            FDFSound fdfSound = (FDFSound) fdfComment;
            int bitDepth = fdfSound.getBitDepth();
            int channels = fdfSound.getChannels();
            int samplingRate = fdfSound.getSamplingRate();
            String encoding = fdfSound.getEncoding();
            byte[] attachment = fdfSound.getAttachmentData();
            ((Sound) comment).setAttachment(attachment);
            ((Sound) comment).setBitDepth(bitDepth);
            ((Sound) comment).setChannels(channels);
            ((Sound) comment).setEncoding(encoding);
            ((Sound) comment).setSamplingRate(samplingRate);
        }

        // A Stamp gets its appearance bytes as an attachment only when an Appearance can be built
        // from the annotation; otherwise it keeps no attachment.
        if (comment instanceof Stamp) {
            Appearance appearance = Appearance.createFromFDFComment(fdfComment);
            if (appearance != null) {
                byte[] attachment = appearance.getAppearance();
                comment.setAttachment(attachment);
            }

        }

        return comment;
    }

    /**
     * The icon key depends on the subtype: attachIcon for FileAttachment, soundIcon for Sound
     * (only when a Name is given), and noteIcon otherwise. Every call writes exactly one icon key.
     * Without a Name, the fallbacks are PushPin for FileAttachment, SBDraft for Stamp and Text for
     * all other subtypes, Sound included.
     */
    private static void setIcon(String commentSubtype, JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();

        FDFObj iconObj = dict.get("Name");
        if (!iconObj.isNull() && iconObj instanceof FDFName) {
            String icon = ReviewUtil.doubleQuoteString(((FDFName) iconObj).nameValue());
            if (commentSubtype.equalsIgnoreCase("FileAttachment")) {
                commentData.setValue("attachIcon", icon);
            } else if (commentSubtype.equalsIgnoreCase("Sound")) {
                commentData.setValue("soundIcon", icon);
            } else {
                commentData.setValue("noteIcon", icon);
            }
        } else {
            if (commentSubtype.equalsIgnoreCase("FileAttachment")) {
                commentData.setValue("attachIcon", "\"PushPin\"");
            } else if (commentSubtype.equalsIgnoreCase("Stamp")) {
                commentData.setValue("noteIcon", "\"SBDraft\"");
            } else {
                commentData.setValue("noteIcon", "\"Text\"");
            }
        }
    }

    /**
     * For Text, FileAttachment and Sound, the anchor point is the rect's first x and last y. For
     * example, Rect [100 200 120 220] gives point [100, 220].
     */
    private static void setRectAndPoint(String commentSubtype, JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();

        FDFObj rectObj = dict.get("Rect");
        if (!rectObj.isNull() && rectObj instanceof FDFArray) {
            FDFArray coordinateArray = (FDFArray) rectObj;
            JSArray rect = new JSArray(coordinateArray);
            commentData.setValue("rect", rect);

            if (commentSubtype != null && (commentSubtype.equalsIgnoreCase("Text") || commentSubtype.equalsIgnoreCase("FileAttachment") || commentSubtype.equalsIgnoreCase("Sound"))) {
                if (rect.size() == 4) {
                    JSArray point = new JSArray();
                    point.addItem(rect.getValue(0));
                    point.addItem(rect.getValue(3));
                    commentData.setValue("point", point);
                }
            }

            // add fringe if present
            FDFObj fringeObj = dict.get("RD");
            // The labeled break leaves only this block. With a fringe that does not have four
            // entries, the plain rect stays in place, no fringe key is written, and CL is still
            // read.
            fringeBlock:
            if (!fringeObj.isNull() && fringeObj instanceof FDFArray) {
                JSArray fringe = new JSArray((FDFArray) fringeObj);
                if (fringe.size() != 4) {
                    break fringeBlock;
                }

                commentData.setValue("fringe", fringe);
                JSArray calloutRect = new JSArray();
                // The fringe moves each edge inward: the first two values are added and the last
                // two subtracted. For example, rect [100 200 300 400] with RD [5 5 10 10] becomes
                // [105 205 290 390].
                for (int count = 0; count < 4; count++) {
                    double r = rect.getDoubleValue(count);
                    double f = fringe.getDoubleValue(count);
                    double JSr = 0;
                    if (count < 2) {
                        JSr = r + f;
                    } else {
                        JSr = r - f;
                    }
                    calloutRect.addItem(JSr);
                }
                commentData.setValue("rect", calloutRect);
            }
        }

        // The callout line is read whether or not Rect is present.
        FDFObj calloutObj = dict.get("CL");
        if (!calloutObj.isNull() && calloutObj instanceof FDFArray) {
            JSArray callout = new JSArray((FDFArray) calloutObj);
            commentData.setValue("callout", callout);

        }
    }

    /**
     * Dates have no defaults, so a missing date leaves its key absent from the hash.
     */
    private static void setDates(JSHash commentData, FDFComment fdfComment) {
        Date modDate = fdfComment.getModificationDate();
        if (modDate != null) {
            commentData.setValue("modDate", modDate);
        }

        Date createDate = fdfComment.getCreationDate();
        if (createDate != null) {
            commentData.setValue("creationDate", createDate);
        }
    }

    /**
     * InkList holds one array per stroke, each a flat list of x y numbers read two at a time. An
     * odd trailing number is dropped by the loop bound, and a pair with a non-number is skipped.
     * For example, [[10 20 30 40 50]] yields one stroke with the points (10,20) and (30,40).
     */
    private static void setGestures(JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();

        FDFObj inklist = dict.get("InkList");
        if (!inklist.isNull() && inklist instanceof FDFArray) {
            JSArray inklistJSArray = new JSArray();
            FDFArray inklistArray = (FDFArray) inklist;
            for (int inklistNum = 0; inklistNum < inklistArray.size(); inklistNum++) {
                FDFObj gesture = inklistArray.get(inklistNum);
                if (!gesture.isNull() && gesture instanceof FDFArray) {
                    JSArray gestureJSArray = new JSArray();
                    FDFArray gestureArray = (FDFArray) gesture;
                    for (int gestureNum = 0; gestureNum + 1 < gestureArray.size(); gestureNum += 2) {
                        FDFObj xObj = gestureArray.get(gestureNum);
                        FDFObj yObj = gestureArray.get(gestureNum + 1);
                        if (!xObj.isNull() && !yObj.isNull() && xObj instanceof FDFNumber && yObj instanceof FDFNumber) {
                            Point p = new Point(((FDFNumber) xObj).doubleValue(), ((FDFNumber) yObj).doubleValue());
                            gestureJSArray.addItem(p.getJSArray());
                        }
                    }
                    inklistJSArray.addItem(gestureJSArray);
                }
                // This runs once per InkList entry and stores the same array object each time. The
                // key therefore ends up holding every converted stroke, but an empty InkList never
                // sets it.
                commentData.setValue("gestures", inklistJSArray);
            }
        }
    }

    /**
     * Vertices is one flat x y list paired like an ink stroke, and the key is set even when no
     * pair converts.
     */
    private static void setVertices(JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();
        FDFObj vertices = dict.get("Vertices");
        if (!vertices.isNull() && vertices instanceof FDFArray) {
            JSArray jsArray = new JSArray();
            FDFArray verticesArray = (FDFArray) vertices;

            for (int count = 0; count + 1 < verticesArray.size(); count += 2) {
                FDFObj xObj = verticesArray.get(count);
                FDFObj yObj = verticesArray.get(count + 1);
                if (!xObj.isNull() && !yObj.isNull() && xObj instanceof FDFNumber && yObj instanceof FDFNumber) {
                    Point p = new Point(((FDFNumber) xObj).doubleValue(), ((FDFNumber) yObj).doubleValue());
                    jsArray.addItem(p.getJSArray());
                }
            }

            commentData.setValue("vertices", jsArray);
        }
    }

    private static void setStartEndPoints(JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();
        // The L entry is read as x1 y1 x2 y2. For example, [0 0 50 25] becomes the points
        // [[0,0],[50,25]].
        FDFObj startEndPoints = dict.get("L");
        if (!startEndPoints.isNull() && startEndPoints instanceof FDFArray) {
            JSArray array = new JSArray((FDFArray) startEndPoints);

            JSArray points = new JSArray();

            double x = array.getDoubleValue(0);
            double y = array.getDoubleValue(1);
            Point startPoint = new Point(x, y);
            points.addItem(startPoint.getJSArray());

            x = array.getDoubleValue(2);
            y = array.getDoubleValue(3);
            Point endPoint = new Point(x, y);
            points.addItem(endPoint.getJSArray());

            commentData.setValue("points", points);
        }
    }

    /**
     * For FreeText, the C colour becomes the fill and the stroke is taken from the DA string. For
     * every other subtype, C is the stroke. In both cases an IC entry then replaces fillColor.
     */
    private static void setColor(JSHash commentData, FDFComment fdfComment) {

        FDFDict dict = fdfComment.getFDFDict();

        Color color = fdfComment.getColor();
        if (fdfComment.getSubtype().equalsIgnoreCase("FreeText")) {
            if (color != null) {
                commentData.setValue("fillColor", color.getJSArray());
            }
            // stroke color comes from the colour operator (g, rg or k) in the default appearance string
            FDFObj defaultAppearance = dict.get("DA");
            if (!defaultAppearance.isNull() && defaultAppearance instanceof FDFString) {
                String da = ((FDFString) defaultAppearance).stringValue();
                // DA is split on single spaces and scanned for the first colour operator, and the
                // loop breaks at the first match. For example, "/Helv 12 Tf 0 g" gives tokens
                // [/Helv, 12, Tf, 0, g]; the g at index 4 takes the token 0, giving RGB 0,0,0.
                String[] values = da.split(" ");
                for (int count = 1; count < values.length; count++) {
                    if (values[count].equals("g")) {
                        JSArray strokeColor = new JSArray();
                        strokeColor.addItem("\"RGB\"");
                        // Leading brackets are removed from the first operand only, so "[0.5"
                        // parses as 0.5.
                        while (values[count - 1].startsWith("[")) {
                            values[count - 1] = values[count - 1].substring(1);
                        }
                        // A gray value is repeated as all three RGB components, so "0.5 g" becomes
                        // RGB 0.5, 0.5, 0.5.
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 1]));
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 1]));
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 1]));
                        commentData.setValue("strokeColor", strokeColor);
                        break;
                    } else if (count > 2 && values[count].equals("rg")) {
                        JSArray strokeColor = new JSArray();
                        strokeColor.addItem("\"RGB\"");
                        while (values[count - 3].startsWith("[")) {
                            values[count - 3] = values[count - 3].substring(1);
                        }
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 3]));
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 2]));
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 1]));
                        commentData.setValue("strokeColor", strokeColor);
                        break;
                    } else if (count > 3 && values[count].equals("k")) {
                        JSArray strokeColor = new JSArray();
                        strokeColor.addItem("\"CMYK\"");
                        while (values[count - 4].startsWith("[")) {
                            values[count - 4] = values[count - 4].substring(1);
                        }
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 4]));
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 3]));
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 2]));
                        strokeColor.addItem(ReviewUtil.parseDoubleRobustly(values[count - 1]));
                        commentData.setValue("strokeColor", strokeColor);
                        break;
                    }
                }
            }
            
        } else if (color != null) {
            commentData.setValue("strokeColor", color.getJSArray());
        }

        // IC is always tagged RGB, and only its first three values are read.
        FDFObj interiorColorObj = dict.get("IC");
        if (!interiorColorObj.isNull() && interiorColorObj instanceof FDFArray) {
            JSArray interiorColorValues = new JSArray((FDFArray) interiorColorObj);
            // interiorColorValues should be 3 items of DoubleValue

            JSArray interiorColor = new JSArray();
            interiorColor.addItem("\"RGB\"");
            interiorColor.addItem(interiorColorValues.getDoubleValue(0));
            interiorColor.addItem(interiorColorValues.getDoubleValue(1));
            interiorColor.addItem(interiorColorValues.getDoubleValue(2));

            commentData.setValue("fillColor", interiorColor);

        }

    }

    /**
     * Intensity and style are read independently; either one that is missing or of the wrong type
     * keeps its default of 0 or "S".
     */
    private static void setBorderEffectStyle(JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();
        FDFObj borderEffect = dict.get("BE");
        if (!borderEffect.isNull() && borderEffect instanceof FDFDict) {
            FDFDict borderEffectDict = (FDFDict) borderEffect;
            FDFObj intensity = borderEffectDict.get("I");
            if (!intensity.isNull() && intensity instanceof FDFNumber) {
                commentData.setValue("borderEffectIntensity", ((FDFNumber) intensity).doubleValue());
            }

            FDFObj borderEffectStyle = borderEffectDict.get("S");
            if (!borderEffectStyle.isNull() && borderEffectStyle instanceof FDFName) {
                commentData.setValue("borderEffectStyle", quoteString(((FDFName) borderEffectStyle).nameValue()));
            }
        }
    }

    /**
     * BS may be stored as an indirect reference, so it is resolved through the annotation's object
     * store before W is read. Without a numeric W, the default width of 1 stays in place.
     */
    private static void setWidth(JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();
        FDFObj bsObj = dict.get("BS");

        if (!bsObj.isNull() && bsObj instanceof FDFIndirectObj) {
            FDFObjStore fdfObjStore = fdfComment.store;
            bsObj = fdfObjStore.getIndirectObjResolution((FDFIndirectObj) bsObj);
        }

        if (!bsObj.isNull() && bsObj instanceof FDFDict) {
            FDFDict bsDict = (FDFDict) bsObj;
            FDFObj widthObj = bsDict.get("W");
            if (!widthObj.isNull() && widthObj instanceof FDFNumber) {
                commentData.setValue("width", ((FDFNumber) widthObj).doubleValue());
            }
        }
    }

    /**
     * LE may be an array or a single name. Its first entry goes to lineEnding for FreeText and to
     * arrowBegin for other subtypes, and its second entry goes to arrowEnd.
     */
    private static void setArrowHeadsAndLeaders(String commentSubtype, JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();
        FDFObj leObj = dict.get("LE");
        if (leObj == null || leObj.isNull()) {
            return;
        }

        // If LE is neither an array nor a name, this stays empty, so only the two leader keys
        // below are written.
        JSArray leArray = new JSArray();
        if (leObj instanceof FDFArray) {
            leArray = new JSArray((FDFArray) leObj);
        } else if (leObj instanceof FDFName) {
            leArray = new JSArray();
            String headStr = ((FDFName) leObj).nameValue();
            leArray.addItem(headStr);
        }

        if (leArray.size() > 0) {
            String headStr = leArray.getValue(0).toString();
            if (commentSubtype != null && commentSubtype.equalsIgnoreCase("FreeText")) {
                commentData.setValue("lineEnding", ReviewUtil.doubleQuoteString(headStr));
            } else {
                commentData.setValue("arrowBegin", ReviewUtil.doubleQuoteString(headStr));
            }
        }

        if (leArray.size() > 1) {
            String tailStr = leArray.getValue(1).toString();
            commentData.setValue("arrowEnd", quoteString(tailStr));
        }

        // Both leader keys are set to 0 whenever LE is present, and left unset when it is absent.
        commentData.setValue("leaderExtend", 0);
        commentData.setValue("leaderLength", 0);
    }

    /**
     * BS is resolved the same way as in setWidth. A non-empty D array sets both the dash pattern
     * and style "D". An empty D array returns early, keeping the defaults of an empty dash and
     * style "S".
     */
    private static void setDashes(JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();
        FDFObj bsObj = dict.get("BS");

        if (!bsObj.isNull() && bsObj instanceof FDFIndirectObj) {
            FDFObjStore fdfObjStore = fdfComment.store;
            bsObj = fdfObjStore.getIndirectObjResolution((FDFIndirectObj) bsObj);
        }

        if (!bsObj.isNull() && bsObj instanceof FDFDict) {
            FDFDict bsDict = (FDFDict) bsObj;
            FDFObj dashesObj = bsDict.get("D");
            if (!dashesObj.isNull() && dashesObj instanceof FDFArray) {
                JSArray dashes = new JSArray((FDFArray) dashesObj);
                if (dashes.size() <= 0) {
                    return;
                }
                commentData.setValue("dash", dashes);
                commentData.setValue("style", "\"D\"");
            }
        }
    }

    /**
     * Numeric entries are grouped in eights, one quadrilateral each, and non-numbers are skipped
     * without breaking the grouping. A trailing group of fewer than eight is dropped, so 12
     * numbers yield one quad. The key is set even when no quad is complete.
     */
    private static void setQuads(JSHash commentData, FDFComment fdfComment) {
        FDFDict dict = fdfComment.getFDFDict();

        FDFObj quads = dict.get("QuadPoints");
        if (!quads.isNull() && quads instanceof FDFArray) {
            FDFArray quadsArray = (FDFArray) quads;

            JSArray masterList = new JSArray(); // array of quads
            JSArray workingList = new JSArray(); // single quad
            int size = quadsArray.size();

            for (int count = 0; count < size; count++) {
                FDFObj coordinate = quadsArray.get(count);
                if (!coordinate.isNull() && coordinate instanceof FDFNumber) {
                    workingList.addItem(((FDFNumber) coordinate).doubleValue());

                    if (workingList.size() >= 8) {
                        masterList.addItem(workingList);
                        workingList = new JSArray();
                    }
                }
            }

            commentData.setValue("quads", masterList);
        }
    }

    /**
     * A null value leaves the default from getBaseCommentData untouched.
     */
    private static void setValueIfDefined(JSHash commentData, String value, String propertyName, boolean quote) {

        if (value == null) {
            return;
        }

        if (quote) {
            value = quoteString(value);
        }

        commentData.setValue(propertyName, value);
    }

    /**
     * These are the baseline values that every setter may overwrite. String defaults are
     * pre-quoted, so undefined is a quoted empty string. The subtype must be non-null, because
     * equalsIgnoreCase and quoteString are called on it.
     */
    private static JSHash getBaseCommentData(String commentSubtype) {
        JSHash hash = new JSHash();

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
        hash.setValue("popupOpen", commentSubtype.equalsIgnoreCase("Text"));
        hash.setValue("print", true);
        hash.setValue("readOnly", false);
        hash.setValue("refType", "\"R\"");
        hash.setValue("rotate", 0);
        hash.setValue("style", "\"S\"");
        hash.setValue("toggleNoView", false);
        hash.setValue("type", quoteString(commentSubtype));
        hash.setValue("width", 1);

        // set richcontents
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
     * This produces a double-quoted literal, escaping quotes, backslashes, CR, LF, U+2028 and
     * U+2029, and returns an empty string as a pair of quotes. For example, He said "hi" becomes
     * "He said \"hi\"".
     */
    protected static String quoteString(String arg) {
        if (arg.length() == 0) {
            return "\"\"";
        }

        // Input that is already a well-formed literal is returned as is, so quoting twice does not
        // stack escapes. Input such as "a"b" fails that test and is escaped as a whole.
        if (arg.charAt(0) == '"' && isQuotedLiteral(arg)) {
            return arg;
        }

        StringBuffer ans = new StringBuffer();
        ans.append("\"");
        for (int i = 0; i < arg.length(); i++) {
            char c = arg.charAt(i);
            if (c == '"') {
                ans.append("\\\"");
            } else if (c == '\\') {
                ans.append("\\\\");
            } else if (c == '\n') {
                ans.append("\\n");
            } else if (c == '\r') {
                ans.append("\\r");
            } else if (c == '\u2028') {
                ans.append("\\u2028");
            } else if (c == '\u2029') {
                ans.append("\\u2029");
            } else {
                ans.append(c);
            }
        }
        ans.append("\"");
        return ans.toString();
    }

    /**
     * This is true only when the string is at least two characters long, starts and ends with a
     * quote, has every inner quote preceded by a backslash, and has no raw or escaped line
     * terminator. For example, "a\"b" passes: the backslash at index 2 skips the quote at index 3.
     */
    private static boolean isQuotedLiteral(String arg) {
        int last = arg.length() - 1;
        if (last < 1 || arg.charAt(0) != '"' || arg.charAt(last) != '"') {
            return false;
        }
        for (int i = 1; i < last; i++) {
            char c = arg.charAt(i);
            if (c == '\\') {
                i++;
                // A backslash just before the closing quote would escape that quote and leave the
                // literal unterminated, so it fails.
                if (i >= last) {
                    return false;
                }
                c = arg.charAt(i);
                if (c == '\n' || c == '\r' || c == '\u2028' || c == '\u2029') {
                    return false;
                }
            } else if (c == '"' || c == '\n' || c == '\r' || c == '\u2028' || c == '\u2029') {
                return false;
            }
        }
        return true;
    }

}
