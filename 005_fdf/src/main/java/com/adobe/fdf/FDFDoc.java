package com.adobe.fdf;

import com.adobe.fdf.exceptions.FDFBadFDFException;
import com.adobe.fdf.exceptions.FDFBadPDFException;
import com.adobe.fdf.exceptions.FDFBadParameterException;
import com.adobe.fdf.exceptions.FDFCantInsertFieldException;
import com.adobe.fdf.exceptions.FDFEmbeddedFDFsException;
import com.adobe.fdf.exceptions.FDFFieldNotFoundException;
import com.adobe.fdf.exceptions.FDFFileSysErrException;
import com.adobe.fdf.exceptions.FDFIncompatibleFDFException;
import com.adobe.fdf.exceptions.FDFInvalidPasswordException;
import com.adobe.fdf.exceptions.FDFNoAPException;
import com.adobe.fdf.exceptions.FDFNoAppendSavesException;
import com.adobe.fdf.exceptions.FDFNoFlagsException;
import com.adobe.fdf.exceptions.FDFNoMoreFDFsException;
import com.adobe.fdf.exceptions.FDFNoOptionException;
import com.adobe.fdf.exceptions.FDFNoValueException;
import com.adobe.fdf.exceptions.FDFValueIsArrayException;
import com.adobe.fdf.fdfobjects.FDFArray;
import com.adobe.fdf.fdfobjects.FDFBoolean;
import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFInteger;
import com.adobe.fdf.fdfobjects.FDFName;
import com.adobe.fdf.fdfobjects.FDFNull;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFObjStore;
import com.adobe.fdf.fdfobjects.FDFReal;
import com.adobe.fdf.fdfobjects.FDFString;
import com.adobe.fdf.filters.LZWOutputStream;
import com.adobe.fdf.filters.MD5;
import com.adobe.fdf.filters.RC4Engine;
import com.adobe.fdf.util.BoundedInputStream;
import com.adobe.fdf.util.FDFByteArrayOutputStream;
import com.adobe.fdf.util.FixedMatrix;
import com.adobe.fdf.util.FixedRect;
import com.adobe.fdf.util.UnexpectedTypeException;
import com.adobe.fdf.util.Util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.zip.DeflaterOutputStream;

/**
 * Provides a programming interface for reading, creating, and
 * modifying Forms Data Format (FDF) data.
 * <br><br>
 * To use the FDF Toolkit, create an <code>FDFDoc</code> object
 * via one of the constructors described below and work with it
 * through the class methods.
 * <br><br>
 */

public class FDFDoc implements FDFItem, FDFActionTrigger, FDFScaleWhen, FDFAppFace {

    private final static int defaultApproxSize = 1024;
    private final static int k_iEncryptionRevision = 1;
    private final static int StdCryptHashMultiplier = 50;
    private final static int CryptKeyLength = 5;
    private final static int MAX_PW_LEN = 32;
    private final static int nHowManyBytesToRead = 50;
    /* Default page dimensions */
    private final static int DEFAULT_WIDTH = 612;
    private final static int DEFAULT_HEIGHT = 792;
    /* Lengths above which strings are written as compressed streams */
    private static final int JS_SCRIPT_LIMIT = 25000;
    private static final int FDFVALUE_LIMIT = 32765;

    private static final byte[] padding = {
	    (byte)0x28,(byte)0xBF,(byte)0x4E,(byte)0x5E,(byte)0x4E,(byte)0x75,
	    (byte)0x8A,(byte)0x41,(byte)0x64,(byte)0x00,(byte)0x4E,(byte)0x56,
	    (byte)0xFF,(byte)0xFA,(byte)0x01,(byte)0x08,(byte)0x2E,(byte)0x2E,
	    (byte)0x00,(byte)0xB6,(byte)0xD0,(byte)0x68,(byte)0x3E,(byte)0x80,
	    (byte)0x2F,(byte)0x0C,(byte)0xA9,(byte)0xFE,(byte)0x64,(byte)0x53,
	    (byte)0x69,(byte)0x7A
    };
    

    private static final String cPatentP464 = 
	"Adobe patent application tracking P464, entitled Importing Smart Data, inventors: Doe, Roe";

	private static final String cFDF_HDR = "%FDF-"; //$NON-NLS-1$
	private static final String cFDF_defaultHDR = "%FDF-1.2"; //$NON-NLS-1$
    private static final String cAPPL_FDF_K = "application/vnd.fdf"; //$NON-NLS-1$

    /* FDF dictionary names */
	private static final String obj_K  = "obj"; /* special entry, not a dictionary key */ //$NON-NLS-1$
	private static final String endobj_K  = "endobj"; //$NON-NLS-1$
    private static final String trailer_K  = "trailer"; //$NON-NLS-1$
    private static final String Length_K  = "Length"; //$NON-NLS-1$
    private static final String Form_K  = "Form"; //$NON-NLS-1$
    private static final String XObject_K  = "XObject"; //$NON-NLS-1$
    private static final String CropBox_K  = "CropBox"; //$NON-NLS-1$
    private static final String FRM_K  = "FRM"; //$NON-NLS-1$
    private static final String FDF_K  = "FDF"; //$NON-NLS-1$
    private static final String Root_K  = "Root"; //$NON-NLS-1$
    private static final String Version_K  = "Version"; //$NON-NLS-1$
    private static final String Status_K  = "Status"; //$NON-NLS-1$
	private static final String Encoding_K  = "Encoding"; //$NON-NLS-1$
    private static final String Pages_K  = "Pages"; //$NON-NLS-1$
    private static final String Page_K  = "Page"; //$NON-NLS-1$
    private static final String Target_K  = "Target"; //$NON-NLS-1$
    private static final String EmbeddedFDFs_K  = "EmbeddedFDFs"; //$NON-NLS-1$
    private static final String Templates_K  = "Templates"; //$NON-NLS-1$
    private static final String Filespec_K  = "Filespec"; //$NON-NLS-1$
    private static final String Subtype_K  = "Subtype"; //$NON-NLS-1$
    private static final String Type_K  = "Type"; //$NON-NLS-1$
    private static final String Count_K  = "Count"; //$NON-NLS-1$
    private static final String Contents_K  = "Contents"; //$NON-NLS-1$
    private static final String MediaBox_K  = "MediaBox"; //$NON-NLS-1$
    private static final String Rotate_K  = "Rotate"; //$NON-NLS-1$
    private static final String Parent_K  = "Parent"; //$NON-NLS-1$
    private static final String Catalog_K  = "Catalog"; //$NON-NLS-1$
    private static final String Resources_K  = "Resources"; //$NON-NLS-1$
    private static final String BBox_K  = "BBox"; //$NON-NLS-1$
    private static final String Matrix_K  = "Matrix"; //$NON-NLS-1$
    private static final String FormType_K  = "FormType"; //$NON-NLS-1$
    private static final String EmbeddedFile_K  = "EmbeddedFile"; //$NON-NLS-1$
    private static final String Params_K  = "Params"; //$NON-NLS-1$
    private static final String CheckSum_K  = "CheckSum"; //$NON-NLS-1$
    private static final String Name_K  = "Name"; //$NON-NLS-1$
    private static final String Rename_K  = "Rename"; //$NON-NLS-1$
    private static final String TRef_K  = "TRef"; //$NON-NLS-1$
    private static final String Size_K  = "Size"; //$NON-NLS-1$
    private static final String F_K  = "F"; //$NON-NLS-1$
    private static final String FS_K  = "FS"; //$NON-NLS-1$
    private static final String Mac_K  = "Mac"; //$NON-NLS-1$
    private static final String DOS_K  = "DOS"; //$NON-NLS-1$
    private static final String Unix_K  = "Unix"; //$NON-NLS-1$
    private static final String ID_K  = "ID"; //$NON-NLS-1$
    private static final String Fields_K  = "Fields"; //$NON-NLS-1$
    private static final String Kids_K  = "Kids"; //$NON-NLS-1$
    private static final String V_K  = "V"; //$NON-NLS-1$
	private static final String RV_K  = "RV"; //$NON-NLS-1$
	private static final String T_K  = "T"; //$NON-NLS-1$
    private static final String Opt_K  = "Opt"; //$NON-NLS-1$
    private static final String Flags_K  = "Flags"; //$NON-NLS-1$
    private static final String FlagsFf_K  = "Ff"; //$NON-NLS-1$
    private static final String FlagsF_K  = "F"; //$NON-NLS-1$
    private static final String FlagsSetFf_K  = "SetFf"; //$NON-NLS-1$
    private static final String FlagsSetF_K  = "SetF"; //$NON-NLS-1$
    private static final String FlagsClearFf_K  = "ClrFf"; //$NON-NLS-1$
    private static final String FlagsClearF_K  = "ClrF"; //$NON-NLS-1$
    private static final String SubmitForm_K  = "SubmitForm"; //$NON-NLS-1$
    private static final String ResetForm_K  = "ResetForm"; //$NON-NLS-1$
    private static final String ImportData_K  = "ImportData"; //$NON-NLS-1$
    private static final String JavaScript_K  = "JavaScript"; //$NON-NLS-1$
    private static final String Differences_K  = "Differences"; //$NON-NLS-1$
    private static final String Doc_K  = "Doc"; //$NON-NLS-1$
    private static final String GoTo_K  = "GoTo"; //$NON-NLS-1$
    private static final String GoToR_K  = "GoToR"; //$NON-NLS-1$
    private static final String NewWindow_K  = "NewWindow"; //$NON-NLS-1$
    private static final String URI_K  = "URI"; //$NON-NLS-1$
    private static final String IsMap_K  = "IsMap"; //$NON-NLS-1$
    private static final String Named_K  = "Named"; //$NON-NLS-1$
    private static final String Hide_K = "Hide"; //$NON-NLS-1$
    private static final String SetState_K = "SetState"; //$NON-NLS-1$
    private static final String ScaleWhen_K = "SW"; //$NON-NLS-1$
	private static final String EncryptionRevision_K = "EncryptionRevision"; //$NON-NLS-1$
	private static final String Filter_K = "Filter"; //$NON-NLS-1$
	private static final String FlateDecode_K = "FlateDecode"; //$NON-NLS-1$
	private static final String LZWDecode_K = "LZWDecode"; //$NON-NLS-1$
	private static final String Before_K = "Before"; //$NON-NLS-1$
	private static final String After_K = "After"; //$NON-NLS-1$
	private static final String AfterPermsReady_K = "AfterPermsReady"; //$NON-NLS-1$

    /* Action trigger keys */
    private static final String MouseEnter_K  = "E"; //$NON-NLS-1$
    private static final String MouseExit_K  = "X"; //$NON-NLS-1$
    private static final String MouseDown_K  = "D"; //$NON-NLS-1$
    private static final String MouseUp_K = "U"; //$NON-NLS-1$
    private static final String Format_K  = "F"; //$NON-NLS-1$
    private static final String Validate_K  = "V"; //$NON-NLS-1$
    private static final String Keystroke_K  = "K"; //$NON-NLS-1$
    private static final String Calculate_K  = "C"; //$NON-NLS-1$
    private static final String Focus_K = "Fo"; //$NON-NLS-1$
    private static final String Blur_K = "Bl"; //$NON-NLS-1$

    /* FDF Dictionary Names for Appearance stuff */
    private static final String S_K  = "S"; //$NON-NLS-1$
    private static final String A_K  = "A"; //$NON-NLS-1$
    private static final String D_K  = "D"; //$NON-NLS-1$
    private static final String R_K  = "R"; //$NON-NLS-1$
    private static final String AA_K  = "AA"; //$NON-NLS-1$
    private static final String JS_K  = "JS"; //$NON-NLS-1$
    private static final String N_K  = "N"; //$NON-NLS-1$
    private static final String H_K  = "H"; //$NON-NLS-1$
    private static final String AS_K  = "AS"; //$NON-NLS-1$
    private static final String MK_K  = "MK"; //$NON-NLS-1$
    private static final String I_K  = "I"; //$NON-NLS-1$
    private static final String B_K  = "B"; //$NON-NLS-1$
    private static final String IF_K  = "IF"; //$NON-NLS-1$
    private static final String P_K  = "P"; //$NON-NLS-1$
    private static final String AP_K  = "AP"; //$NON-NLS-1$
    private static final String EF_K  = "EF"; //$NON-NLS-1$
    private static final String APRef_K  = "APRef"; //$NON-NLS-1$

    private FDFObjStore store;
    private HashMap fieldsToDictsMap;
    private HashMap parentsToKidArraysMap;
    private int approxSize = defaultApproxSize;
    private int encoding;

    /**
     * Returns the version number of the toolkit.
     *
     * @return a <code>String</code> representation of the version number
     */

    public static String GetVersion() {
	return "6.0"; //$NON-NLS-1$
    }

    /**
     * Constructs a new <code>FDFDoc</code> instance, with no data
     * and no fields.
     */

    public FDFDoc() {
	store = new FDFObjStore(false);
    	encoding = 0;
    }

    /**
     * Constructs a new <code>FDFDoc</code> instance, with data read
     * from a byte array.
     *
     * @exception FDFBadFDFException
     *                if the byte array does not contain
     *                parseable FDF data
     * @exception FDFBadParameterException
     *                if the byte array is null
     */

    public FDFDoc(byte[] fdfData) throws FDFBadFDFException, FDFBadParameterException {
		if (fdfData == null)
	    	throw new FDFBadParameterException("null byte array"); //$NON-NLS-1$
		approxSize = fdfData.length;
		store = new FDFObjStore(new BufferedInputStream(new ByteArrayInputStream(fdfData)));
		encoding = getEncoding();
    }

    /**
     * Constructs a new <code>FDFDoc</code> instance, with data read
     * from an <code>InputStream</code>. The number of bytes to read
     * must be specified by the caller.
     *
     * @exception FDFBadFDFException
     *                if the bytes read from the <code>InputStream</code> do not
     *                contain parseable FDF data
     * @exception FDFBadParameterException
     *                if any of the parameters are invalid
     * @exception FDFFileSysErrException
     *                if there are errors while reading
     *                from the <code>InputStream</code>
     */

    public FDFDoc(InputStream input, int dataLength) throws FDFBadFDFException, FDFBadParameterException, FDFFileSysErrException {
		if(input == null)
	    	throw new FDFBadParameterException("input is null"); //$NON-NLS-1$
		if(dataLength <= 0)
	    	throw new FDFBadParameterException("non-positive data length specified"); //$NON-NLS-1$
		byte[] stream;
		try {
		    stream = Util.readStreamIntoByteArray(new BoundedInputStream(input, dataLength));
		} catch(IOException e) {
		    throw new FDFFileSysErrException(e.getMessage());
		}
		approxSize = dataLength;
		store = new FDFObjStore(new BufferedInputStream(new ByteArrayInputStream(stream)));
		encoding = getEncoding();
    }

