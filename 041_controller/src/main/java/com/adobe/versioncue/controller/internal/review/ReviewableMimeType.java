package com.adobe.versioncue.controller.internal.review;

import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.core.ILocalizedMessage;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.rendition.IRenditionProcessor;
import com.adobe.versioncue.rendition.RenditionProcessorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * Calculate the reviewable mimetypes. The mimetypes are determined by looking for
 * rendition processors which could handle the following mime type: application/pdf.
 */
public class ReviewableMimeType {

    /**
     * Get the supported mimetypes.
     * @return An array of supported source mime types.
     * @throws VersionCueException If an error occurs.
     */
    public static MimeType[] get() throws VersionCueException {

        RenditionProcessorHandler renditionHandler;
        IRenditionProcessor[] processors = null;
        try {
            renditionHandler = RenditionProcessorHandler.getInstance();
            processors = renditionHandler.getRenditionProcessors(ReviewController.MIMETYPE_WILDCARD.toString(), ReviewController.MIMETYPE_PDF.toString());
        } catch (CoreException e) {
            ILocalizedMessage locMsg = ReviewControllerPlugin.getInstance().loadLoalizedMessage(IMessageCodes.SystemError.CODE, null);
            IStatus status = new Status("com.adobe.versioncue.controller.review", IStatus.ERROR, IMessageCodes.SystemError.CODE, locMsg.getMessage(Context.currentContext().getLocale(), null), e);
            throw new VersionCueException(status);
        }

        List<MimeType> sourceTypes = new ArrayList<MimeType>();
        sourceTypes.add(ReviewController.MIMETYPE_PDF); // Add PDF. This is always possible!
        for( IRenditionProcessor processor : processors ) {
            Map<String,String> types = processor.getRenditionTypes();
            for( String mimetype : types.keySet() ) {
                sourceTypes.add(MimeType.valueOf(mimetype));
            }
        }
        return sourceTypes.toArray(new MimeType[sourceTypes.size()]);
    }

}
