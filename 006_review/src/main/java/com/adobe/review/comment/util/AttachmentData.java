package com.adobe.review.comment.util;

import com.adobe.fdf.FDFDoc;
import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFIndirectObj;
import com.adobe.fdf.fdfobjects.FDFInteger;
import com.adobe.fdf.fdfobjects.FDFName;
import com.adobe.fdf.fdfobjects.FDFNumber;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFObjStore;
import com.adobe.fdf.fdfobjects.FDFString;
import com.adobe.review.comment.io.HexOutputStream;
import com.adobe.review.exception.ReviewException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.DeflaterOutputStream;

/**
 * <p>
 * This class encapsulates an attachment to a document (sound or file).  The two specific types
 * of document attachments are:
 * </p>
 *
 * <ul>
 *   <li>type TYPE_SOUND</li>
 *   <li>type TYPE_FILE_ATTACHMENT</li>
 * </ul>
 *
 * <p>
 * For type TYPE_SOUND:
 * </p>
 * <ul>
 *   <li>the flate encoded stream is attached to the dictionary referenced by the "/-" key.</li>
 *   <li>"/-/Type" is <code>/Sound</code> (when parsing)</li>
 *   <li>"/-/Filter" is <code>/FlateDecode</code></li>
 *   <li>"/-/R" (if present) is the sampling rate</li>
 *   <li>"/-/B" (if present) is the bit depth</li>
 *   <li>"/-/C" (if present) is the number of channels</li>
 *   <li>"/-/E" (if present) is the encoding type</li>
 * </ul>
 *
 * <p>
 * For type TYPE_FILE_ATTACHMENT:
 * </p>
 * <ul>
 *   <li>"/-/Type" is <code>/Filespec</code></li>
 *   <li>"/-/F" (if present) is the file name</li>
 *   <li>"/-/EF/F" is a reference to the dictionary holding the attachment stream.</li>
 *   <li>EF/F dictionary:</li>
 *   <ul>
 *     <li>"/-/EF/F/Filter" is <code>/FlateDecode</code></li>
 *     <li>"/-/EF/F/Length" is the size of the encoded attachment</li>
 *     <li>"/-/EF/F/DL" is the size of the uncompressed file attachment</li>
 *     <li>"/-/EF/F/Params/Size" is the size of the uncompressed file attachment</li>
 *   </ul>
 * </ul>
 *
 */
public class AttachmentData {
    static Logger logger = Logger.getLogger(AttachmentData.class.getName());

    /**
     * Indicates that the attachment type is undefined.  Attachment data is stored as raw byte[].
     */
    public static final int TYPE_UNDEFINED = 0;

    /**
     * Indicates that the attachment type is a sound clip.
     */
    public static final int TYPE_SOUND = 1;

    /**
     * Indicates that the attachment type is a file attachment.
     */
    public static final int TYPE_FILE_ATTACHMENT = 2;

    /**
     * The current supported document attachment type:  sound or file attachment.
     */
    protected int type = TYPE_UNDEFINED;

    /**
     * The file name.
     */
    protected String filename = null;

    /**
     * The sound clip sampling rate.
     */
    protected int sound_samplingRate = -1;

    /**
     * The sound clip bit depth.
     */
    protected int sound_bitDepth = -1;

    /**
     * The sound clip number of channels.
     */
    protected int sound_channels = -1;

    /**
     * The sound clip encoding.
     */
    protected String sound_encoding = null;

    /**
     * The attachment data (unencoded/unencrypted).  In the case of XObject HWAnnotation data, this attachment data
     * is the raw data read from the FDF file.
     */
    protected byte[] attachmentData = null;

    /**
     * Instantiates new attachment data as a TYPE_UNDEFINED with the specified data.
     *
     * @param binaryData
     * @return the data as an AttachmentData object.
     */
    public static AttachmentData createFromBinaryData(byte[] binaryData) {
        AttachmentData newData = new AttachmentData();
        newData.attachmentData = binaryData;
        return newData;
    }

