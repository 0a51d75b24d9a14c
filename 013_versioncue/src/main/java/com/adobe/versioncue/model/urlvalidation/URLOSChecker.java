package com.adobe.versioncue.model.urlvalidation;

import com.adobe.versioncue.core.utils.uri.Path;

/**
 * Base class of the checkers of one file system. Each of them is both a checker and the
 * description of the rules it checks, so that its rules can be merged with those of others
 * in a {@link URLGenericChecker}.
 */
public abstract class URLOSChecker implements IURLOSChecker, IURLOSCheckerDescription
{
  /**
   * Checks a path segment by segment with {@link #check(String)}. The length of the path is
   * counted as in {@link URLGenericChecker#check(Path)}: each segment plus one separator, plus one
   * for an absolute path.
   *
   * @param p the path to check; null or an empty path is not valid
   * @param maxPathLen the maximal length of the path, -1 for no limit
   * @return true if every segment is valid and the path is not too long
   */
  protected boolean checkCompletePath( Path p, int maxPathLen )
  {
    if ( ( p == null ) || ( p.segmentCount() == 0 ) )
    {
      return false;
    }

    int totalLen = 0;
    String[] segments = p.segments();

    for ( int i = segments.length - 1; i >= 0; i-- )
    {
      if ( !check( segments[i] ) )
      {
        return false;
      }

      totalLen += segments[i].length() + 1;
    }

    if ( p.isAbsolute() )
    {
      totalLen++;
    }

    return ( maxPathLen == -1 ) || ( totalLen <= maxPathLen );
  }
}
