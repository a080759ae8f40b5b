/*
 * Declares a dynamic block whose child report elements are keyed by Zone, a value made of
 * horizontal and vertical cap types plus optional horizontal and vertical breaks. Callers can test
 * whether a zone is legal, place, fetch or remove the element at a zone, and find the zone that
 * holds a given element.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.model.reportspec.CapType;

import java.io.Serializable;

public interface ITable extends IDynamicBlock {
	public static class Zone implements Comparable<Zone>, Serializable {
		private static final long serialVersionUID = 1L;

		public Zone(CapType htype, CapType vtype, IBreak hbreak, IBreak vbreak) {
			htype_ = htype;
			vtype_ = vtype;
			hbreak_ = hbreak;
			vbreak_ = vbreak;
		}

		/**
		 * Leaves both breaks null, so both break-ID getters return 0 for this zone.
		 */
		public Zone(CapType htype, CapType vtype) {
			htype_ = htype;
			vtype_ = vtype;
			hbreak_ = null;
			vbreak_ = null;
		}

		public CapType getHorizontalType() {
			return htype_;
		}

		public CapType getVerticalType() {
			return vtype_;
		}

		public IBreak getHorizontalBreak() {
			return hbreak_;
		}

		public IBreak getVerticalBreak() {
			return vbreak_;
		}

		/**
		 * A missing break counts as ID 0 here, so compareTo treats a zone without a break the same
		 * as one whose break has ID 0.
		 */
		public int getHorizontalBreakID() {
			return hbreak_ == null ? 0 : hbreak_.getID();
		}

		public int getVerticalBreakID() {
			return vbreak_ == null ? 0 : vbreak_.getID();
		}

		@Override
		public boolean equals(Object o) {
			if (! (o instanceof Zone)) {
				return false;
			}
			Zone z = (Zone) o;
			// Breaks are compared by reference, so two zones holding different IBreak objects are
			// unequal even when those breaks share an ID.
			return z.htype_ == htype_ && z.vtype_ == vtype_ && z.hbreak_ == hbreak_
					&& z.vbreak_ == vbreak_;
		}

		@Override
		public int hashCode() {
			// Both cap types are dereferenced here and in compareTo, so a zone built with a null
			// type throws NullPointerException when hashed or compared. Equal zones hold the same
			// references, so they always get the same hash.
			int result = htype_.hashCode() | vtype_.hashCode();
			if (hbreak_ != null) {
				result |= hbreak_.hashCode();
			}
			if (vbreak_ != null) {
				result |= vbreak_.hashCode();
			}
			return result;
		}

		// define an arbitrary total ordering on Zones
		public int compareTo(Zone other) {
			// Compares keys in this order: horizontal type ordinal, vertical type ordinal,
			// horizontal break ID, vertical break ID. For example, two zones with equal types and
			// horizontal break IDs 2 and 5 return -1.
			int hbrid = getHorizontalBreakID();
			int vbrid = getVerticalBreakID();
			int other_hbrid = other.getHorizontalBreakID();
			int other_vbrid = other.getVerticalBreakID();

			if (htype_.ordinal() > other.htype_.ordinal()) {
				return 1;
			}
			if (htype_.ordinal() < other.htype_.ordinal()) {
				return -1;
			}
			if (vtype_.ordinal() > other.vtype_.ordinal()) {
				return 1;
			}
			if (vtype_.ordinal() < other.vtype_.ordinal()) {
				return -1;
			}
			if (hbrid > other_hbrid) {
				return 1;
			}
			if (hbrid < other_hbrid) {
				return -1;
			}
			if (vbrid > other_vbrid) {
				return 1;
			}
			if (vbrid < other_vbrid) {
				return -1;
			}
			return 0;
		}

		private CapType htype_;
		private CapType vtype_;
		private IBreak hbreak_;
		private IBreak vbreak_;
	}

	boolean isLegalZone(Zone key);

	IReportElement getElement(Zone key);

	void addElement(IReportElement element, Zone key);

	IReportElement removeElement(Zone key);

	Zone getZoneOfElement(IReportElement element);
}
