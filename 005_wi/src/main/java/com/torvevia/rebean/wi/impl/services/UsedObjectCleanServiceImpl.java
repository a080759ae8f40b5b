/*
 * Finds which dictionary objects, data providers and alerters a report document uses, and strips
 * the unused ones from the document. Both operations rely on collectUsedObjects, which walks a ROM
 * design element with a UsedIdHandler and resolves each collected object id through a
 * ContextExtractor built on the document session. Cleaning first drops unreferenced alerters. It
 * then widens both the used objects and the candidate objects through the formula dependency
 * service, removes unused variables, grouping variables and links from the dictionary, and finally
 * removes unused data providers from the workspace. A UsedObjectsResult is both the optional input
 * that limits what cleaning may touch and the output of either operation.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.alerter.RSAlerter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.ContextExtractor;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.UsedIdHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.DependencyInfo;
import com.torvevia.rebean.wi.model.expression.UsedObjectsResult;
import com.torvevia.rebean.wi.model.reportspec.IAlerterDictionary;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecElement;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.services.IFormulaDependencyService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IUsedObjectCleanService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.google.inject.Inject;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.GroupingVariable;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 获取文档中正在使用的对象，剥离未用对象 */
public class UsedObjectCleanServiceImpl extends AbstractRebeanService implements IUsedObjectCleanService {
    private static final ILogger LOGGER = LoggerFactory.getLogger(UsedObjectCleanServiceImpl.class);

    /**
     * Expands a set of dictionary expressions into a DependencyInfo holding the dictionary objects
     * and data providers they depend on; only the cleaning path calls it.
     */
    @Inject
    private IFormulaDependencyService fdServ = null;

    /**
     * Supplies the report structure of a document; both public entry points cast it to
     * RSReportStructure to reach the underlying ROM document.
     */
    @Inject
    private IReportSpecService rsServ = null;

    // 获取rs对象元素中正在使用的对象
    @Override
    public UsedObjectsResult getUsedObjects(IContext context, IDocumentInstance doc, IReportSpecElement element) {
        // Wraps the single element in a one-item list so both overloads share one code path.
        return getUsedObjects(context, doc, Collections.singletonList(element));
    }

    // 获取rs对象的集合中正在使用的对象
    @Override
    public UsedObjectsResult getUsedObjects(IContext context, IDocumentInstance doc, Collection<? extends IReportSpecElement> elements) {
        Check.isNotNull(context, "context");
        Check.isNotNull(doc, "doc");

        IRSReportStructure structure = this.rsServ.getReportStructure(context, doc);
        // The cast assumes the service returns an RSReportStructure; any other implementation
        // fails here with a ClassCastException.
        IDocumentSession session = ((RSReportStructure)structure).getWrapped().getSession();
        ContextExtractor analyser = new ContextExtractor(session);

        Set<DictionaryExpression> dobjs = new HashSet<>();
        Set<DataProvider> dps = new HashSet<>();
        Set<IRSAlerter> alerters = new HashSet<>();
        for (IReportSpecElement element : elements) {
            // Each element must be a ROM wrapper, because its wrapped IDesignElement is what gets
            // walked.
            AbstractROMElementWrapper<IDesignElement, ?> wrapper = Check.isInstanceOf(element, AbstractROMElementWrapper.class, "element");
            VisitorWithHandler visitor = new VisitorWithHandler(new BasicVisitorHandler[0]);
            IDesignElement design = wrapper.getWrapped();
            UsedIdHandler handler = new UsedIdHandler();
            visitor.getHandlers().add(handler);
            design.accept(visitor);
            // The three sets accumulate across all elements, so an object used by several elements
            // is recorded once.
            collectUsedObjects(analyser, design, dobjs, dps, alerters);
        }
        // 收集被使用的alerter自身所用到的对象
        for (IRSAlerter alerter : alerters) {
            IAlerter rom = ((RSAlerter)alerter).getWrapped();
            // Passing null for the alerter set follows alerters only one level deep. It also keeps
            // collectUsedObjects from adding to the set this loop iterates, which could throw
            // ConcurrentModificationException.
            collectUsedObjects(analyser, rom, dobjs, dps, null);
        }
        return new UsedObjectsResult(dobjs, dps, alerters);
    }

