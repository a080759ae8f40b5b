/*
 * Checks how custom element servers are read from the application settings and then used: a test
 * writes an escaped CUSTOMELEMENTS list into the settings map, lists the servers, asks a server
 * for its types, builds an element in document 2201 and reads its feeds, root area and a sample
 * image. Before each test, system properties point the processing server at the test documents and
 * at a customelements directory beside them, and then the context is built.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.wi.exception.CustomElementExceptions;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

/** Custom elements: servers registered in the application settings, their types, feeds, settings and samples. */
public class CustomElementServiceTest
{
    private final IVisualizationService service = Core.getService(IVisualizationService.class);
    /**
     * One PNG media marked as default, placed inside each server entry built below.
     */
    private static final String MEDIAS = "<MEDIAS><MEDIA DEFAULT='true' MIMETYPE='image/png'/></MEDIAS>";
    private IContext ctx;

    @Before
    public void context() throws Exception
    {
        File documents = new File(getClass().getResource("/documents/2201.xml").toURI()).getParentFile();
        System.setProperty("processing.server.documents", documents.getPath());
        // The customelements directory is the sibling of the documents directory, both under the
        // same resource parent.
        System.setProperty("custom.element.servers", new File(documents.getParentFile(), "customelements").getPath());
        ContextParams params = Core.create(ContextParams.class);
        params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
        params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
        ctx = params.createContext();
    }

    /** Registers the one server, as the application setting holds it (escaped XML). */
    private ICustomElementServer register(String url)
    {
        IConfigurationService settings = Core.getService(IConfigurationService.class);
        // Works on a copy of the current settings, so only the two custom element properties
        // differ when the map is written back.
        Map<String, String> app = new HashMap<String, String>(settings.getAppSettings(ctx));
        app.put("SI_WEBI_APPLICATION_PROPERTIES.1.SI_WEBI_PROPERTY_ID", "WEBI_CUSTOM_ELEMENT");
        // The XML is escaped before it is stored: each < becomes &lt;, each > becomes &gt; and
        // each single quote becomes &quot;, so NAME='Gauges' is stored as NAME=&quot;Gauges&quot;.
        // Both entries share the URL; the second is disabled.
        app.put("SI_WEBI_APPLICATION_PROPERTIES.1.SI_WEBI_PROPERTY_VALUE", ("<CUSTOMELEMENTS><CUSTOMELEMENT NAME='Gauges' ENABLED='true' URL='" + url + "' DPI='96'>" + MEDIAS
            + "</CUSTOMELEMENT><CUSTOMELEMENT NAME='Off' ENABLED='false' URL='" + url + "' DPI='96'>" + MEDIAS + "</CUSTOMELEMENT></CUSTOMELEMENTS>")
            .replace("<", "&lt;").replace(">", "&gt;").replace("'", "&quot;"));
        settings.setAppSettings(ctx, app);
        List<ICustomElementServer> servers = service.getCustomElementServers(ctx);
        // Only the enabled entry is expected back, so the disabled Off server is left out of the
        // list.
        assertEquals(1, servers.size());
        return servers.get(0);
    }

    @Test
    public void typesFeedsSettingsAndSample() throws Exception
    {
        ICustomElementServer server = register("http://gauges.example:8095/ce");
        List<? extends IVisualizationType> types = service.getSupportedVisualizations(ctx, server);
        // The server at this URL is expected to report two types, with Dial first.
        assertEquals(2, types.size());
        assertEquals("Dial", types.get(0).getName());

        IDocumentInstance doc = Core.getService(IDocumentInstanceManagementService.class).openDocument(ctx, 2201);
        try
        {
            // The element is created on the report structure of the open document, so the document
            // stays open until the feeds and the root area have been read.
            IRSCustomElement element = service.createCustomElement(ctx,
                Core.getService(IReportSpecService.class).getReportStructure(ctx, doc), server, types.get(0));
            List<IFeed> feeds = service.getFeeds(ctx, element);
            assertEquals(2, feeds.size());
            assertEquals(1, feeds.get(0).getMinExpressions());
            assertEquals(true, feeds.get(1).isOptional());
            IArea root = service.getRootArea(ctx, element);
            assertEquals("Face", root.getAreas().get(0).getName());
        }
        finally
        {
            // Closed in finally so a failing assertion does not leave the document open; the
            // sample request after it needs only the server and the type.
            Core.getService(IDocumentInstanceManagementService.class).closeDocument(ctx, doc);
        }

        // Requests a 40 by 30 PNG of the second type; the decoded image must have exactly the size
        // asked for.
        BufferedImage sample = ImageIO.read(service.getSampleVisualization(ctx, server, types.get(1), 40, 30, "image/png"));
        assertEquals(40, sample.getWidth());
        assertEquals(30, sample.getHeight());
    }

    @Test
    public void serverWithoutMediasKeepsTheNextServer()
    {
        IConfigurationService settings = Core.getService(IConfigurationService.class);
        Map<String, String> app = new HashMap<String, String>(settings.getAppSettings(ctx));
        app.put("SI_WEBI_APPLICATION_PROPERTIES.1.SI_WEBI_PROPERTY_ID", "WEBI_CUSTOM_ELEMENT");
        // The first entry has no MEDIAS element; the test expects it to be listed anyway with zero
        // media types, and the Gauges entry after it to be read intact with its one media.
        app.put("SI_WEBI_APPLICATION_PROPERTIES.1.SI_WEBI_PROPERTY_VALUE", ("<CUSTOMELEMENTS><CUSTOMELEMENT NAME='Plain' ENABLED='true' URL='http://plain.example/ce' DPI='96'></CUSTOMELEMENT>"
            + "<CUSTOMELEMENT NAME='Gauges' ENABLED='true' URL='http://gauges.example:8095/ce' DPI='96'>" + MEDIAS + "</CUSTOMELEMENT></CUSTOMELEMENTS>")
            .replace("<", "&lt;").replace(">", "&gt;").replace("'", "&quot;"));
        settings.setAppSettings(ctx, app);
        List<ICustomElementServer> servers = service.getCustomElementServers(ctx);
        assertEquals(2, servers.size());
        assertEquals(0, servers.get(0).getMediaTypes().size());
        assertEquals("Gauges", servers.get(1).getName());
        assertEquals(1, servers.get(1).getMediaTypes().size());
    }

    @Test
    public void serverNotAnswering()
    {
        // Registering only stores the setting, so it succeeds for any URL; the failure comes on
        // the first call that has to reach the server.
        ICustomElementServer server = register("http://elsewhere.example/ce");
        try
        {
            service.getSupportedVisualizations(ctx, server);
            fail("no server answers there");
        }
        catch (CustomElementExceptions.CustomElementAvailableTypesException expected)
        {
        }
    }
}
