/*
 * Shows the download section as a two-page pager joined to a tab strip, with one page for
 * downloads in progress and one for finished downloads. createView inflates the binding, fills the
 * shared page list, sets the adapter, registers a page callback that restyles the tabs, and
 * attaches a mediator that builds each tab from a label array. Each resume moves the pager to page
 * index 1. A click whose view id matches the settings id opens a settings dialog that is built on
 * first use and kept for later clicks.
 */
package app.download.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.telnotro.downloader.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.base.BaseFragment;
import app.binding.TabBinding;
import app.dialog.DownloadSettingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载模块
 */
public final class DownloadFragment extends BaseFragment{

    public static final int DEFAULT_PAGE;
    static {
        DEFAULT_PAGE = 0;
    }

    public TabBinding mBinding;
    public final List<Fragment> fragments = new ArrayList<>();
    public ViewPager2.OnPageChangeCallback mOnPageChangeCallback;
    public DownloadSettingDialog settingDialog;

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        mBinding = TabBinding.inflate(inflater, container, false);
        // With swiping off, the page changes only through tab taps or setCurrentItem calls.
        mBinding.pager.setUserInputEnabled(false);

        // Fragments
        // Made once: a view made again keeps the pages that the child manager already holds
        if (fragments.isEmpty()) {
            fragments.add(new DownloadingFragment());
            fragments.add(new DownloadedFragment());
        }

        // 标签项
        CharSequence[] items = new String[]{
                "下载中",
                "下载完成",
        };

        // 设置数据
        mBinding.pager.setAdapter(new DownloadPagerAdapter(this));

        // 监听器
        mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every selection and restyles all tabs. For example, selecting position 1
                // sets tab 1 to 16 sp bold and tab 0 back to 15 sp regular.
                final int tabCount = DownloadFragment.this.mBinding.tabs.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    final TabLayout.Tab tab = mBinding.tabs.getTabAt(i);
                    // The cast relies on onConfigureTab having set a TextView as the custom view
                    // for this position.
                    final TextView customView = (TextView) tab.getCustomView();
                    assert customView != null;
                    if (i == position) {
                        customView.setTextSize(16);
                        customView.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        customView.setTextSize(15);
                        customView.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        };
        // The callback reads mBinding, so it is removed again in onDestroyView.
        mBinding.pager.registerOnPageChangeCallback(mOnPageChangeCallback);
        // 绑定
        new TabLayoutMediator(mBinding.tabs, mBinding.pager,
                new ItemsCallback(items)).attach();

        mBinding.setting.setOnClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This drops the callback registered in createView, so a later view does not keep an extra
        // callback on the pager.
        mBinding.pager.unregisterOnPageChangeCallback(mOnPageChangeCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so the pager comes back on the finished-downloads page even
        // after the user had picked the other tab.
        mBinding.pager.setCurrentItem(1);
    }

    private final class ItemsCallback implements TabLayoutMediator.TabConfigurationStrategy {

        private CharSequence[] mItems;
        public ItemsCallback(@NonNull CharSequence[] items) {
            mItems = items;
        }

        @SuppressLint({"ResourceType", "InflateParams"})
        @Override
        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            // A position outside the label array leaves the tab without text or a custom view.
            if (position >= 0 && position < mItems.length) {
                final TextView textView = createCustomView(mItems[position]);
                // The tab's own text is set as well as the custom view, so the tab carries the
                // label too.
                tab.setText(textView.getText());
                tab.setCustomView(textView);
            }
        }

        @NonNull
        private TextView createCustomView(@NonNull CharSequence text) {
            // The layout is inflated with no parent, so the root view itself must be a TextView
            // for this cast to hold.
            final TextView textView = (TextView) LayoutInflater.from(requireContext())
                    .inflate(R.layout.tab_item_download, null, false);
            textView.setText(text);
            return textView;
        }
    }

    public final class DownloadPagerAdapter extends FragmentStateAdapter {

        public final DownloadFragment fragment;

        public DownloadPagerAdapter(@NonNull DownloadFragment fragment) {
            // The adapter uses the child fragment manager and lifecycle, so the pages are held by
            // this fragment rather than by the activity.
            super(fragment.getChildFragmentManager(), fragment.getLifecycle());
            this.fragment = fragment;
        }

        @Override
        public int getItemCount() {
            // The page count follows the shared list, which holds two pages once createView has
            // filled it.
            return fragment.fragments.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The adapter returns the instance already in the list instead of creating a new one.
            return fragment.fragments.get(position);
        }
    }

    @Override
    public void handleClick(@NonNull View view) {
        if (view.getId() == R.id.downloadSetting) {
            // 设置
            if (settingDialog == null)
                settingDialog = new DownloadSettingDialog(requireContext());

            settingDialog.show();
        }
    }

}
