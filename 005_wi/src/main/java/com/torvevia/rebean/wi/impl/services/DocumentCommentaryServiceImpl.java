/*
 * Exposes document comments, which live on a server, through a per-document CommentCache kept on
 * the DocumentInstance. Read methods call fillCommentsFromServerIfNecessaray, which loads every
 * comment with one server round trip on first use and reuses the cache afterwards. Write methods
 * validate the text, send one command through callServer, and then patch the cache only if it was
 * already loaded. callServer returns null when the server reports the commentary service as
 * unavailable, so most read methods return null in that case, while isServiceAvailable and
 * hasComment answer false.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.exception.CommentTextTooLongException;
import com.torvevia.rebean.wi.exception.EmptyCommentException;
import com.torvevia.rebean.wi.impl.commentary.CommentCache;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.xml.CommentCommand;
import com.torvevia.rebean.wi.impl.xml.CommentCommands;
import com.torvevia.rebean.wi.impl.xml.parser.CommentResponse;
import com.torvevia.rebean.wi.impl.xml.parser.CommentsParser;
import com.torvevia.rebean.wi.impl.xml.parser.CommentsResponse;
import com.torvevia.rebean.wi.impl.xml.writer.XmlCommentCommands;
import com.torvevia.rebean.wi.model.commentary.CommentContent;
import com.torvevia.rebean.wi.model.commentary.IComment;
import com.torvevia.rebean.wi.model.commentary.ICommentThread;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.server.requests.ProcessCommentCmdsRequest;
import com.torvevia.rebean.wi.services.IDocumentCommentaryService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IUIrefService;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.google.inject.Inject;
import com.sap.sl.function.FunctionType;

import java.io.Serializable;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Implement the document service Commentary.
 */
public class DocumentCommentaryServiceImpl extends AbstractRebeanService implements IDocumentCommentaryService {

	/**
	 * Used by getCell to resolve report and block IDs to report elements.
	 */
	@Inject
	private IReportSpecService rsServ = null;

	/**
	 * Used by isFreeCell to tell table cells apart from free-standing cells.
	 */
	@Inject
	private IReportElementHelper relemhelper = null;

	// ---------------------------------------------------------------------------------------//
	// ----------------------------------------
	// Implementation of IDocumentCommentaryService {
	// ---------------------------------------------------------------------------------------//

	@Override
	public boolean isServiceAvailable(IContext context, IDocumentInstance document) {
		Check.isNotNull(context, "context");

		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		CommentCache comments = fillCommentsFromServerIfNecessaray(context, doc);
		return comments != null;
	}

	@Override
	public Map<String, IComment> getAllCommentedIref(IContext context, IDocumentInstance document) {
		Check.isNotNull(context, "context");

		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		CommentCache comments = fillCommentsFromServerIfNecessaray(context, doc);
		if (comments != null) {
			IDocumentInstanceService diServ = Core
					.getService(IDocumentInstanceService.class);
			// The document property "commentsdisplayedorder" selects the ordering: the value "1"
			// sets firstComment, and any other value clears it.
			String sOrder = diServ.getDocumentProperties(context, document).getProperty("commentsdisplayedorder");
			boolean firstComment = sOrder.equals("1");

			List<String> uirefs = comments.getAllUiref();
			// Cached comments are keyed by UI reference; this map translates them to the iref keys
			// the caller receives.
			Map<String, String> iref2uiref = Core.getService(IUIrefService.class).getIrefs(context,
					document, uirefs);

			return comments.getAllCommentedIref(iref2uiref, firstComment);
		}

		return null;
	}

	@Override
	public ICommentThread getCommentThread(IContext context, IDocumentInstance document, String uiref) {

		Check.isNotNull(context, "context");
		Check.isNotNull(uiref, "uiref");

		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		CommentCache comments = fillCommentsFromServerIfNecessaray(context, doc);
		if (comments == null) {
			return null;
		}

		return comments.getCommentThread(uiref);

	}

	@Override
	public Map<String, Map<String, Map<String, ICommentThread>>> getAllCommentThread(IContext context,
			IDocumentInstance document) {
		Check.isNotNull(context, "context");

		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		CommentCache comments = fillCommentsFromServerIfNecessaray(context, doc);
		if (comments == null) {
			return null;
		}

		return comments.getAllCommentThread();
	}

	@Override
	public IComment getCommentById(IContext context, IDocumentInstance document, int id) {

		Check.isNotNull(context, "context");
		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		CommentCache comments = fillCommentsFromServerIfNecessaray(context, doc);
		if (comments == null) {
			return null;
		}

		return comments.getCommentById(id);
	}

