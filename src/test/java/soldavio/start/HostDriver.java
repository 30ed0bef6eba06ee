/*
 * Drives an Android app under Robolectric the way a device and a user would, against a
 * BackendStandIn started by the constructor. Activities live in a stack of controllers whose last
 * entry is on screen. settle is the hub: after each action (launch, click, type, open, back,
 * answerPermissions, waitFor), it runs the main looper, starts activities the app asked for, tears
 * down finishing ones and fetches pages for WebViews. It then prints new log lines and toasts. A
 * permission request is parked until answerPermissions replies to the activity that made it, and
 * quit must be called last to destroy every activity and stop the server.
 */
package soldavio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.soldavio.okjoysdk.function.rightAge.SoldaVioAgeFloatViewService;

import soldavio.server.BackendStandIn;

/**
 * The host's part under Robolectric: starts the backend stand-in, launches a host activity, starts
 * the activities the app asks for, and acts on the screen as a finger would. Used by the start and
 * by the tests.
 */
public class HostDriver {

    /**
     * Started by the constructor; its url is published before any activity is launched, so the SDK
     * can read it at startup.
     */
    public final BackendStandIn server;
    /**
     * Controllers in the order they were started; the last one is the activity on screen, and the
     * first, the launched host, is never removed by settle.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<String> toasts = new ArrayList<>();
    /**
     * Data strings of intents that had no component, that is, pages or apps the app asked the
     * system to open.
     */
    public final List<String> opened = new ArrayList<>();
    /**
     * Index of the first toast not yet copied into toasts; report advances it.
     */
    private int toastsSeen;
    /**
     * A permission request held instead of being started, until answerPermissions replies; null
     * when none is pending.
     */
    private Intent permissionRequest;
    /**
     * The activity that was on top when the request came; it receives the result.
     */
    private Activity permissionRequester;
    /**
     * Index of the first ShadowLog entry not yet printed.
     */
    private int logsSeen;
    /** The page each WebView shows, as last fetched for it. */
    private final Map<WebView, String[]> pages = new WeakHashMap<>();

