/*
 * Presents a list of parameters as an indexed collection of contexts tied to a context and a
 * document instance. Each item comes from the pool manager through ParameterWrapperHandler.
 * providerAnswers gathers every item's answers into one list and sends it to the parameter service
 * in a single call.
 */
package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Contexts;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.service.ParameterService;
import com.sap.sl.sdk.parameter.service.ParameterContextualService;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a context with the API {@link Contexts}.
 */
@SuppressWarnings("nls")
@WrapperOf(
		{ 
		 IContext.class, IDocumentInstance.class,List.class})
public class WIContexts extends AbstractContextedObjectWrapper <List<Parameter>, WIContexts> implements Contexts {
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.torvevia.rebean.wi.Contexts#getCount()
	 */
	public int getCount() {
		return getWrapped().size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Contexts#getItem(int)
	 */
	public WIContext getItem(int index) throws IndexOutOfBoundsException {
		// List.get throws IndexOutOfBoundsException for an index outside 0 to getCount() minus 1.
		// The pooled wrapper is cast to WIContext, which supplies prepareAnswers.
		return (WIContext) Rebean3.getPoolManager().getWrapper(
				ParameterWrapperHandler.class, getCtx(), getDoc(),
				getWrapped().get(index));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Contexts#providerAnswers()
	 */
	public void providerAnswers() {
		ParameterService paramService = Core.getService(
				ParameterContextualService.class, getCtx());
		List<Answer> answers = new ArrayList<Answer>();
		for (int i = 0; i < getCount(); i++){
			// Each item appends to the shared list, so the answers of all contexts reach the
			// service together.
			getItem(i).prepareAnswers(answers);
		}
		// When no answers were gathered, the service is not called.
		if(answers.size()>0) {
			paramService.provideAnswers(getWorkSpace(), answers);
		}
	}

}
