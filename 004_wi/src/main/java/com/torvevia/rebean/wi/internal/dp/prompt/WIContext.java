package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Context;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.PromptType;
import com.torvevia.rebean.wi.UnsupportedFeatureException;
import com.torvevia.rebean.wi.internal.adapt.IAdapterStorageService;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.dp.AbstractDataProvider;
import com.torvevia.rebean.wi.internal.dp.DataProviderWrapperHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.google.inject.Inject;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.ContextParameter;
import com.sap.sl.parameter.ExecPlanContext;
import com.sap.sl.parameter.MultiValueAnswer;
import com.sap.sl.parameter.SelectionType;
import com.sap.sl.parameter.SingleValueAnswer;
import com.sap.sl.queryexecutionplan.util.ParameterAnswerFactory;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.service.WorkspaceService;

import java.util.ArrayList;
import java.util.List;

/**
 * A context prompt. The user's selection is stored in adapter storage as one flag per context, in
 * the order of getAllContexts.
 */
@WrapperOf( {IContext.class, IDocumentInstance.class, ContextParameter.class})
public class WIContext  extends AbstractParameter.T<ContextParameter> implements Context {
		
	@Inject
    private final IAdapterStorageService	adapterStorageService 	= null ;
	
	/*
	 * This method returns the unique key in order to record the user selection for a list of context
	 * that can be associated with a context prompt
	 * 
	 * @return a string 
	 */
	private String getContextUniqueKey(){
		// For example, data provider "DP0" and context identifier "C1" give the key
		// "DP0_CONTEXT_C1".
		return getWrapped().getDpId()+"_CONTEXT_"+getWrapped().getIdentifier();
	}	
	
	/*
	 * This method retrieves the previous user selection stored in the context associated an object
	 * 
	 *  @return : String []
	 */
	private String [] internalGetCurrentAnswers(){
		List<String> currentValues = new ArrayList<String>();
		// Flag i refers to entry i of getAllContexts, so that list must keep the same order and
		// length between storing and reading.
		boolean [] bcurrentValues = (boolean [])adapterStorageService.getStorage(getCtx(),getDoc()).get(getContextUniqueKey());
		if ( bcurrentValues != null){
			List<String> allValues = internalGetContextParameterValues(getAllContexts());
			for (int i = 0 ; i < bcurrentValues.length ; i++){
				if (bcurrentValues[i] ==true){
					currentValues.add(allValues.get(i));
				}
			}
		}
		return currentValues.toArray(new String[currentValues.size()]);
	}
/*
 * This method internally stores the user selection in order to save it within the associated object
 * 
 *  @param contextlist :  the user selection list
 */
	private void internalSetCurrentAnswers(String [] contextlist){
		List<String> allValues = internalGetContextParameterValues(getAllContexts());
		boolean [] bcurrentValues = new boolean[allValues.size()];
		for (int i = 0 ; i < bcurrentValues.length ; i++){
			boolean exist = false;
			for(int j= 0; j < contextlist.length; j++){
				if (allValues.get(i).equals(contextlist[j]))
				{
					exist = true;
					break;
				}
			}
			bcurrentValues[i] = exist;
		}
		adapterStorageService.getStorage(getCtx(),getDoc()).put(getContextUniqueKey(),bcurrentValues);
	}
/*
 * This method stores the use selection thanks to the internalSetCurrentAnswers method
 * 
 * @param values - the values selected by the user, the associated object could be of any kind of  Inputcontrols.  
 */
	public void enterValues(String[] values) {
		// Null is rejected. An empty array stores all flags false, which clears the selection.
		if (values != null){	
			if (values.length > 0 ){
				internalSetCurrentAnswers(values);
		}
		else
			internalSetCurrentAnswers(new String[0]);
		}
		else{
			throw ExceptionBuilder.make(IllegalArgumentException.class);			
		}

		
	}
	//Build the list of the answers in order to 
	//be added to the execution parameters list
/*
 * This methods builds a list of MulitValueAnswer/SingleValueAnswer that will be added to custom request parameter in order for
 *  the ExecutionParameter ePara  object
 *  
 *  @param answerList: list of ParameterAnswer objects that will be added to and sent custom request parameter
 */
	void prepareAnswers(List<Answer> answerList) {        
		String [] currentValues = internalGetCurrentAnswers();        
        // Nothing is added when no context is selected.
        if (currentValues.length == 0) {
            return;
        }

        if (getWrapped().getAnswerInformation().getSelectionType() == SelectionType.SINGLE_VALUE) {
            // A single-value answer uses only the first selected context, in context list order.
            SingleValueAnswer sav = ParameterAnswerFactory.createSingleAnswer(getWrapped(), currentValues[0],
            		getEPContextKey(currentValues[0], getAllContexts()));
            answerList.add(sav);            
        } else {
            MultiValueAnswer mva = ParameterAnswerFactory.createMultiAnswer(getWrapped());
            for (String strValue : currentValues) {
                ParameterAnswerFactory.addValue(mva, strValue,
                		getEPContextKey(strValue, getAllContexts()));
            }
            answerList.add(mva);            
        }
	}

