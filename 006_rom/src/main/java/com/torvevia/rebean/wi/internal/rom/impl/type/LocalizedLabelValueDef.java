/*
 * Serializes LocalizedLabel values as small JSON objects and reads them back. createValue passes a
 * LocalizedLabel through or parses a String with createFromJson, and toString writes a label with
 * dumpAsJson or returns a String unchanged. Both helpers use KEY_LABEL for the label text and
 * KEY_CAPTION for the caption, and both wrap org.json failures in localized ROMExceptions.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.LocalizedLabel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONWriter;

public class LocalizedLabelValueDef extends ValueDef implements Serializable {
	private static final long serialVersionUID = 1L;

	public LocalizedLabelValueDef(IDocumentSession session) {
		super(session);
	}

	public Class<?> getType() {
		return LocalizedLabel.class;
	}

	@Override
	public boolean isCompatible(Object object) {
		return (object instanceof LocalizedLabel) || (object instanceof String);
	}

	@Override
	public LocalizedLabel createValue(Object valueToConvert,
			IPropertyDef definition, IDesignElement owner) {
		if (valueToConvert instanceof LocalizedLabel) {
			return (LocalizedLabel) valueToConvert;
		} else if (valueToConvert instanceof String) {
			return createFromJson((String) valueToConvert, session_);
		}
		String params[] = new String[2];
		params[0] = valueToConvert.getClass().getSimpleName();
		params[1] = LocalizedLabel.class.getSimpleName();
		throw new ROMException(LocalizedLabelValueDef.class,
				((DocumentSession) session_).getLocale(),
				ErrorKeys.cantConvertFrom0To1, params);
	}

	@Override
	public String toString(Object obj) {
		if (obj instanceof String) {
			return obj.toString();
		} else if (obj instanceof LocalizedLabel) {
			LocalizedLabel label = (LocalizedLabel) obj;
			return dumpAsJson(label, session_);
		}
		// A null argument, or any object that is neither a String nor a LocalizedLabel, raises
		// cantSerializeLocalizedLabel here instead of falling back to its own toString().
		throw new ROMException(LocalizedLabelValueDef.class,
				((DocumentSession) session_).getLocale(),
				ErrorKeys.cantSerializeLocalizedLabel, null);
	}

	private static final String KEY_LABEL = "l";
	private static final String KEY_CAPTION = "c";

	/**
	 * This method is public and static, so a label can be parsed with only a session at hand.
	 * {"l":"Total","c":"Sum"} gives LocalizedLabel("Total", "Sum"), and {"l":"Total"} gives a null
	 * caption. Text that is not a JSON object fails with failedToDeserializeLabel, wrapping the
	 * JSONException.
	 */
	public static LocalizedLabel createFromJson(String jsontext,
			IDocumentSession session) {
		try {
			JSONObject jobj = new JSONObject(jsontext);
			if (!jobj.has(KEY_LABEL)) {
				throw new ROMException(LocalizedLabelValueDef.class,
						((DocumentSession) session).getLocale(),
						ErrorKeys.failedToDeserializeLabelNoLabel, null);
			}
			String label = jobj.getString(KEY_LABEL);
			String caption = null;
			if (jobj.has(KEY_CAPTION)) {
				caption = jobj.getString(KEY_CAPTION);
			}
			return new LocalizedLabel(label, caption);
		} catch (JSONException e) {
			throw new ROMException(e, LocalizedLabelValueDef.class,
					((DocumentSession) session).getLocale(),
					ErrorKeys.failedToDeserializeLabel, null);
		}
	}

	private static String dumpAsJson(LocalizedLabel label,
			IDocumentSession session) {
		try {
			// The JSONWriter calls must run in order: object() opens the object, each key() is
			// followed by its value(), and endObject() closes it before toString() yields the
			// text.
			JSONWriter jobj = new JSONStringer().object();
			String lab = label.getLabel();
			// A label with no text is written as "{}", which createFromJson later rejects with
			// failedToDeserializeLabelNoLabel. The caption is written only when isLocalized() is
			// true.
			if (null != lab) {
				jobj.key(KEY_LABEL).value(lab);
				if (label.isLocalized()) {
					jobj.key(KEY_CAPTION).value(label.getCaption());
				}
			}
			return jobj.endObject().toString();
		} catch (JSONException ex) {
			throw new ROMException(ex, LocalizedLabelValueDef.class,
					((DocumentSession) session).getLocale(),
					ErrorKeys.failedToSerializeLabel, null);
		}
	}

}
