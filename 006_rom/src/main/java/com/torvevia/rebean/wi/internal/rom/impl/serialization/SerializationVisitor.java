/*
 * Writes a report object model out as nested XML by visiting each node and emitting tags,
 * attributes and text through one shared Dumper. Most visit methods open their own tag, write that
 * node's attributes, call the inherited visit, and close the same tag before returning. Tags
 * therefore nest exactly as the visit calls nest, and each start tag is matched by its end tag in
 * the same method. Visits for IProperties, IDataBlockContainer, ILayoutContainer and ITable open
 * no tag of their own; they add attributes and children to the element their caller has already
 * opened. Child nodes are reached either through statically chosen visit overloads or through
 * accept, which lets the runtime type pick the overload.
 */
package com.torvevia.rebean.wi.internal.rom.impl.serialization;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.internal.rom.BasicVisitor;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterAction;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionCell;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBag;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterSimpleCondition;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDataGenericBreak;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilterComponent;
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDataFilterNode;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDataSort;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.IForm;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IHTable;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IPageZone;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.IVTable;
import com.torvevia.rebean.wi.internal.rom.IWob;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.IXTable;
import com.torvevia.rebean.wi.internal.rom.impl.AlternateStyle;
import com.torvevia.rebean.wi.internal.rom.impl.Axis;
import com.torvevia.rebean.wi.internal.rom.impl.DataAxis;
import com.torvevia.rebean.wi.internal.rom.impl.DataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.impl.DataRanking;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.Document;
import com.torvevia.rebean.wi.internal.rom.impl.Page;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyList;
import com.torvevia.rebean.wi.internal.rom.impl.Style;
import com.torvevia.rebean.wi.internal.rom.impl.Table;
import com.torvevia.rebean.wi.model.reportspec.AlerterConditionOperator;
import com.torvevia.rebean.wi.model.reportspec.AlerterOperand;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.DataBlockDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.DataHide;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;
import com.torvevia.rebean.wi.model.reportspec.PageZoneType;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Special visitor used to dump a report in XML format.
 */


public class SerializationVisitor extends BasicVisitor
{
	/** Logger. */
	private static final ILogger LOG = LoggerFactory.getLogger(SerializationVisitor.class);


	/**
	 * The only output sink and the only state the visitor holds; every visit writes through it, so
	 * output order is exactly the order of the calls below.
	 */
	private Dumper dumper_;

	/**
	 * The dumper is kept as given; nothing here checks it, so a null dumper fails at the first
	 * write.
	 */
	public SerializationVisitor(final Dumper dumper)
	{
		this.dumper_ = dumper;
	}


	/**
	 * Concrete Style, Page and AlternateStyle instances are written with the flag set to false,
	 * and every other IProperties implementation with true. This method opens no tag, so the list
	 * goes into whatever element the caller has open.
	 */
	@Override
	public void visit(final IProperties pu)
	{
		if ( ( pu instanceof Style ) || ( pu instanceof Page ) || ( pu instanceof AlternateStyle ) )
		{
			dumper_.writeAsPropertyList(pu, false);
		}
		else
		{
			dumper_.writeAsPropertyList(pu, true);
		}
	}


	/**
	 * BID is written only for positive IDs, so zero or negative IDs leave no attribute. It is
	 * written before the inherited visit so that it lands on the caller's open element ahead of
	 * any nested content.
	 */
	@Override
	public void visit(final IDataBlockContainer dbc)
	{
		if (dbc.getID() > 0)
		{
			dumper_.writeAsAttribute("BID", Integer.toString(dbc.getID()));
		}

		super.visit(dbc);
	}


	/**
	 * SID is written only when the ID is positive, while PAGEDEF below writes its PID even when it
	 * is zero.
	 */
	@Override
	public void visit(final IStyle style)
	{
		final String tag = "STYLE";
		dumper_.writeStartTag(tag);

		if (style.getID() > 0)
		{
			this.dumper_.writeAsAttribute("SID", Integer.toString(style.getID()));
		}

		super.visit(style);
		this.dumper_.writeEndTag(tag);
	}

	@Override
	public void visit(final IStyleDict styledict)
	{
		final String tag = "STYLEDICT";
		this.dumper_.writeStartTag(tag);

		super.visit(styledict);

		this.dumper_.writeEndTag(tag);
	}

	/**
	 * PID is written unconditionally, so a page with ID 0 still gets PID="0".
	 */
	@Override
	public void visit(final IPage page)
	{
		final String tag = "PAGEDEF";
		this.dumper_.writeStartTag(tag);

		dumper_.writeAsAttribute("PID", Integer.toString(page.getID()));

		super.visit(page);

		this.dumper_.writeEndTag(tag);
	}

	@Override
	public void visit(final IPageDict pagedict)
	{
		final String tag = "PAGEDICT";
		this.dumper_.writeStartTag(tag);

		super.visit(pagedict);

		this.dumper_.writeEndTag(tag);
	}


	/**
	 * This overload does not override and only applies where the argument's static type is
	 * PropertyList; an IProperties reference goes to the method above instead.
	 */
	public void visit(final PropertyList plist)
	{
		this.dumper_.writeProperties(plist);
	}


