package com.adobe.versioncue.serialization.helper;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Writes values that repeat within one stream, such as name spaces, only the first time; after
 * that an equal value is written as a link to the first. Each value starts with an int: -1 for
 * null, 0 for a new value that follows as an object, n > 0 for the n-th new value of the stream.
 * Reader and writer number the values of their stream the same way.
 */
public class LinkReferenceExternalizer
{
    private static final Map<ObjectOutput, Map<Object, Integer>> written = Collections
            .synchronizedMap(new WeakHashMap<ObjectOutput, Map<Object, Integer>>());

    private static final Map<ObjectInput, List<Object>> read = Collections
            .synchronizedMap(new WeakHashMap<ObjectInput, List<Object>>());

    public static void writeLink(ObjectOutput out, Object value) throws IOException
    {
        if (value == null)
        {
            out.writeInt(-1);
            return;
        }
        Map<Object, Integer> links = written.get(out);
        if (links == null)
        {
            links = new HashMap<Object, Integer>();
            written.put(out, links);
        }
        Integer link = links.get(value);
        if (link != null)
        {
            out.writeInt(link.intValue());
        }
        else
        {
            links.put(value, Integer.valueOf(links.size() + 1));
            out.writeInt(0);
            out.writeObject(value);
        }
    }

    public static Object readLink(ObjectInput in) throws IOException, ClassNotFoundException
    {
        int link = in.readInt();
        if (link == -1)
        {
            return null;
        }
        List<Object> links = read.get(in);
        if (links == null)
        {
            links = new ArrayList<Object>();
            read.put(in, links);
        }
        if (link == 0)
        {
            Object value = in.readObject();
            links.add(value);
            return value;
        }
        if (link < 0 || link > links.size())
        {
            throw new StreamCorruptedException("invalid link (" + link + ")");
        }
        return links.get(link - 1);
    }
}
