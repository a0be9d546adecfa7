package sr.daiv.sls.study;

import android.widget.PopupWindow;

/**
 * Resets menuOpen and the button background whenever the popup is dismissed.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TabhostRadiobuttonActivity activity;

    PopupDismissListener(TabhostRadiobuttonActivity tabhostRadiobuttonActivity) {
        this.activity = tabhostRadiobuttonActivity;
    }

    @Override
    public void onDismiss() {
        activity.menuOpen = false;
        activity.menuButton.setBackgroundResource(R.drawable.popup_up);

    }
}
