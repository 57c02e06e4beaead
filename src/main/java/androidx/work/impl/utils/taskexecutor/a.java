package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface a {
    void a(Runnable runnable);

    Executor b();

    void c(Runnable runnable);

    SerialExecutor d();
}