	/**
	 * Only the cell's content properties are written inside CELL; the cell is not passed to
	 * visit(ICell), so nothing the inherited cell visit would add appears here.
	 */
	@Override
	public void visit(final IAlerterActionCell action)
	{
		final String tag = "CELL";
		this.dumper_.writeStartTag(tag);

		final ICell cell = action.getCell();
		this.dumper_.writeCellContentProperties(cell);

		this.dumper_.writeEndTag(tag);
	}

	/**
	 * Writes OPERATOR, an optional KEY, and then either one ALERTER_OPERAND per literal operand or
	 * a single ALERTER_OBJECT. An operand with caption "Sales" and key "K1" becomes an
	 * ALERTER_OPERAND with Type="Member", LABEL="Sales" and text K1. An operand without a key gets
	 * only its caption, written through writeAsTextWithEncoding.
	 */
	@Override
	public void visit(IDataAlerterComplexCondition cond)
	{
		final String tag = "ALERTER_COND";
		this.dumper_.writeStartTag(tag);

		// Operator
		final AlerterConditionOperator op = cond.getOperator();
		this.dumper_.writeAsAttribute("OPERATOR", op.getName());
		
		// KEY is left out both when the condition has no key and when the key's object value is
		// null.
		String key = null;
		if ( cond.getKey() != null )
		{
			key = cond.getKey().getObjectValue();
		}
		
		if ( key != null )
		{
			this.dumper_.writeAsAttribute("KEY", key );
		}
		// Values
		if (cond.hasLiteralValue())
		{
			final IList<AlerterOperand> listOperandsDescs = cond.getLiteralOperands();
			for (final AlerterOperand entry : listOperandsDescs)
			{

				this.dumper_.writeStartTag("ALERTER_OPERAND");
				if (entry.getKey()!=null)
				{
					this.dumper_.writeAsAttribute("Type", "Member");
					this.dumper_.writeAsAttribute("LABEL", entry.getCaption());
					this.dumper_.writeAsText(entry.getKey());
				}
				else
				{
					this.dumper_.writeAsTextWithEncoding(entry.getCaption());
				}
				
				this.dumper_.writeEndTag("ALERTER_OPERAND");
			}
		}
		else
		{
			// With no literal values, ALERTER_OBJECT is written only when the key value and its
			// object value are both present. Otherwise the condition carries just OPERATOR and
			// maybe KEY.
			if ( cond.getKeyValue() != null && cond.getKeyValue().getObjectValue() != null )
			{
				this.dumper_.writeStartTag("ALERTER_OBJECT");
				this.dumper_.writeAsAttribute("KEY", cond.getKeyValue().getObjectValue());
				this.dumper_.writeEndTag("ALERTER_OBJECT");
			}
		}
		this.dumper_.writeEndTag(tag);
	}

	/**
	 * The formula is turned into text by the expression manager of the condition's own session,
	 * and that text becomes the ALERTER_EXPR body.
	 */
	@Override
	public void visit(IDataAlerterSimpleCondition cond)
	{
		final IDocumentSession session = cond.getSession();

		final String tag = "ALERTER_EXPR";
		this.dumper_.writeStartTag(tag);

		final IFormula expr = cond.getExpression();
		
		final String result = session.getExpressionManager().serializeFormula(expr);
		
		this.dumper_.writeAsText(result);
		
		this.dumper_.writeEndTag(tag);
	}

	/**
	 * DATA_ALERTER_CONDS is written even when the item has no conditions, but ALERTER_ACTIONS only
	 * when there is at least one action. Null entries in either list are skipped. Conditions and
	 * actions go through accept, so simple and complex conditions each reach their own overload.
	 */
	@Override
	public void visit(IAlerterItem item)
	{
		final String tag = "ALERTER_ITEM";
		this.dumper_.writeStartTag(tag);

		final int nbConditions = item.getConditionsList().size();
		this.dumper_.writeStartTag("DATA_ALERTER_CONDS");
		
		for (int i = 0; i < nbConditions; i++)
		{
			IDataAlerterCondition cond = item.getConditionsList().get(i);
			if (cond != null)
			{
				cond.accept(this);
			}
		}
		this.dumper_.writeEndTag("DATA_ALERTER_CONDS");
		
		final int nbActions = item.getActionsList().size();
		if ( nbActions > 0 )
		{
			this.dumper_.writeStartTag("ALERTER_ACTIONS");
			for (int i = 0; i < nbActions; i++)
			{
				IAlerterAction action = item.getActionsList().get(i);
				if (action != null)
				{
					action.accept(this);
				}
			}
			this.dumper_.writeEndTag("ALERTER_ACTIONS");
		}

		this.dumper_.writeEndTag(tag);
	}

	/**
	 * ID is written unconditionally, before the inherited visit adds the alerter's content.
	 */
	@Override
	public void visit(final IAlerter alerter)
	{
		final String tag = "ALERTER";
		this.dumper_.writeStartTag(tag);

		this.dumper_.writeAsAttribute("ID", Integer.toString(alerter.getID()));
		super.visit(alerter);

		this.dumper_.writeEndTag(tag);
	}

	@Override
	public void visit(final IAlerterDict alerterdict)
	{
		final String tag = "ALERTER_DICT";
		this.dumper_.writeStartTag(tag);

		super.visit(alerterdict);

		this.dumper_.writeEndTag(tag);
	}

