/*
 * Converts content values, which hold either a constant or a parsed formula, between Content
 * objects and a small JSON text for one document session. createValue checks a formula Content
 * against the session's expression manager and parses strings through the private fromString.
 * toString writes a Content as a JSON object with a "str" key for the constant or serialized
 * formula and a "type" key for the type name. Both directions share the two key constants, so
 * renaming either changes the stored text format. Failures at each step are reported as
 * ROMExceptions localized to the session's locale.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.ExpressionManager;
import com.torvevia.rebean.wi.model.reportspec.ContentType;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONWriter;

/**
 * This class implements the definition for a value of type Content.
 */
public final class ContentValueDef extends ValueDef implements Serializable
{
   private static final long serialVersionUID = 1L;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param session	The session where the value is defined.
     */
    public ContentValueDef (IDocumentSession session)
    {
        super (session);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IValueDef#getType()
     */
	public Class<?> getType()
    {
        return Content.class;
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#isCompatible(java.lang.Object)
     */
    public boolean isCompatible (Object object)
    {
		return	object instanceof Content ||  object instanceof String;    
    }    
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#createValue(java.lang.Object)
     */
	public Content createValue  (Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {
		if (valueToConvert instanceof Content)
		{
           Content content = (Content) valueToConvert;
            // Only formula content is checked; a constant Content is returned without inspection.
            if (content.getType () == ContentType.FORMULA)
            {
                IFormula formula = content.getExpression ();                
                // The cast relies on the session's expression manager being an ExpressionManager.
                // When the formula refers to objects not valid in this session, the error carries
                // the formula serialized as text.
                if (!((ExpressionManager) session_.getExpressionManager()).hasFormulaValidObjects(formula))
                {
					String [] params = new String [] {session_.getExpressionManager().serializeFormula (formula)};
                    throw new ROMException (ContentValueDef.class, ((DocumentSession) session_).getLocale (), ErrorKeys.objectInFormulaOfContentNotValidInSession, params);
                }
            }
            
			return (Content) valueToConvert;
		}
		else if (valueToConvert instanceof String)
		{
			// Strings are parsed with the owner's session, so owner must not be null on this path.
			// The session_ field still supplies the locale for any error raised while parsing.
			return fromString ((String) valueToConvert, owner.getSession ());	
		}
		else 
        {
            // can't convert from other types.
			String [] params = new String [] {valueToConvert.getClass ().getSimpleName (), Content.class.getSimpleName ()};
			throw new ROMException (ContentValueDef.class,((DocumentSession) session_).getLocale (), ErrorKeys.cantConvertFrom0To1, params);
		}	
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.type.ValueDef#toString(java.lang.Object)
     */
	public String toString (Object e)
	{
        // A String is taken to be already serialized and is returned unchanged.
        if (e instanceof String)
            return e.toString ();
        
        if (!(e instanceof Content))
        {
            String [] params = null;
            throw new ROMException (ContentValueDef.class, ((DocumentSession) session_).getLocale (), ErrorKeys.reContentSerializationFailed, params);
        }
        
        Content content = (Content) e;
        try
        {
            JSONWriter jobj = new JSONStringer ().object ();
            
            if (content.getType () == ContentType.FORMULA)
            {               
               // A formula Content without an expression cannot be serialized and is rejected
               // before any key is written.
               if (content.getExpression () == null)
                {
                    String[] params = null;
                    throw new ROMException(ContentValueDef.class, ((DocumentSession) session_).getLocale(), ErrorKeys.cantSerializeNullFormula, params);
                }
			   else {   
                    jobj.key (KEY_STR).value (ExpressionManager.staticSerializeFormula (content.getExpression ()));
			   }
            }
            else
            { 
                // A constant Content with a null constant gets no "str" key, only "type".
                if (null != content.getConstant ())
                    jobj.key (KEY_STR).value (content.getConstant ());
            }
                
            // For a constant "abc" the result is {"str":"abc","type":...}, with the ContentType
            // name as the type value and the keys in the order written.
            jobj.key (KEY_TYPE).value (content.getType ().getName ());

            return jobj.endObject ().toString ();
        }
        catch (JSONException e1)
        {
            String [] params = null;
            throw new ROMException (e1, ContentValueDef.class, ((DocumentSession) session_).getLocale (), ErrorKeys.reContentSerializationFailed, params);
        }
    }
	
	private Content fromString (String text, IDocumentSession session)
	{
		try {
			JSONObject jobj = new JSONObject (text);
			// Both keys must be present, and each missing key has its own error; "str" is checked
			// first.
			if (!jobj.has (KEY_STR)) {
				String[] params = null;
				throw new ROMException(ContentValueDef.class, ((DocumentSession) session_).getLocale(), ErrorKeys.reContentDeserializationFailedNoContent, params);
					}
			if (!jobj.has (KEY_TYPE)) {
				String[] params = null;
				throw new ROMException(ContentValueDef.class, ((DocumentSession) session_).getLocale(), ErrorKeys.reContentDeserializationFailedNoType, params);
			}

			String value = jobj.getString (KEY_STR);
			String type = jobj.getString (KEY_TYPE);
			ContentType contentType = ContentType.fromString (type);

			if (contentType == ContentType.CONST)
				return new Content (value);
			else if (contentType == ContentType.FORMULA)
				return new Content (session.getExpressionManager ().parseFormula (value));

			// A type that is neither CONST nor FORMULA yields an empty Content, and its "str"
			// value is ignored.
			return new Content ();
		}
		catch (JSONException e1)
		{
			String [] params = null;
			throw new ROMException(ContentValueDef.class, ((DocumentSession) session_).getLocale(), ErrorKeys.reContentDeserializationFailed, params);
		}
    }

    static final private String KEY_STR = "str";
    static final private String KEY_TYPE = "type";
}
