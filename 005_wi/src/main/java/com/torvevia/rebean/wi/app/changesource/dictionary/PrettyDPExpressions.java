/*
 * Formats a DPExpression for trace output through the tracelog Pretty base class. pretty() wraps
 * an expression with shallow set to false. copy() returns a new wrapper with the same expression
 * and flag. shallow() changes the flag in place and returns the same wrapper, so calls can be
 * chained.
 */
package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.torvevia.rebean.wi.app.changesource.helper.DataSourceHelpers;
import com.sap.sl.dictionary.DPExpression;
import com.sap.tracelog.util.Pretty;

import java.util.Formatter;

final class PrettyDPExpressions {

	private PrettyDPExpressions() {
		// does nothing
	}

	public static final class PrettyDPExpression extends Pretty {

		private final DPExpression object;
		private boolean shallow;

		private PrettyDPExpression(DPExpression object) {
			this(object, false);
		}

		private PrettyDPExpression(DPExpression object, boolean shallow) {
			this.object = object;
			this.shallow = shallow;
		}

		public PrettyDPExpression copy() {
			return new PrettyDPExpression(object, shallow);
		}

		public DPExpression object() {
			return object;
		}

		public PrettyDPExpression shallow(boolean shallow) {
			this.shallow = shallow;
			return this;
		}

		protected void pretty(Formatter fmt) {
			// A null expression prints the literal text null, so eClass() is never called on it.
			if (object == null) {
				Pretty.print(fmt, "null");
				return;
			}
			// Prints the EMF class name, then the display forms of the name and id, then an arrow
			// to the data source object id.
			Pretty.print(fmt, "%s%s%s->%s",
					object.eClass().getName(),
					DataSourceHelpers.getDisplayName(object.getName()),
					DataSourceHelpers.getDisplayId(object.getID()),
					DataSourceHelpers.getDisplayId(object.getDataSourceObjectID()));
		}
	}

	public static PrettyDPExpression pretty(DPExpression object) {
		return new PrettyDPExpression(object);
	}
}
