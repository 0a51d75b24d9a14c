/*
 * Loads review comments from an FDF stream and answers summary questions about them. The
 * constructor reads the whole stream into memory, parses it into an object store, takes the
 * document path from the FDF dictionary and turns each Annot entry of its Annots array into a
 * comment object, using the file attachment or sound subclass where the subtype matches. The store
 * is kept and handed to each comment so it can resolve indirect references later. The emptiness,
 * status, count and date queries all scan the finished list, treating entries with state model
 * CollabStatus as collaboration status entries.
 */
package com.adobe.review.comment.fdf;

import com.adobe.fdf.fdfobjects.FDFArray;
import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFIndirectObj;
import com.adobe.fdf.fdfobjects.FDFName;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFObjStore;
import com.adobe.fdf.fdfobjects.FDFString;
import com.adobe.review.exception.ReviewException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

// Collection of review comments
// 1) which collects comments from a FDF.
// 2) where the comments can be accessed by iterating over the collection.
public class FDFReviewComments
{
	static Logger logger = Logger.getLogger(FDFReviewComments.class.getName());

	public FDFReviewComments (InputStream reviewInputStream) throws ReviewException
	{
		if ( reviewInputStream == null )
			throw new NullPointerException("InputStream cannot be null");
		
		initializeCommentsArrayList(reviewInputStream);
		
	}
	
	/**
	 * Filled only by the constructor; stays an empty list when the FDF has no Annots entry.
	 */
	private ArrayList comments = null;
	private FDFObjStore fdfObjStore = null;
	protected Date modifyDate = null;
	protected String documentURL = null;
	
	/**
	 * Scans the list for the comment whose indirect reference ID equals that of fdfObj, which must
	 * be an indirect object or the cast fails; returns null when no comment matches.
	 */
	private FDFComment getCommentFromFDFObj(FDFObj fdfObj)
	{
		int popRefID = ((FDFIndirectObj)fdfObj).getRefID();
		for (Iterator i = comments.iterator(); i.hasNext(); )
		{
			FDFComment comment = (FDFComment)i.next();
			FDFIndirectObj commentObj = comment.getFDFIndirectObj();
			if (!commentObj.isNull() && commentObj.getRefID() == popRefID)
				return comment;
		}
		return null; 
	}

	/**
	 * Copies the stream in 2048-byte chunks until read returns -1. The caller's stream is closed
	 * in every case; a read failure becomes a ReviewException, while a close failure is only
	 * logged at FINE.
	 */
	protected byte[] getByteArrayFromStream(InputStream istr) throws ReviewException
	{
		int ReadBufSize = 2048;
		byte[] bReadBuf = new byte[ReadBufSize];
		
		try
		{
			BufferedInputStream bis = new BufferedInputStream(istr);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int cnt = 0;
			int readResult = bis.read(bReadBuf, 0, ReadBufSize);
			while (readResult != -1) 
			{
				baos.write(bReadBuf, 0, readResult);
				cnt += readResult;
				readResult = bis.read(bReadBuf, 0, ReadBufSize);
			}
			bis.close();
			return baos.toByteArray();  
		}
		catch (IOException e)
		{
			throw new ReviewException("Unable to read comments:" + e.getMessage(),e);
		}
		finally
		{
			try
			{
				istr.close();
			}
			catch (IOException closeEx)
			{
				logger.log(Level.FINE, "Unable to close comments stream: " + closeEx.getMessage(), closeEx);
			}
		}
	}
	

	/**
	 * Get collection of comments.
	 * 
	 * @return Collection containing <code>FDFComment</code> elements,
	 * or an empty Collection if no comments exist.
	 */
	public ArrayList getComments()
	{
		return comments;
	}
	