	@Override
	public void visit(final IForeignObjectDict foreignObjectDict)
	{
		final String tag = "FOREIGN_OBJECT_DICT";
		this.dumper_.writeStartTag(tag);

		super.visit(foreignObjectDict);

		this.dumper_.writeEndTag(tag);
	}

	/**
	 * TYPE and ID are written before the inherited visit so they precede any nested content of
	 * FOREIGN_OBJECT.
	 */
	@Override
	public void visit(final IForeignObject foreignObject)
	{
		final String tag = "FOREIGN_OBJECT";

		this.dumper_.writeStartTag(tag);

		this.dumper_.writeAsAttribute("TYPE", foreignObject.getType());
		this.dumper_.writeAsAttribute("ID", Integer.toString(foreignObject.getID()));

		super.visit(foreignObject);

		this.dumper_.writeEndTag(tag);
	}

	/**
	 * The index comes from casting to DesignElement, so a column of any other implementation
	 * throws ClassCastException here; ROWINFO below relies on the same cast.
	 */
	@Override
	public void visit(final IColumn column)
	{
		this.dumper_.writeStartTag("COLINFO");
		
		this.dumper_.writeAsAttribute( "COL", Integer.toString(((DesignElement)column).getIndex()) );
		
		super.visit(column);
		
		this.dumper_.writeEndTag("COLINFO");
	}


	@Override
	public void visit(final IRow row)
	{
		this.dumper_.writeStartTag("ROWINFO");
		
		this.dumper_.writeAsAttribute( "ROW", Integer.toString(((DesignElement)row).getIndex()) );
		
		super.visit(row);
		
		this.dumper_.writeEndTag("ROWINFO");
	}


	/**
	 * Writes into the caller's element in a fixed order: BID when positive, then properties, then
	 * every COLINFO, then every ROWINFO, then each element through accept. Changing this order
	 * changes the element order in the XML.
	 */
	@Override
	public void visit(final ILayoutContainer layout)
	{
		if (layout.getID() > 0 )
		{
			this.dumper_.writeAsAttribute("BID", Integer.toString(layout.getID()));
		}
		
		// The cast selects visit(IProperties); without it the static type would resolve back to
		// this method and recurse without end.
		visit( (IProperties)layout );

		for (final IColumn col:layout.getColumns())
		{
			visit(col);
		}

		for (final IRow row:layout.getRows())
		{
			visit(row);
		}
	
		final Collection<? extends IReportElement> elements = layout.getElements();
		for ( final IReportElement element : elements )
		{
			element.accept(this);
		}
	}


	@Override
	public void visit(final IBag bag)
	{
		final String tag = "BAG";
		this.dumper_.writeStartTag(tag);

		super.visit(bag);

		this.dumper_.writeEndTag(tag);
	}


	@Override
	public void visit(final IWob wob)
	{
		final String tag = "WOB";
		this.dumper_.writeStartTag(tag);
		
		super.visit(wob);

		this.dumper_.writeEndTag(tag);
	}


	@Override
	public void visit(final ICell cell)
	{
		final String tag = "CELL";
		this.dumper_.writeStartTag(tag);

		super.visit(cell);

		this.dumper_.writeEndTag(tag);
	}


	@Override
	public void visit(final IXElement xelement)
	{
		final String tag = "XELEMENT";
		this.dumper_.writeStartTag(tag);	

		super.visit(xelement);

		this.dumper_.writeEndTag(tag);
	}

	/**
	 * NAME, VERSION and CLSID are each written only when non-null, and plugin data goes out as
	 * CDATA. If writing the CDATA throws XmlException, the error is logged and the end tag is
	 * still written, so nesting stays balanced but PLUGINFO carries no data.
	 */
	@Override
	public void visit(final IPluginInfo pluginfo)
	{
		final String tag = "PLUGINFO";
		this.dumper_.writeStartTag(tag);

		String tmp = pluginfo.getName();
		if ( tmp != null )
		{
			this.dumper_.writeAsAttribute("NAME", tmp );
		}
		tmp = pluginfo.getVersion();
		if ( tmp != null )
		{
			this.dumper_.writeAsAttribute("VERSION", tmp );
		}
		tmp = pluginfo.getCLSID();
		if ( tmp != null )
		{
			this.dumper_.writeAsAttribute("CLSID", tmp );
		}
		tmp = pluginfo.getPluginData();
		if ( tmp != null )
		{
			try
			{
				this.dumper_.writeAsCData(tmp);
			}
			catch ( XmlException e )
			{
				LOG.log(Level.ERROR, "Cannot write cdata " + tmp);
			}
		}
		
		this.dumper_.writeEndTag(tag);
	}

	/**
	 * Writes DataSpec to XML
	 */
	@Override
	public void visit(final IDataSpec ds)
	{
		final String tag = "DATA_SPEC";
		this.dumper_.writeStartTag(tag);

		super.visit(ds);

		this.dumper_.writeEndTag(tag);
	}

