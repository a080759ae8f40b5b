/*
 * Presents one hierarchical prompt as a prompt collection. The count is fixed at 1. Lookup by
 * index, or by a string equal to the provider's LOV ID, yields the prompt that the pool manager
 * builds from the context, the document, wrapped values 2 and 3, and the wrapped provider.
 * setHierarchicalValues copies the prompt's current values into its stored LOV path and then
 * empties them, so these two steps must stay in that order.
 */
package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Prompt;
import com.torvevia.rebean.wi.Prompts;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.lov.LovProvider;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("nls")
@WrapperOf({
    // The two integers are passed on to the prompt, which reports a LOV when the first is at least
    // the second.
    IContext.class, IDocumentInstance.class, Integer.class, Integer.class, LovProvider.class
})
public class WIHierarchicalPrompts extends AbstractContextedObjectWrapper<LovProvider, WIHierarchicalPrompts> implements Prompts {

    /*
     * (non-Javadoc)
     *
     * @see com.torvevia.rebean.wi.Prompts#getCount()
     */
    public int getCount() {
        return 1;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.torvevia.rebean.wi.Prompts#getItem(int)
     */
    public Prompt getItem(final int index) throws IndexOutOfBoundsException {
        // Any index from 1 up throws, since the collection holds one prompt.
        if (0 < index) {
            throw new IndexOutOfBoundsException("index");
        }
        return internalGetItem();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.torvevia.rebean.wi.Prompts#getItem(java.lang.String)
     */
	@SuppressWarnings("unchecked")
	public Prompt getItem(final String name) throws REException {
		// Wrapped argument 4, the single provider, is read here as a one-element list; a name matching
		// its LOV ID returns the one prompt, and no match returns null.
		List<LovProvider> hierarchicalPrompts = Collections.singletonList((LovProvider) getWrapped(4));
		for (int i = 0; i < hierarchicalPrompts.size(); i++) {
			LovProvider hierarchicalPrompt = hierarchicalPrompts.get(i);
			// String.equals is false for a null name, so a null name also ends at the null return.
			if (hierarchicalPrompt.getLovID().equals(name)){
				return internalGetItem();
			}
		}
		return null;
	}

    /*
     * (non-Javadoc)
     *
     * @see com.torvevia.rebean.wi.Prompts#getItemByID(java.lang.String)
     */
	@SuppressWarnings("unchecked")
    public Prompt getItemByID(final String id) {
		List<LovProvider> hierarchicalPrompts = Collections.singletonList((LovProvider) getWrapped(4));
		for (int i = 0; i < hierarchicalPrompts.size(); i++){
			LovProvider hierarchicalPrompt = hierarchicalPrompts.get(i);
			// Matching works as in getItem by name: the id is compared with the provider's LOV ID.
			if (hierarchicalPrompt.getLovID().equals(id)){
				return internalGetItem();
			}
		}
		return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.torvevia.rebean.wi.Prompts#getItem(int)
     */
    private WIHierarchicalPrompt internalGetItem() throws IndexOutOfBoundsException {
    	// getWrapped() supplies the LovProvider, passed last to match the order of the five types
    	// that WIHierarchicalPrompt wraps.
    	return Rebean3.getPoolManager().getSimpleWrapper(WIHierarchicalPrompt.class,
                                                                                getCtx(),
                                                                                getDoc(),
                                                                                getWrapped(2),
                                                                                getWrapped(3),
                                                                                getWrapped());
    }

    /**
     * Set the path to "display" the good node in the hierarchical prompt, then reset the prompt current values.
     */
    public void setHierarchicalValues(LovProvider lovProvider) {
		// storePath adds each current value that is not yet in the path, so it must run before the
		// next line clears those values.
		internalGetItem().storePath();
		internalGetItem().resetCurrentValues();
	}
}
