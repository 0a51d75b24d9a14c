/*
 * Stores one typed value in a PDO property record. Each value type has its own holder field on the
 * backing BHModelObjectProperty, and an integer type code says which holder is in use. The setters
 * first clear the holder named by the current code, then write the new code and fill the matching
 * holder. The getters switch on the stored code to read that holder back; getValue and getRAWValue
 * differ only for binary data, where getValue deserializes the bytes and getRAWValue returns them
 * as stored. Each PDOException from the record is turned into a ModelException through
 * handleException.
 */
package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHModelObjectProperty;
import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.IValidatable;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.utils.MD5Strategy;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * Every accessor casts the PDO given to the constructor to BHModelObjectProperty, so any other PDO
 * type makes each call fail with a ClassCastException.
 */
public abstract class ModelObjectProperty extends ModelObject implements
        IModelObjectProperty, IValidatable
{
    // ================================================================================================================
    // ModelObjectProperty Implementation
    // ================================================================================================================

    public ModelObjectProperty(PDO pdo)
    {
        super(pdo);
    }

    public int getGeneration() throws ModelException
    {
        try
        {
            return _getModelObjectProperty().getGeneration();
        }
        catch (PDOException e)
        {
            // handleException builds the exception that is thrown here, so each accessor reports
            // record failures as the ModelException its signature declares.
            throw handleException(e);
        }
    }

    public PropertyCategoryEnum getCategory() throws ModelException
    {
        try
        {
            int category = _getModelObjectProperty().getCategory();
            return PropertyCategoryEnum.valueOf(category);
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    public String getName() throws ModelException
    {
        try
        {
            return _getModelObjectProperty().getName();
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    public void setName(String theName) throws ModelException
    {
        // The write check runs before the record is touched. The null check below is only an
        // assert, so with assertions disabled a null name is passed on to the record.
        assertWriteInvariant();

        assert (theName != null) : "theName != null";

        try
        {
            _getModelObjectProperty().setName(theName);
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    public Object getValue() throws ModelException
    {
        try
        {
            // Codes map as 1 int, 2 float, 3 small string, 8 large string, 4 date, 5 boolean and 6
            // binary. Code 7, or the -1 that internalGetType reports when no type is set, ends in
            // the default branch with an IllegalStateException rather than a ModelException.
            switch (internalGetType())
            {
                case 1: // int
                    return _getModelObjectProperty().getIntValue();

                case 2: // float
                    return _getModelObjectProperty().getFloatValue();

                case 3: // small string
                    return _getModelObjectProperty().getSmallStringValue();

                case 8: // string
                    return _getModelObjectProperty().getStringValue();

                case 4: // date
                    return _getModelObjectProperty().getDateValue();

                case 5: // boolean
                    // Booleans are held as a Short. Only a stored value equal to SHORT_TRUE reads
                    // as true; a stored 0 or a null holder both read as false.
                    return new Boolean(SHORT_TRUE.equals(_getModelObjectProperty().getBooleanValue()));

                case 6: // binary
                    // Deserialization failures are logged inside getBinValue and come back as
                    // null, so a broken binary value reads the same as a missing one.
                    return getBinValue();

                default:
                    throw new IllegalStateException("Unknown value type.");
            }
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    public void setValue(Object value) throws ModelException
    {
        assertWriteInvariant();

        try
        {
            byte[] serialized = null;
            // The five types tested here are stored directly in their own holders, so only other
            // objects are serialized. A null value fails the first test, so nothing is serialized,
            // the old holder is still cleared below, and the call ends in the final else branch.
            if ((value instanceof Serializable) && !(value instanceof Integer) && !(value instanceof Float)
                && !(value instanceof String) && !(value instanceof Date) && !(value instanceof Boolean))
            {
                try
                {
                    // Any other Serializable, including a byte[], is serialized whole, before the
                    // old holder is cleared.
                    serialized = ConversionManager.getInstance().convertToByteArray(value);
                }
                catch (IOException e)
                {
                    // A failed conversion is logged and thrown, and the old value is kept.
                    final ILog log = ModelPlugin.getInstance().getLog();
                    log.error(
                        this,
                        "ModelObjectProperty.setValue() failed.",
                        e);
                    throw new IllegalStateException("ModelObjectProperty.setValue() failed.", e);
                }
            }
            // This must run before the new setType call, because resetValueHolders reads the
            // current code to decide which holder to clear. Reversing the order would clear the
            // new holder and leave the old one filled.
            resetValueHolders();

            if (value instanceof Integer)
            {
                _getModelObjectProperty().setType(new Integer(1));
                _getModelObjectProperty().setIntValue((Integer) value);
            }
            else if (value instanceof Float)
            {
                _getModelObjectProperty().setType(new Integer(2));
                _getModelObjectProperty().setFloatValue((Float) value);
            }
            else if (value instanceof String)
            {
                try
                {
                    // Example: 1100 ASCII characters give a length of 1100 and 1100 UTF-8 bytes,
                    // so they are stored as type 8. 300 ASCII characters give only 300 bytes and
                    // stay type 3. 400 characters that take three UTF-8 bytes each give 1200 bytes
                    // and go to type 8.
                    final String stringValue = (String) value;

                    // only strings that are long in both characters and UTF-8 bytes go into the large string holder
                    if ((stringValue.length() > 250) &&
                        (stringValue.getBytes("utf8").length > 1000))
                    {
                        _getModelObjectProperty().setType(new Integer(8));
                        _getModelObjectProperty().setStringValue(stringValue);
                    }
                    else
                    {
                        _getModelObjectProperty().setType(new Integer(3));
                        _getModelObjectProperty().setSmallStringValue(stringValue);
                    }

                    // The digest is taken of the lower-cased text for both holder sizes, so "ABC"
                    // and "abc" store the same md5sum. resetValueHolders clears it again whenever
                    // a type 3 or 8 value is replaced.
                    _getModelObjectProperty().setMd5sum(
                        MD5Strategy.digestAsHex(stringValue.toLowerCase()));
                }
                catch (UnsupportedEncodingException e)
                {
                    // utf8 is always available
                }
            }
            else if (value instanceof Date)
            {
                _getModelObjectProperty().setType(new Integer(4));
                _getModelObjectProperty().setDateValue((Date) value);
            }
            else if (value instanceof Boolean)
            {
                _getModelObjectProperty().setType(new Integer(5));
                boolean booleanValue = ((Boolean) value).booleanValue();
                // The Boolean is written as SHORT_TRUE or SHORT_FALSE, which getValue and
                // getRAWValue compare against when reading it back.
                _getModelObjectProperty().setBooleanValue(
                    booleanValue ? SHORT_TRUE : SHORT_FALSE);
            }
            else if (value instanceof Serializable)
            {
                // Integer, Float, String, Date and Boolean are all Serializable, so their
                // branches must stay above this one. The value was serialized above.
                _getModelObjectProperty().setType(new Integer(6));
                _getModelObjectProperty().setBinValue(serialized);
            }
            else
            {
                // Reached for a null value or an object that is not Serializable. The old holder
                // has already been cleared by this point.
                throw new IllegalStateException("Unknown value type.");
            }
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Reads the same holders as getValue. For code 6 it returns the stored bytes without
     * deserializing them, so a byte[] passed to setValue comes back here in serialized form, not
     * as the original array.
     */
    public Object getRAWValue() throws ModelException
    {
        try
        {
            switch (internalGetType())
            {
                case 1: // int
                    return _getModelObjectProperty().getIntValue();

                case 2: // float
                    return _getModelObjectProperty().getFloatValue();

                case 3: // small string
                    return _getModelObjectProperty().getSmallStringValue();

                case 8: // string
                    return _getModelObjectProperty().getStringValue();

                case 4: // date
                    return _getModelObjectProperty().getDateValue();

                case 5: // boolean
                    return new Boolean(SHORT_TRUE.equals(_getModelObjectProperty().getBooleanValue()));

                case 6: // binary
                    // These bytes are exactly what the record holds, for example the output of
                    // ConversionManager when the value was written through setValue.
                    return _getModelObjectProperty().getBinValue();

                default:
                    throw new IllegalStateException("Unknown value type.");
            }
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Mirrors setValue but never serializes anything. Binary input must already be a byte[], which
     * is stored unchanged, and any other Serializable object is rejected below.
     */
    public void setRAWValue(Object value) throws ModelException
    {
        assertWriteInvariant();

        try
        {
            // Clears the holder of the previous type before anything is written. A value rejected
            // by the final else branch therefore still loses the old contents.
            resetValueHolders();

            if (value instanceof Integer)
            {
                _getModelObjectProperty().setType(new Integer(1));
                _getModelObjectProperty().setIntValue((Integer) value);
            }
            else if (value instanceof Float)
            {
                _getModelObjectProperty().setType(new Integer(2));
                _getModelObjectProperty().setFloatValue((Float) value);
            }
            else if (value instanceof String)
            {
                try
                {
                    final String stringValue = (String) value;

                    // only strings that are long in both characters and UTF-8 bytes go into the large string holder
                    if ((stringValue.length() > 250) &&
                        (stringValue.getBytes("utf8").length > 1000))
                    {
                        _getModelObjectProperty().setType(new Integer(8));
                        _getModelObjectProperty().setStringValue(stringValue);
                    }
                    else
                    {
                        _getModelObjectProperty().setType(new Integer(3));
                        _getModelObjectProperty().setSmallStringValue(stringValue);
                    }

                    _getModelObjectProperty().setMd5sum(
                        MD5Strategy.digestAsHex(stringValue.toLowerCase()));
                }
                catch (UnsupportedEncodingException e)
                {
                    // utf8 is always available
                }
            }
            else if (value instanceof Date)
            {
                _getModelObjectProperty().setType(new Integer(4));
                _getModelObjectProperty().setDateValue((Date) value);
            }
            else if (value instanceof Boolean)
            {
                _getModelObjectProperty().setType(new Integer(5));
                boolean booleanValue = ((Boolean) value).booleanValue();
                _getModelObjectProperty().setBooleanValue(
                    booleanValue ? SHORT_TRUE : SHORT_FALSE);
            }
            else if (value instanceof byte[])
            {
                byte[] bytes = (byte[]) value;
                // The array is stored as given, so getRAWValue returns these bytes. getValue,
                // however, passes them to ConversionManager for deserialization.
                _getModelObjectProperty().setType(new Integer(6));
                _getModelObjectProperty().setBinValue(bytes);
            }
            else
            {
                // Reached for null, for a non-array Serializable such as a Long, or for any other
                // object. The previous holder is already cleared by then.
                throw new IllegalStateException("Unknown value type.");
            }
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Hides the storage split from callers: small strings (3) are reported as 8 and code 7 is
     * reported as 6. Example: a 10-character string is stored as 3 but getType returns 8. The -1
     * for a missing type is returned unchanged.
     */
    public int getType() throws ModelException
    {
        int result = internalGetType();

        switch (result)
        {
            case 3: // small string is reported as string
                result = 8;
                break;

            case 7: // reported as binary
                result = 6;
                break;

            default:
                break;
        }

        return result;
    }

    // ================================================================================================================
    // IValidatable Implementation
    // ================================================================================================================

    public void validate() throws ModelException, ValidationException
    {
        final int type = internalGetType();

        // Accepts only codes 1 through 8. The -1 that internalGetType returns for a missing type
        // therefore fails validation.
        if ((type < 1) || (type > 8))
        {
            throw new ValidationException(
                0,
                "Invalid property type.");
        }
    }

    // ================================================================================================================
    // Template Methods
    // ================================================================================================================

    /**
     * Template method called to get the PDO id
     * 
     * @return the id
     * @throws ModelException
     */
    @Override
    protected Integer internalGetId() throws ModelException
    {
        try
        {
            // The record id is a primitive int, boxed here for the template method.
            return new Integer(_getModelObjectProperty().getId());
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    // ================================================================================================================
    // Private Methods
    // ================================================================================================================

    /**
     * Internal helper method used to get integer type
     * 
     * @return the integer type
     * @throws ModelException
     */
    private int internalGetType() throws ModelException
    {
        try
        {
            final Integer type = _getModelObjectProperty().getType();
            // A null type becomes -1. The getters' default branches reject it, resetValueHolders
            // clears nothing for it, and validate reports it as invalid.
            return (type != null) ? type.intValue() : -1;
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Deserialize a binary property from the PDO.
     * 
     * @return a deserialized object
     * @throws ModelException
     */
    private Object getBinValue() throws ModelException
    {
        try
        {
            byte[] bytes = _getModelObjectProperty().getBinValue();

            // A null byte array yields null without calling ConversionManager.
            return (bytes == null) ? null : ConversionManager.getInstance().convertFromByteArray(
                bytes);
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
        catch (IOException e)
        {
            final ILog log = ModelPlugin.getInstance().getLog();
            log.error(this, "ModelObjectProperty.getBinValue() failed.", e);
            // Read and class-loading failures are logged and swallowed, while PDO failures are
            // still thrown as ModelException.
            return null;
        }
        catch (ClassNotFoundException e)
        {
            final ILog log = ModelPlugin.getInstance().getLog();
            log.error(this, "ModelObjectProperty.getBinValue() failed.", e);
            return null;
        }
    }

    /**
     * Helper method to clear all of the PDO value holder properties.
     * 
     * @throws ModelException
     */
    private void resetValueHolders() throws ModelException
    {
        // Clearing a holder is itself a write, so it is checked even when called directly.
        assertWriteInvariant();

        try
        {
            // Only the holder named by the current code is cleared, and string types also clear
            // md5sum. Codes 7 and -1 match no case, so nothing is cleared for them.
            switch (internalGetType())
            {
                case 1:
                    _getModelObjectProperty().setIntValue(null);
                    break;

                case 2:
                    _getModelObjectProperty().setFloatValue(null);
                    break;

                case 3:
                    _getModelObjectProperty().setSmallStringValue(null);
                    _getModelObjectProperty().setMd5sum(null);
                    break;

                case 8:
                    _getModelObjectProperty().setStringValue(null);
                    _getModelObjectProperty().setMd5sum(null);
                    break;

                case 4:
                    _getModelObjectProperty().setDateValue(null);
                    break;

                case 5:
                    _getModelObjectProperty().setBooleanValue(null);
                    break;

                case 6:
                    _getModelObjectProperty().setBinValue(null);
                    break;
            }
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Helper method used to extract the typed PDO.
     * 
     * @return the pdo
     */
    private BHModelObjectProperty _getModelObjectProperty()
    {
        // Every record access goes through this cast of the PDO held by ModelObject.
        return (BHModelObjectProperty) _getPDO();
    }

    // ================================================================================================================
    // Members
    // ================================================================================================================

    // short values stored for boolean properties
    private static final Short SHORT_TRUE = new Short((short) 1);
    private static final Short SHORT_FALSE = new Short((short) 0);
}
