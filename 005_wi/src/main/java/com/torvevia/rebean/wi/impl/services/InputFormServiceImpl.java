/*
 * Stores, repairs and applies input forms, which are kept as XML either in the document's
 * "inputform" property (global forms) or in each report's own input form XML (local forms).
 * getInputForms parses that XML, retries once with quoted values escaped when the parser rejects
 * it, and runs checkIntegrity, which may write repaired XML straight back. setInputForms validates
 * forms and stores them. The filter methods turn form values into dictionary expression filters
 * tagged with custom type "inputform" and a custom ID derived from the form ID, and every lookup,
 * removal and ghost search finds its filters again by that tag. Per-document state lives in the
 * instance's internal properties: INPUTFORM_SAVEAFTERFIX during one getInputForms call, and the
 * "inputforms_reset_on_refresh" marker until the next save.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.exception.InputFormException;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpec;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecLoadingService;
import com.torvevia.rebean.wi.impl.reportspec.inputform.CheckInputForm;
import com.torvevia.rebean.wi.impl.reportspec.inputform.InputFormsImpl;
import com.torvevia.rebean.wi.impl.reportspec.inputform.InputFormsIterator;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.inputform.DataType;
import com.torvevia.rebean.wi.model.inputform.IBindedObject;
import com.torvevia.rebean.wi.model.inputform.IInputForm;
import com.torvevia.rebean.wi.model.inputform.IInputForms;
import com.torvevia.rebean.wi.model.inputform.ITarget;
import com.torvevia.rebean.wi.model.inputform.ITargets;
import com.torvevia.rebean.wi.model.inputform.IWidget;
import com.torvevia.rebean.wi.model.inputform.InputFormNode;
import com.torvevia.rebean.wi.model.inputform.OperatorType;
import com.torvevia.rebean.wi.model.inputform.TargetType;
import com.torvevia.rebean.wi.model.inputform.WidgetType;
import com.torvevia.rebean.wi.model.reportspec.FilterCombinationOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.torvevia.rebean.wi.model.reportspec.IDictionaryExpressionFilter;
import com.torvevia.rebean.wi.model.reportspec.IFilterContainer;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSPageZone;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.rebean.wi.model.viewing.IReportState;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IInputFormService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.visualization.internal.org.json.JSONArray;
import com.torvevia.visualization.internal.org.json.JSONException;
import com.torvevia.visualization.internal.org.json.JSONObject;
import com.google.inject.Inject;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.workspace.Workspace;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Holds no per-document state in fields; all state is reached through the injected services or the
 * document instance's internal properties, and getInputForms and setInputForms lock on the
 * document instance itself.
 */
public class InputFormServiceImpl implements IInputFormService
{
    /**
     * Supplies the report structure, from which reports are found by RID and report elements by
     * BID.
     */
    @Inject
    private IReportSpecService _reportSpecService;
    /**
     * Supplies report states, the workspace used to reach the dictionary, and the document
     * properties read and written by the property methods.
     */
    @Inject
    private IDocumentInstanceService _documentInstanceService;
    /**
     * Reads, applies and removes the filter attached to a report element container; it is the only
     * way filters are changed here.
     */
    @Inject
    private IFilterService _filterService;
    /**
     * Resolves the formula behind a variable, used to tell constant variables apart and to read
     * their text.
     */
    @Inject
    private IFormulaService _formulaService;

    /**
     * Internal property key that getInputForms sets to "false", parse overwrites with whether the
     * escaping retry was needed, updateInconsistentInputforms reads to force a store, and
     * getInputForms removes at its end.
     */
    private static final String INPUTFORM_SAVEAFTERFIX = "inputFormSaveAfterFix";
    private static final ILogger LOGGER = LoggerFactory.getLogger(ReportEngineDrillServiceImpl.class);

