package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.ObjectType;
import com.torvevia.rebean.wi.Prompt;
import com.torvevia.rebean.wi.PromptType;
import com.torvevia.rebean.wi.ValueFromLov;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.IAdapterStorageService;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.google.inject.Inject;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.member.Member;
import com.sap.sl.parameter.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The <code>WIHierarchicalPrompt</code> class wrapper a Hierarchical Prompt which is using an {@link LovProvider} to find his data.
 */
@SuppressWarnings("nls")
@WrapperOf({
	// Wrapped arguments: 2 and 3 are the Integers compared by hasLOV, and 4 is the LovProvider
	// whose LOV ID builds the storage keys.
	IContext.class, IDocumentInstance.class, Integer.class, Integer.class, LovProvider.class})
public class WIHierarchicalPrompt extends
		AbstractContextedObjectWrapper<LovProvider, WIHierarchicalPrompt>
		implements Prompt {

	// These fields are set by injection; the null initializer only satisfies the final modifier.
	@Inject
	private final IAdapterStorageService adapterStorageService = null;
	@Inject
	private final IDocumentInstanceService docInstService = null;
	@Inject
	private final IFormatNumberService fnService  = null;    
   
    /*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getDataProviders()
	 */
    @Override
	public DataProvider[] getDataProviders() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getDefaultValues()
	 */
    @Override
	public String[] getDefaultValues() {
		return new String[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getDefaultValuesFromLov()
	 */
    @Override
	public ValueFromLov[] getDefaultValuesFromLov() {
		return new ValueFromLov[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getID()
	 */
    @Override
	public final String getID() {
    	return getPromptUniqueKey();
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getInputFormat()
	 */
    @Override
	public String getInputFormat() {
    	// The input format is worked out once and cached in the shared hierarchical storage for
    	// this prompt.
    	String inputFormat = this.getHierarchicalLovStorage().getInputFormat();
    	if (null == inputFormat) {
			Locale uiLocale = (Locale) CoreContext.getSharedData(getCtx(),
					ContextParams.LOCALE);
			FormatNumberType fntype = null;
			DataType dataType = this.convertObjectTypeToDataType(this.getInternalObjectType());
			// Only numeric, date and date-time types get a default format; any other type caches
			// an empty string and returns it.
			if (dataType == DataType.NUMERIC) {
				fntype = FormatNumberType.NUMBER;
			} else if (dataType == DataType.DATE) {
				fntype = FormatNumberType.DATE;
			} else if (dataType == DataType.DATE_TIME) {
				fntype = FormatNumberType.DATE_TIME;
			} else {
				inputFormat = "";
				this.getHierarchicalLovStorage().setInputFormat(inputFormat);
				return inputFormat;
			}
			IFormatNumber dftFormatNumber = this.fnService.getDefaultFormatNumber(
					this.getCtx(), fntype, uiLocale);
			// If no default format exists, nothing is cached, so null is returned and the lookup
			// runs again on the next call.
			if (dftFormatNumber != null) {
				inputFormat = dftFormatNumber.getPositive();
				this.getHierarchicalLovStorage().setInputFormat(inputFormat);
			}
    	}
		return inputFormat;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getLOV()
	 */
    @Override
	public Lov getLOV() {
		return (Lov) Rebean3.getPoolManager().getSimpleWrapper(
				WILov.class, getCtx(), getDoc(), getPromptUniqueKey(),
				getWrapped(3), getWrapped(4));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getName()
	 */
    @Override
	public String getName() {
		return "";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#requireAnswer()
	 */
    @Override
	public boolean requireAnswer() {
        List<ValueFromLov> vals = internalGetCurrentValues();
		// An answer is required until at least one current value is stored; null and empty lists
		// count alike.
		if (null != vals && 0 < vals.size()) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getObjectType()
	 */
    @Override
	public ObjectType getObjectType() {
		return this.getInternalObjectType();
	}

	// The stored type is read, but the prompt is always exposed as text.
	private ObjectType getInternalObjectType() {
        this.getHierarchicalLovStorage().getType();
        return ObjectType.TEXT;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#enterValues(com.torvevia.rebean.wi.ValueFromLov[])
	 */
    @Override
	public void enterValues(final ValueFromLov[] values) {
		// Null or empty input leaves the current values unchanged; values are only ever added
		// here, never replaced.
		if (values != null && values.length > 0) {
			this.internalSetCurrentValues(values);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#enterValues(java.lang.String[])
	 */
    @Override
	public void enterValues(final String[] values) {
		if (values != null && values.length > 0) {
			ValueFromLov[] vflList = new ValueFromLov[values.length];
			for (int i = 0; i < values.length; i++) {
				// Plain strings become values with an empty key, so they match stored values only
				// on the value text.
				vflList[i] = new ValueFromLov("", values[i]);
			}
			this.internalSetCurrentValues(vflList);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getCurrentValues()
	 */
    @Override
	public String[] getCurrentValues() {
		List<ValueFromLov> values = this.internalGetCurrentValues();
		if (null == values) {
			return new String[0];
		}
		String[] strValues = new String[values.size()];
		for (int i = 0; i < values.size(); i++) {
			strValues[i] = values.get(i).getValue();
		}
		return strValues;
	}
    
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getCurrentValuesFromLov()
	 */
    @Override
	public ValueFromLov[] getCurrentValuesFromLov() {
    	List<ValueFromLov> values = this.internalGetCurrentValues();
    	if (null == values) {
    		return new ValueFromLov[0];
    	}
		return values.toArray(new ValueFromLov[values.size()]);
	}

	/**
     * Returns the prompt current values stored in the Adapter Storage Service.
     * 
     * @return List of Current values
     */
    @SuppressWarnings("unchecked")
    protected List<ValueFromLov> internalGetCurrentValues() {
        return this.getHierarchicalLovStorage().getCurrentValues();
    }

    /**
     * set the given values from the lov to the list of "Current Values".
     * @param curVFL List of values from the Lov to set.
     */
    @SuppressWarnings("boxing")
	private void internalSetCurrentValues(ValueFromLov[] curVFL) {
    	List<ValueFromLov> curValuesStorage = this.getHierarchicalLovStorage().getCurrentValues();
        // The list is created lazily and put into storage so later reads see the same list.
        if (curValuesStorage == null) {
            curValuesStorage = new ArrayList<ValueFromLov>();
            this.getHierarchicalLovStorage().setCurrentValues(curValuesStorage);
        }
        // Values already present (by equals) are skipped, so entering the same value twice does
        // not duplicate it.
        for(ValueFromLov vfl : curVFL){
        	if (!curValuesStorage.contains(vfl)){
                curValuesStorage.add(vfl);
            }
        }
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getPreviousValues()
	 */
    @Override
	public String[] getPreviousValues() {
		return new String[]{""};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getPreviousValuesFromLov()
	 */
    @Override
	public ValueFromLov[] getPreviousValuesFromLov() {
		return new ValueFromLov[0];
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#removeValues(java.lang.String[])
	 */
    @Override
	public void removeValues(final String[] values) {
    	List<ValueFromLov> curValuesStorage = this.internalGetCurrentValues();
        // With nothing stored or nothing to remove, it returns early and the stored path is kept.
        if (curValuesStorage == null || null == values || 0 == values.length) {
            return;
        }
        for(String remVal : values){
        	for(int i = 0; i < curValuesStorage.size(); i++){
        		ValueFromLov curVal = curValuesStorage.get(i);
        		if (remVal.equals(curVal.getValue())){
        			curValuesStorage.remove(i--);
        		}
        	}
        }
        // Once past the guard, the stored path is cleared even if no value matched.
        this.resetDSLPath();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#removeValuesFromLov(com.torvevia.rebean.wi.ValueFromLov[])
	 */
    @SuppressWarnings("boxing")
	@Override
	public void removeValuesFromLov(final ValueFromLov[] valuesFromLov) {
		List<ValueFromLov> curValuesStorage = this.internalGetCurrentValues();
        if (null== curValuesStorage || null == valuesFromLov || 0 == valuesFromLov.length) {
            return;
        }
        for(ValueFromLov remVal : valuesFromLov){
        	for(int i = 0; i < curValuesStorage.size(); i++){
        		ValueFromLov curVal = curValuesStorage.get(i);
        		if (remVal.equals(curVal)){
        			curValuesStorage.remove(i);
        		}
        	}
        }
        this.resetDSLPath();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#getType()
	 */
    @Override
	public PromptType getType() {
		return PromptType.Mono;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#hasLOV()
	 */
    @Override
	public boolean hasLOV() {
		// True when wrapped 2 is at least wrapped 3; for example 2 and 2 give true, 1 and 2 give
		// false.
		return ((Integer)this.getWrapped(2)).intValue() >= ((Integer)this.getWrapped(3)).intValue();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#isConstrained()
	 */
    @Override
	public boolean isConstrained() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#isOptional()
	 */
    @Override
	public boolean isOptional() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvevia.rebean.wi.Prompt#isRowIndexed()
	 */
    @Override
	public boolean isRowIndexed() {
		// Row indexing follows whether the provider's LOV properties carry key values.
		return ((LovProvider) getWrapped(4)).getLovProperties().isWithKeyValues();
	}
 
    /**
     * Store The Current Path to be use for a future request as a PATH for the LOV.
     * In this scheme :
     *     The LOV Request for the Hierarchical Prompt are always done in two steps.
     *         First a request is done with an empty path.
     *         Once the user have choose a node in the Hierarchy, a second server call is done with the selected Node as path.
     * 
     * @return The Current Path For this Hierarchical list of values.
     */
    @SuppressWarnings("boxing")
	public List<ValueFromLov> storePath() {
    	// Current values are appended to the stored path in order, skipping any already in it;
    	// path [A] with current [A, B] becomes [A, B].
    	List<ValueFromLov> currentValues = internalGetCurrentValues();
    	// This is the list held in storage, so additions persist without a separate put.
    	List<ValueFromLov> path = this.getPath();
    	if(null != currentValues && 0 < currentValues.size()){
    		for(ValueFromLov v : currentValues) {
    			if (0 == path.size()){
    				path.add(v);
    			} else {
    				boolean isVFLInCurrentPath = false;
    				for(ValueFromLov vfp : path){
    					if(vfp.equals(v)){
    						isVFLInCurrentPath = true;
    					}
    				}
    				if(false == isVFLInCurrentPath){
    					path.add(v);
    				}
    			}
    		}
    	}
		return path;
    }
    
    // Only DATE and NUMERIC are mapped; every other type, including date-time, becomes TEXT.
    private DataType convertObjectTypeToDataType(ObjectType type){
    	if (type == ObjectType.DATE){
	        return DataType.DATE;
	    } else if (type == ObjectType.NUMERIC){
	        return DataType.NUMERIC;
	    } else {
	        return DataType.TEXT;
	    }    	
    }
    
 
    /**
     * Return the Current Path to adress a the good Root at the request moment.
     * 
     * @return List of {@link ValueFromLov} : The current path for the Hierarchy
     */
    @SuppressWarnings("unchecked")
	protected List<ValueFromLov> getPath() {
        // The path key has no hashCode part, so every prompt wrapper over the same LOV ID in a
        // document shares one path.
        List<ValueFromLov> path = (List<ValueFromLov>) adapterStorageService.getStorage( this.getCtx(), this.getDoc()).get(this.getPromptPathUniqueKey());
        if (null == path) {
            path = new ArrayList<ValueFromLov>();
            adapterStorageService.getStorage( this.getCtx(), this.getDoc() ).put(this.getPromptPathUniqueKey(), path);
        }
        return path;
    }
        
    /**
     * Return the current Hierarchical Path for a request, as a list of {@link Member}.
     * 
     * @return the current Hierarchical Path as a List of : {@link Member}
     */
  	protected List<Member> getDSLPath(){
    	Locale locale = this.docInstService.getDocumentLocale(this.getCtx(), this.getDoc());
        // The document locale, not the UI locale, is used to convert the path into members.
        return PromptHelper.convertValueFromLovToMemberList(locale, convertObjectTypeToDataType(this.getInternalObjectType()), this.getPath());
  	}

    /**
     * When we remove some values to the prompt does we reset the path for the lov.
     */
    @SuppressWarnings("unchecked")
	protected void resetDSLPath(){
    	// A new empty list replaces the stored path; the previous list object is not cleared in
    	// place.
    	adapterStorageService.getStorage( this.getCtx(), this.getDoc()).put(this.getPromptPathUniqueKey(), new ArrayList<ValueFromLov>());
    }
    
    /**
     * The "Unique Key" for this PROMPT, used as its ID.
     * <p>
     * unique key ==> "HIER_LOV_INFO_" + HierarchicalLovProvider.Id() + "_" + hashCode();
     * </p>
     *
     * @return the Unique key for ID/and GENERALINFO
     */
    protected String getPromptUniqueKey() {
    	// The hashCode keeps the info keys of different wrapper instances over the same LOV apart;
    	// LOV ID L1 with hash 42 gives HIER_LOV_INFO_L1_42.
    	return String.format( "HIER_LOV_INFO_%s_%s", ((LovProvider) this.getWrapped(4)).getLovID(), this.hashCode()); 
    }

    /**
     * The "Unique Key" for this PROMPT. This promptKey is used to store the Prompt HierarchicalData in the {@link IAdapterStorageService}
     * <p>
     * unique key ==> "HIER_LOV_DATA_" + HierarchicalLovProvider.Id() + "_" + hashCode()
     * </p>
     *
     * @return String : the Unique key.
     */
    private String getPromptHierarchicalUniqueKey() {
    	// Current values and input format live under this per-instance key, so they are found
    	// again only while hashCode stays the same.
    	return String.format( "HIER_LOV_DATA_%s_%s", ((LovProvider) this.getWrapped(4)).getLovID(), this.hashCode()); 
    }

    /**
     * The Immutable "Unique Key" for this PROMPT. This promptKey is used to store the Prompt path in the {@link IAdapterStorageService}
     * <p>
     * unique key ==> "HIER_LOV_PATH_" + HierarchicalLovProvider.Id()
     * </p>
     *
     * @return String : the Unique key for PATH
     */
    private String getPromptPathUniqueKey() {
    	return String.format( "HIER_LOV_PATH_%s", ((LovProvider) this.getWrapped(4)).getLovID()); 
    }
    
	/**
	 * Return the current HierarchicalLovStorage associated with this Prompt.
	 * @return A singleton from the AdapterStorageService of the HierarchicalLovStorage.
	 */
	private final HierarchicalLovStorage getHierarchicalLovStorage() {
		// The storage object is created on first access and put back, so later calls share it.
		HierarchicalLovStorage lovStorage = (HierarchicalLovStorage) adapterStorageService.getStorage( this.getCtx(), this.getDoc()).get(this.getPromptHierarchicalUniqueKey());
		if(null == lovStorage){
			lovStorage = new HierarchicalLovStorage();
			adapterStorageService.getStorage( this.getCtx(), this.getDoc()).put(this.getPromptHierarchicalUniqueKey(), lovStorage);
		}
		return lovStorage;
	}

	public void resetCurrentValues(){
		// The current values, kept in the prompt's hierarchical storage, are replaced by a new empty list.
		this.getHierarchicalLovStorage().setCurrentValues(new ArrayList<ValueFromLov>());
	}
	
}
