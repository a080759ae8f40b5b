package com.torvevia.rebean.wi.impl.reportspec.inputform;

import com.torvevia.rebean.wi.exception.InputFormException.InvalidInputFormException;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.inputform.DataType;
import com.torvevia.rebean.wi.model.inputform.IBindedObject;
import com.torvevia.rebean.wi.model.inputform.IInputForm;
import com.torvevia.rebean.wi.model.inputform.IInputForms;
import com.torvevia.rebean.wi.model.inputform.ITarget;
import com.torvevia.rebean.wi.model.inputform.ITargets;
import com.torvevia.rebean.wi.model.inputform.IWidget;
import com.torvevia.rebean.wi.model.inputform.OperatorType;
import com.torvevia.rebean.wi.model.inputform.QualificationType;
import com.torvevia.rebean.wi.model.inputform.WidgetType;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.workspace.Workspace;

import java.io.Serializable;
import java.util.Iterator;

/**
 * This class contains the check methods which ensure the consistency of Input Forms and all their settings.
 * These methods throw a InvalidInputFormException whenever an inconsistency is detected.
 * 
 * */
public class CheckInputForm
{
	private static final ILogger LOGGER = LoggerFactory.getLogger(CheckInputForm.class);
	
	/**
	 * Forms are checked in index order, and the first inconsistent form throws, so later forms are
	 * not checked. An empty collection passes.
	 */
	public static void checkInputForms(IContext context,IDocumentInstance document,IInputForms inputforms)
	{
		Check.isNotNull(inputforms, "inputforms are null");
		for (int ii = 0; ii < inputforms.getCount(); ii++)
		{
			IInputForm form = inputforms.getItem(ii);
			checkInputForm(context,document, form);
		}
	}

	/**
	 * With no context or document, restricted lists always need custom values, because the
	 * constant-variable lookup in checkWidgetCustomValues is skipped.
	 */
	public static void checkInputForms(IInputForms inputforms) 
	{
		checkInputForms(null,null,inputforms);
	}
	
	/**
	 * This method was created to check and fix the inconsistencies ( or simple swift values)
	 * When non consistency is detected, it throws a exception! 
	 * **/
	public static void checkInputForm(IContext context,IDocumentInstance document,IInputForm form)
	{
		// Checks run in this order: label, block id, widget, binding, targets. The first failure
		// throws. Widget checks also write defaults (increment "1", five lines) before binding and
		// targets are checked, so a form that is then rejected may already be modified.
		Check.isNotNull(form, "Input form is null");
		IWidget widget = form.getWidget();
		
		checkLabel(form);
		checkBlockID(form, widget);
		
		//test the widget configuration
		checkWidget(context,document,form, widget);
		
		//it verifies that the binded object has an ID
		checkBindingObject(form);
		
		checkTargets(form, widget);
	}
	
	/**
	 * For block widgets the block id must parse as a decimal number, such as "12" or "3.5". Parse
	 * errors come straight from Double.valueOf and are not wrapped in InvalidInputFormException.
	 */
	private static void checkBlockID(IInputForm form,IWidget widget)
	{
		boolean ok 	=	true;
		if (WidgetType.BLOCK.equals(widget.getType()))
		{
			//test if the block id is valid
			//this if invalid, then throws the exception
			final Double blockId = Double.valueOf(form.getBlockID());
			ok = (blockId != null && blockId.toString().length() > 0); 
		}
		else
		{
			//if not block id, accepts any string as id!
			ok = (form.getBlockID() != null);
		}
		
		// throw exception if it is not consinstent
		if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Block id is badly informed"});
	}
	
	private static void checkLabel(IInputForm form)
	{
		// The label must be non-null and its string form non-empty.
		boolean ok 	=	(form.getLabel() != null && form.getLabel().toString().length() > 0); 
		if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Input Form label is missing"});
	}
	
