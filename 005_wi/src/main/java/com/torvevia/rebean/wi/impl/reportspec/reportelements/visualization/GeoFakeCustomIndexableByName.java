package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.sap.geo.model.hierarchy.FeatureIdentifier;
import com.sap.geo.model.hierarchy.GeoAdminLevel;
import com.sap.geo.repository.names.AdminFeatureBean;
import com.sap.geo.repository.names.IndexableByNames;

import java.util.Iterator;

public class GeoFakeCustomIndexableByName implements IndexableByNames{

	@Override
	public Iterator<AdminFeatureBean> getFeaturesToIndex() {
		return new FakeNameIterator();
	}

	@Override
	public String getTimestamp() {
		return "";
	}
	
	private final class FakeNameIterator implements Iterator<AdminFeatureBean>{

		/**
		 * Counts the calls to next; hasNext is true only while this is still 0, which limits
		 * iteration to one element.
		 */
		private int pos = 0;
		@Override
		public boolean hasNext() {
			if(pos<1){
				return true;
			}
			return false;
		}

		@Override
		public AdminFeatureBean next() {
			// The counter is advanced whether or not hasNext was checked first, and a new bean is
			// built on every call.
			pos++;
			AdminFeatureBean bean = new AdminFeatureBean();
			bean.setAdminLevel(GeoAdminLevel.COUNTRY);
			bean.setFeatureIdentifier(new FeatureIdentifier("FAKEID", "REBEAN_REPO"));
			bean.setNameLang("en-US");
			bean.setOriginalSearchedName("FAKECITY");
			bean.setNameValue("FAKECITY");
			return bean;
		}

		@Override
		public void remove() {
		}
		
	}

}