    // 从元素elem中，填充收集到的用到的字典对象、数据源和alerter
    private void collectUsedObjects(ContextExtractor analyser, IDesignElement elem, Set<DictionaryExpression> dobjs, Set<DataProvider> dps, Set<IRSAlerter> alerters) {
        // Each call builds its own visitor and handler, so ids from earlier calls never leak into
        // this pass.
        VisitorWithHandler visitor = new VisitorWithHandler(new BasicVisitorHandler[0]);
        UsedIdHandler handler = new UsedIdHandler();
        visitor.getHandlers().add(handler);
        elem.accept(visitor);

        // 设计元素使用的对象ID集合
        for(IObjectIdentifier id : handler.getResult().ids) {
            // The extractor maps an id to a dictionary expression or a data provider; anything
            // else, including null, is logged and skipped rather than aborting the walk.
            Object related = analyser.getRelatedObject(id);
            // 使用的是字典对象
            if (related instanceof DictionaryExpression) {
                dobjs.add((DictionaryExpression)related);
            // 使用的是数据源对象
            } else if (related instanceof DataProvider) {
                dps.add((DataProvider)related);
            // 未知对象类型
            } else if (related != null) {
                LOGGER.log(Level.ERROR, "Unknown object type: " + related.getClass().getName());
            } else {
                LOGGER.log(Level.ERROR, "Object is null");
            }
        }
        // 使用的alerter id的集合
        if (alerters != null) {
            // Alerter ids are resolved against the document's alerter dictionary and wrapped; an
            // id with no wrapper is logged instead of added.
            IAlerterDict adict = analyser.getSession().getDocument().getAlerterDict();
            for (Integer aid : handler.getResult().alerters) {
                RSAlerter alerter = (RSAlerter)RSManager.getSimpleWrapper(RSAlerter.class, adict.getAlerterByID(aid));
                if (alerter == null) {
                    LOGGER.log(Level.ERROR, "Can't find alerter of id: " + aid);
                } else {
                    alerters.add(alerter);
                }
            }
        }
    }

    // 获取文档romdoc中正在使用的alters对象编号到alerters集合中
    private void collectUsedAlerters(IDocument romdoc, Set<Integer> alerters) {
        // Only the header, body and footer page zones of each report are scanned, and a missing
        // zone is skipped.
        for (IReport rep : romdoc.getReports()) {
            IPageZone header = rep.getPageZone(PageZoneType.HEADER);
            if (header != null) {
                collectUsedAlerters(header, alerters);
            }
            IPageZone body = rep.getPageZone(PageZoneType.BODY);
            if (body != null) {
                collectUsedAlerters(body, alerters);
            }
            IPageZone footer = rep.getPageZone(PageZoneType.FOOTER);
            if (footer != null) {
                collectUsedAlerters(footer, alerters);
            }
        }
    }

    // 递归获取文档元素element中正在使用的alerters编号到alerters集合中
    private void collectUsedAlerters(IReportElement element, Set<Integer> alerters) {
        // Depth-first: the element's own alerter ids are added before recursing into its children,
        // and the set absorbs duplicates.
        alerters.addAll(element.getAlertersID());
        for (IReportElement child : element.getElements()) {
            collectUsedAlerters(child, alerters);
        }
    }

