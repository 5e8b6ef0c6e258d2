/*
 * Works like BaseActivity's setup, for a fragment: the subclass builds its view, initView and
 * initData run on it, and views that use the fragment as their click listener pass clicks to
 * handleClick.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and initData both run before onCreateView returns, so they can use only what createView
        // built.
        View view = createView(inflater,container,savedInstanceState);
        initView();
        initData();
        return view;
    }

    /**
     * Must return the fragment's root; if it returns null, the fragment has no view while initView
     * and initData still run.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initData();
    public abstract void handleClick(View v);

    @Override
    public void onClick(View v) {
        handleClick(v);
    }
}
