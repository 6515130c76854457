/*
 * Masks one secret key inside strings, using two static fields that every instance shares. setKey
 * stores the key together with a copy that keeps only its first two and last four characters.
 * maskKeyIn swaps each occurrence of the key for that copy. It loads the key from settings on
 * first use. Each instance also acts as a task continuation that hands its stored completion
 * source, listener and executor to Task.runContinuationTask.
 */
package app.ui;

import java.util.concurrent.Executor;

public final class AppsFlyerKeyMasker implements TaskContinuation {

    private static String key;
    private static String maskedKey;
    private Task task;
    private Task.TaskCompletionSource mode;
    private AppLinkContinuation listener;
    private Executor executor;
    private TaskToken result;

    AppsFlyerKeyMasker(Task task, Task.TaskCompletionSource mode, AppLinkContinuation listener, AppExecutors.BoundedDirectExecutor executor) {
        this.task = task;
        this.mode = mode;
        this.listener = listener;
        this.executor = executor;
        this.result = null;
    }

    @Override
    public final Object then(Task task) {
        // The task passed in here is forwarded, not the one stored by the constructor, and the
        // return value is always null.
        Task.runContinuationTask(mode, listener, task, executor);
        return null;
    }

    public AppsFlyerKeyMasker(){
    }

    /**
     * k must be non-null, since its length is read.
     */
    public static void setKey(String k) {
        key = k;
        StringBuilder sb = new StringBuilder();

        // keep the first two and the last four characters visible
        for (int i = 0; i < k.length(); i++) {
            boolean show = false;
            // i > length - 5 keeps the last four positions, so "abcdefghij" becomes "ab****ghij";
            // with six or fewer characters nothing is masked.
            if (i == 0 || i == 1 || i > k.length() - 5) {
                show = true;
            }
            if (show) {
                sb.append(k.charAt(i));
            } else {
                sb.append("*");
            }
        }

        maskedKey = sb.toString();
    }

    public static String maskKeyIn(String s) {

        // The call that loads the key returns s unmasked, so masking starts with the next call.
        if (key == null) {
            setKey((String) AppSettings2.getInstance().properties.get("AppsFlyerKey"));
            return s;
        }

        if (key != null && s.contains(key)) {
            s = s.replace(key, maskedKey);

            AppSettings2.getInstance().properties.get("shouldLog");

        }
        return s;
    }
}
