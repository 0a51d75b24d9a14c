/*
 * Wraps a StatusNote as a VCText, adding its state model and current state strings.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.StatusNote;

public class VCStatusNote extends VCText
{
    private StatusNote statusNote = null;
    
    private VCStatusNote()
    {
        super();
    }
    
    /**
     * This constructor is public, unlike the other wrapper constructors, and both
     * VCComment.getStatusNotes and VCCommentWrapper call it.
     */
    public VCStatusNote(StatusNote statusNote)
    {
        super(statusNote);
        this.statusNote = statusNote;
    }
    
    // METHODS FROM StatusNote
    public String getStateModel()
    {
        return this.statusNote.getStateModel();
    }
    
    public String getState()
    {
        return this.statusNote.getState();
    }
}
