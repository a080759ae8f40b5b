/*
 * Exercises the engine's repository layer over a temporary folder tree. Setup writes placeholder
 * document, universe and connection files, points the documents system property at the tree,
 * builds a user context and looks up the Sales folder id. Tests then drive the same tree two ways:
 * through fluent RepoItemFacade queries and IRepositoryService, and through server requests sent
 * to the engine context's user facade, whose map replies are read by attribute key. Teardown
 * destroys the engine context that lives on the test's context.
 */
package com.torvevia.rebean.wi.app;

import static org.junit.Assert.*;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.model.repository.IDocumentInfo;
import com.torvevia.rebean.wi.server.user.requests.AllConnectionListRequest;
import com.torvevia.rebean.wi.server.user.requests.AllUniverseListRequest;
import com.torvevia.rebean.wi.server.user.requests.CategoryInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.ChildFolderListRequest;
import com.torvevia.rebean.wi.server.user.requests.ConnectionInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.ManageCategoryRequest;
import com.torvevia.rebean.wi.server.user.requests.ManageFolderRequest;
import com.torvevia.rebean.wi.server.user.requests.RootCategoryInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.RootFolderInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.WIDocumentListRequest;
import com.torvevia.rebean.wi.server.user.requests.types.Bip;
import com.torvevia.rebean.wi.server.user.requests.types.Item;
import com.torvevia.rebean.wi.server.user.requests.types.ItemId;
import com.torvevia.rebean.wi.server.user.requests.types.ItemIdentityDetails;
import com.torvevia.rebean.wi.server.user.requests.types.ItemManagementErrorStatus;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTree;
import com.torvevia.rebean.wi.services.IRepositoryService;
import com.torvevia.rebean.wi.toolbox.services.IRepoItemService.ItemManagementException;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Repository: items, folders, categories, documents, universes and connections of the documents folder, through the engine's services. */
public class RepositoryTest
{
	/**
	 * JUnit creates this folder before each test and deletes it after, so every test starts from a
	 * fresh tree.
	 */
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private IContext ctx;
	/**
	 * Set in setup by query; the tests use it as the parent id of the Sales items.
	 */
	private int salesId;

	@Before
	public void start() throws Exception
	{
		// Sales must exist before files are written into it, since Files.write does not create
		// missing parent directories.
		folder.newFolder("Sales");
		// Five files share one small XML body: two documents under Sales, one at the root, and a
		// .unx and a .cnx under Sales that the universe and connection listings later name.
		for (String f : new String[] { "Sales/Orders.wid", "Sales/Stock.wid", "Costs.wid", "Sales/efashion.unx", "Sales/warehouse.cnx" })
			Files.write(new File(folder.getRoot(), f).toPath(), "<WIDOC/>".getBytes("UTF-8"));
		// Set before any engine context exists on the new context; the tests rely on the engine
		// finding this tree.
		System.setProperty("processing.server.documents", folder.getRoot().getPath());
		// the context as the engine factory makes it, with the engine's own context on it
		ContextParams params = Core.create(ContextParams.class);
		// Every call in this class runs for user 7.
		params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
		params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
		ctx = params.createContext();
		// Looked up once so the engine context sits on ctx before the first query; teardown
		// fetches the same sub context to destroy it.
		CoreContext.getSubContext(ctx, ReportEngineContext.class);
		// The Folder plugin and the name Sales match only the directory made above, because the
		// written files are not folders.
		salesId = RepoItemFacade.list(ctx).select(Bip.Props.SI_ID).from(ItemTable.CI_INFOOBJECTS)
			.where(Bip.Plugins.Folder.and(Bip.Props.SI_NAME.eq("Sales"))).getUnique(Bip.Props.SI_ID);
	}

	@After
	public void stop()
	{
		// Destroying the engine context ends its session, so the next test connects anew.
		CoreContext.getSubContext(ctx, ReportEngineContext.class).destroy();
	}

