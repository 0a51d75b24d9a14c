/*
 * Holds one UUID either as its six fields or as an already checked string. The text form is
 * produced through UUIDFactory on first request and then cached.
 */
package com.adobe.versioncue.utils.uuid;

// UUID value whose string form is built on first use
public class UUID
{

    private int timeLow;
    private short timeMid;
    private short timeHiAndVersion;
    private byte cockSeqHiAndReserved;
    private byte clockSeqLow;
    private byte[] nodeId;
    private String uuidString;
    
	private UUID()
	{
	}

	/**
	 * The node array must have six bytes or an IllegalArgumentException is thrown. The null check
	 * is an assert, so it runs only when assertions are enabled.
	 */
	public UUID(int tl, short tm, short th, byte cseqhi, byte cseqlow, byte[] node)
	{
		assert node != null : "node must not be null";
		if ( node.length != 6 )
		{
			throw new IllegalArgumentException( "Node length must be 6. Got " + node.length );
		}
		
		timeLow = tl;
		timeMid = tm;
		timeHiAndVersion = th;
		cockSeqHiAndReserved = cseqhi;
		clockSeqLow = cseqlow;
		nodeId = node;
	}
	
	/**
	 * Only the string is stored; the fields stay zero and nodeId stays null. Calling getInstance
	 * here also draws a new factory clock sequence.
	 */
	public UUID(String uuidStr) throws IllegalUUIDFormatException
	{
		if ( UUIDFactory.getInstance().checkFormat(uuidStr) )
		{
			uuidString = uuidStr;
		}
		else
		{
			throw new IllegalUUIDFormatException("UUID doesn't have the appropiate Format");
		}
	}

	public String getUUIDString()
	{
		if ( uuidString == null )
		{
			uuidString = UUIDFactory.getInstance().toString( timeLow, timeMid, timeHiAndVersion, cockSeqHiAndReserved, clockSeqLow, nodeId );
		}
		return uuidString;
	}
	public String toString()
	{
		return getUUIDString();
	}
	
	
}
