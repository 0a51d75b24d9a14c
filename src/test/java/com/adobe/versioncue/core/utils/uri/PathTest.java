/*
 * Exercises Path and URI through their public methods: parsing, escaping, joining and trimming
 * segments, resolving dot segments, relative paths, URL hashes, the parts of a URI and
 * serialization. Each test builds values from literal strings and compares the results. The last
 * test also writes a stream of the earlier externalized layout by hand and reads it with
 * readExternal.
 */
package com.adobe.versioncue.core.utils.uri;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** The URI path rules that requests, locks, links and file handlers rest on. */
public class PathTest
{
	@Test
	public void parsingKeepsSeparatorsAsFlagsAndDropsEmptySegments()
	{
		// The double slash yields no empty segment, while the leading and trailing slashes survive
		// as the absolute and folder flags, so toString gives "/a/b/".
		Path folder = Path.newInstance("/a//b/");
		assertTrue(folder.isAbsolute());
		assertTrue(folder.isPathToFolder());
		assertArrayEquals(new String[] { "a", "b" }, folder.segments());
		assertEquals("/a/b/", folder.toString());

		Path file = Path.newInstance("a/b.txt");
		assertFalse(file.isAbsolute());
		assertTrue(file.isPathToFile());
		assertEquals("b.txt", file.lastSegment());

		// "/" is absolute yet has no segments.
		assertTrue(Path.newInstance("/").isEmpty());
		assertEquals(null, Path.newInstance("").firstSegment());
		assertEquals(Path.newInstance("/a/b/"), folder);
		// The folder flag takes part in equality: the same segments as a file path are not equal.
		assertFalse(folder.equals(folder.forcePathToFile()));
	}

	@Test
	public void escapesAreDecodedOnlyWhenAskedAndWrittenBack() throws Exception
	{
		// The two-argument form decodes escapes with the given charset; toString with true escapes
		// them again, with lowercase hex digits.
		Path request = Path.newInstance("/caf%C3%A9/x%20y", "UTF-8");
		assertArrayEquals(new String[] { "caf\u00e9", "x y" }, request.segments());
		assertEquals("/caf%c3%a9/x%20y", request.toString("UTF8", true));

		// The boolean picks decoding: with false "%25" stays as it is, with true it becomes "%".
		assertEquals("100%25", Path.newInstance("/100%25", false).lastSegment());
		assertEquals("100%", Path.newInstance("/100%25", true).lastSegment());
		// the stored string form parses back to the same path
		Path name = Path.newInstance("/50%25 off/", false);
		// Parsing the string form with the one-argument form must give an equal path, the folder
		// flag included.
		assertEquals(name, Path.newInstance(name.toString()));
	}

	@Test
	public void joiningAndTrimmingSegments()
	{
		Path root = Path.newInstance("/webdav/");
		// The appended path's segments follow root's, and its own leading slash adds no empty
		// segment.
		Path joined = root.append(Path.newInstance("/proj/file.txt"));
		assertEquals("/webdav/proj/file.txt", joined.toString());
		// removeLastSegment leaves "/webdav/proj/" as a folder, and appending "sub/" keeps the
		// trailing slash.
		assertEquals("/webdav/proj/sub/", joined.removeLastSegment().append("sub/").toString());

		// Dropping the first segment also drops the absolute flag.
		Path rest = joined.removeFirstSegment();
		assertFalse(rest.isAbsolute());
		assertEquals("proj/file.txt", rest.toString());
		// Only "webdav" is shared at the start, so the count is 1.
		assertEquals(1, root.matchingFirstSegments(joined));
		// segments(2) skips "webdav" and "proj", leaving "file.txt".
		assertArrayEquals(new String[] { "file.txt" }, joined.segments(2));
	}

	@Test
	public void optimizeResolvesDotSegments()
	{
		// "." is dropped and "b/.." cancels out, so "/a/./b/../c" becomes "/a/c".
		assertEquals("/a/c", Path.newInstance("/a/./b/../c").optimize().toString());
		// ".." above the root of an absolute path is dropped, while a relative path keeps it.
		assertEquals("/x", Path.newInstance("/../x").optimize().toString());
		assertEquals("../x", Path.newInstance("../x").optimize().toString());
		// A trailing ".." leaves a folder path, hence "/a/" with its slash.
		assertEquals("/a/", Path.newInstance("/a/b/..").optimize().toString());
	}

	@Test
	public void relativePathIsTakenFromTheFolderOfAFile()
	{
		Path page = Path.newInstance("/p/a/page.html");
		// From a file the relative path starts at its folder, "/p/a/": one ".." up to "/p", then
		// "img/x.png".
		assertEquals("../img/x.png", page.calculateRelativePath(Path.newInstance("/p/img/x.png")).toString());
		// From a folder base, a target below it needs no "..".
		assertEquals("b/c", Path.newInstance("/p/a/").calculateRelativePath(Path.newInstance("/p/a/b/c")).toString());
		// A file relative to itself is just its name.
		assertEquals("page.html", page.calculateRelativePath(page).toString());
	}

	@Test
	public void urlHashOfAFolderPrefixesTheHashesBelowIt()
	{
		// "/a/bc" shares the characters "/a/b" with the folder but is not below it, so its hash
		// must not start with the folder's hash.
		String folder = URIUtil.hashURL(Path.newInstance("/a/b/"));
		assertTrue(URIUtil.hashURL(Path.newInstance("/a/b/c.txt")).startsWith(folder));
		assertFalse(URIUtil.hashURL(Path.newInstance("/a/bc")).startsWith(folder));
	}

	@Test
	public void parsedUrisHandTheirPathOn()
	{
		// The path's segments are decoded ("a%20b.txt" becomes "a b.txt"), while host and port
		// come out separately.
		URI uri = URI.newInstance("vcdav://user@host:8080/_p/a%20b.txt?x=1#top");
		assertEquals("host", uri.getHost());
		assertEquals(8080, uri.getPort());
		assertArrayEquals(new String[] { "_p", "a b.txt" }, uri.getPath().segments());
		// replacePath swaps only the path: scheme, user, host, port, query and fragment stay.
		assertEquals("vcdav://user@host:8080/_p/c.txt?x=1#top",
			uri.replacePath(uri.getPath().removeLastSegment().append("c.txt")).toString());
		// A bare path with no scheme or host counts as internal.
		assertTrue(URI.newInstance("/_p/f.txt").isInternal());
	}

	@Test
	public void serializedUrisKeepTheirSchemeAndEarlierOnesStillRead() throws Exception
	{
		URI uri = URI.newInstance("vcdav://host:8080/_p/f.txt?x=1#top");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// A full round trip through object streams must keep the scheme, the string form and the
		// hash code.
		out.writeObject(uri);
		out.close();
		URI read = (URI) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("vcdav", read.getScheme());
		assertEquals(uri.toString(), read.toString());
		assertEquals(uri.hashCode(), read.hashCode());

		// a stream of the first form: version 1, authority, path, no query, no fragment
		bytes = new ByteArrayOutputStream();
		out = new ObjectOutputStream(bytes);
		// The earlier layout by hand: version 1, then a flag and UTF string for the authority, the
		// same for the path, and false flags for no query and no fragment.
		out.writeInt(1);
		out.writeBoolean(true);
		out.writeUTF("host");
		out.writeBoolean(true);
		out.writeUTF("/_p/f.txt");
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.close();
		CommonURI earlier = new CommonURI();
		// readExternal is called directly on an empty CommonURI, as deserialization would.
		earlier.readExternal(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals("host", earlier.getAuthority());
		assertEquals("/_p/f.txt", earlier.getPath().toString());
	}
}
