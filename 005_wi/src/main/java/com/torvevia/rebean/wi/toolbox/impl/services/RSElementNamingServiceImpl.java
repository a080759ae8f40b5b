/*
 * Builds unique names for reports, dynamic blocks, alerters, free cells and comment cells. Each
 * public method first gathers the names already in use within its own scope: the document's
 * reports, one report's page zones, the document's alerter dictionary, or the page zones of every
 * report. It then picks a candidate, which is the preferred name when one is given and otherwise
 * usually a localized label followed by one more than a count of existing items. The candidate and
 * the collected names go to Strings.getUniqueName. Services are looked up from Core on every call,
 * and the class keeps no state.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IAlerterDictionary;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.services.IRSElementNamingService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.service.ILocalizationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Utility service for report elements related operations.
 */
public class RSElementNamingServiceImpl implements IRSElementNamingService {

	@Override
	public String getUniqueReportName(IContext context, Locale locale,
			IDocumentInstance document, String preferredName) {
		Check.isNotNull(context, "context");
		Check.isNotNull(document, "document");

		// A missing locale falls back to the one stored in the context's shared data under
		// ContextParams.LOCALE.
		if (locale == null) {
			locale = (Locale) CoreContext.getSharedData(context,
					ContextParams.LOCALE);
		}

		IReportSpecService rsServ = Core
				.getService(IReportSpecService.class);
		ILocalizationService locServ = Core
				.getService(ILocalizationService.class);

		IRSReportStructure struct = rsServ.getReportStructure(context, document);

		// Reports with a null name add nothing to existingNames, yet the number suffix counts
		// every report: with three reports, one of them unnamed, the candidate is the ReportName
		// label followed by " 4".
		List<IRSReport> reports = struct.getChildren();
		List<String> existingNames = new ArrayList<String>(reports.size());
		for (IRSReport r : reports) {
			if (r.getName() != null)
				existingNames.add(r.getName());
		}

		String name = preferredName;
		if (Strings.isEmpty(name)) {
			name = locServ.getMessage(MessageKeys.ReportName, locale);
			if (Strings.isEmpty(preferredName)) {
				name = name + " " + (reports.size() + 1);
			}
		}

		return Strings.getUniqueName(name, existingNames, null, locale, null);
	}

	@Override
	public String getUniqueBlockName(IContext context, Locale locale,
			IRSReport report, String preferredName) {
		Check.isNotNull(context, "context");
		Check.isNotNull(locale, "locale");
		Check.isNotNull(report, "report");

		ILocalizationService locServ = Core
				.getService(ILocalizationService.class);

		List<String> existingNames = new ArrayList<String>();

		// Names come only from this report's page zones, so blocks in other reports of the same
		// document are not treated as clashes.
		Collection<IRSPageZone> zones = report.getChildren();
		for (IRSPageZone pz : zones) {
			getBlockNames(pz, existingNames);
		}

		String name = preferredName;
		if (Strings.isEmpty(name)) {
			name = locServ.getMessage(MessageKeys.Block, locale);
			if (Strings.isEmpty(preferredName)) {
				// The suffix counts only named blocks: with two named dynamic blocks, the
				// candidate is the Block label followed by " 3".
				name = name + " " + (existingNames.size() + 1);
			}
		}

		return Strings.getUniqueName(name, existingNames, null, locale, null);

	}

	/**
	 * Walks the whole subtree depth first and records the non-empty names of dynamic blocks; it
	 * keeps descending into a dynamic block as well, so blocks nested inside it are counted too.
	 */
	private void getBlockNames(IRSReportElement element, List<String> names) {
		Collection<? extends IRSReportElement> elements = element.getChildren();

		for (IRSReportElement el : elements) {
			if (el instanceof IRSDynamicBlock) {
				String n = el.getName();
				if (!Strings.isEmpty(n)) {
					names.add(n);
				}
			}

			getBlockNames(el, names);
		}
	}

