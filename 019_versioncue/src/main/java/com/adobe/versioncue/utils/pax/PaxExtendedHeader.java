package com.adobe.versioncue.utils.pax;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <code>Pax Extended Header</code>
 */
final class PaxExtendedHeader
{
    /**
     * Custom headers.
     */
    private final Map<String, String> customHeaders = new HashMap<String, String>();
    
    
    /**
     * File path.
     */
    private String path;
    
    
    /**
     * File size.
     */
    private Long size;
    
    
    /**
     * File modification time. (milliseconds since 1970-01-01 00:00 UTC)
     */
    private Long mtime;
    
    
    /**
     * Constructs a new <code>PaxExtendedHeader</code> instance.
     */
    public PaxExtendedHeader()
    {
    }
    
    
    /**
     * Construct a new <code>PaxExtendedHeader</code> instance.
     * 
     * @param data The extended header data.
     * @param parent The previous extended header to inherit.
     * @throws PaxFormatException A format error occurred.
     */
    public PaxExtendedHeader(byte[] data, PaxExtendedHeader parent) throws PaxFormatException
    {
        this();
        
        // Validate
        if (data == null)
            throw new IllegalArgumentException();
        
        // Inherit parent file attributes, if necessary
        if (parent != null)
        {
            setPath(parent.getPath());
            setSize(parent.getSize());
            setMtime(parent.getMtime());
            
            // Inherit parent custom headers
            customHeaders.putAll(parent.customHeaders);
        }
       
        try
        {
            // Parse the byte array
            parseExtendedHeader(splitData(data));
        }
        catch (UnsupportedEncodingException uee)
        {
            // Should not happen
            throw new IllegalStateException(uee);
        }
    }


    //
    // Public interface
    //


    /**
     * Fills data from the given Pax entry.
     * 
     * @param entry The entry to initialize data.
     */
    public void init(PaxEntry entry)
    {
        // Clear custom headers
        customHeaders.clear();
        
        // Initialize
        setPath(entry.getName());
        setSize(new Long(entry.getSize()));
        
        // Set time
        setMtime(new Long(entry.getTime()));
        
        // Check if compressed
        if (entry.isCompressed())
        {
            // Set "gzip" compression
            setCustomHeader("COMPRESSION", "gzip");
            
            // Set uncompressed size
            setCustomHeader("UNCOMPRESSED_SIZE", Long.toString(entry.getUncompressedSize()));
        }
    }


    /**
     * Converts this extended header to byte array.
     * 
     * @throws PaxFormatException A Pax format error occurred. 
     */
    public byte[] toByteArray() throws PaxFormatException
    {
        // Create output stream
        ByteArrayOutputStream out = new ByteArrayOutputStream(200);

        try
        {
            // Write path
            if (path != null)
                out.write(toByteArray("path", path));

            // Write size
            if (size != null)
                out.write(toByteArray("size", size.toString()));

            // Write mtime
            if (mtime != null)
            {
                // Get the time
                StringBuffer sb = new StringBuffer(mtime.toString());
                
                // Prepend "0" to be a 4 digit number
                while (sb.length() < 4)
                    sb.insert(0, '0');
                
                // Move decimal point
                sb.insert(sb.length() - 3, '.');
                
                // Write value
                out.write(toByteArray("mtime", sb.toString()));
            }
            
            // Write custom headers
            String key;
            for (Iterator i = customHeaders.keySet().iterator(); i.hasNext(); )
            {
                key = (String)i.next();
                out.write(toByteArray(key, customHeaders.get(key)));
            }
        }
        catch (IOException ie)
        {
            throw new PaxFormatException("Could not convert extended header to byte array.", ie);
        }

        // Return result
        return out.toByteArray();
    }
    
    
    /**
     * Obtains file size.
     */
    public Long getSize()
    {
        return size;
    }
    
    
    /**
     * Sets file size.
     * 
     * @param size a non-negative value for file size or null to remove the header.
     */
    public void setSize(Long size)
    {
        this.size = size;
    }


    /**
     * Obtains modification time in milliseconds since 1970-01-01 00:00 UTC.
     */
    public Long getMtime()
    {
        return mtime;
    }

    /**
     * Sets modification time.
     * 
     * @param mtime a non-negative value for modification time or null.
     */
    public void setMtime(Long mtime)
    {
        this.mtime = mtime;
    }
    
    
    /**
     * Obtains the file path.
     */
    public String getPath()
    {
        return path;
    }


    /**
     * Sets file path.
     * 
     * @param path The new path or null to remove the header.
     */
    public void setPath(String path)
    {
        this.path = path;
    }
    
    
    /**
     * Sets a custom header.
     * 
     * @param key The header name.
     * @param value The header value.
     */
    public void setCustomHeader(String key, String value)
    {
        if (key == null || value == null || key.length() == 0)
            throw new IllegalArgumentException();
        
        customHeaders.put(key, value);
    }
    
    
    /**
     * Gets a custom header.
     * 
     * @param key The key of the custom header.
     */
    public String getCustomHeader(String key)
    {
        if (key == null || key.length() == 0)
            throw new IllegalArgumentException();
        
        return customHeaders.get(key);
    }
    
    /**
     * Removes a custom header.
     * 
     * @param key The key of the custom header.
     */
    public void removeCustomHeader(String key)
    {
        if (key == null || key.length() == 0)
            throw new IllegalArgumentException();
        
        customHeaders.remove(key);
    }
    
    
    //
    // Private methods
    //
    

