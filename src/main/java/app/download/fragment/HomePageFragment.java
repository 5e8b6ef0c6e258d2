package app.download.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentActivity$b;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.binding.HomePageBinding;
import app.dialog.AddLinkDialog;
import app.dialog.DownloadSettingDialog;
import app.download.DownloadHelper;

import c.a.g.d_2$a;
import c.m.b.c0;
import c.m.b.z;

import com.telnotro.downloader.ui.activity.H5Activity;
import com.telnotro.downloader.ui.activity.SearchActivity;
import com.journeyapps.barcodescanner.CaptureActivity;

import d.p.b.j;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Home screen fragment. All six buttons share this fragment as their click listener; handleClick
 * picks the action by comparing the clicked view with each binding field, and a scan result comes
 * back through I.
 */
public final class HomePageFragment extends BaseFragment {
    public HomePageBinding binding;
    public DownloadSettingDialog progressDialog;
    public AddLinkDialog waitingDialog;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j.e(layoutInflater, "inflater");
        HomePageBinding inflate = HomePageBinding.inflate(layoutInflater, viewGroup, false);
        j.d(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        // binding was assigned from inflate just above, so this branch runs only if inflate
        // returned null; the throw stops the view from being built.
        if (inflate == null) {
            j.l("mBinding");
            throw null;
        }
        inflate.homePageSetting.setOnClickListener(this);
        HomePageBinding homePageBinding = this.binding;
        if (homePageBinding == null) {
            j.l("mBinding");
            throw null;
        }
        homePageBinding.homePageSearch.setOnClickListener(this);
        HomePageBinding homePageBinding2 = this.binding;
        if (homePageBinding2 == null) {
            j.l("mBinding");
            throw null;
        }
        homePageBinding2.homePageAddLink.setOnClickListener(this);
        HomePageBinding homePageBinding3 = this.binding;
        if (homePageBinding3 == null) {
            j.l("mBinding");
            throw null;
        }
        homePageBinding3.homePageOpenBT.setOnClickListener(this);
        HomePageBinding homePageBinding4 = this.binding;
        if (homePageBinding4 == null) {
            j.l("mBinding");
            throw null;
        }
        homePageBinding4.homePageScan.setOnClickListener(this);
        HomePageBinding homePageBinding5 = this.binding;
        if (homePageBinding5 == null) {
            j.l("mBinding");
            throw null;
        }
        homePageBinding5.homePageBrowser.setOnClickListener(this);
        HomePageBinding homePageBinding6 = this.binding;
        if (homePageBinding6 == null) {
            j.l("mBinding");
            throw null;
        }
        ConstraintLayout constraintLayout = homePageBinding6.rootView;
        j.d(constraintLayout, "mBinding.root");
        return constraintLayout;
    }

