package com.adobe.versioncue.webapp;

import com.adobe.versioncue.internal.webapp.VersionCueRealm;

/**
 * The realm under its earlier name, which the migration web application installs: it
 * authenticates against the server's users exactly as {@link VersionCueRealm} does.
 */
public class BauhausRealm extends VersionCueRealm
{
}
