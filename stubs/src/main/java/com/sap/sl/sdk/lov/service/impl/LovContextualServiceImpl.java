// Stand-in for the semantic layer's list-of-values service. A provider opened on a list-of-values
// information holds the values found for it: opened on a workspace for a data provider expression
// (source = data provider id, object = a prompt of its query, or an object of its source; the same
// for a drill list of a data provider expression), or on a
// data provider for a data source object ("<source identifier>.<object>"), the distinct values of
// that object in the rows behind the data provider's source (see SourceRows), each value its own
// caption and key; other lists start empty. Closing empties the provider.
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
import com.sap.sl.common.util.CommonFactory;
import com.sap.sl.lov.LovType;
import com.sap.sl.member.Member;
import com.sap.sl.member.impl.MemberImpl;
import com.sap.sl.queryspec.ComparisonCondition;
import com.sap.sl.queryspec.Operand;
import com.sap.sl.queryspec.UniversePromptOperand;
import com.sap.sl.sdk.dataprovider.service.impl.SourceRows;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.SapBwVariable;
import com.sap.sl.sdk.services.util.LovCommandFactory;
import com.sap.sl.sdk.lov.service.LovContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.Iterator;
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
        LovProvider provider = open(info);
        String prefix = dataProvider.getDataSourceHeader() == null ? null : dataProvider.getDataSourceHeader().getIdentifier() + ".";
        if (info != null && info.getLovType() == LovType.DATASOURCE && info.getObjectID() != null && prefix != null
                && info.getObjectID().startsWith(prefix)) {
            fill(provider, dataProvider, info.getObjectID().substring(prefix.length()));
        }
        return provider;
    }

    public LovProvider open(Workspace workspace, LovInfo info) {
        LovProvider provider = open(info);
        if (info != null && (info.getLovType() == LovType.DP_EXPRESSION || info.getLovType() == LovType.DRILL)) {
            for (DataProvider dp : workspace.getDataProviders()) {
                if (dp.getID() != null && dp.getID().equals(info.getSourceID())) {
                    fill(provider, dp, promptedObject(dp, info.getObjectID()));
                }
            }
        }
        return provider;
    }

    private static void fill(LovProvider provider, DataProvider dp, String object) {
        for (String value : SourceRows.of(dp).values(object)) {
            Member member = new MemberImpl();
            member.setCaptionField(CommonFactory.createField(value));
            member.setKeyField(CommonFactory.createField(value));
            provider.getValues().getMembers().add(member);
        }
    }

    /** The object a prompt of the data provider's query compares, else the identifier itself. */
    private static String promptedObject(DataProvider dp, String identifier) {
        if (dp.getQuerySpec() != null) {
            for (Iterator<EObject> it = dp.getQuerySpec().eAllContents(); it.hasNext();) {
                EObject o = it.next();
                if (o instanceof ComparisonCondition) {
                    for (Operand operand : ((ComparisonCondition) o).getOperands()) {
                        if (operand instanceof UniversePromptOperand && identifier != null
                                && identifier.equals(((UniversePromptOperand) operand).getPromptIdentifier())) {
                            return ((ComparisonCondition) o).getItemIdentifier();
                        }
                    }
                }
            }
        }
        return identifier;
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
        return java.util.regex.Pattern.compile(regex.toString(), java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE)
                .matcher(value).matches();
    }
}
