package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class HeaderBinding {
    public final LinearLayout rootView;

    public final TextView detail;
    public final TextView subtitle;
    public final TextView titleView;

    /**
     * detail comes from detailBtn, subtitle from subTitle, and titleView from title.
     */
    public HeaderBinding(LinearLayout rootView, TextView detailBtn, TextView subTitle,
                          TextView title) {
        this.rootView = rootView;
        this.detail = detailBtn;
        this.subtitle = subTitle;
        this.titleView = title;
    }
}
