package com.adobe.versioncue.soapdime.exception;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soapdime.SoapDimePlugin;

import java.util.Locale;

/**
 * An exception indicating an error in the component, commonly to be thrown and
 * to be catched only internal to the component implementation.
 * <p>
 * Note that {@link SoapDimeFault} provides conversion facilities between
 * <code>SoapDimeException</code> and <code>AxisFault</code>.
 * 
 */
public class SoapDimeException extends VersionCueException {
    
    /**
     * Constructor 1.
     * 
     * @param status
     *            IStatus the occurred status (exception)
     */
    public SoapDimeException(final IStatus status) {
        // The given status is used as it is.
        super(status);
    }

    /**
     * Constructor 2. Constructs an SoapDimeException object. The status object
     * is created with the given information, as message the object will take
     * the osSpecificMessage (unlocalized).
     * 
     * @param modulName
     *            String Modulname
     * @param messageRessourceKey
     *            int status code
     * @param osSpecificMessage
     *            String additional information
     */
    public SoapDimeException(final String modulName, final int messageRessourceKey,
            final String osSpecificMessage) {
        
        // All status-building constructors pass 4 as the second Status argument. A null message
        // becomes the text "null", so the status message is never null.
        super(new Status(modulName, IStatus.ERROR, messageRessourceKey,
                osSpecificMessage != null ? osSpecificMessage : "null", null));
    }

    /**
     * Constructor 3. Constructs an SoapDimeException object. The status object
     * is created with the given information, as message the object will take
     * the osSpecificMessage (unlocalized).
     * 
     * @param modulName
     *            String Modulname
     * @param messageRessourceKey
     *            int status code
     * @param osSpecificMessage
     *            String additional information
     * @param throwable
     *            Throwable nested exception
     */
    public SoapDimeException(final String modulName, final int messageRessourceKey,
            final String osSpecificMessage, final Throwable throwable) {
        
        // Same as above, and the throwable is kept as the nested cause.
        super(new Status(modulName, IStatus.ERROR, messageRessourceKey,
                osSpecificMessage != null ? osSpecificMessage : "null", throwable));
    }

    /**
     * Constructor 4. Constructs an SoapDimeException object. The status object is
     * created with the given information, as message the object will take the
     * localized stringForLocalization.
     * 
     * @param messageRessourceKey
     *            int status code
     * @param stringForLocalization
     *            string (e.g. ERROR_INIT()) for localization
     * @param locale
     *            Locale information for localization
     * @param arguments
     *            Object[] patternXX (XX: number) parameter in the stringForLocalization, 
     *                             which are replaced by element i of the Array (XX=i)               
     * @param throwable
     *            Throwable nested exception
     */
    public SoapDimeException(final int messageRessourceKey, final String stringForLocalization,
            final Locale locale, final Object[] arguments, final Throwable throwable) {
        
        // The module name is fixed and matches the log category used in Binary. localizeString
        // runs during construction, so any exception it throws comes out of this constructor.
        super(new Status("com.adobe.versioncue.soapdime",
                IStatus.ERROR, messageRessourceKey,
                SoapDimePlugin.getInstance().localizeString(locale, stringForLocalization, arguments),
                throwable));
    }
}
