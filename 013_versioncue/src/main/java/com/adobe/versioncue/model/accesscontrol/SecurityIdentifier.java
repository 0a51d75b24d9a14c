package com.adobe.versioncue.model.accesscontrol;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.MessageFormat;
import java.text.ParseException;

/**
 * Uniquely identifies a security related entity such as a user or a group. Many entities in the system optionally
 * implement an access control list (ACL). The ACL is used to determine what entities are allowed to interact with this
 * entity. This class provides the identification of the security related entities.
 * 
 *
 */
public final class SecurityIdentifier implements Externalizable
{
	/**
	 * valueOf accepts this text and toString produces it, instead of the bracketed form, for the
	 * shared CREATOR_OWNER constant.
	 */
	private static final String CREATOR_OWNER_ID = "Creator Owner";

	/**
	 * Same for EVERYONE: it reads and prints as this text rather than [SI-0-0].
	 */
	private static final String EVERYONE_ID = "Everyone";

	/**
	 * The only types isValidType accepts are 0, 1 and 2. valueOf rejects any other type.
	 */
	public static final byte TYPE_SYSTEM = 0;

	public static final byte TYPE_USER = 1;

	public static final byte TYPE_GROUP = 2;
    
    /** Serial user id for this object. */
    private static final long serialVersionUID = -1371052409843867770L;
    
    /** Format to parse and build the security identifier string. */
    private static final MessageFormat IDENTIFIER_FORMAT = new MessageFormat("[SI-{0,number,#}-{1,number,#}]");

    /** An instance representing the Everyone principal (everyone on the system). */
    public static final SecurityIdentifier EVERYONE = new SecurityIdentifier(TYPE_SYSTEM, 0);
	
	/** An instance used to identify the current owner of an asset. */
	public static final SecurityIdentifier CREATOR_OWNER = new SecurityIdentifier(TYPE_SYSTEM, 1);

	/** An instance used to identify the group of administrators. */
	public static final SecurityIdentifier ADMINISTRATORS = new SecurityIdentifier(TYPE_GROUP, 1);

    /** The type of this security identifier. */
    private byte type;
    
    /** The unique id that identifies the security identifier. */
    private int id;

    /** Required for rebuilding the object when it is serialized. */
    public SecurityIdentifier()
    {
    }
    
    /**
     * Creates a new SecurityIdentifier based on the type and id.
     * 
     * @param aType The type of the security identifier.
     * @param anId The unique id that identifies the security identifier.
     */
    public SecurityIdentifier(byte aType, int anId)
    {
        type = aType;
        id = anId;
    }
    
    /**
     * Creates a new SecurityIdentifier that matches the format for this class.
     * 
     * @param aSecurityIdentifier The string to parse and build the security identifier from.
     * @return A new SecurityIdentifier.
     * @throws SecurityIdentifierFormatException If the specified string is not a valid security identifier.
     */
    public static SecurityIdentifier valueOf(final String aSecurityIdentifier) 
        throws SecurityIdentifierFormatException
    {
        // This is checked only when assertions are enabled. Otherwise a null fails with
        // NullPointerException at the equals call below.
        assert (aSecurityIdentifier != null) : "securityIdentifier != null";

		if (aSecurityIdentifier.equals(EVERYONE_ID))
		{
			return EVERYONE;
		}
		if (aSecurityIdentifier.equals(CREATOR_OWNER_ID))
		{
			return CREATOR_OWNER;
		}
		
		try
        {
            Object[] parseObjs;

			/*
			 * MessageFormat is not thread safe. We must externally synchronize to avoid
			 * stomping on shared state.
			 */
			synchronized (IDENTIFIER_FORMAT)
			{
				parseObjs = IDENTIFIER_FORMAT.parse(aSecurityIdentifier);
			}
			// MessageFormat returns the parsed numbers as Long. byteValue and intValue narrow them
			// to the field widths.
			byte type = ((Long) parseObjs[0]).byteValue();
			boolean typeFits = type == ((Long) parseObjs[0]).longValue();
       		// A string that matches the pattern but has a type other than 0, 1 or 2 is rejected
       		// here.
       		if (!typeFits || !isValidType(type))
			{
				throw new SecurityIdentifierFormatException(new Status("com.adobe.versioncue.model", IStatus.ERROR,
            					99, "Unknown SecurityIdentifier Type!"));
			}
            // Always a new instance, even for [SI-0-0]. It equals EVERYONE but is not the same
            // object.
            return new SecurityIdentifier(type, ((Long) parseObjs[1]).intValue());
        }
        catch (ParseException pe)
        {
            throw new SecurityIdentifierFormatException(new Status("com.adobe.versioncue.model", IStatus.ERROR,
            99, "SecurityIdentifier doesn't match the required format!", pe));
        }
    }

