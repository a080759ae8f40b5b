/*
 * Reads layout attributes from the current element of a report output XML reader and turns them
 * into small value objects, then into CSS declaration text. getElementInfo is the main entry
 * point: it reads the id attributes, lets StyleDictionary parse the style, then builds the clip
 * position, the border and the padding. Numeric attributes go through Integer.parseInt, so any
 * non-numeric value throws NumberFormatException. Border and Padding each keep four ints in top,
 * left, bottom, right order, while getW3cPaddings and the CSS padding shorthand use top, right,
 * bottom, left. There are also a text direction test (isRtl) and a reader factory (getReader).
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class HtmlHelper {

   /**
    * The bid attribute defaults to an empty string, while ref becomes null when it is missing or
    * empty. comIds is read only when ref is present, so without a ref it is null even if the
    * attribute exists.
    */
   public static ElementInfo getElementInfo(ReportOutputXmlReader reader, StyleDictionary styleDictionary) {
      String bid = Strings.emptyForNull(reader.getAttributeValue("bid"));

      String  idref = Strings.nullForEmpty(reader.getAttributeValue("ref"));
      String  comids = null;
      
      if (idref != null) {
    	  comids = Strings.nullForEmpty(reader.getAttributeValue("comIds"));
      }

      // The style is parsed first because getBorder needs its double-border flags.
      StyleInfo si = styleDictionary.parseStyleInfo(reader);
      ClipPositionInfo cpi = getClipPosition(reader);
      Border border = getBorder(reader, si.getBdInfo());
      Padding padding = getPadding(reader);

      return new ElementInfo(bid, idref, comids, si, cpi, border, padding);
   }

   /**
    * Each of the eight attributes is optional; a missing or empty attribute leaves its Integer
    * null, and any other value must parse as an int.
    */
   private static ClipPositionInfo getClipPosition(XmlReader reader) {
      String sCX = Strings.nullForEmpty(reader.getAttributeValue("cx"));
      String sCY = Strings.nullForEmpty(reader.getAttributeValue("cy"));
      String sCW = Strings.nullForEmpty(reader.getAttributeValue("cw"));
      String sCH = Strings.nullForEmpty(reader.getAttributeValue("ch"));

      Integer x = null;
      String sX = Strings.nullForEmpty(reader.getAttributeValue("x"));

      if (null != sX) {
         x = Integer.parseInt(sX);
      }

      Integer y = null;
      String sY = Strings.nullForEmpty(reader.getAttributeValue("y"));

      if (null != sY) {
         y = Integer.parseInt(sY);
      }

      Integer w = null;
      String sW = Strings.nullForEmpty(reader.getAttributeValue("w"));

      if (null != sW) {
         w = Integer.parseInt(sW);
      }

      Integer h = null;
      String sH = Strings.nullForEmpty(reader.getAttributeValue("h"));

      if (null != sH) {
         h = Integer.parseInt(sH);
      }

      Integer cx = null;

      if (null != sCX) {
         cx = Integer.parseInt(sCX);
      }

      Integer cy = null;

      if (null != sCY) {
         cy = Integer.parseInt(sCY);
      }

      Integer cw = null;

      if (null != sCW) {
         cw = Integer.parseInt(sCW);
      }

      Integer ch = null;

      if (null != sCH) {
         ch = Integer.parseInt(sCH);
      }

      return new ClipPositionInfo(x, y, w, h, cx, cy, cw, ch);
   }


   /**
    * An absent "pad" attribute becomes "", which parseTLBRValues turns into four zeros.
    */
   private static final Padding getPadding(XmlReader reader) {
      //top, left, bottom and right paddings in pixels separated by comma.
      String sPaddings = Strings.emptyForNull(reader.getAttributeValue("pad"));
      int[] values = parseTLBRValues(sPaddings);

      return new Padding(values);
   }

   /**
    * Border thickness is tripled on each side the style marks as double. For example, bt="1,2"
    * parses to [1,2,1,2], and with the top and bottom flags set it becomes [3,2,3,2].
    * parseTLBRValues returns a new array on each call, so changing it in place here affects
    * nothing else.
    */
   private static final Border getBorder(XmlReader reader, StyleDictionary.BorderDoubleInfo bdInfo) {
      //top, left, bottom and right border thicknesses in pixels separated by comma.
      String sBorderThickness = Strings.nullForEmpty(reader.getAttributeValue("bt"));
      int[] values = parseTLBRValues(sBorderThickness);

      if (bdInfo != null) {
         if (bdInfo.top()) {
            values[0] *= 3;
         }
         if (bdInfo.left()) {
            values[1] *= 3;
         }
         if (bdInfo.bottom()) {
            values[2] *= 3;
         }
         if (bdInfo.right()) {
            values[3] *= 3;
         }
      }

      return new Border(values);
   }

   /**
    * Unlike getClipPosition, width and height come from "pixel_width" and "pixel_height", not from
    * "w" and "h".
    */
   public static XElementPositionInfo getXElementPosition(XmlReader reader) {
      Integer x = null;
      String sX = Strings.nullForEmpty(reader.getAttributeValue("x"));
      if (null != sX) {
         x = Integer.parseInt(sX);
      }

      Integer y = null;
      String sY = Strings.nullForEmpty(reader.getAttributeValue("y"));
      if (null != sY) {
         y = Integer.parseInt(sY);
      }

      Integer w = null;
      String sW = Strings.nullForEmpty(reader.getAttributeValue("pixel_width"));
      if (null != sW) {
         w = Integer.parseInt(sW);
      }

      Integer h = null;
      String sH = Strings.nullForEmpty(reader.getAttributeValue("pixel_height"));
      if (null != sH) {
         h = Integer.parseInt(sH);
      }

      return new XElementPositionInfo(x, y, w, h);
   }

   /**
    * A null x or y is written as 0, while width and height are written only when they are
    * non-null. The text from gContext.getCSSLeft() must include the property name and its colon,
    * because the number is appended directly after it. For example, with x=null, y=5, w=10, h=null
    * and absolute positioning, the result is "position:absolute;" followed by that text and
    * "0px;top:5px;width:10px;".
    */
   public static StringBuilder constructCssPositionString(final GeneratorContext gContext, Integer x, Integer y, Integer w, Integer h, boolean useAbsolutePosition) {
      StringBuilder sb = new StringBuilder();

      if(useAbsolutePosition) {
          sb.append("position:absolute;");
      }
      
      final int ix = (x == null ? 0 : x);
      final int iy = (y == null ? 0 : y);

      sb.append(gContext.getCSSLeft()).append(ix).append("px;");
      sb.append("top:").append(iy).append("px;");
      
      if (w != null) {
         sb.append("width:").append(w).append("px;");
      }

      if (h != null) {
         sb.append("height:").append(h).append("px;");
      }

      return sb;
   }
   
   /**
    * getW3cPaddings always returns four values, so the output is always "padding:T R B L" with px
    * units. For example, border [1,1,1,1] and padding [4,2,4,2] give "padding:3px 1px 3px 1px;".
    */
   public static final StringBuilder constructPaddingString(IBorder border, Padding padding){
	   StringBuilder sb = new StringBuilder();
	   sb.append("padding:");
	   
   	   List<Integer> w3cPaddings = HtmlHelper.getW3cPaddings(border, padding);
	   int n = w3cPaddings.size();
	   for(int i = 0; i < n; i++){
		   sb.append(w3cPaddings.get(i));
		   if(i == n - 1){
			   sb.append("px;");
		   }else{
			   sb.append("px ");
		   }
	   }
	   
	   return sb;
   }
   
   /**
    * The top and left border widths are subtracted from the position, so the box moves up and to
    * the left by the border; with y=10 and a top border of 2 the output is "top:8px;". The result
    * can be negative.
    */
   public static final StringBuilder constructXElementPositionString(final GeneratorContext gContext,
		      XElementPositionInfo pi, IBorder border) {
		   
		   StringBuilder sb = new StringBuilder();

		   int top = pi.yNullTo0();
		   sb.append("top:");
		   sb.append(top - border.top());
		   sb.append("px;");
		   int left = pi.xNullTo0();
		   sb.append(gContext.getCSSLeft());
		   sb.append(left - border.left());
		   sb.append("px;");
		   
		   if (null != pi.w()) {
		      sb.append("width:");
		      sb.append(pi.w());
		      sb.append("px;");	  
		   }
		   if (null != pi.h()) {
		      sb.append("height:");
		      sb.append(pi.h());
		      sb.append("px;");
		   }
		   
		   return sb;
	}
   
   /**
    * Values are in CSS shorthand order (top, right, bottom, left), which differs from the top,
    * left, bottom, right order of the Border and Padding arrays.
    */
   public static List<Integer> getW3cPaddings(IBorder border, Padding padding) {
	      List<Integer> w3cPaddings = new ArrayList<Integer>(4);
	      w3cPaddings.add(mergeBorderPadding(border.top(), padding.top()));
	      w3cPaddings.add(mergeBorderPadding(border.right(), padding.right()));
	      w3cPaddings.add(mergeBorderPadding(border.bottom(), padding.bottom()));
	      w3cPaddings.add(mergeBorderPadding(border.left(), padding.left()));
	      return w3cPaddings;
	   }

	   /**
	    * When the border is positive, the padding is reduced by the border width and floored at 0:
	    * b=3 with p=5 gives 2, and b=3 with p=2 gives 0. When the border is 0 or negative, the
	    * padding is returned unchanged.
	    */
	   private static int mergeBorderPadding(int b, int p) {
	      if (0 < b) {
	         int paddingW3c = p - b;
	         if (0 < paddingW3c) {
	            return paddingW3c;
	         } else {
	            return 0;
	         }
	      } else {
	         return p;
	      }
	   }
	   
	   /**
	    * Stops at the first code point with strong direction. Right-to-left or Arabic gives true,
	    * left-to-right gives false, and weak or neutral characters such as digits and spaces are
	    * skipped. An empty string, or one with no strong character, gives false. Stepping by
	    * Character.charCount keeps surrogate pairs together as one code point.
	    */
	   public static boolean isRtl (String str) {
		      boolean bRet = false;
		      byte dir;

		      for (int current = 0, len = str.length(); current < len; current += Character.charCount(Character.codePointAt(str, current))) {
		         dir = Character.getDirectionality(Character.codePointAt(str, current));

		         if ((dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT) || (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)) {
		            bRet = true;
		            break;
		         } else if (dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
		            break;
		         }
		      }

		      return bRet;
		   }


   ///
   /// HELPERs
   ///

   private static int[] parseTLBRValues(String xmlAttribute) {
      // Accepts 1, 2 or 4 comma-separated ints: "5" gives [5,5,5,5], "1,2" gives top/bottom 1 and
      // left/right 2, and "1,2,3,4" is taken in order. Any other count, and null or empty input,
      // leaves four zeros. With split limit 4, any text after a fourth comma stays inside the last
      // piece, which then goes to parseInt. A new array is returned on each call.
      int[] values = {0, 0, 0, 0};

      if ((null != xmlAttribute) && (xmlAttribute.length() > 0)) {
         final String[] strs = xmlAttribute.split(",", 4);

         if (1 == strs.length) {
            for (int i = 0; i < 4; ++i) {
               values[i] = Integer.parseInt(strs[0]);
            }
         } else if (2 == strs.length) {
            for (int i = 0; i < 4; ++i) {
               values[i] = Integer.parseInt(strs[i % 2]);
            }
         } else if (4 == strs.length) {
            for (int i = 0; i < 4; ++i) {
               values[i] = Integer.parseInt(strs[i]);
            }
         }
      }

      return values;
   }

   /**
    * An XmlException from building the reader is passed to ExceptionBuilder.make with
    * InvalidROException.class, and the result is thrown.
    */
   public static ReportOutputXmlReader getReader(InputStream stream) {
      try {
         return new ReportOutputXmlReader(stream);
      } catch (XmlException e) {
         throw ExceptionBuilder.make(InvalidROException.class, e);
      }
   }

   /**
    * Pairs a style id with the double-border flags that getBorder uses to triple thicknesses; the
    * constructor is package-private.
    */
   public static class StyleInfo {
      private final String sid;
      private final StyleDictionary.BorderDoubleInfo bdInfo;

      StyleInfo(String sid, StyleDictionary.BorderDoubleInfo bdInfo) {
         this.sid = sid;
         this.bdInfo = bdInfo;
      }

      public String getID() {
         return (this.sid);
      }

      public StyleDictionary.BorderDoubleInfo getBdInfo() {
         return (this.bdInfo);
      }

   }


   /**
    * Result of getElementInfo; bid is never null here, while idref and comids may be.
    */
   public static class ElementInfo {
      private final String bid;
      private final String idref;
      private final String comids;
      private final StyleInfo si;
      private final ClipPositionInfo cpi;
      private final Border border;
      private final Padding padding;


      ElementInfo(String bid, String idref, String comids, StyleInfo si, ClipPositionInfo cpi, Border border, Padding padding) {
         this.bid = bid;
         this.idref = idref;
         this.comids = comids;
         this.si = si;
         this.cpi = cpi;
         this.border = border;
         this.padding = padding;
      }

      public String getBid() {
         return (this.bid);
      }

      public String getIdRef() {
         return (this.idref);
      }
      
      public String getCommentIds() {
    	  return (this.comids);
      }

      public StyleInfo getStyleInfo() {
         return (this.si);
      }

      public ClipPositionInfo getPositionInfo() {
         return (this.cpi);
      }

      public Border getBorder() {
         return (this.border);
      }

      public Padding getPadding() {
         return (this.padding);
      }

   }


   /**
    * Holds the element position (x, y, w, h) and the optional clip values (cx, cy, cw, ch); any of
    * them may be null. The NullTo0 accessors read null as 0.
    */
   public static class ClipPositionInfo {
      private final Integer x;
      private final Integer y;
      private final Integer w;
      private final Integer h;

      private final Integer cx;
      private final Integer cy;
      private final Integer cw;
      private final Integer ch;

      public ClipPositionInfo(Integer x, Integer y, Integer w, Integer h,
                              Integer cx, Integer cy, Integer cw, Integer ch) {
         this.x = x;
         this.y = y;
         this.w = w;
         this.h = h;
         this.cx = cx;
         this.cy = cy;
         this.cw = cw;
         this.ch = ch;
      }

      public Integer x() {
         return this.x;
      }


      public int xNullTo0() {
         return (this.x == null ? 0 : this.x);
      }


      public Integer y() {
         return this.y;
      }


      public int yNullTo0() {
         return (this.y == null ? 0 : this.y);
      }


      public Integer w() {
         return this.w;
      }


      public int wNullTo0() {
         return (this.w == null ? 0 : this.w);
      }


      public Integer h() {
         return this.h;
      }


      public int hNullTo0() {
         return (this.h == null ? 0 : this.h);
      }


      public Integer cx() {
         return this.cx;
      }


      public int cxNullTo0() {
         return (this.cx == null ? 0 : this.cx);
      }


      public Integer cy() {
         return this.cy;
      }


      public int cyNullTo0() {
         return (this.cy == null ? 0 : this.cy);
      }


      public Integer cw() {
         return this.cw;
      }


      public int cwNullTo0() {
         return (this.cw == null ? 0 : this.cw);
      }


      public Integer ch() {
         return this.ch;
      }


      /**
       * True as soon as any one clip value is present, so a clip given only as cy still counts.
       */
      public boolean hasClip() {
         return ((null != this.cx) || (null != this.cy) || (null != this.cw) || (null != this.ch));
      }


      /**
       * Position shifted by the clip offset; for example, x=10 and cx=3 give 13.
       */
      public int getClippedX() {
         return (xNullTo0() + cxNullTo0());
      }


      public int getClippedY() {
         return (yNullTo0() + cyNullTo0());
      }


      /**
       * The clip width replaces w when present; otherwise w is returned, possibly null.
       */
      public Integer getClippedW() {
         Integer aw = null;

         if (null == this.cw) {
            aw = w();
         } else {
            aw = this.cw;
         }

         return aw;
      }


      public Integer getClippedH() {
         Integer ah = null;

         if (null == this.ch) {
            ah = h();
         } else {
            ah = this.ch;
         }

         return ah;
      }


      /**
       * With a clip, this returns the negated clip offset (cx=3 gives -3), or 0 when only another
       * clip value is set; without a clip it returns the plain x.
       */
      public int getClippingSwitchX() {
         if (hasClip()) {
            return -(cxNullTo0());
         } else {
            return xNullTo0();
         }
      }


      public int getClippingSwitchY() {
         if (hasClip()) {
            return -(cyNullTo0());
         } else {
            return yNullTo0();
         }
      }


      /**
       * Subtracts the left and right borders from w only when the result stays positive. For
       * example, w=100 with borders 2+2 gives 96, while w=3 with borders 2+2 keeps 3. A null w
       * gives null.
       */
      public Integer getBorderAdjustedW(IBorder border) {
         Integer aw = null;

         if (null != w()) {
            final int v = w();
            final int b = border.left() + border.right();

            if (0 < b) {
               final int width = (v - b);

               if (0 < width) {
                  aw = width;
               } else {
                  aw = v;
               }
            } else {
               aw = v;
            }
         }

         return aw;
      }


      /**
       * Same rule as getBorderAdjustedW, using the top and bottom borders: h=50 with borders 1+1
       * gives 48.
       */
      public Integer getBorderAdjustedH(IBorder border) {
         Integer ah = null;

         if (null != h()) {
            final int v = h();

            final int b = border.top() + border.bottom();

            if (0 < b) {
               final int height = (v - b);

               if (0 < height) {
                  ah = height;
               } else {
                  ah = v;
               }
            } else {
               ah = v;
            }
         }

         return ah;
      }

   }


   /**
    * Position read by getXElementPosition; any value may be null, and the NullTo0 accessors read
    * null as 0.
    */
   public static class XElementPositionInfo {
      private final Integer x, y, w, h;


      public XElementPositionInfo(Integer x, Integer y, Integer w, Integer h) {
         this.x = x;
         this.y = y;
         this.w = w;
         this.h = h;
      }

      public Integer x() {
         return this.x;
      }


      public int xNullTo0() {
         return (this.x == null ? 0 : this.x);
      }


      public Integer y() {
         return this.y;
      }


      public int yNullTo0() {
         return (this.y == null ? 0 : this.y);
      }


      public Integer w() {
         return this.w;
      }


      public int wNullTo0() {
         return (this.w == null ? 0 : this.w);
      }


      public Integer h() {
         return this.h;
      }


      public int hNullTo0() {
         return (this.h == null ? 0 : this.h);
      }
   }


   /**
    * Thickness per side, as used by getW3cPaddings and the CSS builders.
    */
   public static interface IBorder {
      int top();


      int left();


      int bottom();


      int right();
   }


   /**
    * Keeps the given array itself rather than a copy, so the tripled values from getBorder are
    * what its accessors return.
    */
   public static class Border implements IBorder {
      private final int[] borderValues;


      /**
       * @param borderValues an array with 4 <tt>int</tt>s in the
       * top, left, bottom and right order. Can be 0 all over.
       */
      public Border(int[] borderValues) {
         Check.isTrue(borderValues.length == 4, "borderValues");
         this.borderValues = borderValues;
      }

      /**
       * Returns the top border.
       * @return the top border.
       */
      @Override
      public int top() {
         return this.borderValues[0];
      }

      /**
       * Returns the left border.
       * @return the left border.
       */
      @Override
      public int left() {
         return this.borderValues[1];
      }

      /**
       * Returns the bottom border.
       * @return the bottom border.
       */
      @Override
      public int bottom() {
         return this.borderValues[2];
      }

      /**
       * Returns the right border.
       * @return the right border.
       */
      @Override
      public int right() {
         return this.borderValues[3];
      }
   }


   /**
    * Keeps the given array itself in top, left, bottom, right order; getW3cPaddings reads it side
    * by side rather than by index.
    */
   public static class Padding {
      private final int [] paddingValues;

      /**
       * @param paddingValues an array with 4 <tt>int</tt>s in the
       * top, left, bottom and right order. Can be 0 all over.
       */
      public Padding(int[] paddingValues) {
         Check.isTrue(paddingValues.length == 4, "paddingValues");
         this.paddingValues = paddingValues;
      }

      /**
       * Returns the top padding.
       * @return the top padding.
       */
      public int top() {
         return paddingValues[0];
      }

      /**
       * Returns the left padding.
       * @return the left padding.
       */
      public int left() {
         return paddingValues[1];
      }

      /**
       * Returns the bottom padding.
       * @return the bottom padding.
       */
      public int bottom() {
         return paddingValues[2];
      }

      /**
       * Returns the right padding.
       * @return the right padding.
       */
      public int right() {
         return paddingValues[3];
      }

   }

}
