/*
 * Gives the display width in pixels minus a 20 dp margin converted with the app's display density.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowManager;

final class ScreenWidthHelper
{

  private Context context;

  public ScreenWidthHelper(Context context){
    this.context = context;
  }

  /**
   * 透過WindowsManager取得目前螢幕寬度，再扣除20dp
   *
   * @return 可用寬度
   */
  public final int getAvailableWidth()
  {
    //透過getSystemService的方法來取得WindowManager
    WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    int screenWidth = windowManager.getDefaultDisplay().getWidth();
    Resources r = TorlanixApplication.getAppResources();
    int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
        , 20.0F, r.getDisplayMetrics()));
    // E.g. a 1080 px wide display at density 3.0 gives 60 px of padding and returns 1020.
    int width = screenWidth - padding;
    return width;

  }

}
