// Stand-in for the semantic layer's list-of-values service. A provider opened on a list-of-values
// information holds the values found for it; the stand-in reads no database, so lists start empty. Closing empties the provider.
// Opening on a data provider whose key date is not answered fails with MissingKeyDateForLovException.
package com.sap.sl.sdk.lov.service.impl;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.lov.LovColumn;
import com.sap.sl.lov.LovInfo;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.lov.LovValues;
import com.sap.sl.lov.impl.LovColumnImpl;
import com.sap.sl.lov.impl.LovProviderImpl;
import com.sap.sl.lov.impl.LovProviderSettingsImpl;
import com.sap.sl.lov.impl.LovPropertiesImpl;
import com.sap.sl.lov.impl.LovValuesImpl;
import com.sap.sl.member.Member;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SapBwVariable;
import com.sap.sl.sdk.services.util.LovCommandFactory;
import com.sap.sl.sdk.lov.service.LovContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class LovContextualServiceImpl implements LovContextualService {

    public LovProvider open(DataProvider dataProvider, LovInfo info) {
        // A data provider on a source with key dates needs its key date answered first.
        for (EObject o = dataProvider; o != null; o = o.eContainer()) {
            if (o instanceof Workspace) {
                for (Parameter p : ((Workspace) o).getParameters()) {
                    if (p instanceof SapBwVariable && p.getAnswer() == null && dataProvider.getID() != null
                            && dataProvider.getID().equals(p.getDataProviderID())) {
                        throw new LovCommandFactory.MissingKeyDateForLovException(
                                "the key date of " + dataProvider.getID() + " is not answered");
                    }
                }
            }
        }
        return open(info);
    }

    public LovProvider open(Workspace workspace, LovInfo info) {
        return open(info);
    }

    private LovProvider open(LovInfo info) {
        LovProvider provider = new LovProviderImpl();
        if (info != null) {
            provider.setLovID(info.getObjectID());
            provider.setLovInfo(EcoreUtil.copy(info));
        }
        provider.setLovProperties(new LovPropertiesImpl());
        provider.setLovProviderSettings(new LovProviderSettingsImpl());
        LovColumn caption = new LovColumnImpl();
        caption.setName(info != null && info.getObjectID() != null ? info.getObjectID() : "Value");
        provider.getColumns().add(caption);
        provider.setValues(new LovValuesImpl());
        return provider;
    }

    public void refresh(LovProvider provider) {
        provider.getLovProviderSettings().setForceRefresh(false);
    }

    public void close(LovProvider provider) {
        if (provider.getValues() != null) {
            provider.getValues().getMembers().clear();
        }
    }

    public List<LovColumn> getColumns(LovProvider provider) {
        return provider.getColumns();
    }

    public LovValues getLovValues(LovProvider provider, String pattern, int start, int count) {
        LovValues values = new LovValuesImpl();
        if (provider.getValues() == null) {
            return values;
        }
        List<Member> all = provider.getValues().getMembers();
        int index = 0;
        for (Member member : all) {
            String caption = member.getCaptionField() != null ? member.getCaptionField().getValue() : null;
            if (pattern != null && (caption == null || !matches(caption, pattern))) {
                continue;
            }
            if (index++ < start) {
                continue;
            }
            if (count >= 0 && values.getMembers().size() >= count) {
                break;
            }
            values.getMembers().add(EcoreUtil.copy(member));
        }
        return values;
    }

    /** Pattern with '*' for any characters and '?' for one, case ignored. */
    private static boolean matches(String value, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
            } else {
                regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
            }
        }
        return value.toLowerCase().matches(regex.toString().toLowerCase());
    }
}
