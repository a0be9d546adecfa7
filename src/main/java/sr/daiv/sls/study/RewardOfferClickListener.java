/*
 * Handles the positive button of the reward prompt. It starts the RewardOffer activity, using the
 * tab activity reached through the owning task as the context.
 */
package sr.daiv.sls.study;

import android.content.DialogInterface;
import android.content.Intent;

import com.velvatra.android.appoffers.RewardOffer;

class RewardOfferClickListener implements DialogInterface.OnClickListener {
    final ShowRewardDialogTask owner;

    RewardOfferClickListener(ShowRewardDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivity(new Intent(owner.activity, RewardOffer.class));
    }
}
