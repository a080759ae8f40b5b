package com.torvevia.rebean.wi.internal.dp;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dataprovider.DataProvider;

/**
 * A data provider of the document's workspace, queried through the semantic layer.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, DataProvider.class })
public class WISQLDataProvider extends AbstractDataProvider.T<DataProvider> {

	public WISQLDataProvider() {
		super();
	}
}