	/**
	 * Type and operator are validated before any value settings. Value checks depend on the widget
	 * type: spinners need only defaults, while sliders and multiple sliders also need min and max.
	 */
	private static void checkWidget(IContext context,IDocumentInstance document,IInputForm form,IWidget widget)
	{
		//configuration is always taken into account concering the widget type in use. We can't blend the settings. 
		checkWidgetType(context, document, form, widget);
		checkWidgetOperator(form, widget);
		WidgetType type = widget.getType();
		if (WidgetType.SPINNER.equals(type))
		{
			//for spinner all properties are different from slider widget and so on...
			checkWidgetDefaultValues(form, widget);
		}
		else
		{
			if (WidgetType.SLIDER.equals(type))
			{
				checkWidgetMinValue(form, widget);
				checkWidgetMaxValue(form, widget);
				checkMinAndMaxCompatibility(form,widget);
				checkWidgetDefaultValues(form, widget);
			}
			else
			{
				if (WidgetType.MULTIPLE_SLIDER.equals(type))
				{
					checkWidgetMinValue(form, widget);
					checkWidgetMaxValue(form, widget);
					checkMinAndMaxCompatibility(form,widget);
					checkWidgetDefaultValues(form, widget);
				}
			}
		}
		// Increment and number of lines are defaulted for every widget type, whether or not the
		// widget uses them.
		checkWidgetIncrementalValue(form, widget);
		checkWidgetNumberOfLines(form, widget);
		// When all values are not allowed, defaults are required. They may be checked a second
		// time here for spinners and sliders, which only repeats a read-only test.
		if (!form.getAllowAllValues())
		{
			//the default values is used to set the limit of possible values; Other wise the model is 'all values'
			//calendar, text field and tree lists are not checked here
			if (!WidgetType.CALENDAR.equals(type) && !WidgetType.TEXT_FIELD.equals(type) && !WidgetType.TREE_LIST.equals(type) && !WidgetType.TREE_LIST_MULTISELECTION.equals(type))
			{
				checkWidgetDefaultValues(form, widget);
			}
		}
		// A restricted list of values needs custom values, unless the bound expression is a
		// constant variable.
		if (form.getRestrictedLov()) 
		{
			checkWidgetCustomValues(context,document,form,widget);
		}
	}

	private static void checkWidgetType( IContext context,IDocumentInstance document,IInputForm form,IWidget widget)
	{
		WidgetType type 		=  widget.getType();
		// A missing type is rejected before the compatibility test, which would otherwise treat
		// null as an unlisted type.
		if (type == null) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Widget Type is missing"});
		IBindedObject bindedObject 		= form.getBindedObject();
		// With no binded object, type and data compatibility are not checked at all.
		if (bindedObject != null)
		{
			QualificationType qualification 	= bindedObject.getQualification();
			DataType dataType 					= bindedObject.getDataType();
			
			//consistency test
			boolean throwException 				= true;
			
			if (QualificationType.LINKED_DIMENSION.equals(qualification)) 
			{
				//a linked dimension takes the qualification of its dictionary expression
				//and never makes the check fail
				throwException 					= false;
				IBindedObject object = form.getBindedObject();
				if (object != null && context != null && document != null)
				{
					String id 								= object.getID();
					DictionaryExpression dexpr				= getExpressionByID(context, document, id);
					qualification 							= QualificationType.getType(dexpr.getQualification());
				}
			}
			
			// For example, SPINNER with a DIMENSION of type DATE is refused, because spinners and
			// sliders are accepted only for NUMBER data.
			boolean compatible =  isWidgetTypeCompatible(type, qualification, dataType);
			if (throwException && !compatible) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Widget is not compatible data"});
		}
	}

