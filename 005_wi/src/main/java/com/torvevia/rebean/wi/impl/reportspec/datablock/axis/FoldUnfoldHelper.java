package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.exception.InvalidFoldUnfoldPathException;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.DocumentSessionCache;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IBreakContainer;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IFoldExceptions;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.DataPathPair;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IBreakCondition;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.DictionaryExpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fold state of a break container is a global "fold" flag plus a "fold-exclude-list" of data paths
 * that invert that flag. The list holds one key list of dimension IDs and value rows aligned with
 * it by position.
 */
public final class FoldUnfoldHelper {
	public static boolean isFold(IBreakContainer element) {
		return (Boolean) element.getPropertyByName("fold").getValue();
	}

	public static boolean setFold(IBreakContainer element, boolean fold) {
		if(isFold(element) == fold)
			return false;

		// Stored paths are relative to the old flag, so after it flips they would mean the
		// opposite state and are dropped.
		element.setPropertyByName("fold", fold);
		//remove fold-exclude-list(only keep the list of active fold/unfold)
		clearExceptionList(element);
		return true;
	}

	//Normalizes the fold-exclude list against the keys currently defined for the element:
	//an empty or no longer matching list is removed, extra keys are dropped from the list
	public static void normalizeExceptionList(IBreakContainer element) {
		IFoldExceptions exceptions = (IFoldExceptions)element.getPropertyByName("fold-exclude-list").getValue();

		List<String> exceptionkeys = exceptions.getKeys();
		List<List<String>> exceptionvalues = exceptions.getValues();

		//If Keys or Values are empty -> remove empty fold-exclude-list
		if(exceptionkeys.isEmpty() || exceptionvalues.isEmpty()) {
			clearExceptionList(element);
			return;
		}

		//Check if the global keys match the given exception list ExceptionKeys
		List<String> globalkeys = checkGlobalKeys(element,exceptionkeys);
		//If the global keys don't match the given exception list keys -> clear the invalid fold-exclude-list
		if(globalkeys == null) 
			clearExceptionList(element);
		//If the exception list has more keys than the global keys -> rebuild the exception list with the global keys only
		else if(globalkeys.size() != exceptionkeys.size()) { 

			// Example: stored keys [A,B,C], global keys [C,A] -> new keys [C,A], and row
			// [a1,b1,c1] becomes [c1,a1]. indexOf never returns -1 here, because checkGlobalKeys
			// already found every global key in the stored keys.
			int nkeys = globalkeys.size();

			List<String> newexkeys = globalkeys;

			final List<List<String>> newexvalues = new ArrayList<List<String>>();
			int nvalues = exceptionvalues.size();
			for(int i=0;i<nvalues;i++) {
				newexvalues.add(new ArrayList<String>(nkeys));
			}

			for(String key : newexkeys) {
				int index = exceptionkeys.indexOf(key);
				for(int i=0;i<nvalues;i++) {
					newexvalues.get(i).add(exceptionvalues.get(i).get(index));
				}
			}

			// Dropping keys can make rows equal, e.g. [a1,b1] and [a1,b2] both become [a1]. Only
			// the first copy is kept.
			removeDuplicated(newexvalues);

			// The stored lists are refilled in place and the same exceptions object is written
			// back to the property.
			exceptionkeys.clear();
			exceptionkeys.addAll(newexkeys);
			exceptionvalues.clear();
			exceptionvalues.addAll(newexvalues);
			element.setPropertyByName("fold-exclude-list",exceptions);
		} 
	}


	/**
	 * Walks from the end so removing entry i leaves unvisited entries unshifted. getPathIndex
	 * returns the first match, so the earliest copy survives and index 0 is never removed.
	 */
	private static void removeDuplicated(List<List<String>> valueslist) {
		int n = valueslist.size();
		for(int i=n-1;i>0;i--) {
			List<String> values = valueslist.get(i);
			int index = getPathIndex(valueslist,values);
			if(index != i) {
				valueslist.remove(i);
			}
		}
	}