    /**
     * Constructs a new <code>FDFDoc</code> instance, with data read
     * from a file on the local filesystem.
     *
     * @exception FDFBadFDFException
     *                if the data read from the file is not
     *                parseable FDF data
     * @exception FDFBadParameterException
     *                if <code>fileName</code> is null
     * @exception FDFFileSysErrException
     *                if <code>fileName</code> is not found or some
     *                other file system error occurs while reading
     *                <code>fileName</code>
     */

    public FDFDoc(String fileName) throws FDFBadFDFException, FDFBadParameterException, FDFFileSysErrException {
		if (fileName == null)
	    	throw new FDFBadParameterException("fileName is null"); //$NON-NLS-1$
	
		FileInputStream fis = null;
		try {
	   		 File infile = new File(fileName);
	    	fis = new FileInputStream(infile);
	    	approxSize = (int) infile.length();
	    	store = new FDFObjStore(new BufferedInputStream(fis));
	    	encoding = getEncoding();
		} catch (IOException e) {
	    	throw new FDFFileSysErrException(e.getMessage());
		}
    }

    /**
     * Saves the contents of the <code>FDFDoc</code> to the specified
     * filename in the <code>application/vnd.fdf</code> media type.
     *
     * @exception FDFBadParameterException
     *                if <code>fileName</code> is null
     * @exception FDFFileSysErrException
     *                if there is a file system error while attempting to
     *                create or write to the file specified by <code>fileName</code>
     */

    public void Save(String fileName) throws FDFBadParameterException, FDFFileSysErrException {
		if (fileName == null)
	    	throw new FDFBadParameterException("fileName is null"); //$NON-NLS-1$
		prepareDocForSave();
		try {
		    FileOutputStream fileOut = new FileOutputStream(fileName);
		    try {
		    	writeToOutputStream(fileOut);
		    } finally {
		    	fileOut.close();
		    }
		} catch (IOException e) {
	    	throw new FDFFileSysErrException(e.getMessage());
		}
    }

    /**
     * Saves the contents of the <code>FDFDoc</code> to the specified
     * <code>OutputStream</code>. The stream is neither flushed nor closed;
     * the caller must do so after this call.
     *
     * @exception FDFBadParameterException
     *                if <code>outStream</code> is null
     * @exception FDFFileSysErrException
     *                if there is an error writing to the output stream
     */

    public void Save(OutputStream outStream) throws FDFBadParameterException, FDFFileSysErrException {
		if (outStream == null)
	    	throw new FDFBadParameterException("outStream is null"); //$NON-NLS-1$
		prepareDocForSave();
		try {
	    	writeToOutputStream(outStream);
		} catch (IOException e) {
	    	throw new FDFFileSysErrException(e.getMessage());
		}
    }

    /**
     * Serializes the contents of the <code>FDFDoc</code> to a byte
     * array with a user-specified header (overriding the default 
     * "<code>%FDF-1.2</code>" header).
     *
     * @return a byte array containing the serialized <code>FDFDoc</code>
     */

    public byte[] SaveWithHeader(String header) {
		byte[] theBytes = null;
		
		prepareDocForSave();
		FDFByteArrayOutputStream byteArr = 
			    new FDFByteArrayOutputStream(approxSize);
		try {
		    appendToByteArray(byteArr, header);
	    	theBytes = byteArr.toByteArray();
		    byteArr.close();
		} catch (IOException e) {}
		return theBytes;
    }

    /**
     * Serializes the contents of the <code>FDFDoc</code> to a byte
     * array with the default header (<code>%FDF-1.2</code>).
     *
     * @return a byte array containing the serialized <code>FDFDoc</code>
     */

    public byte[] Save() {
		return SaveWithHeader(null);
    }

    /**
     * Creates a new <code>FDFDoc</code> instance representing an
     * embedded, encapsulated FDF.
     *
     * @param iWhich   A <code>FDFDoc</code> may have more than one
     *                 attached FDF file, in which case <code>iWhich</code>
     *                 specifies which one is to be extracted and returned.
     *                 The first one is <code>iWhich</code> = 0.
     * @param password If the attached FDF is encrypted,
     *                 this parameter supplies the password
     *                 to decrypt it.
     *
     * @exception FDFBadParameterException
     *                if <code>iWhich</code> is less than 0
     * @exception FDFNoMoreFDFsException
     *                if the <code>FDFDoc</code> contains no embedded
     *                FDF at index <code>iWhich</code>
     * @exception FDFInvalidPasswordException
     *                if the embedded FDF is encrypted and no password
     *                was given, or if the resultant byte array was not
     *                recognizable as FDF
     * @exception FDFBadFDFException
     *                if the resultant byte array cannot be parsed as FDF
     */

    public FDFDoc OpenFromEmbedded(int iWhich, String password) throws FDFBadParameterException, FDFIncompatibleFDFException, FDFNoMoreFDFsException, FDFInvalidPasswordException, FDFBadFDFException {
		if(iWhich < 0)
	    	throw new FDFBadParameterException("iWhich is less than 0"); //$NON-NLS-1$
	
		FDFArray fdfs;
		try {
		    fdfs = store.getFdfDict().get(EmbeddedFDFs_K).arrayValue();
		} catch (UnexpectedTypeException e) {
			throw new FDFNoMoreFDFsException("FDF does not contain Embedded FDFs"); //$NON-NLS-1$
		}
	
		int nFDFs = fdfs.size();
		if(iWhich >= nFDFs)
			throw new FDFNoMoreFDFsException("Embedded FDF at index " + iWhich + " not found"); //$NON-NLS-1$ //$NON-NLS-2$
		return ExtractIthFDF(fdfs, iWhich, password);
    }

    private FDFDoc ExtractIthFDF(FDFArray fdfs, int iWhich, String password) throws FDFIncompatibleFDFException, FDFInvalidPasswordException, FDFNoMoreFDFsException, FDFBadFDFException, FDFBadParameterException {
		try {
		    FDFDict embeddedFDF = fdfs.get(iWhich).dictValue();
		    FDFDict streamDict = embeddedFDF.get(EF_K).dictValue().get(F_K).dictValue();
		    boolean isEncrypted = false;

		    FDFObj encryptionRevision = streamDict.get(EncryptionRevision_K);
		    if (encryptionRevision.type() == 2 &&
		    	encryptionRevision.integerValue() == k_iEncryptionRevision)
		    	isEncrypted = true;

		    byte[] stream = streamDict.getFilteredStream();
		    if (isEncrypted)
		    {
				if (password == null)
			    	throw new FDFInvalidPasswordException("password not specified for encrypted file"); //$NON-NLS-1$

				byte[] key = makeEncryptionKey(password);
				EncryptFDFHaveKey(key,stream, stream);
		    }
			/*
			    Simple test for a successful decryption:
			    see if there is a string "%FDF-" someplace in there
			 */
			if (!byteArrayContentIsFDF(stream)) {
				throw new FDFInvalidPasswordException();
			}
		    return new FDFDoc(stream);
		} catch (UnexpectedTypeException e) {
			throw new FDFNoMoreFDFsException("FDF does not contain Embedded FDFs"); //$NON-NLS-1$
		}
    }

    /* RC4 is restarted with the same key for every block of incrementSize bytes */
    private void EncryptFDFHaveKey(byte[] key, byte[] src, byte[] dest)
	{
		int incrementSize, nToProcess, iPos, nToProcessNow;
		RC4Engine rc4;

		incrementSize = 1026;
		nToProcess = src.length;
		iPos = 0;
		rc4 = new RC4Engine(key, 0, CryptKeyLength);

		while(nToProcess > 0)
		{
			nToProcessNow = ((nToProcess < incrementSize) ? nToProcess:incrementSize);
			rc4.cipher(src, iPos, dest, iPos, nToProcessNow);
			rc4 = new RC4Engine(key, 0, CryptKeyLength);
			iPos += incrementSize;
			nToProcess -= incrementSize;
		}
	}

    private byte[] makeEncryptionKey(String passwordStr) {
	    byte[] password = Util.rawBytesFromString(passwordStr);
	    byte digest[] = null;
	        
	    if(password != null) {
			MD5 md5 = new MD5();
	        int pwLength = Math.min(MAX_PW_LEN, password.length);
			md5.update(password, 0, pwLength);
			if(pwLength < MAX_PW_LEN)
			    md5.update(padding, 0, MAX_PW_LEN-pwLength);
		    digest = md5.digest();
	        for(int i = 0; i < StdCryptHashMultiplier; i++) {
				md5 = new MD5();
				md5.update(digest, 0, CryptKeyLength);
				System.arraycopy(md5.digest(), 0, digest, 0, CryptKeyLength);
	        }
	    }
	    return digest;
	}

	private boolean byteArrayContentIsFDF(byte[] array) {
		if (array == null || array.length < nHowManyBytesToRead)
		    return false;

		String s = new String(array);

		if (s.indexOf(cFDF_HDR) == -1) {
			return false;
		}
		return true;
	}

    /** 
     * Embeds a previously constructed <code>FDFDoc</code> into this
     * <code>FDFDoc</code> at the doc level.
     *
     * @param embeddedFDF the FDF to be embedded into this
     *                    <code>FDFDoc</code>. FDF that was
     *                    embedded via <code>EmbedFDF</code> can
     *                    be extracted through <code>OpenFromEmbedded</code>.
     * @param password    Optional password. If it is specified,
     *                    then the embedded FDF is encrypted with
     *                    this password. In this case on extraction the
     *                    same password must be used.
     *
     * @exception FDFBadParameterException
     *                if <code>embeddedFDF</code> is null
     * @exception FDFIncompatibleFDFException
     *                if this <code>FDFDoc</code> or <code>embeddedFDF</code>
     *                contains templates
     * @exception FDFEmbeddedFDFsException
     *                if <code>embeddedFDF</code> itself contains one or
     *                more embedded FDFs.
     */

    public void EmbedFDF(FDFDoc embeddedFDF, String password) throws FDFBadParameterException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException {
		if(embeddedFDF == null)
	    	throw new FDFBadParameterException("embeddedFDF is null"); //$NON-NLS-1$
	
		embeddedFDF.ThrowIfTemplatesOrEmbeddedFDFs();
		ThrowIfTemplates();
		EncryptAndEmbedFDF(embeddedFDF, password);
		UpdateMinFDFVersion("1.4"); //$NON-NLS-1$
    }

    private void EncryptAndEmbedFDF(FDFDoc innerFDF, String password)
	{
		byte[] key = null;
	    byte[] embeddedStream = innerFDF.toByteArray();

		if (password != null && !password.equals(""))//$NON-NLS-1$
			key = makeEncryptionKey(password);

	    store.getRootDict();
	    FDFDict outerFDF = store.getFdfDict();
	    
	    if (key != null)
			EncryptFDFHaveKey(key,embeddedStream, embeddedStream);
		
		int unlzwedLength = embeddedStream.length;
	    embeddedStream = lzwEncode(embeddedStream);
	    int lzwedLength = embeddedStream.length;

	    byte[] checksum = new MD5().digest(embeddedStream);

	    FDFArray embeddedFDFs = null;
	    try {
			embeddedFDFs = outerFDF.get(EmbeddedFDFs_K).arrayValue();
	    } catch (UnexpectedTypeException e) {
			embeddedFDFs = new FDFArray(1);
			outerFDF.put(EmbeddedFDFs_K, embeddedFDFs);
			UpdateMinFDFVersion("1.4"); //$NON-NLS-1$
	    }

	    FDFDict embeddedFDF = new FDFDict(2);
	    embeddedFDF.makeIndirect(store);

	    FDFDict streamDict = new FDFDict(password != null ? 6 : 5);
		streamDict.makeIndirect(store);
	    FDFDict EF = new FDFDict(1);
	    EF.put(F_K, streamDict);
	    embeddedFDF.put(Type_K, new FDFName(Filespec_K));
		embeddedFDF.put(EF_K, EF);
		
		streamDict.put(Filter_K, new FDFName(LZWDecode_K));
		streamDict.put(Length_K, new FDFInteger(lzwedLength));
		streamDict.put(Type_K, new FDFName(EmbeddedFile_K));
		streamDict.put(Subtype_K, new FDFName(cAPPL_FDF_K));
		if (key != null)
		{
			streamDict.put(EncryptionRevision_K, new FDFInteger(k_iEncryptionRevision));
			UpdateMinFDFVersion("1.4"); //$NON-NLS-1$
		}

		FDFDict params = new FDFDict(2);
		params.put(CheckSum_K, new FDFString(checksum, true));
		params.put(Size_K, new FDFInteger(unlzwedLength));
		streamDict.put(Params_K, params);
		streamDict.attachStream(embeddedStream);
	
		embeddedFDFs.put(embeddedFDF);
	}


    /**
     * Creates a disk file from a previously-attached file.
     *
     * @param fieldName    the name of the field that had the attachment
     * @param fileName     the name of the file to be created, or, if
     *                     <code>bIsFilePath</code> is <code>true</code>,
     *                     a path to prepend to the attachment's own file name
     * @param bIsFilePath  if <code>true</code>, the file name is taken from the
     *                     attachment and <code>fileName</code> is used as a path prefix
     *
     * @return an array of type String, the first element of which is the absolute
     *         path of the resulting file. If <code>fileName</code> is null or empty,
     *         the file name stored with the attachment is used.
     *         The second element of the array is the MIME type as labelled in the
     *         FDF, or an empty string if there is none.
     *
     * @exception FDFBadParameterException
     *                if <code>fieldName</code> is null
     * @exception FDFIncompatibleFDFException
     *                if this <code>FDFDoc</code> contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contained embedded FDF files
     * @exception FDFBadFDFException
     *                if the field exists but the attached stream cannot be read
     * @exception FDFFieldNotFoundException
     *                if field <code>fieldName</code> cannot be located
     * @exception FDFNoValueException
     *                if the field has no attachment
     * @exception FDFFileSysErrException
     *                if no target file name can be determined or a file system
     *                error occurs while writing to the new file
     */

