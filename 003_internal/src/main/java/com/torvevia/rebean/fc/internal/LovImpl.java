/*
 * A list of values fetched in batches through the owning document's com adapter, with the batch
 * names and one current batch kept in memory. Every fetch goes through getLOVBatch with the
 * current search pattern, match-case flag, sort type, sort column and batch size. Setters that
 * change any of these clear both caches, so the next read fetches again. The server may answer a
 * fetch with nested prompts instead of values. The object then records those prompts and marks
 * them unfilled. The caller is expected to fill them and call setNestedPrompts, after which
 * getBatchNames and getValues return real data.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.LovDisplayType;
import com.torvevia.rebean.wi.LovType;
import com.torvevia.rebean.wi.NotImplementedException;
import com.torvevia.rebean.wi.Prompts;
import com.torvevia.rebean.wi.SortType;
import com.torvevia.rebean.wi.Values;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public final class LovImpl implements Lov, Serializable {
   private static final long serialVersionUID = 1L;
   private static SLogger s_logger;
   private DocumentInstanceImpl _doc;
   private PromptImpl _invokingPrompt;
   /**
    * When true, the stored m_lovPrompts are sent with batch requests. When false, null is sent
    * instead. It starts as the negation of the constructor's needsNestedPrompts flag.
    */
   private boolean m_nestedPromptsHaveBeenFilled;
   private boolean m_searchMode;
   private String m_pattern;
   private boolean m_bSearchMatchCase;
   private int _sortColIndex;
   private SortType _sortType;
   private String _lovID;
   private String _objectKey;
   private final LovType m_lovType;
   /**
    * Transient, so after deserialization it is null, and getValues or getBatchNames fetch again
    * instead of using stale data.
    */
   private transient ValuesImpl _currentBatchOfValues;
   /**
    * A null value means the names are unknown or stale. The search, sort and batch-size setters
    * reset it to null.
    */
   private String[] _batchNames;
   private int _nCurrentBatchIndex;
   /**
    * Starts at 1000 in the constructor. getAllValues ignores it and asks for Integer.MAX_VALUE
    * values in a single batch.
    */
   private int _nMaxBatchSize;
   private PromptsImpl m_lovPrompts;
   private String m_locale;

   /**
    * Every field is first set to its default and then overwritten from the arguments. m_lovType is
    * always LOV_OBJECT.
    */
   public LovImpl(String locale, DocumentInstanceImpl doc, String lovID, String objectKey, boolean needsNestedPrompts, SortType sortType, PromptImpl invokingPrompt, PromptsImpl lovPrompts) {
      this._doc = null;
      this._invokingPrompt = null;
      this.m_nestedPromptsHaveBeenFilled = false;
      this.m_searchMode = false;
      this.m_pattern = "";
      this.m_bSearchMatchCase = false;
      this._sortColIndex = 0;
      this._sortType = SortType.NONE;
      this.m_lovType = LovType.LOV_OBJECT;
      this._currentBatchOfValues = null;
      this._nMaxBatchSize = 1000;
      this.m_lovPrompts = null;
      this.m_locale = null;
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov() objectKey=" + objectKey + " reportId=" + lovID);
      }

      this._doc = doc;
      this._lovID = lovID;
      this._objectKey = objectKey;
      this._sortType = sortType;
      this._invokingPrompt = invokingPrompt;
      this.m_nestedPromptsHaveBeenFilled = !needsNestedPrompts;
      this.m_locale = locale;
      this.m_lovPrompts = lovPrompts;
   }

   public LovType getLovType() {
      return this.m_lovType;
   }

   /**
    * Fetches batches 0, 1, 2 and so on until one reports isLast, collecting each batch's name. For
    * example, if the third reply is flagged last, three names are cached and the current batch is
    * left at index 2. The cached array is returned unchanged until a setter clears it.
    */
   public String[] getBatchNames() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getBatchNames");
      }

      if(this._batchNames != null) {
         return this._batchNames;
      } else {
         ArrayList batchNamesList = new ArrayList();
         boolean bIsLast = false;

         for(int i = 0; !bIsLast; ++i) {
            DocumentComAdapter.GetLOVBatchResult lovResult = this._doc.getComAdapter().getLOVBatch(this._doc, this._invokingPrompt, this.m_nestedPromptsHaveBeenFilled?this.m_lovPrompts:null, false, this.m_pattern, this.m_bSearchMatchCase, this._lovID, this._objectKey, this._sortType, this._sortColIndex, i, this._nMaxBatchSize);
            // the server asks for nested prompts first: no batch names yet
            if(lovResult.m_prompts != null) {
               this.m_nestedPromptsHaveBeenFilled = false;
               this.m_lovPrompts = lovResult.m_prompts;
               batchNamesList = null;
               break;
            }

            // A null or empty reply still adds an empty name and ends the loop. A list with no
            // values therefore yields one name, "".
            if(lovResult.m_values != null && lovResult.m_values.getCount() != 0) {
               this._currentBatchOfValues = lovResult.m_values;
               this._nCurrentBatchIndex = i;
               batchNamesList.add(lovResult.m_values.getName());
               bIsLast = lovResult.m_values.isLast();
            } else {
               batchNamesList.add("");
               bIsLast = true;
               this._currentBatchOfValues = null;
            }
         }

         // A prompt reply leaves _batchNames null, so the next call walks the batches again, this
         // time after the prompts are set.
         if(batchNamesList == null) {
            return null;
         } else {
            this._batchNames = new String[batchNamesList.size()];

            for(int i = 0; i < batchNamesList.size(); ++i) {
               this._batchNames[i] = (String)batchNamesList.get(i);
            }

            return this._batchNames;
         }
      }
   }

   public String getBatchName(int nIndex) {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getBatchName");
      }

      // Fetches all names on first use. If getBatchNames returns null because prompts are pending,
      // the array access throws NullPointerException. An out-of-range index throws
      // ArrayIndexOutOfBoundsException.
      return this.getBatchNames()[nIndex];
   }

   public int getCurrentBatchIndex() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getCurrentBatchIndex");
      }

      // -1 means no batch is in memory, for example right after a setter cleared the caches.
      return null != this._currentBatchOfValues?this._nCurrentBatchIndex:-1;
   }

   public boolean hasNestedPrompts() {
      return this.m_lovPrompts != null && this.m_lovPrompts.getCount() != 0;
   }

   public String getCurrentBatchName() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getCurrentBatchName");
      }

      return null != this._currentBatchOfValues?this._currentBatchOfValues.getName():"No chunks in memory";
   }

   public int getMaxColumns() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getMaxColumns");
      }

      return this._currentBatchOfValues == null?0:this._currentBatchOfValues.getMaxColumns();
   }

   public Values getAllValues() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getAllValues");
      }

      // Batch index 0 with Integer.MAX_VALUE as the size asks for every value at once. The result
      // is stored as batch 0, so a later getValues(0) returns it without another fetch.
      DocumentComAdapter.GetLOVBatchResult lovResult = this._doc.getComAdapter().getLOVBatch(this._doc, this._invokingPrompt, this.m_nestedPromptsHaveBeenFilled?this.m_lovPrompts:null, false, this.m_pattern, this.m_bSearchMatchCase, this._lovID, this._objectKey, this._sortType, this._sortColIndex, 0, 2147483647);
      if(lovResult.m_prompts != null) {
         this.m_nestedPromptsHaveBeenFilled = false;
         this.m_lovPrompts = lovResult.m_prompts;
      } else {
         this._nCurrentBatchIndex = 0;
         this._currentBatchOfValues = lovResult.m_values;
      }

      // If the server sent neither values nor prompts, an empty ValuesImpl with one empty
      // column-label list is returned and nothing is cached. If prompts came back, the previously
      // cached batch is returned, which may be null.
      if(this._currentBatchOfValues == null && lovResult.m_prompts == null) {
         if(s_logger.isErrorEnabled()) {
            s_logger.info("server did unexpectedly not return any list of values");
         }

         ArrayList columnLabels = new ArrayList();
         columnLabels.add(new ArrayList());
         return new ValuesImpl(this._nCurrentBatchIndex, true, columnLabels, new String[0], new String[0], new String[0], new String[0], this.m_locale);
      } else {
         return this._currentBatchOfValues;
      }
   }

   public Values getValues(int nIndex) {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getValues chunkIndex=" + nIndex);
      }

      // A cache hit needs both a stored batch and a matching index, so the first read after a
      // setter cleared the cache always fetches.
      if(this._currentBatchOfValues != null && this._nCurrentBatchIndex == nIndex) {
         return this._currentBatchOfValues;
      } else {
         DocumentComAdapter.GetLOVBatchResult lovResult = this._doc.getComAdapter().getLOVBatch(this._doc, this._invokingPrompt, this.m_nestedPromptsHaveBeenFilled?this.m_lovPrompts:null, false, this.m_pattern, this.m_bSearchMatchCase, this._lovID, this._objectKey, this._sortType, this._sortColIndex, nIndex, this._nMaxBatchSize);
         if(lovResult.m_prompts != null) {
            this.m_nestedPromptsHaveBeenFilled = false;
            this.m_lovPrompts = lovResult.m_prompts;
         } else {
            this._nCurrentBatchIndex = nIndex;
            this._currentBatchOfValues = lovResult.m_values;
         }

         if(this._currentBatchOfValues == null && lovResult.m_prompts == null && s_logger.isErrorEnabled()) {
            s_logger.info("server did unexpectedly not return any list of values 347");
         }

         // The fallback is built with an empty column-label list and is not cached.
         return this._currentBatchOfValues != null?this._currentBatchOfValues:new ValuesImpl(this._nCurrentBatchIndex, true, new ArrayList(), new String[0], new String[0], new String[0], new String[0], this.m_locale);
      }
   }

   public boolean isSearchActive() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.isSearchActive");
      }

      return this.m_searchMode;
   }

   public void setSearchMode(boolean bActive) {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.setSearchMode active=" + bActive);
      }

      // Switching search off also clears the pattern. Any real change clears both caches so
      // results are fetched again under the new mode.
      if(this.m_searchMode != bActive) {
         if(!bActive) {
            this.m_pattern = "";
         }

         this.m_searchMode = bActive;
         this._batchNames = null;
         this._currentBatchOfValues = null;
      }

   }

   public String getSearchPattern() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getSearchPattern");
      }

      return this.m_pattern;
   }

   public boolean getSearchMatchCase() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getSearchMatchCase");
      }

      return this.m_bSearchMatchCase;
   }

   public void setSearchMatchCase(boolean value) {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.setSearchMatchCase");
      }

      if(value != this.m_bSearchMatchCase) {
         this.m_bSearchMatchCase = value;
         this._batchNames = null;
         this._currentBatchOfValues = null;
      }

   }

   public void setSearchPattern(String pattern) {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.setSearchPattern pattern=" + pattern);
      }

      // Calling equals on the argument means a null pattern throws NullPointerException. Setting
      // the same pattern again keeps the caches.
      if(!pattern.equals(this.m_pattern)) {
         this.m_pattern = pattern;
         this._batchNames = null;
         this._currentBatchOfValues = null;
      }

   }

   public boolean isSorted() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.isSorted");
      }

      // Uses the non-short-circuit &, so isSearchActive always runs and logs. The result is true
      // only when search is off and a sort type other than NONE is set.
      return !this.isSearchActive() & this._sortType != SortType.NONE;
   }

   public void setSortType(SortType nSortType, int nColumnIndex) {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.setSortType type=" + nSortType + " columnIndex=" + nColumnIndex);
      }

      // Each call clears the caches only if its own value changed. Setting the same type and
      // column again triggers no refetch.
      this.setSortType(nSortType);
      this.setSortedColumnIndex(nColumnIndex);
   }

   public void setSortType(SortType nSortType) {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.setSortType type=" + nSortType);
      }

      if(this._sortType != nSortType) {
         this._sortType = nSortType;
         this._currentBatchOfValues = null;
         this._batchNames = null;
      }

   }

   public SortType getSortType() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getSortType");
      }

      return this._sortType;
   }

   public int getSortedColumnIndex() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getSortedColumnIndex");
      }

      return this._sortColIndex;
   }

   public void setSortedColumnIndex(int nColumnIndex) {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.setSortedColumnIndex columnIndex=" + nColumnIndex);
      }

      if(this._sortColIndex != nColumnIndex) {
         this._sortColIndex = nColumnIndex;
         this._currentBatchOfValues = null;
         this._batchNames = null;
      }

   }

   /**
    * Always walks every batch again, ignoring the caches. It sends null prompts, and the i == 0
    * flag is true only on the first request.
    */
   public void refresh() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.refresh");
      }

      ArrayList batchNamesList = new ArrayList();
      boolean bIsLast = false;

      for(int i = 0; !bIsLast; ++i) {
         DocumentComAdapter.GetLOVBatchResult lovResult = this._doc.getComAdapter().getLOVBatch(this._doc, this._invokingPrompt, null, i == 0, this.m_pattern, this.m_bSearchMatchCase, this._lovID, this._objectKey, this._sortType, this._sortColIndex, i, this._nMaxBatchSize);
         if(lovResult.m_prompts != null) {
            this.m_nestedPromptsHaveBeenFilled = false;
            this.m_lovPrompts = lovResult.m_prompts;
            batchNamesList = null;
            break;
         }

         if(lovResult.m_values != null && lovResult.m_values.getCount() != 0) {
            this._currentBatchOfValues = lovResult.m_values;
            this._nCurrentBatchIndex = i;
            batchNamesList.add(lovResult.m_values.getName());
            bIsLast = lovResult.m_values.isLast();
         } else {
            batchNamesList.add("");
            bIsLast = true;
            this._currentBatchOfValues = null;
         }
      }

      // Cleared first, so a prompt reply leaves the names unknown instead of keeping the old ones.
      this._batchNames = null;
      if(batchNamesList != null) {
         this._batchNames = new String[batchNamesList.size()];

         for(int i = 0; i < batchNamesList.size(); ++i) {
            this._batchNames[i] = (String)batchNamesList.get(i);
         }
      }

   }

   public int getBatchSize() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getBatchSize");
      }

      return this._nMaxBatchSize;
   }

   /**
    * The size is not validated. Any change clears both caches, so batch boundaries and names are
    * recomputed on the next read.
    */
   public void setBatchSize(int nSize) {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.setBatchSize size=" + nSize);
      }

      if(this._nMaxBatchSize != nSize) {
         this._nMaxBatchSize = nSize;
         this._batchNames = null;
         this._currentBatchOfValues = null;
      }

   }

   /**
    * Returns false at once when prompts are already filled. If nothing is known yet, it probes
    * batch 0 without prompts. The probe either records the nested prompts or caches that first
    * batch as a side effect.
    */
   public boolean mustFillNestedPrompts() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.mustFillNestedPrompts");
      }

      if(this.m_nestedPromptsHaveBeenFilled) {
         return false;
      } else if(this.m_lovPrompts == null && this._currentBatchOfValues == null) {
         DocumentComAdapter.GetLOVBatchResult lovResult = this._doc.getComAdapter().getLOVBatch(this._doc, this._invokingPrompt, null, false, this.m_pattern, this.m_bSearchMatchCase, this._lovID, this._objectKey, this._sortType, this._sortColIndex, 0, this._nMaxBatchSize);
         if(lovResult.m_prompts != null) {
            this.m_nestedPromptsHaveBeenFilled = false;
            this.m_lovPrompts = lovResult.m_prompts;
         } else {
            this._nCurrentBatchIndex = 0;
            this._currentBatchOfValues = lovResult.m_values;
         }

         // True only when the server supplied at least one nested prompt. An empty or absent
         // prompt set means values can be read directly.
         return this.m_lovPrompts != null && this.m_lovPrompts.getCount() > 0;
      } else {
         return this.m_lovPrompts != null && this.m_lovPrompts.getCount() > 0;
      }
   }

   public String getID() {
      return this._lovID;
   }

   public PromptsImpl getRawNestedPrompts() {
      return this.m_lovPrompts;
   }

   public boolean getRawNestedPromptsHaveBeenFilled() {
      return this.m_nestedPromptsHaveBeenFilled;
   }

   public Prompts getNestedPrompts() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.getNestedPrompts");
      }

      // An empty PromptsImpl is assigned before the probe. If the server returns values, that
      // empty set stays, so later calls skip the fetch and hasNestedPrompts reports false.
      if(this.m_lovPrompts == null) {
         this.m_lovPrompts = new PromptsImpl();
         DocumentComAdapter.GetLOVBatchResult lovResult = this._doc.getComAdapter().getLOVBatch(this._doc, this._invokingPrompt, null, false, this.m_pattern, this.m_bSearchMatchCase, this._lovID, this._objectKey, this._sortType, this._sortColIndex, 0, this._nMaxBatchSize);
         if(lovResult.m_prompts != null) {
            this.m_nestedPromptsHaveBeenFilled = false;
            this.m_lovPrompts = lovResult.m_prompts;
         } else {
            this._nCurrentBatchIndex = 0;
            this._currentBatchOfValues = lovResult.m_values;
         }
      }

      return this.m_lovPrompts;
   }

   /**
    * Resends the stored prompts on every batch request. It is meant to be called after the caller
    * has filled the prompts returned by getNestedPrompts.
    */
   public void setNestedPrompts() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.setNestedPrompts");
      }

      ArrayList batchNamesList = new ArrayList();
      boolean bIsLast = false;

      for(int i = 0; !bIsLast; ++i) {
         DocumentComAdapter.GetLOVBatchResult lovResult = this._doc.getComAdapter().getLOVBatch(this._doc, this._invokingPrompt, this.m_lovPrompts, i == 0, this.m_pattern, this.m_bSearchMatchCase, this._lovID, this._objectKey, this._sortType, this._sortColIndex, i, this._nMaxBatchSize);
         if(lovResult.m_prompts != null) {
            this.m_nestedPromptsHaveBeenFilled = false;
            this.m_lovPrompts = lovResult.m_prompts;
            batchNamesList = null;
            break;
         }

         // Reached only after a reply with no prompts, which means the server accepted the filled
         // prompts. From here on, the other fetch methods send them too.
         this.m_nestedPromptsHaveBeenFilled = true;
         if(lovResult.m_values != null && lovResult.m_values.getCount() != 0) {
            this._currentBatchOfValues = lovResult.m_values;
            this._nCurrentBatchIndex = i;
            batchNamesList.add(lovResult.m_values.getName());
            bIsLast = lovResult.m_values.isLast();
         } else {
            batchNamesList.add("");
            bIsLast = true;
            this._currentBatchOfValues = null;
         }
      }

      this._batchNames = null;
      if(batchNamesList != null) {
         this._batchNames = new String[batchNamesList.size()];

         for(int i = 0; i < batchNamesList.size(); ++i) {
            this._batchNames[i] = (String)batchNamesList.get(i);
         }
      }

   }

   public LovDisplayType getLovDisplayType() {
      return LovDisplayType.STANDARD;
   }

   public Object clone() {
      // The copy shares the document, the invoking prompt and the prompts object. The search
      // pattern, match case, sort column, batch size and both caches go back to their defaults,
      // and only the sort type and the filled state carry over.
      return new LovImpl(this.m_locale, this._doc, this._lovID, this._objectKey, !this.m_nestedPromptsHaveBeenFilled, this._sortType, this._invokingPrompt, this.m_lovPrompts);
   }

   /**
    * The values can always be fetched again from the server through refresh().
    */
   public boolean isRefreshable() {
      return true;
   }

   public boolean isDelegated() {
      return false;
   }

   public boolean isPartialResult() {
      return false;
   }

   public void close() {
      if(s_logger.isInfoEnabled()) {
         s_logger.info("Lov.close");
      }

      // Always throws NotImplementedException, carrying the localized not-supported message and
      // its error codes.
      ExceptionInfo info = new ExceptionInfo(this.m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED), true);
      throw new NotImplementedException(info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode);
   }

   public Date getDate() {
      // Returns a new Date holding the time of each call, not a time stored by this object.
      return new Date();
   }

   public String getFormattedDate() {
      return null;
   }

   public void setAutoRefresh(boolean valueToSet) {
   }

   static {
      // Runs once when the class is initialized, before any constructor or method can use the
      // logger.
      s_logger = SLogger.getInstance(LovImpl.class.getName());
   }
}
