/*
 * Runs requests through server connectors looked up by name against an in-process server, with
 * documents read from a temporary folder. Setup writes document 42 and points a system property at
 * the folder before any test, so opening 42 finds it and opening 43 does not. Each test builds a
 * ServerContext over a fresh session, creates and initialises a connector with connect, processes
 * requests, then checks the reply and the values the connector writes back into the context. The
 * InstanceManagement tests cover open, close and state tokens; the others cover session connection
 * and licence refusal.
 */
package com.torvevia.rebean.wi.newserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.corba.generic.container.proxy.IStateContext;
import com.torvevia.corba.generic.container.proxy.WorkSessionSpec;
import com.torvevia.rebean.wi.server.requests.CloseDocumentRequest;
import com.torvevia.rebean.wi.server.requests.OpenDocumentRequest;
import com.torvevia.rebean.wi.server.user.requests.CheckLicenseRequest;
import com.torvevia.rebean.wi.server.user.requests.ConnectSessionRequest;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.common.StateMode;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.torvevia.sdk.core.server.internal.corba.AbstractServerConnector;
import com.torvevia.sdk.core.server.internal.corba.ServerContext;
import com.torvevia.sdk.core.session.BasicSession;
import com.torvevia.sdk.core.session.scheme.Scheme;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Requests run through the commands bound by request class name, over the connectors, on the in-process server. */
public class WebiServerConnectorTest
{
    /**
     * As a class rule the folder exists before documents() runs and is deleted after the last
     * test.
     */
    @ClassRule
    public static final TemporaryFolder FOLDER = new TemporaryFolder();

    /**
     * Context key where the connector leaves the state token after a request.
     */
    private static final String TOKEN = "ITechnicalResponse.server.token";

    /**
     * Runs once, so the property is set before any connector opens a document.
     */
    @BeforeClass
    public static void documents() throws Exception
    {
        // The file name is the document id plus ".wid"; its DOCUMENTPROPERTY is what the open
        // tests look for in the reply.
        File doc = new File(FOLDER.getRoot(), "42.wid");
        Files.write(doc.toPath(), "<WIDOC><DOCUMENTPROPERTY NAME=\"name\">Sales</DOCUMENTPROPERTY></WIDOC>".getBytes(StandardCharsets.UTF_8));
        System.setProperty("processing.server.documents", FOLDER.getRoot().getPath());
    }

    private static AbstractServerConnector connect(String name, String scheme, ServerContext ctx)
    {
        // The qualifier name picks which connector handles the requests.
        AbstractServerConnector c = Core.create(AbstractServerConnector.class, Qualifiers.named(name));
        // Binds the scheme, security session and context before any process call.
        c.init(new Scheme(scheme), new UserSecuritySession(7), ctx);
        return c;
    }

    private static ServerContext userContext()
    {
        // The token and connection mode below are read by the user-management connector; the token
        // comes back as SessionInfo.defaultToken.
        BasicSession session = new BasicSession("S-user");
        session.getProperties().put("session.token.value", "logon-token");
        session.getProperties().put("connectionMode", "ONLINE");
        return new ServerContext(session);
    }

    @Test
    public void openDocumentGivesReplyAndNewTokenInContext()
    {
        ServerContext ctx = new ServerContext(new BasicSession("S1"));
        AbstractServerConnector c = connect("InstanceManagement", "cms.inproc", ctx);
        BasicServerResponse r = (BasicServerResponse) c.process(new OpenDocumentRequest(42, new HashMap<String, String>()));
        // The property from the file comes back inside an OUTPUT of type properties.
        assertTrue(new String(r.getData(), StandardCharsets.UTF_8).contains("<OUTPUT OID=\"0\" OTYPE=\"properties\"><DOCUMENTPROPERTIES><DOCUMENTPROPERTY NAME=\"name\">Sales</DOCUMENTPROPERTY>"));
        String token = (String) ctx.getValue(TOKEN);
        // The token written to the context starts with "P" and is also kept as the last persistent
        // token.
        assertTrue(token, token.startsWith("P"));
        assertEquals(token, ctx.getValue("ITechnicalResponse.lastpersistent.server.token"));
        // Close relies on the token left in the context; without one it is refused.
        c.process(new CloseDocumentRequest());
        c.destroy();
    }

