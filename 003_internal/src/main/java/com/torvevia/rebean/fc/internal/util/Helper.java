/*
 * Static helpers for scanning HTML text in character streams or byte arrays, in-place byte
 * substitution, locale parsing, null-safe equality and default-style toString. The stream methods
 * read one character at a time and either collect the skipped text in a StringBuffer or copy it to
 * a Writer. manipulateHeadAndBodyHTML chains skipTo calls to inject content into the head and body
 * tags while streaming the rest through. The byte-array methods write in place and never change
 * the array length.
 */
package com.torvevia.rebean.fc.internal.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.Locale;

public class Helper {

	/**
	 * Matches case-insensitively, one attempt at a time. Each attempt reads up to tag.length()
	 * chars and stops at the first mismatch, and the next attempt starts at the following char.
	 * Chars from failed attempts go to copy, but the matched tag does not. Example: tag "<b" on
	 * "a<B>" fails on "a", then matches "<B", so it returns true with copy "a" and '>' still
	 * unread. Returns false at end of stream.
	 */
	public static boolean simpleFindTag(String tag, InputStreamReader in, StringBuffer copy)
			throws IOException {
		char[] c = new char[1];
		char[] tagArr = tag.toCharArray();
		boolean finished = false;
		boolean tagFound = false;
		while (!tagFound && !finished)
		{
			StringBuffer token = new StringBuffer();
			boolean match = true;
			int index = 0;
			while (match && !finished && index < tag.length())
			{
				finished = (in.read(c, 0, 1) == -1);
				if (!finished)
				{
					match = (Character.toUpperCase(c[0]) == Character.toUpperCase(tagArr[index]));
					token.append(c[0]);
					index++;
				}
			}
			tagFound = (match && index == tag.length());
			if (!tagFound && copy != null) copy.append(token);
		}
		return tagFound;
	}

	/**
	 * Finds "<"+htmlTag case-insensitively, then reads on to the next '>'. On success, before gets
	 * the text ahead of the tag and tagContent gets the whole tag including '>'. On failure, all
	 * text read goes to before.
	 */
	public static boolean simpleFindHTMLTag(String htmlTag, InputStreamReader in, StringBuffer before, StringBuffer tagContent) throws IOException {
		StringBuffer beforeBuf = new StringBuffer();
		if (!simpleFindTag(new StringBuffer().append("<").append(htmlTag).toString(), in, beforeBuf))
		{
			if (before != null) before.append(beforeBuf);
			return false;
		}
		StringBuffer insideTag = new StringBuffer();
		insideTag.append(new StringBuffer().append("<").append(htmlTag).toString());
		if (!simpleFindTag(">", in, insideTag))
		{
			if (before != null)
			{
				before.append(beforeBuf);
				before.append(insideTag);
			}
			return false;
		}
		if (before != null) before.append(beforeBuf);
		if (tagContent != null)
		{
			tagContent.append(insideTag);
			tagContent.append(">");
		}
		return true;
	}

	public static Locale getLocale(String locale) {
		// the Locale contructors don't throw exceptions on illegal input, so
		// handle this here instead
		
		if (locale == null) { 
			return Locale.getDefault();
		}
		
		// strip off language part
		int firstUnderscore = locale.indexOf('_');
		// Splits at up to two underscores. "en_US_WIN" gives language en, country US and variant
		// WIN; "en_US" and "en_US_" give en/US; "en" and "en_" give en with an empty country.
		if (firstUnderscore != -1) {
			String language = locale.substring(0, firstUnderscore);
			
			int secondUnderscore = locale.indexOf('_', firstUnderscore + 1);
			int length = locale.length();
			if (secondUnderscore != -1) {
				String country = locale.substring(firstUnderscore + 1, secondUnderscore);
				if (secondUnderscore < length - 1) {
					// variant - unusual, but can occur
					String variant = locale.substring(secondUnderscore + 1);

					return new Locale(language, country, variant);
				} else {
					return new Locale(language, country);
				}
			} else {
				// check for trailing underscore
				if (firstUnderscore < length - 1) {
					String country = locale.substring(firstUnderscore + 1);

					return new Locale(language, country);
				} else { // padding, see below
					return new Locale(language, "");
				}
			}
		} else {
			// pad the Locale with an empty country string
			return new Locale(locale, "");
		}
	}

