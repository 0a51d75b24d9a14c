package com.adobe.versioncue.internal.persistence.mapping;

import com.adobe.versioncue.boot.BootLog;
import com.adobe.versioncue.core.utils.uri.URIUtil;
import com.adobe.versioncue.persistence.IDatabaseConfiguration;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Properties;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Perl5Substitution;
import org.apache.oro.text.regex.Substitution;
import org.apache.oro.text.regex.Util;

/**
 * This class fills in the correct values in the ps-config.xml template for a
 * given database configuration. The content of the template can be set using
 * the constructor.
 */
class ConfigFileWriter {

	/**
	 * The key for the value containing the path to the location of the log file
	 * edgextend writes to. Used as key for the <code>Properties</code>
	 * parameter of the <code>write</code> method.
	 */
	public static final String VC_LOG_PATH = "VC_LOG_PATH";

	/**
	 * The key for the value containing the level edgextend logging will be set
	 * to. Used as key for the <code>Properties</code> parameter of the
	 * <code>write</code> method.
	 */
	public static final String VC_LOG_LEVEL = "VC_LOG_LEVEL";

	/**
	 * The key for the value containing the name of the edgextend library. Used
	 * as key for the <code>Properties</code> parameter of the
	 * <code>write</code> method.
	 */
	public static final String VC_LIB_NAME = "VC_LIB_NAME";

	/**
	 * The key for the value containing the path to the location of the edgextend
	 * shared library. Used as key for the <code>Properties</code> parameter of
	 * the <code>write</code> method.
	 */
	public static final String VC_LIB_LOCATION = "VC_LIB_LOCATION";

	/**
	 * The key for the value containing the name of the default character set
	 * used with edgextend.
	 */
	public static final String VC_CHAR_SET = "VC_CHAR_SET";

	/**
	 * The key for the value containing the minimum number of connections to
	 * edgextend that must always be kept in a pool. Used as key for the
	 * <code>Properties</code> parameter of the <code>write</code> method.
	 */
	public static final String VC_MIN_CONNECTIONS = "VC_MIN_CONNECTIONS";

	/**
	 * The key for the value containing the maximum number of connections to
	 * edgextend. Used as key for the <code>Properties</code> parameter of the
	 * <code>write</code> method.
	 */
	public static final String VC_MAX_CONNECTIONS = "VC_MAX_CONNECTIONS";

	/**
	 * The key for the value containing the idle timeout of the connection pool.
	 * Used as key for the <code>Properties</code> parameter of the
	 * <code>write</code> method.
	 */
	public static final String VC_IDLE_TIMEOUT = "VC_IDLE_TIMEOUT";

	
	/**
	 * The placeholder for the type of the database, taken from the
	 * <code>IDatabaseConfiguration</code> parameter of the <code>write</code>
	 * method.
	 */
	private static final String VC_DATABASE_TYPE = "VC_DATABASE_TYPE";

	/**
	 * The placeholder for the name of the database, taken from the
	 * <code>IDatabaseConfiguration</code> parameter of the <code>write</code>
	 * method.
	 */
	private static final String VC_DATABASE_NAME = "VC_DATABASE_NAME";

	/**
	 * The placeholder for the server name of the database, taken from the
	 * <code>IDatabaseConfiguration</code> parameter of the <code>write</code>
	 * method.
	 */
	private static final String VC_DATABASE_SERVER_NAME = "VC_DATABASE_SERVER_NAME";

	/**
	 * The placeholder for the database password, taken from the
	 * <code>IDatabaseConfiguration</code> parameter of the <code>write</code>
	 * method.
	 */
	private static final String VC_USER_PASSWORD = "VC_USER_PASSWORD";

	/**
	 * The placeholder for the database user name, taken from the
	 * <code>IDatabaseConfiguration</code> parameter of the <code>write</code>
	 * method.
	 */
	private static final String VC_USER_NAME = "VC_USER_NAME";

	/**
	 * The template used as a descriptor for writing. The properties are
	 * substituted into this template.
	 */
	private final String templateContent;
	
	/**
	 * The compiler used for constructing a <code>Pattern</code> instance.
	 */
	private final Perl5Compiler compiler;
	
