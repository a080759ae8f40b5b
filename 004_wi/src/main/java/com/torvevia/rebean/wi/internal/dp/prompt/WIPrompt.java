/*
 * Wraps one workspace prompt parameter and keeps its entered values outside the parameter, in the
 * adapter storage map for the context and document, until WIPrompts gathers them. Reads go
 * straight to the parameter or its answer information. Writes change the stored list, which
 * internalGetCurrentValues creates empty on first use. prepareAnswers turns that list into one
 * semantic-layer answer. The same map also caches the LOV provider opened by getLOV, under a key
 * prefixed with LOV_, so values and provider do not collide.
 */
package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.wi.impl.model.viewing.drill.FormatNumberHelper;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.ObjectType;
import com.torvevia.rebean.wi.Prompt;
import com.torvevia.rebean.wi.PromptType;
import com.torvevia.rebean.wi.ValueFromLov;
import com.torvevia.rebean.wi.internal.adapt.IAdapterStorageService;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.dp.AbstractDataProvider;
import com.torvevia.rebean.wi.internal.dp.DataProviderWrapperHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.google.inject.Inject;
import com.sap.sl.common.Field;
import com.sap.sl.lov.LovFactory;
import com.sap.sl.lov.LovInfo;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.lov.LovType;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.AnswerInformation;
import com.sap.sl.parameter.AnswerValue;
import com.sap.sl.parameter.DataType;
import com.sap.sl.parameter.MultiValueAnswer;
import com.sap.sl.parameter.PromptParameter;
import com.sap.sl.parameter.SelectionType;
import com.sap.sl.parameter.SingleValueAnswer;
import com.sap.sl.queryexecutionplan.util.ParameterAnswerFactory;
import com.sap.sl.sdk.lov.service.LovContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A prompt of the document's workspace. The values the user enters are kept in the adapter storage
 * under the prompt's key, as a list of {@link ValueFromLov}, until they are given to the workspace
 * as answers.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, PromptParameter.class })
public class WIPrompt extends AbstractParameter.T<PromptParameter> implements Prompt {

	// Holds both the entered values and the cached LOV provider; every access goes through the map
	// for the wrapped context and document.
	@Inject
	private final IAdapterStorageService adapterStorageService = null;
	@Inject
	private final IDocumentInstanceService docInstService = null;
	@Inject
	private final IFormatNumberService fnService = null;

	@Override
	protected String getPromptUniqueKey() {
		// For example, parameter "P1" gives "PROMPT_P1".
		return "PROMPT_" + getWrapped().getIdentifier();
	}

	public String getID() {
		return getWrapped().getIdentifier();
	}

	public String getName() {
		return getWrapped().getName();
	}

	public boolean isOptional() {
		return getWrapped().isOptional();
	}

	// Reading the values here stores an empty list under the prompt's key when none exists, so
	// even this check leaves an entry behind.
	public boolean requireAnswer() {
		return !isOptional() && internalGetCurrentValues().isEmpty();
	}

	public boolean isConstrained() {
		// the semantic-layer parameter carries no constraint
		return false;
	}

	public boolean hasLOV() {
		// a list of values can be opened on every prompt of the workspace
		return true;
	}

	public boolean isRowIndexed() {
		return false;
	}

	public ObjectType getObjectType() {
		DataType type = getWrapped().getDataType();
		if (type == DataType.NUMERIC)
			return ObjectType.NUMERIC;
		if (type == DataType.DATE || type == DataType.DATE_TIME)
			return ObjectType.DATE;
		return ObjectType.TEXT;
	}

	public PromptType getType() {
		return getWrapped().getSelectionType() == SelectionType.SINGLE_VALUE ? PromptType.Mono : PromptType.Multi;
	}

	public String getInputFormat() {
		FormatNumberType fntype;
		DataType type = getWrapped().getDataType();
		// Only numeric and date types have an input format; any other type returns an empty string
		// without calling the format service.
		if (type == DataType.NUMERIC)
			fntype = FormatNumberType.NUMBER;
		else if (type == DataType.DATE)
			fntype = FormatNumberType.DATE;
		else if (type == DataType.DATE_TIME)
			fntype = FormatNumberType.DATE_TIME;
		else
			return "";
		// The format follows the UI locale from the context, whereas values read from answers are
		// formatted in the document locale (see toValues).
		Locale uiLocale = (Locale) CoreContext.getSharedData(getCtx(), ContextParams.LOCALE);
		IFormatNumber format = fnService.getDefaultFormatNumber(getCtx(), fntype, uiLocale);
		return format == null ? "" : format.getPositive();
	}

