/*
 * Host of the app on this machine, where there is no device: runs Walk, which starts the app from
 * its launcher inside Robolectric. Arguments: a folder of videos (may be empty) and the steps of a
 * walk separated by commas (see Walk).
 */
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        System.setProperty("walk.videos", args.length > 0 ? args[0] : "");
        System.setProperty("walk.steps", args.length > 1 ? args[1] : "");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("== the process has ended")));
        Result result = JUnitCore.runClasses(Walk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 2);
    }
}