    public String[] ExtractAttachment(String fieldName, String fileName, boolean bIsFilePath) throws FDFBadParameterException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException, FDFBadFDFException, FDFFieldNotFoundException, FDFNoValueException, FDFFileSysErrException {
		ThrowIfTemplatesOrEmbeddedFDFs();
		FileOutputStream fileOutStream = null;
		FDFDict field = getFieldDict(fieldName, false);
		FDFObj Val = field.get(V_K);
		FDFObj F;
		F = FDFNull.getFDFNull();
		try {
		    if (Val.type() == 6) {
						FDFObj EF = Val.dictValue().get(EF_K);
						if (EF.type() == 6) {
						    F = EF.dictValue().get(F_K);
						}
		    }
		    if (F.type() != 6 || !F.dictValue().hasStream()){
					throw new FDFNoValueException();
		    }
		    /*
		     * If "fileName" is empty or bIsFilePath is set, the file name
		     * comes from the F entry of the value; with bIsFilePath,
		     * fileName is prepended to it as a path.
		     */

		    String saveHere = fileName;
		    String folderPrefix = null;
					
		    if (fileName == null || fileName.equals("") || bIsFilePath) { //$NON-NLS-1$
					FDFObj objFilename = Val.dictValue().get(F_K);
					saveHere = null;
					folderPrefix = ""; //$NON-NLS-1$
					if(objFilename.type() == 4) {
					    saveHere = objFilename.stringValue();
					    if (bIsFilePath && fileName != null && !fileName.equals("")) { //$NON-NLS-1$
					    	saveHere = fileName + saveHere;
					    	folderPrefix = fileName;
					    }
					}
		    }

		    if (saveHere == null)
					throw new FDFFileSysErrException("unable to resolve location to save File to"); //$NON-NLS-1$
					
		    File outFile = new File(saveHere);
		    if (folderPrefix != null && !isInsideFolder(outFile, folderPrefix))
					throw new FDFFileSysErrException("unable to resolve location to save File to"); //$NON-NLS-1$
			saveHere = outFile.getAbsolutePath();
		    fileOutStream = new FileOutputStream(outFile);
		    try {
		    	byte[] attachment = F.dictValue().getFilteredStream();
		    	fileOutStream.write(attachment);
		    } finally {
		    	fileOutStream.close();
		    }
					
		    FDFObj mime = F.dictValue().get(Subtype_K);
		    String mimeType = ""; //$NON-NLS-1$
		    if (mime.type() == 5)
			    mimeType = mime.nameValue();
		    return (new String[] {saveHere,mimeType});
	
		} catch (FileNotFoundException e) {
		    throw new FDFFileSysErrException(e.getMessage());
		} catch (IOException e) {
		    throw new FDFFileSysErrException(e.getMessage());
		} catch (UnexpectedTypeException e) {
		}
		return null;
    }

    /* Checks that file lies in the folder into which a plain name appended to prefix would go */
    private static boolean isInsideFolder(File file, String prefix) throws IOException {
		File parent = new File(prefix + "x").getParentFile(); //$NON-NLS-1$
		String basePath = (parent == null ? new File("") : parent).getCanonicalPath(); //$NON-NLS-1$
		if (!basePath.endsWith(File.separator))
			basePath += File.separator;
		return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Creates a disk file from doc-level append saves information.
     *
     * @param fileName the name of the file to be created
     *
     * @exception FDFBadParameterException
     *                if <code>fileName</code> is null or empty
     * @exception FDFIncompatibleFDFException
     *                if this <code>FDFDoc</code> contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contained embedded FDF files
     * @exception FDFFileSysErrException
     *                if a file system error occurs while writing to the new file
     * @exception FDFNoAppendSavesException
     *                if this <code>FDFDoc</code> contained no append saves data
     */

    public void ExtractAppendSaves(String fileName) throws FDFBadParameterException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException, FDFFileSysErrException, FDFNoAppendSavesException {
		if (fileName == null || fileName.equals(""))//$NON-NLS-1$
	    	throw new FDFBadParameterException("fileName is null or empty"); //$NON-NLS-1$
		
		ThrowIfTemplatesOrEmbeddedFDFs();
		
		FDFObj appendSaves = store.getFdfDict().get(Differences_K);
		
		if (!appendSaves.isStream())
	    	throw new FDFNoAppendSavesException();

		try {
		    FileOutputStream outStream = new FileOutputStream(fileName);
		    try {
		    	outStream.write(appendSaves.dictValue().getFilteredStream());
		    } finally {
		    	outStream.close();
		    }
		} catch (FDFBadFDFException e) {
			throw new FDFNoAppendSavesException();
		} catch (FileNotFoundException e) {
	    	throw new FDFFileSysErrException(e.getMessage());
		} catch (IOException e) {
	    	throw new FDFFileSysErrException(e.getMessage());
		} catch (UnexpectedTypeException e) {
		}
    }

    /**
     * Gets the version of the FDF specification to which this 
     * FDF file corresponds.
     *
     * @return a <code>String</code> representation of the FDF file's version number
     */

    public String GetFDFVersion() {
		FDFDict root = store.getRootDict();
		String fdfVersion = "1.2"; //$NON-NLS-1$	/* default */
	
		if(root.hasKey(Version_K)) {
	    	FDFObj versionValue = root.get(Version_K);
		try {
		    if(versionValue.type() == 5)
				fdfVersion = versionValue.nameValue();
		} catch (UnexpectedTypeException e) {
		}
	    }
		return fdfVersion;
    }

    /**
     * Sets the Version entry in the Catalog dict of the FDF. The default
     * value is "1.2". Version strings must have the form "1.x"; for
     * versions below "1.3" the entry is removed.
     *
     * @exception FDFBadParameterException
     *                if <code>newVersion</code> is not valid.
     */

    public void SetFDFVersion(String newVersion) throws FDFBadParameterException {
		if(newVersion == null)
	    	throw new FDFBadParameterException("newVersion is null"); //$NON-NLS-1$
	
		if(newVersion.length() != 3 || !newVersion.substring(0, 2).equals("1."))//$NON-NLS-1$
	    	throw new FDFBadParameterException("\""+newVersion+"\" is an invalid FDF Version string"); //$NON-NLS-1$ //$NON-NLS-2$
	
		FDFDict root = store.getRootDict();
	
		root.removeKey(Version_K);
		if(newVersion.charAt(2) >= '3')
	    	root.put(Version_K, new FDFName(newVersion));
    }

	private void UpdateMinFDFVersion(String newVersion) {
		String oldVersion = GetFDFVersion();
		if (oldVersion.charAt(0) <= newVersion.charAt(0) &&
			oldVersion.charAt(2) < newVersion.charAt(2))
			try {	SetFDFVersion(newVersion);
			} catch(FDFBadParameterException e) {}
	}

/***************************************************
 *
 *  Methods for the document dictionary
 *
 ***************************************************/

    /**
     * Gets the status entry within the FDF dictionary.
     *
     * @return the <code>String</code> representation of the status entry
     *
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this FDF contains embedded FDFs
     */

    public String GetStatus() throws FDFIncompatibleFDFException, FDFEmbeddedFDFsException {
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fdfDict = store.getFdfDict();
		String status = null;
	
		if(fdfDict.hasKey(Status_K)) {
	    	FDFObj statusValue = fdfDict.get(Status_K);
		try {
		    if(statusValue.type() == 4)
				status = statusValue.stringValue();
		} catch (UnexpectedTypeException e) {
		}
	    }
		return status;
    }

    /**
     * Sets the status entry within the FDF dictionary.
     *
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this FDF contains embedded FDFs
     */

    public void SetStatus(String newStatus) throws FDFBadParameterException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException {
		if (newStatus == null)
	    	throw new FDFBadParameterException("newStatus is null"); //$NON-NLS-1$
			
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fdfDict = store.getFdfDict();
	  	fdfDict.put(Status_K, new FDFString(newStatus));
    }


    /**
     * Returns the file specification entry (<code>F</code>) of the FDF
     * if it is a string.
     *
     * @return the <code>String</code> representation
     *         of the file specification entry, or null
     *
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     */

    public String GetFile() throws FDFIncompatibleFDFException {
		ThrowIfTemplates();
	
		FDFDict fdfDict = store.getFdfDict();
		String file = null;
	
		if(fdfDict.hasKey(F_K)) {
	    	FDFObj fileValue = fdfDict.get(F_K);
		    try {
		    	if(fileValue.type() == 4)
					file = fileValue.stringValue();
		    } catch (UnexpectedTypeException e) {
		    }
		}
		return file;
    }

    /**
     * Sets the file specification entry in the FDF. Overshadowed by
     * <code>SetFileEx</code>
     *
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     */

    public void SetFile(String newFile) throws FDFBadParameterException, FDFIncompatibleFDFException {
		if (newFile == null)
	    	throw new FDFBadParameterException("newFile is null"); //$NON-NLS-1$
			
		ThrowIfTemplates();
	
		FDFDict fdfDict = store.getFdfDict();
		fdfDict.put(F_K, new FDFString(newFile));
    }

    /**
     * Sets the complex file specification entry in the FDF.
     *
     * @exception FDFBadParameterException
     *                if <code>fileSpec</code> is null.
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     */

    public void SetFileEx(FDFFileSpec fileSpec) throws FDFBadParameterException, FDFIncompatibleFDFException {
		if (fileSpec == null)
	    	throw new FDFBadParameterException("fileSpec is null"); //$NON-NLS-1$

		ThrowIfTemplates();

		FDFObj spec = fileSpec.getFileSpecObj();
		if (spec.type() != 0) {
			FDFDict fdfDict = store.getFdfDict();
	  		fdfDict.put(F_K, spec);
		}
    }

    /**
     * Sets the target frame specified in the FDF. This is the frame which 
     * is specified when submitting a FDF to a target.
     */

    public void SetTargetFrame(String targetFrame) throws FDFBadParameterException, FDFIncompatibleFDFException {
		if(targetFrame == null)
	    	throw new FDFBadParameterException("targetFrame is null"); //$NON-NLS-1$
			  
		ThrowIfTemplates();
		
		FDFDict fdfDict = store.getFdfDict();
		fdfDict.put(Target_K, new FDFString(targetFrame));
		UpdateMinFDFVersion("1.4"); //$NON-NLS-1$
    }

    /**
     * Returns an element of the <code>ID</code> entry from the FDF.
     *
     * @param whichElem
     *               if 0, returns the permanent ID; if 1, returns the change ID
     *
     * @return a byte array representing the ID
     *
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     */

    public byte[] GetID(int whichElem) throws FDFBadParameterException, FDFIncompatibleFDFException {
		if (whichElem != 0 && whichElem != 1)
	    	throw new FDFBadParameterException("specified index out of range: must be 0 or 1"); //$NON-NLS-1$
	
		ThrowIfTemplates();
		
		FDFDict fdfDict = store.getFdfDict();
		byte[] ID = null;
	
		if(fdfDict.hasKey(ID_K)) {
	    	FDFObj IDValue;
	    	try {
				IDValue = fdfDict.get(ID_K);
		    	if (IDValue.type() == 7) {
					FDFObj eachID = IDValue.arrayValue().get(whichElem);
					if (eachID.type() == 4)
			    		ID = eachID.bytesValue(); 
		    	}
	    	} catch (UnexpectedTypeException e) {}
		}
		return ID;
    }

    /**
     * Sets an element of the <code>ID</code> entry.
     *
     * @param whichElem
     *               if 0, sets the permanent ID; if 1, sets the change ID.
     *
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     */

    public void SetID(int whichElem, byte[] ID) throws FDFBadParameterException, FDFIncompatibleFDFException {
		if (ID == null)
	    	throw new FDFBadParameterException("ID array is null"); //$NON-NLS-1$
		if (whichElem != 0 && whichElem != 1)
	    	throw new FDFBadParameterException("specified index out of range: must be 0 or 1"); //$NON-NLS-1$
	
		ThrowIfTemplates();
		
		FDFDict fdfDict = store.getFdfDict();
		FDFString newID = new FDFString(ID, true);

	    FDFObj id = fdfDict.get(ID_K);
	    try {
			if (id.type() == 7)
				id.arrayValue().put(newID, whichElem);
			else {
				id = new FDFArray(2);
				id.arrayValue().put(newID, whichElem);
				fdfDict.put(ID_K, id);
			}
	    } catch (Exception e) {}
    }

/***************************************************
 *
 * Methods for Access to the fields
 *
 ***************************************************/

    /**
     * Returns an array of all field names (fully-qualified).
     * The fully-qualified name of a field is the concatenation
     * of the T entries of its ancestors and itself,
     * separated by a . .
     *
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     */

    public String[] GetFieldNames() throws FDFIncompatibleFDFException {
		ThrowIfTemplates();
		
    	ensureFieldMap(false);
    	return (String[])fieldsToDictsMap.keySet().toArray(new String[0]);
    }

    /**
     * Returns an iterator of all field names (fully-qualified).
     * The fully-qualified name of a field is the concatenation
     * of the T entries of its ancestors and itself,
     * separated by a . .
     *
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     */
    public Iterator GetFieldNameIterator() throws FDFIncompatibleFDFException
    {
    	ThrowIfTemplates();
    	ArrayList temp = new ArrayList();
    	temp.addAll(Arrays.asList(GetFieldNames()));
		return temp.iterator();
    }
    /**
     * Returns the rich value (<code>RV</code> entry) of a particular field.
     *
     *
     * @exception FDFBadParameterException
     *                if <code>fieldName</code> is null
     * @exception FDFFieldNotFoundException
     *                if field <code>fieldName</code> cannot be
     *                located.
     * @exception FDFIncompatibleFDFException
     *                if this <code>FDFDoc</code> contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     * @exception FDFNoValueException
     *                if field <code>fieldName</code> has no rich value
     * @exception FDFBadFDFException
     *                if the field contains a stream that cannot be read
     *
     *
     * @return the field value as a <code>String</code>
     */

    public String GetRichValue(String fieldName) throws FDFBadParameterException, FDFFieldNotFoundException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException, FDFNoValueException, FDFBadFDFException {
		if(fieldName == null)
	    	throw new FDFBadParameterException("fieldName is null"); //$NON-NLS-1$
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fieldDict = getFieldDict(fieldName, false);
		String result = null;
	
		try {
		    FDFObj fieldValue = fieldDict.get(RV_K);
		    if (fieldValue.type() == 4)
		    	return ((FDFString)fieldValue.objValue()).stringValue(encoding);
		    else if (fieldValue.type() == 6 && ((FDFDict)fieldValue.objValue()).hasStream()) {
					return new String(((FDFDict) fieldValue.objValue()).getFilteredStream());
		    } else if (fieldValue.type() != 5)
			    throw new FDFNoValueException("field \"" + fieldName + "\" has no value"); //$NON-NLS-1$ //$NON-NLS-2$
			return fieldValue.nameValue();
		} catch (UnexpectedTypeException e) {
		}
		return result;
    }

    /**
     * Returns the value of a particular field. If this value is an
     * array, a <code>FDFValueIsArrayException</code> is thrown.
     *
     * @return the field value as a <code>String</code>
     * @exception FDFBadParameterException
     *                if <code>fieldName</code> is null
     * @exception FDFFieldNotFoundException
     *                if field <code>fieldName</code> cannot be
     *                located.
     * @exception FDFIncompatibleFDFException
     *                if this <code>FDFDoc</code> contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     * @exception FDFNoValueException
     *                if field <code>fieldName</code> has no value
     * @exception FDFValueIsArrayException
     *                if the field contains an array
     * @exception FDFBadFDFException
     *                if the field contains a stream that cannot be read
     */

    public String GetValue(String fieldName) throws FDFBadParameterException, FDFFieldNotFoundException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException, FDFNoValueException, FDFValueIsArrayException, FDFBadFDFException {
		return GetNthValue(fieldName, -1);
    }

    /**
     * Returns the value of a particular field. If this field contains an array,
     * this method returns the <code>whichValue</code>-th element
     * of that array.
     *
     * @return the field value as a <code>String</code>
     * @exception FDFBadParameterException
     *                if <code>fieldName</code> is null
     * @exception FDFFieldNotFoundException
     *                if field <code>fieldName</code> cannot be
     *                located.
     * @exception FDFIncompatibleFDFException
     *                if this <code>FDFDoc</code> contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     * @exception FDFNoValueException
     *                if field <code>fieldName</code> has no value
     *                or <code>whichValue</code> exceeds the length
     *                of the value array
     * @exception FDFValueIsArrayException
     *                if the field contains an array and 
     *                <code>whichValue</code> is negative
     * @exception FDFBadFDFException
     *                if the field contains a stream that cannot be read
     */

    public String GetNthValue(String fieldName, int whichValue) throws FDFBadParameterException, FDFFieldNotFoundException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException, FDFNoValueException, FDFValueIsArrayException,FDFBadFDFException {
		if(fieldName == null)
	    	throw new FDFBadParameterException("fieldName is null"); //$NON-NLS-1$
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fieldDict = getFieldDict(fieldName, false);
		String result = null;
	
		try {
		    FDFObj fieldValue = fieldDict.get(V_K);
	
		    if(fieldValue.type() == 7) {
				if(whichValue < 0)
			    	throw new FDFValueIsArrayException("value for field " + fieldName + " is an array."); //$NON-NLS-1$ //$NON-NLS-2$
				if(whichValue >= fieldValue.arrayValue().size())
			    	throw new FDFNoValueException("specified index exceeds array length"); //$NON-NLS-1$
				fieldValue = fieldValue.arrayValue().get(whichValue);
		    }
	
			if (fieldValue.type() == 4)
				return ((FDFString)fieldValue.objValue()).stringValue(encoding);
			else if (fieldValue.type() == 6 && ((FDFDict)fieldValue.objValue()).hasStream()) {
					return new String(((FDFDict) fieldValue.objValue()).getFilteredStream());
		    }
			else if(fieldValue.type() != 5)
			    	throw new FDFNoValueException("field \"" + fieldName + "\" has no value"); //$NON-NLS-1$ //$NON-NLS-2$
			return fieldValue.nameValue();
		} catch (UnexpectedTypeException e) {
		}
		return result;
    }

    /**
     * Sets the rich value of a particular field. The rich value is the text with the formatting encoded in the text.
     *
     * @param fieldName
     *               the name of the field to set
     * @param newValue
     *               the value to set
     *
     * @exception FDFBadParameterException
     *                if <code>newValue</code> is null
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     */

    public void SetRichValue(String fieldName, String newValue) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
		if (newValue == null)
	    	throw new FDFBadParameterException("newValue is null"); //$NON-NLS-1$
	
		ThrowIfEmbeddedFDFs();
	
		FDFDict fieldDict = getOrInsertFieldDict(fieldName);
		FDFObj newVal = StreamOrString(newValue, FDFVALUE_LIMIT);
		if (newVal.type() == 6)
			UpdateMinFDFVersion("1.5"); //$NON-NLS-1$
	    fieldDict.put(RV_K, newVal);
    }

