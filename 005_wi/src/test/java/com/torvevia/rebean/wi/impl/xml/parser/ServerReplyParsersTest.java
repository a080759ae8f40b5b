/*
 * Checks that each reply parser turns a processing-server reply into the response objects its
 * callers read. Every test builds its reply with `reply`, which wraps a RETURNDATA body in the
 * reply envelope, then calls `parse` once on a new parser and asserts on the result. No state is
 * shared between tests. The assertions fix how attributes are converted: how absent flags default,
 * how one-based positions become indexes, how repeated entries collapse, and which malformed
 * replies are refused.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionCategory;
import com.sap.sl.function.FunctionCategoryType;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;
import com.sap.sl.function.util.FunctionManager;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.exception.ReportExceptions;
import com.torvevia.rebean.wi.impl.commentary.Comment;
import com.torvevia.rebean.wi.impl.model.env.format.FormatNumberManager;
import com.torvevia.rebean.wi.impl.model.env.format.RawFormatNumberImpl;
import com.torvevia.rebean.wi.impl.xml.CommentCommand;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillHierarchy;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** Each parser reads the processing server's reply of its kind into the objects the services use. */
public class ServerReplyParsersTest
{
    /**
     * Builds a reader over a complete reply so that each test only writes the part inside
     * RETURNDATA.
     */
    private static XmlReader reply(String body)
    {
        // The body is pasted in unescaped, so it must already be well-formed XML. The METHODRETURN
        // and TECHNICAL elements are there so the parsers meet the same envelope as a real reply.
        String xml = "<METHODRETURN><TECHNICAL TOKEN=\"M1\"/><RETURNDATA>" + body + "</RETURNDATA></METHODRETURN>";
        // The reply is encoded as UTF-8 bytes and read back through a stream, just as bytes from
        // the server would be.
        return new XmlReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void documentMap() throws Exception
    {
        // The first report sets CHILD to "no" and holds an INDEX; the second report has neither.
        GetDocumentMapResponse r = new GetDocumentMapParser(reply("<DOCUMENTMAP><REPORT ID=\"1\" NAME=\"Sales\" REFERENCE=\"R1\" CHILD=\"no\">"
            + "<INDEX CAPTION=\"2024\" REFERENCE=\"R1.1\"/></REPORT><REPORT ID=\"2\" NAME=\"Stock\" REFERENCE=\"R2\"/></DOCUMENTMAP>")).parse();
        List<IReportNode> reports = r.getReports();
        assertEquals(2, reports.size());
        // The ID attribute "1" is read as a number.
        assertEquals(1, reports.get(0).getRID());
        assertEquals("Sales", reports.get(0).getNodeName());
        assertEquals("R1", reports.get(0).getReference());
        assertFalse(reports.get(0).hasChild());
        // With no CHILD attribute, a report counts as having children.
        assertTrue(reports.get(1).hasChild());
        // An INDEX nested in a report goes to its own list, not among the reports, so the reports
        // list holds only the two REPORT elements.
        assertEquals(1, r.getIndexes().size());
        assertEquals("2024", r.getIndexes().get(0).getNodeName());
        assertEquals("R1.1", r.getIndexes().get(0).getReference());
    }

    @Test
    public void pages() throws Exception
    {
        // The reply carries a blob key, blob info and four outputs of three kinds under PR_OUTPUT.
        GetPagesResponse r = new GetPagesParser(reply("<BLOB KEY=\"B7\"/><BLOBINFO DESCRIPTOR=\"3\" MIMETYPE=\"text/html\" TOTALSIZE=\"120\" PATH=\"p\"/>"
            + "<PR_OUTPUT><PR_PAGE SPEC=\"s1\" REPORTID=\"2\" FIRST=\"1\" LAST=\"3\" REACHEDLAST=\"true\" FIRSTPX=\"1\" FIRSTPY=\"2\""
            + " REACHEDLASTPX=\"false\" REACHEDLASTPY=\"true\"/><PR_PAGE SPEC=\"s2\" EMPTY=\"true\"/>"
            + "<PR_PART SPEC=\"s3\" REPORTID=\"2\" REF=\"r\" UREF=\"u\"/><PR_INVALID SPEC=\"s4\"/></PR_OUTPUT>")).parse();
        assertEquals("B7", r.getBlobID());
        assertEquals(120, r.getBlobInfo().getTotalSize());
        assertEquals("text/html", r.getBlobInfo().getMimeType());
        List<Output> outputs = r.getOutputs();
        // Each child of PR_OUTPUT gives one output, in reply order, including the empty page and
        // the invalid one.
        assertEquals(4, outputs.size());
        PageOutput page = (PageOutput) outputs.get(0);
        assertEquals("2", page.getReportID());
        // FIRST and LAST are one-based in the reply: FIRST 1 becomes index 0 and LAST 3 becomes
        // index 2.
        assertEquals(0, page.getFirstPageIndex());
        assertEquals(2, page.getLastPageIndex());
        assertTrue(page.reachedLastPage());
        // Slot positions shift the same way: FIRSTPY 2 becomes Y index 1.
        assertEquals(1, page.getSlotInfo().getFirstSlotYIndex());
        assertTrue(page.getSlotInfo().isLastSlotYReached());
        // A page marked EMPTY still takes its place in the list, but as a plain output that
        // reports itself empty, not as a PageOutput.
        assertFalse(outputs.get(1) instanceof PageOutput);
        assertTrue(outputs.get(1).isEmpty());
        // PR_PART becomes a PartOutput, with REF read as the reference and UREF as the permanent
        // reference.
        PartOutput part = (PartOutput) outputs.get(2);
        assertEquals("r", part.getReference());
        assertEquals("u", part.getPermanentReference());
        assertTrue(part.isValid());
        // PR_INVALID gives an output that reports itself not valid.
        assertFalse(outputs.get(3).isValid());
    }

    // A part without permanent reference is reported with the whole response; an empty output is
    // refused.
    @Test
    public void pagesErrors() throws Exception
    {
        try
        {
            // UREF is present but empty, which is the case refused here.
            new GetPagesParser(reply("<PR_OUTPUT><PR_PART SPEC=\"s\" REPORTID=\"2\" REF=\"r\" UREF=\"\"/></PR_OUTPUT>")).parse();
            fail();
        }
        catch (ReportExceptions.EmptyPermanentReferenceException e)
        {
            // The exception's parameter is the whole parsed response, so a caller can still reach
            // the outputs, including the part that failed.
            assertEquals("r", ((PartOutput) ((GetPagesResponse) e.getParam()).getOutputs().get(0)).getReference());
        }
        try
        {
            // A PR_OUTPUT with no children at all is refused.
            new GetPagesParser(reply("<PR_OUTPUT/>")).parse();
            fail();
        }
        catch (XmlValidationException e)
        {
            // Tells this refusal apart from the empty permanent reference failure, because both
            // are caught through XmlValidationException.
            assertFalse(e instanceof ReportExceptions.EmptyPermanentReferenceException);
        }
    }

    @Test
    public void drillInfos() throws Exception
    {
        // One hierarchy holds two dimensions, and one detail sits under FREEOBJECTS outside any
        // hierarchy.
        DrillInfosResponse r = new DrillInfosParser(reply("<DRILLINFOS><DRILLHIERS><DRILLHIER KEY=\"H1\" CAPTION=\"Time\" DPKEY=\"DP0\">"
            + "<DRILLDIM KEY=\"D1\" CAPTION=\"Year\" INSCOPE=\"no\" INQUERY=\"yes\"/><DRILLDIM KEY=\"D2\" CAPTION=\"Quarter\" FILTER=\"Q1\"/>"
            + "</DRILLHIER></DRILLHIERS><FREEOBJECTS><DRILLDETAIL KEY=\"D9\" CAPTION=\"Code\" AMBIGUOUS=\"yes\" DSKEY=\"S9\"/>"
            + "</FREEOBJECTS></DRILLINFOS>")).parse();
        IDrillHierarchy h = r.getDrillHierarchies().get(0);
        assertEquals(1, r.getDrillHierarchies().size());
        assertEquals("Time", h.getName());
        assertEquals("DP0", h.getDataProviderID());
        List<IDrillElement> dims = h.getDrillElements();
        // Dimensions keep their reply order inside the hierarchy.
        assertEquals(Arrays.asList("D1", "D2"), Arrays.asList(dims.get(0).getID(), dims.get(1).getID()));
        // INSCOPE "no" reads as false and INQUERY "yes" reads as true.
        assertFalse(dims.get(0).isInScope());
        assertTrue(dims.get(0).isInQuery());
        // The second dimension has no INSCOPE attribute and reads as in scope.
        assertTrue(dims.get(1).isInScope());
        assertEquals("Q1", dims.get(1).getFilter());
        // A DRILLDETAIL under FREEOBJECTS lands in the free objects list, with AMBIGUOUS "yes" as
        // true and DSKEY as its data source object ID.
        IDrillElement free = r.getFreeDrillObjects().get(0);
        assertEquals(1, r.getFreeDrillObjects().size());
        assertEquals("Code", free.getName());
        assertTrue(free.isAmbiguous());
        assertEquals("S9", free.getDataSourceObjectID());
    }

    @Test
    public void objectFormats() throws Exception
    {
        // The parser takes a locale. The two NUMBER formats are given in different ways: one as a
        // ready TOKEN, the other as separate POSITIVE and NEGATIVE patterns.
        FormatNumberManager m = new ObjectFormatParser(reply("<OBJECTFORMATS><FORMAT TYPE=\"NUMBER\" DEFAULT=\"false\" TOKEN=\"N:0;;;;\"/>"
            + "<FORMAT TYPE=\"NUMBER\" DEFAULT=\"true\" POSITIVE=\"#,##0.00\" NEGATIVE=\"-#,##0.00\"/>"
            + "<FORMAT TYPE=\"DATE_TIME\" TOKEN=\"D:yyyy;;;;\"/></OBJECTFORMATS>"), Locale.US).parse();
        List<RawFormatNumberImpl> numbers = m.getInternalList(FormatNumberType.NUMBER);
        assertEquals(2, numbers.size());
        assertEquals("N:0;;;;", numbers.get(0).getFormatTokens());
        assertFalse(numbers.get(0).isDefault());
        // Separate patterns are joined into one token: "N:" plus "#,##0.00", ";", "-#,##0.00" and
        // ";;;" gives "N:#,##0.00;-#,##0.00;;;".
        assertEquals("N:#,##0.00;-#,##0.00;;;", numbers.get(1).getFormatTokens());
        // The format marked DEFAULT "true" is the one returned as the NUMBER default for
        // Locale.US.
        assertEquals("N:#,##0.00;-#,##0.00;;;", m.getDefaultFormatNumber(FormatNumberType.NUMBER, Locale.US).getToken());
        assertEquals(1, m.getInternalList(FormatNumberType.DATE_TIME).size());
        // A type with no FORMAT element gives an empty list, not null.
        assertTrue(m.getInternalList(FormatNumberType.PERCENT).isEmpty());
    }

    @Test
    public void availableFunctions() throws Exception
    {
        // The two categories both list FUNCT_ID 1, "Sum". One extern function is known by its
        // GUID, and one operator is given.
        FunctionManager m = new FunctionParser(reply("<LIST><FUNCT_CAT CAT_ID=\"1\" CAPTION=\"Aggregate\"><FUNCT FUNCT_ID=\"1\" NAME=\"Sum\""
            + " VISIBLE=\"yes\"/><FUNCT FUNCT_ID=\"2\" NAME=\"Count\"/></FUNCT_CAT><FUNCT_CAT CAT_ID=\"7\" CAPTION=\"Misc\">"
            + "<FUNCT FUNCT_ID=\"1\" NAME=\"Sum\"/><FUNCT FUNCT_ID=\"99\" NAME=\"Ext\" GUID=\"G1\"/></FUNCT_CAT>"
            + "<OP_CAT><OP OP_ID=\"302\" CAPTION=\"+\" HINT=\"plus\"/></OP_CAT></LIST>")).parse();
        List<FunctionCategory> cats = m.getFunctionCategories();
        assertEquals(2, cats.size());
        // CAT_ID 1 is expected to map to the AGGREGATE category type.
        assertEquals(FunctionCategoryType.AGGREGATE, cats.get(0).getType());
        assertEquals("Aggregate", cats.get(0).getName());
        assertEquals(2, cats.get(0).getFunctions().size());
        // a function listed in two categories is one object, listed once in the manager
        assertSame(cats.get(0).getFunctions().get(0), cats.get(1).getFunctions().get(0));
        // Four FUNCT elements give three functions, because the repeated Sum counts once.
        assertEquals(3, m.getFunctions().size());
        Function sum = m.findFunctionByName("Sum");
        // Lookup is by NAME, and FUNCT_ID 1 is expected to map to SUM.
        assertEquals(FunctionType.SUM, sum.getType());
        assertTrue(sum.isVisible());
        // FUNCT_ID 99 with a GUID is expected to come back as EXTERN and can be found by that
        // GUID.
        assertEquals(FunctionType.EXTERN, m.findFunctionByGuid("G1").getType());
        assertEquals(1, m.getOperators().size());
        // OP_ID 302 is expected to map to PLUS, and HINT becomes the operator's hint.
        assertEquals(OperatorType.PLUS, m.getOperators().get(0).getType());
        assertEquals("plus", m.getOperators().get(0).getHint());
    }

    @Test
    public void comments() throws Exception
    {
        // The reply has three responses: a successful get carrying one comment, a failed add with
        // status 5 and an error element, and a successful duplicate with no body.
        CommentsResponse r = new CommentsParser(reply("<COMMENT_RESPONSES SERVICE_AVAILABLE=\"true\">"
            + "<COMMENT_RESPONSE TYPE=\"get\" STATUS=\"0\"><COMMENTS><COMMENT ID=\"3\"><TEXT> a\\nb </TEXT><OWNER_NAME>ann</OWNER_NAME>"
            + "<CREATION_TIME>1500</CREATION_TIME><UIREF>U1</UIREF></COMMENT></COMMENTS></COMMENT_RESPONSE>"
            + "<COMMENT_RESPONSE TYPE=\"add\" STATUS=\"5\"><error>denied</error></COMMENT_RESPONSE>"
            + "<COMMENT_RESPONSE TYPE=\"duplicate\" STATUS=\"0\"/></COMMENT_RESPONSES>")).parse();
        assertTrue(r.isServiceAvaliable());
        assertEquals(3, r.getResponses().size());
        CommentResponse get = r.getResponses().get(0);
        assertEquals(CommentCommand.Type.GET, get.getType());
        Comment c = (Comment) get.getComments().get(0);
        assertEquals(3, c.getID());
        // In the reply the TEXT holds a backslash followed by n. It comes out as a real line
        // break, and the spaces around the text are kept.
        assertEquals(" a\nb ", c.getText());
        assertEquals("ann", c.getOwnerName());
        // CREATION_TIME is read as milliseconds, so 1500 gives a time whose getTime is 1500.
        assertEquals(1500L, c.getCreationTime().getTime());
        // No update time element was sent, so the update time stays null.
        assertNull(c.getUpdateTime());
        assertEquals("U1", c.getUIREF());
        // The failed response gets its message from the error element, and its type is null even
        // though TYPE says "add".
        assertEquals("denied", r.getResponses().get(1).getErrorMsg());
        assertNull(r.getResponses().get(1).getType());
        assertEquals(CommentCommand.Type.DUPLICATE, r.getResponses().get(2).getType());
        // A successful response without a body has no error message.
        assertNull(r.getResponses().get(2).getErrorMsg());
    }

    @Test
    public void deletedComment() throws Exception
    {
        // A delete response with status 0 and no body still gets its type.
        CommentsResponse r = new CommentsParser(reply("<COMMENT_RESPONSES><COMMENT_RESPONSE TYPE=\"delete\" STATUS=\"0\"/></COMMENT_RESPONSES>")).parse();
        assertEquals(CommentCommand.Type.DELETE, r.getResponses().get(0).getType());
    }

    @Test
    public void uiRefs() throws Exception
    {
        // The key i1 is sent twice, first with v1 and then with v3.
        UIrefResponse r = new UIrefParser(reply("<UIREFS_MAP><UIREF iref=\"i1\" value=\"v1\"/><UIREF iref=\"i2\" value=\"v2\"/>"
            + "<UIREF iref=\"i1\" value=\"v3\"/></UIREFS_MAP>")).parse();
        // The later value for a repeated key replaces the earlier one, and the map lists i1 before
        // i2.
        assertEquals("{i1=v3, i2=v2}", r.getMap().toString());
    }

    // The standard formats come with a new instance when it sends them; none leaves the manager
    // to be asked for later.
    @Test
    public void initInstance() throws Exception
    {
        // When an OBJECTFORMATS element follows INSTANCE, it is read into the format manager of
        // the parsed result.
        FormatNumberManager m = new InitInstanceParser(reply("<INSTANCE/><OBJECTFORMATS><FORMAT TYPE=\"PERCENT\" TOKEN=\"N:0%;;;;\"/>"
            + "</OBJECTFORMATS>")).parse().getFormatMng();
        assertEquals("N:0%;;;;", m.getInternalList(FormatNumberType.PERCENT).get(0).getFormatTokens());
        // Without OBJECTFORMATS, the result has no format manager at all.
        assertNull(new InitInstanceParser(reply("<INSTANCE CLIENT=\"c\"/>")).parse().getFormatMng());
    }
}