	/**
	 * All server requests here go through the engine context's user facade. The cast assumes every
	 * reply is a MapServerResponse and throws ClassCastException otherwise.
	 */
	private Map<String, String> send(IServerRequest request)
	{
		IServer user = CoreContext.getSubContext(ctx, ReportEngineContext.class).getUserFacade();
		return ((MapServerResponse) user.process(request)).getAttributes();
	}

	@Test
	public void itemsAreListedReadCreatedCopiedUpdatedAndDeleted()
	{
		// Selects items of the Webi plugin whose parent is Sales, sorted by name descending. Stock
		// comes before Orders, and the root-level Costs document is left out.
		List<Item> docs = RepoItemFacade.list(ctx).select(Bip.Props.SI_NAME).from(ItemTable.CI_INFOOBJECTS)
			.where(Bip.Plugins.Webi.and(Bip.Props.SI_PARENTID.eq(salesId))).orderBy(Bip.Props.SI_NAME.desc()).get();
		assertEquals("Stock", docs.get(0).get(Bip.Props.SI_NAME));
		assertEquals(2, docs.size());
		// The tree result nests: the tree's own item carries SI_TOTAL, and each child holds
		// further children. The assertions pin the total at 3 and the first child's children at 2.
		ItemTree tree = RepoItemFacade.tree(ctx).select(Bip.Props.SI_NAME).from(ItemTable.CI_INFOOBJECTS)
			.where(Bip.Props.SI_ID.eq(salesId).or(Bip.Props.SI_PARENTID.eq(salesId))).get();
		assertEquals(3, (int) tree.getItem().get(Bip.Props.SI_TOTAL));
		assertEquals(2, tree.getChildren().get(0).getChildren().size());

		// Creates a Folder under Sales by parent id and name, with a description. The returned
		// identity gives both the id and the CUID that later calls use.
		ItemIdentityDetails made = RepoItemFacade.create(ctx, Bip.Plugins.Folder, ItemId.ByParentSidAndName.of(salesId, "2024"))
			.from(ItemTable.CI_INFOOBJECTS).set(Bip.Props.SI_DESCRIPTION, "yearly").get();
		// Copies the new folder under Sales with another name; only the copy is updated and read
		// back.
		ItemIdentityDetails copy = RepoItemFacade.copy(ctx, made.getBySid(), ItemId.ByParentSidAndName.of(salesId, "2025"))
			.from(ItemTable.CI_INFOOBJECTS).get();
		RepoItemFacade.update(ctx, copy.getBySid()).from(ItemTable.CI_INFOOBJECTS).set(Bip.Props.SI_DESCRIPTION, "next").doit();
		// Reads the copy by CUID, with all rights selected, to confirm that the update made by id
		// reached the same item.
		Item read = RepoItemFacade.read(ctx, copy.getByCuid()).select(Bip.Props.SI_NAME, Bip.Props.SI_DESCRIPTION)
			.from(ItemTable.CI_INFOOBJECTS).selectAllRights().get();
		assertEquals("next", read.get(Bip.Props.SI_DESCRIPTION));
		// The path starts at the temporary root's own name and ends at the created folder, so the
		// root counts as the first element.
		assertEquals(Arrays.asList(folder.getRoot().getName(), "Sales", "2024"),
			RepoItemFacade.path(ctx, made.getBySid()).from(ItemTable.CI_INFOOBJECTS).getPath());

		// The original is deleted once. A second delete of the same id must throw
		// ItemManagementException with NOT_FOUND rather than pass silently.
		RepoItemFacade.delete(ctx, made.getBySid()).from(ItemTable.CI_INFOOBJECTS).doit();
		try {
			RepoItemFacade.delete(ctx, made.getBySid()).from(ItemTable.CI_INFOOBJECTS).doit();
			fail("deleted twice");
		}
		catch (ItemManagementException e) {
			assertEquals(ItemManagementErrorStatus.NOT_FOUND, e.getErrorStatus());
		}
	}

