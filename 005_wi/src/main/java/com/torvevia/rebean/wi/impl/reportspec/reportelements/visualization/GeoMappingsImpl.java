/*
 * Holds the candidate geographic matches for one list-of-values entry, together with an optional
 * mapping that was chosen earlier. getMatchingStatus classifies the candidates by score: 100
 * counts as an exact match and 85 or more as a near match. getResolvedMapping relies on that
 * status to pick a single answer. getFilteredSuggestions returns a sorted copy without the
 * low-scoring candidates, but only when at least one candidate scores 70 or more.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IGeoMapping;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGeoMappings;
import com.torvevia.rebean.wi.model.reportspec.visualization.MatchingStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoMappingsImpl implements IGeoMappings {

	private String value;
	private List<IGeoMapping> mappings;
	private IGeoMapping previous;
	
	public GeoMappingsImpl() {
		mappings = new ArrayList<IGeoMapping>();
	}
	
	public String getLovValue() {
		return value;
	}
	
	/**
	 * Returns the live internal list, so callers that change it also change the candidates used
	 * for status and filtering.
	 */
	public List<IGeoMapping> getSuggestions(){
		return mappings;
	}
	
	public List<IGeoMapping> getFilteredSuggestions(){
		return getFilteredSuggestions(70);
	}	
	
	public List<IGeoMapping> getFilteredSuggestions(double threshold){
		// Clamps the threshold into the range 0 to 100; for example, 120 becomes 100 and -5
		// becomes 0.
		if (threshold < 0){
			threshold = 0;
		} else if (threshold > 100){
			threshold = 100;
		}
		List<IGeoMapping> filteredSuggestions = new ArrayList<IGeoMapping>();

		// Transfer over any locations within the acceptable scoring range
		filteredSuggestions.addAll(getSuggestions());
		// Filtering needs at least one candidate at 70 or more, measured against the fixed 70 and
		// not against the threshold. With scores 60 and 50 and threshold 70, both are kept. With
		// 90 and 60, the 60 is dropped. With threshold 95 and scores 90 and 80, both are dropped
		// and the result is empty. The loop runs backwards so that a removal does not shift the
		// indexes still to be visited.
		if (countValidSuggetions() > 0){
			for (int i = filteredSuggestions.size() - 1; i >= 0; i--){
				if (filteredSuggestions.get(i).getScore() < threshold){
					filteredSuggestions.remove(i);
				}
			}
		}
		
		// Sort by descending score, then by name.
		Collections.sort(filteredSuggestions, new MappingComparator());
		return filteredSuggestions;
	}
	
	public IGeoMapping getPreviousMapping(){
		return previous;
	}
	
	public void setLovValue(String name) {
		value = name;
	}

	public void addSuggestion(IGeoMapping suggestion) {
		mappings.add(suggestion);
	}

	public void setPreviousMapping(IGeoMapping previous) {
		this.previous = previous;
	}
		
	public MatchingStatus getMatchingStatus(){
		int nb100 = 0;
		int nb85 = 0;
		// A mapping chosen earlier takes precedence over any scores.
		if (this.getPreviousMapping() != null){
			return MatchingStatus.Resolved;
		}
		for (IGeoMapping result : mappings) {
			double score = result.getScore();
			if (score == 100){
				nb100++;
			} else if (score >= 85){
				nb85++;
			}
		}
		// Exactly one score of 100 resolves: 100 and 90 gives Resolved. No 100 and no score of 85
		// or more gives Missing, for example a lone 84. Anything else is Unresolved, for example
		// 100 and 100, or a lone 90.
		if (nb100 == 1){
			return MatchingStatus.Resolved;
		} else if (nb100 <= 1 && nb85 <= 0) {
			return MatchingStatus.Missing;
		}
		return MatchingStatus.Unresolved;
	}

	public IGeoMapping getResolvedMapping(){
		switch (getMatchingStatus()){
		case Resolved:
			// Keeps the same rule as getMatchingStatus: a mapping chosen earlier wins, and
			// otherwise the first candidate scoring exactly 100 in insertion order is returned.
			// Any other status gives null.
			if (getPreviousMapping() != null){
				// Return the user selected location
				return getPreviousMapping();
			} else {		
				// Return the resolved location
				for (IGeoMapping result : mappings) {
					if(result.getScore()==100){
						return result;
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public String toString(){
		return "Mappings for: " + value;
	}
	
	/**
	 * Counts the number of locations the have a matching score of 70.0 or higher.
	 */
	private int countValidSuggetions(){
		int nbValid = 0;
		for(IGeoMapping mapping : mappings){
			if (mapping.getScore() >= 70.0){
				nbValid++;
			}
		}
		return nbValid;
	}
	
	/**
	 * Compare two IGeoMapping objects, first by there matching score, then alphabetically by there text value
	 *
	 */
	private static class MappingComparator implements Comparator<IGeoMapping>{

		@Override
		public int compare(IGeoMapping o1, IGeoMapping o2) {
			int result;
			// Negating Double.compare sorts higher scores first. Ties are broken by the natural
			// String order of the official name, which throws if that name is null.
			result = -1 * Double.compare(o1.getScore(), o2.getScore());
			if (result == 0){
				result = o1.getOfficialName().compareTo(o2.getOfficialName());
			}
			return result;
		}
		
	}

}
