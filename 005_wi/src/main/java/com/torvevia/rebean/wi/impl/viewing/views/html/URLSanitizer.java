/*
 * Percent-encodes <, > and " in a URL and copies every other character unchanged; a null URL
 * throws NullPointerException.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

public class URLSanitizer {
	
	public static final String sanitize(String url) {
		
		StringBuilder sb = new StringBuilder();
		
		for (int i = 0, n = url.length(); i < n; i++) {
		  
			char c = url.charAt(i);
			
			if (c == '<') {
				sb.append("%3C");
			} else if (c == '>'){
				sb.append("%3E");
			} else	if (c == '"') {
				sb.append("%22");
			} else {
				sb.append(c);
			}
	   }
	   return sb.toString();
	} 
}
