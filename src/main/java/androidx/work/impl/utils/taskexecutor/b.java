package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class b implements a {
    /**
     * Bound to the main looper, so a() always runs its runnable on the main thread, whatever
     * thread calls it.
     */
    private final Handler b = new Handler(Looper.getMainLooper());
    /**
     * Executor view of a(): execute never runs the task inline, it always posts it to the main
     * thread.
     */
    private final Executor c = new Executor() {
        @Override
        public void execute(@NonNull Runnable runnable) {
            b.this.a(runnable);
        }
    };
    private final SerialExecutor a;

    public b(@NonNull Executor executor) {
        // c() and d() share this single wrapped executor instance.
        this.a = new SerialExecutor(executor);
    }

    @Override
    public void a(Runnable runnable) {
        this.b.post(runnable);
    }

    @Override
    public Executor b() {
        return this.c;
    }

    @Override
    public void c(Runnable runnable) {
        this.a.execute(runnable);
    }

    @Override
    @NonNull
    public SerialExecutor d() {
        return this.a;
    }
}
