/*
 * Checks the light report structure service against document 2401, served from a folder on the
 * test classpath. Before each test, `open` points the processing server at that folder, builds a
 * context with a user security session and the CMS scheme, and opens the document; `close` closes
 * it after the test. `roundTrip` sets a structure on report 1, reads back what the service writes,
 * sets that output again and requires the second write to match the first. The tests then check
 * the normalised form: IDs added, flags rewritten, a missing footer added, columns added to
 * tables, and a refused update leaving the report unchanged.
 */
package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.wi.exception.ReportExceptions;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.toolbox.services.ILightReportStructureService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Light report structure: a report written by the bound service reads back to the same structure. */
public class LightReportStructureTest
{
    /**
     * Both services are looked up through Core once for each test instance.
     */
    private final ILightReportStructureService service = Core.getService(ILightReportStructureService.class);
    private final IDocumentInstanceManagementService documents = Core.getService(IDocumentInstanceManagementService.class);
    /**
     * Set in `open` and used by every call to the service, then released in `close`.
     */
    private IContext ctx;
    private IDocumentInstance doc;

    @Before
    public void open() throws Exception
    {
        // The folder is the one holding 2401.xml, taken from the test resources. The property is
        // set before the document is opened.
        System.setProperty("processing.server.documents", new File(getClass().getResource("/documents/2401.xml").toURI()).getParent());
        ContextParams params = Core.create(ContextParams.class);
        params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
        params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
        ctx = params.createContext();
        // The ID matches the resource file name used above.
        doc = documents.openDocument(ctx, 2401);
    }

    @After
    public void close()
    {
        // The document opened for this test is closed, so the next test opens its own copy.
        documents.closeDocument(ctx, doc);
    }

    private String written() throws IOException
    {
        // Reads the whole structure of report 1 as the service writes it and decodes it as UTF-8.
        return new String(service.getLightReportStructure(ctx, doc, 1).readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Sets the structure on report 1, writes it and checks that it reads back to what was written. */
    private String roundTrip(String structure) throws IOException
    {
        // The first set normalises the given structure. Setting the written form again and
        // comparing shows that the written form is a fixed point.
        service.setLightReportStructure(ctx, doc, 1, structure);
        String written = written();
        service.setLightReportStructure(ctx, doc, 1, written);
        assertEquals(written, written());
        // Returns the normalised form so that callers can check the IDs and defaults it gained.
        return written;
    }

    @Test
    public void reportWithStyledFreeCellsReadsBackAsWritten() throws Exception
    {
        // The input carries no rId or bId and has no page footer.
        String s = roundTrip("<REPORT name=\"Sales\" drillActivated=\"true\" outputInDrill=\"false\"><PAGEDEF><FORMAT name=\"A4\" orientation=\"landscape\"/></PAGEDEF>"
            + "<PAGE_HEADER height=\"30\"><CELL x=\"5\" y=\"5\" leftPadding=\"2\"><STYLE><BORDER side=\"top\" color=\"#ff0000\" width=\"2\" style=\"dashed\"/>"
            + "<FONT face=\"Arial\" bold=\"true\"/><TEXTHALIGN value=\"right\"/></STYLE><CONTENT>Header</CONTENT></CELL></PAGE_HEADER>"
            + "<PAGE_BODY><CELL x=\"10\" y=\"20\" name=\"Title\"><CONTENT>Sales by region</CONTENT></CELL></PAGE_BODY></REPORT>");
        // The report gains rId 1 as its first attribute, and the rest of the input's attributes
        // follow in their given order.
        assertTrue(s, s.startsWith("<REPORT rId=\"1\" name=\"Sales\" drillActivated=\"true\" outputInDrill=\"false\"><PAGEDEF><FORMAT name=\"A4\" orientation=\"landscape\"/>"));
        // IDs are handed out in document order, with the header getting 2 and its cell 3. Bold
        // "true" is written back as "yes".
        assertTrue(s, s.contains("<PAGE_HEADER bId=\"2\" height=\"30\"><CELL bId=\"3\" x=\"5\" y=\"5\" leftPadding=\"2\"><STYLE>"
            + "<BORDER side=\"top\" color=\"#ff0000\" width=\"2\" style=\"dashed\"/><FONT face=\"Arial\" bold=\"yes\"/><TEXTHALIGN value=\"right\"/></STYLE><CONTENT>Header</CONTENT>"));
        // the footer the structure leaves out is made empty
        assertTrue(s, s.endsWith("<CELL bId=\"5\" name=\"Title\" x=\"10\" y=\"20\"><CONTENT>Sales by region</CONTENT></CELL></PAGE_BODY><PAGE_FOOTER bId=\"6\"/></REPORT>"));
    }

    @Test
    public void tableReadsBackAsWritten() throws Exception
    {
        // The table is given without COL elements, and its body row has no height.
        String s = roundTrip("<REPORT><PAGE_BODY><VTABLE x=\"10\" y=\"60\"><ROWGROUP type=\"header\"><TR height=\"20\"><TDCELL><CONTENT>Region</CONTENT></TDCELL>"
            + "<TDCELL><CONTENT>Revenue</CONTENT></TDCELL></TR></ROWGROUP><ROWGROUP type=\"body\"><TR><TDCELL><CONTENT>East</CONTENT></TDCELL>"
            + "<TDCELL colspan=\"1\"><CONTENT>1200</CONTENT></TDCELL></TR></ROWGROUP></VTABLE></PAGE_BODY></REPORT>");
        // The regex accepts any number for bId. The two COL elements it requires match the two
        // cells in each row, and the body TR may gain attributes. The explicit colspan "1" is
        // kept.
        assertTrue(s, s.matches(".*<VTABLE bId=\"\\d+\" x=\"10\" y=\"60\">.*<COL[^>]*/><COL[^>]*/><ROWGROUP type=\"header\"><TR height=\"20\">"
            + "<TDCELL bId=\"\\d+\"><CONTENT>Region</CONTENT></TDCELL><TDCELL bId=\"\\d+\"><CONTENT>Revenue</CONTENT></TDCELL></TR></ROWGROUP>"
            + "<ROWGROUP type=\"body\"><TR[^>]*><TDCELL bId=\"\\d+\"><CONTENT>East</CONTENT></TDCELL>"
            + "<TDCELL bId=\"\\d+\" colspan=\"1\"><CONTENT>1200</CONTENT></TDCELL></TR></ROWGROUP></VTABLE>.*"));
    }

    @Test
    public void unreadableStructureIsRefusedAndLeavesTheReport() throws Exception
    {
        // Sets a known valid state first, so there is something to compare against after the
        // failed update.
        String before = roundTrip("<REPORT><PAGE_BODY><CELL><CONTENT>Kept</CONTENT></CELL></PAGE_BODY></REPORT>");
        try
        {
            // The bId "x" is not a number, so the structure cannot be read.
            service.setLightReportStructure(ctx, doc, 1, "<REPORT><PAGE_BODY><CELL bId=\"x\"/></PAGE_BODY></REPORT>");
            fail();
        }
        catch (ReportExceptions.UpdateReportSpecLightException e)
        {
            // The number parsing error arrives as the cause of the service's own exception.
            assertTrue(e.getCause() instanceof NumberFormatException);
        }
        // The failed update leaves the report as it was before.
        assertEquals(before, written());
    }
}
