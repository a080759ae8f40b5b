package com.torvevia.rebean.wi.internal.rom;

/**
 * A comment in a formula (token type 'c'). It is kept with the formula but takes no part in its
 * computation.
 */
public interface ICommentToken extends IImmutableFormulaToken {

	/**
	 * @return the comment as displayed; a single-line comment ends with its line break.
	 */
	String getComment();

	CommentType getCommentType();
}
