package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.commentary.CommentContent;
import com.torvevia.rebean.wi.model.commentary.IComment;
import com.torvevia.rebean.wi.model.commentary.ICommentThread;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.sdk.core.context.IContext;

import java.util.Map;

/**
 * The IDocumentCommentaryService is used to manage commentaries on a document.
 * 
 */
public interface IDocumentCommentaryService extends IRebeanService {

	/**
	 * Check if comment service is available for given document.
	 *
	 * This method may return true but don't have comment operations to be available : when the webi server doesn't permit the activation of the services related to comments.
	 * In this case, knowing if comment operations are available could be done by calling {@link #getCommentThread(IContext, IDocumentInstance, String)}.
	 * 
	 * @param context
	 * @param doc the document instance
	 * @return true if service is available for a valid report structure and when webi server is supporting commentary related features.
	 * 
	 */
	boolean isServiceAvailable(IContext context, IDocumentInstance doc);

	/**
	 * Check if the cell is a comment container.
	 * INFO : this method doesn't call web intelligence server.
	 * 
	 * @param context
	 * @param doc the document instance
	 * @param cellId the id of the cell
	 * 
	 * @return true if the cell is a comment container
	 */
	boolean isCommentCell(IContext context, IDocumentInstance doc, String cellId);

	/**
	 * Check if the cell is a comment container.
	 * INFO : this method doesn't call web intelligence server.
	 * 
	 * @param context
	 * @param doc the document instance
	 * @param iref the iref to check
	 * @param reportId the reportId.
	 * 
	 * @return true if the cell is a comment container
	 */
	boolean isCommentCell(IContext context, IDocumentInstance doc, String iref, String reportId);

	/**
	 * This method perform a local search. It return true if the cell is a comment Cell, or if it contains a comment function.
	 * 
	 * INFO : this method doesn't call web intelligence server.
	 * 
	 * @param cell the cell
	 * 
	 * @return true if the cell is a comment container
	 */
	boolean hasCommentFunc(IRSCell cell);

	/**
	 * Return the Comment Thread of the cell.
	 * 
	 * @param context
	 * @param doc the document instance
	 * @param iref the iref of the comment container
	 * 
	 * @return the Comment Thread lists, or null if the cell is not a comment container
	 */
	ICommentThread getCommentThread(IContext context, IDocumentInstance doc, String iref);

	/**
	 * Return a map containing all comments in a document
	 * 
	 * @param context
	 * @param doc the document instance
	 * 
	 * @return the comment thread lists
	 */
	Map<String, Map<String, Map<String, ICommentThread>>> getAllCommentThread(IContext context, IDocumentInstance doc);

	/**
	 * Retrieves all comments in the document. Using this method is more convenient than getAllCommentThread, because
	 * comments indexed by "ReportId/IReference" key do not depend on their thread
	 * 
	 * @param context
	 * @param doc the document instance
	 * 
	 * @return the comment thread lists
	 */
	Map<String, IComment> getAllCommentedIref(IContext context, IDocumentInstance doc);

	/**
	 * Return a comment on according to its id
	 * 
	 * @param context
	 * @param doc the document instance
	 * @param commentId
	 * 
	 * @return a comment
	 */
	IComment getCommentById(IContext context, IDocumentInstance doc, int commentId);

	/**
	 * The method return true if the document has comment.
	 * 
	 * @param context
	 * @param doc the document instance
	 * 
	 * @return true if the document has comment.
	 */
	boolean hasComment(IContext context, IDocumentInstance doc);

	/**
	 * Add a comment to document cell
	 * 
	 * @param context the context
	 * @param doc the document instance
	 * @param content the comment content
	 * @return new comment
	 */
	IComment addComment(IContext context, IDocumentInstance doc, CommentContent content);

	/**
	 * Update a comment content
	 * 
	 * @param context the context
	 * @param doc the document instance
	 * @param content the comment content
	 */
	IComment updateComment(IContext context, IDocumentInstance doc, CommentContent content);

	/**
	 * Remove a comment.
	 * If comment thread is empty after removal, the func and the binding cell are removed from cells.
	 * 
	 * @param context the context
	 * @param doc the document instance
	 * @param commentCellIref the iref of the comment cell
	 * @param commentId the id of the comment
	 */
	void removeComment(IContext context, IDocumentInstance doc, String commentCellIref, int commentId);

	/**
	 * Allows to know if two non trivial functions on the same cellIref in two different blocks should be duplicate or not
	 * 
	 * @param context
	 * @param doc
	 * @param cellIref iref that has to be checked
	 * @return Returns true if binding functions should be duplicated, else false
	 */
	boolean duplicateComments(IContext context, IDocumentInstance doc, String cellIref);

}