    @Override
    public void handleClick(View view) {
        Dialog dialog;
        j.e(view, "v");
        HomePageBinding homePageBinding = this.binding;
        if (homePageBinding == null) {
            j.l("mBinding");
            throw null;
        }
        if (j.a(view, homePageBinding.homePageSetting)) {
            // The settings dialog is created on the first click and reused after that.
            // requireContext() needs the fragment to be attached.
            if (progressDialog == null) {
                Context context = m0();
                j.d(context, "requireContext()");
                progressDialog = new DownloadSettingDialog(context);
            }
            dialog = progressDialog;
            j.c(dialog);
        } else {
            HomePageBinding homePageBinding2 = this.binding;
            if (homePageBinding2 == null) {
                j.l("mBinding");
                throw null;
            }
            if (j.a(view, homePageBinding2.homePageSearch)) {
                Context context = i();
                Intent intent = new Intent(context, SearchActivity.class);
                w0(intent);
                return;
            }
            HomePageBinding homePageBinding3 = this.binding;
            if (homePageBinding3 == null) {
                j.l("mBinding");
                throw null;
            }
            if (j.a(view, homePageBinding3.homePageAddLink)) {
                // Built once, using the view-lifecycle scope that is current at that moment, and
                // reused on later clicks.
                if (this.waitingDialog == null) {
                    Context context = m0();
                    j.d(context, "requireContext()");
                    c.o.o owner = C();
                    j.d(owner, "viewLifecycleOwner");
                    c.o.k scope = c.o.p.a(owner);
                    this.waitingDialog = new AddLinkDialog(context, scope);
                }
                dialog = this.waitingDialog;
                j.c(dialog);
            } else {
                HomePageBinding homePageBinding4 = this.binding;
                if (homePageBinding4 == null) {
                    j.l("mBinding");
                    throw null;
                }
                // This button only shows a message and starts nothing.
                if (j.a(view, homePageBinding4.homePageOpenBT)) {
                    c.s.a.A("功能正在开发中...");
                    return;
                }
                HomePageBinding homePageBinding5 = this.binding;
                if (homePageBinding5 == null) {
                    j.l("mBinding");
                    throw null;
                }
                if (j.a(view, homePageBinding5.homePageScan)) {
                    z host = this.t_2;
                    // If the fragment has no host, the integrator gets a null activity. The launch
                    // below still goes through the fragment, because d is set right after.
                    b.d.c.v.a.a integrator = new b.d.c.v.a.a(host == null ? null : (c.m.b.p) host.a);
                    // Only QR codes are asked for. The list is joined with commas into
                    // SCAN_FORMATS, so ["QR_CODE"] becomes "QR_CODE" and a second entry would give
                    // "QR_CODE,EAN_13".
                    List<String> asList = Arrays.asList("QR_CODE");
                    integrator.d = this;
                    integrator.f = asList;
                    integrator.g = CaptureActivity.class;
                    integrator.e.put("PROMPT_MESSAGE", "请扫描");
                    integrator.e.put("SCAN_CAMERA_ID", 0);
                    integrator.e.put("BEEP_ENABLED", Boolean.TRUE);
                    integrator.e.put("BARCODE_IMAGE_ENABLED", Boolean.TRUE);
                    Activity activity = integrator.c;
                    // g was set a few lines above, so this fallback does nothing on this path.
                    if (integrator.g == null) {
                        integrator.g = CaptureActivity.class;
                    }
                    Intent scanIntent = new Intent(activity, integrator.g);
                    scanIntent.setAction("com.google.zxing.client.android.SCAN");
                    if (integrator.f != null) {
                        StringBuilder sb = new StringBuilder();
                        for (String str : integrator.f) {
                            if (sb.length() > 0) {
                                sb.append(',');
                            }
                            sb.append(str);
                        }
                        scanIntent.putExtra("SCAN_FORMATS", sb.toString());
                    }
                    scanIntent.addFlags(67108864);
                    scanIntent.addFlags(524288);
                    // Each option is copied with the putExtra overload for its runtime type. A
                    // type not listed here is sent as its toString() text; for example, the
                    // Integer 0 stays an int extra.
                    for (Map.Entry<String, Object> entry : integrator.e.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (value instanceof Integer) {
                            scanIntent.putExtra(key, (Integer) value);
                        } else if (value instanceof Long) {
                            scanIntent.putExtra(key, (Long) value);
                        } else if (value instanceof Boolean) {
                            scanIntent.putExtra(key, (Boolean) value);
                        } else if (value instanceof Double) {
                            scanIntent.putExtra(key, (Double) value);
                        } else if (value instanceof Float) {
                            scanIntent.putExtra(key, (Float) value);
                        } else if (value instanceof Bundle) {
                            scanIntent.putExtra(key, (Bundle) value);
                        } else if (value instanceof int[]) {
                            scanIntent.putExtra(key, (int[]) value);
                        } else if (value instanceof long[]) {
                            scanIntent.putExtra(key, (long[]) value);
                        } else if (value instanceof boolean[]) {
                            scanIntent.putExtra(key, (boolean[]) value);
                        } else if (value instanceof double[]) {
                            scanIntent.putExtra(key, (double[]) value);
                        } else if (value instanceof float[]) {
                            scanIntent.putExtra(key, (float[]) value);
                        } else if (value instanceof String[]) {
                            scanIntent.putExtra(key, (String[]) value);
                        } else {
                            scanIntent.putExtra(key, value.toString());
                        }
                    }
                    int requestCode = integrator.h;
                    c.m.b.m fragment = integrator.d;
                    // d is always this fragment here, so the direct activity launch at the end
                    // runs only when no fragment is set.
                    if (fragment != null) {
                        if (fragment.t_2 != null) {
                            c0 fragmentManager = fragment.s();
                            if (fragmentManager.w != null) {
                                // The fragment's entry is queued before the launch so it is
                                // already waiting when the result arrives.
                                fragmentManager.z.addLast(new c0.l(fragment.f, requestCode));
                                // Launches the scan intent through the activity result registry
                                d_2$a launcher = (d_2$a) fragmentManager.w;
                                launcher.this$0.e.add(launcher.val$a);
                                c.a.g.d_2 resultRegistry = launcher.this$0;
                                int launchRequestCode = launcher.val$b;
                                c.a.g.g.a contract = launcher.val$c;
                                ComponentActivity$b activityRegistry = (ComponentActivity$b) resultRegistry;
                                ComponentActivity hostActivity = activityRegistry.this$0;
                                // When the contract can answer without starting an activity, the
                                // answer is posted to the main looper. It is delivered later, not
                                // during this click.
                                c.a.g.g.a.a_2 synchronousResult = contract.b(hostActivity, scanIntent);
                                if (synchronousResult != null) {
                                    new Handler(Looper.getMainLooper()).post(new c.a.b_2(activityRegistry, launchRequestCode, synchronousResult));
                                    return;
                                }
                                Intent launchIntent = contract.a(hostActivity, scanIntent);
                                // Giving the extras the host's class loader lets app-defined
                                // parcelables in them be unpacked.
                                if (launchIntent.getExtras() != null && launchIntent.getExtras().getClassLoader() == null) {
                                    launchIntent.setExtrasClassLoader(hostActivity.getClassLoader());
                                }
                                Bundle options = null;
                                // The options bundle is taken out of the extras so it goes to the
                                // launch as options and is not delivered to the target as data.
                                if (launchIntent.hasExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) {
                                    options = launchIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                                    launchIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                                }
                                // A permission request is handled as a runtime permission prompt
                                // instead of an activity start. A missing list becomes an empty
                                // array.
                                if ("androidx.activity.result.contract.action.REQUEST_PERMISSIONS".equals(launchIntent.getAction())) {
                                    String[] permissions = launchIntent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                                    c.h.b.a.d(hostActivity, permissions == null ? new String[0] : permissions, launchRequestCode);
                                    return;
                                }
                                if ("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST".equals(launchIntent.getAction())) {
                                    c.a.g.f_2 senderRequest = (c.a.g.f_2) launchIntent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST");
                                    try {
                                        hostActivity.startIntentSenderForResult(senderRequest.a, launchRequestCode, senderRequest.b, senderRequest.c, senderRequest.d, 0, options);
                                        return;
                                    } catch (IntentSender.SendIntentException e) {
                                        new Handler(Looper.getMainLooper()).post(new c.a.c_2(activityRegistry, launchRequestCode, e));
                                        return;
                                    }
                                }
                                hostActivity.startActivityForResult(launchIntent, launchRequestCode, options);
                                return;
                            }
                            z hostCallback = fragmentManager.q;
                            hostCallback.getClass();
                            // With no result registry, only a launch that expects no result (-1)
                            // is allowed. Any other code throws.
                            if (requestCode == -1) {
                                Context context = hostCallback.b;
                                Object obj = c.h.c.a.a_4;
                                c.h.c.a.a_2.b(context, scanIntent, null);
                                return;
                            }
                            throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
                        }
                        // Clicking while the fragment is detached from its activity throws.
                        throw new IllegalStateException(b.b.a.a.a.t("Fragment ", fragment, " not attached to Activity"));
                    }
                    integrator.c.startActivityForResult(scanIntent, requestCode);
                    return;
                } else {
                    HomePageBinding homePageBinding6 = this.binding;
                    if (homePageBinding6 == null) {
                        j.l("mBinding");
                        throw null;
                    }
                    // Clicks from any other view are ignored.
                    if (!j.a(view, homePageBinding6.homePageBrowser)) {
                        return;
                    }
                    Context context = i();
                    Intent intent = new Intent(context, H5Activity.class);
                    w0(intent);
                    return;
                }
            }
        }
        // Only the settings and add-link branches reach this line, and both have just made sure
        // their dialog is non-null.
        dialog.show();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void I(int requestCode, int resultCode, Intent intent) {
        b.d.c.v.a.b_2 intentResult;
        super.I(requestCode, resultCode, intent);
        Collection<String> formats = b.d.c.v.a.a.a;
        // 49374 is the scan request code. A result code of -1 is Activity.RESULT_OK, the only case
        // where the scan fields are read.
        if (requestCode == 49374) {
            if (resultCode == -1) {
                // Integer.MIN_VALUE marks a missing orientation and is turned into null, so a real
                // 0 orientation is kept.
                int orientation = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                intentResult = new b.d.c.v.a.b_2(intent.getStringExtra("SCAN_RESULT"), intent.getStringExtra("SCAN_RESULT_FORMAT"), intent.getByteArrayExtra("SCAN_RESULT_BYTES"), orientation == Integer.MIN_VALUE ? null : Integer.valueOf(orientation), intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL"), intent.getStringExtra("SCAN_RESULT_IMAGE_PATH"), intent);
            } else {
                // For a result that is not OK, the result is built from the intent alone.
                intentResult = new b.d.c.v.a.b_2(intent);
            }
        } else {
            intentResult = null;
        }
        if (intentResult != null) {
            String str = intentResult.a_4;
            // With no scanned text, the result is consumed and nothing is opened.
            if (str != null) {
                Log.e("lytest", j.j("barcode url: ", str));
                DownloadHelper downloadHelper = DownloadHelper.INSTANCE;
                Context context = m0();
                j.d(context, "requireContext()");
                String str2 = intentResult.a_4;
                j.d(str2, "intentResult.contents");
                // The scanned text is opened as a URL as is, with no check on its format.
                downloadHelper.openUrl(context, str2, null);
                return;
            }
            return;
        }
        super.I(requestCode, resultCode, intent);
    }
}
