/*
 * A node in a tree of named, referenced entries. Each node keeps its parent, name, reference and
 * child flag fixed from construction. Its child list is attached later through setNodes as a
 * read-only view. getNode searches depth-first: it checks this node's reference, then each child
 * in list order, and returns the first match or null.
 */
package com.torvevia.rebean.wi.impl.viewing.reportmap;

import com.torvevia.rebean.wi.model.viewing.IReportMapNode;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ReportMapNodeImpl implements IReportMapNode, Serializable
{

	private static final long serialVersionUID = 1L;

	/*
	 * CONSTRUCTOR
	 */
	public ReportMapNodeImpl(IReportMapNode parent, String name, String reference, boolean hasChild)
	{
		this.parent = parent;
		this.name = name;
		this.reference = reference;
		this.hasChild = hasChild;
	}
	
	/*
	 * GETTERS
	 */
	public String getNodeName()
	{
		return name;
	}
	
	public List<IReportMapNode> getNodes()
	{
		return reportMapNodes;
	}
	
	/*
	 * SETTERS
	 */
	public void setNodes(List<IReportMapNode> nodes)
	{
		// Changes made later to the passed list still show through this view, because only the
		// wrapper is stored.
		reportMapNodes = Collections.unmodifiableList(nodes); // the list is protected from modification
	}

	public String getReference()
	{
		return reference;
	}

	public IReportMapNode getNode(String ref)
	{
		if (getReference().equals(ref))
		{
			return this;
		}
		else
		{
			for (IReportMapNode node : reportMapNodes)
			{
				IReportMapNode n = ((ReportMapNodeImpl)node).getNode(ref);
				if (n != null)
					return n;
			}
		}

		return null;
	}

	@Override
	public IReportMapNode getParent()
	{
		return parent;
	}
	
	@Override
	public boolean hasChild()
	{
		return this.hasChild;
	}


	

	/*
	 * VARIABLES
	 */
	private final String reference;
	private final String name;
	private final boolean hasChild;
	private List<IReportMapNode> reportMapNodes;
	private final IReportMapNode parent;
}
