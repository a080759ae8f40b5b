package com.torvevia.rebean.wi.internal.rom;

/**
 * Kind of a formula comment: SINGLE runs from "//" to the end of the line, MULTIPLE is enclosed in
 * slash-star and star-slash and may span lines.
 */
public enum CommentType {
	SINGLE, MULTIPLE
}
