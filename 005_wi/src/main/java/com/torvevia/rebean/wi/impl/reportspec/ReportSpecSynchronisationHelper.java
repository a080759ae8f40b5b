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
 * Store utility functions relative to the ReportSpec synchronisation.
 */
public class ReportSpecSynchronisationHelper {

  /**
   * Synchronize the ReportSpec (if it has been loaded).
   * The synchronisation consists in:
   *    - update the custom palette of the document
   *    - call synchronizeCache on the ROM elements changed since the last synchro tick
   *
   * @param context The context
   * @param document the Document
   */
  public static void synchronize(IContext context, final IDocumentInstance document) {
    // The document must be a DocumentInstance, because the ReportSpec is only reachable through
    // that implementation.
    DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

    final ReportSpec rs = doc.getReportSpec();
    // If no ReportSpec is loaded, or it is lean, nothing is synchronized and the synchro tick
    // stays where it was.
    if (rs != null && !rs.isLean()) {
      // Synchronize custom palette (if needed)
      synchronizeCustomPalette(context, document);

      // Create context
      final CacheWorkingContext cwcontext = new CacheWorkingContext(context, doc);

      final IDocumentSession session = rs.getDocumentSession();
      // This must read the old synchro tick before it is overwritten below. Otherwise elements
      // changed since the last synchronization would be skipped.
      synchronizeCache(rs.getSynchroTick(), cwcontext);

      // The tick advances only after the cache pass. Changes made during that pass therefore fall
      // before the new tick and are not visited again next time.
      rs.setSynchroTick(session.getCurrentTick());

      // Make sure that the ReportSpecDocument is balanced, otherwise abort
      session.validate();
    }
  }

  /**
   * Scan the rom to synchronize each ROMReportSpecElement (as they may not be in the
   * correct state).
   * @param synchroTick need this tick to find the correct node to start with
   * @param cwcontext context
   */
  private static void synchronizeCache(
      int synchroTick,
      final CacheWorkingContext cwcontext) {
    final IDocumentSession session = cwcontext.getDocumentSession();

    // Handler that does the actual synchronization
    BasicVisitorHandler h = new BasicVisitorHandler() {
      public void handle(IDesignElement element) {
        CacheHelper.synchronizeCache(cwcontext, element);
      }
    };

    // Visitor starting at the given tick
    VisitorWithHandler visitor = new CustomTickVisitorWithHandler(synchroTick, h);

    // The whole document is walked, but the tick visitor decides which elements reach the handler.
    session.getDocument().accept(visitor);
  }

  private static void synchronizeCustomPalette(IContext context, IDocumentInstance document) {
    // The registered palette service must be the PaletteServiceImpl implementation, or this cast
    // fails.
    PaletteServiceImpl paletteService = (PaletteServiceImpl) Core.getService(PaletteServiceImpl.class);
    paletteService.updateResource(context, document);
  }