    @Test
    public void refreshSkipMappedToNullStillOpens()
    {
        ServerContext ctx = new ServerContext(new BasicSession("S4"));
        AbstractServerConnector c = connect("InstanceManagement", "cms.inproc", ctx);
        // singletonMap accepts a null value, so this checks that an option mapped to null does not
        // stop the open.
        BasicServerResponse r = (BasicServerResponse) c.process(new OpenDocumentRequest(42, Collections.singletonMap("SkipRefreshOnOpen", (String) null)));
        assertTrue(new String(r.getData(), StandardCharsets.UTF_8).contains("<DOCUMENTPROPERTY NAME=\"name\">Sales</DOCUMENTPROPERTY>"));
        c.process(new CloseDocumentRequest());
        c.destroy();
    }

    @Test
    public void memoryTokenIsNotRecordedAsLastPersistent()
    {
        ServerContext ctx = new ServerContext(new BasicSession("S2"));
        // Document id and MEMORY state mode go into the context before the connector is created,
        // here with the cms.occa scheme.
        ctx.setValue("DocumentId", 42);
        ctx.setValue("state.mode", StateMode.MEMORY);
        AbstractServerConnector c = connect("InstanceManagement", "cms.occa", ctx);
        c.process(new OpenDocumentRequest(42, null));
        // The work spec holds the state context the connector filled in while opening.
        WorkSessionSpec spec = (WorkSessionSpec) c.getWorkEntitySpec();
        IStateContext state = spec.getStateContext();
        String token = (String) ctx.getValue(TOKEN);
        // Unlike the inproc open, this token starts with "M" and is not recorded as last
        // persistent.
        assertTrue(token, token.startsWith("M"));
        assertEquals(token, state.getProperty("CURRENT_STATE_TOKEN"));
        assertNull(state.getProperty("LAST_PERSISTENT_STATE_TOKEN"));
        assertNotNull(state.getProperty("INIT_INSTANCE_INPUT_DATA"));
        // The spec's groups are the single group 0.
        assertEquals(Collections.singletonList(0), spec.getGroups());
    }

    @Test
    public void missingDocumentAndMissingTokenAreRefused()
    {
        ServerContext ctx = new ServerContext(new BasicSession("S3"));
        AbstractServerConnector c = connect("InstanceManagement", "cms.inproc", ctx);
        try
        {
            c.process(new OpenDocumentRequest(43, null));
            fail("a missing document was opened");
        }
        catch (CommunicationException.UnexpectedServerException e)
        {
            // A failed open leaves no token in the context.
            assertNull(ctx.getValue(TOKEN));
        }
        try
        {
            // No token is present, so close throws IllegalArgumentException.
            c.process(new CloseDocumentRequest());
            fail("closed without a document");
        }
        catch (IllegalArgumentException e)
        {
            // no token: nothing to close
        }
    }

    @Test
    public void userSessionRequestGivesItsStruct()
    {
        ServerContext ctx = userContext();
        AbstractServerConnector c = connect("WebiUserManagement", "cms.inproc", ctx);
        MapServerResponse r = (MapServerResponse) c.process(new ConnectSessionRequest());
        assertEquals("logon-token", r.getAttributes().get("SessionInfo.defaultToken"));
        // The session struct's serSession replaces the logon token under session.token.value in
        // the context.
        assertEquals(r.getAttributes().get("SessionInfo.serSession"), ctx.getValue("session.token.value"));
    }

    @Test
    public void sessionWithoutConnectionModeIsOpened()
    {
        ServerContext ctx = userContext();
        // Without a connection mode the session still connects and returns the logon token.
        ctx.getSession().getProperties().remove("connectionMode");
        AbstractServerConnector c = connect("WebiUserManagement", "cms.inproc", ctx);
        MapServerResponse r = (MapServerResponse) c.process(new ConnectSessionRequest());
        assertEquals("logon-token", r.getAttributes().get("SessionInfo.defaultToken"));
    }

    @Test
    public void licenceCheckIsRefused()
    {
        AbstractServerConnector c = connect("UserSessionManagement", "cms.inproc", userContext());
        try
        {
            c.process(new CheckLicenseRequest(false, "ANY-KEY"));
            fail("licence accepted");
        }
        catch (CommunicationException.UnexpectedServerException e)
        {
            // The refusal wraps the ClusterFacadeException as its cause.
            assertTrue(e.getCause() instanceof ClusterFacadeException);
        }
    }
}
