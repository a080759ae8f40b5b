/*
 * Tests moving the data provider of document 2501 from source DS1 to DS2, both through
 * IChangeSourceService and by running ChangeSourceEngine directly, and checks that a target of
 * another source type is refused. Setup points the documents property at the folder that holds the
 * test document and opens it for user 7; teardown closes it. Each test compares the flat string
 * built by source(): the provider's source name, its query's result object ids, then name=object
 * id pairs from the dictionary, so any change in content or order shows up.
 */
package com.torvevia.rebean.wi.app.changesource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.datasource.DataSourceIdentifier;
import com.sap.sl.datasource.impl.DataSourceIdentifierImpl;
import com.sap.sl.datasourceinfo.DataSourceType;
import com.sap.sl.datasourceinfo.impl.DataSourceInfoImpl;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.workspace.Workspace;
import com.torvevia.rebean.wi.app.changesource.dsomapping.MappingStrategy;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.toolbox.services.IChangeSourceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Change a document's data source through the bound change-source service. */
public class ChangeSourceTest
{
    private final IChangeSourceService service = Core.getService(IChangeSourceService.class);
    private final IDocumentInstanceManagementService documents = Core.getService(IDocumentInstanceManagementService.class);
    private IContext ctx;
    private IDocumentInstance doc;

    @Before
    public void open() throws Exception
    {
        // Resolves the folder holding the 2501.xml resource; going through toURI keeps the path
        // valid when it contains spaces or escaped characters.
        System.setProperty("processing.server.documents", new File(getClass().getResource("/documents/2501.xml").toURI()).getParent());
        ContextParams params = Core.create(ContextParams.class);
        params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
        params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
        ctx = params.createContext();
        doc = documents.openDocument(ctx, 2501);
    }

    @After
    public void close()
    {
        documents.closeDocument(ctx, doc);
    }

    /**
     * The tests vary only these two fields: the caption, DS2 or Sheet, and the type, QT or XLS.
     */
    private static DataSourceIdentifier target(String name, DataSourceType type)
    {
        DataSourceInfoImpl info = new DataSourceInfoImpl();
        info.setCaption(name);
        info.setDataSourceType(type);
        DataSourceIdentifierImpl id = new DataSourceIdentifierImpl();
        id.setDataSourceInfo(info);
        return id;
    }

    /** The data provider's source, the ids of its query, then the dictionary expressions as name=object id. */
    private String source()
    {
        // Reads only the first data provider and the first query of its spec, which is where the
        // test document keeps them.
        Workspace workspace = Core.getService(IDocumentInstanceService.class).getWorkspace(ctx, doc);
        DataProvider dp = workspace.getDataProviders().get(0);
        List<String> ids = new ArrayList<String>();
        ids.add(dp.getDataSourceHeader().getName());
        for (ResultObject o : ((BOQuery) dp.getQuerySpec().getQueries().get(0)).getResultObjects())
            ids.add(o.getIdentifier());
        for (DPExpression e : workspace.getDictionary().getDpExpressions())
            ids.add(e.getName() + "=" + e.getDataSourceObjectID());
        return ids.toString();
    }

    @Test
    public void objectsAreMappedByNameAndQueryAndDictionaryFollow()
    {
        // The suggestion pairs DS1.DO1 with DS2.DOa and DS1.DO2 with DS2.DOb. DS1.DO3 maps to null
        // because no DS2 object fits it.
        IChangeSourceService.SuggestedDSOMapping mapping = service.getSuggestedDSOMapping(ctx, doc, Collections.singletonList("DP0"), target("DS2", DataSourceType.QT), MappingStrategy.Default);
        assertEquals("{DS1.DO1=DS2.DOa, DS1.DO2=DS2.DOb, DS1.DO3=null}", mapping.suggestedTargetDSOIdsMap.toString());
        assertTrue(service.applyChangeSource(ctx, doc, Collections.singletonList("DP0"), target("DS2", DataSourceType.QT), MappingStrategy.Default));
        // After applying, DS1.DO3 had no target, so it is gone from both the query and the
        // dictionary, along with Margin. Region and Revenue now point at DS2.DOa and DS2.DOb.
        assertEquals("[DS2, DS2.DOa, DS2.DOb, Region=DS2.DOa, Revenue=DS2.DOb]", source());
    }

    @Test
    public void theEngineMovesTheQueryAndTheDictionaryOntoANewDataProvider()
    {
        Workspace workspace = Core.getService(IDocumentInstanceService.class).getWorkspace(ctx, doc);
        // The anonymous subclass empties resolveQuerySpecParameters, so the move runs without
        // parameter resolution. Calling close then yields the same result as the service path.
        new ChangeSourceEngine(ctx, doc, Collections.singletonList(workspace.getDataProviders().get(0)), target("DS2", DataSourceType.QT).getDataSourceInfo(), MappingStrategy.Default)
        {
            protected void resolveQuerySpecParameters(DataProvider targetDP)
            {
            }
        }.close();
        assertEquals("[DS2, DS2.DOa, DS2.DOb, Region=DS2.DOa, Revenue=DS2.DOb]", source());
    }

    @Test
    public void targetOfAnotherKindIsRefusedAndTheDocumentKeepsItsSource()
    {
        try
        {
            // QT to XLS is refused with a ChangeSourceException whose message names the pair as
            // QT->XLS.
            service.applyChangeSource(ctx, doc, Collections.singletonList("DP0"), target("Sheet", DataSourceType.XLS), MappingStrategy.Default);
            fail();
        }
        catch (ChangeSourceException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("QT->XLS"));
        }
        // After the refused change, every object is still in place, including DS1.DO3 and the
        // Margin expression.
        assertEquals("[DS1, DS1.DO1, DS1.DO2, DS1.DO3, Region=DS1.DO1, Revenue=DS1.DO2, Margin=DS1.DO3]", source());
    }
}
