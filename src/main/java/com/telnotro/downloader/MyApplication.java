package com.telnotro.downloader;

import android.os.Handler;

import b.f.a.k0.c_2;
import b.f.a.r;

import c.q.e_2;
import c.q.f_2;

import com.umeng.commonsdk.UMConfigure;

import e.a.a0;
import e.a.c0;
import e.a.g2.m;
import e.a.j1;
import e.a.l0;
import e.a.m1;
import e.a.s;

import java.net.Proxy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends f_2 {

    public static MyApplication instance;
    public static Handler mainHandler;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static c0 applicationScope;

    static {
        s job = e_2.a.b(null, 1);
        a0 dispatcher = l0.a;
        m1 mainDispatcher = m.b;
        d.n.f_2 context = d.n.f_2.a.a_2.d((j1) job, mainDispatcher);
        // This is built once when the class loads, so the scope exists before onCreate and is
        // shared for the whole process.
        applicationScope = new e.a.g2.e_2(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works for anything the rest of onCreate starts.
        instance = this;
        // The no-argument Handler binds to the calling thread's looper. onCreate runs on the main
        // thread, so posts through mainHandler run there.
        mainHandler = new Handler();
        c_2.a builder = r.h(this);
        b.f.a.c0.c_2.a configuration = new b.f.a.c0.c_2.a();
        configuration.a(25000);
        configuration.c(25000);
        configuration.b(Proxy.NO_PROXY);
        builder.a(new b.f.a.c0.c_2.b_2(configuration));
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "100");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "100", 1, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public final MyApplication getInstance() {
            MyApplication myApplication = MyApplication.instance;
            // Throws if called before onCreate has assigned instance. The throw after that call is
            // never reached and only ends the method.
            if (myApplication != null) {
                return myApplication;
            }
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
