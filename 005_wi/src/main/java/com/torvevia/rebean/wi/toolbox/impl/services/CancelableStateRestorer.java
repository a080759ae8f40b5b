/*
 * Runs a computation and afterwards puts stored state back using a token read when the runner was
 * constructed. Abstract gets the token through a StorageTokenController, wraps doCompute in
 * compute, and restores in a finally block unless the computation, which is handed the runner
 * itself, has called cancelRestore.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

public interface CancelableStateRestorer {

    interface StateRestorer<RESULT> extends CancelableStateRestorer
    {
       RESULT compute();

       abstract class Abstract<TOKEN, RESULT> implements StateRestorer<RESULT>
       {
         /**
          * Never set back to true, so once cancelled, no later compute call on this instance
          * restores the state.
          */
         private boolean mustRestore = true;

         /**
          * Called from a field initializer while the superclass is being constructed, so
          * implementations must not rely on the subclass's own fields being set yet.
          */
         protected abstract StorageTokenController<TOKEN> getStorageTokenController();

         protected abstract RESULT doCompute(CancelableStateRestorer cancelableStateRestorer);

         public void cancelRestore()
         {
           mustRestore = false;
         }

         protected RuntimeException doubleFailure(RuntimeException computeException, RuntimeException restoreException)
         {
           return doubleFailureSkippingRestoreFailure(computeException, restoreException);
         }

         protected final RuntimeException doubleFailureSkippingRestoreFailure(RuntimeException computeException, RuntimeException restoreException)
         {
           return new RuntimeException("Could not restore state after failure (skipped restore failure)", computeException);
         }

         // The token is captured at construction time and restored after compute() unless cancelled.
         private final StorageTokenController<TOKEN> storageTokenController = getStorageTokenController();
         /**
          * Every compute call on this instance restores this same token.
          */
         private final TOKEN token = storageTokenController.getToken();

         private void restore()
         {
           storageTokenController.setToken(token);
         }

         private void restoreAfterFailure(RuntimeException computeException)
         {
           try
           {
             restore();
           }
           catch(RuntimeException restoreException)
           {
             // Thrown from inside compute's finally block, so it replaces the compute exception;
             // the default keeps that exception as the cause and drops the restore failure.
             throw doubleFailure(computeException, restoreException);
           }
         }

         public final RESULT compute()
         {
           RuntimeException computeExceptionOrNull = null;
           try
           {
             return doCompute(this);
           }
           catch(RuntimeException computeException)
           {
             // Kept so the finally block can tell a failed computation from a normal return.
             computeExceptionOrNull = computeException;
             throw computeException;
           }
           finally
           {
             if  (mustRestore)
             {
               if (computeExceptionOrNull != null)
               {
                 restoreAfterFailure(computeExceptionOrNull);
               }
               else
               {
                 restore();
               }
             }
           }
         }
       }
    }

    interface StorageTokenController<TOKEN>
    {
       TOKEN getToken();
       void setToken(TOKEN token);
    }

    void cancelRestore();
}