    // 从文档doc中清理掉未被使用的数据源、字典对象等
    @Override
    public UsedObjectsResult cleanUnusedObjects(IContext context, IDocumentInstance doc, UsedObjectsResult result) {
        Check.isNotNull(context, "context");
        Check.isNotNull(doc, "doc");
        IRSReportStructure structure = this.rsServ.getReportStructure(context, doc);
        IDocument romdoc = ((RSReportStructure)structure).getWrapped();

        // 获取正在使用的alerter id
        Set<Integer> usedalerters = new HashSet<>();
        collectUsedAlerters(romdoc, usedalerters);
        Set<IRSAlerter> removedalerters = new HashSet<>();
        // 未被使用的alerter，从alerterdict中剥离
        IAlerterDictionary adict = structure.getAlerterDictionary();
        Collection<IRSAlerter> alerters;
        // A null result makes every alerter in the dictionary a candidate; otherwise only alerters
        // named in result may be removed.
        if (result == null) {
            alerters = adict.getAlerters();
        } else {
            alerters = result.getAlerters();
        }
        // 遍历副本，剥离时会修改字典中的集合
        for (IRSAlerter alerter : new ArrayList<>(alerters)) {
            IRSAlerter current = adict.getAlerterByID(alerter.getID());
            // 只处理字典中按id找到的仍是同一个对象的alerter
            if (current == alerter) {
                // Any alerter whose id appears in a scanned page zone is kept. For example, if id
                // 7 is found on a body element, alerter 7 stays even when result lists it.
                if (!usedalerters.contains(alerter.getID())) {
                    adict.getAlerters().remove(alerter);
                    removedalerters.add(alerter);
                }
            }
        }

        // This extractor is built after the alerter removal, on the same session, and supplies
        // both the dictionary and the workspace edited below.
        ContextExtractor analyser = new ContextExtractor(romdoc.getSession());
        Dictionary dict = analyser.getDictionary();
        Workspace workspace = analyser.getWorkspace();
        DictionaryContextualService dServ = Core.getService(DictionaryContextualService.class, context);
        WorkspaceContextualService wsServ = Core.getService(WorkspaceContextualService.class, context);

        Set<DictionaryExpression> useddobjs = new HashSet<>();
        Set<DataProvider> useddps = new HashSet<>();
        // Used objects come from the whole document, not just from result, so an object still
        // referenced anywhere survives the cleanup.
        collectUsedObjects(analyser, romdoc, useddobjs, useddps, (Set<IRSAlerter>)null);
        // The dependency service widens the directly used set; its dictionary objects replace
        // useddobjs, and its data providers join useddps.
        DependencyInfo depinfo = this.fdServ.getDependencyInfo(context, analyser.getWorkspace(), useddobjs);
        useddps.addAll(depinfo.getDataProviders());
        useddobjs = new HashSet<>(depinfo.getDictionaryObjects());
        // Each used DPExpression also marks its owning data provider as used, provided that id
        // still resolves in the workspace.
        for(DictionaryExpression dobj : useddobjs) {
            if (dobj instanceof DPExpression) {
                String dpid = ((DPExpression)dobj).getDataProviderID();
                DataProvider dp = this.getDP(wsServ, workspace, dpid);
                if (dp != null) {
                    useddps.add(dp);
                }
            }
        }

        Set<DataProvider> tocheckdps;
        List<DictionaryExpression> tocheckdeps;
        // 检查字典和数据源依赖关系；result为空时检查全部字典对象
        if (result == null) {
            Set<DictionaryExpression> allexps = new HashSet<>();
            // Gathers every dictionary expression: the per-data-provider expression lists, then
            // the links and the variables.
            for (Map.Entry<String, List<DPExpression>> entry : dict.getExpressions().entrySet()) {
                allexps.addAll(entry.getValue());
            }
            allexps.addAll(dict.getLinks());
            allexps.addAll(dict.getVariables());
            DependencyInfo tocheckinfo = this.fdServ.getDependencyInfo(context, analyser.getWorkspace(), allexps);
            tocheckdps = new HashSet<>();
            tocheckdps.addAll(tocheckinfo.getDataProviders());
            tocheckdeps = tocheckinfo.getDictionaryObjects();
        } else {
            DependencyInfo tocheckinfo = this.fdServ.getDependencyInfo(context, analyser.getWorkspace(), result.getDictionaryObjects());
            // Data providers listed in result are candidates directly, on top of those reached
            // through the dependency info.
            tocheckdps = new HashSet<>(result.getDataProviders());
            tocheckdps.addAll(tocheckinfo.getDataProviders());
            tocheckdeps = tocheckinfo.getDictionaryObjects();
        }

        // 从字典中剥离未使用的字典对象（分组字段、自定义字段、关联表达式），未使用的公式表达式中使用到的数据源标记为等待剥离，计入了tocheckdpids集合中
        Set<DictionaryExpression> removeddobjs = new HashSet<>();
        Set<String> tocheckdpids = new HashSet<>();
        int i = 0;
        DictionaryExpression dobj;
        // The list is walked from its last entry to its first; with three entries, i = 0, 1, 2
        // visits indices 2, 1, 0.
        for (int count = tocheckdeps.size(); i < count; ++i) {
            dobj = tocheckdeps.get(count - i - 1);
            if (!useddobjs.contains(dobj)) {
                DictionaryExpression found = dict.getDictionaryExpressionByID(dobj.getID());
                // 两个字典中id相同，但是对象不同
                if (found != dobj) {
                    continue;
                }
                // GroupingVariable is tested before Variable so that, should a grouping variable
                // also be a Variable, it is still removed through removeGroupingVariable.
                if (dobj instanceof GroupingVariable) {
                    dServ.removeGroupingVariable(workspace, dobj.getName());
                    removeddobjs.add(dobj);
                } else if (dobj instanceof Variable) {
                    dServ.removeVariable(workspace, dobj.getName());
                    removeddobjs.add(dobj);
                } else if (dobj instanceof Link) {
                    dServ.removeLink(workspace, dobj.getName());
                    removeddobjs.add(dobj);
                } else if (dobj instanceof DPExpression) {
                    // A DPExpression is not removed from the dictionary; only its data provider id
                    // is queued, so it never appears in the returned removed set.
                    String dpid = ((DPExpression)dobj).getDataProviderID();
                    tocheckdpids.add(dpid);
                } else {
                    LOGGER.log(Level.ERROR, "Unknown dictionary object type: " + dobj.getClass().getName());
                }
            }
        }

        // Queued ids that match no workspace data provider are dropped here.
        for (String dpid : tocheckdpids) {
            DataProvider dp = this.getDP(wsServ, workspace, dpid);
            if (dp != null) {
                tocheckdps.add(dp);
            }
        }

        // 从工作空间中剥离未使用的数据源
        List<DataProvider> dps = wsServ.getDataProviders(workspace);
        Set<DataProvider> removedps = new HashSet<>();
        // A candidate is removed only when it is absent from the used set and present in the
        // workspace's data provider list fetched just above.
        for (DataProvider dp : tocheckdps) {
            if (!useddps.contains(dp)) {
                if (dps.contains(dp)) {
                    wsServ.removeDataProvider(workspace, dp);
                    removedps.add(dp);
                }
            }
        }

        // The returned result lists what was removed, not what is used.
        return new UsedObjectsResult(removeddobjs, removedps, removedalerters);
    }

    @Override
    public UsedObjectsResult cleanUnusedObjects(IContext context, IDocumentInstance doc) {
        // A null result makes the cleaning consider every alerter and every dictionary expression
        // in the document.
        return this.cleanUnusedObjects(context, doc, (UsedObjectsResult)null);
    }

    /**
     * Linear lookup by id over the workspace's data providers; returns null when none matches,
     * which callers treat as not found.
     */
    private DataProvider getDP(WorkspaceContextualService wsServ, Workspace workspace, String id) {
        for (DataProvider dp : wsServ.getDataProviders(workspace)) {
            // getID is cast to String, so ids are compared as strings with equals.
            if (((String)dp.getID()).equals(id)) {
                return dp;
            }
        }
        return null;
    }
}
