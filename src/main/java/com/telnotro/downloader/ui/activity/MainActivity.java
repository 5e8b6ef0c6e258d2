/*
 * Builds the main screen: three fragment pages in a ViewPager2, switched only by tapping one of
 * three views, plus a back handler that needs two quick presses to exit. createContentView
 * registers the back callback, looks up each required view in turn, and builds TabsPagerBinding by
 * hand, throwing with the name of the first missing view. processClick maps the tapped view to a
 * page index.
 */
package com.telnotro.downloader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.TabsPagerBinding;
import app.download.fragment.DownloadFragment;
import app.download.fragment.FindFragment;
import app.download.fragment.HomePageFragment;

import com.telnotro.downloader.R;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.Intrinsics;

import common.util.ToastUtils;

public final class MainActivity extends BaseActivity {
    public TabsPagerBinding binding;
    /**
     * Starts at 0, so the first back press always falls outside the window and only shows the
     * toast.
     */
    public long lastBackPressTime;

    @Override
    public View createContentView() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A press at 10,000 ms stores that time and shows the toast; a second one at
                // 11,200 ms (1,200 below 1,500) finishes, while one at 11,600 ms would show the
                // toast again and restart the window.
                long currentTimeMillis = System.currentTimeMillis();
                MainActivity activity = MainActivity.this;
                // A second back press within 1.5 seconds exits the app
                if (currentTimeMillis - activity.lastBackPressTime < 1500L) {
                    // Notifies the Umeng analytics agent before the activity finishes.
                    MobclickAgent.onKillProcess(activity);
                    MainActivity.this.finish();
                } else {
                    activity.lastBackPressTime = System.currentTimeMillis();
                    ToastUtils.showToast("双击返回退出");
                }
            }
        });
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId is advanced to each id just before that view is looked up, so if any lookup
        // returns null it still names that view; with mainFind absent, it holds R.id.mainFind when
        // control falls through.
        int missingId = R.id.mainDownload;
        View mainDownload = view.findViewById(R.id.mainDownload);
        if (mainDownload != null) {
            missingId = R.id.mainDownloadTV;
            TextView mainDownloadTV = view.findViewById(R.id.mainDownloadTV);
            if (mainDownloadTV != null) {
                missingId = R.id.mainFind;
                View mainFind = view.findViewById(R.id.mainFind);
                if (mainFind != null) {
                    missingId = R.id.mainFindTV;
                    TextView mainFindTV = view.findViewById(R.id.mainFindTV);
                    if (mainFindTV != null) {
                        missingId = R.id.mainPage;
                        View mainPage = view.findViewById(R.id.mainPage);
                        if (mainPage != null) {
                            missingId = R.id.mainPageTV;
                            TextView mainPageTV = view.findViewById(R.id.mainPageTV);
                            if (mainPageTV != null) {
                                missingId = R.id.mainVP;
                                ViewPager2 mainVP = view.findViewById(R.id.mainVP);
                                if (mainVP != null) {
                                    this.binding = new TabsPagerBinding((ConstraintLayout) view, mainDownload,
                                            mainDownloadTV, mainFind, mainFindTV, mainPage, mainPageTV, mainVP);
                                    // Page order fixes the tab targets: index 0 is
                                    // HomePageFragment, 1 FindFragment and 2 DownloadFragment.
                                    BaseFragment[] baseFragmentArr = {new HomePageFragment(), new FindFragment(), new DownloadFragment()};
                                    // With three pages, a limit of 2 keeps both other pages within
                                    // range from any page.
                                    this.binding.pager.setOffscreenPageLimit(2);
                                    // Swiping is disabled, so pages change only through
                                    // setCurrentItem in processClick.
                                    this.binding.pager.setUserInputEnabled(false);
                                    this.binding.pager.setAdapter(new MainActivity$PagerAdapter(baseFragmentArr, this));
                                    this.binding.divider.setOnClickListener(this);
                                    this.binding.footer.setOnClickListener(this);
                                    this.binding.header.setOnClickListener(this);
                                    return this.binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void processClick(View view) {
        ViewPager2 viewPager2;
        int i;
        // divider selects page 2, footer page 1 and header page 0. Any other view is ignored.
        if (Intrinsics.areEqual(view, this.binding.divider)) {
            viewPager2 = this.binding.pager;
            i = 2;
        } else if (Intrinsics.areEqual(view, this.binding.footer)) {
            viewPager2 = this.binding.pager;
            i = 1;
        } else if (!Intrinsics.areEqual(view, this.binding.header)) {
            return;
        } else {
            viewPager2 = this.binding.pager;
            i = 0;
        }
        viewPager2.setCurrentItem(i);
    }
}
