package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.RowValue;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.common.Field;
import com.sap.sl.lov.LovColumn;
import com.sap.sl.member.Member;

import java.util.List;

/**
 * One row of a list of values: the member's caption, then its key, under the LOV's column names.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, List.class, Member.class })
public class WIRowValue extends AbstractContextedObjectWrapper<Member, WIRowValue> implements RowValue {

	@SuppressWarnings("unchecked")
	private List<LovColumn> getColumns() {
		return (List<LovColumn>) getWrapped(2);
	}

	public int getCount() {
		return getColumns().size();
	}

	public String getHeader(int index) {
		return getColumns().get(index).getName();
	}

	public String getItem(int index) {
		// the column must exist: an index past the columns throws IndexOutOfBoundsException
		getColumns().get(index);
		Field field = (index == 0) ? getWrapped().getCaptionField() : getWrapped().getKeyField();
		return (field == null || field.getValue() == null) ? "" : field.getValue();
	}
}
