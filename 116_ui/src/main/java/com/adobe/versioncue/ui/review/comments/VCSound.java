/*
 * Wraps a Sound comment and offers only the shared VCComment getters.
 */
package com.adobe.versioncue.ui.review.comments;

import com.adobe.review.comment.Sound;

public class VCSound extends VCComment
{
    // ATTRIBUTES
    
    private Sound sound = null;
    
    private VCSound()
    {
        super();
    }
    
    VCSound(Sound sound)
    {
        super(sound);
        this.sound = sound;
    }
}
