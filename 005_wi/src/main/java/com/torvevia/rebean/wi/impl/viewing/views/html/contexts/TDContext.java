/*
 * Describes one TD inside a TRContext row. The TD holds one content context, a cell or an X
 * element, created by createCellContext or createXElementContext. It parses the row, column and
 * span strings, using defaults when a value is missing. calculateSize derives the outer and inner
 * width and height from the content's clip position info and its share of the border. A content
 * context must exist before calculateSize is called, or that call throws NullPointerException.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;
import com.torvevia.rebean.wi.impl.viewing.views.html.UserAgentFamily;
import com.torvevia.sdk.core.contract.Check;

public class TDContext extends AbstractTDContext
{
    private final TRContext parent;
    private ITDContentContext cContext;
    private int width;
    private int internalWidth;
    private int height;
    private int internalHeight;

    public TDContext(TRContext parent)
    {
        // A TD without a row is rejected up front, because the header flag, row index and table
        // lookup all go through the parent.
        Check.isNotNull(parent, "parent");
        this.parent = parent;
    }

    public boolean isOnTableHeader()
    {
        return this.parent.isTableHeader();
    }

    public TableContext getTableContext()
    {
        return this.parent.getTableContext();
    }

    /**
     * Replaces any earlier content context; the one created last is the one calculateSize
     * measures.
     */
    public TableCellContext createCellContext(HtmlHelper.ElementInfo ei)
    {
        TableCellContext cellContext = new TableCellContext(ei, this);
        this.cContext = cellContext;
        return cellContext;
    }

    public TableXElementContext createXElementContext(HtmlHelper.ElementInfo ei)
    {
        TableXElementContext xContext = new TableXElementContext(ei, this);
        this.cContext = xContext;
        return xContext;
    }

    public ITDContentContext getContentContext()
    {
        return this.cContext;
    }

    public int row()
    {
        // Takes the row from the parent TR, defaulting to 0 when it is missing; a non-numeric
        // value throws NumberFormatException.
        if (null == this.parent.getRow())
        {
            return 0;
        }
        return Integer.parseInt(this.parent.getRow());
    }

    public int rowspan()
    {
        // A missing span means the cell covers one row; col and colspan below use the same
        // defaults of 0 and 1.
        if (null == this.getRowSpan())
        {
            return 1;
        }
        return Integer.parseInt(this.getRowSpan());
    }

    public int col()
    {
        if (null == this.getCol())
        {
            return 0;
        }
        return Integer.parseInt(this.getCol());
    }

    public int colspan()
    {
        if (null == this.getColSpan())
        {
            return 1;
        }
        return Integer.parseInt(this.getColSpan());
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getInternalWidth()
    {
        return this.internalWidth;
    }

    public int getHeight()
    {
        return this.height;
    }

    public int getInternalHeight()
    {
        return this.internalHeight;
    }

    /**
     * Each border width is split between this cell and its neighbour. When fb is true the odd
     * remainder goes to the bottom and right, otherwise to the top and left. For example, with top
     * 3 and bottom 3 and fb true, the top share is 1 and the bottom share is (3+1)/2 = 2. With fb
     * false the shares are 2 and 1.
     */
    public void calculateSize(HtmlHelper.IBorder border, boolean fb)
    {
        int topborder;
        int bottomborder;
        int leftborder;
        int rightborder;

        HtmlHelper.ClipPositionInfo cpi = this.cContext.getElementInfo().getPositionInfo();
        if (fb)
        {
            topborder = border.top() / 2;
            bottomborder = (border.bottom() + 1) / 2;
            leftborder = border.left() / 2;
            rightborder = (border.right() + 1) / 2;
        }
        else
        {
            topborder = (border.top() + 1) / 2;
            bottomborder = border.bottom() / 2;
            leftborder = (border.left() + 1) / 2;
            rightborder = border.right() / 2;
        }

        // Calculate the width with all paddings and border
        if (null == cpi.cw())
        {
            this.width = cpi.wNullTo0();
        }
        else
        {
            this.width = cpi.cw();
        }
        int bw = leftborder + rightborder;
        // The inner width is the outer width minus the horizontal border shares, clamped at 0. For
        // example, width 10 with shares 1 and 2 gives 7, and width 2 with shares 1 and 2 gives 0
        // instead of -1.
        if (0 < bw)
        {
            this.internalWidth = this.width - bw;
            if (0 > this.internalWidth)
            {
                this.internalWidth = 0;
            }
        }
        else
        {
            this.internalWidth = this.width;
        }

        // Calculate the height with all paddings and border
        if (null == cpi.ch())
        {
            this.height = cpi.hNullTo0();
        }
        else
        {
            this.height = cpi.ch();
        }
        // The same subtraction and clamp applied to the vertical border shares give the inner
        // height.
        int bh = topborder + bottomborder;
        if (0 < bh)
        {
            this.internalHeight = this.height - bh;
            if (0 > this.internalHeight)
            {
                this.internalHeight = 0;
            }
        }
        else
        {
            this.internalHeight = this.height;
        }
    }

    // Only the Mozilla family uses the fb mode; isW3C is not taken into account
    public static boolean getFBMode(UserAgentFamily ua, boolean isW3C)
    {
        boolean isF = false;

        switch (ua)
        {
        case Msie9p:
            isF = false;
            break;
        case Mozilla:
            isF = true;
            break;
        case Chrome:
            isF = false;
            break;
        default:
        }
        return isF;
    }
}
