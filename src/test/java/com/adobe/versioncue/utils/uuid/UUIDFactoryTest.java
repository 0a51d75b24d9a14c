package com.adobe.versioncue.utils.uuid;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UUIDFactoryTest
{
	/** 100 ns intervals from the Gregorian calendar's start (1582-10-15) to 1970-01-01. */
	private static final long GREGORIAN_TO_UNIX = 0x01B21DD213814000L;

	@Test
	public void timeOfAUuidIsTheTimeItWasMade()
	{
		long before = System.currentTimeMillis();
		String uuid = UUIDFactory.getInstance().generateUUID().getUUIDString();
		long after = System.currentTimeMillis();

		// time_low-time_mid-time_hi (after the version digit), in 100 ns intervals
		String[] parts = uuid.split("-");
		long time = Long.parseLong(parts[2].substring(1) + parts[1] + parts[0], 16);
		long millis = (time - GREGORIAN_TO_UNIX) / 10000;
		assertTrue(uuid + " made at " + millis, before <= millis && millis <= after);
	}
}