    /**
     * Instantiates new attachment data from the PDF HW Annotations.  This method only
     * accepts PDF HW Annotations that include Sound and File Attachment annotations.  All
     * other data will be instantiated as TYPE_UNDEFINED.
     *
     * @param hwAnnotationData
     * @return the data as an AttachmentData object, or null if the data could not be parsed.
     */
    public static AttachmentData createFromHWAnnotation(byte[] hwAnnotationData) {
        AttachmentData newData = new AttachmentData();
        try {
            String annotationString = new String(hwAnnotationData);

            // use the FDFObjStore for parsing FDF objects
            ByteArrayInputStream fdfIn = new ByteArrayInputStream(hwAnnotationData);
            FDFObjStore store = new FDFObjStore(fdfIn);
            FDFDict root = store.getRootDict();
            if (root == null || root.isNull()) {
                throw new ReviewException("Could not parse attachment data.");
            }
            FDFObj baseAttachmentDictObj = root.get("-");
            FDFDict baseAttachmentDict = null;
            if (baseAttachmentDictObj != null && !baseAttachmentDictObj.isNull() && baseAttachmentDictObj instanceof FDFIndirectObj) {
                baseAttachmentDictObj = store.getIndirectObjResolution((FDFIndirectObj) baseAttachmentDictObj);
            }
            if (baseAttachmentDictObj != null && !baseAttachmentDictObj.isNull() && baseAttachmentDictObj instanceof FDFDict) {
                baseAttachmentDict = (FDFDict) baseAttachmentDictObj;
            } else {
                baseAttachmentDict = root;
            }
            FDFObj typeObj = baseAttachmentDict.get("Type");
            if (typeObj instanceof FDFName && !typeObj.isNull()) {
                if (((FDFName) typeObj).nameValue().equalsIgnoreCase("Filespec")) {
                    // TYPE_FILE_ATTACHMENT
                    newData.type = TYPE_FILE_ATTACHMENT;

                    // get the filename (if available)
                    FDFObj filenameObj = baseAttachmentDict.get("F");
                    if (filenameObj instanceof FDFString && !filenameObj.isNull()) {
                        newData.filename = ((FDFString) filenameObj).stringValue();
                    }

                    // get the raw (filtered/encoded) data
                    FDFObj efDictObj = baseAttachmentDict.get("EF");
                    if (efDictObj instanceof FDFIndirectObj) {
                        efDictObj = store.getIndirectObjResolution((FDFIndirectObj) efDictObj);
                    }
                    if (efDictObj instanceof FDFDict && !efDictObj.isNull()) {
                        FDFDict efDict = (FDFDict) efDictObj;
                        FDFObj attachmentRefObj = efDict.get("F");
                        if (attachmentRefObj instanceof FDFIndirectObj && !attachmentRefObj.isNull()) {
                            FDFObj attachmentDictObj = store.getIndirectObjResolution((FDFIndirectObj) attachmentRefObj);
                            if (attachmentDictObj instanceof FDFDict && !attachmentDictObj.isNull()) {
                                FDFDict attachmentDict = (FDFDict) attachmentDictObj;
                                newData.attachmentData = attachmentDict.getFilteredStream();
                            }
                        }
                    }
                } else if (((FDFName) typeObj).nameValue().equalsIgnoreCase("Sound")) {
                    // TYPE_SOUND
                    newData.type = TYPE_SOUND;

                    // get sampling rate (if available)
                    FDFObj samplingRateObj = baseAttachmentDict.get("R");
                    if ((Object) samplingRateObj instanceof FDFNumber && !samplingRateObj.isNull()) {
                        newData.sound_samplingRate = ((FDFNumber) (Object) samplingRateObj).integerValue();
                    }

                    // get bit depth (if available)
                    FDFObj bitDepthObj = baseAttachmentDict.get("B");
                    if ((Object) bitDepthObj instanceof FDFNumber && !bitDepthObj.isNull()) {
                        newData.sound_bitDepth = ((FDFNumber) (Object) bitDepthObj).integerValue();
                    }

                    // get channels (if available)
                    FDFObj channelsObj = baseAttachmentDict.get("C");
                    if ((Object) channelsObj instanceof FDFNumber && !channelsObj.isNull()) {
                        newData.sound_channels = ((FDFNumber) (Object) channelsObj).integerValue();
                    }

                    // get sound encoding (if available)
                    FDFObj encodingObj = baseAttachmentDict.get("E");
                    if (encodingObj instanceof FDFName && !encodingObj.isNull()) {
                        newData.sound_encoding = ((FDFName) encodingObj).nameValue();
                    }

                    // get the filtered/encoded data
                    newData.attachmentData = baseAttachmentDict.getFilteredStream();
                } else if (((FDFName) typeObj).nameValue().equalsIgnoreCase("XObject")) {
                    // TYPE_UNDEFINED
                    newData.attachmentData = hwAnnotationData;
                } else {
                    // If there is a type but its not something we recognize,
                    // then dont bother with it ...but return an object because an
                    // exception wont be thrown.
                    newData.type = TYPE_UNDEFINED;
                    logger.info("CSO document attachment data may be invalid");
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception while parsing attachment data", e);

            // return null
            return null;
        }
        return newData;
    }

    /**
     * Returns the data as HW Annotation data (FDF).
     *
     * @return the data as HW Annotation data (FDF)
     */
    public byte[] getHWAnnotationData() {
        if (this.type == TYPE_SOUND) {
            return getSoundHWAnnotationData();
        } else if (this.type == TYPE_FILE_ATTACHMENT) {
            return getFileAttachmentHWAnnotationData();
        } else {
            // just return the data
            return attachmentData;
        }
    }

    /**
     * Returns the data as sound HW Annotation data (FDF).
     *
     * @return the data as sound HW Annotation data (FDF)
     */
    public byte[] getSoundHWAnnotationData() {
        FDFDoc doc = new FDFDoc();

        // the FDFObjStore for keeping track of FDFObjects
        FDFObjStore store = doc.getStore();

        // sound or file attachments are indirect objects, so incorporate then into the store
        // and provide references to them

        FDFDict attachmentDict = new FDFDict();
        byte[] flateEncodedData = getAttachmentDataFlateEncoded();
        attachmentDict.attachStream(flateEncodedData);
        attachmentDict.put("Length", new FDFInteger(flateEncodedData.length));
        attachmentDict.put("Filter", new FDFName("FlateDecode"));
        if (sound_samplingRate > 0) {
            attachmentDict.put("R", new FDFInteger(sound_samplingRate));
        }
        if (sound_bitDepth > 0) {
            attachmentDict.put("B", new FDFInteger(sound_bitDepth));
        }
        if (sound_channels > 0) {
            attachmentDict.put("C", new FDFInteger(sound_channels));
        }
        if (sound_encoding != null) {
            attachmentDict.put("E", new FDFName(sound_encoding));
        }
        attachmentDict.makeIndirect(store);

        // set the root dictionary key value for "-"
        FDFDict rootDict = store.getRootDict();
        FDFIndirectObj attachmentDictRef = attachmentDict.getReference();
        rootDict.put("-", attachmentDictRef);

        byte[] hwAnnotationData = doc.SaveWithHeader("%CSO-1.0");
        return hwAnnotationData;
    }

    /**
     * Returns the data as file attachment HW Annotation data (FDF).
     *
     * @return the data as file attachment HW Annotation data (FDF)
     */
    public byte[] getFileAttachmentHWAnnotationData() {
        FDFDoc doc = new FDFDoc();

        // the FDFObjStore for keeping track of FDFObjects
        FDFObjStore store = doc.getStore();

        // sound or file attachments are indirect objects, so incorporate then into the store
        // and provide references to them

        FDFDict attachmentDict = new FDFDict();
        byte[] flateEncodedData = getAttachmentDataFlateEncoded();
        attachmentDict.attachStream(flateEncodedData);
        attachmentDict.put("Length", new FDFInteger(flateEncodedData.length));
        attachmentDict.put("Filter", new FDFName("FlateDecode"));
        attachmentDict.put("DL", new FDFInteger(attachmentData.length));
        FDFDict paramsDict = new FDFDict();
        paramsDict.put("Size", new FDFInteger(attachmentData.length));
        attachmentDict.put("Params", paramsDict);
        attachmentDict.makeIndirect(store);

        FDFDict baseAttachmentDict = new FDFDict();
        if (filename != null) {
            baseAttachmentDict.put("F", new FDFString(filename));
        }
        baseAttachmentDict.put("Type", new FDFName("Filespec"));
        FDFDict efDict = new FDFDict();
        baseAttachmentDict.put("EF", efDict);
        baseAttachmentDict.makeIndirect(store);

        // set the root dictionary key value for "-"
        FDFDict rootDict = store.getRootDict();
        FDFIndirectObj baseAttachmentDictRef = baseAttachmentDict.getReference();
        rootDict.put("-", baseAttachmentDictRef);

        // set the EF Dict key value for "F"
        FDFIndirectObj attachmentDictRef = attachmentDict.getReference();
        efDict.put("F", attachmentDictRef);

        byte[] hwAnnotationData = doc.SaveWithHeader("%CSO-1.0");
        return hwAnnotationData;
    }

    /**
     * Returns an XMLElement object containing only the  &lt;data&gt; element in the XFDF sound element tree.
     *
     * @return the XFDF &lt;data&gt; element in the XFDF sound element tree.
     */
    public XMLElement getXFDFElement() {
        XMLElement element = new XMLElement("data");

        // print out the length of the raw flate encoded data
        byte[] flateEncodedData = getAttachmentDataFlateEncoded();
        element.addAttribute("length", Integer.toString(flateEncodedData.length));

        // the filter val must be FlateDecode
        element.addAttribute("filter", "FlateDecode");

        // print out the raw data as hex bytes. use a filter.
        ByteArrayOutputStream hexByteArrayStm = new ByteArrayOutputStream();
        try {
            HexOutputStream hex = new HexOutputStream(hexByteArrayStm);
            hex.write(flateEncodedData);
            hex.close();
        } catch (IOException e) {
            // this should not happen
        }
        element.addCharacters(hexByteArrayStm.toByteArray());

        // output the encoding type hex
        element.addAttribute("encoding", "hex");

        // output the mode as raw
        element.addAttribute("mode", "raw");

        return element;
    }

    /**
     * Sets the filename.
     *
     * @param filename
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Sets the sound bit depth.  If set to -1, the value will not be set.
     *
     * @param bitDepth
     */
    public void setSoundBitDepth(int bitDepth) {
        this.sound_bitDepth = bitDepth;
    }

    /**
     * Sets the sound number of channels.  If set to -1, the value will not be set.
     *
     * @param channels
     */
    public void setSoundChannels(int channels) {
        this.sound_channels = channels;
    }

    /**
     * Sets the sound encoding type.  If set to null, the value will not be set.
     *
     * @param encoding
     */
    public void setSoundEncoding(String encoding) {
        this.sound_encoding = encoding;
    }

    /**
     * Sets the sampling rate.
     *
     * @param samplingRate
     */
    public void setSoundSamplingRate(int samplingRate) {
        this.sound_samplingRate = samplingRate;
    }

    /**
     * Sets the attachment type (TYPE_SOUND, or TYPE_FILE_ATTACHMENT).
     *
     * @param type
     */
    public void setAttachmentType(int type) {
        this.type = type;
    }

    /**
     * Returns the filename (if defined) or null (if not defined).
     *
     * @return filename (if defined) or null (if not defined)
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Returns the sound clip sampling rate (if defined) or -1 (if not defined)
     *
     * @return the sample rate (if defined) or -1 (if not defined)
     */
    public int getSoundSamplingRate() {
        return sound_samplingRate;
    }

    /**
     * Returns the sound clip number of channels (if defined) or -1 (if not defined)
     *
     * @return number of channels (if defined) or -1 (if not defined)
     */
    public int getSoundChannels() {
        return sound_channels;
    }

    /**
     * Returns the sound bit depth (if defined) or -1 (if not defined)
     *
     * @return the bit depth (if defined) or -1 (if not defined)
     */
    public int getSoundBitDepth() {
        return sound_bitDepth;
    }

    /**
     * Returns the sound encoding (if defined) or null (if not defined)
     *
     * @return the encoding (if defined) or null (if not defined)
     */
    public String getSoundEncoding() {
        return sound_encoding;
    }

    /**
     * Returns the attachment type (TYPE_SOUND, TYPE_FILE_ATTACHMENT)
     *
     * @return the attachment type (TYPE_SOUND, TYPE_FILE_ATTACHMENT)
     */
    public int getAttachmentType() {
        return type;
    }

    /**
     * Returns the unencoded/unfiltered attachment data (if valid)
     *
     * @return the unencoded/unfiltered attachment data (or null if invalid)
     */
    public byte[] getAttachmentData() {
        return attachmentData;
    }

    /**
     * Returns the encoded/flate compressed attachment data.
     *
     * @return the encoded/flate compressed attachment data.
     */
    public byte[] getAttachmentDataFlateEncoded() {
        ByteArrayOutputStream flateByteArrayStm = new ByteArrayOutputStream();
        try {
            DeflaterOutputStream flate = new DeflaterOutputStream(flateByteArrayStm);
            flate.write(getAttachmentData());
            flate.close();
        } catch (IOException e) {
            // not expected when writing to memory
        }
        return flateByteArrayStm.toByteArray();
    }
}
