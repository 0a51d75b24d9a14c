package com.adobe.versioncue.model.content;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/**
 * Used to identify the content of an asset in the {@link ContentStore}.
 */
public final class ContentIdentifier {	
	/**
	 * Splits "scheme:path#sequence". For example, "full:/a/b#3" gives scheme "full", path "/a/b"
	 * and sequence 3. The scheme and the "#digits" suffix are both optional.
	 */
	private static final Pattern URI_PATTERN;
	
	/**
	 * The matcher keeps the last match for getMatch, so each thread gets its own instance.
	 */
	private static ThreadLocal<Perl5Matcher> tlsMatcher;
	
	static {
		try {
			Perl5Compiler compiler = new Perl5Compiler();
			URI_PATTERN = compiler.compile("^(([^:/?#]+):)?([^?#]*)(#([0-9]*))?");
		} catch (MalformedPatternException e) {
			// this should not happen
			throw new VersionCueRuntimeException( new Status("com.adobe.versioncue.core", IStatus.ERROR, 0, "Failed to compile regular expressions.", e));
		}
		
		tlsMatcher = new ThreadLocal<Perl5Matcher>() {
			protected Perl5Matcher initialValue() {
				return new Perl5Matcher();
			}
		};
	}
    
	/**
	 * Transforms a identifier string into a ContentIdentifier instance.
	 * 
	 * @param s the identifier in string form. If <code>null</code> 
	 * 		  <code>null</code> value will be returned.
	 * @return a ContentIdentifier instance or <code>null</code>.
	 */
    public static ContentIdentifier valueOf(String s) {
        if (s == null) {
            return null;
        }

        Perl5Matcher matcher = tlsMatcher.get();
        if (matcher.matches(s, URI_PATTERN)) {
            MatchResult result = matcher.getMatch();
            // A string without a "#n" suffix gets sequence 0, not the 1 that the two-argument
            // constructor uses. Digits too large for an int make parseInt throw
            // NumberFormatException.
            int sequence = (result.group(5) == null) ? 0 : Integer.parseInt(result.group(5));
            // A string without a "scheme:" prefix leaves group 2 null, which the constructor's
            // assertion rejects when assertions are enabled.
            return new ContentIdentifier(result.group(2), result.group(3), sequence);
        }

        // Reached when the string contains a '?', or a '#' not followed only by digits. For
        // example, "full:/a?x" does not match.
        throw new IllegalStateException();
    }
    
    /**
     * Transforms a ContentIdentifier instance to its string form.
     * 
     * @param ci the content id
     * @return the string representation of <code>ci</code> or <code>null</code>.
     */
    public static String toString(ContentIdentifier ci) {
        return (ci != null) ? ci.toString() : null;
    }
    
	/**
	 * Identifier of the {@link IContentHandler} used for handling this content.
	 */
	private String scheme;
	
	/**
	 * The path of this content.
	 */
	private String path;
	
	/**
	 * The sequence number of this content.
	 */
	private int sequence;

    /**
     * Constructs an instance with the given initial conditions. Asset content is set to initial revision 1.
     * 
     * @param scheme identifier of the {@link IContentHandler} used for handling this content (not <code>null</code>).
     * @param path a path including full qualified access point (not <code>null</code>). Note: {@link ContentStore} scheme is
     *              *not* part of the path (i.e. 'http://localhost' and not 'full::http://localhost').
     */
    public ContentIdentifier(String scheme, String path) {
        this(scheme, path, 1);
    }

	/**
	 * Constructs an instance with the given initial conditions.
	 * 
	 * @param scheme identifier of the {@link IContentHandler} used for handling this content (not <code>null</code>).
	 * @param path a path including full qualified access point (not <code>null</code>).
     *              Note: {@link ContentStore} scheme is *not* part of the path (i.e. 'http://localhost' and not 'full::http://localhost').
	 * @param sequence the sequence number of this content.
	 */
	public ContentIdentifier(String scheme, String path, int sequence) {
        assert scheme != null : "scheme != null";
        assert path != null   : "path  != null";
		this.scheme = scheme;
		this.path   = path;
		this.sequence = sequence;
	}
	
	public String getScheme() {
		return scheme;
	}
    
	/**
	 * For example, path "/a/b" with sequence 3 gives "/a/b#3". Use getPathOnly for the bare path.
	 */
	public String getPath() {
        // unify paths (i.e. revisions) with respect to the sequence
        return path + '#' + sequence;
	}

    public String getPathOnly() {
        return path;
    }
    
    public int getSequence() {
        return sequence;
    }
		
    /**
     * Hashes the path only, which is consistent with equals ignoring the sequence.
     */
    public int hashCode() {
        return path.hashCode();
    }
    
    /**
     * The sequence is not compared, so "full:/a#1" and "full:/a#2" are equal and share one key in
     * maps and in ContentStore's lock manager.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        
        if (obj instanceof ContentIdentifier) {
            ContentIdentifier other = (ContentIdentifier)obj;
            return scheme.equals(other.scheme) && path.equals(other.path);
        }
        
        return false;
    }
	
	/**
	 * This is the inverse of valueOf: "full", "/a/b" and 3 give "full:/a/b#3". The extra capacity
	 * of 3 covers ':', '#' and one digit, and longer sequences simply grow the builder.
	 */
	public String toString() {
		StringBuilder result = new StringBuilder(scheme.length() + path.length() + 3);
		result.append(scheme);
		result.append(':');
		result.append(path);
		result.append('#');
		result.append(sequence);
		return result.toString();
	}
}
