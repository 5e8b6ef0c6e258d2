package app.download.fragment;

import android.content.DialogInterface;

public final class ItemsCallback implements b.d.a.b.a0.e_2.b_2 {

    public final DownloadFragment owner;
    public final String[] items;

    public void a_4(DialogInterface dialog, int which) {
        // which indexes items directly, so it must be a valid index; anything out of range throws.
        owner.getAppInfo().setPrefQuality(items[which]);
        dialog.dismiss();
    }

    public ItemsCallback(DownloadFragment owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }
}