	/**
	 * The matcher instance used for the substitution.
	 */
	private final Perl5Matcher matcher;
	
	/**
	 * The template is read once here and reused by every write call. All replace calls share the
	 * one compiler and matcher, so an instance should not be used by several threads at once.
	 */
	public ConfigFileWriter(InputStream input) {
		assert (input != null) : "input != null";
		
		// A read error is logged, and write then fails with an IOException instead of producing
		// a file from a partial template.
		templateContent = createTemplateFromStream(input);
		
		matcher = new Perl5Matcher();
		compiler = new Perl5Compiler();
	}
	
	/**
	 * Writes the database connection information into a new ps-config.xml file
	 * and saves it in the specified <code>filename</code> location.
	 * 
	 * @param configuration Contain the database connection information such as
	 *            the user name, password etc of the database.
	 * @param properties Contains the information
	 *            allowing to start EdgeXtend, which is the library loading location
	 *            and name, the logging level and location, etc. See the public
	 *            key constants defined in this class (e.g.
	 *            <code>VC_LIB_LOCATION</code>).
	 * @param filename
	 *            The path to the configuration file to write to.
	 * @throws IOException
	 *             Gets thrown in case of some IO problems when writing to the
	 *             file.
	 */
	public void write(IDatabaseConfiguration configuration,
			Properties properties, String filename)
			throws IOException {
		assert configuration != null : "configuration != null";
		assert properties != null : "properties != null";
		assert filename != null : "filename != null";

		if (templateContent == null) {
			throw new IOException("Failed to create ps-config template."); //$NON-NLS-1$
		}

		OutputStreamWriter writer = null;

		try {
			/*
			 * create an output stream writer using the output stream of the new
			 * file and let the encoding of the writer be UTF8
			 */
			OutputStream os = new FileOutputStream(filename);
			writer = new OutputStreamWriter(os, "UTF-8"); //$NON-NLS-1$

			/*
			 * get the content after replacing the fields with values from the
			 * properties and write to the file
			 */
			writer.write(getContent(configuration, properties));
			writer.close();
			writer = null;

		} finally {
			// The regular close above reports failures from the final flush. An IOException from
			// close here is swallowed, as it only happens after an earlier failure.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}

	/**
	 * Creates a new version of the template substituting all the replaceable
	 * fields with values from the <code>properties</code> and
	 * <code>IDatabaseConfiguration</code> and returns this new content.
	 * 
	 * @param configuration
	 * @param properties
	 * @return descriptor containing the replaced values
	 * @see #write(IDatabaseConfiguration, Properties, String)
	 */
	private String getContent(IDatabaseConfiguration configuration,
			Properties properties) {
		assert (configuration != null) : "configuration != null";
		assert (properties != null) : "properties != null";
		
		// Each replace works on the output of the previous one. A value containing a later
		// placeholder name is therefore substituted again. Placeholder names must not contain one
		// another. With the current names, none is a substring of another.
		String content = replace(templateContent, VC_DATABASE_TYPE,
				configuration.getType());
		
		content = replace(content, VC_DATABASE_SERVER_NAME, configuration
				.getServerName());

		// The database name and the password are XML-encoded. All other values are inserted
		// exactly as they are.
		content = replace(content, VC_DATABASE_NAME, URIUtil
				.xmlEncodedPath(configuration.getDatabaseName()));

		content = replace(content, VC_USER_NAME, configuration
				.getUserName());

		content = replace(content, VC_USER_PASSWORD, URIUtil
				.xmlEncodedPath(configuration.getPassword()));

		content = replace(content, VC_CHAR_SET, configuration
				.getCharSet());
		
		// Every key must be present in properties. getProperty returns null for a missing key, and
		// replace asserts on null.
		content = replace(content, VC_LIB_LOCATION, properties
				.getProperty(VC_LIB_LOCATION));
		
		content = replace(content, VC_LIB_NAME, properties
				.getProperty(VC_LIB_NAME));

		content = replace(content, VC_LOG_LEVEL, properties
				.getProperty(VC_LOG_LEVEL));

		content = replace(content, VC_LOG_PATH, properties
				.getProperty(VC_LOG_PATH));
		
		content = replace(content, VC_MIN_CONNECTIONS, properties
				.getProperty(VC_MIN_CONNECTIONS));
		
		content = replace(content, VC_MAX_CONNECTIONS, properties
				.getProperty(VC_MAX_CONNECTIONS));
		
		content = replace(content, VC_IDLE_TIMEOUT, properties
				.getProperty(VC_IDLE_TIMEOUT));
		
		return content;
	}

	/**
	 * Creates a descriptor template from the content of the specified
	 * <code>input</code> stream. The descriptor is a dummy containing
	 * placeholders that will later be replaced by actual values.
	 * 
	 * @param input
	 *            Contains the content of this stream.
	 * @return The template of the descriptor, or null if reading failed.
	 */
	private String createTemplateFromStream(InputStream input) {
		assert (input != null) : "input != null";

		// The template is decoded with the platform default charset, while write always encodes
		// its output as UTF-8.
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		StringBuffer result = new StringBuffer();

		try {
			String line = null;
			// Lines are rejoined with the platform line separator, so the original separators are
			// normalized. Every line, including the last, ends with a separator.
			String lineSeparator = System.getProperty("line.separator"); //$NON-NLS-1$

			while ((line = reader.readLine()) != null) {
				result.append(line);
				result.append(lineSeparator);
			}
		} catch (IOException e) {
			/*
			 * template may be incomplete. The error is logged and no
			 * template is returned.
			 */
			BootLog.getInstance().error(
					"Failed to create ps-config template.", e); //$NON-NLS-1$
			return null;
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				// ignored
			}
		}

		return result.toString();
	}
	
	/**
	 * Returns the specified template by replacing the <code>pattern</code> with
	 * the <code>replacement</code>.
	 * 
	 * @param template
	 *            the template to replace the particular descriptor
	 * @param pattern
	 *            the pattern for this value
	 * @param replacement
	 *            the actual value to be replaced in the descriptor
	 * @return the updated content by replacing the particular descriptor
	 *         information from the template by the specified values.
	 */
	private String replace(String template, String pattern, String replacement) {
		assert (template != null) : "template != null";
		assert (pattern != null) : "pattern != null";
		assert (replacement != null) : "replacement != null";

		/*
		 * create a regular expression pattern to do the substitution
		 */
		Pattern regExPattern;
		try {
			// The placeholder names contain only letters and underscores, so they compile as plain
			// literal patterns.
			regExPattern = compiler.compile(pattern);
		} catch (MalformedPatternException e) {
			BootLog.getInstance().error(
					"Failed to compile regular expression.", e); //$NON-NLS-1$
			// Returns an empty string rather than the template. Every later replace then runs on
			// empty content, and the file written is empty.
			return ""; //$NON-NLS-1$
		}

		/*
		 * get the substitution
		 */
		Substitution substitution = new Perl5Substitution(
				escapeReplacement(replacement),
				Perl5Substitution.INTERPOLATE_ALL);

		/*
		 * do the substitution
		 */
		return Util.substitute(matcher, regExPattern, substitution, template, -1);
	}

	/**
	 * Escapes backslashes and dollar signs in the <code>replacement</code>.
	 * Should be called before calling the actual template replacement method.
	 * 
	 * @param replacement
	 *            The replacement string to escape.
	 * @return the replacement string with backslashes and dollar signs escaped.
	 */
	private String escapeReplacement(String replacement) {
		assert (replacement != null) : "replacement != null";

		StringBuffer result = new StringBuffer();

		for (int i = 0; i < replacement.length(); i++) {
			char c = replacement.charAt(i);

			// The backslash and '$' are escaped. All other characters are copied
			// unchanged.
			switch (c) {
			/* check for escaped character */
			case '$':
			case '\\':
				/* character having special meaning add prefix */
				result.append('\\');
				// $FALL-THROUGH$
			default:
				// A backslash reaches this line after its prefix was already appended, so it is
				// written twice. For example, C:\vc becomes C:\\vc.
				result.append(c);
			}
		}

		return result.toString();
	}
}
