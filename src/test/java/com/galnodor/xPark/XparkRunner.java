package com.galnodor.xPark;

import com.galnodor.xPark.util.IfFastClickListner;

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
import java.util.function.BooleanSupplier;

import xparkserver.XparkServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Runs a test under Robolectric with the backend replacement started once for the JVM. Its
 * package stays out of Robolectric's class loader, so every test class shares one server and
 * reads the same store.
 */
public class XparkRunner extends RobolectricTestRunner {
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
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(IfFastClickListner.class), "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(EventBus.class), "defaultInstance", null);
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