	// Maps a context name to its identifier. The first match wins, and null is returned if no name
	// matches.
	private String getEPContextKey(String strValue, List<ExecPlanContext> templistAllContexts) {
		assert (templistAllContexts != null);
		for(ExecPlanContext epContext : templistAllContexts) {
			if(epContext.getName().equals(strValue)) {
				return epContext.getIdentifier();
			}
		}
		return null;
	}

	private List<String> internalGetContextParameterValues(List<ExecPlanContext> listContext) {
		assert (listContext != null);
		List<String> listValues = new ArrayList<String>();
		for(ExecPlanContext epContext : listContext) {
			listValues.add(epContext.getName());
		}
		return listValues;
	}
/*
 * This method retrieves all the contexts that are associated with an object
 *   @return List<ExecPlanContext>
 */	
	private List<ExecPlanContext> getAllContexts() {
		// Useful contexts come first, then chosen ones. The stored flags and getDescription
		// indexes follow this order.
		List<ExecPlanContext> listAllContexts = getWrapped().getUsefulContexts();
		listAllContexts.addAll(getWrapped().getChosenContexts());
		return listAllContexts;
	}
/*
 * This methods returns all the possible context values associated with an object
 * 
 *  @return : String []
 */
	public String[] getAllValues() {
		List<ExecPlanContext> listAllContexts = getAllContexts();
		List<String> allvalues = internalGetContextParameterValues(listAllContexts);
		return allvalues.toArray(new String[allvalues.size()]);		
	}

	public String[] getCurrentValues() {
		return internalGetCurrentAnswers();		
	}
/*
 * This method returns the data provider the context parameter belongs to
 * 
 *  @return DataProvider[]
 */
	public DataProvider[] getDataProviders() {
		com.sap.sl.dataprovider.DataProvider dataProvider = null;
		WorkspaceService workspaceService = (WorkspaceService)Core.getService(WorkspaceContextualService.class, this.getCtx());
		List <com.sap.sl.dataprovider.DataProvider> listDataProvider =
			workspaceService.getDataProviders(getWorkSpace());
		for ( com.sap.sl.dataprovider.DataProvider dp : listDataProvider){
			// If several data providers share the id, the last one wins. If none matches, an empty
			// array is returned.
			if (dp.getID().equals(getWrapped().getDpId()))
				dataProvider = dp;
		}
		if(dataProvider != null)
			return new AbstractDataProvider[] { 
						Rebean3.getWrapper(DataProviderWrapperHandler.class, getCtx(), getDoc(), dataProvider)
					};
		return new AbstractDataProvider[] { };
	}
/*
 * This method returns the a description of the context
 * 
 * @return String
 */
	public String getDescription(int index) {
		// The index follows the order of getAllContexts.
		return (getAllContexts().get(index).getDescription());
	}
/*
 * This method retrieves all the the context description associated with an object
 * 
 *   @return: String []
 */
	public String[] getDescriptions() {
		String tempDescription="";
		List<String> allvalues = new ArrayList<String>();
		List<ExecPlanContext> listAllContexts = getAllContexts();
		for (int i=0;i<listAllContexts.size();i++)
		{
			tempDescription=listAllContexts.get(i).getDescription();
			allvalues.add(tempDescription);
		}
		return allvalues.toArray(new String[allvalues.size()]);		
	}
/*
 * This method retrieves the names of the previously chosen contexts
 * 
 * @return: String []
 */
	public String[] getPreviousValues() {
		List<ExecPlanContext> listChosenContexts = getWrapped().getChosenContexts();
		List<String> previousvalues = internalGetContextParameterValues(listChosenContexts);
		return previousvalues.toArray(new String[previousvalues.size()]);
	}
/*
 * This method returns the selection type of an object
 * 
 * @return: PromptType
 */
	public PromptType getType() {
		SelectionType selType = getWrapped().getAnswerInformation().getSelectionType();
		// Selection type 0 is mono and 1 is multi. Any other value yields null.
		switch(selType.getValue()) {
		case 0:
			return PromptType.Mono;
		case 1:
			return PromptType.Multi;
		}
		ExceptionBuilder.make(UnsupportedFeatureException.class);
		return null; // should never reach here
	}
/*
 * This method tells whether an answer is still required: the parameter is not optional
 * and no context has been selected yet
 */
	public boolean requireAnswer(){
		// An optional parameter never requires an answer. Otherwise at least one stored flag must
		// be true.
		if (getWrapped().isOptional()){
			return false;
		}
		boolean [] bcurrentValues = (boolean [])adapterStorageService.getStorage(getCtx(),getDoc()).get(getContextUniqueKey());
		if ( bcurrentValues != null){
			for (int i = 0 ; i < bcurrentValues.length ; i++){
				if (bcurrentValues[i] == true){
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected String getPromptUniqueKey() {
		return null;//already cached in getContextUniqueKey
	}
}
