/*
 * Builds the image folder path for review pages from the context locale, passed through
 * Message.getCheckedLocale and lower-cased, then appended to "/review/img/".
 */
package com.adobe.versioncue.ui.internal.review.forms;

import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.ui.forms.AbstractValidatorForm;

public class DataInfo extends AbstractValidatorForm
{
    public String getImagePath()
    {
        String localeString = Message.getCheckedLocale( getContext().getLocale() ).toString().toLowerCase();
        localeString = localeString == null ? Message.DEFAULT_LOCALE.toString().toLowerCase() : localeString;
        return "/review/img/" + localeString;
    }
}
