package com.torvevia.rebean.wi.impl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.HtmlFormat;
import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;
import com.torvevia.rebean.wi.model.viewing.IHtmlImageUrlProvider;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IHtmlGenerationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Local HTML generation: the bound service turns report output XML into HTML, MHTML and a zip. */
public class HtmlGenerationServiceTest
{
    // a report page as the processing server outputs it: a free cell, then a table of a text and an image
    private static final String RO = "<document><media/><report><styledict><style sid=\"1\"><font face=\"Arial\" size=\"10\"/></style></styledict>"
        + "<page num=\"1\" w=\"600\" h=\"400\" lastpage=\"true\"><page_element x=\"10\" y=\"10\"><cell sid=\"1\"><ct>Sales by region</ct></cell></page_element>"
        + "<page_element x=\"10\" y=\"40\"><table class=\"t\" sid=\"1\" nbcol=\"2\" nbrow=\"1\"><tr><td><cell sid=\"1\"><ct>East</ct></cell></td>"
        + "<td><cell sid=\"1\"><ct what=\"urlpic\">boimg://logo.png</ct></cell></td></tr></table></page_element></page></report></document>";

    private final IHtmlGenerationService service = Core.getService(IHtmlGenerationService.class);
    private final IDocumentInstanceManagementService documents = Core.getService(IDocumentInstanceManagementService.class);
    private IContext ctx;
    private IDocumentInstance doc;

    @Before
    public void open() throws Exception
    {
        System.setProperty("processing.server.documents", new File(getClass().getResource("/documents/2401.xml").toURI()).getParent());
        ContextParams params = Core.create(ContextParams.class);
        params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
        params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
        ctx = params.createContext();
        doc = documents.openDocument(ctx, 2401);
    }

    @After
    public void close()
    {
        documents.closeDocument(ctx, doc);
    }

    private String generate(String ro, boolean part, HtmlFormat format)
    {
        IHtmlImageUrlProvider images = new IHtmlImageUrlProvider()
        {
            public String getImageUrl(IContext c, IDocumentInstance d, String name)
            {
                return "img/" + name;
            }

            public String getImageUrl(IContext c, IDocumentInstance d, String name, String output)
            {
                return "img/" + name;
            }
        };
        StringWriter out = new StringWriter();
        ByteArrayInputStream in = new ByteArrayInputStream(ro.getBytes(StandardCharsets.UTF_8));
        IHtmlGeneratorParameters params = Core.create(IHtmlGeneratorParameters.class);
        if (part)
            service.generateReportPart(ctx, doc, in, out, format, images, params);
        else
            service.generateReportPage(ctx, doc, in, out, format, images, params);
        return out.toString();
    }

    @Test
    public void reportPageHasItsStyleSheetCellsAndImageUrl()
    {
        String html = generate(RO, false, HtmlFormat.HTML);
        assertTrue(html, html.startsWith("<html><head>") && html.endsWith("</body></html>"));
        assertTrue(html, html.contains(".s1{font:normal normal normal 10px Arial;"));
        assertTrue(html, html.contains(">Sales by region</span>") && html.contains(">East</span>"));
        assertTrue(html, html.contains("<img src=\"img/boimg://logo.png\""));
    }

    @Test
    public void reportPartHasNoPageShellAndInlineStyles()
    {
        String html = generate(RO, true, HtmlFormat.HTML);
        assertFalse(html, html.contains("<html") || html.contains("<body") || html.contains(".s1{"));
        assertTrue(html, html.contains("Arial;line-height:12px;") && html.contains(">East</span>"));
    }

    @Test
    public void mhtmlCarriesThePageAndTheImageAsParts()
    {
        String mhtml = generate(RO, false, HtmlFormat.MHTML);
        assertTrue(mhtml, mhtml.startsWith("MIME-Version:1.0") && mhtml.contains("Content-Transfer-Encoding: quoted-printable"));
        // quoted-printable: soft line breaks joined, "=" written as =3D
        String page = mhtml.replaceAll("=\r?\n", "").replace("=3D", "=");
        assertTrue(page, page.contains(">Sales by region</span>") && page.contains("<img src=\"cid:boimg://logo.png\"/>"));
        assertTrue(mhtml, mhtml.contains("Content-id:<boimg://logo.png>") && mhtml.contains("bG9nbw=="));
    }

    @Test
    public void rightToLeftDocumentInDrillModeIsMirroredAndGetsItsDrillDictionary()
    {
        String html = generate(RO.replace("<document><media/>", "<document dir=\"rtl\"><media><property name=\"drillmode\">yes</property></media>")
            .replace("</styledict>", "</styledict><rep_drill>{\"d\":1}</rep_drill>"), false, HtmlFormat.HTML);
        assertTrue(html, html.startsWith("<html dir=\"rtl\">") && html.contains("JSONDATA.addDrillDict({\"d\":1})"));
        assertTrue(html, html.contains("right:10px;top:40px;") && !html.contains("left:"));
    }

    @Test
    public void sectionCellGoesOnAfterATableWithoutClass()
    {
        String html = generate(RO.replace("<page_element x=\"10\" y=\"40\">", "<page_element x=\"10\" y=\"40\"><table class=\"section\" sid=\"1\"><tr><td>"
            + "<table><tr><td><cell sid=\"1\"><ct>Inner</ct></cell></td></tr></table><cell sid=\"1\"><ct>After</ct></cell></td></tr></table>"), false, HtmlFormat.HTML);
        // the table without class gives nothing, and the cell after it stays inside the section
        String section = html.substring(html.indexOf("ret=\"5\""));
        section = section.substring(0, section.indexOf("</table></td></tr></table>"));
        assertTrue(html, section.contains(">After</span>") && !html.contains(">Inner</span>"));
    }

    @Test
    public void outputWithoutDocumentIsRefused()
    {
        try
        {
            generate("<report/>", false, HtmlFormat.HTML);
            fail();
        }
        catch (InvalidROException e)
        {
        }
    }

    @Test
    public void zipHoldsEveryPageOfTheReportWithIndexScriptAndImages() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        service.generateHTMLZip(ctx, doc, Collections.singleton(1), new ZipOutputStream(bytes), Core.create(IHtmlGeneratorParameters.class),
            ReportEnginePaginationMode.LISTING);
        Map<String, String> entries = new HashMap<String, String>();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        for (ZipEntry e; (e = zip.getNextEntry()) != null;)
            entries.put(e.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(entries.keySet().toString(), entries.keySet().containsAll(java.util.Arrays.asList("index.html", "info.js", "images/white.gif")));
        assertTrue(entries.get("0/0.html"), entries.get("0/0.html").contains(">East 1200</span>"));
        assertTrue(entries.get("0/1.html"), entries.get("0/1.html").contains(">West 900</span>"));
        assertFalse(entries.containsKey("0/2.html"));
        String info = entries.get("info.js");
        assertTrue(info, info.contains("\"name\": \"Sales\"") && info.contains("\"isLastPage\": \"false\"") && info.contains("\"num\": \"2\""));
        assertEquals(1, info.split("\"isLastPage\": \"true\"").length - 1);
    }
}