	public String[] getDefaultValues() {
		return toStrings(getDefaultValuesFromLov());
	}

	public ValueFromLov[] getDefaultValuesFromLov() {
		AnswerInformation info = getWrapped().getAnswerInformation();
		// No answer information means no default answer, and toValues turns a null answer into an
		// empty array.
		return toValues(info == null ? null : info.getDefaultAnswer());
	}

	public String[] getPreviousValues() {
		return toStrings(getPreviousValuesFromLov());
	}

	public ValueFromLov[] getPreviousValuesFromLov() {
		AnswerInformation info = getWrapped().getAnswerInformation();
		return toValues(info == null ? null : info.getPreviousAnswer());
	}

	public String[] getCurrentValues() {
		return toStrings(getCurrentValuesFromLov());
	}

	public ValueFromLov[] getCurrentValuesFromLov() {
		List<ValueFromLov> values = internalGetCurrentValues();
		return values.toArray(new ValueFromLov[values.size()]);
	}

	public void enterValues(String[] values) {
		if (values == null)
			throw new IllegalArgumentException("values");
		ValueFromLov[] vfls = new ValueFromLov[values.length];
		for (int i = 0; i < values.length; i++) {
			// Each string becomes a ValueFromLov with an empty first field, the same form toValues
			// builds when an answer value has no key.
			vfls[i] = new ValueFromLov("", values[i]);
		}
		enterValues(vfls);
	}

	// The values entered replace the current ones.
	public void enterValues(ValueFromLov[] values) {
		if (values == null)
			throw new IllegalArgumentException("values");
		// A new list is built rather than clearing the stored one. Duplicates, as
		// ValueFromLov.equals judges them, are kept once in their first position; for example A,
		// B, A stores A, B.
		List<ValueFromLov> current = new ArrayList<ValueFromLov>();
		for (ValueFromLov value : values) {
			if (!current.contains(value))
				current.add(value);
		}
		// Put replaces the previous list object, so a list obtained earlier from
		// internalGetCurrentValues no longer reflects the prompt.
		adapterStorageService.getStorage(getCtx(), getDoc()).put(getPromptUniqueKey(), current);
	}

	public void removeValues(String[] values) {
		if (values == null)
			return;
		// This is the stored list itself, so removing from it changes the prompt's values with no
		// put back.
		List<ValueFromLov> current = internalGetCurrentValues();
		for (String value : values) {
			// Walks backwards so that a removal does not shift the next element under the index.
			// Every value whose text equals the string goes, whatever its row index.
			for (int i = current.size() - 1; i >= 0; i--) {
				if (value.equals(current.get(i).getValue()))
					current.remove(i);
			}
		}
	}

	public void removeValuesFromLov(ValueFromLov[] values) {
		if (values == null)
			return;
		List<ValueFromLov> current = internalGetCurrentValues();
		for (ValueFromLov value : values) {
			// List.remove drops one match per call, so the loop repeats until no equal value is
			// left.
			while (current.remove(value)) {
			}
		}
	}

	/**
	 * The list of values is opened once per prompt and document, then kept in the adapter storage.
	 */
	public Lov getLOV() {
		// Parameter P1 gives LOV_PROMPT_P1, a key distinct from the PROMPT_P1 entry holding its
		// values in the same map.
		String lovKey = "LOV_" + getPromptUniqueKey();
		LovProvider provider = (LovProvider) adapterStorageService.getStorage(getCtx(), getDoc()).get(lovKey);
		if (provider == null) {
			LovInfo info = LovFactory.eINSTANCE.createLovInfo();
			info.setLovType(LovType.DP_EXPRESSION);
			info.setSourceID(getWrapped().getDataProviderID());
			info.setObjectID(getWrapped().getIdentifier());
			provider = Core.getService(LovContextualService.class, getCtx()).open(getWorkSpace(), info);
			// the list's default and previous values are those of this prompt
			provider.setOriginParameter(getWrapped());
			adapterStorageService.getStorage(getCtx(), getDoc()).put(lovKey, provider);
		}
		// The wrapper gets the prompt key, so the list can reach the selected values, and
		// hierarchy level 0 for a flat list.
		return (Lov) Rebean3.getPoolManager().getSimpleWrapper(WILov.class,
				new Object[] { getCtx(), getDoc(), getPromptUniqueKey(), 0, provider });
	}

