/*
 * Kotlin lambda that builds one of two thread pools when the lazy values in ThreadPools are first
 * read: type 0 keeps 3 core threads, type 1 keeps 5. Both queue work in an unbounded
 * LinkedBlockingQueue, so neither pool grows past its core size and the discard policy only drops
 * tasks submitted after shutdown.
 */
package app.download;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThreadPoolFactory extends Lambda implements Function0 {
   public static final ThreadPoolFactory SCALING_POOL = new ThreadPoolFactory(0);
   public static final ThreadPoolFactory FIXED_POOL = new ThreadPoolFactory(1);
   public final int type;

   public ThreadPoolFactory(int type) {
      // Arity 0, matching Function0's no-argument invoke.
      super(0);
      this.type = type;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      ThreadPoolExecutor executor;
      if (type != 0) {
         if (type != 1) {
            throw null;
         }

         executor = new ThreadPoolExecutor(5, 5, 2000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
      } else {
         executor = new ThreadPoolExecutor(3, 256, 2000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
      }

      return executor;
   }
}