    public HostDriver() {
        // The server must be running before the property is set, and both must happen before
        // launch, because the SDK reads the address from the property.
        server = BackendStandIn.start();
        System.setProperty("okjoysdk.server", server.url());
        // The device is on Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Sets the field that getTypeName reads, so the SDK sees the type name WIFI as well as the
        // type number.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // The system creates the age-badge service when the SDK binds it.
        Service service = Robolectric.buildService(SoldaVioAgeFloatViewService.class).create().get();
        // Registers this service's binder, so a bindService call from the SDK connects to it
        // instead of getting no service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(service, SoldaVioAgeFloatViewService.class), service.onBind(null));
        // As on Android, unbinding does not call onServiceDisconnected (only a dying service does).
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    public Activity launch(Class<? extends Activity> host) {
        // setup takes the activity through create, start and resume before settle runs what it
        // posted.
        stack.add(Robolectric.buildActivity(host).setup());
        settle();
        // Returns the top after settling, which is a newer activity if the host started one at
        // once.
        return top();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The dialog on top, when one is showing. */
    public Dialog dialog() {
        // Only the latest dialog is checked: if it was dismissed, this returns null even when an
        // older dialog is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public View root() {
        Dialog dialog = dialog();
        // A showing dialog takes the screen; otherwise the top activity's window does.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Runs what is due on the main thread, starts requested activities and drops finished ones. */
    public void settle() {
        // At most 20 rounds, so that pages or activities that keep triggering one another cannot
        // loop forever; a round with no change ends early.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent intent;
            // Permission requests and links opened outside the app are consumed here too, without
            // being pushed onto the stack.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(intent);
                changed = true;
            }
            // Walks down, so removal keeps the lower indices valid; i stops at 1, so the host
            // activity at the bottom stays even when finishing.
            for (int i = stack.size() - 1; i > 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    // The activity now on top is resumed, as Android does when the one above it
                    // finishes.
                    stack.get(stack.size() - 1).resume();
                    changed = true;
                }
            }
            // Only the top activity's views are scanned, so a WebView in a dialog or a lower
            // activity is not fetched here.
            changed |= loadPages(top().getWindow().getDecorView());
            if (!changed) {
                break;
            }
        }
        report();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        // A permission request does not start an activity; it is parked for answerPermissions.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            permissionRequest = intent;
            permissionRequester = top();
            System.out.println("[system] asks for " + Arrays.toString(intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (allow / deny)");
            return;
        }
        // No component means an implicit intent such as a browser link; it is recorded in opened
        // and not followed.
        if (component == null) {
            opened.add(intent.getDataString());
            System.out.println("[system] opens " + intent.getDataString());
            return;
        }
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(component, PackageManager.GET_META_DATA);
            // targetActivity is set for an activity alias, so the real class is loaded instead of
            // the alias name.
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // The current top is paused before the new activity is set up, matching the order on a
            // device.
            stack.get(stack.size() - 1).pause();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + component, e);
        }
    }

    /** The WebView's part: fetches a newly requested page and tells the WebViewClient it has loaded. */
    private boolean loadPages(View view) {
        // A WebView counts as changed only when its last loaded URL differs from the one recorded
        // for it, so each URL is fetched once.
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            String url = shadowOf(webView).getLastLoadedUrl();
            String[] page = pages.get(webView);
            // && binds tighter than ||: stop when nothing was loaded, or when the recorded page
            // already has this URL.
            if (url == null || page != null && page[0].equals(url)) {
                return false;
            }
            String html = "";
            try {
                if (!url.startsWith(server.url())) {
                    throw new java.io.IOException("not the stand-in's address, not fetched");
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Error statuses (400 and up) are read from the error stream, so the page text is
                // still recorded.
                InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                in.close();
            } catch (Exception e) {
                System.out.println("[system] page " + url + ": " + e);
            }
            // Recorded even after a failed fetch, so the same URL is not retried on the next
            // round.
            pages.put(webView, new String[]{url, html});
            if (shadowOf(webView).getWebViewClient() != null) {
                // The client gets onPageStarted and then onPageFinished, as a real load would
                // report.
                shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
                shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            }
            return true;
        }
        boolean changed = false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                changed |= loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
        return changed;
    }

    /** Lets time pass: background replies arrive and timers run. */
    public void waitFor(double seconds) {
        // Steps of 100 ms, at least one: 2 seconds gives 20 steps, and 0.04 rounds to 0 and
        // becomes 1.
        long steps = Math.max(1, Math.round(seconds * 10));
        for (long i = 0; i < steps; i++) {
            try {
                // Real sleep lets background threads such as HTTP replies finish; the looper clock
                // is then moved by the same 100 ms so posted timers fire.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /** The first visible view with that id name, or showing that text. */
    public View find(String idName) {
        // getIdentifier returns 0 for an unknown name, and findText then matches by shown text or
        // link text alone.
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        View view = findText(root(), idName, id);
        if (view == null) {
            throw new IllegalArgumentException("no visible view " + idName);
        }
        return view;
    }

    /** Taps the view, or the link with that text inside a text view (a ClickableSpan). */
    public void click(String idName) {
        View view = find(idName);
        // A link whose text contains the name is tapped in preference to the whole view.
        ClickableSpan link = link(view, idName);
        if (link != null) {
            link.onClick(view);
        } else {
            view.performClick();
        }
        settle();
    }

    /**
     * Returns the first ClickableSpan whose covered text contains the given text; a partial match
     * counts, so "Log" would match "Login".
     */
    private static ClickableSpan link(View view, String text) {
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
        if (shown instanceof Spanned) {
            for (ClickableSpan span : ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class)) {
                if (shown.subSequence(((Spanned) shown).getSpanStart(span), ((Spanned) shown).getSpanEnd(span)).toString().contains(text)) {
                    return span;
                }
            }
        }
        return null;
    }

    public void type(String idName, String text) {
        View view = find(idName);
        if (!(view instanceof EditText)) {
            // For a compound view, types into its child with the id name editText; the cast below
            // fails if that is not an EditText.
            view = view.findViewById(top().getResources().getIdentifier("editText", "id", top().getPackageName()));
        }
        ((EditText) view).setText(text);
        settle();
    }

    /** A link tapped in the WebView on screen. */
    public void open(String url) {
        WebView webView = findWebView(root());
        // Loads the URL only when the client does not claim it; the next settle then fetches the
        // page.
        if (!shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url)) {
            webView.loadUrl(url);
        }
        settle();
    }

    /** The back key, pressed and released on the dialog or activity on top. */
    public void back() {
        Dialog dialog = dialog();
        // Down then up, since back handling may act on either event.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                top().dispatchKeyEvent(key);
            }
        }
        settle();
    }

    /** Answers the runtime-permission request as a user would (waiting up to 5 s for it to show). */
    public void answerPermissions(boolean allow) {
        // The user answers once the system's dialog shows; it may come a moment after the tap.
        for (int i = 0; permissionRequest == null && i < 50; i++) {
            // Up to 50 waits of 0.1 s, about 5 s, before giving up.
            waitFor(0.1);
        }
        if (permissionRequest == null) {
            throw new IllegalStateException("no permission request pending");
        }
        String[] permissions = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        // Every permission in the request gets the same answer.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        for (String permission : permissions) {
            // As on Android after a plain denial (not "don't ask again"), the app may explain and ask again.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, !allow);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Cleared before the result is delivered, so a new request the app makes while handling it
        // is kept rather than wiped out.
        Intent request = permissionRequest;
        permissionRequest = null;
        // RESULT_OK with the names and results extras, the shape the platform's permission reply
        // takes.
        shadowOf(permissionRequester).receiveResult(request, Activity.RESULT_OK, answer);
        settle();
    }

    public String screen() {
        // First line names the showing dialog or top activity; each shown view with an id follows
        // on its own line.
        StringBuilder out = new StringBuilder();
        Dialog dialog = dialog();
        out.append(dialog != null ? "dialog " + dialog.getClass().getSimpleName() : "activity " + top().getClass().getName()).append('\n');
        describe(root(), out);
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        // Ids above 0x7f000000 are in the app's resource range and are printed by entry name;
        // other ids are listed only for text views, with "-".
        if (view.getId() != View.NO_ID && (view.getId() > 0x7f000000 || view instanceof TextView)) {
            out.append("  ").append(view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : "-")
                    .append(" ").append(view.getClass().getSimpleName());
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                out.append(" \"").append(text.getText()).append('"');
                // A hint is printed only when the field is empty.
                if (text.getHint() != null && text.getText().length() == 0) {
                    out.append(" hint \"").append(text.getHint()).append('"');
                }
            }
            if (view instanceof WebView) {
                out.append(" url ").append(((WebView) view).getUrl());
                String[] page = pages.get(view);
                // Links are taken from the last fetched page text, with &amp; turned back into &.
                Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(page == null ? "" : page[1]);
                while (link.find()) {
                    out.append(" link ").append(link.group(1).replace("&amp;", "&"));
                }
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first in child order, skipping hidden subtrees. A view matches by id, by text equal to
     * the name, or by a link containing it.
     */
    private View findText(View view, String text, int id) {
        if (!view.isShown()) {
            return null;
        }
        // Without parentheses, the id test and the TextView test are joined by ||, and the text
        // and link tests are grouped inside the TextView test.
        if (id != 0 && view.getId() == id || view instanceof TextView && (text.contentEquals(((TextView) view).getText()) || link(view, text) != null)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first WebView found depth-first, or null when there is none.
     */
    private WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the SDK's log lines and the toasts that came since the last call. */
    private void report() {
        // Skips VERBOSE entries and the tags Robolectric and the framework write, so only the
        // app's own lines are printed.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem item = logs.get(logsSeen);
            if (item.type >= Log.DEBUG && !item.tag.startsWith("Robolectric") && !item.tag.equals("ActivityThread") && !item.tag.equals("LifecycleMonitor")) {
                System.out.println("[log " + item.tag + "] " + item.msg);
            }
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            // The toast text is read from the shadow's text field.
            String text = String.valueOf((Object) ReflectionHelpers.getField(shadowOf(shown.get(toastsSeen)), "text"));
            toasts.add(text);
            System.out.println("[toast] " + text);
        }
    }

    public void quit() {
        // Top to bottom, so each activity is destroyed before the one beneath it; the server stops
        // after all of them.
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        server.shutdown();
    }
}
