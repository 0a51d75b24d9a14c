/*
 * Rewrites property rows read from a table dump so that registered converters can change a
 * property's value before the row is written back. A static initializer runs once per class load
 * and builds a map from property name to converters, taken from the Eclipse extension registry.
 * Each instance then resolves the column positions of one table through the IIdMapper. For a row
 * whose Name has converters, handleRow decodes the value from the column chosen by the Type code,
 * passes it through each converter in turn, and encodes the result back, changing Type and
 * clearing the old value column when the result's kind differs.
 */
package com.adobe.versioncue.controller.internal.backup.mysql;

import com.adobe.versioncue.controller.backup.IPropertyConverter;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;
import com.adobe.versioncue.controller.internal.backup.helper.IRowHandler;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.utils.MD5Strategy;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class PropertyDispatcher implements IRowHandler
{
    /**
     * Keyed by property name; each list holds converters in registry order, is filled only by the
     * static block, and is then only read by every instance.
     */
    private final static Map<String, List<IPropertyConverter>> CONVERTERS = new HashMap<String, List<IPropertyConverter>>();
    /**
     * Runs once on class load, so converters added to the registry later are never seen; a
     * CoreException while instantiating one element is logged and only that element is skipped.
     */
    static
    {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.controller.backup.propertyConverter");

        List<IPropertyConverter> extenders = new ArrayList<IPropertyConverter>();
        IExtension[] extensions = extensionPoint.getExtensions();
        for(IExtension extension : extensions)
        {
            IConfigurationElement[] elements = extension.getConfigurationElements();
            for(IConfigurationElement element : elements)
            {
                // Elements with any other name, and created objects that are not
                // IPropertyConverter, only produce a warning.
                if(!element.getName().equals("propertyConverter"))
                    getLog().warning(PropertyDispatcher.class, "Ignoring configuration element: " + element.getName());
                else
                {
                    try
                    {
                        Object extender = element.createExecutableExtension("class");
                        if(!(extender instanceof IPropertyConverter))
                            getLog().warning(PropertyDispatcher.class, "Ignoring configuration element: " + element.getName());
                        else
                            extenders.add((IPropertyConverter)extender);
                    }
                    catch(CoreException e)
                    {
                        getLog().error(PropertyDispatcher.class, "Converter creation failed", e);
                    }
                }
            }
        }

        // Index each converter under every name it supports; a null array means it supports
        // nothing, and a name listed twice by one converter adds it twice, so it runs twice for
        // that property.
        for(IPropertyConverter converter : extenders)
        {
            String[] properties = converter.supportedProperties();
            if(properties == null)
                continue;
            for(String property : properties)
            {
                List<IPropertyConverter> registered = CONVERTERS.get(property);
                if(registered == null)
                {
                    registered = new ArrayList<IPropertyConverter>();
                    CONVERTERS.put(property, registered);
                }
                registered.add(converter);
            }
        }
    }

    private final IIdMapper mapper;
    private final String tablename;
    /**
     * The same yyyy-MM-dd HH:mm:ss pattern parses DateValue text in getValue and formats it in
     * setValue, so a date no converter replaces is written back in the same text layout.
     */
    private final DateFormat dateFormat;

    /**
     * Indexes into the per-row column array, looked up once per table so handleRow does no name
     * lookups.
     */
    private final int idColumn;
    private final int nameColumn;
    private final int typeColumn;
    private final int floatColumn;
    private final int booleanColumn;
    private final int intColumn;
    private final int binColumn;
    private final int smallBinColumn;
    private final int stringColumn;
    private final int smallStringColumn;
    private final int md5Column;
    private final int dateColumn;


    /**
     * The id column depends on the table: AssetId for BHAssetProperty, AssetVersionId for any
     * other table name.
     */
    public PropertyDispatcher(IIdMapper mapper, String tablename)
    {
        this.mapper = mapper;
        this.tablename = tablename;

        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        this.idColumn = mapper.getColumnIndex(tablename,
                (tablename.equals("BHAssetProperty")) ? "AssetId" : "AssetVersionId");
        this.nameColumn = mapper.getColumnIndex(tablename, "Name");
        this.typeColumn = mapper.getColumnIndex(tablename, "Type");
        this.floatColumn = mapper.getColumnIndex(tablename, "FloatValue");
        this.booleanColumn = mapper.getColumnIndex(tablename, "BooleanValue");
        this.intColumn = mapper.getColumnIndex(tablename, "IntValue");
        this.binColumn = mapper.getColumnIndex(tablename, "BinValue");
        this.smallBinColumn = mapper.getColumnIndex(tablename, "SmallBinValue");
        this.stringColumn = mapper.getColumnIndex(tablename, "StringValue");
        this.smallStringColumn = mapper.getColumnIndex(tablename, "SmallStringValue");
        this.md5Column = mapper.getColumnIndex(tablename, "MD5Sum");
        this.dateColumn = mapper.getColumnIndex(tablename, "DateValue");
    }

    /*
     * @see IRowHandler#getRegisteredTables()
     */
    public String[] getRegisteredTables()
    {
        // Only the single table this instance was built for.
        return new String[] {this.tablename};
    }

    /*
     * @see IRowHandler#handleRow(String, int, byte[][])
     */
    public byte[][] handleRow(String tablename, int row, byte[][] columns)
    {
        // The row array is edited in place and returned; a row whose name has no converter comes
        // back untouched.
        String name = MySqlFileProcessor.getString(columns[this.nameColumn]);

        if(!CONVERTERS.containsKey(name))
            return columns;      // Property isn't subject to conversion

        Object value = null;
        // The Type code picks both the column to read (getColumn) and how its bytes are decoded
        // (getValue); a code outside 1..8 raises IllegalStateException, which none of the catch
        // blocks here handles.
        int type = Integer.parseInt(MySqlFileProcessor.getString(columns[this.typeColumn]));
        try
        {
            // A null cell yields null, and on a decoding failure the error is logged and value
            // stays null, so in both cases the converters receive null.
            value = getValue(type, columns[getColumn(type)]);
        }
        catch(ClassNotFoundException e)
        {
            getLog().error(this, "Could not convert byte array to object", e);
        }
        catch(IOException e)
        {
            getLog().error(this, "Could not convert byte array to object", e);
        }
        catch(ParseException e)
        {
            getLog().error(this, "Could not parse date", e);
        }

        // Read from AssetId or AssetVersionId, as chosen in the constructor.
        Integer id = new Integer(MySqlFileProcessor.getString(columns[this.idColumn]));
        // Converters are chained, each receiving the previous one's result; the tablename
        // parameter, not the field, decides between the asset and asset-version convert methods.
        for(Iterator it = CONVERTERS.get(name).iterator(); it.hasNext();)
        {
            IPropertyConverter converter = (IPropertyConverter)it.next();
            if(tablename.equals("BHAssetProperty"))
                value = converter.convertAssetProperty(name, id, value, this.mapper);
            else
                value = converter.convertAssetVersionProperty(name, id, value, this.mapper);
        }

        try
        {
            // Passing the type read earlier lets setValue clear that column if the converted value
            // is of another kind.
            setValue(value, columns, type);
        }
        catch(IOException e)
        {
            getLog().error(this, "Could not convert object to byte array", e);
        }

        return columns;
    }

/*-------------------------------------------------------------------------*
 * helpers
 *-------------------------------------------------------------------------*/

    private int getColumn(int type)
    {
        switch(type)
        {
            case 1:
                return this.intColumn;
            case 2:
                return this.floatColumn;
            case 3:
                return this.smallStringColumn;
            case 4:
                return this.dateColumn;
            case 5:
                return this.booleanColumn;
            case 6:
                return this.binColumn;
            case 7:
                return this.smallBinColumn;
            case 8:
                return this.stringColumn;
            default:
                throw new IllegalStateException("Unknown value type: " + type);
        }
    }

    private Object getValue(int type, byte[] bytes)
        throws ClassNotFoundException, IOException, ParseException
    {
        // A null cell decodes to null before the type is looked at, so even an unknown code
        // returns null here.
        if(bytes == null)
            return null;
        else switch(type)
        {
            case 1:
                return new Integer(MySqlFileProcessor.getString(bytes));
            case 2:
                return new Float(MySqlFileProcessor.getString(bytes));
            case 3:
                return MySqlFileProcessor.getString(bytes);
            case 4:
                // Text in any layout other than the instance pattern throws ParseException, which
                // handleRow logs.
                return this.dateFormat.parse(MySqlFileProcessor.getString(bytes));
            case 5:
                // Only the text "1" decodes to true; "0" or any other text gives false.
                return new Boolean(MySqlFileProcessor.getString(bytes).equals("1")); 
            case 6:
                // Types 6 and 7 both decode through ConversionManager into an object.
                return ConversionManager.getInstance().convertFromByteArray(bytes);
            case 7:
                return ConversionManager.getInstance().convertFromByteArray(bytes);
            case 8:
                return MySqlFileProcessor.getString(bytes);
            default:
                throw new IllegalStateException("Unknown value type: " + type);
        }
    }

    /**
     * The target column follows the runtime class of the value, not oldType, so a converter may
     * change a property's kind; null, or an object of none of these classes, reaches the final
     * IllegalStateException.
     */
    private void setValue(Object value, byte[][] columns, int oldType)
        throws IOException
    {
        if(value instanceof Integer)
        {
            columns[this.intColumn] = MySqlFileProcessor.getBytes(((Integer)value).toString());
            setType(columns, oldType, 1);
        }
        else if(value instanceof Float)
        {
            columns[this.floatColumn] = MySqlFileProcessor.getBytes(((Float)value).toString());
            setType(columns, oldType, 2);
        }
        else if(value instanceof String)
        {
            byte[] stringBytes = null;
            try
            {
                stringBytes = ((String)value).getBytes("UTF-8");
            }
            catch(UnsupportedEncodingException e)
            {}

            // The split is by UTF-8 byte length, not character count: 1000 bytes still go to
            // SmallStringValue as type 3, while 600 two-byte characters make 1200 bytes and go to
            // StringValue as type 8.
            if(stringBytes.length <= 1000)
            {
                columns[this.smallStringColumn] = stringBytes;
                setType(columns, oldType, 3);
            }
            else
            {
                columns[this.stringColumn] = stringBytes;
                setType(columns, oldType, 8);
            }
            // MD5Sum is recomputed from the lowercased string for either string column, so it
            // matches the text just written.
            columns[this.md5Column] =
                MySqlFileProcessor.getBytes(MD5Strategy.digestAsHex(((String)value).toLowerCase()));
        }
        else if(value instanceof Date)
        {
            columns[this.dateColumn] = MySqlFileProcessor.getBytes(this.dateFormat.format((Date)value));
            setType(columns, oldType, 4);
        }
        else if(value instanceof Boolean)
        {
            // Written as "1" or "0", the same text getValue reads back.
            columns[this.booleanColumn] =
                MySqlFileProcessor.getBytes(Integer.toString(((Boolean)value).booleanValue() ? 1 : 0));
            setType(columns, oldType, 5);
        }
        else if(value instanceof Serializable)
        {
            // Any other Serializable, including a value read as type 7, is stored in BinValue as
            // type 6; with oldType 7, setType then nulls SmallBinValue.
            columns[this.binColumn] =
                ConversionManager.getInstance().convertToByteArray(value);
            setType(columns, oldType, 6);
        }
        else
            throw new IllegalStateException("Unknown value type");
    }

    private void setType(byte[][] columns, int oldType, int newType)
    {
        // Unchanged kind leaves Type and the old column as they are; for example oldType 3 and
        // newType 8 writes "8" to Type and nulls SmallStringValue.
        if(oldType == newType)
            return;
        columns[this.typeColumn] = MySqlFileProcessor.getBytes(Integer.toString(newType));
        columns[getColumn(oldType)] = null;
    }

    /**
     * Static so the static initializer can log before any instance exists.
     */
    private static ILog getLog()
    {
        return BackupControllerPlugin.getInstance().getLog();
    }
}
