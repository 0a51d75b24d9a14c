package com.adobe.review.comment.fdf;

import com.adobe.fdf.fdfobjects.FDFArray;
import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFIndirectObj;
import com.adobe.fdf.fdfobjects.FDFInteger;
import com.adobe.fdf.fdfobjects.FDFName;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFObjStore;
import com.adobe.fdf.fdfobjects.FDFReal;
import com.adobe.fdf.fdfobjects.FDFString;
import com.adobe.review.comment.AcrobatDateFormat;
import com.adobe.review.util.Color;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads one annotation dictionary from an FDF object store. init must be called before any getter,
 * because dict and store start out null.
 */
public class FDFComment {
    
    static Logger logger = Logger.getLogger(FDFComment.class.getName());

    protected FDFIndirectObj obj = null;
    protected FDFDict dict = null;
    protected FDFObjStore store = null;
    
    protected FDFPopup popup = null;
    
    public String getSubtype(){
        FDFObj obj = dict.get("Subtype");
        // Missing keys are detected with isNull() on the returned object, so dict.get must return
        // a non-null FDF object.
        if ( obj.isNull()){
            return null;
        }
        return ((FDFName) obj).nameValue();
    }
    
    /**
     * Initializes the Comment so that it refers to the FDFDict
     * and related FDFIndirectObjects of a FDF annotation 
     */
    public void init(FDFObjStore store, FDFIndirectObj obj, FDFDict dict){
        this.store = store;
        this.obj = obj;
        this.dict = dict;
    }
    
    public double getOpacity(){
        FDFObj opacity = dict.get("CA");
        if ( opacity.isNull()){
            // A missing CA entry means fully opaque.
            return 1.0d;
        }
        if (opacity instanceof FDFInteger) {
            return ((FDFInteger) opacity).integerValue();
        }
        return ((FDFReal) (Object) opacity).doubleValue();
    }
    
    public int getRotation(){
        FDFObj rotation = dict.get("R");
        if ( rotation.isNull()){
            return 0;
        }
        return ((FDFInteger) rotation).integerValue();
    }
    
    public int getPage(){
        FDFObj page = dict.get("Page");
        // Unlike the other getters, a missing or non-integer Page entry gives page 0.
        if (page != null && page instanceof FDFInteger) {
            return ((FDFInteger) page).integerValue();
        }
        else {
            return 0;
        }
    }
    
    public String getOwner(){
        FDFObj owner = dict.get("T");
        return owner.isNull() ? null : ((FDFString) owner).stringValue();
    }
    
    public void setOwner(String title) {
        dict.put("T",new FDFString(title));
    }
    
    /**
     * Builds a new FDFPopup on every call and stores it in the popup field. getHasPopup therefore
     * rebuilds it as well.
     */
    public FDFPopup getPopup(){
        FDFObj obj = dict.get("Popup");
        FDFDict popupDict;
        if ( obj.isNull()){
            popup = null;
        }
        else {
            // The Popup entry must be an indirect reference, which is resolved to its dictionary
            // through the store.
            popupDict = (FDFDict) store.getIndirectObjResolution((FDFIndirectObj) obj);
            popup = new FDFPopup();
            popup.init(store,(FDFIndirectObj) obj, popupDict);
        }
        
        return popup;
    }
    
    public boolean getHasPopup(){
        return getPopup() != null;
    }
    
