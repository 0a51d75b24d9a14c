/*
 * Turns JavaScript object-literal text into a JSHash. A JSTokenizer supplies the tokens; getHash
 * walks them with a stack of JSSyntaxBlock, opening a block at each bracket. At the matching
 * close, it folds the block into its parent as a JSArray, a JSHash, or, for parentheses, its bare
 * items. createJSHash and createJSArray then read commas, colons, and new String or new Date
 * expressions out of each block's item list. Malformed input raises RuntimeException rather than a
 * checked exception.
 */
package com.adobe.review.javascript;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Stack;

public class JSParser {

	public static JSHash parseObject(String objectDefinition) {
		JSTokenizer tokenizer = new JSTokenizer(objectDefinition);
		return getHash(tokenizer);		
	}
	
	public static JSHash parseObject(InputStream objectDefinitionStream) {
		JSTokenizer tokenizer = new JSTokenizer(objectDefinitionStream);
		return getHash(tokenizer);		
	}
	
	private static JSHash getHash(JSTokenizer tokenizer) {

		// Each token is cast to String, so the tokenizer's list must hold only strings.
		ArrayList tokens = tokenizer.getAllTokens();
		
		Stack syntaxBlocks = new Stack();
		// The root block collects top-level values; the parse succeeds only if its first item ends
		// up as a JSHash.
		JSSyntaxBlock currentBlock = new JSSyntaxBlock(JSSyntaxBlock.ROOT_LEVEL_BLOCK);
		
		for (Iterator i = tokens.iterator(); i.hasNext();) {
			String token = (String) i.next();

			if (token.equals("[") || token.equals("{") || token.equals("(")) {
				// start new block
				syntaxBlocks.push(currentBlock);
				// The opening character becomes the block type, which is later checked against the
				// closing token.
				currentBlock = new JSSyntaxBlock(token.charAt(0));
				
			} else if (token.equals("]") || token.equals("}") || token.equals(")")) {
				// check for valid block
				if (currentBlock.blockEndCharacterMatches(token.charAt(0))) {
					// end current block
					if (currentBlock.getBlockType() == '[') {
						// create array from current block and add it to parent block
						JSArray array = createJSArray(currentBlock);
						JSSyntaxBlock parentBlock = (JSSyntaxBlock) syntaxBlocks.pop();
						parentBlock.addItem(array);
						currentBlock = parentBlock;
					} else if (currentBlock.getBlockType() == '{') {
						// create hash from current block and add it to parent block
						JSHash hash = createJSHash(currentBlock);
						JSSyntaxBlock parentBlock = (JSSyntaxBlock) syntaxBlocks.pop();
						parentBlock.addItem(hash);
						currentBlock = parentBlock;
				    } else if (currentBlock.getBlockType() == '(') {
						// concatenate current block to parent
						JSSyntaxBlock parentBlock = (JSSyntaxBlock) syntaxBlocks.pop();
						// Parentheses only group: their items are spliced into the parent in
						// order, so the tokens (, new, Date, (, 5, ), ) leave new, Date, 5 in the
						// enclosing block for createJSHash or createJSArray to combine.
						ArrayList items = currentBlock.getItems();
						for (Iterator itemIterator = items.iterator(); itemIterator.hasNext();) {
							parentBlock.addItem(itemIterator.next());
						}
						currentBlock = parentBlock;
					} else {
						throw new RuntimeException("Unexpected block type");
					}
				} else {
					// A closing bracket at top level also lands here, because the root block's
					// type 0 matches no end character, so the stack is never popped while empty.
					throw new RuntimeException("Parse error in JSParser: Improperly terminated block: " + currentBlock.getBlockType() + "..." + token);
				}
			} else {
				// add token to current block
				currentBlock.addItem(token);
			}
		}
		
		// Leftover open blocks (a non-empty stack) or empty input fail here, and any items after
		// the first root value are ignored.
		Object rootItem = (syntaxBlocks.isEmpty() && !currentBlock.getItems().isEmpty()) ? currentBlock.getItems().get(0) : null;
		if (rootItem instanceof JSHash) {
			return (JSHash) rootItem;
		} else {
			throw new RuntimeException("Parse error in JSParser: Improper Object serialization.  No ending found.");
		}
		
	}
	