    /**
     * Builds a DOM with no forms; a global set is a bare INPUTFORMS root, while a report set nests
     * INPUTFORMS inside a REPORT element whose ID attribute is the report ID. The report ID given
     * to InputFormsImpl gets an "R" prefix, so "3" becomes "R3", and null stays null.
     */
    @Override
    public IInputForms createEmptyInputForms(IContext context, IDocumentInstance document, String reportID)
    {
        IInputForms inputForms = null;
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document docXML = db.newDocument();
            // A null report ID marks the document-level layout.
            if (reportID == null)
            {
                Element iformElt = docXML.createElement("INPUTFORMS");
                docXML.appendChild(iformElt);
            }
            else
            {
                // The ID attribute mirrors the layout parse expects, where the first REPORT
                // element's ID names the owning report.
                Element root = docXML.createElement("REPORT");
                root.setAttribute("ID", reportID);
                docXML.appendChild(root);
                Element iformElt = docXML.createElement("INPUTFORMS");
                root.appendChild(iformElt);
            }
            inputForms = new InputFormsImpl(docXML, (reportID == null ? null : "R" + reportID));
            return inputForms;
        }
        catch (ParserConfigurationException e)
        {
            throw ExceptionBuilder.make(InputFormException.InputFormDocumentBuilderException.class, e);
        }
    }

    /**
     * Validates and stores forms under the document lock, so a concurrent getInputForms on the
     * same instance cannot interleave with the write. A null report ID stores into the document
     * property, any other into the report found by RID.
     */
    @Override
    public void setInputForms(IContext context, IDocumentInstance document, String reportID, IInputForms inputforms)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(inputforms, "inputforms");

        synchronized (document)
        {
            // checkIntegrity may already write repaired XML, may replace the set with a duplicate
            // written into the report, or may return null when the set is empty or does not belong
            // here; null means nothing is stored.
            IInputForms newInputforms = checkIntegrity(context, document, reportID, inputforms);

            if (null == newInputforms)
            {
                return;
            }

            // Throws before anything is stored when the forms fail validation.
            CheckInputForm.checkInputForms(context, document, newInputforms);

            String newxml = newInputforms.toString();
            String oldxml = inputforms.toString();

            // Stores only when the checked set renders to the same XML as the given one; when
            // checkIntegrity returned a duplicated set, duplicateInputForms has already written
            // that set into the report.
            if (newxml.equals(oldxml))
            {
                // CR LF pairs are stripped from the stored XML, while lone line feeds remain.
                newxml = newxml.replaceAll("\r\n", "");
                IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
                if (reportID == null)
                {
                    ReportSpec rs = ((DocumentInstance) document).getReportSpec();
                    rs.getDocumentSession().getDocument().setPropertyByName("inputform", newxml);
                }
                else
                {
                    // Integer.parseInt throws NumberFormatException for a non-numeric report ID,
                    // which escapes unwrapped.
                    IRSReport rsReport = structure.getReportByRID(Integer.parseInt(reportID));
                    if (rsReport == null)
                    {
                        throw ExceptionBuilder.make(InputFormException.InputFormWrongReportIDException.class, new Serializable[] { reportID });
                    }
                    rsReport.setInputFormXML(newxml);
                }
            }
        }
    }

    /**
     * Returns the forms for one report, or the global forms when reportID is null, after parsing
     * and running checkIntegrity; null is returned when nothing is stored or checkIntegrity drops
     * the set. Runs under the same document lock as setInputForms.
     */
    @Override
    public IInputForms getInputForms(IContext context, IDocumentInstance document, String reportID)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

        synchronized (document)
        {
            IInputForms iforms = null;

            // Reset before parsing so a value left by an earlier call cannot force a store; parse
            // overwrites it only when the stored XML is non-empty.
            doc.getInternalProperties().put(INPUTFORM_SAVEAFTERFIX, "false");
            if (reportID != null)
            {
                IReportState reportState = null;
                List<IReportState> reports = _documentInstanceService.getReportState(context, document);
                // Report IDs are matched against IReportState.getID by exact string equality, not
                // by RID.
                for (IReportState currentReportState : reports)
                {
                    String currentID = currentReportState.getID();
                    if (currentID.equals(reportID))
                    {
                        reportState = currentReportState;
                        break;
                    }
                }
                // An ID matching no report state is rejected before any parsing happens.
                if (reportState == null)
                {
                    throw ExceptionBuilder.make(InputFormException.InputFormWrongReportIDException.class, new Serializable[] { reportID });
                }
                // Parsed as report forms, which requires a REPORT element in the XML.
                iforms = parse(document, reportState.getInputFormXML(), false);
                iforms = checkIntegrity(context, document, reportID, iforms);
            }
            else
            {
                // The report spec is created on demand when the document has none yet, so the
                // property lookup below can rely on it.
                ReportSpec rs = doc.getReportSpec();
                if (rs == null)
                {
                    ReportSpecLoadingService rsloadingService = Core.getService(ReportSpecLoadingService.class);
                    rsloadingService.createReportSpec(context, (DocumentInstance) document, null);
                    rs = doc.getReportSpec();
                }
                IPropertyValue value = rs.getDocumentSession().getDocument().getPropertyByName("inputform");
                // With no "inputform" property iforms stays null, and checkIntegrity returns null
                // unchanged for it.
                if (value != null)
                {
                    iforms = parse(document, (String) value.getValue(), true);
                }
                iforms = checkIntegrity(context, document, null, iforms);
            }
            // The flag only lives for the duration of this call.
            doc.getInternalProperties().remove(INPUTFORM_SAVEAFTERFIX);
            return iforms;
        }
    }

    /**
     * Converts the target elements to their BIDs and delegates; any exception, including the
     * NullPointerException from a null targetsList, ends as InputFormCannotMoveToLocalException
     * with no cause.
     */
    @Override
    public IInputForm moveGlobalInputFormToLocal(IContext context, IDocumentInstance doc, String sourceInputFormID, String destinationReportID, List<IRSReportElement> targetsList)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(doc, "doc");
        Check.isNotNull(sourceInputFormID, "sourceInputFormID");
        Check.isNotNull(destinationReportID, "destinationReportID");

        IInputForm newForm = null;

        try
        {
            List<String> targetsBidList = new ArrayList<String>();
            for (IRSReportElement irsReportElement : targetsList)
            {
                targetsBidList.add(Integer.toString(irsReportElement.getBID()));
            }

            newForm = moveGlobalInputFormToLocalWithBid(context, doc, sourceInputFormID, destinationReportID, targetsBidList);
        }
        catch (Exception e)
        {
            newForm = null;
        }

        if (newForm == null)
        {
            throw ExceptionBuilder.make(InputFormException.InputFormCannotMoveToLocalException.class);
        }

        return newForm;
    }

    /**
     * Moves a global form into a report in a fixed order: load the global set, strip the source
     * form's targets, load or create the destination set, copy the form there, add one target per
     * BID, remove the source from the global set and store it, then store the destination set. Any
     * exception during these steps becomes InputFormCannotMoveToLocalException.
     */
    @Override
    public IInputForm moveGlobalInputFormToLocalWithBid(IContext context, IDocumentInstance doc, String sourceInputFormID, String destinationReportID, List<String> targetsBidList)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(doc, "doc");
        Check.isNotNull(sourceInputFormID, "sourceInputFormID");
        Check.isNotNull(destinationReportID, "destinationReportID");

        IInputForm newForm = null;

        try
        {
            // getInputForms returns null when no global forms exist, in which case the next call
            // throws and the move fails.
            IInputForms globalIF = getInputForms(context, doc, null);
            IInputForm sourceForm = globalIF.getItemByID(sourceInputFormID);

            // remove global targets in new one AND those in old one
            ITargets targets = sourceForm.getTargets();
            // Stripping the targets before updateInputForm runs means the copy starts with none,
            // so only the targets built from targetsBidList end up on it.
            for (Iterator<ITarget> iterator = targets.iterator(); iterator.hasNext();)
            {
                ITarget target = iterator.next();
                targets.remove(target.getID());
            }

            // An unknown destination report ID makes getInputForms throw, which also fails the
            // move.
            IInputForms newIForms = getInputForms(context, doc, destinationReportID);
            if (newIForms == null)
            {
                newIForms = createEmptyInputForms(context, doc, destinationReportID);
            }

            // The copy gets an ID derived from the destination set's report ID.
            newForm = updateInputForm(sourceForm, newIForms);

            // add specific targets in new one AND remove global targets in old one
            ITargets newtargets = newForm.getTargets();
            for (String bid : targetsBidList)
            {
                // A destination report missing from the structure skips the BID silently, leaving
                // the form without that target.
                IRSReportStructure structure = _reportSpecService.getReportStructure(context, doc);
                IRSReport rsReport = structure.getReportByRID(Integer.parseInt(destinationReportID));
                if (rsReport != null)
                {
                    // Integer.valueOf throws NumberFormatException on a non-numeric BID, failing
                    // the whole move.
                    IRSReportElement irsReportElement = rsReport.getReportElementByBID(Integer.valueOf(bid));

                    ITarget target = newtargets.createTarget();
                    target.setBid(bid);
                    // The target type follows the element's class: a page zone gives BODY, a
                    // section gives SECTION, and anything else, including a BID that resolves to
                    // no element, gives BLOCK.
                    if (irsReportElement instanceof IRSPageZone)
                    {
                        target.setType(TargetType.BODY);
                    }
                    else if (irsReportElement instanceof IRSSection)
                    {
                        target.setType(TargetType.SECTION);
                    }
                    else
                    {
                        target.setType(TargetType.BLOCK);
                    }
                }
            }

            // The source is removed from the global set by its ID, and the reduced global set is
            // stored before the destination set.
            globalIF.remove(sourceForm.getID());
            setInputForms(context, doc, null, globalIF);

            // set InputForms in the destination report
            setInputForms(context, doc, destinationReportID, newIForms);
        }
        catch (Exception e)
        {
            newForm = null;
        }

        if (null == newForm)
        {
            throw ExceptionBuilder.make(InputFormException.InputFormCannotMoveToLocalException.class);
        }

        return newForm;

    }

    /**
     * Moves a report form to document level in the same order as the global-to-local move: strip
     * targets, copy into the global set, give the copy one DOCUMENT target, remove the source
     * locally and store both sets. Any exception becomes InputFormCannotMoveToGlobalException.
     */
    @Override
    public IInputForm moveLocalInputFormToGlobal(IContext context, IDocumentInstance doc, String sourceInputFormID, String localReportID)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(doc, "doc");
        Check.isNotNull(sourceInputFormID, "sourceInputFormID");
        Check.isNotNull(localReportID, "localReportID");

        IInputForm newForm = null;

        try
        {
            // An unknown report ID or a report with no stored forms makes the following steps
            // throw, failing the move.
            IInputForms localIF = getInputForms(context, doc, localReportID);
            IInputForm sourceForm = localIF.getItemByID(sourceInputFormID);

            // remove local targets in new one AND those in old one
            ITargets targets = sourceForm.getTargets();
            for (Iterator<ITarget> iterator = targets.iterator(); iterator.hasNext();)
            {
                ITarget target = iterator.next();
                targets.remove(target.getID());
            }

            // getInputForms returns null when no global forms exist yet, so an empty global set is
            // created for the copy.
            IInputForms newIForms = getInputForms(context, doc, null);
            if (newIForms == null)
                newIForms = createEmptyInputForms(context, doc, null);

            newForm = updateInputForm(sourceForm, newIForms);

            // add global targets in new one
            targets = newForm.getTargets();
            // A document-level form gets a single target with BID "D" and type DOCUMENT instead of
            // element BIDs.
            ITarget target = targets.createTarget();
            target.setBid("D");
            target.setType(TargetType.DOCUMENT);

            // The reduced local set is stored first, then the global set.
            localIF.remove(sourceForm.getID());
            setInputForms(context, doc, localReportID, localIF);

            // set InputForms at document level
            setInputForms(context, doc, null, newIForms);

        }
        catch (Exception e)
        {
            newForm = null;
        }

        if (null == newForm)
        {
            throw ExceptionBuilder.make(InputFormException.InputFormCannotMoveToGlobalException.class);
        }

        return newForm;
    }

    /**
     * Add new input forms to report if any.
     */
    @Override
    public void duplicateInputForms(IContext context, IDocumentInstance doc, IRSReport oldReport, IRSReport newReport)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(doc, "doc");
        Check.isNotNull(oldReport, "oldReport");
        Check.isNotNull(newReport, "newReport");

        String oldReportId = String.valueOf(oldReport.getRID());
        IInputForms iforms = getInputForms(context, doc, oldReportId);
        if (iforms != null && iforms.getCount() > 0)
        {
            duplicateInputForms(context, doc, iforms, newReport);
        }
    }

    /**
     * Parses a XML input forms.
     * 
     * @param document The document to which the input forms belong.
     * @param xmlInput The input forms string to be parsed.
     * @param bIsGlobal Whether it is parsing a document input form or a report input form.
     * @return The parsed IInputFroms object.
     */
    protected IInputForms parse(IDocumentInstance document, String xmlInput, boolean bIsGlobal)
    {
        return parse(document, xmlInput, bIsGlobal, false);
    }

    // When parsing fails, the input is parsed once more after escaping special characters inside quoted values
    // (input forms migrated from XI31).
    protected IInputForms parse(IDocumentInstance document, String xmlInput, boolean bIsGlobal, boolean fix)
    {
        // Throws when the document is not a DocumentInstance, because the flag is kept in its
        // internal properties.
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

        IInputForms inputForms = null;
        try
        {
            // Null or empty XML returns null without touching the INPUTFORM_SAVEAFTERFIX flag.
            if (xmlInput != null && xmlInput.length() > 0)
            {
                if (fix)
                {
                    // On the retry the XML is rewritten by escaping special characters inside
                    // quoted values before being parsed again.
                    xmlInput = fixMigrationIssueFromXI31(xmlInput);
                }
                // external entities are disabled (XXE)
                DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
                dbfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

                DocumentBuilder docBuilder = dbfac.newDocumentBuilder();

                StringReader stringReader = new StringReader(xmlInput);
                InputSource is = new InputSource(stringReader);
                Document docXML = docBuilder.parse(is);

                // Global forms carry a null report ID; report forms take the ID attribute of the
                // first REPORT element, so ID="7" gives "R7", and a missing attribute reads as ""
                // and gives "R".
                if (bIsGlobal)
                {
                    inputForms = new InputFormsImpl(docXML, null);
                }
                else
                {
                    NodeList nodeList = docXML.getElementsByTagName("REPORT");
                    if (nodeList.getLength() <= 0)
                    {
                        throw ExceptionBuilder.make(InputFormException.InputFormUnfoundNodeException.class, new Serializable[] { "REPORT" });
                    }

                    Node reportNode = nodeList.item(0);
                    String reportID = ((Element) reportNode).getAttribute("ID");
                    String id = "R" + reportID;
                    inputForms = new InputFormsImpl(docXML, id);
                }

                // Records whether parsing needed the escaping retry, so
                // updateInconsistentInputforms can force the rewritten XML to be stored.
                doc.getInternalProperties().put(INPUTFORM_SAVEAFTERFIX, Boolean.toString(fix));
            }
            return inputForms;
        }
        catch (Exception e)
        {
            // a parse error without fixing yet: retry once with fixing
            if (!fix && e instanceof SAXParseException)
            {
                // The recursion is at most one level deep because the retry passes true and never
                // retries again.
                return parse(document, xmlInput, bIsGlobal, true); // re-parsing with fixing
            }
            else
            {
                throw ExceptionBuilder.make(InputFormException.InputFormDocumentBuilderException.class);
            }
        }
    }

    /**
     * A null report ID clears the global forms and strips inputform filters from every report; any
     * other ID is looked up by RID and clears only that report. A numeric ID with no report throws
     * InputFormWrongReportIDException.
     */
    @Override
    public void clearInputForms(IContext context, IDocumentInstance document, String reportID)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        if (reportID == null)
        {
            clearInputForms(context, document, (IRSReport) null);
        }
        else
        {
            IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
            IRSReport rsReport = structure.getReportByRID(Integer.parseInt(reportID));
            if (rsReport == null)
            {
                throw ExceptionBuilder.make(InputFormException.InputFormWrongReportIDException.class, new Serializable[] { reportID });
            }
            clearInputForms(context, document, rsReport);
        }
    }

    /**
     * A null report means document level. Clearing the stored XML alone would leave the filters
     * the forms created behind, so the inputform filters are stripped from the affected element
     * trees as well.
     */
    private void clearInputForms(IContext context, IDocumentInstance document, IRSReport report)
    {
        if (report == null)
        {
            // The report spec is created on demand so the property removal has a document session
            // to work on.
            ReportSpec rs = ((DocumentInstance) document).getReportSpec();
            if (rs == null)
            {
                ReportSpecLoadingService rsloadingService = Core.getService(ReportSpecLoadingService.class);
                rsloadingService.createReportSpec(context, (DocumentInstance) document, null);
                rs = ((DocumentInstance) document).getReportSpec();
            }
            IDocumentSession docsession = rs.getDocumentSession();
            docsession.getDocument().removePropertyByName("inputform");

            // remove all inputforms filter
            IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
            // Global forms may have filtered any report, so every report tree is visited.
            for (IRSReport currentReport : structure.getChildren())
            {
                clearInputFormsFilters(currentReport);
            }
        }
        else
        {
            // Passing null removes the report's stored form XML.
            report.setInputFormXML(null);

            clearInputFormsFilters(report);
        }
    }

    /**
     * Remove all iform filters from element tree on container.    
     * @param element Root of element tree.
     */
    @Override
    public void clearInputFormsFilters(IRSReportElementContainer element)
    {
        Check.isNotNull(element, "element");

        removeInputFormFilters(element);

        for (IRSReportElementContainer child : element.getChildren())
        {
            clearInputFormsFilters(child);
        }
    }

    /**
     * Drops forms whose bound dictionary object no longer exists, first for each report state's
     * ID, then for the global set.
     */
    @Override
    public void cleanInputForms(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        List<IReportState> reports = _documentInstanceService.getReportState(context, document);
        for (IReportState currentReportState : reports)
        {
            String currentID = currentReportState.getID();
            cleanInputForm(context, document, currentID);
        }
        cleanInputForm(context, document, null);
    }

    /**
     * Removes each form bound to an ID that the dictionary no longer resolves, together with its
     * filters and its place in its group, and stores the set only when something was removed.
     * Forms with no bound object are kept as they are.
     */
    private void cleanInputForm(IContext context, IDocumentInstance document, String currentID)
    {
        Workspace workspace = _documentInstanceService.getWorkspace(context, document);
        DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
        Dictionary dictionary = dictService.getDictionary(workspace);

        try
        {
            IInputForms iforms = this.getInputForms(context, document, currentID);
            boolean bApply = false;
            if (iforms != null)
            {
                Iterator<IInputForm> it = iforms.iterator();
                while (it.hasNext())
                {
                    IInputForm iform = it.next();
                    IBindedObject binded = iform.getBindedObject();

                    DictionaryExpression object = null;
                    if (binded != null)
                    {
                        object = dictionary.getDictionaryExpressionByID(binded.getID());

                        if (object == null)
                        {
                            /* Remove inputform from groups */
                            removeInputFormFromGroup(iforms, iform);

                            // Filters are removed before the form itself, because removeFilters
                            // finds them through the form's ID and targets.
                            removeFilters(context, document, currentID, iform);
                            iforms.remove(iform.getID());
                            bApply = true;
                        }
                    }
                }
            }

            // Nothing is written unless at least one form was dropped.
            if (bApply && null != currentID)
            {
                IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
                IRSReport rsReport = structure.getReportByRID(Integer.parseInt(currentID));
                // A report ID with no report in the structure fails here and ends as
                // InvalidInputFormException.
                rsReport.setInputFormXML(iforms.toString());
            }
            else if (bApply && null == currentID)
            {
                // When the document has no report spec nothing is stored for the global set.
                ReportSpec rs = ((DocumentInstance) document).getReportSpec();
                if (rs != null)
                {
                    rs.getDocumentSession().getDocument().setPropertyByName("inputform", iforms.toString());

                    // A global set left empty is removed from the document instead of being stored
                    // as empty XML.
                    if (iforms.getCount() == 0)
                    {
                        rs.getDocumentSession().getDocument().removePropertyByName("inputform");
                        iforms = null;
                    }
                }
            }

        }
        catch (Exception e)
        {
            // Every failure in this method, including those from getInputForms, is reported with
            // the report ID, which is null for the global set.
            throw ExceptionBuilder.make(InputFormException.InvalidInputFormException.class, new Serializable[] { currentID });
        }
    }

    /**
     * Updates the group of an input form that is about to be removed.
     * With two input forms in the group, the group is dissolved for the remaining one.
     * With more input forms in the group, the filter indexes following the removed one are shifted down.
     */
    private static void removeInputFormFromGroup(IInputForms iforms, IInputForm iform)
    {
        // A form outside any group needs no group bookkeeping.
        if (!iform.hasGroup())
            return;

        List<IInputForm> group = getInputFormsOfGroup(iforms, iform.getGroup());
        // With a group of two, removing A leaves B alone, so B is taken out of the group and its
        // filter index reset to -1.
        if (group.size() == 2)
        {
            // The group list includes the form being removed, so the other member is whichever
            // entry has a different ID.
            IInputForm other = group.get(0);
            if (other.getID().equals(iform.getID()))
                other = group.get(1);

            other.setGroup(""); // remove group only for other one
            other.setFilterIndex(-1);
        }
        else if (iform.getFilterIndex() != -1) // here we get group.size() > 2
        {
            // The path is ordered by filter index, so with A, B and C at indexes 0, 1 and 2,
            // removing B moves C from 2 to 1.
            List<String> filterPath = getFilterPathOfInputForms(group);
            int index = filterPath.indexOf(iform.getID());
            for (int i = index + 1; i < filterPath.size(); ++i)
            {
                iforms.getItemByID(filterPath.get(i)).setFilterIndex(i - 1);
            }
        }
    }

    /**
     * Collects every form whose group name equals groupName by a linear scan, keeping iteration
     * order; the form being removed is part of the result.
     */
    private static List<IInputForm> getInputFormsOfGroup(IInputForms iforms, String groupName)
    {
        List<IInputForm> list = new LinkedList<IInputForm>();

        Iterator<IInputForm> it = iforms.iterator();
        while (it.hasNext())
        {
            IInputForm iform = it.next();
            if (iform.hasGroup() && iform.getGroup().equals(groupName))
                list.add(iform);
        }
        return list;
    }

    /**
     * Maps the ordered filter path to form IDs, so positions in the list match filter indexes.
     */
    private static List<String> getFilterPathOfInputForms(List<IInputForm> iforms)
    {
        List<IInputForm> list = getFilterPath(iforms);

        List<String> path = new LinkedList<String>();
        for (IInputForm iform : list)
            path.add(iform.getID());

        return path;
    }

    /**
     * Orders the forms with a filter index by that index; forms with -1 and null entries are left
     * out. Three forms with indexes 2, 0 and 1 come back in the order index 0, 1, 2.
     */
    private static List<IInputForm> getFilterPath(List<IInputForm> iforms)
    {
        int size = 0;
        for (IInputForm iform : iforms)
        {
            if (iform != null && iform.getFilterIndex() != -1)
                ++size;
        }

        // Relies on the indexes being exactly 0 up to size minus one: an index of size or more
        // throws ArrayIndexOutOfBoundsException, and a duplicate overwrites a slot and leaves
        // another null.
        IInputForm[] pathes = new IInputForm[size];
        for (IInputForm iform : iforms)
        {
            if (iform != null && iform.getFilterIndex() != -1)
                pathes[iform.getFilterIndex()] = iform;
        }

        List<IInputForm> filterpath = new LinkedList<IInputForm>();
        for (int i = 0; i < size; ++i)
            filterpath.add(pathes[i]);

        return filterpath;
    }

    /**
     * Removes the element's own inputform filters without touching its children or other filters.
     * In a container only first-level dictionary expression filters are checked, so nested
     * containers keep theirs.
     */
    @Override
    public void removeInputFormFilters(IRSReportElementContainer element)
    {
        Check.isNotNull(element, "element");

        IFilterNode fnode = _filterService.getFilter(element);
        if (fnode instanceof IFilterContainer)
        {
            IFilterContainer fc = (IFilterContainer) fnode;

            // Matches are collected first so the node list is not changed while it is being
            // iterated.
            List<IFilterNode> toRemove = new ArrayList<IFilterNode>();
            for (IFilterNode filter : fc.getFilterNodes())
            {
                if (filter instanceof IDictionaryExpressionFilter && "inputform".equals(((IDictionaryExpressionFilter) filter).getCustomType()))
                {
                    toRemove.add(filter);
                }
            }
            for (IFilterNode filter : toRemove)
            {
                fc.getFilterNodes().remove(filter);
            }
            // A container left empty is removed from the element; one left with a single node is
            // kept as a container.
            if (fc.getFilterNodes().isEmpty())
            {
                _filterService.removeFilter(element);
            }
        }
        else if (fnode instanceof IDictionaryExpressionFilter)
        {
            IDictionaryExpressionFilter filter = (IDictionaryExpressionFilter) fnode;

            if ("inputform".equals(filter.getCustomType()))
            {
                _filterService.removeFilter(element);
            }
        }
    }

    /**
     * Creates the filters for a form's values. Document forms put them on the body page zone of
     * every report, report forms on each target element. Each element may get two filters: an
     * IN_LIST filter over a restricted custom LOV, suffixed ".lov", and a filter over the given
     * values with the form's operator and the bare form ID.
     */
    @Override
    public void createFilters(IContext context, IDocumentInstance document, String reportId, IInputForm iform, String[] values, String[] keys)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(iform, "iform");

        // input forms with a document-level ID are always applied to the whole document
        String ifID = iform.getID();
        // A form whose ID starts with "D" is treated as document level even when a report ID is
        // passed.
        if (ifID.startsWith("D"))
        {
            reportId = null;
        }

        String[] customLov = iform.getWidget().getCustomValues();
        List<IFilterNode> nodesToCreate = new ArrayList<IFilterNode>();
        if (reportId == null)
        {
            IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);

            for (IRSReport currentReport : structure.getChildren())
            {
                // Filter nodes are created afresh for each report, so no node instance is attached
                // to two elements.
                nodesToCreate.clear();

                // a restricted custom LOV is applied as an IN_LIST filter
                if (customLov != null && customLov.length > 0 && iform.getRestrictedLov())
                {
                    OperatorType operator = OperatorType.IN_LIST;
                    IFilterNode node = createFilterObject(context, document, iform, null, operator, customLov, ".lov");
                    nodesToCreate.add(node);
                }

                // Null values create only the LOV filter; when neither applies the list stays
                // empty and setFilters does nothing.
                if (values != null)
                {
                    IFilterNode node = createFilterObject(context, document, iform, null, iform.getOperator(), values, keys, null);
                    nodesToCreate.add(node);
                }

                IRSReportElement element = currentReport.getPageZone(PageZoneType.BODY);
                setFilters(element, nodesToCreate, structure);
            }
        }
        else
        {
            Iterator<ITarget> iter = iform.getTargets().iterator();
            while (iter.hasNext())
            {
                ITarget target = iter.next();
                nodesToCreate.clear();

                // a restricted custom LOV is applied as an IN_LIST filter
                if (customLov != null && customLov.length > 0 && iform.getRestrictedLov())
                {
                    OperatorType operator = OperatorType.IN_LIST;
                    IFilterNode node = createFilterObject(context, document, iform, null, operator, customLov, ".lov");
                    nodesToCreate.add(node);
                }

                if (values != null)
                {
                    IFilterNode node = createFilterObject(context, document, iform, null, iform.getOperator(), values, keys, null);
                    nodesToCreate.add(node);
                }

                // The BID is parsed before the report is checked, so a non-numeric BID throws
                // NumberFormatException even when the report is missing.
                IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
                IRSReport rsReport = structure.getReportByRID(Integer.parseInt(reportId));
                int bid = Integer.parseInt(target.getBid());
                // A report ID with no report in the structure skips every target without error.
                if (rsReport != null)
                {
                    IRSReportElement element = rsReport.getReportElementByBID(bid);
                    setFilters(element, nodesToCreate, structure);
                }
            }
        }
    }

    /**
     * Applies equality filters from a flat array of pairs. A form bound to an object uses only the
     * second entry of a two-entry array; a block form reads the array as object ID and value
     * pairs, [id0, v0, id1, v1, ...], with one key per pair. A null or empty values array creates
     * nothing.
     */
    @Override
    public void createMultiFilters(IContext context, IDocumentInstance document, String reportId, IInputForm iform, String[] values, String[] keys)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(iform, "iform");
        Check.isNotEmpty(reportId, "reportId");

        List<IFilterNode> nodesToCreate = new ArrayList<IFilterNode>();

        if (values != null && values.length > 0)
        {
            Iterator<ITarget> iter = iform.getTargets().iterator();
            while (iter.hasNext())
            {
                ITarget target = iter.next();
                nodesToCreate.clear();
                int bid = Integer.parseInt(target.getBid());

                IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
                IRSReport rsReport = structure.getReportByRID(Integer.parseInt(reportId));
                // A report ID with no report makes rsReport null and the following call throws
                // NullPointerException.
                IRSReportElement element = rsReport.getReportElementByBID(bid);

                setFilters(element, nodesToCreate, structure);

                if (iform.getBindedObject() != null)
                {
                    // For a bound form only a two-entry array is applied, as EQUAL on values[1]
                    // with keys[0] as its key; any other length adds no filter.
                    if (values.length == 2)
                    {
                        String[] value = new String[] { values[1] };
                        IFilterNode node;
                        if (keys != null)
                        {
                            String[] key = new String[] { keys[0] };
                            node = createFilterObject(context, document, iform, null, OperatorType.EQUAL, value, key, null);
                        }
                        else
                        {
                            node = createFilterObject(context, document, iform, null, OperatorType.EQUAL, value, null);
                        }
                        setFilter(element, node, structure);
                    }
                }
                else
                {
                    // The form's block ID must name a dynamic block, otherwise the cast throws
                    // ClassCastException.
                    int blockId = Integer.parseInt(iform.getBlockID());
                    IRSDynamicBlock block = (IRSDynamicBlock) rsReport.getReportElementByBID(blockId);

                    // Candidates are every distinct dimension or variable on the block's axes,
                    // with measures left out.
                    List<DictionaryExpression> expressions = this.getAllExpressions(block, null, false, true);

                    for (DictionaryExpression expr : expressions)
                    {
                        String boId = expr.getID();
                        String[] val = null;
                        String[] key = null;

                        // j counts pairs, so it indexes keys while i walks values two at a time.
                        // With values ["A","x","B","y"] and keys ["k1","k2"], expression B misses
                        // at i=0 (j becomes 1) and matches at i=2, giving value "y" and key "k2".
                        for (int i = 0, j = 0; i < values.length; i += 2)
                        {
                            if (boId.equals(values[i]))
                            {
                                val = new String[] { values[i + 1] };
                                if (keys != null)
                                    key = new String[] { keys[j] };
                                break;
                            }
                            j++;
                        }

                        if (val != null)
                        {
                            IFilterNode node;
                            if (key != null)
                            {
                                node = createFilterObject(context, document, iform, expr, OperatorType.EQUAL, val, key, null);
                            }
                            else
                            {
                                node = createFilterObject(context, document, iform, expr, OperatorType.EQUAL, val, null);
                            }
                            nodesToCreate.add(node); // for interface inclusion in one filter
                        }
                    }
                    // All matched expressions are applied in one call, so they join the element's
                    // filter together, inside one AND container when no filter exists yet.
                    setFilters(element, nodesToCreate, structure);
                }
            }
        }
    }

    /**
     * Looks for inputform filters whose form no longer exists and removes them, first for the
     * global forms across all reports, then for each report's own forms within that report.
     * Returns true when anything was removed. Forms are parsed here without checkIntegrity.
     */
    @Override
    public boolean searchAndRemoveGhostFilters(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        boolean found = false;

        IInputForms iforms = null;
        ReportSpec rs = ((DocumentInstance) document).getReportSpec();
        if (rs == null)
        {
            ReportSpecLoadingService rsloadingService = Core.getService(ReportSpecLoadingService.class);
            rsloadingService.createReportSpec(context, (DocumentInstance) document, null);
            rs = ((DocumentInstance) document).getReportSpec();
        }
        IDocumentSession docsession = rs.getDocumentSession();

        //Check the global input-forms
        IPropertyValue value = docsession.getDocument().getPropertyByName("inputform");
        // The global check runs only when the document has an "inputform" property.
        if (value != null)
        {
            iforms = parse(document, (String) value.getValue(), true);
            // The non-short-circuit |= ensures each search runs and removes its ghosts even after
            // one has already returned true.
            found |= searchAndRemoveGhostFilters(context, document, null, iforms);
        }

        //Check the reports input-forms
        IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
        for (IRSReport report : structure.getChildren())
        {
            String xml;
            try
            {
                xml = report.getInputFormXML();
                // A report with no stored XML parses to null, which yields an empty ID list, so
                // every inputform filter in that report counts as a ghost.
                iforms = parse(document, xml, false);
            }
            catch (Exception e)
            {
                throw ExceptionBuilder.make(InputFormException.InputFormDocumentBuilderException.class);
            }
            found |= searchAndRemoveGhostFilters(context, document, report, iforms);
        }

        return found;
    }

    /**
     * Returns the values currently applied by a form as JSON objects with "v" for the caption and,
     * where present, "id", "n" and "k", or null when no matching filter is found. A bound constant
     * variable yields its formula text, a non-block widget reads the form's value filter, and a
     * block widget reads one entry per matching filter. Every failure is wrapped in
     * InputFormCurrentFilterValuesException with its cause.
     */
    @Override
    public JSONArray getCurrentFilterValues(IContext context, IDocumentInstance document, String reportId, DictionaryExpression expr, IInputForm iform)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(iform, "iform");

        JSONArray values = null;
        try
        {
            IFilterNode filter = null;
            IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);

            IBindedObject object = iform.getBindedObject();
            // A constant variable has no filter to read, so its single value comes from its
            // formula text instead.
            if (object != null && object.getIsVariable() && isConstantVariable(context, document, expr))
            {
                String value = getVariableValue(context, document, expr);

                JSONObject obj = new JSONObject();
                set(obj, "v", value);

                values = new JSONArray();
                values.put(obj);
            }
            else if (!WidgetType.BLOCK.equals(iform.getWidget().getType()))
            {
                // For document forms each report body is searched, and each report with a match
                // replaces the array, so the last such report in structure order supplies the
                // result.
                if (reportId == null)
                {
                    for (IRSReport report : structure.getChildren())
                    {
                        IRSReportElement elem = report.getPageZone(PageZoneType.BODY);

                        IRSReportElementContainer element = getFilteredReportElement(elem);
                        if (element != null)
                        {
                            // With no suffix only the filter whose custom ID equals the form ID
                            // matches, which excludes the ".lov" filter.
                            filter = getFilterNode(iform.getID(), element, null);
                            if (filter != null)
                            {
                                values = new JSONArray();
                                IDictionaryExpressionFilter def = (IDictionaryExpressionFilter) filter;
                                for (FilterValue value : def.getFilterValues())
                                {
                                    JSONObject obj = new JSONObject();
                                    DictionaryExpression fexpr = def.getExpression();
                                    set(obj, "id", fexpr.getID());
                                    set(obj, "v", value.getCaption());
                                    if (value.getKey() != null)
                                    {
                                        set(obj, "k", value.getKey());
                                    }
                                    values.put(obj);
                                }
                            }
                        }
                    }
                }
                else
                {
                    IRSReport rsReport = structure.getReportByRID(Integer.parseInt(reportId));
                    if (rsReport != null)
                    {
                        ITargets targets = iform.getTargets();
                        // Only the first target that resolves to an element in the report is read.
                        IRSReportElement elem = getFirstValidTargetElement(targets, rsReport);

                        IRSReportElementContainer element = getFilteredReportElement(elem);
                        if (element != null)
                        {
                            filter = getFilterNode(iform.getID(), element, null);
                            if (filter != null)
                            {
                                values = new JSONArray();
                                IDictionaryExpressionFilter def = (IDictionaryExpressionFilter) filter;
                                for (FilterValue value : def.getFilterValues())
                                {
                                    JSONObject obj = new JSONObject();
                                    DictionaryExpression fexpr = def.getExpression();
                                    set(obj, "id", fexpr.getID());
                                    set(obj, "v", value.getCaption());
                                    if (value.getKey() != null)
                                    {
                                        set(obj, "k", value.getKey());
                                    }
                                    values.put(obj);
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // This branch always parses the report ID, so a null reportId throws
                // NumberFormatException here and ends wrapped.
                IRSReport rsReport = structure.getReportByRID(Integer.parseInt(reportId));
                if (rsReport != null)
                {
                    ITargets targets = iform.getTargets();
                    IRSReportElement elem = getFirstValidTargetElement(targets, rsReport);

                    IRSReportElementContainer element = getFilteredReportElement(elem);
                    if (element != null)
                    {
                        // Matches both the value filters and the ".lov" filter; getFilterNodes
                        // never returns null, so an element without matches gives an empty array
                        // instead of null.
                        List<IFilterNode> filterNodes = getFilterNodes(iform.getID(), element);
                        if (filterNodes != null)
                        {
                            values = new JSONArray();
                            for (IFilterNode filterNode : filterNodes)
                            {
                                JSONObject obj = new JSONObject();
                                DictionaryExpression fexpr = ((IDictionaryExpressionFilter) filterNode).getExpression();
                                set(obj, "id", fexpr.getID());
                                set(obj, "n", fexpr.getName());
                                // Only the first value of each filter is reported; a filter with
                                // no values throws IndexOutOfBoundsException, which ends wrapped.
                                String value = ((IDictionaryExpressionFilter) filterNode).getFilterValues().get(0).getCaption();
                                set(obj, "v", value);
                                String key = ((IDictionaryExpressionFilter) filterNode).getFilterValues().get(0).getKey();
                                if (key != null)
                                {
                                    set(obj, "k", key);
                                }
                                values.put(obj);
                            }
                        }
                    }
                }
            }
            return values;
        }
        catch (Exception e)
        {
            throw ExceptionBuilder.make(InputFormException.InputFormCurrentFilterValuesException.class, e);
        }
    }

    /**
     * Returns the first target whose BID resolves to an element of the report, or null when none
     * does. Targets that are null or have no BID are skipped.
     */
    private IRSReportElement getFirstValidTargetElement(ITargets targets, IRSReport rsReport)
    {
        IRSReportElement firstValidTargetElement = null;
        Iterator<ITarget> itTargets = targets.iterator();
        while (itTargets.hasNext())
        {
            ITarget crtTarget = itTargets.next();
            if (crtTarget == null || crtTarget.getBid() == null)
                continue;

            // Integer.decode also reads hex and octal forms, so "0x10" gives 16 and "010" gives 8,
            // not 10.
            Integer bid = Integer.decode(crtTarget.getBid());
            IRSReportElement targetElement = rsReport.getReportElementByBID(bid);

            if (targetElement != null)
            {
                firstValidTargetElement = targetElement;
                break;
            }
        }
        return firstValidTargetElement;
    }

    /**
     * Removes a form's filters. A null report ID searches every report body; otherwise the BIDs of
     * all the form's targets are decoded and passed on.
     */
    @Override
    public void removeFilters(IContext context, IDocumentInstance document, String reportId, IInputForm iform)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(iform, "iform");

        if (reportId == null)
        {
            removeFilters(context, document, null, iform, (List<Integer>) null);
        }
        else
        {
            List<Integer> bids = new ArrayList<>();

            if (iform != null)
            {
                Iterator<ITarget> iter = iform.getTargets().iterator();
                while (iter.hasNext())
                {
                    ITarget target = iter.next();
                    bids.add(Integer.decode(target.getBid()));
                }

                removeFilters(context, document, reportId, iform, bids);
            }
        }
    }

    /**
     * Removes the filters matching the form's ID and its ".lov" variant from each listed element
     * of the report, or from every report body when reportId is null. After removal an empty
     * container is removed, and a container left with one node is replaced by that node, matching
     * the single-filter shape setFilters builds.
     */
    @Override
    public void removeFilters(IContext context, IDocumentInstance document, String reportId, IInputForm iform, List<Integer> bids)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(iform, "iform");
        if (reportId != null)
        {
            Check.isNotNull(bids, "bids");
        }

        IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);

        if (reportId != null && bids != null)
        {
            for (Integer bid : bids)
            {
                // A report ID with no report skips every BID without error.
                IRSReport rsReport = structure.getReportByRID(Integer.parseInt(reportId));
                if (rsReport != null)
                {
                    IRSReportElement elem = rsReport.getReportElementByBID(bid);
                    IRSReportElementContainer element = getFilteredReportElement(elem);
                    IFilterNode filters = _filterService.getFilter(element);

                    List<IFilterNode> nodes = getFilterNodes(iform.getID(), filters);

                    // A lone filter is removed only when it belongs to this form; a container is
                    // trimmed instead.
                    if (filters instanceof IDictionaryExpressionFilter && nodes.size() > 0)
                    {
                        _filterService.removeFilter(element);
                    }
                    else if (filters instanceof IFilterContainer && nodes.size() > 0)
                    {
                        IFilterContainer root = (IFilterContainer) filters;
                        for (IFilterNode node : nodes)
                        {
                            root.getFilterNodes().remove(node);
                        }
                        if (root.getFilterNodes().isEmpty())
                        {
                            _filterService.removeFilter(element);
                        }
                        else if (root.getFilterNodes().size() == 1)
                        {
                            _filterService.applyFilter(element, root.getFilterNodes().get(0));
                        }
                    }
                }
            }
        }
        else
        {
            for (IRSReport report : structure.getChildren())
            {
                IRSReportElement elem = report.getPageZone(PageZoneType.BODY);
                IRSReportElementContainer element = getFilteredReportElement(elem);
                IFilterNode filters = _filterService.getFilter(element);

                List<IFilterNode> nodes = getFilterNodes(iform.getID(), filters);

                if (filters instanceof IDictionaryExpressionFilter && nodes.size() > 0)
                {
                    _filterService.removeFilter(element);
                }
                else if (filters instanceof IFilterContainer && nodes.size() > 0)
                {
                    IFilterContainer root = (IFilterContainer) filters;
                    for (IFilterNode node : nodes)
                    {
                        root.getFilterNodes().remove(node);
                    }
                    if (root.getFilterNodes().isEmpty())
                    {
                        _filterService.removeFilter(element);
                    }
                    else if (root.getFilterNodes().size() == 1)
                    {
                        _filterService.applyFilter(element, root.getFilterNodes().get(0));
                    }
                }

            }
        }
    }

    /**
     * Returns true only for a Variable whose formula, as resolved against the report structure,
     * reports itself constant; any other expression, or a variable with no formula, gives false.
     */
    @Override
    public boolean isConstantVariable(IContext context, IDocumentInstance document, DictionaryExpression object)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        if (object instanceof Variable)
        {
            Variable var = (Variable) object;

            IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
            IFormulaExpression expr = _formulaService.getVariableFormula(structure, var);

            if (expr != null)
            {
                return expr.isConstant();
            }
        }
        return false;
    }

    /**
     * Returns a variable's formula text with one leading "=" removed and then one pair of
     * surrounding double quotes, so ="North" becomes North and =42 becomes 42. Non-variables give
     * null.
     */
    @Override
    public String getVariableValue(IContext context, IDocumentInstance document, DictionaryExpression varObject)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        String value = null;
        if (varObject instanceof Variable)
        {
            Variable var = (Variable) varObject;
            IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
            value = _formulaService.getVariableFormulaText(context, structure, var);
            if (value != null)
            {
                if (value.startsWith("="))
                {
                    value = value.substring(1);
                }
                if (value.startsWith("\"") && value.endsWith("\""))
                {
                    value = value.substring(1, value.length() - 1);
                }
            }
        }
        return value;
    }

    /**
     * Rewrites the "inputform" document property entry for each report that has forms; global
     * forms are not included. A failure for a report becomes InputFormSetDocPropertyException
     * carrying that report's ID.
     */
    @Override
    public void setDocProperties(IContext context, IDocumentInstance document)
    {
        // for all repotIDs of InputForms.
        List<IReportState> reports = _documentInstanceService.getReportState(context, document);
        for (IReportState currentReportState : reports)
        {
            String currentID = currentReportState.getID();
            try
            {
                IInputForms iforms = this.getInputForms(context, document, currentID);
                if (iforms != null)
                {
                    updateDocProperty(context, document, iforms);
                }
            }
            catch (Exception e)
            {
                throw ExceptionBuilder.make(InputFormException.InputFormSetDocPropertyException.class, new Serializable[] { currentID });
            }
        }
    }

    /**
     * Merges the forms' entry into the "inputform" document property and writes back only that
     * key; a missing property counts as empty. Any failure is wrapped in
     * InputFormUpdateDocPropertyException with its cause.
     */
    @Override
    public void updateDocProperty(IContext context, IDocumentInstance document, IInputForms forms)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(forms, "forms");

        String docProperty;
        try
        {
            Properties docProperties = _documentInstanceService.getDocumentProperties(context, document);

            docProperty = docProperties.getProperty("inputform");
            // Forms with no report ID produce an empty string, which then replaces the whole
            // property.
            docProperty = updateDocProperty(forms, (docProperty == null ? "" : docProperty));

            Properties props = new Properties();
            props.setProperty("inputform", docProperty);

            _documentInstanceService.setDocumentProperties(context, document, props);
        }
        catch (Exception e)
        {
            throw ExceptionBuilder.make(InputFormException.InputFormUpdateDocPropertyException.class, e);
        }
    }

    /**
     * Rebinds forms to new dictionary object IDs. Report sets are stored back only when non-empty,
     * the global set whenever one exists. Report IDs are built from each report state's RID.
     */
    @Override
    public void migrateInputFormsObjectIds(IContext context, IDocumentInstance document, Map<String, String> idsMapping)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(idsMapping, "idsMapping");

        IInputForms iforms = null;
        // Report input forms
        List<IReportState> reports = _documentInstanceService.getReportState(context, document);
        for (IReportState report : reports)
        {
            iforms = null;
            iforms = this.getInputForms(context, document, String.valueOf(report.getRID()));
            if (iforms != null && iforms.getCount() != 0)
            {
                migrateInputFormsObjectIdsByReport(context, document, iforms, idsMapping);
                this.setInputForms(context, document, String.valueOf(report.getRID()), iforms);
            }
        }

        // Global Input form
        iforms = null;
        iforms = this.getInputForms(context, document, null);
        if (iforms != null)
        {
            migrateInputFormsObjectIdsByReport(context, document, iforms, idsMapping);
            this.setInputForms(context, document, null, iforms);
        }
    }

    /**
     * Rebinds each form whose bound ID has an entry in idsMapping. A non-empty target that the
     * dictionary resolves replaces the ID and name; one it cannot resolve leaves the form
     * unchanged; a null or empty target removes the form. Unmapped forms are not touched.
     */
    private void migrateInputFormsObjectIdsByReport(IContext context, IDocumentInstance document, IInputForms iforms, Map<String, String> idsMapping)
    {
        List<IInputForm> iFormsToRemmove = new ArrayList<IInputForm>();
        Iterator<IInputForm> it = iforms.iterator();
        while (it.hasNext())
        {
            IInputForm iform = it.next();
            IBindedObject boundObject = iform.getBindedObject();
            if (boundObject != null && idsMapping.containsKey(boundObject.getID()))
            {
                String targetID = idsMapping.get(boundObject.getID());

                if (targetID != null && !targetID.isEmpty())
                {
                    // The dictionary is looked up again for every mapped form.
                    Workspace workspace = this._documentInstanceService.getWorkspace(context, document);
                    DictionaryContextualService dictionaryService = Core.getService(DictionaryContextualService.class, context);
                    Dictionary dictionary = dictionaryService.getDictionary(workspace);
                    DictionaryExpression targetExpression = dictionary.getDictionaryExpressionByID(targetID);

                    if (targetExpression != null)
                    {
                        boundObject.setID(targetID);
                        boundObject.setName(targetExpression.getName());
                    }
                }
                else
                {
                    iFormsToRemmove.add(iform);
                }
            }
        }

        // Removal waits until iteration is over so the form iterator is not disturbed.
        for (IInputForm iForm : iFormsToRemmove)
        {
            iforms.remove(iForm.getID());
        }
    }

    /**
     * Copies every form into a fresh set for the new report, stores its XML on the new report,
     * then renames inputform filter IDs in the new report's tree from the old report ID to the new
     * one. Returns the new set; any failure becomes InputFormCannotMoveToLocalException without
     * cause.
     */
    private IInputForms duplicateInputForms(IContext context, IDocumentInstance doc, IInputForms oldInputForms, IRSReport newReport)
    {
        IInputForms newIForms = null;

        try
        {
            String newReportId = String.valueOf(newReport.getRID());
            newIForms = createEmptyInputForms(context, doc, newReportId);

            Iterator<IInputForm> it = oldInputForms.iterator();
            while (it.hasNext())
            {
                IInputForm oldIForm = it.next();
                if (oldIForm != null)
                    updateInputForm(oldIForm, newIForms);
            }

            if (newIForms != null)
            {
                // The XML is written before the filters are renamed, so the stored forms and the
                // renamed filter IDs use the same new report ID.
                newReport.setInputFormXML(newIForms.toString());

                //update new Input Forms Filters
                Iterator<IInputForm> it1 = oldInputForms.iterator();
                while (it1.hasNext())
                {
                    IInputForm iform = it1.next();
                    if (iform != null)
                    {
                        updateInputFormsFilters(oldInputForms.getReportID(), newReportId, newReport);
                    }
                }
            }
            else
            {
                clearInputForms(context, doc, newReport);
            }
        }
        catch (Exception e)
        {
            newIForms = null;
        }

        if (null == newIForms)
        {
            throw ExceptionBuilder.make(InputFormException.InputFormCannotMoveToLocalException.class);
        }

        return (newIForms);
    }

    /**
     * Creates an empty form in newInputForms and copies the old form's fields, bound object,
     * widget and targets into it, with IDs rebuilt from the old ID prefix and the new set's report
     * ID. Returns null when either argument is null.
     */
    private IInputForm updateInputForm(IInputForm oldInputForm, IInputForms newInputForms)
    {
        IInputForm newIForm = null;

        if (oldInputForm == null || newInputForms == null)
        {
            return newIForm;
        }

        newIForm = newInputForms.createEmptyInputForm();

        // The old ID's prefix is reduced to a bare report number: "D.IF2" gives null, "R12.IF3"
        // gives "12", and "5.IF2" gives "5". An ID without a "." throws
        // StringIndexOutOfBoundsException.
        String oldID = oldInputForm.getID().startsWith("D.") ? null : oldInputForm.getID();

        if (oldID != null && oldID.startsWith("R"))
            oldID = oldID.substring(oldID.indexOf("R") + 1, oldID.indexOf("."));
        else if (oldID != null)
            oldID = oldID.substring(0, oldID.indexOf("."));

        newIForm.copy(oldInputForm, oldID, newInputForms.getReportID());

        // Create and copy binded object
        IBindedObject oldBindedObject = oldInputForm.getBindedObject();
        if (null != oldBindedObject)
        {
            // The new form's bound object exists only after this call, so the copy happens only
            // when the old form has one.
            IBindedObject newBindedObject = newIForm.getBindedObject(true);
            newBindedObject.copy(oldBindedObject);
        }

        // Create and copy widget
        IWidget oldWidget = oldInputForm.getWidget();
        if (oldWidget != null)
        {
            IWidget newWidget = newIForm.getWidget();
            newWidget.copy(oldWidget);
        }

        // add targets (case of duplicate report)
        ITargets oldTargets = oldInputForm.getTargets();
        if (oldTargets != null)
        {
            // Targets are recreated one by one, each translated with the same old prefix and new
            // report ID as the form.
            ITargets newTargets = newIForm.getTargets();
            // Copy targets
            Iterator<ITarget> itt = oldTargets.iterator();
            while (itt.hasNext())
            {
                ITarget oldTarget = itt.next();
                ITarget newTarget = newTargets.createTarget();
                newTarget.copy(oldTarget, oldID, newInputForms.getReportID());
            }
        }

        return newIForm;
    }

    /**
     * Builds this report's entry and merges it into the ";"-separated property, replacing the
     * entry with the same reportid or appending one. Report "R2" with form F1 on block 4 and form
     * F2 with no block gives "reportid=R2:id=F1&bid=4:id=F2". Forms without a report ID give "".
     */
    private static String updateDocProperty(IInputForms ifs, String propValue)
    {
        String newProperty = "";
        String reportID = ifs.getReportID();

        if (reportID != null)
        {
            int i = 0;
            String propToken = "";
            InputFormsIterator iter = (InputFormsIterator) ifs.iterator();
            while (iter.hasNext())
            {
                // The reportid part is emitted only once, before the first form, so a set with no
                // forms yields an empty token.
                if (i == 0)
                    propToken += "reportid=" + reportID;

                propToken += ":";
                IInputForm iForm = iter.next();
                propToken += "id=" + iForm.getID() + "";

                String blockID = iForm.getBlockID();
                // A form with an empty block ID gets no "&bid=" part.
                if (!blockID.equals(""))
                {
                    propToken += "&bid=" + blockID;
                }
                ++i;
            }
            if (!propValue.equals(""))
            {
                boolean bTokenFound = false;
                StringTokenizer st = new StringTokenizer(propValue, ";");
                while (st.hasMoreTokens())
                {
                    String token = st.nextToken();
                    if (token.equals(""))
                        continue;

                    String id = getTokenReportID(token);

                    if (!newProperty.equals(""))
                        newProperty += ";";

                    // Entries are matched on the reportid value alone, so the new token replaces
                    // the old one wherever it sits and the others keep their order.
                    if (reportID.equals(id))
                    {
                        newProperty += propToken;
                        bTokenFound = true;
                    }
                    else
                        newProperty += token;
                }

                // When no entry matched, the token is appended; with an empty token this adds only
                // a trailing ";".
                if (!bTokenFound)
                {
                    if (!newProperty.equals(""))
                        newProperty += ";";

                    newProperty += propToken;
                }
            }
            else
            {
                newProperty = propToken;
            }
        }
        return newProperty;
    }

    /**
     * Returns the value after "reportid=" in the first ":"-separated part that has it, or "" when
     * none does; "reportid=R2:id=F1" gives "R2".
     */
    private static String getTokenReportID(String token)
    {
        String id = "";

        StringTokenizer stParam = new StringTokenizer(token, ":");
        while (stParam.hasMoreTokens())
        {
            String paramToken = stParam.nextToken();
            if (paramToken.startsWith("reportid="))
            {
                id = paramToken.substring("reportid=".length());
                break;
            }
        }

        return id;
    }

    /**
     * Same as the eight-argument form with no keys, so every value becomes a caption-only
     * FilterValue.
     */
    private IFilterNode createFilterObject(IContext context, IDocumentInstance document, IInputForm iform, DictionaryExpression expr, OperatorType customOperator, String[] values, String filterSuffix)
    {
        return createFilterObject(context, document, iform, expr, customOperator, values, null, filterSuffix);
    }

    /**
     * Builds one dictionary expression filter for the form, with one FilterValue per value. The
     * operator is customOperator when given, else the form's own. Custom type "inputform" and
     * custom ID, the form ID plus an optional suffix, are what the lookup and removal methods use
     * to recognize it.
     */
    private IFilterNode createFilterObject(IContext context, IDocumentInstance document, IInputForm iform, DictionaryExpression expr, OperatorType customOperator, String[] values, String[] keys,
            String filterSuffix)
    {
        OperatorType operatorType = (customOperator != null ? customOperator : iform.getOperator());
        FilterOperator omOperator = toSDKOperator(operatorType);

        // Without an explicit expression the form's bound object is resolved in the dictionary, so
        // a form with no bound object throws NullPointerException here.
        if (expr == null)
        {
            String objectID = iform.getBindedObject().getID();
            Workspace workspace = _documentInstanceService.getWorkspace(context, document);

            DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
            Dictionary dictionary = dictService.getDictionary(workspace);
            expr = dictionary.getDictionaryExpressionByID(objectID);
        }

        IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
        IDictionaryExpressionFilter filter = Core.create(IDictionaryExpressionFilter.class, structure);
        filter.setFilterOperator(omOperator);
        filter.setExpression(expr);

        int i = 0;
        for (String value : values)
        {
            FilterValue fval = null;
            // Keys pair with values by position and apply only when non-null and non-empty: values
            // ["a","b"] with keys ["k",""] give FilterValue("a","k") and FilterValue("b"). A keys
            // array shorter than values throws ArrayIndexOutOfBoundsException.
            if ((keys != null) && (keys.length > 0) && (null != keys[i]) && (keys[i].length() > 0))
            {
                fval = new FilterValue(value, keys[i]);
            }
            else
            {
                fval = new FilterValue(value);
            }
            filter.getFilterValues().add(fval);
            i++;
        }

        filter.setCustomType("inputform");

        String filterID = iform.getID();
        if (filterSuffix != null)
            filterID += filterSuffix;

        filter.setCustomID(filterID);

        return filter;
    }

    /**
     * Sets the current list of filters if any, else adds a filter.
     * @param elem Element on which filtering takes place.
     * @param filtersToAdd Filters to add on the element.
     * @param reportStructure Document reportspec.
     */
    private void setFilters(IRSReportElement elem, List<IFilterNode> filtersToAdd, IRSReportStructure reportStructure)
    {
        // Nothing to add leaves the element's filter as it is.
        if (filtersToAdd == null || filtersToAdd.size() == 0)
            return;

        // Filters on a page zone directly under the report go onto the report instead.
        IRSReportElementContainer element = getFilteredReportElement(elem);

        IFilterNode filters = _filterService.getFilter(element);
        // if we are applying several filters, then we want these filters to be in one container
        if (filters == null)
        {
            if (filtersToAdd.size() > 1)
            {
                IFilterContainer set = Core.create(IFilterContainer.class, reportStructure);
                set.setCombinationOperator(FilterCombinationOperator.AND);
                for (IFilterNode node : filtersToAdd)
                {
                    set.getFilterNodes().add(node);
                }
                filters = set;
            }
            // just to get around the singleton artifact of having only one filter not being within a FilterContainer
            else
            {
                filters = filtersToAdd.get(0);
            }
        }
        else if (filters instanceof IDictionaryExpressionFilter)
        {
            // An existing single filter is cloned into a new AND container next to the new nodes,
            // so all of them must hold at once.
            IFilterContainer set = Core.create(IFilterContainer.class, reportStructure);
            set.setCombinationOperator(FilterCombinationOperator.AND);
            set.getFilterNodes().add((IFilterNode) filters.clone());
            for (IFilterNode node : filtersToAdd)
            {
                set.getFilterNodes().add(node);
            }
            filters = set;
        }
        else if (filters instanceof IFilterContainer)
        {
            IFilterContainer set = (IFilterContainer) filters;
            // if filter container combination is OR, then all ors have to be into an other group (we put it as and)
            if (FilterCombinationOperator.OR.equals(set.getCombinationOperator()))
            {
                IFilterContainer container = Core.create(IFilterContainer.class, reportStructure);
                container.setCombinationOperator(FilterCombinationOperator.AND);
                container.getFilterNodes().add((IFilterNode) set.clone());
                for (IFilterNode node : filtersToAdd)
                {
                    container.getFilterNodes().add(node);
                }
                filters = container;
            }
            // if not in or group we can put and to the group filters
            else
            {
                for (IFilterNode node : filtersToAdd)
                {
                    set.getFilterNodes().add(node);
                }
            }
        }
        // The combined node replaces whatever filter the element had.
        _filterService.applyFilter(element, filters);
    }

    /**
     * Returns the report itself when the element's parent is its report, else the element
     * unchanged; null stays null. This lets body filters live on the report rather than on the
     * page zone.
     */
    private IRSReportElementContainer getFilteredReportElement(IRSReportElement element)
    {
        if (element != null)
        {
            IRSReportElementContainer container = element.getParent();
            if ((container != null) && (container == element.getReport()))
            {
                return container;
            }
        }
        return element;
    }

    /**
     * Set the current list of filters if any, else add a filter.
     * @param elem Element on which filtering takes place.
     * @param filterToAdd Filter to add on the element.
     * @param reportStructure Document reportspec.
     */
    private void setFilter(IRSReportElement elem, IFilterNode filterToAdd, IRSReportStructure reportStructure)
    {
        // Wraps the single filter in a list so it is combined with existing filters exactly as
        // several filters would be.
        List<IFilterNode> list = new ArrayList<IFilterNode>();
        list.add(filterToAdd);
        setFilters(elem, list, reportStructure);
    }

    /**
     * Retrieve list of objects to be filtered (used in selection panel and inputform).
     * @param block Block to get available objects from.
     * @param skipExpr Skip expression.
     * @param doMeasures Add the measures in the returned list.
     * @param doVariables Add the variables in the returned list.
     * @return List of potential objects to be filtered.
     */
    public List<DictionaryExpression> getAllExpressions(IRSDynamicBlock block, DictionaryExpression skipExpr, boolean doMeasures, boolean doVariables)
    {
        // Axes are walked in index order and the list keeps first-seen order; null axes, null
        // formulas and formulas with no single expression are skipped.
        List<DictionaryExpression> list = new ArrayList<DictionaryExpression>();
        int countaxis = block.countAxis();
        for (int i = 0; i < countaxis; i++)
        {
            IRSAxis axis = block.getAxis(i);
            if (axis != null)
            {
                List<IFormulaExpression> axisexprs = axis.getExpressions();
                for (IFormulaExpression expr : axisexprs)
                {
                    if (expr != null)
                    {
                        DictionaryExpression obj = expr.getSingleExpression();
                        // contains uses equals, so an object on several axes is listed once, and
                        // skipExpr is excluded even when present.
                        if ((obj != null) && !list.contains(obj) && !obj.equals(skipExpr))
                        {
                            if (doMeasures || !ExpressionQualification.MEASURE.equals(obj.getQualification()))
                            {
                                if (doVariables || !(obj instanceof Variable))
                                {
                                    list.add(obj);
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Maps the form operator to the filter model operator by name; null or any type not listed
     * falls back to EQUAL.
     */
    private static FilterOperator toSDKOperator(OperatorType type)
    {
        FilterOperator omType = FilterOperator.EQUAL;

        if (OperatorType.BETWEEN.equals(type))
        {
            omType = FilterOperator.BETWEEN;
        }
        else if (OperatorType.BOTH.equals(type))
        {
            omType = FilterOperator.BOTH;
        }
        else if (OperatorType.EQUAL.equals(type))
        {
            omType = FilterOperator.EQUAL;
        }
        else if (OperatorType.GREATER.equals(type))
        {
            omType = FilterOperator.GREATER;
        }
        else if (OperatorType.GREATER_OR_EQUAL.equals(type))
        {
            omType = FilterOperator.GREATEROREQUAL;
        }
        else if (OperatorType.IN_LIST.equals(type))
        {
            omType = FilterOperator.INLIST;
        }
        else if (OperatorType.IS_NULL.equals(type))
        {
            omType = FilterOperator.ISNULL;
        }
        else if (OperatorType.LESS.equals(type))
        {
            omType = FilterOperator.LESS;
        }
        else if (OperatorType.LESS_OR_EQUAL.equals(type))
        {
            omType = FilterOperator.LESSOREQUAL;
        }
        else if (OperatorType.LIKE.equals(type))
        {
            omType = FilterOperator.LIKE;
        }
        else if (OperatorType.NOT_BETWEEN.equals(type))
        {
            omType = FilterOperator.NOTBETWEEN;
        }
        else if (OperatorType.NOT_EQUAL.equals(type))
        {
            omType = FilterOperator.NOTEQUAL;
        }
        else if (OperatorType.NOT_IN_LIST.equals(type))
        {
            omType = FilterOperator.NOTINLIST;
        }
        else if (OperatorType.NOT_LIKE.equals(type))
        {
            omType = FilterOperator.NOTLIKE;
        }

        return omType;
    }

    private String unescape(String s)
    {
        if (s == null)
        {
            return s;
        }
        StringBuffer buffer = new StringBuffer();
        int length = s.length();
        int i = 0;
        while (i < length)
        {
            char c = s.charAt(i);
            if ((c == '&') && (length >= i + 4))
            {
                if ((s.charAt(i + 1) == 'l') && (s.charAt(i + 2) == 't') && (s.charAt(i + 3) == ';'))
                {
                    buffer.append("<");
                    i = i + 4;
                    continue;
                }
                if ((s.charAt(i + 1) == 'g') && (s.charAt(i + 2) == 't') && (s.charAt(i + 3) == ';'))
                {
                    buffer.append(">");
                    i = i + 4;
                    continue;
                }
                if ((s.charAt(i + 1) == 'a') && (s.charAt(i + 2) == 'm') && (s.charAt(i + 3) == 'p') && (s.charAt(i + 4) == ';'))
                {
                    buffer.append("&");
                    i = i + 5;
                    continue;
                }
                if ((s.charAt(i + 1) == 'q') && (s.charAt(i + 2) == 'u') && (s.charAt(i + 3) == 'o') && (s.charAt(i + 4) == 't') && (s.charAt(i + 5) == ';'))
                {
                    buffer.append("\"");
                    i = i + 6;
                    continue;
                }
                if ((s.charAt(i + 1) == 'a') && (s.charAt(i + 2) == 'p') && (s.charAt(i + 3) == 'o') && (s.charAt(i + 4) == 's') && (s.charAt(i + 5) == ';'))
                {
                    buffer.append("'");
                    i = i + 6;
                    continue;
                }
                if ((s.charAt(i + 1) == 'n') && (s.charAt(i + 2) == 'b') && (s.charAt(i + 3) == 's') && (s.charAt(i + 4) == 'p') && (s.charAt(i + 5) == ';'))
                {
                    buffer.append(" ");
                    i = i + 6;
                    continue;
                }
                buffer.append(c);
                i = i + 1;
            }
            else
            {
                buffer.append(c);
                i = i + 1;
            }
        }
        return (buffer.toString());
    }

    /**
     * Searches for ghosts filters among the given forms and remove them.
     * @param report Parent report for the given forms. If null the given forms are thought as global forms.
     * @param iforms The forms to look into.
     * @return true if ghosts filters have been found and removed, else false.
     */
    private boolean searchAndRemoveGhostFilters(IContext context, IDocumentInstance document, IRSReport report, IInputForms iforms)
    {
        //Gather forms identifiers inside a list
        List<String> ifIDs = new ArrayList<String>();
        // Null forms leave the ID list empty, so every inputform filter searched counts as a
        // ghost.
        if (iforms != null)
        {
            Iterator<IInputForm> it = iforms.iterator();
            while (it.hasNext())
            {
                ifIDs.add(it.next().getID());
            }
        }

        boolean found = false;
        if (report == null)
        {//global forms

            // Global forms can have filtered any report, so every report tree is searched.
            IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
            for (IRSReport currentReport : structure.getChildren())
            {
                found |= this.searchAndRemoveGhostFilters(currentReport, ifIDs);
            }
        }
        else
        {//forms for the given report

            // Report forms are searched only within their report's children.
            for (IRSReportElementContainer child : report.getChildren())
            {
                found |= this.searchAndRemoveGhostFilters(child, ifIDs);
            }
        }

        return found;
    }

    /**
     * Searches for ghosts filters on the given element and its children and remove them.
     * @param element The element to look into
     * @param ifIDs The list of InputForm IDs to be checked
     * @return true if ghosts filters have been found and removed, otherwise return false.
     */
    private boolean searchAndRemoveGhostFilters(IRSReportElementContainer element, List<String> ifIDs)
    {
        // The element's own filter is checked, then its children recursively, and the result ORs
        // every level together.
        IFilterNode filters = _filterService.getFilter(element);
        boolean found = false;

        //Filter is at element or page zone level?
        if (filters instanceof IDictionaryExpressionFilter)
        {
            //Remove its filter if existing
            if (this.unfoundInputForm((IDictionaryExpressionFilter) filters, ifIDs))
            {
                _filterService.removeFilter(element);
                found = true;
            }
        }
        else if (filters instanceof IFilterContainer)
        {
            IFilterContainer root = (IFilterContainer) filters;
            List<IFilterNode> filtersToRemove = new ArrayList<IFilterNode>();
            //Search in the inputform containing filters
            for (IFilterNode filter : root.getFilterNodes())
            {
                // Nested containers are skipped, so ghosts inside them are neither found nor
                // removed.
                if (filter instanceof IFilterContainer)
                {
                    continue;
                }

                // Check only "inputform" filters
                if (this.unfoundInputForm((IDictionaryExpressionFilter) filter, ifIDs))
                {
                    filtersToRemove.add(filter);
                    found = true;
                }
            }
            //Remove invalid filters
            for (IFilterNode filter : filtersToRemove)
            {
                root.getFilterNodes().remove(filter);
            }

            // After removal the container is dropped when empty and unwrapped when one node
            // remains, keeping the single-filter shape used elsewhere.
            if (root.getFilterNodes().isEmpty())
            {
                _filterService.removeFilter(element);
            }
            else if (root.getFilterNodes().size() == 1)
            {
                //When only one filter is remaining, it is simply applied on the element
                _filterService.applyFilter(element, root.getFilterNodes().get(0));
            }
        }

        //Enter any children of this element too
        for (IRSReportElementContainer child : element.getChildren())
        {
            found |= this.searchAndRemoveGhostFilters(child, ifIDs);
        }

        return found;
    }

    /**
     * Checks if the given filter belongs to an 'unfound' InputForm.
     * @param filter a filter from a report or an input form
     * @param ifIDs a list of valid InputForm identifiers
     * @return true if the given filter is a "ghost" of an InputForm which is not listed in ifIDs, else false.
     */
    private boolean unfoundInputForm(IDictionaryExpressionFilter filter, List<String> ifIDs)
    {
        if ("inputform".equals(filter.getCustomType()))
        {
            //Search if filter's custom id matches with any listed id
            for (String id : ifIDs)
                if (filter.getCustomID().startsWith(id))
                {
                    return false;
                }
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * Returns the first inputform filter whose custom ID equals the form ID plus the optional
     * suffix, checking a single filter or a container's first level only; null when none matches.
     */
    private IFilterNode getFilterNode(String ifID, IRSReportElementContainer element, String filterSuffix)
    {
        IFilterNode filters = _filterService.getFilter(element);
        String filterID = ifID;
        if (filterSuffix != null)
            filterID += filterSuffix;

        if (filters instanceof IDictionaryExpressionFilter)
        {//one filter
            IDictionaryExpressionFilter filter = (IDictionaryExpressionFilter) filters;
            if ("inputform".equals(filter.getCustomType()) && filter.getCustomID() != null && filterID.equals(filter.getCustomID()))
            {
                return filter;
            }
        }
        else if (filters instanceof IFilterContainer)
        {//several filters

            for (IFilterNode node : ((IFilterContainer) filters).getFilterNodes())
            //DictionaryExpressionFilter nodes only (first level)
            {
                if (node instanceof IFilterContainer)
                {
                    continue;
                }
                IDictionaryExpressionFilter filter = (IDictionaryExpressionFilter) node;
                if ("inputform".equals(filter.getCustomType()) && filter.getCustomID() != null && filterID.equals(filter.getCustomID()))
                {
                    return filter;
                }
            }
        }

        return null;
    }

    /**
     * Get input form DictionaryExpressionFilter filter nodes for the given element.
     * 
     */
    private List<IFilterNode> getFilterNodes(String ifID, IRSReportElementContainer element)
    {
        IFilterNode filters = _filterService.getFilter(element);
        return getFilterNodes(ifID, filters);
    }

    /**
     * Collects every first-level inputform filter whose custom ID is the form ID or the form ID
     * plus ".lov"; the list is empty when nothing matches, including when filters is null.
     */
    private List<IFilterNode> getFilterNodes(String ifID, IFilterNode filters)
    {
        List<IFilterNode> nodes = new ArrayList<IFilterNode>();

        if (filters instanceof IDictionaryExpressionFilter)
        {//one filter
            IDictionaryExpressionFilter filter = (IDictionaryExpressionFilter) filters;
            if (filter.getCustomType() != null && "inputform".equals(filter.getCustomType()) && filter.getCustomID() != null
                    && (filter.getCustomID().equals(ifID) || filter.getCustomID().equals(ifID + ".lov")))
            {
                nodes.add(filter);
            }
        }
        else if (filters instanceof IFilterContainer)
        {//several filters

            for (IFilterNode node : ((IFilterContainer) filters).getFilterNodes())
            //DictionaryExpressionFilter nodes only (first level)
            {
                if (node instanceof IFilterContainer)
                {
                    continue;
                }
                IDictionaryExpressionFilter filter = (IDictionaryExpressionFilter) node;
                // Filters with no custom type are skipped before the type comparison.
                if (filter.getCustomType() == null)
                {
                    continue;
                }
                if ("inputform".equals(filter.getCustomType()) && filter.getCustomID() != null && (filter.getCustomID().equals(ifID) || filter.getCustomID().equals(ifID + ".lov")))
                {
                    nodes.add(filter);
                }
            }
        }

        return nodes;
    }

    /**
     * Puts a string into the JSON object and rethrows a JSONException through ExceptionBuilder
     * with the original as cause.
     */
    private void set(JSONObject obj, String key, String value) throws JSONException
    {
        try
        {
            obj.put(key, value);
        }
        catch (JSONException e)
        {
            throw ExceptionBuilder.make(JSONException.class, e);
        }
    }

    /*
     * Fixes inconsistent input forms and stores them back when changed.
     * Report input forms that belong to another report are dropped when empty, otherwise duplicated into this report.
     * Empty document input forms are removed.
     */
    private IInputForms checkIntegrity(IContext context, IDocumentInstance document, String reportID, IInputForms iforms)
    {
        // The given forms are returned unchanged unless a check below drops or replaces them.
        IInputForms iformsResult = iforms;
        if (iforms != null && reportID != null)
        {
            IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
            IRSReport rsReport = structure.getReportByRID(Integer.parseInt(reportID));

            // Repairs count as changed also when parsing needed the escaping retry, so such XML is
            // rewritten; a repaired set needs its report to exist.
            if (updateInconsistentInputforms(context, document, iformsResult))
            {
                if (rsReport == null)
                {
                    throw ExceptionBuilder.make(InputFormException.InputFormWrongReportIDException.class, new Serializable[] { reportID });
                }
                rsReport.setInputFormXML(iformsResult.toString());
            }

            // Compares the forms' own report ID with reportID; a mismatch means the forms do not
            // belong to this report.
            if (!(iforms.getReportID()).equals(reportID))
            {
                // An empty foreign set is cleared from the report and nothing is returned.
                if (iforms.getCount() == 0)
                {
                    if (rsReport != null)
                        rsReport.setInputFormXML(null);
                    iformsResult = null;
                }
                else if (rsReport != null)
                {
                    // The report's XML is cleared first, then duplicateInputForms writes the
                    // copied set back with IDs for this report.
                    rsReport.setInputFormXML(null);

                    iformsResult = duplicateInputForms(context, document, iforms, rsReport);
                }
            }
        }
        else if (iforms != null)
        {
            // The report spec is created on demand so the global property can be written.
            ReportSpec rs = ((DocumentInstance) document).getReportSpec();
            if (rs == null)
            {
                ReportSpecLoadingService rsloadingService = Core.getService(ReportSpecLoadingService.class);
                rsloadingService.createReportSpec(context, (DocumentInstance) document, null);
                rs = ((DocumentInstance) document).getReportSpec();
            }

            if (updateInconsistentInputforms(context, document, iformsResult))
            {
                rs.getDocumentSession().getDocument().setPropertyByName("inputform", iformsResult.toString());
            }

            // An empty global set is removed from the document property and null is returned.
            if (iforms.getCount() == 0)
            {
                rs.getDocumentSession().getDocument().removePropertyByName("inputform");
                iformsResult = null;
            }
        }
        return iformsResult;
    }

    /**
     * Repairs each form in place and returns true when any form changed or when the XML parsed
     * only after the escaping retry. Checks are: data type realigned to the dictionary; restricted
     * LOV flag cleared when there are no custom values; default values dropped when a
     * variable-as-default ID is also set, after removing the form's filters if a current filter
     * value equals one of the defaults.
     */
    private boolean updateInconsistentInputforms(IContext context, IDocumentInstance document, IInputForms iforms)
    {
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        boolean bUpdated = false;
        Workspace workspace = _documentInstanceService.getWorkspace(context, document);
        DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
        Dictionary dictionary = dictService.getDictionary(workspace);

        Iterator<IInputForm> it = iforms.iterator();
        while (it.hasNext())
        {
            IInputForm iform = it.next();
            if (iform != null)
            {

                // ------------------------------------------------------------------------------------------------------------------------------------------------
                // --- inputform properties consistency check: data type, restricted custom LOV, default values
                // ------------------------------------------------------------------------------------------------------------------------------------------------

                IBindedObject bindedObject = iform.getBindedObject();
                DictionaryExpression expression = null;

                //1. data type verification
                if (bindedObject != null && bindedObject.getID() != null)
                {
                    expression = dictionary.getDictionaryExpressionByID(bindedObject.getID());
                    if (expression != null)
                    {
                        // The stored data type is replaced whenever it differs from the one
                        // derived from the dictionary expression's type.
                        DataType type = DataType.getType(expression.getType());
                        if (!type.equals(bindedObject.getDataType()))
                        {
                            bindedObject.setDataType(type);
                            LOGGER.log(Level.WARN, "Data type of Input Control is inconsistent.");
                            bUpdated = true;
                        }
                    }
                }

                // 2. Restrict to choose from list of values if related custom lOV is not specified
                IWidget widget = iform.getWidget();
                // A restricted LOV with no custom values could never offer a value, so the
                // restriction is lifted.
                boolean isRestrictedLOV = iform.getRestrictedLov() && ((widget.getCustomValues() == null) || (widget.getCustomValues().length == 0));
                if (isRestrictedLOV)
                {
                    iform.setRestrictedLov(false);
                    bUpdated = true;
                }

                // 3. Default Values verification (it is search in fact in filters lov and it may be aborted after first match)
                boolean nok = (widget.getDefaultValues() != null) && ((widget.getDefaultValues().length > 0)) && (widget.getVariableIDAsDefaultValues() != null);
                if (nok)
                {
                    String[] defVals = widget.getDefaultValues();
                    // The filter check needs the bound expression; without it the defaults are
                    // still dropped.
                    if (expression != null)
                    {
                        // The current filter values are looked up under the form's own report ID,
                        // whatever set it was loaded for.
                        JSONArray currentFilterVals = getCurrentFilterValues(context, document, iform.getReportID(), expression, iform);
                        if (currentFilterVals != null)
                        {
                            List<String> values = new ArrayList<String>();
                            for (int i = 0; i < currentFilterVals.length(); ++i)
                            {
                                JSONObject o = (JSONObject) currentFilterVals.opt(i);
                                if (o != null && o.has("v"))
                                    values.add(o.optString("v"));
                            }

                            boolean mustRemoveFilters = false;
                            // The search stops at the first default found among the current
                            // values; one match is enough to remove the form's filters.
                            for (String defval : defVals) // search for match
                            {
                                if (values.contains(defval))
                                {
                                    values.remove(defval);
                                    mustRemoveFilters = true;
                                    break;
                                }
                            }
                            if (mustRemoveFilters) // Remove filter in the case where some filter lov matches the default value
                                removeFilters(context, document, iform.getReportID(), iform);
                        }
                    }
                    // Remove the default values
                    widget.setDefaultValues(null);
                    bUpdated = true;
                }
            }
        }

        // check when will save.
        String sSaveAfterFix = doc.getInternalProperties().getProperty(INPUTFORM_SAVEAFTERFIX, "false");
        boolean saveAfterFix = Boolean.parseBoolean(sSaveAfterFix);
        return bUpdated ? bUpdated : saveAfterFix;
    }

    /**
     * Renames inputform filter IDs on the element, then recurses into each child, covering the
     * whole subtree.
     */
    private void updateInputFormsFilters(String oldReportId, String newReportId,
            IRSReportElementContainer reportElement)
    {
        updateCustomFilters(oldReportId, newReportId, reportElement);

        for (IRSReportElementContainer child : reportElement.getChildren())
        {
            updateInputFormsFilters(oldReportId, newReportId, child);
        }
    }

    /**
     * Rewrites the custom ID of each inputform filter on this element, at a single filter or a
     * container's first level. A null old ID maps "D.IF" to new plus ".IF", a null new ID maps the
     * old one to "D.IF", otherwise old is replaced by new: "R3.IF1" becomes "R5.IF1" for old "R3"
     * and new "R5".
     */
    private void updateCustomFilters(String oldReportId, String newReportId, IRSReportElementContainer element)
    {
        IFilterService filterService = Core.getService(IFilterService.class);
        IFilterNode fnode = filterService.getFilter(element);
        if (fnode instanceof IFilterContainer)
        {
            IFilterContainer fc = (IFilterContainer) fnode;

            List<IDictionaryExpressionFilter> toUpdate = new ArrayList<IDictionaryExpressionFilter>();
            for (IFilterNode filter : fc.getFilterNodes())
            {
                if (!(filter instanceof IDictionaryExpressionFilter))
                {
                    continue;
                }

                String customType = ((IDictionaryExpressionFilter) filter).getCustomType();
                if (customType != null && customType.equals("inputform"))
                {
                    toUpdate.add((IDictionaryExpressionFilter) filter);
                }
            }
            for (IDictionaryExpressionFilter filter : toUpdate)
            {
                String fiterId = filter.getCustomID();
                String newFilterId;
                if (oldReportId == null && newReportId != null)
                {
                    // replaceAll treats the pattern as a regular expression, so its "." matches
                    // any character, not only a dot.
                    newFilterId = fiterId.replaceAll("D.IF", newReportId + ".IF");
                }
                else if (oldReportId != null && newReportId == null)
                {
                    newFilterId = fiterId.replaceAll(oldReportId + ".IF", "D.IF");
                }
                else
                {
                    newFilterId = fiterId.replaceAll(oldReportId + ".IF", newReportId + ".IF");
                }
                filter.setCustomID(newFilterId);
            }
        }
        else if (fnode instanceof IDictionaryExpressionFilter)
        {
            IDictionaryExpressionFilter filter = (IDictionaryExpressionFilter) fnode;

            String customType = filter.getCustomType();
            if (customType != null && customType.equals("inputform"))
            {
                String fiterId = filter.getCustomID();
                String newFilterId;
                if (oldReportId == null && newReportId != null)
                {
                    newFilterId = fiterId.replaceAll("D.IF", newReportId + ".IF");
                }
                else if (oldReportId != null && newReportId == null)
                {
                    newFilterId = fiterId.replaceAll(oldReportId + ".IF", "D.IF");
                }
                else
                {
                    newFilterId = fiterId.replaceAll(oldReportId + ".IF", newReportId + ".IF");
                }
                filter.setCustomID(newFilterId);
            }
        }
    }

    /**
     * Escapes special characters found inside quoted values so that input form XML
     * migrated from XI31 can be parsed.
     */
    private String fixMigrationIssueFromXI31(String xmlInput)
    {
        // Doubles as the output buffer; the whole string is rebuilt, so the result is at least as
        // long as the input.
        StringBuffer sb = new StringBuffer();
        boolean inValue = false;

        for (int i = 0; i < xmlInput.length(); i++)
        {
            char c = xmlInput.charAt(i);
            // Every double quote toggles the in-value state, so the XML is treated as a flat
            // sequence of quoted attribute values. For example, <A V="a<b"> becomes <A
            // V="a&lt;b">. Characters outside quotes are copied unchanged.
            if (c == '\"' && !inValue) // Start of value spotted
            {
                inValue = true;
                sb.append(c);
            }
            else if (c == '\"' && inValue) // End of value spotted
            {
                inValue = false;
                sb.append(c);
            }
            else
            {
                if (inValue)
                {
                    // In a value, special characters are escaped
                    if (c == '<')
                    {
                        // Escaping "&" as well means an entity already inside a value, such as
                        // "&lt;", becomes "&amp;lt;" and reads back as literal text.
                        sb.append("&lt;");
                    }
                    else if (c == '>')
                    {
                        sb.append("&gt;");
                    }
                    else if (c == '&')
                    {
                        sb.append("&amp;");
                    }
                    else if (c == '\"')
                    {
                        sb.append("&quot;");
                    }
                    else if (c == '\r')
                    {
                        // Line breaks become character references because XML parsers normalize
                        // raw line breaks in attribute values to spaces.
                        sb.append("&#xD;");
                    }
                    else if (c == '\n')
                    {
                        sb.append("&#xA;");
                    }
                    else if (c < ' ' && c != '\n' && c != '\t')
                    {
                        sb.append('\uFFFD');
                    }
                    else
                        sb.append(c);
                }
                else
                {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public List<String> getAvailableParents(IContext context, IDocumentInstance document, String inputFormId, String rid)
    {
        return new ArrayList<String>();
    }

    @Override
    public List<String> getAscendants(IContext context, IDocumentInstance document, String inputFormId)
    {
        return new ArrayList<String>();
    }

    /**
     * Searches the global forms first, then each report in structure order, and returns the first
     * form whose ID equals iformId, or null. Each set is loaded through getInputForms, so
     * checkIntegrity runs on it and may store repairs.
     */
    @Override
    public IInputForm getInputForm(IContext context, IDocumentInstance document, String iformId)
    {
        IInputForm iformRet = null;

        IInputForms forms = getInputForms(context, document, null);
        if (forms != null)
        {
            Iterator<IInputForm> it = forms.iterator();
            while (it.hasNext())
            {
                IInputForm iform = it.next();
                if (iform.getID().equals(iformId))
                {
                    iformRet = iform;
                    break;
                }
            }
        }

        if (iformRet == null)
        {
            IRSReportStructure structure = _reportSpecService.getReportStructure(context, document);
            for (IRSReport currentReport : structure.getChildren())
            {
                String rid = String.valueOf(currentReport.getRID());
                forms = getInputForms(context, document, rid);
                if (forms != null)
                {
                    Iterator<IInputForm> it = forms.iterator();
                    while (it.hasNext())
                    {
                        IInputForm iform = it.next();
                        if (iform.getID().equals(iformId))
                        {
                            iformRet = iform;
                            break;
                        }
                    }
                }
                if (iformRet != null)
                    break;
            }
        }

        return iformRet;
    }

    @Override
    public List<InputFormNode> getDescendants(IContext context, IDocumentInstance document, String inputFormId, String reportID)
    {
        return new ArrayList<InputFormNode>();
    }

    @Override
    public void attachChildrenToParent(IContext context, IDocumentInstance document, IInputForm iform)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
    }

    /**
     * Marks the document and every report as pending a reset by writing "D;" followed by each
     * report state ID and ";" into internal properties; reports 1 and 4 give "D;1;4;".
     */
    @Override
    public void setInputFormsToResetAfterRefresh(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

        StringBuffer reset = new StringBuffer("D;");
        List<IReportState> reports = _documentInstanceService.getReportState(context, document);
        for (IReportState report : reports)
        {
            reset.append(report.getID()).append(";");
        }
        doc.getInternalProperties().put("inputforms_reset_on_refresh", reset.toString());
    }

    /**
     * Returns the IDs of forms flagged reset-on-refresh for the document (reportId null) or for
     * one report, consuming that part of the pending marker so each part is returned once until
     * the marker is set again.
     */
    @Override
    public List<String> getInputFormIDsToReset(IContext context, IDocumentInstance document, String reportId)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

        List<String> ids = new ArrayList<String>();
        String reset = doc.getInternalProperties().getProperty("inputforms_reset_on_refresh", null);
        // Internal properties take priority; otherwise the saved document property is loaded and
        // cached, with "" when missing.
        if (reset == null)
        {
            reset = _documentInstanceService.getDocumentProperties(context, document).getProperty("inputforms_reset_on_refresh");
            if (reset == null)
                reset = "";
            doc.getInternalProperties().put("inputforms_reset_on_refresh", reset);
        }
        if (reset.length() == 0)
        {
            return ids;
        }

        // for the document
        if (reportId == null && reset.startsWith("D"))
        {
            IInputForms globalIFs = getInputForms(context, document, null);
            if (globalIFs != null)
            {
                Iterator<IInputForm> it = globalIFs.iterator();
                while (it.hasNext())
                {
                    IInputForm iform = it.next();
                    if (iform.getResetOnRefresh())
                    {
                        ids.add(iform.getID());
                    }
                }
            }
            reset = reset.substring(1);
        }

        // for the current report
        if (reportId != null)
        {
            // Searching with the surrounding semicolons keeps report 1 from matching inside
            // ";11;".
            int pos = reset.indexOf(";" + reportId + ";");
            if (pos != -1)
            {
                IInputForms currentIFs = getInputForms(context, document, reportId);
                if (currentIFs != null)
                {
                    Iterator<IInputForm> it = currentIFs.iterator();
                    while (it.hasNext())
                    {
                        IInputForm iform = it.next();
                        if (iform.getResetOnRefresh())
                        {
                            ids.add(iform.getID());
                        }
                    }
                }

                // removes the corresponding part of reports
                int i = reset.indexOf(";", pos + 1);
                String one = reset.substring(0, pos);
                String two = reset.substring(i);
                reset = new StringBuffer(one).append(two).toString();
            }
        }

        // Once only ";" remains every part has been consumed, so the marker is stored as empty.
        if (reset.equals(";"))
            reset = "";

        doc.getInternalProperties().put("inputforms_reset_on_refresh", reset);

        return ids;
    }

    /**
     * Copies the pending reset marker into the document properties, as "" when there is none, and
     * drops the internal copy so the next getInputFormIDsToReset reloads it from the document.
     */
    @Override
    public void updateInputFormsToResetBeforeSave(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

        Properties props = new Properties();
        String reset = doc.getInternalProperties().getProperty("inputforms_reset_on_refresh", "");
        props.setProperty("inputforms_reset_on_refresh", reset);

        _documentInstanceService.setDocumentProperties(context, document, props);
        doc.getInternalProperties().remove("inputforms_reset_on_refresh");
    }
}
