package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.app.RepoItemFacade;
import com.torvevia.rebean.wi.impl.model.repository.DocumentInfo;
import com.torvevia.rebean.wi.model.repository.IDocumentInfo;
import com.torvevia.rebean.wi.model.repository.IDocumentInfo.Type;
import com.torvevia.rebean.wi.server.user.requests.types.Bip;
import com.torvevia.rebean.wi.server.user.requests.types.Item;
import com.torvevia.rebean.wi.server.user.requests.types.Item.Bag;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.BlobFiles;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiBag;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiBool;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiInt;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiString;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;
import com.torvevia.rebean.wi.services.IRepositoryService;
import com.torvevia.sdk.core.context.IContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Class RepositoryServiceImpl.
 * 
 */
public class RepositoryServiceImpl implements IRepositoryService {

    /** CrystalEnterprise webi type for bip (describes webi documents) */
    private static final String CRYSTAL_ENTERPRISE_WEBI = "CrystalEnterprise.Webi"; //$NON-NLS-1$

    //***********************************************************************************
    // Item property constants
    //***********************************************************************************
    /** Alias original type. (null when item is not an alias) */
    private static final SiString SI_ALIAS_TARGETPROGID = SiString.of("SI_ALIAS_TARGETPROGID"); //$NON-NLS-1$
    /** Alias target ID (referenced object) */
    private static final SiInt SI_ALIAS_TARGETID = SiInt.of("SI_ALIAS_TARGETID"); //$NON-NLS-1$
    /** Name in the current locale ([ML]SI_NAME) */
    private static final SiString ML_SI_ML_NAME = SiString.of("[ML]SI_ML_NAME"); //$NON-NLS-1$
    /** Description in the current locale ([ML]SI_DESCRIPTION) */
    private static final SiString ML_SI_ML_DESCRIPTION = SiString.of("[ML]SI_ML_DESCRIPTION"); //$NON-NLS-1$
    /** space (?) separated list of keywords */
    private static final SiString SI_KEYWORD = SiString.of("SI_KEYWORD"); //$NON-NLS-1$
    /** Size of document in number of bytes (for DOC items) */
    private static final SiInt SI_SIZE = SiInt.of("SI_SIZE"); //$NON-NLS-1$
    /** All available localized names (exluding default language) */
    private static final SiBag SI_ML_NAME = SiBag.of("SI_ML_NAME"); //$NON-NLS-1$
    /** All available localized descriptions (exluding default language) */
    private static final SiBag SI_ML_DESCRIPTION = SiBag.of("SI_ML_DESCRIPTION"); //$NON-NLS-1$
    /** Indicate that an object is recurring instance */
    private static final SiBool SI_RECURRING = SiBool.of("SI_RECURRING"); //$NON-NLS-1$

