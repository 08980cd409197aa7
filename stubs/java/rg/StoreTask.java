// Stand-in for the RuStore billing SDK's task type: answers its result on the main thread; never fails.
package rg;

import android.os.Handler;
import android.os.Looper;

public class StoreTask<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final T result;

    public interface OnSuccess<T> { void onSuccess(T result); }

    public interface OnFailure { void onFailure(Throwable cause); }

    public StoreTask(T result) { this.result = result; }

    public StoreTask<T> k(OnSuccess<T> listener) {
        MAIN.post(() -> listener.onSuccess(result));
        return this;
    }

    public StoreTask<T> j(OnFailure listener) { return this; }
}
