/*
 * Runs a source change on a document as a worked example. The demo builds a facade over the source
 * data providers and the target data source, copies the suggested object id mapping into a sorted
 * map, and passes that copy back as the custom mapping. It then closes the facade. The subclass
 * answers parameters on the target data provider by preparing it and then looping until it needs
 * no more parameters.
 */
package com.torvevia.rebean.wi.app;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.datasourceinfo.DataSourceInfo;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.service.ParameterService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ChangeSourceFacadeDemo
    extends ChangeSourceFacade
{
    public static void demo (
        final IContext ctx,
        final IDocumentInstance doc,
        final List<DataProvider> sourceDPs,
        final DataSourceInfo targetDSInfo
    ) {
        final ChangeSourceFacade facade = new ChangeSourceFacadeDemo (
            ctx,
            doc,
            sourceDPs,
            targetDSInfo
        );
        final Map<String, String> SuggestedDSOIdsMap = facade.getMapping ();
        // The TreeMap copy is a separate, key-sorted map, so entries can be edited here without
        // changing the map that getMapping returned.
        final Map<String, String> customDSOIdsMap = new TreeMap<String, String> (
            SuggestedDSOIdsMap
        );
        facade.customizeMapping (customDSOIdsMap);
        facade.close ();
    }
    
    public ChangeSourceFacadeDemo (
        final IContext ctx,
        final IDocumentInstance doc,
        final Iterable<DataProvider> sourceDPs,
        final DataSourceInfo targetDSInfo
    ) {
        // The two service fields below are assigned only after the superclass constructor returns.
        super (ctx, doc, sourceDPs, targetDSInfo);
        this.dataProviderService = ServiceProvider.getDataProviderService (ctx);
        this.parameterService = ServiceProvider.getParameterService (ctx);
    }
    
    /**
     * Returns true in every case, which turns on the resolveDataSourceParameters path wherever
     * this flag is checked.
     */
    @Override
    protected boolean mustCallResolveDataSourceParameters () {
        return true;
    }
    
    @Override
    protected final void resolveParameters (
        final DataProvider sourceDP,
        final DataProvider targetDP
    ) {
        // The target provider is prepared before the first getNeededParameters call. Each pass
        // then sends one answer per needed parameter, in the order they were listed. An empty list
        // ends the loop.
        dataProviderService.prepare (targetDP);
        // Keep answering until no parameter is needed any more
        for (; ; ) {
            final List<Parameter> neededParameters = parameterService
                .getNeededParameters (targetDP);
            if (neededParameters.isEmpty ())
                break;
            final List<Answer> answers = new ArrayList<Answer> ();
            for (final Parameter parameter : neededParameters) {
                final Answer answer = buildAnswer (parameter);
                answers.add (answer);
            }
            parameterService.provideAnswers (targetDP, answers);
        }
    }
    
    private Answer buildAnswer (final Parameter parameter) {
        return null;
    }
    
    private final DataProviderService dataProviderService;
    private final ParameterService parameterService;
}