	/**
	 * BID is skipped only for ID 0, so unlike the positive-only checks elsewhere a negative ID is
	 * written. NAME is written only when non-null.
	 */
	@Override
	public void visit(final IDataContext dc)
	{
		final String tag = "DATA_CTXT";
		this.dumper_.writeStartTag(tag);		

		int id = dc.getID();
		if ( id != 0 )
		{
			this.dumper_.writeAsAttribute("BID", Integer.toString(id));
		}
		
		String name = dc.getName();
		if ( name != null )
		{
			this.dumper_.writeAsAttribute("NAME", name);
		}
		
		super.visit(dc);

		this.dumper_.writeEndTag(tag);
	}

	/**
	 * AID is written unconditionally, and BRID only when there is a break with a non-zero ID.
	 * There is no inherited visit call, so AXIS_ATT never gets nested content.
	 */
	@Override
	public void visit(final IDataContextAttachment dca)
	{
		final String tag = "AXIS_ATT";
		this.dumper_.writeStartTag(tag);	

		dumper_.writeAsAttribute("AID", Integer.toString(dca.getAxisIndex()));
			
		if (dca.getBreak() != null)
		{
			int brid = dca.getBreak().getID();
			if ( brid != 0 )
			{
				this.dumper_.writeAsAttribute("BRID", Integer.toString(brid));
			}
		}
				
		this.dumper_.writeEndTag(tag);
	}

	@Override
	public void visit(final IDataExpression de)
	{
		final String tag = "DATA_EXPR";
		this.dumper_.writeStartTag(tag);		

		int id = de.getID();
		if ( id != 0 )
		{
			this.dumper_.writeAsAttribute("BID", Integer.toString(id));
		}
		
		super.visit(de);

		this.dumper_.writeEndTag(tag);
	}

	
	@Override
	public void visit(final ISection section)
	{
		final String tag = "SECTION";
		this.dumper_.writeStartTag(tag);

		super.visit(section);

		this.dumper_.writeEndTag(tag);
	}


	@Override
	public void visit(final IForm form)
	{
		final String tag = "FORM";
		this.dumper_.writeStartTag(tag);

		super.visit(form);

		this.dumper_.writeEndTag(tag);
	}


	/**
	 * Writes into the caller's element: BID when non-zero, then properties, then the data block if
	 * any, then each axis, then every element wrapped in its own ZONE. The axis list is read
	 * through a cast to Table, and each entry is cast to Axis, so other implementations throw
	 * ClassCastException.
	 */
	@Override
	public void visit(final ITable table)
	{
		if ( table.getID() != 0 )
		{
			final String id = Integer.toString(table.getID());
			this.dumper_.writeAsAttribute("BID", id);
		}

		visit( (IProperties)table );
	
		final IDataBlock dataBlock = table.getDataBlock();
		if ( dataBlock != null )
		{
			visit(dataBlock);
		}
		
		Iterator iterator = ((Table)table).getAxisList().iterator();
		
		while( iterator.hasNext() ) 
		{	
			IAxis axis = (Axis)iterator.next();
			visit(axis);
		}
		
		final Collection<? extends IReportElement> elements = table.getElements();
		for ( final IReportElement element : elements )
		{
			// BODY is the implied default, so HTYPE and VTYPE appear only for other cap types.
			// HBRID and VBRID appear only when the zone has a break on that side. An element in a
			// BODY/BODY zone with no breaks is wrapped in a bare ZONE.
			final ITable.Zone zone = table.getZoneOfElement(element);

			this.dumper_.writeStartTag("ZONE");
			if (zone.getHorizontalType() != CapType.BODY)
			{
				this.dumper_.writeAsAttribute("HTYPE", zone.getHorizontalType().getName());
			}
			if (zone.getHorizontalBreak()!=null)
			{
				this.dumper_.writeAsAttribute("HBRID", Integer.toString(zone.getHorizontalBreak().getID()));
			}
			if (zone.getVerticalType() != CapType.BODY)
			{
				this.dumper_.writeAsAttribute("VTYPE", zone.getVerticalType().getName());
			}
			if (zone.getVerticalBreak()!=null)
			{
				this.dumper_.writeAsAttribute("VBRID", Integer.toString(zone.getVerticalBreak().getID()));
			}

			element.accept( this );

			this.dumper_.writeEndTag("ZONE");
		}
	}

	@Override
	public void visit(final IHTable table)
	{
		final String tag = "HTABLE";
		this.dumper_.writeStartTag(tag);

		super.visit(table);

		this.dumper_.writeEndTag(tag);
	}


	@Override
	public void visit(final IVTable table)
	{
		final String tag = "VTABLE";
		this.dumper_.writeStartTag(tag);

		super.visit(table);

		this.dumper_.writeEndTag(tag);
	}


	@Override
	public void visit(final IXTable table)
	{
		final String tag = "XTABLE";
		this.dumper_.writeStartTag(tag);

		super.visit(table);

		this.dumper_.writeEndTag(tag);
	}


	/**
	 * DATA_REPORT holds the data filter when one exists. The DATA_DRILL wrapper is written only
	 * when there is at least one drill filter, so an empty list leaves no empty wrapper.
	 */
	@Override
	public void visit(final IDataReport dataReport)
	{
		final String tag = "DATA_REPORT";

		this.dumper_.writeStartTag(tag);

		final IDataFilter df = dataReport.getDataFilter();
		if ( df != null )
		{
			visit(df);
		}

		if (!dataReport.getDrillFilterList().isEmpty())
		{
			this.dumper_.writeStartTag("DATA_DRILL");

			for (final IDataDrillFilter ddf:dataReport.getDrillFilterList())
			{
				visit(ddf);
			}

			this.dumper_.writeEndTag("DATA_DRILL");
		}

		this.dumper_.writeEndTag(tag);
	}


