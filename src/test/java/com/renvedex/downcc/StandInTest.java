package com.renvedex.downcc;

import backend.BackendStub;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests: a fresh backend stand-in on this machine for each test, and the app's
 * requests run in line so that a click has its reply on screen when it returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected BackendStub server;

    @Before
    public void startStandIn() throws Exception {
        server = BackendStub.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopStandIn() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static String lastToast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
