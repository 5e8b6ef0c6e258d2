/*
 * Each pool is built on first access; Kotlin's default lazy is synchronized, so concurrent first
 * reads still create one executor.
 */
package app.download;

import java.util.concurrent.ThreadPoolExecutor;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ThreadPools {
   public static final ThreadPools INSTANCE = null;

   public static final Lazy<ThreadPoolExecutor> fixedPool = LazyKt.lazy(ThreadPoolFactory.FIXED_POOL);
   public static final Lazy<ThreadPoolExecutor> scalingPool = LazyKt.lazy(ThreadPoolFactory.SCALING_POOL);
}