	public DataProvider[] getDataProviders() {
		String dpId = getWrapped().getDataProviderID();
		List<com.sap.sl.dataprovider.DataProvider> dps = Core.getService(WorkspaceContextualService.class, getCtx())
				.getDataProviders(getWorkSpace());
		for (com.sap.sl.dataprovider.DataProvider dp : dps) {
			// IDs compare with equals, and providers with a null ID are skipped. Only the first
			// match is returned, so the array holds one provider or none.
			if (dp.getID() != null && dp.getID().equals(dpId))
				return new AbstractDataProvider[] {
						Rebean3.getWrapper(DataProviderWrapperHandler.class, getCtx(), getDoc(), dp) };
		}
		return new AbstractDataProvider[] {};
	}

	/**
	 * Adds the answer of this prompt, made of its current values, to the list; nothing when it has
	 * no current value.
	 */
	void prepareAnswers(List<Answer> answerList) {
		List<ValueFromLov> values = internalGetCurrentValues();
		if (values.isEmpty())
			return;
		// A mono prompt sends only its first current value; for example, stored values A and B
		// give a single answer A.
		if (getWrapped().getSelectionType() == SelectionType.SINGLE_VALUE) {
			ValueFromLov value = values.get(0);
			answerList.add(ParameterAnswerFactory.createSingleAnswer(getWrapped(), value.getValue(), keyOf(value)));
		} else {
			MultiValueAnswer answer = ParameterAnswerFactory.createMultiAnswer(getWrapped());
			for (ValueFromLov value : values) {
				ParameterAnswerFactory.addValue(answer, value.getValue(), keyOf(value));
			}
			answerList.add(answer);
		}
	}

	private static String keyOf(ValueFromLov value) {
		// An empty row index becomes a null key, so a value without a row index reaches the answer
		// with no key.
		String key = value.getRowIndex();
		return (key == null || key.length() == 0) ? null : key;
	}

	@SuppressWarnings("unchecked")
	private List<ValueFromLov> internalGetCurrentValues() {
		List<ValueFromLov> values = (List<ValueFromLov>) adapterStorageService.getStorage(getCtx(), getDoc())
				.get(getPromptUniqueKey());
		// The empty list is stored at once, so callers that add to or remove from the returned
		// list change the stored values.
		if (values == null) {
			values = new ArrayList<ValueFromLov>();
			adapterStorageService.getStorage(getCtx(), getDoc()).put(getPromptUniqueKey(), values);
		}
		return values;
	}

	private ValueFromLov[] toValues(Answer answer) {
		List<AnswerValue> answerValues = new ArrayList<AnswerValue>();
		// A null answer, or one of neither type, leaves the list empty, so the loop never reaches
		// answer.getDataType.
		if (answer instanceof MultiValueAnswer)
			answerValues.addAll(((MultiValueAnswer) answer).getAnswerValues());
		else if (answer instanceof SingleValueAnswer)
			answerValues.add(((SingleValueAnswer) answer).getAnswerValue());
		// Captions are formatted in the document locale; a missing key field or key value becomes
		// an empty row index.
		Locale locale = docInstService.getDocumentLocale(getCtx(), getDoc());
		ValueFromLov[] values = new ValueFromLov[answerValues.size()];
		for (int i = 0; i < values.length; i++) {
			AnswerValue answerValue = answerValues.get(i);
			Field keyField = answerValue.getKeyField();
			String key = (keyField == null || keyField.getValue() == null) ? "" : keyField.getValue();
			values[i] = new ValueFromLov(key,
					FormatNumberHelper.formatFieldToString(answerValue.getCaptionField(), answer.getDataType(), locale));
		}
		return values;
	}

	private static String[] toStrings(ValueFromLov[] values) {
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			strings[i] = values[i].getValue();
		}
		return strings;
	}
}