	//Check that the given exception keys contain all the global keys defined for the element
	//If they do -> return the global keys
	//If they do not -> return null
	private static List<String> checkGlobalKeys(IBreakContainer element,List<String> keys) {
		List<String> globalkeys = getGlobalKeys(element);

		if(keys != null) { //Check if the existing keys contain all globalkeys
			for(String key : globalkeys) {
				if(! keys.contains(key)) {
					return null;
				}
			}
		}
		//Every global key exists in the existing keys -> return globalkeys
		return globalkeys;
	}

	//Add or remove from exception list
	public static boolean foldDataPath(IBreakContainer element,boolean fold,List<DataPathPair> datapath) {
		Check.isNotNull(datapath,"datapath");
		// A path is an exception when its wanted state differs from the global flag. With
		// fold=true globally, unfolding a path adds it and folding it removes it.
		if(isFold(element) ^ fold) 
			return addException(element,datapath);
		else
			return removeException(element,datapath);
	}

	public static boolean  isFolded(IBreakContainer element,List<DataPathPair> datapath) {
    // The global flag is inverted for paths found in the exception list.
    return isFold(element) ^ isInExceptionList(element, datapath);

  }

	private static boolean isInExceptionList(IBreakContainer element,List<DataPathPair> datapath) {
		normalizeExceptionList(element);

		IFoldExceptions exceptions = (IFoldExceptions)element.getPropertyByName("fold-exclude-list").getValue();

		if(exceptions.getKeys().isEmpty()) 
			return false;

		// Throws InvalidFoldUnfoldPathException if the data path has no value for a stored key.
		// Pairs for other keys are ignored.
		List<String> newvalues = getValueListByKeys(exceptions.getKeys(),datapath);
		List<List<String>> valueslist = exceptions.getValues();

		int index = getPathIndex(valueslist,newvalues);

		return (index>=0);
	}


	//remove datapath from fold exception list
	// => if no exception is left, the property "fold-exclude-list" is also removed
	private static boolean removeException(IBreakContainer element,List<DataPathPair> datapath) {
		normalizeExceptionList(element);
		IFoldExceptions exceptions = (IFoldExceptions)element.getPropertyByName("fold-exclude-list").getValue();
		boolean modified = false;

		if(! exceptions.getKeys().isEmpty()) {
			List<String> newvalues = getValueListByKeys(exceptions.getKeys(),datapath);
			List<List<String>> valueslist = exceptions.getValues();
			int index = getPathIndex(valueslist,newvalues);
			if(index >= 0) { //Path already exists
				valueslist.remove(index);
				// An empty list is removed rather than stored empty.
				if(valueslist.isEmpty()) {
					//no more exception -> remove the list
					clearExceptionList(element);
				}
				else
					element.setPropertyByName("fold-exclude-list",exceptions);

				modified = true;
			}
		}
		return modified;

	}

	//returns true if the list has been modified
	private static boolean addException(IBreakContainer element,List<DataPathPair> datapath) {
		normalizeExceptionList(element);
		IFoldExceptions exceptions = (IFoldExceptions)element.getPropertyByName("fold-exclude-list").getValue();
		List<String> keys = exceptions.getKeys();

		boolean modified = false;

		// The first exception fixes the key set to the current global keys, so every later path
		// must carry a value for each of them.
		if(keys.isEmpty()) {
			List<String> globalkeys = getGlobalKeys(element);
			keys.addAll(globalkeys);
			List<String> newvalues = getValueListByKeys(keys,datapath);
			exceptions.getValues().add(newvalues);
			element.setPropertyByName("fold-exclude-list", exceptions);
			modified = true;
		}
		else {
			List<String> newvalues = getValueListByKeys(exceptions.getKeys(),datapath);
			List<List<String>> valueslist = exceptions.getValues();
			// An already listed path is not added twice, and false is returned.
			int index = getPathIndex(valueslist,newvalues);
			if(index < 0) { //Path doesn't already exist
				valueslist.add(newvalues);
				element.setPropertyByName("fold-exclude-list",exceptions);
				modified = true;
			}
		}

		return modified;
	}


