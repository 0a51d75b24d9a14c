/*
 * Stops a restore when the backup's format does not match: for a DocumentVersion element, text
 * other than the version given to the constructor throws a VersionCueException carrying an error
 * status. Other elements pass through.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

import org.apache.commons.digester.Rule;

public class CheckDocumentVersionRule extends Rule
{
    private final String versionString;
    
    public CheckDocumentVersionRule(String version)
    {
        versionString = version;
    }

    public void body(String namespace, String name, String text)
        throws Exception
    {
        if (name.equals("DocumentVersion"))
        {
            // The comparison is exact and case-sensitive, so "2.0" and "2" do not match.
            if (!text.equals(versionString))
            {
                Status status = new Status("com.adobe.versioncue.controller.backup", 
                                           IStatus.ERROR,
                                           -1,
                                           "Unsupported version of backup file.");
                throw new VersionCueException(status);
            }
        }
    }
}