	/**
	 * Builds "name@hexHash" in the style of Object.toString, naming type when it is given and e's
	 * class otherwise. With both null it returns "null"; with e null but type set, only the name
	 * is returned.
	 */
	public static String stdToString(Object e, Class type) {
		StringBuffer buffer = new StringBuffer();
		if (type != null)
		{
			buffer.append(type.getName());
		}
		else if (e != null)
		{
			buffer.append(e.getClass().getName());
		}
		else
		{
			return "null";
		}
		if (e != null)
		{
			buffer.append('@');
			buffer.append(Integer.toHexString(e.hashCode()));
		}
		return buffer.toString();
	}

	/**
	 * e must not be null, since getClass on null throws NullPointerException.
	 */
	public static String stdToString(Object e) {
		return stdToString(e, e.getClass());
	}

	public static boolean equals(Object o1, Object o2) {
		return ((o1 == null) ? (o2 == null) : o1.equals(o2));
	}

	public static boolean equals(Object[] arr1, Object[] arr2) {
		if (arr1 == null) return (arr2 == null);
		if ((arr2 == null) || (arr1.length != arr2.length)) return false;
		for (int i = 0; i < arr1.length; ++i)
		{
			if (!equals(arr1[i], arr2[i])) return false;
		}
		return true;
	}

	/**
	 * Each row is compared by the Object[] overload, so null rows and row lengths are checked as
	 * well.
	 */
	public static boolean equals(Object[][] arr1, Object[][] arr2) {
		if (arr1 == null) return (arr2 == null);
		if ((arr2 == null) || (arr1.length != arr2.length)) return false;
		for (int i = 0; i < arr1.length; ++i)
		{
			if (!equals(arr1[i], arr2[i])) return false;
		}
		return true;
	}

	public static boolean equals(int[] arr1, int[] arr2) {
		if (arr1 == null) return (arr2 == null);
		if ((arr2 == null) || (arr1.length != arr2.length)) return false;
		for (int i = 0; i < arr1.length; ++i)
		{
			if (arr1[i] != arr2[i]) return false;
		}
		return true;
	}

	/**
	 * Replaces each non-overlapping occurrence of tag, scanning left to right and resuming after
	 * each match. At most tag.length bytes are written, so a shorter newVal changes only the first
	 * bytes of the match: tag "ab" with newVal "X" turns "abab" into "XbXb".
	 */
	public static void simpleFindAndReplace(byte[] tag, byte[] newVal, byte[] arr) {

		int index = 0;
		while (index < arr.length)
		{
			boolean match = true;
			int tagIndex = 0;
			while (match && tagIndex < tag.length && index + tagIndex < arr.length)
			{
				match = match && (arr[index + tagIndex] == tag[tagIndex]);
				if (match) ++tagIndex;
			}
			
			if (match && tagIndex == tag.length)
			{
				for (int i = 0; i < newVal.length && i < tag.length; ++i)
				{
					arr[index + i] = newVal[i];
				}
				index += tag.length;
			}
			else
			{
				++index;
			}
		}
	}

	/**
	 * Scans from index for a '<' followed by any of tags, compared byte for byte and tried in
	 * order, and returns the position just after the matched name; if the scan runs off the end,
	 * it returns arr.length.
	 */
	private static int simpleFindHTMLTag(int index, byte[][] tags, byte[] arr) {
		int tagIndex = index;
		boolean foundTag = false;
		boolean matchComplete = false;
		while (!foundTag && tagIndex < arr.length)
		{
			// look for '<'
			while (!foundTag && tagIndex < arr.length)
			{
				foundTag = (arr[tagIndex] == (byte)'<');
				++tagIndex;
			}
			if (foundTag)
			{
				int matchIndex = 0;
				int i = 0;
				while (!matchComplete && i < tags.length)
				{
					// match arrays to tags until we find a match
					byte[] currTag = tags[i];
					boolean match = true;
					matchIndex = 0;
					while (match && matchIndex < currTag.length && tagIndex + matchIndex < arr.length)
					{
						match = match && (arr[tagIndex + matchIndex] == currTag[matchIndex]);
						if (match) ++matchIndex;
					}
					
					foundTag = (match && matchIndex == currTag.length);
					matchComplete = foundTag;
					++i;
				}
				tagIndex += matchIndex;
			}
		}
		
		return tagIndex;
	}

