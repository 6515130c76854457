/*
 * Callback that receives the index of a selected position.
 */
package app.ui;

interface PositionCallback {
  void onPositionSelected(int index);
}
