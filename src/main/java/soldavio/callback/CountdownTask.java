/*
 * Sets the owner's timer duration to 30 and then passes the owner's context and that timer to
 * SoldaVioHelper.getIdId.
 */
package soldavio.callback;

import soldavio.util.SoldaVioHelper;

public class CountdownTask implements Runnable {
    public final HttpResponseCallback owner;

    public CountdownTask(HttpResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.timer.setDuration(30);
        SoldaVioHelper.getIdId(owner.context, owner.timer);
    }
}
