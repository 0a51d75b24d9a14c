/*
 * Wraps a FileAttachment comment, adding its file name getter to the shared VCComment getters.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.FileAttachment;

public class VCFileAttachment extends VCComment
{
    // ATTRIBUTES
    
    private FileAttachment fileAttachment = null;
    
    private VCFileAttachment()
    {
        super();
    }
    
    VCFileAttachment(FileAttachment fileAttachment)
    {
        super(fileAttachment);
        // Stored with its own type so that getFilename can call it without casting the superclass
        // field.
        this.fileAttachment = fileAttachment;
    }
    
    // METHODS FROM FileAttachment
    public String getFilename()
    {
        return this.fileAttachment.getFilename();
    }
}
