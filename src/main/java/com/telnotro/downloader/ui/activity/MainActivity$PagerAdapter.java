/*
 * Feeds a fixed array of fragments to a ViewPager2, registered with the activity's fragment
 * manager and lifecycle; the page count is the array's length.
 */
package com.telnotro.downloader.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.BaseFragment;

public final class MainActivity$PagerAdapter extends FragmentStateAdapter {
    public final BaseFragment[] fragments;

    public MainActivity$PagerAdapter(BaseFragment[] baseFragmentArr, MainActivity mainActivity) {
        super(mainActivity.getSupportFragmentManager(), mainActivity.getLifecycle());
        this.fragments = baseFragmentArr;
    }

    @Override
    public int getItemCount() {
        return this.fragments.length;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance at the position rather than a new fragment, so position
        // must lie within the array.
        return this.fragments[position];
    }
}
