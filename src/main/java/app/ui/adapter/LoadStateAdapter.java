package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.R;

import app.binding.LoadStateBinding;

/**
 * Footer adapter. Its one holder shows the progress bar, the retry button or the no-more text,
 * depending on the load state it is given.
 */
public final class LoadStateAdapter extends c.r.c0 {

    public final d.p.a.a<d.k> retry;

    @Override public boolean w(c.r.b0 loadState) {
        d.p.b.j.e(loadState, "loadState");
        // Besides the base result, this is also true for a c_2 state with a_4 set. That is the
        // only case in which bind() shows the no-more text.
        return super.w(loadState) || (loadState instanceof c.r.b0.c_2 && ((c.r.b0.c_2)loadState).a_4);
    }

    @Override public void x(RecyclerView.b0 holder, c.r.b0 loadState) {
        // The cast relies on every holder here coming from y(), which only creates
        // LoadStateViewHolder.
        LoadStateViewHolder loadStateHolder = (LoadStateViewHolder)holder;
        d.p.b.j.e(loadStateHolder, "holder");
        d.p.b.j.e(loadState, "loadState");
        loadStateHolder.bind(loadState);
    }

    @Override public RecyclerView.b0 y(ViewGroup parent, c.r.b0 loadState) {
        d.p.b.j.e(parent, "parent");
        d.p.b.j.e(loadState, "loadState");
        return new LoadStateViewHolder(parent, retry);
    }

    public LoadStateAdapter(d.p.a.a<d.k> retry) {
        d.p.b.j.e(retry, "retry");
        this.retry = retry;
    }

    public static final class LoadStateViewHolder extends RecyclerView.b0 {
        public final LoadStateBinding binding;
        public final ProgressBar progressBar;
        public final TextView retryButton;
        public final TextView noMoreText;

        public LoadStateViewHolder(ViewGroup parent, d.p.a.a<d.k> retry) {
            this(parent, retry, LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.item_load_state, parent, false));
        }

        // Takes the inflated item view so that it can be bound after the super call
        private LoadStateViewHolder(ViewGroup parent, d.p.a.a<d.k> retry, View view) {
            super(view);
            d.p.b.j.e(parent, "parent");
            d.p.b.j.e(retry, "retry");
            LoadStateBinding itemBinding = LoadStateBinding.bind(view);
            d.p.b.j.d(itemBinding, "bind(itemView)");
            binding = itemBinding;
            ProgressBar progress = binding.progressBar;
            d.p.b.j.d(progress, "binding.loadStateProgressBar");
            progressBar = progress;
            TextView retryView = binding.retryButton;
            // The listener is attached once, at construction, so every later bind keeps the same
            // retry callback.
            retryView.setOnClickListener(new RetryClickListener(retry));
            d.p.b.j.d(retryView, "binding.loadStateRetry.also { it.setOnClickListener { retry() } }");
            retryButton = retryView;
            TextView noMore = binding.noMoreText;
            d.p.b.j.d(noMore, "binding.loadStateNoMore");
            noMoreText = noMore;
        }

        public final void bind(c.r.b0 loadState){
            d.p.b.j.e(loadState, "loadState");
            // Each branch sets all three views, so a recycled holder keeps nothing from its
            // previous state. A c_2 state without a_4 matches no branch and leaves the views as
            // they were.
            if (loadState instanceof c.r.b0.b_2) {
                progressBar.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                noMoreText.setVisibility(View.GONE);

            }else if (loadState instanceof c.r.b0.a) {
                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                noMoreText.setVisibility(View.GONE);

            } else if (loadState instanceof c.r.b0.c_2
                       && ((c.r.b0.c_2)loadState).a_4) {
                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                noMoreText.setVisibility(View.VISIBLE);
            }
        }
    }
}
