/*
 * Answers lookups of formula functions, function categories and operators by name, type, GUID or
 * as full collections, each by delegating to a FunctionManager. Every public method goes through
 * getFunctionManager(IContext), which picks the manager for the caller's UI locale from a
 * per-locale map held in the ReportEngineContext. On the first request for a locale the map has no
 * entry, so the manager is fetched from the server as XML, parsed and stored. Later calls for that
 * locale reuse it without another round trip.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.impl.xml.parser.FunctionParser;
import com.torvevia.rebean.wi.server.requests.AvailableFunctionsRequest;
import com.torvevia.rebean.wi.services.IAvailableFunctionsService;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServer;
import com.sap.sl.function.FormulaOperator;
import com.sap.sl.function.Function;
import com.sap.sl.function.FunctionCategory;
import com.sap.sl.function.FunctionCategoryType;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;
import com.sap.sl.function.util.FunctionManager;

import java.util.Collection;
import java.util.Locale;

/**
 * Provides some services for reading available formula functions and operators.
 * 
 */
public class AvailableFunctionsServiceImpl extends AbstractRebeanService
		implements IAvailableFunctionsService {

	/**
	 * {@inheritDoc}
	 */
	public Function findFunctionByName(IContext ctx, String functionName) {
		return getFunctionManager(ctx).findFunctionByName(functionName);
	}

	/**
	 * {@inheritDoc}
	 */
	public Function findFunctionByType(IContext ctx, FunctionType functionType) {
		return getFunctionManager(ctx).findFunctionByID(functionType);
	}

	/**
	 * {@inheritDoc}
	 */
	public Function findFunctionByGuid(IContext ctx, String functionGuid) {
		return getFunctionManager(ctx).findFunctionByGuid(functionGuid);

	}

	/**
	 * {@inheritDoc}
	 */
	public FunctionCategory findFunctionCategoryByName(IContext ctx, String name) {
		return getFunctionManager(ctx).findFunctionCategoryByName(name);
	}

	/**
	 * {@inheritDoc}
	 */
	public FunctionCategory findFunctionCategoryByType(IContext ctx,
			FunctionCategoryType functionCategoryType) {
		return getFunctionManager(ctx).findFunctionCategoryByID(
				functionCategoryType);
	}

	/**
	 * {@inheritDoc}
	 */
	public FormulaOperator findOperatorByName(IContext ctx, String operatorName) {
		return getFunctionManager(ctx).findOperatorByName(operatorName);
	}

	/**
	 * {@inheritDoc}
	 */
	public FormulaOperator findOperatorByType(IContext ctx,
			OperatorType operatorType) {
		return getFunctionManager(ctx).findOperatorByID(operatorType);
	}

	/**
	 * {@inheritDoc}
	 */
	public Collection<FunctionCategory> getAllFunctionCategories(IContext ctx) {
		return getFunctionManager(ctx).getFunctionCategories();
	}

	/**
	 * {@inheritDoc}
	 */
	public Collection<Function> getAllFunctions(IContext ctx) {
		return getFunctionManager(ctx).getFunctions();
	}

	/**
	 * {@inheritDoc}
	 */
	public Collection<FormulaOperator> getAllOperators(IContext ctx) {
		return getFunctionManager(ctx).getOperators();
	}

	/**
	 * Returns the right function manager for the current locale
	 * 
	 * @param ctx
	 *            The invocation context
	 * @return The function manager
	 */
	protected FunctionManager getFunctionManager(IContext ctx) {
		// The locale is read from the shared data of the context and is the key of the cache
		// below, so callers with different locales get separate managers.
		Locale uiLocale = (Locale) CoreContext.getSharedData(ctx,
				ContextParams.LOCALE);
		ReportEngineContext rectx = getContext(ctx);
		FunctionManager fnMng = rectx.getAvailableFunctionsConfigurations().get(
				uiLocale);
		// A cache miss triggers a server request, and the parsed manager is stored under the same
		// locale so the next call returns it directly.
		if (fnMng == null) {
			IServer webiServer = rectx.getWebiServiceServer();
			fnMng = getFunctionManager(webiServer, uiLocale);
			rectx.getAvailableFunctionsConfigurations().put(uiLocale, fnMng);
		}
		return fnMng;
	}

	private FunctionManager getFunctionManager(IServer server, Locale uiLocale) {
		// The request carries the UI locale so the server returns the function catalog for that
		// language, and the reply is read as XML.
		XmlReader reader = sendRequest(server,
				new AvailableFunctionsRequest(uiLocale));
		FunctionManager fnMng = null;
		try {
			FunctionParser parser = new FunctionParser(reader);
			fnMng = parser.parse();
		} catch (XmlException e) {
			// Malformed XML is raised as an invalid-server-response communication error, so
			// callers never see XmlException from this service.
			throw ExceptionBuilder.make(
					CommunicationException.InvalidServerResponseException.class,
					e);
		}
		return fnMng;
	}

}
