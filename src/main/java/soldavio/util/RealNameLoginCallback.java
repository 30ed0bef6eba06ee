/*
 * Continues login after the real-name screen opened by RealNameStateCallback finishes, using the
 * owner's listener; unlike RealNameExitCallback, it starts no countdown.
 */
package soldavio.util;

import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.login2.RealNameFragment;

public class RealNameLoginCallback
        implements RealNameFragment.RealNameListener {
    public final RealNameStateCallback owner;

    public RealNameLoginCallback(RealNameStateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onVerified(SoldaVioUserModel user) {
        SoldaVioHelper.LoginCallback listener = owner.listener;

        if (listener != null) {
            listener.onContinueLogin(user);
        }
    }

    @Override
    public void onCancel() {
        SoldaVioHelper.LoginCallback listener = owner.listener;

        if (listener != null) {
            // A cancel still continues login, with the owner's original user rather than a
            // verified one.
            listener.onContinueLogin(owner.user);
        }
    }
}
