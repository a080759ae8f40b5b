package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.wi.model.commentary.IComment;

import java.util.Collections;
import java.util.Map;

/**
 * Context of comment generation for the HTML viewing
 * 
 */
public class CommentContext
{
	/**
	 * Default constructor. Records the iref to comment mapping
	 * 
	 * @param iref2comment
	 *            a mapping which associates an iref string to a comment
	 */
	CommentContext(Map<String, IComment> iref2comment)
	{
		// This is a read-only view, not a copy. Later changes to the caller's map show through,
		// and a null map fails here.
		this.iref2comment = Collections.unmodifiableMap(iref2comment);
	}

	/**
	 * Retrieves the comment associated with an iref
	 * 
	 * @param iref
	 *            iref to search
	 * @return The comment associated with the iref. null if no comment object
	 *         were found
	 */
	public IComment getComment(String iref)
	{
		return iref2comment.get(iref);
	}

	private Map<String, IComment> iref2comment;
}