    /**
     * Parses the attribute data.
     * 
     * @param headers Key/value pairs.
     * @throws PaxFormatException A format error occurred.
     */
    private void parseExtendedHeader(String[][] headers) throws PaxFormatException
    {
        for (String[] header : headers)
        {
            // get keyword, value
            String keyword = header[0];
            String value = header[1];

            // Check if key is a reserved key
            if (keyword.equals("path"))
            {
                path = value;
            }
            else if (keyword.equals("size"))
            {
                if (value == null)
                {
                    // Remove the header
                    size = null;
                }
                else 
                {
                    try
                    {
                        // Set "size", make sure that the size is a number
                        size = new Long(value);
                    }
                    catch (NumberFormatException nfe)
                    {
                        throw new PaxFormatException("Invalid size: " + value);
                    }
                }
            }
            else if (keyword.equals("mtime"))
            {
                if (value == null)
                {
                    // Remove the header
                    mtime = null;
                }
                else
                {
                    // Get the sec and the floating point associated with "mtime"
                    StringBuffer time = new StringBuffer(value);
                    int pos = time.indexOf(".");
                    if (pos != -1)
                    {
                        // We neglect characters after pos + 3 (milliseconds)
                        time.setLength(pos + 4);
                        
                        // Remove "."
                        time.deleteCharAt(pos);
                        
                        // Replace null with "0"
                        while ((pos = time.lastIndexOf("\0")) != -1)
                            time.setCharAt(pos, '0');
                    }
                    else
                    {
                        // The time is given in seconds
                        time.append("000");
                    }
                    
                    try
                    {
                        // Set "mtime", make sure that the time is a number
                        mtime = new Long(time.toString());
                    }
                    catch (NumberFormatException nfe)
                    {
                        throw new PaxFormatException("Invalid mtime: " + value);
                    }
                }
            }
            else
            {
                if (value == null)
                    removeCustomHeader(keyword);
                else
                    setCustomHeader(keyword, value);
            }
        }
    }
    

    /**
     * Splits the Pax attribute data.
     * 
     * @param data the data to split.
     * @return Array of <keyword, value> pairs.
     * @throws UnsupportedEncodingException An unsupported encoding exception is thrown.
     * @throws PaxFormatException A Pax format exception is thrown.
     */
    private String[][] splitData(byte[] data) throws UnsupportedEncodingException, PaxFormatException
    {
        // Create a collection to return result
        Collection<String[]> headers = new ArrayList<String[]>(5);

        // Define variables
        int start;
        int end = 0;
        String keyword;
        String value;

        // Main loop
        start = 0;
        while (start != data.length)
        {
            int recordStart = start;

            // Move start forward until we find a space
            while (start != data.length && data[start] != (byte)' ')
                start++;

            if (start == data.length)
                throw new PaxFormatException("Extended header: no keyword start");
            else
                start++;

            // Get the record length
            int recordLength;
            try
            {
                recordLength = Integer.parseInt(new String(data, recordStart, start - 1 - recordStart, "US-ASCII"));
            }
            catch (NumberFormatException nfe)
            {
                throw new PaxFormatException("Extended header: invalid length");
            }

            // Find the separater between key and value
            end = start;
            while (end != data.length && data[end] != (byte)'=')
                end++;

            if (end == data.length)
                throw new PaxFormatException("Extended header: no keyword end");

            // Get the key
            keyword = new String(data, start, end - start, "UTF-8");
            
            if (keyword.length() == 0)
                throw new PaxFormatException("Extended header: no keyword");

            // Point one further
            start = end + 1;
            if (start == data.length)
                throw new PaxFormatException("Extended header: no value start");

            // The record length gives the position of the trailing newline
            end = recordStart + recordLength - 1;
            
            if (end < start || end >= data.length || data[end] != (byte)'\n')
                throw new PaxFormatException("Extended header: no value end");

            // Get the value up to the record's trailing newline
            value = new String(data, start, end - start, "UTF-8");
            
            if (value.length() == 0)
                value = null;

            // Add to the attributes
            headers.add(new String[]{ keyword, value });

            // end is now a newline, so goto end + 1 -- the next key
            start = end + 1;
        }
        
        // Return result
        return headers.toArray(new String[headers.size()][]);
    }



    /**
     * Formats the attribute and its value to a byte array.
     * 
     * @param key the key of the attribute to format.
     * @param value the value of the attribute to format.
     * @return the array of bytes representing the attribute data.
     */
    private static byte[] toByteArray(String key, String value)
    {
        // Prepare an array of bytes
        StringBuffer sb = new StringBuffer(80);
        sb.append(' ').append(key);
        sb.append('=').append(value);
        sb.append('\n');
        byte[] tail;
        try
        {
            tail = sb.toString().getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.getMessage());
        }

        // Get its length
        String decStringA = Integer.toString(tail.length);
        int fullLength = decStringA.length() + tail.length;
        String decStringB = Integer.toString(fullLength);
        if (decStringB.length() > decStringA.length())
            fullLength++;

        byte[] head;
        try
        {
            head = Integer.toString(fullLength).getBytes("US-ASCII");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.getMessage());
        }
        
        // Concatenate the byte arrays
        byte[] result = new byte[fullLength];

        // Put Head
        System.arraycopy(head, 0, result, 0, head.length);

        // Add Tail
        System.arraycopy(tail, 0, result, head.length, tail.length);

        // Done
        return result;
    }
}