	/**
	 * Tells whether the widget type can be used for an object with the given qualification and data type.
	 * **/
	public static boolean isWidgetTypeCompatible(WidgetType widgetType,QualificationType qualification,DataType dataType)
	{
		// Rules: a hierarchy accepts only tree lists and block. A measure always accepts a text
		// field, plus spinner or sliders for numbers, calendar for dates, and otherwise combo,
		// radio and list box. Any other qualification, including null, accepts the list-style
		// widgets and block, plus spinner or sliders for numbers and calendar for dates. Tree
		// lists are refused everywhere except hierarchies.
		boolean ok = true;
		boolean numeric,date;
		numeric = date = false;
		if (QualificationType.HIERARCHY.equals(qualification))
		{
			ok = (WidgetType.TREE_LIST.equals(widgetType) || WidgetType.TREE_LIST_MULTISELECTION.equals(widgetType) || WidgetType.BLOCK.equals(widgetType));
		}
		else
		{
			if(QualificationType.MEASURE.equals(qualification))
			{
				//text_field 	x	| 	| 	| WidgetType.TEXT_FIELD
				ok = WidgetType.TEXT_FIELD.equals(widgetType);
				if (DataType.NUMBER.equals(dataType))
				{
					//spinner 		| 	|	|	x | WidgetType.SPINNER
					//slider 		| 	|	|	x | WidgetType.SLIDER
					//multi_slider 	| 	|	|	 x|  WidgetType.MULTIPLE_SLIDER
					ok |= (WidgetType.SPINNER.equals(widgetType) || WidgetType.SLIDER.equals(widgetType) || WidgetType.MULTIPLE_SLIDER.equals(widgetType));
				}
				else
				{
					if (DataType.DATE.equals(dataType))
					{
						//calendar 		| 	|	| 	x | WidgetType.CALENDAR
						ok |= WidgetType.CALENDAR.equals(widgetType);
					}
					else
					{
						//radio_button  x	|	| 	| WidgetType.RADIO_BUTTON
						//list_box 		x 	|	| 	| WidgetType.LIST_BOX
						//combo_box 	x	| 	| 	| WidgetType.COMBO_BOX
						ok |= (WidgetType.COMBO_BOX.equals(widgetType) || WidgetType.RADIO_BUTTON.equals(widgetType) || WidgetType.LIST_BOX.equals(widgetType));
					}
				}
			}
			else
			{
				numeric = DataType.NUMBER.equals(dataType);
				date	= DataType.DATE.equals(dataType);
				if (numeric)
				{
					//text field
					//radio_button  | x 	|	| 	| WidgetType.RADIO_BUTTON
					//list_box 		| x 	|	| 	| WidgetType.LIST_BOX
					//combo_box 	| x	| 	| 	| WidgetType.COMBO_BOX
					//list_CB 		x 	| x |	| WidgetType.CHECK_BOX
					//list_box_multi| x	|x 	| 	| WidgetType.LIST_BOX_MULTISELECTION
					//spinner 		| 	|	| 	x | WidgetType.SPINNER
					//slider 		| 	|	| 	x | WidgetType.SLIDER
					//multi_slider	|	|	|x 	|WidgetType.MULTIPLE_SLIDER
					//block 		|	|	|	|WidgetType.BLOCK
					ok = (WidgetType.TEXT_FIELD.equals(widgetType) || WidgetType.COMBO_BOX.equals(widgetType) || WidgetType.RADIO_BUTTON.equals(widgetType) || WidgetType.LIST_BOX.equals(widgetType) || 
							WidgetType.SPINNER.equals(widgetType) || WidgetType.SLIDER.equals(widgetType) || WidgetType.CHECK_BOX.equals(widgetType) || WidgetType.LIST_BOX_MULTISELECTION.equals(widgetType) || WidgetType.MULTIPLE_SLIDER.equals(widgetType)
							|| WidgetType.BLOCK.equals(widgetType));
				}
				else
				{
					if (date)
					{
						//calendar 		| 	|	| 	x | WidgetType.CALENDAR
						//radio_button  x 	|	| 	| WidgetType.RADIO_BUTTON
						//list_box 		x 	|	| 	| WidgetType.LIST_BOX
						//combo_box 	x	| 	| 	| WidgetType.COMBO_BOX
						//list_CB 		x 	| x	| 	| WidgetType.CHECK_BOX
						//list_box_multi x 	| x	| 	| WidgetType.LIST_BOX_MULTISELECTION
						ok = (WidgetType.TEXT_FIELD.equals(widgetType) || WidgetType.COMBO_BOX.equals(widgetType) || WidgetType.RADIO_BUTTON.equals(widgetType) || WidgetType.LIST_BOX.equals(widgetType) || WidgetType.CALENDAR.equals(widgetType) || WidgetType.CHECK_BOX.equals(widgetType) 
							|| WidgetType.LIST_BOX_MULTISELECTION.equals(widgetType)|| WidgetType.BLOCK.equals(widgetType));
					}
					else
					{
						//text_field 	  	| 	| 	| 	| WidgetType.TEXT_FIELD
						//combo_box 	  	x	| 	| 	| WidgetType.COMBO_BOX
						//radio_button 	  	| 	|	| 	| WidgetType.RADIO_BUTTON
						//list_box 		x 	| 	| 	| WidgetType.LIST_BOX
						//list_CB 		x	|x 	| 	| WidgetType.CHECK_BOX
						//list_box_multi|  x  |  | 	| WidgetType.LIST_BOX_MULTISELECTION
						ok = (WidgetType.TEXT_FIELD.equals(widgetType) || WidgetType.COMBO_BOX.equals(widgetType) || WidgetType.RADIO_BUTTON.equals(widgetType) || WidgetType.LIST_BOX.equals(widgetType) || WidgetType.CHECK_BOX.equals(widgetType) 
							|| WidgetType.LIST_BOX_MULTISELECTION.equals(widgetType)|| WidgetType.BLOCK.equals(widgetType));
					}
				}
			}
		}
		return ok;
	}
	