    /**
     * Sets the value of a particular field.
     *
     * @param fieldName
     *               the name of the field to set
     * @param newValue
     *               the value to set
     *
     * @exception FDFBadParameterException
     *                if <code>newValue</code> is null
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     */

    public void SetValue(String fieldName, String newValue) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
		SetValues(fieldName,new String [] {newValue});
    }

    /**
     * Sets the values of a particular field. If a single <code>String</code>
     * is supplied a single invocation results in a simple field value String. If
     * more than one <code>String</code> is supplied, a single invocation results
     * in a field with an array of strings for its value.
     *
     * @param fieldName the name of the field to set
     * @param newValues
     *               a <code>String</code> array of all values
     *
     * @exception FDFBadParameterException
     *                if <code>newValues</code> is <code>null</code>
     *                or has length 0
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     */

    public void SetValues(String fieldName, String[] newValues) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
		if(newValues == null)
	    	throw new FDFBadParameterException("newValues is null"); //$NON-NLS-1$
		if(newValues.length == 0)
	    	throw new FDFBadParameterException("newValues is a zero-length array"); //$NON-NLS-1$
	
		ThrowIfEmbeddedFDFs();
	
		FDFDict fieldDict = getOrInsertFieldDict(fieldName);
	
		int nValues = newValues.length;
		FDFObj newVal;
		if(nValues == 1) {
			newVal = StreamOrString(newValues[0], FDFVALUE_LIMIT);
			if (newVal.type() == 6)
				UpdateMinFDFVersion("1.5"); //$NON-NLS-1$
		}
		else {
			newVal = new FDFArray(nValues);
			for(int i=0; i<nValues; i++) {
				FDFObj newSubVal = StreamOrString(newValues[i], FDFVALUE_LIMIT);
				if (newSubVal.type() == 6)
					UpdateMinFDFVersion("1.5"); //$NON-NLS-1$
				((FDFArray)newVal).put(newSubVal);
			}
		}
	
		fieldDict.put(V_K, newVal);
    }

/***************************************************
 *
 * Methods for internal form-element information (Opt, Flags, JavaScript)
 *
 ***************************************************/

    /**
     * Returns the <code>Opt</code> array strings of a particular field.
     * The individual export values are returned in the first array
     * element, the user-displayable values are returned in the second
     * element.
     *
     * @param fieldName
     *               the name of the field for which <code>Opt</code>
     *               array strings should be retrieved
     * @param nElemNum
     *               the index of the <code>Opt</code> array element for
     *               which strings should be retrieved
     *
     * @exception FDFBadParameterException
     *                if <code>nElemNum</code> is negative
     * @exception FDFFieldNotFoundException
     *                if field <code>fieldName</code> cannot be
     *                located.
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     * @exception FDFNoOptionException
     *                if element <code>nElemNum</code> was not
     *                found in <code>Opt</code> array
     *
     * @return a <code>String</code> array; the first element
     *         represents the export value, the second element
     *         represents the user-displayable value; if the
     *         user-displayable value was not supplied, the second
     *         array element will have zero length
     */

    public String[] GetOpt(String fieldName, int nElemNum) throws FDFBadParameterException, FDFFieldNotFoundException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException, FDFNoOptionException {
		if(nElemNum < 0)
	    	throw new FDFBadParameterException("nElemNum is less than 0"); //$NON-NLS-1$
	
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fieldDict = getFieldDict(fieldName, false);
		String[] result = null;
	
		if(fieldDict.hasKey(Opt_K)) {
		try {
	    	FDFObj optValue = fieldDict.get(Opt_K);
	
	    	if (optValue.type() != 7)
				throw new FDFNoOptionException();
	
	    	FDFObj theOpt = optValue.arrayValue().get(nElemNum);
	    	result = new String[2];
	
	    	FDFObj opt1,  opt2;
	
			if (theOpt.type() == 7) {
		    	opt1 = theOpt.arrayValue().get(0);
		    	opt2 = theOpt.arrayValue().get(1);
			} else {
				opt1 = theOpt;
				opt2 = FDFNull.getFDFNull();
			}
	
			if (opt1.type() != 4)
		    	throw new FDFNoOptionException();
	    	result[0] = ((FDFString)opt1.objValue()).stringValue(encoding);
			if (opt2.type() == 4)
				result[1] = ((FDFString)opt2.objValue()).stringValue(encoding);
 			else
		    	result[1] = "";   //$NON-NLS-1$   blank
	    } catch (UnexpectedTypeException e) {
	    }
		}
		return result;
    }

    /**
     * Returns the number of elements in the <code>Opt</code> array
     * of a particular field.
     *
     * @param fieldName
     *               the name of the field for which <code>Opt</code>
     *               array length should be retrieved
     *
     * @exception FDFBadParameterException
     *                if <code>fieldName</code> is <code>null</code>
     * @exception FDFFieldNotFoundException
     *                if field <code>fieldName</code> cannot be
     *                located.
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     *
     * @return an <code>int</code> representing the number of elements
     *         in the <code>Opt</code> array, or 0 if there is no <code>Opt</code>
     *         array
     */

    public int GetOptNumElem(String fieldName) throws FDFBadParameterException, FDFFieldNotFoundException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException {
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fieldDict = getFieldDict(fieldName, false);
		int result = 0;
	
		if(fieldDict.hasKey(Opt_K)) {
	    	try {	
	    	FDFArray optValue = fieldDict.get(Opt_K).arrayValue();
			result = optValue.size();
		} catch (UnexpectedTypeException e) {
		}
	    }
		return result;
    }

    /**
     * Sets elements of the <code>Opt</code> array of a particular field.
     *
     * @param fieldName
     *               the name of the field for which <code>Opt</code>
     *               array elements should be set
     * @param whichElem
     *               the index of the <code>Opt</code> array element to set
     * @param string1
     *               if <code>string2</code> is null the <code>Opt</code>
     *               corresponding element is this <code>String</code>;
     *               otherwise this string is the "export value"
     * @param string2
     *               optional string representing the user-displayable value
     *
     * @exception FDFBadParameterException
     *                if <code>fieldName</code> or <code>string1</code>
     *                is <code>null</code>
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     */

    public void SetOpt(String fieldName, int whichElem, String string1, String string2) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
		if (string1 == null)
	    	throw new FDFBadParameterException("string1 is null"); //$NON-NLS-1$

	try {
		ThrowIfEmbeddedFDFs();
	
		FDFDict fieldDict = getOrInsertFieldDict(fieldName);
		FDFObj fldOpts = fieldDict.get(Opt_K);
		FDFObj theOpt;
		if(string2 != null) {
		    theOpt = new FDFArray(2);
			((FDFArray)theOpt).put(new FDFString(string1));
			((FDFArray)theOpt).put(new FDFString(string2));
		} else {
			theOpt = new FDFString(string1);
		}
	
		if (fldOpts.type() == 7)
			fldOpts.arrayValue().put(theOpt, whichElem);
		else {
			fldOpts = new FDFArray(whichElem+1);
			((FDFArray)fldOpts).put(theOpt, whichElem);
		    fieldDict.put(Opt_K, fldOpts);
		}
	} catch (UnexpectedTypeException e) {
	    /* not expected: the type of the Opt entry was checked above */
	}
    }

    /**
     * Gets the <code>F</code> or <code>Ff</code> flags of a particular field.
     *
     * @param fieldName
     *               the name of the field for which flags should be retrieved
     * @param whichFlags
     *               a predefined value indicating which type of flags should
     *               be retrieved
     *
     * @exception FDFBadParameterException
     *                if <code>whichFlags</code> is not set to
     *                <code>FDFDoc.FDFField</code> or <code>FDFDoc.FDFFlags</code>. 
     * @exception FDFFieldNotFoundException
     *                if field <code>fieldName</code> cannot be
     *                located.
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     * @exception FDFNoFlagsException
     *                if this field does not have a flags entry of
     *                the type specified by <code>whichFlags</code>
     *
     * @return an <code>int</code> representing the corresponding flag
     *         information
     */

    public int GetFlags(String fieldName, int whichFlags) throws FDFBadParameterException, FDFFieldNotFoundException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException, FDFNoFlagsException {
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fieldDict = getFieldDict(fieldName, false);
		int result = 0;
	
		try {
	    	FDFObj obj;
	
	    	if(whichFlags == 5)
				obj = fieldDict.get(FlagsFf_K);
	    	else if(whichFlags == 8)
				obj = fieldDict.get(FlagsF_K);
	    	else
				throw new FDFBadParameterException("invalid flag value specified"); //$NON-NLS-1$
	
			if(obj.type() != 2)
			    throw new FDFNoFlagsException();
	    	result = obj.integerValue();
		} catch (UnexpectedTypeException e) {
		}
		return result;
    }

    /**
     * Sets one of the flags entries of a particular field.
     *
     * @param fieldName
     *               the name of the field for which flags should be set
     * @param whichFlags
     *               a predefined value indicating which type of flags should
     *               be set
     * @param newFlags
     *               the flags to set
     *
     * @exception FDFBadParameterException
     *                if <code>whichFlags</code> is not one of the
     *                predefined values
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     */

    public void SetFlags(String fieldName, int whichFlags, int newFlags) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
		String s;
		switch(whichFlags) {
		default:
		    throw new FDFBadParameterException("illegal flag identifier"); //$NON-NLS-1$
	
	
		case 5:
		    s = FlagsFf_K;
		    break;
	
		case 6:
		    s = FlagsSetFf_K;
		    break;
	
		case 7:
		    s = FlagsClearFf_K;
		    break;
	
		case 8:
		    s = FlagsF_K;
		    break;
	
		case 9:
		    s = FlagsSetF_K;
		    break;
	
		case 10:
		    s = FlagsClearF_K;
		    break;
		}
		ThrowIfEmbeddedFDFs();
	
		FDFDict fieldDict = getOrInsertFieldDict(fieldName);
		fieldDict.put(s, new FDFInteger(newFlags));
    }

/***************************************************
 *  Methods to set element-level actions
 ***************************************************/
