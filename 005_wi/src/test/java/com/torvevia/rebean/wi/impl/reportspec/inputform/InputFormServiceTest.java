/*
 * Exercises the input form service against document 2201: each test builds a form collection,
 * stores it at document level (null report ID) or on report "1", reads it back and checks labels,
 * scope, targets and filters. A fresh context and open document are made before each test and
 * closed after it, so no test sees forms left by another. The shared form helper gives every test
 * a form of the same shape, bound to Region, and only the label varies.
 */
package com.torvevia.rebean.wi.impl.reportspec.inputform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.crystaldecisions.sdk.occa.security.internal.UserSecuritySession;
import com.torvevia.rebean.wi.exception.InputFormException;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.inputform.DataType;
import com.torvevia.rebean.wi.model.inputform.IBindedObject;
import com.torvevia.rebean.wi.model.inputform.IInputForm;
import com.torvevia.rebean.wi.model.inputform.IInputForms;
import com.torvevia.rebean.wi.model.inputform.OperatorType;
import com.torvevia.rebean.wi.model.inputform.QualificationType;
import com.torvevia.rebean.wi.model.inputform.WidgetType;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IInputFormService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.session.cms.CmsOccaScheme;
import com.torvevia.sdk.core.session.scheme.IScheme;

import com.torvevia.visualization.internal.org.json.JSONArray;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Input forms: input controls kept in the report spec through the input form service. */
public class InputFormServiceTest
{
    /**
     * Services are looked up once per test instance; ctx and doc are only set in open() and must
     * exist before any service call.
     */
    private final IInputFormService service = Core.getService(IInputFormService.class);
    private final IDocumentInstanceManagementService documents = Core.getService(IDocumentInstanceManagementService.class);
    private IContext ctx;
    private IDocumentInstance doc;

    @Before
    public void open() throws Exception
    {
        // The documents directory is the parent of the 2201.xml resource, so document 2201 is read
        // from the test resources.
        System.setProperty("processing.server.documents", new File(getClass().getResource("/documents/2201.xml").toURI()).getParent());
        ContextParams params = Core.create(ContextParams.class);
        params.put(CmsOccaScheme.SECURITY_SESSION, new UserSecuritySession(7));
        params.put(IScheme.KEY, CmsOccaScheme.SCHEME);
        ctx = params.createContext();
        doc = documents.openDocument(ctx, 2201);
        // as an editing client does: the report spec is loaded before the forms are touched
        Core.getService(IReportSpecService.class).getReportStructure(ctx, doc);
    }

    @After
    public void close()
    {
        // Runs after each test, failing ones included, so the open document never outlives its
        // test.
        documents.closeDocument(ctx, doc);
    }

    /**
     * Builds one EQUAL combo-box form bound to the dimension Region. No test adds the result to
     * forms explicitly, and the read-back count of 1 shows the empty form is already held by the
     * collection it was created from.
     */
    private IInputForm form(IInputForms forms, String label)
    {
        IInputForm form = forms.createEmptyInputForm();
        form.setLabel(label);
        form.setOperator(OperatorType.EQUAL);
        form.getWidget().setType(WidgetType.COMBO_BOX);
        IBindedObject bound = form.getBindedObject(true);
        bound.setID("Region");
        bound.setName("Region");
        bound.setQualification(QualificationType.DIMENSION);
        bound.setDataType(DataType.NUMBER);
        return form;
    }

