/*
 * Reads the style dictionary section of a report-output XML stream into a map of FlatStyle objects
 * keyed by their sid, then turns those styles into inline CSS text rather than class selectors.
 * generateCssStyles must run first. It walks reader events up to the style dictionary's end
 * element and resolves each style's parent from the styles already read. generateInlineStyle, the
 * alignment getters, getLineHeight and getBorderDoubleInfo then only read that map.
 * getBorderDoubleInfo also caches its derived double-border flags per id in a second map.
 * generateCssClassSelectors ignores its arguments, so callers that check its result fall back to
 * the inline style.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a global listing of all the styles,
 * which are always printed out inline.
 */
public final class FlatStyleDictionary extends StyleDictionary
{
	/**
	 * This is the stylelist. Only used for inline printing of much of the style information.
	 */
	private final Map<String, FlatStyle> m_styles = new HashMap<String, FlatStyle>();
	
	/**
	 * Cache of BorderDoubleInfo keyed by style id, filled lazily by getBorderDoubleInfo. Unlike
	 * m_styles, it also holds entries for ids that match no style, each with all four flags false.
	 */
	private final Map<String, BorderDoubleInfo> m_bdInfos = new HashMap<String, BorderDoubleInfo>();

	/**
	 * Constructor.
	 * 
	 * @param a_htmlGen
	 *            HTML generator
	 */
	public FlatStyleDictionary(HtmlGenerator a_htmlGen)
	{
		super(a_htmlGen);
	}

	/**
	 * Generate the actual style dictionary. This has to be called first before
	 * you can generate any styles.
	 * 
	 * @param a_roReader
	 * @param a_writer
	 */
	@Override
	public void generateCssStyles(ReportOutputXmlReader a_roReader,
			HtmlWriter a_writer)
	{
		XmlEventType l_xev;
		try
		{
			// The loop ends only at the end element whose name equals the view's style dictionary
			// name. Every other event, style or not, is consumed by the next() at the bottom of
			// the loop.
			while (true)
			{
				l_xev = a_roReader.getEventType();
				if (XmlEventType.START_ELEMENT == l_xev)
				{
					// Only start elements whose name matches the view's style element are parsed;
					// every other start element is passed over.
					if (a_roReader.getView().getStyle() == a_roReader.getName())
					{
						String l_sid = Strings
								.nullForEmpty(a_roReader.getAttributeValue("sid"));
						if (null == l_sid)
						{
							// we don't store styles without a sid
							// we can't be referenced anyway
							a_roReader.next();
							// The reader was advanced just above because this continue bypasses
							// the next() at the bottom of the loop; without it the same element
							// would be examined forever.
							continue;
						}
						String l_sidParent = a_roReader
								.getAttributeValue("parent");
						FlatStyle l_style = new FlatStyle(a_roReader);
						// Inheritance only looks at styles already in m_styles, so a parent must
						// appear earlier in the stream than its child. Example: s1 followed by s2
						// with parent "s1" makes s2 inherit from s1, but if s2 comes first it
						// keeps just its own values.
						if (!Strings.isEmpty(l_sidParent))
						{
							FlatStyle l_styleParent = m_styles.get(l_sidParent);
							if (null != l_styleParent)
							{
								l_style.InheritStyle(l_styleParent);
							}
						}
						// A repeated sid replaces the earlier entry, and children read afterwards
						// inherit from the replacement.
						m_styles.put(l_sid, l_style);
					}
				}
				else if (XmlEventType.END_ELEMENT == l_xev)
				{
					if (a_roReader.getView().getStyledict() == a_roReader
							.getName())
					{
						// Breaking without next() leaves the reader positioned on the dictionary's
						// end element for the caller.
						break;
					}
				}
				a_roReader.next();
			}
		}
		catch (XmlException e)
		{
			// Any XML reading error is rethrown as an InvalidROException built from the
			// XmlException.
			throw ExceptionBuilder.make(InvalidROException.class, e);
		}
	}

	/**
      * Generate the set of Css class selectors for the styleId,
      * which may be appended with an extra selector.
      * 
      * @param a_styleId
      * @param a_extraSelectorMask
      */
    @Override
     public String generateCssClassSelectors(String a_styleId, int a_extraSelectorMask)
     {
         // The result does not depend on either argument, so every id gets the same answer.
         // Callers such as FreeContentWrite test it with Strings.isEmpty and use
         // generateInlineStyle otherwise.
         return Strings.emptyForNull(null);
     }