//All these methods call insertField if needed

    /**
     * Sets a <code>SubmitForm</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set a
     *               <code>SubmitForm</code> action
     * @param whichTrigger
     *               a predefined value that indicates when
     *               the action should be executed
     * @param theURL the target <code>URL</code>
     * @param theFlags
     *               a flag that specifies how the <code>SubmitForm</code> action
     *               will be performed; see the PDF Reference for details
     *               on flag values for this action
     *
     * @exception FDFBadParameterException
     *                if URL is <code>null</code> or <code>whichTrigger</code> is not
     *                one of the predefined parameter specification values
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     */

    public void SetSubmitFormAction(String fieldName, int whichTrigger, String theURL, int theFlags) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
		if (theURL == null)
	    	throw new FDFBadParameterException("theURL is null"); //$NON-NLS-1$
	
		FDFDict dict = SetAction(fieldName, whichTrigger, SubmitForm_K);
		dict.put(F_K, new FDFString(theURL));
		if (theFlags != 0)
	    	dict.put(Flags_K, new FDFInteger(theFlags));
    }

    /**
     * Sets a <code>SubmitForm</code> action on a widget field, with fields to be
     * submitted specified by full name.
     *
     * @param fieldName
     *               the name of the field for which to set the action
     * @param whichTrigger
     *               a predefined value that indicates when
     *               the action should be executed
     * @param theURL the target <code>URL</code>
     * @param theFlags
     *               a flag that specifies how the <code>SubmitForm</code> action
     *               will be performed; see the PDF Reference for details
     *               on flag values for this action
     * @param fields the list of fields to be submitted. This list can be
     * of any length. The entry is ignored if <code>null</code> is passed.
     *
     * @exception FDFBadParameterException
     *                if <code>whichTrigger</code> is not one of the predefined
     *                parameter specification values or an element of
     *                <code>fields</code> is <code>null</code>
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     */

    public void SetSubmitByNameAction(String fieldName, int whichTrigger, String theURL, int theFlags, String[] fields) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
		FDFDict dict = SetAction(fieldName, whichTrigger, SubmitForm_K);
		dict.put(F_K, new FDFString(theURL));
	
		SubmitAndResetCommon(dict, theFlags, fields);
    }

    /**
     * Sets a <code>ResetForm</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set the action
     * @param whichTrigger
     *               a predefined value that indicates when
     *               the action should be executed
     *
     * @exception FDFBadParameterException
     *                if <code>whichTrigger</code> is not
     *                one of the predefined parameter specification values
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     */

    public void SetResetFormAction(String fieldName, int whichTrigger) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
		SetAction(fieldName, whichTrigger, ResetForm_K);
    }

    /**
     * Sets a <code>ResetForm</code> specifying fields to be cleared by full name.
     *
     * @param fieldName
     *               the name of the field for which to set the action
     * @param whichTrigger
     *               a predefined value that indicates when
     *               the action should be executed
     * @param theFlags
     *               a flag that specifies how the <code>ResetForm</code> action
     *               will be performed; see the PDF Reference for details
     *               on flag values for this action
     * @param fields the list of fields to be cleared. This list can be
     * of any length. The entry is ignored if <code>null</code> is passed.
     *
     * @exception FDFBadParameterException
     *                if <code>whichTrigger</code> is not
     *                one of the predefined parameter specification values
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     */

    public void SetResetByNameAction(String fieldName, int whichTrigger, int theFlags, String [] fields) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
		FDFDict dict = SetAction(fieldName, whichTrigger, ResetForm_K);
		SubmitAndResetCommon(dict, theFlags, fields);
    }

    /**
     * Sets an <code>ImportData</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set the action
     * @param whichTrigger
     *               a predefined value that indicates when
     *               the action should be executed
     * @param theFile
     *               the relative <code>URL</code> of the FDF file to import
     *
     * @exception FDFBadParameterException
     *                if <code>theFile</code> is null
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetImportDataAction(String fieldName, int whichTrigger, String theFile) throws FDFBadParameterException, FDFCantInsertFieldException, FDFEmbeddedFDFsException {
		if (theFile == null)
	    	throw new FDFBadParameterException("theFile is null"); //$NON-NLS-1$

		FDFDict dict = SetAction(fieldName, whichTrigger, ImportData_K);
		dict.put(F_K, new FDFString(theFile));
    }

    /**
     * Sets a <code>JavaScript</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set the action
     * @param whichTrigger
     *               a predefined value that indicates when
     *               the action should be executed
     * @param theScript
     *               the <code>JavaScript</code> script to execute
     *
     * @exception FDFBadParameterException
     *                if <code>theScript</code> is null
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetJavaScriptAction(String fieldName, int whichTrigger, String theScript) throws FDFBadParameterException, FDFCantInsertFieldException, FDFEmbeddedFDFsException {
		if (theScript == null)
	    	throw new FDFBadParameterException("theScript is null"); //$NON-NLS-1$
	
		FDFDict dict = SetAction(fieldName, whichTrigger, JavaScript_K);
		dict.put(JS_K, new FDFString(theScript));
    }

    /**
     * Sets a <code>GoTo</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set the action
     * @param whichTrigger
     *               a predefined value that indicates when
     *               the action should be executed
     * @param theDest
     *               the destination specified by this action;
     *               this value is usually a page number
     * @param isName if <code>true</code>, the destination is referenced
     *               by name; otherwise the destination is specified
     *               explicitly
     *
     * @exception FDFBadParameterException
     *                if <code>theDest</code> is null
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetGoToAction(String fieldName, int whichTrigger, String theDest, boolean isName) throws FDFBadParameterException, FDFCantInsertFieldException, FDFEmbeddedFDFsException {
		if (theDest == null)
	    	throw new FDFBadParameterException("theDest is null"); //$NON-NLS-1$
	
		FDFDict dict = SetAction(fieldName, whichTrigger, GoTo_K);
		FDFObj dest;
	
		if(isName)
	    	dest = new FDFName(theDest);
		else
	    	dest = new FDFString(theDest);
	
			dict.put(D_K, dest);
	}

    /**
     * Sets a <code>GoToR</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set the action
     * @param whichTrigger
     *               a predefined value that indicates when
     *               the action should be executed
     * @param theDest
     *               the destination specified by this action;
     *               this value is usually a page number
     * @param isName if <code>true</code>, the destination is referenced
     *               by name; otherwise the destination is specified
     *               explicitly
     * @param theFile
     *               the relative <code>URL</code> of the file to link to
     * @param addNewWindow
     *               if <code>true</code>, the <code>NewWindow</code> entry is added and
     *               its value is taken from <code>newWindow</code>; otherwise
     *               this flag is omitted
     * @param newWindow
     *               if <code>true</code>, the specified document will be opened
     *               in a new window; otherwise it will replace the current document
     *
     * @exception FDFBadParameterException
     *                if <code>theDest</code> or <code>theFile</code> is null
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetGoToRAction(String fieldName, int whichTrigger, String theDest, boolean isName, String theFile, boolean addNewWindow, boolean newWindow) throws FDFBadParameterException, FDFCantInsertFieldException, FDFEmbeddedFDFsException {
		if (theDest == null)
	    	throw new FDFBadParameterException("theDest is null"); //$NON-NLS-1$
		if (theFile == null)
	    	throw new FDFBadParameterException("theFile is null"); //$NON-NLS-1$
	
		FDFDict dict = SetAction(fieldName, whichTrigger, GoToR_K);
		FDFObj dest;
	
		if(isName)
	    	dest = new FDFName(theDest);
		else
	    	dest = new FDFString(theDest);
	
		dict.put(D_K, dest);
		dict.put(F_K, new FDFString(theFile));
		if (addNewWindow)
	    	dict.put(NewWindow_K, FDFBoolean.getFDFBoolean(newWindow));
    }

    /**
     * Sets a <code>URI</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set the action
     * @param whichTrigger
     *               predefined value that indicates when
     *               the action should be executed
     * @param theURI the target <code>URI</code>
     * @param isMap
     *               if <code>true</code>, the <code>IsMap</code> flag is set to <code>true</code> in
     *               the <code>URI</code> dictionary; otherwise <code>IsMap</code> is not present
     *
     * @exception FDFBadParameterException
     *                if <code>theURI</code> is null
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetURIAction(String fieldName, int whichTrigger, String theURI, boolean isMap) throws FDFBadParameterException, FDFCantInsertFieldException, FDFEmbeddedFDFsException {
		if (theURI == null)
	    	throw new FDFBadParameterException("theURI is null"); //$NON-NLS-1$
	
		FDFDict dict = SetAction(fieldName, whichTrigger, URI_K);
		dict.put(URI_K, new FDFString(theURI));
		if (isMap)
	    	dict.put(IsMap_K, FDFBoolean.getFDFBoolean(true));
    }

    /**
     * Sets a <code>Named</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set the
     *               <code>Named</code> action
     * @param whichTrigger
     *               a predefined value that indicates when
     *               the action should be executed
     * @param theName
     *               the name of the predefined action to be performed;
     *               standard values for this parameter are
     *               <code>NextPage</code>, <code>PrevPage</code>, <code>FirstPage</code>, and <code>LastPage</code>
     *
     * @exception FDFBadParameterException
     *                if <code>theName</code> is null
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetNamedAction(String fieldName, int whichTrigger, String theName) throws FDFBadParameterException, FDFCantInsertFieldException, FDFEmbeddedFDFsException {
		if (theName == null)
	    	throw new FDFBadParameterException("theName is null"); //$NON-NLS-1$
	
		FDFDict dict = SetAction(fieldName, whichTrigger, Named_K);
		dict.put(N_K, new FDFString(theName));
    }

    /**
     * Sets a <code>Hide</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set the <code>Hide</code> action
     * @param whichTrigger
     *               an predefined value that indicates when
     *               the action should be executed
     * @param theTarget
     *               the name of a form field (or a semicolon-separated
     *               list of form fields) that is (are) to be either
     *               shown or hidden
     * @param isHide if <code>true</code>, the form field(s) is (are) hidden;
     *               otherwise it is (they are) visible
     *
     * @exception FDFBadParameterException
     *                if <code>theTarget</code> is null
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetHideAction(String fieldName, int whichTrigger, String theTarget, boolean isHide) throws FDFBadParameterException, FDFCantInsertFieldException, FDFEmbeddedFDFsException {
		if (theTarget == null)
	    	throw new FDFBadParameterException("theTarget is null"); //$NON-NLS-1$
	
		FDFDict dict = SetAction(fieldName, whichTrigger, Hide_K);
		dict.put(T_K, new FDFString(theTarget));
		if (!isHide)
	    	dict.put(H_K, FDFBoolean.getFDFBoolean(false));
    }

    /**
     * Sets a <code>SetState</code> action on a widget field.
     *
     * @param fieldName
     *               the name of the field for which to set the <code>SetState</code> action
     * @param whichTrigger
     *               an predefined value that indicates when
     *               the action should be executed
     * @param theTarget
     *               the name of a form field (or a semicolon-separated
     *               list of form fields) that will have its appearance
     *               state changed
     * @param theAS  the name of the new appearance state
     *
     * @exception FDFBadParameterException
     *                if <code>theAS</code> or <code>theTarget</code>
     *                is null
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetStateAction(String fieldName, int whichTrigger, String theTarget, String theAS) throws FDFBadParameterException, FDFCantInsertFieldException, FDFEmbeddedFDFsException {
		if (theTarget == null)
	    	throw new FDFBadParameterException("theTarget is null"); //$NON-NLS-1$
		if (theAS == null)
	    	throw new FDFBadParameterException("theAS is null"); //$NON-NLS-1$
	
		FDFDict dict = SetAction(fieldName, whichTrigger, SetState_K);
		dict.put(T_K, new FDFString(theTarget));
		dict.put(AS_K, new FDFString(theAS));
    }

/***************************************************
 * Methods for setting/getting the appearance characteristics
 ***************************************************/
//All these methods call insertField if needed

    /**
     * Sets the default appearance state of a particular field.
     *
     * @param fieldName
     *               the name of the field for which to set the
     *               appearance characteristics
     * @param newAS  the default appearance state
     *
     * @exception FDFBadParameterException
     *                if <code>newAS</code> is null
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     */

    public void SetAS(String fieldName, String newAS) throws FDFBadParameterException, FDFCantInsertFieldException, FDFEmbeddedFDFsException, FDFIncompatibleFDFException {
		if (newAS == null)
	    	throw new FDFBadParameterException("newAS is null"); //$NON-NLS-1$	
		ThrowIfTemplatesOrEmbeddedFDFs();
		FDFDict fieldDict = getOrInsertFieldDict(fieldName);
		fieldDict.put(AS_K, new FDFName(newAS));
    }

    /**
     * Set the scale of icon characteristics of a particular field.
     *
     * @param fieldName
     *               the name of the field for which to set the
     *               determine icon scale
     * @param scaleWhen
     *               a predefined value that specifies under what
     *               conditions the icon should be scaled
     * @param bProportional if <code>true</code>, the icon will be scaled to
     *                      fit the annotation rectangle with its aspect
     *                      ratio unchanged
     * @param x,y the horizontal and vertical alignment of the icon
     *            within the annotation rectangle. These values must
     *            be in the range [0.0, 1.0]
     *
     * @exception FDFBadParameterException
     *                if <code>x</code> or <code>y</code> is out of range or
     *                <code>scaleWhen</code> is not a predefined value
     * @exception FDFCantInsertFieldException
     *            if required to create a new field and
     *            cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetIF(String fieldName, int scaleWhen, boolean bProportional, double x, double y) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException
	{
		String keyScaleWhen = null, keyScaling;

	    if (x > 1.0 || x < 0.0 || y > 1.0 || y < 0.0)
	    	throw new FDFBadParameterException("decimal value out of 0.0 - 1.0 range"); //$NON-NLS-1$


		switch (scaleWhen) {
		default:
		    throw new FDFBadParameterException("illegal scale identifier"); //$NON-NLS-1$

		case 0:
		    keyScaleWhen = A_K;
		    break;
		case 1:
		    keyScaleWhen = S_K;
		    break;
		case 2:
		    keyScaleWhen = B_K;
		    break;
		case 3:
		    keyScaleWhen = N_K;
		    break;
		}

		ThrowIfEmbeddedFDFs();
		FDFDict fieldDict = getOrInsertFieldDict(fieldName);

		FDFDict IFdict = new FDFDict();
		FDFArray AlignArr = new FDFArray(2);

		AlignArr.put(new FDFReal(x));     /* Static Alignment Array */
		AlignArr.put(new FDFReal(y));

		IFdict.put(A_K, AlignArr);
		IFdict.put(ScaleWhen_K, new FDFName(keyScaleWhen));

		if (bProportional) {
		    keyScaling = P_K;
		} else {
		    keyScaling = A_K;
		}
		IFdict.put(S_K, new FDFName(keyScaling));

		fieldDict.put(IF_K, IFdict);
		
		UpdateMinFDFVersion("1.3"); //$NON-NLS-1$
    }