	/**
	 * Determine if there are any review comments.  
	 * 
	 * @return True if there are no review comments, false otherwise.
	 */
	public boolean isEmpty() throws ReviewException
	{
        // Check to verify there are no state model entries besides the collaboration
        // status, and no comments other than popups that aren't replies
		
	    Iterator i = getComments().iterator();
	    // Set by the first CollabStatus entry in state Modified; any CollabStatus entry after it
	    // makes the review non-empty. So Root then Modified gives true, while Modified then Root
	    // gives false.
	    boolean collabStatModifiedReceivedOnce=false;
	    while (i.hasNext()) 
		{
	    	FDFComment tempFDFComment = (FDFComment)i.next();
	    	String stateModel = tempFDFComment.getStateModel();
	        String state = tempFDFComment.getState();
	    	if (stateModel != null) 
	        {
	        	if (stateModel.equals("CollabStatus"))
	        	{
	        		if (collabStatModifiedReceivedOnce)	
	        			return false;
	        		else				
	        			if (!(state.equals("Modified") || state.equals("CollabStatusRoot")))
	        		        return false;
	        		collabStatModifiedReceivedOnce |= state.equals("Modified");
	        	}
	        	else
	        		return false;
	        }
	        else
	       	{
	        	// The else below binds to the inner if: a non-Popup subtype or a Popup that is a
	        	// reply means not empty, while a null subtype is passed over. An empty list
	        	// returns true.
	        	String subtype = tempFDFComment.getSubtype();
	        	if (subtype != null)
	        		if (!subtype.equals("Popup")) return false;
		        else if (subtype.equals("Popup"))
		        {
	        		String inReplyToId = tempFDFComment.getInReplyToId();
	        		if (inReplyToId != null)
	        			return false;
		        }
	        	}
		}
	    return true;
    }

	// Create FDFObjStore and iterate and fill up comments
	private void initializeCommentsArrayList(InputStream reviewInputStream) throws ReviewException
	{
		// Created first so that an FDF without Annots still leaves an empty list rather than null.
		comments = new ArrayList();
		FDFArray annots = null;
		// Every failure in this block is wrapped in one ReviewException with the original as
		// cause, including the ReviewExceptions thrown inside it and a non-array Annots value.
		try
		{
			byte[] fdfBytes = getByteArrayFromStream(reviewInputStream);
			ByteArrayInputStream bais = new ByteArrayInputStream(fdfBytes);
			fdfObjStore = new FDFObjStore(bais);
			FDFDict rootDict = fdfObjStore.getRootDict();
			if (rootDict.isNull())
				throw new ReviewException("Could not parse comments file.");
			
			FDFObj fdfDictObj = rootDict.get( "FDF" );
			if (fdfDictObj.isNull())
				throw new ReviewException("Could not parse comments file.  File may not be an FDF.");
			
			FDFDict fdfDict = (FDFDict)fdfDictObj;
			// set the documentURL
			FDFObj docURLObj = fdfDict.get("F");
			if (!docURLObj.isNull() && docURLObj instanceof FDFString)
				documentURL = ((FDFString)docURLObj).stringValue();
			
			FDFObj annotsObj = fdfDict.get("Annots");
			if (annotsObj.isNull())
				return ;
			
			annots = (FDFArray)annotsObj;
		}
		catch (Exception e)
		{
			throw new ReviewException("Error creating FDFObjStore from comments file", e);
		}
		
		comments = new ArrayList();
		for (int i=0; i < annots.size(); i++)
		{
			FDFDict resolvedAnnot;
			FDFIndirectObj indirectAnnot;
			// Each entry must be an indirect reference resolving to a dictionary with name-valued
			// Type and Subtype; anything else throws here, and the entry is skipped after an INFO
			// log.
			try
			{
				indirectAnnot = (FDFIndirectObj)annots.get(i);
				resolvedAnnot = (FDFDict)fdfObjStore.getIndirectObjResolution(indirectAnnot);
				String type = ((FDFName)resolvedAnnot.get("Type")).nameValue();
				String subtype = ((FDFName)resolvedAnnot.get("Subtype")).nameValue();
				if (!type.equals("Annot"))
					continue;
				
				try
				{
					FDFComment comment;
					// The subtype match ignores case; every other subtype becomes a plain
					// FDFComment.
					if (subtype.equalsIgnoreCase("FileAttachment"))
						comment = new FDFFileAttachment();
					else if (subtype.equalsIgnoreCase("Sound"))
						comment = new FDFSound();
					else
						comment = new FDFComment();
					
					// A failure while initialising the comment is logged as a warning, and only
					// that annotation is dropped.
					comment.init(this.fdfObjStore,indirectAnnot,resolvedAnnot);
					this.comments.add(comment);
				}
				catch(Exception e)
				{
					String errMsg = "Unable to create comment: " + e.getMessage();
					logger.warning(errMsg);
				}
			}
			catch (Exception e)
			{
				logger.log(Level.INFO,"Error accessing comment in FDF file: " + e.getMessage(), e);
			}
		}
	}