	//Return index of values in valueslist
	private static int getPathIndex(List<List<String>> valueslist, List<String> values) {
		// Rows and the searched values follow the same key order, so position i compares the same
		// key in both.
		int n = values.size();
		int j=0;
		for(List<String> vs : valueslist) {
			// compare values(n) and vs(n)
			boolean found = true;
			for(int i=0;i<n;i++) {
				if(! vs.get(i).equals(values.get(i))) {
					found = false;
					break;
				}
			}
			if(found) { //the path already exists for that key list
				return j;
			}
			j++;
		}
		return -1;
	}


	//create the values list in the same order as the keys list
	private static List<String> getValueListByKeys(List<String> keys, List<DataPathPair> datapath) {
		// Values follow key order, not data path order. Keys [A,B] with data path [(B,b),(A,a)]
		// give [a,b].
		List<String> values = new ArrayList<String>(keys.size());
		for(String key : keys) {
			String value = getValue(key,datapath);
			if(value != null) 
				values.add(value);
			else {
				throw new InvalidFoldUnfoldPathException("Can't find value in given data path for key: \"" + key +"\"");
			}
		}
		return values;
	}

	private static String getValue(String key, List<DataPathPair> datapath) {
		for(DataPathPair pair : datapath) {
			// If a key appears twice in the data path, the first pair wins.
			if(key.equals(pair.getKey()))
				return pair.getValue();
		}
		return null;
	}


	//Build an unmodifiable list of data paths, one per exception
	public static List<List<DataPathPair>> getExceptionList(IBreakContainer element) {
		//clean-up to be sure not to display "hole" DataPathPairs
		normalizeExceptionList(element);

		IFoldExceptions exceptions = (IFoldExceptions)element.getPropertyByName("fold-exclude-list").getValue();

		List<String> keylist = exceptions.getKeys();
		// Paths are rebuilt from keys and row positions. The returned lists are unmodifiable, so
		// changes go through foldDataPath.
		final int n = keylist.size();

		List<List<String>> valueslist = exceptions.getValues();

		List<List<DataPathPair>> list = new ArrayList<List<DataPathPair>>(exceptions.getValues().size());
		for(List<String> values : valueslist) {
			List<DataPathPair> path = new ArrayList<DataPathPair>(n);
			for(int i=0;i<n;i++) {
				DataPathPair pair = new DataPathPair(keylist.get(i),values.get(i));
				path.add(pair);
			}
			list.add(Collections.unmodifiableList(path));
		}
		return Collections.unmodifiableList(list);
	}

	public static boolean clearExceptionList(IBreakContainer element) {
		IFoldExceptions exceptions = (IFoldExceptions)element.getPropertyByName("fold-exclude-list").getValue();
		// Returns false when there is nothing to remove.
		if(exceptions.getKeys().isEmpty() && exceptions.getValues().isEmpty())
			return false;
		else {
			element.removePropertyByName("fold-exclude-list");
			return true;
		}
	}

	
	/**
	 * Return the list of keys (Dimensions) of the given element
	 * @param element
	 * @return the List of keys (@DataPathKey) of the given element
	 */
	private static List<String> getGlobalKeys(IBreakContainer element) {
		//1) retrieve all existing breaks
		List<IBreakContainer> bcs = new ArrayList<IBreakContainer>();

		// Walks up from the element collecting every enclosing break until the axis. A null parent
		// means the element is detached from a document.
		Object t = element;

		while(! (t instanceof IAxis)) {
			if(t == null) { //The design element is not referenced in a Document, so we don't know which sort/grouping to get here
				throw new UnsupportedOperationException("Can't check fold/unfold exceptions when the RS element is not attached to a document.");
			}
			if(t instanceof IBreak) {
				bcs.add((IBreak)t);
			}

			t = ((IDesignElement)t).getParentElement();
		} 

		IAxis firstaxis = (IAxis)t;
		IDynamicBlock block = (IDynamicBlock)firstaxis.getParentElement();

		// The axis itself adds keys only when its block is a section.
		if(block instanceof ISection) { //the axis of a section also contributes keys
			bcs.add(firstaxis);
		}

		//2) retrieve the axes of all enclosing blocks
		IDesignElement e = block.getParentElement();
		// Every axis of every enclosing dynamic block, up to the document, adds keys.
		while(! (e instanceof IDocument)) {
			if(e == null) { //The design element is not referenced in a Document, so we don't know which sort/grouping to get here
				throw new UnsupportedOperationException("Can't check fold/unfold exceptions when the RS element is not attached to a document.");
			}
			if(e instanceof IDynamicBlock) {
				IDynamicBlock b = (IDynamicBlock)e;
				int n = b.countAxis();
				for(int i=0;i<n;i++) {
					bcs.add(((IDynamicBlock) e).getAxis(i));
				}
			}

			e = e.getParentElement();
		} 

		// With a working context, IDs come from resolved dictionary expressions; otherwise they
		// are read from the ROM formulas.
		DocumentSessionCache sessioncache = CacheHelper.getCache(element.getSession());
		if(sessioncache != null && sessioncache.getCacheWorkingContext() !=null)
			return cumulateDims(bcs);
		else
			return cumulateDimsROM(bcs);
	}