	/**
	 * Applies the simpleFindAndReplace substitution only between a listed tag name and its closing
	 * '>', then moves on to the next listed tag. Example: tags {"IMG"}, tag "src", newVal "SRC" on
	 * "<IMG src=x><P src=y>" changes only the first src.
	 */
	public static void simpleFindAndReplaceInHTMLTag(byte[][] tags, byte[] tag, byte[] newVal, byte[] arr) {

		int index = 0;
		while (index < arr.length)
		{
			index = simpleFindHTMLTag(index, tags, arr);
			boolean endTagFound = false;
			while (index < arr.length && !endTagFound)
			{
				boolean match = true;
				int tagIndex = 0;
				while (!endTagFound && match && tagIndex < tag.length && index + tagIndex < arr.length)
				{
					// A '>' ends the current tag even in the middle of a match, and the outer loop
					// then looks for the next listed tag from there.
					endTagFound = (arr[index + tagIndex] == (byte)'>');
					if (!endTagFound)
					{
						match = match && (arr[index + tagIndex] == tag[tagIndex]);
						if (match) ++tagIndex;
					}
				}

				if (match && tagIndex == tag.length)
				{
					for (int i = 0; i < newVal.length && i < tag.length; ++i)
					{
						arr[index + i] = newVal[i];
					}
					index += tag.length;
				}
				else
				{
					++index;
				}
			}
		}
	}
	
	/**
	 * Builds a string of the given length by repeating the characters of the base token.
	 */
	public static String transliterate(int size, String baseToken)
	{
		StringBuffer baseBuf = new StringBuffer(baseToken);
		StringBuffer resultBuf = new StringBuffer();
		
		for (int c = 0; c < size; c++)
		{
			// Cycles through baseToken by index modulo its length, so size 5 with "ab" gives
			// "ababa". baseToken must be non-empty when size > 0, because c % 0 throws
			// ArithmeticException.
			resultBuf.append(baseBuf.charAt(c % baseBuf.length()));
		}
		return resultBuf.toString();
	}

	/**
	 * Copies input to out until htmlTag is matched case-sensitively, then returns true without
	 * writing the tag itself. On a mismatch, the partly matched prefix is written back and the
	 * current char is retried as the tag's first char. At end of stream any pending prefix is
	 * flushed and false is returned; a null or empty htmlTag copies everything and returns false.
	 */
	private static boolean skipTo(String htmlTag, InputStreamReader in, Writer out) throws IOException {
		char[] c = new char[1];
		int matchIndex = 0;
		
		while ((htmlTag == null) || (htmlTag.length() == 0) || (matchIndex < htmlTag.length()))
		{
			if (in.read(c) == -1)
			{
				if (matchIndex > 0) out.write(htmlTag, 0, matchIndex);
				return false;
			}
			else
			{
				if ((htmlTag != null) && (htmlTag.length() != 0) && (c[0] == htmlTag.charAt(matchIndex)))
				{
					++matchIndex;
				}
				else
				{
					if (matchIndex > 0)
					{
						out.write(htmlTag, 0, matchIndex);
						matchIndex = 0;
						if ((htmlTag != null) && (htmlTag.length() != 0) && (c[0] == htmlTag.charAt(matchIndex)))
						{
							++matchIndex;
						}
						else
						{
							out.write(c);
						}
					}
					else
					{
						out.write(c);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Each skipTo writes only the text before its marker, so the markers are written back here.
	 * Head content goes after a space just before "</HEAD", and body content follows "<BODY "
	 * inside the opening body tag; the final skipTo copies the remainder. Markers are
	 * case-sensitive, and if "<HEAD" is absent the whole input is copied at that step and the
	 * later steps find nothing.
	 */
	public static void manipulateHeadAndBodyHTML(String contentToAppendToHead, String contentToInsertInBodyTag, InputStreamReader in, Writer out) throws IOException {
		if (skipTo("<HEAD", in, out))
		{
			out.write("<HEAD");
			if (skipTo("</HEAD", in, out))
			{
				out.write(" ");
				out.write(contentToAppendToHead);
				out.write("</HEAD");
			}
		}
		
		if (skipTo("<BODY", in, out))
		{
			out.write("<BODY ");
			out.write(contentToInsertInBodyTag);
		}
		
		skipTo(null, in, out);
	}

	public static long convertSeconds1901to1970(long seconds) {
		// Subtracts a fixed offset of 2177452800 seconds, so an input equal to that offset gives
		// 0.
		return (seconds - 2177452800L);
	}

}
