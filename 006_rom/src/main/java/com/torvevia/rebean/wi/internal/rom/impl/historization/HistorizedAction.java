package com.torvevia.rebean.wi.internal.rom.impl.historization;

import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.SerializationVisitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is a generic class that represents a base action that can be
 * registered in the document's change history.
 */
public abstract class HistorizedAction implements Serializable, Comparable<HistorizedAction> {

	private static final long serialVersionUID = 1L;

	/**
	 * Reference of the impacted element
	 */
	private DesignElement reference_;
	/**
	 * Target element, null until set; used as the parent path for delete
	 * and as the destination for move actions.
	 */
	private DesignElement target_;
	/**
	 *  whether the action is still to be written
	 */
	private boolean isActive_;  
	/**
	 * identifier of the action
	 */
	private int id_;
	/**
	 * kind of the action
	 */
	private int kind_;


	/**
	 * Constructor.
	 * 
	 * @param tick
	 *            unique identifier of the action.
	 * @param reference
	 *            element that will be the reference of the action.
	 * @param kind
	 *            kind of the action.
	 */
	public HistorizedAction(int tick, IDesignElement reference, int kind) {
		// can't accept null parameter
		if (reference == null) {
			// Rejecting null here lets dump and makeXPath use the reference without checks. The
			// target may still be null.
			throw new IllegalArgumentException("Null parameter");
		}
		isActive_ = true;
		id_ = 0;
		kind_ = 0;
		id_ = tick;
		reference_ = (DesignElement) reference;
		target_ = null;
		kind_ = kind;
	}

	/**
	 * @return the unique identifier of the action.
	 */
	public int getID() {
		return id_;
	}
	
	/**
	 * @return the kind of the action.
	 */
	public int getKind() {
		return kind_;
	}
	
	public int compareTo(HistorizedAction other) {
		// Orders actions by tick, ascending. For example, tick 3 against tick 7 gives -4. The
		// difference wraps if ticks are more than Integer.MAX_VALUE apart.
		return id_ - other.id_;
	}

	/**
	 * Method to set a new target element.
	 * 
	 * @param target
	 *            new target element.
	 */
	public void setTarget(IDesignElement target) {
		target_ = (DesignElement) target;
	}

	/**
	 * @return the current target element
	 */
	protected DesignElement getTarget() {
		return target_;
	}

	/**
	 * @return the reference element
	 */
	protected DesignElement getReference() {
		return reference_;
	}
	
	/**
	 * @return active attribute
	 */
	public boolean isActive() {
		return isActive_;
	}

	/**
	 * method to cancel this action.
	 */
	public void cancelAction() {
		// Cancelling is permanent. needDump then returns false, and dump writes nothing and
		// returns 0.
		isActive_ = false;

	}

	/**
	 * A method that say if this action must be wrote in the xml or not.
	 * 
	 * @return true if this action need to be wrote in the xml.
	 */
	protected boolean needDump() {
		return isActive_;
	}

	/**
	 * Method that will write the action in the xml inside the 'RSCOMMANDS'
	 * element.
	 * 
	 * @param xmlWriter
	 *            the writer that will write on the output stream.
	 * @param serializator
	 *            the visitor to write the entire subtree start from the target
	 *            design element.
	 * @return the number of commands written.
	 */
	public abstract int dump(XmlWriter xmlWriter, SerializationVisitor serializator);

	

	/**
	 * Builds the xpath from the root element down to the given element.
	 * 
	 * @param from
	 *            DesignElement
	 * @param positional
	 *            boolean to dump or not with the position of the last step.
	 * @return the xpath.
	 */
	protected StringBuilder makeXPath(DesignElement from, boolean positional) {

		List<DesignElement> path = new ArrayList<DesignElement>();
		StringBuilder toPath = new StringBuilder();
		DesignElement element = from;
		// Walks up to the root. path.get(0) is from itself, and the last entry is the root.
		while (element != null) {
			path.add(element);
			element = (DesignElement) element.getParentElement();
		}
		// The loop stops before index 0, so ancestors are always written without position. For a
		// cell C in report R under root D, the steps go D, R, then C with the positional flag.
		for (int i = path.size() - 1; i > 0; i--) {
			DesignElement node = path.get(i);
			toPath.append("/").append(node.getXPathStep(false));
		}
		// the element itself is the last step
		DesignElement node = path.get(0);							
		toPath.append("/").append(node.getXPathStep(positional));
		return toPath;
	}
}