    @Test
    public void storeAndReadDocumentForms()
    {
        // A document freshly opened from the resource has no document-level forms, and the service
        // answers null rather than an empty collection.
        assertNull(service.getInputForms(ctx, doc, null));
        IInputForms forms = service.createEmptyInputForms(ctx, doc, null);
        IInputForm form = form(forms, "Pick a region");
        service.setInputForms(ctx, doc, null, forms);

        IInputForms read = service.getInputForms(ctx, doc, null);
        assertEquals(1, read.getCount());
        // Looked up by the ID the form got at creation, which must survive the store and the read.
        IInputForm back = read.getItemByID(form.getID());
        assertEquals("Pick a region", back.getLabel());
        assertEquals(WidgetType.COMBO_BOX, back.getWidget().getType());
        assertEquals(DataType.TEXT, back.getBindedObject().getDataType());
        assertTrue(back.isGlobal());
        // The single-form lookup finds a document-level form by its ID alone, with no report ID.
        assertEquals("Pick a region", service.getInputForm(ctx, doc, form.getID()).getLabel());
    }

    @Test
    public void clearDocumentForms()
    {
        IInputForms forms = service.createEmptyInputForms(ctx, doc, null);
        form(forms, "Region");
        service.setInputForms(ctx, doc, null, forms);

        // After clearing, the document level reads as null again, the same as before any forms
        // were set.
        service.clearInputForms(ctx, doc, null);
        assertNull(service.getInputForms(ctx, doc, null));
    }

    @Test
    public void moveBetweenDocumentAndReport()
    {
        IInputForms forms = service.createEmptyInputForms(ctx, doc, null);
        String id = form(forms, "Region").getID();
        service.setInputForms(ctx, doc, null, forms);

        // Moves the form to report "1" with targets ["5"]; the returned form is local and the
        // document level is left with nothing, so it reads null.
        IInputForm local = service.moveGlobalInputFormToLocalWithBid(ctx, doc, id, "1", Arrays.asList("5"));
        assertFalse(local.isGlobal());
        assertNull(service.getInputForms(ctx, doc, null));
        IInputForms report = service.getInputForms(ctx, doc, "1");
        assertEquals(1, report.getCount());
        assertEquals("5", report.getItem(0).getTargets().iterator().next().getBid());

        // Moving back uses the ID the form has on the report; afterwards the report still answers,
        // but with an empty collection (count 0) rather than null.
        IInputForm global = service.moveLocalInputFormToGlobal(ctx, doc, report.getItem(0).getID(), "1");
        assertTrue(global.isGlobal());
        assertEquals("Region", service.getInputForms(ctx, doc, null).getItem(0).getLabel());
        assertEquals(0, service.getInputForms(ctx, doc, "1").getCount());
    }

    @Test
    public void filtersOfADocumentForm()
    {
        IInputForms forms = service.createEmptyInputForms(ctx, doc, null);
        IInputForm form = form(forms, "Region");
        service.setInputForms(ctx, doc, null, forms);
        // Sets the single filter value East for the form at document level; the read below gives
        // one JSON object per value, with the value under "v" and the bound object ID, Region,
        // under "id".
        service.createFilters(ctx, doc, null, form, new String[] { "East" }, null);
        JSONArray values = service.getCurrentFilterValues(ctx, doc, null, null, form);
        assertEquals(1, values.length());
        assertEquals("East", values.getJSONObject(0).getString("v"));
        assertEquals("Region", values.getJSONObject(0).getString("id"));
        // Once the filters are removed, the current values read as null, not as an empty array.
        service.removeFilters(ctx, doc, null, form);
        assertNull(service.getCurrentFilterValues(ctx, doc, null, null, form));
    }

    @Test
    public void refusedForms()
    {
        IInputForms forms = service.createEmptyInputForms(ctx, doc, null);
        // An empty label is accepted while the form is built; it is only refused when the
        // collection is stored.
        form(forms, "");
        try
        {
            service.setInputForms(ctx, doc, null, forms);
            fail("no label");
        }
        catch (InputFormException.InvalidInputFormException expected)
        {
        }
        try
        {
            // A report ID the document does not have is refused on read instead of being answered
            // with null.
            service.getInputForms(ctx, doc, "9");
            fail("no report 9");
        }
        catch (InputFormException.InputFormWrongReportIDException expected)
        {
        }
    }
}