	private static void checkWidgetOperator(IInputForm form,IWidget widget)
	{
		WidgetType wType = widget.getType();
		OperatorType oType = form.getOperator();
		// The operator is checked against the widget type only, never against the data type.
		boolean compatible = isWidgetOperatorCompatible(wType, oType);
		if (!compatible)
		{
			InvalidInputFormException e;
			e = ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Operator is not compatible with Widget type"});
			throw e;
		}
	}
	
	
	/**
	 * This method does a basic verification in model for operator. 
	 * Returns TRUE when the operator is compatible with the widget type.
	 * Widget types not listed here accept any operator.
	 * **/
	public static boolean isWidgetOperatorCompatible(WidgetType widgetType,OperatorType operator)
	{
		// Starts true, so a null or unlisted widget type accepts any operator. A null operator
		// fails for every listed type.
		boolean ok = true;
			if (WidgetType.TEXT_FIELD.equals(widgetType) 	||
				WidgetType.COMBO_BOX.equals(widgetType)		||
				WidgetType.SPINNER.equals(widgetType)		|| 
				WidgetType.SLIDER.equals(widgetType)		||
				WidgetType.CALENDAR.equals(widgetType))
			{
				ok = OperatorType.EQUAL.equals(operator) || OperatorType.NOT_EQUAL.equals(operator) || 
					OperatorType.LESS_OR_EQUAL.equals(operator) || OperatorType.LESS.equals(operator) || 
					OperatorType.GREATER.equals(operator) || OperatorType.GREATER_OR_EQUAL.equals(operator);
			}
			else
			{
				if (WidgetType.RADIO_BUTTON.equals(widgetType) 	|| WidgetType.LIST_BOX.equals(widgetType) || WidgetType.TREE_LIST.equals(widgetType))
				{
					ok = OperatorType.EQUAL.equals(operator) || OperatorType.NOT_EQUAL.equals(operator);
				}
				else
				{
					if (WidgetType.CHECK_BOX.equals(widgetType) || WidgetType.LIST_BOX_MULTISELECTION.equals(widgetType) || WidgetType.TREE_LIST_MULTISELECTION.equals(widgetType))
					{
						//tree_multiselection | x 	|	| 	| WidgetType.TREE_LIST_MULTISELECTION
						//list_CB 		x | x	| 	| WidgetType.CHECK_BOX
						
						ok = OperatorType.IN_LIST.equals(operator) || OperatorType.NOT_IN_LIST.equals(operator);
					}
					else
					{
						if (WidgetType.MULTIPLE_SLIDER.equals(widgetType))
						{
							ok = OperatorType.BETWEEN.equals(operator) || OperatorType.NOT_BETWEEN.equals(operator);
						}
						else
						{
							if (WidgetType.BLOCK.equals(widgetType))
							{
								//last check block
								//Block use only equal operator!
								ok = OperatorType.EQUAL.equals(operator);
							}
						}
					}
				}
			}
		return ok;
	}
	