	/**
	 * KEY is written unconditionally, while ID and TYPE are written only when non-null and
	 * non-empty. CONDITION carries the operator and gets DESCENDANTS="true" only when descendants
	 * are included; otherwise that attribute is left out.
	 */
	@Override
	public void visit(final IDataFilterLeaf df)
	{
		final String tag = "FILTER";
		this.dumper_.writeStartTag(tag);

		this.dumper_.writeAsAttribute("KEY", df.getKey().getObjectValue());

		String id = df.getId();
		if (id != null && id.length() > 0)
			this.dumper_.writeAsAttribute("ID", id);

		String type = df.getType();
		if ( type != null && type.length() > 0)
			this.dumper_.writeAsAttribute("TYPE", type);
			
		this.dumper_.writeStartTag("CONDITION");
		this.dumper_.writeAsAttribute("OPERATORCONDITION", df.getOperator().getName());

		if ( df.isWithDescendants() )
		{
			this.dumper_.writeAsAttribute( "DESCENDANTS", "true" );
		}
		
		IList<FilterValue> values = df.getFilterValues();
		
		if ( values.size() > 0 )
		{
			// The first value alone decides the format for the whole list. For values ("2020", key
			// K1) and ("2021", no key), both become KEY elements, and the second one has a LABEL
			// but no text. If the first value has no key, every value becomes a MEMBER holding
			// only its caption, and any later keys are dropped.
			Boolean useKeys = values.get(0).getKey() != null; 

			if(useKeys)
			{
				for ( FilterValue filterValue : values )
				{
					this.dumper_.writeStartTag( "KEY" );
					this.dumper_.writeAsAttribute( "LABEL", filterValue.getCaption() );
					if ( filterValue.getKey() != null )
					{
						this.dumper_.writeAsText( filterValue.getKey() );
					}
					this.dumper_.writeEndTag( "KEY" );
				}
			}
			else
			{
				for ( FilterValue filterValue : values )
				{
					this.dumper_.writeStartTag( "MEMBER");
					this.dumper_.writeAsTextWithEncoding(filterValue.getCaption());
					this.dumper_.writeEndTag( "MEMBER");
				}
			}
		}
		this.dumper_.writeEndTag("CONDITION");
		this.dumper_.writeEndTag(tag);
	}


	/**
	 * VALUE comes from the operator's name() rather than getName(), which the other writers use.
	 * Children go through accept, so leaves and nested nodes recurse to any depth inside OPERATOR.
	 */
	@Override
	public void visit(final IDataFilterNode df)
	{
		final String tag = "OPERATOR";
		this.dumper_.writeStartTag(tag);

		this.dumper_.writeAsAttribute( "VALUE", df.getOperator().name());

		for (final IDataFilterComponent child:df.getChildren())
		{
			child.accept(this);
		}

		this.dumper_.writeEndTag(tag);
	}

	/**
	 * The tag name is taken from the concrete DataDrillFilter, so the cast fails for any other
	 * implementation. KEY is always written, and the value becomes text only when it is non-null.
	 */
	@Override
	public void visit(final IDataDrillFilter df)
	{
		final DataDrillFilter ddf = (DataDrillFilter)df;
		final String tag = ddf.getXmlName();
		this.dumper_.writeStartTag(tag);

		this.dumper_.writeAsAttribute( "KEY", ddf.getKey().getObjectValue());
		if(ddf.getValue()!=null){

			this.dumper_.writeAsTextWithEncoding(ddf.getValue());
		}
		this.dumper_.writeEndTag(tag);
	}


	/**
	 * DATA_BLOCK attributes are written first, each only when it applies. Then come one ALIAS per
	 * alias key in the set's iteration order, an optional HIDE, and finally whatever the inherited
	 * visit adds.
	 */
	@Override
	public void visit(final IDataBlock dataBlock)
	{
		final String tag = "DATA_BLOCK";
		this.dumper_.writeStartTag(tag);

		final DataBlockDuplicateType dt = dataBlock.getDuplicateRows();
		if (dt != null)
		{
			this.dumper_.writeAsAttribute("DUPLICATE_ROWS", dt.getName() );
		}

		if (dataBlock.isEmptyJoin())
		{
			this.dumper_.writeAsAttribute("EMPTY_JOIN", "yes");
		}

		if (dataBlock.isDataLimitToDP())
		{
			this.dumper_.writeAsAttribute("DATA_LIMIT", "dp");
		}

		// HORDER only for an order other than the default PREFIX.
		final SortHierarchicalOrder horder = dataBlock.getHierarchicalOrder();
		if (horder != null && horder != SortHierarchicalOrder.PREFIX)
		{
			this.dumper_.writeAsAttribute("HORDER", horder.getName());
		}

		final Set<String> aliasKeys = dataBlock.getAliasKeys();

		for ( final String key : aliasKeys )
		{
			final List<? extends IFormulaToken> tokens = dataBlock.getAlias(key);
			this.dumper_.writeStartTag("ALIAS");
			this.dumper_.writeAsAttribute( "AID", key );

			// Tokens are joined as type followed by value, with '$' only between tokens. Two
			// tokens printing as type A, value 1 and type B, value 2 give "A1$B2".
			final StringBuilder sb = new StringBuilder();

			for( final IFormulaToken token : tokens )
			{
				if( sb.length() == 0 )
				{
					sb.append( token.getTokenType() );
					sb.append( token.getValue() );
				}
				else
				{
					sb.append('$');
					sb.append( token.getTokenType() );
					sb.append( token.getValue() );
				}
			}
			this.dumper_.writeAsText( sb.toString() );
			this.dumper_.writeEndTag("ALIAS");
		}

		final DataHide dataHide = dataBlock.getHide();
		if ( dataHide != null )
		{
			this.dumper_.writeStartTag("HIDE");
			this.dumper_.writeAsAttribute( "WHEN", dataHide.getName() );
			this.dumper_.writeEndTag("HIDE");
		}

		super.visit(dataBlock);

		this.dumper_.writeEndTag(tag);
	}