	/**
	 * Reads the items as key, optional colon, value, comma: the first non-separator at the start
	 * or after a comma becomes the key, and the following non-separators are stored under it.
	 * Tokens a : 1 , b : x give a mapped to the string "1" and b to "x", since numbers stay as
	 * token strings for the typed getters to parse. If two values follow one key with no comma
	 * between them, the later value replaces the earlier.
	 */
	private static JSHash createJSHash(JSSyntaxBlock block) {
		JSHash retVal = new JSHash();
		
		String currentKeyName = null;
		
		ArrayList items = block.getItems();
		
		for (Iterator i = items.iterator(); i.hasNext();) {
			
			Object item = i.next();

			if ((item instanceof String) && (((String) item).equals(","))) {
				// a comma ends the current key/value pair
				currentKeyName = null;
			} else if ((item instanceof String) && (((String) item).equals(":"))) {
				// ignore colons
			} else if (currentKeyName == null) {
				if (item instanceof String) {
					currentKeyName = (String) item;
				} else {
					// A nested array or hash in key position is rejected.
					throw new RuntimeException("Parse error in JSParser: Expected String for object's key name.  Instead received \"" + item + "\"");
				}
			} else {
				// new consumes the following tokens from this same iterator, so they are not read
				// again as keys or values.
				if ((item instanceof String) && (((String) item).equals("new"))) {
					// convert new keyword syntax into object
					item = fetchVariable(i);
				}
				
				retVal.setValue(currentKeyName, item);
			}
		}
		
		return retVal;
	}
	
	private static JSArray createJSArray(JSSyntaxBlock block) {
		JSArray retVal = new JSArray();
		
		ArrayList items = block.getItems();
		
		for (Iterator i = items.iterator(); i.hasNext();) {
			Object item = i.next();

			// Commas are simply skipped, so the tokens of [1,,2] give the same two items as [1,2].
			if ((item instanceof String) && (((String) item).equals(","))) {
				// ignore commas
			} else {
				
				if ((item instanceof String) && (((String) item).equals("new"))) {
					// convert new keyword syntax into object
					item = fetchVariable(i);
				}
				
				retVal.addItem(item);
			}
		}
		
		return retVal;
	}
	
	/**
	 * Called with the iterator positioned just past "new"; it consumes the type token and exactly
	 * one argument item.
	 */
	private static Object fetchVariable(Iterator i) {
		if (!i.hasNext()) {
			throw new RuntimeException("Parse error in JSParser: Expected more tokens after \"new\" operator.");
		}
		Object variableTypeObj = i.next();
		if (!(variableTypeObj instanceof String)) {
			throw new RuntimeException("Parse error in JSParser: Expected variable type for \"new\" operator.");
		}
		String variableType = (String) variableTypeObj;
		if (!i.hasNext()) {
			throw new RuntimeException("Parse error in JSParser: Expected more tokens after \"new\" " + variableType + " operator.");
		}
		// Type names are matched ignoring case, so date and DATE are accepted as well.
		if (variableType.equalsIgnoreCase("Date")) {
			Object timeMillisObj = i.next();
			if (!(timeMillisObj instanceof String)) {
				throw new RuntimeException("Parse error in JSParser: Expected constructor parameter passed to \"new Date\" operator.");
			}
			String timeMillis = (String) timeMillisObj;
			try {
				// Parsed as a double, then truncated to long, so "1.5e3" gives Date(1500) and
				// "99.9" gives 99 ms.
				double millis = Double.parseDouble(timeMillis);
				Date retVal = new Date((long) millis);
				return retVal;
			} catch (NumberFormatException e) {
				throw new RuntimeException("Parse error in JSParser: Expected numeric constructor parameter in \"new Date\" operator.");
			}
		} else if (variableType.equalsIgnoreCase("String")) {
			// The argument item is returned unchanged, even when it is not a String.
			Object stringParameter = i.next();
			return stringParameter;
		} else {
			throw new RuntimeException("Parse error in JSParser: \"new\" operator can only be followed by String or Date types.");
		}
	}
	


}