	private static void checkWidgetDefaultValues(IInputForm form,IWidget widget)
	{
		// Either a non-empty default values array or a non-empty variable id is enough.
		boolean ok = (widget.getDefaultValues() != null && widget.getDefaultValues().length > 0);
		ok |= (widget.getVariableIDAsDefaultValues() != null && widget.getVariableIDAsDefaultValues().length() > 0);
		if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Default values are missing"});
	}
	
	
	private static void checkWidgetCustomValues(IContext context,IDocumentInstance document,IInputForm form,IWidget widget)
	{
		boolean isConstantVariable = false;
		// Without both context and document, no dictionary lookup is made, so custom values are
		// required.
		if (context != null && document != null)
		{
			IBindedObject object = form.getBindedObject();
			if (object != null)
			{
				String id 								= object.getID();
				DictionaryExpression dexpr				= getExpressionByID(context, document, id);
				isConstantVariable = ServiceProvider.getInputFormService().isConstantVariable(context, document,dexpr);
			}
		}
		if (!isConstantVariable)
		{
			//not a constant variable: custom values are required
			boolean ok = (widget.getCustomValues() != null && widget.getCustomValues().length > 0);
			if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Custom values are missing"});
		}
	}
	
	
	private static DictionaryExpression getExpressionByID(IContext context, IDocumentInstance doc,String exprID) 
	{
		// Resolves the id through the document's workspace dictionary. Context and document must
		// both be non-null here.
		DictionaryService dictionaryService = ServiceProvider.getDictionaryService(context);
		IDocumentInstanceService docService = ServiceProvider.getDocumentInstanceService();
		Workspace workspace = docService.getWorkspace(context, doc);
		Dictionary dictionary = dictionaryService.getDictionary(workspace);
		return dictionary.getDictionaryExpressionByID(exprID);
	}
	
	
	private static void checkWidgetMinValue(IInputForm form,IWidget widget)
	{
		boolean ok;
		String minValue = widget.getMinValue();
		ok = (minValue != null && minValue.length() > 0);
		if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Minimum value is missing"});
		Double min 	=  Double.valueOf(minValue);
	}
	
	
	private static void checkWidgetMaxValue(IInputForm form,IWidget widget)
	{
		boolean ok;
		String maxValue = widget.getMaxValue();
		ok = (maxValue != null && maxValue.length() > 0);
		if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Maximun value is missing"});
		Double max 	=  Double.valueOf(maxValue);
	}
	
	
	private static void checkMinAndMaxCompatibility(IInputForm form,IWidget widget)
	{
		Double min 	=  Double.valueOf(widget.getMinValue());
		Double max 	=  Double.valueOf(widget.getMaxValue());
		if (min != null && max != null)
		{
			if (min > max)
			{
				String minValue = widget.getMinValue();
				widget.setMinValue(widget.getMaxValue());
				widget.setMaxValue(minValue);
			}
			else
			{
				if (max < min) widget.setMinValue(widget.getMaxValue()); 
			}
		}
	}
	
	private static void checkWidgetIncrementalValue(IInputForm form,IWidget widget)
	{
		boolean ok;
		// An increment that is null or empty becomes "1". Its content is not otherwise validated,
		// so "abc" is kept.
		ok = (widget.getIncrement() != null && widget.getIncrement().length() > 0);
		if (!ok) widget.setIncrement("1");
	}

	
	private static void checkWidgetNumberOfLines(IInputForm form,IWidget widget)
	{
		boolean ok;
		// Zero or negative line counts become 5; positive counts are kept as they are.
		ok = (widget.getNumberOfLines() > 0);
		if (!ok) widget.setNumberOfLines(5);
	}
	
	private static void checkWidgetComplexSelection(IInputForm form)
	{
		boolean ok;
		ok = form.getWidget().getEnableComplexSelections() && (WidgetType.TREE_LIST_MULTISELECTION.equals(form.getWidget().getType()) || WidgetType.LIST_BOX_MULTISELECTION.equals(form.getWidget().getType()));
		if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Complex Selection is not available"});
	}
	
	
	private static void checkBindingObject(IInputForm form) 
	{
		boolean ok = true;
		// A form with no binded object passes. When one is present, its id must be non-empty.
		IBindedObject iBindingObject = form.getBindedObject(); 
		if (iBindingObject != null)
		{
			String id = iBindingObject.getID();
			ok = (id != null && id.length() > 0);
			if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Binding object id is not consistent"});
		}
	}
	
	private static void checkTargets(IInputForm form,IWidget widget)
	{
		ITargets targets = form.getTargets();
		// Every target needs a non-empty bid. An empty target list passes.
		Iterator<ITarget> iterator = targets.iterator();
		while (iterator.hasNext()) 
		{
			boolean ok = true;
			final ITarget target = iterator.next();
			String bid = target.getBid();
			ok = (bid != null && bid.length() > 0); 
			if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "BID is not consistent"});
			// A block widget may not target its own block. The comparison is on exact strings, so
			// a target bid "1" does not match a block id "1.0".
			if (WidgetType.BLOCK.equals(widget.getType()))
			{
				ok = !target.getBid().equals(form.getBlockID());
				if (!ok) throw ExceptionBuilder.make(InvalidInputFormException.class, new Serializable[]{form.getID(), "Target block id cannot be equal to linked block id"});
			}
		}
	}
	
}
