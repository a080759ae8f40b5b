package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.wi.impl.commentary.Comment;
import com.torvevia.rebean.wi.impl.xml.CommentCommand;
import com.torvevia.rebean.wi.model.commentary.IComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the information of a comment response
 */
public class CommentResponse
{
	private List<IComment> comments;
	private CommentCommand.Type type;
	private String errorMsg;

	/**
	 * The constructor and setters are package-private, so only this package fills a response;
	 * others read it through the getters.
	 */
	CommentResponse()
	{
		this.comments = new ArrayList<IComment>();
	}
	
	/**
	 * Gets the message embedded in the response
	 * @return the message
	 */
	public String getErrorMsg()
	{
		return this.errorMsg;
	}
	
	/**
	 * Sets the message
	 * @param errorMsg the message to set
	 */
	void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}
	
	/**
	 * Gets the type of the response
	 * @return the type
	 */
	public CommentCommand.Type getType()
	{
		return this.type;
	}

	/**
	 * Sets the type
	 * @param type the type to set
	 */
	void setType(CommentCommand.Type type)
	{
		this.type = type;
	}
	
	/**
	 * Adds a comment to the list of comments
	 * @param comment the comment to add
	 */
	void addComment(Comment comment)
	{
		this.comments.add(comment);
	}

	/**
	 * Gets the list of comments
	 * @return the comments
	 */
	public List<IComment> getComments()
	{
		// Returns the live list, empty until comments are added; type and errorMsg stay null until
		// set.
		return this.comments;
	}
}