  /**
   * Resolve the changes made since the resolve tick of the ReportSpec,
   * applying the resolution strategies of the ReportSpec.
   *
   * @param context the Context
   * @param document the document
   */
  public static void resolve(IContext context, final IDocumentInstance document) {
    DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

    final ReportSpec rs = doc.getReportSpec();
    if (rs != null && !rs.isLean()) {
      // The tick is captured before any pass runs. Every pass below, including the final alias
      // pass, then works from the same starting point even after setResolveTick.
      int resolveTick = rs.getResolveTick();

      final IDocumentSession session = rs.getDocumentSession();

      //we order axis expressions
      final AxisExpressionsReorderVisitor aevisitor = new AxisExpressionsReorderVisitor(resolveTick);
      // Axis expressions are reordered before the tick visit, so the resolvers see them in order.
      aevisitor.visit(rs.getReportStructure());

      final Map<ResolutionCategory, ResolutionStrategy> options = rs.getStrategies();

      VisitorWithHandler romtickvisitor = new CustomTickVisitorWithHandler(resolveTick);
      // Resolvers are registered by adding them to the visitor's own handler list.
      // The visitor starts with no handler, so its live list only ever holds the resolvers
      // added below; the double cast only changes the element type seen here.
      @SuppressWarnings("unchecked")
      List<RSErrorResolver> tickhandlers = (List<RSErrorResolver>) (List<?>) romtickvisitor.getHandlers();

      // If a category has no entry in the strategy map, get returns null and its resolver is not
      // added.
      if (options.get(ResolutionCategory.LOOPATTACHMENT) == ResolutionStrategy.LOOPATTACHMENT_EXCEPTION) {
        LoopAttachmentResolver loopresolver = new LoopAttachmentResolver();
        tickhandlers.add(loopresolver);
      }

      // The map holds one strategy per category, so at most one of the two attachment resolvers
      // below is added.
      if (options.get(ResolutionCategory.ATTACHTO_OUTSIDECONTAINER) == ResolutionStrategy.ATTACHTO_OUTSIDECONTAINER_EXCEPTION) {
        OutOfContainerAttachmentResolver outattachmentresolver = new OutOfContainerAttachmentResolver();
        tickhandlers.add(outattachmentresolver);
      }

      if (options.get(ResolutionCategory.ATTACHTO_OUTSIDECONTAINER) == ResolutionStrategy.OUTOFCONTAINERATTACHMENT_REMOVEFROMDOC) {
        OutOfContainerAttachmentRemoveResolver removeattachresolver = new OutOfContainerAttachmentRemoveResolver();
        tickhandlers.add(removeattachresolver);
      }

      if (options.get(ResolutionCategory.EMPTYDATABLOCK) == ResolutionStrategy.EMPTYDATABLOCK_REMOVE) {
        DataBlockCleanResolver dbcleanresolver = new DataBlockCleanResolver();
        tickhandlers.add(dbcleanresolver);
      }

      if (options.get(ResolutionCategory.MISSINGAXIS) == ResolutionStrategy.MISSINGAXIS_ADD) {
        TableAxisAddResolver tbaxisaddresolver = new TableAxisAddResolver();
        tickhandlers.add(tbaxisaddresolver);
      }

      if (options.get(ResolutionCategory.BREAK_NOTINTABLE) == ResolutionStrategy.BREAK_NOTINTABLE_EXCEPTION) {
        BreakZoneResolver breakresolver = new BreakZoneResolver();
        tickhandlers.add(breakresolver);
      }

      // Unlike the optional resolvers above, these two are always added.
      FoldUnfoldExceptionsResolver fufResolver = new FoldUnfoldExceptionsResolver();
      tickhandlers.add(fufResolver);

      EmptinessConditionHandler ecResolver = new EmptinessConditionHandler();
      tickhandlers.add(ecResolver);

      session.getDocument().accept(romtickvisitor);

      // Throw exceptions (if any) encountered during the rom visit
      for (RSErrorResolver resolver : tickhandlers) {
        resolver.throwExceptions();
      }

      rs.setResolveTick(session.getCurrentTick());

      //we make sure that the ReportSpecDocument is balanced, exception otherwise
      session.validate();

      //full resolves
      VisitorWithHandler romfullvisitor = new VisitorWithHandler();
      // The visitor starts with no handler, so its live list only ever holds the resolvers
      // added below; the double cast only changes the element type seen here.
      @SuppressWarnings("unchecked")
      List<RSErrorResolver> fullhandlers = (List<RSErrorResolver>) (List<?>) romfullvisitor.getHandlers();

      if (options.get(ResolutionCategory.ALERTER_NOTINDICTIONARY) == ResolutionStrategy.ALERTER_NOTINDICTIONARY_REMOVEFROMDOC) {
        SingleAlerterCleanResolver stylecleaner = new SingleAlerterCleanResolver();
        fullhandlers.add(stylecleaner);
      }

      if (options.get(ResolutionCategory.ALERTER_NOTINDICTIONARY) == ResolutionStrategy.ALERTER_NOTINDICTIONARY_ADDTODICTIONARY) {
        AlerterDictResolver styleaddresolver = new AlerterDictResolver();
        fullhandlers.add(styleaddresolver);
      }

      if (options.get(ResolutionCategory.STYLE_NOTINDICTIONARY) == ResolutionStrategy.STYLE_NOTINDICTIONARY_REMOVEFROMDOC) {
        SingleStyleCleanResolver stylecleaner = new SingleStyleCleanResolver();
        fullhandlers.add(stylecleaner);
      }

      if (options.get(ResolutionCategory.STYLE_NOTINDICTIONARY) == ResolutionStrategy.STYLE_NOTINDICTIONARY_ADDTODICTIONARY) {
        StyleDictAddResolver styleaddresolver = new StyleDictAddResolver();
        fullhandlers.add(styleaddresolver);
      }

      if (options.get(ResolutionCategory.PAGESETTING_NOTINDICTIONARY) == ResolutionStrategy.PAGESETTING_NOTINDICTIONARY_ADDTODOC) {
        PageSettingDictAddResolver psaddresolver = new PageSettingDictAddResolver();
        fullhandlers.add(psaddresolver);
      }

      if (options.get(ResolutionCategory.PAGESETTING_NOTINDICTIONARY) == ResolutionStrategy.PAGESETTING_NOTINDICTIONARY_REMOVEFROMDOC) {
        SingleStyleCleanResolver stylecleaner = new SingleStyleCleanResolver();
        fullhandlers.add(stylecleaner);
      }

      session.getDocument().accept(romfullvisitor);

      // Throw exceptions (if any) encountered during the rom visit
      for (RSErrorResolver resolver : fullhandlers) {
        resolver.throwExceptions();
      }

      // This uses the tick captured at the start, not the one just stored, so it covers the same
      // changes as the tick pass.
      AliasAddVisitor aliasaddvisitor = new AliasAddVisitor(session, resolveTick);
      session.getDocument().accept(aliasaddvisitor);
    }
  }
}