/***************************************************
 *
 *  Methods for Setting FDF level actions
 *
 ***************************************************/

    /**
     * Adds a document-level <code>JavaScript</code> script.
     * Document-level <code>JavaScript</code> scripts are kept in the order in which
     * they were added. Scripts longer than 25,000 characters are stored as
     * compressed streams.
     *
     * @param scriptName the name of the document-level <code>JavaScript</code> script
     *                   to be added
     * @param script the document-level <code>JavaScript</code> script to be added
     *
     * @exception FDFBadParameterException
     *                if <code>scriptName</code> or <code>script</code> is null
     * @exception FDFIncompatibleFDFException
     *                if this <code>FDFDoc</code> contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     */

    public void AddDocJavaScript(String scriptName, String script) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFIncompatibleFDFException {
		if (scriptName == null)
	    	throw new FDFBadParameterException("scriptName is null"); //$NON-NLS-1$
		if (script == null)
	    	throw new FDFBadParameterException("script is null"); //$NON-NLS-1$

		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fdfDict = store.getFdfDict();

		FDFObj JS = fdfDict.get(JavaScript_K);

	try {
	    if(JS.type() != 6) {
			JS = new FDFDict();
			fdfDict.put(JavaScript_K, JS);
			UpdateMinFDFVersion("1.4"); //$NON-NLS-1$
	    }
	
	    FDFObj doc = JS.dictValue().get(Doc_K);
	    if (doc.type() != 7) {
			doc = new FDFArray(2);
			JS.dictValue().put(Doc_K, doc);
	    }
		doc.arrayValue().put(new FDFString(scriptName));
		doc.arrayValue().put(StreamOrString(script, JS_SCRIPT_LIMIT));
	} catch (UnexpectedTypeException e) {
	    /* not expected: the types were checked above */
	}
    }

    /**
     * Sets an optional <code>JavaScript</code> script to be executed
     * before or after import data is processed.
     *
     * @param script the <code>JavaScript</code> script to set
     * @param before if <code>true</code>, the script is stored as the
     *               <code>Before</code> script; otherwise as the <code>After</code> script
     *
     * @exception FDFBadParameterException
     *                if <code>script</code> is null
     * @exception FDFIncompatibleFDFException
     *                if this <code>FDFDoc</code> contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     */

    public void SetOnImportJavaScript(String script, boolean before) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFIncompatibleFDFException {
		if (script == null)
	    	throw new FDFBadParameterException("script is null"); //$NON-NLS-1$
	
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fdfDict = store.getFdfDict();
	
		FDFObj JS = fdfDict.get(JavaScript_K);
	
	    if(JS.type() != 6) {
			JS = new FDFDict();
			fdfDict.put(JavaScript_K, JS);
			UpdateMinFDFVersion("1.4"); //$NON-NLS-1$
	    }
			
			try {
			JS.dictValue().put(before ? Before_K : After_K, StreamOrString(script, JS_SCRIPT_LIMIT));
		} catch (UnexpectedTypeException e) {
	    /* not expected: the type was checked above */
		}
    }

    /**
     * Sets an optional <code>JavaScript</code> script stored under the
     * <code>AfterPermsReady</code> key.
     *
     * @param script the <code>JavaScript</code> script to set
     *
     * @exception FDFBadParameterException
     *                if <code>script</code> is null
     * @exception FDFIncompatibleFDFException
     *                if this <code>FDFDoc</code> contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this <code>FDFDoc</code> contains attached
     *                FDF files
     */

    public void SetAfterPermsReadyJavaScript(String script) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFIncompatibleFDFException {
		if (script == null)
	    	throw new FDFBadParameterException("script is null"); //$NON-NLS-1$
	
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		FDFDict fdfDict = store.getFdfDict();
	
		FDFObj JS = fdfDict.get(JavaScript_K);
	
	    if(JS.type() != 6) {
			JS = new FDFDict();
			fdfDict.put(JavaScript_K, JS);
			UpdateMinFDFVersion("1.4"); //$NON-NLS-1$
	    }
			
			try {
			JS.dictValue().put(AfterPermsReady_K, StreamOrString(script, JS_SCRIPT_LIMIT));
		} catch (UnexpectedTypeException e) {
	    /* not expected: the type was checked above */
		}
    }
    
    /* Strings longer than maxStringLen become flate-compressed stream objects */
    private FDFObj StreamOrString(String script, int maxStringLen) {
    	FDFObj result;
    	if (script.length() > maxStringLen) {
				FDFDict streamDict = new FDFDict();
				streamDict.makeIndirect(store);
				
				byte[] scriptBytes = FDFString.StringToFDFBytes(script);
				byte[] scriptEncodedBytes = flateEncode(scriptBytes);
				
				streamDict.put(Length_K, new FDFInteger(scriptEncodedBytes.length));
				streamDict.put(Filter_K, new FDFName(FlateDecode_K));
				streamDict.attachStream(scriptEncodedBytes);
				result = streamDict;
    	} else
    		result = new FDFString(script);
    	return result;
    }
   /**
     * Adds a page template to the FDF.
     *
     * @param bNewPage if <code>true</code>, a new page is
     *                 created to hold the template
     * @param fileSpec A previously constructed FDFFileSpec that describes the
     *                 the file holding the template. If <code>null</code> is
     *                 passed, the <code>F</code> entry of the TRef is omitted
     * @param templateName
     *                 the name of the page template to add
     * @param bRename  If <code>false</code>, a <code>Rename</code> entry with
     *                 value <code>false</code> is added to the template
     *
     * @exception FDFBadParameterException
     *                if <code>templateName</code> is null
     * @exception FDFIncompatibleFDFException
     *                if this FDF already contains a <code>Fields</code> array
     * @exception FDFEmbeddedFDFsException
     *                if this FDF contains embedded FDFs
     */

    public void AddTemplate(boolean bNewPage, FDFFileSpec fileSpec, String templateName, boolean bRename) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFIncompatibleFDFException {
		if(templateName == null)
	    	throw new FDFBadParameterException("templateName is null"); //$NON-NLS-1$
	
		try {
		    FDFDict fdfDict = store.getFdfDict();
	
		    if(fdfDict.get(Fields_K).type() == 7)
				throw new FDFIncompatibleFDFException();
	
		    if(fdfDict.get(EmbeddedFDFs_K).type() == 7)
				throw new FDFEmbeddedFDFsException();
	
		    FDFObj pages = fdfDict.get(Pages_K);
			FDFDict template = new FDFDict(bRename?1:2);
			FDFDict tRef = new FDFDict(fileSpec == null ? 1 : 2);
			
			template.put(TRef_K, tRef);
		    if (fileSpec != null) {
		    	FDFObj F = fileSpec.getFileSpecObj();
		    	if (F.type() != 0)
		    		tRef.put(F_K, F);
		    }

		    tRef.put(Name_K, new FDFString(templateName));
			if (!bRename)
			    template.put(Rename_K, FDFBoolean.getFDFBoolean(false));
	
		    if(pages.type() != 7) {
				pages = new FDFArray(1);
				pages.makeIndirect(store);
				fdfDict.put(Pages_K, pages);
				bNewPage = true;
				UpdateMinFDFVersion("1.3"); //$NON-NLS-1$
				
		    }
	
			FDFObj templates;
		    if(bNewPage) {
				FDFObj page = new FDFDict(1);
				pages.arrayValue().put(page);
				
				templates = new FDFArray(1);
				templates.makeIndirect(store);
				page.dictValue().put(Templates_K, templates);
		} else {
		    FDFObj page = pages.arrayValue().get(pages.arrayValue().size()-1);
		    templates = page.dictValue().get(Templates_K);
		}
	
		templates.arrayValue().put(template);
		invalidateFieldMap();
	
	} catch (UnexpectedTypeException e) {
	}
    }


    /**
     * Removes an <code>FDF</code> item from the <code>FDFDoc</code>.
     * Removing fields themselves is not supported.
     *
     * @param fieldName the fully qualified field name from which the item is
     *                  to be removed
     * @param whichItem a predefined value that specifies which item should be removed
     *
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this FDF contains embedded FDFs
     */

    public void RemoveItem(String fieldName, int whichItem) throws FDFBadParameterException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException, FDFFieldNotFoundException {

		String s;
		boolean bFdfWide = false;
	
	switch(whichItem) {
		default:
		    throw new FDFBadParameterException("illegal item identifier"); //$NON-NLS-1$
	
		case 0:
			s = V_K;
		    break;
	
		case 1:
		    s = Status_K;
		    bFdfWide = true;
		    break;
	
		case 2:
		    s = F_K;
		    bFdfWide = true;
		    break;
	
		case 3:
		    s = ID_K;
		    bFdfWide = true;
		    break;
	
		case 4:
		    s = Opt_K;
		    break;
	
		case 5:
		    s = FlagsFf_K;
		    break;
	
		case 6:
		    s = FlagsSetFf_K;
		    break;
	
		case 7:
		    s = FlagsClearFf_K;
		    break;
	
		case 8:
		    s = F_K;
		    break;
	
		case 9:
		    s = FlagsSetF_K;
		    break;
	
		case 10:
		    s = FlagsClearF_K;
		    break;
	
		case 11:
		    s = AP_K;
		    break;
	
		case 12:
		    s = AS_K;
		    break;
	
		case 13:
		    s = A_K;
		    break;
	
		case 14:
		    s = AA_K;
		    break;
	
		case 15:
		    s = APRef_K;
		    break;
	
		case 16:
		    s = IF_K;
		    break;
	
		case 17:
		    s = Target_K;
		    bFdfWide = true;
		    break;
	
		case 18:
		    s = Encoding_K;
		    bFdfWide = true;
		    break;
	
		case 19:
		    s = JavaScript_K;
		    bFdfWide = true;
		    break;
	
		case 20:
		    s = Differences_K;
		    bFdfWide = true;
		    break;
		}
		ThrowIfTemplatesOrEmbeddedFDFs();
	
		if(bFdfWide) {
	    	FDFDict fdfDict = store.getFdfDict();
	    	fdfDict.removeKey(s);
		} else {
	    	FDFDict fieldDict = getFieldDict(fieldName, false);
	    	fieldDict.removeKey(s);
		}
    }