    /**
     * {@inheritDoc}
     */
    @Override
    public List<? extends IDocumentInfo> getDocumentInfos(final IContext context, int folderId) {

        // fetch all webi documents and shortcuts to webi documents inside folderId
        final List<Item> items = RepoItemFacade.list(context) //
                .select(Bip.Props.SI_ID, Bip.Props.SI_CUID, Bip.Props.SI_PARENT_CUID, Bip.Props.SI_PARENTID, Bip.Props.SI_NAME, ML_SI_ML_NAME,
                        SI_ALIAS_TARGETPROGID, SI_ALIAS_TARGETID, Bip.Props.SI_DESCRIPTION,
                        ML_SI_ML_DESCRIPTION, SI_KEYWORD, Bip.Props.SI_OWNER, Bip.Props.SI_FILES, SI_SIZE, Bip.Props.SI_CREATION_TIME,
                        Bip.Props.SI_UPDATE_TS, SI_ML_NAME, SI_ML_DESCRIPTION, Bip.Props.SI_CHILDREN, Bip.Props.SI_HAS_CHILDREN) //
                .from(ItemTable.CI_INFOOBJECTS) //
                .where(Bip.Plugins.Webi.or(Bip.Plugins.Shortcut.and(SI_ALIAS_TARGETPROGID.eq(CRYSTAL_ENTERPRISE_WEBI)))
                        .and(Bip.Props.SI_PARENTID.eq(folderId))) //
                .get();

        // final result list (no need to filter documents: the query has already filtered them)
        final List<DocumentInfo> infos = new ArrayList<DocumentInfo>(items.size());
        // One DocumentInfo per returned item, in query order. An empty folder yields an empty
        // list.
        for (final Item item : items) {
            final DocumentInfo di = new DocumentInfo();

            // A missing property falls back to the default given here: null for strings, CUIDs and
            // dates, -1 for ids, 0 for counts and false for flags.
            di.setCUID(item.get(Bip.Props.SI_CUID, null));
            di.setID(item.get(Bip.Props.SI_ID, -1));
            di.setFolderCUID(item.get(Bip.Props.SI_PARENT_CUID, null));
            di.setFolderID(item.get(Bip.Props.SI_PARENTID, -1));

            di.setName(item.get(Bip.Props.SI_NAME, null));
            di.setMLName(item.get(ML_SI_ML_NAME, null));

            di.setDescription(item.get(Bip.Props.SI_DESCRIPTION, null));
            di.setMLDescription(item.get(ML_SI_ML_DESCRIPTION, null));
            di.setKeyWords(item.get(SI_KEYWORD, null));

            di.setOwner(item.get(Bip.Props.SI_OWNER, null));

            di.setInstanceCount(item.get(Bip.Props.SI_CHILDREN, 0));
            di.setHasInstance(item.get(Bip.Props.SI_HAS_CHILDREN, false));

            int size = 0;
            // size is taken from the first blob file when available,
            // otherwise from SI_SIZE
            BlobFiles file = item.get(Bip.Props.SI_FILES, null);
            // The size of the first blob file takes precedence. A missing or empty file list falls
            // back to SI_SIZE, and to 0 when that is absent too.
            if (file != null && file.blobFiles != null && file.blobFiles.size() > 0) {
                size = file.blobFiles.get(0).size;
            } else {
                size = item.get(SI_SIZE, 0);
            }
            di.setDocSize(size);

            di.setCreationTime(item.get(Bip.Props.SI_CREATION_TIME, null));
            di.setLastUpdateDate(item.get(Bip.Props.SI_UPDATE_TS, null));

            // A non-null alias target type is what marks an item as a shortcut. Its target id is
            // -1 when SI_ALIAS_TARGETID is absent.
            if (item.get(SI_ALIAS_TARGETPROGID, null) != null) {
                // for a SHORTCUT, SI_ID is the alias id, not its target
                di.setType(Type.SHORTCUT);
                di.setTargetID(item.get(SI_ALIAS_TARGETID, -1)); // target id for shortcut
            } else {
                di.setType(Type.DOC);
                // A plain document is its own target, so getTargetID can be used for both types.
                di.setTargetID(di.getID());
            }

            // localization bags
            final Bag mlnamebag = item.get(SI_ML_NAME, null);
            final Bag mldescriptionbag = item.get(SI_ML_DESCRIPTION, null);

            // compute localization state
            di.setLocalized((mlnamebag != null) || (mldescriptionbag != null));

            infos.add(di);
        }

        return infos;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Integer> getRecurringInstanceIds(final IContext context, int docId) {

        // fetch all webi items inside docId
        final List<Item> items = RepoItemFacade.list(context) //
                .select(Bip.Props.SI_ID, Bip.Props.SI_NAME, SI_RECURRING) //
                .from(ItemTable.CI_INFOOBJECTS) //
                .where(Bip.Plugins.Webi.and(Bip.Props.SI_PARENTID.eq(docId)))//
                .get();

        // final result list: ids of the recurring instances only
        final List<Integer> infos = new ArrayList<Integer>(items.size());
        for (final Item item : items) {

            // An item without SI_RECURRING counts as non-recurring and is left out.
            Boolean recuring = item.get(SI_RECURRING, false);
            if (recuring) {
                // complete info
                int id = item.get(Bip.Props.SI_ID, -1);
                // An item lacking SI_ID would be added as -1.
                infos.add(id);
            }

        }

        // Empty when the document has no recurring instances.
        return infos;
    }

}
