/*
 * Keeps names unique within a document: report names across the report structure, and dynamic
 * block names in a report's body zone. Both normalizers walk elements in order and collect the
 * names already taken, so the first occurrence keeps its name and later duplicates are renamed
 * through Strings.getUniqueName with the document locale. The 'show when empty' setter always
 * throws NotImplementedException.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpec;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.LocalizedLabel;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.services.IRSElementPropertyService;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;

import java.util.ArrayList;
import java.util.List;

/**
 * Service used to get/set properties on report elements in the SpecV2 meta data model:
 * <li> the 'show when empty' option for a 
 * table/chart/crosstab (not implemented). 
 * <li> normalize the names of tables and reports.
 */
public class RSElementPropertyService extends AbstractRebeanService implements IRSElementPropertyService
{
	@Override
	public void setShowWhenEmpty(IRSReportElement element, boolean bool)
	{
		// Every call fails with NotImplementedException.
		throw ExceptionBuilder.make(NotImplementedException.class);
	}
	
	public void normalizeUniqueReportName(IDocumentInstance document)
	{
		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		// Renaming runs while holding the document's monitor, so concurrent work synchronized on
		// the same document instance waits.
		synchronized (doc)
		{
			ReportSpec rs = doc.getReportSpec();

			// Documents without a report spec, or with a lean one, are left unchanged.
			if(rs !=null && rs.isLean() == false)
			{
				// Normalize Report Name
				RSReportStructure structure = rs.getReportStructure();
				int nbReports = structure.getWrapped().getReports().size();
				List<String> names = new ArrayList<String>(nbReports);
				for(int i = 0; i < nbReports; i++)
				{
					IReport r = structure.getWrapped().getReports().get(i);
					// The "name" property value is expected to be a LocalizedLabel; a different
					// type fails the cast.
					LocalizedLabel label = (LocalizedLabel)r.getPropertyByName("name").getValue();
					String name = label.getLabel();
					// The candidate is checked against the names of earlier reports only, so later
					// reports are the ones renamed.
					String n = Strings.getUniqueName(name, names, null, doc.getLocale(), null);
					if(!Cmp.equals(name, n))
					{
						r.setPropertyByName("name",new LocalizedLabel(n));
						// The adjusted name is recorded so that subsequent reports avoid it too.
						names.add(n);
					}
					else
					{
						names.add(name);
					}
				}
				
			}
		}
	}
	
	public void normalizeUniqueTableName(IDocumentInstance document, IRSReport report)
	{
		// Unlike report names, this pass takes no lock; the document supplies only the locale.
		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

		// Normalize Table Name
		List<IRSReportElement> elements = report.getPageZone(PageZoneType.BODY).getChildren();
		int nbElements = elements.size();
		List<String> names = new ArrayList<String>(nbElements);
		for(int i = 0; i < nbElements; i++)
		{
			IRSReportElement el = elements.get(i);
			// Only dynamic blocks take part; other body elements neither change nor reserve names.
			if(el instanceof IRSDynamicBlock)
			{
				String name = el.getName();
				String n = Strings.getUniqueName(name, names, null, doc.getLocale(), null);
				if(!Cmp.equals(name, n))
				{
					el.setName(n);
					names.add(n);
				}
				else
				{
					names.add(name);
				}
			}
		}
	}

}