    /**
     * RC takes precedence over Contents. If both are missing, the result is "<p></p>".
     */
    public String getContents(){
        String richContents = null;
        FDFObj obj = dict.get("RC");
        if ( obj.isNull()){
            FDFObj plainContent = dict.get("Contents");
            richContents =  plainContent.isNull() ? "" : ((FDFString) plainContent).stringValue(); 
        }
        else {
            richContents = ((FDFString) obj).stringValue();
        }

        if (richContents == null){
            return null;
        }
        
        // Rich text loses its XML declaration and its body start and end tags, keeping the inner
        // markup. For example, <?xml version="1.0"?><body a="b"><p>Hi</p></body> becomes
        // <p>Hi</p>. Only the first occurrence of each is removed, and only when the declaration
        // is present.
        String xml = "<?xml version=\"1.0\"?>";
        int xmlIndex =  richContents.indexOf(xml);
        if (xmlIndex >= 0){
            richContents = richContents.substring(0, xmlIndex)+richContents.substring(xmlIndex+xml.length());
            String bodyStart = "<body ";
            int bodyStartIndex = richContents.indexOf(bodyStart);
            if (bodyStartIndex >= 0 ){
                String bodyEnd = ">";
                int bodyEndIndex = richContents.indexOf(bodyEnd, bodyStartIndex);
                if (bodyEndIndex >= 0){
                    // Removes everything from "<body " up to the first ">" after it, which drops
                    // the tag together with its attributes.
                    richContents = richContents.substring(0, bodyStartIndex) + richContents.substring(bodyEndIndex + bodyEnd.length());
                    String endBody = "</body>";
                    int endBodyIndex = richContents.indexOf(endBody);
                    if (endBodyIndex >= 0){
                        richContents = richContents.substring(0, endBodyIndex)+richContents.substring(endBodyIndex+endBody.length());
                    }
                }
            }
            
        }
        else {
            // Text without a declaration is treated as plain text and wrapped in a paragraph.
            richContents = "<p>" + richContents + "</p>";
        }
        
        // Runs for both branches: carriage-return and tab character references become real
        // characters.
        richContents = richContents.replaceAll("&#13;","\n");
        richContents = richContents.replaceAll("&#9;","\t");
                
        return  richContents;    
    }
    
    /**
     * Returns the Subject
     * 
     * @return the subject
     */
    public String getSubject(){
       FDFObj obj = dict.get("Subj");
       return obj.isNull() ? null : ((FDFString) obj).stringValue();
    }
    
    /**
     * Returns the State entry of the annotation
     * 
     * @return the state value, or null if it is not a string
     */
    public String getState(){
        FDFObj obj = dict.get("State");
        if ( obj instanceof FDFString  && !obj.isNull()){
            return ((FDFString) obj).stringValue();
        }
        return null;
    }

    /**
     * Returns the name of the Intent (IT) value.
     * 
     * @return the intent name, or null if it is not a name
     */
    public String getIntent(){
        FDFObj obj = dict.get("IT");
        if ( obj instanceof FDFName && !obj.isNull()){
            return ((FDFName) obj).nameValue();
        }
        return null;
    }
    
    
    /**
     * Returns the StateModel entry of the annotation
     * 
     * @return the state model, or null if it is not a string
     */
    public String getStateModel() {
        FDFObj obj = dict.get("StateModel");
        if ( obj instanceof FDFString && !obj.isNull()){
            return ((FDFString) obj).stringValue();
        }
        return null;
    }
    
    /**
     * Returns name of the annotation
     * @return annotation name
     */
    public String getAnnotationName(){
        FDFObj obj = dict.get("NM");
        if ( obj instanceof FDFString && !obj.isNull()){
            return ((FDFString) obj).stringValue();
        }
        return null;
    }
    
    /**
     * Returns name of the annotation to which this is a reply
     * @return annotation name
     */
    public String getCommentReplyToName(){
        FDFObj obj = dict.get("IRT");
        if ( obj instanceof FDFString && !obj.isNull()){
            return ((FDFString) obj).stringValue();
        }
        return null;
    }
    