	@Override
	public boolean hasComment(IContext context, IDocumentInstance document) {

		Check.isNotNull(context, "context");
		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		CommentCache comments = fillCommentsFromServerIfNecessaray(context, doc);
		return comments != null && comments.hasComment();

	}

	/**
	 * Sends an ADD command and returns the first comment in the server's reply, or null when the
	 * service is unavailable or the reply is empty. If the cache has not been loaded yet it stays
	 * unloaded, and a later read fills it from the server.
	 */
	@Override
	public IComment addComment(IContext context, IDocumentInstance document, CommentContent comment) {

		Check.isNotNull(context, "context");
		Check.isNotNull(comment, "comment");
		Check.isNotNull(comment.getUIREF(), "uiref");

		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		checkCommentText(comment);
		CommentCommand command = new CommentCommand(CommentCommand.Type.ADD, comment);
		CommentResponse resp = callServer(context, doc, command);
		if (resp == null) {
			return null;
		}
		if (resp.getComments().size() == 0) {
			return null;
		}

		IComment newcomment = resp.getComments().get(0);

		CommentCache comments = doc.getComments();
		if (comments != null) {
			comments.addComment(newcomment, true);
		}

		return newcomment;
	}

	/**
	 * Same flow as addComment with an UPDATE command; the returned comment goes through the same
	 * cache call, so the cached entry reflects the server's version.
	 */
	@Override
	public IComment updateComment(IContext context, IDocumentInstance document, CommentContent comment) {

		Check.isNotNull(context, "context");
		Check.isNotNull(comment, "comment");

		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		checkCommentText(comment);
		CommentCommand command = new CommentCommand(CommentCommand.Type.UPDATE, comment);
		CommentResponse resp = callServer(context, doc, command);
		if (resp == null) {
			return null;
		}
		if (resp.getComments().size() == 0) {
			return null;
		}

		IComment newcomment = resp.getComments().get(0);

		CommentCache comments = doc.getComments();
		if (comments != null) {
			comments.addComment(newcomment, true);
		}

		return newcomment;
	}

	/**
	 * Server errors surface as a RuntimeException from callServer before the cache is touched, so
	 * the cache is changed only after a successful or unavailable-service call.
	 */
	@Override
	public void removeComment(IContext context, IDocumentInstance document, String uiref, int id) {
		Check.isNotNull(context, "context");
		Check.isNotNull(uiref, "uiref");

		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		CommentCommand command = new CommentCommand(id);
		callServer(context, doc, command);

		CommentCache comments = doc.getComments();
		if (comments != null) {
			comments.removeComment(uiref, id);
		}
	}

	/**
	 * A cell counts as a comment cell only if it is a free cell, not a table cell. It must then
	 * either have cached comments for its rid/bid pair or a formula calling the COMMENT function.
	 * Non-numeric rid or bid values fail in Integer.parseInt inside getCell.
	 */
	@Override
	public boolean isCommentCell(IContext context, IDocumentInstance document, String rid, String bid) {

		Check.isNotNull(context, "context");
		Check.isNotNull(rid, "rid");
		Check.isNotNull(bid, "bid");

		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		IRSCell cell = getCell(context, document, rid, bid);
		if (!isFreeCell(cell)) {
			return false;
		}

		CommentCache comments = fillCommentsFromServerIfNecessaray(context, doc);
		if (comments != null && comments.hasComment(rid, bid)) {
			return true;
		}

		return hasCommentFunc(cell);
	}

	private boolean isFreeCell(IRSCell cell) {
		if (cell == null)
			return false;

		return !relemhelper.isTableCell(cell);
	}

	/**
	 * Returns null when the report, the block or a cell-typed element is missing, which isFreeCell
	 * then treats as "not a comment cell".
	 */
	private IRSCell getCell(IContext context, IDocumentInstance document, String rid, String bid) {
		IRSReportStructure rs = rsServ.getReportStructure(context, document);
		IRSReport rep = rs.getReportByRID(Integer.parseInt(rid));
		if (rep == null)
			return null;

		IRSReportElement e = rep.getReportElementByBID(Integer.parseInt(bid));
		if (e == null)
			return null;

		if (!(e instanceof IRSCell))
			return null;

		return (IRSCell) e;
	}

	@Override
	public boolean isCommentCell(IContext context, IDocumentInstance document, String uiref) {
		// Splits the UI reference into its report and block IDs and delegates to the rid/bid
		// overload.
		ElementId info = new ElementId(uiref);
		return isCommentCell(context, document, info.getRID(), info.getBID());
	}

