package com.galnodor.xPark;

import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.IfFastClickListner;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import xparkserver.XparkServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs a test under Robolectric with the backend replacement started once for the JVM. Its
 * package stays out of Robolectric's class loader, so every test class shares one server and
 * reads the same store.
 */
public class XparkRunner extends RobolectricTestRunner {
    private Sandbox sandbox;

    public XparkRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            XparkServer.start(XparkServer.PORT);
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("xparkserver")
                .build();
    }

    /**
     * Each test starts as a new run of the app would: with no click yet for the guard against
     * quick second clicks, and an event bus without the earlier tests' screens on it.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        this.sandbox = sandbox;
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(IfFastClickListner.class), "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(EventBus.class), "defaultInstance", null);
    }

    /** Answers still on their way reach this test's screens, not the next test's start. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        ReflectionHelpers.callStaticMethod(sandbox.bootstrappedClass(XparkRunner.class), "settle");
        super.afterTest(method, bootstrappedMethod);
    }

    /** Waits until the app's requests are answered, and runs the answers. */
    public static void settle() {
        List<Dispatcher> clients = new ArrayList<>();
        clients.add(OkHttpUtils.getInstance().getOkHttpClient().dispatcher());
        Retrofit retrofit = ReflectionHelpers.getStaticField(NetPiper.class, "retrofit");
        if (retrofit != null) {
            clients.add(((OkHttpClient) retrofit.callFactory()).dispatcher());
        }
        waitUntil(() -> clients.stream().allMatch(d -> d.runningCallsCount() + d.queuedCallsCount() == 0));
        pump(0);
    }

    /**
     * Runs the main looper's due tasks, then moves its clock on by ms. Tasks that post themselves
     * again at once (animations that wait for the clock) run a bounded number of times per step.
     */
    public static void pump(long ms) {
        ShadowLooper looper = shadowOf(getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }

    /** Runs the main looper, its clock keeping pace, until condition holds; fails after a few seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            pump(20);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
