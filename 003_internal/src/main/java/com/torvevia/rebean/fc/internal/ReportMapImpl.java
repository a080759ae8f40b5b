package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.ReportMap;
import com.torvevia.rebean.wi.ReportMapNode;
import com.torvevia.rebean.wi.ReportMapNodes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class ReportMapImpl implements ReportMap, Serializable {

	private static final long serialVersionUID = 1L;

	private static SLogger m_logger = SLogger.getInstance(ReportMapImpl.class.getName());

	private DocumentInstanceImpl m_document = null;

	private ArrayList m_roots = null;
	private ReportMapNodesImpl m_structure = null;

	private ArrayList m_reportNames = null; // list of all the report rids and report names


	private String m_locale;

	/**
	 * Starts true, so a new map is not reloaded by internalRefresh. Only refresh() clears it to
	 * force a reload.
	 */
	private boolean m_reportMapIsSet = true;	


	public ReportMapImpl(String locale, DocumentInstanceImpl document) {
		if (m_logger.isInfoEnabled()) {
			m_logger.info("ReportMap()");
		}
		m_document = document;

		m_roots = new ArrayList();
		
		m_locale = locale;
	}

	// called by a node in order to retrieve the tree beneath it
	void expandNode(ReportMapNodeImpl nodeToBeNotified) {
		// The document's storage token is updated after each server fetch of a subtree.
		m_document.getComAdapter().getReportMap(m_document,this, nodeToBeNotified);
		m_document.updateStorageToken();
	}

	/**
	 * Returns the Document Instance associated to the report map
	 *
	 * @return The document instance returned is the document that is associated to the node.
	 */
	public DocumentInstance getDocument()
	{
		return m_document;
	}


	/**
	 * A root with the same name as an existing one replaces it at the same position, so the order
	 * is kept. Otherwise the node is appended at the end.
	 */
	public void appendRoot(ReportMapNodeImpl node) {
		if (m_roots.size() == 0) {
			 m_roots.add(node);
		} else {
			boolean bEntered = false;
			// search the list and replace a root with the same name
			for (int i = 0; (bEntered == false) && (i < m_roots.size()); i++ ) {
				if (node.getName().equals( ((ReportMapNodeImpl) m_roots.get(i)  ).getName()) ) {
					m_roots.remove(i);
					m_roots.add(i, node);
					bEntered = true;
				}
			} // end for
			if (bEntered == false) {
				m_roots.add(node);
			}
		} //fi
		
		
	}


	/**
	 * Returns the number of nodes directly under the root Report Map node   
	 * 
	 * @return Number of roots.  
	 */
	public int getCount() {
		return m_roots.size();
	}

	/**
	 * for performance, calculated once
	 */
	public ArrayList getReportNames() {
		// Each entry is a String[2] of {rid, name}, built from the roots present at the first call
		// after creation or refresh().
		this.internalRefresh();
		if (m_reportNames == null) {
			m_reportNames = new ArrayList(m_roots.size());
			ReportMapNodeImpl rootNode = null;
			for (Iterator iter = m_roots.iterator(); iter.hasNext();) {
				rootNode = (ReportMapNodeImpl) iter.next();
				String rnp[] = new String[2];
				rnp[0] = rootNode.getRID(); // rid 
				rnp[1] = rootNode.getName();

				m_reportNames.add(rnp);
			}// end of for
		}// fi  

		return m_reportNames;
	}

	/**
	 * drops the whole structure, it is reloaded on next use
	 */
	public void refresh() {
		// structures are not correct anymore
		m_structure = null;
		m_roots = new ArrayList();
		m_reportNames = null;
		
		// notifies the Document that the report map needs to be refreshed
		m_document.refreshReportMap();
					   
		m_reportMapIsSet = false;
	}



	/**
	 * Returns a single node given a path.
	 *
	 * @param index Indexes of the nodes from the roots downwards, separated by '/' or ';'.
	 *
	 * @return Pointer/reference to the node.
	 *
	 */
	public ReportMapNode getNodeFromPath(String index) {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("ReportMap.getNodeFromPath"
						  + " path=" + index);
		}

		if (index == null) {
			throw new NullPointerException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_PATH))); // ARGS
		}

		// Example: "0/2;1" selects root 0, then its child 2, then that child's child 1. Any
		// non-numeric or out-of-range token is rethrown as IllegalArgumentException. A path with
		// no numbers leaves node null and throws as well.
		this.internalRefresh();
		StringTokenizer tk = new StringTokenizer(index, "/;");
		ReportMapNode node = null;
		int idx = 0;

		try {
			while (tk.hasMoreTokens()) {
				// get the index specified in the path
				idx = Integer.valueOf(tk.nextToken()).intValue();
				// if it's the first time in the loop, get the node
				// from the list of roots
				if (node == null) {
					if (idx < m_roots.size()) {
						node = (ReportMapNode)m_roots.get(idx);
					} else {
						throw new IndexOutOfBoundsException("Index: "+idx+", Size: "+m_roots.size());
					}
				} else {
					// If it's not the first time, get the child node
					// from the parent
					if (idx < node.getChildCount()) {
						node = (ReportMapNode) node.getChildAt(idx);
					} else {
						throw new IllegalArgumentException("Index: "+idx+", Size: "+node.getChildCount());
					}
				}
			}
		} catch (Exception e) {
			m_logger.debug("getNodeFromPath error", e) ;
			throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_PATH))); // ARGS
		}

		if (node == null)
			throw new IllegalArgumentException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_PATH))); // ARGS

		return node;
	}


	private void internalRefresh() {
		if (m_reportMapIsSet == false)
		{
			// Roots are collected again from an empty list.
			m_roots = new ArrayList();
			m_document.getComAdapter().getReportMap(m_document,this, null);
			m_reportMapIsSet = true;
		}
	}

	private void getReportMapNodes() {
		ReportMapNodeImpl nodeImpl = null;
		// make sure we got the latest
		this.internalRefresh();


		m_structure = new ReportMapNodesImpl(m_locale);

		for (int j=0; j < m_roots.size();j++)
		{
			nodeImpl = (ReportMapNodeImpl) m_roots.get(j);
			m_structure.addNodeImpl(nodeImpl);
		} 
	}

	public ReportMapNodes getStructure() {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("ReportMap.getStructure");
		}

		// Built once and reused until refresh() drops it.
		if (m_structure == null)
			this.getReportMapNodes();

		return m_structure;
	}


}