	/**
	 * With no expressions, neither EXPR nor BREAK_EXPR is written and only ADD_SORT remains. The
	 * single-expression case serializes getExpression() rather than the list entry.
	 */
	@Override
	public void visit(final IDataBreak dataBreak)
	{
		final String tag = "DATA_BREAK";
		this.dumper_.writeStartTag(tag);

		// One expression goes in EXPR, several in BREAK_EXPR children after the attributes.
		final List<IFormula> expressions = dataBreak.getExpressionsList();
		if (expressions.size() == 1)
		{
			this.dumper_.writeAsAttribute("EXPR", dataBreak.getSession().getExpressionManager().serializeFormula( dataBreak.getExpression()));	
		}
		
		this.dumper_.writeAsAttribute("ADD_SORT", dataBreak.getSort() ? "yes" : "no");

		if (expressions.size() > 1)
		{
			for (IFormula expr : expressions)
			{
				this.dumper_.writeStartTag("BREAK_EXPR");
				this.dumper_.writeAsText( dataBreak.getSession().getExpressionManager().serializeFormula( expr ) );
				this.dumper_.writeEndTag("BREAK_EXPR");
			}
		}
		
		this.dumper_.writeEndTag(tag);
	}


	/**
	 * Each BREAK_VALUE carries LABEL; its own KEY appears only when that value has a key. ADD_SORT
	 * is written as yes or no in every case.
	 */
	@Override
	public void visit(final IDataBreakCondition dataBreakCondition)
	{
		final String tag = "DATA_BREAK_CONDITION";
		this.dumper_.writeStartTag(tag);

		// KEY is omitted when the condition has no key.
		if (dataBreakCondition.getKey() != null)
		{
			this.dumper_.writeAsAttribute("KEY", dataBreakCondition.getKey().getObjectValue());
		}
		this.dumper_.writeAsAttribute("ADD_SORT", dataBreakCondition.getSort() ? "yes" : "no");

		for (FilterValue breakValue : dataBreakCondition.getBreakValues())
		{
			this.dumper_.writeStartTag("BREAK_VALUE");
			this.dumper_.writeAsAttribute("LABEL", breakValue.getCaption());
			if (breakValue.getKey() != null)
			{
				this.dumper_.writeAsAttribute("KEY", breakValue.getKey());
			}
			this.dumper_.writeEndTag("BREAK_VALUE");
		}

		this.dumper_.writeEndTag(tag);
	}


	/**
	 * BRID is written only when the ID is positive, and properties go straight into BREAK. Nested
	 * breaks come next, and the data break is written last through accept, so a break or a break
	 * condition reaches its own overload.
	 */
	@Override
	public void visit(final IBreak brk)
	{
		final String tag = "BREAK";
		this.dumper_.writeStartTag(tag);

		if ( brk.getID() > 0 )
		{
			this.dumper_.writeAsAttribute("BRID", Integer.toString(brk.getID()));
		}

		visit( (IProperties)brk );

		final Collection<IBreak> breaks = brk.getBreaks();
		boolean hasMultipleBreaks = false;
		if ( breaks != null )
		{
			// The BREAKS wrapper is added only for more than one sub-break. A single sub-break is
			// written as a BREAK directly inside this one, and a null collection writes nothing.
			hasMultipleBreaks = breaks.size() > 1;
	
		
			if (hasMultipleBreaks) 
			{
				this.dumper_.writeStartTag("BREAKS");
			}
			for ( IBreak subBrk : breaks )
			{
				visit(subBrk);
			}
			if (hasMultipleBreaks)
			{
				this.dumper_.writeEndTag("BREAKS");
			}
		}
	
		
		final IDataGenericBreak dataBreak = brk.getDataBreak();
		if ( dataBreak != null )
		{
			dataBreak.accept(this);
		}
				
		this.dumper_.writeEndTag(tag);
	}


