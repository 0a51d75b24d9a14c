package com.adobe.versioncue.model.urlvalidation;

import com.adobe.versioncue.core.utils.uri.Path;

/**
 * URL checker class for all OS. This checker only checks some standard
 * things like illegal name-components like . and .. or allowed sequence of
 * chars and the like.
 * <p>
 * The file name restrictions. Never use the following in a
 * directory component of a URL:<br>
 * <code>/</code><br>
 * . and .. (special unix dirnames)<br>
 * a trailing space<br>
 * The name length rules:
 * - The maximum length of a name segment is 240 characters.
 * </p>
 *
 */
public class URLSystemChecker extends URLOSChecker
  implements IURLOSChecker, IURLOSCheckerDescription
{
  /**
   * @see IURLOSChecker#check(com.adobe.versioncue.core.utils.uri.Path)
   */
  public boolean check( Path p )
  {
    return checkCompletePath( p, -1 );
  }


  /**
   * @see IURLOSChecker#check(String)
   */
  public boolean check( String s )
  {
    // empty strings or null are not allowed
    if ( ( s == null ) || ( s.length() ) == 0 )
    {
      return false;
    }

    // . and .. are not allowed
    if ( s.equals( "." ) || s.equals( ".." ) )
    {
      return false;
    }

    // a segment of more than 240 chars is not accepted
    if ( s.length() > 240 )
    {
      return false;
    }

    // Used on its own, this method is the whole segment check. A URLGenericChecker built from this
    // description calls the description methods below instead.
    return true;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSChecker#checkPathLength(int)
   */
  public boolean checkPathLength( int lengthToCheck )
  {
    // No path length limit; every length is accepted.
    return true;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getFileSystemName()
   */
  public String getFileSystemName()
  {
    // No file-system name, since this description holds rules shared by all systems.
    return null;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getMinSegmentLen()
   */
  public int getMinSegmentLen()
  {
    // -1 leaves the other descriptors' bounds untouched when merged into a generic checker.
    return -1;
  }

   /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getMaxSegmentLen()
   */
  public int getMaxSegmentLen()
  {
    return 240;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getMinPathLen()
   */
  public int getMinPathLen()
  {
    return -1;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getMaxPathLen()
   */
  public int getMaxPathLen()
  {
    // no path length limit; segments are limited by segment-length anyway
    return -1;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getIllegalChars()
   */
  public char[] getIllegalChars()
  {
    // only '/' is illegal
    char[] illegalChars = new char[1];
    illegalChars[0] = (char)47;

    return illegalChars;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#additionalSegmentCheck(char[])
   */
  public boolean additionalSegmentCheck( char [] segmentChars )
  {
    // empty segments are not allowed
    if ( segmentChars.length == 0 )
    {
            // This description sets no minimum length, so the empty case is rejected here.
            return false;
    }

    // The empty case has already returned, so segmentChars.length-1 below is a valid index.
    String segment = new String( segmentChars );
    // . and .. are not allowed
    if ( segment.equals( "." ) || segment.equals( ".." ) )
    {
            return false;
    }
    
    // trailing space is not allowed
    if (segmentChars[segmentChars.length-1] == (char)(32))
    {
            return false;
    }
    // Leading spaces and trailing whitespace other than a space still pass.
    return true;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#additionalPathCheck(com.adobe.versioncue.core.utils.uri.Path)
   */
  public boolean additionalPathCheck( Path p )
  {
    // this checker has no special path checks at all
    return true;
  }
  
}
