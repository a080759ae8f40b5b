/*
 * Resolves object identifiers of a document session to dictionary expressions or data providers,
 * builds tokens and display names for them, and keeps a pending remapping of ref-cell element ids.
 * init supplies the CacheWorkingContext; until then the public lookups return null.
 * updateRefCellMapping merges new element ids into the pending map, and synchronize writes them
 * into the dictionary's ref cells and then empties the map. Identifiers starting with "m" denote
 * members: they are split into a hierarchy id and a member path, and member strings fetched from
 * the dictionary service are memoized per hierarchy.
 */
package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.wi.impl.reportspec.ElementId;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.RefCell;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentSessionCache {
    private CacheWorkingContext                  cwcontext;
    /**
     * Hierarchy id to (member path to trimmed member string); created on first use by
     * getMemberString.
     */
    private Map<String, Map<String, String>>               membersMapping;
    /**
     * Maps the element id built from a ref cell's UI ref to the element id that ref cell should
     * now carry.
     */
    private Map<ElementId,ElementId>      refcellmapping = new HashMap<ElementId,ElementId>(0);

    DocumentSessionCache() {
    }

    public CacheWorkingContext getCacheWorkingContext() { return cwcontext; }

    /**
     * Re-reads the workspace and dictionary through the services instead of the context's cached
     * dictionary. The mapping is cleared even when no context was set, so pending entries never
     * survive a call.
     */
    public void synchronize() {
        if (cwcontext != null) {
            IDocumentInstanceService docService = Core.getService(IDocumentInstanceService.class);
            Workspace ws = docService.getWorkspace( cwcontext.getContext(), cwcontext.getDocumentInstance() );
            Dictionary dict = cwcontext.getDictionaryService().getDictionary( ws );
            List<RefCell> refCells = dict.getRefCells();
            for ( RefCell refCell : refCells ) {
                ElementId info = new ElementId(refCell.getUIRef());
                ElementId newinfo = refcellmapping.get(info);
                if ( newinfo != null ) {
                    // Only ref cells whose UI ref has a pending entry get new report and block
                    // ids.
                    cwcontext.getDictionaryService().updateRSInfo_RefCell( ws, refCell, newinfo.getRID(), newinfo.getBID() );
                }
            }
        }
        refcellmapping.clear();
    }

    /**
     * Chains the new map onto the old one. Example: pending {A→B} and map {B: e1, C: e2}, both
     * used, give {A→id(e1), C→id(e2)}. Old entries whose target is not a key of map are dropped,
     * and so are elements that are null or not used.
     */
    public void updateRefCellMapping( Map<ElementId,IRSReportElement> map ) {
       if ( map == null ) return;

       Map<ElementId,ElementId> newmap = new HashMap<ElementId,ElementId>( refcellmapping.size() + map.size() );

       // Copied so that removing consumed keys leaves the caller's map unchanged.
       Map<ElementId,IRSReportElement> copymap = new HashMap<ElementId,IRSReportElement>(map);
       for (Map.Entry<ElementId,ElementId> entry : refcellmapping.entrySet()) {
          if (copymap.containsKey(entry.getValue())) {
            // Removing the key keeps it from being added again as a direct entry in the second
            // loop.
            IRSReportElement e = copymap.remove(entry.getValue());
            if ( (e != null) && e.isUsed() ) {
               newmap.put( entry.getKey(), new ElementId(e) );
            }
         }
       }
       // Keys not consumed by chaining become direct entries.
       for (Map.Entry<ElementId,IRSReportElement> entry : copymap.entrySet()) {
          IRSReportElement e = entry.getValue();
          if ( (e != null) && e.isUsed() ) {
             newmap.put( entry.getKey(), new ElementId(e) );
          }
       }
       refcellmapping = newmap;
    }

    public Object getObject( IObjectIdentifier id ) {
       if ( id == null ) return null;
       return getObject(id.getObjectValue());
    }

    /**
     * Member identifiers resolve to their hierarchy's dictionary expression; a data provider is
     * tried only when no expression is found.
     */
    public Object getRelatedObject( IObjectIdentifier id ) {
       if ( id == null ) return null;
       Object o = getRelatedDictionaryObject(id);
       if ( o != null ) return o;
       return getDataProvider(id);
    }

    public Object getObject( String sid ) {
       if ( cwcontext == null ) return null;
       if ( sid == null ) return null;
       // Dictionary expressions take precedence over data providers with the same id.
       Object o = getDictionaryObject(sid);
       if ( o != null ) return o;
       return getDataProvider(sid);
    }

    public DictionaryExpression getDictionaryObject( IObjectIdentifier id ) {
       if ( cwcontext == null ) return null;
       if ( id == null ) return null;
       return getDictionaryObject(id.getObjectValue());
    }

    public DictionaryExpression getRelatedDictionaryObject( IObjectIdentifier id ) {
       if ( cwcontext == null ) return null;
       if ( id == null ) return null;
       String v = id.getObjectValue();
       if ( v == null ) return null;
       // A member whose id cannot be split yields null, with no fallback to the whole id.
       if ( v.startsWith("m") ) { // this is a member
          ObjectWithMemberPath omp = new ObjectWithMemberPath(v);
          if ( omp.hid != null ) return getDictionaryObject(omp.hid);
          return null;
       }
       return getDictionaryObject(v);
    }

    public DataProvider getDataProvider( IObjectIdentifier id ) {
       if ( cwcontext == null ) return null;
       if ( id == null ) return null;
       return getDataProvider(id.getObjectValue());
    }

    private DictionaryExpression getDictionaryObject( String sid ) {
       if (fakedWorkspace()) return null;
       return cwcontext.getDictionary().getDictionaryExpressionByID(sid);
    }

    private DataProvider getDataProvider( String sid ) {
       if (fakedWorkspace()) return null;
       // Linear scan over the workspace's data providers; the first one whose id equals sid wins.
       List<DataProvider> dps = cwcontext.getWorkspaceService().getDataProviders(cwcontext.getWorkspace());
       for ( DataProvider dp : dps ) {
          if ( dp.getID().equals(sid) ) return dp;
       }
       return null;
    }

    public IObjectIdentifier getIdentifier( DictionaryExpression dobj ) {
       if (dobj == null) return null;
       return getToken(dobj).getObjectIdentifier();
    }

    public IObjectIdentifier getIdentifier( DataProvider dp ) {
      if (dp == null) return null;
      return getToken(dp).getObjectIdentifier();
    }

    /**
     * The token builders dereference cwcontext without a check, so init must have run first.
     */
    public IObjectToken getToken(DictionaryExpression dobj) {
      Check.isNotNull(dobj,"dobj");
      return FormulaUtils.createObjectToken( cwcontext.getDocumentSession(), dobj.getID() );
    }

    public IObjectToken getToken(IObjectIdentifier iod) {
      Check.isNotNull(iod,"iod");
      return FormulaUtils.createObjectToken( cwcontext.getDocumentSession(), iod.getObjectValue() );
    }

    public IObjectToken getToken(DataProvider dp) {
      Check.isNotNull(dp,"dp");
      return FormulaUtils.createObjectToken( cwcontext.getDocumentSession(), dp.getID() );
    }

    public void init( CacheWorkingContext cwctx ) {
       cwcontext = cwctx;
    }

    /**
     * True when there is no working context, workspace or IContext; the dictionary and data
     * provider lookups then return null.
     */
    private boolean fakedWorkspace() {
       return ((cwcontext == null) || (cwcontext.getWorkspace() == null) || (cwcontext.getContext() == null));
    }

    /**
     * Members are named "hierarchyName&memberString". Other ids use the expression's formula
     * language id, or the data provider name in brackets, e.g. "[Sales]". Null is returned when
     * nothing resolves.
     */
    public String getName( IObjectIdentifier id ) {
       if ( id == null ) return null;
       String v = id.getObjectValue();
       if ( v == null ) return null;

       if ( v.startsWith("m") ) { // this is a member
          ObjectWithMemberPath omp = new ObjectWithMemberPath(v);
          if ( omp.hid != null ) {
             Object o = getObject(omp.hid);
             if ( o instanceof DictionaryExpression ) {
                String hierarchyname = getDictionaryExpressionName((DictionaryExpression)o);
                return hierarchyname + "&" + getMemberString( omp );
             }
          }
          return null;
       }
       else {
          String name = null;
          Object o = getObject(v);
          if ( o instanceof DictionaryExpression ) {
             name = getDictionaryExpressionName((DictionaryExpression)o);
          }
          else if ( o instanceof DataProvider ) {
             name = getDataProviderName((DataProvider)o);
          }
          return name;
       }
    }

    /**
     * Asks the dictionary service for a single path only on a cache miss; the answer is trimmed
     * and stored under hid and memberpath.
     */
    private String getMemberString( ObjectWithMemberPath omp ) {
       if (fakedWorkspace()) return null;
       if ( membersMapping == null ) membersMapping = new HashMap<String, Map<String, String>>();
       String hid = omp.hid;
       String memberpath = omp.memberpath;
       Map<String,String> map = membersMapping.get(hid);
       if ( map == null ) {
          map = new HashMap<String,String>();
          membersMapping.put( hid, map );
       }
       if ( ! map.containsKey(memberpath) ) {
          Map<String, List<String>>  memberPaths = new HashMap<String, List<String>>();
          List<String> paths = new ArrayList<String>();
          paths.add(memberpath);
          memberPaths.put( hid, paths );
          Map<String, Map<String, String>> mapping =
            cwcontext.getDictionaryService().getFormulaMembers(cwcontext.getWorkspace(),memberPaths);
          String member = removeSpaces( mapping.get(hid).get(memberpath) );
          map.put( memberpath, member );
       }
       return map.get( memberpath );
    }

    /**
     * Splits a member id at its first uppercase 'M'. For "mABC.Mxyz" that gives hid "ABC"
     * (skipping the leading char and the one before 'M') and memberpath "xyz". If 'M' is missing
     * or at index 2 or lower, both fields stay null.
     */
    private static class ObjectWithMemberPath {
       public String hid;
       public String memberpath;

       public ObjectWithMemberPath( String v ) {
          int mIndex = v.indexOf('M');
          if (mIndex > 2) {
              hid = v.substring(1,mIndex-1);
              memberpath = v.substring(mIndex+1);
          }
       }
    }

   /**
    * Trims spaces, newlines, carriage returns and tabs from both ends. "  a\t" becomes "a", and an
    * all-whitespace string becomes "". The same instance is returned when nothing is trimmed.
    */
   private String removeSpaces(String s) {
     int n = s.length();
     int start=0, end=n;
     for (int i=0; i<n; i++) {
       char c = s.charAt(i);
       if ((c==' ')||(c=='\n')||(c=='\r')||(c=='\t'))
         start++;
       else
         break;
     }
     // Stopping at start keeps the two scans from overlapping on an all-whitespace string.
     for (int i=n-1; i>=start; i--) {
       char c = s.charAt(i);
       if ((c==' ')||(c=='\n')||(c=='\r')||(c=='\t'))
         end--;
       else
         break;
     }
     if ((start == 0) && (end == n)) return s;
     return s.substring(start, end);
   }

    private String getDictionaryExpressionName( DictionaryExpression dobj ) {
       return dobj.getFormulaLanguageID();
    }
    private String getDataProviderName( DataProvider dp ) {
       return '['+dp.getName()+']';
    }
}