/***************************************************
 *
 *  Appearance faces
 *
 ***************************************************/

    /**
     * Sets a reference to an appearance face taken from a template.
     *
     * @param fieldName the name of the field to which this appearance face
     *                  will be applied
     * @param whichFace the appearance face (normal, rollover or down)
     * @param fileSpec  a previously constructed FDFFileSpec that describes the
     *                  the file holding the template. If <code>null</code> is
     *                  passed, the <code>F</code> entry is omitted.
     * @param templateName
     *                  the name of the template providing the
     *                  appearance face
     *
     * @exception FDFBadParameterException
     *                if <code>templateName</code> is null or
     *                <code>whichFace</code> is not a predefined value
     * @exception FDFCantInsertFieldException
     *                if required to create a new field and
     *                cannot do so
     * @exception FDFEmbeddedFDFsException
     *                if this FDF template contains embedded FDFs
     */

    public void SetAPRef(String fieldName, short whichFace, FDFFileSpec fileSpec, String templateName) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException {
	    if(templateName == null)
	    	throw new FDFBadParameterException("templateName is null"); //$NON-NLS-1$
	
		String s;
		switch(whichFace) {
		default:
		    throw new FDFBadParameterException("illegal appearance identifier"); //$NON-NLS-1$
	
		case 0:
		    s = N_K;
		    break;
	
		case 1:
		    s = R_K;
		    break;
	
		case 2:
		    s = D_K;
			break;
		}
	
		ThrowIfEmbeddedFDFs();
	
		FDFDict theField = getOrInsertFieldDict(fieldName);
	
		FDFDict faceRef = new FDFDict(fileSpec == null ? 1 : 2);
		FDFObj APRef = theField.get(APRef_K);
		
		if (fileSpec != null) {
		    FDFObj F = fileSpec.getFileSpecObj();
			    if(!F.isNull())
				faceRef.put(F_K, F);
		}
		faceRef.put(Name_K, new FDFString(templateName));
	
		if(APRef.type() != 6) {
		    APRef = new FDFDict(1);
		    theField.put(APRef_K, APRef);
			UpdateMinFDFVersion("1.3"); //$NON-NLS-1$	
		}
	
		((FDFDict)APRef.objValue()).put(s, faceRef);
    }

    /*
     * Writes an appearance face of a field into a new one-page
     * PDF document. The appearance face is copied onto the page
     * as its contents.
     *
     * @param fieldName Name of the field to get appearance face out of
     * @param whichFace Indicates which of the 3 faces is to be written out
     * @param fileName Name of the file to save results into
     *
     * @exception FDFBadParameterException
     *                if <code>whichFace</code> is not a predefined value
     * @exception FDFIncompatibleFDFException
     *                if this FDF contains templates
     * @exception FDFEmbeddedFDFsException
     *                if this FDF contains embedded FDFs
     * @exception FDFFileSysErrException
     *                if there is a file system error while attempting to
     *                create or write to the file specified by <code>fileName</code>
     * @exception FDFBadFDFException
     *                if the appearance could not be converted
     * @exception FDFNoAPException
     *                if requested appearance face does not exist or is malformed
     */

	public void GetAP(String fieldName, short whichFace, String fileName) throws FDFBadParameterException, FDFIncompatibleFDFException, FDFEmbeddedFDFsException, FDFFieldNotFoundException, FDFFileSysErrException, FDFBadFDFException, FDFNoAPException {
		PDFDoc thePDF = null;
		String s;
		switch(whichFace) {
			default :
		    throw new FDFBadParameterException("illegal appearance identifier"); //$NON-NLS-1$
			case 0 :
		    s = N_K;
		    break;
			case 1 :
		    s = R_K;
		    break;
			case 2 :
		    s = D_K;
			break;
		}
		ThrowIfTemplatesOrEmbeddedFDFs();
		FDFDict theField = getFieldDict(fieldName, false);
		FDFObj fldAP = theField.get(AP_K);
		if ((fldAP.type() == 6)== false)
			throw new FDFNoAPException();
		fldAP = ((FDFDict)fldAP.objValue()).get(s);
		if ((fldAP.isStream()) == false)
			throw new FDFNoAPException();
		FDFDict apDict = (FDFDict)fldAP.objValue();
		FixedRect fr = new FixedRect(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
		thePDF = CosStreamToDoc(apDict, fr) ;
		if (thePDF == null)
			throw new FDFBadFDFException();
		try {
				thePDF.Save(fileName);
			} catch (IOException e) {
				throw new FDFFileSysErrException(e.getMessage());
			}
		return;
	}
   
   /*
	 *
	 * Converts the given appearance stream into a PDF document.
	 * This PDF document contains one page onto which the stream
	 * is copied as the page contents.
	 *
	 */
	private PDFDoc CosStreamToDoc(FDFDict ap, FixedRect defaultBoxP) {

		PDFDoc doc;
		doc = null;

		ap = FindBasicAppearance(ap);
	
		if (ap.isStream()) {
			FixedRect mediaBox;
			FDFObj BBox;
			BBox = ap.get(BBox_K);
			
			if ((BBox.type() == 7) && (((FDFArray)BBox.objValue()).size() == 4))
				mediaBox = new FixedRect(BBox);
			else
				mediaBox = defaultBoxP;
	
			doc = new PDFDoc();
			
			FDFDict pageObj = new FDFDict(2);
			pageObj.makeIndirect(doc.store);

			FDFDict pagesObj = new FDFDict(3);
			pagesObj.makeIndirect(doc.store);
			pagesObj.put(Type_K, new FDFName(Pages_K));
			FDFArray rgKids = new FDFArray(1);
			rgKids.put(pageObj);
			pagesObj.put(Kids_K, rgKids);
			pagesObj.put(Count_K, new FDFInteger(1));

			doc.store.getRootDict().put(Pages_K, pagesObj);
			doc.store.getRootDict().put(Type_K, new FDFName(Catalog_K));
			pageObj.put(Type_K, new FDFName(Page_K));
			pageObj.put(MediaBox_K, mediaBox.toFDFArray());  
			pageObj.put(Parent_K, pagesObj);
			/*
			 *
			 * Now copy the whole object
			 *
			 */
			int rotate;
			
			FDFDict Contents = (FDFDict)ap.copyObjTreeToDoc(this.store, doc.store);
			FDFObj Resources = Contents.get(Resources_K);
			if (Resources.type() == 6) {
			   Contents.removeKey(Resources_K);
	       pageObj.put(Resources_K,Resources);
			}
	
			/*
			* Handling of Matrix array.
			*
			* Only the principal orientations are recognized from the
			* Matrix of the appearance; they are mapped to the Rotate
			* entry of the page and the Matrix itself is dropped.
			*/
			FDFObj Matrix;
			FDFArray matrixArr;
			Matrix = Contents.get(Matrix_K);
			if (Matrix.type() == 7) {
				rotate = 0;
				matrixArr = (FDFArray)Matrix.objValue();
				Contents.removeKey(Matrix_K);
				try {
					if (matrixArr.get(0).floatValue()==0) {
						if (matrixArr.get(1).floatValue()>0)
							rotate = 270;
						else
							rotate = 90;
					} else if (matrixArr.get(0).floatValue()<0) {
						rotate= 180;
					}
				} catch (UnexpectedTypeException e) {
				}
				if (rotate!=0)  {
					pageObj.put(Rotate_K, new FDFInteger(rotate));
					}
			}
			Contents.removeKey(Type_K);
			Contents.removeKey(Subtype_K);
			Contents.removeKey(BBox_K);
			Contents.removeKey(FormType_K);
			Contents.removeKey(Name_K);
	
			pageObj.put(Contents_K,Contents);
		}
		return doc;
	}    
    
   	private static FDFDict FindBasicAppearance(FDFDict ap) {
		/*
		 *
		 * Finds the appearance (page description) in a given Cos object.
		 * If the object carries an MK dictionary with an icon stream (I),
		 * that stream is used instead.
		 *
		 */
    	if (ap.isStream() ) {
    		FDFObj dictMK = ap.get(MK_K);
			if (dictMK.type() == 6) {
				FDFObj stmI = ((FDFDict)dictMK.objValue()).get(I_K);
				if (stmI.isStream()) 
					 return (FDFDict)stmI.objValue();
			}
    	}
    	return ap;
   	}
 		

   

    /**
     * Sets a field's appearance.
     *
     * @param fieldName the name of the field to which this appearance will be applied
     * @param whichFace the appearance face to set
     * @param subAP the named subdictionary specified relative to the <code>AP</code> dictionary entry
     * @param fileName the file name of the PDF document holding the appearance
     * @param pageNum the one-based number of the page from which to retrieve the appearance
     *
     * @exception FDFBadParameterException if <code>fileName</code> is null,
     *                                  <code>pageNum</code> is less than 1 or
     *                                  <code>whichFace</code> is not a predefined value
     * @exception FDFBadPDFException if the requested page of the PDF document cannot be processed
     * @exception FDFCantInsertFieldException if required to create a new field and cannot do so
     * @exception FDFEmbeddedFDFsException if this <code>FDFDoc</code> contains attached FDF files
     * @exception FDFFileSysErrException if <code>fileName</code> cannot be opened or some other
     *                                 file system error occurs regarding <code>fileName</code>
     */

	public void SetAP(String fieldName, short whichFace, String subAP, String fileName, int pageNum) throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFBadPDFException, FDFCantInsertFieldException, FDFFileSysErrException
	{
		if(fileName == null) throw new FDFBadParameterException("fileName is null"); //$NON-NLS-1$
		if(pageNum < 1) throw new FDFBadParameterException("pageNum is less than 1"); //$NON-NLS-1$

		FDFObj theForm = null, thePage = null, pageTree = null;
		PDFDoc thePDF;
		String s;

		switch(whichFace)
		{
			default :
				throw new FDFBadParameterException("illegal appearance identifier"); //$NON-NLS-1$
			case 0 :
				s = N_K;
				break;
			case 1 :
				s = R_K;
				break;
			case 2 :
				s = D_K;
				break;
		}

		ThrowIfEmbeddedFDFs();

		thePDF = new PDFDoc(fileName);
		pageTree = thePDF.getRootDict().get(Pages_K);
		boolean success = false;
		if(pageTree.type() == 6)
		{ try {
			thePage = NFindPageObj(pageTree.dictValue(), pageNum-1);
			if(thePage != null && !thePage.isNull()) theForm = FormXObjectFromPage(thePDF.getStore(), thePage.dictValue());
		} catch (UnexpectedTypeException e) {
		}
		if(thePage != null && !thePage.isNull() && theForm != null && !theForm.isNull())
		{
			success = true;
		}
		}
		if( ! success)
		{
			thePDF.close();
			throw new FDFBadPDFException("unable to process requested page of PDF document"); //$NON-NLS-1$
		}

		try {
		FDFDict theField = getOrInsertFieldDict(fieldName);

		FDFObj fldAP = theField.get(AP_K);
		if(fldAP.type()!=6) {
			fldAP = new FDFDict(1);
			theField.put(AP_K, fldAP);
		}
	
		((FDFDict)fldAP.objValue()).put(s,theForm);
		} finally {
		thePDF.close();
		}
	}

	private FDFObj NFindPageObj(FDFObj node, int pageNum) throws UnexpectedTypeException
	/* Returns FDFNull if not found */
	{
		int nKids, position, nodeCount, iKid;
		FDFObj aKid, kids;
		FDFArray kidsArr = null;

		/* In this context, "position" refers to the position of the first page
		   of the subtree */
		position = 0;

		while(!isLeaf(node))
		{
			nKids = 0;
			kids = node.dictValue().get(Kids_K);
			if(kids.type() == 7)
			{
				kidsArr = kids.arrayValue();
				nKids = kidsArr.size();
			}
			boolean found = false;
			for(iKid=0; iKid<nKids; iKid++)
			{
				aKid = kidsArr.get(iKid);
				nodeCount = NodeCount(aKid);
				if(position+nodeCount > pageNum)  /* Continue loop in subtree */
				{
					node = aKid;
					found = true;
					break;
				}
				position += nodeCount;
			}
			if(!found) return FDFNull.getFDFNull();
		}

		if(pageTreeGetPageObjNum(node) != pageNum)
		{
			return FDFNull.getFDFNull();
		}
		return node;
	}

	private int pageTreeGetPageObjNum(FDFObj pageObj) throws UnexpectedTypeException
	/*
	 * Returns the page object number of the page represented by the
	 * Page Tree node.  If page number is not known, -1.
	 */
	{
		int num=0, nKids;
		FDFObj parent, kids, aKid, node;

		node = pageObj;

		if(pageObj.isNull() || !cosDictKnown(pageObj, Parent_K)) num = -1;

		else for(;;)
		{
			parent = node.dictValue().get(Parent_K);
			if(parent.isNull()) break;
			kids = parent.dictValue().get(Kids_K);
			nKids = kids.arrayValue().size();
			
			for(int i=0; i<nKids; i++)
			{
				aKid = kids.arrayValue().get(i);
				if(node.equals(aKid)) break;		
				if(aKid.isNull()) num += 1;
				else
				{
					num += NodeCount(aKid);
				}
			}

			node = parent;
		}
		return num;

	}

	private boolean cosDictKnown(FDFObj obj, String key) throws UnexpectedTypeException
	// Returns true if obj is a dictionary whose entry for key is not null.
	{
		if(obj.type() != 6) return false;
		if(obj.dictValue().get(key).type() == 0) return false;
		return true;
	}

	private boolean isLeaf(FDFObj obj) throws UnexpectedTypeException
	{
		return !cosDictKnown(obj, Kids_K);
	}

	private int NodeCount(FDFObj obj)
	/* If you can't read a count from the node, then return 1 */
	{	
		if(obj.isNull()) return 1;
		try {	
		    if (!cosDictKnown(obj, Count_K)) return 1;
			return obj.dictValue().get(Count_K).integerValue();
		} catch (UnexpectedTypeException e) {
			return 1;
		}
	}

	private FDFObj FormXObjectFromPage(FDFObjStore srcStore, FDFDict thePage)
		throws UnexpectedTypeException, FDFBadPDFException
	{
		FixedRect fr = null, cropBox=null, mediaBox=null;

		FDFObj contents = thePage.dictValue().get(Contents_K);
	
		FDFDict theForm;
		if(contents.type() == 7)
		{
			byte[] theStream = stitchedStream(contents.arrayValue());
			theStream = flateEncode(theStream);
			theForm = new FDFDict();
			theForm.makeIndirect(store);
			theForm.attachStream(theStream);
			theForm.put(Length_K, new FDFInteger(theStream.length));
			theForm.put(Filter_K, new FDFName(FlateDecode_K));
		} else if(contents.isStream())
		{
			theForm = (FDFDict)contents.dictValue().copyObjTreeToDoc(srcStore, store);
		} else return FDFNull.getFDFNull();

		theForm.put(Type_K, new FDFName(XObject_K));
		theForm.put(Subtype_K, new FDFName(Form_K));

		if(pageKeyKnown(thePage, MediaBox_K))
		{		
			fr = pageGetRect(thePage, MediaBox_K, fr);
			mediaBox = fr.toRect16();
		} else mediaBox = new FixedRect();
		if(pageKeyKnown(thePage, CropBox_K))
		{
			fr = pageGetRect(thePage, CropBox_K, fr);
			cropBox = fr.toRect16();
			cropBox.intersect(mediaBox);
		}else cropBox = mediaBox;
		fr = cropBox;
		theForm.put(BBox_K, fr.toFDFArray());

		theForm.put(FormType_K, new FDFInteger(1));
		FixedMatrix fm = FixedMatrix.getIdentity();
		fm.translate(-(fr.left() + fr.width()/2), -(fr.bottom() + fr.height()/2));
		if(pageKeyKnown(thePage, Rotate_K))
		{
			int angle = pageGetValue(thePage, Rotate_K).integerValue();
			angle %= 360;
			if(angle < 0) angle+= 360;
			if(angle > 0) fm.rotate(angle);
		}
		theForm.put(Matrix_K, fm.toFDFArray());
		theForm.put(Name_K, new FDFName(FRM_K));
		theForm.put(Resources_K, pageGetValue(thePage, Resources_K).dictValue().copyObjTreeToDoc(srcStore,store));
		return theForm;
	}

	private static boolean pageKeyKnown(FDFDict theDict, String key) throws UnexpectedTypeException
	{
		FDFObj ttt;
		ttt = pageGetValue(theDict, key);
		return !ttt.isNull();
	}

    /* Looks up key in the page and, if absent, in its ancestors */
    private static FDFObj pageGetValue(FDFObj theDict, String key) throws UnexpectedTypeException
	{
		FDFObj ttt;
		ttt = theDict.dictValue().get(key);
		while(ttt.isNull())
		{
			theDict = theDict.dictValue().get(Parent_K);
			if(theDict.isNull()) break;
			ttt = theDict.dictValue().get(key);
		}
		return ttt;
	}

	private static FixedRect pageGetRect(FDFObj theDict, String key, FixedRect orig) throws UnexpectedTypeException
	{
		FDFObj ttt;
		ttt = theDict.dictValue().get(key);
		while(ttt.isNull())
		{
			theDict = theDict.dictValue().get(Parent_K);
			ttt = theDict.dictValue().get(key);
		}
		if(!ttt.isNull()) return new FixedRect(theDict.dictValue(), key);
		return orig;
	}

	private static byte[] stitchedStream(FDFArray contents) throws UnexpectedTypeException, FDFBadPDFException{
		ByteArrayOutputStream bArr = new ByteArrayOutputStream();
		int iEntry, nEntries = contents.size();
		byte[] stm ;
		FDFDict stmDict;
		try {	
			for(iEntry=0; iEntry<nEntries; iEntry++)
			{
				stmDict = contents.get(iEntry).dictValue();
		        stm  = stmDict.getFilteredStream();
		        bArr.write(stm);
			}
		} 
		catch(Exception e) 
		{
			throw new FDFBadPDFException(e.getMessage());			
		}
	
		return bArr.toByteArray();
	}

    public FDFObjStore getStore() {
		return store;
    }

	private void appendToByteArray(FDFByteArrayOutputStream bytes, String header) throws IOException
	{
		FDFObj[] indirectObjects = store.getSortedIndirectObjects();
		String newline = Util.CRString();

		if (header == null)
			header = cFDF_defaultHDR;

		bytes.write(header).write(newline);
		/* comment line with high-bit bytes marking the file as binary */
		bytes.write(new byte[] {(byte)0x25, (byte)0xD5, (byte)0xD7, (byte)0xD9, (byte)0xCF});
		bytes.write(Util.EOLString());

		for(int i=0; i<indirectObjects.length; i++)
		{
			FDFObj obj = indirectObjects[i];
			bytes.write(String.valueOf(obj.getID()));
			bytes.write(" 0 " + obj_K).write(newline); //$NON-NLS-1$
			bytes.write(obj);
			bytes.write(newline).write(endobj_K).write(newline);
		}
		bytes.write(trailerString());
	}

	byte[] toByteArray()
	{
		FDFByteArrayOutputStream bytes = null;
		try {
			bytes = new FDFByteArrayOutputStream(approxSize);
			appendToByteArray(bytes, null);
		} catch (IOException e) {
			return null;
		}
		return bytes.toByteArray();
	}

	private void writeToOutputStream(OutputStream os) throws IOException
	{
		FDFByteArrayOutputStream bytes = new FDFByteArrayOutputStream(approxSize);
		appendToByteArray(bytes, null);
		bytes.writeTo(os);
		bytes.close();
	}

	private String trailerString()
	{
		StringBuffer buf = new StringBuffer();
		String newline = Util.CRString();

		buf.append(trailer_K + newline);
		buf.append("<<" + newline); //$NON-NLS-1$
		buf.append("/" + Root_K + " " + store.getRootDict().getID() + " 0 R "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		buf.append(newline + newline + ">>" + newline); //$NON-NLS-1$
		buf.append("%%EOF").append(newline); //$NON-NLS-1$
		return buf.toString();
	}

	private static byte[] flateEncode(byte[] bytes) {
	    ByteArrayOutputStream byteArrayStm= new ByteArrayOutputStream();
	    try {
		DeflaterOutputStream flate = new DeflaterOutputStream(byteArrayStm);
		flate.write(bytes);
		flate.close();
	    } catch (IOException e) {
    	}
        return byteArrayStm.toByteArray();
	}

	private static byte[] lzwEncode(byte[] bytes) {
	    ByteArrayOutputStream byteArrayStm= new ByteArrayOutputStream();
	    try {
		LZWOutputStream lzw = new LZWOutputStream(byteArrayStm);
		lzw.write(bytes);
		lzw.close();
	    } catch (IOException e) {
    	}
        return byteArrayStm.toByteArray();
	}


    void ThrowIfTemplates() throws FDFIncompatibleFDFException
	{
		FDFDict fdfDict = store.getFdfDict();
		if(fdfDict.get(Pages_K).type() == 7) throw new FDFIncompatibleFDFException(); 
	}

    void ThrowIfEmbeddedFDFs() throws FDFEmbeddedFDFsException 
	{
		FDFDict fdfDict = store.getFdfDict();
		if(fdfDict.get(EmbeddedFDFs_K).type() == 7) throw new FDFEmbeddedFDFsException();
	}

    void ThrowIfTemplatesOrEmbeddedFDFs() throws FDFIncompatibleFDFException, FDFEmbeddedFDFsException 
	{ 
		ThrowIfTemplates(); 
		ThrowIfEmbeddedFDFs();
	}

	/*
	 * Invalidates the pointers that map field names to
	 * the dictionaries
	 */
	private void invalidateFieldMap()
	{
		fieldsToDictsMap = null;
		parentsToKidArraysMap = null;
	}
	

	/*
	 * Ensures that the pointers are correct
	 *
	 */
	private void ensureFieldMap(boolean createFields)
	{
		if((fieldsToDictsMap != null) && (parentsToKidArraysMap != null)) return;
		/*
		 * In the process of searching the fields array, we want to insert a
		 * bunch of items into hash tables. These hash tables provide an
		 * easier way for others to search these fields.
		 */
	
		fieldsToDictsMap = new HashMap();
		parentsToKidArraysMap = new HashMap();
	
	try {
		processFieldsArray(getFieldsArray(createFields), fieldsToDictsMap, parentsToKidArraysMap, "");
	} catch (UnexpectedTypeException e) {
		fieldsToDictsMap = new HashMap();
	}
	}
	
	/* The dictionary holding the Fields array: the last template if there are pages, else the FDF dictionary */
	private FDFDict getFieldsContainerDict()
	{
		FDFDict fdfDict = store.getFdfDict();
		FDFDict containerDict = null;
	
	try {
		FDFObj pages = fdfDict.get(Pages_K);
		if(pages.type() == 7)
		{
		FDFArray pagesArr = pages.arrayValue();
		FDFObj page = pagesArr.get(pagesArr.size()-1);
		if(page.type() != 6) throw new UnexpectedTypeException();
		FDFObj templates = page.dictValue().get(Templates_K);
		if(templates.type() != 7) throw new UnexpectedTypeException();
		FDFArray templateArr = templates.arrayValue();
		FDFObj container = templateArr.get(templateArr.size()-1);
		if(container.type() != 6) throw new UnexpectedTypeException();
		containerDict = container.dictValue();
		} else containerDict = fdfDict;
	} catch (UnexpectedTypeException e) {
	}
	
		return containerDict;
	}
	
	private FDFArray getFieldsArray(boolean createFields)
	{
		FDFDict containerDict = getFieldsContainerDict();
		FDFArray fieldsArray = null;
	
	try {
		fieldsArray = containerDict.get(Fields_K).arrayValue();
	} catch (UnexpectedTypeException e) {
		fieldsArray = new FDFArray();
		if(createFields)
		{
			fieldsArray.makeIndirect(store);
			containerDict.put(Fields_K, fieldsArray);
		}
	}
		
		return fieldsArray;
	}
	
	/*
	 *
	 * Recursively processes the fields array. One of the parameters to this
	 * procedure is two hashtables. These hashtables are populated as the
	 * field array is processed.
	 *
	 */
	private void processFieldsArray(FDFArray fieldsArray, HashMap fieldsToDictsMap, HashMap parentsToKidArraysMap, String parentName)
		throws UnexpectedTypeException
	{
		for(int i=0; i< fieldsArray.size(); i++)
		{
			FDFDict fieldDict = fieldsArray.get(i).dictValue();
			extractFieldNamesFromDict(fieldDict, fieldsToDictsMap, parentsToKidArraysMap, parentName );
		}
	}
	
	
	/*
	 *
	 * Given a single dictionary, this procedure merely extracts out information
	 * about the names of all fields. It makes sure that it processes its children.
	 *
	 */
	private void extractFieldNamesFromDict(FDFDict fieldDict, HashMap fieldsToDictsMap, HashMap parentsToKidArraysMap, String parentName)
		throws UnexpectedTypeException
	{
		String thisName = fieldDict.get(T_K).stringValue();
	
		if(!fieldDict.hasKey(Kids_K)) fieldsToDictsMap.put(parentName+thisName, fieldDict);
		else // I have kids. I am an internal node.
		{
			FDFArray fieldsArray = fieldDict.get(Kids_K).arrayValue();
	
			parentsToKidArraysMap.put(parentName+thisName, fieldsArray);
	 
			processFieldsArray(fieldsArray, fieldsToDictsMap, parentsToKidArraysMap, parentName + thisName + "." );
		}
	}

	private FDFDict getFieldDict(String fieldName, boolean createFields)
		throws FDFBadParameterException, FDFFieldNotFoundException
	{
		if(fieldName == null)
			throw new FDFBadParameterException("fieldName is null"); //$NON-NLS-1$
	
		ensureFieldMap(createFields);

		if(!fieldsToDictsMap.containsKey(fieldName))
			throw new FDFFieldNotFoundException("field " + fieldName + " not found");  //$NON-NLS-1$ //$NON-NLS-2$
	
		return (FDFDict)fieldsToDictsMap.get(fieldName);
	}
	
	private FDFDict getOrInsertFieldDict(String fieldName)
		throws FDFCantInsertFieldException, FDFBadParameterException
	{
		try {
			return getFieldDict(fieldName, false);
		} catch (FDFFieldNotFoundException e) {
			return insertField(fieldName);
		}
	}
	
	private FDFDict insertField(String fieldName)
		throws FDFCantInsertFieldException, FDFBadParameterException
	{
		if (fieldName == null)
		    throw new FDFBadParameterException("fieldName is null"); //$NON-NLS-1$

		/*
		 * Every token but the last must name an existing parent (a field
		 * with kids); the first token that does not is where the new
		 * fields are unrolled.
		 */
		StringTokenizer tok = new StringTokenizer(fieldName, "."); //$NON-NLS-1$
		String nameSoFar = ""; //$NON-NLS-1$
		String previousNameSoFar = null;
	
		while(tok.hasMoreTokens()) {
			boolean fieldHasKids, fieldIsExistingDict, nameEndsHere;
	
			nameSoFar += tok.nextToken();
	
			fieldHasKids = parentsToKidArraysMap.containsKey(nameSoFar);
			fieldIsExistingDict = fieldsToDictsMap.containsKey(nameSoFar);
			nameEndsHere = !tok.hasMoreTokens();
	
			if(!fieldHasKids) {
				if(fieldIsExistingDict) throw new FDFCantInsertFieldException("unable to insert field "+fieldName);  //$NON-NLS-1$
				FDFArray parentArray;
	
				if(previousNameSoFar == null) parentArray = getFieldsArray(true);
				else parentArray = (FDFArray)parentsToKidArraysMap.get(previousNameSoFar);
	
				int start = nameSoFar.lastIndexOf('.');
				start = start==-1 ? 0 : start+1;
	
				String unrollString = fieldName.substring(start);
				String prefixString = fieldName.substring(0, start);
				return unrollFieldName(prefixString, unrollString, parentArray);
			} else {
				if(nameEndsHere) throw new FDFCantInsertFieldException("unable to insert field "+fieldName);  //$NON-NLS-1$
				previousNameSoFar = nameSoFar;
				nameSoFar += ".";  //$NON-NLS-1$

			}

		}

		throw new FDFCantInsertFieldException("unable to insert field "+fieldName);  //$NON-NLS-1$
	}
	
	/** 
	 * prefixString: e.g. a.b.
	 */
	private FDFDict unrollFieldName(String prefixString, String unrollString, FDFArray fieldArray)
	{
	StringTokenizer tok = new StringTokenizer(unrollString, "."); //$NON-NLS-1$

	FDFDict fieldDict = null;
	String thisTok = "";  //$NON-NLS-1$
	
	while(tok.hasMoreTokens())
	{
		thisTok = tok.nextToken();
	
		fieldDict = new FDFDict();
		fieldDict.put(T_K, new FDFString(thisTok));
		fieldArray.put(fieldDict);
	
		if(tok.hasMoreTokens())
		{
		fieldArray = new FDFArray(1);
		fieldArray.makeIndirect(store);
		fieldDict.put(Kids_K, fieldArray);
	
		parentsToKidArraysMap.put(prefixString+thisTok, fieldArray);
		prefixString += (thisTok + ".");  //$NON-NLS-1$
		} else prefixString += thisTok;
	}
	
	fieldsToDictsMap.put(prefixString, fieldDict);
	
	return fieldDict;
	}

	private FDFDict SetAction(String fieldName, int whichTrigger, String actionName)
		   throws FDFBadParameterException, FDFEmbeddedFDFsException, FDFCantInsertFieldException
	{
		String key = ""; //$NON-NLS-1$
	
		switch(whichTrigger)
		{
		default:
		    throw new FDFBadParameterException("illegal action trigger specified"); //$NON-NLS-1$
	
		case 0:
		    key = MouseEnter_K;
		    break;
	
		case 1:
		    key = MouseExit_K;
		    break;
	
		case 2:
		    key = MouseDown_K;
		    break;
	
		case 3:
		    /* stored as the A entry, not in AA */
		    break;
	
		case 4:
		    key = Format_K;
		    break;
	
		case 5:
		    key = Validate_K;
		    break;
	
		case 6:
		    key = Keystroke_K;
		    break;
	
		case 7:
		    key = Calculate_K;
		    break;
	
		case 8:
			key = Focus_K;
		    break;
		case 9:
			key = Blur_K;
		    break;
		}
	
		ThrowIfEmbeddedFDFs();
	
		FDFDict fieldDict = getOrInsertFieldDict(fieldName);
	
		FDFDict dict = new FDFDict();
		dict.put(S_K, new FDFName(actionName));
	
		if(whichTrigger == 3) fieldDict.put(A_K, dict);
		else {
		FDFObj dictAA = fieldDict.get(AA_K);
		if(dictAA.type() != 6) {
			dictAA = new FDFDict();
			fieldDict.put(AA_K, dictAA);
		}
		((FDFDict)dictAA.objValue()).put(key, dict);
		}

		return dict;
	}

	private void SubmitAndResetCommon(FDFDict dict, int theFlags, String[] fields)
		throws FDFBadParameterException
	{
		int i,  nFlds = fields == null ? 0: fields.length;

		if (theFlags != 0)
			dict.put(Flags_K, new FDFInteger(theFlags));
		if (nFlds != 0) {

			FDFArray flds = new FDFArray(nFlds);
			for (i=0; i < nFlds; ++i) {
				String fieldStr = fields[i];
				if (fieldStr == null) {
					flds = null;
					throw new FDFBadParameterException("element " + i +" of fields array is null"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				flds.put(new FDFString(fieldStr));
			}
			dict.put(Fields_K, flds);
		}
	}

	private int getEncoding () {
		String encodeStr = null;
	    try {    
		    ThrowIfTemplatesOrEmbeddedFDFs();
	
			FDFDict fdfDict = store.getFdfDict();
			if(fdfDict.hasKey(Encoding_K)) {
				FDFObj encodingValue = fdfDict.get(Encoding_K);
				if (encodingValue.type() == 5)
		    		encodeStr = encodingValue.nameValue();
			}
		} catch (Exception e) {
			return 0;
		}
		if (encodeStr == null) {
			return 0;
		} else if (encodeStr.equals("Shift-JIS")) {   //$NON-NLS-1$
			return 2;
		} else if (encodeStr.equals("GBK")) {   //$NON-NLS-1$
			return 3;
		} else if (encodeStr.equals("BigFive")) {   //$NON-NLS-1$
			return 4;
		} else if (encodeStr.equals("UHC")) {   //$NON-NLS-1$
			return 5;
		} else return 0;
	
	}

	private void prepareDocForSave() {
		FDFDict fdfDict = store.getFdfDict();

		/*
		 * Write the ID strings in hex form
		 */
		if(fdfDict.hasKey(ID_K)) 
		{	
		try {	
			FDFObj IDValue  = fdfDict.get(ID_K);
			if (IDValue.type() == 7) {
				FDFObj permID   = IDValue.arrayValue().get(0);
				FDFObj changeID = IDValue.arrayValue().get(1);
				if (permID.type() == 4)
					((FDFString)permID.objValue()).makeHex();
				if (changeID.type() == 4)
					((FDFString)changeID.objValue()).makeHex();
			}
		} catch (UnexpectedTypeException e) {}
		}
	}
}
