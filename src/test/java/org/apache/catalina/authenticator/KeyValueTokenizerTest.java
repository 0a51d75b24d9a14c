/*
 * Checks that the tokenizer keeps a leading quoted token whole, with its quotes and inner
 * delimiter, then yields the rest and reports no more tokens.
 */
package org.apache.catalina.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class KeyValueTokenizerTest {

	@Test
	public void aDelimiterInsideTheQuotesOfALeadingQuotedTokenStaysInIt() {
		KeyValueTokenizer tokenizer = new KeyValueTokenizer("\"x,y\",b", ',');
		assertEquals("\"x,y\"", tokenizer.nextToken());
		assertEquals("b", tokenizer.nextToken());
		assertFalse(tokenizer.hasMoreTokens());
	}
}