	@Override
	public boolean hasCommentFunc(IRSCell cell) {
		if (cell == null)
			return false;

		IFormulaExpression expr = cell.getCellContent().getExpression();
		if (expr == null)
			return false;

		// The cast assumes every cell expression is a FormulaExpression; another implementation
		// would throw ClassCastException.
		FormulaExpression f = (FormulaExpression) expr;

		return FormulaUtils.hasFunctionCall(f.getROMFormula(), FunctionType.COMMENT);
	}

	/**
	 * Because callServer throws whenever the response carries an error message, this returns false
	 * only when the service is unavailable, and true otherwise.
	 */
	@Override
	public boolean duplicateComments(IContext context, IDocumentInstance document, String oldcuid) {
		Check.isNotNull(context, "context");
		Check.isNotNull(oldcuid, "oldcuid");

		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		CommentCommand command = new CommentCommand(oldcuid);
		CommentResponse response = callServer(context, doc, command);

		// If there is no error, it's ok.
		return response != null && response.getErrorMsg() == null;
	}

	// ---------------------------------------------------------------------------------------//
	// ---------------------------------------- }
	// ---------------------------------------------------------------------------------------//

	// ---------------------------------------------------------------------------------------//
	// ----------------------------------------
	// Lowlevel communication methods with server. {
	// ---------------------------------------------------------------------------------------//

	private CommentCache fillCommentsFromServerIfNecessaray(IContext context, DocumentInstance doc) {
		// A null reply leaves the document without a cache, so the next call retries the server
		// instead of caching an empty result. The no-argument command requests all comments, which
		// are added with the flag false, unlike the true used after add or update.
		CommentCache comments = doc.getComments();
		if (comments == null) {

			CommentCommand cmd = new CommentCommand();
			CommentResponse resp = callServer(context, doc, cmd);

			if (resp == null) {
				return null;
			}

			comments = new CommentCache();
			for (IComment comment : resp.getComments()) {
				comments.addComment(comment, false);
			}

			doc.setComments(comments);
		}

		return comments;
	}

	/**
	 * Sends a single comment command to the server; returns null when the
	 * commentary service is not available.
	 */
	private final CommentResponse callServer(IContext context, DocumentInstance document, CommentCommand cmd) {

		// Wraps the single command in a command list, serializes it to XML with the platform
		// default charset, and sends it as a ProcessCommentCmdsRequest. Only the first response is
		// read, matching the single command sent.
		CommentCommands cmds = new CommentCommands();
		cmds.add(cmd);

		XmlCommentCommands xmlCmds = new XmlCommentCommands(cmds.getCommands());

		StringWriter writer = new StringWriter();
		XmlWriter xmlWriter = new XmlWriter(writer, Charset.defaultCharset());
		xmlCmds.writeXml(xmlWriter);
		String commentCmds = writer.toString();
		xmlWriter.close();

		CommentsResponse resps = null;
		try {
			XmlReader reader = sendRequest(getServer(context, document), new ProcessCommentCmdsRequest(commentCmds,
					true));

			CommentsParser parser = new CommentsParser(reader);
			resps = parser.parse();

		} catch (XmlException xe) {
			// Unparseable replies are reported as a communication failure, not as an unavailable
			// service.
			throw ExceptionBuilder.make(
					CommunicationException.InvalidServerResponseException.class, xe);
		}

		if (resps.isServiceAvaliable()) {
			CommentResponse response = resps.getResponses().get(0);
			if (response.getErrorMsg() != null) {
				throw new RuntimeException(response.getErrorMsg());
			}
			return response;
		} else {
			return null;
		}
	}

	// ---------------------------------------------------------------------------------------//
	// ---------------------------------------- }
	// ---------------------------------------------------------------------------------------//

	private static Pattern PWHITESPACES = Pattern.compile("[ \t\n\r\f]*");

	/**
	 * Rejects null text and text made only of space, tab, newline, carriage return or form feed;
	 * the pattern also matches the empty string. The 4000 limit counts UTF-8 bytes, not
	 * characters: 2000 "é" characters encode to 4000 bytes and pass, while 2001 give 4002 and
	 * fail.
	 */
	private static void checkCommentText(CommentContent content) {
		String s = content.getText();
		if (s == null || PWHITESPACES.matcher(s).matches()) {
			throw ExceptionBuilder.make(EmptyCommentException.class);
		}
		try {
			if (s.getBytes("UTF-8").length > 4000) {
				throw ExceptionBuilder.make(CommentTextTooLongException.class,
						new Serializable[] { Integer.toString(4000) });
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

}
