/*
 * Launches one of three activity classes, chosen by a system property, through HostDriver and
 * prints its screen. It then turns each stdin line into one HostDriver call, until "quit" or end
 * of input. Any other value of start.host, including a misspelled one, falls through to the demo
 * activity. A RuntimeException from a command is printed with its innermost cause, and the loop
 * goes on. The "call" command instead reflects on the activity that HostDriver's stack holds at
 * index 0.
 */
package soldavio.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The start: runs a host activity (system property start.host = demo, cwys or unity) under
 * Robolectric and takes typed commands on stdin. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        String host = System.getProperty("start.host", "demo");
        Class<? extends Activity> cls = host.equals("unity") ? com.soldavio.sdk.GameMainActivity.class
                : host.equals("cwys") ? com.soldavio.cwys.MainActivity.class
                : com.soldavio.okjoysdkdemo.MainActivity.class;
        HostDriver driver = new HostDriver();
        driver.launch(cls);
        System.out.print(driver.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // The limit of three keeps the text of "type" whole, so "type name John Smith" gives
            // ["type", "name", "John Smith"].
            String[] words = line.trim().split("\\s+", 3);
            // A blank or all-space line trims to "", and splitting that gives [""], so it is
            // skipped without an echo.
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                switch (words[0]) {
                    case "screen": System.out.print(driver.screen()); break;
                    // A command given without its ID, such as a bare "click", throws
                    // ArrayIndexOutOfBoundsException at words[1], which the catch below prints.
                    case "click": driver.click(words[1]); break;
                    // "type ID" with no text types the empty string.
                    case "type": driver.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "open": driver.open(words[1]); break;
                    case "back": driver.back(); break;
                    case "allow": driver.answerPermissions(true); break;
                    case "deny": driver.answerPermissions(false); break;
                    // A value that is not a number makes parseDouble throw NumberFormatException,
                    // a RuntimeException that is printed like any other.
                    case "wait": driver.waitFor(Double.parseDouble(words[1])); break;
                    // The line is split again without a limit, so every argument becomes its own
                    // word. A checked exception from call, such as InvocationTargetException from
                    // invoke, is not caught here and ends run.
                    case "call": call(driver, line.trim().split("\\s+")); break;
                    // Returning here skips the driver.quit() after the loop, so quit runs once.
                    case "quit": driver.quit(); return;
                    default: System.out.println("commands: screen, click ID, type ID TEXT, open URL, back, allow, deny, wait SECONDS, call METHOD ARGS, quit");
                }
            } catch (RuntimeException e) {
                // Walks to the innermost cause, since a wrapped exception's own message often
                // hides the real error.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                // The cause is shown only when it differs, e.g. "! java.lang.RuntimeException: x
                // (java.lang.IllegalStateException: y)".
                System.out.println("! " + e + (cause != e ? " (" + cause + ")" : ""));
                // Only frames of the innermost cause whose class lies in a soldavio or
                // com.soldavio package are printed.
                for (StackTraceElement frame : cause.getStackTrace()) {
                    if (frame.getClassName().startsWith("soldavio") || frame.getClassName().startsWith("com.soldavio")) {
                        System.out.println("!   at " + frame);
                    }
                }
            }
        }
        // End of input also quits the driver.
        driver.quit();
    }

    /** A public method of the host activity (whatever screen is on top), called as the game engine would call it. */
    private static void call(HostDriver driver, String[] words) throws Exception {
        // words[0] is "call" and words[1] the method name. A bare "call" fails earlier at
        // words[1], and "call m" gives no arguments.
        String[] args = Arrays.copyOfRange(words, 2, words.length);
        Activity host = driver.stack.get(0).get();
        // getMethods includes inherited public methods, and the first one matching name and
        // argument count is used. Among same-count overloads, which one wins depends on
        // getMethods' unspecified order.
        for (Method method : host.getClass().getMethods()) {
            if (method.getName().equals(words[1]) && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    // Only boolean and int are converted. Boolean.valueOf gives false for anything
                    // but "true" (any case), and Integer.valueOf throws NumberFormatException on
                    // "abc". Any other parameter type gets the raw String, so invoke throws
                    // IllegalArgumentException unless that type accepts a String.
                    values[i] = type == boolean.class ? Boolean.valueOf(args[i])
                            : type == int.class ? Integer.valueOf(args[i]) : args[i];
                }
                method.invoke(host, values);
                // Runs only after invoke returns normally.
                driver.settle();
                return;
            }
        }
        // For example, "call foo a b" with no public two-argument foo prints "! no public method
        // foo with 2 arguments".
        System.out.println("! no public method " + words[1] + " with " + args.length + " arguments");
    }
}