	/**
	 * Children are written in a fixed order. First come AXIS_EXPR for each non-null expression,
	 * then SORTS if any sorts exist, then HIDE, INDEX_EXPR and each EMPT_COND. After those come
	 * EMPT_BLOCKS with a BLOCK_REF for each block ID, and the axis set text goes last.
	 */
	@Override
	public void visit(final IDataAxis dataAxis)
	{
		final String tag = "DATA_AXIS";
		this.dumper_.writeStartTag(tag);

		final int nbExprs = dataAxis.getExpressionsList().size();
		for (int i = 0; i < nbExprs; i++)
		{
			IFormula expr = dataAxis.getExpressionsList().get(i); 
			if (expr!=null)
			{
				this.dumper_.writeStartTag("AXIS_EXPR");
				
				this.dumper_.writeAsText( dataAxis.getSession().getExpressionManager().serializeFormula( expr ) );
					
				this.dumper_.writeEndTag("AXIS_EXPR");
			}
		}

		final int nbSorts = dataAxis.getSortsList().size();
		if (nbSorts > 0)
		{
			this.dumper_.writeStartTag("SORTS");
			for (int i = 0; i < nbSorts; i++)
			{
				final IDataSort dataSort = dataAxis.getSortsList().get(i);
				if (dataSort!=null)
				{
					visit(dataSort);
				}
			}
	
			this.dumper_.writeEndTag("SORTS");
		}

		final DataHide dataHide = dataAxis.getHideCondition();
		if ( dataHide != null )
		{
			this.dumper_.writeStartTag("HIDE");
			this.dumper_.writeAsAttribute( "WHEN", dataHide.getName());
			this.dumper_.writeEndTag("HIDE");
		}

		final IFormula indexExpression = dataAxis.getIndexExpression();
		if (indexExpression!=null)
		{
			this.dumper_.writeStartTag("INDEX_EXPR");
		
			this.dumper_.writeAsText( ((DataAxis)dataAxis).getSession().getExpressionManager().serializeFormula( indexExpression ) );
			
			this.dumper_.writeEndTag("INDEX_EXPR");
		}
				
		List<IDataEmptinessCondition> emptinessCond = dataAxis.getEmptinessCondition();
		for ( IDataEmptinessCondition dec : emptinessCond )
		{
			visit( dec );
		}
		
		List<Integer> blockEmptinessCond = dataAxis.getBlocksEmptinessList();
		if ( blockEmptinessCond.size() > 0 )
		{
			this.dumper_.writeStartTag("EMPT_BLOCKS");
			for ( Integer value: blockEmptinessCond )
			{
				this.dumper_.writeStartTag("BLOCK_REF");
				this.dumper_.writeAsAttribute("BID", Integer.toString(value.intValue()));
				this.dumper_.writeEndTag("BLOCK_REF");
			}
			this.dumper_.writeEndTag("EMPT_BLOCKS");
		}

		// The axis set is written only when it is non-null and not the empty string. Because it is
		// written without escaping, any markup it contains goes into the output as is.
		if ( dataAxis.getAxisSet() != null && dataAxis.getAxisSet().compareTo("") != 0 )
		{
			
			this.dumper_.writeAsTextWithoutEscaping( dataAxis.getAxisSet() );
		}
		this.dumper_.writeEndTag(tag);
	}

	/**
	 * EMPT_COND writes both the serialized expression and IFTRUE unconditionally, and it has no
	 * nested content.
	 */
	@Override
	public void visit(final IDataEmptinessCondition emptyCond)
	{
		final IDocumentSession session = emptyCond.getSession();
		
		this.dumper_.writeStartTag("EMPT_COND");
		this.dumper_.writeAsAttribute( "EXPR", session.getExpressionManager().serializeFormula( emptyCond.getExpression() ) );
		this.dumper_.writeAsAttribute( "IFTRUE", emptyCond.getIfTrue().getName());
		this.dumper_.writeEndTag("EMPT_COND");
	}

	/**
	 * EXPR is always written; SIGN, HKIND and HORDER each appear only when that value is non-null.
	 */
	@Override
	public void visit(final IDataSort dataSort)
	{
		final IDocumentSession session = dataSort.getSession();
			
		this.dumper_.writeStartTag("SORT");
		this.dumper_.writeAsAttribute( "EXPR", session.getExpressionManager().serializeFormula( dataSort.getExpression() ) );

		if ( dataSort.getSortOrder()!=null)
		{
			this.dumper_.writeAsAttribute( "SIGN", dataSort.getSortOrder().getName() );
		}
		if ( dataSort.getHierarchicalKind() != null )
		{
			this.dumper_.writeAsAttribute( "HKIND",dataSort.getHierarchicalKind().getName());
		}
		if ( dataSort.getHierarchicalOrder() != null )
		{
			this.dumper_.writeAsAttribute( "HORDER", dataSort.getHierarchicalOrder().getName());
		}
		this.dumper_.writeEndTag("SORT");
	}

