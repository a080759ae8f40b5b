// Stand-in for the semantic layer's list-of-values service.
package com.sap.sl.lov.service;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.lov.LovColumn;
import com.sap.sl.lov.LovInfo;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.lov.LovValues;
import com.sap.sl.workspace.Workspace;

import java.util.List;

public interface LovService {

    LovProvider open(DataProvider dataProvider, LovInfo info);

    LovProvider open(Workspace workspace, LovInfo info);

    void refresh(LovProvider provider);

    void close(LovProvider provider);

    List<LovColumn> getColumns(LovProvider provider);

    /** The values from the start index, count of them (-1 for all), those matching the pattern when one is given. */
    LovValues getLovValues(LovProvider provider, String pattern, int start, int count);
}
