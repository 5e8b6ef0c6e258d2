/*
 * Inflates the home screen and turns button taps into one of two cached dialogs, a new screen, a
 * toast, or a QR code scan whose text is handed on as a URL to open. createView must run before
 * handleClick, since every branch of handleClick reads the binding that createView stores. The two
 * dialog fields are state kept across clicks: each dialog is built on first use and shown again on
 * later taps. A scan is launched with startActivityForResult under the zxing request code, and
 * onActivityResult acts only on that code.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.base.BaseFragment;
import app.binding.HomePageBinding;
import app.dialog.AddLinkDialog;
import app.dialog.DownloadSettingDialog;
import app.download.DownloadHelper;


import com.telnotro.downloader.ui.activity.H5Activity;
import com.telnotro.downloader.ui.activity.SearchActivity;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import common.util.ToastUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen fragment. All six buttons share this fragment as their click listener; handleClick
 * picks the action by comparing the clicked view with each binding field, and a scan result comes
 * back through onActivityResult.
 */
public final class HomePageFragment extends BaseFragment {
    /**
     * Set by createView and read again before every branch of handleClick; a null value there
     * makes each of those reads throw NullPointerException.
     */
    public HomePageBinding binding;
    /**
     * Built the first time the settings button is tapped, then reused, so later taps show the same
     * instance with whatever state it kept.
     */
    public DownloadSettingDialog progressDialog;
    /**
     * Created on the first add-link tap and reused afterwards; it receives the view lifecycle
     * scope that exists at that moment.
     */
    public AddLinkDialog waitingDialog;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false, so inflate does not add the layout to the container; the
        // fragment framework attaches the returned root.
        HomePageBinding inflate = HomePageBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        // Each later block rereads the field and checks it again; a null binding becomes a
        // NullPointerException at once instead of at a later dereference.
        if (inflate == null) {
            throw null;
        }
        inflate.homePageSetting.setOnClickListener(this);
        HomePageBinding homePageBinding = this.binding;
        if (homePageBinding == null) {
            throw null;
        }
        homePageBinding.homePageSearch.setOnClickListener(this);
        HomePageBinding homePageBinding2 = this.binding;
        if (homePageBinding2 == null) {
            throw null;
        }
        homePageBinding2.homePageAddLink.setOnClickListener(this);
        HomePageBinding homePageBinding3 = this.binding;
        if (homePageBinding3 == null) {
            throw null;
        }
        homePageBinding3.homePageOpenBT.setOnClickListener(this);
        HomePageBinding homePageBinding4 = this.binding;
        if (homePageBinding4 == null) {
            throw null;
        }
        homePageBinding4.homePageScan.setOnClickListener(this);
        HomePageBinding homePageBinding5 = this.binding;
        if (homePageBinding5 == null) {
            throw null;
        }
        homePageBinding5.homePageBrowser.setOnClickListener(this);
        HomePageBinding homePageBinding6 = this.binding;
        if (homePageBinding6 == null) {
            throw null;
        }
        // The binding's root ConstraintLayout is what the fragment shows as its view.
        ConstraintLayout constraintLayout = homePageBinding6.rootView;
        return constraintLayout;
    }

    /**
     * Compares the view by identity against each button field in a fixed order, so the first match
     * decides the action. Only the settings and add-link branches fall through to the shared show
     * call at the end; every other branch returns early.
     */
    @Override
    public void handleClick(View view) {
        Dialog dialog;
        HomePageBinding homePageBinding = this.binding;
        if (homePageBinding == null) {
            throw null;
        }
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // settings dialog is only built while attached.
        if (view == homePageBinding.homePageSetting) {
            if (progressDialog == null) {
                Context context = requireContext();
                progressDialog = new DownloadSettingDialog(context);
            }
            dialog = progressDialog;
        } else {
            HomePageBinding homePageBinding2 = this.binding;
            if (homePageBinding2 == null) {
                throw null;
            }
            // getContext may return null here; the Intent is built with it anyway, and no result
            // is expected back from this screen.
            if (view == homePageBinding2.homePageSearch) {
                Context context = getContext();
                Intent intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
                return;
            }
            HomePageBinding homePageBinding3 = this.binding;
            if (homePageBinding3 == null) {
                throw null;
            }
            if (view == homePageBinding3.homePageAddLink) {
                if (this.waitingDialog == null) {
                    Context context = requireContext();
                    // The view lifecycle owner exists only while the fragment view does, which
                    // holds here because the tap came from that view.
                    LifecycleOwner owner = getViewLifecycleOwner();
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
                    this.waitingDialog = new AddLinkDialog(context, scope);
                }
                dialog = this.waitingDialog;
            } else {
                HomePageBinding homePageBinding4 = this.binding;
                if (homePageBinding4 == null) {
                    throw null;
                }
                // This button opens nothing and only shows a fixed toast message.
                if (view == homePageBinding4.homePageOpenBT) {
                    ToastUtils.showToast("功能正在开发中...");
                    return;
                }
                HomePageBinding homePageBinding5 = this.binding;
                if (homePageBinding5 == null) {
                    throw null;
                }
                // The intent is built by hand and started from the fragment, so the result comes
                // back to this fragment's onActivityResult under IntentIntegrator.REQUEST_CODE.
                if (view == homePageBinding5.homePageScan) {
                    // If the fragment has no host, the integrator gets a null activity. The launch
                    // below still goes through the fragment.
                    Map<String, Object> moreExtras = new HashMap<>();
                    // Limits the scanner to the single QR code format.
                    List<String> asList = Arrays.asList("QR_CODE");
                    Class<?> captureActivity = CaptureActivity.class;
                    moreExtras.put("PROMPT_MESSAGE", "请扫描");
                    // Camera id 0 is boxed as an Integer, so the loop below writes it with the int
                    // overload.
                    moreExtras.put("SCAN_CAMERA_ID", 0);
                    moreExtras.put("BEEP_ENABLED", Boolean.TRUE);
                    moreExtras.put("BARCODE_IMAGE_ENABLED", Boolean.TRUE);
                    Activity activity = getActivity();
                    // captureActivity was set a few lines above, so this fallback does nothing on this path.
                    if (captureActivity == null) {
                        captureActivity = CaptureActivity.class;
                    }
                    Intent scanIntent = new Intent(activity, captureActivity);
                    scanIntent.setAction("com.google.zxing.client.android.SCAN");
                    // Joins the format names with a comma before each name after the first:
                    // [QR_CODE] gives "QR_CODE", and [QR_CODE, EAN_13] would give
                    // "QR_CODE,EAN_13".
                    if (asList != null) {
                        StringBuilder sb = new StringBuilder();
                        for (String str : asList) {
                            if (sb.length() > 0) {
                                sb.append(',');
                            }
                            sb.append(str);
                        }
                        scanIntent.putExtra("SCAN_FORMATS", sb.toString());
                    }
                    scanIntent.addFlags(67108864);
                    scanIntent.addFlags(524288);
                    // Each extra is written with the overload matching its runtime type, so the
                    // scanner can read it back with the matching getter. BEEP_ENABLED is a Boolean
                    // and takes the boolean branch, while PROMPT_MESSAGE matches no listed type
                    // and falls through to toString. HashMap order is unspecified, but each key is
                    // written once, so order does not change the result.
                    for (Map.Entry<String, Object> entry : moreExtras.entrySet()) {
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
                            // Strings and any other type are stored as their toString text; the
                            // four entries put above are all non-null.
                            scanIntent.putExtra(key, value.toString());
                        }
                    }
                    // Nothing is shown after launching; the scan outcome is handled only in
                    // onActivityResult.
                    startActivityForResult(scanIntent, IntentIntegrator.REQUEST_CODE);
                    return;
                } else {
                    HomePageBinding homePageBinding6 = this.binding;
                    if (homePageBinding6 == null) {
                        throw null;
                    }
                    // A view that is none of the buttons ends here without effect.
                    if (view != homePageBinding6.homePageBrowser) {
                        return;
                    }
                    Context context = getContext();
                    Intent intent = new Intent(context, H5Activity.class);
                    startActivity(intent);
                    return;
                }
            }
        }
        // Reached only from the settings and add-link branches; show is called on the cached
        // instance each time, even when it was built on an earlier tap.
        dialog.show();
    }

    /**
     * Both setup hooks are empty; all view wiring happens in createView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    /**
     * super is called first, so the base fragment still receives every result, including scan
     * results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult intentResult;
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code leaves intentResult null, and the method does nothing.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            intentResult = IntentIntegrator.parseActivityResult(resultCode, intent);
        } else {
            intentResult = null;
        }
        if (intentResult != null) {
            String str = intentResult.getContents();
            // A result with null contents is dropped without any message; only a non-null string
            // is logged and opened.
            if (str != null) {
                Log.e("lytest", "barcode url: " + str);
                DownloadHelper downloadHelper = DownloadHelper.INSTANCE;
                Context context = requireContext();
                String str2 = intentResult.getContents();
                // The scanned text is passed as read, with no check of its form, to
                // DownloadHelper.openUrl along with the current context; the third argument is
                // null.
                downloadHelper.openUrl(context, str2, null);
                return;
            }
            return;
        }
    }
}
