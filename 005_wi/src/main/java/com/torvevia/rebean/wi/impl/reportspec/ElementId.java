/*
 * Identifies a report element by a pair of string ids, rid and bid. It can be built from strings,
 * ints, a model element or a UI reference string, and equality and hashing are based on the two
 * values.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;

public class ElementId
{
    private final String rid;
    private final String bid;

    public ElementId(String rid, String bid)
    {
        super();
        this.rid = rid;
        this.bid = bid;
    }

    public ElementId(int rid, int bid)
    {
        this.rid = Integer.toString(rid);
        this.bid = Integer.toString(bid);
    }

    public ElementId(IRSReportElement element)
    {
        // A null or detached element gives both ids as null, and all such ids are equal to one
        // another.
        if (element == null || !element.isUsed())
        {
            rid = null;
            bid = null;
        }
        else
        {
            rid = Integer.toString(element.getReport().getRID());
            bid = Integer.toString(element.getBID());
        }
    }

    /**
     * The RID value must be followed by a colon; the BID value may end at a colon or at the end of
     * the string. For example, "RID=3:BID=12" gives ridEnd 5, so rid is "3"; bidEnd is -1, so bid
     * is "12", taken from index 10 to the end.
     */
    public ElementId(String uiref)
    {
        int ridIndex = uiref.indexOf("RID=");
        int ridEnd = uiref.indexOf(':', ridIndex + 1);

        int bidIndex = uiref.indexOf("BID=");
        int bidEnd = uiref.indexOf(':', bidIndex + 1);

        rid = uiref.substring(ridIndex + 4, ridEnd);

        if (bidEnd > 0)
            bid = uiref.substring(bidIndex + 4, bidEnd);
        else
            bid = uiref.substring(bidIndex + 4);
    }

    public String getRID()
    {
        return rid;
    }

    public String getBID()
    {
        return bid;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Null fields contribute 0, so the hash stays consistent with equals, which treats two
        // nulls as equal.
        result = prime * result + ((bid == null) ? 0 : bid.hashCode());
        result = prime * result + ((rid == null) ? 0 : rid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ElementId other = (ElementId)obj;
        if (bid == null)
        {
            if (other.bid != null)
                return false;
        }
        else if (!bid.equals(other.bid))
            return false;
        if (rid == null)
        {
            if (other.rid != null)
                return false;
        }
        else if (!rid.equals(other.rid))
            return false;
        return true;
    }

}