	public String getReviewStatus()
	{
		// The last CollabStatus entry whose state is not CollabStatusRoot wins, and Modified,
		// whether set by an entry or left as the default, is reported as Active. States Root,
		// Modified, Completed give Completed; Root alone gives Active.
		String reviewStatus = "Modified";
		for(Iterator i = getComments().iterator(); i.hasNext();)
		{
			FDFComment fdfComment = (FDFComment)i.next();
			if (fdfComment == null) 
				continue;
			
			String stateModel = fdfComment.getStateModel();
			if ((stateModel != null) && (stateModel.equals("CollabStatus")))
			{
				String state = fdfComment.getState();
				if (!state.equals("CollabStatusRoot"))
					reviewStatus = state;
			}
		}
		if (reviewStatus.equals("Modified")) reviewStatus = "Active";
		return reviewStatus;
	}
	
	public String getDocumentURL()
	{
		return documentURL;
	}


	/* --------------------------------------------------------------------
		Counts the comments, skipping state model entries and
		popups that aren't replies.
	*/
	public int getNumComments()
	{
		// Example: a text note, a popup with no reply ID, a popup that is a reply and a
		// CollabStatus entry give 2.
		int count = 0;
		ArrayList commentsList = getComments();
		if ( commentsList == null )
			return 0;
		for(Iterator i = commentsList.iterator(); i.hasNext();)
		{
			FDFComment fdfComment = (FDFComment)i.next();
			if (fdfComment == null)
				continue;
			String subtype = fdfComment.getSubtype();
			if (subtype == null) 
				continue;
			String stateModel = fdfComment.getStateModel();
			if (stateModel != null) 
				continue;
			if (subtype.equals("Popup"))
			{
				String inReplyToID = fdfComment.getInReplyToId();
				if (inReplyToID != null)
					count++;
			}
			else					
				count++;
		}
		return count;
	}



	/* --------------------------------------------------------------------  
	 *  Overrides the modification date of this review.
	 */
	public void setModificationDate(Date modDate)
	{
		modifyDate = modDate;
	}
	
	
	// Falls back to the modification date of the collaboration status root entry
	public Date getModificationDate()
	{
		// A date set through setModificationDate, or one stored by an earlier call, is returned
		// without scanning. Otherwise the first CollabStatus entry in state CollabStatusRoot
		// supplies the date, which is stored in modifyDate; if there is no such entry, null is
		// returned.
		if (modifyDate != null)
			return modifyDate;
		
		for(Iterator i = getComments().iterator(); i.hasNext();)
		{
			FDFComment fdfComment = (FDFComment)i.next();
			if (fdfComment == null)
				continue;
			String stateModel = fdfComment.getStateModel();
			if ( stateModel == null || (!stateModel.equals("CollabStatus")) )
				continue;
			
			String state = fdfComment.getState();
			if (state.equals("CollabStatusRoot")) 	
			{
				modifyDate = fdfComment.getModificationDate();
				break;
			}
		}
		return modifyDate;
	}
	

}
