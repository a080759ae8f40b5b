package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterDictResolver;
import com.torvevia.rebean.wi.impl.reportspec.alerter.SingleAlerterCleanResolver;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheWorkingContext;
import com.torvevia.rebean.wi.impl.reportspec.datablock.DataBlockCleanResolver;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AxisExpressionsReorderVisitor;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.FoldUnfoldExceptionsResolver;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.TableAxisAddResolver;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.AliasAddVisitor;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.PageSettingDictAddResolver;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.BreakZoneResolver;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.LoopAttachmentResolver;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.OutOfContainerAttachmentRemoveResolver;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.OutOfContainerAttachmentResolver;
import com.torvevia.rebean.wi.impl.reportspec.style.SingleStyleCleanResolver;
import com.torvevia.rebean.wi.impl.reportspec.style.StyleDictAddResolver;
import com.torvevia.rebean.wi.impl.reportspec.visitor.CustomTickVisitorWithHandler;
import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.impl.services.PaletteServiceImpl;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.ResolutionCategory;
import com.torvevia.rebean.wi.model.reportspec.ResolutionStrategy;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.List;
import java.util.Map;

/**
 * Service that does all synchronization work for a document ( and its report
 * spec).
 * 
 * 
 */
public class ReportSpecSynchronisationServiceImpl extends AbstractRebeanService
{
	/**
	 * Synchronize doc and/or reportspec with underlying ROM
	 * @param context Current context.
	 * @param document Document to refresh.
	 */
	public void synchronize(IContext context, IDocumentInstance document)
	{
		// Only the DocumentInstance implementation is accepted, because the rest of the method
		// needs its report spec.
		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		ReportSpec rs = doc.getReportSpec();
		// With no report spec, or a lean one, nothing is synchronized: the palette, the cache and
		// the synchro tick are all left unchanged.
		if (rs == null || rs.isLean())
		{
			return;
		}

		// The palette resource is updated before the cache visit, so it stays updated even if the
		// cache visit then throws.
		synchronizeCustomPalette(context, document);

		// Cache update through visitor
		CacheWorkingContext cwcontext = new CacheWorkingContext(context, doc);
		IDocumentSession session = rs.getDocumentSession();

		// The visit starts from the tick of the last synchronization, not from the beginning of
		// the document.
		synchronizeCache(rs.getSynchroTick(), cwcontext);

		// The tick is only advanced once the visit has returned. If the visit throws, the old tick
		// is kept and the next call visits the same range again.
		rs.setSynchroTick(session.getCurrentTick());
		session.validate();

	}

	/**
	 * Synchronize cache for a given document
	 * 
	 * @param synchroTick
	 *            Tick to start the ROM visit ( = ReportSpec's last synchro)
	 * @param cwcontext
	 *            Current WIService context.
	 * 
	 */
	private void synchronizeCache(final int synchroTick,
			final CacheWorkingContext cwcontext)
	{
		final IDocumentSession session = cwcontext.getDocumentSession();

		// Every element the tick visitor reaches is passed on to the cache helper.
		BasicVisitorHandler h = new BasicVisitorHandler()
		{
			@Override
			public void handle(IDesignElement element)
			{
				CacheHelper.synchronizeCache(cwcontext, element);
			}
		};

		VisitorWithHandler visitor = new CustomTickVisitorWithHandler(synchroTick, new BasicVisitorHandler[] {h});
		session.getDocument().accept(visitor);

	}

	/**
	 * Synchronize custom palette resource
	 * 
	 * @param context
	 *            current contecxt
	 * @param document
	 *            document
	 */
	private void synchronizeCustomPalette(IContext context,
			IDocumentInstance document)
	{
		PaletteServiceImpl paletteService = Core
				.getService(PaletteServiceImpl.class);
		paletteService.updateResource(context, document);
	}

