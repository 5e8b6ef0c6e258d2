package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotro.downloader.R;

import app.binding.LoadStateBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Footer adapter. Its one holder shows the progress bar, the retry button or the no-more text,
 * depending on the load state it is given.
 */
public final class LoadStateAdapter extends androidx.paging.LoadStateAdapter<RecyclerView.ViewHolder> {

    public final Function0<Unit> retry;

    @Override public boolean displayLoadStateAsItem(LoadState loadState) {
        // Besides the base result, this is also true for a NotLoading state at the end of pagination. That is the
        // only case in which bind() shows the no-more text.
        return super.displayLoadStateAsItem(loadState) || (loadState instanceof LoadState.NotLoading && ((LoadState.NotLoading)loadState).getEndOfPaginationReached());
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, LoadState loadState) {
        // The cast relies on every holder here coming from onCreateViewHolder, which only creates
        // LoadStateViewHolder.
        LoadStateViewHolder loadStateHolder = (LoadStateViewHolder)holder;
        loadStateHolder.bind(loadState);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        return new LoadStateViewHolder(parent, retry);
    }

    public LoadStateAdapter(Function0<Unit> retry) {
        this.retry = retry;
    }

    public static final class LoadStateViewHolder extends RecyclerView.ViewHolder {
        public final LoadStateBinding binding;
        public final ProgressBar progressBar;
        public final TextView retryButton;
        public final TextView noMoreText;

        public LoadStateViewHolder(ViewGroup parent, Function0<Unit> retry) {
            this(parent, retry, LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.item_load_state, parent, false));
        }

        // Takes the inflated item view so that it can be bound after the super call
        private LoadStateViewHolder(ViewGroup parent, Function0<Unit> retry, View view) {
            super(view);
            LoadStateBinding itemBinding = LoadStateBinding.bind(view);
            binding = itemBinding;
            ProgressBar progress = binding.progressBar;
            progressBar = progress;
            TextView retryView = binding.retryButton;
            // The listener is attached once, at construction, so every later bind keeps the same
            // retry callback.
            retryView.setOnClickListener(new RetryClickListener(retry));
            retryButton = retryView;
            TextView noMore = binding.noMoreText;
            noMoreText = noMore;
        }

        public final void bind(LoadState loadState){
            // Each branch sets all three views, so a recycled holder keeps nothing from its
            // previous state. A NotLoading state before the end matches no branch and leaves the views as
            // they were.
            if (loadState instanceof LoadState.Loading) {
                progressBar.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                noMoreText.setVisibility(View.GONE);

            }else if (loadState instanceof LoadState.Error) {
                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                noMoreText.setVisibility(View.GONE);

            } else if (loadState instanceof LoadState.NotLoading
                       && ((LoadState.NotLoading)loadState).getEndOfPaginationReached()) {
                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                noMoreText.setVisibility(View.VISIBLE);
            }
        }
    }
}
