/*
 * Two callbacks telling the implementer that something has begun and has ended.
 */
package app.ui;

public interface LifecycleCallbacks
{
    void onBegin();

    void onEnd();
}
