/*
 * Checks session and configuration behaviour of the report engine. Each test builds a context for
 * user 7 over an empty temporary documents folder, reads and writes settings through
 * IConfigurationService, and sends server requests through the engine context's user facade. Extra
 * contexts for other users show which settings belong to a user and which are shared, and
 * destroying an engine context ends its session.
 */
package com.torvevia.rebean.wi.app;

import static org.junit.Assert.*;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.server.user.requests.AboutInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.AllLocalUniverseListRequest;
import com.torvevia.rebean.wi.server.user.requests.CheckLicenseRequest;
import com.torvevia.rebean.wi.server.user.requests.SetSystemDefaultInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.SystemDefaultInfoRequest;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** User session and settings: connect and close, settings, about and system defaults, the refused licence. */
public class UserSessionTest
{
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Fetched once per test instance; every call passes the context it acts on, so one service
	 * serves several users.
	 */
	private final IConfigurationService config = Core.getService(IConfigurationService.class);
	private IContext ctx;

	@Before
	public void start()
	{
		// Set before the context is made; the user docs path asserted later is this folder's
		// absolute path.
		System.setProperty("processing.server.documents", folder.getRoot().getPath());
		ctx = context(7);
	}

	@After
	public void stop()
	{
		engine(ctx).destroy();
	}

	/**
	 * Every context in these tests is built this way and differs only in the user id.
	 */
	private static IContext context(int user)
	{
		ContextParams params = Core.create(ContextParams.class);
		params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(user));
		params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
		return params.createContext();
	}

	/**
	 * Fetches the engine sub context of the given context; destroy and later requests act on that
	 * same engine context.
	 */
	private static ReportEngineContext engine(IContext ctx)
	{
		return CoreContext.getSubContext(ctx, ReportEngineContext.class);
	}

	private Map<String, String> send(IServerRequest request)
	{
		return ((MapServerResponse) engine(ctx).getUserFacade().process(request)).getAttributes();
	}

	@Test
	public void connectsKeepsSettingsAndCloses()
	{
		// Records the session id before any change, to compare with the one after the engine
		// context is destroyed.
		assertEquals("Y", config.getUserSettings(ctx).get("DOCUMENT_WISyncDrillBlocks"));
		String session = config.getUserAttributes(ctx).get("SessionInfo.serSession");
		assertTrue(config.getUserSecuredCommands(ctx).isEmpty());
		config.setUserSettings(ctx, Collections.singletonMap("pageSpan", "20"));
		// An app setting is written as two keyed entries under the same numbered property, name
		// first and value second. getAppSetting then finds 500 by the name maxRows.
		config.setAppSettings(ctx, Collections.singletonMap("SI_WEBI_APPLICATION_PROPERTIES/7/SI_NAME", "maxRows"));
		config.setAppSettings(ctx, Collections.singletonMap("SI_WEBI_APPLICATION_PROPERTIES/7/SI_WEBI_PROPERTY_VALUE", "500"));
		assertEquals("500", config.getAppSetting(ctx, "maxRows"));

		// another user's session reads the settings back from the server: its own user settings, the shared app settings
		IContext other = context(8);
		assertNull(config.getUserSettings(other).get("pageSpan"));
		assertEquals("maxRows", config.getAppSettings(other).get("SI_WEBI_APPLICATION_PROPERTIES/7/SI_NAME"));
		// Extra contexts must destroy their own engine context, since teardown only handles ctx.
		engine(other).destroy();
		IContext same = context(7);
		// A new context for user 7 reads pageSpan 20, so user settings were kept on the server and
		// not only on the first context.
		assertEquals("20", config.getUserSettings(same).get("pageSpan"));
		engine(same).destroy();
		// closed, the engine context connects again on next use, to a new session
		engine(ctx).destroy();
		assertNotEquals(session, config.getUserAttributes(ctx).get("SessionInfo.serSession"));
	}

	@Test
	public void givesAboutInfoAndSystemDefaults()
	{
		// For the French locale, the product name contains fr_FR, so the locale reaches the
		// server.
		assertTrue(send(new AboutInfoRequest(Locale.FRANCE)).get("AboutInfo.productName").contains("fr_FR"));
		assertNotNull(config.getHostName(ctx));
		assertEquals(send(new AboutInfoRequest(Locale.FRANCE)).get("AboutInfo.productVersion"), config.getVersion(ctx));
		SetSystemDefaultInfoRequest set = new SetSystemDefaultInfoRequest();
		set.setUniversesPath(folder.getRoot().getPath());
		// Sent through process directly, because its reply is not read.
		engine(ctx).getUserFacade().process(set);
		Map<String, String> defaults = send(new SystemDefaultInfoRequest());
		assertEquals(folder.getRoot().getPath(), defaults.get("SystemDefaultInfo.universesPath"));
		// The universes path returns as it was set, while the user docs path is the absolute form
		// of the folder set in setup.
		assertEquals(folder.getRoot().getAbsolutePath(), defaults.get("SystemDefaultInfo.userDocsPath"));
	}

	@Test
	public void refusesTheLicence()
	{
		try {
			// A false flag with any key must be refused. The server's message, which contains
			// refused, arrives as the cause of the exception.
			send(new CheckLicenseRequest(false, "ANY-KEY"));
			fail("licence accepted");
		}
		catch (CommunicationException.UnexpectedServerException e) {
			assertTrue(e.getCause().getMessage().contains("refused"));
		}
	}
}