    /**
     * Returns the type of this SecurityIdentifier.
     * 
     * @return The type of this SecurityIdentifier.
     */
    public int getType()
    {
        return type;
    }

    /**
     * Returns the id of this SecurityIdentifier.
     * 
     * @return The id of this SecurityIdentifier.
     */
    public int getId()
    {
        return id;
    }

    /**
     * Reads the version byte, the type and the id of a serialized security identifier.
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */ 
    public void readExternal(final ObjectInput anObjectInput) throws IOException, ClassNotFoundException
    {
        // version byte, not evaluated
        anObjectInput.readByte();
        // Read order must mirror writeExternal: a version byte (ignored), the type byte, then the
        // id int, 6 bytes in all.
        type = anObjectInput.readByte();
        id = anObjectInput.readInt();
    }
    
    /** Writes a version byte followed by the type and the id of this SecurityIdentifier. */
    public void writeExternal(final ObjectOutput anObjectOutput) throws IOException
    {
        // Version marker. readExternal skips it, so changing it alters nothing on read.
        anObjectOutput.writeByte(1);
        anObjectOutput.writeByte(type);
        anObjectOutput.writeInt(id);
    }
    
    /**
     * Determines if this SecurityIdentifier is equal to this one.
     * 
     * @return true if the specified object is an instance of SecurityIdentifier with the same type and id.
     */
    @Override
    public boolean equals(Object anObject) 
    {
        if (anObject == this)
        {
            return true;
        }
        if (! (anObject instanceof SecurityIdentifier))
        {
            return false;
        }
        SecurityIdentifier si = (SecurityIdentifier) anObject;
        return type == si.type && id == si.id;
    }
    
    /** Returns the hashcode of this SecurityIdentifier uniquely identified by the security id. */
    @Override
    public int hashCode()
    {
        // Only the id is hashed. A user and a group with id 5 share a bucket but are told apart by
        // equals.
        return id;
    }
    
    /** Replaces deserialized instances by the shared EVERYONE and CREATOR_OWNER constants. */
    public Object readResolve()
    {
        // Swaps in the shared constants so the identity checks in toString still hold after
        // deserialization. ADMINISTRATORS is not swapped, so compare it with equals.
        if (equals(EVERYONE))
		{
			return EVERYONE;
		}
		else if (equals(CREATOR_OWNER))
		{
			return CREATOR_OWNER;
		}
		return this;
    }
    
    /**
     * Returns this SecurityIdentifier as a string in the following format: [SI-Type-Id]
     * where Type and Id are numbers.
     * 
     * @return This SecurityIdentifier as a string in the format indicated in the object description.
     */
     @Override
     public String toString()
    {
		// Identity, not equals. new SecurityIdentifier(TYPE_SYSTEM, 0) prints [SI-0-0], and only
		// the shared constant prints "Everyone".
		if (this == EVERYONE)
		{
			return EVERYONE_ID;
		}
		if (this == CREATOR_OWNER)
		{
			return CREATOR_OWNER_ID;
		}
		
		String securityIdString;
		
		/*
		 * MessageFormat is not thread safe. We must externally synchronize to avoid
		 * stomping on shared state.
		 */
		synchronized (IDENTIFIER_FORMAT)
		{
			// The # pattern has no grouping. Type 2 with id 12345 formats as "[SI-2-12345]", not
			// "12,345".
			securityIdString = IDENTIFIER_FORMAT.format(new Object[] {new Integer(type), new Integer(id)});
		}
        return securityIdString;
    }
    
    /**
     * Determines whether the specified type is a known type for this object.
     * 
     * @param aType The type to check.
     * @return True if the type is a known type for this object, false otherwise.
     */
    private static boolean isValidType(byte aType)
    {
    	return (aType == TYPE_GROUP || 
        		aType == TYPE_SYSTEM ||
				aType == TYPE_USER);
    }
}
