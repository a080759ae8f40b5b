package com.torvevia.rebean.wi.internal.rom.impl.importexport;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;

/**
 * A modified entry.
 */
public class ModifiedEntry {

	/**
	 * Reason of item modification.
	 */
	public enum ModifiedReason {
		/**
		 * Contains a formula property.
		 */
		EXPRESSION, 
		/**
		 * Contains a formula in a list.
		 */
		EXPRESSION_IN_LIST, 
		/**
		 * Contains a formula in a nested formula/property.
		 */
		PROPERTY_EXPRESSION, 
		/**
		 * Formula found in item content.
		 */
		CONTENT_EXPRESSION, 
		/**
		 * Formula found in complexCondition key.
		 */
		COMPLEX_COND_KEY, 
		/**
		 * Formula found in complexCondition value.
		 */
		COMPLEX_COND_KEYVALUE, 
		/**
		 * Item aliasName has been changed.
		 */
		ALIAS
	}

	/* The modified element. */
	private final IDesignElement element;

	/* Reason for modification. */
	private final ModifiedReason reason;

	/* Additional data attached to the entry. */
	private final Object attachment;

	/* Whether this element is to be removed. */
	private final boolean toBeRemoved;

	/**
	 * Creates a ModifiedEntry.
	 * @param element the modified element.
	 * @param reason reason for modification.
	 * @param attachment additional data attached to the entry.
	 * @param toBeRemoved whether this element is to be removed.
	 */
	public ModifiedEntry(IDesignElement element,
												ModifiedReason reason,
												Object attachment,
												boolean toBeRemoved) {
		// All four fields are final and set only here, so an entry never changes after creation.
		// No argument is checked: element, reason and attachment keep whatever is passed, null
		// included.
		super();
		this.element = element;
		this.reason = reason;
		// The attachment's type is not fixed by this class, so readers must know what to cast it
		// to.
		this.attachment = attachment;
		this.toBeRemoved = toBeRemoved;
	}

	/**
	 * Returns the modified element.
	 * @return the modified element.
	 */
	public IDesignElement getElement() { return element; }

	/**
	 * Returns the reason of modification.
	 * @return the reason of modification.
	 */
	public ModifiedReason getReason() { return reason; }

	/**
	 * Returns the attachment.
	 * @return the attachment.
	 */
	public Object getAttachment() { return attachment; }

	/**
	 * Returns whether this item is to be removed.
	 * @return whether this item is to be removed.
	 */
	public boolean isToBeRemoved() { return toBeRemoved; }
}
