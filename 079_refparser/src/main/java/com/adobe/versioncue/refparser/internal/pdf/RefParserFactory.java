/*
 * Supplies the Eclipse extension registry with the shared PDF ref-parser, which PDFParserFactory
 * builds on the first successful call and returns on later ones.
 */
package com.adobe.versioncue.refparser.internal.pdf;

import com.adobe.versioncue.refparser.pdf.RefParserPDF;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class RefParserFactory implements IExecutableExtensionFactory
{

	public Object create() throws CoreException
	{
		try
        {
            return PDFParserFactory.getInstance();
        }
        catch (Exception e)
        {
        	String msg = "Failed to instantiate PDF Ref-Parser";
            // Any creation failure becomes an error status under the plugin ID, with the original
            // exception kept as its cause.
            throw new CoreException(new Status(IStatus.ERROR, RefParserPDF.ID, -1, msg, e));
        }
	}
}
