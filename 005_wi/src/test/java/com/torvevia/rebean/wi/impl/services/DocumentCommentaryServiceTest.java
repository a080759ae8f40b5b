/*
 * Exercises the commentary service on document 2201: comments are added, updated, read and removed
 * on the cell reference UIREF. Between steps the document is closed and reopened, to check that a
 * fresh open returns what was written. A second test checks that blank text and unknown comment
 * IDs are refused.
 */
package com.torvevia.rebean.wi.impl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.wi.exception.EmptyCommentException;
import com.torvevia.rebean.wi.model.commentary.CommentContent;
import com.torvevia.rebean.wi.model.commentary.IComment;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentCommentaryService;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/** Comments: the commentary service keeps a document's comments on the server, cached per open document. */
public class DocumentCommentaryServiceTest
{
    /**
     * Cell reference that every comment in these tests is attached to.
     */
    private static final String UIREF = "RID=1:BID=4:UIREF=7";

    private final IDocumentCommentaryService service = Core.getService(IDocumentCommentaryService.class);
    private final IDocumentInstanceManagementService documents = Core.getService(IDocumentInstanceManagementService.class);
    private IContext ctx;

    @Before
    public void context() throws Exception
    {
        System.setProperty("processing.server.documents", new File(getClass().getResource("/documents/2201.xml").toURI()).getParent());
        ContextParams params = Core.create(ContextParams.class);
        params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
        params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
        ctx = params.createContext();
    }

    @Test
    public void addUpdateRemoveAndReload()
    {
        IDocumentInstance doc = documents.openDocument(ctx, 2201);
        assertTrue(service.isServiceAvailable(ctx, doc));
        // ID 0 is passed for a new comment; the returned comment carries the ID that the later
        // calls use.
        IComment added = service.addComment(ctx, doc, new CommentContent(0, UIREF, "two\nlines"));
        assertEquals("two\nlines", added.getText());
        // Updating with the added ID keeps that ID and stores the new text and the first option;
        // the three trailing arguments are null.
        IComment updated = service.updateComment(ctx, doc, new CommentContent(added.getID(), UIREF, "checked", "o1", null, null, null));
        assertEquals("o1", updated.getOption1());
        assertEquals(added.getID(), updated.getID());
        assertEquals("checked", service.getCommentById(ctx, doc, added.getID()).getText());
        // the comment on the cell rendered with that reference
        assertEquals("checked", service.getAllCommentedIref(ctx, doc).get("1.c7").getText());
        documents.closeDocument(ctx, doc);

        // a new open reads the comments back from the server
        doc = documents.openDocument(ctx, 2201);
        assertEquals(1, service.getCommentThread(ctx, doc, UIREF).getComments().size());
        assertEquals("checked", service.getCommentThread(ctx, doc, UIREF).getComments().get(0).getText());
        // Removal needs both the reference and the comment ID; the thread on that reference is
        // empty straight after.
        service.removeComment(ctx, doc, UIREF, added.getID());
        assertTrue(service.getCommentThread(ctx, doc, UIREF).getComments().isEmpty());
        documents.closeDocument(ctx, doc);
        doc = documents.openDocument(ctx, 2201);
        // After a further reopen the document has no comments left, and the removed ID reads as
        // null.
        assertFalse(service.hasComment(ctx, doc));
        assertNull(service.getCommentById(ctx, doc, added.getID()));
        documents.closeDocument(ctx, doc);
    }

    @Test
    public void refusedComments()
    {
        IDocumentInstance doc = documents.openDocument(ctx, 2201);
        try
        {
            try
            {
                // Text made only of spaces, tabs and line breaks counts as empty and is refused.
                service.addComment(ctx, doc, new CommentContent(0, UIREF, " \n\t"));
                fail("blank text");
            }
            catch (EmptyCommentException expected)
            {
            }
            try
            {
                // Updating an ID that was never added fails with a RuntimeException whose message
                // includes that ID, 987654.
                service.updateComment(ctx, doc, new CommentContent(987654, UIREF, "lost"));
                fail("unknown comment");
            }
            catch (RuntimeException expected)
            {
                assertTrue(expected.getMessage(), expected.getMessage().contains("987654"));
            }
        }
        finally
        {
            // Closed in finally so the document does not stay open when an assertion fails.
            documents.closeDocument(ctx, doc);
        }
    }
}
