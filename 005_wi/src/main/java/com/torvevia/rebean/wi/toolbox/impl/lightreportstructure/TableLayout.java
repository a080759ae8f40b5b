/*
 * Lays a table block's cells onto one grid indexed by row and column. Given a table, the
 * constructor orders the row strips as the global header, one header strip per row-axis break, the
 * global body, the break footers in reverse order, and then the global footer. For breaks A and B
 * that gives header, A, B, body, B, A, footer. A strip's height is its tallest cell extent and its
 * width is the sum of its zones' widths. The heights add up to the grid's row count, and the
 * widest strip sets its column count. Cells are then copied in at their strip and zone offsets,
 * with each strip's row range and each body zone's column range stored as groups.
 */
package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure;

import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.rebean.wi.toolbox.services.IBreakHelper;
import com.torvevia.rebean.wi.toolbox.services.IReportBlockHelper;
import com.torvevia.sdk.core.Core;

import java.util.ArrayList;
import java.util.List;

  class TableLayout
    {



      /**
       * Holds a strip together with a half-open index range. start is the first row or column, and
       * end is one past the last, so a two-row strip at offset 1 covers rows 1 and 2.
       */
      class LayoutGroup
        {
          int start;
          int end;
          ZoneStrip stripe;
          LayoutGroup(ZoneStrip zone,int st,int ed)
            {
              super();
              this.stripe=zone;
              this.start=st;
              this.end=ed;
            }
        }

      /**
       * Both helpers are fetched through Core when the field initialisers run, which happens
       * before the constructor body.
       */
      private IReportBlockHelper rblockhelper=Core.getService(IReportBlockHelper.class);
      private IBreakHelper breakHelper=Core.getService(IBreakHelper.class);

      private IRSTable table;
      /**
       * These counts stay 0 when the constructor receives null. In that case the strip lists and
       * the grid also stay null, so getTDCEll and getNBRowStripe throw NullPointerException.
       */
      int maxcol=0;
      int maxrow=0;
      ArrayList<LayoutGroup> verticalStrips;
      ArrayList<LayoutGroup> horizontalStrips;

      /**
       * Indexed as [row][col]. Any position where no cell starts stays null, including positions
       * covered only by another cell's span.
       */
      private IRSCell[][] cellmatx;

      TableLayout (IRSTable table)
        {

          if(table!=null)
            {
              this.table=table;
              initTableLayout(table);
            }
        }


      /**
       * getColWidth and getRowHeight run identical code. The helper turns the strip and index into
       * a strip, and that strip's size within the block is returned.
       */
      int getColWidth(ZoneStrip strip,int col)
        {
          return this.rblockhelper.getSizeTableRowColumn((IRSReportBlock) table,this.rblockhelper.getStrip(strip, col) );
        }

      int getRowHeight(ZoneStrip strip,int row)
        {
          return this.rblockhelper.getSizeTableRowColumn((IRSReportBlock) table,this.rblockhelper.getStrip(strip, row) );
        }

      int getNBCol()
        {
          return this.maxcol;
        }

      int getNBRow()
        {
          return this.maxrow;
        }

      /**
       * Throws ArrayIndexOutOfBoundsException when row is not below getNBRow or col is not below
       * getNBCol.
       */
      IRSCell getTDCEll(int row,int col)
        {
          return this.cellmatx[row][col];
        }

      private void initTableLayout(IRSTable block)
        {
          this.verticalStrips=new ArrayList<>();
          this.horizontalStrips=new ArrayList<>();
          List<ZoneStrip>  zoneStripe=new ArrayList<>();
          zoneStripe.add(ZoneStrip.GLOBALHEADERROWSTRIP);
          IRSAxis raxis=block.getRowAxis();
          if(raxis!=null)
            {
              List<IGenericBreak> rabrks=breakHelper.getAllBreaksList(raxis);
              for(IGenericBreak abrk:rabrks)
                {
                  ZoneStrip zstrip=new ZoneStrip(abrk,CapType.HEADER,true);
                  zoneStripe.add(zstrip);
                }
            }
          zoneStripe.add(ZoneStrip.GLOBALBODYROWSTRIP);
          if(raxis!=null)
            {
              List<IGenericBreak> rabrks=breakHelper.getAllBreaksList(raxis);
              int lastindex=rabrks.size()-1;
              // Walking the break list backwards makes the footers close in the reverse of the
              // header order.
              for (int i=lastindex;i>=0;i--)
                {
                  IGenericBreak abrk=rabrks.get(i);
                  ZoneStrip zstrip=new ZoneStrip(abrk,CapType.FOOTER,true);
                  zoneStripe.add(zstrip);
                }
            }
          zoneStripe.add(ZoneStrip.GLOBALFOOTERROWSTRIP);
          // The first pass sizes the grid. Zones 3 and 2 columns wide make a strip 5 wide, and
          // maxcol keeps the largest such sum over all strips.
          for(ZoneStrip zstrip:zoneStripe)
            {
              List<Zone> zones=rblockhelper.getZonesOnStrip((IRSReportBlock) table, zstrip);
              int colsize=0;
              for(Zone zone:zones)
                colsize+=getMaxColumnCount(block,zone);
              if(colsize>maxcol)
                this.maxcol=colsize;
              this.maxrow+=getMaxRowCount(block,zstrip);
            }

          // The grid is allocated only after every strip has been measured, because a Java array
          // cannot grow.
          this.cellmatx=new IRSCell[maxrow][maxcol];
          int rowoffset=0;
          for(ZoneStrip zstrip:zoneStripe)
            {
              fillMatrixCell(block, zstrip,rowoffset);
              // The second pass places the cells, with rowoffset holding the total height of the
              // strips already placed. Strips of heights 1 and 2 therefore get the ranges 0 to 1
              // and 1 to 3.
              LayoutGroup group=new LayoutGroup(zstrip, rowoffset, rowoffset+getMaxRowCount(block, zstrip));
              this.verticalStrips.add(group);
              rowoffset+=getMaxRowCount(block, zstrip);
              group.end=rowoffset;
            }

          // Column groups come only from the global body strip, one per zone, with offsets
          // accumulated the same way as in fillMatrixCell.
          List<Zone>zones=rblockhelper.getZonesOnStrip((IRSReportBlock) table, ZoneStrip.GLOBALBODYROWSTRIP);
          int coloffset=0;
          for(Zone zone:zones)
            {
              ZoneStrip strip=new ZoneStrip(zone,false);
              horizontalStrips.add(new LayoutGroup(strip, coloffset, coloffset+getMaxColumnCount(block, zone)));
              coloffset+=getMaxColumnCount(block, zone);
            }

        }

      /**
       * A strip's height is the largest row plus row span over its cells, so a cell at row 1
       * spanning 2 gives 3. Zones without an IRSWob add nothing, so an empty strip has height 0.
       */
      private int getMaxRowCount(IRSTable tableblock,ZoneStrip zonestrip)
        {
          int rowcount=0;
          List<Zone> zones=rblockhelper.getZonesOnStrip((IRSReportBlock) tableblock, zonestrip);
          for(Zone zone:zones)
            {
              IRSReportElement wob=tableblock.getElementAtZone(zone);
              if(wob instanceof IRSWob)
                {
                  for(IRSReportElement elem:wob.getChildren())
                    {
                      if(elem instanceof IRSCell)
                        {
                          int row=elem.getRow()+elem.getRowSpan();
                          if(row>rowcount)
                            rowcount=row;
                        }
                    }
                }
            }
          return rowcount;
        }

      /**
       * A zone's width is the largest column plus column span over its cells, so a cell at column
       * 2 spanning 2 gives 4.
       */
      private int getMaxColumnCount(IRSTable tableblock,Zone zone)
        {
          int nbCol=0;
          IRSReportElement wob=tableblock.getElementAtZone(zone);
          if(wob instanceof IRSWob)
            {
              for(IRSReportElement elem:wob.getChildren())
                {
                  if(elem instanceof IRSCell)
                    {
                      int col=elem.getColumn()+elem.getColumnSpan();
                      if(col>nbCol)
                        nbCol=col;
                    }
                }
            }

          return nbCol;
        }


      /**
       * Zones are laid left to right, and each zone's cells are shifted right by the widths of the
       * zones before it. These are the same widths that were summed for maxcol. The method returns
       * the strip's total width.
       */
      private int fillMatrixCell(IRSTable tableblock,ZoneStrip zonestrip,int rowoffset)
        {
          List<Zone> zones=rblockhelper.getZonesOnStrip((IRSReportBlock) tableblock, zonestrip);
          int totalcolumn=0;
          for(Zone zone:zones)
            {
              IRSReportElement wob=tableblock.getElementAtZone(zone);
              if(wob instanceof IRSWob)
                {
                  for(IRSReportElement elem:wob.getChildren())
                    {
                      if(elem instanceof IRSCell)
                        {
                          int row=elem.getRow()+rowoffset;
                          int col=elem.getColumn()+totalcolumn;
                          cellmatx[row][col]=(IRSCell) elem;
                        }
                    }

                  totalcolumn+=getMaxColumnCount(tableblock,zone);
                }
            }
          return totalcolumn;
        }



      /**
       * Counts the row strips: the three global strips plus two per row-axis break.
       */
      public int getNBRowStripe()
        {
          return this.verticalStrips.size();
        }
    }