    /**
     * Generate the set of Css inline style for the styleId,
     * which may be appended with an extra selector.
     * 
     * @param a_styleId
     * @param a_extraSelectorMask
     */
    @Override
    public String generateInlineStyle(String a_styleId, int a_extraSelectorMask)
    {
        StringBuilder l_inlineStyle = new StringBuilder();

        // An empty id, an empty dictionary or an id missing from m_styles skips all style output,
        // but the extra selector at the end is still appended.
        if (!Strings.isEmpty(a_styleId) && 0 < m_styles.size())
        {
            FlatStyle l_style = m_styles.get(a_styleId);
            if (null != l_style)
            {
                if (l_style.getHasFont())
                {
                	// Builds the CSS font shorthand in the order style, variant, weight, size,
                	// family. Bit 2 of getFontStyle selects italic, bit 4 selects bold, and the
                	// variant is always normal. Example: style 6, size 12 and name Arial give
                	// "font:italic normal bold 12px  Arial;", with two spaces because a separator
                	// follows the size as well.
                	l_inlineStyle.append("font:");
        			if (2 == (2 & l_style.getFontStyle()))
        			{
        				l_inlineStyle.append("italic");
        			}
        			else
        			{
        				l_inlineStyle.append("normal");
        			}
        			l_inlineStyle.append(' ');
        			l_inlineStyle.append("normal");
        			l_inlineStyle.append(' ');
        			if (4 == (4 & l_style.getFontStyle()))
        			{
        				l_inlineStyle.append("bold");
        			}
        			else
        			{
        				l_inlineStyle.append("normal");
        			}
        			l_inlineStyle.append(' ');
        			int l_fontSize = l_style.getFontSize();
        			// A size of zero or less is left out of the shorthand, and no line-height is
        			// written for it below.
        			if(0<l_fontSize)
        			{
        				l_inlineStyle.append(l_fontSize);
        				l_inlineStyle.append("px ");
        			}
        			l_inlineStyle.append(' ');
        			if (!Strings.isEmpty(l_style.getFontName()))
        			{
        				l_inlineStyle.append(l_style.getFontName());
        			}
        			l_inlineStyle.append(';');
        			
        			if (0<l_fontSize)
        	    	{
        	    		// Example: font size 11 gives 11 * 1.2 + 0.5 = 13.7, truncated to a
        	    		// line-height of 13px.
        	    		int l_lineHeight = getLineHeight(l_fontSize);
        	    		if(0<l_lineHeight)
        	    		{
        	    			l_inlineStyle.append("line-height:");
        	    			l_inlineStyle.append(l_lineHeight);
        	    			l_inlineStyle.append("px;");
        	    		}
        	    	}
        
        			if (!Strings.isEmpty(l_style.getFontColor()))
        			{
        				l_inlineStyle.append("color:");
        				l_inlineStyle.append(l_style.getFontColor());
        				l_inlineStyle.append(';');
        			}
        
        			// Bit 8 adds line-through and bit 16 adds underline; when both are clear (mask
        			// 0x18) the value is none. Example: style 0x18 yields
        			// "text-decoration:line-through underline;", while 0x10 alone yields
        			// "text-decoration: underline;".
        			l_inlineStyle
        					.append("text-decoration:");
        			if (8 == (8 & l_style.getFontStyle()))
        			{
        				l_inlineStyle
        						.append("line-through");
        			}
        			if (16 == (0x10 & l_style.getFontStyle()))
        			{
        				l_inlineStyle.append(' ');
        				l_inlineStyle.append("underline");
        			}
        			if (0 == (0x18 & l_style.getFontStyle()))
        			{
        				l_inlineStyle
        						.append("none");
        			}
        			l_inlineStyle.append(';');
        
        			// Alignment values are copied verbatim, except "auto" in any letter case,
        			// which is omitted. Both alignments sit inside the font branch, so a style
        			// without font data gets neither.
        			if (!Strings.isEmpty(l_style.getTextAlign()))
        			{
        				if (!"auto".equalsIgnoreCase(l_style.getTextAlign()))
        				{
        					l_inlineStyle.append("text-align:");
        					l_inlineStyle.append(l_style.getTextAlign());
        					l_inlineStyle.append(';');
        				}
        			}
        			if (!Strings.isEmpty(l_style.getVerticalAlign()))
        			{
        				if (!"auto".equalsIgnoreCase(l_style.getVerticalAlign()))
        				{
        					l_inlineStyle.append("vertical-align:");
        					l_inlineStyle.append(l_style.getVerticalAlign());
        					l_inlineStyle.append(';');
        				}
        			}
                }
                if (l_style.getHasBorder())
                {
                    // Each non-null border contributes its own complete CSS text from
                    // getCssBorder. Null slots are skipped, so the array may be sparse.
                    FlatBorder[] l_borders = l_style.getBorders();
                    for (int i = 0; i < l_borders.length; i++)
                    {
                        FlatBorder l_border = l_borders[i];
                        if (null != l_border)
                        {
                            l_inlineStyle.append(l_border.getCssBorder());
                        }
                    }
                }
                if (l_style.getHasBackground())
                {
                    if (!Strings.isEmpty(l_style.getBackground().getColor()))
                    {
                        l_inlineStyle
                                .append("background-color:");
                        l_inlineStyle.append(l_style.getBackground().getColor());
                        l_inlineStyle.append(';');
                    }
                    String l_imgUrl = l_style.getBackground().getURL();
                    if (!Strings.isEmpty(l_imgUrl))
                    {
                        l_inlineStyle.append("background-image:");
                        l_inlineStyle.append("url(");
                        // URLs with one of these three schemes are resolved through the generator
                        // instead of being quoted. In MHTML mode the raw URL becomes a cid:
                        // reference and is registered as a resource; otherwise getImageUrl maps
                        // it, and its result goes through emptyForNull.
                        if (l_imgUrl.startsWith("boimg://")
                                || l_imgUrl.startsWith("bores://")
                                || l_imgUrl.startsWith("boblob://"))
                        {
                            // The casts require the generator to implement IMHtmlGenerator when
                            // isMHtmlMode is true and IDHtmlGenerator otherwise.
                            if (getHtmlGenerator().isMHtmlMode())
                            {
                                l_inlineStyle.append("cid:");
                                ((IMHtmlGenerator) getHtmlGenerator())
                                        .addResourceId(l_imgUrl);
                                l_inlineStyle.append(l_imgUrl);
                            }
                            else
                            {
                                l_inlineStyle
                                        .append(Strings
                                                .emptyForNull(((IDHtmlGenerator) getHtmlGenerator())
                                                        .getImageUrl(l_imgUrl,
                                                                null/* no extra url params */)));
                            }
                        }
                        else
                        {
                            // quotes and backslashes are escaped so the URL
                            // cannot break out of the CSS string
                            l_inlineStyle.append('"').append(
                                    l_imgUrl.replace("\\", "%5C").replace("\"", "%22")).append(
                                    '"');
                        }
                        l_inlineStyle.append(");");
                    }
                    // Type 8 writes background-size with "100% 100%", and types 0, 4, 1 and 2 map
                    // to no-repeat, repeat, repeat-x and repeat-y. Example: type 1 gives
                    // "background-repeat:repeat-x;".
                    int l_repeatType = l_style.getBackground().getType();
                    if (8 == l_repeatType)
                    {
                        // stretch mode
                        l_inlineStyle.append("background-size:");
                    }
                    else
                    {
                        l_inlineStyle.append("background-repeat:");
                    }
                    if (0 == l_repeatType)
                    {
                        l_inlineStyle.append("no-repeat");
                    }
                    else if (4 == l_repeatType)
                    {
                        l_inlineStyle.append("repeat");
                    }
                    else if (1 == l_repeatType)
                    {
                        l_inlineStyle.append("repeat-x");
                    }
                    else if (2 == l_repeatType)
                    {
                        l_inlineStyle.append("repeat-y");
                    }
                    else if (8 == l_repeatType)
                    {
                        l_inlineStyle.append("100% 100%");
                    }
                    l_inlineStyle.append(';');

                    int l_valign = l_style.getBackground()
                            .getVerticalAlignment();
                    int l_halign = l_style.getBackground()
                            .getHorizontalAlignment();
                    // The position is omitted only when the vertical alignment is 0 and the
                    // horizontal alignment is 8 together. Any other pair writes both CSS alignment
                    // strings, horizontal first.
                    if ((0 != l_valign || 8 != l_halign))
                    {
                        l_inlineStyle.append("background-position:");
                        l_inlineStyle.append(l_style.getBackground()
                                .getCssHorizontalAlignment());
                        l_inlineStyle.append(' ');
                        l_inlineStyle.append(l_style.getBackground()
                                .getCssVerticalAlignment());
                        l_inlineStyle.append(';');
                    }
                }
            }

        }
        // Appended whenever the mask is non-zero, even when no style was found, so the result can
        // consist of the selector text alone.
        if (0 != a_extraSelectorMask)
        {
            l_inlineStyle.append(CssSelector
                    .GetInlineStyleSelector(a_extraSelectorMask));
        }
        return l_inlineStyle.toString();
    }

