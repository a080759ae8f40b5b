package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.LovDisplayType;
import com.torvevia.rebean.wi.LovType;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.Prompts;
import com.torvevia.rebean.wi.SortType;
import com.torvevia.rebean.wi.Values;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;
import com.sap.sl.common.Field;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.lov.LovValues;
import com.sap.sl.lov.service.LovService;
import com.sap.sl.member.Member;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.sdk.lov.service.LovContextualService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A list of values, read from a semantic-layer LOV provider and shown in batches.
 * <p>
 * Wrapped objects: the context, the document, the adapter-storage key of the values selected in this
 * list (the key of its prompt, empty when it belongs to no prompt), the hierarchy level of the list
 * (0 for a flat list) and the provider. Batch size, search and sort settings are kept in this
 * wrapper.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, String.class, Integer.class, LovProvider.class })
public class WILov extends AbstractContextedObjectWrapper<LovProvider, WILov> implements Lov {

	@Inject
	private final IConfigurationService configurationService = null;

	private int batchSize = -1;
	private int currentBatchIndex = 0;
	private boolean searchActive = false;
	private String searchPattern = null;
	private boolean searchMatchCase = false;
	private SortType sortType = SortType.NONE;
	private int sortedColumnIndex = 0;

	private LovService getLovService() {
		return Core.getService(LovContextualService.class, getCtx());
	}

	/**
	 * The values of the list: those matching the search pattern while the search is on, sorted on
	 * their caption when a sort is set.
	 */
	private List<Member> getMembers() {
		List<Member> members = new ArrayList<Member>();
		if (isSearchActive() && searchPattern != null && searchPattern.length() > 0) {
			LovValues found = getLovService().getLovValues(getWrapped(), searchPattern, 0, -1);
			for (Member member : found.getMembers()) {
				// the service ignores case; a case-sensitive search keeps the exact matches only
				if (!searchMatchCase || matches(captionOf(member), searchPattern))
					members.add(member);
			}
		} else if (getWrapped().getValues() != null) {
			members.addAll(getWrapped().getValues().getMembers());
		}
		if (isSorted()) {
			Comparator<Member> byCaption = new Comparator<Member>() {
				public int compare(Member m1, Member m2) {
					return captionOf(m1).compareTo(captionOf(m2));
				}
			};
			Collections.sort(members, sortType == SortType.DESCENDING ? Collections.reverseOrder(byCaption) : byCaption);
		}
		return members;
	}

	private static String captionOf(Member member) {
		Field caption = member.getCaptionField();
		return (caption == null || caption.getValue() == null) ? "" : caption.getValue();
	}

