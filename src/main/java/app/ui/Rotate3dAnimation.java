package app.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its horizontal axis from one angle to another, as a flip clock's leaf turns.
 * A turn away from the flat position (from &lt; to) pivots on the view's bottom edge, the top
 * half falling; a turn back to it pivots on the top edge, the bottom half landing. depthZ moves
 * the view away from the camera by that much at the start, fading to none at the end.
 */
public class Rotate3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float depthZ;
    private float pivotX;
    private float pivotY;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float depthZ) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.depthZ = depthZ;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here rather than in the constructor, so initialize must run before
        // applyTransformation.
        this.camera = new Camera();
        this.pivotX = width / 2.0f;
        // Example: for a height of 200, a turn from 0 to 90 pivots at y 200 (the bottom edge),
        // while a turn from 90 to 0 pivots at y 0.
        this.pivotY = this.fromDegrees < this.toDegrees ? height : 0.0f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = this.fromDegrees + (this.toDegrees - this.fromDegrees) * interpolatedTime;
        // The top leaf falls towards the viewer and the bottom leaf comes from behind.
        float angle = this.fromDegrees < this.toDegrees ? -degrees : degrees;
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's translate and rotate from building up on the shared
        // camera.
        this.camera.save();
        // Example: with depthZ 300, the view is pushed back 300 at the start, 150 at half time,
        // and 0 at the end.
        this.camera.translate(0.0f, 0.0f, this.depthZ * (1.0f - interpolatedTime));
        this.camera.rotateX(angle);
        this.camera.getMatrix(matrix);
        this.camera.restore();
        // Moving the pivot to the origin first and back afterwards makes the turn happen about
        // (pivotX, pivotY) rather than the top-left corner.
        matrix.preTranslate(-this.pivotX, -this.pivotY);
        matrix.postTranslate(this.pivotX, this.pivotY);
    }
}
