package com.lanvedex.client.zhilin.util;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's job scheduler keeps no work and runs no job: this one (robolectric.properties)
 * keeps the work enqueued in a test (TestAppContext empties it for each test), so the test hands
 * it to the service's onHandleWork as the system would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowWorkQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<JobWorkItem> WORK = new ArrayList<>();
    private static final List<String> SERVICES = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        SERVICES.add(job.getService().getClassName());
        WORK.add(work);
        return super.enqueue(job, work);
    }

    public static void reset() {
        WORK.clear();
        SERVICES.clear();
    }

    /** Runs, and drops, the work queued for this service; returns how many were run. */
    public static int run(Class<? extends JobIntentService> service) throws Exception {
        Method handle = service.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        JobIntentService instance = Robolectric.setupService(service);
        int ran = 0;
        for (int i = 0; i < WORK.size(); i++) {
            if (SERVICES.get(i).equals(service.getName())) {
                handle.invoke(instance, WORK.remove(i).getIntent());
                SERVICES.remove(i--);
                ran++;
            }
        }
        return ran;
    }
}