	private static List<String> cumulateDims(List<IBreakContainer> bcs) {
		List<String> dims = new ArrayList<String>();
		int n = bcs.size();

		// Collection ran innermost first, so the reverse walk yields keys outermost first:
		// enclosing block axes, then the section axis, then breaks down to the element.
		// Expressions without a single dictionary expression add no key.
		for(int i = n-1; i>=0; i--) {
			IBreakContainer bc = bcs.get(i);
			if(bc instanceof IBreak) {
				AbstractBreak ab = RSManager.getWrapper(BreakWrapperHandler.class, (IBreak)bc);
				if(ab instanceof  IAxisBreak){
					for(IFormulaExpression expr : ((IAxisBreak) ab).getExpressions()) {
						DictionaryExpression dexpr = expr.getSingleExpression();
						if(dexpr!=null)
							dims.add(dexpr.getID());
					}
				}
				else if(ab instanceof IBreakCondition) {
					DictionaryExpression dexpr = ((IBreakCondition)ab).getExpression();
					if(dexpr != null)
						dims.add(dexpr.getID());
				}
			}
			else {
				RSAxis ax = RSManager.getSimpleWrapper(RSAxis.class, (IAxis)bc);
				for(IFormulaExpression expr : ax.getExpressions()) {
					DictionaryExpression dexpr = expr.getSingleExpression();
					if(dexpr != null)
						dims.add(dexpr.getID());
				}

			}
		}
		return dims;
	}

	/**
	 * Same traversal and order as cumulateDims, but takes IDs straight from the formulas without
	 * resolving dictionary expressions.
	 */
	private static List<String> cumulateDimsROM(List<IBreakContainer> bcs) {
		List<String> dims = new ArrayList<String>();
		int n = bcs.size();

		for(int i = n-1; i>=0; i--) {
			IBreakContainer bc = bcs.get(i);
			if(bc instanceof IBreak) {
				AbstractBreak ab = RSManager.getWrapper(BreakWrapperHandler.class, (IBreak)bc);
				if(ab instanceof  IAxisBreak){
					for(IFormulaExpression expr : ((IAxisBreak) ab).getExpressions()) {
						String dexpr = expr.getSingleExpressionID();
						if(dexpr!=null)
							dims.add(dexpr);
					}
				}
				else if(ab instanceof IBreakCondition) {
					String dexpr = ((IBreakCondition)ab).getExpressionID();
					if(dexpr != null)
						dims.add(dexpr);
				}
			}
			else {
				RSAxis ax = RSManager.getSimpleWrapper(RSAxis.class, (IAxis)bc);
				for(IFormulaExpression expr : ax.getExpressions()) {
					String dexpr = expr.getSingleExpressionID();
					if(dexpr != null)
						dims.add(dexpr);
				}

			}
		}
		return dims;
	}

}
