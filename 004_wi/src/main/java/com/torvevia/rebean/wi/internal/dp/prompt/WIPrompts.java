package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Prompt;
import com.torvevia.rebean.wi.Prompts;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.sdk.parameter.service.ParameterContextualService;

import java.util.ArrayList;
import java.util.List;

/**
 * The prompts of a document, wrapped with the API {@link Prompts}.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, List.class })
public class WIPrompts extends AbstractContextedObjectWrapper<List<Parameter>, WIPrompts> implements Prompts {

	public int getCount() {
		return getWrapped().size();
	}

	public WIPrompt getItem(int index) throws IndexOutOfBoundsException {
		return (WIPrompt) Rebean3.getPoolManager().getWrapper(ParameterWrapperHandler.class,
				new Object[] { getCtx(), getDoc(), getWrapped().get(index) });
	}

	// The first prompt with this name, null when none has it.
	public Prompt getItem(String name) {
		for (int i = 0; i < getCount(); i++) {
			if (getWrapped().get(i).getName() != null && getWrapped().get(i).getName().equals(name))
				return getItem(i);
		}
		return null;
	}

	public Prompt getItemByID(String id) {
		for (int i = 0; i < getCount(); i++) {
			if (getWrapped().get(i).getIdentifier() != null && getWrapped().get(i).getIdentifier().equals(id))
				return getItem(i);
		}
		return null;
	}

	/**
	 * Gives the answers of every prompt to the workspace in one call, after the answers already in
	 * the list (null for none). The service is not called when no prompt has an answer.
	 */
	public void provideAnswers(List<Answer> answers) {
		List<Answer> all = new ArrayList<Answer>();
		if (answers != null)
			all.addAll(answers);
		for (int i = 0; i < getCount(); i++) {
			getItem(i).prepareAnswers(all);
		}
		if (all.size() > 0) {
			Core.getService(ParameterContextualService.class, getCtx()).provideAnswers(getWorkSpace(), all);
		}
	}
}
