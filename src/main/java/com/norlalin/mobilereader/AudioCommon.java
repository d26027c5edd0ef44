/*
 * Holds four private static constant char arrays of one or two elements whose entries are zero or
 * 0xFF.
 */
package com.norlalin.mobilereader;

final class AudioCommon {
	private static final char[] emptyPair = new char[2];
	private static final char[] highPair = new char[] { 0, (char)0xFF };
	private static final char[] filledPair = new char[] { (char)0xFF, (char)0xFF };
	private static final char[] filledSingle = new char[] { (char)0xFF };
}
