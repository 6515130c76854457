/*
 * Contract for work with a readable, settable finished flag and an error setter.
 */
package app.ui;

public interface Finishable {

    public boolean isFinished();
    
    public void setFinished(boolean finished);
    
    public void setError(Throwable error);
}