	/**
	 * Return a string representing the vertical align of
	 * the given style.In the case of no vertical alignment,
	 * an empty string is returned.
	 * 
	 * @param a_styleId
	 * @return
	 */
	 @Override
	 public String getVerticalAlignPos(String a_styleId)
	        {
	            // An unknown style id or a null alignment
	            // becomes an empty string.
	            FlatStyle l_style = m_styles.get(a_styleId);
	            if(l_style == null || l_style.getVerticalAlign() == null)
	                return "";
	            // Unlike generateInlineStyle, this returns an "auto" value unchanged.
	            return l_style.getVerticalAlign();            
	        }
	
	 /**
	     * Return a string representing the horizontal align of
	     * the given style. In the case of no horizontal align,
	     * an empty string is returned.
	     * 
	     * @param a_styleId
	     * @return
	     */
	    @Override
	    public String getHorizontalAlignPos(String a_styleId)
	        {
	            // An unknown style id or a null alignment
	            // becomes an empty string.
	            FlatStyle l_style = m_styles.get(a_styleId);
	            if(l_style == null || l_style.getTextAlign() == null)
	                return "";
	            // As in getVerticalAlignPos, "auto" is not filtered out here.
	            return l_style.getTextAlign();            
	        }
	    
	    private int getLineHeight(int l_fontSize)
        {
            // Rounds 1.2 times the size half up for non-negative sizes. Example: 15 gives 18, and
            // 0 gives (int) 0.5 = 0.
            return (int) (l_fontSize * 1.2 + 0.5);
        }
		/**
	     * Return the calculated line height for the style.
	     * 
	     * @param a_styleId
	     * @return
	     */
	    @Override
	    public int getLineHeight(String a_styleId)
	        {
	            final FlatStyle l_style = m_styles.get(a_styleId);
	            if (l_style != null)
	            {
	                // The font size is used without checking getHasFont; an unknown id gives 0.
	                return getLineHeight(l_style.getFontSize());
	            }
	            return 0;
	        }
	    
	    
	    @Override
        public BorderDoubleInfo getBorderDoubleInfo(String id)
        {
			// A null id returns null and is not cached.
			if(id == null)
					return null;
			// The first request for an id computes the flags and caches them, and later calls
			// return the same object. generateCssStyles does not clear m_bdInfos.
			BorderDoubleInfo l_bdInfo = m_bdInfos.get(id);
			if(l_bdInfo == null)
			{
				boolean l_top = false;
				boolean l_left = false;
				boolean l_bottom = false;
				boolean l_right = false;
				FlatStyle l_style = m_styles.get(id);
				if(l_style != null )
				{
				    if (l_style.getHasBorder())
	                {
	                    FlatBorder[] l_borders = l_style.getBorders();
	                    for (int i = 0; i < l_borders.length; i++)
	                    {
	                        FlatBorder l_border = l_borders[i];
	                        if (null != l_border)
	                        {
	                            // Only borders whose style is "double", in any letter case, set
	                            // flags, and several borders OR together. A side of all sets all
	                            // four flags. Example: a double top border plus a solid all border
	                            // gives top only.
	                            if("double".equalsIgnoreCase(l_border.getStyle())	)
	                            {
	                                if(BorderSide.top == l_border.getSide())
	                                    l_top = true;
	                                else if(BorderSide.bottom == l_border.getSide())
	                                    l_bottom = true;
	                                else if(BorderSide.left == l_border.getSide())
	                                    l_left = true;
	                                else if(BorderSide.right == l_border.getSide())
	                                    l_right = true;
	                                else if(BorderSide.all == l_border.getSide())
	                                {
	                                    l_top = true;
	                                    l_bottom = true;
	                                    l_left = true;
	                                    l_right = true;
	                                }
	                            }
	                        }
	                    }
	                }
				}
			    // Unknown ids and styles without borders still get an all-false entry, and that
			    // entry is cached too.
			    l_bdInfo = new BorderDoubleInfo(l_top, l_left, l_bottom, l_right);
			    m_bdInfos.put(id, l_bdInfo);
			}
			return l_bdInfo;				
        }
	    
		@Override
		public boolean isInline()
		{
			return true;
		}
}