	// '*' stands for any characters and '?' for one
	private static boolean matches(String value, String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '*')
				regex.append(".*");
			else if (c == '?')
				regex.append('.');
			else
				regex.append(Pattern.quote(String.valueOf(c)));
		}
		return value.matches(regex.toString());
	}

	private Values wrapValues(int index, int count, List<Member> members) {
		return (Values) Rebean3.getPoolManager().getSimpleWrapper(WIValues.class,
				new Object[] { getCtx(), getDoc(), new int[] { index, count, getMaxColumns() }, getWrapped(2),
						getWrapped(), members });
	}

	private int getBatchCount(List<Member> members) {
		int size = getBatchSize();
		return members.isEmpty() ? 0 : (members.size() + size - 1) / size;
	}

	private List<Member> getBatch(List<Member> members, int batchIndex) {
		int size = getBatchSize();
		int from = batchIndex * size;
		if (batchIndex < 0 || from >= members.size())
			throw new IndexOutOfBoundsException("batchIndex");
		return new ArrayList<Member>(members.subList(from, Math.min(from + size, members.size())));
	}

	// "first...last" of the batch's captions
	private static String getName(List<Member> batch) {
		return captionOf(batch.get(0)) + "..." + captionOf(batch.get(batch.size() - 1));
	}

	public int getCurrentBatchIndex() {
		return currentBatchIndex;
	}

	public String getCurrentBatchName() {
		return getBatchName(currentBatchIndex);
	}

	public int getMaxColumns() {
		return getLovService().getColumns(getWrapped()).size();
	}

	public Values getAllValues() {
		return wrapValues(0, 1, getMembers());
	}

	public String[] getBatchNames() {
		List<Member> members = getMembers();
		String[] names = new String[getBatchCount(members)];
		for (int i = 0; i < names.length; i++) {
			names[i] = getName(getBatch(members, i));
		}
		return names;
	}

	public String getBatchName(int batchIndex) {
		return getName(getBatch(getMembers(), batchIndex));
	}

	public Values getValues(int batchIndex) {
		List<Member> members = getMembers();
		Values values = wrapValues(batchIndex, getBatchCount(members), getBatch(members, batchIndex));
		currentBatchIndex = batchIndex;
		return values;
	}

	public boolean isSearchActive() {
		return searchActive;
	}

	public void setSearchMode(boolean searchMode) {
		this.searchActive = searchMode;
		this.currentBatchIndex = 0;
	}

	// Lists on the data source's objects, on drill, else on the values of the document (cube); a
	// provider opened without information is a list of its own (object).
	public LovType getLovType() {
		if (getWrapped().getLovInfo() == null)
			return LovType.LOV_OBJECT;
		switch (getWrapped().getLovInfo().getLovType()) {
		case DATASOURCE:
			return LovType.DATA_SOURCE;
		case DRILL:
			return LovType.LOV_DRILL;
		default:
			return LovType.CUBE;
		}
	}

	public String getSearchPattern() {
		return searchPattern;
	}

	public void setSearchPattern(String searchPattern) {
		this.searchPattern = searchPattern;
		this.currentBatchIndex = 0;
	}

	public void setSearchMatchCase(boolean match) {
		this.searchMatchCase = match;
	}

	public boolean getSearchMatchCase() {
		return searchMatchCase;
	}

	public boolean isSorted() {
		return sortType != SortType.NONE;
	}

	public void setSortType(SortType sortType, int columnIndex) {
		setSortType(sortType);
		setSortedColumnIndex(columnIndex);
	}

	public void setSortType(SortType sortType) {
		this.sortType = (sortType == null) ? SortType.NONE : sortType;
	}

	public SortType getSortType() {
		return sortType;
	}

	public int getSortedColumnIndex() {
		return sortedColumnIndex;
	}

	public void setSortedColumnIndex(int columnIndex) {
		this.sortedColumnIndex = columnIndex;
	}

	public void refresh() {
		getLovService().refresh(getWrapped());
		this.currentBatchIndex = 0;
	}

	public String getID() {
		return getWrapped().getLovID();
	}

	// The batch size of the server configuration until one is set.
	public int getBatchSize() {
		if (batchSize <= 0)
			batchSize = configurationService.getDefaultBatchSize(getCtx());
		return batchSize;
	}

	public void setBatchSize(int nbValuesPerBatch) {
		if (nbValuesPerBatch <= 0)
			throw new IllegalArgumentException("nbValuesPerBatch");
		this.batchSize = nbValuesPerBatch;
		this.currentBatchIndex = 0;
	}

	// A list of values of the semantic layer has no prompts of its own.
	public boolean mustFillNestedPrompts() {
		return false;
	}

	public Prompts getNestedPrompts() {
		return (Prompts) Rebean3.getPoolManager().getSimpleWrapper(WIPrompts.class,
				new Object[] { getCtx(), getDoc(), new ArrayList<Parameter>() });
	}

	public void setNestedPrompts() {
		((WIPrompts) getNestedPrompts()).provideAnswers(null);
	}

	public LovDisplayType getLovDisplayType() {
		for (Member member : getMembers()) {
			if (!member.getChildren().isEmpty())
				return LovDisplayType.HIERARCHICAL;
		}
		return LovDisplayType.STANDARD;
	}

	public boolean isDelegated() {
		return false;
	}

	public boolean isPartialResult() {
		return false;
	}

	public void close() {
		getLovService().close(getWrapped());
	}

	// With auto refresh, the provider's values are read again at the next refresh.
	public void setAutoRefresh(boolean autoRefresh) {
		getWrapped().getLovProviderSettings().setForceRefresh(autoRefresh);
	}

	// The semantic-layer provider does not date its values.
	public Date getDate() {
		return null;
	}

	public String getFormattedDate() {
		return "";
	}

	public boolean isRefreshable() {
		return true;
	}
}
