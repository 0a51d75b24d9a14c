/*
 * A named settings profile whose content is exposed as a stream and serialized through
 * Externalizable.
 */
package com.adobe.versioncue.controller.centralizedsettings;

import java.io.Externalizable;
import java.io.InputStream;

public interface ISettingsProfile extends Externalizable
{
	public String getName();
	public InputStream getProfile();
}
