/*
 * Turns a string map of HTML generator options into fixed settings, all read once in the
 * constructor and then only exposed through getters. A null map is treated as empty. The user
 * agent string is sorted into a UserAgentFamily by substring matching. The w3c and test flags are
 * plain booleans that are true only for a case-insensitive "true". forceRtl, writeMetaDataJson and
 * returnMetaData are boxed Booleans that stay null when their key is absent, so callers can tell
 * "not given" apart from false.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.util.Strings;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public final class HtmlGeneratorArguments {
   /**
    * The constructor always calls parseUserAgent, which assigns this field on every branch, so
    * this initial value is always overwritten.
    */
   private UserAgentFamily userAgent = UserAgentFamily.Msie9p;

    private boolean w3c;
    private String drillScript;
    private String drillAmbiguousScript;
    private String drillTargetFrame;
    private String drillStorageKey;
    private String drillStorageHolder;
    private String drillActionHolder;
    private String drillBlockHolder;
    private String drillFromHolder;
    private String drillToHolder;
    private String drillHierHolder;
    private String drillFilterHolder;
    private String headExtension;
    private String bodyAttributes;

    private String urlCollapsedIcon;
    private String urlExpandedIcon;
    private String urlNoDescendantIcon;
    private String urlDrillUpIcon;

    private String stylePrefix;

    /**
     * These three stay null unless their key is present in the map; see the containsKey checks in
     * the constructor.
     */
    private Boolean forceRTL;
    private Boolean writeMetaDataJson;
    private Boolean returnMetaData;

    private boolean isTest;

    private String warningMessages;


   public HtmlGeneratorArguments(Map<String, String> args) {
      final Map<String, String> arguments;

      // Using an empty map here lets every lookup below simply return null for a missing key
      // instead of failing on a null map.
      if (null == args) {
         arguments = Collections.<String, String>emptyMap();
      } else {
         arguments = args;
      }
      String sUserAgent = arguments.get("userAgent");
      parseUserAgent(sUserAgent);
      String sW3C = arguments.get("w3c");
      // "true".equalsIgnoreCase(null) is false, so a missing key leaves the flag false, and so
      // does any other text such as "yes" or "1"; "TRUE" sets it.
      if ("true".equalsIgnoreCase(sW3C)) {
         this.w3c = true;
      }
      String sTest = arguments.get("test");
      if ("true".equalsIgnoreCase(sTest)) {
         this.isTest = true;
      }
      // Every string option from here to stylePrefix is passed through Strings.emptyForNull before
      // it is stored.
      this.drillScript = Strings.emptyForNull(arguments.get("drillScript"));
      this.drillAmbiguousScript = Strings.emptyForNull(arguments.get("drillAmbiguousScript"));
      this.drillTargetFrame = Strings.emptyForNull(arguments.get("drillTargetFrame"));
      this.drillStorageKey = Strings.emptyForNull(arguments.get("drillStorageKey"));
      this.drillStorageHolder = Strings.emptyForNull(arguments.get("drillStorageHolder"));
      this.drillActionHolder = Strings.emptyForNull(arguments.get("drillActionHolder"));
      this.drillBlockHolder = Strings.emptyForNull(arguments.get("drillBlockHolder"));
      this.drillFromHolder = Strings.emptyForNull(arguments.get("drillFromHolder"));
      this.drillToHolder = Strings.emptyForNull(arguments.get("drillToHolder"));
      this.drillHierHolder = Strings.emptyForNull(arguments.get("drillHierHolder"));
      this.drillFilterHolder = Strings.emptyForNull(arguments.get("drillFilterHolder"));
      this.headExtension = Strings.emptyForNull(arguments.get("headExtension"));
      this.bodyAttributes = Strings.emptyForNull(arguments.get("bodyAttributes"));

      this.urlCollapsedIcon = Strings.emptyForNull(arguments.get("urlCollapsedIcon"));
      this.urlExpandedIcon = Strings.emptyForNull(arguments.get("urlExpandedIcon"));
      // The map keys for these two icons are "urlNoDescendant" and "urlDrillUp", without the
      // "Icon" suffix that the field names carry, so callers must use exactly these keys.
      this.urlNoDescendantIcon = Strings.emptyForNull(arguments.get("urlNoDescendant"));
      this.urlDrillUpIcon = Strings.emptyForNull(arguments.get("urlDrillUp"));

      this.stylePrefix = Strings.emptyForNull(arguments.get("stylePrefix"));

      // Stored exactly as given, without emptyForNull, so this value is null whenever the key is
      // absent.
      this.warningMessages = arguments.get("warningMessages");

      // Once the key is present the result is never null: a key mapped to null or to "no" gives
      // FALSE, and "True" gives TRUE.
      if (arguments.containsKey("forceRtl")) {
         forceRTL = "true".equalsIgnoreCase(arguments.get("forceRtl"));
      }
      if (arguments.containsKey("writeMetaDataJson")) {
         writeMetaDataJson = "true".equalsIgnoreCase(arguments.get("writeMetaDataJson"));
      }
      if (arguments.containsKey("returnMetaData")) {
         returnMetaData = "true".equalsIgnoreCase(arguments.get("returnMetaData"));
      }
   }

   /**
    * The order of the checks matters: "trident/" wins over everything else, and "edge/" is tested
    * before "chrome/". For example, a lowercased agent containing both "chrome/" and "edge/"
    * becomes Mozilla, while one containing only "chrome/" becomes Chrome. When Strings.isEmpty
    * holds for the input, the family is Msie9p.
    */
   private void parseUserAgent(String sUserAgent) {
      if (!Strings.isEmpty(sUserAgent)) {
         // Lowercasing with Locale.ENGLISH lets "Trident/7.0" match the lowercase markers, and it
         // does not depend on the default locale.
         String lowercase = sUserAgent.toLowerCase(Locale.ENGLISH);
         int index = lowercase.indexOf(MSIE_TRIDENT);

         if (index >= 0) {
            userAgent = UserAgentFamily.Msie9p;
         } else {
            boolean isEdge = lowercase.indexOf(EDGE) >= 0;
            boolean hasChrome = lowercase.indexOf(CHROME) >= 0;

            if (isEdge) {
               userAgent = UserAgentFamily.Mozilla;
            } else if (hasChrome) {
               userAgent = UserAgentFamily.Chrome;
            } else {
               userAgent = UserAgentFamily.Mozilla;
            }
         }
      } else {
         userAgent = UserAgentFamily.Msie9p;
      }
   }

   public UserAgentFamily getUserAgent() {
      return userAgent;
   }

   /**
    * Markers searched for in the lowercased user agent; the trailing slash is part of the match.
    */
   private static final String MSIE_TRIDENT = "trident/";
   private static final String CHROME = "chrome/";
   private static final String EDGE = "edge/";

   /**
    * Returns true if the HTML generated by the HTML generator should be W3C compliant.
    * @return true if the HTML generated by the HTML generator should be W3C compliant.
    */
   public boolean isW3C() {
      return this.w3c;
   }


   public String getDrillScript() {
      return this.drillScript;
   }


   public String getDrillAmbiguousScript() {
      return this.drillAmbiguousScript;
   }


   public String getDrillTargetFrame() {
      return this.drillTargetFrame;
   }


   /**
    * @return the drill storage key
    */
   public String getDrillStorageKey() {
      return this.drillStorageKey;
   }


   public String getDrillStorageHolder() {
      return this.drillStorageHolder;
   }


   public String getDrillActionHolder() {
      return this.drillActionHolder;
   }


   public String getDrillBlockHolder() {
      return this.drillBlockHolder;
   }


   public String getDrillFromHolder() {
      return this.drillFromHolder;
   }


   public String getDrillToHolder() {
      return this.drillToHolder;
   }


   public String getDrillHierHolder() {
      return this.drillHierHolder;
   }


   public String getDrillFilterHolder() {
      return this.drillFilterHolder;
   }


   public String getHeadExtension() {
      return this.headExtension;
   }


   public String getBodyAttributes() {
      return this.bodyAttributes;
   }

   public final String getUrlCollapsedIcon() {
      return this.urlCollapsedIcon;
   }

   public final String getUrlExpandedIcon() {
      return this.urlExpandedIcon;
   }

   public final String getUrlNoDescendantIcon() {
      return this.urlNoDescendantIcon;
   }

   public final String getUrlDrillUpIcon() {
      return this.urlDrillUpIcon;
   }

   public String getStylePrefix() {
      return this.stylePrefix;
   }

   /**
    * Returns the raw map value, which can be null.
    */
   public String getWaningMessages() {
      return this.warningMessages;
   }

   /**
    * Null when "forceRtl" was not among the arguments.
    */
   public final Boolean forceRTL() {
      return this.forceRTL;
   }

   public final Boolean writeMetaDataJson() {
      return this.writeMetaDataJson;
   }

   public final Boolean returnMetaData() {
      return this.returnMetaData;
   }

   public final boolean isTest() {
      return this.isTest;
   }

}
