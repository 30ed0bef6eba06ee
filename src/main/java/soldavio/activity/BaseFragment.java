package soldavio.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;

import soldavio.util.SoldaVioHelper;

/**
 * Base of the SDK's screens: keeps the host activity and moves between fragments in the
 * activity's "contentFrame".
 */
public abstract class BaseFragment extends Fragment {

    public Activity activity;
    public Activity hostActivity;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        this.hostActivity = this.activity;
    }

    /**
     * Back to the previous fragment on the back stack.
     */
    public void goBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * Replaces this screen with the given one, on the back stack when addToBackStack is true.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(SoldaVioHelper.getIdId(activity, "contentFrame"), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void switchFragment(Fragment fragment, boolean addToBackStack) {
        showFragment(fragment, addToBackStack);
    }

    public void goNext(Fragment fragment, boolean addToBackStack) {
        showFragment(fragment, addToBackStack);
    }
}