	/**
	 * Resolves all Synchronization problems according to strategy
	 * 
	 */
	public void resolve(IContext context, IDocumentInstance document)
	{
		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		ReportSpec rs = doc.getReportSpec();
		if (rs == null || rs.isLean())
		{
			return;
		}
		// This start tick is read once and shared by the reorder visitor, the tick visitor and the
		// alias visitor. The alias visitor therefore still uses it after setResolveTick has moved
		// the stored tick on.
		int resolveTick = rs.getResolveTick();
		IDocumentSession session = rs.getDocumentSession();

		//Order elements inside DataBlock/Axis cells according to expression number
		AxisExpressionsReorderVisitor aevisitor = new AxisExpressionsReorderVisitor(resolveTick);
		// Cell contents are reordered before any resolver handler runs.
		aevisitor.visit(rs.getReportStructure());

		// apply single-pass visitor handlers
		Map<ResolutionCategory, ResolutionStrategy> options = rs.getStrategies();
		VisitorWithHandler romtickvisitor = new CustomTickVisitorWithHandler(resolveTick);
		// Resolvers are added to the visitor's own handler list, in the order below. Exceptions
		// are later thrown in that same order.
		// The visitor starts with no handler, so its live list only ever holds the resolvers
		// added below; the double cast only changes the element type seen here.
		@SuppressWarnings("unchecked")
		List<RSErrorResolver> tickhandlers = (List<RSErrorResolver>) (List<?>) romtickvisitor.getHandlers();

		// Handle Report Elements synchronization only if strategy requires exception to be thrown
		if (options.get(ResolutionCategory.LOOPATTACHMENT) == ResolutionStrategy.LOOPATTACHMENT_EXCEPTION)
		{
			LoopAttachmentResolver loopresolver = new LoopAttachmentResolver();
			tickhandlers.add(loopresolver);
		}

		// Both checks read the same category, so at most one of the two attachment resolvers is
		// added.
		if (options.get(ResolutionCategory.ATTACHTO_OUTSIDECONTAINER) == ResolutionStrategy.ATTACHTO_OUTSIDECONTAINER_EXCEPTION)
		{
			OutOfContainerAttachmentResolver outattachmentresolver = new OutOfContainerAttachmentResolver();
			tickhandlers.add(outattachmentresolver);
		}

		if (options.get(ResolutionCategory.ATTACHTO_OUTSIDECONTAINER) == ResolutionStrategy.OUTOFCONTAINERATTACHMENT_REMOVEFROMDOC)
		{
			OutOfContainerAttachmentRemoveResolver removeattachresolver = new OutOfContainerAttachmentRemoveResolver();
			tickhandlers.add(removeattachresolver);
		}

		if (options.get(ResolutionCategory.EMPTYDATABLOCK) == ResolutionStrategy.EMPTYDATABLOCK_REMOVE)
		{
			DataBlockCleanResolver dbcleanresolver = new DataBlockCleanResolver();
			tickhandlers.add(dbcleanresolver);
		}
		if (options.get(ResolutionCategory.MISSINGAXIS) == ResolutionStrategy.MISSINGAXIS_ADD)
		{
			TableAxisAddResolver tbaxisaddresolver = new TableAxisAddResolver();
			tickhandlers.add(tbaxisaddresolver);
		}

		if (options.get(ResolutionCategory.BREAK_NOTINTABLE) == ResolutionStrategy.BREAK_NOTINTABLE_EXCEPTION)
		{
			BreakZoneResolver breakresolver = new BreakZoneResolver();
			tickhandlers.add(breakresolver);
		}


		// no strategy for those , exception are always thrown
		FoldUnfoldExceptionsResolver fufResolver = new FoldUnfoldExceptionsResolver();
		// These two resolvers are always added, whatever the strategies say.
		tickhandlers.add(fufResolver);
		EmptinessConditionHandler ecResolver = new EmptinessConditionHandler();
		tickhandlers.add(ecResolver);

		session.getDocument().accept(romtickvisitor);

		// throw all pending exception
		for (RSErrorResolver resolver : tickhandlers)
		{
			resolver.throwExceptions();
		}

		// The tick is advanced before the full pass. If the full pass throws, the next tick pass
		// will not revisit these elements.
		rs.setResolveTick(session.getCurrentTick());
		session.validate();

		// No tick is given here, so this visitor covers the whole document rather than only
		// changed elements.
		VisitorWithHandler romfullvisitor = new VisitorWithHandler();
		// The visitor starts with no handler, so its live list only ever holds the resolvers
		// added below; the double cast only changes the element type seen here.
		@SuppressWarnings("unchecked")
		List<RSErrorResolver> fullhandlers = (List<RSErrorResolver>) (List<?>) romfullvisitor.getHandlers();

		// Remove and add are different strategies of one category, so at most one alerter resolver
		// is added.
		if (options.get(ResolutionCategory.ALERTER_NOTINDICTIONARY) == ResolutionStrategy.ALERTER_NOTINDICTIONARY_REMOVEFROMDOC)
		{
			SingleAlerterCleanResolver stylecleaner = new SingleAlerterCleanResolver();
			fullhandlers.add(stylecleaner);
		}

		if (options.get(ResolutionCategory.ALERTER_NOTINDICTIONARY) == ResolutionStrategy.ALERTER_NOTINDICTIONARY_ADDTODICTIONARY)
		{
			AlerterDictResolver styleaddresolver = new AlerterDictResolver();
			fullhandlers.add(styleaddresolver);
		}

		if (options.get(ResolutionCategory.STYLE_NOTINDICTIONARY) == ResolutionStrategy.STYLE_NOTINDICTIONARY_REMOVEFROMDOC)
		{
			SingleStyleCleanResolver stylecleaner = new SingleStyleCleanResolver();
			fullhandlers.add(stylecleaner);
		}

		if (options.get(ResolutionCategory.STYLE_NOTINDICTIONARY) == ResolutionStrategy.STYLE_NOTINDICTIONARY_ADDTODICTIONARY)
		{
			StyleDictAddResolver styleaddresolver = new StyleDictAddResolver();
			fullhandlers.add(styleaddresolver);
		}

		if (options.get(ResolutionCategory.PAGESETTING_NOTINDICTIONARY) == ResolutionStrategy.PAGESETTING_NOTINDICTIONARY_ADDTODOC)
		{
			PageSettingDictAddResolver psaddresolver = new PageSettingDictAddResolver();
			fullhandlers.add(psaddresolver);
		}

		if (options.get(ResolutionCategory.PAGESETTING_NOTINDICTIONARY) == ResolutionStrategy.PAGESETTING_NOTINDICTIONARY_REMOVEFROMDOC)
		{
			SingleStyleCleanResolver stylecleaner = new SingleStyleCleanResolver();
			fullhandlers.add(stylecleaner);
		}

		session.getDocument().accept(romfullvisitor);
		
		// throw all pending exception
		for (RSErrorResolver resolver : fullhandlers)
		{
			resolver.throwExceptions();
		}

		// create alias on all document Selector Expression for ROM
		AliasAddVisitor aliasaddvisitor = new AliasAddVisitor(session, resolveTick);
		session.getDocument().accept(aliasaddvisitor);
	}
}
