/*
 * Turns an invitation URL into a redirect to one document version. The path info must be exactly
 * two slash-separated digit runs, read as asset id and version number. If that asset is not
 * deleted, is versionable and has that version, the redirect goes to "/review" followed by the
 * Acrobat forward built by FormDocument. Every other outcome, including a VersionCueException
 * during lookup, redirects to "/review" alone.
 */
package com.adobe.versioncue.ui.internal.review.utils;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.ui.internal.review.forms.FormDocument;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InvitationServlet extends HttpServlet
{
    /**
     * matches() anchors the whole string, so "/42/3" yields asset 42 and version 3, while "/42",
     * "/42/3/" or "/a/3" fall through to the default redirect.
     */
    private static Pattern pattern = Pattern.compile( "/(\\d+)/(\\d+)" ); //$NON-NLS-1$

    /*
     * @see Servlet#service(ServletRequest,
     *  ServletResponse)
     */
    public void service( ServletRequest req, ServletResponse resp )
        throws ServletException, IOException
    {
        if ( req instanceof HttpServletRequest )
        {
            String              redirectUrl = "/review"; //$NON-NLS-1$
            HttpServletRequest  request     = (HttpServletRequest)req;
            HttpServletResponse response    = (HttpServletResponse)resp;
            try
            {
                String  pathInfo = request.getPathInfo();
                // Null path info, as for a request to the servlet root, is matched as an empty
                // string, which can never match.
                Matcher matcher  = pattern.matcher( pathInfo != null ? pathInfo : "" ); //$NON-NLS-1$
                if ( matcher.matches() )
                {
                    assert matcher.groupCount() == 2;
                    Integer assetId = Integer.valueOf( matcher.group( 1 ) );
                    int     verNum  = Integer.parseInt( matcher.group( 2 ) );
                    IAsset  asset   = AssetFactory.findById( assetId );
                    if ( !asset.isDeleted() && asset instanceof IVersionableAsset )
                    {
                        IVersion version = ( (IVersionableAsset)asset ).getVersion( verNum );
                        if ( version != null )
                        {
                            // redirectUrl keeps its "/review" value unless every check above
                            // passes.
                            redirectUrl += FormDocument.getAcrobatForward( response, version, null, 0, true );
                        }
                    }
                }
            }
            catch ( VersionCueException e )
            {
                // treat as redirectUrl not set
            }
            // Each HTTP request ends in exactly one redirect here; a non-HTTP request gets no
            // response content.
            response.sendRedirect( redirectUrl );
        }
    }
}