	@Test
	public void listsTheDocumentsOfAFolder()
	{
		// Listing by folder id returns only the two Sales documents, with Orders first, unlike the
		// descending facade query above.
		List<? extends IDocumentInfo> infos = Core.getService(IRepositoryService.class).getDocumentInfos(ctx, salesId);
		assertEquals(2, infos.size());
		assertEquals("Orders", infos.get(0).getName());
		assertEquals(IDocumentInfo.Type.DOC, infos.get(0).getType());
		// For an entry of type DOC, the target id is the entry's own id.
		assertEquals(infos.get(0).getID(), infos.get(0).getTargetID());
		assertEquals(salesId, infos.get(0).getFolderID());
		assertNotNull(infos.get(0).getCUID());
		assertNotNull(infos.get(0).getFolderCUID());
		// the kinds of item the server knows, each with its type number
		assertTrue(RepoItemFacade.Init.plugins(ctx).containsAll(Arrays.asList(Bip.Plugins.Folder, Bip.Plugins.Webi)));
		assertTrue(RepoItemFacade.Init.pluginIds(ctx).contains(Bip.Plugins.Webi.getPluginIdOrNull()));
	}

	@Test
	public void managesFoldersAndCategories()
	{
		// The root folder request with folder type 0 answers with the root id as a string under
		// Folder.id.
		RootFolderInfoRequest root = new RootFolderInfoRequest();
		root.setFolderType(0);
		int rootId = Integer.parseInt(send(root).get("Folder.id"));
		// A ManageFolderRequest with no action set creates the folder on disk and answers with its
		// id under Integer. The same request type with action 1 and that id removes it, as the
		// later disk check shows.
		ManageFolderRequest create = new ManageFolderRequest();
		create.setParentId(salesId);
		create.setName("Archive");
		int archive = Integer.parseInt(send(create).get("Integer"));
		assertTrue(new File(folder.getRoot(), "Sales/Archive").isDirectory());
		// The root's children come back under indexed Folder[n] keys, and Sales is the first of
		// them.
		ChildFolderListRequest children = new ChildFolderListRequest();
		children.setParentId(rootId);
		assertEquals("Sales", send(children).get("Folder[0].name"));
		ManageFolderRequest delete = new ManageFolderRequest();
		delete.setAction(1);
		delete.setId(archive);
		send(delete);
		assertFalse(new File(folder.getRoot(), "Sales/Archive").exists());

		// A category needs only a name; like the folder, its new id comes back under Integer.
		ManageCategoryRequest category = new ManageCategoryRequest();
		category.setName("Finance");
		int finance = Integer.parseInt(send(category).get("Integer"));
		RootCategoryInfoRequest categories = new RootCategoryInfoRequest();
		CategoryInfoRequest info = new CategoryInfoRequest();
		info.setCategoryId(finance);
		// The category was made with no parent given, and its parentId equals the root category's
		// id.
		assertEquals(send(categories).get("Category.id"), send(info).get("Category.parentId"));
	}

	@Test
	public void listsDocumentsUniversesAndConnections()
	{
		// The Sales document list gives its length under WIDocument[].length and its names by
		// index. Stock at index 1 puts this list in ascending name order, the reverse of the
		// facade query.
		WIDocumentListRequest documents = new WIDocumentListRequest();
		documents.setParentId(salesId);
		Map<String, String> docs = send(documents);
		assertEquals("2", docs.get("WIDocument[].length"));
		assertEquals("Stock", docs.get("WIDocument[1].name"));
		// Universe and connection names come from the .unx and .cnx files under Sales, without
		// their extensions.
		assertEquals("efashion", send(new AllUniverseListRequest()).get("Universe[0].name"));
		assertEquals("warehouse", send(new AllConnectionListRequest()).get("Connection[0].name"));
		// With no id set, the connection info request still answers, naming Sales, the folder that
		// holds the connection file, as parent.
		assertEquals(String.valueOf(salesId), send(new ConnectionInfoRequest()).get("Connection.parentId"));
	}

	/**
	 * The test expects 999 to match no folder, so the request fails and process surfaces
	 * UnexpectedServerException.
	 */
	@Test(expected = CommunicationException.UnexpectedServerException.class)
	public void refusesAMissingFolder()
	{
		ChildFolderListRequest children = new ChildFolderListRequest();
		children.setParentId(999);
		send(children);
	}
}
