package com.adobe.review.javascript;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A syntax block for a portion of the javascript tree.
 */
public class JSSyntaxBlock {
	
	// this is the "type" of block for a root level compiled tree.
	public static final char ROOT_LEVEL_BLOCK = 0;
	
	/**
	 * Holds raw tokens, or JSArray and JSHash values already built from closed child blocks.
	 */
	private ArrayList items = new ArrayList();
	private char blockType = ROOT_LEVEL_BLOCK;
	
	/**
	 * Creates a new JSSyntaxBlock of the type represented by <code>blockTypeChar</code>.
	 * @param blockTypeChar must be one of the following values:
	 * <ul><li><code>JSSyntaxBlock.ROOT_LEVEL_BLOCK</code></li>
	 * <li>Any of the following values: <code>[{(</code></li></ul>
	 * 
	 */
	public JSSyntaxBlock(char blockTypeChar) {
		this.blockType= blockTypeChar;
	}
	
	public void addItem(Object item) {
		this.items.add(item);
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList getItems() {
		return items;
	}
	
	/**
	 * Get the type of block (<code>ROOT_LEVEL_BLOCK</code> for root level compiled tree, else one of the following:
	 * <code>[{(</code>
	 */
	public char getBlockType() {
		return blockType;
	}
	
	/**
	 * Returns a boolean indicating whether the <code>endChar</code>
	 * parameter matches this syntax block's end character. 
	 * @param endChar - one of: <code>]})&gt;</code>
	 * @return <code>true</code> if endChar is the block end for this syntax block.
	 */
	public boolean blockEndCharacterMatches(char endChar) {
		// The root type is 0, so it matches no closer.
		if (this.blockType == '[' && endChar == ']') {
			return true;
		} else if (this.blockType == '<' && endChar == '>') {
			return true;
		} else if (this.blockType == '{' && endChar == '}') {
			return true;
		} else if (this.blockType == '(' && endChar == ')') {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Debug form only. Its output is not JavaScript and is not parsed back.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("BLOCK<<");
		for (Iterator i = items.iterator(); i.hasNext();) {
			buffer.append(i.next());
			if (i.hasNext()) {
				buffer.append(", ");
			}
		}
		buffer.append(">>");
		return buffer.toString();
	}
	
}