	/**
	 * An axis with no data axis, no breaks and no alternate styles writes nothing at all, not even
	 * its properties. Here breaks are always wrapped in BREAKS, even when there is only one,
	 * unlike the nested breaks in visit(IBreak).
	 */
	@Override
	public void visit(final IAxis axis)
	{
		final IDataAxis dataAxis = axis.getDataAxis();
		final Collection<IBreak> breaks = axis.getBreaks();
		final int countAltStyles = axis.getAlternateStyles().size();
		
		if (dataAxis != null || breaks.size() > 0 || countAltStyles > 0)
		{
			final String tag = "AXIS";
			this.dumper_.writeStartTag(tag);

			this.dumper_.writeAsAttribute("ID",
					String.valueOf(axis.getId()));

			visit((IProperties)axis);

			if (dataAxis != null)
			{
				visit(dataAxis);
			}

			if (breaks.size() > 0)
			{
				this.dumper_.writeStartTag("BREAKS");
				for ( final IBreak brk : breaks )
				{
					visit(brk);
				}
				this.dumper_.writeEndTag("BREAKS");
			}

			if (countAltStyles != 0)
			{
				this.dumper_.writeStartTag("ALTSTYLES");
				for (int i = 0; i < countAltStyles; i++)
				{
					final IAlternateStyle altstyle = axis.getAlternateStyles().get(i);
					if (altstyle != null)
					{
						visit(altstyle);
					}
				}
				this.dumper_.writeEndTag("ALTSTYLES");
	
			}
			
			this.dumper_.writeEndTag(tag);
		}
	}

	/**
	 * The tag name is not fixed; it is the name of the zone type that the owning report assigns to
	 * this zone.
	 */
	@Override
	public void visit(final IPageZone pz)
	{
		final PageZoneType pzType = pz.getReport().getPageZoneType(pz);
		final String tag = pzType.getName();
		this.dumper_.writeStartTag(tag);
		super.visit(pz);
		this.dumper_.writeEndTag(tag);
	}

	/**
	 * RID is written only when the ID is positive.
	 */
	@Override
	public void visit(final IReport report)
	{
		final String tag = "REPORT";
		this.dumper_.writeStartTag(tag);
		if (report.getID() > 0)
		{
			this.dumper_.writeAsAttribute("RID", Integer.toString(report.getID()));
		}
		super.visit(report);
		this.dumper_.writeEndTag(tag);
	}

	/**
	 * RSVERSION comes from the static Document version, not from this instance. READONLY="yes"
	 * appears only for a read-only document, and that check needs the concrete Document cast. UNIT
	 * appears only when non-null.
	 */
	@Override
	public void visit(final IDocument document)
	{
		final String tag = "DOCUMENT";
		this.dumper_.writeStartTag(tag);

		this.dumper_.writeAsAttribute("RSVERSION", Document.getVersion());
		final boolean readOnly = ((Document) document).isReadOnly();
		if (readOnly)
		{
			this.dumper_.writeAsAttribute("READONLY", "yes");
		}

		String unit = document.getUnit();
		if ( unit != null )
		{
			this.dumper_.writeAsAttribute("UNIT", unit);
		}
		super.visit(document);
		this.dumper_.writeEndTag(tag);
	}

	/**
	 * DATA_FILTER is written even when empty, while WHERE appears only when there is a filter
	 * tree. The root goes through accept, so it is written as either a FILTER or an OPERATOR.
	 */
	@Override
	public void visit(final IDataFilter df)
	{
		this.dumper_.writeStartTag("DATA_FILTER");

		final IDataFilterComponent tree = df.getWhere();
		if ( tree != null )
		{
			this.dumper_.writeStartTag("WHERE");
			tree.accept(this);
			this.dumper_.writeEndTag("WHERE");
		}

		this.dumper_.writeEndTag("DATA_FILTER");
	}

	@Override
	public void visit(final IAlternateStyle altstyle)
	{
		this.dumper_.writeStartTag("ALTSTYLE");
		super.visit(altstyle);
		this.dumper_.writeEndTag("ALTSTYLE");
	}

	/**
	 * TOP and BOTTOM are written only when above zero, formatted by Float.toString, so a top of 10
	 * becomes "10.0". RANKING and CONTEXTS each carry their own TYPE attribute. CONTEXTS is always
	 * written: it is "explicit" with one CONTEXT per formula, or "block" with no children when the
	 * list is empty.
	 */
	@Override
	public void visit(final IDataRanking dataRanking)
	{
		this.dumper_.writeStartTag("RANKING");

		this.dumper_.writeAsAttribute("EXPR", dataRanking.getSession().getExpressionManager().serializeFormula(dataRanking.getExpression()));

		if (dataRanking.getTop() > 0)
		{
			this.dumper_.writeAsAttribute("TOP", Float.toString(dataRanking.getTop()));
		}

		if (dataRanking.getBottom() >0)
		{
			this.dumper_.writeAsAttribute("BOTTOM", Float.toString(dataRanking.getBottom()));
		}

		this.dumper_.writeAsAttribute("TYPE", dataRanking.getType().getName());

		List<IFormula> ctxs = dataRanking.getExplicitContext();
		this.dumper_.writeStartTag("CONTEXTS");

		if(ctxs.size() > 0)
		{
			this.dumper_.writeAsAttribute( "TYPE", "explicit" );

			for (IFormula formula:ctxs)
			{
				this.dumper_.writeStartTag("CONTEXT");

				this.dumper_.writeAsAttribute("EXPR",((DataRanking)dataRanking).getSession().getExpressionManager().serializeFormula(formula));

				this.dumper_.writeEndTag("CONTEXT");
			}
		}
		else
		{
			this.dumper_.writeAsAttribute( "TYPE", "block" );
		}

		this.dumper_.writeEndTag("CONTEXTS");

		this.dumper_.writeEndTag("RANKING");
	}

}