	@Override
	public String getUniqueAlerterName(IContext context, Locale locale,
			IDocumentInstance document, IRSAlerter alerter, String preferredName) {
		Check.isNotNull(document, "document");

		if (locale == null) {
			locale = (Locale) CoreContext.getSharedData(context,
					ContextParams.LOCALE);
		}

		IReportSpecService rsServ = Core
				.getService(IReportSpecService.class);
		ILocalizationService locServ = Core
				.getService(ILocalizationService.class);

		IRSReportStructure struct = rsServ.getReportStructure(context, document);

		IAlerterDictionary alerterDictionary = struct.getAlerterDictionary();
		Collection<IRSAlerter> alerters = alerterDictionary.getAlerters();
		List<String> existingNames = new ArrayList<String>(alerters.size());
		// The alerter being named is excluded by getID(), so its current name does not count
		// against itself.
		for (IRSAlerter al : alerters) {
			if (al.getName() != null
					&& (alerter == null || al.getID() != alerter.getID())) {
				existingNames.add(al.getName());
			}
		}

		String name = preferredName;
		if (Strings.isEmpty(name)) {
			// With no preferred name, an alerter that already has a name reuses it as the
			// candidate instead of getting a numbered label.
			if (alerter != null && !Strings.isEmpty(alerter.getName())) {
				name = alerter.getName();
			} else {
				name = locServ.getMessage(MessageKeys.Alerter, locale);
				if (Strings.isEmpty(preferredName)) {
					name = name + " " + (existingNames.size() + 1);
				}
			}
		}

		return Strings.getUniqueName(name, existingNames, null, locale, null);
	}

	@Override
	public String getUniqueFreeCellName(IContext context, Locale locale,
			IRSReport report, String preferredName) {
		Check.isNotNull(context, "context");
		Check.isNotNull(locale, "locale");
		Check.isNotNull(report, "report");

		if (locale == null) {
			locale = (Locale) CoreContext.getSharedData(context,
					ContextParams.LOCALE);
		}

		ILocalizationService locServ = Core
				.getService(ILocalizationService.class);

		List<String> existingNames = new ArrayList<String>();

		Collection<IRSPageZone> zones = report.getChildren();
		for (IRSPageZone pz : zones) {
			getFreeCellNames(pz, existingNames);
		}

		String name = preferredName;
		if (Strings.isEmpty(name)) {
			name = locServ.getMessage(MessageKeys.Cell, locale);
			if (Strings.isEmpty(preferredName)) {
				name = name + " " + (existingNames.size() + 1);
			}
		}

		return Strings.getUniqueName(name, existingNames, null, locale, null);
	}

	/**
	 * Records the non-empty names of cells outside report blocks: the walk never goes into an
	 * IRSReportBlock or into a cell, so cells held inside blocks affect neither the count nor the
	 * clash list.
	 */
	private void getFreeCellNames(IRSReportElement element, List<String> names) {
		Collection<? extends IRSReportElement> elements = element.getChildren();

		for (IRSReportElement el : elements) {
			if (el instanceof IRSCell) {
				String n = el.getName();
				if (!Strings.isEmpty(n)) {
					names.add(n);
				}
			} else if (!(el instanceof IRSReportBlock)) {
				getFreeCellNames(el, names);
			}
		}
	}

	@Override
	public String getUniqueCommentCellName(IContext context, Locale locale,
			IDocumentInstance document, String preferredName) {
		Check.isNotNull(context, "context");
		Check.isNotNull(document, "document");
		Check.isNotNull(locale, "locale");

		if (locale == null) {
			locale = (Locale) CoreContext.getSharedData(context,
					ContextParams.LOCALE);
		}

		IReportSpecService rsServ = Core
				.getService(IReportSpecService.class);
		ILocalizationService locServ = Core
				.getService(ILocalizationService.class);

		IRSReportStructure struct = rsServ.getReportStructure(context, document);

		List<String> existingNames = new ArrayList<String>();

		// Unlike free cells, comment cell names are gathered across every report in the document,
		// not from a single report.
		for (IRSReport report : struct.getChildren()) {
			Collection<IRSPageZone> zones = report.getChildren();
			for (IRSPageZone pz : zones) {
				getCommentCellNames(pz, existingNames);
			}
		}

		String name = preferredName;
		if (Strings.isEmpty(name)) {
			name = locServ.getMessage(MessageKeys.Comment, locale);
			if (Strings.isEmpty(preferredName)) {
				name = name + " " + (existingNames.size() + 1);
			}
		}

		return Strings.getUniqueName(name, existingNames, null, locale, null);
	}

	/**
	 * Walks like getFreeCellNames except that it also descends into report blocks, so named cells
	 * at any depth below the page zones are counted.
	 */
	private void getCommentCellNames(IRSReportElement element,
			List<String> names) {
		Collection<? extends IRSReportElement> elements = element.getChildren();

		for (IRSReportElement el : elements) {
			if (el instanceof IRSCell) {
				String n = el.getName();
				if (!Strings.isEmpty(n)) {
					names.add(n);
				}
			} else {
				getCommentCellNames(el, names);
			}
		}

	}

}