    /**
     * Get the date and time the comment was created
     * @return the creation Date 
     */
    public Date getCreationDate() {
        FDFObj obj = dict.get("CreationDate");
        if (obj.isNull()) {
            return null;
        }
        String dateStr = ((FDFString) obj).stringValue();
        AcrobatDateFormat f = new AcrobatDateFormat();
        try {
            return f.parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Get the date and time the comment was last modified
     * @return the modification Date 
     */
    public Date getModificationDate() {
        FDFObj obj = dict.get("M");
        if (obj.isNull()) {
            return null;
        }
        String dateStr = ((FDFString) obj).stringValue();
        AcrobatDateFormat f = new AcrobatDateFormat();
        try {
            return f.parse(dateStr);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception while parsing date", e);
            return null;
        }

    }
    
    /**
     * Returns the object reference of the annotation
     * in the form "id generation obj".
     * @return the obj id for this annotation
     */
    public String getObjectId(){
        // For example, reference id 12 with generation 0 gives "12 0 obj".
        return obj.getRefID()+" "+obj.getRefGen()+" obj";
    }
    
    /**
     * Returns a  unique identifier (or "name") for this annotation
     * 
     * Our Unique ID is based on Annotation Name/ID. If the name is
     * unknown, then the dictionary's unique ID and the annotation
     * modification date.
     * 
     * @return the unique identifier for this annotation
     */
    public String getId(){
        // NM is used when present. Otherwise the id is the dictionary ID, followed by "-" and the
        // M value if there is one; ID 7 with M value X gives "7-X".
        FDFObj obj = dict.get("NM");
        if (!obj.isNull() && obj instanceof FDFString){
            return ((FDFString) obj).stringValue();
        }
        
        StringBuffer nameSB = new StringBuffer();
        nameSB.append(dict.getID());
        FDFObj dateObj = dict.get("M");
        if (! dateObj.isNull()){
            nameSB.append("-");
            try{
                nameSB.append(dateObj.stringValue());
            } catch (Exception e){
                // fall back to a time-based value if the date can't be read
                nameSB.append(System.currentTimeMillis()+Math.random()*5000);
            }
        }
        return nameSB.toString();
    }
    
    /**
     * Gets the id of the comment to which this comment was replied.
     * @returns returns the  unique id of the comment to which this comment is a reply 
     * otherwise returns null.
     */
    public String getInReplyToId() {
        FDFObj obj = dict.get("IRT");
        return obj.isNull() ? null : ((FDFString) obj).stringValue();
    }
    
    /**
     * Returns the color of the annotation
     */
    public Color getColor(){  
        FDFObj obj = dict.get("C");
        if (obj.isNull() || ! ((Object) obj instanceof FDFArray)){
            return null;
        }
        FDFArray colorArray = (FDFArray) (Object) obj;
        Color color = null;
        try {
            // Components are expected in the range 0 to 1 and are scaled to 0 to 255, so 0.5
            // becomes Math.round(127.5) = 128. Fewer than three entries, or unreadable entries,
            // give null.
            int r = Math.round((colorArray.get(0).floatValue() * 255));
            int g = Math.round((colorArray.get(1).floatValue() * 255));
            int b = Math.round((colorArray.get(2).floatValue() * 255));
            
            color = new Color(r, g, b);
        } catch (Exception x){
            // we don't have a valid color
            return null;
        }
        return color;
    }

    /**
     * Returns the Hex Color string of the annotation
     * @see Color.getHexColorString()
     * @return The color in hex format string.
     */
    public String getHexColor(){
        Color color = this.getColor();
        if (color == null){
            return null;
        }
        return color.getHexColorString();
    }
    
    /**
     * Returns the position of this annotation used for ordering,
     * taken from the value at index 1 of its "Rect" array.
     * @return the position value, or 0 if there is no rectangle
     */
    private double getLocationX(){
        FDFObj obj = dict.get("Rect");
        if (obj.isNull() || ! ((Object) obj instanceof FDFArray)){
            return 0;
        }
        FDFArray coordinateArray = (FDFArray) (Object) obj;
        // In a PDF Rect [llx lly urx ury], index 1 is the lower-left y coordinate.
        obj = coordinateArray.get(1);
        if (obj instanceof FDFInteger) {
            return ((FDFInteger) obj).integerValue();
        }
        double locationX = ((FDFReal) (Object) obj).doubleValue();
        return locationX;
    }
    
    /**
     * Sorts by page in ascending order, then by that Rect value in descending order, so on a page
     * with PDF coordinates, comments higher up come first. Anything that is not an FDFComment
     * throws ClassCastException.
     */
    public int compareTo(Object o){
        if (! (o instanceof FDFComment)){
            throw new ClassCastException();
        }
        FDFComment otherComment = (FDFComment) o;
        int thisCommentPage = this.getPage();
        int otherCommentPage = otherComment.getPage();
        if (thisCommentPage < otherCommentPage) return -1;
        if (thisCommentPage > otherCommentPage) return 1;
        double thisCommentX = this.getLocationX();
        double otherCommentX = otherComment.getLocationX();
        if (thisCommentX > otherCommentX) return -1;
        if (thisCommentX < otherCommentX) return 1;
        return 0;
    }
    
    /**
     * A comment counts as a status note exactly when it has a string StateModel.
     */
    public boolean isStatusNote(){
        return getStateModel() != null;
    }

    public FDFDict getFDFDict(){
        return dict;
    }

    public FDFObjStore getFDFObjStore(){
        return store;
    }
    
    public FDFIndirectObj getFDFIndirectObj(){
        return obj;
    }
    
    /**
     * Compares by dictionary identity. This overloads rather than overrides equals(Object), so it
     * is used only when the argument's static type is FDFComment.
     */
    public boolean equals(FDFComment otherComment) {
        return dict == otherComment.getFDFDict();
    }
}
