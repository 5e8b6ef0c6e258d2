/*
 * Builds each screen in a fixed order: the window is laid out beneath the status bar, the status
 * bar icons are darkened or the bar is tinted according to the platform version and device, then
 * the subclass supplies its content view and runs initView and initData. Views that take the
 * activity as their click listener pass clicks on to processClick.
 */
package app.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.download.UiConfig;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Called once from onCreate after the status bar setup; its view becomes the content before
     * initView runs.
     */
    public abstract View createContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void processClick(View v);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the status bar with stable insets; the API 23 branch reads this
        // value back and adds the light status bar flag to it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Dark status bar icons: system flag, MIUI or Meizu window extras, otherwise a tinted status bar
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (sdkInt >= 19) {
            boolean isMiui = UiConfig.isMiui;
            boolean meizuApplied = false;
            if (isMiui) {
                if (isMiui) {
                    Class<?> windowClass = getWindow().getClass();
                    try {
                        // The MIUI class and field are reached by reflection; if any lookup or
                        // invoke fails, the error is printed and the status bar is left unchanged.
                        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        int darkModeFlag = field.getInt(layoutParams);
                        Class<?>[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        Method method = windowClass.getMethod("setExtraFlags", parameterTypes);
                        method.invoke(getWindow(), darkModeFlag, darkModeFlag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Always true in this branch, which only runs below API 23; the Meizu dark-icon
                // bit is ORed into the window's private meizuFlags and written back.
                if (sdkInt < 24) {
                    try {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        Field darkIconField = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        darkIconField.setAccessible(true);
                        meizuFlagsField.setAccessible(true);
                        meizuFlagsField.setInt(attributes,
                                darkIconField.getInt(null) | meizuFlagsField.getInt(attributes));
                        getWindow().setAttributes(attributes);
                        meizuApplied = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached when the Meizu fields cannot be set: from API 21 the status bar gets a
                // half-transparent grey, otherwise it is made translucent.
                if (!meizuApplied) {
                    int currentSdkInt = Build.VERSION.SDK_INT;
                    Window window = getWindow();
                    if (currentSdkInt >= 21) {
                        window.setStatusBarColor(Color.parseColor("#80444444"));
                    } else {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
            }
        } else {
            // Below API 19 the window has no translucent status bar flag, so a grey view of
            // UiConfig.statusBarHeight is added to the content frame instead.
            ViewGroup content = (ViewGroup) getWindow().findViewById(android.R.id.content);
            View statusBarView = new View(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiConfig.statusBarHeight);
            statusBarView.setBackgroundColor(Color.parseColor("#80444444"));
            content.addView(statusBarView, params);
        }
        View view = createContentView();

        // initView and initData run only after the content is set, so both can find its views.
        setContentView(view);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }
}
