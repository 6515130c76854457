package standin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that run the program under Robolectric against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started before each test. Subclasses use this field to read the requests
        // sent and to reach routes.
        server = ShopServer.start();
        // This device has no Play services: the facebook SDK's advertising-id service can't be bound.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /**
     * Process-wide singletons keep the first test's context and state: a signed-in member (the
     * preference holders and the cookie handler) and the request manager's running requests, whose
     * answers died with the last test's main looper (an equal request would wait on them forever).
     * Each test starts signed out, with a fresh request manager.
     */
    @After
    public void forgetMember() throws Exception {
        // Each listed class must have a static "instance" field. A missing class or field fails
        // every test at teardown.
        for (String holder : new String[] {"app.ui.PreferenceHelper", "app.ui.AppComponents", "app.ui.LoginManager2", "app.ui.InfoModuleRequestManager"}) {
            Field instance = Class.forName(holder).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // This drops the cookies of any login. MemberLogin installs a new handler when it needs
        // one.
        CookieHandler.setDefault(null);
    }

    /** Runs the main looper until the condition holds: answers arrive from background threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // This makes up to 200 rounds of 50 ms, about 10 s. The looper is idled before each check,
        // so an answer already posted counts without a sleep.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting");
    }
}
