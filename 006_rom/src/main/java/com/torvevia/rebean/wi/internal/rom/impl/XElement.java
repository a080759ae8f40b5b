/*
 * Holds an optional data spec and an optional plugin-info node under a dynamic block, each
 * pointing back to this element as its parent while attached. Sub-blocks and axis attachment
 * contexts come from the data spec, and are empty without one. Copies deep-copy both nodes into
 * the target session, and replacing the data spec moves report registration from the old spec's
 * sub-blocks to the new one's.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.IXElement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link IXElement} interface. Refer to {@link IXElement} for
 * more details.
 */
public class XElement extends DynamicBlock implements IXElement
{
  private static final long serialVersionUID = 1L;

	// attributes
	private PluginInfo pluginInfo_;
	private DataSpec dataspec_;

	// constructors
	public XElement()
	{
		super();
	}

	/**
	 * Copies the base block state, then copies each present child into the given session and
	 * reparents the copy to this instance, so source and copy share no child nodes.
	 */
	private XElement(XElement src, IDocumentSession session)
	{
		super(src, session);

		// attributes
		if (null != src.pluginInfo_)
		{
			pluginInfo_ = (PluginInfo) src.pluginInfo_.copy(session);
			pluginInfo_.setParentElement(this);
		}

		// sub nodes
		if (null != src.dataspec_)
		{
			dataspec_ = (DataSpec) src.dataspec_.copy(session);
			dataspec_.setParentElement(this);
		}
	}

	// overrides
	@Override
  public IXElement copy()
	{
		return new XElement(this, getSession());
	}

	@Override
  public IXElement copy(IDocumentSession session)
	{
		return new XElement(this, session);
	}

	public void accept(IVisitor visitor)
	{
		visitor.visit(this);
	}

	public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
	{
		// Definitions are keyed under IXElement.class in the session's property dictionary; the
		// session must be a DocumentSession or the cast fails.
		return ((DocumentSession) getSession()).getPropertyDict()
				.getSupportedPropertyDefinitions(IXElement.class);
	}

	// role property
	public IPluginInfo getPluginInfo()
	{
		return pluginInfo_;
	}

	public void setPluginInfo(IPluginInfo spec)
	{
		// Setting the same instance again returns before the modifiability and compatibility
		// checks, so it never marks the element dirty.
		if (pluginInfo_ == spec)
			return;

		throwIfNotModifiable();
		throwIfNotCompatible(spec);

		setDirty();

		// unserv old one
		if (pluginInfo_ != null)
			pluginInfo_.setParentElement(null);

		// serv new one
		pluginInfo_ = (PluginInfo) spec;
		if (pluginInfo_ != null)
			pluginInfo_.setParentElement(this);
	}

	// data spec role property
	public IDataSpec getDataSpec()
	{
		return dataspec_;
	}

	public void setDataSpec(IDataSpec dataSpec)
	{
		if (dataSpec == dataspec_)
			return;

		throwIfNotModifiable();
		throwIfNotCompatible(dataSpec);

		setDirty();
		// unregister all blocks registered by old data spec before
		// replacing it by new one.
		for (IBlock block : getSubBlocks()) {
			// getSubBlocks reads dataspec_, so this loop must run before the swap; run afterwards
			// it would unregister the new spec's blocks and leave the old ones registered.
			unregisterToReport(block);
		}

		// serv old one
		if (dataspec_ != null)
			dataspec_.setParentElement(null);

		// serv new one
		dataspec_ = (DataSpec) dataSpec;
		if (dataspec_ != null)
			dataspec_.setParentElement(this);

		// Register all blocks in the new data spec
		for (IBlock block : getSubBlocks())
			registerToReport(block);
	}

  @Override
	public IReportElement getElementByID(int bid)
	{
		// no elements
		return null;
	}

  @Override
	public List<IReportElement> getElements()
	{
		// no elements
		return Collections.emptyList();
	}

  @Override
  public Collection<? extends IBlock> getSubBlocks()
  {
    if(null == dataspec_)
      return Collections.emptyList();
    return dataspec_.getSubBlocks();
  }

  @Override
  public int getAxisIndexByRole(IDynamicBlock.AxisRole axisRole)
  {
    // Column maps to axis index 0 and row to 1; any other role yields -1.
    if(axisRole.compareTo(IDynamicBlock.AxisRole.COL) == 0)
    {
      return 0;
    }
    else if(axisRole.compareTo(IDynamicBlock.AxisRole.ROW) == 0)
    {
      return 1;
    }
    else
    {
      return -1;
    }
  }

  @Override
  public int[] getAxisAttachmentChild(int bid)
  {
    if(null == dataspec_)
    {
      // With no data spec there is no attachment context, so an empty array is returned rather
      // than null.
      return new int[0];
    }
    return dataspec_.getAxisAttachmentContext(bid);
  }

  @Override
  boolean usesBreak(IAxis axis, int brid)
  {
    // Every break is reported as used, whatever the axis or break id.
    return true;
  }

	// element name
	@Override
  public String getXmlName()
	{
		return "XELEMENT";
	}

	@Override
	public void resetHistory()
	{
		super.resetHistory();
		// Attached children keep their own history, so the reset is passed on to each one after
		// the block's own.
		if (dataspec_ != null)
			dataspec_.resetHistory();
		if (pluginInfo_ != null)
			pluginInfo_.resetHistory();
	}
}
