package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.common.CdzClusterMgmt.ItemBlob;
import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.ItemBlobBean;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Binds the skipped-bean type to ItemBlobBean, so skipped CORBA objects are converted through
 * ItemBlobAdapter.
 */
public abstract class AbstractUserServerMapServerResponseWithItemBlobCommand
  < REQUEST extends IServerRequest, CORBA_RESULT >
  extends AbstractUserServerMapServerResponseWithSkippedCommand
    < REQUEST, CORBA_RESULT, ItemBlobBean >
{
  /** 
   * Convenience constructor specifying the given server request. 
   * 
   * @param requestClass -- the server request class
   */
  protected AbstractUserServerMapServerResponseWithItemBlobCommand(
    final Class<REQUEST> requestClass)
  {
    super(requestClass);
  }

  /** 
   * Return the ItemBlob collector. 
   * 
   * @return the SkippedBeanCollector mapping CORBA ItemBlob's to ItemBlobBean's
   */
  @Override
  protected final SkippedBeanCollector<ItemBlobBean> skippedBeanCollector()
  {
    // Returns the same collector for the life of this command. If a superclass constructor called
    // this method, it would get null, because the field is assigned only after super(...) returns.
    return itemBlobs;
  }

  /** 
   * Collector converting skipped CORBA ItemBlob's to ItemBlobBean's. 
   */
  private final SkippedBeanCollector<ItemBlobBean> itemBlobs =
    new SkippedBeanCollector<ItemBlobBean>() {
      @Override
      protected final ItemBlobBean asSkipped(final Object corbaObjectToMap) {
        // Anything that castOrNull does not yield as an ItemBlob maps to null here rather than
        // failing.
        final ItemBlob corbaItemBlob = Check.castOrNull(ItemBlob.class, corbaObjectToMap);
        if (null==corbaItemBlob) { return null; }
        // Throws IllegalArgumentException on a negative index or on a null name, internalName or
        // bytes.
        final ItemBlobBean javaItemBlob = ItemBlobAdapter.itemBlob(corbaItemBlob);
        return javaItemBlob;
      }
    }; 
}
