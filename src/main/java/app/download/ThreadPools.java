package app.download;

public final class ThreadPools {
   public static final ThreadPools INSTANCE = null;

   /**
    * Shared and static for the process; one field per ThreadPoolFactory kind.
    */
   public static final d.c_2 fixedPool = b.d.c.s.a.j.K(ThreadPoolFactory.FIXED_POOL);
   public static final d.c_2 scalingPool = b.d.c.s.a.j.K(ThreadPoolFactory.SCALING_POOL);
}
