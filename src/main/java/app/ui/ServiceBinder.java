/*
 * Wraps a BaseActivity reference given at construction, with no other behaviour.
 */
package app.ui;

public final class ServiceBinder
{
    private BaseActivity service;

    public ServiceBinder(BaseActivity baseactivity)
    {
        service = baseactivity;
    }
}
