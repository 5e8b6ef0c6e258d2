package app.download.fragment;

import android.view.View;

import app.binding.HomeBinding;

public final class TagClickListener implements View.OnClickListener {

    public final FindFragment fragment;
    public final int position;

    @Override public final void onClick(View view) {
        FindFragment f = fragment;
        int p = position;
        int i = FindFragment.INITIAL_INDEX;
        d.p.b.j.e(f, "this$0");
        HomeBinding binding = f.binding;
        if (binding != null) {
            // The tag's content description becomes the text before the job starts. The job gets
            // the position captured at construction and the clicked view.
            binding.text.setText(view.getContentDescription());
            c.o.o viewLifecycleOwner = f.C();
            d.p.b.j.d(viewLifecycleOwner, "viewLifecycleOwner");
            b.d.c.s.a.j.J(c.o.p.a(viewLifecycleOwner)
            , null, 0, new FindClickHandler(p, f, view, null), 3, null);
        } else {
            d.p.b.j.l("mBinding");
            throw null;
        }
    }

    public TagClickListener(FindFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
